/*
 * Reads and writes rows of the gl_dtlfreevalue table, each a pk_dtlfreevalue key, a pk_detail and
 * thirty free-value text columns, by mapping them to and from DtlfreevalueVO objects over JDBC.
 * Most public methods share one frame: report entry through beforeCallMethod, take a fresh
 * connection from getConnection, prepare and run statements, close the statement and connection in
 * a finally block, then report exit through afterCallMethod. Reads trim each non-null string and
 * keep SQL NULL as null, while writes bind null fields as CHAR nulls. queryByDetailPKs picks a
 * query plan by input size and live row count, calling queryRownum and createPKTmpTable, and
 * queryByVO falls back to queryAll when no condition field is set.
 */
package nc.bs.gl.voucher;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashSet;
import java.util.Random;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.logging.Logger;
import nc.bs.mw.sqltrans.TempTable;
import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.vo.gl.glreport.publictool.GlTools;
import nc.vo.gl.voucher.DtlfreevalueVO;

/**
 * Holds no fields of its own. Each method gets its own connection from the inherited getConnection
 * and closes it before returning, so no connection or statement is shared between calls. That
 * includes methods that call each other, such as queryByDetailPKs with queryRownum and
 * createPKTmpTable.
 */
public class DtlfreevalueDMO extends DataManageObject {
	/**
	 * Leaves setup to the DataManageObject no-argument constructor; its naming and system
	 * exceptions propagate unchanged.
	 */
	public DtlfreevalueDMO() throws NamingException, SystemException {
		super();
	}

	/**
	 * Passes dbName unchanged to the DataManageObject constructor; nothing in this class reads it
	 * again.
	 */
	public DtlfreevalueDMO(String dbName) throws NamingException,
			SystemException {
		super(dbName);
	}

	/**
	 * Removes the row whose pk_dtlfreevalue equals vo.getPrimaryKey(). vo is first dereferenced
	 * after the connection and statement are open, so a null vo raises NullPointerException at
	 * binding, and the finally block still closes both.
	 */
	public void delete(DtlfreevalueVO vo) throws SQLException {
		beforeCallMethod("nc.bs.gl.voucher.DtlfreevalueDMO", "delete",
				new Object[] { vo });
		String sql = "delete from gl_dtlfreevalue"
				+ " where pk_dtlfreevalue = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, vo.getPrimaryKey());
			// The affected-row count is ignored: a key that matches nothing finishes without
			// error, just like a successful delete.
			stmt.executeUpdate();
		} finally {
			// Statement and connection are closed in separate try blocks, so a failure closing the
			// statement cannot keep the connection open. Close errors are discarded and never
			// replace an exception thrown from the try body.
			try {
				if (stmt != null) stmt.close();
			}
			catch (Exception e) {
			}
			try {
				if (con != null) con.close();
			}
			catch (Exception e) {

			}
		}
		// Reached only when the delete finished without throwing, because an exception from the
		// try block leaves the method before this call.
		afterCallMethod("nc.bs.gl.voucher.DtlfreevalueDMO", "delete",
				new Object[] { vo });
	}
	/**
	 * Deletes every row whose pk_detail is one of the given keys. The keys are sent in IN lists of
	 * at most 500 placeholders, so no single statement carries more than 500 bound parameters.
	 */
	public void deleteByDetailPKs(String[] pk_detail)throws SQLException, SystemException{
		beforeCallMethod("nc.bs.gl.voucher.DtlfreevalueDMO", "deleteByDetailPKs",
				new Object[] { pk_detail });
		// A null or empty array leaves before any SQL text is built or any connection is opened.
		if (pk_detail==null || pk_detail.length == 0) return;
		
		int m=0;
		// Slot count is (n-1)/500+1 with integer division: n=500 gives 1 statement, n=501 gives 2
		// (500 and 1), and n=1200 gives 3 (500, 500 and 200).
		String strSql[]=new String[(pk_detail.length-1)/500+1];
		String strConditionNames="";
		// 每500个主键为一组，分成多条in条件语句执行
		for(m=0; m<(pk_detail.length-1)/500; m++){
			// Each pass of this loop fills one full chunk of 500 markers. The loop bound (n-1)/500
			// is one less than the slot count, so the last slot is left for the block after the
			// loop, even when n is an exact multiple of 500: n=1000 runs this loop once and leaves
			// 500 keys for the last slot.
			strSql[m]="delete from gl_dtlfreevalue"
				+ " where pk_detail in (";
			for(int i=0; i<500; i++){
				strSql[m]+="?,";
			}
			// Cuts the trailing comma left by the marker loop and closes the parenthesis, so three
			// markers give "in (?,?,?)".
			strSql[m]=strSql[m].substring(0, strSql[m].length()-1) + ")";
		}
		// After the loop m equals the number of full chunks, so this slot covers keys m*500 to
		// n-1, between 1 and 500 keys. For n=1200, m=2 and the slot gets keys 1000 to 1199, which
		// is 200 markers.
		strSql[m]="delete from gl_dtlfreevalue"
					+ " where pk_detail in (";
		for(int i=m*500; i<pk_detail.length; i++){
			strSql[m]+="?,";
		}
		strSql[m]=strSql[m].substring(0, strSql[m].length()-1) + ")";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			// Chunks run one after another on the same connection; an exception in a later chunk
			// stops the loop after earlier chunks have already been executed.
			for(int i=0; i<strSql.length; i++){
				stmt = con.prepareStatement(strSql[i]);
				// j walks the keys of chunk i, and j-i*500+1 restarts the parameter index at 1 for
				// each statement. For i=2, key 1000 binds to index 1 and key 1199 to index 200,
				// matching the markers built above.
				for(int j=i*500; j<pk_detail.length && j<(i+1)*500; j++){
					stmt.setString(j-i*500+1, pk_detail[j]);
				}
				stmt.executeUpdate();
				// Each chunk's statement is closed before the next one is prepared. The finally
				// block then closes the last one again, which JDBC treats as a no-op on an already
				// closed statement.
				stmt.close();				
			}
		} finally {
			try {
				if (stmt != null) stmt.close();
			}
			catch (Exception e) {
			}
			try {
				if (con != null) con.close();
			}
			catch (Exception e) {

			}
		}
		afterCallMethod("nc.bs.gl.voucher.DtlfreevalueDMO", "deleteByDetailPKs",
				new Object[] { pk_detail });		
	}
	
	
	/**
	 * Removes the free-value rows of every detail line of one voucher. It selects them with a
	 * subquery on gl_detail.pk_voucher rather than taking detail keys from the caller.
	 */
	public void deleteByVoucherPK(String pk_voucher) throws SQLException,SystemException {
		beforeCallMethod("nc.bs.gl.voucher.DtlfreevalueDMO",
				"deleteByVoucherPK", new Object[] { pk_voucher });
		String sql = "delete from gl_dtlfreevalue"
				+ " where pk_detail in (select pk_detail from gl_detail where pk_voucher= ? )";

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
				// The null check comes after the connection and statement are opened. Returning
				// here still runs the finally block, which closes both, but afterCallMethod below
				// is not reached.
				if (pk_voucher == null)
					return;
				else
					stmt.setString(1, pk_voucher);

				// One statement deletes all matching rows; a voucher with no details or no
				// free-value rows affects zero rows without error.
				stmt.executeUpdate();

		} finally {
			try {
				if (stmt != null) stmt.close();
			}
			catch (Exception e) {
			}
			try {
				if (con != null) con.close();
			}
			catch (Exception e) {

			}
		}
		afterCallMethod("nc.bs.gl.voucher.DtlfreevalueDMO",
				"deleteByVoucherPK", new Object[] { pk_voucher });
	}

	/**
	 * Loads one row by pk_dtlfreevalue and returns null when no row matches. The query does not
	 * test dr, so a row already marked by logic_delete is still returned.
	 */
	public DtlfreevalueVO findByPrimaryKey(String key) throws SQLException {
		beforeCallMethod("nc.bs.gl.voucher.DtlfreevalueDMO",
				"findByPrimaryKey", new Object[] { key });
		// The primary key is not in the select list, so pk_detail is at 1 and freevalueN at N+1,
		// one less than in queryAll and queryByVO.
		String sql = "select pk_detail, freevalue1, freevalue2, freevalue3, freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, freevalue10, freevalue11, freevalue12, freevalue13, freevalue14, freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, freevalue20, freevalue21, freevalue22, freevalue23, freevalue24, freevalue25, freevalue26, freevalue27, freevalue28, freevalue29, freevalue30"
				+ " from gl_dtlfreevalue" + " where pk_dtlfreevalue = ?";
		DtlfreevalueVO dtlfreevalue = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, key);
			// The result set is not closed on its own; closing stmt in the finally block closes it
			// as well under JDBC rules.
			ResultSet rs = stmt.executeQuery();
			// Only the first row is read; any further matches are ignored.
			if (rs.next()) {

				// The VO takes its key from the argument rather than from the result set, since
				// pk_dtlfreevalue is not selected.
				dtlfreevalue = new DtlfreevalueVO(key);
				String pk_detail = rs.getString(1);
				// Each non-null column is trimmed, which strips leading and trailing blanks such
				// as CHAR padding; SQL NULL stays null.
				dtlfreevalue
						.setPk_detail(pk_detail == null ? null : pk_detail
								.trim());
				String freevalue1 = rs.getString(2);
				dtlfreevalue.setFreevalue1(freevalue1 == null ? null
						: freevalue1.trim());
				String freevalue2 = rs.getString(3);
				dtlfreevalue.setFreevalue2(freevalue2 == null ? null
						: freevalue2.trim());
				String freevalue3 = rs.getString(4);
				dtlfreevalue.setFreevalue3(freevalue3 == null ? null
						: freevalue3.trim());
				String freevalue4 = rs.getString(5);
				dtlfreevalue.setFreevalue4(freevalue4 == null ? null
						: freevalue4.trim());
				String freevalue5 = rs.getString(6);
				dtlfreevalue.setFreevalue5(freevalue5 == null ? null
						: freevalue5.trim());
				String freevalue6 = rs.getString(7);
				dtlfreevalue.setFreevalue6(freevalue6 == null ? null
						: freevalue6.trim());
				String freevalue7 = rs.getString(8);
				dtlfreevalue.setFreevalue7(freevalue7 == null ? null
						: freevalue7.trim());
				String freevalue8 = rs.getString(9);
				dtlfreevalue.setFreevalue8(freevalue8 == null ? null
						: freevalue8.trim());
				String freevalue9 = rs.getString(10);
				dtlfreevalue.setFreevalue9(freevalue9 == null ? null
						: freevalue9.trim());
				String freevalue10 = rs.getString(11);
				dtlfreevalue.setFreevalue10(freevalue10 == null ? null
						: freevalue10.trim());
				String freevalue11 = rs.getString(12);
				dtlfreevalue.setFreevalue11(freevalue11 == null ? null
						: freevalue11.trim());
				String freevalue12 = rs.getString(13);
				dtlfreevalue.setFreevalue12(freevalue12 == null ? null
						: freevalue12.trim());
				String freevalue13 = rs.getString(14);
				dtlfreevalue.setFreevalue13(freevalue13 == null ? null
						: freevalue13.trim());
				String freevalue14 = rs.getString(15);
				dtlfreevalue.setFreevalue14(freevalue14 == null ? null
						: freevalue14.trim());
				String freevalue15 = rs.getString(16);
				dtlfreevalue.setFreevalue15(freevalue15 == null ? null
						: freevalue15.trim());
				String freevalue16 = rs.getString(17);
				dtlfreevalue.setFreevalue16(freevalue16 == null ? null
						: freevalue16.trim());
				String freevalue17 = rs.getString(18);
				dtlfreevalue.setFreevalue17(freevalue17 == null ? null
						: freevalue17.trim());
				String freevalue18 = rs.getString(19);
				dtlfreevalue.setFreevalue18(freevalue18 == null ? null
						: freevalue18.trim());
				String freevalue19 = rs.getString(20);
				dtlfreevalue.setFreevalue19(freevalue19 == null ? null
						: freevalue19.trim());
				String freevalue20 = rs.getString(21);
				dtlfreevalue.setFreevalue20(freevalue20 == null ? null
						: freevalue20.trim());
				String freevalue21 = rs.getString(22);
				dtlfreevalue.setFreevalue21(freevalue21 == null ? null
						: freevalue21.trim());
				String freevalue22 = rs.getString(23);
				dtlfreevalue.setFreevalue22(freevalue22 == null ? null
						: freevalue22.trim());
				String freevalue23 = rs.getString(24);
				dtlfreevalue.setFreevalue23(freevalue23 == null ? null
						: freevalue23.trim());
				String freevalue24 = rs.getString(25);
				dtlfreevalue.setFreevalue24(freevalue24 == null ? null
						: freevalue24.trim());
				String freevalue25 = rs.getString(26);
				dtlfreevalue.setFreevalue25(freevalue25 == null ? null
						: freevalue25.trim());
				String freevalue26 = rs.getString(27);
				dtlfreevalue.setFreevalue26(freevalue26 == null ? null
						: freevalue26.trim());
				String freevalue27 = rs.getString(28);
				dtlfreevalue.setFreevalue27(freevalue27 == null ? null
						: freevalue27.trim());
				String freevalue28 = rs.getString(29);
				dtlfreevalue.setFreevalue28(freevalue28 == null ? null
						: freevalue28.trim());
				String freevalue29 = rs.getString(30);
				dtlfreevalue.setFreevalue29(freevalue29 == null ? null
						: freevalue29.trim());
				// freevalue30 is the last selected column, at index 31.
				String freevalue30 = rs.getString(31);
				dtlfreevalue.setFreevalue30(freevalue30 == null ? null
						: freevalue30.trim());
			}
		} finally {
			try {
				if (stmt != null) stmt.close();
			}
			catch (Exception e) {
			}
			try {
				if (con != null) con.close();
			}
			catch (Exception e) {

			}
		}
		afterCallMethod("nc.bs.gl.voucher.DtlfreevalueDMO",
				"findByPrimaryKey", new Object[] { key });
		// Still null when no row matched, because the VO is created only inside the if.
		return dtlfreevalue;
	}

	/**
	 * 插入一条记录，返回生成的主键
	 */
	public String insert(DtlfreevalueVO dtlfreevalue) throws SQLException,
			SystemException {
		// Inserts one row under a new key from getOID and returns that key. This method does not
		// give the key to the VO passed in, so callers must take it from the return value.
		beforeCallMethod("nc.bs.gl.voucher.DtlfreevalueDMO", "insert",
				new Object[] { dtlfreevalue });
		// 32 placeholders in column order: the new key, pk_detail, then freevalue1 to freevalue30,
		// so freevalueN binds at index N+2.
		String sql = "insert into gl_dtlfreevalue(pk_dtlfreevalue, pk_detail, freevalue1, freevalue2, freevalue3, freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, freevalue10, freevalue11, freevalue12, freevalue13, freevalue14, freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, freevalue20, freevalue21, freevalue22, freevalue23, freevalue24, freevalue25, freevalue26, freevalue27, freevalue28, freevalue29, freevalue30)"
				+ " values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		String key = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			// The key is fetched before the connection is opened; if getOID throws, there is no
			// connection yet and the finally block has nothing to close.
			key = getOID();
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, key);
			// Null fields are bound with setNull as CHAR so the column receives SQL NULL. Non-null
			// values are written as given, untrimmed, although reads trim them.
			if (dtlfreevalue.getPk_detail() == null)
				stmt.setNull(2, Types.CHAR);
			else
				stmt.setString(2, dtlfreevalue.getPk_detail());

			// freevalue1 sits at index 3 because index 1 is the key and index 2 is pk_detail.
			if (dtlfreevalue.getFreevalue1() == null)
				stmt.setNull(3, Types.CHAR);
			else
				stmt.setString(3, dtlfreevalue.getFreevalue1());

			if (dtlfreevalue.getFreevalue2() == null)
				stmt.setNull(4, Types.CHAR);
			else
				stmt.setString(4, dtlfreevalue.getFreevalue2());

			if (dtlfreevalue.getFreevalue3() == null)
				stmt.setNull(5, Types.CHAR);
			else
				stmt.setString(5, dtlfreevalue.getFreevalue3());

			if (dtlfreevalue.getFreevalue4() == null)
				stmt.setNull(6, Types.CHAR);
			else
				stmt.setString(6, dtlfreevalue.getFreevalue4());

			if (dtlfreevalue.getFreevalue5() == null)
				stmt.setNull(7, Types.CHAR);
			else
				stmt.setString(7, dtlfreevalue.getFreevalue5());

			if (dtlfreevalue.getFreevalue6() == null)
				stmt.setNull(8, Types.CHAR);
			else
				stmt.setString(8, dtlfreevalue.getFreevalue6());

			if (dtlfreevalue.getFreevalue7() == null)
				stmt.setNull(9, Types.CHAR);
			else
				stmt.setString(9, dtlfreevalue.getFreevalue7());

			if (dtlfreevalue.getFreevalue8() == null)
				stmt.setNull(10, Types.CHAR);
			else
				stmt.setString(10, dtlfreevalue.getFreevalue8());

			if (dtlfreevalue.getFreevalue9() == null)
				stmt.setNull(11, Types.CHAR);
			else
				stmt.setString(11, dtlfreevalue.getFreevalue9());

			if (dtlfreevalue.getFreevalue10() == null)
				stmt.setNull(12, Types.CHAR);
			else
				stmt.setString(12, dtlfreevalue.getFreevalue10());

			if (dtlfreevalue.getFreevalue11() == null)
				stmt.setNull(13, Types.CHAR);
			else
				stmt.setString(13, dtlfreevalue.getFreevalue11());

			if (dtlfreevalue.getFreevalue12() == null)
				stmt.setNull(14, Types.CHAR);
			else
				stmt.setString(14, dtlfreevalue.getFreevalue12());

			if (dtlfreevalue.getFreevalue13() == null)
				stmt.setNull(15, Types.CHAR);
			else
				stmt.setString(15, dtlfreevalue.getFreevalue13());

			if (dtlfreevalue.getFreevalue14() == null)
				stmt.setNull(16, Types.CHAR);
			else
				stmt.setString(16, dtlfreevalue.getFreevalue14());

			if (dtlfreevalue.getFreevalue15() == null)
				stmt.setNull(17, Types.CHAR);
			else
				stmt.setString(17, dtlfreevalue.getFreevalue15());

			if (dtlfreevalue.getFreevalue16() == null)
				stmt.setNull(18, Types.CHAR);
			else
				stmt.setString(18, dtlfreevalue.getFreevalue16());

			if (dtlfreevalue.getFreevalue17() == null)
				stmt.setNull(19, Types.CHAR);
			else
				stmt.setString(19, dtlfreevalue.getFreevalue17());

			if (dtlfreevalue.getFreevalue18() == null)
				stmt.setNull(20, Types.CHAR);
			else
				stmt.setString(20, dtlfreevalue.getFreevalue18());

			if (dtlfreevalue.getFreevalue19() == null)
				stmt.setNull(21, Types.CHAR);
			else
				stmt.setString(21, dtlfreevalue.getFreevalue19());

			if (dtlfreevalue.getFreevalue20() == null)
				stmt.setNull(22, Types.CHAR);
			else
				stmt.setString(22, dtlfreevalue.getFreevalue20());

			if (dtlfreevalue.getFreevalue21() == null)
				stmt.setNull(23, Types.CHAR);
			else
				stmt.setString(23, dtlfreevalue.getFreevalue21());

			if (dtlfreevalue.getFreevalue22() == null)
				stmt.setNull(24, Types.CHAR);
			else
				stmt.setString(24, dtlfreevalue.getFreevalue22());

			if (dtlfreevalue.getFreevalue23() == null)
				stmt.setNull(25, Types.CHAR);
			else
				stmt.setString(25, dtlfreevalue.getFreevalue23());

			if (dtlfreevalue.getFreevalue24() == null)
				stmt.setNull(26, Types.CHAR);
			else
				stmt.setString(26, dtlfreevalue.getFreevalue24());

			if (dtlfreevalue.getFreevalue25() == null)
				stmt.setNull(27, Types.CHAR);
			else
				stmt.setString(27, dtlfreevalue.getFreevalue25());

			if (dtlfreevalue.getFreevalue26() == null)
				stmt.setNull(28, Types.CHAR);
			else
				stmt.setString(28, dtlfreevalue.getFreevalue26());

			if (dtlfreevalue.getFreevalue27() == null)
				stmt.setNull(29, Types.CHAR);
			else
				stmt.setString(29, dtlfreevalue.getFreevalue27());

			if (dtlfreevalue.getFreevalue28() == null)
				stmt.setNull(30, Types.CHAR);
			else
				stmt.setString(30, dtlfreevalue.getFreevalue28());

			if (dtlfreevalue.getFreevalue29() == null)
				stmt.setNull(31, Types.CHAR);
			else
				stmt.setString(31, dtlfreevalue.getFreevalue29());

			// freevalue30 fills the last placeholder, index 32. Adding a column means growing the
			// column list, the values list and this chain together.
			if (dtlfreevalue.getFreevalue30() == null)
				stmt.setNull(32, Types.CHAR);
			else
				stmt.setString(32, dtlfreevalue.getFreevalue30());

			// A failing insert throws SQLException after the finally block closes the resources,
			// and no key is returned.
			stmt.executeUpdate();
		} finally {
			try {
				if (stmt != null) stmt.close();
			}
			catch (Exception e) {
			}
			try {
				if (con != null) con.close();
			}
			catch (Exception e) {

			}
		}
		afterCallMethod("nc.bs.gl.voucher.DtlfreevalueDMO", "insert",
				new Object[] { dtlfreevalue });
		return key;
	}

	/**
	 * 批量插入，返回生成的主键数组
	 */

	public String[] insertArray(DtlfreevalueVO[] dtlfreevalues)
			throws SQLException, SystemException {
		// Inserts one row per VO and returns the new keys in input order, so keys[i] belongs to
		// dtlfreevalues[i]. getOIDs is asked for exactly as many keys as there are VOs. A null
		// array fails at its length before any connection is opened.
		beforeCallMethod("nc.bs.gl.voucher.DtlfreevalueDMO", "insertArray",
				new Object[] { dtlfreevalues });

		// Same 32-column statement as insert, so the parameter positions match insert exactly.
		String sql = "insert into gl_dtlfreevalue(pk_dtlfreevalue, pk_detail, freevalue1, freevalue2, freevalue3, freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, freevalue10, freevalue11, freevalue12, freevalue13, freevalue14, freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, freevalue20, freevalue21, freevalue22, freevalue23, freevalue24, freevalue25, freevalue26, freevalue27, freevalue28, freevalue29, freevalue30)"
				+ " values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		String[] keys = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			keys = getOIDs(dtlfreevalues.length);
			con = getConnection();
			((CrossDBConnection) con).setSqlTrans(false);
			// Prepared through the inherited prepareStatement helper after setSqlTrans(false) has
			// been applied to the connection. The cast expects getConnection to return a
			// CrossDBConnection and throws ClassCastException otherwise.
			stmt = prepareStatement(con, sql);
			// One statement is reused for all rows. All 32 parameters are set again on each pass,
			// so no value from the previous VO carries over.
			for (int i = 0; i < dtlfreevalues.length; i++) {
				stmt.setString(1, keys[i]);
				if (dtlfreevalues[i].getPk_detail() == null)
					stmt.setNull(2, Types.CHAR);
				else
					stmt.setString(2, dtlfreevalues[i].getPk_detail());

				if (dtlfreevalues[i].getFreevalue1() == null)
					stmt.setNull(3, Types.CHAR);
				else
					stmt.setString(3, dtlfreevalues[i].getFreevalue1());

				if (dtlfreevalues[i].getFreevalue2() == null)
					stmt.setNull(4, Types.CHAR);
				else
					stmt.setString(4, dtlfreevalues[i].getFreevalue2());

				if (dtlfreevalues[i].getFreevalue3() == null)
					stmt.setNull(5, Types.CHAR);
				else
					stmt.setString(5, dtlfreevalues[i].getFreevalue3());

				if (dtlfreevalues[i].getFreevalue4() == null)
					stmt.setNull(6, Types.CHAR);
				else
					stmt.setString(6, dtlfreevalues[i].getFreevalue4());

				if (dtlfreevalues[i].getFreevalue5() == null)
					stmt.setNull(7, Types.CHAR);
				else
					stmt.setString(7, dtlfreevalues[i].getFreevalue5());

				if (dtlfreevalues[i].getFreevalue6() == null)
					stmt.setNull(8, Types.CHAR);
				else
					stmt.setString(8, dtlfreevalues[i].getFreevalue6());

				if (dtlfreevalues[i].getFreevalue7() == null)
					stmt.setNull(9, Types.CHAR);
				else
					stmt.setString(9, dtlfreevalues[i].getFreevalue7());

				if (dtlfreevalues[i].getFreevalue8() == null)
					stmt.setNull(10, Types.CHAR);
				else
					stmt.setString(10, dtlfreevalues[i].getFreevalue8());

				if (dtlfreevalues[i].getFreevalue9() == null)
					stmt.setNull(11, Types.CHAR);
				else
					stmt.setString(11, dtlfreevalues[i].getFreevalue9());

				if (dtlfreevalues[i].getFreevalue10() == null)
					stmt.setNull(12, Types.CHAR);
				else
					stmt.setString(12, dtlfreevalues[i].getFreevalue10());

				if (dtlfreevalues[i].getFreevalue11() == null)
					stmt.setNull(13, Types.CHAR);
				else
					stmt.setString(13, dtlfreevalues[i].getFreevalue11());

				if (dtlfreevalues[i].getFreevalue12() == null)
					stmt.setNull(14, Types.CHAR);
				else
					stmt.setString(14, dtlfreevalues[i].getFreevalue12());

				if (dtlfreevalues[i].getFreevalue13() == null)
					stmt.setNull(15, Types.CHAR);
				else
					stmt.setString(15, dtlfreevalues[i].getFreevalue13());

				if (dtlfreevalues[i].getFreevalue14() == null)
					stmt.setNull(16, Types.CHAR);
				else
					stmt.setString(16, dtlfreevalues[i].getFreevalue14());

				if (dtlfreevalues[i].getFreevalue15() == null)
					stmt.setNull(17, Types.CHAR);
				else
					stmt.setString(17, dtlfreevalues[i].getFreevalue15());

				if (dtlfreevalues[i].getFreevalue16() == null)
					stmt.setNull(18, Types.CHAR);
				else
					stmt.setString(18, dtlfreevalues[i].getFreevalue16());

				if (dtlfreevalues[i].getFreevalue17() == null)
					stmt.setNull(19, Types.CHAR);
				else
					stmt.setString(19, dtlfreevalues[i].getFreevalue17());

				if (dtlfreevalues[i].getFreevalue18() == null)
					stmt.setNull(20, Types.CHAR);
				else
					stmt.setString(20, dtlfreevalues[i].getFreevalue18());

				if (dtlfreevalues[i].getFreevalue19() == null)
					stmt.setNull(21, Types.CHAR);
				else
					stmt.setString(21, dtlfreevalues[i].getFreevalue19());

				if (dtlfreevalues[i].getFreevalue20() == null)
					stmt.setNull(22, Types.CHAR);
				else
					stmt.setString(22, dtlfreevalues[i].getFreevalue20());

				if (dtlfreevalues[i].getFreevalue21() == null)
					stmt.setNull(23, Types.CHAR);
				else
					stmt.setString(23, dtlfreevalues[i].getFreevalue21());

				if (dtlfreevalues[i].getFreevalue22() == null)
					stmt.setNull(24, Types.CHAR);
				else
					stmt.setString(24, dtlfreevalues[i].getFreevalue22());

				if (dtlfreevalues[i].getFreevalue23() == null)
					stmt.setNull(25, Types.CHAR);
				else
					stmt.setString(25, dtlfreevalues[i].getFreevalue23());

				if (dtlfreevalues[i].getFreevalue24() == null)
					stmt.setNull(26, Types.CHAR);
				else
					stmt.setString(26, dtlfreevalues[i].getFreevalue24());

				if (dtlfreevalues[i].getFreevalue25() == null)
					stmt.setNull(27, Types.CHAR);
				else
					stmt.setString(27, dtlfreevalues[i].getFreevalue25());

				if (dtlfreevalues[i].getFreevalue26() == null)
					stmt.setNull(28, Types.CHAR);
				else
					stmt.setString(28, dtlfreevalues[i].getFreevalue26());

				if (dtlfreevalues[i].getFreevalue27() == null)
					stmt.setNull(29, Types.CHAR);
				else
					stmt.setString(29, dtlfreevalues[i].getFreevalue27());

				if (dtlfreevalues[i].getFreevalue28() == null)
					stmt.setNull(30, Types.CHAR);
				else
					stmt.setString(30, dtlfreevalues[i].getFreevalue28());

				if (dtlfreevalues[i].getFreevalue29() == null)
					stmt.setNull(31, Types.CHAR);
				else
					stmt.setString(31, dtlfreevalues[i].getFreevalue29());

				if (dtlfreevalues[i].getFreevalue30() == null)
					stmt.setNull(32, Types.CHAR);
				else
					stmt.setString(32, dtlfreevalues[i].getFreevalue30());

				// Each row is sent with executeUpdate right after its parameters are bound.
				stmt.executeUpdate();
			}
			// Called once after the loop, when every row has already gone through executeUpdate.
			stmt.executeBatch();

		} finally {
			try {
				if (stmt != null) stmt.close();

			}
			catch (Exception e) {
			}
			try {
				if (con != null) con.close();
			}
			catch (Exception e) {

			}
		}
		afterCallMethod("nc.bs.gl.voucher.DtlfreevalueDMO", "insertArray",
				new Object[] { dtlfreevalues });
		// Returned only when every row was sent; on an exception the caller gets the failure and
		// no keys.
		return keys;
	}

	/**
	 * Marks the row as deleted by adding 1 to dr instead of removing it. queryRownum and
	 * queryByDetailPKs read only dr=0, so the row drops out of them after one call, while
	 * findByPrimaryKey, queryAll and queryByVO still return it. Repeated calls keep counting up
	 * (0, 1, 2), and under SQL rules a NULL dr stays NULL.
	 */
	public void logic_delete(DtlfreevalueVO vo) throws SQLException {
		beforeCallMethod("nc.bs.gl.voucher.DtlfreevalueDMO", "logic_delete",
				new Object[] { vo });
		String sql = "update gl_dtlfreevalue set dr=dr+1"
				+ " where pk_dtlfreevalue = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// A null vo fails here, after the connection is open; the finally block still closes
			// it.
			stmt.setString(1, vo.getPrimaryKey());
			stmt.executeUpdate();
		} finally {
			try {
				if (stmt != null) stmt.close();
			}
			catch (Exception e) {
			}
			try {
				if (con != null) con.close();
			}
			catch (Exception e) {

			}
		}
		afterCallMethod("nc.bs.gl.voucher.DtlfreevalueDMO", "logic_delete",
				new Object[] { vo });
	}

	/**
	 * Soft-deletes, with dr=dr+1, every free-value row whose detail belongs to the voucher, using
	 * the same gl_detail subquery as deleteByVoucherPK.
	 */
	public void logic_deleteByVoucherPK(String pk_voucher) throws SQLException,SystemException {
		beforeCallMethod("nc.bs.gl.voucher.DtlfreevalueDMO",
				"logic_deleteByVoucherPK", new Object[] { pk_voucher });
		String sql = "update gl_dtlfreevalue set dr=dr+1"
				+ " where pk_detail in (select pk_detail from gl_detail where pk_voucher= ? )";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);

			// As in deleteByVoucherPK, a null voucher key returns after the statement is prepared.
			// The finally block closes the resources and afterCallMethod is not reached.
			if (pk_voucher == null)
				return;
			else
				stmt.setString(1, pk_voucher);

			stmt.executeUpdate();

		} finally {
			try {
				if (stmt != null) stmt.close();
			}
			catch (Exception e) {
			}
			try {
				if (con != null) con.close();
			}
			catch (Exception e) {

			}
		}
		afterCallMethod("nc.bs.gl.voucher.DtlfreevalueDMO",
				"logic_deleteByVoucherPK", new Object[] { pk_voucher });
	}

	/**
	 * Returns every row, or only rows whose pk_corp equals the argument when it is not null, and a
	 * zero-length array when nothing matches. dr is not tested, so soft-deleted rows are included.
	 * queryByVO calls this with null when it has no condition.
	 */
	public DtlfreevalueVO[] queryAll(String pk_corp) throws SQLException {
		beforeCallMethod("nc.bs.gl.voucher.DtlfreevalueDMO", "queryAll",
				new Object[] { pk_corp });
		String sql = "";
		if (pk_corp != null) {
			// Both variants select the same 32 columns, so one mapping loop serves both; only the
			// where clause and the single bound parameter differ.
			sql = "select pk_dtlfreevalue, pk_detail, freevalue1, freevalue2, freevalue3, freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, freevalue10, freevalue11, freevalue12, freevalue13, freevalue14, freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, freevalue20, freevalue21, freevalue22, freevalue23, freevalue24, freevalue25, freevalue26, freevalue27, freevalue28, freevalue29, freevalue30"
					+ " from gl_dtlfreevalue" + " where pk_corp = ?";
		} else {
			sql = "select pk_dtlfreevalue, pk_detail, freevalue1, freevalue2, freevalue3, freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, freevalue10, freevalue11, freevalue12, freevalue13, freevalue14, freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, freevalue20, freevalue21, freevalue22, freevalue23, freevalue24, freevalue25, freevalue26, freevalue27, freevalue28, freevalue29, freevalue30"
					+ " from gl_dtlfreevalue";
		}
		DtlfreevalueVO[] dtlfreevalues = null;
		// Rows are gathered in a Vector because their number is unknown until the result set is
		// exhausted.
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// Binding repeats the null test that chose the SQL text, so the bound parameter count
			// always matches the placeholders.
			if (pk_corp != null) {
				stmt.setString(1, pk_corp);
			}
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {

				// Here the key is read from column 1 and set through setPk_dtlfreevalue, so
				// pk_detail is column 2 and freevalueN is column N+2.
				DtlfreevalueVO dtlfreevalue = new DtlfreevalueVO();
				String pk_dtlfreevalue = rs.getString(1);
				dtlfreevalue.setPk_dtlfreevalue(pk_dtlfreevalue == null ? null
						: pk_dtlfreevalue.trim());
				String pk_detail = rs.getString(2);
				dtlfreevalue
						.setPk_detail(pk_detail == null ? null : pk_detail
								.trim());
				String freevalue1 = rs.getString(3);
				dtlfreevalue.setFreevalue1(freevalue1 == null ? null
						: freevalue1.trim());
				String freevalue2 = rs.getString(4);
				dtlfreevalue.setFreevalue2(freevalue2 == null ? null
						: freevalue2.trim());
				String freevalue3 = rs.getString(5);
				dtlfreevalue.setFreevalue3(freevalue3 == null ? null
						: freevalue3.trim());
				String freevalue4 = rs.getString(6);
				dtlfreevalue.setFreevalue4(freevalue4 == null ? null
						: freevalue4.trim());
				String freevalue5 = rs.getString(7);
				dtlfreevalue.setFreevalue5(freevalue5 == null ? null
						: freevalue5.trim());
				String freevalue6 = rs.getString(8);
				dtlfreevalue.setFreevalue6(freevalue6 == null ? null
						: freevalue6.trim());
				String freevalue7 = rs.getString(9);
				dtlfreevalue.setFreevalue7(freevalue7 == null ? null
						: freevalue7.trim());
				String freevalue8 = rs.getString(10);
				dtlfreevalue.setFreevalue8(freevalue8 == null ? null
						: freevalue8.trim());
				String freevalue9 = rs.getString(11);
				dtlfreevalue.setFreevalue9(freevalue9 == null ? null
						: freevalue9.trim());
				String freevalue10 = rs.getString(12);
				dtlfreevalue.setFreevalue10(freevalue10 == null ? null
						: freevalue10.trim());
				String freevalue11 = rs.getString(13);
				dtlfreevalue.setFreevalue11(freevalue11 == null ? null
						: freevalue11.trim());
				String freevalue12 = rs.getString(14);
				dtlfreevalue.setFreevalue12(freevalue12 == null ? null
						: freevalue12.trim());
				String freevalue13 = rs.getString(15);
				dtlfreevalue.setFreevalue13(freevalue13 == null ? null
						: freevalue13.trim());
				String freevalue14 = rs.getString(16);
				dtlfreevalue.setFreevalue14(freevalue14 == null ? null
						: freevalue14.trim());
				String freevalue15 = rs.getString(17);
				dtlfreevalue.setFreevalue15(freevalue15 == null ? null
						: freevalue15.trim());
				String freevalue16 = rs.getString(18);
				dtlfreevalue.setFreevalue16(freevalue16 == null ? null
						: freevalue16.trim());
				String freevalue17 = rs.getString(19);
				dtlfreevalue.setFreevalue17(freevalue17 == null ? null
						: freevalue17.trim());
				String freevalue18 = rs.getString(20);
				dtlfreevalue.setFreevalue18(freevalue18 == null ? null
						: freevalue18.trim());
				String freevalue19 = rs.getString(21);
				dtlfreevalue.setFreevalue19(freevalue19 == null ? null
						: freevalue19.trim());
				String freevalue20 = rs.getString(22);
				dtlfreevalue.setFreevalue20(freevalue20 == null ? null
						: freevalue20.trim());
				String freevalue21 = rs.getString(23);
				dtlfreevalue.setFreevalue21(freevalue21 == null ? null
						: freevalue21.trim());
				String freevalue22 = rs.getString(24);
				dtlfreevalue.setFreevalue22(freevalue22 == null ? null
						: freevalue22.trim());
				String freevalue23 = rs.getString(25);
				dtlfreevalue.setFreevalue23(freevalue23 == null ? null
						: freevalue23.trim());
				String freevalue24 = rs.getString(26);
				dtlfreevalue.setFreevalue24(freevalue24 == null ? null
						: freevalue24.trim());
				String freevalue25 = rs.getString(27);
				dtlfreevalue.setFreevalue25(freevalue25 == null ? null
						: freevalue25.trim());
				String freevalue26 = rs.getString(28);
				dtlfreevalue.setFreevalue26(freevalue26 == null ? null
						: freevalue26.trim());
				String freevalue27 = rs.getString(29);
				dtlfreevalue.setFreevalue27(freevalue27 == null ? null
						: freevalue27.trim());
				String freevalue28 = rs.getString(30);
				dtlfreevalue.setFreevalue28(freevalue28 == null ? null
						: freevalue28.trim());
				String freevalue29 = rs.getString(31);
				dtlfreevalue.setFreevalue29(freevalue29 == null ? null
						: freevalue29.trim());
				String freevalue30 = rs.getString(32);
				dtlfreevalue.setFreevalue30(freevalue30 == null ? null
						: freevalue30.trim());
				// Each VO is added after all 32 fields are set; an exception in the middle of a
				// row leaves the method without returning partial results.
				v.addElement(dtlfreevalue);
			}
		} finally {
			try {
				if (stmt != null) stmt.close();
			}
			catch (Exception e) {
			}
			try {
				if (con != null) con.close();
			}
			catch (Exception e) {

			}
		}
		// Built after the resources are closed; an empty Vector yields a zero-length array, never
		// null.
		dtlfreevalues = new DtlfreevalueVO[v.size()];
		if (v.size() > 0) v.copyInto(dtlfreevalues);
		afterCallMethod("nc.bs.gl.voucher.DtlfreevalueDMO", "queryAll",
				new Object[] { pk_corp });
		return dtlfreevalues;
	}
	/**
	 * 统计表中 dr=0 的记录数
	 */
	public int queryRownum(String tabName) throws SQLException{
	    // Counts rows with dr=0 in the named table and returns 0 if the count query yields no row.
	    // tabName is joined into the SQL text as is, not bound, so it must name a table that has a
	    // dr column; queryByDetailPKs passes gl_dtlfreevalue.
	    beforeCallMethod("nc.bs.gl.voucher.DtlfreevalueDMO", "queryRownum",new Object[]{""});
	    int result=0;
	    String sql = "";
	    sql="select count(*) num from "+tabName+" where dr=0";
	    
	    Connection con = null;
		PreparedStatement stmt = null;
		try{
			con = getConnection();
			stmt = con.prepareStatement(sql);
			ResultSet rs = stmt.executeQuery();
			// count(*) returns one row, read through its alias num.
			if  (rs.next())
				result = rs.getInt("num");
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e){}	
			try {
				if (con != null)
					con.close();
			} catch (Exception e){}									
		}
	    afterCallMethod("nc.bs.gl.voucher.DtlfreevalueDMO", "queryRownum",new Object[]{""});	
	    return result;
	}
    /**   
     * 建立只有一个主键字段的临时表，并将主键列表写入其中，
     * 返回建立的临时表的表名
     * @param list   写入临时表的主键
     * @param tabname 临时表名
     * @param fieldpk 主键字段名
     * @return 临时表的表名
     * @exception Exception 异常
     */  
    public String createPKTmpTable(String[] list,
            String tabname, 
    		String fieldpk)
            throws Exception {

		// Creates a one-column temporary table through TempTable, fills it with the given keys and
		// returns the name TempTable reports, which callers must use instead of tabname. It opens
		// and closes its own connection, separate from any connection the caller holds.
		String tableName = null;
		String oid="";
		Connection con = null;
		PreparedStatement pstmt = null;
		
		try {
	        con = getConnection();	
	      //创建临时表
	        if (((CrossDBConnection)con).getDatabaseType() == 1) //判断数据库类型
	            tableName = tabname ;
	        else tableName =tabname+oid;

	        // Column type follows getDatabaseType(): 1 gets varchar2(20), any other value
	        // varchar(20). Either way each key must fit in 20 characters.
	        String createTableSql = (((CrossDBConnection)con).getDatabaseType() == 1 ) ? 
	                "  "+fieldpk+"\tvarchar2(20)"
	                : " "+fieldpk+"\t\tvarchar(20)";

	        TempTable tmptab=new TempTable();
			// The name passed in is only a request: from here on the table is addressed by the
			// name createTempTable returns.
			tableName=tmptab.createTempTable(con, tableName, createTableSql, null); 

	        /*
	         * 向临时表填入数据参加运算
	         */
	        StringBuffer insertSql = new StringBuffer();
	        insertSql = new StringBuffer();

	        // The insert text is built from the returned name, so it reaches the table that was
	        // actually created.
	        insertSql.append("insert into " + tableName);
	        insertSql.append(" ("+fieldpk+"\t) values ( ? ) " );
	
	        ((CrossDBConnection)con).setSqlTrans(false);
	        ((CrossDBConnection)con).setAddTimeStamp(false);	     
	        // Prepared through the inherited helper after setSqlTrans(false) and
	        // setAddTimeStamp(false) have been applied to the connection.
	        pstmt = prepareStatement(con, insertSql.toString());
	
	        // A null list skips the loop and leaves the created table empty. Otherwise each
	        // element becomes one row, and null elements are bound as they are.
	        for (int i = 0; null != list && i < list.length; i++) {
	
	            pstmt.setString(1, list[i]);
	            // Rows go through the inherited executeUpdate helper one key at a time, and
	            // executeBatch is called once when the loop ends. setSqlTrans(true) is applied
	            // only after that batch call returns.
	            executeUpdate(pstmt);
	        }
	        executeBatch(pstmt);
	
	        ((CrossDBConnection)con).setSqlTrans(true);
	
        } catch (Exception e) {
	        // Logs the message at debug level and rethrows the same exception object, so callers
	        // see the original type and stack trace.
	        Logger.debug("建临时表出现错误：" + e.getMessage());
            throw e;
        } finally {
        	// Close failures here are printed or logged and never rethrown, so they cannot hide an
        	// exception from the try block.
        	try{
        		if(pstmt!=null)
        			pstmt.close();
        	}catch(Exception e){
        		e.printStackTrace();
        	}
        	
            try {
                if (con != null)
                	  con.close();
            } catch (Exception e) {
					Logger.error("ReconcileoccurDMO.createReconOccurPkTempTable Exception::"
                                + e.getMessage());
    	            e.printStackTrace();
            }
        }
        // Returned after both resources are closed; queryByDetailPKs joins against this name.
        return tableName;        
    }
    /**
     * Returns live (dr=0) rows for the given detail keys, choosing one of three query plans by
     * input size and table size. The result is a possibly empty array, except when more than 200
     * keys are given and the table has no dr=0 rows, in which case it returns null.
     */
    public DtlfreevalueVO[] queryByDetailPKs(String[] strPk_details)throws Exception{
		beforeCallMethod("nc.bs.gl.voucher.DtlfreevalueDMO", "queryByDetailPKs", new Object[]{strPk_details});
		Vector v=new Vector();
		DtlfreevalueVO[] dtlfreevalues = null;
		Connection con = null;
		PreparedStatement stmt = null;
	    // pkset and isAll are used only by the full-scan plan, which filters rows in Java instead
	    // of in SQL.
	    HashSet<String> pkset = new HashSet<String>();//查询条件
	    boolean isAll = false;//是否全查
		try {
			String strSql="";
			StringBuffer content = new StringBuffer();
			String[] inParams = null;
			con = getConnection();
			// Up to 200 keys use a bound IN list. Beyond that, queryRownum decides: 0 live rows
			// returns null, more than 200 builds a temp table and joins it, and 1 to 200 reads all
			// live rows and filters in Java. So 150 keys take the IN list, 300 keys against 50
			// live rows take the scan, and 300 keys against 10000 live rows take the join.
			if(strPk_details.length>200){
			      // queryRownum opens a second connection while con is still held. It counts every
			      // live row in the table, not just the rows matching the keys.
			      int rowNum = queryRownum("gl_dtlfreevalue");
			      // This return runs the finally block, so con is closed, but afterCallMethod is
			      // not reached and callers get null rather than an empty array.
			      if(rowNum==0) return null;
			      if(rowNum>200){
			        // The keys go into a temp table with a single pk_detail column. The join below
			        // uses the returned name, which may differ from the requested one.
			        String tabName = createPKTmpTable(strPk_details, "GLTMP_dtlfreevaluepk", "pk_detail");
					if(((CrossDBConnection) con).getDatabaseType()==1){
				        java.util.Random rad=new Random();
						content.append("SELECT   /*+" + rad.nextDouble() +
		                        "*/ pk_dtlfreevalue, gl_dtlfreevalue.pk_detail pk_detail, freevalue1, freevalue2, freevalue3, ");

						
			        }else{
			          // pk_detail is qualified with gl_dtlfreevalue because the temp table also
			          // has a pk_detail column, and aliased so the selected column keeps that
			          // name.
			          content.append("SELECT pk_dtlfreevalue, gl_dtlfreevalue.pk_detail pk_detail, freevalue1, freevalue2, freevalue3, ");
			          }
					
			          content.append("       freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, ");
			          content.append("       freevalue10, freevalue11, freevalue12, freevalue13, freevalue14, ");
			          content.append("       freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, ");
			          content.append("       freevalue20, freevalue21, freevalue22, freevalue23, freevalue24, ");
			          content.append("       freevalue25, freevalue26, freevalue27, freevalue28, freevalue29, ");
			          content.append("       freevalue30 ");
			          // The temp table has only pk_detail, so the unqualified dr resolves to
			          // gl_dtlfreevalue. A key listed twice is inserted twice and so yields each
			          // matching row twice here, while the other two plans return it once.
			          content.append("  FROM gl_dtlfreevalue inner join "+tabName+" on gl_dtlfreevalue.pk_detail="+tabName+".pk_detail  where dr=0 ");
			      }else{
				        for(int k = 0;k<strPk_details.length;k++){
                             // Null and blank keys are dropped and the rest trimmed, matching the
                             // trim applied to pk_detail when rows are filtered below.
                             if(null != strPk_details[k] && strPk_details[k].trim().length()>0){
				                pkset.add(strPk_details[k].trim());
                             }
				        }
				        isAll = true;
				        content.append("SELECT pk_dtlfreevalue, pk_detail, freevalue1, freevalue2, freevalue3, ");
				        content.append("       freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, ");
				        content.append("       freevalue10, freevalue11, freevalue12, freevalue13, freevalue14, ");
				        content.append("       freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, ");
				        content.append("       freevalue20, freevalue21, freevalue22, freevalue23, freevalue24, ");
				        content.append("       freevalue25, freevalue26, freevalue27, freevalue28, freevalue29, ");
				        content.append("       freevalue30 ");
				        // There is no key condition in SQL here: every live row is read, and the
				        // pkset check in the loop keeps the matches.
				        content.append("  FROM gl_dtlfreevalue where dr=0 ");
			      }
	    	}else{	    		
			    content.append("SELECT pk_dtlfreevalue, pk_detail, freevalue1, freevalue2, freevalue3, ");
			    content.append("       freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, ");
			    content.append("       freevalue10, freevalue11, freevalue12, freevalue13, freevalue14, ");
			    content.append("       freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, ");
			    content.append("       freevalue20, freevalue21, freevalue22, freevalue23, freevalue24, ");
			    content.append("       freevalue25, freevalue26, freevalue27, freevalue28, freevalue29, ");
			    content.append("       freevalue30 ");
			    content.append("  FROM gl_dtlfreevalue ");
			    // One marker per key, so 3 keys give "?,?,?". Keys are bound untrimmed, and null
			    // entries are bound as null.
			    StringBuffer marks = new StringBuffer();
			    for (int k = 0; k < strPk_details.length; k++) {
			        marks.append(k == 0 ? "?" : ",?");
			    }
			    content.append(" WHERE dr=0 and  pk_detail IN ("+marks.toString()+") ");
			    // inParams is set only on this plan; the join and scan plans have no parameters to
			    // bind.
			    inParams = strPk_details;
	   		}
			// Prepared on the connection opened at the start, which stayed open while queryRownum
			// and createPKTmpTable used their own.
			stmt=con.prepareStatement(content.toString());
			if (inParams != null) {
				for (int k = 0; k < inParams.length; k++) {
					stmt.setString(k + 1, inParams[k]);
				}
			}
			ResultSet rs = stmt.executeQuery();
			while(rs.next()){

				// All three plans select pk_dtlfreevalue, pk_detail, then freevalue1 to
				// freevalue30 in the same order, so one mapping serves them.
				DtlfreevalueVO dtlfreevalue=new DtlfreevalueVO();
				String pk_dtlfreevalue=rs.getString(1);
				dtlfreevalue.setPk_dtlfreevalue((pk_dtlfreevalue==null?null:pk_dtlfreevalue.trim()));
				String pk_detail=rs.getString(2);
				dtlfreevalue.setPk_detail((pk_detail==null?null:pk_detail.trim()));
				String freevalue1=rs.getString(3);
				dtlfreevalue.setFreevalue1((freevalue1==null?null:freevalue1.trim()));
				String freevalue2=rs.getString(4);
				dtlfreevalue.setFreevalue2((freevalue2==null?null:freevalue2.trim()));
				String freevalue3=rs.getString(5);
				dtlfreevalue.setFreevalue3((freevalue3==null?null:freevalue3.trim()));
				String freevalue4=rs.getString(6);
				dtlfreevalue.setFreevalue4((freevalue4==null?null:freevalue4.trim()));
				String freevalue5=rs.getString(7);
				dtlfreevalue.setFreevalue5((freevalue5==null?null:freevalue5.trim()));
				String freevalue6=rs.getString(8);
				dtlfreevalue.setFreevalue6((freevalue6==null?null:freevalue6.trim()));
				String freevalue7=rs.getString(9);
				dtlfreevalue.setFreevalue7((freevalue7==null?null:freevalue7.trim()));
				String freevalue8=rs.getString(10);
				dtlfreevalue.setFreevalue8((freevalue8==null?null:freevalue8.trim()));
				String freevalue9=rs.getString(11);
				dtlfreevalue.setFreevalue9((freevalue9==null?null:freevalue9.trim()));
				String freevalue10=rs.getString(12);
				dtlfreevalue.setFreevalue10((freevalue10==null?null:freevalue10.trim()));
				String freevalue11=rs.getString(13);
				dtlfreevalue.setFreevalue11((freevalue11==null?null:freevalue11.trim()));
				String freevalue12=rs.getString(14);
				dtlfreevalue.setFreevalue12((freevalue12==null?null:freevalue12.trim()));
				String freevalue13=rs.getString(15);
				dtlfreevalue.setFreevalue13((freevalue13==null?null:freevalue13.trim()));
				String freevalue14=rs.getString(16);
				dtlfreevalue.setFreevalue14((freevalue14==null?null:freevalue14.trim()));
				String freevalue15=rs.getString(17);
				dtlfreevalue.setFreevalue15((freevalue15==null?null:freevalue15.trim()));
				String freevalue16=rs.getString(18);
				dtlfreevalue.setFreevalue16((freevalue16==null?null:freevalue16.trim()));
				String freevalue17=rs.getString(19);
				dtlfreevalue.setFreevalue17((freevalue17==null?null:freevalue17.trim()));
				String freevalue18=rs.getString(20);
				dtlfreevalue.setFreevalue18((freevalue18==null?null:freevalue18.trim()));
				String freevalue19=rs.getString(21);
				dtlfreevalue.setFreevalue19((freevalue19==null?null:freevalue19.trim()));
				String freevalue20=rs.getString(22);
				dtlfreevalue.setFreevalue20((freevalue20==null?null:freevalue20.trim()));
				String freevalue21=rs.getString(23);
				dtlfreevalue.setFreevalue21((freevalue21==null?null:freevalue21.trim()));
				String freevalue22=rs.getString(24);
				dtlfreevalue.setFreevalue22((freevalue22==null?null:freevalue22.trim()));
				String freevalue23=rs.getString(25);
				dtlfreevalue.setFreevalue23((freevalue23==null?null:freevalue23.trim()));
				String freevalue24=rs.getString(26);
				dtlfreevalue.setFreevalue24((freevalue24==null?null:freevalue24.trim()));
				String freevalue25=rs.getString(27);
				dtlfreevalue.setFreevalue25((freevalue25==null?null:freevalue25.trim()));
				String freevalue26=rs.getString(28);
				dtlfreevalue.setFreevalue26((freevalue26==null?null:freevalue26.trim()));
				String freevalue27=rs.getString(29);
				dtlfreevalue.setFreevalue27((freevalue27==null?null:freevalue27.trim()));
				String freevalue28=rs.getString(30);
				dtlfreevalue.setFreevalue28((freevalue28==null?null:freevalue28.trim()));
				String freevalue29=rs.getString(31);
				dtlfreevalue.setFreevalue29((freevalue29==null?null:freevalue29.trim()));
				String freevalue30=rs.getString(32);
				dtlfreevalue.setFreevalue30((freevalue30==null?null:freevalue30.trim()));
				// On the scan plan a row is kept only if its trimmed pk_detail is in pkset, so
				// rows with a null or blank pk_detail are dropped. The other plans already
				// filtered in SQL, so every row is kept.
				if(isAll){
                    //根据pk条件过滤 
                    if(null != dtlfreevalue.getPk_detail() && dtlfreevalue.getPk_detail().trim().length()>0){
                           if(pkset.contains(dtlfreevalue.getPk_detail().trim())){
				               v.addElement(dtlfreevalue);
                           }
				    }
				}else{
				    v.addElement(dtlfreevalue);
				}
			}
		} finally {
			try {
				if (stmt != null) stmt.close();
			}
			catch (Exception e) {
			}
			try {
				if (con != null) con.close();
			}
			catch (Exception e) {

			}
		}
		// Rows keep result-set order; no ordering is requested, so the database decides it.
		dtlfreevalues=new DtlfreevalueVO[v.size()];
		if(v.size()>0)v.copyInto(dtlfreevalues);
		afterCallMethod("nc.bs.gl.voucher.DtlfreevalueDMO", "queryByDetailPKs", new Object[]{strPk_details});
		return dtlfreevalues;
	}
    
    
	/**
	 * Finds rows whose fields equal every non-null field of condDtlfreevalueVO, or any of them
	 * when isAnd is false. With no non-null field it returns queryAll(null), which is every row.
	 * Null fields never add an IS NULL test, and dr is not filtered.
	 */
	public DtlfreevalueVO[] queryByVO(DtlfreevalueVO condDtlfreevalueVO,
			Boolean isAnd) throws SQLException {
		beforeCallMethod("nc.bs.gl.voucher.DtlfreevalueDMO", "queryByVO",
				new Object[] { condDtlfreevalueVO, isAnd });
		String strSql = "select pk_dtlfreevalue, pk_detail, freevalue1, freevalue2, freevalue3, freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, freevalue10, freevalue11, freevalue12, freevalue13, freevalue14, freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, freevalue20, freevalue21, freevalue22, freevalue23, freevalue24, freevalue25, freevalue26, freevalue27, freevalue28, freevalue29, freevalue30"
				+ " from gl_dtlfreevalue";
		String strConditionNames = "";
		// Each condition is appended as connector plus "col=? ". The connector is fixed by isAnd
		// for the whole query, so one query cannot mix and with or.
		String strAndOr = "and ";
		if (!isAnd) strAndOr = "or  ";
		if (condDtlfreevalueVO.getPk_detail() != null) strConditionNames = strConditionNames
				+ strAndOr + "pk_detail=? ";

		if (condDtlfreevalueVO.getFreevalue1() != null) strConditionNames = strConditionNames
				+ strAndOr + "freevalue1=? ";

		if (condDtlfreevalueVO.getFreevalue2() != null) strConditionNames = strConditionNames
				+ strAndOr + "freevalue2=? ";

		if (condDtlfreevalueVO.getFreevalue3() != null) strConditionNames = strConditionNames
				+ strAndOr + "freevalue3=? ";

		if (condDtlfreevalueVO.getFreevalue4() != null) strConditionNames = strConditionNames
				+ strAndOr + "freevalue4=? ";

		if (condDtlfreevalueVO.getFreevalue5() != null) strConditionNames = strConditionNames
				+ strAndOr + "freevalue5=? ";

		if (condDtlfreevalueVO.getFreevalue6() != null) strConditionNames = strConditionNames
				+ strAndOr + "freevalue6=? ";

		if (condDtlfreevalueVO.getFreevalue7() != null) strConditionNames = strConditionNames
				+ strAndOr + "freevalue7=? ";

		if (condDtlfreevalueVO.getFreevalue8() != null) strConditionNames = strConditionNames
				+ strAndOr + "freevalue8=? ";

		if (condDtlfreevalueVO.getFreevalue9() != null) strConditionNames = strConditionNames
				+ strAndOr + "freevalue9=? ";

		if (condDtlfreevalueVO.getFreevalue10() != null) strConditionNames = strConditionNames
				+ strAndOr + "freevalue10=? ";

		if (condDtlfreevalueVO.getFreevalue11() != null) strConditionNames = strConditionNames
				+ strAndOr + "freevalue11=? ";

		if (condDtlfreevalueVO.getFreevalue12() != null) strConditionNames = strConditionNames
				+ strAndOr + "freevalue12=? ";

		if (condDtlfreevalueVO.getFreevalue13() != null) strConditionNames = strConditionNames
				+ strAndOr + "freevalue13=? ";

		if (condDtlfreevalueVO.getFreevalue14() != null) strConditionNames = strConditionNames
				+ strAndOr + "freevalue14=? ";

		if (condDtlfreevalueVO.getFreevalue15() != null) strConditionNames = strConditionNames
				+ strAndOr + "freevalue15=? ";

		if (condDtlfreevalueVO.getFreevalue16() != null) strConditionNames = strConditionNames
				+ strAndOr + "freevalue16=? ";

		if (condDtlfreevalueVO.getFreevalue17() != null) strConditionNames = strConditionNames
				+ strAndOr + "freevalue17=? ";

		if (condDtlfreevalueVO.getFreevalue18() != null) strConditionNames = strConditionNames
				+ strAndOr + "freevalue18=? ";

		if (condDtlfreevalueVO.getFreevalue19() != null) strConditionNames = strConditionNames
				+ strAndOr + "freevalue19=? ";

		if (condDtlfreevalueVO.getFreevalue20() != null) strConditionNames = strConditionNames
				+ strAndOr + "freevalue20=? ";

		if (condDtlfreevalueVO.getFreevalue21() != null) strConditionNames = strConditionNames
				+ strAndOr + "freevalue21=? ";

		if (condDtlfreevalueVO.getFreevalue22() != null) strConditionNames = strConditionNames
				+ strAndOr + "freevalue22=? ";

		if (condDtlfreevalueVO.getFreevalue23() != null) strConditionNames = strConditionNames
				+ strAndOr + "freevalue23=? ";

		if (condDtlfreevalueVO.getFreevalue24() != null) strConditionNames = strConditionNames
				+ strAndOr + "freevalue24=? ";

		if (condDtlfreevalueVO.getFreevalue25() != null) strConditionNames = strConditionNames
				+ strAndOr + "freevalue25=? ";

		if (condDtlfreevalueVO.getFreevalue26() != null) strConditionNames = strConditionNames
				+ strAndOr + "freevalue26=? ";

		if (condDtlfreevalueVO.getFreevalue27() != null) strConditionNames = strConditionNames
				+ strAndOr + "freevalue27=? ";

		if (condDtlfreevalueVO.getFreevalue28() != null) strConditionNames = strConditionNames
				+ strAndOr + "freevalue28=? ";

		if (condDtlfreevalueVO.getFreevalue29() != null) strConditionNames = strConditionNames
				+ strAndOr + "freevalue29=? ";

		if (condDtlfreevalueVO.getFreevalue30() != null) strConditionNames = strConditionNames
				+ strAndOr + "freevalue30=? ";

		if (strConditionNames.length() > 0) {
			// substring(3, length-1) removes the first three characters of the leading connector
			// and the trailing space. "and pk_detail=? and freevalue5=? " becomes " pk_detail=?
			// and freevalue5=?", and "or  pk_detail=? " becomes " pk_detail=?".
			strConditionNames = strConditionNames.substring(3, strConditionNames
					.length() - 1);
			strSql = strSql + " where " + strConditionNames;
		} else {
			// With no condition this delegates to queryAll(null), which runs its own before and
			// after hooks; afterCallMethod for queryByVO is not reached on this path.
			return queryAll(null);
		}
		// index counts bound parameters, so binding must test the fields in exactly the order the
		// conditions were appended above. With pk_detail and freevalue5 set, pk_detail binds at 1
		// and freevalue5 at 2. A new field must go in at the same position in both lists.
		int index = 0;
		DtlfreevalueVO[] dtlfreevalues = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(strSql);
			if (condDtlfreevalueVO.getPk_detail() != null) {
				index = index + 1;
				stmt.setString(index, condDtlfreevalueVO.getPk_detail());
			}
			if (condDtlfreevalueVO.getFreevalue1() != null) {
				index = index + 1;
				stmt.setString(index, condDtlfreevalueVO.getFreevalue1());
			}
			if (condDtlfreevalueVO.getFreevalue2() != null) {
				index = index + 1;
				stmt.setString(index, condDtlfreevalueVO.getFreevalue2());
			}
			if (condDtlfreevalueVO.getFreevalue3() != null) {
				index = index + 1;
				stmt.setString(index, condDtlfreevalueVO.getFreevalue3());
			}
			if (condDtlfreevalueVO.getFreevalue4() != null) {
				index = index + 1;
				stmt.setString(index, condDtlfreevalueVO.getFreevalue4());
			}
			if (condDtlfreevalueVO.getFreevalue5() != null) {
				index = index + 1;
				stmt.setString(index, condDtlfreevalueVO.getFreevalue5());
			}
			if (condDtlfreevalueVO.getFreevalue6() != null) {
				index = index + 1;
				stmt.setString(index, condDtlfreevalueVO.getFreevalue6());
			}
			if (condDtlfreevalueVO.getFreevalue7() != null) {
				index = index + 1;
				stmt.setString(index, condDtlfreevalueVO.getFreevalue7());
			}
			if (condDtlfreevalueVO.getFreevalue8() != null) {
				index = index + 1;
				stmt.setString(index, condDtlfreevalueVO.getFreevalue8());
			}
			if (condDtlfreevalueVO.getFreevalue9() != null) {
				index = index + 1;
				stmt.setString(index, condDtlfreevalueVO.getFreevalue9());
			}
			if (condDtlfreevalueVO.getFreevalue10() != null) {
				index = index + 1;
				stmt.setString(index, condDtlfreevalueVO.getFreevalue10());
			}
			if (condDtlfreevalueVO.getFreevalue11() != null) {
				index = index + 1;
				stmt.setString(index, condDtlfreevalueVO.getFreevalue11());
			}
			if (condDtlfreevalueVO.getFreevalue12() != null) {
				index = index + 1;
				stmt.setString(index, condDtlfreevalueVO.getFreevalue12());
			}
			if (condDtlfreevalueVO.getFreevalue13() != null) {
				index = index + 1;
				stmt.setString(index, condDtlfreevalueVO.getFreevalue13());
			}
			if (condDtlfreevalueVO.getFreevalue14() != null) {
				index = index + 1;
				stmt.setString(index, condDtlfreevalueVO.getFreevalue14());
			}
			if (condDtlfreevalueVO.getFreevalue15() != null) {
				index = index + 1;
				stmt.setString(index, condDtlfreevalueVO.getFreevalue15());
			}
			if (condDtlfreevalueVO.getFreevalue16() != null) {
				index = index + 1;
				stmt.setString(index, condDtlfreevalueVO.getFreevalue16());
			}
			if (condDtlfreevalueVO.getFreevalue17() != null) {
				index = index + 1;
				stmt.setString(index, condDtlfreevalueVO.getFreevalue17());
			}
			if (condDtlfreevalueVO.getFreevalue18() != null) {
				index = index + 1;
				stmt.setString(index, condDtlfreevalueVO.getFreevalue18());
			}
			if (condDtlfreevalueVO.getFreevalue19() != null) {
				index = index + 1;
				stmt.setString(index, condDtlfreevalueVO.getFreevalue19());
			}
			if (condDtlfreevalueVO.getFreevalue20() != null) {
				index = index + 1;
				stmt.setString(index, condDtlfreevalueVO.getFreevalue20());
			}
			if (condDtlfreevalueVO.getFreevalue21() != null) {
				index = index + 1;
				stmt.setString(index, condDtlfreevalueVO.getFreevalue21());
			}
			if (condDtlfreevalueVO.getFreevalue22() != null) {
				index = index + 1;
				stmt.setString(index, condDtlfreevalueVO.getFreevalue22());
			}
			if (condDtlfreevalueVO.getFreevalue23() != null) {
				index = index + 1;
				stmt.setString(index, condDtlfreevalueVO.getFreevalue23());
			}
			if (condDtlfreevalueVO.getFreevalue24() != null) {
				index = index + 1;
				stmt.setString(index, condDtlfreevalueVO.getFreevalue24());
			}
			if (condDtlfreevalueVO.getFreevalue25() != null) {
				index = index + 1;
				stmt.setString(index, condDtlfreevalueVO.getFreevalue25());
			}
			if (condDtlfreevalueVO.getFreevalue26() != null) {
				index = index + 1;
				stmt.setString(index, condDtlfreevalueVO.getFreevalue26());
			}
			if (condDtlfreevalueVO.getFreevalue27() != null) {
				index = index + 1;
				stmt.setString(index, condDtlfreevalueVO.getFreevalue27());
			}
			if (condDtlfreevalueVO.getFreevalue28() != null) {
				index = index + 1;
				stmt.setString(index, condDtlfreevalueVO.getFreevalue28());
			}
			if (condDtlfreevalueVO.getFreevalue29() != null) {
				index = index + 1;
				stmt.setString(index, condDtlfreevalueVO.getFreevalue29());
			}
			if (condDtlfreevalueVO.getFreevalue30() != null) {
				index = index + 1;
				stmt.setString(index, condDtlfreevalueVO.getFreevalue30());
			}
			// Values are compared with = exactly as given, untrimmed, while the columns read back
			// below are trimmed.
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {

				DtlfreevalueVO dtlfreevalue = new DtlfreevalueVO();
				// Same 32-column mapping as queryAll: key at 1, pk_detail at 2, freevalueN at N+2.
				String pk_dtlfreevalue = rs.getString(1);
				dtlfreevalue.setPk_dtlfreevalue(pk_dtlfreevalue == null ? null
						: pk_dtlfreevalue.trim());
				String pk_detail = rs.getString(2);
				dtlfreevalue
						.setPk_detail(pk_detail == null ? null : pk_detail
								.trim());
				String freevalue1 = rs.getString(3);
				dtlfreevalue.setFreevalue1(freevalue1 == null ? null
						: freevalue1.trim());
				String freevalue2 = rs.getString(4);
				dtlfreevalue.setFreevalue2(freevalue2 == null ? null
						: freevalue2.trim());
				String freevalue3 = rs.getString(5);
				dtlfreevalue.setFreevalue3(freevalue3 == null ? null
						: freevalue3.trim());
				String freevalue4 = rs.getString(6);
				dtlfreevalue.setFreevalue4(freevalue4 == null ? null
						: freevalue4.trim());
				String freevalue5 = rs.getString(7);
				dtlfreevalue.setFreevalue5(freevalue5 == null ? null
						: freevalue5.trim());
				String freevalue6 = rs.getString(8);
				dtlfreevalue.setFreevalue6(freevalue6 == null ? null
						: freevalue6.trim());
				String freevalue7 = rs.getString(9);
				dtlfreevalue.setFreevalue7(freevalue7 == null ? null
						: freevalue7.trim());
				String freevalue8 = rs.getString(10);
				dtlfreevalue.setFreevalue8(freevalue8 == null ? null
						: freevalue8.trim());
				String freevalue9 = rs.getString(11);
				dtlfreevalue.setFreevalue9(freevalue9 == null ? null
						: freevalue9.trim());
				String freevalue10 = rs.getString(12);
				dtlfreevalue.setFreevalue10(freevalue10 == null ? null
						: freevalue10.trim());
				String freevalue11 = rs.getString(13);
				dtlfreevalue.setFreevalue11(freevalue11 == null ? null
						: freevalue11.trim());
				String freevalue12 = rs.getString(14);
				dtlfreevalue.setFreevalue12(freevalue12 == null ? null
						: freevalue12.trim());
				String freevalue13 = rs.getString(15);
				dtlfreevalue.setFreevalue13(freevalue13 == null ? null
						: freevalue13.trim());
				String freevalue14 = rs.getString(16);
				dtlfreevalue.setFreevalue14(freevalue14 == null ? null
						: freevalue14.trim());
				String freevalue15 = rs.getString(17);
				dtlfreevalue.setFreevalue15(freevalue15 == null ? null
						: freevalue15.trim());
				String freevalue16 = rs.getString(18);
				dtlfreevalue.setFreevalue16(freevalue16 == null ? null
						: freevalue16.trim());
				String freevalue17 = rs.getString(19);
				dtlfreevalue.setFreevalue17(freevalue17 == null ? null
						: freevalue17.trim());
				String freevalue18 = rs.getString(20);
				dtlfreevalue.setFreevalue18(freevalue18 == null ? null
						: freevalue18.trim());
				String freevalue19 = rs.getString(21);
				dtlfreevalue.setFreevalue19(freevalue19 == null ? null
						: freevalue19.trim());
				String freevalue20 = rs.getString(22);
				dtlfreevalue.setFreevalue20(freevalue20 == null ? null
						: freevalue20.trim());
				String freevalue21 = rs.getString(23);
				dtlfreevalue.setFreevalue21(freevalue21 == null ? null
						: freevalue21.trim());
				String freevalue22 = rs.getString(24);
				dtlfreevalue.setFreevalue22(freevalue22 == null ? null
						: freevalue22.trim());
				String freevalue23 = rs.getString(25);
				dtlfreevalue.setFreevalue23(freevalue23 == null ? null
						: freevalue23.trim());
				String freevalue24 = rs.getString(26);
				dtlfreevalue.setFreevalue24(freevalue24 == null ? null
						: freevalue24.trim());
				String freevalue25 = rs.getString(27);
				dtlfreevalue.setFreevalue25(freevalue25 == null ? null
						: freevalue25.trim());
				String freevalue26 = rs.getString(28);
				dtlfreevalue.setFreevalue26(freevalue26 == null ? null
						: freevalue26.trim());
				String freevalue27 = rs.getString(29);
				dtlfreevalue.setFreevalue27(freevalue27 == null ? null
						: freevalue27.trim());
				String freevalue28 = rs.getString(30);
				dtlfreevalue.setFreevalue28(freevalue28 == null ? null
						: freevalue28.trim());
				String freevalue29 = rs.getString(31);
				dtlfreevalue.setFreevalue29(freevalue29 == null ? null
						: freevalue29.trim());
				String freevalue30 = rs.getString(32);
				dtlfreevalue.setFreevalue30(freevalue30 == null ? null
						: freevalue30.trim());
				v.addElement(dtlfreevalue);
			}
		} finally {
			try {
				if (stmt != null) stmt.close();
			}
			catch (Exception e) {
			}
			try {
				if (con != null) con.close();
			}
			catch (Exception e) {

			}
		}
		// Returns a zero-length array, not null, when nothing matches.
		dtlfreevalues = new DtlfreevalueVO[v.size()];
		if (v.size() > 0) v.copyInto(dtlfreevalues);
		afterCallMethod("nc.bs.gl.voucher.DtlfreevalueDMO", "queryByVO",
				new Object[] { condDtlfreevalueVO, isAnd });
		return dtlfreevalues;
	}

	/**
	 * Overwrites pk_detail and all 30 free values of the row whose pk_dtlfreevalue equals
	 * getPrimaryKey(). Each null field becomes SQL NULL, so a partly filled VO clears the other
	 * columns. dr is left unchanged, and no row count is checked, so a missing key fails silently.
	 */
	public void update(DtlfreevalueVO dtlfreevalue) throws SQLException {
		beforeCallMethod("nc.bs.gl.voucher.DtlfreevalueDMO", "update",
				new Object[] { dtlfreevalue });
		// 31 set-clause placeholders then the key: pk_detail at 1, freevalueN at N+1 and the key
		// at 32. That is one lower than insert, because the key moves from first to last.
		String sql = "update gl_dtlfreevalue"
				+ " set pk_detail = ?, freevalue1 = ?, freevalue2 = ?, freevalue3 = ?, freevalue4 = ?, freevalue5 = ?, freevalue6 = ?, freevalue7 = ?, freevalue8 = ?, freevalue9 = ?, freevalue10 = ?, freevalue11 = ?, freevalue12 = ?, freevalue13 = ?, freevalue14 = ?, freevalue15 = ?, freevalue16 = ?, freevalue17 = ?, freevalue18 = ?, freevalue19 = ?, freevalue20 = ?, freevalue21 = ?, freevalue22 = ?, freevalue23 = ?, freevalue24 = ?, freevalue25 = ?, freevalue26 = ?, freevalue27 = ?, freevalue28 = ?, freevalue29 = ?, freevalue30 = ?"
				+ " where pk_dtlfreevalue = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// Same null handling as insert: setNull with CHAR for null fields, the value untrimmed
			// otherwise.
			if (dtlfreevalue.getPk_detail() == null)
				stmt.setNull(1, Types.CHAR);
			else
				stmt.setString(1, dtlfreevalue.getPk_detail());

			if (dtlfreevalue.getFreevalue1() == null)
				stmt.setNull(2, Types.CHAR);
			else
				stmt.setString(2, dtlfreevalue.getFreevalue1());

			if (dtlfreevalue.getFreevalue2() == null)
				stmt.setNull(3, Types.CHAR);
			else
				stmt.setString(3, dtlfreevalue.getFreevalue2());

			if (dtlfreevalue.getFreevalue3() == null)
				stmt.setNull(4, Types.CHAR);
			else
				stmt.setString(4, dtlfreevalue.getFreevalue3());

			if (dtlfreevalue.getFreevalue4() == null)
				stmt.setNull(5, Types.CHAR);
			else
				stmt.setString(5, dtlfreevalue.getFreevalue4());

			if (dtlfreevalue.getFreevalue5() == null)
				stmt.setNull(6, Types.CHAR);
			else
				stmt.setString(6, dtlfreevalue.getFreevalue5());

			if (dtlfreevalue.getFreevalue6() == null)
				stmt.setNull(7, Types.CHAR);
			else
				stmt.setString(7, dtlfreevalue.getFreevalue6());

			if (dtlfreevalue.getFreevalue7() == null)
				stmt.setNull(8, Types.CHAR);
			else
				stmt.setString(8, dtlfreevalue.getFreevalue7());

			if (dtlfreevalue.getFreevalue8() == null)
				stmt.setNull(9, Types.CHAR);
			else
				stmt.setString(9, dtlfreevalue.getFreevalue8());

			if (dtlfreevalue.getFreevalue9() == null)
				stmt.setNull(10, Types.CHAR);
			else
				stmt.setString(10, dtlfreevalue.getFreevalue9());

			if (dtlfreevalue.getFreevalue10() == null)
				stmt.setNull(11, Types.CHAR);
			else
				stmt.setString(11, dtlfreevalue.getFreevalue10());

			if (dtlfreevalue.getFreevalue11() == null)
				stmt.setNull(12, Types.CHAR);
			else
				stmt.setString(12, dtlfreevalue.getFreevalue11());

			if (dtlfreevalue.getFreevalue12() == null)
				stmt.setNull(13, Types.CHAR);
			else
				stmt.setString(13, dtlfreevalue.getFreevalue12());

			if (dtlfreevalue.getFreevalue13() == null)
				stmt.setNull(14, Types.CHAR);
			else
				stmt.setString(14, dtlfreevalue.getFreevalue13());

			if (dtlfreevalue.getFreevalue14() == null)
				stmt.setNull(15, Types.CHAR);
			else
				stmt.setString(15, dtlfreevalue.getFreevalue14());

			if (dtlfreevalue.getFreevalue15() == null)
				stmt.setNull(16, Types.CHAR);
			else
				stmt.setString(16, dtlfreevalue.getFreevalue15());

			if (dtlfreevalue.getFreevalue16() == null)
				stmt.setNull(17, Types.CHAR);
			else
				stmt.setString(17, dtlfreevalue.getFreevalue16());

			if (dtlfreevalue.getFreevalue17() == null)
				stmt.setNull(18, Types.CHAR);
			else
				stmt.setString(18, dtlfreevalue.getFreevalue17());

			if (dtlfreevalue.getFreevalue18() == null)
				stmt.setNull(19, Types.CHAR);
			else
				stmt.setString(19, dtlfreevalue.getFreevalue18());

			if (dtlfreevalue.getFreevalue19() == null)
				stmt.setNull(20, Types.CHAR);
			else
				stmt.setString(20, dtlfreevalue.getFreevalue19());

			if (dtlfreevalue.getFreevalue20() == null)
				stmt.setNull(21, Types.CHAR);
			else
				stmt.setString(21, dtlfreevalue.getFreevalue20());

			if (dtlfreevalue.getFreevalue21() == null)
				stmt.setNull(22, Types.CHAR);
			else
				stmt.setString(22, dtlfreevalue.getFreevalue21());

			if (dtlfreevalue.getFreevalue22() == null)
				stmt.setNull(23, Types.CHAR);
			else
				stmt.setString(23, dtlfreevalue.getFreevalue22());

			if (dtlfreevalue.getFreevalue23() == null)
				stmt.setNull(24, Types.CHAR);
			else
				stmt.setString(24, dtlfreevalue.getFreevalue23());

			if (dtlfreevalue.getFreevalue24() == null)
				stmt.setNull(25, Types.CHAR);
			else
				stmt.setString(25, dtlfreevalue.getFreevalue24());

			if (dtlfreevalue.getFreevalue25() == null)
				stmt.setNull(26, Types.CHAR);
			else
				stmt.setString(26, dtlfreevalue.getFreevalue25());

			if (dtlfreevalue.getFreevalue26() == null)
				stmt.setNull(27, Types.CHAR);
			else
				stmt.setString(27, dtlfreevalue.getFreevalue26());

			if (dtlfreevalue.getFreevalue27() == null)
				stmt.setNull(28, Types.CHAR);
			else
				stmt.setString(28, dtlfreevalue.getFreevalue27());

			if (dtlfreevalue.getFreevalue28() == null)
				stmt.setNull(29, Types.CHAR);
			else
				stmt.setString(29, dtlfreevalue.getFreevalue28());

			if (dtlfreevalue.getFreevalue29() == null)
				stmt.setNull(30, Types.CHAR);
			else
				stmt.setString(30, dtlfreevalue.getFreevalue29());

			// freevalue30 binds at 31, the last set-clause placeholder.
			if (dtlfreevalue.getFreevalue30() == null)
				stmt.setNull(31, Types.CHAR);
			else
				stmt.setString(31, dtlfreevalue.getFreevalue30());

			// Bound last, at 32, to fill the where placeholder after the 31 set values.
			stmt.setString(32, dtlfreevalue.getPrimaryKey());
			stmt.executeUpdate();
		} finally {
			try {
				if (stmt != null) stmt.close();
			}
			catch (Exception e) {
			}
			try {
				if (con != null) con.close();
			}
			catch (Exception e) {

			}
		}
		// No method here calls commit or rollback, so transaction handling rests with the
		// connection getConnection returns.
		afterCallMethod("nc.bs.gl.voucher.DtlfreevalueDMO", "update",
				new Object[] { dtlfreevalue });
	}
}
