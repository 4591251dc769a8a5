/*
 * Base for key-to-message lookups bound to one LookupType; isPresent counts a key as present when
 * getMessage returns non-null.
 */
package com.weldatix.oms.core.resource;

import java.io.Serializable;

public abstract class MessageResources implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Transient, so it is null after deserialization.
	 */
	protected transient LookupType lookupType;

	public enum Type {
		PROPERTY, DATABASE
	}

	public MessageResources(LookupType lookup) {
		lookupType = lookup;
	}

	public abstract String getMessage(String key);

	public boolean isPresent(String key) {
		String message = getMessage(key);
		return (message != null);
	}

}
