/*
 * Connection LilithSDK uses to bind the remote service. It stores the service interface in the
 * SDK's mRemoteService on connect and sets it back to null on disconnect, so readers must check
 * for null.
 */
package com.galnotra.sdk.base;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.galnotra.sdk.base.service.RemoteServiceStub;

class SDKServiceConnection implements ServiceConnection {

    final LilithSDK sdk;

    SDKServiceConnection(LilithSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        this.sdk.mRemoteService = RemoteServiceStub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.sdk.mRemoteService = null;
    }
}
