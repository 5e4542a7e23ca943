/*
 * Receives a payment's outcome as a result code and a result map.
 */
package com.galnotra.sdk.base.strategy.pay;

import java.util.Map;

public interface PayCallback {

    void onPaySuccess(int retcode, Map payResult);

    void onPayFailure(int retcode, Map payResult);
}
