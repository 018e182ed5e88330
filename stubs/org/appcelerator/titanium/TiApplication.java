// Stand-in for the Titanium SDK's TiApplication: keeps the running app and its metadata and posts
// that metadata to the log. It starts no modules, analytics or services of the real SDK.
package org.appcelerator.titanium;

import android.app.Application;
import android.util.Log;

public abstract class TiApplication extends Application
{
	private static final String TAG = "TiApplication";
	private static TiApplication instance;

	protected ITiAppInfo appInfo;

	public static TiApplication getInstance()
	{
		return instance;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
	}

	public ITiAppInfo getAppInfo()
	{
		return appInfo;
	}

	public void postAppInfo()
	{
		Log.i(TAG, "App: " + appInfo.getName() + " id=" + appInfo.getId() + " version=" + appInfo.getVersion()
			+ " deployType=" + appInfo.getDeployType());
	}

	public void postOnCreate()
	{
		Log.i(TAG, "Application created");
	}

	public abstract void verifyCustomModules(TiRootActivity rootActivity);
}
