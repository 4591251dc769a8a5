// Stand-in for the OMS platform's API: only what this library calls. Not shipped in the jar.
package com.yantra.yfs.japi;

import org.w3c.dom.Document;

/**
 * The platform's per-call environment, holding the output templates of the APIs it invokes.
 */
public interface YFSEnvironment {

	void setApiTemplate(String apiName, Document template);

	void setApiTemplate(String apiName, String templateFile);

	void clearApiTemplate(String apiName);

	void clearApiTemplates();
}
