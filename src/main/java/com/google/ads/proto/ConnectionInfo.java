/*
 * Holds four optional connection values as a protobuf nano message: a timestamp, a flag and two
 * enum-like integers. parseFrom reads tags 8, 16, 24 and 32, which are fields 1 to 4 as varints.
 * It stores the two integers only when they fall within their accepted ranges, so the range check
 * happens only on reading. writeTo and computeSerializedSize cover the same non-null fields in
 * field-number order, and the constructor runs clear so every field starts absent.
 */
package com.google.ads.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ConnectionInfo extends MessageNano {
    /**
     * Field 4. parseFrom keeps only 1 through 31, so a 0 is never stored from the wire.
     */
    public Integer category;
    /**
     * Field 2. parseFrom keeps only 0 through 3.
     */
    public Integer kind;
    public Long timestamp;
    public Boolean flag;

    public ConnectionInfo() {
        clear();
    }

    /**
     * Returns this for chaining and marks the cached size unknown with -1.
     */
    public ConnectionInfo clear() {
        this.timestamp = null;
        this.kind = null;
        this.flag = null;
        this.category = null;
        this.cachedSize = -1;
        return this;
    }

    // Reads fields until the end tag (0) or an unknown field that cannot be skipped.
    public ConnectionInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int wireTag = input.readTag();
            int value;
            switch (wireTag) {
                case 0:
                    break;
                // Field 1 (1*8+0). A later occurrence overwrites an earlier one.
                case 8:
                    this.timestamp = input.readInt64();
                    continue;
                // Field 2 (2*8+0). The varint is consumed whatever it holds, and a value outside 0
                // to 3, such as 7, is dropped while kind keeps its previous value.
                case 16:
                    value = input.readInt32();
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
                // Field 3 (3*8+0), read as true for any nonzero varint.
                case 24:
                    this.flag = input.readBool();
                    continue;
                // Field 4 (4*8+0). Same pattern with the range 1 to 31, so a 0 or a 32 on the wire
                // is read and discarded.
                case 32:
                    value = input.readInt32();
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
                    // Other tags are skipped by wire type. When parseUnknownField returns false,
                    // the loop stops as it does on tag 0.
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
        if (this.timestamp != null) {
            output.writeInt64(1, this.timestamp.longValue());
        }
        if (this.kind != null) {
            output.writeInt32(2, this.kind.intValue());
        }
        if (this.flag != null) {
            output.writeBool(3, this.flag.booleanValue());
        }
        // Written without a range check, so a value set directly outside 1 to 31 is emitted but
        // would be dropped when parseFrom reads it back.
        if (this.category != null) {
            output.writeInt32(4, this.category.intValue());
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // These presence tests mirror writeTo, so the sum matches what is written.
        if (this.timestamp != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp.longValue());
        }
        if (this.kind != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.kind.intValue());
        }
        if (this.flag != null) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, this.flag.booleanValue());
        }
        if (this.category != null) {
            return size + CodedOutputByteBufferNano.computeInt32Size(4, this.category.intValue());
        }
        return size;
    }

    /**
     * Delegates to parseFrom, merging the input into the current values.
     */
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return parseFrom(input);
    }
}
