/*
 * Signs a player in with Google. The constructor builds a sign-in API client and registers an
 * observer with SDKCore, which routes activity results back to handleActivityResult. doPreLogin
 * merges the caller's extras and launches the Google sign-in screen with request code 1.
 * handleActivityResult then reads the result for that code and reports it through
 * notifyPreLoginFinish. The extras map is shared by all these calls. Without an activity, neither
 * the client nor the observer exists, and doPreLogin launches nothing.
 */
package com.galnotra.sdk.base.strategy.login.google;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.galnotra.sdk.base.LifeCycleObserver;
import com.galnotra.sdk.base.SDKCore;
import com.galnotra.sdk.base.strategy.login.BaseLoginStrategy;
import com.galnotra.sdk.base.strategy.login.LoginResultListener;

import java.util.HashMap;
import java.util.Map;

public class GoogleLoginStrategy extends BaseLoginStrategy {

    private GoogleApiClient mApiClient;

    LifeCycleObserver mActivityLifeCycleObserver;

    /**
     * Holds the caller's extras and the sign-in results across calls. It is never cleared here, so
     * a later login still carries keys from an earlier one.
     */
    private final Map mExtraInfo = new HashMap();

    protected GoogleLoginStrategy(Activity aActivity, int type, LoginResultListener aListener) {
        super(aActivity, type, aListener);
        if (aActivity != null) {
            mApiClient = new GoogleApiClient.Builder(aActivity)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, GoogleSignInOptions.DEFAULT_SIGN_IN).build();
            mActivityLifeCycleObserver = new GoogleActivityObserver(this, aActivity.getClass().getName());
            // This registration is what lets GoogleActivityObserver forward onActivityResult to
            // handleActivityResult.
            SDKCore.getInstance().registerObserverAt(mActivityLifeCycleObserver, 1);
        }
    }


    @Override
    protected void doPreLogin(Map pExtraInfo) {
        if (pExtraInfo != null) {
            mExtraInfo.putAll(pExtraInfo);
        }

        Activity activity = getActivity();
        if (activity != null && mApiClient != null) {
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mApiClient);
            // Request code 1 must match the check in handleActivityResult, or the result is
            // ignored there.
            activity.startActivityForResult(signInIntent, 1);
        }
    }

    @Override
    protected View getLoginButton() {
        // Returns a plain wrap-content button labelled Google, with no click listener set here.
        Button button = new Button(getActivity());
        button.setText("Google");
        button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return button;
    }

    /**
     * Results with any other request code are ignored. A null result, an unsuccessful one or a
     * null account reports failure with code -1; success adds player_id and pass and reports code 0.
     */
    final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result == null) {
                notifyPreLoginFinish(false, -1, mExtraInfo);
            } else {
                if (result.isSuccess()) {
                    GoogleSignInAccount acct = result.getSignInAccount();
                    if (acct == null) {
                        notifyPreLoginFinish(false, -1, mExtraInfo);
                    } else {
                        mExtraInfo.put("player_id", acct.getId());
                        mExtraInfo.put("pass", acct.getIdToken());
                        notifyPreLoginFinish(true, 0, mExtraInfo);
                    }
                } else {
                    notifyPreLoginFinish(false, -1, mExtraInfo);
                }
            }
        }
    }
}
