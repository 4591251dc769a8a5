package com.weldatix.oms.core.api;

import com.yantra.interop.japi.YIFCustomApi;
import com.yantra.yfs.japi.YFSEnvironment;

import org.w3c.dom.Document;

/**
 * Wrapper Interface, which extends YIFCustomApi
 * <p>
 * Provides clients the capability to invoke services and apis
 * <p>
 *
 */
public interface CustomApi extends YIFCustomApi {

	
	/**
	 * The stored environment is what the invoke overloads without an env argument use in
	 * AbstractCustomApi.
	 */
	public void setYFSEnvironment(YFSEnvironment yfsEnvironment);
	
	public YFSEnvironment getYFSEnvironment();

	public void setOMSService(OMSService omsService);
	
	public OMSService getOMSService();
	
	/**
	 * Uses the given environment in place of the stored one.
	 */
	public Document invokeApi(YFSEnvironment yfsEnvironment, String apiName, Document inXml);
	
	public Document invokeApi(String apiName, Document inXml);
	
	
	public Document invokeService(String serviceName, Document inXml);
	
	public Document invokeService(YFSEnvironment yfsEnvironment, String serviceName, Document inXml);
	
}
