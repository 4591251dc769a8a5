// Stand-in for the OMS platform's API: only what this library calls. Not shipped in the jar.
package com.yantra.ycp.japi;

import com.yantra.yfs.japi.YFSEnvironment;

import java.util.Map;

import org.w3c.dom.Document;

/**
 * A dynamic condition the platform loads, hands its properties and evaluates on a document.
 */
@SuppressWarnings("rawtypes")
public interface YCPDynamicConditionEx {

	boolean evaluateCondition(YFSEnvironment env, String name, Map dataMap, Document inDoc);

	void setProperties(Map properties);
}
