/*
 * Ties the SDK to the application's lifetime: it initialises the SDK with the application context
 * on create and uninitialises it on terminate.
 */
package com.galnotra.sdk.wrapper;

import android.app.Application;

import com.galnotra.sdk.base.LilithSDK;

public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        LilithSDK.getInstance().init(getApplicationContext());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        LilithSDK.getInstance().unInit();
    }
}
