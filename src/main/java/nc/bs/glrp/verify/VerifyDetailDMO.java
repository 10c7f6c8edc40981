/*
 * Reads and maintains rows of the gl_VerifyDetail table by building SQL text and running it on
 * connections from DataManageObject. queryDetailData turns a FilterCondVO into a where clause,
 * with help from getConditions, getMnyField and an optional temp-table join, and passes that
 * clause to querybyConds, which maps each row into a VerifyDetailVO. updateDetail moves one row's
 * balance columns by the amounts in a VerifyLogVO. For imports, createPKsTempTable returns a temp
 * table name that createVerifyDetailBalanceTempTable reads. The balance table it returns is then
 * read by deleteDetailVOs and updateBatch. dropTempTable removes a temp table by name.
 */
package nc.bs.glrp.verify;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.naming.NamingException;

import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.glcom.ass.FreevalueDMO;
import nc.bs.glverifycom.GlVerifyDetailDMO;
import nc.bs.ml.NCLangResOnserver;
import nc.bs.mw.sqltrans.TempTable;
import nc.bs.pub.DataManageObject;
import nc.jdbc.framework.JdbcSession;
import nc.jdbc.framework.PersistenceManager;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.vo.glrp.pub.VerifyMsg;
import nc.vo.glrp.verify.FilterCondVO;
import nc.vo.glrp.verify.GlVerifyDisplogVO;
import nc.vo.glrp.verify.VerifyDetailVO;
import nc.vo.glrp.verify.VerifyLogVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDateTime;
import nc.vo.pub.lang.UFDouble;
import nc.vo.pub.util.StringUtil;

public class VerifyDetailDMO extends DataManageObject {

	public VerifyDetailDMO() throws NamingException, nc.bs.pub.SystemException {
	}

	public VerifyDetailDMO(String dbName) throws NamingException, nc.bs.pub.SystemException {
		super(dbName);
	}

	/**
	 * Maps user wildcards to SQL LIKE wildcards, so "AB*?" becomes "AB%_"; callers still append
	 * their own trailing % for prefix matching.
	 */
	protected String dealWildCard(String strValue) {
		String sResult = StringUtil.replaceAllString(strValue, "?", "_");
		sResult = StringUtil.replaceAllString(sResult, "*", "%");
		return sResult;
	}

	/**
	 * Doubles each single quote so a value can sit inside a quoted SQL literal, e.g. it's becomes
	 * it''s; String.valueOf turns a null value into the text null rather than failing.
	 */
	private String quoteValue(Object value) {
		return StringUtil.replaceAllString(String.valueOf(value), "'", "''");
	}

	/**
	 * Expects the index to have been created as i_ plus the table name. The index is dropped
	 * before the table, and both statements share one try block, so if dropping the index throws,
	 * the table drop is not reached and the error is only logged at debug level.
	 */
	public void dropTempTable(String tableName) throws java.lang.Exception {
		String dropIndexSql = "drop index i_" + (tableName);
		String dropTableSql = "drop table " + tableName;

		java.sql.Connection con = null;
		java.sql.Statement stmt = null;
		try {
			con = this.getConnection();
			// The cast assumes the pooled connection is a CrossDBConnection. For database type 2
			// the index name has to be qualified by its table; every other type uses the bare
			// index name.
			int databaseType = ((CrossDBConnection) con).getDatabaseType();
			if (databaseType == 2) {
				dropIndexSql = "drop index " + tableName + ".i_" + tableName;
			} else {
				dropIndexSql = "drop index i_" + tableName;
			}
			stmt = con.createStatement();
			stmt.execute(dropIndexSql);
			stmt.execute(dropTableSql);
		} catch (Exception e) {
			nc.bs.logging.Logger.debug("删除临时表出现错误：" + e.getMessage());
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	  }

	/**
	 * Returns the table name unchanged, so every column prefix is the table name itself and
	 * querybyConds reads from "gl_VerifyDetail gl_VerifyDetail".
	 */
	protected String getAlias(String strTabName) {
		return strTabName;
	}

	/**
	 * Appends one " and ..." term for each filter field that is set, on top of the clause passed
	 * in, which must already start with a where. String values go through quoteValue, but the
	 * date-type column name and the money bounds are inserted as given. The orientation term is
	 * always appended, so the result never mixes debit and credit rows.
	 */
	private String getConditions(FilterCondVO voCond, String strCond) {
		if (voCond.getSubjCode() != null) {
			// The subject-code term is appended first, and then the join is put in front of the
			// whole clause. This keeps the inner join ahead of the where keyword that the caller
			// placed at the start of strCond.
			strCond = strCond + " and " + getAlias("bd_accsubj") + ".subjcode like '" + quoteValue(voCond.getSubjCode()) + "%'";
			strCond = " inner join bd_accsubj " + getAlias("bd_accsubj") + " on " + getAlias("bd_accsubj") + ".pk_accsubj=" + getAlias("gl_VerifyDetail") + ".pk_accsubj " + strCond;
		}
		if (voCond.getSubjPk() != null) {
			strCond = strCond + " and " + getAlias("gl_VerifyDetail") + ".pk_accsubj='" + quoteValue(voCond.getSubjPk()) + "'";
		}
		if (voCond.getAssId() != null)
		{
			strCond = strCond + " and " + getAlias("gl_VerifyDetail") + ".assid='" + quoteValue(voCond.getAssId()) + "'";
		}
		if (voCond.getBeginDate() != null) {
			strCond = strCond + " and " + getAlias("gl_VerifyDetail") + "." + (voCond.getDateType()) + ">='" + quoteValue(voCond.getBeginDate()) + "'";
		}
		if (voCond.getEndDate() != null) {
			strCond = strCond + " and " + getAlias("gl_VerifyDetail") + "." + (voCond.getDateType()) + "<='" + quoteValue(voCond.getEndDate()) + "'";
		}
		if (voCond.getMnyBegin() != null) {
			strCond = strCond + " and " + getAlias("gl_VerifyDetail") + "." + getMnyField(voCond) + ">=" + (voCond.getMnyBegin().toString()) + "";
		}
		if (voCond.getMnyEnd() != null) {
			strCond = strCond + " and " + getAlias("gl_VerifyDetail") + "." + getMnyField(voCond) + "<=" + (voCond.getMnyEnd().toString()) + "";
		}
		if (voCond.getCurPk() != null) {
			strCond = strCond + " and " + getAlias("gl_VerifyDetail") + ".pk_currtype='" + quoteValue(voCond.getCurPk()) + "'";
		}
		// When tally rows are not wanted, rows whose manager column holds the marker 'N/A' are
		// excluded; querybyConds turns that same marker into a null manager.
		if (!voCond.hasTally()) {
			strCond = strCond + " and " + getAlias("gl_VerifyDetail") + ".Pk_manager<>'N/A'  ";
		}
		if (voCond.getPk_glorgbook() != null) {
			strCond = strCond + " and " + getAlias("gl_VerifyDetail") + ".pk_glorgbook='" + quoteValue(voCond.getPk_glorgbook()) + "'";
		}
		if (voCond.getPkSob() != null) {
			strCond = strCond + " and " + getAlias("gl_VerifyDetail") + ".Pk_sob='" + quoteValue(voCond.getPkSob()) + "'";
		}
		if (voCond.getDigest() != null) {
			strCond = strCond + " and " + getAlias("gl_VerifyDetail") + ".explanation like '" + quoteValue(dealWildCard(voCond.getDigest())) + "%'";
		}
		if (voCond.getVerifyNo() != null) {
			strCond = strCond + " and " + getAlias("gl_VerifyDetail") + ".VerifyNo like '" + quoteValue(dealWildCard(voCond.getVerifyNo())) + "%'";
		}
		// getDirect is written as a bare number; getMnyField treats 1 as the debit side and any
		// other value as credit.
		strCond = strCond + " and " + getAlias("gl_VerifyDetail") + ".Orientation = " + voCond.getDirect();
		return strCond;
	}

	/**
	 * Builds the balance column that the money range filters on, from two choices. The money type
	 * picks the currency part: it is compared case-insensitively with two localized labels, and
	 * matching neither leaves the part empty. The direction then picks debit or credit. For
	 * example, the first label with direction 1 gives Balancefracdebitamount, while an unmatched
	 * type with direction -1 gives Balancecreditamount. getMnyType must not be null.
	 */
	private String getMnyField(FilterCondVO voCond) {
		String sField = "Balance";
		if (voCond.getMnyType().equalsIgnoreCase(NCLangResOnserver.getInstance().getStrByID("20021201", "UPP20021201-000020"))) {
			sField = sField + "frac";
		} else if (voCond.getMnyType().equalsIgnoreCase(NCLangResOnserver.getInstance().getStrByID("20021201", "UPP20021201-000021"))) {
			sField = sField + "local";
		}
		if (voCond.getDirect() == 1) {
			sField = sField + "debitamount";
		} else {
			sField = sField + "creditamount";
		}
		return sField;
	}

	/**
	 * 根据条件查询明细
	 *
	 */
	public VerifyDetailVO[] querybyConds(String strCond) throws java.sql.SQLException {

		// Runs the fixed 62-column select followed by the caller's raw clause (joins and where),
		// and returns an empty array, never null, when nothing matches. Column indexes in the loop
		// below must stay in step with the select list. The hooks are registered under the name
		// querybyCond. afterCallMethod is reached only when no exception is thrown.
		this.beforeCallMethod("nc.bs.glrp.verify.VerifyDetailDMO", "querybyCond", new Object[] { strCond });

		String sql = "";
		sql = "select " + getAlias("gl_VerifyDetail") + ".Pk_VerifyDetail, "
			 +getAlias("gl_VerifyDetail") + ".Pk_voucher, "
			 +getAlias("gl_VerifyDetail") + ".pk_detail, "
			 +getAlias("gl_VerifyDetail") + ".Pk_corp, "
			 +getAlias("gl_VerifyDetail") + ".pk_sob, "				
			 +getAlias("gl_VerifyDetail") + ".InitFlag, "
			 +getAlias("gl_VerifyDetail") + ".pk_vouchertype, "
			 +getAlias("gl_VerifyDetail") + ".VoucherNo, "
			 +getAlias("gl_VerifyDetail") + ".prepareddate, "
			 +getAlias("gl_VerifyDetail") + ".Businessdate, "
			 +getAlias("gl_VerifyDetail") + ".explanation, "			
			 +getAlias("gl_VerifyDetail") + ".VerifyNo, "
			 +getAlias("gl_VerifyDetail") + ".pk_prepared, "
			 +getAlias("gl_VerifyDetail") + ".pk_accsubj, "
			 +getAlias("gl_VerifyDetail") + ".pk_currtype, "
			 +getAlias("gl_VerifyDetail") + ".detailindex, "
			 +getAlias("gl_VerifyDetail") + ".assid, "
			 +getAlias("gl_VerifyDetail") + ".price, "					
			 +getAlias("gl_VerifyDetail") + ".excrate1, "
			 +getAlias("gl_VerifyDetail") + ".excrate2, "
			 +getAlias("gl_VerifyDetail") + ".orientation, "
			 +getAlias("gl_VerifyDetail") + ".debitquantity, "
			 +getAlias("gl_VerifyDetail") + ".debitamount, "
			 +getAlias("gl_VerifyDetail") + ".fracdebitamount, "
			 +getAlias("gl_VerifyDetail") + ".localdebitamount, "
			 +getAlias("gl_VerifyDetail") + ".creditquantity, "
			 +getAlias("gl_VerifyDetail") + ".creditamount, " 
			 +getAlias("gl_VerifyDetail") + ".fraccreditamount, "
			 +getAlias("gl_VerifyDetail") + ".localcreditamount, "
			 + getAlias("gl_VerifyDetail") + ".Balancedebitquantity, "
			 +getAlias("gl_VerifyDetail") + ".Balancedebitamount, "
			 +getAlias("gl_VerifyDetail") + ".Balancefracdebitamount, "
			 +getAlias("gl_VerifyDetail") + ".Balancelocaldebitamount, "
			 +getAlias("gl_VerifyDetail") + ".Balancecreditquantity, "
			 +getAlias("gl_VerifyDetail") + ".Balancecreditamount, "
			 +getAlias("gl_VerifyDetail") + ".Balancefraccreditamount, "
			 +getAlias("gl_VerifyDetail") + ".Balancelocalcreditamount, "
			 +getAlias("gl_VerifyDetail") + ".pk_manager, "
			 +getAlias("gl_VerifyDetail") + ".isverifyflag, "
			 +getAlias("gl_VerifyDetail") + ".freevalue1, "
			 +getAlias("gl_VerifyDetail") + ".freevalue2, "
			 +getAlias("gl_VerifyDetail") + ".freevalue3, "
			 +getAlias("gl_VerifyDetail") + ".freevalue4, "
			 +getAlias("gl_VerifyDetail") + ".freevalue5, "
			 +getAlias("gl_VerifyDetail") + ".freevalue6, "
			 +getAlias("gl_VerifyDetail") + ".freevalue7, "
			 +getAlias("gl_VerifyDetail") + ".freevalue8, "
			 +getAlias("gl_VerifyDetail") + ".freevalue9, "
			 +getAlias("gl_VerifyDetail") + ".freevalue10, "
			 +getAlias("gl_VerifyDetail") + ".freevalue11, "
			 +getAlias("gl_VerifyDetail") + ".freevalue12, "
			 +getAlias("gl_VerifyDetail") + ".freevalue13, "
			 +getAlias("gl_VerifyDetail") + ".freevalue14, "
			 +getAlias("gl_VerifyDetail") + ".freevalue15, "
			 +getAlias("gl_VerifyDetail") + ".freevalue16, "
			 +getAlias("gl_VerifyDetail") + ".freevalue17, "
			 +getAlias("gl_VerifyDetail") + ".freevalue18, "
			 +getAlias("gl_VerifyDetail") + ".freevalue19, "
			 +getAlias("gl_VerifyDetail") + ".freevalue20, "
			 +getAlias("gl_VerifyDetail") + ".ts, "
			 +getAlias("gl_VerifyDetail") + ".dr," 
			 +getAlias("gl_VerifyDetail") + ".pk_glorgbook from gl_VerifyDetail " 
			 +getAlias("gl_VerifyDetail") + " ";
		// A null strCond leaves no where clause, so every row in the table is returned.
		if (strCond != null)
   			sql = sql+ " " + strCond;

		nc.bs.logging.Logger.debug(sql);
		
		VerifyDetailVO[] verifyDetails = null;
		java.util.Vector v = new java.util.Vector();

		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);

			// The result set is not closed separately; closing the statement in the finally block
			// closes it under JDBC rules.
			java.sql.ResultSet rs = stmt.executeQuery();
			VerifyDetailVO verifyDetail;
			while (rs.next()) {
				verifyDetail = new VerifyDetailVO();
				String Pk_VerifyDetail = rs.getString(1);
				verifyDetail.setPk_VerifyDetail(Pk_VerifyDetail == null ? null : Pk_VerifyDetail.trim());
				String Pk_voucher = rs.getString(2);
				verifyDetail.setPk_voucher(Pk_voucher == null ? null : Pk_voucher.trim());
				String pk_detail = rs.getString(3);
				verifyDetail.setPk_detail(pk_detail == null ? null : pk_detail.trim());
				String Pk_corp = rs.getString(4);
				verifyDetail.setPk_corp(Pk_corp == null ? null : Pk_corp.trim());
				String pk_sob = rs.getString(5);
				verifyDetail.setPk_sob(pk_sob == null ? null : pk_sob.trim());
				String InitFlag = rs.getString(6);
				verifyDetail.setInitFlag(InitFlag == null ? null : new UFBoolean(InitFlag.trim()));
				String pk_vouchertype = rs.getString(7);
				verifyDetail.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());
				// The voucher number may come back as BigDecimal, which is narrowed with intValue,
				// or as Integer, which is cast. Any other driver type would fail the cast with a
				// ClassCastException.
				Object objno = rs.getObject(8);
				Integer VoucherNo = 0;
				if (objno instanceof java.math.BigDecimal)
					VoucherNo = ((java.math.BigDecimal) objno).intValue();
				else
					VoucherNo = (Integer) rs.getObject(8);
				verifyDetail.setVoucherNo(VoucherNo == null ? null : VoucherNo);
				verifyDetail.setDispVouchNO(VoucherNo == null ? null : VoucherNo.toString());
				String prepareddate = rs.getString(9);
				verifyDetail.setPrepareddate(prepareddate == null ? null : new UFDate(prepareddate.trim()));
				String Businessdate = rs.getString(10);
				verifyDetail.setBusinessdate(Businessdate == null ? null : new UFDate(Businessdate.trim()));
				String explanation = rs.getString(11);
				verifyDetail.setExplanation(explanation == null ? null : explanation.trim());
				String VerifyNo = rs.getString(12);
				verifyDetail.setVerifyNo(VerifyNo == null ? null : VerifyNo.trim());
				String pk_prepared = rs.getString(13);
				verifyDetail.setPk_prepared(pk_prepared == null ? null : pk_prepared.trim());
				String pk_accsubj = rs.getString(14);
				verifyDetail.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj.trim());
				String pk_currtype = rs.getString(15);
				verifyDetail.setPk_currtype(pk_currtype == null ? null : pk_currtype.trim());
				// getInt returns 0 for an SQL NULL, so detailindex, and likewise orientation and
				// dr below, arrive as 0 rather than null.
				Integer detailindex = rs.getInt(16);
				verifyDetail.setDetailindex(detailindex == null ? null : detailindex);
				String assid = rs.getString(17);
				verifyDetail.setAssid(assid == null ? null : assid.trim());
				// Numeric columns are cast straight to BigDecimal, which relies on the driver
				// returning BigDecimal for these types; SQL NULL stays null.
				BigDecimal price = ( BigDecimal )rs.getObject(18);
				verifyDetail.setPrice(price == null ? null : new UFDouble(price));
				BigDecimal excrate1 = (java.math.BigDecimal) rs.getObject(19);
				verifyDetail.setExchangeRate_B(excrate1 == null ? null : new UFDouble(excrate1));
				BigDecimal excrate2 = (java.math.BigDecimal) rs.getObject(20);
				verifyDetail.setExchangeRate_F(excrate2 == null ? null : new UFDouble(excrate2));
				Integer orientation = rs.getInt(21);
				verifyDetail.setOrientation(orientation == null ? null : orientation);
				BigDecimal debitquantity = (java.math.BigDecimal) rs.getObject(22);
				verifyDetail.setDebitquantity(debitquantity == null ? null : new UFDouble(debitquantity));
				BigDecimal debitamount = (java.math.BigDecimal) rs.getObject(23);
				verifyDetail.setDebitamount(debitamount == null ? null : new UFDouble(debitamount));
				BigDecimal fracdebitamount = (java.math.BigDecimal) rs.getObject(24);
				verifyDetail.setFracdebitamount(fracdebitamount == null ? null : new UFDouble(fracdebitamount));
				BigDecimal localdebitamount = (java.math.BigDecimal) rs.getObject(25);
				verifyDetail.setLocaldebitamount(localdebitamount == null ? null : new UFDouble(localdebitamount));
				BigDecimal creditquantity = (java.math.BigDecimal) rs.getObject(26);
				verifyDetail.setCreditquantity(creditquantity == null ? null : new UFDouble(creditquantity));
				BigDecimal creditamount = (java.math.BigDecimal) rs.getObject(27);
				verifyDetail.setCreditamount(creditamount == null ? null : new UFDouble(creditamount));
				BigDecimal fraccreditamount = (java.math.BigDecimal) rs.getObject(28);
				verifyDetail.setFraccreditamount(fraccreditamount == null ? null : new UFDouble(fraccreditamount));
				BigDecimal localcreditamount = (java.math.BigDecimal) rs.getObject(29);
				verifyDetail.setLocalcreditamount(localcreditamount == null ? null : new UFDouble(localcreditamount));
				BigDecimal Balancedebitquantity = (java.math.BigDecimal) rs.getObject(30);
				verifyDetail.setBalancedebitquantity(Balancedebitquantity == null ? null : new UFDouble(Balancedebitquantity));
				BigDecimal Balancedebitamount = (java.math.BigDecimal) rs.getObject(31);
				verifyDetail.setBalancedebitamount(Balancedebitamount == null ? null : new UFDouble(Balancedebitamount));
				BigDecimal Balancefracdebitamount = (java.math.BigDecimal) rs.getObject(32);
				verifyDetail.setBalancefracdebitamount(Balancefracdebitamount == null ? null : new UFDouble(Balancefracdebitamount));
				BigDecimal Balancelocaldebitamount = (java.math.BigDecimal) rs.getObject(33);
				verifyDetail.setBalancelocaldebitamount(Balancelocaldebitamount == null ? null : new UFDouble(Balancelocaldebitamount));
				BigDecimal Balancecreditquantity = (java.math.BigDecimal) rs.getObject(34);
				verifyDetail.setBalancecreditquantity(Balancecreditquantity == null ? null : new UFDouble(Balancecreditquantity));
				BigDecimal Balancecreditamount = (java.math.BigDecimal) rs.getObject(35);
				verifyDetail.setBalancecreditamount(Balancecreditamount == null ? null : new UFDouble(Balancecreditamount));
				BigDecimal Balancefraccreditamount = (java.math.BigDecimal) rs.getObject(36);
				verifyDetail.setBalancefraccreditamount(Balancefraccreditamount == null ? null : new UFDouble(Balancefraccreditamount));
				BigDecimal Balancelocalcreditamount = (java.math.BigDecimal) rs.getObject(37);
				verifyDetail.setBalancelocalcreditamount(Balancelocalcreditamount == null ? null : new UFDouble(Balancelocalcreditamount));				
				// The 'N/A' marker and a database null both become a null manager; any other value
				// is trimmed.
				String pk_manager = rs.getString(38);
				verifyDetail.setPk_manager(pk_manager != null ? 
						(pk_manager.trim().equals("N/A") ? null : pk_manager.trim()) : null);
				String isverifyflag = rs.getString(39);
				verifyDetail.setIsverifyflag(isverifyflag == null ? null : new UFBoolean(isverifyflag.trim()));
				String freevalue1 = rs.getString(40);
				verifyDetail.setFreevalue1(freevalue1 == null ? null : freevalue1.trim());
				String freevalue2 = rs.getString(41);
				verifyDetail.setFreevalue2(freevalue2 == null ? null : freevalue2.trim());
				String freevalue3 = rs.getString(42);
				verifyDetail.setFreevalue3(freevalue3 == null ? null : freevalue3.trim());
				String freevalue4 = rs.getString(43);
				verifyDetail.setFreevalue4(freevalue4 == null ? null : freevalue4.trim());
				String freevalue5 = rs.getString(44);
				verifyDetail.setFreevalue5(freevalue5 == null ? null : freevalue5.trim());
				String freevalue6 = rs.getString(45);
				verifyDetail.setFreevalue6(freevalue6 == null ? null : freevalue6.trim());
				String freevalue7 = rs.getString(46);
				verifyDetail.setFreevalue7(freevalue7 == null ? null : freevalue7.trim());
				String freevalue8 = rs.getString(47);
				verifyDetail.setFreevalue8(freevalue8 == null ? null : freevalue8.trim());
				String freevalue9 = rs.getString(48);
				verifyDetail.setFreevalue9(freevalue9 == null ? null : freevalue9.trim());
				String freevalue10 = rs.getString(49);
				verifyDetail.setFreevalue10(freevalue10 == null ? null : freevalue10.trim());
				String freevalue11 = rs.getString(50);
				verifyDetail.setFreevalue11(freevalue11 == null ? null : freevalue11.trim());
				String freevalue12 = rs.getString(51);
				verifyDetail.setFreevalue12(freevalue12 == null ? null : freevalue12.trim());
				String freevalue13 = rs.getString(52);
				verifyDetail.setFreevalue13(freevalue13 == null ? null : freevalue13.trim());
				String freevalue14 = rs.getString(53);
				verifyDetail.setFreevalue14(freevalue14 == null ? null : freevalue14.trim());
				String freevalue15 = rs.getString(54);
				verifyDetail.setFreevalue15(freevalue15 == null ? null : freevalue15.trim());
				String freevalue16 = rs.getString(55);
				verifyDetail.setFreevalue16(freevalue16 == null ? null : freevalue16.trim());
				String freevalue17 = rs.getString(56);
				verifyDetail.setFreevalue17(freevalue17 == null ? null : freevalue17.trim());
				String freevalue18 = rs.getString(57);
				verifyDetail.setFreevalue18(freevalue18 == null ? null : freevalue18.trim());
				String freevalue19 = rs.getString(58);
				verifyDetail.setFreevalue19(freevalue19 == null ? null : freevalue19.trim());
				String freevalue20 = rs.getString(59);
				verifyDetail.setFreevalue20(freevalue20 == null ? null : freevalue20.trim());
				String ts = rs.getString(60);
				verifyDetail.setTs(ts == null ? null : new UFDateTime(ts.trim()));
				Integer dr = rs.getInt(61);
				verifyDetail.setDr(dr == null ? null :  dr);
				String pk_glorgbook = rs.getString(62);
				verifyDetail.setPk_glorgbook(pk_glorgbook == null ? null : pk_glorgbook.trim());
				v.addElement(verifyDetail);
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
		// The array is sized from the vector, so an empty result gives a zero-length array.
		verifyDetails = new VerifyDetailVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(verifyDetails);
		}
		this.afterCallMethod("nc.bs.glrp.verify.VerifyDetailDMO", "querybyCond", new Object[] { strCond });
		return verifyDetails;
	}

	/**
	 * 根据查询条件 查询核销明细
	 *
	 * @param voCond
	 * @param bDebit
	 * @return
	 */
	public VerifyDetailVO[] queryDetailData(FilterCondVO voCond, boolean bDebit, Hashtable hash01) throws java.sql.SQLException {
		// Returns null for a null condition. Otherwise the result depends on the path taken: a
		// voucher-detail key uses only the base clause plus that key, with no getConditions
		// filters, while all other queries add getConditions and, when assistant vos are present,
		// an inner join to a temp table of allowed assid values. Any exception is logged and
		// rethrown as an SQLException that carries only the message.
		if (voCond == null) {
			return null;
		}

		try {
			VerifyDetailVO[] voResult = null;

			// Only rows with dr=0 are read.
			String sCond = " where " + getAlias("gl_VerifyDetail") + ".dr=0  ";
			// Initial rows (initflag Y) are always kept. Non-initial rows must be prepared on or
			// after the object begin date, and an empty begin date skips this test.
			if (voCond.getObjBeginDate() != null && voCond.getObjBeginDate().length() > 0) {
				sCond = sCond + "and (" + getAlias("gl_VerifyDetail") + ".initflag='Y' or (" + getAlias("gl_VerifyDetail") + ".prepareddate>='" + quoteValue(voCond.getObjBeginDate()) + "' and " + getAlias("gl_VerifyDetail") + ".initflag='N')) ";
			}
			if (voCond.getLogonDate() != null) {
				sCond = sCond + "and " + getAlias("gl_VerifyDetail") + ".prepareddate<='" + quoteValue(voCond.getLogonDate()) + "' ";
			}
			// A row qualifies when any of its three balance amounts on the chosen side is more
			// than 0.0001 away from zero. For example, a Balancedebitamount of 0.00005 alone is
			// excluded, while -0.0002 is included. Quantity balances are not tested.
			if (bDebit == true) {
				//取借方余额
				sCond = sCond + "and (" + getAlias("gl_VerifyDetail") + ".Balancedebitamount<-0.0001 or " + getAlias("gl_VerifyDetail") + ".Balancefracdebitamount<-0.0001 or "
								+ getAlias("gl_VerifyDetail") + ".Balancelocaldebitamount<-0.0001 or " 
								+ getAlias("gl_VerifyDetail") + ".Balancedebitamount>0.0001 or " + getAlias("gl_VerifyDetail") + ".Balancefracdebitamount>0.0001 or "
								+ getAlias("gl_VerifyDetail") + ".Balancelocaldebitamount>0.0001) ";
			} else {
				sCond = sCond + "and (" + getAlias("gl_VerifyDetail") + ".Balancecreditamount<-0.0001 or " + getAlias("gl_VerifyDetail") + ".Balancefraccreditamount<-0.0001 or "
								+ getAlias("gl_VerifyDetail") + ".Balancelocalcreditamount<-0.0001 or " 
								+ getAlias("gl_VerifyDetail") + ".Balancecreditamount>0.0001 or " + getAlias("gl_VerifyDetail") + ".Balancefraccreditamount>0.0001 or "
								+ getAlias("gl_VerifyDetail") + ".Balancelocalcreditamount>0.0001) ";
			}

			if (voCond.getVoucherDetailPk() != null) {
				sCond = sCond + " and " + getAlias("gl_VerifyDetail") + ".pk_detail='" + quoteValue(voCond.getVoucherDetailPk()) + "'";
				voResult = this.querybyConds(sCond);
			} else {
				sCond = getConditions(voCond, sCond);
				if (voCond.getAssvos() != null) {

					String sTemptab = null;

					GlVerifyDetailDMO glVerifyWithAssDMO = new GlVerifyDetailDMO();

					// hash01 caches the permission temp table under key "0001", so later calls
					// that share the same Hashtable reuse it instead of building it again. hash01
					// must be non-null on this path; the table name is also passed to
					// FreevalueDMO.
					if(hash01.get("0001")==null){
						FreevalueDMO freeDMO = new FreevalueDMO();
						sTemptab = freeDMO.getPowerIdTableIfNecessary(voCond.getAssvos(), voCond.getPk_glorgbook(), voCond.getPkuser(), hash01, null, true);
						hash01.put("0001", sTemptab);
					}else{
						sTemptab = hash01.get("0001").toString();
					}
					

					//内部连接,条件下面定义
					sCond = " inner join " + sTemptab + " on " + sTemptab + ".assid = " + getAlias("gl_VerifyDetail") + ".assid " + sCond;
					sCond = sCond + " and " + sTemptab + ".assid is not null ";
					voResult = querybyConds(sCond);
				} else {
					voResult = this.querybyConds(sCond);
				}
			}

			return voResult;
		} catch (Exception e) {
			e.printStackTrace();
			throw new java.sql.SQLException(e.getMessage());
		}
	}

	/**
	 * 根据保存的明细核销数据更新明细数据的余额部分
	 *
	 * @param log
	 * @param bSub   减去还是加回去
	 */
	public int updateDetail(VerifyLogVO log, boolean bSub) throws java.sql.SQLException {
		// Builds one update that moves each balance column by the matching verified amount from
		// the log: it subtracts when bSub is true and adds back when it is false. Amounts that are
		// null or equal to VerifyMsg.ZERO are skipped. If all eight are skipped, the method
		// returns 1 without touching the database or calling afterCallMethod. Otherwise it returns
		// the JDBC update count, which is 0 when the key is missing or the row has dr other than
		// 0.
		int iResult = 0;

		this.beforeCallMethod("nc.bs.glrp.verify.VerifyDetailDMO", "updateDetail", new Object[] { log, new UFBoolean(bSub) });

		String sSign = (bSub == true) ? "-" : "+";

		String strSql = "update gl_VerifyDetail set ";
		String strSet = "";
		String sWhere = " where Pk_VerifyDetail = ? and dr=0 ";

		// Each term has the form "col =col -(value)," using the value's toString. With bSub true
		// and only verifydebitamount 100 set, the SQL is "update gl_VerifyDetail set
		// Balancedebitamount =Balancedebitamount -(100) where Pk_VerifyDetail = ? and dr=0".
		if (log.getVerifycreditquantity() != null && !log.getVerifycreditquantity().equals(VerifyMsg.ZERO)) {
			strSet = strSet
					+ "Balancecreditquantity ="
					+ "Balancecreditquantity "
					+ sSign
					+ "("
					+ (log.getVerifycreditquantity())
					+ "),";
		}
		if (log.getVerifycreditamount() != null && !log.getVerifycreditamount().equals(VerifyMsg.ZERO)) {
			strSet = strSet + "Balancecreditamount =" + "Balancecreditamount " + sSign + "(" + (log.getVerifycreditamount()) + "),";
		}
		if (log.getVerifyfraccreditamount() != null && !log.getVerifyfraccreditamount().equals(VerifyMsg.ZERO)) {
			strSet = strSet + "Balancefraccreditamount =" + "Balancefraccreditamount " + sSign + "(" + (log.getVerifyfraccreditamount()) + "),";
		}
		if (log.getVerifylocalcreditamount() != null && !log.getVerifylocalcreditamount().equals(VerifyMsg.ZERO)) {
			strSet = strSet + "Balancelocalcreditamount =" + "Balancelocalcreditamount " + sSign + "(" + (log.getVerifylocalcreditamount()) + "),";
		}
		if (log.getVerifydebitquantity() != null && !log.getVerifydebitquantity().equals(VerifyMsg.ZERO)) {
			strSet = strSet + "Balancedebitquantity =" + "Balancedebitquantity " + sSign + "(" + (log.getVerifydebitquantity()) + "),";
		}
		if (log.getVerifydebitamount() != null && !log.getVerifydebitamount().equals(VerifyMsg.ZERO)) {
			strSet = strSet + "Balancedebitamount =" + "Balancedebitamount " + sSign + "(" + (log.getVerifydebitamount()) + "),";
		}
		if (log.getVerifyfracdebitamount() != null && !log.getVerifyfracdebitamount().equals(VerifyMsg.ZERO)) {
			strSet = strSet + "Balancefracdebitamount =" + "Balancefracdebitamount " + sSign + "(" + (log.getVerifyfracdebitamount()) + "),";
		}
		if (log.getVerifylocaldebitamount() != null && !log.getVerifylocaldebitamount().equals(VerifyMsg.ZERO)) {
			strSet = strSet + "Balancelocaldebitamount =" + "Balancelocaldebitamount " + sSign + "(" + (log.getVerifylocaldebitamount()) + "),";
		}

		if (strSet.length() <= 0)
			return 1;

		// Drops the trailing comma left by the last term before the where clause is added.
		strSql = strSql + strSet.substring(0, strSet.length() - 1) + sWhere;

		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(strSql);
			stmt.setString(1, log.getPk_VerifyDetail());
			iResult = stmt.executeUpdate();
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

		this.afterCallMethod("nc.bs.glrp.verify.VerifyDetailDMO", "updateDetail", new Object[] { log, new UFBoolean(bSub) });
		return iResult;
	}

	/**
	 * 根据指定法人和年度判断是否有余额
	 *
	 * @param pk_glorgbook
	 * @param year
	 */
	public boolean isHasBalance(String pk_glorgbook, String year) throws java.sql.SQLException {
		// Counts dr=0 rows whose year, taken from the first four characters of prepareddate,
		// equals year and that have a nonzero local debit or local credit balance. The book filter
		// is added, together with its second parameter, only when pk_glorgbook is non-null. The
		// method returns false only for a count of 0, and true when the count is positive or no
		// row comes back.
		String sql = "";
		if (pk_glorgbook != null){
			sql = sql + 
			"select count(*) from gl_verifydetail where substring(prepareddate,1,4)=? and pk_glorgbook=? and dr=0 and  "
			+"(balancelocaldebitamount<>0 or  balancelocalcreditamount<>0)";
		}else{			 
			sql = sql + 
			"select count(*) from gl_verifydetail where substring(prepareddate,1,4)=? and dr=0 and  "
			+"(balancelocaldebitamount<>0 or  balancelocalcreditamount<>0)";
		}
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, year);
			if (pk_glorgbook != null)
				stmt.setString(2, pk_glorgbook);
			ResultSet rs = stmt.executeQuery();      
			if( rs.next() ){
				int count = rs.getInt(1);
			  	if( count==0)
			  		return false;
			  	else	
			  		return true;
			}
			return true;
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
	}
	/**
	 * 核销导入时，按余额临时表更新期初核销明细的余额，并将对应凭证明细批量插入核销明细表。
	 * 
	 * @param tmpTableVerifyDetailBalance
	 * @return
	 * @throws java.sql.SQLException
	 */
	public int updateBatch(String tmpTableVerifyDetailBalance) throws java.sql.SQLException {
		// Runs two statements on one connection. First, balances of existing initial rows
		// (initflag Y) are overwritten from the balance temp table. Then a new non-initial row
		// (initflag N) is inserted for each temp row whose voucher detail joins to a voucher. The
		// returned count is that of the insert only; the update count is overwritten.
		int iResult = 0;
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;
		
		con = this.getConnection();
		StringBuilder sbUpdateSQL = new StringBuilder();
		// For database type 1 the update uses a multi-column assignment fed by a correlated
		// subquery, and the EXISTS guard limits it to rows that have a temp match so other rows
		// are not set to null. Other types use an update with a join in the from clause.
		if(((CrossDBConnection) con).getDatabaseType() == 1){
			sbUpdateSQL.append(" update gl_verifydetail a ");
			sbUpdateSQL.append(" SET (Balancecreditquantity,Balancecreditamount,");
			sbUpdateSQL.append(" Balancefraccreditamount,Balancelocalcreditamount,");
			sbUpdateSQL.append(" Balancedebitquantity,Balancedebitamount,");
			sbUpdateSQL.append(" Balancefracdebitamount,Balancelocaldebitamount) = ");
			sbUpdateSQL.append(" (select Balancecreditquantity,Balancecreditamount, ");
			sbUpdateSQL.append(" Balancefraccreditamount, Balancelocalcreditamount, ");
			sbUpdateSQL.append(" Balancedebitquantity, Balancedebitamount, ");
			sbUpdateSQL.append(" Balancefracdebitamount, Balancelocaldebitamount ");
			sbUpdateSQL.append(" FROM ");
			sbUpdateSQL.append(tmpTableVerifyDetailBalance+" b ");
			sbUpdateSQL.append(" WHERE a.pk_verifydetail = b.pk_verifydetail ");
			sbUpdateSQL.append(" and a.initflag = 'Y' ");
			sbUpdateSQL.append(" ) ");
			sbUpdateSQL.append(" WHERE EXISTS ( ");
			sbUpdateSQL.append(" SELECT 1 ");
			sbUpdateSQL.append(" FROM ");
			sbUpdateSQL.append(tmpTableVerifyDetailBalance+" b ");
			sbUpdateSQL.append(" WHERE a.pk_verifydetail = b.pk_verifydetail ");
			sbUpdateSQL.append(" and a.initflag = 'Y' ");
			sbUpdateSQL.append(" ) ");
		}else{
			sbUpdateSQL.append(" update a ");
			sbUpdateSQL.append(" SET a.Balancecreditquantity = b.Balancecreditquantity,a.Balancecreditamount = b.Balancecreditamount,");
			sbUpdateSQL.append(" a.Balancefraccreditamount = b.Balancefraccreditamount,a.Balancelocalcreditamount = b.Balancelocalcreditamount,");
			sbUpdateSQL.append(" a.Balancedebitquantity = b.Balancedebitquantity,a.Balancedebitamount = b.Balancedebitamount,");
			sbUpdateSQL.append(" a.Balancefracdebitamount = b.Balancefracdebitamount,a.Balancelocaldebitamount = b.Balancelocaldebitamount ");
			sbUpdateSQL.append(" FROM gl_verifydetail a,");
			sbUpdateSQL.append(tmpTableVerifyDetailBalance+" b ");
			sbUpdateSQL.append(" WHERE a.pk_verifydetail = b.pk_verifydetail "); 
			sbUpdateSQL.append(" and a.initflag = 'Y' ");
		}
	
		
		StringBuilder sbSQL = new StringBuilder();
		
		sbSQL.append(" insert into gl_verifydetail (ASSID, BUSINESSDATE, "); 
		sbSQL.append(" CREDITAMOUNT, CREDITQUANTITY, DEBITAMOUNT, DEBITQUANTITY, ");
		sbSQL.append(" DETAILINDEX, DR, EXCRATE1, EXCRATE2, EXPLANATION, ");
		sbSQL.append(" FRACCREDITAMOUNT, FRACDEBITAMOUNT,  INITFLAG, ");
		sbSQL.append(" LOCALCREDITAMOUNT, LOCALDEBITAMOUNT,  ");
		sbSQL.append(" PK_ACCSUBJ, PK_CORP, PK_CURRTYPE, PK_DETAIL, PK_MANAGER, PK_PREPARED, PK_SOB,");
		sbSQL.append(" PK_VERIFYDETAIL, ");
		sbSQL.append(" PK_VOUCHER, PK_VOUCHERTYPE, PREPAREDDATE, PRICE, VERIFYNO, VOUCHERNO, ");
		sbSQL.append(" FREEVALUE20 ,");
		sbSQL.append(" ORIENTATION,");
		sbSQL.append(" BALANCECREDITAMOUNT, BALANCECREDITQUANTITY, "); 
		sbSQL.append(" BALANCEDEBITAMOUNT, BALANCEDEBITQUANTITY, "); 
		sbSQL.append(" BALANCEFRACCREDITAMOUNT,BALANCEFRACDEBITAMOUNT, "); 
		sbSQL.append(" BALANCELOCALCREDITAMOUNT, BALANCELOCALDEBITAMOUNT,pk_glorgbook )");
		// The inserted row keeps the pk_verifydetail carried in the temp table. It takes its
		// business date from gl_detail.free2, its verify number from gl_detail.free1 and its
		// voucher number from gl_voucher.NO.
		sbSQL.append(" select ASSID, gl_detail.free2,");
		sbSQL.append(" CREDITAMOUNT, CREDITQUANTITY, DEBITAMOUNT, DEBITQUANTITY, ");
		
		sbSQL.append(" DETAILINDEX, gl_detail.DR,  EXCRATE1, EXCRATE2, gl_detail.EXPLANATION, ");
		sbSQL.append(" FRACCREDITAMOUNT, FRACDEBITAMOUNT,  'N',");
		sbSQL.append(" LOCALCREDITAMOUNT, LOCALDEBITAMOUNT, ");
		sbSQL.append(" PK_ACCSUBJ, gl_voucher.PK_CORP, PK_CURRTYPE, gl_detail.PK_DETAIL, PK_MANAGER, PK_PREPARED, gl_voucher.PK_SOB,");
		sbSQL.append(tmpTableVerifyDetailBalance + ".pk_verifydetail, ");
		sbSQL.append(" gl_voucher.PK_VOUCHER,gl_voucher.PK_VOUCHERTYPE, PREPAREDDATE,  PRICE ,gl_detail.free1,gl_voucher.NO ,");
		// The side is chosen from the local debit amount. A line with LOCALDEBITAMOUNT 0 gets
		// FREEVALUE20 'importmxcredit' and orientation -1; any other value gives 'importmxdebit'
		// and orientation 1.
		sbSQL.append(" case LOCALDEBITAMOUNT when 0 then 'importmxcredit' else 'importmxdebit' end, ");
		sbSQL.append(" case LOCALDEBITAMOUNT when 0 then -1 else 1 end, ");
		sbSQL.append(" balancecreditamount, balancecreditquantity, ");
		sbSQL.append(" balancedebitamount, balancedebitquantity, ");
		sbSQL.append(" balancefraccreditamount,balancefracdebitamount, ");
		sbSQL.append(" balancelocalcreditamount, balancelocaldebitamount,");
		sbSQL.append(" gl_voucher.pk_glorgbook ");
		sbSQL.append(" from gl_voucher,gl_detail,"+tmpTableVerifyDetailBalance);
		// Vouchers of kind 2, vouchers whose errmessage holds the marker '暂存' and discarded
		// vouchers are excluded. A temp row whose detail fails these tests gets no inserted row.
		sbSQL.append(" where gl_detail.pk_voucher = gl_voucher.pk_voucher ");
		sbSQL.append(" and gl_voucher.voucherkind <> 2 ");
		sbSQL.append(" and (gl_voucher.errmessage is null or gl_voucher.errmessage<> '暂存')");
		sbSQL.append(" and gl_voucher.discardflag='N' ");
		sbSQL.append(" and "+ tmpTableVerifyDetailBalance +".pk_detail = gl_detail.pk_detail");

		try {
			if (con == null)
				con = this.getConnection();
			stmt = con.prepareStatement(sbUpdateSQL.toString());
			iResult = stmt.executeUpdate();
			
			stmt = con.prepareStatement(sbSQL.toString());
			iResult = stmt.executeUpdate();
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
		return iResult;
	}
	/**
	 * 核销导入时，将核销记录pk及对方核销记录pk去重后批量写入临时表，供调用方关联查询。
	 * 
	 * @param vo
	 * @return 临时表名
	 */
	public String createPKsTempTable(GlVerifyDisplogVO[] vo) {
		// Names the table from characters 11 through 19 of a fresh OID. The name returned by
		// TempTable.createTempTable is the one used and returned, since it may differ from the
		// requested name. All statements are sent in one batch, and any failure is logged and
		// rethrown as a RuntimeException.
		String tableName = null;
		java.sql.Connection con = null;
		PersistenceManager manager = null;
		JdbcSession session = null;
		String oid =getOID().substring(11);
		String oid2 =oid.substring(0, 9);
		try {
			con = this.getConnection();
			manager = PersistenceManager.getInstance(this.getds());
			session = manager.getJdbcSession();

			tableName = "glTMP_verifylog" + oid2;
			String strCreateTableSql = "pk  char(20)";
			TempTable tmptab = new TempTable();
			tableName = tmptab.createTempTable(con, tableName, strCreateTableSql, null);

			StringBuffer insertSql = new StringBuffer();
			insertSql.append("insert into "+tableName);
			insertSql.append(" (pk)");
			insertSql.append("values(?)");
			
			session.setAddTimeStamp(false); // 无主键表设置
			session.setSQLTranslator(false);
			
			// The TreeSet removes duplicates across both log ids and opposite log ids. For
			// example, pairs (A,B) and (B,A) insert only A and B. A null id makes TreeSet.add
			// throw, which ends in the RuntimeException below.
			List<String> distinctMap = new ArrayList<String>();//去除重复数据
			Set<String> set = new TreeSet<String>();
			for (int i=0; i < vo.length; i++) {
				SQLParameter param = null;
				if(set.add(vo[i].getLogid())){
					param = new SQLParameter();
					param.addParam(vo[i].getLogid());
					session.addBatch(insertSql.toString(), param);
					distinctMap.add(vo[i].getLogid());
				}
				if(set.add(vo[i].getOppLogid())){
					param = new SQLParameter();
					param.addParam(vo[i].getOppLogid());
					session.addBatch(insertSql.toString(), param);
					distinctMap.add(vo[i].getOppLogid());
				}
			}
			session.executeBatch();

		} catch (Exception e) {
			nc.bs.logging.Logger.debug("创建临时表出错" + tableName + e.getMessage());
			throw new RuntimeException(e.getMessage(), e);
		} finally {
			 try {
			 if (con != null) {
			 con.close();
			 }
			 } catch (Exception e) {
			 }
			 try {
			 if (session != null) {
			 session.closeAll();
			 }
			 } catch (Exception e) {
			 }
			 try {
			 if (manager != null) {
			 manager.release();
			 }
			 } catch (Exception e) {
			 }
		}

		return tableName;
	}
	/**
	 * 核销导入时，按核销记录临时表汇总核销额，加上核销明细的当前余额，写入余额临时表。
	 * 
	 * @param verifyLogTmpTable
	 * @return 临时表名
	 */
	public String createVerifyDetailBalanceTempTable(String verifyLogTmpTable) {
		// Builds a temp table holding, for each detail row reached through the logs listed in
		// verifyLogTmpTable, its current balances plus the sum of those logs' verified amounts.
		// This adds the verified amounts back, the same direction as updateDetail with bSub false.
		// For example, a debit balance of 30 with two logs verifying 50 and 20 gives 100. Failures
		// are rethrown as a RuntimeException.
		String tableName = null;
		java.sql.Connection con = null;
		PersistenceManager manager = null;
		JdbcSession session = null;
		String oid = getOID().substring(11);
		String oid2 =oid.substring(0, 9);
		try {
			con = this.getConnection();
			manager = PersistenceManager.getInstance(this.getds());
			session = manager.getJdbcSession();

			tableName = "glTMP_verdtlbal" + oid2;
			StringBuffer strCreateTableSql = new StringBuffer();
			strCreateTableSql.append("pk_verifydetail char(20),");
			strCreateTableSql.append("pk_detail char(20),");
			// Database type 1 declares the balance columns as number(30,4) and other types as
			// decimal(30,4), so four decimal places are kept either way.
			if(((CrossDBConnection) con).getDatabaseType() == 1){
				strCreateTableSql.append("balancecreditquantity number(30,4),");
				strCreateTableSql.append("balancecreditamount number(30,4),");
				strCreateTableSql.append("balancefraccreditamount number(30,4),");
				strCreateTableSql.append("balancelocalcreditamount number(30,4),");
				strCreateTableSql.append("balancedebitquantity number(30,4),");
				strCreateTableSql.append("balancedebitamount number(30,4),");
				strCreateTableSql.append("balancefracdebitamount number(30,4),");
				strCreateTableSql.append("balancelocaldebitamount number(30,4)");
			}else{
				strCreateTableSql.append("balancecreditquantity decimal(30,4),");
				strCreateTableSql.append("balancecreditamount decimal(30,4),");
				strCreateTableSql.append("balancefraccreditamount decimal(30,4),");
				strCreateTableSql.append("balancelocalcreditamount decimal(30,4),");
				strCreateTableSql.append("balancedebitquantity decimal(30,4),");
				strCreateTableSql.append("balancedebitamount decimal(30,4),");
				strCreateTableSql.append("balancefracdebitamount decimal(30,4),");
				strCreateTableSql.append("balancelocaldebitamount decimal(30,4)");
			}
			TempTable tmptab = new TempTable();
			tableName = tmptab.createTempTable(con, tableName, strCreateTableSql.toString(), null);

			StringBuilder sbSQL = new StringBuilder();
			sbSQL.append(" insert into "+tableName+" (");
			sbSQL.append(" pk_verifydetail, ");
			sbSQL.append(" pk_detail, ");
			sbSQL.append(" balancecreditquantity, ");
			sbSQL.append(" balancecreditamount, ");
			sbSQL.append(" balancefraccreditamount, ");
			sbSQL.append(" balancelocalcreditamount, ");
			sbSQL.append(" balancedebitquantity, ");
			sbSQL.append(" balancedebitamount, ");
			sbSQL.append(" balancefracdebitamount, ");
			sbSQL.append(" balancelocaldebitamount ");
			sbSQL.append(" )");
			sbSQL.append(" select b.pk_verifydetail,");
			sbSQL.append(" a.pk_detail,");
			sbSQL.append(" Balancecreditquantity+sum(Verifycreditquantity),");
			sbSQL.append(" Balancecreditamount+sum(Verifycreditamount), ");
			sbSQL.append(" Balancefraccreditamount+sum(Verifyfraccreditamount), ");
			sbSQL.append(" Balancelocalcreditamount+sum(Verifylocalcreditamount), ");
			sbSQL.append(" Balancedebitquantity+sum(Verifydebitquantity), ");
			sbSQL.append(" Balancedebitamount+sum(Verifydebitamount), ");
			sbSQL.append(" Balancefracdebitamount+sum(Verifyfracdebitamount), ");
			sbSQL.append(" Balancelocaldebitamount+sum(Verifylocaldebitamount) ");
			sbSQL.append(" FROM gl_verifydetail a,gl_verify_log b, ");
			sbSQL.append(verifyLogTmpTable);
			sbSQL.append(" WHERE a.pk_verifydetail = b.pk_verifydetail and ");
			sbSQL.append(verifyLogTmpTable+".pk  = b.pk_verify_log ");
			// Grouping also by the detail's own balance columns lets them appear unsummed in the
			// select. Since they come from a single gl_verifydetail row, each pk_verifydetail
			// still yields one temp row.
			sbSQL.append(" group by b.pk_verifydetail,a.pk_detail, ");
			sbSQL.append("  Balancecreditquantity,Balancecreditamount, ");
			sbSQL.append("  Balancefraccreditamount,Balancelocalcreditamount, ");
			sbSQL.append("  Balancedebitquantity,Balancedebitamount, ");
			sbSQL.append("  Balancefracdebitamount,Balancelocaldebitamount ");
			session.setAddTimeStamp(false); // 无主键表设置
			session.setSQLTranslator(false);
			session.executeUpdate(sbSQL.toString());

		} catch (Exception e) {
			nc.bs.logging.Logger.debug("创建临时表出错" + tableName + e.getMessage());
			throw new RuntimeException(e.getMessage(), e);
		} finally {
			 try {
				 if (con != null) {
					 con.close();
				 }
			 } catch (Exception e) {
			 }
			 try {
				 if (session != null) {
					 session.closeAll();
				 }
			 } catch (Exception e) {
			 }
			 try {
				 if (manager != null) {
					 manager.release();
				 }
			 } catch (Exception e) {
			 }
		}
		return tableName;
	}
	/**
	 * 核销导入时，删除余额临时表中涉及的非期初核销明细。
	 * @param verifyDetailBalanceTmpTable
	 * @throws java.sql.SQLException
	 */
	public void deleteDetailVOs(String verifyDetailBalanceTmpTable) throws java.sql.SQLException {
		//delete 核销detail tmp表的相关数据
		String sql = "delete from gl_verifydetail where gl_verifydetail.pk_verifydetail in (select pk_verifydetail from "+verifyDetailBalanceTmpTable+") and initflag = 'N'";
		
		// Deletes only non-initial rows (initflag N) that appear in the balance temp table.
		// Initial rows stay and get their balances from updateBatch, which inserts new N rows
		// under the same pk_verifydetail values.
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			stmt.executeUpdate();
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

	}

	/**
	 * Gives the data source name of the current invocation, which the temp-table methods pass to
	 * PersistenceManager to open their JdbcSession.
	 */
	private String getds() {
		return InvocationInfoProxy.getInstance().getUserDataSource();
	}
}
