/*
 * Unchecked exception for SDK errors; each constructor passes its message and cause straight to
 * RuntimeException.
 */
package com.galnotra.sdk.exception;

public class SdkException extends RuntimeException {
	public SdkException() {
		super();
	}

	public SdkException(String detailMessage) {
		super(detailMessage);
	}

	public SdkException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
