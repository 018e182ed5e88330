/*
 * Supplies fixed application metadata to the Titanium runtime through ITiAppInfo. Each getter
 * returns a compiled-in constant and reads no state, so changing the app's id, name, version or
 * flags means editing these literals.
 */
package com.renletix.naplespizzeria;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class NaplespizzeriaAppInfo implements ITiAppInfo
{
	private static final String LCAT = "AppInfo";

	public NaplespizzeriaAppInfo(TiApplication app) {
	}

	/**
	 * The deploy type is hard-coded, so every build reports production however it was packaged.
	 */
	public String getDeployType() {
		return "production";
	}

	public String getId() {
		return "com.renletix.naplespizzeria";
	}

	public String getName() {
		return "CornerBistro";
	}

	public String getVersion() {
		return "2.0.0";
	}

	public String getPublisher() {
		return "Example Corp.";
	}

	public String getUrl() {
		return "https://shop.example";
	}

	public String getCopyright() {
		return "2013 by Example Corp.";
	}

	public String getDescription() {
		return "mobile ordering for Droid.";
	}

	public String getIcon() {
		return "appicon.png";
	}

	/**
	 * Analytics is switched on unconditionally; no runtime setting is consulted.
	 */
	public boolean isAnalyticsEnabled() {
		return true;
	}

	public String getGUID() {
		return "00000000-0000-0000-0000-000000000000";
	}

	public boolean isFullscreen() {
		return false;
	}

	public String getBuildType() {
		return "";
	}
}
