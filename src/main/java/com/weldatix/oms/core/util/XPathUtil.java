package com.weldatix.oms.core.util;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;

public class XPathUtil {

	private XPathUtil() {}

	/**
	 * @param xpath
	 * @param doc
	 * @return the boolean result of the XPath on the document
	 * @throws XPathCompilationException when the XPath does not compile
	 * @throws XPathExpressionException when the XPath can not be evaluated
	 */
	public static boolean evaluate(String xpath, Document doc) throws XPathExpressionException {
		XPath xpathEvaluator = XPathFactory.newInstance().newXPath();
		XPathExpression expression;
		try {
			expression = xpathEvaluator.compile(xpath);
		} catch (XPathExpressionException e) {
			throw new XPathCompilationException(e);
		}
		return (Boolean) expression.evaluate(doc, XPathConstants.BOOLEAN);
	}

}
