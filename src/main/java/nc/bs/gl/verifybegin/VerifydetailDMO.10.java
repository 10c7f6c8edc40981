package nc.bs.gl.verifybegin;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;
import nc.bs.pub.DataManageObject;
import nc.vo.gl.verifybegin.VerifydetailVO;
import nc.vo.pub.lang.UFDouble;

/**
 * Query and update methods for verification detail records and their log primary keys.
 */
public class VerifydetailDMO extends DataManageObject {

/**
 * detailVOs must be non-null and non-empty, but rows are chosen by pk_glorgbook alone. With the
 * left outer join a detail with no log row still appears once, and one with several log rows whose
 * dr is 0 appears once per log row.
 */
public VerifydetailVO[] queryLogDetailVOs(VerifydetailVO[] detailVOs, String pk_glorgbook) throws java.sql.SQLException {
	if ((detailVOs==null) || (detailVOs.length == 0) || (pk_glorgbook==null)) return null;

	Vector vecSQLs = new Vector();
	String strPks = "";
	String sql = "";
	int i = 0;
	int count = 0;
	int iMax = 500;

	//SQL语句：GL_VERIFYDETAIL表
	sql = "select gl_verifydetail.pk_verifydetail, "
		+ "gl_verifydetail.pk_voucher, "
		+ "gl_verifydetail.pk_detail,"
		+ "gl_verifydetail.pk_accsubj, "
		+ "gl_verifydetail.orientation, "
		+ "gl_verifydetail.debitamount, "
		+ "gl_verifydetail.fracdebitamount, "
		+ "gl_verifydetail.localdebitamount, "
		+ "gl_verifydetail.creditamount, "
		+ "gl_verifydetail.fraccreditamount, "
		+ "gl_verifydetail.localcreditamount  "
		+ "from gl_verifydetail "
		+ "left outer join gl_verify_log "
		+ "on gl_verifydetail.pk_verifydetail=gl_verify_log.pk_verifydetail and gl_verify_log.dr=0 "
		+ " where gl_verifydetail.dr=0 and gl_verifydetail.pk_glorgbook=? ";
	vecSQLs.addElement(sql);

	if (vecSQLs.size() <= 0) 
		return null;

	VerifydetailVO[] verifydetails = null;
	Vector v = new Vector();

	Connection con = null;
	PreparedStatement stmt = null;

	try {
		con = getConnection();

		for (i=0;i<vecSQLs.size();i++) {
			stmt = con.prepareStatement((String)vecSQLs.elementAt(i));
			stmt.setString(1,pk_glorgbook);

			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				VerifydetailVO verifydetail = new VerifydetailVO();

				//PK_VERIFYDETAIL
				String pk_verifydetail = rs.getString(1);
				// Key values are trimmed of surrounding blanks, and a null column stays null.
				verifydetail.setPk_verifydetail((pk_verifydetail==null) ? null : pk_verifydetail.trim());

				//PK_VOUCHER
				String pk_voucher = rs.getString(2);
				verifydetail.setPk_voucher((pk_voucher==null) ? null : pk_voucher.trim());

				//PK_DETAIL
				String pk_detail = rs.getString(3);
				verifydetail.setPk_detail((pk_detail==null) ? null : pk_detail.trim());

				//PK_ACCSUBJ
				String pk_accsubj = rs.getString(4);
				verifydetail.setPk_accsubj((pk_accsubj==null) ? null : pk_accsubj.trim());

				//ORIENTATION
				Integer orientation = (Integer) rs.getObject(5);
				verifydetail.setOrientation((orientation==null) ? null : orientation);

				//DEBITAMOUNT
				BigDecimal debitamount = (BigDecimal) rs.getObject(6);
				// A null amount stays null in the VO rather than becoming zero.
				verifydetail.setDebitamount((debitamount==null) ? null : new UFDouble(debitamount));

				//FRACDEBITAMOUNT
				BigDecimal fracdebitamount = (BigDecimal) rs.getObject(7);
				verifydetail.setFracdebitamount((fracdebitamount==null) ? null : new UFDouble(fracdebitamount));

				//LOCALDEBITAMOUNT
				BigDecimal localdebitamount = (BigDecimal) rs.getObject(8);
				verifydetail.setLocaldebitamount((localdebitamount==null) ? null : new UFDouble(localdebitamount));

				//CREDITAMOUNT
				BigDecimal creditamount = (BigDecimal) rs.getObject(9);
				verifydetail.setCreditamount((creditamount==null) ? null : new UFDouble(creditamount));

				//FRACCREDITAMOUNT
				BigDecimal fraccreditamount = (BigDecimal) rs.getObject(10);
				verifydetail.setFraccreditamount((fraccreditamount==null) ? null : new UFDouble(fraccreditamount));

				//LOCALCREDITAMOUNT
				BigDecimal localcreditamount = (BigDecimal) rs.getObject(11);
				verifydetail.setLocalcreditamount((localcreditamount==null) ? null : new UFDouble(localcreditamount));

				v.addElement(verifydetail);
			}

		}

	} finally {

		// Close failures are swallowed so they cannot hide an exception from the query. The
		// statement is closed before its connection.
		try { if (stmt!=null) stmt.close(); } catch (Exception ee) {}
		try { if (con!=null) con.close(); } catch (Exception e) {}

	}

	// An empty result gives null, not an empty array.
	if (v.size()>0) {
		verifydetails = new VerifydetailVO[v.size()];
		v.copyInto(verifydetails);
	}

	return verifydetails;
}


/**
 * 根据凭证主键，返回相应的核销明细VO。
 * 注意：需要凭证中发生过核销与取消核销的事件。
 * @return nc.vo.gl.verifybegin.VerifydetailVO[]
 * @param pkVoucher java.lang.String
 */
public VerifydetailVO[] queryLogDetailVOs(String pkVoucher, String pk_glorgbook)
	throws java.sql.SQLException
{

	// Only details with at least one log row whose dr is 0 are returned, once per such log row.
	if ((pkVoucher==null) || (pk_glorgbook==null)) return null;

	Vector vecSQLs = new Vector();
	String sql = "";

	//SQL语句：GL_VERIFYDETAIL表
	sql = "select gl_verifydetail.pk_verifydetail, "
		+ "gl_verifydetail.pk_voucher, "
		+ "gl_verifydetail.pk_detail,"
		+ "gl_verifydetail.pk_accsubj, "
		+ "gl_verifydetail.orientation, "
		+ "gl_verifydetail.debitamount, "
		+ "gl_verifydetail.fracdebitamount, "
		+ "gl_verifydetail.localdebitamount, "
		+ "gl_verifydetail.creditamount, "
		+ "gl_verifydetail.fraccreditamount, "
		+ "gl_verifydetail.localcreditamount  "
		+ "from gl_verifydetail "
		+ "inner join gl_verify_log "
		+ "on gl_verifydetail.pk_verifydetail=gl_verify_log.pk_verifydetail and gl_verify_log.dr=0 "
		+ "where gl_verifydetail.dr=0 and gl_verifydetail.pk_glorgbook=?  and gl_verifydetail.pk_voucher=?";

	vecSQLs.addElement(sql);

	if (vecSQLs.size()<=0) return null;

	VerifydetailVO[] verifydetails = null;
	Vector v = new Vector();

	Connection con = null;
	PreparedStatement stmt = null;

	try {
		con = getConnection();

		for (int i=0;i<vecSQLs.size();i++) {

			stmt = con.prepareStatement((String)vecSQLs.elementAt(i));
			stmt.setString(1,pk_glorgbook);
			// Parameter order follows the placeholders: book first, then voucher.
			stmt.setString(2,pkVoucher);

			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {

				VerifydetailVO verifydetail = new VerifydetailVO();

				//PK_VERIFYDETAIL
				String pk_verifydetail = rs.getString(1);
				verifydetail.setPk_verifydetail((pk_verifydetail==null) ? null : pk_verifydetail.trim());

				//PK_VOUCHER
				String pk_voucher = rs.getString(2);
				verifydetail.setPk_voucher((pk_voucher==null) ? null : pk_voucher.trim());

				//PK_DETAIL
				String pk_detail = rs.getString(3);
				verifydetail.setPk_detail((pk_detail==null) ? null : pk_detail.trim());

				//PK_ACCSUBJ
				String pk_accsubj = rs.getString(4);
				verifydetail.setPk_accsubj((pk_accsubj==null) ? null : pk_accsubj.trim());

				//ORIENTATION
				Integer orientation = (Integer) rs.getObject(5);
				verifydetail.setOrientation((orientation==null) ? null : orientation);

				//DEBITAMOUNT
				BigDecimal debitamount = (BigDecimal) rs.getObject(6);
				verifydetail.setDebitamount((debitamount==null) ? null : new UFDouble(debitamount));

				//FRACDEBITAMOUNT
				BigDecimal fracdebitamount = (BigDecimal) rs.getObject(7);
				verifydetail.setFracdebitamount((fracdebitamount==null) ? null : new UFDouble(fracdebitamount));

				//LOCALDEBITAMOUNT
				BigDecimal localdebitamount = (BigDecimal) rs.getObject(8);
				verifydetail.setLocaldebitamount((localdebitamount==null) ? null : new UFDouble(localdebitamount));

				//CREDITAMOUNT
				BigDecimal creditamount = (BigDecimal) rs.getObject(9);
				verifydetail.setCreditamount((creditamount==null) ? null : new UFDouble(creditamount));

				//FRACCREDITAMOUNT
				BigDecimal fraccreditamount = (BigDecimal) rs.getObject(10);
				verifydetail.setFraccreditamount((fraccreditamount==null) ? null : new UFDouble(fraccreditamount));

				//LOCALCREDITAMOUNT
				BigDecimal localcreditamount = (BigDecimal) rs.getObject(11);
				verifydetail.setLocalcreditamount((localcreditamount==null) ? null : new UFDouble(localcreditamount));

				v.addElement(verifydetail);

			}

		}

	} finally {

		try { if (stmt!=null) stmt.close(); } catch (Exception ee) {}
		try { if (con!=null) con.close(); } catch (Exception e) {}

	}

	if (v.size()>0) {

		verifydetails = new VerifydetailVO[v.size()];
		v.copyInto(verifydetails);

	}

	return verifydetails;

}


/**
 * @return java.lang.String[]
 * @param pk_details java.lang.String[]
 */
public String[] queryLogPks(String[] pk_details) throws java.sql.SQLException {

	if ((pk_details==null) || (pk_details.length==0)) return null;

	Vector vecSQLs = new Vector();
	String strPks = "";
	String sql = "";
	int i = 0;
	int count = 0;
	int iMax = 500;

	for (i=0;i<pk_details.length;i++) {

		if ((pk_details[i]==null) || (pk_details[i].trim().length()<=0)) continue;

		// A quote inside a key is doubled so the key stays one SQL string literal. The trailing
		// comma is cut off before the list is used.
		strPks = strPks + "'" + pk_details[i].trim().replace("'", "''") + "',";

		count++;

		// Each IN list holds at most iMax keys, so 1203 nonblank keys give three queries of 500,
		// 500 and 203. Null and blank keys are skipped and not counted.
		if (count>=iMax) {

			if (strPks.trim().length()<=1) {

				strPks = "";
				sql = "";
				count = 0;

			} else {

				strPks = strPks.substring(0, strPks.length()-1);
				sql = "select pk_detail from gl_verify_log where "
					+ "pk_detail in (" + strPks + ") and dr=0";

				vecSQLs.addElement(sql);

				strPks = "";
				sql = "";
				count = 0;

			}

		}

	}

	// Flushes the keys left after the last full batch of 500. An empty remainder adds no query.
	if (strPks.trim().length()>1) {

		strPks = strPks.substring(0, strPks.length()-1);
		sql = "select pk_detail from gl_verify_log where "
			+ "pk_detail in (" + strPks + ") and dr=0";

		vecSQLs.addElement(sql);

	}

	// If every key is null or blank, no query runs and null is returned.
	if (vecSQLs.size()<=0) return null;

	String[] logPks = null;
	Vector v = new Vector();

	Connection con = null;
	PreparedStatement stmt = null;

	try {
		con = getConnection();

		// Results from all batches go into one list in batch order. There is no DISTINCT, so a
		// pk_detail with several log rows appears several times.
		for (i=0;i<vecSQLs.size();i++) {

			stmt = con.prepareStatement((String) vecSQLs.elementAt(i));
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {

				//PK_DETAIL
				String pk_detail = rs.getString(1);

				v.addElement((pk_detail==null) ? null : pk_detail.trim());

			}

		}

	} finally {

		try { if (stmt!=null) stmt.close(); } catch (Exception ee) {}
		try { if (con!=null) con.close(); } catch (Exception e) {}

	}

	// No matching row gives null, not an empty array.
	if (v.size()>0) {

		logPks = new String[v.size()];
		v.copyInto(logPks);

	}

	return logPks;

}


/**
 * 根据凭证PK数组查询核销表中对应的记录pk_detail，如果有，表明已经参与核销。
 * @return java.lang.String[]
 * @param pk_Vouchers java.lang.String[]
 */
public String[] queryLogPksByVoucherPKs(String[] pk_Vouchers) throws java.sql.SQLException {

	// Same batching as queryLogPks, but log rows are matched by pk_voucher and their pk_detail is
	// returned. A voucher with several log rows yields several entries.
	if ((pk_Vouchers==null) || (pk_Vouchers.length==0)) return null;

	Vector vecSQLs = new Vector();
	String strPks = "";
	String sql = "";
	int i = 0;
	int count = 0;
	int iMax = 500;

	for (i=0;i<pk_Vouchers.length;i++) {

		if ((pk_Vouchers[i]==null) || (pk_Vouchers[i].trim().length()<=0)) continue;

		strPks = strPks + "'" + pk_Vouchers[i].trim().replace("'", "''") + "',";

		count++;

		if (count>=iMax) {

			if (strPks.trim().length()<=1) {

				strPks = "";
				sql = "";
				count = 0;

			} else {

				strPks = strPks.substring(0, strPks.length()-1);
				sql = "select pk_detail from gl_verify_log where "
					+ "pk_voucher in (" + strPks + ") and dr=0";

				vecSQLs.addElement(sql);

				strPks = "";
				sql = "";
				count = 0;

			}

		}

	}

	if (strPks.trim().length()>1) {

		strPks = strPks.substring(0, strPks.length()-1);
		sql = "select pk_detail from gl_verify_log where "
			+ "pk_voucher in (" + strPks + ") and dr=0";

		vecSQLs.addElement(sql);

	}

	if (vecSQLs.size()<=0) return null;

	String[] logPks = null;
	Vector v = new Vector();

	Connection con = null;
	PreparedStatement stmt = null;

	try {
		con = getConnection();

		for (i=0;i<vecSQLs.size();i++) {

			stmt = con.prepareStatement((String) vecSQLs.elementAt(i));
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {

				//PK_DETAIL
				String pk_detail = rs.getString(1);

				v.addElement((pk_detail==null) ? null : pk_detail.trim());

			}

		}

	} finally {

		try { if (stmt!=null) stmt.close(); } catch (Exception ee) {}
		try { if (con!=null) con.close(); } catch (Exception e) {}

	}

	if (v.size()>0) {

		logPks = new String[v.size()];
		v.copyInto(logPks);

	}

	return logPks;

}


/**
 * 根据凭证主键，返回相应的核销明细VO。
 * 注意：不要求发生过核销与取消核销的事件。
 * @return nc.vo.gl.verifybegin.VerifydetailVO[]
 * @param pkVoucher java.lang.String
 */
public VerifydetailVO[] queryVoucherDetailVOs(String pkVoucher, String pk_glorgbook)
	throws java.sql.SQLException
{

	// There is no log join here. Each detail of the voucher whose dr is 0 comes back once, whether
	// or not it has a log row.
	if ((pkVoucher==null) || (pk_glorgbook==null)) return null;

	Vector vecSQLs = new Vector();
	String sql = "";

	//SQL语句：GL_VERIFYDETAIL表
	sql = "select gl_verifydetail.pk_verifydetail, "
		+ "gl_verifydetail.pk_voucher, "
		+ "gl_verifydetail.pk_detail,"
		+ "gl_verifydetail.pk_accsubj, "
		+ "gl_verifydetail.orientation, "
		+ "gl_verifydetail.debitamount, "
		+ "gl_verifydetail.fracdebitamount, "
		+ "gl_verifydetail.localdebitamount, "
		+ "gl_verifydetail.creditamount, "
		+ "gl_verifydetail.fraccreditamount, "
		+ "gl_verifydetail.localcreditamount  "
		+ "from gl_verifydetail "
		+ "where gl_verifydetail.dr=0 and gl_verifydetail.pk_glorgbook=?  and gl_verifydetail.pk_voucher=?";

	vecSQLs.addElement(sql);

	if (vecSQLs.size()<=0) return null;

	VerifydetailVO[] verifydetails = null;
	Vector v = new Vector();

	Connection con = null;
	PreparedStatement stmt = null;

	try {
		con = getConnection();

		for (int i=0;i<vecSQLs.size();i++) {

			stmt = con.prepareStatement((String)vecSQLs.elementAt(i));
			stmt.setString(1,pk_glorgbook);
			stmt.setString(2,pkVoucher);

			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {

				VerifydetailVO verifydetail = new VerifydetailVO();

				//PK_VERIFYDETAIL
				String pk_verifydetail = rs.getString(1);
				verifydetail.setPk_verifydetail((pk_verifydetail==null) ? null : pk_verifydetail.trim());

				//PK_VOUCHER
				String pk_voucher = rs.getString(2);
				verifydetail.setPk_voucher((pk_voucher==null) ? null : pk_voucher.trim());

				//PK_DETAIL
				String pk_detail = rs.getString(3);
				verifydetail.setPk_detail((pk_detail==null) ? null : pk_detail.trim());

				//PK_ACCSUBJ
				String pk_accsubj = rs.getString(4);
				verifydetail.setPk_accsubj((pk_accsubj==null) ? null : pk_accsubj.trim());

				//ORIENTATION
				Integer orientation = (Integer) rs.getObject(5);
				verifydetail.setOrientation((orientation==null) ? null : orientation);

				//DEBITAMOUNT
				BigDecimal debitamount = (BigDecimal) rs.getObject(6);
				verifydetail.setDebitamount((debitamount==null) ? null : new UFDouble(debitamount));

				//FRACDEBITAMOUNT
				BigDecimal fracdebitamount = (BigDecimal) rs.getObject(7);
				verifydetail.setFracdebitamount((fracdebitamount==null) ? null : new UFDouble(fracdebitamount));

				//LOCALDEBITAMOUNT
				BigDecimal localdebitamount = (BigDecimal) rs.getObject(8);
				verifydetail.setLocaldebitamount((localdebitamount==null) ? null : new UFDouble(localdebitamount));

				//CREDITAMOUNT
				BigDecimal creditamount = (BigDecimal) rs.getObject(9);
				verifydetail.setCreditamount((creditamount==null) ? null : new UFDouble(creditamount));

				//FRACCREDITAMOUNT
				BigDecimal fraccreditamount = (BigDecimal) rs.getObject(10);
				verifydetail.setFraccreditamount((fraccreditamount==null) ? null : new UFDouble(fraccreditamount));

				//LOCALCREDITAMOUNT
				BigDecimal localcreditamount = (BigDecimal) rs.getObject(11);
				verifydetail.setLocalcreditamount((localcreditamount==null) ? null : new UFDouble(localcreditamount));

				v.addElement(verifydetail);

			}

		}

	} finally {

		try { if (stmt!=null) stmt.close(); } catch (Exception ee) {}
		try { if (con!=null) con.close(); } catch (Exception e) {}

	}

	if (v.size()>0) {

		verifydetails = new VerifydetailVO[v.size()];
		v.copyInto(verifydetails);

	}

	return verifydetails;

}


/**
 * @param pk_Vouchers java.lang.String[]
 */
public String[] queryVoucherPksByVoucherPKs(String[] pk_Vouchers) throws java.sql.SQLException, Exception {

	// Returns pk_voucher for each log row whose dr is 0 and whose voucher is in the array. There
	// is one entry per log row, so a voucher can repeat. A null or empty array gives null.
	if ((pk_Vouchers==null) || (pk_Vouchers.length==0)) return null;

	Vector vecSQLs = new Vector();
	String strPks = "";
	String sql = "";
	int i = 0;
	int count = 0;
	int iMax = 500;

	// Up to 500 keys go into one IN list. A longer array is written to a temporary table by
	// createVoucherPkTempTable and joined on pk_voucher instead, so only one query runs either
	// way.
	if (pk_Vouchers.length<=500) {

		for (i=0;i<pk_Vouchers.length;i++) {

			if ((pk_Vouchers[i]==null) || (pk_Vouchers[i].trim().length()<=0)) continue;

			strPks = strPks + "'" + pk_Vouchers[i].trim().replace("'", "''") + "',";

			count++;

			if (count>=iMax) {

				if (strPks.trim().length()<=1) {

					strPks = "";
					sql = "";
					count = 0;

				} else {

					strPks = strPks.substring(0, strPks.length()-1);
					sql = "select pk_voucher from gl_verify_log where "
								+ "pk_voucher in (" + strPks + ") and dr=0";

					vecSQLs.addElement(sql);

					strPks = "";
					sql = "";
					count = 0;

				}

			}

		}

		if (strPks.trim().length()>1) {

			strPks = strPks.substring(0, strPks.length()-1);
			sql = "select pk_voucher from gl_verify_log where "
				+ "pk_voucher in (" + strPks + ") and dr=0";

			vecSQLs.addElement(sql);

		}

		// If every key is null or blank, no query runs and null is returned.
		if (vecSQLs.size()<=0) return null;

	} else {

		//如果传过来的PK_VOUCHER数组个数大于500，则创建临时表，并将PK_VOUCHER数组插入到临时表；
		//用临时表与gl_verify_log表联查，查询所需要的gl_verify_log中的PK_VOUCHER。
		String tmpTable = createVoucherPkTempTable(pk_Vouchers);
			// The temporary table name is spliced into the SQL text, and rows are matched on
			// pk_voucher.
			sql = "select gl_verify_log.pk_voucher from gl_verify_log,"
			+ tmpTable + " where gl_verify_log.pk_voucher=" + tmpTable + ".pk_voucher and gl_verify_log.dr=0";

		vecSQLs.addElement(sql);

	}

	String[] logPks = null;
	Vector v = new Vector();

	Connection con = null;
	PreparedStatement stmt = null;

	try {
		con = getConnection();

		for (i=0;i<vecSQLs.size();i++) {

			stmt = con.prepareStatement((String) vecSQLs.elementAt(i));
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {

				String pk_voucher = rs.getString(1);

				v.addElement((pk_voucher==null) ? null : pk_voucher.trim());

			}

		}

	} finally {

		try { if (stmt!=null) stmt.close(); } catch (Exception ee) {}
		try { if (con!=null) con.close(); } catch (Exception e) {}

	}

	if (v.size()>0) {

		logPks = new String[v.size()];
		v.copyInto(logPks);

	}

	return logPks;

}


/**
 * 该方法对相应ID的票据进行整理。
 * @param sPk_voucher String
 * @param user String
 */
public Integer tallyBill(String sPk_voucher, String user) throws SQLException {
	int r = 0;

	String sSql = "";
	Connection con = null;
	PreparedStatement stmt = null;

	// A null or blank voucher key updates nothing and returns 0 without opening a connection.
	if (sPk_voucher == null || sPk_voucher.trim().length()<=0) {
		return new Integer(r);
	} else {

		// A null user writes the literal 'N/A'. An empty-string user is written as it is.
		if(user == null){

			sSql = " update gl_verifydetail set pk_manager = 'N/A' " +
				" where pk_voucher=? and dr=0 ";

		} else {

			sSql = " update gl_verifydetail set pk_manager=? " +
				" where pk_voucher=? and dr=0 ";

		}

		try {

			con = getConnection();
			stmt = con.prepareStatement(sSql.toString());
			// The voucher key is parameter 2 when a user is bound and parameter 1 otherwise.
			int param = 1;
			if (user != null) {
				stmt.setString(param++, user);
			}
			// The key is trimmed before binding, so surrounding blanks in the argument do not stop
			// the match.
			stmt.setString(param, sPk_voucher.trim());
			// Returns the number of rows updated. This can be more than one, since every detail of
			// the voucher whose dr is 0 matches.
			r = stmt.executeUpdate();
			stmt.close();
			con.close();

			return new Integer(r);

		} catch (SQLException sqle) {

			// On failure both resources are closed quietly and the original SQLException is
			// rethrown.
			if (stmt != null) try {stmt.close();} catch (SQLException e) {};
			if (con !=null) try {con.close();} catch (SQLException e) {};

			throw sqle;

		}

	}

}


/**
 * 该方法对相应ID的票据进行整理。
 * @param sPk_voucher String[]
 * @param user String
 */
public Integer tallyBills(String[] sPk_voucher, String user) throws SQLException {

	int r = 0;
	String sSql = "";
	Connection con = null;
	PreparedStatement stmt = null;

   // sPk_voucher must not be null. One statement is reused for every voucher, with both parameters
   // rebound on each pass.
   sSql = " update gl_verifydetail set pk_manager =? " +
		    " where pk_voucher= ? and dr=0 ";

	try {

		con = getConnection();
		stmt = prepareStatement(con, sSql);

		for(int k = 0; k < sPk_voucher.length; k++) {

			// A null or empty user is written as 'N/A' for every voucher, unlike tallyBill, which
			// writes an empty user as it is.
			if (user != null && user.length() >= 1) {

				stmt.setString(1,user);

			} else {

				stmt.setString(1,"N/A");

			}

			// A null or empty key is bound as SQL NULL. Since pk_voucher = NULL is never true,
			// that entry updates no row. Keys are not trimmed here, unlike in tallyBill.
			if (sPk_voucher[k] != null && sPk_voucher[k].length() >= 1) {

				stmt.setString(2,sPk_voucher[k]);

			} else {

				stmt.setNull(2,Types.CHAR);

			}

			executeUpdate(stmt);

		}

		executeBatch(stmt);
		stmt.close();
		con.close();

		return new Integer(r);

	} catch (SQLException sqle) {

		if (stmt != null) try {stmt.close();} catch (SQLException e) {};
		if (con !=null) try {con.close();} catch (SQLException e) {};

		throw sqle;

	}

}
}
