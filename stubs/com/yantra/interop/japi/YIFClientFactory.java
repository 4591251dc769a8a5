// Stand-in for the OMS platform's API: only what this library calls. Not shipped in the jar.
package com.yantra.interop.japi;

import com.yantra.yfs.japi.YFSEnvironment;

import org.w3c.dom.Document;

/**
 * Gives the platform's YIFApi. The platform's APIs, flows and database are not rebuilt: this
 * stand-in's API answers every API and every service with the document it was given.
 */
public class YIFClientFactory {

	private static final YIFClientFactory INSTANCE = new YIFClientFactory();

	private final YIFApi api = new YIFApi() {

		@Override
		public Document invoke(YFSEnvironment env, String apiName, Document inDoc) {
			return inDoc;
		}

		@Override
		public Document executeFlow(YFSEnvironment env, String serviceName, Document inDoc) {
			return inDoc;
		}
	};

	private YIFClientFactory() {}

	public static YIFClientFactory getInstance() {
		return INSTANCE;
	}

	public YIFApi getApi() {
		return api;
	}
}
