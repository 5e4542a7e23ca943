package com.galnotra.sdk.base.strategy.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.galnotra.sdk.base.SDKCore;
import com.galnotra.sdk.base.ThrottledClickListener;
import com.galnotra.sdk.base.protocol.LoginProtoHandler;
import com.galnotra.sdk.base.strategy.BaseStrategy;
import com.galnotra.sdk.exception.SdkException;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * 登录方式的抽象基类。调用时需传入登录结果监听器
 *
 * 负责管理LoginButton，添加了LoginButton点击后启动登录流程。
 *
 */
public abstract class BaseLoginStrategy extends BaseStrategy {

    /**
     * Returns an specific {@link BaseLoginStrategy} for a given type of SDK Login method.
     *
     * @param activity the activity which initiates login flow. MUST NOT be null!
     * @param sdkLoginType The type of SDK Login method.
     * @param listener The result listener.
     * @param clazz The subclass of BaseLoginStrategy which will be the return
     *              instance.
     * @return The {@link BaseLoginStrategy} for the sdkLoginType, or
     *         null if none could be found.
     */
    public static BaseLoginStrategy createStrategy(
            Activity activity,
            int sdkLoginType,
            Class clazz,
            LoginResultListener listener) {
        // The class must declare a constructor taking (Activity, int, LoginResultListener). Any
        // reflection failure is printed and the method returns null.
        BaseLoginStrategy instance = null;
        if (clazz != null) {
            try {
                Constructor cons = clazz
                        .getDeclaredConstructor(
                                Activity.class,
                                int.class,
                                LoginResultListener.class);
                // Allows non-public constructors, such as the protected ones of the strategies
                // here, to be called.
                cons.setAccessible(true);
                instance = (BaseLoginStrategy) cons.newInstance(
                        activity,
                        sdkLoginType,
                        listener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return instance;
    }

    /**
     * Returns an specific {@link BaseLoginStrategy} for a given type of SDK Login method.
     *
     * @param activity the activity which initiates login flow. MUST NOT be null!
     * @param sdkLoginType The type of SDK Login method.
     * @param listener The result listener.
     * @param className The class name of the subclass of BaseLoginStrategy which will
     *                  be the return instance.
     * @return The {@link BaseLoginStrategy} for the sdkLoginType, or
     *         null if none could be found.
     */
   public static BaseLoginStrategy createStrategy(
           Activity activity,
           int sdkLoginType,
           String className,
           LoginResultListener listener) {
       BaseLoginStrategy instance = null;
       // A null or empty name returns null without loading any class.
       if (!TextUtils.isEmpty(className)) {
           try {
               // An unknown name throws here. That, and a class that is not a subclass, are both
               // caught below and give null.
               Class clazz = Class.forName(className);
               if (clazz != null && BaseLoginStrategy.class.isAssignableFrom(clazz)) {
                   instance = createStrategy(activity, sdkLoginType, clazz, listener);
               } else {
                   throw new SdkException(className + " is not a subclass of BaseLoginStrategy..");
               }
           } catch (Exception e) {
               e.printStackTrace();
           }
       }

       return instance;
   }

    /**
     * Checks whether sdkLoginType is available.
     *
     * @param sdkLoginType The type of SDK login.
     * @return true if sdkLoginType is available; false otherwise.
     */
    public static boolean isLoginValid(int sdkLoginType) {
        // Type 0 is always valid. Types 1, 5 and 6 need a build that is not foreign, and types 2
        // and 4 need a foreign build. Some types also need meta-data keys in getEssentialInfo;
        // type 3 and unknown types are invalid.
        boolean isValid = true;
        final SDKCore sdk = SDKCore.getInstance();
        boolean isForeign = sdk.isForeign();
        Bundle metaData = sdk.getEssentialInfo();
        switch (sdkLoginType) {
            case 0:
                // No need to check.
                break;
            case 1:
                // Not available for foreign builds.
                isValid = !isForeign;
                break;
            case 2:
                // This is the meta-data key that FacebookLoginStrategy documents as required.
                isValid = isForeign &&
                        metaData.containsKey("com.facebook.sdk.ApplicationId");
                break;
                case 4:
                    isValid = isForeign &&
                            metaData.containsKey("com.google.android.gms.version");
                    break;
            case 5:
                isValid = !isForeign &&
                        metaData.containsKey("lilith_sdk_wechat_app_id") &&
                        metaData.containsKey("lilith_sdk_wechat_app_secret");
                break;
            case 6:
                isValid = !isForeign &&
                        metaData.containsKey("lilith_sdk_qq_app_id");
                break;
            default:
                // Unknown login type is always invalid.
                isValid = false;
                break;
        }

        return isValid;
    }

    protected Map mLoginInfo;

    protected View.OnClickListener mEnternalClickListener;

    protected BaseLoginStrategy(Activity act, int type, LoginResultListener listener) {
        super(act, type, listener);
    }

    /**
     * 对外接口函数。也可实现成View子类。
     */
    public final View createLoginButton() {
        View button = getLoginButton();
        if (button != null) {
            // Tags the button with its login type as a boxed Integer.
            button.setTag(mType);
            // Clicks are throttled. On each click the external listener runs first, then
            // startLogin.
            button.setOnClickListener(new ThrottledClickListener(new LoginClickListener(this)));
        }
        return button;
    }

    /**
     * 启动登录流程，在调用前可先通过setLoginInfo接口传入登录流程需要的参数。
     *
     * <p>注意：本接口在主线程调用。
     *
     * @see #setLoginInfo(Map)
     */
    public final void startLogin() {
        // Copies into a fresh map, so doPreLogin may add keys without changing the map given to
        // setLoginInfo.
        Map reqInfo = new HashMap();
        if (mLoginInfo != null) {
            reqInfo.putAll(mLoginInfo);
        }
        // Stored as a string, for example type 5 becomes "5". This overrides any "type" key from
        // setLoginInfo.
        reqInfo.put("type", mType + "");

        doPreLogin(reqInfo);
    }

    /**
     * Returns a LoginButton to be set to its parent ViewGroup. <br>
     * This method may be called in UI thread, so its implementation
     * must return quite quickly.
     *
     * @return a LoginButton, or null if none.
     */
    protected abstract View getLoginButton();

    /**
     * 登录流程开始后的预处理操作。方便不同登录方式在获取最终token之前做点事情。
     *
     * @param reqInfo 登录相关的参数map
     */
    protected abstract void doPreLogin(Map reqInfo);

    /**
     * Reports the result of doPreLogin. On success, extraInfo goes to the protocol handler at
     * index 0 even when no listener is set.
     */
    protected final void notifyPreLoginFinish (
            boolean isSuccess,
            int errorCode,
            Map extraInfo) {
        // Listener callbacks always run on the main thread, whatever thread reports the result.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        if (isSuccess) {
            // To main thread
            if (mListener != null) {
                // The listener is only posted here, while the protocol login below runs at once on
                // the calling thread. So the protocol login can start before onLoginSuccess runs.
                mainHandler.post(new LoginSuccessRunnable(this, errorCode, extraInfo));
            }

            // Execute subsequent login process for all kinds of login
            ((LoginProtoHandler) SDKCore.getInstance().getHandler(0))
                    .login(extraInfo);
        } else {
            if (mListener != null) {
                mainHandler.post(new LoginFailureRunnable(this, errorCode, extraInfo));
            }
        }
    }

    /**
     * 设置登录流程的登录参数。<br>
     * 本接口必须在startLogin前调用；多次调用取最后一次传入的参数。<br>
     *
     *
     * @param params 登录流程中的参数。<br>
     *
     * @return 类本身
     */
    public BaseLoginStrategy setLoginInfo(Map params) {
        // Keeps the reference, not a copy. Later changes to the map are seen by the next
        // startLogin.
        mLoginInfo = params;
        return this;
    }

    /**
     * 设置外部对loginButton的点击监听器。LoginButton被点击后会优先执行此回调函数，然后再自动登录流程。<br>
     *
     *
     * @param listener 外部点击监听器
     * @return 类本身
     */
    public BaseLoginStrategy setEnternalClickListener(View.OnClickListener listener) {
        mEnternalClickListener = listener;
        return this;
    }

}
