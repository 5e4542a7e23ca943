/*
 * File helpers that SdkLogger uses to find the oldest entry in a folder, sum folder sizes and
 * check external storage. The class also builds the log folder path under external storage from
 * SDKCore's package name.
 */
package com.galnotra.sdk.util;

import android.os.Environment;

import com.galnotra.sdk.base.SDKCore;

import java.io.File;

public class FileUtils {
	/**
	 * Looks only at direct children, directories included, and keeps the one with the smallest
	 * lastModified. Because the search starts from the current time, a file stamped now or later
	 * is never picked, and null comes back for an empty or missing folder.
	 */
	public static File findOldestFile(File dir) {
		File ret = null;
		if (dir != null && dir.exists() && dir.isDirectory()) {
			long oldestTime = System.currentTimeMillis();
			File[] files = dir.listFiles();
			if (files != null && files.length > 0) {
				for (File file : files) {
					if (file != null && file.exists()) {
						long modified = file.lastModified();
						if (modified < oldestTime) {
							oldestTime = modified;
							ret = file;
						}
					}
				}
			}
		}
		return ret;
	}

	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Recursively sums file lengths; a missing file or an empty folder counts as 0.
	 */
	public static long getSize(File file) {
		long ret = 0;
		if (file != null && file.exists()) {
			if (!file.isDirectory()) {
				ret = file.length();
			} else {
				File[] files = file.listFiles();
				if (files != null && files.length > 0) {
					for (File subFile : files) {
						ret += getSize(subFile);
					}
				}
			}
		}
		return ret;
	}

	public static String getLogRootDir() {
		// Gives <external storage>/Android/data/<package name>/lilith_sdk/.
		return Environment.getExternalStorageDirectory().getPath() + "/Android/data/"
				+ SDKCore.getInstance().getPackageName() + "/lilith_sdk/";
	}

	public static String getLogDir() {
		return getLogRootDir() + "log/";
	}
}
