/*
 * Receives the engine's trace messages and can flush or reset the trace.
 */
package org.brinorel.qms.expression.engine.logging;

public interface IExpressionTracer {

	public void printTrace(String message);

	public void flushLog();

	public void resetLogger();
}
