// Stand-in for the platform's call hooks: keeps the hooks added during the running call for the host.
package nc.bs.framework.component;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ThreadScopeProcessFactory implements RemoteProcessComponetFactory {

	private static final ThreadLocal<Map<String, RemoteProcessComponent>> HOOKS = new ThreadLocal<Map<String, RemoteProcessComponent>>() {
		protected Map<String, RemoteProcessComponent> initialValue() {
			return new LinkedHashMap<String, RemoteProcessComponent>();
		}
	};

	public void addThreadScopePostProcess(String name, RemoteProcessComponent component) {
		HOOKS.get().put(name, component);
	}

	/** The hooks of the call that ends, in the order they were added; the list is emptied. */
	public static List<RemoteProcessComponent> drain() {
		List<RemoteProcessComponent> hooks = new ArrayList<RemoteProcessComponent>(HOOKS.get().values());
		HOOKS.get().clear();
		return hooks;
	}
}
