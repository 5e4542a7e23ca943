/*
 * Relays host-activity lifecycle events to a GoogleLoginStrategy. Activity results go to the
 * strategy's handleActivityResult, and on destroy the strategy's registered observer is
 * unregistered from SDKCore.
 */
package com.galnotra.sdk.base.strategy.login.google;

import android.content.Intent;

import com.galnotra.sdk.base.LifeCycleObserver;
import com.galnotra.sdk.base.SDKCore;

class GoogleActivityObserver extends LifeCycleObserver {

    final GoogleLoginStrategy strategy;

    GoogleActivityObserver(GoogleLoginStrategy aStrategy, String aName) {
        super(aName);
        this.strategy = aStrategy;
    }

    @Override
    protected void onDestroy() {
        // The strategy's observer is null when it was built without an activity, so there is
        // nothing to unregister.
        if (strategy.mActivityLifeCycleObserver != null) {
            SDKCore.getInstance().unregisterObserver(strategy.mActivityLifeCycleObserver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        strategy.handleActivityResult(requestCode, resultCode, data);
    }
}
