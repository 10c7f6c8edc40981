// Stand-in for the sync module's connection to the other system's database: a second H2 database in SQL Server mode (setting u8.db.url).
package nc.sync.task;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import nc.vo.pub.BusinessException;

public class DBConnection {

	/**
	 * Opens the database named dbName with the given user and password (the link record's
	 * settings); the host and port are not used, the setting points at this machine. The other
	 * system's tables are created where missing.
	 */
	public static Connection getConnection(String dbType, String ipPort, String dbName, String user, String password)
			throws BusinessException {
		if (!"SQLSERVER".equals(dbType))
			throw new BusinessException("unsupported database type " + dbType);
		if (dbName == null || dbName.trim().length() == 0)
			throw new BusinessException("no database name");
		try {
			Connection conn = DriverManager.getConnection(SyncSettings.get("u8.db.url").replace("{db}", dbName.trim()), user,
					password == null ? "" : password);
			createTables(conn);
			return conn;
		} catch (Exception e) {
			throw new BusinessException(e.getMessage(), e);
		}
	}

	private static void createTables(Connection conn) throws Exception {
		InputStream in = DBConnection.class.getClassLoader().getResourceAsStream("u8/schema.sql");
		StringBuilder script = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		for (String line; (line = reader.readLine()) != null;) {
			if (!line.trim().startsWith("--"))
				script.append(line).append('\n');
		}
		reader.close();
		Statement stmt = conn.createStatement();
		try {
			for (String sql : script.toString().split(";")) {
				if (sql.trim().length() > 0)
					stmt.execute(sql);
			}
		} finally {
			stmt.close();
		}
	}
}
