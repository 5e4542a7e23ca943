package com.google.ads.proto;

import com.google.android.gms.internal.ads;
import com.google.android.gms.internal.adt;
import com.google.android.gms.internal.adu;
import com.google.android.gms.internal.aea;
import com.google.android.gms.internal.aeb;
import com.google.android.gms.internal.aee;

import java.io.UnsupportedEncodingException;

/**
 * Holds optional id (field 1), tag (field 3) and payload (field 4), with null meaning absent.
 * Field 2 is neither read nor written, so a field 2 on input takes the default path.
 */
public final class BlobRecord extends aeb {
    public byte[] payload;
    public String tag;
    public Long id;

    public BlobRecord() {
        clear();
    }

    public BlobRecord clear() {
        this.id = null;
        this.tag = null;
        this.payload = null;
        this.S = -1;
        return this;
    }

    // Reads fields until the end tag (0) or an unknown field that cannot be skipped.
    public BlobRecord parseFrom(ads input) throws aea, UnsupportedEncodingException {
        while (true) {
            int wireTag = input.a();
            switch (wireTag) {
                case 0:
                    break;
                case 8:
                    this.id = input.e();
                    continue;
                // Tag 26 is field 3 and tag 34 is field 4, both wire type 2: (3 << 3) | 2 and (4
                // << 3) | 2.
                case 26:
                    this.tag = input.h();
                    continue;
                case 34:
                    // A later field 4 replaces the earlier payload; repeated payloads are not
                    // joined.
                    this.payload = input.i();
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
        if (this.id != null) {
            output.b(1, this.id.longValue());
        }
        if (this.tag != null) {
            output.a(3, this.tag);
        }
        if (this.payload != null) {
            output.a(4, this.payload);
        }
        super.a(output);
    }

    @Override
    protected int b() {
        int size = super.b();
        // These presence tests mirror a(adt), so the sum matches what is written.
        if (this.id != null) {
            size += adt.d(1, this.id.longValue());
        }
        if (this.tag != null) {
            size += adt.b(3, this.tag);
        }
        if (this.payload != null) {
            return size + adt.b(4, this.payload);
        }
        return size;
    }

    @Override
    public aeb b(ads input) throws aea, UnsupportedEncodingException {
        return parseFrom(input);
    }
}
