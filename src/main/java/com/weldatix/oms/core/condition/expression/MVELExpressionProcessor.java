/*
 * Evaluates expressions with MVEL after renaming parameters whose names contain dots, since MVEL
 * reads a dot as navigation. The two-argument method copies the parameters under underscore names,
 * rewrites the matching dotted names in the expression text, then calls MVEL.eval. The
 * one-argument method passes null parameters, so MVEL gets an empty map. Only CompileException is
 * wrapped in ExpressionException.
 */
package com.weldatix.oms.core.condition.expression;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.mvel2.CompileException;
import org.mvel2.MVEL;

public class MVELExpressionProcessor implements ExpressionProcessor {

    private static final String MVEL_CHAR_REPLACE_REGEX = "\\.";
    private static final String MVEL_REPLACE_CHAR = "_";

    @Override
    public Object processExpression(String expression, Map<String, ? extends Object> params)
            throws ExpressionException {

        String processedExpression = expression;
        // Blank or null expressions are rejected before any parameter is copied.
        if (StringUtils.isBlank(expression)) {
            throw new ExpressionException("Expression must not be Blank");
        }

        Map<String, Object> processedParameters = new HashMap<>();
        if (params != null) {
            // MVEL treats a . as a navigational operator. It cannot handle '.' in a
            // parameter name. We will replace it with an _
            List<String> dottedKeys = new ArrayList<>();

            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // Every dot becomes an underscore, so "order.total" becomes "order_total". If two
                // keys map to the same name, the entry iterated last overwrites the other.
                String newKey =
                        Pattern.compile(MVEL_CHAR_REPLACE_REGEX, Pattern.DOTALL)
                                .matcher(entry.getKey()).replaceAll(MVEL_REPLACE_CHAR);
                Object value = entry.getValue();
                processedParameters.put(newKey, value);
                if (!StringUtils.equals(entry.getKey(), newKey)) {
                    dottedKeys.add(entry.getKey());
                }
            }
            if (!dottedKeys.isEmpty()) {
                // One pass renames whole names only, the longest key first, and keeps quoted
                // string literals as they are.
                dottedKeys.sort(Comparator.comparingInt(String::length).reversed());
                // Group 1 matches quoted literals so they are copied unchanged. The lookarounds
                // reject partial names: with key "a.b", the expression "a.b + x.a.b + a.bc +
                // 'a.b'" becomes "a_b + x.a.b + a.bc + 'a.b'".
                Matcher matcher = Pattern.compile("(\"(?:[^\"\\\\]|\\\\.)*\"|'(?:[^'\\\\]|\\\\.)*')|(?<![\\w$.])(?:"
                        + dottedKeys.stream().map(Pattern::quote).collect(Collectors.joining("|"))
                        + ")(?![\\w$])").matcher(expression);
                StringBuffer renamed = new StringBuffer();
                while (matcher.find()) {
                    String found = matcher.group();
                    // quoteReplacement stops a "$" or backslash in the text from being read as a
                    // group reference.
                    matcher.appendReplacement(renamed, Matcher.quoteReplacement(matcher.group(1) != null ? found
                            : found.replaceAll(MVEL_CHAR_REPLACE_REGEX, MVEL_REPLACE_CHAR)));
                }
                // appendTail adds the text after the last match.
                processedExpression = matcher.appendTail(renamed).toString();
            }
        }

        Object result = null;
        // use the mvel library to process the expression
        try {
            result = MVEL.eval(processedExpression, processedParameters);
        } catch (CompileException e) {
            throw new ExpressionException(e);
        }
        return result;
    }

    @Override
    public Object processExpression(String expression) throws ExpressionException {

        return processExpression(expression, null);
    }

}
