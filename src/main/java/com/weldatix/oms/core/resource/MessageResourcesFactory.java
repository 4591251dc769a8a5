package com.weldatix.oms.core.resource;

import java.io.Serializable;

/**
 * Used to lookup and return error messages from the databse or property files.
 */
public abstract class MessageResourcesFactory implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Built reflectively with newInstance, so subclasses need an accessible no-arg constructor.
	 */
	public abstract MessageResources createResources(LookupType lookup);

}
