// Stand-in for the Play services nano-protobuf error: the input is not a valid message.
package com.google.android.gms.internal;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.io.IOException;

public class aea extends InvalidProtocolBufferNanoException {
    public aea(IOException cause) {
        super(cause.getMessage());
        initCause(cause);
    }
}
