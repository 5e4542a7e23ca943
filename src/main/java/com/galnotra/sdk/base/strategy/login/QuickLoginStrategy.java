/*
 * Pre-login for device-based login: it fills the request map with the Android ID from the SDK
 * context as "player_id" and an empty "pass", then reports success with code 0.
 */
package com.galnotra.sdk.base.strategy.login;

import android.app.Activity;

import com.galnotra.sdk.base.SDKCore;
import com.galnotra.sdk.util.DeviceIds;

import java.util.Map;

/**
 * 快速登录流程。<br>
 * 以设备标识作为玩家ID，密码为空。<br>
 *
 *
 */
abstract public class QuickLoginStrategy extends BaseLoginStrategy {

    protected QuickLoginStrategy(Activity act, int type, LoginResultListener listener) {
        super(act, type, listener);
    }

    @Override
    protected void doPreLogin(Map reqInfo) {
        // A null map fails with -1 because there is nowhere to write the credentials.
        if (reqInfo == null) {
            notifyPreLoginFinish(false, -1, reqInfo);
        } else {
            final String userId = DeviceIds.getAndroidId(SDKCore.getInstance().getContext());
            final String pwd = "";
            reqInfo.put("player_id", userId);
            reqInfo.put("pass", pwd);
            notifyPreLoginFinish(true, 0, reqInfo);
        }
    }

}
