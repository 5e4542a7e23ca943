/*
 * Parses a response body on the proto thread and dispatches the result to the owning handler.
 */
package com.galnotra.sdk.base.protocol;

import org.json.JSONException;
import org.json.JSONObject;

class HttpResponseTask implements Runnable {

    final String body;
    final HttpRequestCallback callback;

    HttpResponseTask(HttpRequestCallback requestCallback, String responseBody) {
        callback = requestCallback;
        body = responseBody;
    }

    public void run() {
        try {
            JSONObject json = new JSONObject(body);

            // A top-level "error" key marks failure even when other fields are present. For
            // {"error":{"code":7}}, onError(7) runs, then dispatchResult gets false, 7 and the
            // full JSON. Without "code", the value is -1.
            if (json.has("error")) {
                JSONObject errJson = json.getJSONObject("error");
                int errCode = -1;
                if (errJson != null) {
                    if (errJson.has("code"))  {
                        errCode = errJson.getInt("code");
                    }
                }
                callback.owner.onError(errCode);
                callback.owner.dispatchResult(callback.cmd, callback.params, false, errCode, json);
            } else {
                callback.owner.dispatchResult(callback.cmd, callback.params, true, 0, json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.owner.dispatchResult(callback.cmd, callback.params, false, -1, null);
        }
    }
}
