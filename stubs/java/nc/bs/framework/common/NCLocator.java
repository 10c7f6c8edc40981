// Stand-in for the platform class nc.bs.framework.common.NCLocator (outside this module).
package nc.bs.framework.common;

/*
 * Registry convention: every resource registry/*.properties on the classpath holds lines
 * "interface=implementation" (both fully qualified class names). The project's own services are
 * registered in src/main/resources/registry/*.properties, stand-ins of other modules' services
 * in stubs/resources/registry/*.properties; all the files are read into one registry.
 * A name that no file registers but that is a class (a BO clients call directly) is built as it is,
 * anew at each lookup (such a BO may keep state for one call, as a stateful bean did);
 * a key without a package (a service name such as RemoteProcessComponetFactory) gives the bare object.
 * A service is handed out behind a proxy: its *_RequiresNew methods run in a transaction of their own.
 */

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.jar.JarEntry;

import nc.bs.framework.exception.ComponentException;
import nc.jdbc.framework.ConnectionFactory;

public class NCLocator {

	private static final NCLocator INSTANCE = new NCLocator();

	private Map<String, String> registry;

	private final Map<String, Object> services = new HashMap<String, Object>();

	public static NCLocator getInstance() {
		return INSTANCE;
	}

	public <T> T lookup(Class<T> type) throws ComponentException {
		return (T) lookup(type.getName());
	}

	public synchronized Object lookup(String name) throws ComponentException {
		Object service = services.get(name);
		if (service != null)
			return service;
		String impl = registry().get(name);
		try {
			Object target = Class.forName(impl != null ? impl : name).newInstance();
			Class<?> type = impl != null && name.indexOf('.') > 0 ? Class.forName(name) : target.getClass();
			service = type.isInterface() ? Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
					new ServiceHandler(target)) : target;
		} catch (Exception e) {
			throw new ComponentException(name, "no service registered for " + name + ": " + e, e);
		}
		if (impl != null)
			services.put(name, service);
		return service;
	}

	/** The registered implementation class name of a service interface, or null. */
	public synchronized String implementationOf(String name) {
		return registry().get(name);
	}

	private Map<String, String> registry() {
		if (registry == null) {
			registry = new HashMap<String, String>();
			for (URL url : resources("registry", ".properties")) {
				Properties p = new Properties();
				try (InputStream in = url.openStream()) {
					p.load(in);
				} catch (IOException e) {
					throw new IllegalStateException("cannot read " + url, e);
				}
				for (String key : p.stringPropertyNames())
					registry.put(key, p.getProperty(key).trim());
			}
		}
		return registry;
	}

	/** Every classpath resource folder/*suffix, in the order of the file names. */
	public static List<URL> resources(String folder, String suffix) {
		TreeMap<String, URL> found = new TreeMap<String, URL>();
		try {
			Enumeration<URL> roots = NCLocator.class.getClassLoader().getResources(folder);
			for (URL root : Collections.list(roots)) {
				if (root.getProtocol().equals("file")) {
					File[] files = new File(root.toURI()).listFiles();
					for (File f : files != null ? files : new File[0])
						if (f.getName().endsWith(suffix))
							found.put(f.getName() + "|" + f, f.toURI().toURL());
				} else if (root.getProtocol().equals("jar")) {
					JarURLConnection jar = (JarURLConnection) root.openConnection();
					for (JarEntry e : Collections.list(jar.getJarFile().entries())) {
						String n = e.getName();
						if (n.startsWith(folder + "/") && n.endsWith(suffix) && n.indexOf('/', folder.length() + 1) < 0)
							found.put(n.substring(folder.length() + 1) + "|" + root,
									new URL("jar:" + jar.getJarFileURL() + "!/" + n));
					}
				}
			}
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException("cannot list " + folder, e);
		}
		return new ArrayList<URL>(found.values());
	}

	/** Calls the service; a *_RequiresNew method runs in a transaction of its own. */
	static class ServiceHandler implements InvocationHandler {
		private final Object target;

		ServiceHandler(Object target) {
			this.target = target;
		}

		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			boolean requiresNew = method.getName().endsWith("_RequiresNew");
			if (requiresNew)
				ConnectionFactory.beginCall();
			boolean ok = false;
			try {
				Object result = method.invoke(target, args);
				ok = true;
				return result;
			} catch (InvocationTargetException e) {
				throw e.getCause();
			} finally {
				if (requiresNew)
					ConnectionFactory.endCall(ok);
			}
		}
	}
}
