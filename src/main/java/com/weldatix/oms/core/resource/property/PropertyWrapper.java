package com.weldatix.oms.core.resource.property;

/**
 * Lets PropertyUtil's property source be replaced through setPropertyWrapper.
 */
public interface PropertyWrapper {

	/**
	 * Get the associated property from the environment
	 * @param property
	 * @return
	 */
	String getProperty(String property);
	
}
