/*
 * Checked exception of the expression engine, carrying a message and, optionally, the underlying
 * cause.
 */
package org.brinorel.qms.expression.engine.exception;

public class ExpressionEngineException extends Exception {

	public ExpressionEngineException(String message) {
		super(message);
	}

	public ExpressionEngineException(String message, Throwable cause) {
		super(message, cause);
	}
}
