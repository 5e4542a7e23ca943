/*
 * Pairs an optional millisecond timestamp with a count as a protobuf nano message, used as the
 * repeated entries of AdEventRecord.events. It reads and writes field 1 (timestampMs) and field 2
 * (count) as int64 varints. It also supplies one shared zero-length array, which
 * AdEventRecord.clear uses as the empty value for its list.
 */
package com.google.ads.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class TimestampPair extends MessageNano {
    /**
     * Created lazily by emptyArray. It is volatile so that a thread that sees it non-null also
     * sees the finished array.
     */
    private static volatile TimestampPair[] EMPTY_ARRAY;
    public Long count;
    public Long timestampMs;

    public TimestampPair() {
        clear();
    }

    public static TimestampPair[] emptyArray() {
        // Double-checked locking. The unsynchronized test avoids the lock once the array exists,
        // and the second test inside the lock stops two threads from each creating one.
        if (EMPTY_ARRAY == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (EMPTY_ARRAY == null) {
                    EMPTY_ARRAY = new TimestampPair[0];
                }
            }
        }
        // A zero-length array has no elements to change, so the same instance is returned to every
        // caller.
        return EMPTY_ARRAY;
    }

    // Reads fields until the end tag (0) or an unknown field that cannot be skipped.
    public TimestampPair parseFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int wireTag = input.readTag();
            switch (wireTag) {
                case 0:
                    break;
                // Field 1 (1*8+0). The count is field 2, tag 16 (2*8+0), even though it is
                // declared first above.
                case 8:
                    this.timestampMs = input.readInt64();
                    continue;
                case 16:
                    this.count = input.readInt64();
                    continue;
                default:
                    // Other tags are skipped by wire type, and a false result ends the parse as
                    // tag 0 does.
                    if (!WireFormatNano.parseUnknownField(input, wireTag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.timestampMs != null) {
            output.writeInt64(1, this.timestampMs.longValue());
        }
        if (this.count != null) {
            output.writeInt64(2, this.count.longValue());
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.timestampMs != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.timestampMs.longValue());
        }
        if (this.count != null) {
            return size + CodedOutputByteBufferNano.computeInt64Size(2, this.count.longValue());
        }
        return size;
    }

    /**
     * Delegates to parseFrom, so present fields overwrite current values.
     */
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return parseFrom(input);
    }

    /**
     * Called by the constructor despite its place at the end of the class. It resets both fields
     * to absent and marks the cached size unknown.
     */
    public TimestampPair clear() {
        this.timestampMs = null;
        this.count = null;
        this.cachedSize = -1;
        return this;
    }
}
