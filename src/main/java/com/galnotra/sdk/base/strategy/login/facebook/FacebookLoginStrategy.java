/*
 * Facebook login. Construction starts Facebook SDK initialization and registers a lifecycle
 * observer for the activity. doPreLogin merges request data into a private map and posts
 * FacebookInitTask, which waits for initialization, registers this object as the login callback
 * and asks for read permissions. The callbacks then report through notifyPreLoginFinish: a token
 * becomes "player_id" and "pass" with code 0, a cancel gives -2, and an error or missing token
 * gives -1. mExtraInfo persists across attempts on the same instance, so earlier keys remain.
 */
package com.galnotra.sdk.base.strategy.login.facebook;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginResult;
import com.galnotra.sdk.base.LifeCycleObserver;
import com.galnotra.sdk.base.SDKCore;
import com.galnotra.sdk.base.strategy.login.BaseLoginStrategy;
import com.galnotra.sdk.base.strategy.login.LoginResultListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 使用facebook账号一键登录的功能。<br>
 *
 * 使用本策略需要配置meta值。<br>
 * meta item: {@code <meta-data android:name="com.facebook.sdk.ApplicationId" android:value="@string/facebook_app_id"/>} <br>
 *
 * 
 * 
 */
public class FacebookLoginStrategy extends BaseLoginStrategy
		implements FacebookSdk.InitializeCallback, FacebookCallback {

	/**
	 * false to represent facebook SDK is not initialized, otherwise true; default is false;
	 */
	volatile boolean mHasInitialized = false;

	/**
	 * Monitor that FacebookInitTask waits on and onInitialized notifies.
	 */
	final Object mLock = new Object();

	LifeCycleObserver mActivityLifeCycleObserver;

	CallbackManager mCallbackManager;

	// Store internal information for FacebookLoginStrategy itself.
	private final Map mExtraInfo = new HashMap();

	/**
	 * Matches the constructor signature that BaseLoginStrategy.createStrategy looks up by
	 * reflection, so this strategy can be created from its class or class name.
	 */
	protected FacebookLoginStrategy(Activity act, int type, LoginResultListener listener) {
		super(act, type, listener);

		mHasInitialized = false;
		if (act != null) {
			/* Initialize Facebook SDK and register LifeCycle observer */
			FacebookSdk.sdkInitialize(SDKCore.getInstance().getContext(), this);
			mActivityLifeCycleObserver = new FacebookLifecycleObserver(this, act.getClass().getName());
			SDKCore.getInstance().registerObserverAt(
					mActivityLifeCycleObserver,
					1);
		}
	}

	/**
	 * Null tokens are ignored here; onSuccess only calls this method with a non-null token.
	 */
	private void loginWithToken(AccessToken token) {
		if (token != null) {
			final String id = token.getUserId();
			final String pass = token.getToken();

			mExtraInfo.put("player_id", id);
			mExtraInfo.put("pass", pass);
			notifyPreLoginFinish(true, 0, mExtraInfo);
		}
	}

	@Override
	protected void doPreLogin(Map reqInfo) {
		/* Add additional internal extra info... */
		if (reqInfo != null) {
			mExtraInfo.putAll(reqInfo);
		}

		// Login runs off the main thread because FacebookInitTask may block while waiting for SDK
		// initialization.
		SDKCore.getInstance().getThreadManager().getSubHandler().post(new FacebookInitTask(this));
	}

	/**
	 * @return 使用默认文案“Facebook”的Button。
	 */
	@Override
	protected View getLoginButton() {
		Button loginBtn = new Button(getActivity());
		loginBtn.setText("Facebook");

		int wc = ViewGroup.LayoutParams.WRAP_CONTENT;
		ViewGroup.LayoutParams params
				= new ViewGroup.LayoutParams(wc, wc);
		loginBtn.setLayoutParams(params);

		return loginBtn;
	}

	/* Callback from Facebook SDK */

	@Override
	public void onCancel() {
		// -2 separates a user cancel from failures, which use -1.
		notifyPreLoginFinish(false, -2, mExtraInfo);
	}

	@Override
	public void onError(FacebookException error) {
		notifyPreLoginFinish(false, -1, mExtraInfo);
	}

	@Override
	public void onInitialized() {
		synchronized (mLock) {
			mHasInitialized = true;
			mLock.notify();
		}
	}

	public void onSuccess(LoginResult loginResult) {
		if (loginResult != null) {
			final AccessToken token = loginResult.getAccessToken();
			if (token != null) {
				loginWithToken(token);
				return;
			}
		}
		notifyPreLoginFinish(false, -1, mExtraInfo);
	}

	@Override
	public void onSuccess(Object t) {
		onSuccess((LoginResult) t);
	}
}
