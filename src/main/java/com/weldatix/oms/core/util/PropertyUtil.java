package com.weldatix.oms.core.util;

import com.weldatix.oms.core.resource.property.PropertyWrapper;
import com.weldatix.oms.core.resource.property.YFSPropertyWrapper;

public class PropertyUtil {

	private PropertyUtil() {}
	
	/**
	 * Shared by all callers, so replacing it changes every later lookup, including the override
	 * paths in PropertyLookupType.
	 */
	private static PropertyWrapper wrapper = new YFSPropertyWrapper();
	
	/**
	 * @param property
	 * @return a property from the configured wrapper (YFSSystem by default) as a string
	 */
	public static String getProperty(String property) {
		return wrapper.getProperty(property);
	}
		
	/**
	 * There is no null check: passing null makes the next getProperty throw NullPointerException.
	 */
	public static void setPropertyWrapper(PropertyWrapper propertyWrapper) {
		wrapper = propertyWrapper;
	}

	

	
}
