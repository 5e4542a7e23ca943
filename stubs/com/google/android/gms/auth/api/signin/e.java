// Stand-in for Google sign-in's result: successful when it holds an account.
package com.google.android.gms.auth.api.signin;

public final class e {
    private final GoogleSignInAccount account;

    public e(GoogleSignInAccount account) {
        this.account = account;
    }

    /** The signed-in account, or null. */
    public GoogleSignInAccount b() {
        return account;
    }

    /** Whether the sign-in succeeded. */
    public boolean c() {
        return account != null;
    }
}
