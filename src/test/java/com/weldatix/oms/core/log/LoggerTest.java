/*
 * Checks the logging wrappers by capturing log4j output in a StringWriter with the layout "%p %c
 * %m|", so each event becomes level, logger name and message, ended by a bar. captureLog4j lowers
 * the root level to DEBUG and attaches the appender to the "test" logger. The test.oms and
 * test.core loggers reach that appender through log4j's name hierarchy. restoreLog4j removes the
 * appender and restores the root level so that other tests see their usual settings.
 */
package com.weldatix.oms.core.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.weldatix.oms.core.XmlDocuments;

import java.io.StringWriter;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LoggerTest {

	private final StringWriter output = new StringWriter();
	private Level rootLevel;

	@Before
	public void captureLog4j() {
		rootLevel = Logger.getRootLogger().getLevel();
		Logger.getRootLogger().setLevel(Level.DEBUG);
		Logger.getLogger("test").addAppender(new WriterAppender(new PatternLayout("%p %c %m|"), output));
	}

	@After
	public void restoreLog4j() {
		Logger.getLogger("test").removeAllAppenders();
		Logger.getRootLogger().setLevel(rootLevel);
	}

	@Test
	public void omsLoggerReachesLog4jThroughTheLogCategory() throws Exception {
		BaseLogger logger = BaseLogger.getInstance("test.oms");
		// Placeholders are filled in order: A1 first, then null printed as nothing. The surplus
		// "extra" argument is left out.
		logger.debug("order {} qty {}", "A1", null, "extra");
		// A Document argument is appended as its XML, without an XML declaration.
		logger.info("order ", XmlDocuments.parse("<Order OrderNo=\"A1\"/>"));
		// With the throwable in second place, A1 still fills the placeholder. The replaceAll below
		// strips the stack trace before comparing.
		logger.error("failed {}", new IllegalStateException("x"), "A1");
		assertEquals(OMSLogger.class, logger.getClass());
		assertEquals("DEBUG test.oms order A1 qty |INFO test.oms order <Order OrderNo=\"A1\"/>|ERROR test.oms failed A1|",
				output.toString().replaceAll("java.lang.IllegalStateException: x\\s+(at .*\\s+)*", ""));
	}

	@Test
	public void coreLoggerLogsThroughLog4j() {
		CoreLogger logger = CoreLogger.getInstance("test.core");
		logger.warn("order {} on hold", "A1");
		assertEquals("WARN test.core order A1 on hold|", output.toString());
		// CoreLogger is expected to reject timer and sqldebug.
		assertThrows(UnsupportedOperationException.class, () -> logger.timer("t"));
		assertThrows(UnsupportedOperationException.class, () -> logger.sqldebug("select 1"));
	}

	@Test
	public void errorOfAThrowableLogsItsStackTrace() {
		BaseLogger.getInstance("test.oms").error(new IllegalStateException("x"));
		CoreLogger.getInstance("test.core").error(new IllegalStateException("y"));
		// The regex requires this test method to appear in the stack trace logged by each of the
		// two loggers.
		String stackLine = "\tat " + LoggerTest.class.getName() + ".errorOfAThrowableLogsItsStackTrace";
		assertTrue(output.toString(), output.toString().matches("(?s)ERROR test.oms java.lang.IllegalStateException: x\\|"
				+ "java.lang.IllegalStateException: x\\s+" + stackLine + ".*ERROR test.core .*y\\|.*" + stackLine + ".*"));
	}
}
