/*
 * Builds storage tasks by request code for ObjectCache. Request code 0 gives a new PageTask, and
 * every other code gives null.
 */
package com.galnotra.sdk.base.storage;

import com.galnotra.sdk.base.ObjectCache;

public class TaskFactory extends ObjectCache {

    @Override
    protected Object createValue(int reqCode) {
        return createTask(reqCode);
    }

    protected Task createTask(int reqCode) {
        PageTask page = null;
        switch (reqCode) {
            case 0:
                page = new PageTask();
        }
        return page;
    }

}
