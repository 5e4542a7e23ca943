package com.google.ads.proto;

import com.google.android.gms.internal.ads;
import com.google.android.gms.internal.adt;
import com.google.android.gms.internal.adu;
import com.google.android.gms.internal.adz;
import com.google.android.gms.internal.aea;
import com.google.android.gms.internal.aeb;
import com.google.android.gms.internal.aee;

public final class TimestampPair extends aeb {
    /**
     * This field is volatile so that the unlocked first check in emptyArray only sees the array
     * once it is fully built.
     */
    private static volatile TimestampPair[] EMPTY_ARRAY;
    public Long count;
    public Long timestampMs;

    public TimestampPair() {
        clear();
    }

    /**
     * Returns one shared zero-length array, which can be shared because it has no elements to
     * change. The lock is taken only while the array is still null, and the null check is repeated
     * inside it.
     */
    public static TimestampPair[] emptyArray() {
        if (EMPTY_ARRAY == null) {
            synchronized (adz.a) {
                if (EMPTY_ARRAY == null) {
                    EMPTY_ARRAY = new TimestampPair[0];
                }
            }
        }
        return EMPTY_ARRAY;
    }

    // Reads fields until the end tag (0) or an unknown field that cannot be skipped.
    public TimestampPair parseFrom(ads input) throws aea {
        while (true) {
            int wireTag = input.a();
            switch (wireTag) {
                case 0:
                    break;
                // Tag 8 is field 1 (timestampMs) and tag 16 is field 2 (count), both varints. The
                // field numbers do not follow declaration order.
                case 8:
                    this.timestampMs = input.e();
                    continue;
                case 16:
                    this.count = input.e();
                    continue;
                default:
                    if (!aee.a(input, wireTag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    @Override
    public void a(adt output) throws adu {
        if (this.timestampMs != null) {
            output.b(1, this.timestampMs.longValue());
        }
        if (this.count != null) {
            output.b(2, this.count.longValue());
        }
        super.a(output);
    }

    @Override
    protected int b() {
        int size = super.b();
        if (this.timestampMs != null) {
            size += adt.d(1, this.timestampMs.longValue());
        }
        if (this.count != null) {
            return size + adt.d(2, this.count.longValue());
        }
        return size;
    }

    @Override
    public aeb b(ads input) throws aea {
        return parseFrom(input);
    }

    public TimestampPair clear() {
        this.timestampMs = null;
        this.count = null;
        this.S = -1;
        return this;
    }
}
