/*
 * Checks XPathCondition with one XPath and with several combined, and the error XML it raises when
 * properties are bad. The helper evaluate turns key/value pairs into a property map and sets it on
 * a new condition. It then evaluates the parsed order with a null environment and an empty data
 * map. errorOf runs the same steps on ORDER and returns the message of the YFSException that must
 * be thrown.
 */
package com.weldatix.oms.core.condition;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.weldatix.oms.core.XmlDocuments;
import com.yantra.yfs.japi.YFSException;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.w3c.dom.Document;

public class XPathConditionTest {

	private static final String ORDER = "<Order OrderTotal=\"250\"><OrderLines><OrderLine/><OrderLine/></OrderLines></Order>";

	private static boolean evaluate(String order, String... keysAndValues) throws Exception {
		Map<String, String> properties = new HashMap<String, String>();
		// Arguments must come in key/value pairs; an odd count throws
		// ArrayIndexOutOfBoundsException when reading the value of the last key.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			properties.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		XPathCondition condition = new XPathCondition();
		condition.setProperties(properties);
		Document document = XmlDocuments.parse(order);
		return condition.evaluateCondition(null, "TestCondition", new HashMap<String, Object>(), document);
	}

	private static String errorOf(String... keysAndValues) {
		return assertThrows(YFSException.class, () -> evaluate(ORDER, keysAndValues)).getMessage();
	}

	@Test
	public void singleXPathGivesItsResult() throws Exception {
		assertTrue(evaluate("<Order OrderTotal=\"250\"/>", "xpath", "/Order/@OrderTotal > 100"));
		assertFalse(evaluate("<Order OrderTotal=\"50\"/>", "xpath", "/Order/@OrderTotal > 100"));
	}

	@Test
	public void singleXPathErrors() {
		// Here only xpath_1 is set and multixpath is absent, so single-XPath mode is used and
		// reports the missing xpath property as CORE0005.
		String missing = errorOf("xpath_1", "/Order");
		assertTrue(missing, missing.contains("ErrorCode=\"CORE0005\" ErrorDescription=\"The condition has no xpath property\""));
		assertTrue(missing, missing.contains("<Attribute Name=\"MissingProperty\" Value=\"xpath\"/>"));
		// "/Order[" does not compile, which the condition is expected to report as CORE0007.
		String invalid = errorOf("xpath", "/Order[");
		assertTrue(invalid, invalid.contains("ErrorCode=\"CORE0007\" ErrorDescription=\"An XPath of the condition is not valid\""));
	}

	@Test
	public void multiXPathWithoutExpressionNeedsEveryResult() throws Exception {
		// Without an expression, every xpath_N must hold. 250 > 100 together with two lines gives
		// true, while asking for three lines gives false.
		assertTrue(evaluate(ORDER, "multixpath", "true", "xpath_1", "/Order/@OrderTotal > 100", "xpath_2", "count(//OrderLine) = 2"));
		assertFalse(evaluate(ORDER, "multixpath", "true", "xpath_1", "/Order/@OrderTotal > 100", "xpath_2", "count(//OrderLine) = 3"));
	}

	@Test
	public void multiXPathExpressionCombinesResults() throws Exception {
		// "yes" also turns multi-XPath mode on. Results reach the expression under their property
		// names, dotted ones included. xpath_1 is false because 250 is not over 500, and
		// xpath.lines is true, so || gives true and && gives false.
		assertTrue(evaluate(ORDER, "multixpath", "yes", "xpath_1", "/Order/@OrderTotal > 500",
				"xpath.lines", "count(//OrderLine) = 2", "expression", "xpath_1 || xpath.lines"));
		assertFalse(evaluate(ORDER, "multixpath", "yes", "xpath_1", "/Order/@OrderTotal > 500",
				"xpath.lines", "count(//OrderLine) = 2", "expression", "xpath_1 && xpath.lines"));
	}

	@Test
	public void multiXPathErrors() {
		// An expression alone is not enough. xpath_1 is the first XPath property expected, and its
		// absence is reported as CORE0006 with a MissingProperty attribute.
		String missing = errorOf("multixpath", "true", "expression", "true");
		assertTrue(missing, missing.contains("ErrorCode=\"CORE0006\""));
		assertTrue(missing, missing.contains("<Attribute Name=\"MissingProperty\" Value=\"xpath_1\"/>"));
		String invalidXPath = errorOf("multixpath", "true", "xpath_1", "/Order[");
		assertTrue(invalidXPath, invalidXPath.contains("ErrorCode=\"CORE0007\""));
		assertTrue(invalidXPath, invalidXPath.contains("<Attribute Name=\"InvalidXPathProperty\" Value=\"xpath_1\"/>"));
		// The XPath is valid here; only the expression fails to parse, which gives CORE0008.
		String invalidExpression = errorOf("multixpath", "true", "xpath_1", "/Order", "expression", "xpath_1 &&& (");
		assertTrue(invalidExpression, invalidExpression.contains("ErrorCode=\"CORE0008\""));
	}
}
