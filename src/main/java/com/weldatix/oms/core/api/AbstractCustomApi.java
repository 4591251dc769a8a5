/*
 * Base class for custom platform APIs that keeps the properties and environment the platform hands
 * in, and forwards every API and service call to an OMSService. The service is built lazily on
 * first use. So the environment should be set before that first call, although the env-less invoke
 * methods pass the current field explicitly anyway.
 */
package com.weldatix.oms.core.api;

import com.yantra.yfs.japi.YFSEnvironment;

import java.util.Properties;

import org.w3c.dom.Document;

public abstract class AbstractCustomApi implements CustomApi {

	/**
	 * XAPI properties
	 */
	protected Properties properties;
	/**
	 * YFS environment
	 */
	protected YFSEnvironment env;
	protected OMSService omsService;

	public void setProperties(Properties properties) throws Exception {
		this.properties = properties;
	}

	@Override
	public void setYFSEnvironment(YFSEnvironment env) {
		this.env = env;
	}

	@Override
	public YFSEnvironment getYFSEnvironment() {
		return this.env;
	}

	@Override
	public void setOMSService(OMSService omsService) {
		this.omsService = omsService;
	}

	@Override
	public OMSService getOMSService() {
		// Builds an OMSServiceImpl on first use and binds it to the environment of that moment; a
		// later setYFSEnvironment call does not reach the cached service.
		if (omsService == null) {
			this.omsService = new OMSServiceImpl();
			omsService.setYFSEnvironment(this.getYFSEnvironment());
		}
		return omsService;
	}

	@Override
	public Document invokeApi(String apiName, Document inXml) {
		return getOMSService().invokeApi(this.env, apiName, inXml);
	}

	@Override
	public Document invokeApi(
			YFSEnvironment env, String apiName, Document inXml) {
		return getOMSService().invokeApi(env, apiName, inXml);
	}

	@Override
	public Document invokeService(String serviceName, Document inXml) {
		return getOMSService().invokeService(this.env, serviceName, inXml);
	}

	@Override
	public Document invokeService(
			YFSEnvironment env, String serviceName, Document inXml) {
		return getOMSService().invokeService(env, serviceName, inXml);
	}

}
