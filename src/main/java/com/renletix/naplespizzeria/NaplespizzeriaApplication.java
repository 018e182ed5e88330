/*
 * Boots the application by running the base setup, then installing this app's fixed metadata, an
 * asset decryptor and a V8-based Kroll runtime, and finishing with postOnCreate.
 */
package com.renletix.naplespizzeria;

import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

public final class NaplespizzeriaApplication extends TiApplication
{
    private static final String TAG = "NaplespizzeriaApplication";

    @Override
    public void onCreate() {
        super.onCreate();

        appInfo = new NaplespizzeriaAppInfo(this);
        postAppInfo();
        // The decryptor is registered before KrollRuntime.init, so the runtime starts with it
        // already in place.
        KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());
        KrollRuntime.init(this, new V8Runtime());

        postOnCreate();
    }

    @Override
    public void verifyCustomModules(TiRootActivity rootActivity)
    {
    }
}
