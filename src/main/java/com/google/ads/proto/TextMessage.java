package com.google.ads.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;


/**
 * Holds one string, field 1. An empty string counts as absent, so it is neither written nor added
 * to the size.
 */
public final class TextMessage extends MessageNano {
    public String text;

    public TextMessage() {
        clear();
    }

    public TextMessage clear() {
        // The default is the empty string, not null. Both writeTo and computeSerializedSize call
        // equals on text, so it must stay non-null.
        this.text = "";
        this.cachedSize = -1;
        return this;
    }

    // Reads fields until the end tag (0) or an unknown field that cannot be skipped.
    public TextMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int wireTag = input.readTag();
            switch (wireTag) {
                case 0:
                    break;
                // Tag 10 is field 1 with wire type 2: (1 << 3) | 2.
                case 10:
                    this.text = input.readString();
                    continue;
                default:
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
        if (!this.text.equals("")) {
            output.writeString(1, this.text);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // This presence test matches the one in writeTo, so the sum covers exactly the fields that
        // are written.
        if (!this.text.equals("")) {
            return size + CodedOutputByteBufferNano.computeStringSize(1, this.text);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return parseFrom(input);
    }
}
