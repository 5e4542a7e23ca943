/*
 * Runs on the request thread, logging the call and then posting the file path and params to the
 * HTTPS engine. The callback carries the same owner, command and params, so the reply can be
 * matched to its request.
 */
package com.galnotra.sdk.base.protocol;

import com.galnotra.sdk.base.SDKCore;
import com.galnotra.sdk.util.SdkLogger;

import java.util.Map;

class HttpRequestTask implements Runnable {

    final BaseProtoHandler owner;
    final String fileName;
    final Map params;
    final int cmd;

    HttpRequestTask(BaseProtoHandler owner, int cmd, String fileName, Map map) {
        this.owner = owner;
        this.cmd = cmd;
        this.fileName = fileName;
        params = map;
    }

    public void run() {
        SdkLogger.logDebug("BaseProtoHandler", "sending https request, cmd = " + cmd + ", file = " + fileName);
        SDKCore.getInstance().getHttpsEngine().postRequest(fileName, params, new HttpRequestCallback(owner, cmd, params));
    }
}
