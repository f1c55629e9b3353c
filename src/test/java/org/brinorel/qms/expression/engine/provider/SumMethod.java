/*
 * Empty method class the tests expect for sum outside the audit perspective.
 */
package org.brinorel.qms.expression.engine.provider;

import org.brinorel.qms.expression.engine.method.Method;

public class SumMethod extends Method {
}
