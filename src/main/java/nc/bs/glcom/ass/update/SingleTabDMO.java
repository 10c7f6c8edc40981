/*
 * Runs the JDBC work for the auxiliary value refresh on connections obtained from
 * DataManageObject. execute runs a batch of statements one after another on a single Statement.
 * getFixBdinfosBySql and getMapsBySql turn metadata query rows into BdInfoVO objects, reading
 * columns by the indexes that FreeValueUpdateBO.FreeValueSqlEnum derives. Each public method wraps
 * its work in beforeCallMethod and afterCallMethod and closes the statement, then the connection,
 * in a finally block.
 */
package nc.bs.glcom.ass.update;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.NamingException;

import nc.bs.logging.Logger;
import nc.bs.pub.DataManageObject;

public class SingleTabDMO extends DataManageObject {

	public SingleTabDMO(String dbName) throws NamingException {
		super(dbName);

	}

	public SingleTabDMO() throws NamingException {
		super();

	}

	public void execute(String[] sqls) throws SQLException {
		beforeCallMethod("nc.bs.gl.contrast.rule.SingleTabDMO", "execute",
				new Object[] { sqls });
		// Null or empty input opens no connection.
		if (null == sqls || sqls.length == 0) {
			return;
		}
		Connection con = null;
		Statement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.createStatement();
			// Statements run in array order; the first one that throws stops the loop, and its
			// SQLException propagates once the finally block has closed resources, so later
			// statements do not run.
			for (String sql : sqls) {
				stmt.execute(sql);
			}
		} finally {
			// Close failures are logged and swallowed so they cannot replace an exception already
			// leaving the try block.
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
				Logger.error(e);
				Logger.error(e.getMessage());
			}
			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
				Logger.error(e);
				Logger.error(e.getMessage());
			}
		}
		afterCallMethod("nc.bs.gl.contrast.rule.SingleTabDMO", "execute",
				new Object[] { sqls });
	}

	public BdInfoVO[] getFixBdinfosBySql(String sql) throws SQLException,
			InstantiationException, IllegalAccessException {
		beforeCallMethod("nc.bs.glcom.ass.update.SingleTabDMO",
				"getFixBdinfosBySql", new Object[] { sql });
		if (null == sql || sql.length() == 0) {
			return null;
		}
		// Stays null, not an empty array, when the query returns no rows.
		BdInfoVO[] result = null;

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			ResultSet rs = stmt.executeQuery();
			ArrayList<BdInfoVO> list = new ArrayList<BdInfoVO>();
			while (rs.next()) {
				String basedoctablename = rs
						.getString(FreeValueUpdateBO.FreeValueSqlEnum.basedoctablename
								.getSqlIndex());

				String basedoctablepkname = rs
						.getString(FreeValueUpdateBO.FreeValueSqlEnum.basedoctablepkname
								.getSqlIndex());

				String codefieldname = rs
						.getString(FreeValueUpdateBO.FreeValueSqlEnum.codefieldname
								.getSqlIndex());

				String namefieldname = rs
						.getString(FreeValueUpdateBO.FreeValueSqlEnum.namefieldname
								.getSqlIndex());

				String tablename = rs
						.getString(FreeValueUpdateBO.FreeValueSqlEnum.tablename
								.getSqlIndex());
				String tablepkname = rs
						.getString(FreeValueUpdateBO.FreeValueSqlEnum.tablepkname
								.getSqlIndex());

				String pk_bdinfo = rs
						.getString(FreeValueUpdateBO.FreeValueSqlEnum.pk_bdinfo
								.getSqlIndex());
				// Column 8 exists only in the fix query, where it is gl_optimization.para2, so the
				// query passed here must return at least eight columns.
				String checkvalue = rs
						.getString(FreeValueUpdateBO.FreeValueSqlEnum.checkvalue
								.getSqlIndex());

				BdInfoVO infovo = new BdInfoVO();
				infovo.setBasedoctablename(basedoctablename);
				infovo.setBasedoctablepkname(basedoctablepkname);
				infovo.setCodefieldname(codefieldname);
				infovo.setNamefieldname(namefieldname);
				infovo.setTablename(tablename);
				infovo.setTablepkname(tablepkname);
				infovo.setPk_bdinfo(pk_bdinfo);
				infovo.setCheckvalue(checkvalue);
				list.add(infovo);
			}
			if (list.size() > 0) {
				result = new BdInfoVO[list.size()];
				list.toArray(result);
			}

		} finally {
			// Closing the statement also closes the ResultSet it produced, as JDBC requires.
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
				Logger.error(e);
				Logger.error(e.getMessage());
			}
			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
				Logger.error(e);
				Logger.error(e.getMessage());
			}
		}
		afterCallMethod("nc.bs.glcom.ass.update.SingleTabDMO",
				"getFixBdinfosBySql", new Object[] { sql });
		return result;

	}

	/**
	 * Groups metadata rows by getFreeValueKey so that each key maps to every BdInfoVO sharing the
	 * same table and column names; the eighth column is not read, so checkvalue stays null on
	 * these objects.
	 */
	public ConcurrentHashMap<String, BdInfoVO[]> getMapsBySql(String sql)
			throws SQLException, InstantiationException, IllegalAccessException {
		beforeCallMethod("nc.bs.glcom.ass.update.SingleTabDMO", "getMapBySql",
				new Object[] { sql });
		ConcurrentHashMap<String, BdInfoVO[]> map = new ConcurrentHashMap<String, BdInfoVO[]>();
		// An empty map, never null, is returned for a null or empty query.
		if (null == sql || sql.length() == 0) {
			return map;
		}
		String[] result = null;

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				String basedoctablename = rs
						.getString(FreeValueUpdateBO.FreeValueSqlEnum.basedoctablename
								.getSqlIndex());

				String basedoctablepkname = rs
						.getString(FreeValueUpdateBO.FreeValueSqlEnum.basedoctablepkname
								.getSqlIndex());

				String codefieldname = rs
						.getString(FreeValueUpdateBO.FreeValueSqlEnum.codefieldname
								.getSqlIndex());

				String namefieldname = rs
						.getString(FreeValueUpdateBO.FreeValueSqlEnum.namefieldname
								.getSqlIndex());

				String tablename = rs
						.getString(FreeValueUpdateBO.FreeValueSqlEnum.tablename
								.getSqlIndex());
				String tablepkname = rs
						.getString(FreeValueUpdateBO.FreeValueSqlEnum.tablepkname
								.getSqlIndex());

				String pk_bdinfo = rs
						.getString(FreeValueUpdateBO.FreeValueSqlEnum.pk_bdinfo
								.getSqlIndex());

				BdInfoVO infovo = new BdInfoVO();
				infovo.setBasedoctablename(basedoctablename);
				infovo.setBasedoctablepkname(basedoctablepkname);
				infovo.setCodefieldname(codefieldname);
				infovo.setNamefieldname(namefieldname);
				infovo.setTablename(tablename);
				infovo.setTablepkname(tablepkname);
				infovo.setPk_bdinfo(pk_bdinfo);

				String key = infovo.getFreeValueKey();
				// A repeated key rebuilds the array: the existing entries and the new one go into
				// a HashSet, so duplicates are dropped according to BdInfoVO's equals and
				// hashCode, and the resulting order is not the query order.
				if (map.containsKey(key)) {
					HashSet<BdInfoVO> tset = new HashSet<BdInfoVO>();
					BdInfoVO[] infovos = map.get(key);
					for (BdInfoVO vo : infovos) {
						tset.add(vo);
					}
					tset.add(infovo);
					BdInfoVO[] values = new BdInfoVO[tset.size()];
					tset.toArray(values);
					map.put(key, values);
				} else {
					map.put(infovo.getFreeValueKey(),
							new BdInfoVO[] { infovo });
				}
			}

		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
				Logger.error(e);
				Logger.error(e.getMessage());
			}
			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
				Logger.error(e);
				Logger.error(e.getMessage());
			}
		}
		afterCallMethod("nc.bs.glcom.ass.update.SingleTabDMO", "getMapBySql",
				new Object[] { sql });
		return map;
	}

}
