// Stand-in for Google's API client: the context it was built for.
package com.google.android.gms.common.api;

import android.content.Context;

public class n {
    public final Context context;

    n(Context context) {
        this.context = context;
    }
}
