/*
 * Builds property-backed message resources: each createResources call logs its entry and returns a
 * new PropertyMessageResources, which reads the lookup type's files while it is constructed, so
 * repeated calls read them again.
 */
package com.weldatix.oms.core.resource.property;

import com.weldatix.oms.core.resource.LookupType;
import com.weldatix.oms.core.resource.MessageResources;
import com.weldatix.oms.core.resource.MessageResourcesFactory;
import com.yantra.yfc.log.YFCLogCategory;

public class PropertyMessageResourcesFactory extends MessageResourcesFactory {

	private static final long serialVersionUID = 1L;
	
	private static YFCLogCategory oBaseLog = YFCLogCategory.instance(PropertyMessageResourcesFactory.class);
	
	@Override
	public MessageResources createResources(LookupType lookupType) {
		
		oBaseLog.info("Entering createResources() of PropertyMessageResourcesFactory class");
		
		return new PropertyMessageResources(lookupType);
	}

}
