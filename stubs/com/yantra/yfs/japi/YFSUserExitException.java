// Stand-in for the OMS platform's API: only what this library calls. Not shipped in the jar.
package com.yantra.yfs.japi;

/**
 * The exception a user exit throws.
 */
public class YFSUserExitException extends YFSException {

	private static final long serialVersionUID = 1L;

	public YFSUserExitException(String message) {
		super(message);
	}
}
