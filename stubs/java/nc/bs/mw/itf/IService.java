// Stand-in for the platform interface nc.bs.mw.itf.IService (outside this module).
package nc.bs.mw.itf;

/** A long-running service of the server. */
public interface IService extends Runnable {

	int getPrivilegeLevel();

	int getServiceState();

	void pauseService();

	void restartService();

	void setServiceOptions(String[] options);

	void startServer(IRuntimeEnvironment ism);

	void stopService();
}
