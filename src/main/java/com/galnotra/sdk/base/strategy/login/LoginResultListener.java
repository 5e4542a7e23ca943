package com.galnotra.sdk.base.strategy.login;

import java.util.Map;

/**
 * Both callbacks are delivered on the main thread by notifyPreLoginFinish.
 */
public interface LoginResultListener {

    /**
     * Notify observers when pre-login succeeds.
     *
     * @param code The login code.
     * @param info The information of this login.
     */
    void onLoginSuccess(int code, Map info);

    /**
     * Notify observers when pre-login fails.
     *
     * @param code The login code.
     * @param info The information of this login.
     */
    void onLoginFailure(int code, Map info);
}
