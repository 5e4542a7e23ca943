/*
 * Demo screen with a login button and a pay button. It adds the login-status observer on create
 * and removes it on destroy. The pay button gets this activity as its click listener only once the
 * observer sees a state change. onClick starts a login, or starts a test payment of 0.01 with
 * fixed test texts.
 */
package com.galnotra.sdk.wrapper;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.galnotra.sdk.base.LilithSDK;
import com.galnotra.sdk.base.SDKObserver;

public class MyActivity extends Activity implements View.OnClickListener {

    private Button loginButton;
    Button payButton;

    /**
     * Created together with the activity, so the same instance is the one added in onCreate and
     * removed in onDestroy.
     */
    private final SDKObserver sdkObserver = new LoginStatusObserver(this);

    @Override
    public void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        setContentView(R.layout.main);
        loginButton = (Button) findViewById(R.id.login_btn);
        payButton = (Button) findViewById(R.id.pay_btn);
        loginButton.setOnClickListener(this);
        LilithSDK.getInstance().addSDKObserver(sdkObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LilithSDK.getInstance().removeSDKObserver(sdkObserver);
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this handler, so the view id decides whether login or payment starts;
        // any other id does nothing.
        if (view != null) {
            switch (view.getId()) {
                case R.id.login_btn:
                    LilithSDK.getInstance().startLogin(this);
                    break;
                case R.id.pay_btn:
                    LilithSDK.getInstance().startPay(this, 0.01, "test", "test test");
                    break;
            }
        }
    }

}
