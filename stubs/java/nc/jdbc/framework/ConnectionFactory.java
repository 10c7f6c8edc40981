// Stand-in for the platform's connection factory: hands out the current call's one connection.
package nc.jdbc.framework;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import nc.bs.uap.lock.PKLock;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.jdbc.framework.crossdb.CrossDBProxies;

/**
 * Each thread has one open call (a physical connection with auto-commit off) that every
 * getConnection() shares until the host ends the call with commit or rollback. A call begun
 * while another is open (a *_RequiresNew method) suspends the outer one until it ends.
 */
public class ConnectionFactory {

	private static String url;

	private static final ThreadLocal<List<Connection>> CALLS = new ThreadLocal<List<Connection>>() {
		protected List<Connection> initialValue() {
			return new ArrayList<Connection>();
		}
	};

	/** Points at the database; the connection this thread kept outside a call belongs to the old one and is closed. */
	public static void setUrl(String dbUrl) throws SQLException {
		url = dbUrl;
		List<Connection> calls = CALLS.get();
		while (!calls.isEmpty())
			calls.remove(0).close();
	}

	public static Connection openPhysical() throws SQLException {
		if (url == null)
			throw new SQLException("no database set: call ConnectionFactory.setUrl first");
		return DriverManager.getConnection(url, "sa", "");
	}

	/** Opens a new transaction for this thread; it stays current until endCall. */
	public static void beginCall() throws SQLException {
		Connection con = openPhysical();
		con.setAutoCommit(false);
		CALLS.get().add(con);
	}

	/** Commits (or rolls back) and closes the current call's connection. */
	public static void endCall(boolean commit) throws SQLException {
		List<Connection> calls = CALLS.get();
		Connection con = calls.remove(calls.size() - 1);
		PKLock.getInstance().releaseCall(con);
		try {
			if (commit)
				con.commit();
			else
				con.rollback();
		} finally {
			con.close();
		}
	}

	/** The current call (its physical connection), or null outside a call. */
	public static Object currentCall() {
		List<Connection> calls = CALLS.get();
		return calls.isEmpty() ? null : calls.get(calls.size() - 1);
	}

	/** The current call's connection; outside a call, one in auto-commit mode that stays open for the thread. */
	public static Connection getConnection() throws SQLException {
		List<Connection> calls = CALLS.get();
		if (calls.isEmpty())
			calls.add(openPhysical());
		return CrossDBProxies.connection(calls.get(calls.size() - 1));
	}

	public static CrossDBConnection getCrossDBConnection() throws SQLException {
		return (CrossDBConnection) getConnection();
	}
}
