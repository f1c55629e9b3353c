/*
 * Builds one shared registry of expression methods from the extensions of an Eclipse extension
 * point and turns those definitions into method objects on request. The constructor runs once,
 * through the static INSTANCE, and scans every extension into the methods map. Definitions are
 * grouped by the extension label. createMethod looks a name up in the current perspective, then
 * falls back to the default one. The two public getters instantiate every definition of one
 * perspective into a map keyed by name. Name lookup depends on MethodDef equality comparing names
 * only.
 */
package org.brinorel.qms.expression.engine.provider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.brinorel.qms.expression.engine.exception.ExpressionEngineException;
import org.brinorel.qms.expression.engine.method.IMethod;
import org.brinorel.qms.expression.engine.method.IMethodFactory;
import org.brinorel.qms.expression.engine.method.Method;
import org.brinorel.qms.util.LogUtils;
import org.brinorel.qms.util.PerspectiveUtils;

public class MethodFactory implements IMethodFactory {

	/**
	 * Not final, so it is assigned in textual order during class initialisation and must come
	 * before INSTANCE.
	 */
	private static String EXPRESSION_METHODS_EXT_PT = "org.brinorel.qms.expression.engine.coremethod";
	public static IMethodFactory getInstance(){
		return INSTANCE;
	}
	
	/**
	 * Maps an extension label to the definitions of every extension carrying that label; it is
	 * filled only by discoverMethods.
	 */
	private Map<String, List<MethodDef>> methods;

	
	private MethodFactory(){
		// An exception during discovery is printed and swallowed, so the factory keeps whatever
		// extensions were added before the failure.
		synchronized(this){
			try {
				methods = new HashMap<String, List<MethodDef>>();
				discoverMethods();
			} catch (ExpressionEngineException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reads the "name" attribute of each configuration element. Any exception raised while
	 * scanning is rewrapped as ExpressionEngineException.
	 */
	private void discoverMethods() throws ExpressionEngineException {
		try {
 			IExtensionRegistry registry = Platform.getExtensionRegistry();
			 IExtensionPoint extensionPoint = registry
					.getExtensionPoint(EXPRESSION_METHODS_EXT_PT);
			 IExtension[] extensions = extensionPoint.getExtensions();
			 
			 for (int i = 0; i < extensions.length; i++) {
				 IExtension extension = extensions[i];
				 IConfigurationElement[] ices = extension.getConfigurationElements();
				 List<MethodDef> methodDefsByPersp = new ArrayList<MethodDef>();
				 for(int icIndex=0; icIndex < ices.length; icIndex++){
					 String name = ices[icIndex].getAttribute("name");
					 methodDefsByPersp.add(new MethodDef(name, ices[icIndex]));
				 }
				 // the extension label is the perspective id the methods belong to
				 String extLabel = extension.getLabel();
				 // Extensions sharing a label have their lists merged, so duplicates stay in the
				 // list and the earlier one is found first by indexOf.
				 if(methods.containsKey(extLabel)){
					 methods.get(extLabel).addAll(methodDefsByPersp);
				 }else{
					 methods.put(extLabel, methodDefsByPersp);
				 }
			}
		} catch (Exception e) {
			throw new ExpressionEngineException("Exception Occurred in method.",e);
		}
	}
	
	/**
	 * Returns null when the name is found in neither perspective or when instantiation fails.
	 */
	public IMethod createMethod(String name) {
		IConfigurationElement methodConfig = findMethod(name);
		if (methodConfig != null) {
			return instantiateMethodInstance(methodConfig);
		}
		return null;
	}

	private IConfigurationElement findMethod(String name) {

		// If a name is defined in both perspectives, the current perspective's definition wins and
		// the default is never consulted.
		IConfigurationElement config = findMethodByPerspective(name, PerspectiveUtils.getCurrentPerspectiveId());
		if(config == null){
			config = findMethodByPerspective(name, PerspectiveUtils.getDefaultPerspective());
		}
		return config;
	}
	
	private IConfigurationElement findMethodByPerspective(String name, String perspId){
		List<MethodDef>  methodDefs = methods.get(perspId);
		if(methodDefs != null){
			// The probe carries a null element; this works because equals compares only method
			// names.
			int ind = methodDefs.indexOf(new MethodDef(name, null));
			if(ind != -1){
				return methodDefs.get(ind).configElem;
			}
		}
		return null;
	}

	private IMethod instantiateMethodInstance(
			IConfigurationElement methodConfig) {
		try {
			// Creates a new object from the element's "class" attribute on every call, so callers
			// never share instances.
			return (IMethod)methodConfig.createExecutableExtension("class");

		} catch (CoreException e) {
			e.printStackTrace();
			StackTraceElement[] elements = e.getStackTrace();
			// Frame strings are concatenated with no separator before logging.
			String trace = "";
			for(StackTraceElement element : elements){
				trace += element.toString();
			}
			LogUtils.log(trace, "create method failed. ");
			
		}
		return null;
	}
	
	public  Map<String, Method> getCorePlatformMethods() throws CoreException{
		return findAllMethods(PerspectiveUtils.getDefaultPerspective());
	}
	
	public  Map<String, Method> getApplicationMethods() throws CoreException{
		return findAllMethods(PerspectiveUtils.getCurrentPerspectiveId());
	}
	
	/**
	 * Instantiates each definition afresh. When a name repeats, the later definition overwrites
	 * the earlier one in the result, and a failed instantiation stores null under its name.
	 */
	private  Map<String, Method> findAllMethods(String perspectiveId) throws CoreException{
		Map<String, Method> methodsByName = new HashMap<String, Method>();
		List<MethodDef> methodsForPersp = methods.get(perspectiveId);
		if(methodsForPersp != null){
			for(MethodDef md : methodsForPersp){
				System.out.println("Instantiating method: "+md.methodName);
				System.out.println("Plugin: "+md.configElem.getNamespaceIdentifier());
				methodsByName.put(md.methodName, (Method)this.instantiateMethodInstance(md.configElem));
			}
		}else{
			LogUtils.log("No methods found for perspective " + perspectiveId, "org.brinorel.qms.expression.engine");
		}
		
		return methodsByName;
	}
	
	/**
	 * Declared after EXPRESSION_METHODS_EXT_PT, so the constructor sees the extension point id
	 * already set.
	 */
	private static MethodFactory INSTANCE = new MethodFactory();

	/**
	 * A method definition contributed through the extension point: the method
	 * name and the configuration element that creates it. Two definitions are
	 * equal when their method names are equal.
	 */
	private class MethodDef {

		String methodName = null;
		IConfigurationElement configElem = null;

		MethodDef(String mName, IConfigurationElement configElem) {
			this.methodName = mName;
			this.configElem = configElem;
		}
		
		/**
		 * A definition with a null name equals nothing, not even itself.
		 */
		public boolean equals(Object obj){
			if(!(obj instanceof MethodDef)){
				return false;
			}
			MethodDef other = (MethodDef)obj;
			if(methodName != null && methodName.equals(other.methodName)){
				return true;
			}
			return false;
		}

	}
}
