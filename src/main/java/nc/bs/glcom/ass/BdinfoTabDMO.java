/*
 * Keeps the code and name copies stored in gl_freevalue in line with an archive record, limited to
 * the auxiliary-accounting types given. It also finds which types in bd_bdinfo use a given table
 * as their archive. Each method opens its own connection and releases it through close.
 */
package nc.bs.glcom.ass;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import nc.bs.pub.DataManageObject;

/**
 * 按辅助核算类型（bd_bdinfo）维护辅助核算值：由档案表找辅助核算类型，按类型更新冗余的编码名称
 */
public class BdinfoTabDMO extends DataManageObject {

	public BdinfoTabDMO() throws javax.naming.NamingException {
		super();
	}

	/** 只在给定的辅助核算类型内更新该档案的编码和名称 */
	public void updatecodeByChecktypes(String pk, String code, String name, String[] types) throws java.sql.SQLException {
		// One placeholder is added per type, so types must be non-empty for the IN list to be
		// valid SQL.
		StringBuffer sql = new StringBuffer("update gl_freevalue set valuecode = ?, valuename = ? where checkvalue = ? and checktype in (");
		for (int i = 0; i < types.length; i++)
			sql.append(i == 0 ? "?" : ",?");
		sql.append(")");
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql.toString());
			stmt.setString(1, code);
			stmt.setString(2, name);
			stmt.setString(3, pk);
			for (int i = 0; i < types.length; i++)
				stmt.setString(4 + i, types[i]);
			stmt.executeUpdate();
		} finally {
			close(con, stmt);
		}
	}

	/** 以该表、该主键字段为档案的辅助核算类型 */
	public String[] getPkBdinfos(String tableName, String pkFieldName) throws java.sql.SQLException {
		// Table and key-column names are matched without regard to case.
		return query("select pk_bdinfo from bd_bdinfo where lower(tablename) = lower(?) and lower(tablepkname) = lower(?)",
				new String[] { tableName, pkFieldName });
	}

	/** 以该实体（档案表）为档案的辅助核算类型 */
	public String[] getPkBdinfosByEntityName(String entityName) throws java.sql.SQLException {
		// A type matches when either its table name or its base archive table name equals the
		// entity name.
		return query("select pk_bdinfo from bd_bdinfo where lower(tablename) = lower(?) or lower(basedoctablename) = lower(?)",
				new String[] { entityName, entityName });
	}

	/**
	 * Binds params in order from position 1 and returns the first column of each row. The result
	 * is an empty array when nothing matches.
	 */
	private String[] query(String sql, String[] params) throws java.sql.SQLException {
		Connection con = null;
		PreparedStatement stmt = null;
		ArrayList<String> list = new ArrayList<String>();
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			for (int i = 0; i < params.length; i++)
				stmt.setString(i + 1, params[i]);
			ResultSet rs = stmt.executeQuery();
			while (rs.next())
				list.add(rs.getString(1));
		} finally {
			close(con, stmt);
		}
		return list.toArray(new String[list.size()]);
	}

	/**
	 * Closes the statement before the connection and ignores failures from either.
	 */
	private void close(Connection con, PreparedStatement stmt) {
		try {
			if (stmt != null)
				stmt.close();
		} catch (Exception err) {
		}
		try {
			if (con != null)
				con.close();
		} catch (Exception err) {
		}
	}
}
