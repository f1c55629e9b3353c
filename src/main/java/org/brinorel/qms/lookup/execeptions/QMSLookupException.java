package org.brinorel.qms.lookup.execeptions;

// Thrown when a lookup fails.
public class QMSLookupException extends Exception {

	/**
	 * Wraps the underlying failure, such as TableDAO's SQLException.
	 */
	public QMSLookupException(String message, Throwable cause) {
		super(message, cause);
	}
}
