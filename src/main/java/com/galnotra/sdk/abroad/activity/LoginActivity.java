/*
 * Login screen that puts one button for each enabled login type into a LinearLayout from its
 * layout. onCreate checks each type with BaseLoginStrategy.isLoginValid, and createLoginStrategy
 * turns the type into a strategy. addLoginButton then records the strategy under its type and adds
 * the button the strategy builds. The activity passes itself as both host and result listener to
 * every strategy.
 */
package com.galnotra.sdk.abroad.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galnotra.sdk.abroad.LayoutIds;
import com.galnotra.sdk.abroad.ViewIds;
import com.galnotra.sdk.abroad.strategy.login.AbroadQuickLoginStrategy;
import com.galnotra.sdk.base.BaseActivity;
import com.galnotra.sdk.base.NotifyLifeCycle;
import com.galnotra.sdk.base.strategy.login.BaseLoginStrategy;
import com.galnotra.sdk.base.strategy.login.LoginResultListener;

import java.util.HashMap;
import java.util.Map;

@NotifyLifeCycle
public class LoginActivity extends BaseActivity implements LoginResultListener {
    /**
     * Strategies keyed by their getType value; a second strategy of the same type replaces the
     * first.
     */
    private final Map strategies = new HashMap();

    private LinearLayout loginBtnGroup;

    /**
     * Maps type 0 to AbroadQuickLoginStrategy by class, and types 2 and 4 to strategies named by a
     * class-name string; any other type yields null, which addLoginButton ignores.
     */
    private BaseLoginStrategy createLoginStrategy(int loginType) {
        BaseLoginStrategy strategy = null;
        switch (loginType) {
            case 0:
                strategy = BaseLoginStrategy.createStrategy(
                        this, loginType, AbroadQuickLoginStrategy.class, this);
                break;
            case 2:
                strategy = BaseLoginStrategy.createStrategy(
                        this, loginType, "com.galnotra.sdk.base.strategy.login.facebook.FacebookLoginStrategy", this);
                break;
            case 4:
                strategy = BaseLoginStrategy.createStrategy(
                        this, loginType, "com.galnotra.sdk.base.strategy.login.google.GoogleLoginStrategy", this);
                break;
        }
        return strategy;
    }

    private void addLoginButton(
            BaseLoginStrategy strategy,
            ViewGroup container,
            Map loginInfo,
            View.OnClickListener clickListener) {
        // Nothing is registered or added when the strategy could not be created or the container
        // view was not found.
        if (strategy != null && container != null) {
            strategies.put(strategy.getType(), strategy);
            // The strategy goes into the map before its button is built, so it stays registered
            // even when createLoginButton returns null.
            View btn = strategy.setLoginInfo(loginInfo)
                    .setEnternalClickListener(clickListener)
                    .createLoginButton();
            if (btn != null) {
                container.addView(btn);
            }
        }
    }

    @Override
    public void onLoginSuccess(int loginType, Map loginInfo) {

    }

    @Override
    public void onLoginFailure(int errorcode, Map loginInfo) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.lilith_sdk_abroad_activity_login);

        loginBtnGroup = (LinearLayout) findViewById(ViewIds.login_btn_group);

        // These checks run in the order 2, 4, 0, which is also the order their buttons are
        // appended to the container.
        if (BaseLoginStrategy.isLoginValid(2)) {
            addLoginButton(
                    createLoginStrategy(2),
                    loginBtnGroup,
                    null,
                    null
            );
        }

        if (BaseLoginStrategy.isLoginValid(4)) {
            addLoginButton(
                    createLoginStrategy(4),
                    loginBtnGroup,
                    null,
                    null
            );
        }

        if (BaseLoginStrategy.isLoginValid(0)) {
            addLoginButton(
                    createLoginStrategy(0),
                    loginBtnGroup,
                    null,
                    null
            );
        }
    }
}
