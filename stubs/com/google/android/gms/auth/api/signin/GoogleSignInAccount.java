// Stand-in for Google sign-in's account: its id and token.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    private final String id;
    private final String token;

    public GoogleSignInAccount(String id, String token) {
        this.id = id;
        this.token = token;
    }

    /** The account id. */
    public String getId() {
        return id;
    }

    /** The id token. */
    public String getIdToken() {
        return token;
    }
}
