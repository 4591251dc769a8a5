// Stand-in for the OMS platform's API: only what this library calls. Not shipped in the jar.
package com.yantra.yfs.core;

/**
 * The platform's properties, handed on to the JVM's system properties.
 */
public class YFSSystem {

	private YFSSystem() {}

	public static String getProperty(String name) {
		return System.getProperty(name);
	}
}
