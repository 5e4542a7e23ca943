/*
 * Turns app-local broadcasts into observer notifications. An intent counts only if its action
 * equals the package name plus a fixed suffix, which is the same action the login and bind
 * handlers send. Types 0 to 2 are forwarded to the dispatcher as an array of type, success flag,
 * error code and login type, and other types are dropped.
 */
package com.galnotra.sdk.base.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galnotra.sdk.base.event.Observable;

public class SDKBroadCastReceiver extends BroadcastReceiver {

    private final Observable dispatcher = new Observable();

    /**
     * A null context gives null, which onReceive treats as no match.
     */
    public static final String getActionName(Context context) {
        return context == null ? null : context.getPackageName() + ".lilith.sdk";
    }

    public SDKBroadCastReceiver() {

    }

    public Observable getDispatcher() {
        return dispatcher;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String actionName = getActionName(context);
        if (actionName != null && actionName.equals(intent.getAction())) {
            int type = intent.getIntExtra("type", -1);

            switch (type) {
            case 0:
            case 1:
            case 2:
                // Missing extras fall back to false, 0 and -1.
                dispatcher.notifyObservers(new Object[]{type,
                        intent.getBooleanExtra("success", false),
                        intent.getIntExtra("errcode", 0),
                        intent.getIntExtra("login_type", -1)});
                break;
            }
        }
    }
}
