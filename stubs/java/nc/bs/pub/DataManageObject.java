// Stand-in for the platform class nc.bs.pub.DataManageObject (outside this module).
package nc.bs.pub;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicLong;

import javax.naming.NamingException;

import nc.bs.logging.Logger;
import nc.jdbc.framework.ConnectionFactory;

/** Base of the data objects: the call's one connection, new primary keys and the call hooks. */
public class DataManageObject {

	/** Keys are 20 characters: a counter, then the start time of this process, both in base 36. */
	private static final String OID_BASE = pad(Long.toString(System.currentTimeMillis(), 36).toUpperCase(), 10);

	private static final AtomicLong OID_COUNTER = new AtomicLong();

	public DataManageObject() throws NamingException {
		super();
	}

	/** One database here: the data source name is not used. */
	public DataManageObject(String dataSourceName) throws NamingException {
	}

	/** The call's connection; closing it does not end the call's transaction. */
	protected Connection getConnection() throws SQLException {
		return ConnectionFactory.getConnection();
	}

	/** 2: SQL Server. */
	public int getDatabaseType() {
		return 2;
	}

	public String getOID() {
		return newOID();
	}

	/** A new key for a row of the corp; keys do not depend on the corp here. */
	public String getOID(String pk_corp) {
		return newOID();
	}

	/** A new 20-character primary key, unique within this database. */
	public static String newOID() {
		return pad(Long.toString(OID_COUNTER.incrementAndGet(), 36).toUpperCase(), 10) + OID_BASE;
	}

	public String[] getOIDs(int count) {
		String[] keys = new String[count];
		for (int i = 0; i < count; i++)
			keys[i] = newOID();
		return keys;
	}

	public String[] getOIDs(String pk_corp, int count) {
		return getOIDs(count);
	}

	protected PreparedStatement prepareStatement(Connection con, String sql) throws SQLException {
		return con.prepareStatement(sql);
	}

	protected int executeUpdate(PreparedStatement stmt) throws SQLException {
		return stmt.executeUpdate();
	}

	protected int[] executeBatch(PreparedStatement stmt) throws SQLException {
		return stmt.executeBatch();
	}

	public void beforeCallMethod(String className, String methodName, Object[] args) {
		Logger.debug("call " + className + "." + methodName);
	}

	public void afterCallMethod(String className, String methodName, Object[] args) {
		Logger.debug("done " + className + "." + methodName);
	}

	protected void reportException(Exception e) {
		Logger.error(e.getMessage(), e);
	}

	private static String pad(String s, int len) {
		StringBuilder sb = new StringBuilder();
		for (int i = s.length(); i < len; i++)
			sb.append('0');
		return sb.append(s).toString();
	}
}
