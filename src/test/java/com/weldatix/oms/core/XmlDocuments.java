/*
 * Turns the tests' XML text into DOM Documents through a default JAXP builder, letting any parse
 * or configuration error propagate to the calling test.
 */
package com.weldatix.oms.core;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Parses the XML strings of the tests.
 */
public final class XmlDocuments {

	private XmlDocuments() {}

	public static Document parse(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
	}
}
