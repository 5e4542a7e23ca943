package com.galnotra.sdk.base;

import android.app.Activity;

/**
 * Public SDK operations. LilithSDK creates the implementation with newInstance, so implementations
 * need an accessible no-argument constructor.
 */
public interface LilithSDKInterface {

    /**
     * 发起支付接口
     *
     * @param activity     您当前界面的Activity
     * @param price        价格
     * @param currencyName 货币名称
     * @param billNO       订单号
     */
    public void startPay(Activity activity, double price, String currencyName, String billNO);

    /**
     * 发起绑定邮箱操作
     * 
     * @param activity 您当前界面的Activity
     */
    public void bindEmail(Activity activity);

    /**
     * 发起绑定手机操作
     *
     * @param activity 当前Activity
     */
    public void bindPhoneNO(Activity activity);

    /**
     * 发起登陆操作
     *
     * @param activity 当前Activity
     */
    public void startLogin(Activity activity);
}
