/*
 * Checks that the trace logger buffers lines until a FLUSH message, writes each line preceded by
 * CRLF and ends the flush with the line separator, and that reset empties the file. Also checks
 * that once the file has grown past its size, the next flush replaces its content.
 */
package org.brinorel.qms.expression.engine.provider;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class QMSExpressionLoggerTest {

	private static final String EOL = System.lineSeparator();

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void linesReachTheFileOnFlushAndResetEmptiesIt() throws Exception {
		File file = folder.newFile("trace.log");
		QMSExpressionLogger logger = new QMSExpressionLogger(file.toURI().toURL());
		logger.printTrace("first");
		logger.printTrace("second");
		assertEquals("", Files.readString(file.toPath()));
		logger.printTrace("FLUSH");
		assertEquals("\r\nfirst\r\nsecond" + EOL, Files.readString(file.toPath()));
		logger.resetLogger();
		assertEquals("", Files.readString(file.toPath()));
	}

	@Test
	public void fileStartsAnewOnceTheSizeIsFlushed() throws Exception {
		File file = folder.newFile("trace.log");
		QMSExpressionLogger logger = new QMSExpressionLogger(file.toURI().toURL());
		logger.printTrace("x".repeat(5119997));
		logger.printTrace("FLUSH");
		logger.printTrace("under the size");
		logger.printTrace("FLUSH");
		// The first flush adds CRLF, 5119997 characters and EOL; the second adds CRLF plus the
		// 14-character message (16) and EOL.
		assertEquals(5119997 + 2 + 16 + 2 * EOL.length(), file.length());
		logger.printTrace("over the size");
		logger.printTrace("FLUSH");
		assertEquals("\r\nover the size" + EOL, Files.readString(file.toPath()));
	}
}
