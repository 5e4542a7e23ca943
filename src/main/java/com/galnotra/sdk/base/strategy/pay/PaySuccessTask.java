/*
 * Carries a successful payment's code and info to the main thread, where run() casts the
 * strategy's listener to PayCallback and calls onPaySuccess.
 */
package com.galnotra.sdk.base.strategy.pay;

import java.util.Map;

class PaySuccessTask implements Runnable {

    final BasePayStrategy strategy;
    final int resultCode;
    final Map payInfo;

    PaySuccessTask(BasePayStrategy strategy, int resultCode, Map payInfo) {
        this.strategy = strategy;
        this.resultCode = resultCode;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        ((PayCallback) strategy.mListener).onPaySuccess(this.resultCode,
                this.payInfo);
    }
}
