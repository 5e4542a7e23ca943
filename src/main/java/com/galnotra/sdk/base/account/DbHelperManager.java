/*
 * Builds SQLiteOpenHelper instances by database id and keeps them in the cache map inherited from
 * ObjectCache. versions maps each id to its schema version, and id 0 yields an AccountDbHelper
 * over the file lilith_sdk_db at version 1. release closes every cached helper and then empties
 * the cache.
 */
package com.galnotra.sdk.base.account;

import android.database.sqlite.SQLiteOpenHelper;

import com.galnotra.sdk.base.ObjectCache;
import com.galnotra.sdk.base.SDKCore;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DbHelperManager extends ObjectCache{
    private static final Map versions = new HashMap();

    static {
        versions.put(0, 1);
    }

    protected Object createValue(int id) {
        return buildHelper(id);
    }

    public void release() {

        Set s = cache.keySet();
        if(s != null) {
            Iterator iter = s.iterator();
            while(iter.hasNext()) {
                int key = (Integer) iter.next();
                SQLiteOpenHelper helper = (SQLiteOpenHelper) cache.get(key);
                if(helper != null) {
                    helper.close();
                }
            }
        }
        cache.clear();
    }

    protected SQLiteOpenHelper buildHelper (int dbId) {
        SQLiteOpenHelper helper = null;

        // dbId must have an entry in versions, because unboxing a missing entry throws
        // NullPointerException before the switch is reached.
        int version = (Integer) versions.get(dbId);

        switch(dbId) {
        case 0:
            helper = new AccountDbHelper(SDKCore.getInstance().getContext(),
                    "lilith_sdk_db", null, version);
            break;
        }

        return helper;
    }
}
