/*
 * Base for lazily filled caches keyed by an int flag. Subclasses build values in createValue, get
 * creates each value on first request and reuses it afterwards, and release passes release on to
 * cached values that are Lifecycle objects before emptying the map. init must run before get or
 * release, because it creates the map.
 */
package com.galnotra.sdk.base;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 功能描述：缓存对象的基类
 */

public abstract class ObjectCache implements Lifecycle {
    /**
     * 对应的缓存map
     */
    protected Map cache;

    /**
     * 根据 标志位得到对应的对象
     * @param flag 对象的唯一标志位
     * @return 对应的对象
     */
    protected abstract Object createValue(int flag);

    //同步获取Value，如果不存在，则创建
    public final Object get(int flag){
        synchronized (cache){
            if(!cache.containsKey(flag)){
                Object value = createValue(flag);
                // A null value is not stored, so createValue is tried again on the next get for
                // that flag.
                if(value != null){
                    cache.put(flag,value);
                }
            }
        }
        return cache.get(flag);
    }

    @Override
    public void init() {
        cache = new ConcurrentHashMap();
    }

    @Override
    public void release() {
        synchronized (cache){
            Set set = cache.keySet();
            if(set != null){
                Iterator iter = set.iterator();

                while (iter.hasNext()) {
                    Object value = cache.get(iter.next());
                    if (value instanceof Lifecycle) {
                        ((Lifecycle)value).release();
                    }
                }
            }
            cache.clear();
        }
    }
}
