// Stand-in for the platform interface nc.bs.framework.component.RemoteProcessComponent (outside this module).
package nc.bs.framework.component;

/** A hook the server runs around a call: postProcess after a commit, postErrorProcess after a rollback. */
public interface RemoteProcessComponent {

	void preProcess();

	void postProcess();

	void postErrorProcess(Throwable thr);
}
