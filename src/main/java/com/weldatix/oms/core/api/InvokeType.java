package com.weldatix.oms.core.api;

/**
 * 
 * Defines enum for all the Invoke types
 *
 */
public enum InvokeType {
	
	/**
	 * The two kinds of call: a configured service or an API.
	 */
	SERVICE, API;

}
