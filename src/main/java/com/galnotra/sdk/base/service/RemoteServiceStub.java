/*
 * Local binder base for the service. The constructor registers this object under a fixed
 * descriptor. asInterface uses that descriptor to return the local object when it is in-process,
 * and otherwise wraps the binder in RemoteServiceProxy. onTransact answers descriptor queries and
 * passes everything else to Binder.
 */
package com.galnotra.sdk.base.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * AIDL相关类。
 * 
 *
 */
public abstract class RemoteServiceStub extends Binder implements
		IRemoteService {
	
	public RemoteServiceStub() {
		attachInterface(this, "com.galnotra.sdk.base.service.RemoteService");
	}

	public static IRemoteService asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		IInterface iface = obj
				.queryLocalInterface("com.galnotra.sdk.base.service.RemoteService");
		// A binder with no matching local interface, such as one owned by another process, gets a
		// proxy wrapper instead of a cast.
		if (iface == null || !(iface instanceof IRemoteService)) {
			return new RemoteServiceProxy(obj);
		}
		return (IRemoteService) iface;
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION: {
			reply.writeString("com.galnotra.sdk.base.service.RemoteService");
			return true;
		}
		}
		return super.onTransact(code, data, reply, flags);
	}

}
