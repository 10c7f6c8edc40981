/*
 * Reads and writes rows of the gl_extendreport_p table over JDBC, copying the columns
 * pk_extendreportp, pk_extendreport, pk_bdinfo and pk_bdtable to and from ExtendreportPVO objects.
 * Each data method calls beforeCallMethod first and afterCallMethod last, with its own name and
 * arguments. It opens its own connection through getConnection and closes the statement, then the
 * connection, in a finally block. New keys come from the base class through getOID or getOIDs.
 * queryByVO builds its WHERE clause from the non-null fields of a sample VO and hands over to
 * queryAll(null) when none is set.
 */
package nc.bs.gl.querymodel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import nc.bs.pub.DataManageObject;
import nc.vo.gl.querymodel.ExtendreportPVO;

public class ExtendreportPDMO extends DataManageObject{
	/**
	 * Uses the base class's default database.
	 */
	public ExtendreportPDMO() throws javax.naming.NamingException,nc.bs.pub.SystemException {
		super();
	}
	/**
	 * Works against the database named by dbName instead of the default.
	 */
	public ExtendreportPDMO(String dbName) throws javax.naming.NamingException,nc.bs.pub.SystemException {
		super(dbName);
	}
	/**
	 * 服务ID：# 描述： 根据回报项目PK，返回对应的数据对象 输入： 回报项目PK 返回： 数据对象
	 */
	public ExtendreportPVO findByPrimaryKey(final String key)
			throws SQLException {

		// afterCallMethod sits after the finally block, so when the SQL throws, only this before
		// call happens.
		beforeCallMethod("nc.bs.gl.querymodel.ExtendreportPDMO",
				"findByPrimaryKey", new Object[] { key });

		final String sql = "select pk_extendreport, pk_bdinfo, pk_bdtable"
				+ " from gl_extendreport_p"
				+ " where pk_extendreportp = ?";

		// Stays null when no row has the key, so a missing row gives null rather than an
		// exception.
		ExtendreportPVO extendreportP = null;

		Connection con = null;
		PreparedStatement stmt = null;
		try {

			con = getConnection();

			stmt = con.prepareStatement(sql);

			stmt.setString(1, key);

			ResultSet rs = stmt.executeQuery();

			if (rs.next()) {
				// The VO gets the key that was passed in, which is why the select does not fetch
				// pk_extendreportp.
				extendreportP = new ExtendreportPVO(key);

				String pk_extendreport = rs.getString(1);
				// Each non-null column value is trimmed, so trailing spaces from the stored value
				// never reach the VO; a SQL NULL stays null.
				extendreportP
						.setPk_extendreport(pk_extendreport == null ? null
								: pk_extendreport.trim());
				String pk_bdinfo = rs.getString(2);
				extendreportP.setPk_bdinfo(pk_bdinfo == null ? null : pk_bdinfo
						.trim());
				String pk_bdtable = rs.getString(3);
				extendreportP
						.setPk_bdtable(pk_bdtable == null ? null : pk_bdtable
								.trim());
			}
		} finally {
			// Each close has its own try, so a failing statement close still lets the connection
			// close; close errors are swallowed and do not hide the query's own exception.
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e1) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception e2) {
			}
		}

		afterCallMethod("nc.bs.gl.querymodel.ExtendreportPDMO",
				"findByPrimaryKey", new Object[] { key });

		return extendreportP;
	}
	public String insert(final ExtendreportPVO extendreportP)
			throws SQLException, nc.bs.pub.SystemException {

		beforeCallMethod("nc.bs.gl.querymodel.ExtendreportPDMO", "insert",
				new Object[] { extendreportP });

		final String sql = "insert into gl_extendreport_p"
				+ "(pk_extendreportp, pk_extendreport, pk_bdinfo, pk_bdtable)"
							+ " values(?, ?, ?, ?)";

		String key = null;

		Connection con = null;
		PreparedStatement stmt = null;
		try {

			// The key is drawn before the connection opens; if the insert then fails, the key is
			// simply not returned.
			key = getOID();

			con = getConnection();

			stmt = con.prepareStatement(sql);

			stmt.setString(1, key);
			// A null field is bound as an explicit SQL NULL of type CHAR, and any other value is
			// bound as a string.
			if (extendreportP.getPk_extendreport() == null)
				stmt.setNull(2, java.sql.Types.CHAR);
			else
				stmt.setString(2, extendreportP.getPk_extendreport());
			if (extendreportP.getPk_bdinfo() == null)
				stmt.setNull(3, java.sql.Types.CHAR);
			else
				stmt.setString(3, extendreportP.getPk_bdinfo());
			if (extendreportP.getPk_bdtable() == null)
				stmt.setNull(4, java.sql.Types.CHAR);
			else
				stmt.setString(4, extendreportP.getPk_bdtable());

			stmt.executeUpdate();
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e1) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception e2) {
			}
		}

		afterCallMethod("nc.bs.gl.querymodel.ExtendreportPDMO", "insert",
				new Object[] { extendreportP });

		// Only the new key is returned; no setter is called, so the VO passed in is not given its
		// key here.
		return key;

	}
	public String[] insertArray(final ExtendreportPVO[] extendreportPs)
			throws SQLException, nc.bs.pub.SystemException {

		beforeCallMethod("nc.bs.gl.querymodel.ExtendreportPDMO", "insertArray",
				new Object[] { extendreportPs });

		final String sql = "insert into gl_extendreport_p"
				+ "(pk_extendreportp, pk_extendreport, pk_bdinfo, pk_bdtable)"
							+ " values(?, ?, ?, ?)";

		String[] keys = null;

		Connection con = null;
		PreparedStatement stmt = null;
		try {

			// One key per element, where keys[i] becomes the pk_extendreportp of
			// extendreportPs[i]; a null array fails here with NullPointerException before any
			// connection opens.
			keys = getOIDs(extendreportPs.length);

			con = getConnection();

			stmt = con.prepareStatement(sql);

			// Rows go out one executeUpdate at a time on a single statement; a failure at element
			// i throws out of the loop after rows 0 to i-1 have run, and no rollback happens in
			// this method.
			for (int i = 0; i < extendreportPs.length; i++) {

				// All four parameters are set on every pass, so no value from the previous element
				// carries over into this row.
				stmt.setString(1, keys[i]);
				if (extendreportPs[i].getPk_extendreport() == null)
					stmt.setNull(2, java.sql.Types.CHAR);
				else
					stmt.setString(2, extendreportPs[i].getPk_extendreport());
				if (extendreportPs[i].getPk_bdinfo() == null)
					stmt.setNull(3, java.sql.Types.CHAR);
				else
					stmt.setString(3, extendreportPs[i].getPk_bdinfo());
				if (extendreportPs[i].getPk_bdtable() == null)
					stmt.setNull(4, java.sql.Types.CHAR);
				else
					stmt.setString(4, extendreportPs[i].getPk_bdtable());

				stmt.executeUpdate();
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e1) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception e2) {
			}
		}

		afterCallMethod("nc.bs.gl.querymodel.ExtendreportPDMO", "insertArray",
				new Object[] { extendreportPs });

		return keys;

	}
	public void delete(final ExtendreportPVO vo) throws SQLException {

		beforeCallMethod("nc.bs.gl.querymodel.ExtendreportPDMO", "delete",
				new Object[] { vo });

		// 按回报项目主键删除子表记录
		final String sql = "delete from gl_extendreport_p"
				+ " where pk_extendreportp = ?";

		Connection con = null;
		PreparedStatement stmt = null;
		try {

			con = getConnection();

			stmt = con.prepareStatement(sql);
			// Only the VO's primary key is used; its other fields play no part in the delete.
			stmt.setString(1, vo.getPrimaryKey());
			stmt.executeUpdate();
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e1) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception e2) {
			}
		}

		afterCallMethod("nc.bs.gl.querymodel.ExtendreportPDMO", "delete",
				new Object[] { vo });
	}
	/**
	 * Overwrites all three data columns of the row whose key is getPrimaryKey(), so a null field
	 * clears that column instead of leaving it unchanged.
	 */
	public void update(final ExtendreportPVO extendreportP)
			throws SQLException {

		beforeCallMethod("nc.bs.gl.querymodel.ExtendreportPDMO", "update",
				new Object[] { extendreportP });

		final String sql = "update gl_extendreport_p"
				+ " set pk_extendreport = ?, pk_bdinfo = ?, pk_bdtable = ?"
				+ " where pk_extendreportp = ?";

		Connection con = null;
		PreparedStatement stmt = null;
		try {

			con = getConnection();

			stmt = con.prepareStatement(sql);

			if (extendreportP.getPk_extendreport() == null) {
				stmt.setNull(1, java.sql.Types.CHAR);
			} else {
				stmt.setString(1, extendreportP.getPk_extendreport());
			}
			if (extendreportP.getPk_bdinfo() == null) {
				stmt.setNull(2, java.sql.Types.CHAR);
			} else {
				stmt.setString(2, extendreportP.getPk_bdinfo());
			}
			if (extendreportP.getPk_bdtable() == null) {
				stmt.setNull(3, java.sql.Types.CHAR);
			} else {
				stmt.setString(3, extendreportP.getPk_bdtable());
			}
			// The key is the fourth parameter because the WHERE clause comes after the three SET
			// columns.
			stmt.setString(4, extendreportP.getPrimaryKey());

			// The update count is ignored, so a key that matches no row changes nothing and raises
			// no error.
			stmt.executeUpdate();

		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e1) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception e2) {
			}
		}

		afterCallMethod("nc.bs.gl.querymodel.ExtendreportPDMO", "update",
				new Object[] { extendreportP });
	}
	/**
	 * 服务ID：# 描述： 根据集团公司，返回对应的数据对象集 输入： 集团公司 返回： 数据对象集
	 */
	public ExtendreportPVO[] queryAll(String pk_corp) throws SQLException {

		beforeCallMethod("nc.bs.gl.querymodel.ExtendreportPDMO", "queryAll",
				new Object[] { pk_corp });

		String sql = "";

		// With a pk_corp the rows are filtered on a column that is not selected, so the returned
		// VOs do not carry pk_corp; with null, every row is returned.
		if (pk_corp != null) {
			sql = "select pk_extendreportp, pk_extendreport, pk_bdinfo, pk_bdtable from "
					+ "gl_extendreport_p where pk_corp = ?";
		} else {
			sql = "select pk_extendreportp, pk_extendreport, pk_bdinfo, pk_bdtable from "
					+ "gl_extendreport_p";
		}

		// 结果数据对象集
		ExtendreportPVO[] extendreportPs = null;

		Vector v = new Vector();

		Connection con = null;
		PreparedStatement stmt = null;
		try {

			con = getConnection();

			// 准备执行组成语句
			stmt = con.prepareStatement(sql);

			if (pk_corp != null) {
				stmt.setString(1, pk_corp);
			}

			// 执行查询
			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {

				ExtendreportPVO extendreportP = new ExtendreportPVO();

				String pk_extendreportp = rs.getString(1);
				extendreportP.setPk_extendreportp(pk_extendreportp == null ? null
						: pk_extendreportp.trim());
				String pk_extendreport = rs.getString(2);
				extendreportP
						.setPk_extendreport(pk_extendreport == null ? null
								: pk_extendreport.trim());
				String pk_bdinfo = rs.getString(3);
				extendreportP.setPk_bdinfo(pk_bdinfo == null ? null : pk_bdinfo
						.trim());
				String pk_bdtable = rs.getString(4);
				extendreportP
						.setPk_bdtable(pk_bdtable == null ? null : pk_bdtable
								.trim());

				v.addElement(extendreportP);
			}

		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e1) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception e2) {
			}
		}

		// Zero rows give an empty array, never null.
		extendreportPs = new ExtendreportPVO[v.size()];
		if (v.size() > 0)
			v.copyInto(extendreportPs);

		afterCallMethod("nc.bs.gl.querymodel.ExtendreportPDMO", "queryAll",
				new Object[] { pk_corp });

		return extendreportPs;
	}
	/**
	 * Finds rows that match the VO's non-null pk_extendreport, pk_bdinfo and pk_bdtable, joined by
	 * AND when isAnd is true and by OR otherwise; pk_extendreportp is never used as a condition.
	 */
	public ExtendreportPVO[] queryByVO(ExtendreportPVO condExtendreportPVO,
			Boolean isAnd) throws SQLException {

		beforeCallMethod("nc.bs.gl.querymodel.ExtendreportPDMO", "queryByVO",
				new Object[] { condExtendreportPVO, isAnd });

		String strSql = "select pk_extendreportp, pk_extendreport, pk_bdinfo, pk_bdtable from "
				+ "gl_extendreport_p";

		String strConditionNames = "";
		String strAndOr = "and ";
		// isAnd is unboxed here, so it must not be null; "or  " has two spaces so that both
		// joiners are four characters long, which the substring below depends on.
		if (isAnd == false) {
			strAndOr = "or  ";
		}

		// 根据VO的值，组织查询条件
		if (condExtendreportPVO.getPk_extendreport() != null) {
			strConditionNames = strConditionNames + strAndOr
					+ "pk_extendreport=? ";
		}
		if (condExtendreportPVO.getPk_bdinfo() != null) {
			strConditionNames = strConditionNames + strAndOr + "pk_bdinfo=? ";
		}
		if (condExtendreportPVO.getPk_bdtable() != null) {
			strConditionNames = strConditionNames + strAndOr + "pk_bdtable=? ";
		}

		// Example: with pk_bdinfo and pk_bdtable set and isAnd true, the text is "and pk_bdinfo=?
		// and pk_bdtable=? "; substring(3, length-1) drops the leading "and" and the trailing
		// space, leaving " pk_bdinfo=? and pk_bdtable=?". With OR, "or  pk_bdinfo=? " becomes "
		// pk_bdinfo=?".
		if (strConditionNames.length() > 0) {
			strConditionNames = strConditionNames.substring(3,
					strConditionNames.length() - 1);

			strSql = strSql + " where " + strConditionNames;
		} else {
			// With no condition set, every row is returned through queryAll(null), and the
			// afterCallMethod for queryByVO is skipped on this path.
			return queryAll(null);
		}

		// Counts the placeholders as they are bound, so the three if blocks below must keep the
		// same order as the blocks that built the WHERE text.
		int index = 0;

		// 结果数据对象集
		ExtendreportPVO[] extendreportPs = null;

		Vector v = new Vector();

		Connection con = null;
		PreparedStatement stmt = null;
		try {

			con = getConnection();

			// 准备执行组成语句
			stmt = con.prepareStatement(strSql);

			// 根据VO的值，组织查询条件
			if (condExtendreportPVO.getPk_extendreport() != null) {
				index = index + 1;
				stmt.setString(index, condExtendreportPVO.getPk_extendreport());
			}
			if (condExtendreportPVO.getPk_bdinfo() != null) {
				index = index + 1;
				stmt.setString(index, condExtendreportPVO.getPk_bdinfo());
			}
			if (condExtendreportPVO.getPk_bdtable() != null) {
				index = index + 1;
				stmt.setString(index, condExtendreportPVO.getPk_bdtable());
			}

			// 执行查询
			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {

				ExtendreportPVO extendreportP = new ExtendreportPVO();

				String pk_extendreportp = rs.getString(1);
				extendreportP.setPk_extendreportp(pk_extendreportp == null ? null
						: pk_extendreportp.trim());
				String pk_extendreport = rs.getString(2);
				extendreportP
						.setPk_extendreport(pk_extendreport == null ? null
								: pk_extendreport.trim());
				String pk_bdinfo = rs.getString(3);
				extendreportP.setPk_bdinfo(pk_bdinfo == null ? null : pk_bdinfo
						.trim());
				String pk_bdtable = rs.getString(4);
				extendreportP
						.setPk_bdtable(pk_bdtable == null ? null : pk_bdtable
								.trim());

				v.addElement(extendreportP);
			}

		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e1) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception e2) {
			}
		}

		// As in queryAll, no match gives an empty array rather than null.
		extendreportPs = new ExtendreportPVO[v.size()];
		if (v.size() > 0)
			v.copyInto(extendreportPs);

		afterCallMethod("nc.bs.gl.querymodel.ExtendreportPDMO", "queryByVO",
				new Object[] { condExtendreportPVO, isAnd });

		return extendreportPs;
	}
}
