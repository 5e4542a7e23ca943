// Stand-in for Google sign-in's options; d is the default sign-in.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {
    public static final GoogleSignInOptions d = new GoogleSignInOptions();
}
