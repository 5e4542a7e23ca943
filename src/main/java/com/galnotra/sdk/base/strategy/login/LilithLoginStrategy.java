/*
 * Pre-login check for account logins: it reports success with code 0 only when the request map
 * holds non-empty "player_id" and "pass" strings. Otherwise it reports failure code -1, passing
 * back the same map.
 */
package com.galnotra.sdk.base.strategy.login;

import android.app.Activity;
import android.text.TextUtils;

import java.util.Map;

/**
 * 默认普通用户登录流程。<br>
 *
 * 
 */
abstract public class LilithLoginStrategy extends BaseLoginStrategy {

	protected LilithLoginStrategy(Activity act, int type, LoginResultListener listener) {
		super(act, type, listener);
	}

	@Override
	protected void doPreLogin(Map reqInfo) {
		if (reqInfo != null
				&& reqInfo.containsKey("player_id")
				&& reqInfo.containsKey("pass")) {
			String userId = (String) reqInfo.get("player_id");
			String pwd = (String) reqInfo.get("pass");
			// A key that is present with an empty or null value still fails; for example, a "pass"
			// of "" gives -1.
			if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(pwd)) {
				notifyPreLoginFinish(true, 0, reqInfo);
			} else {
				notifyPreLoginFinish(false, -1, reqInfo);
			}
		} else {
			notifyPreLoginFinish(false, -1, reqInfo);
		}
	}

}
