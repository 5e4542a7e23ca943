/*
 * Main-thread step that opens the Facebook login asking for the read permissions "public_profile"
 * and "user_friends". It does nothing if the activity is gone.
 */
package com.galnotra.sdk.base.strategy.login.facebook;

import android.app.Activity;

import com.facebook.login.LoginManager;

import java.util.Arrays;

class FacebookPermissionTask implements Runnable {
	final FacebookInitTask mTask;

	FacebookPermissionTask(FacebookInitTask task) {
		mTask = task;
	}

	@Override
	public void run() {
		Activity act = mTask.mStrategy.getActivity();
		if (act != null) {
			LoginManager.getInstance().logInWithReadPermissions(
					act,
					Arrays.asList("public_profile", "user_friends"));
		}
	}
}
