/*
 * Runs on the SDK's sub-thread. It blocks until the strategy's SDK-initialized callback fires,
 * then creates a callback manager and registers the strategy for login results. Finally it posts
 * the permission request to the main thread.
 */
package com.galnotra.sdk.base.strategy.login.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

class FacebookInitTask implements Runnable {

	final FacebookLoginStrategy mStrategy;

	FacebookInitTask(FacebookLoginStrategy strategy) {
		mStrategy = strategy;
	}

	@Override
	public void run() {
		/* First make sure that Facebook SDK is initialized... */
		if (!mStrategy.mHasInitialized) {
			// Rechecks the flag while holding the lock that onInitialized uses, so the task waits
			// only if initialization has not finished. An interrupt ends the task without
			// reporting to anyone.
			synchronized (mStrategy.mLock) {
				if (!mStrategy.mHasInitialized) {
					try {
						mStrategy.mLock.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
						return;
					}
				}
			}
		}

		// 获取缓存
		final AccessToken cache = AccessToken.getCurrentAccessToken();
		if (cache != null) {
		}

		/* Continue Initialization flow... */
		// 设置回调
		mStrategy.mCallbackManager = CallbackManager.Factory.create();
    	LoginManager.getInstance().registerCallback(mStrategy.mCallbackManager, mStrategy);

    	Handler mainHandler = new Handler(Looper.getMainLooper());
		// 在主线程以所需权限发起登录
		mainHandler.post(new FacebookPermissionTask(this));
	}
}
