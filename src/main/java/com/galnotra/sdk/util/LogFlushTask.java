/*
 * Runnable posted by SdkLogger.flush that writes its batch of lines through SdkLogger.writeToFile
 * on the file thread.
 */
package com.galnotra.sdk.util;

import java.util.List;

final class LogFlushTask implements Runnable {
	final List lines;

	LogFlushTask(List lines) {
		this.lines = lines;
	}

	@Override
	public void run() {
		SdkLogger.writeToFile(lines);
	}
}
