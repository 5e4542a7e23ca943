/*
 * Runnable that SdkLogger.log posts to its sub thread; when run, it hands the stored tag, message
 * and level to SdkLogger.enqueue.
 */
package com.galnotra.sdk.util;

final class LogEntryTask implements Runnable {
	final String tag;
	final String message;
	final int level;

	LogEntryTask(String tag, String message, int level) {
		this.tag = tag;
		this.message = message;
		this.level = level;
	}

	@Override
	public void run() {
		SdkLogger.enqueue(tag, message, level);
	}
}
