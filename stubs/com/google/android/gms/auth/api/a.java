// Stand-in for Google sign-in's entry points (a sign-in service, not rebuilt): j names the
// sign-in API for the client builder, q gives the sign-in Intent and reads its result. A result
// carries the extras "account_id" and "id_token".
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.e;
import com.google.android.gms.common.api.n;

public final class a {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";
    public static final String EXTRA_ACCOUNT_ID = "account_id";
    public static final String EXTRA_ID_TOKEN = "id_token";

    public static final Object j = "auth.api.signin";

    public static final SignInApi q = new SignInApi();

    public static final class SignInApi {
        /** The Intent that opens the sign-in screen for this client. */
        public Intent a(n client) {
            return new Intent(ACTION_SIGN_IN).setPackage(client.context.getPackageName());
        }

        /** Null for no data; a success with the account when the data names one. */
        public e a(Intent data) {
            if (data == null) {
                return null;
            }
            String accountId = data.getStringExtra(EXTRA_ACCOUNT_ID);
            return new e(accountId == null ? null
                    : new GoogleSignInAccount(accountId, data.getStringExtra(EXTRA_ID_TOKEN)));
        }
    }
}
