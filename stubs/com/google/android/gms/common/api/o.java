// Stand-in for Google's API client builder.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class o {
    private final Context context;

    public o(Context context) {
        this.context = context;
    }

    /** Adds an API with its options. */
    public o a(Object api, GoogleSignInOptions options) {
        return this;
    }

    /** Builds the client. */
    public n b() {
        return new n(context);
    }
}
