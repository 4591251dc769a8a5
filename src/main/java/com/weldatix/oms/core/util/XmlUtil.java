package com.weldatix.oms.core.util;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSSerializer;

public class XmlUtil {

	private XmlUtil() {}

	/**
	 * @param rootName
	 * @return a new document whose root element has the given name
	 * @throws XmlException when no document builder can be created
	 */
	public static Document createDocument(String rootName) throws XmlException {
		try {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			document.appendChild(document.createElement(rootName));
			return document;
		} catch (ParserConfigurationException e) {
			throw new XmlException("Unable to create document " + rootName, e);
		}
	}

	/**
	 * @param document
	 * @return the document as an XML string, without an XML declaration
	 */
	public static String getXMLString(Document document) {
		LSSerializer serializer = ((DOMImplementationLS) document.getImplementation()).createLSSerializer();
		serializer.getDomConfig().setParameter("xml-declaration", Boolean.FALSE);
		return serializer.writeToString(document);
	}

}
