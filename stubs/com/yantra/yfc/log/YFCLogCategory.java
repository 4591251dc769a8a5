// Stand-in for the OMS platform's API: only what this library calls. Not shipped in the jar.
package com.yantra.yfc.log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

/**
 * The platform's log category, handing on to the log4j Logger of the same name.
 */
public class YFCLogCategory {

	private final Logger logger;

	private final Map<String, Long> timers = new ConcurrentHashMap<String, Long>();

	private YFCLogCategory(Logger logger) {
		this.logger = logger;
	}

	public static YFCLogCategory instance(Class<?> clazz) {
		return new YFCLogCategory(Logger.getLogger(clazz));
	}

	public static YFCLogCategory instance(String name) {
		return new YFCLogCategory(Logger.getLogger(name));
	}

	public void debug(Object message) {
		logger.debug(message);
	}

	public void info(Object message) {
		logger.info(message);
	}

	public void warn(Object message) {
		logger.warn(message);
	}

	public void error(Object message) {
		logger.error(message);
	}

	public void error(Object message, Throwable throwable) {
		logger.error(message, throwable);
	}

	public void fatal(Object message, Throwable throwable) {
		logger.fatal(message, throwable);
	}

	public void sqldebug(String sql) {
		logger.debug(sql);
	}

	public void errordtl(String message) {
		logger.error(message);
	}

	public void beginTimer(String name) {
		timers.put(name, System.currentTimeMillis());
	}

	/**
	 * Logs the milliseconds since the beginTimer of the same name; without one it logs nothing.
	 */
	public void endTimer(String name) {
		Long start = timers.remove(name);
		if (start != null) {
			timer(name + ": " + (System.currentTimeMillis() - start) + " ms");
		}
	}

	public void timer(String message) {
		logger.info(message);
	}

	public boolean isDebugEnabled() {
		return logger.isDebugEnabled();
	}
}
