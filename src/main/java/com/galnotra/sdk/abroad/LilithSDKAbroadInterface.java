/*
 * Implements LilithSDKInterface, where only startLogin does anything: it launches LoginActivity
 * from the given host activity. The phone binding, email binding and payment methods have empty
 * bodies, so calling them has no effect.
 */
package com.galnotra.sdk.abroad;

import android.app.Activity;
import android.content.Intent;

import com.galnotra.sdk.abroad.activity.LoginActivity;
import com.galnotra.sdk.base.LilithSDKInterface;

public class LilithSDKAbroadInterface implements LilithSDKInterface {
    @Override
    public void startLogin(Activity host) {
        // A null host is ignored, so no screen opens.
        if (host != null) {
            Intent intent = new Intent(host, LoginActivity.class);
            host.startActivity(intent);
        }
    }

    @Override
    public void bindPhoneNO(Activity host) {
        // empty
    }

    @Override
    public void bindEmail(Activity host) {
        // empty
    }

    @Override
    public void startPay(Activity games,
                    final double money,
                    final String product,
                    final String userID) {
        // empty
    }
}
