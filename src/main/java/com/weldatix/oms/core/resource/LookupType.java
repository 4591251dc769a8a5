/*
 * Describes a message source: its property file, optional extra file, fallback value and resource
 * Type.
 */
package com.weldatix.oms.core.resource;

import java.io.Serializable;

public interface LookupType extends Serializable {
	
	public String getPropertyFileName();
	
	public String getAdditionalFile();
	
	public boolean hasAdditionalFile();
	
	public String defaultReturnValue();
	
	public MessageResources.Type getMessageResourceType();	
}
