// Stand-in for the OMS platform's API: only what this library calls. Not shipped in the jar.
package com.yantra.interop.japi;

import java.util.Properties;

/**
 * A custom API the platform loads; it is handed the API's configured properties.
 */
public interface YIFCustomApi {

	void setProperties(Properties properties) throws Exception;
}
