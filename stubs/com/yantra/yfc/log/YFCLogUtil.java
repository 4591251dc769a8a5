// Stand-in for the OMS platform's API: only what this library calls. Not shipped in the jar.
package com.yantra.yfc.log;

import org.apache.log4j.Logger;

/**
 * The platform's global log settings.
 */
public class YFCLogUtil {

	private YFCLogUtil() {}

	/**
	 * @return true when log4j's root logger is at debug
	 */
	public static boolean isDebugEnabled() {
		return Logger.getRootLogger().isDebugEnabled();
	}
}
