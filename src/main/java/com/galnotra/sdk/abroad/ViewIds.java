/*
 * Holds the id of the login button container view, read from R.
 */
package com.galnotra.sdk.abroad;

public final class ViewIds {
    public static int login_btn_group = R.id.login_btn_group;
}
