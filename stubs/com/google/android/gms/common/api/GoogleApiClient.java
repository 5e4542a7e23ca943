// Stand-in for Google's API client and its builder: the context it was built for.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class GoogleApiClient {
    public final Context context;

    GoogleApiClient(Context context) {
        this.context = context;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** Adds an API with its options. */
        public Builder addApi(Object api, GoogleSignInOptions options) {
            return this;
        }

        /** Builds the client. */
        public GoogleApiClient build() {
            return new GoogleApiClient(context);
        }
    }
}
