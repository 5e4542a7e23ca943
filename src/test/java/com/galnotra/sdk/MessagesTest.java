/*
 * Checks the nano protobuf ad-event messages by encoding them with MessageNano and decoding the
 * bytes back. Fields are boxed, so null means absent while a set default such as 0 or false still
 * travels. Decoding drops out-of-range enum values, skips unknown field numbers, and appends
 * repeated entries when merging into an existing message.
 */
package com.galnotra.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.ads.proto.AdEventRecord;
import com.google.ads.proto.BlobRecord;
import com.google.ads.proto.ConnectionInfo;
import com.google.ads.proto.TextMessage;
import com.google.ads.proto.TimestampPair;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import org.junit.Test;

/** The ad-event messages in protobuf wire form. */
public class MessagesTest {

    /**
     * One repeated events entry; both fields are set so each can be checked after decoding.
     */
    private static TimestampPair pair(long timestampMs, long count) {
        TimestampPair pair = new TimestampPair();
        pair.timestampMs = timestampMs;
        pair.count = count;
        return pair;
    }

    private static AdEventRecord withEvents(TimestampPair... events) {
        AdEventRecord record = new AdEventRecord();
        record.events = events;
        return record;
    }

    @Test
    public void recordRoundTripsWithNestedAndRepeatedFields() throws Exception {
        AdEventRecord record = withEvents(pair(1000L, 2L), pair(3000L, 4L));
        record.clientId = "client";
        // Zero, false and a negative number are set on purpose: each must come back as that value,
        // not as null.
        record.startTime = 0L;
        record.status = 6;
        record.enabled = false;
        record.fillCount = -5L;
        record.deviceInfo = new ConnectionInfo();
        record.deviceInfo.timestamp = 77L;
        record.deviceInfo.kind = 3;
        record.deviceInfo.flag = true;
        record.deviceInfo.category = 31;
        record.blobRecord = new BlobRecord();
        record.blobRecord.id = 9L;
        record.blobRecord.tag = "tag";
        record.blobRecord.payload = new byte[] {1, 2, 3};

        byte[] bytes = MessageNano.toByteArray(record);
        // getSerializedSize must agree with the actual encoding, nested and repeated fields
        // included.
        assertEquals(bytes.length, record.getSerializedSize());
        AdEventRecord read = MessageNano.mergeFrom(new AdEventRecord(), bytes);

        assertEquals("client", read.clientId);
        assertEquals(Long.valueOf(0), read.startTime);
        assertEquals(Integer.valueOf(6), read.status);
        assertEquals(Boolean.FALSE, read.enabled);
        assertEquals(Long.valueOf(-5), read.fillCount);
        // sessionId was never set, so it is absent on the wire and stays null.
        assertNull(read.sessionId);
        assertEquals(Long.valueOf(77), read.deviceInfo.timestamp);
        assertEquals(Integer.valueOf(3), read.deviceInfo.kind);
        assertEquals(Boolean.TRUE, read.deviceInfo.flag);
        assertEquals(Integer.valueOf(31), read.deviceInfo.category);
        assertEquals(2, read.events.length);
        assertEquals(Long.valueOf(3000), read.events[1].timestampMs);
        assertEquals(Long.valueOf(4), read.events[1].count);
        assertEquals("tag", read.blobRecord.tag);
        assertArrayEquals(new byte[] {1, 2, 3}, read.blobRecord.payload);

        TextMessage text = new TextMessage();
        text.text = "hello";
        assertEquals("hello", MessageNano.mergeFrom(new TextMessage(), MessageNano.toByteArray(text)).text);
        // A message with no field set encodes to zero bytes.
        assertEquals(0, MessageNano.toByteArray(new TextMessage()).length);
    }

    @Test
    public void outOfRangeEnumValuesAreDropped() throws Exception {
        AdEventRecord record = new AdEventRecord();
        // Status 6 survives the round trip above but 7 does not; likewise kind 3 but not 4, and
        // category 31 but not 0.
        record.status = 7;
        record.deviceInfo = new ConnectionInfo();
        record.deviceInfo.kind = 4;
        record.deviceInfo.category = 0;
        record.deviceInfo.flag = true;

        AdEventRecord read = MessageNano.mergeFrom(new AdEventRecord(), MessageNano.toByteArray(record));
        assertNull(read.status);
        assertNull(read.deviceInfo.kind);
        assertNull(read.deviceInfo.category);
        // A boolean in the same nested message is kept while its neighbours are dropped.
        assertEquals(Boolean.TRUE, read.deviceInfo.flag);
    }

    @Test
    public void unknownFieldsAreSkipped() throws Exception {
        byte[] bytes = new byte[64];
        CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(bytes);
        // Hand-written stream: an int64 at field 2, a string at unknown field 99, then the string
        // at field 3.
        out.writeInt64(2, 5L);
        out.writeString(99, "unknown");
        out.writeString(3, "kept");
        // bytes.length minus spaceLeft is the count actually written, so the unused tail of the
        // 64-byte buffer is not parsed.
        BlobRecord read = MessageNano.mergeFrom(new BlobRecord(), bytes, 0, bytes.length - out.spaceLeft());
        assertEquals("kept", read.tag);
        // Field 2 as written here does not set id, and field 99 is skipped without stopping the
        // read, so field 3 still fills tag.
        assertNull(read.id);
    }

    @Test
    public void repeatedEntriesAreAppendedToEarlierOnes() throws Exception {
        AdEventRecord read = MessageNano.mergeFrom(new AdEventRecord(),
                MessageNano.toByteArray(withEvents(pair(1L, 1L), pair(2L, 2L))));
        // Merging a second encoding into the decoded record adds its one entry after the first
        // two, giving three in order.
        MessageNano.mergeFrom(read, MessageNano.toByteArray(withEvents(pair(3L, 3L))));
        assertEquals(3, read.events.length);
        assertEquals(Long.valueOf(1), read.events[0].timestampMs);
        assertEquals(Long.valueOf(3), read.events[2].timestampMs);
    }
}
