/*
 * Holds one record of many optional metrics as a protobuf nano message and converts it to and from
 * the protobuf wire format. Each scalar is a boxed field where null means absent. writeTo emits
 * only non-null fields, in field-number order, and computeSerializedSize adds up exactly those
 * fields so the library can size a buffer before writing. parseFrom, and mergeFrom through it,
 * reads tags in a loop and dispatches on each one. It overwrites scalars, fills the nested
 * ConnectionInfo and BlobRecord messages in place and appends TimestampPair entries to events.
 * clear resets every field and the cached size, and the constructor runs it, so a new object
 * writes none of its own fields.
 */
package com.google.ads.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;


/**
 * Field numbers come only from the constants in writeTo, computeSerializedSize and parseFrom, so
 * the order of these declarations has no effect on the wire. A field's number must agree across
 * all three methods, or written data is read back into the wrong field or dropped.
 */
public final class AdEventRecord extends MessageNano {
    public Long batteryLevel;
    public String carrier;
    /**
     * Never null after clear, which sets the shared zero-length array. parseFrom replaces it with
     * a larger array rather than growing it in place, and writeTo skips null elements.
     */
    public TimestampPair[] events;
    /**
     * Nested message under field 38. parseFrom creates it only the first time the field appears,
     * and later occurrences merge into the same instance.
     */
    public ConnectionInfo deviceInfo;
    /**
     * parseFrom stores only the values 0 through 6. Any other value on the wire is read and
     * discarded, so status keeps whatever it held before.
     */
    public Integer status;
    public String userAgent;
    public String clientId;
    public String sessionId;
    public Long startTime;
    public Long endTime;
    public Long durationMs;
    public Long firstLoadTime;
    public Long lastLoadTime;
    public Long requestCount;
    public Long errorCount;
    public Long bytesSent;
    public Long bytesReceived;
    public Long latency;
    public Long width;
    public Long height;
    public Long density;
    public Long orientation;
    public Long memoryUsage;
    public Long diskFree;
    public Long eventTime;
    public Long cpuTime;
    public Long threadCount;
    public String eventName;
    public Long lastModified;
    public Boolean enabled;
    public String locale;
    public String label;
    public Long uptime;
    public Long networkType;
    public Long signalStrength;
    public String appVersion;
    public Long pingCount;
    public Long timeoutCount;
    public Long retryCount;
    public Long viewCount;
    public Long clickCount;
    public Long impressionCount;
    public Long fillCount;
    /**
     * Nested message under field 201, the only field numbered above 43.
     */
    public BlobRecord blobRecord;

    public AdEventRecord() {
        clear();
    }

    /**
     * Returns this so calls can be chained. It is also how a reused object is emptied, because
     * parseFrom on its own merges into existing values instead of resetting them.
     */
    public AdEventRecord clear() {
        this.clientId = null;
        this.sessionId = null;
        this.startTime = null;
        this.endTime = null;
        this.durationMs = null;
        this.firstLoadTime = null;
        this.lastLoadTime = null;
        this.requestCount = null;
        this.errorCount = null;
        this.bytesSent = null;
        this.bytesReceived = null;
        this.latency = null;
        this.userAgent = null;
        this.width = null;
        this.height = null;
        this.density = null;
        this.orientation = null;
        this.memoryUsage = null;
        this.batteryLevel = null;
        this.diskFree = null;
        this.cpuTime = null;
        this.threadCount = null;
        this.carrier = null;
        this.locale = null;
        this.uptime = null;
        this.networkType = null;
        this.signalStrength = null;
        this.appVersion = null;
        this.pingCount = null;
        this.timeoutCount = null;
        this.retryCount = null;
        this.deviceInfo = null;
        this.viewCount = null;
        this.clickCount = null;
        this.impressionCount = null;
        this.fillCount = null;
        // Set to the shared empty array rather than null, so events.length can be read after clear
        // without a null check.
        this.events = TimestampPair.emptyArray();
        this.eventTime = null;
        this.eventName = null;
        this.status = null;
        this.enabled = null;
        this.label = null;
        this.lastModified = null;
        this.blobRecord = null;
        // -1 marks the serialized size as not yet computed, so the library recomputes it instead
        // of reusing a size cached for the old contents.
        this.cachedSize = -1;
        return this;
    }

    // Reads fields until the end tag (0) or an unknown field that cannot be skipped.
    public AdEventRecord parseFrom(CodedInputByteBufferNano input) throws IOException {
        // Each pass reads one tag and handles one field. Every handled case continues the loop,
        // and only the end tag or a failed skip reaches the return below.
        while (true) {
            // A tag is the field number shifted left three bits plus a wire type, 0 for varints
            // and 2 for length-delimited data. For example, 10 is field 1 as a string (1*8+2) and
            // 24 is field 3 as a varint (3*8+0).
            int wireTag = input.readTag();
            int value;
            switch (wireTag) {
                // Tag 0 means the input ran out or the current nested message ended. break leaves
                // only the switch and falls through to the return.
                case 0:
                    break;
                // Field 1 (1*8+2). If a scalar field appears twice, the later value simply
                // overwrites the earlier one.
                case 10:
                    this.clientId = input.readString();
                    continue;
                case 18:
                    this.sessionId = input.readString();
                    continue;
                case 24:
                    this.startTime = input.readInt64();
                    continue;
                case 32:
                    this.endTime = input.readInt64();
                    continue;
                case 40:
                    this.durationMs = input.readInt64();
                    continue;
                case 48:
                    this.firstLoadTime = input.readInt64();
                    continue;
                case 56:
                    this.lastLoadTime = input.readInt64();
                    continue;
                case 64:
                    this.requestCount = input.readInt64();
                    continue;
                case 72:
                    this.errorCount = input.readInt64();
                    continue;
                case 80:
                    this.bytesSent = input.readInt64();
                    continue;
                case 88:
                    this.bytesReceived = input.readInt64();
                    continue;
                case 96:
                    this.latency = input.readInt64();
                    continue;
                // Field 13 (13*8+2) is a string between runs of int64 varints, which is why its
                // tag ends in wire type 2.
                case 106:
                    this.userAgent = input.readString();
                    continue;
                case 112:
                    this.width = input.readInt64();
                    continue;
                case 120:
                    this.height = input.readInt64();
                    continue;
                // From field 16 on, tags are 128 or more and take two bytes as varints. 128 is
                // field 16 as a varint (16*8+0).
                case 128:
                    this.density = input.readInt64();
                    continue;
                case 136:
                    this.orientation = input.readInt64();
                    continue;
                case 144:
                    this.memoryUsage = input.readInt64();
                    continue;
                case 152:
                    this.batteryLevel = input.readInt64();
                    continue;
                case 160:
                    this.diskFree = input.readInt64();
                    continue;
                case 168:
                    this.eventTime = input.readInt64();
                    continue;
                case 176:
                    this.cpuTime = input.readInt64();
                    continue;
                case 184:
                    this.threadCount = input.readInt64();
                    continue;
                case 194:
                    this.eventName = input.readString();
                    continue;
                case 200:
                    this.lastModified = input.readInt64();
                    continue;
                // Field 26 (26*8+0). The varint is always consumed, so an out-of-range value such
                // as 9 still leaves the input at the next tag, but status is left unchanged.
                case 208:
                    value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            this.status = value;
                            continue;
                        default:
                            continue;
                    }
                case 218:
                    this.carrier = input.readString();
                    continue;
                // Field 28 (28*8+0). Booleans are varints too, and readBool returns true for any
                // nonzero value.
                case 224:
                    this.enabled = input.readBool();
                    continue;
                case 234:
                    this.locale = input.readString();
                    continue;
                case 242:
                    this.label = input.readString();
                    continue;
                case 248:
                    this.uptime = input.readInt64();
                    continue;
                case 256:
                    this.networkType = input.readInt64();
                    continue;
                case 264:
                    this.signalStrength = input.readInt64();
                    continue;
                case 274:
                    this.appVersion = input.readString();
                    continue;
                case 280:
                    this.pingCount = input.readInt64();
                    continue;
                case 288:
                    this.timeoutCount = input.readInt64();
                    continue;
                case 296:
                    this.retryCount = input.readInt64();
                    continue;
                case 306:
                    // Field 38 (38*8+2). Reusing an existing instance means a second occurrence of
                    // this field merges into the first rather than replacing it.
                    if (this.deviceInfo == null) {
                        this.deviceInfo = new ConnectionInfo();
                    }
                    // readMessage reads the length prefix and limits the input to that many bytes
                    // while the nested message parses itself.
                    input.readMessage(this.deviceInfo);
                    continue;
                case 312:
                    this.viewCount = input.readInt64();
                    continue;
                case 320:
                    this.clickCount = input.readInt64();
                    continue;
                case 328:
                    this.impressionCount = input.readInt64();
                    continue;
                case 336:
                    this.fillCount = input.readInt64();
                    continue;
                // Field 43 (43*8+2), a repeated message field.
                case 346:
                    // Appends all consecutive repeated entries to the existing array.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 346);
                    // value now holds the number of entries already present, and below it is
                    // reused as the index of the next slot to fill.
                    value = this.events == null ? 0 : this.events.length;
                    // Example: with 2 existing entries and 3 consecutive tag-346 entries ahead,
                    // count is 3 and the new array has 5 slots. Slots 0 and 1 are copied, the loop
                    // fills 2 and 3, and the read after the loop fills 4.
                    TimestampPair[] entries = new TimestampPair[(count + value)];
                    if (value != 0) {
                        System.arraycopy(this.events, 0, entries, 0, value);
                    }
                    // input.readTag() is called after every entry but the last. The last entry is
                    // read after the loop without that call, because the outer loop calls
                    // input.readTag() next.
                    while (value < entries.length - 1) {
                        entries[value] = new TimestampPair();
                        input.readMessage(entries[value]);
                        // Consumes the next entry's tag, which the count guarantees is 346 again.
                        input.readTag();
                        value++;
                    }
                    entries[value] = new TimestampPair();
                    input.readMessage(entries[value]);
                    // Assigned only after every entry has been read, so if readMessage throws,
                    // events still holds the old array.
                    this.events = entries;
                    continue;
                // Field 201 (201*8+2). As with deviceInfo, later occurrences merge into the same
                // instance.
                case 1610:
                    if (this.blobRecord == null) {
                        this.blobRecord = new BlobRecord();
                    }
                    input.readMessage(this.blobRecord);
                    continue;
                default:
                    // Any other tag is skipped according to its wire type. When parseUnknownField
                    // returns false, the parse ends here just as it does for tag 0.
                    if (!WireFormatNano.parseUnknownField(input, wireTag)) {
                        break;
                    }
                    continue;
            }
            // Reached only through a break. The returned object is this instance, filled in place.
            return this;
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Index for the events loop near the end of the method.
        int i = 0;
        // Fields are written in ascending field-number order, each only when non-null. Presence is
        // tested by null alone, so a zero or an empty string is still written.
        if (this.clientId != null) {
            output.writeString(1, this.clientId);
        }
        if (this.sessionId != null) {
            output.writeString(2, this.sessionId);
        }
        if (this.startTime != null) {
            output.writeInt64(3, this.startTime.longValue());
        }
        if (this.endTime != null) {
            output.writeInt64(4, this.endTime.longValue());
        }
        if (this.durationMs != null) {
            output.writeInt64(5, this.durationMs.longValue());
        }
        if (this.firstLoadTime != null) {
            output.writeInt64(6, this.firstLoadTime.longValue());
        }
        if (this.lastLoadTime != null) {
            output.writeInt64(7, this.lastLoadTime.longValue());
        }
        if (this.requestCount != null) {
            output.writeInt64(8, this.requestCount.longValue());
        }
        if (this.errorCount != null) {
            output.writeInt64(9, this.errorCount.longValue());
        }
        if (this.bytesSent != null) {
            output.writeInt64(10, this.bytesSent.longValue());
        }
        if (this.bytesReceived != null) {
            output.writeInt64(11, this.bytesReceived.longValue());
        }
        if (this.latency != null) {
            output.writeInt64(12, this.latency.longValue());
        }
        if (this.userAgent != null) {
            output.writeString(13, this.userAgent);
        }
        if (this.width != null) {
            output.writeInt64(14, this.width.longValue());
        }
        if (this.height != null) {
            output.writeInt64(15, this.height.longValue());
        }
        if (this.density != null) {
            output.writeInt64(16, this.density.longValue());
        }
        if (this.orientation != null) {
            output.writeInt64(17, this.orientation.longValue());
        }
        if (this.memoryUsage != null) {
            output.writeInt64(18, this.memoryUsage.longValue());
        }
        if (this.batteryLevel != null) {
            output.writeInt64(19, this.batteryLevel.longValue());
        }
        if (this.diskFree != null) {
            output.writeInt64(20, this.diskFree.longValue());
        }
        if (this.eventTime != null) {
            output.writeInt64(21, this.eventTime.longValue());
        }
        if (this.cpuTime != null) {
            output.writeInt64(22, this.cpuTime.longValue());
        }
        if (this.threadCount != null) {
            output.writeInt64(23, this.threadCount.longValue());
        }
        if (this.eventName != null) {
            output.writeString(24, this.eventName);
        }
        if (this.lastModified != null) {
            output.writeInt64(25, this.lastModified.longValue());
        }
        // Written as given, without the 0 to 6 filter that parseFrom applies, so a value set
        // directly outside that range is emitted but dropped when read back.
        if (this.status != null) {
            output.writeInt32(26, this.status.intValue());
        }
        if (this.carrier != null) {
            output.writeString(27, this.carrier);
        }
        if (this.enabled != null) {
            output.writeBool(28, this.enabled.booleanValue());
        }
        if (this.locale != null) {
            output.writeString(29, this.locale);
        }
        if (this.label != null) {
            output.writeString(30, this.label);
        }
        if (this.uptime != null) {
            output.writeInt64(31, this.uptime.longValue());
        }
        if (this.networkType != null) {
            output.writeInt64(32, this.networkType.longValue());
        }
        if (this.signalStrength != null) {
            output.writeInt64(33, this.signalStrength.longValue());
        }
        if (this.appVersion != null) {
            output.writeString(34, this.appVersion);
        }
        if (this.pingCount != null) {
            output.writeInt64(35, this.pingCount.longValue());
        }
        if (this.timeoutCount != null) {
            output.writeInt64(36, this.timeoutCount.longValue());
        }
        if (this.retryCount != null) {
            output.writeInt64(37, this.retryCount.longValue());
        }
        if (this.deviceInfo != null) {
            output.writeMessage(38, this.deviceInfo);
        }
        if (this.viewCount != null) {
            output.writeInt64(39, this.viewCount.longValue());
        }
        if (this.clickCount != null) {
            output.writeInt64(40, this.clickCount.longValue());
        }
        if (this.impressionCount != null) {
            output.writeInt64(41, this.impressionCount.longValue());
        }
        if (this.fillCount != null) {
            output.writeInt64(42, this.fillCount.longValue());
        }
        // Each non-null element becomes its own field-43 entry with its own length prefix, the
        // layout that parseFrom's repeated case reads back. Null elements are left out, so the
        // number of entries read back can be smaller than events.length.
        if (this.events != null && this.events.length > 0) {
            while (i < this.events.length) {
                TimestampPair timestampPair = this.events[i];
                if (timestampPair != null) {
                    output.writeMessage(43, timestampPair);
                }
                i++;
            }
        }
        if (this.blobRecord != null) {
            output.writeMessage(201, this.blobRecord);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Index for the events loop, as in writeTo.
        int i = 0;
        // Each presence test below mirrors the one in writeTo for the same field. Changing one
        // without the other makes this sum disagree with the bytes written.
        int size = super.computeSerializedSize();
        if (this.clientId != null) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.clientId);
        }
        if (this.sessionId != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.sessionId);
        }
        if (this.startTime != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, this.startTime.longValue());
        }
        if (this.endTime != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, this.endTime.longValue());
        }
        if (this.durationMs != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(5, this.durationMs.longValue());
        }
        if (this.firstLoadTime != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(6, this.firstLoadTime.longValue());
        }
        if (this.lastLoadTime != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(7, this.lastLoadTime.longValue());
        }
        if (this.requestCount != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(8, this.requestCount.longValue());
        }
        if (this.errorCount != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(9, this.errorCount.longValue());
        }
        if (this.bytesSent != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(10, this.bytesSent.longValue());
        }
        if (this.bytesReceived != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(11, this.bytesReceived.longValue());
        }
        if (this.latency != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(12, this.latency.longValue());
        }
        if (this.userAgent != null) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.userAgent);
        }
        if (this.width != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(14, this.width.longValue());
        }
        if (this.height != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(15, this.height.longValue());
        }
        if (this.density != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(16, this.density.longValue());
        }
        if (this.orientation != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(17, this.orientation.longValue());
        }
        if (this.memoryUsage != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(18, this.memoryUsage.longValue());
        }
        if (this.batteryLevel != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(19, this.batteryLevel.longValue());
        }
        if (this.diskFree != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(20, this.diskFree.longValue());
        }
        if (this.eventTime != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(21, this.eventTime.longValue());
        }
        if (this.cpuTime != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(22, this.cpuTime.longValue());
        }
        if (this.threadCount != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(23, this.threadCount.longValue());
        }
        if (this.eventName != null) {
            size += CodedOutputByteBufferNano.computeStringSize(24, this.eventName);
        }
        if (this.lastModified != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(25, this.lastModified.longValue());
        }
        // Sized with the same int32 encoding writeTo uses. A negative status counts as a ten-byte
        // varint, matching how writeInt32 writes it.
        if (this.status != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(26, this.status.intValue());
        }
        if (this.carrier != null) {
            size += CodedOutputByteBufferNano.computeStringSize(27, this.carrier);
        }
        if (this.enabled != null) {
            size += CodedOutputByteBufferNano.computeBoolSize(28, this.enabled.booleanValue());
        }
        if (this.locale != null) {
            size += CodedOutputByteBufferNano.computeStringSize(29, this.locale);
        }
        if (this.label != null) {
            size += CodedOutputByteBufferNano.computeStringSize(30, this.label);
        }
        if (this.uptime != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(31, this.uptime.longValue());
        }
        if (this.networkType != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(32, this.networkType.longValue());
        }
        if (this.signalStrength != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(33, this.signalStrength.longValue());
        }
        if (this.appVersion != null) {
            size += CodedOutputByteBufferNano.computeStringSize(34, this.appVersion);
        }
        if (this.pingCount != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(35, this.pingCount.longValue());
        }
        if (this.timeoutCount != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(36, this.timeoutCount.longValue());
        }
        if (this.retryCount != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(37, this.retryCount.longValue());
        }
        // computeMessageSize adds the tag, the length prefix and the nested message's own
        // serialized size.
        if (this.deviceInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(38, this.deviceInfo);
        }
        if (this.viewCount != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(39, this.viewCount.longValue());
        }
        if (this.clickCount != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(40, this.clickCount.longValue());
        }
        if (this.impressionCount != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(41,
                    this.impressionCount.longValue());
        }
        if (this.fillCount != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(42, this.fillCount.longValue());
        }
        // Null elements are skipped here just as in writeTo, so the two agree.
        if (this.events != null && this.events.length > 0) {
            while (i < this.events.length) {
                TimestampPair timestampPair = this.events[i];
                if (timestampPair != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(43, timestampPair);
                }
                i++;
            }
        }
        if (this.blobRecord != null) {
            // The last field returns directly, which gives the same result as adding to size and
            // falling through.
            return size + CodedOutputByteBufferNano.computeMessageSize(201, this.blobRecord);
        }
        return size;
    }

    /**
     * Delegates to parseFrom. Present scalars overwrite current values, nested messages merge and
     * events grows, so call clear first to parse a reused object from scratch.
     */
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return parseFrom(input);
    }
}
