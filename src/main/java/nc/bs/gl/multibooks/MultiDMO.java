/*
 * Reads and writes header rows of gl_multibook_h, one row per pk_multicol, each mapped to a
 * MultiFormatVO. Every method opens its own connection from getConnection and prepares one
 * statement. It closes the statement and then the connection in a finally block, ignoring close
 * errors so that any SQLException from the work itself is what reaches the caller. Most methods
 * wrap the database work in beforeCallMethod/afterCallMethod logging calls. insert creates the key
 * with getOID and returns it; update, queryByKey and deletebykey locate rows by that key;
 * searchByGlorgbook lists the rows of one book; and isHasSameMultiBookName checks that a name is
 * unique within a book.
 */
package nc.bs.gl.multibooks;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.SystemException;
import nc.vo.gl.multibooks.MultiFormatVO;

public class MultiDMO extends nc.bs.pub.DataManageObject {
	public MultiDMO() throws NamingException, SystemException {
		super();
	}

	public MultiDMO(String dbName) throws NamingException, SystemException {
		super(dbName);
	}

	/**
	 * Accepts one key or several keys joined by commas, reusing one prepared statement for all of
	 * them, and returns the total number of rows removed. For example, "A,B" runs the delete for A
	 * and then for B. An empty string executes nothing and returns 0. Tokens are not trimmed, so
	 * "A, B" looks up " B".
	 */
	public Integer deletebykey(String multicolPkey) throws java.sql.SQLException {
		// 写操作日志
		beforeCallMethod("nc.bs.gl.multibooks.MultiDMO", "deletebykey", new Object[] { multicolPkey });

		String sql = "delete from gl_multibook_h where pk_multicol = ?";

		Connection con = null;
		PreparedStatement stmt = null;
		int iR = 0;

		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);

			StringTokenizer token = new StringTokenizer(multicolPkey, ",");
			String sPkey = "";
			while (token.hasMoreTokens()) {
				sPkey = token.nextToken();
				stmt.setString(1, sPkey);
				// executeUpdate returns the affected row count, so iR sums the deletions across
				// all tokens.
				iR += stmt.executeUpdate();
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
			}
		}

		afterCallMethod("nc.bs.gl.multibooks.MultiDMO", "deletebykey", new Object[] { multicolPkey });
		return new Integer(iR);
	}

	/**
	 * Generates a new primary key with getOID before opening the connection, binds it as
	 * pk_multicol and returns it as the new row's key; the VO's own pk_multicol is not read.
	 */
	public String insert(MultiFormatVO multibookH) throws java.sql.SQLException, SystemException {

		// 写操作日志
		beforeCallMethod("nc.bs.gl.multibooks.MultiDMO", "insert", new Object[] { multibookH });

		String sql = "insert into gl_multibook_h(pk_multicol, pk_glorgbook,pk_corp, multicolName, remark, format, "
				+ "statcolType, analycolType, analyMode) values(?,?, ?, ?, ?, ?, ?, ?, ?)";
		String key = null;

		Connection con = null;
		PreparedStatement stmt = null;
		try {// 取得该VO对象的主键值
			key = getOID();
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, key);
			// Each optional field is bound as SQL NULL when its getter returns null, because
			// calling intValue() on a null Integer would throw. Text fields use CHAR and numeric
			// fields use INTEGER.
			if (multibookH.getPk_glorgbook() == null)
				stmt.setNull(2, java.sql.Types.CHAR);
			else
				stmt.setString(2, multibookH.getPk_glorgbook());
			if (multibookH.getPk_corp() == null)
				stmt.setNull(3, java.sql.Types.CHAR);
			else
				stmt.setString(3, multibookH.getPk_corp());
			if (multibookH.getMulticolName() == null)
				stmt.setNull(4, java.sql.Types.CHAR);
			else
				stmt.setString(4, multibookH.getMulticolName());
			if (multibookH.getRemark() == null)
				stmt.setNull(5, java.sql.Types.CHAR);
			else
				stmt.setString(5, multibookH.getRemark());
			if (multibookH.getFormat() == null)
				stmt.setNull(6, java.sql.Types.INTEGER);
			else
				stmt.setInt(6, multibookH.getFormat().intValue());
			if (multibookH.getStatcolType() == null)
				stmt.setNull(7, java.sql.Types.INTEGER);
			else
				stmt.setInt(7, multibookH.getStatcolType().intValue());
			if (multibookH.getAnalycolType() == null)
				stmt.setNull(8, java.sql.Types.INTEGER);
			else
				stmt.setString(8, multibookH.getAnalycolType());
			if (multibookH.getAnalyMode() == null)
				stmt.setNull(9, java.sql.Types.INTEGER);
			else
				stmt.setInt(9, multibookH.getAnalyMode().intValue());

			stmt.executeUpdate();
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
			}
		}

		// 写操作日志
		afterCallMethod("nc.bs.gl.multibooks.MultiDMO", "insert", new Object[] { multibookH });

		return key;
	}

	/**
	 * Returns the header with this key, or null when no row matches; only the first row is read.
	 * Text columns are trimmed to drop the blank padding that CHAR columns can return, while
	 * analycolType is kept as read.
	 */
	public MultiFormatVO queryByKey(String sMulticolPkey) throws java.sql.SQLException {

		// 写操作日志
		beforeCallMethod("nc.bs.gl.multibooks.MultiDMO", "findByPrimaryKey", new Object[] { sMulticolPkey });

		String sql = "select pk_glorgbook,pk_corp, multicolName, remark, format, statcolType, analycolType, "
				+ "analyMode from gl_multibook_h where pk_multicol = ?";
		MultiFormatVO multibookH = null;

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, sMulticolPkey);
			java.sql.ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				multibookH = new MultiFormatVO();

				// pk_multicol is not in the select list, so it is copied from the argument.
				multibookH.setPk_multicol(sMulticolPkey);
				String pk_glorgbook = (String) rs.getString(1);
				multibookH.setPk_glorgbook(pk_glorgbook == null ? null : pk_glorgbook.trim());
				String pk_corp = (String) rs.getString(2);
				multibookH.setPk_corp(pk_corp == null ? null : pk_corp.trim());
				String multicolName = (String) rs.getString(3);
				multibookH.setMulticolName(multicolName == null ? null : multicolName.trim());
				String remark = (String) rs.getString(4);
				multibookH.setRemark(remark == null ? null : remark.trim());
				// The cast assumes the driver maps this numeric column to Integer; any other
				// numeric type would raise ClassCastException.
				Integer format = (Integer) rs.getObject(5);
				multibookH.setFormat(format == null ? null : format);
				Integer statcolType = (Integer) rs.getObject(6);
				multibookH.setStatcolType(statcolType == null ? null : statcolType);
				String analycolType = (String) rs.getString(7);
				multibookH.setAnalycolType(analycolType == null ? null : analycolType);
				Integer analyMode = (Integer) rs.getObject(8);
				multibookH.setAnalyMode(analyMode == null ? null : analyMode);
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
			}
		}

		// 写操作日志
		afterCallMethod("nc.bs.gl.multibooks.MultiDMO", "findByPrimaryKey", new Object[] { sMulticolPkey });

		return multibookH;
	}

	/**
	 * With a non-null book key, returns that book's headers; with null, returns every header in
	 * the table. Either way the rows are ordered by multicolName. Returns null rather than an
	 * empty array when nothing matches.
	 */
	public MultiFormatVO[] searchByGlorgbook(String pk_glorgbook) throws java.sql.SQLException {

		// 写操作日志
		beforeCallMethod("nc.bs.gl.multibooks.MultiHDMO", "searchByGlorgbook", new Object[] { pk_glorgbook });

		String sql = "";
		if (pk_glorgbook != null)
			sql = "select pk_multicol, pk_glorgbook, pk_corp,multicolName, remark, format, statcolType, analycolType, analyMode from gl_multibook_h where pk_glorgbook = ? order by multicolName";
		else
			sql = "select pk_multicol, pk_glorgbook, pk_corp,multicolName, remark, format, statcolType, analycolType, analyMode from gl_multibook_h order by multicolName";

		MultiFormatVO[] multibookHs = null;
		Vector v = new Vector();

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// Only the filtered query has a placeholder, so the binding must follow the same null
			// test that chose the SQL.
			if (pk_glorgbook != null)
				stmt.setString(1, pk_glorgbook);
			java.sql.ResultSet rs = stmt.executeQuery();
			MultiFormatVO multibookH = null;
			while (rs.next()) {
				multibookH = new MultiFormatVO();
				String pk_multicol = (String) rs.getString(1);
				multibookH.setPk_multicol(pk_multicol == null ? null : pk_multicol.trim());
				String pk_glorgbook2 = (String) rs.getString(2);
				multibookH.setPk_glorgbook(pk_glorgbook2 == null ? null : pk_glorgbook2.trim());
				String pk_corp2 = (String) rs.getString(3);
				multibookH.setPk_corp(pk_corp2 == null ? null : pk_corp2.trim());
				String multicolName = (String) rs.getString(4);
				multibookH.setMulticolName(multicolName == null ? null : multicolName.trim());
				String remark = (String) rs.getString(5);
				multibookH.setRemark(remark == null ? null : remark.trim());
				Integer format = (Integer) rs.getObject(6);
				multibookH.setFormat(format == null ? null : format);
				Integer statcolType = (Integer) rs.getObject(7);
				multibookH.setStatcolType(statcolType == null ? null : statcolType);
				String analycolType = (String) rs.getString(8);
				multibookH.setAnalycolType(analycolType == null ? null : analycolType);
				Integer analyMode = (Integer) rs.getObject(9);
				multibookH.setAnalyMode(analyMode == null ? null : analyMode);

				v.addElement(multibookH);
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
			}
		}

		// The array is built only when there are rows, which is why no match gives null.
		if (v.size() > 0) {
			multibookHs = new MultiFormatVO[v.size()];
			v.copyInto(multibookHs);
		}

		// 写操作日志
		afterCallMethod("nc.bs.gl.multibooks.MultiHDMO", "searchByGlorgbook", new Object[] { pk_glorgbook });

		return multibookHs;
	}

	/**
	 * Rewrites the editable columns of the row whose pk_multicol equals the VO's key, leaving
	 * pk_glorgbook and pk_corp as stored. It returns null whether or not a row matched. Unlike the
	 * other methods, it does not call the logging hooks.
	 */
	public String update(MultiFormatVO multibookH) throws java.sql.SQLException, SystemException {

		String sql = "update gl_multibook_h set multicolname = ?, remark = ?, format = ?, "
				+ "statcoltype = ?,analycoltype = ?, analymode = ? where pk_multicol = ?";
		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			if (multibookH.getMulticolName() == null)
				stmt.setNull(1, java.sql.Types.CHAR);
			else
				stmt.setString(1, multibookH.getMulticolName());
			if (multibookH.getRemark() == null)
				stmt.setNull(2, java.sql.Types.CHAR);
			else
				stmt.setString(2, multibookH.getRemark());
			if (multibookH.getFormat() == null)
				stmt.setNull(3, java.sql.Types.INTEGER);
			else
				stmt.setInt(3, multibookH.getFormat().intValue());
			if (multibookH.getStatcolType() == null)
				stmt.setNull(4, java.sql.Types.INTEGER);
			else
				stmt.setInt(4, multibookH.getStatcolType().intValue());
			if (multibookH.getAnalycolType() == null)
				stmt.setNull(5, java.sql.Types.INTEGER);
			else
				stmt.setString(5, multibookH.getAnalycolType());
			if (multibookH.getAnalyMode() == null)
				stmt.setNull(6, java.sql.Types.INTEGER);
			else
				stmt.setInt(6, multibookH.getAnalyMode().intValue());
			stmt.setString(7, multibookH.getPk_multicol());

			stmt.executeUpdate();
		} catch (java.sql.SQLException e) {
			throw e;
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
			}
		}

		return null;
	}

	/**
	 * 是否有相同账簿名的多栏账存在。
	 * 
	 * @param mulcolPkey 多栏账主键
	 * @param pkOrgBook 账簿主键
	 * @param mulcolName 多栏账名称
	 * @return true 存在，false 不存在
	 */
	public boolean isHasSameMultiBookName(String mulcolPkey, String pkOrgBook, String mulcolName)
			throws java.sql.SQLException {
		// 写操作日志
		beforeCallMethod("nc.bs.gl.multibooks.MultiDMO", "isHasSameMultiBookName",
				new Object[] { pkOrgBook, mulcolName });

		ArrayList array = new ArrayList();
		// Collects the key of every header in the same book that has exactly this name.
		String sql = "select pk_multicol from gl_multibook_h where pk_glorgbook = ? and multicolName = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// A null book or name is bound as SQL NULL. Because "= NULL" matches no row in SQL,
			// the method then finds nothing and returns false.
			if (pkOrgBook == null)
				stmt.setNull(1, java.sql.Types.CHAR);
			else
				stmt.setString(1, pkOrgBook);
			if (mulcolName == null)
				stmt.setNull(2, java.sql.Types.CHAR);
			else
				stmt.setString(2, mulcolName);
			java.sql.ResultSet rs = stmt.executeQuery();
			// Example: when editing K1, the matches [K1] fall through to false because the record
			// keeps its own name. The matches [K2] return true, and [K1, K2] return true on the
			// count alone.
			while (rs.next()) {
				array.add(rs.getString(1));
			}
			// 若mulcolPkey==null,说明是新增，则判断是否有名称相同的多栏账，有就说明存在相同名称，返回true；
			if (mulcolPkey == null) {
				if (array.size() > 0) {
					// An early return still runs the finally block, so the statement and
					// connection are closed.
					return true;
				}
			}
			// 若mulcolPkey!=null,说明是修改
			else {
				// 当有多条记录时，或只有一条且与原来的不同时,不需要保存。返回true；
				if (array.size() > 1) {
					return true;
				} else if (array.size() == 1 && !array.contains(mulcolPkey)) {
					// 说明当前找出了一个主键，且该主键不是原来的主键。
					return true;
				}
			}
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
			}
			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
			}
		}
		// 写操作日志
		afterCallMethod("nc.bs.gl.multibooks.MultiDMO", "isHasSameMultiBookName", new Object[] { pkOrgBook,
				mulcolName });
		// Reached only when no conflicting header was found.
		return false;
	}
}
