// Stand-in for the Facebook SDK's login manager: starts the sign-in screen for a result, which
// the CallbackManager hands to the registered callback.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    /** The request code of the sign-in screen. */
    public static final int REQUEST_CODE = 0xFB;

    public static final String ACTION_SIGN_IN = "com.facebook.login.SIGN_IN";
    public static final String EXTRA_PERMISSIONS = "permissions";

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback callback) {
        callbackManager.register(callback);
    }

    /** Asks for a login with these read permissions. */
    public void logInWithReadPermissions(Activity activity, Collection permissions) {
        Intent intent = new Intent(ACTION_SIGN_IN);
        intent.putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<String>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
