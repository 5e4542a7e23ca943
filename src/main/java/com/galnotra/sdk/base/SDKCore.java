/*
 * Process-wide core holding the SDK's shared services: thread scheduling, the HTTPS engine, the
 * protocol, task and database caches, the report manager and an event dispatcher. init reads the
 * app's manifest meta-data into essentialInfo and initializes each service once, moving state from
 * 0 to 1. release moves state to 2 and releases the services. The getters for services, context
 * and essential info throw SdkException while state is 0. dispatchEvent hands events to the
 * dispatcher's observers, such as LifeCycleObserver.
 */
package com.galnotra.sdk.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import com.galnotra.sdk.base.account.DbHelperManager;
import com.galnotra.sdk.base.event.Observable;
import com.galnotra.sdk.base.event.Observer;
import com.galnotra.sdk.base.http.HttpsEngine;
import com.galnotra.sdk.base.protocol.BaseProtoHandler;
import com.galnotra.sdk.base.protocol.ProtoHandlerFactory;
import com.galnotra.sdk.base.report.ReporterManager;
import com.galnotra.sdk.base.storage.Task;
import com.galnotra.sdk.base.storage.TaskFactory;
import com.galnotra.sdk.exception.SdkException;
import com.galnotra.sdk.util.SdkLogger;

import java.lang.ref.WeakReference;

/**
 * 内核单例模式<br>
 * <p>
 * 该类用来实现基本模块：事件分发、网络调用、线程调度
 */

public class SDKCore {
    private static SDKCore instance = null;

    /**
     * 保存当前的Context，便于随时使用
     */
    private WeakReference contextRef;

    /**
     * SDK的全局状态：0 未创建，1 已创建，2 已释放
     */
    private volatile int state = 0;

    /**
     * 是否海外版标志位
     */
    private boolean foreign = false;

    /**
     * Set only from the meta-data key lilith_sdk_is_debug and stays false when that key is absent.
     */
    private boolean debuggable = false;

    /**
     * 保存SDK中必备的基本信息
     * <p>
     * lilith_sdk_orientation: SDK弹窗的朝向 <p>
     * app_id: 应用的appId <p>
     */
    private final Bundle essentialInfo = new Bundle();

    /**
     * https网络请求引擎
     */
    private HttpsEngine httpsEngine = new HttpsEngine();

    /**
     * 事件分发器，主要用于一些全局性/广播性
     */
    private Observable eventDispatcher = new Observable();

    /**
     * 线程调度器
     */
    private ThreadManager threadManager = new ThreadManager();

    /**
     * Proto的缓存，需要管理生命周期
     */
    private ProtoHandlerFactory handlerCache = new ProtoHandlerFactory();

    /**
     * 缓存管理器
     * <p>
     * 需要管理生命周期
     */
    private TaskFactory managerCache = new TaskFactory();

    /**
     * 数据库等缓存
     */
    private DbHelperManager dbCache = new DbHelperManager();

    /**
     * 日志上报管理器
     */
    private ReporterManager reporterCenter = new ReporterManager();

    private SDKCore() {

    }
    
    /**
     * Lazily creates the single instance. Its services are constructed then but stay uninitialized
     * until init.
     */
    public static SDKCore getInstance() {
        if (instance == null) {
            synchronized (SDKCore.class) {
                if (instance == null) {
                    instance = new SDKCore();
                }
            }
        }

        return instance;
    }

    /**
     * Copies the package name and selected manifest meta-data into essentialInfo. The app id is
     * required: without it, or when missing meta-data leads to a null lookup, SdkException is
     * thrown and escapes init. An unknown package name is only printed.
     */
    private void loadMetaData(Context context) {
        if(context == null){
            return;
        }
        try {
            String packageName = context.getPackageName();
            essentialInfo.putString("app_bundle_id",packageName);
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            try {
                // Defaults to unspecified, which BaseActivity then requests, when the key is absent.
                essentialInfo.putInt("lilith_sdk_orientation",
                        bundle.getInt("lilith_sdk_orientation", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED));
                // Checking keySet first means an absent key leaves the field's earlier value
                // instead of resetting it.
                if(bundle.keySet().contains("lilith_sdk_is_debug")){
                    debuggable = bundle.getBoolean("lilith_sdk_is_debug",false);
                }
                if(bundle.keySet().contains("lilith_sdk_is_foreign")){
                    foreign = bundle.getBoolean("lilith_sdk_is_foreign",false);
                }
                if(bundle.keySet().contains("lilith_sdk_app_id")){
                    essentialInfo.putString("app_id",bundle.getString("lilith_sdk_app_id"));
                }else{
                    throw new SdkException("Please specify app id for nova sdk in your AndroidManifest.xml...");
                }

                // The foreign flag read just above chooses which set of third-party keys is
                // copied. A pair is copied only when both of its keys are present.
                if(!foreign){
                    if(bundle.keySet().contains("lilith_sdk_wechat_app_id") && bundle.keySet().contains("lilith_sdk_wechat_app_secret")){
                        essentialInfo.putString("lilith_sdk_wechat_app_id",bundle.getString("lilith_sdk_wechat_app_id"));
                        essentialInfo.putString("lilith_sdk_wechat_app_secret",bundle.getString("lilith_sdk_wechat_app_secret"));
                    }
                    if(bundle.keySet().contains("lilith_sdk_qq_app_id")){
                        // Only the part of the value from index 7 onward is stored.
                        essentialInfo.putString("lilith_sdk_qq_app_id",bundle.getString("lilith_sdk_qq_app_id").substring(7));
                    }
                    if(bundle.keySet().contains("lilith_sdk_ali_partner_id") && bundle.keySet().contains("lilith_sdk_ali_seller_id")){
                        essentialInfo.putString("lilith_sdk_ali_partner_id",bundle.getString("lilith_sdk_ali_partner_id"));
                        essentialInfo.putString("lilith_sdk_ali_seller_id",bundle.getString("lilith_sdk_ali_seller_id"));
                    }
                }else{
                    if(bundle.keySet().contains("com.facebook.sdk.ApplicationId")){
                        essentialInfo.putString("com.facebook.sdk.ApplicationId",bundle.getString("com.facebook.sdk.ApplicationId"));
                    }
                    if(bundle.keySet().contains("com.google.android.gms.version")){
                        essentialInfo.putInt("com.google.android.gms.version",bundle.getInt("com.google.android.gms.version"));
                    }
                    if(bundle.keySet().contains("lilith_sdk_mat_ad_id") && bundle.keySet().contains("lilith_sdk_mat_conversation_key")){
                        essentialInfo.putString("lilith_sdk_mat_ad_id",bundle.getString("lilith_sdk_mat_ad_id"));
                        essentialInfo.putString("lilith_sdk_mat_conversation_key",bundle.getString("lilith_sdk_mat_conversation_key"));
                    }
                }
            } catch (NullPointerException e) {
                throw new SdkException("Please specify app id for nova sdk in your AndroidManifest.xml...",e);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从缓存中得到proto
     *
     * @param code 协议号
     * @return 对应的proto
     */
    public BaseProtoHandler getHandler(int code) {
        if(state == 0){
            throw new SdkException("Can not find Handler before create!");
        }
        return (BaseProtoHandler) handlerCache.get(code);
    }

    /**
     * 组装好后，直接调用notify
     */
    public void dispatchEvent(final int event, final Object... arguments) {

        // Example: dispatchEvent(100, "Main", 2, args) builds [100, "Main", 2, args]. The event
        // always goes first, and a null arguments array gives just [event].
        int size = arguments != null ? arguments.length : 0;
        Object[] objects = new Object[size + 1];
        objects[0] = event;
        for (int i = 0; i < size; ++i) {
            objects[i + 1] = arguments[i];
        }
        eventDispatcher.notifyObservers(objects);
    }

    public void init(Context context) {
        if(context != null){
            // Setup runs only while state is 0, so repeated init calls keep the first context and
            // services. startAll still runs on every call with a non-null context.
            if(state == 0){
                contextRef = new WeakReference(context);
                loadMetaData(context);

                // Services start only after loadMetaData has filled essentialInfo. If loadMetaData
                // throws, none of them run and state stays 0.
                threadManager.init();
                httpsEngine.init();
                handlerCache.init();
                managerCache.init();
                dbCache.init();
                reporterCenter.init();

                state = 1;
            }
            reporterCenter.startAll();
        }
    }

    /**
     * Goes through getContext, so it throws before init and silently drops the intent once the
     * context has been collected.
     */
    public void sendBroadcast(Intent intent){
        Context context = getContext();
        if(context != null){
            context.sendBroadcast(intent);
        }
    }

    public void unregisterObserver(Observer observer){
        if(observer != null){
            eventDispatcher.removeObserver(observer);
        }
    }


    /**
     * @param observer 需要在序列中的观察者
     * @param index 需要在的位置
     */
    public void registerObserverAt(Observer observer, int index){
        if(observer != null) {
            eventDispatcher.addObserverAt(observer,index);
        }
    }

    public Task getManager(int code) {
        if(state == 0){
            throw new SdkException("Can not find Manager before create!");
        }
        return (Task) managerCache.get(code);
    }

    /**
     * Neither this nor isForeign checks state, so both return false before init.
     */
    public boolean isDebuggable(){
        return debuggable;
    }

    public SQLiteOpenHelper getDBHelper(int code) {
        if(state == 0){
            throw new SdkException("Can not find DBHelper before create!");
        }
        return (SQLiteOpenHelper) dbCache.get(code);
    }

    public boolean isForeign(){
        return foreign;
    }

    /**
     * May still return null after init when the weakly held context was collected. getPackageName
     * then returns null too.
     */
    public Context getContext() {
        if(state == 0){
            throw new SdkException("Can not find Context before create!");
        }
        return contextRef == null ? null : (Context) contextRef.get();
    }

    public String getPackageName(){
        Context context = getContext();
        return context == null?null:context.getPackageName();
    }

    public HttpsEngine getHttpsEngine() {
        if(state == 0){
            throw new SdkException("Can not find HttpsEngine before create!");
        }
        return httpsEngine;
    }

    public ThreadManager getThreadManager() {
        if(state == 0){
            throw new SdkException("Can not find ThreadManager before create!");
        }
        return threadManager;
    }

    public ReporterManager getReporterCenter() {
        if(state == 0){
            throw new SdkException("Can not find ReporterCenter before create!");
        }
        return reporterCenter;
    }

    public Bundle getEssentialInfo() {
        if(state == 0){
            throw new SdkException("Can not find EssentialInfo before create!");
        }
        return essentialInfo;
    }

    public void release() {
        // State becomes 2 before anything is released, so a later init will not rebuild the
        // services. Observers are cleared before the threads and caches go down, and the logger is
        // flushed last.
        state = 2;

        httpsEngine.release();

        eventDispatcher.clearObservers();

        threadManager.release();

        handlerCache.release();
        managerCache.release();
        dbCache.release();

        reporterCenter.release();

        SdkLogger.flush();
    }
}
