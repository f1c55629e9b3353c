/*
 * Abstract base for engine methods; the factory's method maps hold values of this type.
 */
package org.brinorel.qms.expression.engine.method;

public abstract class Method implements IMethod {
}
