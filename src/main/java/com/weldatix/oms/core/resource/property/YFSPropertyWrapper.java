/*
 * Reads named settings from YFSSystem, returning null for a blank name without consulting it and
 * YFSSystem's answer otherwise.
 */
package com.weldatix.oms.core.resource.property;

import com.yantra.yfs.core.YFSSystem;

import org.apache.commons.lang3.StringUtils;

public class YFSPropertyWrapper implements PropertyWrapper {

	@Override
	public String getProperty(String property) {
		
		String propertyValue = null;
		
		if (StringUtils.isNotBlank(property)) {
			propertyValue = YFSSystem.getProperty(property);
		}
		
		return propertyValue;
	}

}
