/*
 * Lazily creates named background threads and a thread pool for the SDK, and stops them on
 * release. Each getter starts its thread on first request under the instance lock and returns a
 * new Handler on that thread's Looper. Handlers from repeated calls therefore share one thread and
 * run posted work in order. init does nothing, and release stops everything created so far.
 */
package com.galnotra.sdk.base;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 功能描述：主要用来后台线程调度<br>
 */

public class ThreadManager implements Lifecycle {
    /**
     * 后台线程的名称
     */
    private final static Map threadNames = new HashMap();
    static {
        //子线程
        threadNames.put(0,"nova_sdk_sub");
        //文件线程
        threadNames.put(1,"nova_sdk_file");
        //网络请求线程
        threadNames.put(2,"nova_sdk_http");
        //协议线程
        threadNames.put(3, "nova_sdk_proto");
    }

    /**
     * 子线程
     */
    private HandlerThread subThread;

    /**
     * 文件线程
     */
    private HandlerThread fileThread;

    /**
     * 网络请求线程
     */
    private HandlerThread httpThread;

    /**
     * 协议线程
     */
    private HandlerThread protoThread;

    /**
     * 线程池，各种需要同时进行的操作，可以在线程池中进行
     */
    private ThreadPoolExecutor executor;
    
    @Override
    public void init() {
        //all thread initialize lazily.
    }

    @Override
    public void release() {
        // quit discards messages still queued on each thread. Threads never requested stay null
        // and are skipped; quit ones are dropped, so a later request starts a new thread. The
        // executor finishes the tasks it holds, then its threads end.
        if(subThread != null){
            subThread.quit();
            subThread = null;
        }
        if(fileThread != null){
            fileThread.quit();
            fileThread = null;
        }
        if(httpThread != null){
            httpThread.quit();
            httpThread = null;
        }
        if(protoThread != null){
            protoThread.quit();
            protoThread = null;
        }
        if(executor != null){
            executor.shutdown();
            executor = null;
        }
    }
    
    /**
     * 得到子线程Handler
     * @return 子线程Handler
     */
    public Handler getSubHandler(){
        synchronized (this){
            if(subThread == null){
                subThread = new HandlerThread((String)threadNames.get(0));
                subThread.start();
            }
        }
        // getLooper waits until the started thread has prepared its Looper, so the returned
        // Handler can be used at once.
        return new Handler(subThread.getLooper());
    }

    public Handler getProtoHandler(){
        synchronized (this){
            if(protoThread == null){
                protoThread = new HandlerThread((String)threadNames.get(3));
                protoThread.start();
            }
        }

        return new Handler(protoThread.getLooper());
    }

    public Handler getRequestHandler(){
        synchronized (this){
            if(httpThread == null){
                httpThread = new HandlerThread((String)threadNames.get(2));
                httpThread.start();
            }
        }

        return new Handler(httpThread.getLooper());
    }

    public ThreadPoolExecutor getExecutor(){
        synchronized (this){
            if(executor == null) {
                // Up to 2 core threads stay alive and at most 6 run at once. The SynchronousQueue
                // holds no tasks, so a seventh concurrent task runs on the calling thread through
                // CallerRunsPolicy. Threads above the core count end after 60 idle seconds.
                executor = new ThreadPoolExecutor(2, 6, 60, TimeUnit.SECONDS,
                        new SynchronousQueue<Runnable>(), new ThreadPoolExecutor.CallerRunsPolicy());
            }
        }
        return executor;
    }

}
