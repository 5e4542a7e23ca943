// Stand-in for the Play services nano-protobuf internals: the lock for lazily built defaults.
package com.google.android.gms.internal;

import com.google.protobuf.nano.InternalNano;

public final class adz {
    public static final Object a = InternalNano.LAZY_INIT_LOCK;
}
