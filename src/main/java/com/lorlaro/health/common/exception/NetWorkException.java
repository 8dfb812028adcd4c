/*
 * IOException subtype carrying a numeric error code plus an optional message or wrapped exception.
 */
package com.lorlaro.health.common.exception;

import java.io.IOException;

public class NetWorkException extends IOException {
	public int errorCode;
	public Exception exception;
	public String errorMSg;

	public NetWorkException(int errorCode) {
		super();
		this.errorCode = errorCode;
	}

	/**
	 * The message is kept only in the public field; super() passes nothing to IOException, so
	 * getMessage() returns null.
	 */
	public NetWorkException(int errorCode,String msg) {
		super();
		this.errorCode = errorCode;
		this.errorMSg = msg;
	}

	public NetWorkException(int errorCode, Exception e) {
		super();
		this.errorCode = errorCode;
		this.exception = e;
	}
}
