package nc.bs.gl.fc.rule;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * 一个线程（一次调用）内共用的变量。用完由调用者 clear。
 */
public class VarContainer {

	private static final Hashtable<Thread, VarContainer> CONTAINERS = new Hashtable<Thread, VarContainer>();

	private final HashMap<Object, Object> vars = new HashMap<Object, Object>();

	private final Thread thread;

	private VarContainer(Thread thread) {
		this.thread = thread;
	}

	public static VarContainer getVarContainer(Thread thread) {
		synchronized (CONTAINERS) {
			VarContainer container = CONTAINERS.get(thread);
			if (container == null) {
				container = new VarContainer(thread);
				CONTAINERS.put(thread, container);
			}
			return container;
		}
	}

	public Object getVar(Object key) {
		return vars.get(key);
	}

	public void setVar(Object key, Object value) {
		vars.put(key, value);
	}

	public boolean containsKey(Object key) {
		return vars.containsKey(key);
	}

	/** 清空变量，并从线程表中移除。 */
	public void clear() {
		vars.clear();
		CONTAINERS.remove(thread);
	}
}
