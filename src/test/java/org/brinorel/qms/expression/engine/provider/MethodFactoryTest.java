/*
 * Checks which method class the factory creates for a name as the current perspective changes, and
 * which names each list holds. The registry is built once for the class from methods.xml. Each
 * test sets qms.perspective itself, and the property is cleared afterwards, so the default
 * perspective applies unless a test sets another.
 */
package org.brinorel.qms.expression.engine.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Set;

import org.brinorel.qms.expression.engine.method.IMethodFactory;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class MethodFactoryTest {

	private static IMethodFactory factory;

	@BeforeClass
	public static void setUpRegistry() throws Exception {
		Example.setUpRegistry("src/test/resources/methods.xml");
		factory = MethodFactory.getInstance();
	}

	@After
	public void clearPerspective() {
		// Without this, the audit perspective would leak into the next test.
		System.clearProperty("qms.perspective");
	}

	@Test
	public void createMethodTakesTheCurrentPerspectiveFirstThenTheDefault() {
		assertTrue(factory.createMethod("sum") instanceof SumMethod);
		System.setProperty("qms.perspective", "org.brinorel.qms.audit");
		assertTrue(factory.createMethod("sum") instanceof AuditSumMethod);
		assertTrue(factory.createMethod("count") instanceof CountMethod);
	}

	@Test
	public void unknownNameAndMissingClassGiveNull() {
		System.setProperty("qms.perspective", "org.brinorel.qms.audit");
		assertNull(factory.createMethod("average"));
		// missing is listed by getApplicationMethods in the test below, yet creating it gives
		// null.
		assertNull(factory.createMethod("missing"));
	}

	@Test
	public void listsHoldTheirPerspectivesMethods() throws Exception {
		System.setProperty("qms.perspective", "org.brinorel.qms.audit");
		assertEquals(Set.of("sum", "count"), factory.getCorePlatformMethods().keySet());
		assertTrue(factory.getCorePlatformMethods().get("sum") instanceof SumMethod);
		assertEquals(Set.of("sum", "missing"), factory.getApplicationMethods().keySet());
	}
}
