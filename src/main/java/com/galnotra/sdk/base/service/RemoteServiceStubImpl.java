/*
 * Concrete stub that keeps a reference to the service which created it.
 */
package com.galnotra.sdk.base.service;

/**
 * SDK自带的IRemoteService接口的实现类
 * 
 * 
 */
class RemoteServiceStubImpl extends RemoteServiceStub {

	final SDKRemoteService mService;

	RemoteServiceStubImpl(SDKRemoteService service) {
		mService = service;
	}
	
}
