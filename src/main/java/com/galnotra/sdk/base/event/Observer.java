/*
 * Receives notifications from an Observable and turns them into onEvent calls. Observable calls
 * post, which either dispatches at once when no handler is set or queues an ObserverRunnable on
 * the handler. dispatch then unpacks the data array into an event code and arguments. The handler
 * starts on the main looper until setHandlerMode or setHandler changes it.
 */
package com.galnotra.sdk.base.event;

import android.os.Handler;
import android.os.Looper;

import com.galnotra.sdk.base.SDKCore;

public abstract class Observer {

    private Handler handler = new Handler(Looper.getMainLooper());



    /**
     * Data must be an Object[] whose first element is an Integer event code; anything else is
     * dropped and onEvent is not called. For example, {7, "a", 3} gives onEvent(7, {"a", 3}), and
     * {7} gives an empty argument array.
     */
    final void dispatch(Observable observable, Object data) {
        if (observable instanceof Observable && data instanceof Object[]) {
            Object[] eventData = (Object[]) data;
            if (eventData.length > 0 && eventData[0] instanceof Integer) {
                int eventCode = ((Integer)eventData[0]).intValue();
                Object[] eventArgs = new Object[eventData.length-1];
                for(int i=1; i<eventData.length; i++) {
                   eventArgs[i-1] = eventData[i];
                }
                onEvent(eventCode, eventArgs);
            }
        }
    }



    // 0: main looper, 1: no handler (synchronous), 2: caller's looper, 3: SDK handler
    public void setHandlerMode(int atHandlerMode) {
        switch (atHandlerMode) {
            case 0:
                handler = new Handler(Looper.getMainLooper());
                break;
            case 1:
                handler = null;
                break;
            case 2:
                // Binds to the looper of the thread calling this, which for
                // Observable.addObserverAt is the thread that adds the observer.
                handler = new Handler(Looper.myLooper());
                break;
            case 3:
                handler = SDKCore.getInstance().getThreadManager().getSubHandler();
                break;
            // An unknown mode leaves the current handler as it was.
            default:
                break;
        }
    }

   protected abstract void onEvent(int eventCode, Object[]  eventArgs);


    public void setHandler(Handler h) {
        handler = h;
    }


    /**
     * Runs the callback on the notifying thread when there is no handler; otherwise the callback
     * runs later on the handler's thread.
     */
    public final void post(Observable observable, Object data) {
        if(handler == null) {
            dispatch(observable, data);
        } else {
            handler.post(new ObserverRunnable(this, observable, data));
        }
    }


}
