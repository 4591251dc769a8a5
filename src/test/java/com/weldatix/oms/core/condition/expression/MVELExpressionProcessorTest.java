/*
 * Checks that MVELExpressionProcessor accepts parameter names containing dots, renames them only
 * as whole names outside string literals, and rejects a blank expression.
 */
package com.weldatix.oms.core.condition.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class MVELExpressionProcessorTest {

	@Test
	public void dottedParameterNamesAreUsable() throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("order.total", 250);
		params.put("order.lines", 2);
		assertEquals(Boolean.TRUE, new MVELExpressionProcessor().processExpression("order.total > 100 && order.lines == 2", params));
	}

	@Test
	public void dottedNameIsNotRenamedInsideALongerNameOrAStringLiteral() throws Exception {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("order.total", 250);
		params.put("order.total.tax", 20);
		params.put("order.note", "order.total over 100");
		// order.total must not be renamed inside order.total.tax or inside the quoted text.
		// Otherwise 20 < 250 would not be compared, or order.note would no longer equal the
		// literal.
		assertEquals(Boolean.TRUE, new MVELExpressionProcessor().processExpression(
				"order.total.tax < order.total && order.note == 'order.total over 100'", params));
	}

	@Test
	public void blankExpressionIsRejected() {
		assertThrows(ExpressionException.class, () -> new MVELExpressionProcessor().processExpression(" "));
	}
}
