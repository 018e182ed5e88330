/*
 * Checks that AssetCryptImpl returns text with fixed lengths for asset paths it lists and null for
 * the other paths tested.
 */
package com.renletix.naplespizzeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssetCryptImplTest
{
	/**
	 * JUnit makes a new test object for each test method, so no state carries between tests.
	 */
	private final AssetCryptImpl crypt = new AssetCryptImpl();

	@Test
	public void listedPathsReadTheirRangeLengths()
	{
		// The lengths count the characters of the returned String, not bytes.
		assertEquals(1792, crypt.readAsset("CardScanner.js").length());
		assertEquals(144, crypt.readAsset("_app_props_.json").length());
	}

	@Test
	public void unlistedOrMiscasedPathsReadNull()
	{
		assertNull(crypt.readAsset("missing.js"));
		assertNull(crypt.readAsset("App.js"));
	}
}
