/*
 * Posted to the main looper after a successful pre-login. When run, it passes the saved code and
 * map to onLoginSuccess on the strategy's listener, which it casts to LoginResultListener.
 */
package com.galnotra.sdk.base.strategy.login;

import java.util.Map;

class LoginSuccessRunnable implements Runnable {

    final BaseLoginStrategy mStrategy;
    final int mResultCode;
    final Map mResultData;

    LoginSuccessRunnable(final BaseLoginStrategy strategy,
                                final int resultCode,
                                final Map resultData) {
        mStrategy = strategy;
        mResultCode = resultCode;
        mResultData = resultData;
    }

    @Override
    public void run() {
        ((LoginResultListener)mStrategy.mListener).onLoginSuccess(mResultCode, mResultData);
    }
}
