/*
 * Checks the table lookup against in-memory H2 databases chosen through qms.lookup.url, which is
 * cleared after each test so missingUrlFails sees none.
 */
package org.brinorel.qms.expression.engine.provider;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.brinorel.qms.expression.engine.exception.ExpressionEngineException;
import org.junit.After;
import org.junit.Test;

public class QMSTablesAdapterTest {

	private QMSTablesAdapter tables = new QMSTablesAdapter();

	@After
	public void clearUrl() {
		System.clearProperty("qms.lookup.url");
	}

	@Test
	public void getCodesReadsOneTableInOrder() throws Exception {
		// The escaped semicolon keeps both RUNSCRIPT commands inside H2's INIT, so both scripts
		// run when the database is first opened.
		System.setProperty("qms.lookup.url", "jdbc:h2:mem:codes;INIT=RUNSCRIPT FROM 'classpath:qms_lookup.sql'"
				+ "\\;RUNSCRIPT FROM 'classpath:codes.sql'");
		assertEquals(List.of("CRITICAL", "MAJOR", "MINOR"), tables.getCodes("complaint", "1.0", "CODE", "SEVERITY"));
	}

	@Test(expected = ExpressionEngineException.class)
	public void missingUrlFails() throws Exception {
		tables.getCodes("complaint", "1.0", "CODE", "SEVERITY");
	}

	@Test(expected = ExpressionEngineException.class)
	public void databaseWithoutTheTableFails() throws Exception {
		// This database has no QMS_TABLE_CODE table, so the query itself fails.
		System.setProperty("qms.lookup.url", "jdbc:h2:mem:empty");
		tables.getCodes("complaint", "1.0", "CODE", "SEVERITY");
	}
}
