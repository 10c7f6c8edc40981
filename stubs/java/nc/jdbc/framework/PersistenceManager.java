// Stand-in for the platform class nc.jdbc.framework.PersistenceManager (outside this module).
package nc.jdbc.framework;

import java.sql.SQLException;

import nc.jdbc.framework.exception.DbException;

/** Hands out a JdbcSession on the call's connection (one database: the data source name is not used). */
public class PersistenceManager {

	private final JdbcSession session;

	private PersistenceManager(JdbcSession session) {
		this.session = session;
	}

	public static PersistenceManager getInstance() throws DbException {
		try {
			return new PersistenceManager(new JdbcSession(ConnectionFactory.getCrossDBConnection()));
		} catch (SQLException e) {
			throw new DbException(e.getMessage(), e);
		}
	}

	public static PersistenceManager getInstance(String dataSource) throws DbException {
		return getInstance();
	}

	public void setAddTimeStamp(boolean add) {
		session.setAddTimeStamp(add);
	}

	public void setSQLTranslator(boolean enable) {
		session.setSQLTranslator(enable);
	}

	public int getDBType() {
		return session.getConnection().getDatabaseType();
	}

	public JdbcSession getJdbcSession() {
		return session;
	}

	public void release() {
		session.closeAll();
	}
}
