/*
 * Runs on the SDK executor and records one "login" event on the reporter's tracker. It is skipped
 * when the tracker has not been created yet, and it waits if setup is holding the reporter's lock.
 */
package com.galnotra.sdk.base.report.mat;

class MATEventRunnable implements Runnable {

    final MATReporter reporter;

    MATEventRunnable(MATReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void run() {
        synchronized (reporter) {

            if(reporter.tracker != null) {

                reporter.tracker.measureEvent("login");
            }
        }
    }
}
