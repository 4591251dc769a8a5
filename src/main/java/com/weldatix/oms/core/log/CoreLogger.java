package com.weldatix.oms.core.log;

import com.weldatix.oms.core.util.XmlUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * <p>
 * Implementation of Logger interface using Log4J
 */
public class CoreLogger extends BaseLogger {
	
	/**
	 * Log4j logger resolved once at construction; every method delegates to it.
	 */
	private Logger logger;
	
	/**
	 * Instantiates CoreLogger using the argument Class.
	 * 
	 * @return the CoreLogger instance.
	 */		
	public static CoreLogger getInstance(Class<?> clazz) {
		// Returns a new instance on every call, without touching BaseLogger.baseLogger.
		return new CoreLogger(clazz);
	}
	
	
	/**
	 * Instantiates CoreLogger using the named class.
	 * 
	 * @return the CoreLogger instance.
	 */		
	public static CoreLogger getInstance(String className) {
		return new CoreLogger(className);
	}
	
	/**
	 * Use getInstance instead.
	 * @param clazz - Class
	 */
	protected CoreLogger(Class<?> clazz) {
		logger = Logger.getLogger(clazz);
	}
	
	
	/**
	 * Use getInstance instead.
	 * @param className - String
	 */
	protected CoreLogger(String className) {
		logger = Logger.getLogger(className);
	}
	
	
	/**
	 * Log a debug message.
	 * 
	 * @param a_message
	 *            the message being logged.
	 * 
	 */
	@Override
	public void debug(String a_message) {
		logger.debug(a_message);
	}

	@Override
	public void debug(String a_message, Object... args) {
		// Checking the level first skips the placeholder substitution when debug output is off.
		if (logger.isDebugEnabled()) {
			debug(this.convertParamString(a_message, args));
		}//end if()
	}//end debug()
	
	/**
	 * Fills placeholders left to right, one per argument: "a {} b {}" with ("x", null) gives "a x
	 * b ", since null becomes an empty string. Surplus arguments are dropped and unmatched {} stay
	 * in the text.
	 */
	private String convertParamString(String a_message, Object... args){
		String message = a_message;
		int searchFrom = 0;
		
		for(Object arg : args){
			String argString = arg != null ? arg.toString() : "";
			// Searches on after the last argument put in, so an argument that itself contains {}
			// stays as it is.
			int placeholder = StringUtils.indexOf(message, STRING_PLACEHOLDER, searchFrom);
			if (placeholder < 0) {
				break;
			}
			message = StringUtils.overlay(message, argString, placeholder, placeholder + STRING_PLACEHOLDER.length());
			searchFrom = placeholder + argString.length();
		}//end for()
		
		return message;
	}//end convertParamString()

	/**
	 * Log a debug message along with an XML document.
	 * 
	 * @param a_message
	 *            the message being logged.
	 * @param a_message_doc
	 *            an XML document accompanying a_message being logged.
	 */
	@Override
	public void debug(String a_message, Document a_message_doc) {

		if (logger.isDebugEnabled()) {
			// A null document is reported as " null document" instead of being passed to XmlUtil.
			if (a_message_doc != null) {

				this.logger.debug(a_message
						+ XmlUtil.getXMLString(a_message_doc));
			} else {
				logger.debug(a_message + " null document");
			}
		}

	}

	/**
	 * Log an informational message.
	 * 
	 * @param a_message
	 *            the message being logged.
	 * 
	 */
	@Override
	public void info(String a_message) {
		logger.info(a_message);
	}

	/**
	 * Log an informational message along with an XML document.
	 * 
	 * @param a_message
	 *            the message being logged.
	 * @param a_message_doc
	 *            an XML document accompanying a_message being logged.
	 */
	@Override
	public void info(String a_message, Document a_message_doc) {
		// The document is serialized before log4j checks the level, so the cost is paid even when
		// info is off.
		logger.info(a_message + XmlUtil.getXMLString(a_message_doc));		
	}
	
	
	@Override
	public void info(String a_message, Object... args) {
		// Substitution runs before log4j checks the level, unlike the debug variant.
		this.info(this.convertParamString(a_message, args));
		
	}


	/**
	 * Log a warning message.
	 * 
	 * @param a_message
	 *            the message being logged.
	 * 
	 */
	@Override
	public void warn(String a_message) {
		logger.warn(a_message);
	}

	/**
	 * Log a warning message along with an XML document.
	 * 
	 * @param a_message
	 *            the message being logged.
	 * @param a_message_doc
	 *            an XML document accompanying a_message being logged.
	 */
	@Override
	public void warn(String a_message, Document a_message_doc) {
		logger.warn(a_message + XmlUtil.getXMLString(a_message_doc));		
	}
	
	
	@Override
	public void warn(String a_message, Object... args) {
		this.warn(this.convertParamString(a_message, args));
		
	}

	

	/**
	 * Log an error message with an exception.
	 * 
	 * @param a_message
	 *            the message being logged.
	 * @param a_throwable -
	 *            the exception causing the error.
	 */
	@Override
	public void error(Object a_message, Throwable a_throwable) {
		logger.error(a_message, a_throwable);
	}
	
	/**
	 * Log an error message with an exception and xml document
	 * 
	 * @param a_message
	 *            the message being logged.
	 * @param a_message_doc -
	 *             the xml being logged.
	 * @param a_throwable -
	 *            the exception causing the error.
	 */
	@Override
	public void error(String a_message, Document a_message_doc,Throwable a_throwable) {
		
		// The XML comes before the message text here, the reverse of the debug, info and warn
		// forms.
		logger.error(XmlUtil.getXMLString(a_message_doc)+a_message,a_throwable);
		
		
	}
	
	
	@Override
	public void error(String a_message, Object... args) {
		this.error(this.convertParamString(a_message, args));
		
	}
	
	
	@Override
	public void error(String a_message, Throwable exception, Object... args) {
		this.error(this.convertParamString(a_message, args), exception);
		
	}


	/**
	 * Log an error message with a xml document.
	 * 
	 * @param a_message
	 *            the message being logged.
	 * @param a_message_doc -
	 *            the xml being logged.
	 */
	@Override
	public void error(String a_message, Document a_message_doc) {
		
		this.logger.error(XmlUtil.getXMLString(a_message_doc)+a_message);		
		
	}


	/**
	 * Log a fatal error message with a exception.
	 * 
	 * @param a_message
	 *            the message being logged.
	 * @param a_throwable
	 *            the exception causing the fatal error.
	 */
	@Override
	public void fatal(Object a_message, Throwable a_throwable) {
		logger.fatal(a_message, a_throwable);
	}
	
	
	/**
	 * Log an error message with a exception.
	 * 
	 * @param a_throwable
	 *            the exception causing the error.
	 */
	@Override
	public void error(Throwable a_throwable) {
		logger.error(String.valueOf(a_throwable), a_throwable);
	}
	
	/**
	 * Log an error message.
	 * 
	 * @param a_message
	 *            the message being logged.
	 */
	@Override
	public void error(String a_message) {
		logger.error(a_message);
	}

	/**
	 * Check if debugging is enabled for this logger.
	 * 
	 * @return true if debugging is enabled in log4j for this logger;
	 *         otherwise, return false.
	 */
	@Override
	public boolean isDebugEnabled()

	{

		return logger.isDebugEnabled();
	}

	@Override
	public void sqldebug(String a_sql) {
		// The SQL, timer and errordtl operations work only on OMSLogger; calling them on a
		// CoreLogger always throws.
		throw new UnsupportedOperationException("Method only supported by OMSLogger");		
	}

	
	@Override
	public void beginTimer(String a_methodName) {
		throw new UnsupportedOperationException("Method only supported by OMSLogger");		
	}

	@Override
	public void endTimer(String a_methodName) {
		throw new UnsupportedOperationException("Method only supported by OMSLogger");		
	}

	@Override
	public void timer(String a_message) {
		throw new UnsupportedOperationException("Method only supported by OMSLogger");		
	}

	@Override
	public void timer(String a_message, Document a_message_doc) {
		throw new UnsupportedOperationException("Method only supported by OMSLogger");		
	}


	@Override
	public void errordtl(String argIn) {
		throw new UnsupportedOperationException("Method only supported by OMSLogger");		
	}
	
	

}
