/*
 * Describes where message lookups find their text: each constant carries a classpath file, an
 * extra file that a named setting can redirect, a fallback text for missing keys, and the resource
 * type. PropertyMessageResources reads these getters to choose which files to load and what to
 * return on a miss.
 */
package com.weldatix.oms.core.resource.property;

import com.weldatix.oms.core.resource.LookupType;
import com.weldatix.oms.core.resource.MessageResources;
import com.weldatix.oms.core.util.PropertyUtil;

import org.apache.commons.lang3.StringUtils;

public enum PropertyLookupType implements LookupType {

	/* Provide the file path in the generic sterling file structure, not the tar file structure. */
	ERROR_CODES("/com/weldatix/oms/core/resource/property/WeldatixCoreErrorCodes.properties",
			"/resources/extn/OMSErrorCodes.properties", "yfs.errorCode.file", 
			"Error Description Not Found", MessageResources.Type.PROPERTY);
	
	private String propertyFileName;
	private String additionalFile;
	private String customerOverride;
	private String defaultReturnValue;
	private MessageResources.Type messageResourceType;
	
	/**
	 * Accepts mandatory file to look up. Provide "" to file name to map to nothing
	 * @param propertyFileName
	 * @param defaultReturnValue
	 */
	private PropertyLookupType(String propertyFileName, String additionalFile, String override, String defaultReturnValue, MessageResources.Type messageResourceType) {
		this.propertyFileName = propertyFileName;
		this.additionalFile = additionalFile;
		this.customerOverride = override;
		this.defaultReturnValue = defaultReturnValue;
		this.messageResourceType = messageResourceType;	
	}

	@Override
	public MessageResources.Type getMessageResourceType() {
		return this.messageResourceType;
	}

	@Override
	public String getPropertyFileName() {
		return this.propertyFileName;
	}
	
	@Override
	public String getAdditionalFile() {
		
		String fileOverride = null;
		
		// The setting is read again on every call, so hasAdditionalFile and the loader each see
		// its current value; for ERROR_CODES, setting yfs.errorCode.file to another path makes
		// that path replace /resources/extn/OMSErrorCodes.properties.
		if (StringUtils.isNotBlank(this.customerOverride)) {
			fileOverride = PropertyUtil.getProperty(this.customerOverride);
		}
		
		// A blank or unset override falls back to the fixed extra file, so a blank setting value
		// never disables it.
		return StringUtils.isNotBlank(fileOverride) ? fileOverride: additionalFile;
	}

	@Override
	public boolean hasAdditionalFile() {
		// True only when the resolved name, whether from the override or the fixed field, has
		// text.
		return StringUtils.isNotBlank(getAdditionalFile());
	}

	@Override
	public String defaultReturnValue() {
		return this.defaultReturnValue;
	}
}
