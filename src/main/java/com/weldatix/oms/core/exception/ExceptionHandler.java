package com.weldatix.oms.core.exception;

import com.weldatix.oms.core.log.BaseLogger;
import com.weldatix.oms.core.resource.property.PropertyLookup;
import com.weldatix.oms.core.util.XmlUtil;
import com.yantra.yfs.japi.YFSException;
import com.yantra.yfs.japi.YFSUserExitException;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The ExceptionHandler - Utility class used for handling ALL common exceptions to be thrown by OMS
 * code.
 * 
 */
public class ExceptionHandler {
    /**
     * The error document has the shape <Errors><Error ErrorCode ErrorDescription
     * ErrorRelatedMoreInfo><Stack/><Attribute Name Value/></Error></Errors>.
     */
    public static final String ERRORS = "Errors";
    public static final String ERROR = "Error";
    public static final String ERRORCODE = "ErrorCode";
    public static final String ERRORDESCRIPTION = "ErrorDescription";
    public static final String ERRORRELATEDMOREINFO = "ErrorRelatedMoreInfo";
    public static final String STACK = "Stack";
    public static final String DEFAULT_ERROR_MESSAGE =
            "Exception Encountered: Could not create appropriate Error Message";
    public static final String ATTRIBUTE = "Attribute";

    private static BaseLogger logger = BaseLogger.getInstance(ExceptionHandler.class);

    /**
     * Holds only static helpers.
     */
    private ExceptionHandler() {
        // This class can not be instantiated
    }

    /**
     * 
     * @param throwable
     * @return YFSException
     */
    public static YFSException handleException(Throwable throwable) {

        YFSException yfsException;
        // An existing YFSException is returned as is, so its own error XML and code are kept and
        // never wrapped twice.
        if (throwable instanceof YFSException) {
            logger.debug("Exception thrown is already an instance of YFSException. There is no need to create a new instance");
            yfsException = (YFSException) throwable;
        } else {
            logger.debug("Constructing a new OMS Exception");

            String stackTrace = ExceptionUtils.getStackTrace(throwable);
            // The throwable's toString() becomes the ErrorCode, so throwable must not be null
            // here.
            String strErrorXML =
                    buildErrorXML(throwable.toString(), throwable.getMessage(), stackTrace);
            yfsException = new OMSException(strErrorXML);

        }

        return yfsException;
    }

    /**
     * 
     * Will build an OMS exception with the provided details.
     * 
     * If the original exception received is an instance of YFSException, it is returned as is.
     * 
     * If the original exception is not an instance of YFSException, we build our own exception with
     * error code, message and additional attributes, and we include the stack trace of the original
     * exception.
     * 
     * 
     * @param errorCode
     * @param sErrMsg
     * @param hmpAddnAttr
     * @param throwable
     * 
     * @return YFSException
     * 
     * 
     */
    public static YFSException handleException(String errorCode, String sErrMsg,
            Map<String, Object> hmpAddnAttr, Throwable throwable) {

        YFSException yfsException;

        if (throwable instanceof YFSException) {
            yfsException = (YFSException) throwable;
        } else {
            String sStackTrace = ExceptionUtils.getStackTrace(throwable);

            /**
             * If message is provided by the caller, we will use the same one else we will use
             * default message
             * */
            String sErrorMessage;
            // isEmpty, not isBlank, so a message of only spaces is kept as given.
            if (StringUtils.isEmpty(sErrMsg)) {
                sErrorMessage = DEFAULT_ERROR_MESSAGE;
            } else {
                sErrorMessage = sErrMsg;
            }
            String sErrorXML = buildErrorXML(errorCode, sErrorMessage, hmpAddnAttr, sStackTrace);

            yfsException = new OMSException(sErrorXML);

        }

        return yfsException;
    }

    /**
     * 
     * Will build an OMSException with the provided error code. The Exception message will be
     * retrieved from the property lookup. This function will also add any additional attributes
     * to the error xml of the exception that it returns.
     * 
     * 
     * @param errCode
     * @param hmpAddnAttr
     * @param propertyLookup
     * 
     * @return YFSException
     */
    public static YFSException handleException(String errCode, Map<String, ? extends Object> hmpAddnAttr,
            PropertyLookup propertyLookup) {

        String errorMessage = null;

        try {
            // Any failure here, including a null propertyLookup, falls back to
            // DEFAULT_ERROR_MESSAGE instead of escaping.
            errorMessage = propertyLookup.getMessage(errCode);
        } catch (Exception e) {
            logger.debug("Exception Encountered: Could not create appropriate Error Message", e);
            errorMessage = DEFAULT_ERROR_MESSAGE;
        }

        // With a null stack trace, createErrorElement builds one from the message.
        String sErrorXML = buildErrorXML(errCode, errorMessage, hmpAddnAttr, null);
        return new OMSException(sErrorXML);
    }

    /**
     * 
     * Will build an OMSException with the provided error code, throwable and additional attributes,
     * if any. Since we do not receive a message, it is looked up based on the error code sent
     * 
     * @param errCode
     * @param throwable
     * @param hmpAddnAttr
     * @param propertyLookup
     * 
     * @return YFSException
     * 
     * 
     */
    public static YFSException handleException(String errCode, Throwable throwable,
            Map<String, ? extends Object> hmpAddnAttr, PropertyLookup propertyLookup) {
        YFSException yfsException;

        if (throwable instanceof YFSException) {
            yfsException = (YFSException) throwable;
        } else {
            String errorMessage;

            try {
                errorMessage = propertyLookup.getMessage(errCode);
            } catch (Exception e) {
                logger.debug("Exception Encountered: Could not create appropriate Error Message", e);
                errorMessage = DEFAULT_ERROR_MESSAGE;
            }

            String sStackTrace = ExceptionUtils.getStackTrace(throwable);
            String sErrorXML = buildErrorXML(errCode, errorMessage, hmpAddnAttr, sStackTrace);
            yfsException = new OMSException(sErrorXML);
        }

        return yfsException;
    }

    /**
     * 
     * Will build an OMSException with the provided error code and a custom exception message
     * 
     * @param sErrCode
     * @param sErrMsg
     * @param throwable
     * 
     * @return YFSException
     * 
     * 
     */
    public static YFSException handleException(String sErrCode, String sErrMsg, Throwable throwable) {
        YFSException yfsException;

        if (throwable instanceof YFSException) {
            yfsException = (YFSException) throwable;
        } else {
            String sStackTrace = ExceptionUtils.getStackTrace(throwable);
            // No default is applied here, so sErrMsg goes into the XML exactly as received.
            String sErrorXML = buildErrorXML(sErrCode, sErrMsg, null, sStackTrace);
            yfsException = new OMSException(sErrorXML);
        }

        return yfsException;
    }

    /**
     * 
     * This utility method builds the error xml based on the parameters passed
     * 
     * @param sErrCode
     * @param sErrMessage
     * @param attributesMap
     * @param stackTrace
     * 
     * @return String - Error
     * 
     * 
     */
    private static String buildErrorXML(String sErrCode, String sErrMessage,
            Map<String, ? extends Object> attributesMap, String stackTrace) {

        String sErrorString = null;
        try {
            Document docError = XmlUtil.createDocument(ERRORS);
            Element eleRoot = docError.getDocumentElement();
            Element eleError = createErrorElement(docError, sErrCode, sErrMessage, stackTrace);
            eleRoot.appendChild(eleError);

            // Extra attributes become Attribute children of the Error element, not of the Errors
            // root.
            if (attributesMap != null && !attributesMap.isEmpty()) {
                for (Map.Entry<String, ? extends Object> entry : attributesMap.entrySet()) {
                    Element eleAttr = docError.createElement(ATTRIBUTE);
                    String attributeName = entry.getKey();
                    String attributeValue = String.valueOf(entry.getValue());
                    eleAttr.setAttribute("Name", attributeName);
                    eleAttr.setAttribute("Value", attributeValue);
                    eleError.appendChild(eleAttr);
                }
            }
            sErrorString = XmlUtil.getXMLString(docError);

        } catch (Exception e) {
            logger.debug("Exception Encountered: Could not create appropriate Error Message", e);
            // On failure the returned string is plain text, not XML, so consumers cannot assume it
            // parses.
            sErrorString = DEFAULT_ERROR_MESSAGE;
        }
        return sErrorString;
    }

    /**
     * 
     * Will build an OMSException with the provided error code. The Exception message will be
     * retrieved from the property lookup
     * 
     * @param errCode
     * @param propertyLookup
     * 
     * @return YFSException
     * 
     * 
     */
    public static YFSException handleException(String errCode, PropertyLookup propertyLookup) {

        String errorMessage = null;

        try {
            errorMessage = propertyLookup.getMessage(errCode);
        } catch (Exception e) {
            logger.debug("Exception Encountered: Could not create appropriate Error Message", e);
            // This overload's fallback text differs from DEFAULT_ERROR_MESSAGE used by the other
            // overloads.
            errorMessage = "Exception Occured retrieving the Error Message";
        }

        String errorXmlStr = buildErrorXML(errCode, errorMessage, null);

        YFSException omsException = new OMSException(errorXmlStr);
        // Only this overload also sets the code on the exception itself. The others carry the code
        // only in the ErrorCode attribute of the XML.
        omsException.setErrorCode(errCode);
        return omsException;
    }

    /**
     * 
     * Will build an OMS Exception. Will process the received throwable and create an exception from
     * the same. The error message will be retrieved from resource bundle corresponding to the error
     * code received
     * 
     * @param errCode
     * @param throwable
     * @param propertyLookup
     * 
     * @return YFSException
     * 
     * 
     */
    public static YFSException handleException(String errCode, Throwable throwable,
            PropertyLookup propertyLookup) {

        YFSException omsException;
        if (throwable instanceof YFSException) {
            omsException = (YFSException) throwable;
        } else {

            String stackTrace = ExceptionUtils.getStackTrace(throwable);
            String errorMessage = null;

            try {
                errorMessage = propertyLookup.getMessage(errCode);
            } catch (Exception e) {
                logger.debug("Exception Encountered: Could not create appropriate Error Message", e);
                errorMessage = DEFAULT_ERROR_MESSAGE;
            }

            // A YFSException passed in skips the lookup entirely, so propertyLookup is only used
            // for other throwables.
            String errorXmlStr = buildErrorXML(errCode, errorMessage, stackTrace);

            omsException = new OMSException(errorXmlStr);
        }

        return omsException;
    }

    /**
     * 
     * Helper method for generating the xml used in exception
     * 
     * @param errorCode
     * @param errorMessage
     * @param stackTrace
     * 
     * @return String - Error
     * 
     * 
     */
    private static String buildErrorXML(String errorCode, String errorMessage, String stackTrace) {

        String errorXmlStr = null;
        logger.debug("Building new Error XMl");
        try {
            Document errorDoc = XmlUtil.createDocument(ERRORS);
            Element eleErrors = errorDoc.getDocumentElement();
            Element eleError = createErrorElement(errorDoc, errorCode, errorMessage, stackTrace);
            eleErrors.appendChild(eleError);
            errorXmlStr = XmlUtil.getXMLString(errorDoc);

        } catch (Exception e) {
            // In the highly unlikely case of us not being able to build
            // the error code
            logger.debug("Unable to build error xml");
            logger.debug("Exception Encountered: Could not create appropriate Error Message", e);
            // As in the other builder, a failure yields plain text rather than XML.
            errorXmlStr = DEFAULT_ERROR_MESSAGE;
        }
        return errorXmlStr;
    }

    /**
     * 
     * @param errorDoc
     * @param errCode
     * @param msg
     * @param pStackTrace
     * 
     * @return Element
     * 
     * 
     */
    private static Element createErrorElement(Document errorDoc, String errCode, String msg, String pStackTrace) {

    	String stackTrace = pStackTrace;
    	
        Element errorRoot = errorDoc.createElement(ERROR);
        errorRoot.setAttribute(ERRORCODE, errCode);
        errorRoot.setAttribute(ERRORDESCRIPTION, msg);
        // ErrorRelatedMoreInfo repeats the description, so both attributes always hold the same
        // text.
        errorRoot.setAttribute(ERRORRELATEDMOREINFO, msg);
        
        // A blank trace is replaced by the trace of a new Exception made here. It therefore shows
        // this helper and its callers, not where the failure began.
        if(StringUtils.isBlank(stackTrace)){
        	 // If we do not receive stack trace, in that case we will create our own
            // based on error message received
        	Exception customException = new Exception(msg);
        	stackTrace = ExceptionUtils.getStackTrace(customException);
        }
        
        Element stackRoot = errorDoc.createElement(STACK);
        // setTextContent escapes markup, so the multi-line trace is stored as text inside the
        // Stack element.
        stackRoot.setTextContent(stackTrace);
        errorRoot.appendChild(stackRoot);
        return errorRoot;
    }

    @SuppressWarnings("deprecation")
    @Deprecated
    public static YFSUserExitException handleUEException(String errCode, PropertyLookup propertyLookup,
            Throwable throwable) {

        YFSUserExitException yfsUserExitException;
        // Only YFSUserExitException passes through unchanged. Any other throwable, including a
        // plain YFSException, is replaced by a new one that carries just the looked-up message,
        // with no error XML and no stack.
        if (throwable instanceof YFSUserExitException) {
            yfsUserExitException = (YFSUserExitException) throwable;
        } else {
            String strErrorMessage;

            try {
            	strErrorMessage = propertyLookup.getMessage(errCode);
            } catch (Exception e) {
                logger.debug("Exception Encountered: Could not create appropriate Error Message", e);
                strErrorMessage = DEFAULT_ERROR_MESSAGE;
            }

            yfsUserExitException = new YFSUserExitException(strErrorMessage);
        }

        return yfsUserExitException;
    }

    /**
     * 
     * Will build an OMS Exception. This method accepts an additional info parameter. The error
     * message will be retrieved from resource bundle corresponding to the error code received
     * 
     * @param errCode
     * @param addnlInfo
     * @param propertyLookup
     * 
     * @return YFSException
     * 
     * 
     */
    public static YFSException handleException(String errCode, String addnlInfo, PropertyLookup propertyLookup) {

        String errorMessage;

        try {
            errorMessage = propertyLookup.getMessage(errCode);
        } catch (Exception e) {
            logger.debug("Exception Encountered: Could not create appropriate Error Message", e);
            errorMessage = DEFAULT_ERROR_MESSAGE;
        }

        // addnlInfo is appended after ": ". A null value shows up as the text "null", e.g.
        // "Invalid order: null".
        String errorXml = buildErrorXML(errCode, errorMessage + ": " + addnlInfo, null);

        return new OMSException(errorXml);

    }

}
