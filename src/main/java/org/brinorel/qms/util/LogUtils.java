/*
 * Writes every message at WARNING to the shared org.brinorel.qms logger, with the given source as
 * the class name.
 */
package org.brinorel.qms.util;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LogUtils {

	private static final Logger LOGGER = Logger.getLogger("org.brinorel.qms");

	public static void log(String message, String source) {
		LOGGER.logp(Level.WARNING, source, null, message);
	}
}
