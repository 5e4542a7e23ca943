/*
 * Supplies the quick-login strategy for the abroad build with its own login button, leaving the
 * login flow and result reporting to QuickLoginStrategy.
 */
package com.galnotra.sdk.abroad.strategy.login;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galnotra.sdk.base.strategy.login.QuickLoginStrategy;
import com.galnotra.sdk.base.strategy.login.LoginResultListener;

public class AbroadQuickLoginStrategy extends QuickLoginStrategy{
    protected AbroadQuickLoginStrategy(Activity activity, int type, LoginResultListener resultListener) {
        super(activity, type, resultListener);
    }

    @Override
    protected View getLoginButton() {
        // Each call builds a new, unstyled button with fixed English text, sized to wrap its
        // content.
        Button btn = new Button(getActivity());
        btn.setText("Quick Login");
        btn.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        return btn;
    }
}
