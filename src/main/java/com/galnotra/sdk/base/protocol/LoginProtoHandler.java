/*
 * Sends the login request and handles its reply. login merges the app identifiers from the SDK's
 * essential info with the caller's params and sends command 1, and the same map returns as params
 * in handleResponse. A successful reply with a non-empty token and a positive uid is saved through
 * the PageTask manager, reported to the reporter center and announced as success. Other outcomes
 * announce failure. Announcements go to the SDK's event dispatcher and out as a broadcast of type
 * 2.
 */
package com.galnotra.sdk.base.protocol;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.galnotra.sdk.base.SDKCore;
import com.galnotra.sdk.base.broadcast.SDKBroadCastReceiver;
import com.galnotra.sdk.base.model.Item;
import com.galnotra.sdk.base.storage.PageTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginProtoHandler extends BaseProtoHandler {

    public void init() {
    }

    public void release() {
    }

    /**
     * params must hold a numeric string under "type", or parseInt throws. Null params leave out
     * the login type, which receivers then read as -1.
     */
    protected void broadcastLoginResult(int type, boolean success, int errCode, Map params) {
        super.notifySdk(type, success, errCode, params);

        Intent intent = new Intent(SDKBroadCastReceiver.getActionName(SDKCore.getInstance().getContext()));
        intent.putExtra("type", 2);
        intent.putExtra("success", success);
        intent.putExtra("errcode", errCode);
        if (params != null) {
            intent.putExtra("login_type", Integer.parseInt((String) params.get("type")));
        }

        SDKCore.getInstance().sendBroadcast(intent);
    }

    public void login(Map params) {
        Map map = new HashMap();

        Bundle info = SDKCore.getInstance().getEssentialInfo();

        map.put("app_bundle_id", info.getString("app_bundle_id"));
        map.put("app_id", info.getString("app_id"));

        // Added after the app identifiers, so a caller's app_id or app_bundle_id overrides them.
        if (params != null) {
            map.putAll(params);
        }

        sendRequest(1, map);
    }

    protected void handleResponse(int cmd, Map params, boolean bSuccess, int errCode, JSONObject result) {

        switch (cmd) {
        case 1:
            if (bSuccess) {
                if (result != null && params != null) {
                    String token = null;
                    long uid = 0;
                    try {
                        token = result.getString("token");
                        uid = result.getLong("uid");
                    } catch (JSONException e) {
                        // A missing or mistyped field is only logged, and the check below then
                        // fails with -1.
                        e.printStackTrace();
                    }

                    if (!TextUtils.isEmpty(token) && uid > 0) {
                        Item item = new Item((String) params.get("player_id"),
                                uid, token, Integer.parseInt((String) params.get("type")));
                        PageTask pageTask = (PageTask) SDKCore.getInstance().getManager(0);
                        pageTask.loadPage(item, (String) params.get("pass"));
                        // Reporting and the success broadcast come after loadPage has been called
                        // with the new item.
                        SDKCore.getInstance().getReporterCenter().reportAll(params);
                        broadcastLoginResult(cmd, true, 0, params);
                    } else {
                        broadcastLoginResult(cmd, false, -1, params);
                    }
                } else {
                    broadcastLoginResult(cmd, false, -1, params);
                }
            } else {
                // A transport failure passes -1, and a server error object passes its own code.
                broadcastLoginResult(cmd, false, errCode, params);
            }
            break;
        }
    }
}
