// Stand-in for Google sign-in's screen (a sign-in service, not rebuilt): answers the sign-in
// Intent. "Sign in" finishes with RESULT_OK, this stand-in's one account id and a fresh id token;
// "Cancel" finishes with RESULT_CANCELED and no data.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.auth.api.Auth;

import java.util.UUID;

import signin.SignInScreen;

public class SignInActivity extends SignInScreen {
    public static final String ACCOUNT_ID = "google-account-1";

    @Override
    protected Intent signedIn() {
        return new Intent().putExtra(Auth.EXTRA_ACCOUNT_ID, ACCOUNT_ID)
                .putExtra(Auth.EXTRA_ID_TOKEN, UUID.randomUUID().toString());
    }
}
