package com.google.ads.proto;

import com.google.android.gms.internal.ads;
import com.google.android.gms.internal.adt;
import com.google.android.gms.internal.adu;
import com.google.android.gms.internal.aea;
import com.google.android.gms.internal.aeb;
import com.google.android.gms.internal.aee;

import java.io.UnsupportedEncodingException;

/**
 * Holds one string, field 1. An empty string counts as absent, so it is neither written nor added
 * to the size.
 */
public final class TextMessage extends aeb {
    public String text;

    public TextMessage() {
        clear();
    }

    public TextMessage clear() {
        // The default is the empty string, not null. Both a(adt) and b() call equals on text, so
        // it must stay non-null.
        this.text = "";
        this.S = -1;
        return this;
    }

    // Reads fields until the end tag (0) or an unknown field that cannot be skipped.
    public TextMessage parseFrom(ads input) throws aea, UnsupportedEncodingException {
        while (true) {
            int wireTag = input.a();
            switch (wireTag) {
                case 0:
                    break;
                // Tag 10 is field 1 with wire type 2: (1 << 3) | 2.
                case 10:
                    this.text = input.h();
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
        if (!this.text.equals("")) {
            output.a(1, this.text);
        }
        super.a(output);
    }

    @Override
    protected int b() {
        int size = super.b();
        // This presence test matches the one in a(adt), so the sum covers exactly the fields that
        // are written.
        if (!this.text.equals("")) {
            return size + adt.b(1, this.text);
        }
        return size;
    }

    @Override
    public aeb b(ads input) throws aea, UnsupportedEncodingException {
        return parseFrom(input);
    }
}
