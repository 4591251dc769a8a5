/*
 * Defines the logging API that the rest of the code calls: debug, info, warn, error and fatal
 * messages, overloads that append a DOM Document as XML text, varargs overloads that fill "{}"
 * placeholders, plus SQL debug, timer and errordtl calls. Both getInstance methods build an
 * OMSLogger, so callers get the OMSLogger behaviour. CoreLogger implements the same API over
 * Log4J, but its timer, sqldebug and errordtl methods throw UnsupportedOperationException.
 */
package com.weldatix.oms.core.log;

import org.w3c.dom.Document;

/**
 * <p/> The interface for loggers. APIs to log messages at severity DEBUG, INFO,
 * WARN, ERROR and FATAL.
 */
public abstract class BaseLogger {

	//will be used to substitute text with the values
	public static final String STRING_PLACEHOLDER = "{}";

	/**
	 * Shared by every caller and overwritten on each getInstance call, so it only ever holds the
	 * logger created most recently, whatever class that logger was created for.
	 */
	protected static BaseLogger baseLogger = null;

	public abstract void debug(String a_message);

	public abstract void debug(String a_message, Document a_message_doc);

	/**
	 * In both shown implementations, each arg in turn replaces the next "{}": "a={} b={}" with 1
	 * and 2 gives "a=1 b=2". A null arg becomes "", and args left over once no "{}" remains are
	 * dropped.
	 */
	public abstract void debug(String a_message, Object... args);

	
	public abstract void info(String a_message);

	public abstract void info(String a_message, Document a_message_doc);

	public abstract void info(String a_message, Object... a_message_doc);

	
	public abstract void warn(String a_message);

	public abstract void warn(String a_message, Document a_message_doc);

	
	public abstract void warn(String a_message, Object... a_message_doc);

	
	public abstract void sqldebug(String a_sql);
	
	public abstract void error(Object a_message, Throwable a_throwable);

	public abstract void error(String a_message, Throwable a_throwable, Object... args);

	public abstract void error(Throwable a_throwable);

	public abstract void error(String a_message);

	public abstract void error(String a_message, Object... args);
	
	public abstract void error(String a_message, Document a_message_doc, Throwable a_exception);
	
	public abstract void error(String a_message, Document a_message_doc);
		

	public abstract void fatal(Object a_message, Throwable a_throwable);

	public abstract void beginTimer(String a_methodName);
	
	public abstract void endTimer(String a_methodName);
	
	public abstract void timer(String a_message);
	
	public abstract void timer(String a_message, Document a_message_doc);
	
	public abstract void errordtl(String argIn);
	
	/**
	 * Creates an OMSLogger for the given class.
	 * 
	 * @param objClass
	 * @return BaseLogger
	 */
	public static BaseLogger getInstance(Class<?> objClass) {
		// A new logger is built on every call, with no caching per class.
		baseLogger = new OMSLogger(objClass);
		return baseLogger;
	}

	public static BaseLogger getInstance(String sClassName) {
		baseLogger = new OMSLogger(sClassName);
		return baseLogger;
	}

	public abstract boolean isDebugEnabled();
}
