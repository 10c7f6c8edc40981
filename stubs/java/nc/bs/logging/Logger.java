// Stand-in for the platform class nc.bs.logging.Logger (outside this module).
package nc.bs.logging;

/** Writes to standard error; the level is the system property log.level (default INFO). */
public class Logger {

	static final int DEBUG = 0, INFO = 1, WARN = 2, ERROR = 3;

	static int level() {
		String l = System.getProperty("log.level", "INFO").toUpperCase();
		return l.equals("DEBUG") ? DEBUG : l.equals("WARN") ? WARN : l.equals("ERROR") ? ERROR : INFO;
	}

	static void write(int lvl, String name, Object msg, Throwable t) {
		if (lvl < level())
			return;
		System.err.println(new String[] { "DEBUG", "INFO", "WARN", "ERROR" }[lvl] + (name == null ? "" : " [" + name + "]") + " " + msg);
		if (t != null)
			t.printStackTrace();
	}

	public static boolean isDebugEnabled() {
		return level() <= DEBUG;
	}

	public static boolean isInfoEnabled() {
		return level() <= INFO;
	}

	public static boolean isErrorEnabled() {
		return true;
	}

	public static void debug(Object msg) {
		write(DEBUG, null, msg, msg instanceof Throwable ? (Throwable) msg : null);
	}

	public static void info(Object msg) {
		write(INFO, null, msg, msg instanceof Throwable ? (Throwable) msg : null);
	}

	public static void info(Object msg, Class<?> caller, String method) {
		write(INFO, caller.getName() + "." + method, msg, msg instanceof Throwable ? (Throwable) msg : null);
	}

	public static void warn(Object msg) {
		write(WARN, null, msg, msg instanceof Throwable ? (Throwable) msg : null);
	}

	public static void error(Object msg) {
		write(ERROR, null, msg, msg instanceof Throwable ? (Throwable) msg : null);
	}

	public static void error(Object msg, Throwable t) {
		write(ERROR, null, msg, t);
	}
}
