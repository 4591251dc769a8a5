/*
 * Dynamic condition that decides a boolean from XPaths configured as properties and evaluated
 * against the input document. The platform supplies the properties through setProperties, which
 * must run before evaluateCondition reads them. In single mode the "xpath" property is evaluated
 * alone. When "multixpath" is true, every property whose name starts with "xpath" is evaluated,
 * and the results are combined by the optional "expression" or else by AND. Each failure is logged
 * and thrown through ExceptionHandler with its own error code.
 */
package com.weldatix.oms.core.condition;

import com.weldatix.oms.core.condition.expression.ExpressionException;
import com.weldatix.oms.core.condition.expression.ExpressionProcessor;
import com.weldatix.oms.core.condition.expression.MVELExpressionProcessor;
import com.weldatix.oms.core.exception.ExceptionHandler;
import com.weldatix.oms.core.log.BaseLogger;
import com.weldatix.oms.core.resource.property.PropertyLookup;
import com.weldatix.oms.core.resource.property.PropertyLookupType;
import com.weldatix.oms.core.util.XPathUtil;
import com.yantra.ycp.japi.YCPDynamicConditionEx;
import com.yantra.yfs.japi.YFSEnvironment;

import java.util.HashMap;
import java.util.Map;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;

/**
 * Condition that evaluates one or more configured XPaths against the input document.
 * In multi-XPath mode the results are combined by the configured expression, or
 * by a logical AND when no expression is given.
 *
 */
public class XPathCondition implements YCPDynamicConditionEx {
	private static final String A_INVALID_X_PATH_PROPERTY = "InvalidXPathProperty";
	private static final String A_INVALID_X_PATH = "InvalidXPath";
	private static final String UNABLE_TO_EVAL_XPATH = "CORE0009";
	private static final String INVALID_EXPRESSION = "CORE0008";
	private static final String INVALID_XPATH_CODE = "CORE0007";
	private static final String CONDITION_NAME = "ConditionName";
	private static BaseLogger logger = BaseLogger.getInstance(XPathCondition.class);

	private static final String XPATH_CONDITION_KEY = "xpath";
	private static final String MULTI_XPATH_KEY = "multixpath";
	private static final String EXPRESSION_XPATH_KEY = "expression";
	/**
	 * Raw property map from setProperties; null until that call.
	 */
	private Map<String, String> propertiesMap = null;

	private PropertyLookup propertyLookup = new PropertyLookup(PropertyLookupType.ERROR_CODES);
	
	public boolean evaluateCondition(YFSEnvironment env, String ifName, Map dataMap, Document inDoc) {
		// BooleanUtils maps values such as "true", "yes" or "on" to TRUE and "false", "no" or
		// "off" to FALSE. Anything else, or a missing key, gives null, which is treated as single
		// mode.
		Boolean isMultiXpath = BooleanUtils.toBooleanObject(propertiesMap.get(MULTI_XPATH_KEY));

		// Check for the existence of the xpath property

		if (!propertiesMap.containsKey(XPATH_CONDITION_KEY) && (isMultiXpath == null || !isMultiXpath)) {
			Map<String, String> errMap = new HashMap<String, String>();
			errMap.put(CONDITION_NAME, ifName);
			errMap.put("MissingProperty", XPATH_CONDITION_KEY);

			throw ExceptionHandler.handleException(
					"CORE0005", errMap, propertyLookup);
		}
		boolean returnValue;
		if (isMultiXpath != null && isMultiXpath) {
			Map<String, Object> xpathResultMap = new HashMap<String, Object>();
			for (Map.Entry<String, String> entry : propertiesMap.entrySet()) {
				// Any key beginning with "xpath" counts, so "xpath", "xpath_1" and "xpathAge" are
				// all picked up, while "expression" and "multixpath" are not.
				if (StringUtils.startsWith(entry.getKey(), XPATH_CONDITION_KEY)) {
					String xpathExpression = entry.getValue();

					XPath xpath = XPathFactory.newInstance().newXPath();
					try {
						// Compiling first separates a syntax error (CORE0007) from a failure
						// during evaluation (CORE0009); the compiled form is discarded and
						// XPathUtil evaluates the raw string.
						xpath.compile(xpathExpression);
					} catch (XPathExpressionException xpe) {
						logger.error("ErrorCode: {} Condition {} XPath {} is not valid", xpe,
								new Object[] { INVALID_XPATH_CODE, ifName, xpathExpression });
						Map<String, String> errMap = new HashMap<String, String>();
						errMap.put(CONDITION_NAME, ifName);
						errMap.put(A_INVALID_X_PATH, xpathExpression);
						errMap.put(A_INVALID_X_PATH_PROPERTY, entry.getKey());

						throw ExceptionHandler.handleException(INVALID_XPATH_CODE, errMap, propertyLookup);
					}

					// Evaluate the XPath
					Boolean xpathResult;
					try {
						xpathResult = XPathUtil.evaluate(xpathExpression, inDoc);
					} catch (XPathExpressionException xpe) {
						logger.error("ErrorCode: {} Condition {}, Unable to evaluate XPath {}", xpe,
								new Object[] { UNABLE_TO_EVAL_XPATH, ifName, xpathExpression });
						Map<String, String> errMap = new HashMap<String, String>();
						errMap.put(CONDITION_NAME, ifName);
						errMap.put(A_INVALID_X_PATH, xpathExpression);
						errMap.put(A_INVALID_X_PATH_PROPERTY, entry.getKey());

						throw ExceptionHandler.handleException(UNABLE_TO_EVAL_XPATH, errMap,
								propertyLookup);
					}

					// Results are keyed by their property name, and this map is handed to the
					// expression processor together with the expression.
					xpathResultMap.put(entry.getKey(), xpathResult);
				}
			}
			// Multi mode with no xpath-prefixed property ends here with CORE0006, naming xpath_1
			// as the expected property.
			if (xpathResultMap.isEmpty()) {
				Map<String, String> errMap = new HashMap<String, String>();
				errMap.put(CONDITION_NAME, ifName);
				errMap.put("MissingProperty", XPATH_CONDITION_KEY + "_1");

				throw ExceptionHandler.handleException(
						"CORE0006", errMap, propertyLookup);
			}

			String expression = propertiesMap.get(EXPRESSION_XPATH_KEY);
			if (StringUtils.isNotBlank(expression)) {
				try {
					ExpressionProcessor processor = new MVELExpressionProcessor();
					// The processor's result is cast to Boolean, so the expression must produce a
					// boolean.
					returnValue = (Boolean) processor.processExpression(expression, xpathResultMap);
				} catch (ExpressionException pe) {
					logger.error("ErrorCode: {} Condition {} Expression {} is not valid", pe,
							new Object[] { INVALID_EXPRESSION, ifName, expression });
					Map<String, Object> errMap = new HashMap<String, Object>();
					errMap.put(CONDITION_NAME, ifName);
					errMap.put("Expression", expression);
					// The individual XPath results go into the error data, so the inputs to the
					// failing expression are reported with it.
					errMap.putAll(xpathResultMap);

					throw ExceptionHandler.handleException(INVALID_EXPRESSION, errMap, propertyLookup);
				}
			} else {
				// Starting from true makes the loop a plain AND: results true, false, true end as
				// false, and HashMap iteration order does not change the outcome.
				boolean overallResult = true;
				for (Map.Entry<String, Object> entry : xpathResultMap.entrySet()) {
					Boolean xpathResult = (Boolean) entry.getValue();
					overallResult = overallResult && xpathResult;
				}
				returnValue = overallResult;
			}
		} else {
                    
			// Reached when multixpath is false, unrecognised or absent; the check above guarantees
			// the "xpath" key is present.
			String xpathExpression = propertiesMap.get(XPATH_CONDITION_KEY);
                            
			// Check if the XPath is valid or not
                        try{
                        	XPath xpath = XPathFactory.newInstance().newXPath();
                        	xpath.compile(xpathExpression);
                        }catch(XPathExpressionException xpe){
                            logger.error("ErrorCode: {} Condition {} XPath {} is not valid",xpe, new Object[] {INVALID_XPATH_CODE,ifName, xpathExpression});
                        	Map<String,String> errMap = new HashMap<String,String>();
                            errMap.put(CONDITION_NAME,ifName);
                            errMap.put(A_INVALID_X_PATH,xpathExpression);
                                	                    
                            throw ExceptionHandler.handleException(INVALID_XPATH_CODE, errMap, propertyLookup);
                        }
			try {
				returnValue = XPathUtil.evaluate(xpathExpression, inDoc);
			} catch (XPathExpressionException xpe) {
				logger.error("ErrorCode: {} Condition {}, Unable to evaluate XPath {}",xpe, new Object[] {UNABLE_TO_EVAL_XPATH,ifName, xpathExpression});
				Map<String,String> errMap = new HashMap<String,String>();
				errMap.put(CONDITION_NAME,ifName);
				errMap.put(A_INVALID_X_PATH, xpathExpression);
				// Single mode always reports the property as "xpath", the only key it reads.
				errMap.put(A_INVALID_X_PATH_PROPERTY, XPATH_CONDITION_KEY);

				throw ExceptionHandler.handleException(UNABLE_TO_EVAL_XPATH, errMap, propertyLookup);
			}

		}
		return returnValue;
	}

	/**
	 * Stores the platform's raw map as it is; keys and values are later read as strings.
	 */
	public void setProperties(Map props) {
		this.propertiesMap = props;
	}

}
