// Plays the OMS platform's part for the example: it loads the library's condition and a custom
// API as the platform does. Not shipped in the jar.
package com.weldatix.oms.example;

import com.weldatix.oms.core.api.AbstractCustomApi;
import com.weldatix.oms.core.condition.XPathCondition;
import com.weldatix.oms.core.util.XmlUtil;
import com.yantra.yfs.japi.YFSEnvironment;
import com.yantra.yfs.japi.YFSException;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.BasicConfigurator;
import org.w3c.dom.Document;

public class ExampleHost {

	/**
	 * A small custom API, as a project builds it on the library.
	 */
	public static class OrderDetailsApi extends AbstractCustomApi {

		public Document getOrderDetails(YFSEnvironment env, Document inDoc) {
			setYFSEnvironment(env);
			return invokeApi("getOrderDetails", inDoc);
		}
	}

	/**
	 * @param args the XML input document and the properties file
	 */
	public static void main(String[] args) throws Exception {
		BasicConfigurator.configure();
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(args[0]));
		Properties properties = new Properties();
		try (InputStream propertiesIS = new FileInputStream(args[1])) {
			properties.load(propertiesIS);
		}
		YFSEnvironment env = null;

		XPathCondition condition = new XPathCondition();
		condition.setProperties(properties);
		try {
			boolean result = condition.evaluateCondition(env, "ExampleCondition", new HashMap<String, Object>(), document);
			System.out.println("Condition ExampleCondition: " + result);
		} catch (YFSException e) {
			System.out.println(e.getMessage());
		}

		OrderDetailsApi api = new OrderDetailsApi();
		api.setProperties(properties);
		System.out.println(XmlUtil.getXMLString(api.getOrderDetails(env, document)));
	}
}
