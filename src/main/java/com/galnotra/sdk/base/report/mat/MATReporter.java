/*
 * Reporter type 2. init starts MATInitThread to build the tracker, and each report queues a
 * MATEventRunnable on the SDK executor. Both use the shared tracker field only while holding this
 * reporter's lock.
 */
package com.galnotra.sdk.base.report.mat;

import com.galnotra.sdk.base.SDKCore;
import com.galnotra.sdk.base.report.BaseReporter;
import com.mobileapptracker.MobileAppTracker;

import java.util.Map;

public class MATReporter extends BaseReporter {

    /**
     * Null until MATInitThread assigns it.
     */
    MobileAppTracker tracker;

    @Override
    public void init() {

        new MATInitThread(this).start();
    }

    @Override
    public void report(Map map) {
        SDKCore.getInstance().getThreadManager().getExecutor()
                .execute(new MATEventRunnable(this));
    }

    @Override
    public void release() {

    }
}
