// Stand-in for the platform class nc.bs.logging.Log (outside this module).
package nc.bs.logging;

/** A named logger writing through Logger. */
public class Log {

	private final String name;

	private Log(String name) {
		this.name = name;
	}

	public static Log getInstance(Class<?> clazz) {
		return new Log(clazz.getName());
	}

	public static Log getInstance(String name) {
		return new Log(name);
	}

	public void debug(Object msg) {
		Logger.write(Logger.DEBUG, name, msg, msg instanceof Throwable ? (Throwable) msg : null);
	}

	public void info(Object msg) {
		Logger.write(Logger.INFO, name, msg, msg instanceof Throwable ? (Throwable) msg : null);
	}

	public void error(Object msg) {
		Logger.write(Logger.ERROR, name, msg, msg instanceof Throwable ? (Throwable) msg : null);
	}

	public void error(Object msg, Throwable t) {
		Logger.write(Logger.ERROR, name, msg, t);
	}
}
