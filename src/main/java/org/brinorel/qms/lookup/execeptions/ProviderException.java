package org.brinorel.qms.lookup.execeptions;

// Thrown when the lookup database can't be had.
public class ProviderException extends Exception {

	/**
	 * Always carries the cause. There is no message-only form.
	 */
	public ProviderException(String message, Throwable cause) {
		super(message, cause);
	}
}
