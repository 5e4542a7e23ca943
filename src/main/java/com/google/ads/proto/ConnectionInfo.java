package com.google.ads.proto;

import com.google.android.gms.internal.ads;
import com.google.android.gms.internal.adt;
import com.google.android.gms.internal.adu;
import com.google.android.gms.internal.aea;
import com.google.android.gms.internal.aeb;
import com.google.android.gms.internal.aee;

/**
 * Holds four optional varint fields, with null meaning absent: timestamp (1), kind (2), flag (3)
 * and category (4).
 */
public final class ConnectionInfo extends aeb {
    public Integer category;
    public Integer kind;
    public Long timestamp;
    public Boolean flag;

    public ConnectionInfo() {
        clear();
    }

    public ConnectionInfo clear() {
        this.timestamp = null;
        this.kind = null;
        this.flag = null;
        this.category = null;
        this.S = -1;
        return this;
    }

    // Reads fields until the end tag (0) or an unknown field that cannot be skipped.
    public ConnectionInfo parseFrom(ads input) throws aea {
        while (true) {
            int wireTag = input.a();
            int value;
            switch (wireTag) {
                case 0:
                    break;
                case 8:
                    this.timestamp = input.e();
                    continue;
                case 16:
                    // kind keeps only 0 to 3. Other values are read and dropped, leaving kind
                    // unchanged (null after clear).
                    value = input.f();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            this.kind = value;
                            continue;
                        default:
                            continue;
                    }
                case 24:
                    this.flag = input.g();
                    continue;
                case 32:
                    // category keeps only 1 to 31, so 0 is dropped as well. A dropped value leaves
                    // category unchanged (null after clear).
                    value = input.f();
                    switch (value) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                        case 31:
                            this.category = value;
                            continue;
                        default:
                            continue;
                    }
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
        if (this.timestamp != null) {
            output.b(1, this.timestamp.longValue());
        }
        if (this.kind != null) {
            // kind and category are written as held, with no range check on this side.
            output.a(2, this.kind.intValue());
        }
        if (this.flag != null) {
            output.a(3, this.flag.booleanValue());
        }
        if (this.category != null) {
            output.a(4, this.category.intValue());
        }
        super.a(output);
    }

    @Override
    protected int b() {
        int size = super.b();
        // These presence tests mirror a(adt), so the sum matches what is written.
        if (this.timestamp != null) {
            size += adt.d(1, this.timestamp.longValue());
        }
        if (this.kind != null) {
            size += adt.b(2, this.kind.intValue());
        }
        if (this.flag != null) {
            size += adt.b(3, this.flag.booleanValue());
        }
        if (this.category != null) {
            return size + adt.b(4, this.category.intValue());
        }
        return size;
    }

    @Override
    public aeb b(ads input) throws aea {
        return parseFrom(input);
    }
}
