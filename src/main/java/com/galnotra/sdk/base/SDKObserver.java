/*
 * Base for observers passed to LilithSDK.addSDKObserver. onEvent turns event codes 0, 1 and 2 into
 * onError, onProgress and onStateChanged, each taking a success flag, an error code and a login
 * type from the first three arguments.
 */
package com.galnotra.sdk.base;

import com.galnotra.sdk.base.event.Observer;

public abstract class SDKObserver extends Observer {

    protected void onError(boolean success, int errorCode, int loginType) {

    }

    /**
     * 请勿直接覆写{@link #onEvent}方法
     */
    @Override
    protected final void onEvent(int event, Object[] objects) {
        // Other codes are ignored. The three values must be a Boolean and two Integers, or the
        // casts throw.
        switch (event) {
            case 0:
                onError((Boolean) objects[0], (Integer) objects[1], (Integer) objects[2]);
                break;

            case 1:
                onProgress((Boolean) objects[0], (Integer) objects[1], (Integer) objects[2]);
                break;

            case 2:
                onStateChanged((Boolean) objects[0], (Integer) objects[1], (Integer) objects[2]);
                break;
        }
    }

    protected void onProgress(boolean success, int errorCode, int loginType) {

    }

    protected void onStateChanged(boolean success, int errorCode, int loginType) {

    }
}
