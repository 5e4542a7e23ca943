// Stand-in for the Facebook SDK (a sign-in service, not rebuilt): initialisation is immediate.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public interface InitializeCallback {
        void onInitialized();
    }

    public static void sdkInitialize(Context context, InitializeCallback callback) {
        if (callback != null) {
            callback.onInitialized();
        }
    }
}
