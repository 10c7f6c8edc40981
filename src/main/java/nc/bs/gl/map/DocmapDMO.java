/*
 * Reads and writes rows of the gl_docmap table, moving them between the database and DocmapVO
 * objects. Each row holds a template key, a source type and value, a destination type and value, a
 * link item, an integer power and ten free fields def1 to def10. Every public method calls
 * beforeCallMethod, takes a connection from the inherited getConnection, runs one prepared
 * statement, closes the statement and then the connection in a finally block, and calls
 * afterCallMethod only on a normal return. New keys come from the inherited getOID and getOIDs.
 * Every statement lists def7 before def6, and each parameter and result index follows that order,
 * so a column change must be made in all of them together.
 */
package nc.bs.gl.map;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.vo.gl.map.DocmapVO;

/**
 * 单据映射设置DMO
 *
 */
public class DocmapDMO extends DataManageObject {

	/**
	 * Builds the object through the superclass's no-argument constructor, so the data source is
	 * whatever that constructor selects.
	 */
	public DocmapDMO() throws NamingException, SystemException {
		super();
	}

	/**
	 * Passes sDSN straight to the superclass, which decides which data source later getConnection
	 * calls use.
	 */
	public DocmapDMO(String sDSN) throws NamingException, SystemException {
		super(sDSN);
	}

	/**
	 * 以主键为条件查询单据映射设置信息
	 *
	 * @param sDocmapPK
	 *            String
	 * @return DocmapVO
	 * @throws SQLException
	 */
	public DocmapVO findByPrimaryKey(String sDocmapPK) throws SQLException {
		// The hook gets the class name, method name and arguments. Its partner afterCallMethod
		// sits after the finally block, so it is skipped whenever the query throws.
		beforeCallMethod("nc.bs.gl.map.DocmapDMO", "findByPrimaryKey", new Object[] { sDocmapPK });
		// The 17 selected columns fix the getString and getObject indexes below. pk_docmap is not
		// selected because the caller already has it, so templet is index 1, and def7 (13) comes
		// before def6 (14).
		String sql = "select pk_docmaptemplet, pk_srctype, pk_srcvalue, pk_destype, pk_desvalue, pk_docmaplink, power, def1, def2, def3, def4, def5, def7, def6, def8, def9, def10 from gl_docmap where pk_docmap = ?";

		// Stays null when no row matches, which is how callers see a missing key.
		DocmapVO docmap = null;

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, sDocmapPK);
			// The result set is not closed on its own. Under JDBC, closing the statement in the
			// finally block also closes its current result set.
			ResultSet rs = stmt.executeQuery();
			// Only the first matching row is read; if the key matched several rows, the rest would
			// be ignored.
			if (rs.next()) {
				// The key stored in the VO is the argument as passed, not a value read back from
				// the row, so it keeps any padding the caller gave.
				docmap = new DocmapVO(sDocmapPK);

				String pk_docmaptemplet = rs.getString(1);// 模板主键
				// Each string value is trimmed of leading and trailing spaces, such as the padding
				// a fixed-width CHAR column can return. Null stays null rather than becoming an
				// empty string.
				docmap.setPk_docmaptemplet(pk_docmaptemplet == null ? null : pk_docmaptemplet.trim());

				String pk_srctype = rs.getString(2);// 源单据代码
				docmap.setPk_srctype(pk_srctype == null ? null : pk_srctype.trim());

				String pk_srcvalue = rs.getString(3);// 源值
				docmap.setPk_srcvalue(pk_srcvalue == null ? null : pk_srcvalue.trim());

				String pk_destype = rs.getString(4);// 目标单据代码
				docmap.setPk_destype(pk_destype == null ? null : pk_destype.trim());

				String pk_desvalue = rs.getString(5);// 目标值
				docmap.setPk_desvalue(pk_desvalue == null ? null : pk_desvalue.trim());

				String pk_docmaplink = rs.getString(6);// 联动项目
				docmap.setPk_docmaplink(pk_docmaplink == null ? null : pk_docmaplink.trim());

				// The cast requires the driver to hand back an Integer for this column; any other
				// Number type would raise a ClassCastException here.
				Integer power = (Integer) rs.getObject(7);// 联动级别
				docmap.setPower(power == null ? null : power);

				String def1 = rs.getString(8);// 自定义项1
				docmap.setDef1(def1 == null ? null : def1.trim());

				String def2 = rs.getString(9);// 自定义项2
				docmap.setDef2(def2 == null ? null : def2.trim());

				String def3 = rs.getString(10);// 自定义项3
				docmap.setDef3(def3 == null ? null : def3.trim());

				String def4 = rs.getString(11);// 自定义项4
				docmap.setDef4(def4 == null ? null : def4.trim());

				String def5 = rs.getString(12);// 自定义项5
				docmap.setDef5(def5 == null ? null : def5.trim());

				// def7 is read before def6 because the select list puts def7 at position 13 and
				// def6 at 14.
				String def7 = rs.getString(13);// 自定义项7
				docmap.setDef7(def7 == null ? null : def7.trim());

				String def6 = rs.getString(14);// 自定义项6
				docmap.setDef6(def6 == null ? null : def6.trim());

				String def8 = rs.getString(15);// 自定义项8
				docmap.setDef8(def8 == null ? null : def8.trim());

				String def9 = rs.getString(16);// 自定义项9
				docmap.setDef9(def9 == null ? null : def9.trim());

				String def10 = rs.getString(17);// 自定义项10
				docmap.setDef10(def10 == null ? null : def10.trim());

			}
		} finally {
			// Close failures are swallowed so they cannot hide an exception thrown in the try
			// block, and so the connection close below is still attempted.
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

		afterCallMethod("nc.bs.gl.map.DocmapDMO", "findByPrimaryKey", new Object[] { sDocmapPK });

		return docmap;
	}

	/**
	 * 新增单据映射设置信息
	 *
	 * @param docmap
	 *            DocmapVO
	 * @return String
	 * @throws SQLException
	 * @throws SystemException
	 */
	public String insert(DocmapVO docmap) throws SQLException, SystemException {
		// Inserts one row under a freshly generated key and returns that key.
		beforeCallMethod("nc.bs.gl.map.DocmapDMO", "insert", new Object[] { docmap });
		// Eighteen placeholders: position 1 is pk_docmap, and the rest follow the column list,
		// with def7 at 14 and def6 at 15.
		String sql = "insert into gl_docmap(pk_docmap, pk_docmaptemplet, pk_srctype, pk_srcvalue, pk_destype, pk_desvalue, pk_docmaplink, power, def1, def2, def3, def4, def5, def7, def6, def8, def9, def10) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

		String key = null;

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			// The key is generated before a connection is taken, and any pk_docmap already set on
			// the VO is ignored. The VO itself is not given the new key here, so callers must use
			// the return value.
			key = this.getOID();

			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, key);

			// Each nullable string field is bound either as a typed SQL NULL (CHAR) or as its
			// value. That way every placeholder is set whatever the VO holds.
			if (docmap.getPk_docmaptemplet() == null)
				stmt.setNull(2, Types.CHAR);
			else
				stmt.setString(2, docmap.getPk_docmaptemplet());

			if (docmap.getPk_srctype() == null)
				stmt.setNull(3, Types.CHAR);
			else
				stmt.setString(3, docmap.getPk_srctype());

			if (docmap.getPk_srcvalue() == null)
				stmt.setNull(4, Types.CHAR);
			else
				stmt.setString(4, docmap.getPk_srcvalue());

			if (docmap.getPk_destype() == null)
				stmt.setNull(5, Types.CHAR);
			else
				stmt.setString(5, docmap.getPk_destype());

			if (docmap.getPk_desvalue() == null)
				stmt.setNull(6, Types.CHAR);
			else
				stmt.setString(6, docmap.getPk_desvalue());

			if (docmap.getPk_docmaplink() == null)
				stmt.setNull(7, Types.CHAR);
			else
				stmt.setString(7, docmap.getPk_docmaplink());

			// power is an Integer. A null is bound as an INTEGER NULL; otherwise it is unboxed for
			// setInt.
			if (docmap.getPower() == null)
				stmt.setNull(8, Types.INTEGER);
			else
				stmt.setInt(8, docmap.getPower());

			if (docmap.getDef1() == null)
				stmt.setNull(9, Types.CHAR);
			else
				stmt.setString(9, docmap.getDef1());

			if (docmap.getDef2() == null)
				stmt.setNull(10, Types.CHAR);
			else
				stmt.setString(10, docmap.getDef2());

			if (docmap.getDef3() == null)
				stmt.setNull(11, Types.CHAR);
			else
				stmt.setString(11, docmap.getDef3());

			if (docmap.getDef4() == null)
				stmt.setNull(12, Types.CHAR);
			else
				stmt.setString(12, docmap.getDef4());

			if (docmap.getDef5() == null)
				stmt.setNull(13, Types.CHAR);
			else
				stmt.setString(13, docmap.getDef5());

			// def7 goes to parameter 14 and def6 to 15, matching the insert column list rather
			// than numeric order.
			if (docmap.getDef7() == null)
				stmt.setNull(14, Types.CHAR);
			else
				stmt.setString(14, docmap.getDef7());

			if (docmap.getDef6() == null)
				stmt.setNull(15, Types.CHAR);
			else
				stmt.setString(15, docmap.getDef6());

			if (docmap.getDef8() == null)
				stmt.setNull(16, Types.CHAR);
			else
				stmt.setString(16, docmap.getDef8());

			if (docmap.getDef9() == null)
				stmt.setNull(17, Types.CHAR);
			else
				stmt.setString(17, docmap.getDef9());

			if (docmap.getDef10() == null)
				stmt.setNull(18, Types.CHAR);
			else
				stmt.setString(18, docmap.getDef10());

			// The row count is not checked; a failing insert surfaces only as the SQLException.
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

		afterCallMethod("nc.bs.gl.map.DocmapDMO", "insert", new Object[] { docmap });

		// Reached only when the insert succeeded, since any SQLException leaves through the
		// finally block first.
		return key;
	}
	/**
	 * Inserts several rows like insertArray below, but keeps any pk_docmap already present on an
	 * element and generates a key only for elements without one. It reports itself to the hooks
	 * under the name insertArray.
	 */
	public String[] saveArray(DocmapVO[] docmaps) throws SQLException,
			SystemException {
		beforeCallMethod("nc.bs.gl.map.DocmapDMO", "insertArray", new Object[] { docmaps });
		String sql = "insert into gl_docmap(pk_docmap, pk_docmaptemplet, pk_srctype, pk_srcvalue, pk_destype, pk_desvalue, pk_docmaplink, power, def1, def2, def3, def4, def5, def7, def6, def8, def9, def10) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

		String[] keys = null;

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			// One key is generated per element, even for elements that bring their own key. An
			// empty array yields an empty key array and no rows; a null array fails here with a
			// NullPointerException.
			keys = getOIDs(docmaps.length);

			// The connection must be a CrossDBConnection; otherwise the cast throws
			// ClassCastException before anything is written. setSqlTrans(false) is applied before
			// the statement is prepared.
			con = this.getConnection();
			((CrossDBConnection) con).setSqlTrans(false);
			// Uses the inherited prepareStatement(con, sql) helper rather than preparing directly
			// on the connection as the other methods do.
			stmt = prepareStatement(con, sql);

			for (int i = 0; i < docmaps.length; i++) {
				// An existing key wins over the generated one. For example, elements with keys
				// "K1" and null receive "K1" and the second generated key, so the returned array
				// lists the key each row is stored under.
				keys[i] = docmaps[i].getPk_docmap() == null ? keys[i]
						: docmaps[i].getPk_docmap();
				stmt.setString(1, keys[i]);

				if (docmaps[i].getPk_docmaptemplet() == null)
					stmt.setNull(2, java.sql.Types.CHAR);
				else
					stmt.setString(2, docmaps[i].getPk_docmaptemplet());

				if (docmaps[i].getPk_srctype() == null)
					stmt.setNull(3, java.sql.Types.CHAR);
				else
					stmt.setString(3, docmaps[i].getPk_srctype());

				if (docmaps[i].getPk_srcvalue() == null)
					stmt.setNull(4, java.sql.Types.CHAR);
				else
					stmt.setString(4, docmaps[i].getPk_srcvalue());

				if (docmaps[i].getPk_destype() == null)
					stmt.setNull(5, java.sql.Types.CHAR);
				else
					stmt.setString(5, docmaps[i].getPk_destype());

				if (docmaps[i].getPk_desvalue() == null)
					stmt.setNull(6, java.sql.Types.CHAR);
				else
					stmt.setString(6, docmaps[i].getPk_desvalue());

				if (docmaps[i].getPk_docmaplink() == null)
					stmt.setNull(7, java.sql.Types.CHAR);
				else
					stmt.setString(7, docmaps[i].getPk_docmaplink());

				if (docmaps[i].getPower() == null)
					stmt.setNull(8, java.sql.Types.INTEGER);
				else
					stmt.setInt(8, docmaps[i].getPower());

				if (docmaps[i].getDef1() == null)
					stmt.setNull(9, java.sql.Types.CHAR);
				else
					stmt.setString(9, docmaps[i].getDef1());

				if (docmaps[i].getDef2() == null)
					stmt.setNull(10, java.sql.Types.CHAR);
				else
					stmt.setString(10, docmaps[i].getDef2());

				if (docmaps[i].getDef3() == null)
					stmt.setNull(11, java.sql.Types.CHAR);
				else
					stmt.setString(11, docmaps[i].getDef3());

				if (docmaps[i].getDef4() == null)
					stmt.setNull(12, java.sql.Types.CHAR);
				else
					stmt.setString(12, docmaps[i].getDef4());

				if (docmaps[i].getDef5() == null)
					stmt.setNull(13, java.sql.Types.CHAR);
				else
					stmt.setString(13, docmaps[i].getDef5());

				if (docmaps[i].getDef7() == null)
					stmt.setNull(14, java.sql.Types.CHAR);
				else
					stmt.setString(14, docmaps[i].getDef7());

				if (docmaps[i].getDef6() == null)
					stmt.setNull(15, java.sql.Types.CHAR);
				else
					stmt.setString(15, docmaps[i].getDef6());

				if (docmaps[i].getDef8() == null)
					stmt.setNull(16, java.sql.Types.CHAR);
				else
					stmt.setString(16, docmaps[i].getDef8());

				if (docmaps[i].getDef9() == null)
					stmt.setNull(17, java.sql.Types.CHAR);
				else
					stmt.setString(17, docmaps[i].getDef9());

				if (docmaps[i].getDef10() == null)
					stmt.setNull(18, java.sql.Types.CHAR);
				else
					stmt.setString(18, docmaps[i].getDef10());

				// Each row is executed as soon as its parameters are bound. All 18 parameters are
				// rebound on every pass, so nothing carries over from the previous element. If an
				// element throws, the rows before it have already been executed on this
				// connection.
				stmt.executeUpdate();

			}
			stmt.executeBatch();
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
		// Returns keys aligned by index with the input array.
		afterCallMethod("nc.bs.gl.map.DocmapDMO", "insertArray", new Object[] { docmaps });
		return keys;
	}
	/**
	 * 批量新增操作
	 *
	 * @param docmaps
	 *            DocmapVO[]
	 * @return String[]
	 * @throws SQLException
	 * @throws SystemException
	 */
	public String[] insertArray(DocmapVO[] docmaps) throws SQLException, SystemException {
		// Inserts every element under a newly generated key, ignoring any pk_docmap on the VOs,
		// and returns the keys in input order.
		beforeCallMethod("nc.bs.gl.map.DocmapDMO", "insertArray", new Object[] { docmaps });
		String sql = "insert into gl_docmap(pk_docmap, pk_docmaptemplet, pk_srctype, pk_srcvalue, pk_destype, pk_desvalue, pk_docmaplink, power, def1, def2, def3, def4, def5, def7, def6, def8, def9, def10) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

		String[] keys = null;

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			// getOIDs supplies one key per element up front, so keys[i] always belongs to
			// docmaps[i].
			keys = this.getOIDs(docmaps.length);

			con = this.getConnection();
			stmt = con.prepareStatement(sql);

			// The single prepared statement is reused for each element, and all 18 parameters are
			// rebound each time. A null element throws NullPointerException, leaving earlier rows
			// already executed.
			for (int i = 0; i < docmaps.length; i++) {
				stmt.setString(1, keys[i]);

				if (docmaps[i].getPk_docmaptemplet() == null)
					stmt.setNull(2, Types.CHAR);
				else
					stmt.setString(2, docmaps[i].getPk_docmaptemplet());

				if (docmaps[i].getPk_srctype() == null)
					stmt.setNull(3, Types.CHAR);
				else
					stmt.setString(3, docmaps[i].getPk_srctype());

				if (docmaps[i].getPk_srcvalue() == null)
					stmt.setNull(4, Types.CHAR);
				else
					stmt.setString(4, docmaps[i].getPk_srcvalue());

				if (docmaps[i].getPk_destype() == null)
					stmt.setNull(5, Types.CHAR);
				else
					stmt.setString(5, docmaps[i].getPk_destype());

				if (docmaps[i].getPk_desvalue() == null)
					stmt.setNull(6, Types.CHAR);
				else
					stmt.setString(6, docmaps[i].getPk_desvalue());

				if (docmaps[i].getPk_docmaplink() == null)
					stmt.setNull(7, Types.CHAR);
				else
					stmt.setString(7, docmaps[i].getPk_docmaplink());

				if (docmaps[i].getPower() == null)
					stmt.setNull(8, Types.INTEGER);
				else
					stmt.setInt(8, docmaps[i].getPower());

				if (docmaps[i].getDef1() == null)
					stmt.setNull(9, Types.CHAR);
				else
					stmt.setString(9, docmaps[i].getDef1());

				if (docmaps[i].getDef2() == null)
					stmt.setNull(10, Types.CHAR);
				else
					stmt.setString(10, docmaps[i].getDef2());

				if (docmaps[i].getDef3() == null)
					stmt.setNull(11, Types.CHAR);
				else
					stmt.setString(11, docmaps[i].getDef3());

				if (docmaps[i].getDef4() == null)
					stmt.setNull(12, Types.CHAR);
				else
					stmt.setString(12, docmaps[i].getDef4());

				if (docmaps[i].getDef5() == null)
					stmt.setNull(13, Types.CHAR);
				else
					stmt.setString(13, docmaps[i].getDef5());

				if (docmaps[i].getDef7() == null)
					stmt.setNull(14, Types.CHAR);
				else
					stmt.setString(14, docmaps[i].getDef7());

				if (docmaps[i].getDef6() == null)
					stmt.setNull(15, Types.CHAR);
				else
					stmt.setString(15, docmaps[i].getDef6());

				if (docmaps[i].getDef8() == null)
					stmt.setNull(16, Types.CHAR);
				else
					stmt.setString(16, docmaps[i].getDef8());

				if (docmaps[i].getDef9() == null)
					stmt.setNull(17, Types.CHAR);
				else
					stmt.setString(17, docmaps[i].getDef9());

				if (docmaps[i].getDef10() == null)
					stmt.setNull(18, Types.CHAR);
				else
					stmt.setString(18, docmaps[i].getDef10());

				// Executed row by row, so the insert count is the array length when no exception
				// occurs.
				stmt.executeUpdate();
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

		afterCallMethod("nc.bs.gl.map.DocmapDMO", "insertArray", new Object[] { docmaps });

		return keys;
	}

	/**
	 * 删除单据映射设置信息
	 *
	 * @param vo
	 *            DocmapVO
	 * @throws SQLException
	 */
	public void delete(DocmapVO vo) throws SQLException {
		// Deletes the single row whose pk_docmap equals the VO's primary key.
		beforeCallMethod("nc.bs.gl.map.DocmapDMO", "delete", new Object[] { vo });
		String sql = "delete from gl_docmap where pk_docmap = ?";

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, vo.getPrimaryKey());
			// The affected-row count is not checked, so deleting a key that is not present
			// completes silently.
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

		afterCallMethod("nc.bs.gl.map.DocmapDMO", "delete", new Object[] { vo });
	}

	/**
	 * 以模板主键为条件删除单据映射设置信息
	 *
	 * @param sTempletPK
	 *            String
	 * @throws SQLException
	 */
	public void deleteByTempletPK(String sTempletPK) throws SQLException {
		// Removes every row belonging to the given template, however many there are. With no
		// matching rows it simply deletes nothing.
		beforeCallMethod("nc.bs.gl.map.DocmapDMO", "deleteByTempletPK", new Object[] { sTempletPK });
		String sql = "delete from gl_docmap where pk_docmaptemplet = ?";

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, sTempletPK);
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

		afterCallMethod("nc.bs.gl.map.DocmapDMO", "deleteByTempletPK", new Object[] { sTempletPK });
	}

	/**
	 * 修改单据映射设置信息
	 *
	 * @param docmap
	 *            DocmapVO
	 * @throws SQLException
	 */
	public void update(DocmapVO docmap) throws SQLException {
		beforeCallMethod("nc.bs.gl.map.DocmapDMO", "update", new Object[] { docmap });
		// Overwrites all 17 data columns of the row selected by pk_docmap. A VO with only some
		// fields filled therefore sets every other column to NULL; it is not a partial update.
		String sql = "update gl_docmap set pk_docmaptemplet = ?, pk_srctype = ?, pk_srcvalue = ?, pk_destype = ?, pk_desvalue = ?, pk_docmaplink = ?, power = ?, def1 = ?, def2 = ?, def3 = ?, def4 = ?, def5 = ?, def7 = ?, def6 = ?, def8 = ?, def9 = ?, def10 = ? where pk_docmap = ?";

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);

			if (docmap.getPk_docmaptemplet() == null)
				stmt.setNull(1, Types.CHAR);
			else
				stmt.setString(1, docmap.getPk_docmaptemplet());

			if (docmap.getPk_srctype() == null)
				stmt.setNull(2, Types.CHAR);
			else
				stmt.setString(2, docmap.getPk_srctype());

			if (docmap.getPk_srcvalue() == null)
				stmt.setNull(3, Types.CHAR);
			else
				stmt.setString(3, docmap.getPk_srcvalue());

			if (docmap.getPk_destype() == null)
				stmt.setNull(4, Types.CHAR);
			else
				stmt.setString(4, docmap.getPk_destype());

			if (docmap.getPk_desvalue() == null)
				stmt.setNull(5, Types.CHAR);
			else
				stmt.setString(5, docmap.getPk_desvalue());

			if (docmap.getPk_docmaplink() == null)
				stmt.setNull(6, Types.CHAR);
			else
				stmt.setString(6, docmap.getPk_docmaplink());

			if (docmap.getPower() == null)
				stmt.setNull(7, Types.INTEGER);
			else
				stmt.setInt(7, docmap.getPower());

			if (docmap.getDef1() == null)
				stmt.setNull(8, Types.CHAR);
			else
				stmt.setString(8, docmap.getDef1());

			if (docmap.getDef2() == null)
				stmt.setNull(9, Types.CHAR);
			else
				stmt.setString(9, docmap.getDef2());

			if (docmap.getDef3() == null)
				stmt.setNull(10, Types.CHAR);
			else
				stmt.setString(10, docmap.getDef3());

			if (docmap.getDef4() == null)
				stmt.setNull(11, Types.CHAR);
			else
				stmt.setString(11, docmap.getDef4());

			if (docmap.getDef5() == null)
				stmt.setNull(12, Types.CHAR);
			else
				stmt.setString(12, docmap.getDef5());

			if (docmap.getDef7() == null)
				stmt.setNull(13, Types.CHAR);
			else
				stmt.setString(13, docmap.getDef7());

			if (docmap.getDef6() == null)
				stmt.setNull(14, Types.CHAR);
			else
				stmt.setString(14, docmap.getDef6());

			if (docmap.getDef8() == null)
				stmt.setNull(15, Types.CHAR);
			else
				stmt.setString(15, docmap.getDef8());

			if (docmap.getDef9() == null)
				stmt.setNull(16, Types.CHAR);
			else
				stmt.setString(16, docmap.getDef9());

			if (docmap.getDef10() == null)
				stmt.setNull(17, Types.CHAR);
			else
				stmt.setString(17, docmap.getDef10());

			// The key is bound last because the WHERE clause placeholder follows the 17 SET
			// placeholders.
			stmt.setString(18, docmap.getPrimaryKey());
			// A key that matches no row updates nothing, and no error is raised.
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

		afterCallMethod("nc.bs.gl.map.DocmapDMO", "update", new Object[] { docmap });

	}

	/**
	 * 查找所有的单据映射信息
	 *
	 * @param pk_corp 公司主键
	 * @return DocmapVO[]
	 * @throws SQLException
	 */
	public DocmapVO[] queryAll(String pk_corp) throws SQLException {
		// Returns every row, or only the rows whose pk_corp column equals the argument when it is
		// not null. pk_corp is used only for filtering and is neither selected nor set on the VOs.
		beforeCallMethod("nc.bs.gl.map.DocmapDMO", "queryAll", new Object[] { pk_corp });
		String sql = "";
		// The choice of statement and the later parameter binding test the same pk_corp condition,
		// so the placeholder count always matches what is bound.
		if(pk_corp != null)
			sql = "select pk_docmap, pk_docmaptemplet, pk_srctype, pk_srcvalue, pk_destype, pk_desvalue, pk_docmaplink, power, def1, def2, def3, def4, def5, def7, def6, def8, def9, def10 from gl_docmap where pk_corp = ?";
		else
			sql = "select pk_docmap, pk_docmaptemplet, pk_srctype, pk_srcvalue, pk_destype, pk_desvalue, pk_docmaplink, power, def1, def2, def3, def4, def5, def7, def6, def8, def9, def10 from gl_docmap";

		DocmapVO[] docmaps = null;
		// A raw Vector gathers the rows because their count is unknown until the result set is
		// exhausted.
		Vector vector = new Vector<>();

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			if(pk_corp != null)
				stmt.setString(1, pk_corp);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				DocmapVO docmap = new DocmapVO();

				// Here pk_docmap is selected as column 1, so every later index is one higher than
				// in findByPrimaryKey (power is 8, def7 is 14, def6 is 15).
				String pk_docmap = rs.getString(1);// 主键
				docmap.setPk_docmap(pk_docmap == null ? null : pk_docmap.trim());

				String pk_docmaptemplet = rs.getString(2);// 模板主键
				docmap.setPk_docmaptemplet(pk_docmaptemplet == null ? null : pk_docmaptemplet.trim());

				String pk_srctype = rs.getString(3);// 源单据代码
				docmap.setPk_srctype(pk_srctype == null ? null : pk_srctype.trim());

				String pk_srcvalue = rs.getString(4);// 源值
				docmap.setPk_srcvalue(pk_srcvalue == null ? null : pk_srcvalue.trim());

				String pk_destype = rs.getString(5);// 目标单据代码
				docmap.setPk_destype(pk_destype == null ? null : pk_destype.trim());

				String pk_desvalue = rs.getString(6);// 目标值
				docmap.setPk_desvalue(pk_desvalue == null ? null : pk_desvalue.trim());

				String pk_docmaplink = rs.getString(7);// 联动项目
				docmap.setPk_docmaplink(pk_docmaplink == null ? null : pk_docmaplink.trim());

				// The same Integer cast rule applies: the driver must return an Integer for power.
				Integer power = (Integer) rs.getObject(8);// 联动级别
				docmap.setPower(power == null ? null : power);

				String def1 = rs.getString(9);// 自定义项1
				docmap.setDef1(def1 == null ? null : def1.trim());

				String def2 = rs.getString(10);// 自定义项2
				docmap.setDef2(def2 == null ? null : def2.trim());

				String def3 = rs.getString(11);// 自定义项3
				docmap.setDef3(def3 == null ? null : def3.trim());

				String def4 = rs.getString(12);// 自定义项4
				docmap.setDef4(def4 == null ? null : def4.trim());

				String def5 = rs.getString(13);// 自定义项5
				docmap.setDef5(def5 == null ? null : def5.trim());

				String def7 = rs.getString(14);// 自定义项7
				docmap.setDef7(def7 == null ? null : def7.trim());

				String def6 = rs.getString(15);// 自定义项6
				docmap.setDef6(def6 == null ? null : def6.trim());

				String def8 = rs.getString(16);// 自定义项8
				docmap.setDef8(def8 == null ? null : def8.trim());

				String def9 = rs.getString(17);// 自定义项9
				docmap.setDef9(def9 == null ? null : def9.trim());

				String def10 = rs.getString(18);// 自定义项10
				docmap.setDef10(def10 == null ? null : def10.trim());

				vector.addElement(docmap);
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

		// The result is never null; an empty table or an unmatched company gives a zero-length
		// array.
		docmaps = new DocmapVO[vector.size()];

		// The size check skips copyInto when nothing was read; the zero-length array is returned
		// as is.
		if (vector.size() > 0)
			vector.copyInto(docmaps);

		afterCallMethod("nc.bs.gl.map.DocmapDMO", "queryAll", new Object[] { pk_corp });

		return docmaps;
	}

	/**
	 * 以传入条件为依据查询所有单据映射信息
	 *
	 * @param condDocmapVO
	 *            查询条件
	 * @return DocmapVO[] 异常为throw SQLException
	 */
	public DocmapVO[] queryByVO(DocmapVO condDocmapVO, Boolean isAnd)
			throws SQLException {
		// Builds a WHERE clause from the non-null fields of condDocmapVO, joined with AND when
		// isAnd is true and OR otherwise. isAnd is unboxed, so a null isAnd throws
		// NullPointerException.
		beforeCallMethod("nc.bs.gl.map.DocmapDMO", "queryByVO", new Object[] { condDocmapVO, isAnd });
		String strSql = "select pk_docmap, pk_docmaptemplet, pk_srctype, pk_srcvalue, pk_destype, pk_desvalue, pk_docmaplink, power, def1, def2, def3, def4, def5, def7, def6, def8, def9, def10 from gl_docmap";
		// 组装查询条件
		String strConditionNames = "";
		// Both connectives are four characters ("and " and "or " padded with a second space), so
		// one substring(3) strips whichever leads the clause.
		String strAndOr = "and ";
		if (!isAnd)
			strAndOr = "or  ";
		// Conditions are appended in a fixed field order, with def7 before def6. The binding block
		// below must follow exactly the same order and null tests, or values would land on the
		// wrong placeholders.
		if (condDocmapVO.getPk_docmaptemplet() != null)
			strConditionNames = strConditionNames + strAndOr
					+ "pk_docmaptemplet=? ";

		if (condDocmapVO.getPk_srctype() != null)
			strConditionNames = strConditionNames + strAndOr
					+ "pk_srctype=? ";

		if (condDocmapVO.getPk_srcvalue() != null)
			strConditionNames = strConditionNames + strAndOr
					+ "pk_srcvalue=? ";

		if (condDocmapVO.getPk_destype() != null)
			strConditionNames = strConditionNames + strAndOr
					+ "pk_destype=? ";

		if (condDocmapVO.getPk_desvalue() != null)
			strConditionNames = strConditionNames + strAndOr
					+ "pk_desvalue=? ";

		if (condDocmapVO.getPk_docmaplink() != null)
			strConditionNames = strConditionNames + strAndOr
					+ "pk_docmaplink=? ";

		if (condDocmapVO.getPower() != null)
			strConditionNames = strConditionNames + strAndOr + "power=? ";

		if (condDocmapVO.getDef1() != null)
			strConditionNames = strConditionNames + strAndOr + "def1=? ";

		if (condDocmapVO.getDef2() != null)
			strConditionNames = strConditionNames + strAndOr + "def2=? ";

		if (condDocmapVO.getDef3() != null)
			strConditionNames = strConditionNames + strAndOr + "def3=? ";

		if (condDocmapVO.getDef4() != null)
			strConditionNames = strConditionNames + strAndOr + "def4=? ";

		if (condDocmapVO.getDef5() != null)
			strConditionNames = strConditionNames + strAndOr + "def5=? ";

		if (condDocmapVO.getDef7() != null)
			strConditionNames = strConditionNames + strAndOr + "def7=? ";

		if (condDocmapVO.getDef6() != null)
			strConditionNames = strConditionNames + strAndOr + "def6=? ";

		if (condDocmapVO.getDef8() != null)
			strConditionNames = strConditionNames + strAndOr + "def8=? ";

		if (condDocmapVO.getDef9() != null)
			strConditionNames = strConditionNames + strAndOr + "def9=? ";

		if (condDocmapVO.getDef10() != null)
			strConditionNames = strConditionNames + strAndOr + "def10=? ";

		// Example with templet and srctype set and isAnd true: "and pk_docmaptemplet=? and
		// pk_srctype=? " becomes " pk_docmaptemplet=? and pk_srctype=?". The leading "and" and the
		// trailing space are gone.
		if (strConditionNames.length() > 0) {
			strConditionNames = strConditionNames.substring(3,
					strConditionNames.length() - 1);
			strSql = strSql + " where " + strConditionNames;
		} else {
			// With no condition set, all rows of every company are returned through queryAll. On
			// this path the queryByVO afterCallMethod hook is not called; queryAll runs its own
			// hooks.
			return queryAll(null);
		}

		// Pre-incremented before each bind, so the first set parameter gets JDBC index 1. If only
		// srctype and power are set, srctype binds at 1 and power at 2.
		int index = 0;
		DocmapVO[] docmaps = null;
		Vector vector = new Vector<>();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(strSql);
			if (condDocmapVO.getPk_docmaptemplet() != null)
				stmt.setString(++index, condDocmapVO
						.getPk_docmaptemplet());

			if (condDocmapVO.getPk_srctype() != null)
				stmt.setString(++index, condDocmapVO.getPk_srctype());

			if (condDocmapVO.getPk_srcvalue() != null)
				stmt.setString(++index, condDocmapVO
						.getPk_srcvalue());

			if (condDocmapVO.getPk_destype() != null)
				stmt.setString(++index, condDocmapVO
						.getPk_destype());

			if (condDocmapVO.getPk_desvalue() != null)
				stmt.setString(++index, condDocmapVO
						.getPk_desvalue());

			if (condDocmapVO.getPk_docmaplink() != null)
				stmt.setString(++index, condDocmapVO
						.getPk_docmaplink());

			// power is compared as an integer, the only condition not bound with setString.
			if (condDocmapVO.getPower() != null)
				stmt.setInt(++index, condDocmapVO.getPower());

			if (condDocmapVO.getDef1() != null)
				stmt.setString(++index, condDocmapVO.getDef1());

			if (condDocmapVO.getDef2() != null)
				stmt.setString(++index, condDocmapVO.getDef2());

			if (condDocmapVO.getDef3() != null)
				stmt.setString(++index, condDocmapVO.getDef3());

			if (condDocmapVO.getDef4() != null)
				stmt.setString(++index, condDocmapVO.getDef4());

			if (condDocmapVO.getDef5() != null)
				stmt.setString(++index, condDocmapVO.getDef5());

			if (condDocmapVO.getDef7() != null)
				stmt.setString(++index, condDocmapVO.getDef7());

			if (condDocmapVO.getDef6() != null)
				stmt.setString(++index, condDocmapVO.getDef6());

			if (condDocmapVO.getDef8() != null)
				stmt.setString(++index, condDocmapVO.getDef8());

			if (condDocmapVO.getDef9() != null)
				stmt.setString(++index, condDocmapVO.getDef9());

			if (condDocmapVO.getDef10() != null)
				stmt.setString(++index, condDocmapVO.getDef10());

			ResultSet rs = stmt.executeQuery();
			// Rows are mapped exactly as in queryAll: key in column 1, power in 8, def7 in 14 and
			// def6 in 15, each string trimmed.
			while (rs.next()) {
				DocmapVO docmap = new DocmapVO();

				String pk_docmap = rs.getString(1);// 主键
				docmap.setPk_docmap(pk_docmap == null ? null : pk_docmap
						.trim());

				String pk_docmaptemplet = rs.getString(2);// 模板主键
				docmap.setPk_docmaptemplet(pk_docmaptemplet == null ? null
						: pk_docmaptemplet.trim());

				String pk_srctype = rs.getString(3);// 源单据代码
				docmap.setPk_srctype(pk_srctype == null ? null : pk_srctype.trim());

				String pk_srcvalue = rs.getString(4);// 源值
				docmap.setPk_srcvalue(pk_srcvalue == null ? null : pk_srcvalue
						.trim());

				String pk_destype = rs.getString(5);// 目标单据代码
				docmap.setPk_destype(pk_destype == null ? null : pk_destype.trim());

				String pk_desvalue = rs.getString(6);// 目标值
				docmap.setPk_desvalue(pk_desvalue == null ? null : pk_desvalue
						.trim());

				String pk_docmaplink = rs.getString(7);// 联动项目
				docmap.setPk_docmaplink(pk_docmaplink == null ? null : pk_docmaplink.trim());

				// The driver must return an Integer for power, or the cast fails.
				Integer power = (Integer) rs.getObject(8);// 联动级别
				docmap.setPower(power == null ? null : power);

				String def1 = rs.getString(9);// 自定义项1
				docmap.setDef1(def1 == null ? null : def1.trim());

				String def2 = rs.getString(10);// 自定义项2
				docmap.setDef2(def2 == null ? null : def2.trim());

				String def3 = rs.getString(11);// 自定义项3
				docmap.setDef3(def3 == null ? null : def3.trim());

				String def4 = rs.getString(12);// 自定义项4
				docmap.setDef4(def4 == null ? null : def4.trim());

				String def5 = rs.getString(13);// 自定义项5
				docmap.setDef5(def5 == null ? null : def5.trim());

				String def7 = rs.getString(14);// 自定义项7
				docmap.setDef7(def7 == null ? null : def7.trim());

				String def6 = rs.getString(15);// 自定义项6
				docmap.setDef6(def6 == null ? null : def6.trim());

				String def8 = rs.getString(16);// 自定义项8
				docmap.setDef8(def8 == null ? null : def8.trim());

				String def9 = rs.getString(17);// 自定义项9
				docmap.setDef9(def9 == null ? null : def9.trim());

				String def10 = rs.getString(18);// 自定义项10
				docmap.setDef10(def10 == null ? null : def10.trim());

				vector.addElement(docmap);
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

		// As in queryAll, no matches give a zero-length array, never null.
		docmaps = new DocmapVO[vector.size()];
		if (vector.size() > 0)
			vector.copyInto(docmaps);

		// Runs only on the filtered path after the query succeeds; an exception skips it.
		afterCallMethod("nc.bs.gl.map.DocmapDMO", "queryByVO", new Object[] { condDocmapVO, isAnd });

		return docmaps;
	}
}
