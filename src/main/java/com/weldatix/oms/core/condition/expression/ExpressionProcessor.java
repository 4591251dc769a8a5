/*
 * Contract for evaluating a string expression, optionally with named parameters, returning the
 * resulting object.
 */
package com.weldatix.oms.core.condition.expression;

import java.util.Map;

public interface ExpressionProcessor {

    public Object processExpression(String expression, Map<String, ? extends Object> params)
         throws ExpressionException;
    
    public Object processExpression(String expression) throws ExpressionException;

}
