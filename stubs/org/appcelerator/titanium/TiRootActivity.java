// Stand-in for the Titanium SDK's TiRootActivity: on create, checks the app's custom modules and
// hands app.js, read through KrollAssetHelper, to the runtime. It builds no window or UI.
package org.appcelerator.titanium;

import android.app.Activity;
import android.os.Bundle;

import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class TiRootActivity extends Activity
{
	private static final String ENTRY_SCRIPT = "app.js";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TiApplication.getInstance().verifyCustomModules(this);
		KrollRuntime.getInstance().runModule(KrollAssetHelper.readAsset(ENTRY_SCRIPT), ENTRY_SCRIPT);
	}
}
