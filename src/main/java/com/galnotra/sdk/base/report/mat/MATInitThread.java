/*
 * Creates and configures the MobileAppTracker on the background thread that MATReporter.init
 * starts. It reads the two MAT keys from SDKCore's essential info, sets debug mode and the device
 * identifiers, then measures a session. Holding the reporter's lock for the whole setup makes any
 * MATEventRunnable that arrives meanwhile wait until the tracker is configured.
 */
package com.galnotra.sdk.base.report.mat;

import android.content.Context;
import android.os.Bundle;

import com.galnotra.sdk.base.SDKCore;
import com.galnotra.sdk.util.DeviceIds;
import com.mobileapptracker.MobileAppTracker;

class MATInitThread extends Thread {

    final MATReporter reporter;

    MATInitThread(MATReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void run() {
        synchronized (reporter) {
            Context context = SDKCore.getInstance().getContext();
            Bundle data = SDKCore.getInstance().getEssentialInfo();
            reporter.tracker = MobileAppTracker.init(
                    context,
                    data.getString("lilith_sdk_mat_ad_id"),
                    data.getString("lilith_sdk_mat_conversation_key")
            );
            reporter.tracker.setDebugMode(SDKCore.getInstance().isDebuggable());
            reporter.tracker.setAndroidId(DeviceIds.getAndroidId(context));
            reporter.tracker.setDeviceId(DeviceIds.getImei(context));
            reporter.tracker.setMacAddress(DeviceIds.getMacAddress(context));
            reporter.tracker.measureSession();
        }
    }
}
