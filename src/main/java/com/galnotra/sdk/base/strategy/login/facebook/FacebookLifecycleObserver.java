/*
 * Forwards the host activity's results into the strategy's callback manager so Facebook login
 * results reach the strategy. When the activity is destroyed, it removes the strategy's observer
 * from SDKCore.
 */
package com.galnotra.sdk.base.strategy.login.facebook;

import android.content.Intent;

import com.galnotra.sdk.base.LifeCycleObserver;
import com.galnotra.sdk.base.SDKCore;

class FacebookLifecycleObserver extends LifeCycleObserver {
	final FacebookLoginStrategy mStrategy;

	FacebookLifecycleObserver(FacebookLoginStrategy strategy, String activityName) {
		super(activityName);

		mStrategy = strategy;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The callback manager stays null until FacebookInitTask has run, so activity results that
		// arrive before a login attempt are dropped.
		if (mStrategy.mCallbackManager != null) {
			mStrategy.mCallbackManager.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		if (mStrategy.mActivityLifeCycleObserver != null) {
			SDKCore.getInstance().unregisterObserver(mStrategy.mActivityLifeCycleObserver);
		}
	}
}
