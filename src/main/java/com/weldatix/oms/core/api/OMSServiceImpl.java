/*
 * Thin wrapper over the platform's YIFApi that runs named APIs and service flows and attaches or
 * clears API output templates on an environment. One YIFApi is shared by all instances, while the
 * environment is held per instance. The overloads without an environment argument use that stored
 * environment; the others use the one passed in. A RemoteException becomes the handler's
 * "RemoteException" error through the error-code lookup, and other unchecked failures pass through
 * unchanged.
 */
package com.weldatix.oms.core.api;

import com.weldatix.oms.core.exception.ExceptionHandler;
import com.weldatix.oms.core.resource.property.PropertyLookup;
import com.weldatix.oms.core.resource.property.PropertyLookupType;
import com.yantra.interop.japi.YIFApi;
import com.yantra.interop.japi.YIFClientFactory;
import com.yantra.yfs.japi.YFSEnvironment;

import java.rmi.RemoteException;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;

/**
 * Default implementation for OMS operations
 * 
 * 
 */
public class OMSServiceImpl implements OMSService {
	static {
		// Fetched once when the class loads and shared by every instance. A failure is thrown as
		// the handler's CORE_0003 error, so the class does not load.
		try {
			api = YIFClientFactory.getInstance().getApi();
		} catch (Exception yce) {
			throw ExceptionHandler
					.handleException("CORE_0003", yce, new PropertyLookup(
							PropertyLookupType.ERROR_CODES));
		}
	}

	private static final String REMOTE_EXCEPTION = "RemoteException";

	/**
	 * Assigned only in the static block above; it keeps that value because this declaration has no
	 * initializer.
	 */
	private static YIFApi api;
	private YFSEnvironment env;

	/**
	 * Error-code lookup handed to ExceptionHandler when a remote call fails.
	 */
	private PropertyLookup propertyLookup = new PropertyLookup(
			PropertyLookupType.ERROR_CODES);

	/** {@inheritDoc} */
	@Override
	public void clearApiTemplate(String apiName) {
		// Does nothing when no environment is set or the API name is null, empty or whitespace.
		if (null != env && StringUtils.isNotBlank(apiName)) {
			env.clearApiTemplate(apiName);
		}
	}

	/** {@inheritDoc} */
	@Override
	public void clearApiTemplates() {
		if (null != env) {
			env.clearApiTemplates();
		}
	}

	/** {@inheritDoc} */
	@Override
	public YFSEnvironment getYFSEnvironment() {
		return env;
	}

	/** {@inheritDoc} */
	@Override
	public YIFApi getYIFApi() {
		return api;
	}

	/** {@inheritDoc} */
	@Override
	public Document invokeService(String serviceName, Document inXML) {
		try {
			// Runs the named service flow with the stored environment, which stays null until
			// setYFSEnvironment is called.
			return api.executeFlow(env, serviceName, inXML);
		} catch (RemoteException re) {
			throw ExceptionHandler.handleException(REMOTE_EXCEPTION, re,
					propertyLookup);
		}
	}

	/** {@inheritDoc} */
	@Override
	public void setApiTemplate(String apiName, Document template) {
		// As with clearing, a missing environment, a blank API name or a null template makes this
		// a no-op.
		if (env != null && StringUtils.isNotBlank(apiName) && template != null) {
			env.setApiTemplate(apiName, template);
		}
	}

	/** {@inheritDoc} */
	@Override
	public void setApiTemplate(String apiName, String templateFile) {
		if (null != env && StringUtils.isNotBlank(apiName) && StringUtils.isNotBlank(templateFile)) {
			env.setApiTemplate(apiName, templateFile);
		}
	}

	/** {@inheritDoc} */
	@Override
	public void setYFSEnvironment(YFSEnvironment env) {
		this.env = env;
	}

	/** {@inheritDoc} */
	@Override
	public Document invokeService(YFSEnvironment env, String serviceName,
			Document inXML) {
		try {
			return api.executeFlow(env, serviceName, inXML);
		} catch (RemoteException re) {
			throw ExceptionHandler.handleException(REMOTE_EXCEPTION, re,
					propertyLookup);
		}
	}

	@Override
	public Document invokeApi(String apiName, Document inXML) {
		try {
			// Calls the named API directly rather than a flow, again with the stored environment.
			return api.invoke(env, apiName, inXML);
		} catch (RemoteException re) {
			throw ExceptionHandler.handleException(REMOTE_EXCEPTION, re,
					propertyLookup);
		}
	}

	@Override
	public Document invokeApi(YFSEnvironment env, String apiName, Document inXML) {
		try {
			return api.invoke(env, apiName, inXML);
		} catch (RemoteException re) {
			throw ExceptionHandler.handleException(REMOTE_EXCEPTION, re,
					propertyLookup);
		}
	}
}
