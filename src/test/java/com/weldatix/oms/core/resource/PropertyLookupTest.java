/*
 * Checks message lookup by error code. It covers bundled messages with a default for unknown
 * codes, an installation file named by a system property that overrides the bundle, and a
 * DATABASE-type lookup that gets no resources.
 */
package com.weldatix.oms.core.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.weldatix.oms.core.resource.property.PropertyLookup;
import com.weldatix.oms.core.resource.property.PropertyLookupType;
import com.weldatix.oms.core.resource.property.PropertyMessageResources;

import org.junit.Test;

public class PropertyLookupTest {

	@Test
	public void bundledMessageOrDefault() {
		PropertyLookup lookup = new PropertyLookup(PropertyLookupType.ERROR_CODES);
		assertEquals("An XPath of the condition is not valid", lookup.getMessage("CORE0007"));
		// An unknown code gives the default text rather than null.
		assertEquals("Error Description Not Found", lookup.getMessage("NOPE0001"));
	}

	@Test
	public void additionalFileOverridesBundledMessage() {
		// The property must be set before PropertyMessageResources is built, and is cleared in
		// finally so that later lookups use only the bundle. The file overrides CORE0007, while
		// CORE0008 still comes from the bundle.
		System.setProperty("yfs.errorCode.file", "/extn-error-codes.properties");
		try {
			MessageResources resources = new PropertyMessageResources(PropertyLookupType.ERROR_CODES);
			assertEquals("Overridden by the installation", resources.getMessage("CORE0007"));
			assertEquals("The expression of the condition is not valid", resources.getMessage("CORE0008"));
		} finally {
			System.clearProperty("yfs.errorCode.file");
		}
	}

	@Test
	public void databaseLookupGetsNoResources() {
		// A lookup type with no files and resource type DATABASE. The registry gives no resources
		// for it, and PropertyLookup then returns null rather than "Not Found".
		LookupType database = new LookupType() {
			private static final long serialVersionUID = 1L;

			@Override
			public String getPropertyFileName() {
				return null;
			}

			@Override
			public String getAdditionalFile() {
				return null;
			}

			@Override
			public boolean hasAdditionalFile() {
				return false;
			}

			@Override
			public String defaultReturnValue() {
				return "Not Found";
			}

			@Override
			public MessageResources.Type getMessageResourceType() {
				return MessageResources.Type.DATABASE;
			}
		};
		assertNull(MessageResourcesRegistry.getMessageResource(database));
		assertNull(new PropertyLookup(database).getMessage("CORE0007"));
	}
}
