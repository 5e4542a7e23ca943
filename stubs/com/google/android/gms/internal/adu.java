// Stand-in for the Play services nano-protobuf error: the output buffer ran out of space.
package com.google.android.gms.internal;

import java.io.IOException;

public class adu extends IOException {
    public adu(Throwable cause) {
        super(cause);
    }
}
