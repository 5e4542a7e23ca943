/*
 * Reads device identifiers from Android system services: the telephony device id, the secure
 * Android ID and the Wi-Fi MAC address. Each method returns null when the context is null.
 */
package com.galnotra.sdk.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public final class DeviceIds {
	public static final String getImei(Context context) {
		if (context == null) {
			return null;
		}

		final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm == null ? null : tm.getDeviceId();
	}

	public static final String getAndroidId(Context context) {
		return context == null ? null
				: Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static final String getMacAddress(Context context) {
		if (context == null) {
			return null;
		}

		// Null comes back when the Wi-Fi service or its connection info is unavailable.
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (wifi != null) {
			WifiInfo info = wifi.getConnectionInfo();
			return info == null ? null : info.getMacAddress();
		}

		return null;
	}
}
