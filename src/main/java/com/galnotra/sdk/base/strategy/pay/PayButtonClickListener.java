/*
 * Handles a pay-button click by first running the strategy's external click listener, if one is
 * set, and then starting the payment with pay().
 */
package com.galnotra.sdk.base.strategy.pay;

import android.view.View;

class PayButtonClickListener implements View.OnClickListener {
    final BasePayStrategy strategy;

    PayButtonClickListener(BasePayStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public void onClick(View v) {
        if (strategy.mEnternalClickListener != null) {
            strategy.mEnternalClickListener.onClick(v);
        }
        strategy.pay();
    }
}
