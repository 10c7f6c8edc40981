// Stand-in for the platform's debug log (nc.vo.logging.Debug): writes through the logging stand-in.
package nc.vo.logging;

import nc.bs.logging.Logger;

public class Debug {

	public static void debug(Object message, Throwable e) {
		Logger.debug(message + ": " + e);
	}
}
