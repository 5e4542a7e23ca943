/*
 * Entry point that splits its work by process. init looks up the current process name, initializes
 * SDKCore in the ":lilith_sdk" sub-process, and in the main process registers a broadcast receiver
 * for SDK events and binds the remote service. Observers are added to that receiver's dispatcher,
 * so they work only in the main process after init. Login, pay and binding calls are forwarded to
 * an implementation loaded by reflection according to the manifest's foreign flag. unInit undoes
 * the setup for the current process.
 */
package com.galnotra.sdk.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;

import com.galnotra.sdk.base.broadcast.SDKBroadCastReceiver;
import com.galnotra.sdk.base.service.SDKRemoteService;
import com.galnotra.sdk.base.service.IRemoteService;

import java.lang.ref.WeakReference;

public class LilithSDK implements LilithSDKInterface{


    public static final String SUB_PROCESS_NAME = ":lilith_sdk";

    private static LilithSDK INSTANCE = null;

    /**
     * Held weakly so the SDK does not keep the context alive. Once it is collected, getContext
     * returns null and both process checks become false.
     */
    private WeakReference mContextRef;

    /**
     * Filled by init from the running-process list. If the current pid is not listed, it stays
     * unset and neither create path runs.
     */
    private String mProcessName;

    private SDKBroadCastReceiver mReceiver;

    private LilithSDKInterface mInterface;

    private final static String TAG = "LilithSDK";

    IRemoteService mRemoteService = null;

    /**
     * One connection instance is used for both bindService and unbindService, since the platform
     * pairs the two calls by that instance.
     */
    private final ServiceConnection mConnection = new SDKServiceConnection(this);

    private LilithSDK() {
    }

    private Context getContext() {
        return mContextRef == null ? null : (Context) mContextRef.get();
    }

    public static LilithSDK getInstance() {
        if (INSTANCE == null) {
            synchronized (LilithSDK.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LilithSDK();
                }
            }
        }

        return INSTANCE;
    }

    private boolean isMainProcess() {
        Context context = getContext();
        // Example: with package "pkg" the main process is named "pkg" and the sub-process
        // "pkg:lilith_sdk". The stored name is trimmed before comparing.
        return context != null && !TextUtils.isEmpty(mProcessName) && mProcessName.trim().equals(context.getPackageName());
    }

    private boolean isSubProcess() {
        Context context = getContext();
        return context != null && !TextUtils.isEmpty(mProcessName) && mProcessName.trim().equals(context.getPackageName() + SUB_PROCESS_NAME);
    }

    private void onMainProcessCreate(Context context) {
        //register broadcast receiver to dispatch events to observers
        mReceiver = new SDKBroadCastReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction(SDKBroadCastReceiver.getActionName(context));
        context.registerReceiver(mReceiver, filter);

        //bind service
        Intent intent = new Intent(context, SDKRemoteService.class);
        // BIND_AUTO_CREATE starts the service if needed. mRemoteService is filled in later,
        // asynchronously, by SDKServiceConnection.
        context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    private void onMainProcessDestroy() {
        if(mContextRef != null){
            Context context = (Context) mContextRef.get();
            // mReceiver is set only by the main-process create path and cleared here, so it marks
            // that there is something to unregister and unbind.
            if (context != null && mReceiver != null) {
                //unregister broadcast receiver
                context.unregisterReceiver(mReceiver);

                //unbind service
                context.unbindService(mConnection);
                mReceiver = null;
            }
        }
    }

    private void onSubProcessCreate(Context context) {
        //initialize SDKCore
        SDKCore.getInstance().init(context);
    }

    private void onSubProcessDestroy() {
        SDKCore.getInstance().release();
    }

    public void addSDKObserver(SDKObserver observer) {
        // The receiver exists only after a main-process init, so calls made before init or in the
        // sub-process are dropped silently.
        if (!isSubProcess() && mReceiver != null) {
            //only work in main process
            mReceiver.getDispatcher().addObserver(observer);
        }
    }

    public void addSDKObserver(SDKObserver observer, Handler target) {
        // Same conditions as the single-argument form; the target Handler is passed to the
        // dispatcher together with the observer.
        if (!isSubProcess() && mReceiver != null) {
            //only work in main process
            mReceiver.getDispatcher().addObserverOn(observer, target);
        }
    }

    @Override
    public void bindEmail(Activity activity) {
        // Each forwarding method checks mInterface first, so before init, or after loading the
        // implementation failed, the call does nothing.
        if(mInterface != null){
            mInterface.bindEmail(activity);
        }
    }

    @Override
    public void bindPhoneNO(Activity activity) {
        if(mInterface != null){
            mInterface.bindPhoneNO(activity);
        }
    }

    public synchronized void init(Context context) {
        // Synchronized with unInit so setup and teardown cannot interleave. A null context makes
        // the call do nothing.
        if (context != null) {
            //register context
            mContextRef = new WeakReference<Context>(context);

            //read process name
            int pid = Process.myPid();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Scans the running processes for this pid to learn the process name.
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                if (appProcess != null) {
                    if (appProcess.pid == pid) {
                        mProcessName = appProcess.processName;
                        break;
                    }
                }
            }

            if (isSubProcess()) {
                onSubProcessCreate(context);
            } else if (isMainProcess()) {
                onMainProcessCreate(context);
            }
            String pkgName = context.getPackageName();
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
                Bundle bundle = appInfo.metaData;
                // A missing flag defaults to false, which picks the domestic class. If the app has
                // no meta-data, the bundle is null, the lookup throws, and the catch leaves
                // mInterface unset.
                boolean isForeign = bundle.getBoolean("lilith_sdk_is_foreign", false);
                String clsName = isForeign?"com.galnotra.sdk.abroad.LilithSDKAbroadInterface":"com.galnotra.sdk.domestic.LilithSDKDomesticInterface";
                Class<?> interfaceImpl = Class.forName(clsName);
                // The loaded class must implement LilithSDKInterface and have an accessible
                // no-argument constructor. Otherwise mInterface is not set and the forwarded calls
                // do nothing.
                if(LilithSDKInterface.class.isAssignableFrom(interfaceImpl)){
                    mInterface = (LilithSDKInterface) interfaceImpl.newInstance();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void removeSDKObserver(SDKObserver observer) {
        if (!isSubProcess() && mReceiver != null) {
            //only work in main process
            mReceiver.getDispatcher().removeObserver(observer);
        }
    }

    public LilithSDK setOrientation(int orientation){
        return this;
    }

    @Override
    public void startLogin(Activity activity) {
        if(mInterface != null){
            mInterface.startLogin(activity);
        }
    }

    @Override
    public void startPay(Activity activity, double price, String currencyName,String billNO) {
        if(mInterface != null){
            mInterface.startPay(activity,price,currencyName,billNO);
        }
    }

    /**
     * Because the process name picks the branch, unInit tears down only what init set up in this
     * same process.
     */
    public synchronized void unInit() {
        if (isSubProcess()) {
            onSubProcessDestroy();
        } else if (isMainProcess()) {
            onMainProcessDestroy();
        }
    }
}
