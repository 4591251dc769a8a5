/*
 * Maps each MessageResources.Type to a factory class and builds a new factory on request. The
 * static block fills the lookup table once, when the enum class loads, from its constants.
 * getFactoryFromMessageResourceType reads that table, creates the class by reflection and passes
 * failures to ExceptionHandler. Only PROPERTY has a constant, so DATABASE takes the no-mapping
 * path.
 */
package com.weldatix.oms.core.resource;

import com.weldatix.oms.core.exception.ExceptionHandler;
import com.weldatix.oms.core.resource.MessageResources.Type;
import com.weldatix.oms.core.resource.property.PropertyMessageResourcesFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public enum MessageResourcesFactoryMap {
	PROPERTIES_ERROR_RESOURCE(Type.PROPERTY, PropertyMessageResourcesFactory.class);

	private Class<? extends MessageResourcesFactory> clazz;
	private Type resourcesType;
	private static Map<Type, Class<? extends MessageResourcesFactory>> resourcesTypeMap;
	static {
		resourcesTypeMap = new HashMap<Type, Class<? extends MessageResourcesFactory>>();
		for (MessageResourcesFactoryMap factoryMap : values()) {
			// If two constants shared a Type, the later one in values() order would win.
			resourcesTypeMap.put(factoryMap.resourcesType, factoryMap.clazz);
		}

	}

	MessageResourcesFactoryMap(Type resourcesType, Class<? extends MessageResourcesFactory> clazz) {
		this.clazz = clazz;
		this.resourcesType = resourcesType;
	}

	public Class<? extends MessageResourcesFactory> getClazz() {
		return clazz;
	}

	public static MessageResourcesFactory getFactoryFromMessageResourceType(Type resourcesType) {
		Class<? extends MessageResourcesFactory> clazz = resourcesTypeMap.get(resourcesType);
		MessageResourcesFactory resourceFactory = null;
		if (clazz == null) {
			// On this path and in the catch below, resourceFactory stays null, and null is
			// returned unless handleException throws.
			ExceptionHandler.handleException("CORE0002",
					"Unable to load MessageResourcesFactory:No Mapping for Lookup Type: " + resourcesType,
					new IOException());
		} else {
			try {
				// Needs an accessible no-argument constructor, and creates a new factory on each
				// call.
				resourceFactory = clazz.newInstance();
			} catch (InstantiationException | IllegalAccessException e) {
				ExceptionHandler.handleException("CORE0001", "Unable to load MessageResourcesFactory", e);
			}
		}

		return resourceFactory;
	}

}
