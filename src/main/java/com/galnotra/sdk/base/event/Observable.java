/*
 * Keeps a list of observers and passes each notification to all of them. How an observer is added
 * fixes how it gets its callbacks: through a handler mode or through a handler given by the
 * caller. notifyObservers copies the list while holding the lock, then calls each observer's post
 * outside it. All reads and writes of the list synchronize on this instance.
 */
package com.galnotra.sdk.base.event;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Observable {

    /**
     * Guarded by this. Every add first checks contains, so the same observer is never held twice.
     */
    List observers = new ArrayList();

    public synchronized void clearObservers() {
        observers.clear();
    }

    public void addObserver(Observer observer) {
        // Uses mode 0, so callbacks default to the main looper.
        addObserverAt(observer, 0);
    }

    /**
     * The handler mode is set only when the observer is first added; adding it again changes
     * nothing. The mode belongs to the observer, so it applies to every subject it watches.
     */
    public void addObserverAt(Observer observer, int atHandlerMode) {
        if (observer == null) {
            throw new NullPointerException("observer == null");
        }
        synchronized (this) {
            if (!observers.contains(observer)) {
                observer.setHandlerMode(atHandlerMode);
                observers.add(observer);
            }
        }
    }

    /**
     * A null handler makes delivery synchronous, because Observer.post dispatches directly when
     * its handler is null.
     */
    public void addObserverOn(Observer observer, Handler handler) {
        if (observer == null) {
            throw new NullPointerException("observer == null");
        }
        synchronized (this) {
            if (!observers.contains(observer)) {
                observer.setHandler(handler);
                observers.add(observer);
            }
        }
    }

    public void notifyObservers(Object data) {
        List snapshot;
        synchronized (this) {
            snapshot = new ArrayList();
            // Copying before the loop lets callbacks add or remove observers without disturbing
            // this iteration, and no callback runs while the lock is held.
            snapshot.addAll(observers);
        }
        if (snapshot != null) {
            for (Iterator iter = snapshot.iterator(); iter.hasNext(); ) {
                Observer observer = (Observer) iter.next();
                observer.post(this, data);
            }
        }
    }

    /**
     * Removing an observer that is not registered does nothing.
     */
    public synchronized void removeObserver(Observer observer) {
        observers.remove(observer);
    }

}
