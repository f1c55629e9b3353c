/*
 * Empty method class the tests expect when count is created.
 */
package org.brinorel.qms.expression.engine.provider;

import org.brinorel.qms.expression.engine.method.Method;

public class CountMethod extends Method {
}
