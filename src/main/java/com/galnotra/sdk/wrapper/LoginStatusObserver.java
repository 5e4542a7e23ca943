/*
 * Demo observer that reports SDK progress and state changes as short toasts on the given activity.
 * A state change also shows the activity's pay button and routes its clicks to the activity's
 * onClick. The result flag is not checked, so payment is offered after any login outcome.
 */
package com.galnotra.sdk.wrapper;

import android.view.View;
import android.widget.Toast;

import com.galnotra.sdk.base.SDKObserver;

class LoginStatusObserver extends SDKObserver {

    final MyActivity activity;

    LoginStatusObserver(MyActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the result of a registration.
     */
    @Override
    protected void onProgress(boolean pResult, int errcode, int type) {
        Toast.makeText(activity, "register finish:" + pResult + ",errcode:" + errcode +",loginType:"+type,
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the result of a login and reveals the pay button.
     */
    @Override
    protected void onStateChanged(boolean result, int errcode, int type) {
        Toast.makeText(activity, "login finish:" + result + ",errcode:" + errcode +",loginType:"+type,
                Toast.LENGTH_SHORT).show();
        activity.payButton.setVisibility(View.VISIBLE);
        activity.payButton.setOnClickListener(activity);
    }

}
