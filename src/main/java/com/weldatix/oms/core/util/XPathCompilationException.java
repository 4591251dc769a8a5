package com.weldatix.oms.core.util;

import javax.xml.xpath.XPathExpressionException;

/**
 * This exception gets thrown when parsing incorrect XPath expressions. 
 *
 */
public class XPathCompilationException extends XPathExpressionException {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 * @param message
	 */
	public XPathCompilationException(String message) {
		super(message);
	}

	/**
	 * Constructor
	 * @param e
	 */
	public XPathCompilationException(Exception e) {
		// Keeps e as the cause. As a subclass of XPathExpressionException, it is caught by
		// handlers for that type.
		super(e);
	}

}
