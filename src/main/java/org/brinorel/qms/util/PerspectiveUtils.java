package org.brinorel.qms.util;

/**
 * Stands in for the Eclipse workbench, which answers the perspectives in the product:
 * they are read from the system properties qms.perspective and qms.perspective.default.
 */
public class PerspectiveUtils {

	public static String getCurrentPerspectiveId() {
		// An unset qms.perspective falls back to qms.perspective.default, then to
		// org.brinorel.qms.perspective.
		return System.getProperty("qms.perspective", getDefaultPerspective());
	}

	public static String getDefaultPerspective() {
		return System.getProperty("qms.perspective.default", "org.brinorel.qms.perspective");
	}
}
