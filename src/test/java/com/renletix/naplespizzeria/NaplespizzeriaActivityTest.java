package com.renletix.naplespizzeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android does, from the manifest, and opens its launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public class NaplespizzeriaActivityTest
{
	/** Prints the app's log, so a start shows the posted metadata; set before the app is created. */
	@BeforeClass
	public static void printLog()
	{
		ShadowLog.stream = System.out;
	}

	@Test
	public void launchStartsTheAppAndLoadsAppJs()
	{
		// setup() runs create, start and resume; Robolectric first creates the manifest's
		// application, so TiApplication.getInstance() is set when TiRootActivity.onCreate reads
		// it.
		Robolectric.buildActivity(NaplespizzeriaActivity.class).setup();

		assertTrue(TiApplication.getInstance() instanceof NaplespizzeriaApplication);
		ITiAppInfo appInfo = TiApplication.getInstance().getAppInfo();
		assertEquals("production", appInfo.getDeployType());
		assertEquals("CornerBistro", appInfo.getName());
		// TiRootActivity reads app.js the same way, so this length matches the one V8Runtime logs.
		assertEquals(3568, KrollAssetHelper.readAsset("app.js").length());
	}
}
