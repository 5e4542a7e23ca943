/*
 * Wraps a binder from outside this process as an IRemoteService and hands that same binder back
 * unchanged from asBinder.
 */
package com.galnotra.sdk.base.service;

import android.os.IBinder;

class RemoteServiceProxy implements IRemoteService {

	private IBinder mRemote;

	RemoteServiceProxy(IBinder remote) {
		mRemote = remote;
	}

	@Override
	public IBinder asBinder() {
		return mRemote;
	}
}
