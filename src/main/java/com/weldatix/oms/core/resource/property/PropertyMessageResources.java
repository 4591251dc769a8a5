/*
 * Keeps a lookup type's property pairs in memory and answers lookups from them, falling back to
 * the lookup type's default text. The constructor reads the primary file and then the optional
 * additional file into one Properties, so a key present in both ends up with the additional file's
 * value; getMessage then only reads the map.
 */
package com.weldatix.oms.core.resource.property;

import com.weldatix.oms.core.exception.ExceptionHandler;
import com.weldatix.oms.core.log.BaseLogger;
import com.weldatix.oms.core.resource.LookupType;
import com.weldatix.oms.core.resource.MessageResources;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;

public class PropertyMessageResources extends MessageResources{

	private static final String UNABLE_TO_LOAD_FILE = "CORE0003";

	private static final long serialVersionUID = 1L;

	protected HashMap<String, String> propertiesMap = new HashMap<String, String>();
	
	private static BaseLogger logger = BaseLogger.getInstance(BaseLogger.class);	
	
	public PropertyMessageResources(LookupType lookup) {
		super(lookup);
		
		// Passes the inherited lookupType field, not the constructor argument; an IOException
		// while reading goes to ExceptionHandler with the load-failure code.
		try {
			loadResources(lookupType);
		} catch (IOException e) {
			ExceptionHandler.handleException(UNABLE_TO_LOAD_FILE, "Unable to load Properties File: ", e);
		}
		
	}

	/* (non-Javadoc)
	 * @see com.weldatix.oms.core.resource.MessageResources#getMessage(java.lang.String)
	 */
	@Override
	public String getMessage(String key) {
		
		String message = propertiesMap.get(key);
		
		// Missing keys and blank values both get the default, for example ERROR_CODES answers
		// "Error Description Not Found".
		if(StringUtils.isBlank(message)) {
			message = lookupType.defaultReturnValue();
		}
		
		return message;
		
	}


	/**
	 * Load a locally defined file into memory as doesn't have to be loaded into a memory table with properties. 
	 * These should be local files @ {@link PropertyLookupType}
	 * @param lookupType
	 * @throws IOException
	 */
	protected void loadResources(LookupType lookupType) throws IOException{
		
		Properties properties = new Properties();
		
		if(StringUtils.isNotBlank(lookupType.getPropertyFileName())){

			// A leading slash makes getResourceAsStream resolve from the classpath root; a null
			// stream means the file is absent, which is an error for the primary file.
			try (InputStream defaultFileIS = PropertyMessageResources.class.getResourceAsStream(lookupType.getPropertyFileName())) {
				if (defaultFileIS == null) {
					logger.error("Unable to load properties file {}. Error Code: {}", lookupType.getPropertyFileName(), UNABLE_TO_LOAD_FILE);
					throw ExceptionHandler.handleException(UNABLE_TO_LOAD_FILE, "Unable to load File: " + lookupType.getPropertyFileName(), new IOException());
				}
				
				properties.load(defaultFileIS);
			}
		}
		
				
		if (StringUtils.isNotBlank(lookupType.getAdditionalFile())) {
			try (InputStream additionalFileIS = PropertyMessageResources.class.getResourceAsStream(lookupType.getAdditionalFile())) {
				// Unlike the primary file, an absent additional file is only logged at debug level
				// and loading goes on.
				if (additionalFileIS == null) {
					logger.debug("Unable to load properties file {}. Error Code: {}", lookupType.getAdditionalFile(), UNABLE_TO_LOAD_FILE);
				} else {
					properties.load(additionalFileIS);
				}					
			}
		}	

		// Copies each loaded key into the map while holding the map's lock.
		synchronized (propertiesMap) {
			for (String key : properties.stringPropertyNames()) {
				propertiesMap.put(key, properties.getProperty(key));
			}
		}
	}	
}
