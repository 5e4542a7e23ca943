/*
 * Carries one notification onto an observer's handler thread and, when run, passes the subject and
 * data to the observer's dispatch.
 */
package com.galnotra.sdk.base.event;

class ObserverRunnable implements Runnable {

    final Observer observer;
    final Observable subject;
    final Object data;

    ObserverRunnable(Observer observer, Observable subject, Object data) {
        this.observer = observer;
        this.subject = subject;
        this.data = data;
    }

    @Override
    public void run() {
        observer.dispatch(subject, data);
    }
}
