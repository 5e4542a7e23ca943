/*
 * Receives the HTTPS engine's outcome and hands it to the proto thread, so handlers never process
 * replies on the engine's thread. Errors become an HttpErrorTask, which drops the engine's code
 * and exception. Bodies become an HttpResponseTask. Both tasks read owner, cmd and params from
 * this object.
 */
package com.galnotra.sdk.base.protocol;

import com.galnotra.sdk.base.SDKCore;
import com.galnotra.sdk.base.http.ResponseCallback;

import java.util.Map;

class HttpRequestCallback implements ResponseCallback {

    final BaseProtoHandler owner;
    Map params;
    int cmd;

    HttpRequestCallback(BaseProtoHandler handler, int cmd, Map map) {
        owner = handler;
        this.cmd = cmd;
        params = map;
    }

    public void onError(int errCode, Exception exception) {
        SDKCore.getInstance().getThreadManager().getProtoHandler().post(new HttpErrorTask(this));
    }

    public void onSuccess(int type, String resultStr) {
        SDKCore.getInstance().getThreadManager().getProtoHandler().post(new HttpResponseTask(this, resultStr));
    }
}
