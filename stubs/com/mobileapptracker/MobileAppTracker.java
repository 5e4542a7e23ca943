// Stand-in for MobileAppTracker (an ad-attribution service, not rebuilt): logs each session and
// event it measures, with the ids it was given, under the tag "MobileAppTracker".
package com.mobileapptracker;

import android.content.Context;
import android.util.Log;

public class MobileAppTracker {
    private static final String TAG = "MobileAppTracker";

    private final String adId;
    private final String conversionKey;
    private boolean debugMode;
    private String androidId;
    private String deviceId;
    private String macAddress;

    private MobileAppTracker(String adId, String conversionKey) {
        this.adId = adId;
        this.conversionKey = conversionKey;
    }

    public static MobileAppTracker init(Context context, String adId, String conversionKey) {
        return new MobileAppTracker(adId, conversionKey);
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    /**
     * Here a session only becomes a log line, while the library's measureSession sends the session
     * to the tracking service's servers.
     */
    public void measureSession() {
        Log.i(TAG, "session" + ids());
    }

    public void measureEvent(String event) {
        Log.i(TAG, "event " + event + ids());
    }

    private String ids() {
        return " advertiser=" + adId + " key=" + conversionKey + " android_id=" + androidId
                + " device_id=" + deviceId + " mac=" + macAddress + " debug=" + debugMode;
    }
}
