/*
 * Wraps an optional id, text tag and byte payload as a protobuf nano message. Null marks each
 * field absent. writeTo and computeSerializedSize include only non-null fields, and clear resets
 * all three along with the cached size.
 */
package com.google.ads.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;


public final class BlobRecord extends MessageNano {
    /**
     * Field 4. Null means absent, while an empty array is present and is written as a zero-length
     * field.
     */
    public byte[] payload;
    public String tag;
    /**
     * Field 1. No field 2 is declared, so a tag for it falls to the unknown-field branch in
     * parseFrom.
     */
    public Long id;

    public BlobRecord() {
        clear();
    }

    public BlobRecord clear() {
        this.id = null;
        this.tag = null;
        this.payload = null;
        this.cachedSize = -1;
        return this;
    }

    // Reads fields until the end tag (0) or an unknown field that cannot be skipped.
    public BlobRecord parseFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int wireTag = input.readTag();
            switch (wireTag) {
                case 0:
                    break;
                case 8:
                    this.id = input.readInt64();
                    continue;
                // Field 3 as a length-delimited string (3*8+2).
                case 26:
                    this.tag = input.readString();
                    continue;
                // Field 4 as length-delimited bytes (4*8+2). A later occurrence of field 4
                // replaces the earlier payload.
                case 34:
                    this.payload = input.readBytes();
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
        if (this.id != null) {
            output.writeInt64(1, this.id.longValue());
        }
        if (this.tag != null) {
            output.writeString(3, this.tag);
        }
        if (this.payload != null) {
            output.writeBytes(4, this.payload);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // These presence tests mirror writeTo, so the sum matches what is written.
        if (this.id != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.id.longValue());
        }
        if (this.tag != null) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.tag);
        }
        if (this.payload != null) {
            return size + CodedOutputByteBufferNano.computeBytesSize(4, this.payload);
        }
        return size;
    }

    /**
     * Delegates to parseFrom, so fields present in the input overwrite current values and absent
     * ones are kept.
     */
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return parseFrom(input);
    }
}
