/*
 * Creates an engine method by name and lists the core platform and application methods, keyed by
 * name.
 */
package org.brinorel.qms.expression.engine.method;

import java.util.Map;

import org.eclipse.core.runtime.CoreException;

public interface IMethodFactory {

	public IMethod createMethod(String name);

	public Map<String, Method> getCorePlatformMethods() throws CoreException;

	public Map<String, Method> getApplicationMethods() throws CoreException;
}
