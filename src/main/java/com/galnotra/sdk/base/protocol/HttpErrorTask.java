/*
 * Reports a transport failure to the owning handler on the proto thread. It arrives as an
 * unsuccessful result with code -1 and no body, keeping the request's command and params.
 */
package com.galnotra.sdk.base.protocol;

class HttpErrorTask implements Runnable {

    final HttpRequestCallback callback;

    HttpErrorTask(HttpRequestCallback requestCallback) {
        callback = requestCallback;
    }

    public void run() {
        callback.owner.dispatchResult(callback.cmd, callback.params, false, -1, null);
    }
}
