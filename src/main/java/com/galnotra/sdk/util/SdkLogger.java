/*
 * Logs to Android logcat and keeps a batched copy in hourly files on external storage. log writes
 * to logcat on the caller's thread, then posts a LogEntryTask to the sub thread, where enqueue
 * formats the line and adds it to pendingLines. At 100 pending lines, or on an explicit flush, a
 * copy of the lines goes as a LogFlushTask to the file thread. There writeToFile appends the lines
 * and trims the log folder.
 */
package com.galnotra.sdk.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public final class SdkLogger {
	/**
	 * Maps a level number to its letter; a level outside 0 to 5 prints as null.
	 */
	private static final Map levelNames = new ConcurrentHashMap();
	/**
	 * SimpleDateFormat is not thread-safe; timeFormat is used in enqueue and fileDateFormat in
	 * writeToFile, and each of these runs on its own handler thread.
	 */
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");
	private static final SimpleDateFormat fileDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH");
	private static final List pendingLines = Collections.synchronizedList(new ArrayList());
	private static final HandlerThread subThread = new HandlerThread("LOG_SUB_THREAD");
	private static final HandlerThread fileThread = new HandlerThread("LOG_FILE_THREAD");
	private static Handler subHandler, fileHandler;

	static {
		synchronized (SdkLogger.class) {
			timeFormat.setTimeZone(TimeZone.getDefault());
			fileDateFormat.setTimeZone(TimeZone.getDefault());
			levelNames.put(0, "V");
			levelNames.put(1, "D");
			levelNames.put(2, "I");
			levelNames.put(3, "W");
			levelNames.put(4, "E");
			levelNames.put(5, "WTF");

			// The threads must start before getLooper, which waits until each thread's looper is
			// ready.
			subThread.start();
			fileThread.start();
			subHandler = new Handler(subThread.getLooper());
			fileHandler = new Handler(fileThread.getLooper());
		}
	}

	public static final int logDebug(String tag, String msg) {
		return log(tag, msg, 1);
	}

	public static void flush() {
		List lines = new ArrayList();
		// Copy and clear under the list's lock, so no line queued meanwhile is lost or written
		// twice.
		synchronized (pendingLines) {
			// The copy, not pendingLines itself, goes to the file thread, so clearing the buffer
			// cannot change what gets written.
			lines.addAll(pendingLines);

			fileHandler.post(new LogFlushTask(lines));
			pendingLines.clear();
		}
	}

	/**
	 * An unknown level writes nothing to logcat and returns 0, yet the line is still queued for
	 * the file.
	 */
	private static int log(String tag, String msg, int level) {
		int ret = 0;
		switch (level) {
		case 0:
			ret = Log.v(tag, msg);
			break;
		case 1:
			ret = Log.d(tag, msg);
			break;
		case 2:
			ret = Log.i(tag, msg);
			break;
		case 3:
			ret = Log.w(tag, msg);
			break;
		case 4:
			ret = Log.e(tag, msg);
			break;
		case 5:
			ret = Log.wtf(tag, msg);
			break;
		}

		// The timestamp is taken when the sub thread runs this task, not at the time of this call.
		subHandler.post(new LogEntryTask(tag, msg, level));
		return ret;
	}

	static void writeToFile(List lines) {
		// An empty batch, such as one from a flush with nothing pending, writes nothing, and so
		// does unmounted storage.
		if (lines != null && !lines.isEmpty() && FileUtils.isExternalStorageMounted()) {
			File logDir = new File(FileUtils.getLogDir());
			if (!logDir.exists()) {
				logDir.mkdirs();
			}

			if (logDir.exists() && logDir.isDirectory()) {
				try {
					// One file per hour: every batch written within the same hour appends to the
					// same file.
					File logfile = new File(FileUtils.getLogDir() + "log_sdk_"
							+ fileDateFormat.format(new Date()));
					boolean newCreated = false;
					if (!logfile.exists()) {
						logfile.createNewFile();
						newCreated = true;
					}

					if (logfile.exists()) {
						PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(
								logfile, true)), true);
						for (Object line : lines) {
							writer.println(line);
						}
						writer.close();
						
						// Trimming runs only when this batch started a new hourly file; the limit
						// is 10 * 1024 * 1024 = 10,485,760 bytes.
						if (newCreated) {
							long maxSize = 10 * 1024 * 1024;
							long currSize = FileUtils.getSize(logDir);
							// drop the oldest files until the log folder fits the limit
							while (currSize > maxSize) {
								File oldestFile = FileUtils.findOldestFile(logDir);
								if (oldestFile != null && oldestFile.exists()) {
									// Stopping when a delete fails or no file is found keeps the
									// loop from spinning forever.
									if (!oldestFile.delete()) {
										break;
									}
								} else {
									break;
								}
								currSize = FileUtils.getSize(logDir);
							}
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	static void enqueue(String tag, String msg, int level) {
		String line = String.format("%s %s/%s: %s", timeFormat.format(new Date()),
				levelNames.get(level), tag, msg);

		pendingLines.add(line);

		// The 100th pending line triggers a flush, run here on the sub thread.
		if (pendingLines.size() >= 100) {
			flush();
		}
	}
}
