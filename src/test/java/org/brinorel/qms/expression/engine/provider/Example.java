/*
 * Runs the plug-in outside OSGi. It builds an Eclipse extension registry from the engine's
 * plugin.xml plus any given files and installs it as the default. It then prints the core and
 * application method lists and one table's codes. Every printed line also goes to a trace file,
 * which is flushed at the end, and the tests reuse setUpRegistry.
 */
package org.brinorel.qms.expression.engine.provider;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.brinorel.qms.expression.engine.exception.ExpressionEngineException;
import org.brinorel.qms.expression.engine.method.IMethodFactory;
import org.brinorel.qms.expression.engine.method.Method;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.RegistryContributor;
import org.eclipse.core.runtime.spi.RegistryStrategy;

/**
 * The host's part, outside OSGi: what Eclipse and the expression engine do for this plug-in.
 * Arguments: TRACE-FILE TOPIC VERSION TYPE NAME [PLUGIN-XML ...]
 */
public class Example {

	/**
	 * One token serves as the registry's master token and as the key of each contribution;
	 * addContribution accepts only a token the registry was created with.
	 */
	private static final Object TOKEN = new Object();

	public static void main(String[] args) throws Exception {
		// Needs at least five arguments; everything from the sixth on is a plugin.xml path.
		setUpRegistry(Arrays.copyOfRange(args, 5, args.length));
		QMSExpressionLogger tracer = new QMSExpressionLogger(new File(args[0]).toURI().toURL());
		IMethodFactory factory = MethodFactory.getInstance();
		String codes;
		try {
			// A lookup failure is printed as its message, so the method lists still appear.
			codes = "Codes: " + new QMSTablesAdapter().getCodes(args[1], args[2], args[3], args[4]);
		} catch (ExpressionEngineException e) {
			codes = "Codes: " + e.getMessage();
		}
		for (String line : List.of("Core platform methods: " + classes(factory.getCorePlatformMethods()),
				"Application methods: " + classes(factory.getApplicationMethods()), codes)) {
			System.out.println(line);
			tracer.printTrace(line);
		}
		// Trace lines reach the file only once the tracer receives FLUSH, as
		// QMSExpressionLoggerTest shows.
		tracer.printTrace("FLUSH");
	}

	// the extension registry with the engine's plugin.xml and the given contributions
	static void setUpRegistry(String... pluginXmls) throws Exception {
		IExtensionRegistry registry = RegistryFactory.createRegistry(new RegistryStrategy(null, null), TOKEN, null);
		// A default registry provider can be set only once per JVM, so this runs once per process.
		RegistryFactory.setDefaultRegistryProvider(() -> registry);
		addContribution(registry, Example.class.getResourceAsStream("/plugin.xml"), "org.brinorel.qms.expression.engine");
		for (String pluginXml : pluginXmls) {
			addContribution(registry, new FileInputStream(pluginXml), new File(pluginXml).getName());
		}
	}

	private static void addContribution(IExtensionRegistry registry, InputStream xml, String contributor) {
		registry.addContribution(xml, new RegistryContributor(contributor, contributor, null, null), false, contributor, null, TOKEN);
	}

	private static Map<String, String> classes(Map<String, Method> methods) {
		Map<String, String> classes = new TreeMap<String, String>();
		// TreeMap sorts by name and a null method stays null, for example giving
		// {count=CountMethod, sum=SumMethod}.
		methods.forEach((name, method) -> classes.put(name, method == null ? null : method.getClass().getSimpleName()));
		return classes;
	}
}
