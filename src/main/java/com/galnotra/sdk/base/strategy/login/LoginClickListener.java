/*
 * Click handler for login buttons: it runs the strategy's external listener first, if one is set,
 * then starts the login flow.
 */
package com.galnotra.sdk.base.strategy.login;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
	final BaseLoginStrategy mStrategy;

	LoginClickListener(BaseLoginStrategy strategy) {
		mStrategy = strategy;
	}

    @Override
	public void onClick(View v) {
		if (mStrategy.mEnternalClickListener != null) {
			mStrategy.mEnternalClickListener.onClick(v);
		}
		mStrategy.startLogin();
	}
}
