// Stand-in for the platform's object factory nc.bs.framework.server.util.NewObjectService (outside this module).
package nc.bs.framework.server.util;

import nc.bs.framework.exception.FrameworkRuntimeException;

/** Builds a plug-in class by name (all modules share one class path here). */
public class NewObjectService {

	public static Object newInstance(String module, String className) {
		try {
			return Class.forName(className.trim()).newInstance();
		} catch (Exception e) {
			throw new FrameworkRuntimeException("cannot build " + className + " of module " + module + ": " + e, e);
		}
	}
}
