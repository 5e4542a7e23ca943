package com.google.ads.proto;

import com.google.android.gms.internal.ads;
import com.google.android.gms.internal.adt;
import com.google.android.gms.internal.adu;
import com.google.android.gms.internal.aea;
import com.google.android.gms.internal.aeb;
import com.google.android.gms.internal.aee;

import java.io.UnsupportedEncodingException;

/**
 * Holds optional fields 1 to 43 plus field 201. Every scalar is boxed and null means absent. A
 * zero or false value is therefore still written, unlike TextMessage, where "" is skipped.
 */
public final class AdEventRecord extends aeb {
    public Long batteryLevel;
    public String carrier;
    public TimestampPair[] events;
    public ConnectionInfo deviceInfo;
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
    public BlobRecord blobRecord;

    public AdEventRecord() {
        clear();
    }

    /**
     * Every field is reset to null except events, which gets the shared zero-length array. After
     * clear, events is never null.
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
        this.events = TimestampPair.emptyArray();
        this.eventTime = null;
        this.eventName = null;
        this.status = null;
        this.enabled = null;
        this.label = null;
        this.lastModified = null;
        this.blobRecord = null;
        this.S = -1;
        return this;
    }

    // Reads fields until the end tag (0) or an unknown field that cannot be skipped.
    public AdEventRecord parseFrom(ads input) throws aea, UnsupportedEncodingException {
        // Each case tag is (field number << 3) | wire type, where 0 is a varint and 2 is a string,
        // message or byte run. For example, 24 is field 3 as a varint and 106 is field 13 as a
        // string.
        while (true) {
            int wireTag = input.a();
            int value;
            switch (wireTag) {
                case 0:
                    break;
                case 10:
                    this.clientId = input.h();
                    continue;
                case 18:
                    this.sessionId = input.h();
                    continue;
                case 24:
                    this.startTime = input.e();
                    continue;
                case 32:
                    this.endTime = input.e();
                    continue;
                case 40:
                    this.durationMs = input.e();
                    continue;
                case 48:
                    this.firstLoadTime = input.e();
                    continue;
                case 56:
                    this.lastLoadTime = input.e();
                    continue;
                // Tag 208 is field 26 as a varint: (26 << 3) | 0.
                case 64:
                    this.requestCount = input.e();
                    continue;
                case 72:
                    this.errorCount = input.e();
                    continue;
                case 80:
                    this.bytesSent = input.e();
                    continue;
                case 88:
                    this.bytesReceived = input.e();
                    continue;
                case 96:
                    this.latency = input.e();
                    continue;
                case 106:
                    this.userAgent = input.h();
                    continue;
                case 112:
                    this.width = input.e();
                    continue;
                case 120:
                    this.height = input.e();
                    continue;
                case 128:
                    this.density = input.e();
                    continue;
                case 136:
                    this.orientation = input.e();
                    continue;
                case 144:
                    this.memoryUsage = input.e();
                    continue;
                case 152:
                    this.batteryLevel = input.e();
                    continue;
                case 160:
                    this.diskFree = input.e();
                    continue;
                case 168:
                    this.eventTime = input.e();
                    continue;
                case 176:
                    this.cpuTime = input.e();
                    continue;
                case 184:
                    this.threadCount = input.e();
                    continue;
                case 194:
                    this.eventName = input.h();
                    continue;
                case 200:
                    this.lastModified = input.e();
                    continue;
                case 208:
                    // Only 0 to 6 are stored in status. Any other value is read and dropped, which
                    // leaves status as it was (null after clear).
                    value = input.f();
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
                    this.carrier = input.h();
                    continue;
                case 224:
                    this.enabled = input.g();
                    continue;
                case 234:
                    this.locale = input.h();
                    continue;
                case 242:
                    this.label = input.h();
                    continue;
                case 248:
                    this.uptime = input.e();
                    continue;
                case 256:
                    this.networkType = input.e();
                    continue;
                case 264:
                    this.signalStrength = input.e();
                    continue;
                case 274:
                    this.appVersion = input.h();
                    continue;
                case 280:
                    this.pingCount = input.e();
                    continue;
                case 288:
                    this.timeoutCount = input.e();
                    continue;
                case 296:
                    this.retryCount = input.e();
                    continue;
                case 306:
                    // An existing instance is reused, so a second field 38 is read into the same
                    // object instead of replacing it.
                    if (this.deviceInfo == null) {
                        this.deviceInfo = new ConnectionInfo();
                    }
                    input.a(this.deviceInfo);
                    continue;
                case 312:
                    this.viewCount = input.e();
                    continue;
                case 320:
                    this.clickCount = input.e();
                    continue;
                case 328:
                    this.impressionCount = input.e();
                    continue;
                case 336:
                    this.fillCount = input.e();
                    continue;
                // Tag 346 is field 43 with wire type 2: (43 << 3) | 2.
                case 346:
                    // Appends all consecutive repeated entries to the existing array.
                    int count = aee.b(input, 346);
                    // value starts as the old length and then serves as the write index. For
                    // example, 2 existing entries and count 3 give a 5-slot array: slots 0 and 1
                    // are copied, 2 and 3 are filled in the loop, and 4 is filled after it.
                    value = this.events == null ? 0 : this.events.length;
                    TimestampPair[] entries = new TimestampPair[(count + value)];
                    if (value != 0) {
                        System.arraycopy(this.events, 0, entries, 0, value);
                    }
                    // input.a() is called after every entry but the last. The last entry is read
                    // after the loop without that call, because the outer loop calls input.a()
                    // next.
                    while (value < entries.length - 1) {
                        entries[value] = new TimestampPair();
                        input.a(entries[value]);
                        input.a();
                        value++;
                    }
                    // count must be at least 1, since this slot is written whether or not the loop
                    // ran.
                    entries[value] = new TimestampPair();
                    input.a(entries[value]);
                    this.events = entries;
                    continue;
                // Tag 1610 is field 201 with wire type 2: (201 << 3) | 2. As with field 38, an
                // existing blobRecord is reused and read into.
                case 1610:
                    if (this.blobRecord == null) {
                        this.blobRecord = new BlobRecord();
                    }
                    input.a(this.blobRecord);
                    continue;
                default:
                    if (!aee.a(input, wireTag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    @Override
    public void a(adt output) throws adu {
        // i is used only as the index for the events loop below.
        int i = 0;
        // Fields go out in ascending field-number order, 1 to 43, then 201.
        if (this.clientId != null) {
            output.a(1, this.clientId);
        }
        if (this.sessionId != null) {
            output.a(2, this.sessionId);
        }
        if (this.startTime != null) {
            output.b(3, this.startTime.longValue());
        }
        if (this.endTime != null) {
            output.b(4, this.endTime.longValue());
        }
        if (this.durationMs != null) {
            output.b(5, this.durationMs.longValue());
        }
        if (this.firstLoadTime != null) {
            output.b(6, this.firstLoadTime.longValue());
        }
        if (this.lastLoadTime != null) {
            output.b(7, this.lastLoadTime.longValue());
        }
        if (this.requestCount != null) {
            output.b(8, this.requestCount.longValue());
        }
        if (this.errorCount != null) {
            output.b(9, this.errorCount.longValue());
        }
        if (this.bytesSent != null) {
            output.b(10, this.bytesSent.longValue());
        }
        if (this.bytesReceived != null) {
            output.b(11, this.bytesReceived.longValue());
        }
        if (this.latency != null) {
            output.b(12, this.latency.longValue());
        }
        if (this.userAgent != null) {
            output.a(13, this.userAgent);
        }
        if (this.width != null) {
            output.b(14, this.width.longValue());
        }
        if (this.height != null) {
            output.b(15, this.height.longValue());
        }
        if (this.density != null) {
            output.b(16, this.density.longValue());
        }
        if (this.orientation != null) {
            output.b(17, this.orientation.longValue());
        }
        if (this.memoryUsage != null) {
            output.b(18, this.memoryUsage.longValue());
        }
        if (this.batteryLevel != null) {
            output.b(19, this.batteryLevel.longValue());
        }
        if (this.diskFree != null) {
            output.b(20, this.diskFree.longValue());
        }
        if (this.eventTime != null) {
            output.b(21, this.eventTime.longValue());
        }
        if (this.cpuTime != null) {
            output.b(22, this.cpuTime.longValue());
        }
        if (this.threadCount != null) {
            output.b(23, this.threadCount.longValue());
        }
        if (this.eventName != null) {
            output.a(24, this.eventName);
        }
        if (this.lastModified != null) {
            output.b(25, this.lastModified.longValue());
        }
        if (this.status != null) {
            // status is written as held, with no check here that it lies in 0 to 6.
            output.a(26, this.status.intValue());
        }
        if (this.carrier != null) {
            output.a(27, this.carrier);
        }
        if (this.enabled != null) {
            output.a(28, this.enabled.booleanValue());
        }
        if (this.locale != null) {
            output.a(29, this.locale);
        }
        if (this.label != null) {
            output.a(30, this.label);
        }
        if (this.uptime != null) {
            output.b(31, this.uptime.longValue());
        }
        if (this.networkType != null) {
            output.b(32, this.networkType.longValue());
        }
        if (this.signalStrength != null) {
            output.b(33, this.signalStrength.longValue());
        }
        if (this.appVersion != null) {
            output.a(34, this.appVersion);
        }
        if (this.pingCount != null) {
            output.b(35, this.pingCount.longValue());
        }
        if (this.timeoutCount != null) {
            output.b(36, this.timeoutCount.longValue());
        }
        if (this.retryCount != null) {
            output.b(37, this.retryCount.longValue());
        }
        if (this.deviceInfo != null) {
            output.a(38, this.deviceInfo);
        }
        if (this.viewCount != null) {
            output.b(39, this.viewCount.longValue());
        }
        if (this.clickCount != null) {
            output.b(40, this.clickCount.longValue());
        }
        if (this.impressionCount != null) {
            output.b(41, this.impressionCount.longValue());
        }
        if (this.fillCount != null) {
            output.b(42, this.fillCount.longValue());
        }
        // A null or empty events array writes nothing. Null elements are skipped, so they do not
        // survive a write and read back. Each element goes out as its own field 43 entry.
        if (this.events != null && this.events.length > 0) {
            while (i < this.events.length) {
                TimestampPair timestampPair = this.events[i];
                if (timestampPair != null) {
                    output.a(43, timestampPair);
                }
                i++;
            }
        }
        if (this.blobRecord != null) {
            output.a(201, this.blobRecord);
        }
        super.a(output);
    }

    @Override
    protected int b() {
        int i = 0;
        // Each presence test below mirrors the one in a(adt) for the same field. Changing one
        // without the other makes this sum disagree with the bytes written.
        int size = super.b();
        if (this.clientId != null) {
            size += adt.b(1, this.clientId);
        }
        if (this.sessionId != null) {
            size += adt.b(2, this.sessionId);
        }
        if (this.startTime != null) {
            size += adt.d(3, this.startTime.longValue());
        }
        if (this.endTime != null) {
            size += adt.d(4, this.endTime.longValue());
        }
        if (this.durationMs != null) {
            size += adt.d(5, this.durationMs.longValue());
        }
        if (this.firstLoadTime != null) {
            size += adt.d(6, this.firstLoadTime.longValue());
        }
        if (this.lastLoadTime != null) {
            size += adt.d(7, this.lastLoadTime.longValue());
        }
        if (this.requestCount != null) {
            size += adt.d(8, this.requestCount.longValue());
        }
        if (this.errorCount != null) {
            size += adt.d(9, this.errorCount.longValue());
        }
        if (this.bytesSent != null) {
            size += adt.d(10, this.bytesSent.longValue());
        }
        if (this.bytesReceived != null) {
            size += adt.d(11, this.bytesReceived.longValue());
        }
        if (this.latency != null) {
            size += adt.d(12, this.latency.longValue());
        }
        if (this.userAgent != null) {
            size += adt.b(13, this.userAgent);
        }
        if (this.width != null) {
            size += adt.d(14, this.width.longValue());
        }
        if (this.height != null) {
            size += adt.d(15, this.height.longValue());
        }
        if (this.density != null) {
            size += adt.d(16, this.density.longValue());
        }
        if (this.orientation != null) {
            size += adt.d(17, this.orientation.longValue());
        }
        if (this.memoryUsage != null) {
            size += adt.d(18, this.memoryUsage.longValue());
        }
        if (this.batteryLevel != null) {
            size += adt.d(19, this.batteryLevel.longValue());
        }
        if (this.diskFree != null) {
            size += adt.d(20, this.diskFree.longValue());
        }
        if (this.eventTime != null) {
            size += adt.d(21, this.eventTime.longValue());
        }
        if (this.cpuTime != null) {
            size += adt.d(22, this.cpuTime.longValue());
        }
        if (this.threadCount != null) {
            size += adt.d(23, this.threadCount.longValue());
        }
        if (this.eventName != null) {
            size += adt.b(24, this.eventName);
        }
        if (this.lastModified != null) {
            size += adt.d(25, this.lastModified.longValue());
        }
        if (this.status != null) {
            size += adt.b(26, this.status.intValue());
        }
        if (this.carrier != null) {
            size += adt.b(27, this.carrier);
        }
        if (this.enabled != null) {
            size += adt.b(28, this.enabled.booleanValue());
        }
        if (this.locale != null) {
            size += adt.b(29, this.locale);
        }
        if (this.label != null) {
            size += adt.b(30, this.label);
        }
        if (this.uptime != null) {
            size += adt.d(31, this.uptime.longValue());
        }
        if (this.networkType != null) {
            size += adt.d(32, this.networkType.longValue());
        }
        if (this.signalStrength != null) {
            size += adt.d(33, this.signalStrength.longValue());
        }
        if (this.appVersion != null) {
            size += adt.b(34, this.appVersion);
        }
        if (this.pingCount != null) {
            size += adt.d(35, this.pingCount.longValue());
        }
        if (this.timeoutCount != null) {
            size += adt.d(36, this.timeoutCount.longValue());
        }
        if (this.retryCount != null) {
            size += adt.d(37, this.retryCount.longValue());
        }
        if (this.deviceInfo != null) {
            size += adt.c(38, this.deviceInfo);
        }
        if (this.viewCount != null) {
            size += adt.d(39, this.viewCount.longValue());
        }
        if (this.clickCount != null) {
            size += adt.d(40, this.clickCount.longValue());
        }
        if (this.impressionCount != null) {
            size += adt.d(41, this.impressionCount.longValue());
        }
        if (this.fillCount != null) {
            size += adt.d(42, this.fillCount.longValue());
        }
        // Null elements are skipped here just as in a(adt), so the two agree.
        if (this.events != null && this.events.length > 0) {
            while (i < this.events.length) {
                TimestampPair timestampPair = this.events[i];
                if (timestampPair != null) {
                    size += adt.c(43, timestampPair);
                }
                i++;
            }
        }
        if (this.blobRecord != null) {
            return size + adt.c(201, this.blobRecord);
        }
        return size;
    }

    @Override
    public aeb b(ads input) throws aea, UnsupportedEncodingException {
        return parseFrom(input);
    }
}
