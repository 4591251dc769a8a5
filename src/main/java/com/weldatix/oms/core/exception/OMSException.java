package com.weldatix.oms.core.exception;

import com.yantra.yfs.japi.YFSException;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * The OMSException - Custom Exception which extends the YFSException
 * 
 */
public class OMSException extends YFSException {
    private static final long serialVersionUID = 7277990355766444322L;

    /**
     * The string is normally the error XML built by ExceptionHandler, or DEFAULT_ERROR_MESSAGE
     * when that build failed.
     */
    public OMSException(String str) {
        super(str);
    }

    /**
     * 
     * OMSException constructor.
     * 
     * @param throwable
     * 
     * 
     */
    public OMSException(Throwable throwable) {
        // The message is only the stack trace text; the throwable is not passed on as a cause.
        super(ExceptionUtils.getStackTrace(throwable));
    }
}
