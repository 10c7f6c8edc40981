// Stand-in for the platform's nc.vo.bd.access.Env: where the calling code runs (always the server here).
package nc.vo.bd.access;

public class Env {

	public static boolean isUICall() {
		return false;
	}
}
