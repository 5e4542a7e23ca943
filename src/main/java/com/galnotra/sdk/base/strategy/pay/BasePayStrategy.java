/*
 * Base class for payment methods. A strategy is created reflectively from a class or a class name,
 * and then produces a pay button. Clicks on that button run any external listener and then pay().
 * pay() hands the stored pay info plus the strategy's type to the subclass's doPay. Subclasses
 * report back through notifyPayFinish, which posts the matching PayCallback call to the main
 * thread. Creation failures are printed and give null rather than throwing.
 */
package com.galnotra.sdk.base.strategy.pay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.galnotra.sdk.base.SDKCore;
import com.galnotra.sdk.base.ThrottledClickListener;
import com.galnotra.sdk.base.strategy.BaseStrategy;
import com.galnotra.sdk.exception.SdkException;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public abstract class BasePayStrategy extends BaseStrategy {

    /**
     * Caller-supplied pay info. pay() copies it into a fresh map, so keys added for doPay do not
     * land in this map.
     */
    private Map mPayInfo;

    /**
     * Optional listener run before pay() on each pay-button click.
     */
    View.OnClickListener mEnternalClickListener;

    protected BasePayStrategy(Activity aActivity, int type, PayCallback aListener) {
        super(aActivity, type, aListener);
    }

    /**
     * Needs a declared constructor taking (Activity, int, PayCallback), which may be non-public
     * because it is made accessible. Any reflection failure, or a class whose instance is not a
     * BasePayStrategy, is printed and gives null.
     */
    public static BasePayStrategy createStrategy(Activity activity, int type, Class strategyClass, PayCallback listener) {
        BasePayStrategy payStrategy = null;
        if (strategyClass != null) {
            Class[] constructParamTypes = {Activity.class, int.class, PayCallback.class};
            try {
                Constructor constructor = strategyClass.getDeclaredConstructor(constructParamTypes);
                constructor.setAccessible(true);
                payStrategy = (BasePayStrategy) constructor.newInstance(activity, type, listener);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return payStrategy;
    }

    public static BasePayStrategy createStrategy(Activity activity, int type, String strategyClassName, PayCallback listener) {
        BasePayStrategy payStrategy = null;
        if (!TextUtils.isEmpty(strategyClassName)) {
            try {
                Class clazz = Class.forName(strategyClassName);
                // A class that is not a BasePayStrategy subclass throws, and the catch below
                // prints it, so the method returns null; a class that cannot be found ends the
                // same way.
                if (clazz != null && BasePayStrategy.class.isAssignableFrom(clazz)) {
                   payStrategy = createStrategy(activity, type, clazz, listener);
                } else {
                    throw new SdkException(strategyClassName + " is not a subclass of BasePayStrategy..");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return payStrategy;
    }

    /**
     * Only type 3 can be valid. It needs a non-foreign setup and both the partner-id and seller-id
     * keys in the SDK's essential info; every other type gives false.
     */
    public static boolean isPayValid(int pType) {
        boolean result = false;
        boolean isForeign = SDKCore.getInstance().isForeign();
        Bundle lilithSdkInfo = SDKCore.getInstance().getEssentialInfo();
        switch (pType) {
            case 3:
                result = !isForeign && lilithSdkInfo.containsKey("lilith_sdk_ali_partner_id")
                        && lilithSdkInfo.containsKey("lilith_sdk_ali_seller_id");
                break;
            default:
                break;
        }
        return result;
    }

    public final View createPayButton() {
        View payButton = getPayButton();
        if (payButton != null) {
            payButton.setTag(mType);
            payButton.setOnClickListener(new ThrottledClickListener(new PayButtonClickListener(this)));
        }
        return payButton;
    }

    protected abstract View getPayButton();

    protected abstract void doPay(Map pExtras);

    protected final void notifyPayFinish(boolean pSuccess, int pRet, Map pPayInfo) {
        // Posting to the main looper runs the callback on the UI thread whichever thread doPay
        // finishes on. With no listener, nothing is posted.
        Handler handler = new Handler(Looper.getMainLooper());
        if (pSuccess) {
            if (mListener != null) {
                handler.post(new PaySuccessTask(this, pRet, pPayInfo));
            }
        } else {
            if (mListener != null) {
                handler.post(new PayFailureTask(this, pRet, pPayInfo));
            }
        }
    }

    public final void pay() {
        Map aExtras = new HashMap();
        if (mPayInfo != null) {
            aExtras.putAll(mPayInfo);
        }
        // The type is stored as a string, so type 3 becomes "3". It overrides any pay_plat_type
        // already in the pay info.
        aExtras.put("pay_plat_type", mType + "");
        doPay(aExtras);
    }

    /**
     * The map is kept by reference, so the caller's later changes show up in the next pay().
     */
    public BasePayStrategy setPayInfo(Map payInfo) {
        mPayInfo = payInfo;
        return this;
    }

    public BasePayStrategy setEnternalClickListener(View.OnClickListener pEnternalClickListener) {
        this.mEnternalClickListener = pEnternalClickListener;
        return  this;
    }
}
