/*
 * Android service that returns the same stub, created along with the service, from every bind
 * request, so all clients share one binder.
 */
package com.galnotra.sdk.base.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * SDK默认的远程服务。
 * 
 *
 */
public class SDKRemoteService extends Service {
	
	private final RemoteServiceStub binder = new RemoteServiceStubImpl(this);

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
	
}
