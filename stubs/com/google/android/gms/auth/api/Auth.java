// Stand-in for Google sign-in's entry points (a sign-in service, not rebuilt): GOOGLE_SIGN_IN_API
// names the sign-in API for the client builder, GoogleSignInApi gives the sign-in Intent and reads
// its result. A result carries the extras "account_id" and "id_token".
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Auth {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";
    public static final String EXTRA_ACCOUNT_ID = "account_id";
    public static final String EXTRA_ID_TOKEN = "id_token";

    public static final Object GOOGLE_SIGN_IN_API = "auth.api.signin";

    public static final SignInApi GoogleSignInApi = new SignInApi();

    public static final class SignInApi {
        /** The Intent that opens the sign-in screen for this client. */
        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent(ACTION_SIGN_IN).setPackage(client.context.getPackageName());
        }

        /** Null for no data; a success with the account when the data names one. */
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null) {
                return null;
            }
            String accountId = data.getStringExtra(EXTRA_ACCOUNT_ID);
            return new GoogleSignInResult(accountId == null ? null
                    : new GoogleSignInAccount(accountId, data.getStringExtra(EXTRA_ID_TOKEN)));
        }
    }
}
