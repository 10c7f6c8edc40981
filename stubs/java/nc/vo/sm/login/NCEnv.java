// Stand-in for the platform's run environment: debug mode is the system property nc.debug.
package nc.vo.sm.login;

public class NCEnv {

	public static boolean isDebug() {
		return Boolean.getBoolean("nc.debug");
	}
}
