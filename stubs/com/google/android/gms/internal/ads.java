// Stand-in for the Play services nano-protobuf input wrapper: hands each read on to
// protobuf-javanano's CodedInputByteBufferNano.
package com.google.android.gms.internal;

import com.google.protobuf.nano.CodedInputByteBufferNano;

import java.io.IOException;

public final class ads {
    final CodedInputByteBufferNano in;

    public ads(CodedInputByteBufferNano in) {
        this.in = in;
    }

    /** The next tag, or 0 at the end of the message. */
    public int a() throws aea {
        try {
            return in.readTag();
        } catch (IOException e) {
            throw new aea(e);
        }
    }

    public long e() throws aea {
        try {
            return in.readInt64();
        } catch (IOException e) {
            throw new aea(e);
        }
    }

    public int f() throws aea {
        try {
            return in.readInt32();
        } catch (IOException e) {
            throw new aea(e);
        }
    }

    public boolean g() throws aea {
        try {
            return in.readBool();
        } catch (IOException e) {
            throw new aea(e);
        }
    }

    public String h() throws aea {
        try {
            return in.readString();
        } catch (IOException e) {
            throw new aea(e);
        }
    }

    public byte[] i() throws aea {
        try {
            return in.readBytes();
        } catch (IOException e) {
            throw new aea(e);
        }
    }

    /** Reads an embedded message into the given one. */
    public void a(aeb message) throws aea {
        try {
            in.readMessage(message);
        } catch (IOException e) {
            throw new aea(e);
        }
    }
}
