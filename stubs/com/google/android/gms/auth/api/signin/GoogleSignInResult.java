// Stand-in for Google sign-in's result: successful when it holds an account.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInResult {
    private final GoogleSignInAccount account;

    public GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    /** The signed-in account, or null. */
    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    /** Whether the sign-in succeeded. */
    public boolean isSuccess() {
        return account != null;
    }
}
