// Stand-in for the Facebook SDK's callback manager: turns the sign-in screen's activity result
// into the registered callback. RESULT_OK with the extras "user_id" and "access_token" is a
// success, RESULT_CANCELED a cancel, anything else an error.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public class CallbackManager {
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";

    private FacebookCallback callback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void register(FacebookCallback callback) {
        this.callback = callback;
    }

    /** Returns false for a result of another request. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LoginManager.REQUEST_CODE || callback == null) {
            return false;
        }
        String userId = data == null ? null : data.getStringExtra(EXTRA_USER_ID);
        String token = data == null ? null : data.getStringExtra(EXTRA_ACCESS_TOKEN);
        if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
            AccessToken accessToken = new AccessToken(token, userId);
            AccessToken.setCurrentAccessToken(accessToken);
            callback.onSuccess(new LoginResult(accessToken));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else {
            callback.onError(new FacebookException("Facebook sign-in failed"));
        }
        return true;
    }
}
