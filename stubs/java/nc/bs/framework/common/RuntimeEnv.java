// Stand-in for the platform class nc.bs.framework.common.RuntimeEnv (outside this module).
package nc.bs.framework.common;

/** The server's home folder: the system property nc.home, else the working folder. */
public class RuntimeEnv {

	private static final RuntimeEnv INSTANCE = new RuntimeEnv();

	public static RuntimeEnv getInstance() {
		return INSTANCE;
	}

	public String getNCHome() {
		return System.getProperty("nc.home", System.getProperty("user.dir"));
	}
}
