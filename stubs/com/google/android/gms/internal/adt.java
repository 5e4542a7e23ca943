// Stand-in for the Play services nano-protobuf output wrapper: hands each write and size on to
// protobuf-javanano's CodedOutputByteBufferNano.
package com.google.android.gms.internal;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

public final class adt {
    final CodedOutputByteBufferNano out;

    public adt(CodedOutputByteBufferNano out) {
        this.out = out;
    }

    public void a(int field, String value) throws adu {
        try {
            out.writeString(field, value);
        } catch (IOException e) {
            throw new adu(e);
        }
    }

    public void a(int field, int value) throws adu {
        try {
            out.writeInt32(field, value);
        } catch (IOException e) {
            throw new adu(e);
        }
    }

    public void a(int field, boolean value) throws adu {
        try {
            out.writeBool(field, value);
        } catch (IOException e) {
            throw new adu(e);
        }
    }

    public void a(int field, byte[] value) throws adu {
        try {
            out.writeBytes(field, value);
        } catch (IOException e) {
            throw new adu(e);
        }
    }

    public void a(int field, aeb value) throws adu {
        try {
            out.writeMessage(field, value);
        } catch (IOException e) {
            throw new adu(e);
        }
    }

    public void b(int field, long value) throws adu {
        try {
            out.writeInt64(field, value);
        } catch (IOException e) {
            throw new adu(e);
        }
    }

    public static int b(int field, String value) {
        return CodedOutputByteBufferNano.computeStringSize(field, value);
    }

    public static int b(int field, int value) {
        return CodedOutputByteBufferNano.computeInt32Size(field, value);
    }

    public static int b(int field, boolean value) {
        return CodedOutputByteBufferNano.computeBoolSize(field, value);
    }

    public static int b(int field, byte[] value) {
        return CodedOutputByteBufferNano.computeBytesSize(field, value);
    }

    public static int c(int field, aeb value) {
        return CodedOutputByteBufferNano.computeMessageSize(field, value);
    }

    public static int d(int field, long value) {
        return CodedOutputByteBufferNano.computeInt64Size(field, value);
    }
}
