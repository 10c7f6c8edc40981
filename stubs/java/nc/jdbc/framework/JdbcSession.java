// Stand-in for the platform class nc.jdbc.framework.JdbcSession (outside this module).
package nc.jdbc.framework;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.jdbc.framework.exception.DbException;

/** Statements with SQLParameter values on the call's connection; closeAll leaves the transaction open. */
public class JdbcSession {

	private final CrossDBConnection con;

	private final List<String> batchSql = new ArrayList<String>();

	private final List<SQLParameter> batchParams = new ArrayList<SQLParameter>();

	JdbcSession(CrossDBConnection con) {
		this.con = con;
	}

	public CrossDBConnection getConnection() {
		return con;
	}

	public void setAddTimeStamp(boolean add) {
		con.setAddTimeStamp(add);
	}

	public void setSQLTranslator(boolean enable) {
		con.enableSQLTranslator(enable);
	}

	public int executeUpdate(String sql) throws DbException {
		return executeUpdate(sql, null);
	}

	public int executeUpdate(String sql, SQLParameter param) throws DbException {
		try (PreparedStatement stmt = con.prepareStatement(sql)) {
			if (param != null)
				param.setTo(stmt);
			return stmt.executeUpdate();
		} catch (SQLException e) {
			throw new DbException(e.getMessage() + " [" + sql + "]", e);
		}
	}

	public void addBatch(String sql, SQLParameter param) {
		batchSql.add(sql);
		batchParams.add(param);
	}

	/** Runs the statements added with addBatch, in order; answers the rows they changed. */
	public int executeBatch() throws DbException {
		int rows = 0;
		try {
			for (int i = 0; i < batchSql.size(); i++)
				rows += executeUpdate(batchSql.get(i), batchParams.get(i));
		} finally {
			batchSql.clear();
			batchParams.clear();
		}
		return rows;
	}

	public void closeAll() {
		batchSql.clear();
		batchParams.clear();
	}
}
