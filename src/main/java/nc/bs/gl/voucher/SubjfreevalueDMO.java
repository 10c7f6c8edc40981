/*
 * Maps rows of the gl_subjfreevalue table to SubjfreevalueVO objects and back, covering lookup by
 * key, single and bulk insert, update, delete by key or by voucher, query by example and query by
 * detail keys. Every method that reaches the database opens its own connection through the
 * inherited getConnection, prepares one statement, and closes statement then connection in a
 * finally block. Reads map result columns to setters purely by position and trim every string,
 * keeping SQL NULL as null. Writes bind each null field as a CHAR-typed SQL NULL. The column order
 * in each SQL string and the numeric indices passed to the JDBC calls must therefore change
 * together.
 */
package nc.bs.gl.voucher;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Random;
import java.util.Vector;

import nc.bs.pub.SystemException;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.vo.gl.glreport.publictool.GlTools;
import nc.vo.gl.voucher.SubjfreevalueVO;

/**
 * Declares no fields of its own, so each call is independent and carries no state between calls;
 * connections, keys and the before/after call hooks all come from the inherited DataManageObject
 * methods.
 */
public class SubjfreevalueDMO extends nc.bs.pub.DataManageObject {
/**
 * Uses the parent's no-argument setup; any NamingException or SystemException raised there
 * propagates unchanged to the caller.
 */
public SubjfreevalueDMO() throws javax.naming.NamingException, nc.bs.pub.SystemException {
	super();
}
/**
 * Passes the data source name straight to the parent constructor, so connections later obtained
 * through getConnection are the ones the parent associates with that name.
 */
public SubjfreevalueDMO(String dataSourceName) throws javax.naming.NamingException, nc.bs.pub.SystemException {
	super(dataSourceName);
}
/**
 * Returns the row whose pk_subjfreevalue equals strPrimaryKey, or null when no row matches; a
 * SQLException thrown while querying propagates after the finally block has closed the statement
 * and connection.
 */
public SubjfreevalueVO findByPrimaryKey(String strPrimaryKey) throws java.sql.SQLException {
	beforeCallMethod("nc.bs.gl.voucher.SubjfreevalueDMO","findByPrimaryKey",new Object[]{strPrimaryKey});
	//主键查询语句

	String strSql = "";

	// Selects 36 columns and leaves out pk_subjfreevalue itself, so the getString indices below
	// start at 1 for pk_accsubj; the free-value columns are listed in text order (1, 10, 11 … 19,
	// 2, 20 …), not numeric order.
	strSql = strSql + "select pk_accsubj, pk_corp, pk_detail, subjfreevalue1, subjfreevalue10, ";

	strSql = strSql + "subjfreevalue11, subjfreevalue12, subjfreevalue13, subjfreevalue14, ";

	strSql = strSql + "subjfreevalue15, subjfreevalue16, subjfreevalue17, subjfreevalue18, ";

	strSql = strSql + "subjfreevalue19, subjfreevalue2, subjfreevalue20, subjfreevalue21, ";

	strSql = strSql + "subjfreevalue22, subjfreevalue23, subjfreevalue24, subjfreevalue25, ";

	strSql = strSql + "subjfreevalue26, subjfreevalue27, subjfreevalue28, subjfreevalue29, subjfreevalue3, ";

	strSql = strSql + "subjfreevalue30, subjfreevalue4, subjfreevalue5, subjfreevalue6, subjfreevalue7, ";

	strSql = strSql + "subjfreevalue8, subjfreevalue9, pk_glbook, pk_glorg, pk_glorgbook from gl_subjfreevalue where pk_subjfreevalue = ?";



	// Stays null unless a row is found, which is what the caller receives for an unknown key.
	SubjfreevalueVO valueObject = null;

	java.sql.Connection conn = null;

	java.sql.PreparedStatement stmt = null;



	try {

		conn = getConnection();

		stmt = conn.prepareStatement(strSql);

		stmt.setString(1, strPrimaryKey);



		// The ResultSet is never closed on its own; under JDBC, closing the statement in the
		// finally block also closes its current result set.
		java.sql.ResultSet rs = stmt.executeQuery();



		// Uses if rather than while, so only the first row is read; any further rows with the same
		// key are ignored.
		if (rs.next()) {

			// The key is taken from the argument rather than from the result, because the SELECT
			// above does not return pk_subjfreevalue.
			valueObject = new SubjfreevalueVO(strPrimaryKey);
			String strValue = null;

			// Every column goes through the same null check before trim, so a NULL column stays
			// null and a blank CHAR value becomes an empty string.
			strValue = rs.getString(1);

			valueObject.setPk_accsubj(strValue==null?null:strValue.trim());
			strValue = rs.getString(2);

			valueObject.setPk_corp(strValue==null?null:strValue.trim());
			strValue = rs.getString(3);

			valueObject.setPk_detail(strValue==null?null:strValue.trim());

			strValue = rs.getString(4);

			valueObject.setSubjfreevalue1(strValue==null?null:strValue.trim());

			strValue = rs.getString(5);

			valueObject.setSubjfreevalue10(strValue==null?null:strValue.trim());
			strValue = rs.getString(6);

			valueObject.setSubjfreevalue11(strValue==null?null:strValue.trim());
			strValue = rs.getString(7);

			valueObject.setSubjfreevalue12(strValue==null?null:strValue.trim());
			strValue = rs.getString(8);

			valueObject.setSubjfreevalue13(strValue==null?null:strValue.trim());
			strValue = rs.getString(9);

			valueObject.setSubjfreevalue14(strValue==null?null:strValue.trim());
			strValue = rs.getString(10);

			valueObject.setSubjfreevalue15(strValue==null?null:strValue.trim());
			strValue = rs.getString(11);

			valueObject.setSubjfreevalue16(strValue==null?null:strValue.trim());
			strValue = rs.getString(12);

			valueObject.setSubjfreevalue17(strValue==null?null:strValue.trim());
			strValue = rs.getString(13);

			valueObject.setSubjfreevalue18(strValue==null?null:strValue.trim());
			strValue = rs.getString(14);

			valueObject.setSubjfreevalue19(strValue==null?null:strValue.trim());
			strValue = rs.getString(15);

			// Index 15 holds subjfreevalue2 and index 26 holds subjfreevalue3 because of the text
			// ordering in the SELECT list; moving one column in the SQL shifts every index after
			// it.
			valueObject.setSubjfreevalue2(strValue==null?null:strValue.trim());
			strValue = rs.getString(16);

			valueObject.setSubjfreevalue20(strValue==null?null:strValue.trim());
			strValue = rs.getString(17);

			valueObject.setSubjfreevalue21(strValue==null?null:strValue.trim());
			strValue = rs.getString(18);

			valueObject.setSubjfreevalue22(strValue==null?null:strValue.trim());
			strValue = rs.getString(19);

			valueObject.setSubjfreevalue23(strValue==null?null:strValue.trim());
			strValue = rs.getString(20);

			valueObject.setSubjfreevalue24(strValue==null?null:strValue.trim());
			strValue = rs.getString(21);

			valueObject.setSubjfreevalue25(strValue==null?null:strValue.trim());
			strValue = rs.getString(22);

			valueObject.setSubjfreevalue26(strValue==null?null:strValue.trim());
			strValue = rs.getString(23);

			valueObject.setSubjfreevalue27(strValue==null?null:strValue.trim());
			strValue = rs.getString(24);

			valueObject.setSubjfreevalue28(strValue==null?null:strValue.trim());
			strValue = rs.getString(25);

			valueObject.setSubjfreevalue29(strValue==null?null:strValue.trim());

			strValue = rs.getString(26);

			valueObject.setSubjfreevalue3(strValue==null?null:strValue.trim());
			strValue = rs.getString(27);

			valueObject.setSubjfreevalue30(strValue==null?null:strValue.trim());
			strValue = rs.getString(28);

			valueObject.setSubjfreevalue4(strValue==null?null:strValue.trim());
			strValue = rs.getString(29);

			valueObject.setSubjfreevalue5(strValue==null?null:strValue.trim());
			strValue = rs.getString(30);

			valueObject.setSubjfreevalue6(strValue==null?null:strValue.trim());
			strValue = rs.getString(31);

			valueObject.setSubjfreevalue7(strValue==null?null:strValue.trim());
			strValue = rs.getString(32);

			valueObject.setSubjfreevalue8(strValue==null?null:strValue.trim());
			strValue = rs.getString(33);

			valueObject.setSubjfreevalue9(strValue==null?null:strValue.trim());

			strValue = rs.getString(34);

			valueObject.setPk_glbook(strValue==null?null:strValue.trim());
			
			// The three book and organisation columns sit after all 30 free values, at indices 34
			// to 36.
			strValue = rs.getString(35);

			valueObject.setPk_glorg(strValue==null?null:strValue.trim());
			
			strValue = rs.getString(36);

			valueObject.setPk_glorgbook(strValue==null?null:strValue.trim());
		}

	} finally {

		// Each close is wrapped separately, so a failure closing the statement still lets the
		// connection close, and neither close failure replaces an exception already in flight from
		// the try block.
		try { if (stmt != null) stmt.close(); } catch (Exception e) {}

		try { if (conn != null) conn.close(); } catch (Exception e) {}

	}
	// Reached only when the query finishes normally; if an exception is thrown above, the method
	// leaves before this call.
	afterCallMethod("nc.bs.gl.voucher.SubjfreevalueDMO","findByPrimaryKey",new Object[]{strPrimaryKey});
	return valueObject;

}
/**
 * Inserts one row under a freshly generated key and returns that key; the argument must not be
 * null, since its getters are called without a check.
 */
public String insert(SubjfreevalueVO subjfreevalue) throws java.sql.SQLException, nc.bs.pub.SystemException {
	beforeCallMethod("nc.bs.gl.voucher.SubjfreevalueDMO","insert",new Object[]{subjfreevalue});
	String strSql = "";

	// Names 37 columns: the key, three reference keys, the 30 free values in text order and the
	// three book and organisation columns. The values clause must keep exactly 37 placeholders in
	// the same order.
	strSql = strSql + "insert into gl_subjfreevalue(pk_subjfreevalue, pk_accsubj, pk_corp, pk_detail, subjfreevalue1, ";

	strSql = strSql + "subjfreevalue10, subjfreevalue11, subjfreevalue12, subjfreevalue13, subjfreevalue14, ";

	strSql = strSql + "subjfreevalue15, subjfreevalue16, subjfreevalue17, subjfreevalue18, subjfreevalue19, ";

	strSql = strSql + "subjfreevalue2, subjfreevalue20, subjfreevalue21, subjfreevalue22, subjfreevalue23, ";

	strSql = strSql + "subjfreevalue24, subjfreevalue25, subjfreevalue26, subjfreevalue27, subjfreevalue28, ";

	strSql = strSql + "subjfreevalue29, subjfreevalue3, subjfreevalue30, subjfreevalue4, subjfreevalue5, ";

	strSql = strSql + "subjfreevalue6, subjfreevalue7, subjfreevalue8, subjfreevalue9, pk_glbook, pk_glorg, pk_glorgbook) ";

	strSql = strSql + "values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

	
	String strPk = null;
	java.sql.Connection conn = null;
	java.sql.PreparedStatement stmt = null;

	try {
		// The key is fetched before a connection is opened, so if getOID fails, nothing needs
		// closing beyond the null-checked references in the finally block.
		strPk = getOID();
		conn = getConnection();
		stmt = conn.prepareStatement(strSql);
		// Placeholder 1 always receives the generated key and never any key already present in the
		// VO.
		stmt.setString(1, strPk);
		// Each field follows the same pattern: null is bound as a CHAR-typed SQL NULL, otherwise
		// the string is bound unchanged. Values are not trimmed on the way in, unlike on the way
		// out.
		if (subjfreevalue.getPk_accsubj() == null) {
			stmt.setNull(2, java.sql.Types.CHAR);
		} else {
			stmt.setString(2, subjfreevalue.getPk_accsubj());
		}
		if (subjfreevalue.getPk_corp() == null) {
			stmt.setNull(3, java.sql.Types.CHAR);
		} else {
			stmt.setString(3, subjfreevalue.getPk_corp());
		}
		if (subjfreevalue.getPk_detail() == null) {
			stmt.setNull(4, java.sql.Types.CHAR);
		} else {
			stmt.setString(4, subjfreevalue.getPk_detail());
		}
		if (subjfreevalue.getSubjfreevalue1() == null) {
			stmt.setNull(5, java.sql.Types.CHAR);
		} else {
			stmt.setString(5, subjfreevalue.getSubjfreevalue1());
		}
		if (subjfreevalue.getSubjfreevalue10() == null) {
			stmt.setNull(6, java.sql.Types.CHAR);
		} else {
			stmt.setString(6, subjfreevalue.getSubjfreevalue10());
		}
		if (subjfreevalue.getSubjfreevalue11() == null) {
			stmt.setNull(7, java.sql.Types.CHAR);
		} else {
			stmt.setString(7, subjfreevalue.getSubjfreevalue11());
		}
		if (subjfreevalue.getSubjfreevalue12() == null) {
			stmt.setNull(8, java.sql.Types.CHAR);
		} else {
			stmt.setString(8, subjfreevalue.getSubjfreevalue12());
		}
		if (subjfreevalue.getSubjfreevalue13() == null) {
			stmt.setNull(9, java.sql.Types.CHAR);
		} else {
			stmt.setString(9, subjfreevalue.getSubjfreevalue13());
		}
		if (subjfreevalue.getSubjfreevalue14() == null) {
			stmt.setNull(10, java.sql.Types.CHAR);
		} else {
			stmt.setString(10, subjfreevalue.getSubjfreevalue14());
		}
		if (subjfreevalue.getSubjfreevalue15() == null) {
			stmt.setNull(11, java.sql.Types.CHAR);
		} else {
			stmt.setString(11, subjfreevalue.getSubjfreevalue15());
		}
		if (subjfreevalue.getSubjfreevalue16() == null) {
			stmt.setNull(12, java.sql.Types.CHAR);
		} else {
			stmt.setString(12, subjfreevalue.getSubjfreevalue16());
		}
		if (subjfreevalue.getSubjfreevalue17() == null) {
			stmt.setNull(13, java.sql.Types.CHAR);
		} else {
			stmt.setString(13, subjfreevalue.getSubjfreevalue17());
		}
		if (subjfreevalue.getSubjfreevalue18() == null) {
			stmt.setNull(14, java.sql.Types.CHAR);
		} else {
			stmt.setString(14, subjfreevalue.getSubjfreevalue18());
		}
		if (subjfreevalue.getSubjfreevalue19() == null) {
			stmt.setNull(15, java.sql.Types.CHAR);
		} else {
			stmt.setString(15, subjfreevalue.getSubjfreevalue19());
		}
		if (subjfreevalue.getSubjfreevalue2() == null) {
			stmt.setNull(16, java.sql.Types.CHAR);
		} else {
			stmt.setString(16, subjfreevalue.getSubjfreevalue2());
		}
		if (subjfreevalue.getSubjfreevalue20() == null) {
			stmt.setNull(17, java.sql.Types.CHAR);
		} else {
			stmt.setString(17, subjfreevalue.getSubjfreevalue20());
		}
		if (subjfreevalue.getSubjfreevalue21() == null) {
			stmt.setNull(18, java.sql.Types.CHAR);
		} else {
			stmt.setString(18, subjfreevalue.getSubjfreevalue21());
		}
		if (subjfreevalue.getSubjfreevalue22() == null) {
			stmt.setNull(19, java.sql.Types.CHAR);
		} else {
			stmt.setString(19, subjfreevalue.getSubjfreevalue22());
		}
		if (subjfreevalue.getSubjfreevalue23() == null) {
			stmt.setNull(20, java.sql.Types.CHAR);
		} else {
			stmt.setString(20, subjfreevalue.getSubjfreevalue23());
		}
		if (subjfreevalue.getSubjfreevalue24() == null) {
			stmt.setNull(21, java.sql.Types.CHAR);
		} else {
			stmt.setString(21, subjfreevalue.getSubjfreevalue24());
		}
		if (subjfreevalue.getSubjfreevalue25() == null) {
			stmt.setNull(22, java.sql.Types.CHAR);
		} else {
			stmt.setString(22, subjfreevalue.getSubjfreevalue25());
		}
		if (subjfreevalue.getSubjfreevalue26() == null) {
			stmt.setNull(23, java.sql.Types.CHAR);
		} else {
			stmt.setString(23, subjfreevalue.getSubjfreevalue26());
		}
		if (subjfreevalue.getSubjfreevalue27() == null) {
			stmt.setNull(24, java.sql.Types.CHAR);
		} else {
			stmt.setString(24, subjfreevalue.getSubjfreevalue27());
		}
		if (subjfreevalue.getSubjfreevalue28() == null) {
			stmt.setNull(25, java.sql.Types.CHAR);
		} else {
			stmt.setString(25, subjfreevalue.getSubjfreevalue28());
		}
		if (subjfreevalue.getSubjfreevalue29() == null) {
			stmt.setNull(26, java.sql.Types.CHAR);
		} else {
			stmt.setString(26, subjfreevalue.getSubjfreevalue29());
		}
		if (subjfreevalue.getSubjfreevalue3() == null) {
			stmt.setNull(27, java.sql.Types.CHAR);
		} else {
			stmt.setString(27, subjfreevalue.getSubjfreevalue3());
		}
		if (subjfreevalue.getSubjfreevalue30() == null) {
			stmt.setNull(28, java.sql.Types.CHAR);
		} else {
			stmt.setString(28, subjfreevalue.getSubjfreevalue30());
		}
		if (subjfreevalue.getSubjfreevalue4() == null) {
			stmt.setNull(29, java.sql.Types.CHAR);
		} else {
			stmt.setString(29, subjfreevalue.getSubjfreevalue4());
		}
		if (subjfreevalue.getSubjfreevalue5() == null) {
			stmt.setNull(30, java.sql.Types.CHAR);
		} else {
			stmt.setString(30, subjfreevalue.getSubjfreevalue5());
		}
		if (subjfreevalue.getSubjfreevalue6() == null) {
			stmt.setNull(31, java.sql.Types.CHAR);
		} else {
			stmt.setString(31, subjfreevalue.getSubjfreevalue6());
		}
		if (subjfreevalue.getSubjfreevalue7() == null) {
			stmt.setNull(32, java.sql.Types.CHAR);
		} else {
			stmt.setString(32, subjfreevalue.getSubjfreevalue7());
		}
		if (subjfreevalue.getSubjfreevalue8() == null) {
			stmt.setNull(33, java.sql.Types.CHAR);
		} else {
			stmt.setString(33, subjfreevalue.getSubjfreevalue8());
		}
		if (subjfreevalue.getSubjfreevalue9() == null) {
			stmt.setNull(34, java.sql.Types.CHAR);
		} else {
			stmt.setString(34, subjfreevalue.getSubjfreevalue9());
		}
		// The last three placeholders, 35 to 37, match pk_glbook, pk_glorg and pk_glorgbook at the
		// end of the column list.
		if (subjfreevalue.getPk_glbook() == null) {
			//pk_glbook
			stmt.setNull(35, java.sql.Types.CHAR);
		} else {
			stmt.setString(35, subjfreevalue.getPk_glbook());
		}
		if (subjfreevalue.getPk_glorg() == null) {
			//pk_glorg
			stmt.setNull(36, java.sql.Types.CHAR);
		} else {
			stmt.setString(36, subjfreevalue.getPk_glorg());
		}
		if (subjfreevalue.getPk_glorgbook() == null) {
			//pk_glorgbook
			stmt.setNull(37, java.sql.Types.CHAR);
		} else {
			stmt.setString(37, subjfreevalue.getPk_glorgbook());
		}
		// The affected-row count is discarded; a constraint or type error surfaces only as the
		// SQLException from this call.
		stmt.executeUpdate();

	 

	}finally {
		try { if (stmt != null) stmt.close(); } catch (Exception e) {}
		try { if (conn != null) conn.close(); } catch (Exception e) {}
	}
	afterCallMethod("nc.bs.gl.voucher.SubjfreevalueDMO","insert",new Object[]{subjfreevalue});
	// Only the new key is returned; this method does not write it back into the VO, so callers
	// that need it on the object must set it themselves.
	return strPk;	
	
}
/**
 * Inserts one row per array element with the same 37-column statement used by insert, and returns
 * the generated keys in element order. strPk[i] belongs to subjfreevalues[i].
 */
public String[] insertArray(SubjfreevalueVO[] subjfreevalues) throws java.sql.SQLException, nc.bs.pub.SystemException {
	beforeCallMethod("nc.bs.gl.voucher.SubjfreevalueDMO","insertArray",new Object[]{subjfreevalues});
	String strSql = "";

	strSql = strSql + "insert into gl_subjfreevalue(pk_subjfreevalue, pk_accsubj, pk_corp, pk_detail, subjfreevalue1, ";

	strSql = strSql + "subjfreevalue10, subjfreevalue11, subjfreevalue12, subjfreevalue13, subjfreevalue14, ";

	strSql = strSql + "subjfreevalue15, subjfreevalue16, subjfreevalue17, subjfreevalue18, subjfreevalue19, ";

	strSql = strSql + "subjfreevalue2, subjfreevalue20, subjfreevalue21, subjfreevalue22, subjfreevalue23, ";

	strSql = strSql + "subjfreevalue24, subjfreevalue25, subjfreevalue26, subjfreevalue27, subjfreevalue28, ";

	strSql = strSql + "subjfreevalue29, subjfreevalue3, subjfreevalue30, subjfreevalue4, subjfreevalue5, ";

	strSql = strSql + "subjfreevalue6, subjfreevalue7, subjfreevalue8, subjfreevalue9, pk_glbook, pk_glorg, pk_glorgbook) ";

	strSql = strSql + "values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";



	
	String strPk[] = null;

	java.sql.Connection conn = null;

	java.sql.PreparedStatement stmt = null;



	try {

		// Asks for exactly as many keys as there are elements, so the returned array and the input
		// array have the same length.
		strPk = getOIDs(subjfreevalues.length);

		conn = getConnection();

		// A single prepared statement is reused for every element; because each iteration sets all
		// 37 placeholders, either as a string or as NULL, no value from the previous element can
		// leak into the next row.
		stmt = conn.prepareStatement(strSql);



		// A null element in the array throws NullPointerException at its first getter call, after
		// earlier elements have already been executed.
		for (int i = 0; i < subjfreevalues.length; i++) {

			stmt.setString(1, strPk[i]);

			if (subjfreevalues[i].getPk_accsubj() == null) {

				stmt.setNull(2, java.sql.Types.CHAR);

			} else {

				stmt.setString(2, subjfreevalues[i].getPk_accsubj());

			}

			if (subjfreevalues[i].getPk_corp() == null) {

				stmt.setNull(3, java.sql.Types.CHAR);

			} else {

				stmt.setString(3, subjfreevalues[i].getPk_corp());

			}

			if (subjfreevalues[i].getPk_detail() == null) {

				stmt.setNull(4, java.sql.Types.CHAR);

			} else {

				stmt.setString(4, subjfreevalues[i].getPk_detail());

			}

			if (subjfreevalues[i].getSubjfreevalue1() == null) {

				stmt.setNull(5, java.sql.Types.CHAR);

			} else {

				stmt.setString(5, subjfreevalues[i].getSubjfreevalue1());

			}

			if (subjfreevalues[i].getSubjfreevalue10() == null) {

				stmt.setNull(6, java.sql.Types.CHAR);

			} else {

				stmt.setString(6, subjfreevalues[i].getSubjfreevalue10());

			}

			if (subjfreevalues[i].getSubjfreevalue11() == null) {

				stmt.setNull(7, java.sql.Types.CHAR);

			} else {

				stmt.setString(7, subjfreevalues[i].getSubjfreevalue11());

			}

			if (subjfreevalues[i].getSubjfreevalue12() == null) {

				stmt.setNull(8, java.sql.Types.CHAR);

			} else {

				stmt.setString(8, subjfreevalues[i].getSubjfreevalue12());

			}

			if (subjfreevalues[i].getSubjfreevalue13() == null) {

				stmt.setNull(9, java.sql.Types.CHAR);

			} else {

				stmt.setString(9, subjfreevalues[i].getSubjfreevalue13());

			}

			if (subjfreevalues[i].getSubjfreevalue14() == null) {

				stmt.setNull(10, java.sql.Types.CHAR);

			} else {

				stmt.setString(10, subjfreevalues[i].getSubjfreevalue14());

			}

			if (subjfreevalues[i].getSubjfreevalue15() == null) {

				stmt.setNull(11, java.sql.Types.CHAR);

			} else {

				stmt.setString(11, subjfreevalues[i].getSubjfreevalue15());

			}

			if (subjfreevalues[i].getSubjfreevalue16() == null) {

				stmt.setNull(12, java.sql.Types.CHAR);

			} else {

				stmt.setString(12, subjfreevalues[i].getSubjfreevalue16());

			}

			if (subjfreevalues[i].getSubjfreevalue17() == null) {

				stmt.setNull(13, java.sql.Types.CHAR);

			} else {

				stmt.setString(13, subjfreevalues[i].getSubjfreevalue17());

			}

			if (subjfreevalues[i].getSubjfreevalue18() == null) {

				stmt.setNull(14, java.sql.Types.CHAR);

			} else {

				stmt.setString(14, subjfreevalues[i].getSubjfreevalue18());

			}

			if (subjfreevalues[i].getSubjfreevalue19() == null) {

				stmt.setNull(15, java.sql.Types.CHAR);

			} else {

				stmt.setString(15, subjfreevalues[i].getSubjfreevalue19());

			}

			if (subjfreevalues[i].getSubjfreevalue2() == null) {

				stmt.setNull(16, java.sql.Types.CHAR);

			} else {

				stmt.setString(16, subjfreevalues[i].getSubjfreevalue2());

			}

			if (subjfreevalues[i].getSubjfreevalue20() == null) {

				stmt.setNull(17, java.sql.Types.CHAR);

			} else {

				stmt.setString(17, subjfreevalues[i].getSubjfreevalue20());

			}

			if (subjfreevalues[i].getSubjfreevalue21() == null) {

				stmt.setNull(18, java.sql.Types.CHAR);

			} else {

				stmt.setString(18, subjfreevalues[i].getSubjfreevalue21());

			}

			if (subjfreevalues[i].getSubjfreevalue22() == null) {

				stmt.setNull(19, java.sql.Types.CHAR);

			} else {

				stmt.setString(19, subjfreevalues[i].getSubjfreevalue22());

			}

			if (subjfreevalues[i].getSubjfreevalue23() == null) {

				stmt.setNull(20, java.sql.Types.CHAR);

			} else {

				stmt.setString(20, subjfreevalues[i].getSubjfreevalue23());

			}

			if (subjfreevalues[i].getSubjfreevalue24() == null) {

				stmt.setNull(21, java.sql.Types.CHAR);

			} else {

				stmt.setString(21, subjfreevalues[i].getSubjfreevalue24());

			}

			if (subjfreevalues[i].getSubjfreevalue25() == null) {

				stmt.setNull(22, java.sql.Types.CHAR);

			} else {

				stmt.setString(22, subjfreevalues[i].getSubjfreevalue25());

			}

			if (subjfreevalues[i].getSubjfreevalue26() == null) {

				stmt.setNull(23, java.sql.Types.CHAR);

			} else {

				stmt.setString(23, subjfreevalues[i].getSubjfreevalue26());

			}

			if (subjfreevalues[i].getSubjfreevalue27() == null) {

				stmt.setNull(24, java.sql.Types.CHAR);

			} else {

				stmt.setString(24, subjfreevalues[i].getSubjfreevalue27());

			}

			if (subjfreevalues[i].getSubjfreevalue28() == null) {

				stmt.setNull(25, java.sql.Types.CHAR);

			} else {

				stmt.setString(25, subjfreevalues[i].getSubjfreevalue28());

			}

			if (subjfreevalues[i].getSubjfreevalue29() == null) {

				stmt.setNull(26, java.sql.Types.CHAR);

			} else {

				stmt.setString(26, subjfreevalues[i].getSubjfreevalue29());

			}

			if (subjfreevalues[i].getSubjfreevalue3() == null) {

				stmt.setNull(27, java.sql.Types.CHAR);

			} else {

				stmt.setString(27, subjfreevalues[i].getSubjfreevalue3());

			}

			if (subjfreevalues[i].getSubjfreevalue30() == null) {

				stmt.setNull(28, java.sql.Types.CHAR);

			} else {

				stmt.setString(28, subjfreevalues[i].getSubjfreevalue30());

			}

			if (subjfreevalues[i].getSubjfreevalue4() == null) {

				stmt.setNull(29, java.sql.Types.CHAR);

			} else {

				stmt.setString(29, subjfreevalues[i].getSubjfreevalue4());

			}

			if (subjfreevalues[i].getSubjfreevalue5() == null) {

				stmt.setNull(30, java.sql.Types.CHAR);

			} else {

				stmt.setString(30, subjfreevalues[i].getSubjfreevalue5());

			}

			if (subjfreevalues[i].getSubjfreevalue6() == null) {

				stmt.setNull(31, java.sql.Types.CHAR);

			} else {

				stmt.setString(31, subjfreevalues[i].getSubjfreevalue6());

			}

			if (subjfreevalues[i].getSubjfreevalue7() == null) {

				stmt.setNull(32, java.sql.Types.CHAR);

			} else {

				stmt.setString(32, subjfreevalues[i].getSubjfreevalue7());

			}

			if (subjfreevalues[i].getSubjfreevalue8() == null) {

				stmt.setNull(33, java.sql.Types.CHAR);

			} else {

				stmt.setString(33, subjfreevalues[i].getSubjfreevalue8());

			}

			if (subjfreevalues[i].getSubjfreevalue9() == null) {

				stmt.setNull(34, java.sql.Types.CHAR);

			} else {

				stmt.setString(34, subjfreevalues[i].getSubjfreevalue9());

			}

			if (subjfreevalues[i].getPk_glbook() == null) {

				//pk_glbook

				stmt.setNull(35, java.sql.Types.CHAR);

			} else {

				stmt.setString(35, subjfreevalues[i].getPk_glbook());

			}
			if (subjfreevalues[i].getPk_glorg() == null) {

				//pk_glorg

				stmt.setNull(36, java.sql.Types.CHAR);

			} else {

				stmt.setString(36, subjfreevalues[i].getPk_glorg());

			}
			if (subjfreevalues[i].getPk_glorgbook() == null) {

				//pk_glorgbook

				stmt.setNull(37, java.sql.Types.CHAR);

			} else {

				stmt.setString(37, subjfreevalues[i].getPk_glorgbook());

			}
			
			// Rows are executed one at a time rather than batched, so a failure on element i
			// leaves elements 0 to i-1 already sent on this connection, and the generated keys are
			// never returned.
			stmt.executeUpdate();

		}

	

	 

	} finally {

		try { if (stmt != null) stmt.close(); } catch (Exception e) {}

		try { if (conn != null) conn.close(); } catch (Exception e) {}

	}
	afterCallMethod("nc.bs.gl.voucher.SubjfreevalueDMO","insertArray",new Object[]{subjfreevalues});
	// Holds keys for all elements; it is returned only when every row was executed without an
	// exception.
	return strPk;

}
/**
 * Deletes the single row identified by the VO's primary key; other fields of the VO play no part
 * in the match.
 */
public void delete(SubjfreevalueVO vo) throws java.sql.SQLException {
	beforeCallMethod("nc.bs.gl.voucher.SubjfreevalueDMO","delete",new Object[]{vo});
	String strSql = "";

	strSql = strSql + " delete from gl_subjfreevalue where pk_subjfreevalue = ?";

	java.sql.Connection conn = null;

	java.sql.PreparedStatement stmt = null;



	try {

		conn = getConnection();
		stmt = conn.prepareStatement(strSql);
		// The key comes from getPrimaryKey, so the VO must already carry the key of an existing
		// row. A key with no match makes the delete affect zero rows without an error.
		stmt.setString(1, vo.getPrimaryKey());
		stmt.executeUpdate();

	} finally {
		try { if (stmt != null) stmt.close(); } catch (Exception e) {}

		try { if (conn != null) conn.close(); } catch (Exception e) {}
	}
	afterCallMethod("nc.bs.gl.voucher.SubjfreevalueDMO","delete",new Object[]{vo});
}
/**
 * Rewrites every non-key column of the row whose key matches the VO's primary key, using the VO's
 * current field values.
 */
public void update(SubjfreevalueVO subjfreevalue) throws java.sql.SQLException {
	beforeCallMethod("nc.bs.gl.voucher.SubjfreevalueDMO","update",new Object[]{subjfreevalue});
	String strSql = "";

	strSql = strSql + "update gl_subjfreevalue set pk_accsubj = ?, pk_corp = ?, ";

	strSql = strSql + "pk_detail = ?, subjfreevalue1 = ?, subjfreevalue10 = ?, ";

	strSql = strSql + "subjfreevalue11 = ?, subjfreevalue12 = ?, subjfreevalue13 = ?, ";

	strSql = strSql + "subjfreevalue14 = ?, subjfreevalue15 = ?, subjfreevalue16 = ?, ";

	strSql = strSql + "subjfreevalue17 = ?, subjfreevalue18 = ?, subjfreevalue19 = ?, ";

	strSql = strSql + "subjfreevalue2 = ?, subjfreevalue20 = ?, subjfreevalue21 = ?, ";

	strSql = strSql + "subjfreevalue22 = ?, subjfreevalue23 = ?, subjfreevalue24 = ?, ";

	strSql = strSql + "subjfreevalue25 = ?, subjfreevalue26 = ?, subjfreevalue27 = ?, ";

	strSql = strSql + "subjfreevalue28 = ?, subjfreevalue29 = ?, subjfreevalue3 = ?, ";

	strSql = strSql + "subjfreevalue30 = ?, subjfreevalue4 = ?, subjfreevalue5 = ?, ";

	strSql = strSql + "subjfreevalue6 = ?, subjfreevalue7 = ?, subjfreevalue8 = ?, ";

	// The key placeholder comes last, at position 37, after the 36 SET placeholders, so its
	// binding must remain the final one below.
	strSql = strSql + "subjfreevalue9 = ?, pk_glbook = ?, pk_glorg = ?, pk_glorgbook = ? where pk_subjfreevalue = ?";



	java.sql.Connection conn = null;

	java.sql.PreparedStatement stmt = null;



	try {

		conn = getConnection();
		stmt = conn.prepareStatement(strSql);

		// There is no partial update: a field left null in the VO is written as NULL, replacing
		// whatever the column held, so callers should start from a fully loaded VO.
		if (subjfreevalue.getPk_accsubj() == null) {

			stmt.setNull(1, java.sql.Types.CHAR);

		} else {

			stmt.setString(1, subjfreevalue.getPk_accsubj());

		}

		if (subjfreevalue.getPk_corp() == null) {

			stmt.setNull(2, java.sql.Types.CHAR);

		} else {

			stmt.setString(2, subjfreevalue.getPk_corp());

		}

		if (subjfreevalue.getPk_detail() == null) {

			stmt.setNull(3, java.sql.Types.CHAR);

		} else {

			stmt.setString(3, subjfreevalue.getPk_detail());

		}

		if (subjfreevalue.getSubjfreevalue1() == null) {

			stmt.setNull(4, java.sql.Types.CHAR);

		} else {

			stmt.setString(4, subjfreevalue.getSubjfreevalue1());

		}

		if (subjfreevalue.getSubjfreevalue10() == null) {

			stmt.setNull(5, java.sql.Types.CHAR);

		} else {

			stmt.setString(5, subjfreevalue.getSubjfreevalue10());

		}

		if (subjfreevalue.getSubjfreevalue11() == null) {

			stmt.setNull(6, java.sql.Types.CHAR);

		} else {

			stmt.setString(6, subjfreevalue.getSubjfreevalue11());

		}

		if (subjfreevalue.getSubjfreevalue12() == null) {

			stmt.setNull(7, java.sql.Types.CHAR);

		} else {

			stmt.setString(7, subjfreevalue.getSubjfreevalue12());

		}

		if (subjfreevalue.getSubjfreevalue13() == null) {

			stmt.setNull(8, java.sql.Types.CHAR);

		} else {

			stmt.setString(8, subjfreevalue.getSubjfreevalue13());

		}

		if (subjfreevalue.getSubjfreevalue14() == null) {

			stmt.setNull(9, java.sql.Types.CHAR);

		} else {

			stmt.setString(9, subjfreevalue.getSubjfreevalue14());

		}

		if (subjfreevalue.getSubjfreevalue15() == null) {

			stmt.setNull(10, java.sql.Types.CHAR);

		} else {

			stmt.setString(10, subjfreevalue.getSubjfreevalue15());

		}

		if (subjfreevalue.getSubjfreevalue16() == null) {

			stmt.setNull(11, java.sql.Types.CHAR);

		} else {

			stmt.setString(11, subjfreevalue.getSubjfreevalue16());

		}

		if (subjfreevalue.getSubjfreevalue17() == null) {

			stmt.setNull(12, java.sql.Types.CHAR);

		} else {

			stmt.setString(12, subjfreevalue.getSubjfreevalue17());

		}

		if (subjfreevalue.getSubjfreevalue18() == null) {

			stmt.setNull(13, java.sql.Types.CHAR);

		} else {

			stmt.setString(13, subjfreevalue.getSubjfreevalue18());

		}

		if (subjfreevalue.getSubjfreevalue19() == null) {

			stmt.setNull(14, java.sql.Types.CHAR);

		} else {

			stmt.setString(14, subjfreevalue.getSubjfreevalue19());

		}

		if (subjfreevalue.getSubjfreevalue2() == null) {

			stmt.setNull(15, java.sql.Types.CHAR);

		} else {

			stmt.setString(15, subjfreevalue.getSubjfreevalue2());

		}

		if (subjfreevalue.getSubjfreevalue20() == null) {

			stmt.setNull(16, java.sql.Types.CHAR);

		} else {

			stmt.setString(16, subjfreevalue.getSubjfreevalue20());

		}

		if (subjfreevalue.getSubjfreevalue21() == null) {

			stmt.setNull(17, java.sql.Types.CHAR);

		} else {

			stmt.setString(17, subjfreevalue.getSubjfreevalue21());

		}

		if (subjfreevalue.getSubjfreevalue22() == null) {

			stmt.setNull(18, java.sql.Types.CHAR);

		} else {

			stmt.setString(18, subjfreevalue.getSubjfreevalue22());

		}

		if (subjfreevalue.getSubjfreevalue23() == null) {

			stmt.setNull(19, java.sql.Types.CHAR);

		} else {

			stmt.setString(19, subjfreevalue.getSubjfreevalue23());

		}

		if (subjfreevalue.getSubjfreevalue24() == null) {

			stmt.setNull(20, java.sql.Types.CHAR);

		} else {

			stmt.setString(20, subjfreevalue.getSubjfreevalue24());

		}

		if (subjfreevalue.getSubjfreevalue25() == null) {

			stmt.setNull(21, java.sql.Types.CHAR);

		} else {

			stmt.setString(21, subjfreevalue.getSubjfreevalue25());

		}

		if (subjfreevalue.getSubjfreevalue26() == null) {

			stmt.setNull(22, java.sql.Types.CHAR);

		} else {

			stmt.setString(22, subjfreevalue.getSubjfreevalue26());

		}

		if (subjfreevalue.getSubjfreevalue27() == null) {

			stmt.setNull(23, java.sql.Types.CHAR);

		} else {

			stmt.setString(23, subjfreevalue.getSubjfreevalue27());

		}

		if (subjfreevalue.getSubjfreevalue28() == null) {

			stmt.setNull(24, java.sql.Types.CHAR);

		} else {

			stmt.setString(24, subjfreevalue.getSubjfreevalue28());

		}

		if (subjfreevalue.getSubjfreevalue29() == null) {

			stmt.setNull(25, java.sql.Types.CHAR);

		} else {

			stmt.setString(25, subjfreevalue.getSubjfreevalue29());

		}

		if (subjfreevalue.getSubjfreevalue3() == null) {

			stmt.setNull(26, java.sql.Types.CHAR);

		} else {

			stmt.setString(26, subjfreevalue.getSubjfreevalue3());

		}

		if (subjfreevalue.getSubjfreevalue30() == null) {

			stmt.setNull(27, java.sql.Types.CHAR);

		} else {

			stmt.setString(27, subjfreevalue.getSubjfreevalue30());

		}

		if (subjfreevalue.getSubjfreevalue4() == null) {

			stmt.setNull(28, java.sql.Types.CHAR);

		} else {

			stmt.setString(28, subjfreevalue.getSubjfreevalue4());

		}

		if (subjfreevalue.getSubjfreevalue5() == null) {

			stmt.setNull(29, java.sql.Types.CHAR);

		} else {

			stmt.setString(29, subjfreevalue.getSubjfreevalue5());

		}

		if (subjfreevalue.getSubjfreevalue6() == null) {

			stmt.setNull(30, java.sql.Types.CHAR);

		} else {

			stmt.setString(30, subjfreevalue.getSubjfreevalue6());

		}

		if (subjfreevalue.getSubjfreevalue7() == null) {

			stmt.setNull(31, java.sql.Types.CHAR);

		} else {

			stmt.setString(31, subjfreevalue.getSubjfreevalue7());

		}

		if (subjfreevalue.getSubjfreevalue8() == null) {

			stmt.setNull(32, java.sql.Types.CHAR);

		} else {

			stmt.setString(32, subjfreevalue.getSubjfreevalue8());

		}

		if (subjfreevalue.getSubjfreevalue9() == null) {

			stmt.setNull(33, java.sql.Types.CHAR);

		} else {

			stmt.setString(33, subjfreevalue.getSubjfreevalue9());

		}

		if (subjfreevalue.getPk_glbook() == null) {

			stmt.setNull(34, java.sql.Types.CHAR);

		} else {

			stmt.setString(34, subjfreevalue.getPk_glbook());

		}
		if (subjfreevalue.getPk_glorg() == null) {

			stmt.setNull(35, java.sql.Types.CHAR);

		} else {

			stmt.setString(35, subjfreevalue.getPk_glorg());

		}
		if (subjfreevalue.getPk_glorgbook() == null) {

			stmt.setNull(36, java.sql.Types.CHAR);

		} else {

			stmt.setString(36, subjfreevalue.getPk_glorgbook());

		}
		// The primary key is bound with setString and has no null branch, unlike the other 36
		// values.
		stmt.setString(37, subjfreevalue.getPrimaryKey());

		// The affected-row count is ignored, so an update whose key matches no row completes
		// silently.
		stmt.executeUpdate();

	 

	} finally {

		try { if (stmt != null) stmt.close(); } catch (Exception e) {}

		try { if (conn != null) conn.close(); } catch (Exception e) {}
	}
	afterCallMethod("nc.bs.gl.voucher.SubjfreevalueDMO","update",new Object[]{subjfreevalue});
}
	/**
	 * 根据VO对象集合进行查询
	 */
	public SubjfreevalueVO[] queryByVO(SubjfreevalueVO condSubjfreevalueVO, Boolean isAnd) throws SQLException {
		// Builds a WHERE clause from every non-null field of the condition VO, joins the
		// conditions all with AND or all with OR depending on isAnd, and returns the matching
		// rows. Only the 36 non-key fields can act as conditions; the condition VO's own primary
		// key is never used.
		beforeCallMethod("nc.bs.gl.voucher.SubjfreevalueDMO","queryByVO",new Object[]{condSubjfreevalueVO,isAnd});
	
		String strSql = null;
		// Unlike findByPrimaryKey, this SELECT returns pk_subjfreevalue as column 1, so all later
		// indices are one higher: pk_accsubj is 2 and pk_glorgbook is 37.
		strSql = "select pk_subjfreevalue, pk_accsubj, pk_corp, pk_detail, subjfreevalue1, " + 
				"subjfreevalue10, subjfreevalue11, subjfreevalue12, subjfreevalue13, " + 
				"subjfreevalue14, subjfreevalue15, subjfreevalue16, subjfreevalue17, " + 
				"subjfreevalue18, subjfreevalue19, subjfreevalue2, subjfreevalue20, " + 
				"subjfreevalue21, subjfreevalue22, subjfreevalue23, subjfreevalue24, " + 
				"subjfreevalue25, subjfreevalue26, subjfreevalue27, subjfreevalue28, " + 
				"subjfreevalue29, subjfreevalue3, subjfreevalue30, subjfreevalue4, " + 
				"subjfreevalue5, subjfreevalue6, subjfreevalue7, subjfreevalue8, " + 
				"subjfreevalue9, pk_glbook, pk_glorg, pk_glorgbook from gl_subjfreevalue";
		//条件名称
		String strConditionNames = "";
		// Both connectors are exactly four characters long ("and " and "or  " with two spaces),
		// which lets the trimming step below strip the leading connector by position no matter
		// which one was used.
		String strAndOr = "and ";
		// isAnd is unboxed here, so passing a null Boolean throws NullPointerException before any
		// SQL is built.
		if (!isAnd) {
			strAndOr = "or  ";
		}
		//对不为空的条件进行拼装
		if(condSubjfreevalueVO.getPk_accsubj()!=null)
			strConditionNames = strConditionNames + strAndOr + "pk_accsubj=? ";
		// Conditions are appended in a fixed field order. A field holding an empty string is
		// non-null and so becomes a condition matching empty values; only null fields are left
		// out.
		if(condSubjfreevalueVO.getPk_corp()!=null)
			strConditionNames = strConditionNames + strAndOr + "pk_corp=? ";
		if(condSubjfreevalueVO.getPk_detail()!=null)
			strConditionNames = strConditionNames + strAndOr + "pk_detail=? ";
		if(condSubjfreevalueVO.getSubjfreevalue1()!=null)
			strConditionNames = strConditionNames + strAndOr + "subjfreevalue1=? ";
		if(condSubjfreevalueVO.getSubjfreevalue10()!=null)
			strConditionNames = strConditionNames + strAndOr + "subjfreevalue10=? ";
		if(condSubjfreevalueVO.getSubjfreevalue11()!=null)
			strConditionNames = strConditionNames + strAndOr + "subjfreevalue11=? ";
		if(condSubjfreevalueVO.getSubjfreevalue12()!=null)
			strConditionNames = strConditionNames + strAndOr + "subjfreevalue12=? ";
		if(condSubjfreevalueVO.getSubjfreevalue13()!=null)
			strConditionNames = strConditionNames + strAndOr + "subjfreevalue13=? ";
		if(condSubjfreevalueVO.getSubjfreevalue14()!=null)
			strConditionNames = strConditionNames + strAndOr + "subjfreevalue14=? ";
		if(condSubjfreevalueVO.getSubjfreevalue15()!=null)
			strConditionNames = strConditionNames + strAndOr + "subjfreevalue15=? ";
		if(condSubjfreevalueVO.getSubjfreevalue16()!=null)
			strConditionNames = strConditionNames + strAndOr + "subjfreevalue16=? ";
		if(condSubjfreevalueVO.getSubjfreevalue17()!=null)
			strConditionNames = strConditionNames + strAndOr + "subjfreevalue17=? ";
		if(condSubjfreevalueVO.getSubjfreevalue18()!=null)
			strConditionNames = strConditionNames + strAndOr + "subjfreevalue18=? ";
		if(condSubjfreevalueVO.getSubjfreevalue19()!=null)
			strConditionNames = strConditionNames + strAndOr + "subjfreevalue19=? ";
		if(condSubjfreevalueVO.getSubjfreevalue2()!=null)
			strConditionNames = strConditionNames + strAndOr + "subjfreevalue2=? ";
		if(condSubjfreevalueVO.getSubjfreevalue20()!=null)
			strConditionNames = strConditionNames + strAndOr + "subjfreevalue20=? ";
		if(condSubjfreevalueVO.getSubjfreevalue21()!=null)
			strConditionNames = strConditionNames + strAndOr + "subjfreevalue21=? ";
		if(condSubjfreevalueVO.getSubjfreevalue22()!=null)
			strConditionNames = strConditionNames + strAndOr + "subjfreevalue22=? ";
		if(condSubjfreevalueVO.getSubjfreevalue23()!=null)
			strConditionNames = strConditionNames + strAndOr + "subjfreevalue23=? ";
		if(condSubjfreevalueVO.getSubjfreevalue24()!=null)
			strConditionNames = strConditionNames + strAndOr + "subjfreevalue24=? ";
		if(condSubjfreevalueVO.getSubjfreevalue25()!=null)
			strConditionNames = strConditionNames + strAndOr + "subjfreevalue25=? ";
		if(condSubjfreevalueVO.getSubjfreevalue26()!=null)
			strConditionNames = strConditionNames + strAndOr + "subjfreevalue26=? ";
		if(condSubjfreevalueVO.getSubjfreevalue27()!=null)
			strConditionNames = strConditionNames + strAndOr + "subjfreevalue27=? ";
		if(condSubjfreevalueVO.getSubjfreevalue28()!=null)
			strConditionNames = strConditionNames + strAndOr + "subjfreevalue28=? ";
		if(condSubjfreevalueVO.getSubjfreevalue29()!=null)
			strConditionNames = strConditionNames + strAndOr + "subjfreevalue29=? ";
		if(condSubjfreevalueVO.getSubjfreevalue3()!=null)
			strConditionNames = strConditionNames + strAndOr + "subjfreevalue3=? ";
		if(condSubjfreevalueVO.getSubjfreevalue30()!=null)
			strConditionNames = strConditionNames + strAndOr + "subjfreevalue30=? ";
		if(condSubjfreevalueVO.getSubjfreevalue4()!=null)
			strConditionNames = strConditionNames + strAndOr + "subjfreevalue4=? ";
		if(condSubjfreevalueVO.getSubjfreevalue5()!=null)
			strConditionNames = strConditionNames + strAndOr + "subjfreevalue5=? ";
		if(condSubjfreevalueVO.getSubjfreevalue6()!=null)
			strConditionNames = strConditionNames + strAndOr + "subjfreevalue6=? ";
		if(condSubjfreevalueVO.getSubjfreevalue7()!=null)
			strConditionNames = strConditionNames + strAndOr + "subjfreevalue7=? ";
		if(condSubjfreevalueVO.getSubjfreevalue8()!=null)
			strConditionNames = strConditionNames + strAndOr + "subjfreevalue8=? ";
		if(condSubjfreevalueVO.getSubjfreevalue9()!=null)
			strConditionNames = strConditionNames + strAndOr + "subjfreevalue9=? ";
		if(condSubjfreevalueVO.getPk_glbook()!=null)
			strConditionNames = strConditionNames + strAndOr + "pk_glbook=? ";

		if(condSubjfreevalueVO.getPk_glorg()!=null)
			strConditionNames = strConditionNames + strAndOr + "pk_glorg=? ";
		if(condSubjfreevalueVO.getPk_glorgbook()!=null)
			strConditionNames = strConditionNames + strAndOr + "pk_glorgbook=? ";

		//由于findByAnd/Or多加了一个and/or，因此要去除
		int index = 0;
		if (strConditionNames.length()>0) {
			// For example, with pk_corp and pk_glbook set and isAnd true, the text "and pk_corp=?
			// and pk_glbook=? " becomes " pk_corp=? and pk_glbook=?" after dropping three leading
			// characters and the trailing space; with isAnd false the "or  " prefix yields the
			// same single leading space.
			strConditionNames = strConditionNames.substring(3, strConditionNames.length() -1);
			// The leading space left by the substring gives two spaces after "where", which SQL
			// accepts.
			strSql = strSql + " where " + strConditionNames;

	
			nc.vo.gl.voucher.SubjfreevalueVO[] arrayVO = null;
		    // Collects matched rows before they are copied into a typed array once the connection
		    // is closed.
		    Vector v = new Vector();

		    java.sql.Connection conn = null;
		    java.sql.PreparedStatement stmt = null;

			try {
				conn = getConnection();
					stmt = conn.prepareStatement(strSql);
					
					// The ++index bindings must test the fields in exactly the same order as the
					// condition text was built above; otherwise a value would land on the wrong
					// placeholder. index starts at 0, so the first bound value goes to placeholder
					// 1.
					if(condSubjfreevalueVO.getPk_accsubj()!=null) 
						stmt.setString(++index, condSubjfreevalueVO.getPk_accsubj());
					if(condSubjfreevalueVO.getPk_corp()!=null) 
						stmt.setString(++index, condSubjfreevalueVO.getPk_corp());
					if(condSubjfreevalueVO.getPk_detail()!=null) 
						stmt.setString(++index, condSubjfreevalueVO.getPk_detail());
					if(condSubjfreevalueVO.getSubjfreevalue1()!=null) 
						stmt.setString(++index, condSubjfreevalueVO.getSubjfreevalue1());
					if(condSubjfreevalueVO.getSubjfreevalue10()!=null) 
						stmt.setString(++index, condSubjfreevalueVO.getSubjfreevalue10());
					if(condSubjfreevalueVO.getSubjfreevalue11()!=null) 
						stmt.setString(++index, condSubjfreevalueVO.getSubjfreevalue11());
					if(condSubjfreevalueVO.getSubjfreevalue12()!=null) 
						stmt.setString(++index, condSubjfreevalueVO.getSubjfreevalue12());
					if(condSubjfreevalueVO.getSubjfreevalue13()!=null) 
						stmt.setString(++index, condSubjfreevalueVO.getSubjfreevalue13());
					if(condSubjfreevalueVO.getSubjfreevalue14()!=null) 
						stmt.setString(++index, condSubjfreevalueVO.getSubjfreevalue14());
					if(condSubjfreevalueVO.getSubjfreevalue15()!=null) 
						stmt.setString(++index, condSubjfreevalueVO.getSubjfreevalue15());
					if(condSubjfreevalueVO.getSubjfreevalue16()!=null) 
						stmt.setString(++index, condSubjfreevalueVO.getSubjfreevalue16());
					if(condSubjfreevalueVO.getSubjfreevalue17()!=null) 
						stmt.setString(++index, condSubjfreevalueVO.getSubjfreevalue17());
					if(condSubjfreevalueVO.getSubjfreevalue18()!=null) 
						stmt.setString(++index, condSubjfreevalueVO.getSubjfreevalue18());
					if(condSubjfreevalueVO.getSubjfreevalue19()!=null) 
						stmt.setString(++index, condSubjfreevalueVO.getSubjfreevalue19());
					if(condSubjfreevalueVO.getSubjfreevalue2()!=null) 
						stmt.setString(++index, condSubjfreevalueVO.getSubjfreevalue2());
					if(condSubjfreevalueVO.getSubjfreevalue20()!=null) 
						stmt.setString(++index, condSubjfreevalueVO.getSubjfreevalue20());
					if(condSubjfreevalueVO.getSubjfreevalue21()!=null) 
						stmt.setString(++index, condSubjfreevalueVO.getSubjfreevalue21());
					if(condSubjfreevalueVO.getSubjfreevalue22()!=null) 
						stmt.setString(++index, condSubjfreevalueVO.getSubjfreevalue22());
					if(condSubjfreevalueVO.getSubjfreevalue23()!=null) 
						stmt.setString(++index, condSubjfreevalueVO.getSubjfreevalue23());
					if(condSubjfreevalueVO.getSubjfreevalue24()!=null) 
						stmt.setString(++index, condSubjfreevalueVO.getSubjfreevalue24());
					if(condSubjfreevalueVO.getSubjfreevalue25()!=null) 
						stmt.setString(++index, condSubjfreevalueVO.getSubjfreevalue25());
					if(condSubjfreevalueVO.getSubjfreevalue26()!=null) 
						stmt.setString(++index, condSubjfreevalueVO.getSubjfreevalue26());
					if(condSubjfreevalueVO.getSubjfreevalue27()!=null) 
						stmt.setString(++index, condSubjfreevalueVO.getSubjfreevalue27());
					if(condSubjfreevalueVO.getSubjfreevalue28()!=null) 
						stmt.setString(++index, condSubjfreevalueVO.getSubjfreevalue28());
					if(condSubjfreevalueVO.getSubjfreevalue29()!=null) 
						stmt.setString(++index, condSubjfreevalueVO.getSubjfreevalue29());
					if(condSubjfreevalueVO.getSubjfreevalue3()!=null) 
						stmt.setString(++index, condSubjfreevalueVO.getSubjfreevalue3());
					if(condSubjfreevalueVO.getSubjfreevalue30()!=null) 
						stmt.setString(++index, condSubjfreevalueVO.getSubjfreevalue30());
					if(condSubjfreevalueVO.getSubjfreevalue4()!=null) 
						stmt.setString(++index, condSubjfreevalueVO.getSubjfreevalue4());
					if(condSubjfreevalueVO.getSubjfreevalue5()!=null) 
						stmt.setString(++index, condSubjfreevalueVO.getSubjfreevalue5());
					if(condSubjfreevalueVO.getSubjfreevalue6()!=null) 
						stmt.setString(++index, condSubjfreevalueVO.getSubjfreevalue6());
					if(condSubjfreevalueVO.getSubjfreevalue7()!=null) 
						stmt.setString(++index, condSubjfreevalueVO.getSubjfreevalue7());
					if(condSubjfreevalueVO.getSubjfreevalue8()!=null) 
						stmt.setString(++index, condSubjfreevalueVO.getSubjfreevalue8());
					if(condSubjfreevalueVO.getSubjfreevalue9()!=null) 
						stmt.setString(++index, condSubjfreevalueVO.getSubjfreevalue9());
					if(condSubjfreevalueVO.getPk_glbook()!=null)//pk_glbook
						stmt.setString(++index, condSubjfreevalueVO.getPk_glbook());
					if(condSubjfreevalueVO.getPk_glorg()!=null)//pk_glorg
						stmt.setString(++index, condSubjfreevalueVO.getPk_glorg());
					if(condSubjfreevalueVO.getPk_glorgbook()!=null)//pk_glorgbook
						stmt.setString(++index, condSubjfreevalueVO.getPk_glorgbook());
					
					
					java.sql.ResultSet rs = null;
					String strValue = null;
					rs = stmt.executeQuery();
					// Every returned row becomes a new VO, including its pk_subjfreevalue from
					// column 1, with the same trim and null rule as the other readers.
					while (rs.next()) {
						nc.vo.gl.voucher.SubjfreevalueVO vo = new nc.vo.gl.voucher.SubjfreevalueVO();
						strValue = rs.getString(1);
						vo.setPk_subjfreevalue(strValue==null?null:strValue.trim());
						strValue = rs.getString(2);
						vo.setPk_accsubj(strValue==null?null:strValue.trim());
						strValue = rs.getString(3);
						vo.setPk_corp(strValue==null?null:strValue.trim());
						strValue = rs.getString(4);
						vo.setPk_detail(strValue==null?null:strValue.trim());
						strValue = rs.getString(5);
						vo.setSubjfreevalue1(strValue==null?null:strValue.trim());
						strValue = rs.getString(6);
						vo.setSubjfreevalue10(strValue==null?null:strValue.trim());
						strValue = rs.getString(7);
						vo.setSubjfreevalue11(strValue==null?null:strValue.trim());
						strValue = rs.getString(8);
						vo.setSubjfreevalue12(strValue==null?null:strValue.trim());
						strValue = rs.getString(9);
						vo.setSubjfreevalue13(strValue==null?null:strValue.trim());
						strValue = rs.getString(10);
						vo.setSubjfreevalue14(strValue==null?null:strValue.trim());
						strValue = rs.getString(11);
						vo.setSubjfreevalue15(strValue==null?null:strValue.trim());
						strValue = rs.getString(12);
						vo.setSubjfreevalue16(strValue==null?null:strValue.trim());
						strValue = rs.getString(13);
						vo.setSubjfreevalue17(strValue==null?null:strValue.trim());
						strValue = rs.getString(14);
						vo.setSubjfreevalue18(strValue==null?null:strValue.trim());
						strValue = rs.getString(15);
						vo.setSubjfreevalue19(strValue==null?null:strValue.trim());
						strValue = rs.getString(16);
						vo.setSubjfreevalue2(strValue==null?null:strValue.trim());
						strValue = rs.getString(17);
						vo.setSubjfreevalue20(strValue==null?null:strValue.trim());
						strValue = rs.getString(18);
						vo.setSubjfreevalue21(strValue==null?null:strValue.trim());
						strValue = rs.getString(19);
						vo.setSubjfreevalue22(strValue==null?null:strValue.trim());
						strValue = rs.getString(20);
						vo.setSubjfreevalue23(strValue==null?null:strValue.trim());
						strValue = rs.getString(21);
						vo.setSubjfreevalue24(strValue==null?null:strValue.trim());
						strValue = rs.getString(22);
						vo.setSubjfreevalue25(strValue==null?null:strValue.trim());
						strValue = rs.getString(23);
						vo.setSubjfreevalue26(strValue==null?null:strValue.trim());
						strValue = rs.getString(24);
						vo.setSubjfreevalue27(strValue==null?null:strValue.trim());
						strValue = rs.getString(25);
						vo.setSubjfreevalue28(strValue==null?null:strValue.trim());
						strValue = rs.getString(26);
						vo.setSubjfreevalue29(strValue==null?null:strValue.trim());
						strValue = rs.getString(27);
						vo.setSubjfreevalue3(strValue==null?null:strValue.trim());
						strValue = rs.getString(28);
						vo.setSubjfreevalue30(strValue==null?null:strValue.trim());
						strValue = rs.getString(29);
						vo.setSubjfreevalue4(strValue==null?null:strValue.trim());
						strValue = rs.getString(30);
						vo.setSubjfreevalue5(strValue==null?null:strValue.trim());
						strValue = rs.getString(31);
						vo.setSubjfreevalue6(strValue==null?null:strValue.trim());
						strValue = rs.getString(32);
						vo.setSubjfreevalue7(strValue==null?null:strValue.trim());
						strValue = rs.getString(33);
						vo.setSubjfreevalue8(strValue==null?null:strValue.trim());
						strValue = rs.getString(34);
						vo.setSubjfreevalue9(strValue==null?null:strValue.trim());
						strValue = rs.getString(35);
						vo.setPk_glbook(strValue==null?null:strValue.trim());
						strValue = rs.getString(36);
						vo.setPk_glorg(strValue==null?null:strValue.trim());
						strValue = rs.getString(37);
						vo.setPk_glorgbook(strValue==null?null:strValue.trim());
						

	
						v.addElement(vo);
	
					}
				}
	
			finally {
				try { if (stmt != null) stmt.close(); } catch (Exception e) {}
					try { if (conn != null) conn.close(); } catch (Exception e) {}
				}
	
	
			// With no matching rows the result is an empty array, not null; copyInto is skipped
			// only because there is nothing to copy.
			arrayVO = new nc.vo.gl.voucher.SubjfreevalueVO[v.size()];
			if (v.size()>0) 
				v.copyInto(arrayVO);
			afterCallMethod("nc.bs.gl.voucher.SubjfreevalueDMO","queryByVO",new Object[]{condSubjfreevalueVO,isAnd});
			return arrayVO;

		}
		// Reached only when every condition field is null. No query runs and afterCallMethod is
		// not called, so callers must handle null separately from the empty-array "no match" case.
		return null;
	}
	
	
	/**
	 * Removes every gl_subjfreevalue row whose pk_detail belongs to a gl_detail row of the given
	 * voucher, as one DELETE statement.
	 */
	public void deleteByVoucherPK(String pk_voucher) throws SQLException,
			SystemException {
		beforeCallMethod("nc.bs.gl.voucher.SubjfreevalueDMO", "deleteByVoucherPK", new Object[]{pk_voucher});
		String strSql = "";

		// The subquery selects detail keys by pk_voucher, so rows are matched through gl_detail
		// and not by any voucher column in gl_subjfreevalue.
		strSql = strSql
				+ " delete from gl_subjfreevalue where pk_detail in (select pk_detail from gl_detail where pk_voucher= ?"
				+ " )";
		java.sql.Connection conn = null;
		java.sql.PreparedStatement stmt = null;

		try {
			conn = getConnection();
			stmt = conn.prepareStatement(strSql);
			// A null voucher key leaves without deleting; the connection and statement opened
			// above are still closed by the finally block, but because the return happens inside
			// the try, afterCallMethod is skipped.
			if (pk_voucher == null) {
				return;
			} else {
				stmt.setString(1, pk_voucher);
			}

			// A voucher with no details, or details with no free-value rows, deletes zero rows
			// without error.
			stmt.executeUpdate();
		} finally {

			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
			}

			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {
			}
		}
		afterCallMethod("nc.bs.gl.voucher.SubjfreevalueDMO", "deleteByVoucherPK", new Object[]{pk_voucher});
	}


	  /**
	   * Returns rows whose dr is 0 and whose pk_detail is one of the given detail keys, choosing
	   * among an IN list, a temporary-table join, or a full read filtered in memory according to
	   * the key count and the table size. strPk_details must not be null, since its length is read
	   * first.
	   */
	  public SubjfreevalueVO[] queryByDetailPKs(String[] strPk_details ) throws Exception{
		  beforeCallMethod("nc.bs.gl.voucher.DtlfreevalueDMO","queryByDetailPKs",new Object[]{strPk_details});
		    Vector v = new Vector();
		    SubjfreevalueVO[] dtlfreevalues = null;
		    java.sql.Connection conn = null;
		    java.sql.PreparedStatement stmt = null;
		    // pkset and isAll are used only by the full-read path: isAll switches the row loop
		    // into in-memory filtering against the trimmed keys held in pkset.
		    HashSet<String> pkset=new HashSet<String>();
			 boolean isAll=false;
		    try{
		      conn=getConnection();
			  // The helper object supplies the row-count query and the temporary-table creation
			  // used only when more than 200 keys are passed.
			  DtlfreevalueDMO dmo=new DtlfreevalueDMO();
		      StringBuffer content=new StringBuffer();

		      // Up to 200 keys go into a single IN list; more than 200 take one of the paths that
		      // depend on the number of rows in the table.
		      if(strPk_details.length>200){

				  // When the count reported for gl_subjfreevalue is 0 the method returns null
				  // rather than an empty array; the finally block still closes the connection, but
				  // afterCallMethod is skipped.
				  int rowNum=dmo.queryRownum("gl_subjfreevalue");
				  if(rowNum==0){
					  return null;
				  }

				  // With more than 200 keys and more than 200 table rows, the keys are loaded into
				  // a temporary table whose name is returned, and the query joins on pk_detail
				  // instead of listing the keys in the SQL.
				  if(rowNum>200){
					String tabName=dmo.createPKTmpTable(strPk_details,"GLTMP_subjfreevaluepk","pk_detail");

					  // database type 1 gets a random hint in the select
					  if((((CrossDBConnection)conn).getDatabaseType())!=1){

						  // pk_detail is qualified and aliased because the temporary table also
						  // has a pk_detail column; the alias keeps the fourth result column named
						  // pk_detail.
						  content.append("SELECT pk_subjfreevalue, pk_accsubj, pk_corp, gl_subjfreevalue.pk_detail pk_detail, subjfreevalue1, ");
						  content.append("       subjfreevalue10, subjfreevalue11, subjfreevalue12, subjfreevalue13, ");
						  content.append("       subjfreevalue14, subjfreevalue15, subjfreevalue16, subjfreevalue17, ");
						  content.append("       subjfreevalue18, subjfreevalue19, subjfreevalue2, subjfreevalue20, ");
						  content.append("       subjfreevalue21, subjfreevalue22, subjfreevalue23, subjfreevalue24, ");
						  content.append("       subjfreevalue25, subjfreevalue26, subjfreevalue27, subjfreevalue28, ");
						  content.append("       subjfreevalue29, subjfreevalue3, subjfreevalue30, subjfreevalue4, ");
						  content.append("       subjfreevalue5, subjfreevalue6, subjfreevalue7, subjfreevalue8, ");
						  content.append("       subjfreevalue9, pk_glbook, pk_glorg, pk_glorgbook ");
						  content.append("  FROM gl_subjfreevalue inner join "+tabName+" on gl_subjfreevalue.pk_detail="+tabName+".pk_detail where dr=0");          
					  }else{
						 // The random double is written into a comment-style hint, so the SQL text
						 // differs on every call for this database type while the selected columns
						 // and join stay identical to the other branch.
						 Random rad=new Random();
						  content.append("SELECT   /*+"+rad.nextDouble()+"*/ pk_subjfreevalue, pk_accsubj, pk_corp, gl_subjfreevalue.pk_detail pk_detail, subjfreevalue1, ");
						  content.append("       subjfreevalue10, subjfreevalue11, subjfreevalue12, subjfreevalue13, ");
						  content.append("       subjfreevalue14, subjfreevalue15, subjfreevalue16, subjfreevalue17, ");
						  content.append("       subjfreevalue18, subjfreevalue19, subjfreevalue2, subjfreevalue20, ");
						  content.append("       subjfreevalue21, subjfreevalue22, subjfreevalue23, subjfreevalue24, ");
						  content.append("       subjfreevalue25, subjfreevalue26, subjfreevalue27, subjfreevalue28, ");
						  content.append("       subjfreevalue29, subjfreevalue3, subjfreevalue30, subjfreevalue4, ");
						  content.append("       subjfreevalue5, subjfreevalue6, subjfreevalue7, subjfreevalue8, ");
						  content.append("       subjfreevalue9, pk_glbook, pk_glorg, pk_glorgbook ");
						  content.append("  FROM gl_subjfreevalue inner join "+tabName+" on gl_subjfreevalue.pk_detail="+tabName+".pk_detail where dr=0");
					  }

				  }else{
					   // Reached with more than 200 keys but at most 200 table rows: all dr=0 rows
					   // are read and filtered in Java. For example, 250 keys against a 150-row
					   // table reads those 150 rows and keeps the ones whose pk_detail is in
					   // pkset.
					   isAll=true;
					for(int k=0;k<strPk_details.length;k++){
						 // Null and blank keys are skipped and the rest are trimmed, so the
						 // in-memory filter never matches on an empty key; duplicate keys collapse
						 // in the set.
						 if(null !=strPk_details[k] && strPk_details[k].trim().length()>0)
						 pkset.add(strPk_details[k].trim());
					}
					  content.append("SELECT pk_subjfreevalue, pk_accsubj, pk_corp, pk_detail, subjfreevalue1, ");
					  content.append("       subjfreevalue10, subjfreevalue11, subjfreevalue12, subjfreevalue13, ");
					  content.append("       subjfreevalue14, subjfreevalue15, subjfreevalue16, subjfreevalue17, ");
					  content.append("       subjfreevalue18, subjfreevalue19, subjfreevalue2, subjfreevalue20, ");
					  content.append("       subjfreevalue21, subjfreevalue22, subjfreevalue23, subjfreevalue24, ");
					  content.append("       subjfreevalue25, subjfreevalue26, subjfreevalue27, subjfreevalue28, ");
					  content.append("       subjfreevalue29, subjfreevalue3, subjfreevalue30, subjfreevalue4, ");
					  content.append("       subjfreevalue5, subjfreevalue6, subjfreevalue7, subjfreevalue8, ");
					  content.append("       subjfreevalue9, pk_glbook, pk_glorg, pk_glorgbook ");
					  content.append("  FROM gl_subjfreevalue  where dr=0");
				  }

		      }else{
		    	  // Fewer keys take the direct path: the same 37 columns, filtered by dr=0 and the
		    	  // key list.
		    	  content.append("SELECT pk_subjfreevalue, pk_accsubj, pk_corp, pk_detail, subjfreevalue1, ");
				  content.append("       subjfreevalue10, subjfreevalue11, subjfreevalue12, subjfreevalue13, ");
				  content.append("       subjfreevalue14, subjfreevalue15, subjfreevalue16, subjfreevalue17, ");
				  content.append("       subjfreevalue18, subjfreevalue19, subjfreevalue2, subjfreevalue20, ");
				  content.append("       subjfreevalue21, subjfreevalue22, subjfreevalue23, subjfreevalue24, ");
				  content.append("       subjfreevalue25, subjfreevalue26, subjfreevalue27, subjfreevalue28, ");
				  content.append("       subjfreevalue29, subjfreevalue3, subjfreevalue30, subjfreevalue4, ");
				  content.append("       subjfreevalue5, subjfreevalue6, subjfreevalue7, subjfreevalue8, ");
				  content.append("       subjfreevalue9, pk_glbook, pk_glorg, pk_glorgbook ");
				  content.append("  FROM gl_subjfreevalue ");
		        // The key values are placed into the SQL text itself by GlTools rather than bound
		        // as parameters, so this statement has no placeholders to set.
		        content.append(" WHERE  dr=0 and pk_detail IN ("+GlTools.getValuesFromStrArrayForSql(strPk_details)+") ");
		      }

		      // All three SQL shapes return the same 37 columns in the same order, which lets one
		      // mapping loop serve every path.
		      stmt = conn.prepareStatement(content.toString());

		      java.sql.ResultSet rs=null;
		      String strValue=null;
		      rs=stmt.executeQuery();

		      // Columns map to setters exactly as in queryByVO, from pk_subjfreevalue at 1 to
		      // pk_glorgbook at 37.
		      while(rs.next()){
		        SubjfreevalueVO vo=new SubjfreevalueVO();
		        strValue=rs.getString(1);
		        vo.setPk_subjfreevalue(strValue==null?null:strValue.trim());
		        strValue=rs.getString(2);
		        vo.setPk_accsubj(strValue==null?null:strValue.trim());
		        strValue=rs.getString(3);
		        vo.setPk_corp(strValue==null?null:strValue.trim());
		        strValue=rs.getString(4);
		        vo.setPk_detail(strValue==null?null:strValue.trim());
		        strValue=rs.getString(5);
		        vo.setSubjfreevalue1(strValue==null?null:strValue.trim());
		        strValue=rs.getString(6);
		        vo.setSubjfreevalue10(strValue==null?null:strValue.trim());
		        strValue=rs.getString(7);
		        vo.setSubjfreevalue11(strValue==null?null:strValue.trim());
		        strValue=rs.getString(8);
		        vo.setSubjfreevalue12(strValue==null?null:strValue.trim());
		        strValue=rs.getString(9);
		        vo.setSubjfreevalue13(strValue==null?null:strValue.trim());
		        strValue=rs.getString(10);
		        vo.setSubjfreevalue14(strValue==null?null:strValue.trim());
		        strValue=rs.getString(11);
		        vo.setSubjfreevalue15(strValue==null?null:strValue.trim());
		        strValue=rs.getString(12);
		        vo.setSubjfreevalue16(strValue==null?null:strValue.trim());
		        strValue=rs.getString(13);
		        vo.setSubjfreevalue17(strValue==null?null:strValue.trim());
		        strValue=rs.getString(14);
		        vo.setSubjfreevalue18(strValue==null?null:strValue.trim());
		        strValue=rs.getString(15);
		        vo.setSubjfreevalue19(strValue==null?null:strValue.trim());
		        strValue=rs.getString(16);
		        vo.setSubjfreevalue2(strValue==null?null:strValue.trim());
		        strValue=rs.getString(17);
		        vo.setSubjfreevalue20(strValue==null?null:strValue.trim());
		        strValue=rs.getString(18);
		        vo.setSubjfreevalue21(strValue==null?null:strValue.trim());
		        strValue=rs.getString(19);
		        vo.setSubjfreevalue22(strValue==null?null:strValue.trim());
		        strValue=rs.getString(20);
		        vo.setSubjfreevalue23(strValue==null?null:strValue.trim());
		        strValue=rs.getString(21);
		        vo.setSubjfreevalue24(strValue==null?null:strValue.trim());
		        strValue=rs.getString(22);
		        vo.setSubjfreevalue25(strValue==null?null:strValue.trim());
		        strValue=rs.getString(23);
		        vo.setSubjfreevalue26(strValue==null?null:strValue.trim());
		        strValue=rs.getString(24);
		        vo.setSubjfreevalue27(strValue==null?null:strValue.trim());
		        strValue=rs.getString(25);
		        vo.setSubjfreevalue28(strValue==null?null:strValue.trim());
		        strValue=rs.getString(26);
		        vo.setSubjfreevalue29(strValue==null?null:strValue.trim());
		        strValue=rs.getString(27);
		        vo.setSubjfreevalue3(strValue==null?null:strValue.trim());
		        strValue=rs.getString(28);
		        vo.setSubjfreevalue30(strValue==null?null:strValue.trim());
		        strValue=rs.getString(29);
		        vo.setSubjfreevalue4(strValue==null?null:strValue.trim());
		        strValue=rs.getString(30);
		        vo.setSubjfreevalue5(strValue==null?null:strValue.trim());
		        strValue=rs.getString(31);
		        vo.setSubjfreevalue6(strValue==null?null:strValue.trim());
		        strValue=rs.getString(32);
		        vo.setSubjfreevalue7(strValue==null?null:strValue.trim());
		        strValue=rs.getString(33);
		        vo.setSubjfreevalue8(strValue==null?null:strValue.trim());
		        strValue=rs.getString(34);
		        vo.setSubjfreevalue9(strValue==null?null:strValue.trim());
		        strValue=rs.getString(35);
		        vo.setPk_glbook(strValue==null?null:strValue.trim());
		        strValue=rs.getString(36);
		        vo.setPk_glorg(strValue==null?null:strValue.trim());
		        strValue=rs.getString(37);
		        vo.setPk_glorgbook(strValue==null?null:strValue.trim());

				// Only the full-read path filters here: a row is kept when its trimmed pk_detail
				// is non-blank and present in pkset; the other paths already restricted rows in
				// SQL and keep each returned row.
				if(isAll){
					if(null !=vo.getPk_detail() && vo.getPk_detail().trim().length()>0 && pkset.contains(vo.getPk_detail().trim()))
						v.addElement(vo);

				}else{
					v.addElement(vo);
				}
		      }
		    }
		    finally{
		      try{ if (stmt != null) stmt.close();}catch(Exception ex){}
		      try{ if (conn != null) conn.close();}catch(Exception ex){}
		    }

		    // Every path that reaches this point returns an array, empty when nothing matched;
		    // only the zero-row-count early return yields null.
		    dtlfreevalues = new SubjfreevalueVO[v.size()];
		    if (v.size()>0) v.copyInto(dtlfreevalues);
			  afterCallMethod("nc.bs.gl.voucher.DtlfreevalueDMO","queryByDetailPKs",new Object[]{strPk_details});
		    return dtlfreevalues;
		}

}
