package com.weldatix.oms.core.api;

import com.yantra.interop.japi.YIFApi;
import com.yantra.yfs.japi.YFSEnvironment;

import org.w3c.dom.Document;

/**
 * Wrapper interface for perform some basic operations on OMS platform
 * 
 * 
 */
public interface OMSService {

	/**
	 * Method to invoke a service
	 * 
	 * @param serviceName
	 *            - name of the service
	 * @param inXML
	 *            - input document required by the service
	 * @return output document after getting service response
	 */
	Document invokeService(String serviceName, Document inXML);

	/**
	 * Method to invoke a service
	 * 
	 * @param env
	 *            - OMS platform specific environment variable
	 * @param serviceName
	 *            - name of the service
	 * @param inXML
	 *            - input document required by the service
	 * @return output document after getting service response
	 */
	Document invokeService(YFSEnvironment env, String serviceName, Document inXML);

	/**
	 * Method to invoke any basic OMS API
	 * 
	 * @param apiName
	 *            - api name
	 * @param inXML
	 *            - input document required by the API
	 * @return output document after getting api response
	 */
	Document invokeApi(String apiName, Document inXML);

	/**
	 * Method to invoke any basic OMS API
	 * 
	 * @param env
	 *            - OMS platform specific environment variable
	 * @param apiName
	 *            - api name
	 * @param inXML
	 *            - input document required by the API
	 * @return output document after getting api response
	 */
	Document invokeApi(YFSEnvironment env, String apiName, Document inXML);

	/**
	 * Returns the YIFApi to invoke any basic OMS API
	 * 
	 * @return - api implementation
	 */
	YIFApi getYIFApi();
	
	/**
	 * Returns the YFSEnvironment object
	 * 
	 * @return - OMS platform specific environment variable
	 */
	YFSEnvironment getYFSEnvironment();
	
	/**
	 * @param env
	 *            - OMS platform specific environment variable
	 */
	void setYFSEnvironment(YFSEnvironment env);

	/**
	 * Unset an API template from the environment programmatically. This means clearing/removing it from the map of APIs
	 * and their corresponding Templates
	 * 
	 * @param apiName
	 *            - name of the API
	 */
	void clearApiTemplate(String apiName);

	/**
	 * Unsets ALL APIs and their corresponding Templates programmatically from the environment variable.
	 */
	void clearApiTemplates();

	/**
	 * Attach an API template to the API name passed, into the environment variable programmatically
	 * 
	 * @param apiName
	 *            - name of the API
	 * @param template
	 *            - template XML
	 */
	void setApiTemplate(String apiName, Document template);

	/**
	 * Attach an API template to the API name passed, into the environment variable programmatically
	 * 
	 * @param apiName
	 *            - name of the API
	 * @param templateFile
	 *            - template file name
	 */
	void setApiTemplate(String apiName, String templateFile);
}
