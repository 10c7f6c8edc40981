// Stand-in for the JDBC-ODBC bridge driver (gone from Java 8); no ODBC here, so it accepts no URL.
package sun.jdbc.odbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class JdbcOdbcDriver implements Driver {

	/**
	 * Answers null for every URL, which under the JDBC contract means this driver cannot handle
	 * it, whereas the real bridge opened connections for jdbc:odbc: URLs.
	 */
	public Connection connect(String url, Properties info) throws SQLException {
		return null;
	}

	public boolean acceptsURL(String url) throws SQLException {
		return false;
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
