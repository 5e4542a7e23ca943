package com.galnotra.sdk.base.service;

import android.os.IInterface;

/**
 * 远程服务代理接口。
 * 
 * 
 */
public interface IRemoteService extends IInterface {
	
}
