// Stand-in for the Play services nano-protobuf wire helpers, on protobuf-javanano's WireFormatNano.
package com.google.android.gms.internal;

import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class aee {
    /** Skips an unknown field; false when the tag ends the message. */
    public static boolean a(ads input, int tag) throws aea {
        try {
            return WireFormatNano.parseUnknownField(input.in, tag);
        } catch (IOException e) {
            throw new aea(e);
        }
    }

    /** Counts the consecutive entries with this tag, from the one just read. */
    public static int b(ads input, int tag) throws aea {
        try {
            return WireFormatNano.getRepeatedFieldArrayLength(input.in, tag);
        } catch (IOException e) {
            throw new aea(e);
        }
    }
}
