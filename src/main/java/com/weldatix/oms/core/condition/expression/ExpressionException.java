/*
 * Checked exception for expression evaluation failures, wrapping either another exception or a
 * plain message.
 */
package com.weldatix.oms.core.condition.expression;

public class ExpressionException extends Exception {
        
        private static final long serialVersionUID = 1L;

        public ExpressionException(Exception e){
            super(e);
        }

        public ExpressionException(String message){
            super(message);
        }
}
