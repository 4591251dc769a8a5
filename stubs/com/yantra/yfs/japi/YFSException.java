// Stand-in for the OMS platform's API: only what this library calls. Not shipped in the jar.
package com.yantra.yfs.japi;

/**
 * The platform's unchecked exception; its message is normally an error XML.
 */
public class YFSException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private String errorCode;

	public YFSException(String message) {
		super(message);
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return errorCode;
	}
}
