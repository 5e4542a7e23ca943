/*
 * Receives one request's outcome: either a status and body, or a status (or -1) with an exception.
 */
package com.galnotra.sdk.base.http;

public interface ResponseCallback {
    void onError(int code, Exception e);
    void onSuccess(int code, String body);
}
