// Stand-in for the platform interface nc.bs.framework.component.RemoteProcessComponetFactory (outside this module).
package nc.bs.framework.component;

public interface RemoteProcessComponetFactory {

	/** Adds a hook to the running call (one per name); the host runs it when the call ends. */
	void addThreadScopePostProcess(String name, RemoteProcessComponent component);
}
