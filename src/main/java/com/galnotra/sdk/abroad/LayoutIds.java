/*
 * Holds the login screen's layout resource id in a static field read from R.
 */
package com.galnotra.sdk.abroad;

public final class LayoutIds {
    public static int lilith_sdk_abroad_activity_login = R.layout.lilith_sdk_abroad_activity_login;
}
