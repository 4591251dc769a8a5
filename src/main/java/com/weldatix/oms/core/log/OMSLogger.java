package com.weldatix.oms.core.log;

import com.weldatix.oms.core.util.XmlUtil;
import com.yantra.yfc.log.YFCLogCategory;
import com.yantra.yfc.log.YFCLogUtil;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;

/**
 * <p>
 * Wrapper class for YFCLogCategory.
 */
public class OMSLogger extends BaseLogger{

	/**
	 * YFC log category for this class or name; all output, timers and SQL logging go through it.
	 */
	private YFCLogCategory logCategory;


	/**
	 * Protected: obtained through BaseLogger.getInstance, which shares this package.
	 */
	protected OMSLogger(Class<?> clazz) {
		logCategory = YFCLogCategory.instance(clazz);
	}

	protected OMSLogger(String className) {
		logCategory = YFCLogCategory.instance(className);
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
		logCategory.debug(a_message);
	}


	@Override
	public void debug(String a_message, Object... args) {
		// Gates on the global YFCLogUtil check, a different check from isDebugEnabled() below,
		// which asks this category.
		if (YFCLogUtil.isDebugEnabled()) {
			debug(this.convertParamString(a_message, args));
		}//end if()
		
	}//end debug()

	/**
	 * Same substitution as CoreLogger: each argument fills the next {}, nulls become empty, extra
	 * arguments are dropped and unfilled {} remain. Example: "id {} qty {}" with (7) gives "id 7
	 * qty {}".
	 */
	private String convertParamString(String a_message, Object... args){
		String message = a_message;
		int searchFrom = 0;
		
		for(Object arg : args){
			String argString = arg != null ? arg.toString() : "";
			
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

		// Null documents are logged as " null document" instead of being serialized.
		if (YFCLogUtil.isDebugEnabled()) {
			if (a_message_doc != null) {

				this.logCategory.debug(a_message
						+ XmlUtil.getXMLString(a_message_doc));
			} else {
				logCategory.debug(a_message + " null document");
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
		logCategory.info(a_message);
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
		// XML is serialized before the category decides whether info is enabled.
		logCategory.info(a_message + XmlUtil.getXMLString(a_message_doc));		
	}


	@Override
	public void info(String a_message, Object... args) {
		// No level check, so substitution always runs.
		this.info(this.convertParamString(a_message, args));
		
	}//end info()

	/**
	 * Log a warning message.
	 * 
	 * @param a_message
	 *            the message being logged.
	 * 
	 */
	@Override
	public void warn(String a_message) {
		logCategory.warn(a_message);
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
		logCategory.warn(a_message + XmlUtil.getXMLString(a_message_doc));		
	}


	@Override
	public void warn(String a_message, Object... args) {
		this.warn(this.convertParamString(a_message, args));
		
	}//end warn()

	@Override
	public void sqldebug(String a_sql) {
		// Delegates to the category's SQL-specific channel; CoreLogger throws instead.
		logCategory.sqldebug(a_sql);		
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
		logCategory.error(a_message, a_throwable);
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
		
		// XML precedes the message text in the error forms, unlike debug, info, warn and timer.
		logCategory.error(XmlUtil.getXMLString(a_message_doc)+a_message,a_throwable);
		
		
	}
	
	
	@Override
	public void error(String a_message, Object... args) {
		this.error(this.convertParamString(a_message, args));
		
	}//end error()
	
	
	@Override
	public void error(String a_message, Throwable exception, Object... args) {
		this.error(this.convertParamString(a_message, args), exception);
		
	}//end error()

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
		
		logCategory.error(XmlUtil.getXMLString(a_message_doc)+a_message);		
		
	}
	
	@Override
	public void errordtl(String argIn) {
		logCategory.errordtl(argIn);
	}
	
	@Override
	public void beginTimer(String a_methodName) {
		// Only OMSLogger supports timers; code that may hold a CoreLogger must not call these.
		logCategory.beginTimer(a_methodName);
		
	}

	@Override
	public void endTimer(String a_methodName) {
		logCategory.endTimer(a_methodName);
		
	}

	@Override
	public void timer(String a_message) {
		logCategory.timer(a_message);		
		
	}

	@Override
	public void timer(String a_message, Document a_message_doc) {
		logCategory.timer(a_message + XmlUtil.getXMLString(a_message_doc));
		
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
		logCategory.fatal(a_message, a_throwable);
	}
	
	/**
	 * Log an error message with a exception.
	 * 
	 * @param a_throwable
	 *            the exception causing the error.
	 */
	@Override
	public void error(Throwable a_throwable) {
		logCategory.error(String.valueOf(a_throwable), a_throwable);
	}
	
	/**
	 * Log an error message.
	 * 
	 * @param a_message
	 *            the message being logged.
	 */
	@Override
	public void error(String a_message) {
		logCategory.error(a_message);
	}
	
	/**
	 * Check if debugging is enabled for this logger.
	 * 
	 * @return true if debugging is enabled for this logger;
	 *         otherwise, return false.
	 */
	@Override
	public boolean isDebugEnabled()

	{

		// Asks this category, not YFCLogUtil as the debug overloads do.
		return logCategory.isDebugEnabled();
	}

}
