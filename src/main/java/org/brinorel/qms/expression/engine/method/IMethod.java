/*
 * Marker type for engine methods; it declares no members.
 */
package org.brinorel.qms.expression.engine.method;

public interface IMethod {
}
