/*
 * Checks how ExceptionHandler builds YFSException from codes, messages and throwables. It covers
 * the error XML layout with stack trace and attributes, and passing an existing YFSException
 * through untouched. It also covers descriptions looked up by code in the bundled error-code
 * properties through PropertyLookup.
 */
package com.weldatix.oms.core.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.weldatix.oms.core.XmlDocuments;
import com.weldatix.oms.core.resource.property.PropertyLookup;
import com.weldatix.oms.core.resource.property.PropertyLookupType;
import com.weldatix.oms.core.util.XPathUtil;
import com.yantra.yfs.japi.YFSException;

import java.util.Collections;

import org.junit.Test;

public class ExceptionHandlerTest {

	private final PropertyLookup lookup = new PropertyLookup(PropertyLookupType.ERROR_CODES);

	@Test
	public void errorXmlCarriesCodeMessageStackAndAttributes() throws Exception {
		String plain = ExceptionHandler.handleException("ORD1", "On hold", new IllegalStateException("x")).getMessage();
		// The message is an error XML beginning with Errors/Error and the given code and
		// description. The throwable's stack trace sits in a Stack child element.
		assertTrue(plain, plain.startsWith("<Errors><Error ErrorCode=\"ORD1\" ErrorDescription=\"On hold\""));
		assertTrue(plain, XPathUtil.evaluate("/Errors/Error/Stack[contains(., 'java.lang.IllegalStateException: x')]",
				XmlDocuments.parse(plain)));

		// An empty description is expected to become DEFAULT_ERROR_MESSAGE, and each map entry an
		// Attribute element with Name and Value.
		String withAttributes = ExceptionHandler.handleException("ORD2", "",
				Collections.<String, Object>singletonMap("OrderNo", "A1"), new IllegalStateException("y")).getMessage();
		assertTrue(withAttributes, XPathUtil.evaluate("/Errors/Error[@ErrorCode='ORD2' and @ErrorDescription='"
				+ ExceptionHandler.DEFAULT_ERROR_MESSAGE + "']/Attribute[@Name='OrderNo' and @Value='A1']",
				XmlDocuments.parse(withAttributes)));
	}

	@Test
	public void yfsExceptionPassesThroughUnchanged() {
		YFSException original = new YFSException("<Errors/>");
		// Both overloads must return the same instance rather than wrapping it again.
		assertSame(original, ExceptionHandler.handleException("ORD1", "On hold", original));
		assertSame(original, ExceptionHandler.handleException("CORE0007", original, lookup));
	}

	@Test
	public void lookedUpErrorsCarryTheFileMessage() {
		// The description comes from the error-code file via lookup, and the code is also set on
		// the exception.
		YFSException coded = ExceptionHandler.handleException("CORE0008", lookup);
		assertEquals("CORE0008", coded.getErrorCode());
		assertTrue(coded.getMessage(), coded.getMessage().contains("ErrorDescription=\"The expression of the condition is not valid\""));

		@SuppressWarnings("deprecation")
		YFSException userExit = ExceptionHandler.handleUEException("CORE0007", lookup, new IllegalStateException());
		assertEquals("An XPath of the condition is not valid", userExit.getMessage());
	}
}
