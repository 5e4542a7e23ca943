// Stand-in for the Play services nano-protobuf message base, on protobuf-javanano's MessageNano:
// encode with MessageNano.toByteArray, decode with MessageNano.mergeFrom.
package com.google.android.gms.internal;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public abstract class aeb extends MessageNano {
    /** The cached serialized size; -1 until it is computed. */
    protected volatile int S = -1;

    /** Writes the fields; the base has none. */
    public void a(adt output) throws adu {
    }

    /** The serialized size of the fields; the base has none. */
    protected int b() {
        return 0;
    }

    /** Reads fields until the end of the message. */
    public abstract aeb b(ads input) throws IOException;

    @Override
    public int getCachedSize() {
        return S < 0 ? getSerializedSize() : S;
    }

    @Override
    public int getSerializedSize() {
        S = b();
        return S;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        a(new adt(output));
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return b(new ads(input));
    }
}
