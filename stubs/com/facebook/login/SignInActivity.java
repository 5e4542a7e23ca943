// Stand-in for the Facebook SDK's sign-in screen (a sign-in service, not rebuilt): answers the
// login that LoginManager starts. "Sign in" finishes with RESULT_OK, this stand-in's one user id
// and a fresh access token; "Cancel" finishes with RESULT_CANCELED.
package com.facebook.login;

import android.content.Intent;

import com.facebook.CallbackManager;

import java.util.UUID;

import signin.SignInScreen;

public class SignInActivity extends SignInScreen {
    public static final String USER_ID = "fb-user-1";

    @Override
    protected Intent signedIn() {
        return new Intent().putExtra(CallbackManager.EXTRA_USER_ID, USER_ID)
                .putExtra(CallbackManager.EXTRA_ACCESS_TOKEN, UUID.randomUUID().toString());
    }
}
