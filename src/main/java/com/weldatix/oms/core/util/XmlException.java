/*
 * Checked exception for XML handling failures, carrying a message, a cause, or both through
 * Exception's constructors.
 */
package com.weldatix.oms.core.util;

public class XmlException extends Exception {

	private static final long serialVersionUID = 1L;

	public XmlException(Exception e) {
		super(e);
	}
	
	public XmlException(String message, Exception e) {
		super(message, e);
	}	
	
	public XmlException(String message) {
		super(message);
	}

}
