/*
 * Keeps one lazily created instance holding a cache of MessageResources keyed by LookupType.
 * getMessageResource is synchronized on the class, so creating the instance and filling the map
 * happen under one lock. On a miss it asks MessageResourcesFactoryMap for the factory for the
 * lookup's Type and caches what that factory builds.
 */
package com.weldatix.oms.core.resource;

import java.util.HashMap;

/**
 * Caches MessageResources instances, created lazily per LookupType.
 */
public class MessageResourcesRegistry {

	private HashMap<LookupType, MessageResources> resourceMap = null;
	private static MessageResourcesRegistry instance = null;

	private MessageResourcesRegistry() {
		resourceMap = new HashMap<LookupType, MessageResources>();
	}

	/**
	 * Returns null when no factory could be obtained for the lookup's Type.
	 */
	protected MessageResources createResourceInstance(LookupType lookupType) {
		MessageResourcesFactory resourcesFactory = MessageResourcesFactoryMap.getFactoryFromMessageResourceType(lookupType.getMessageResourceType());
		MessageResources resources = null;
		if (resourcesFactory != null) {
			resources = resourcesFactory.createResources(lookupType);
		}
		return resources;
	}

	public static synchronized MessageResources getMessageResource(LookupType lookupType) {
		if (instance == null) {
			instance = new MessageResourcesRegistry();
		}
		HashMap<LookupType, MessageResources> resourceMap = instance.getResourceMap();
		// Hits depend on the LookupType's equals and hashCode.
		MessageResources resourceInstance = resourceMap.get(lookupType);
		if (resourceInstance == null) {
			resourceInstance = instance.createResourceInstance(lookupType);
			// A null result is stored as well, but get returns null for it, so the next call tries
			// creation again.
			resourceMap.put(lookupType, resourceInstance);
		}
		return resourceInstance;
	}

	protected HashMap<LookupType, MessageResources> getResourceMap() {
		return resourceMap;
	}

}
