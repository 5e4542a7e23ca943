/*
 * Base for handlers that turn a command id into an HTTPS call and react to its reply. sendRequest
 * finds the path for the command, and postRequest queues an HttpRequestTask on the request thread.
 * The reply comes back through dispatchResult on the proto thread into the subclass's
 * handleResponse. notifySdk forwards results to the SDK's event dispatcher.
 */
package com.galnotra.sdk.base.protocol;

import android.text.TextUtils;

import com.galnotra.sdk.base.Lifecycle;
import com.galnotra.sdk.base.SDKCore;
import com.galnotra.sdk.url.UrlUtils;
import com.galnotra.sdk.util.SdkLogger;

import java.util.Map;

import org.json.JSONObject;

public abstract class BaseProtoHandler implements Lifecycle {

    /**
     * Hook left empty here. Only an error object in a parsed response body triggers it, just
     * before dispatchResult.
     */
    protected void onError(int errCode) {
    }

    protected final void postRequest(int cmd, String filename, Map params) {
        // A null or empty path drops the request, so no result is ever dispatched for it.
        if (!TextUtils.isEmpty(filename)) {
            SDKCore.getInstance().getThreadManager().getRequestHandler().post(new HttpRequestTask(this, cmd, filename, params));
        }
    }

    protected final void sendRequest(int cmd, Map params) {
        // A cmd missing from apiPaths gives a null path, which postRequest drops.
        postRequest(cmd, (String) UrlUtils.apiPaths.get(Integer.valueOf(cmd)), params);
    }

    protected final void dispatchResult(int cmd, Map params, boolean bSuccess, int errCode, JSONObject result) {
        SdkLogger.logDebug("BaseProtoHandler", "https request received, cmd = " + cmd + ", bSuccess = " + bSuccess + ", errCode = " + errCode);
        handleResponse(cmd, params, bSuccess, errCode, result);
    }

    /**
     *
     * @param result : json result of network
     * @param params : the request info
     */
    protected abstract void handleResponse(int cmd, Map params, boolean bSuccess, int errCode, JSONObject result);

    protected final void notifySdk(int code, Object... args) {
        SDKCore.getInstance().dispatchEvent(code, args);
    }
}
