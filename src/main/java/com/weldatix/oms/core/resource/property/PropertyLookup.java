/*
 * Fetches message text for a lookup type: the constructor asks MessageResourcesRegistry for the
 * matching MessageResources once, and getMessage forwards each key to them.
 */
package com.weldatix.oms.core.resource.property;

import com.weldatix.oms.core.resource.LookupType;
import com.weldatix.oms.core.resource.MessageResources;
import com.weldatix.oms.core.resource.MessageResourcesRegistry;

public class PropertyLookup {

	private MessageResources msgResources = null;
	
	public PropertyLookup(LookupType lookupType) {
		loadMessageResources(lookupType);
	}

	/**
	 * Loads the messageResources based on the type of lookup 
	 */
	protected void loadMessageResources(LookupType lookupType) {
		// Only fills the field while it is still null, so calling this again after a successful
		// load keeps the first resources.
		if (msgResources == null) {
			msgResources = MessageResourcesRegistry.getMessageResource(lookupType);
		}
	}
	
	public String getMessage(String property) {
		
		String sMessage = null;
		
		// If the registry returned nothing, every lookup yields null.
		if (msgResources != null) {
			sMessage = msgResources.getMessage(property);
		} 
		
		return sMessage;
		
	}

	public MessageResources getMessageResources() {
		return msgResources;
	}
	
}
