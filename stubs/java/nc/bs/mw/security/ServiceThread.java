// Stand-in for the platform class nc.bs.mw.security.ServiceThread (outside this module).
package nc.bs.mw.security;

import nc.bs.mw.itf.IService;

/** The thread a service runs on. */
public class ServiceThread extends Thread {

	public ServiceThread(IService service, String name) {
		super(service, name);
		setDaemon(true);
	}
}
