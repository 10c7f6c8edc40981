package nc.bs.gl.verbalance;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;
import nc.bs.pub.DataManageObject;
import nc.vo.gl.verbalance.VerifydetailVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDateTime;
import nc.vo.pub.lang.UFDouble;
import nc.vo.pub.util.StringUtil;

/**
 * Loads gl_verifydetail rows into VerifydetailVO objects, one VO per row.
 */
public class VerifydetailDMO extends DataManageObject {

	/**
	 * Returns the rows of one corp, or of every corp when pk_corp is null. The result is never
	 * null; no rows gives a zero-length array.
	 */
	public nc.vo.gl.verbalance.VerifydetailVO [] queryAll(String pk_corp) throws java.sql.SQLException {
	    // Call before method
	    beforeCallMethod("nc.bs.gl.verbalance.VerifydetailDMO", "queryAll",new Object[]{pk_corp});
		String sql = "";
		// Both queries list the same columns in the same order, because the reads below go by
		// position. A column added, removed or moved here must be changed in both strings and in
		// every index that follows it.
		if (pk_corp != null)
			sql = "select pk_verifydetail, assid, balancecreditamount, balancecreditquantity, balancedebitamount, balancedebitquantity, balancefraccreditamount, balancefracdebitamount, balancelocalcreditamount, balancelocaldebitamount, businessdate, creditamount, creditquantity, debitamount, debitquantity, detailindex, dr, excrate1, excrate2, explanation, fraccreditamount, fracdebitamount, freevalue1, freevalue10, freevalue11, freevalue12, freevalue13, freevalue14, freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, freevalue2, freevalue20, freevalue3, freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, initflag, isverifyflag, localcreditamount, localdebitamount, orientation, pk_accsubj, pk_corp, pk_currtype, pk_detail, pk_manager, pk_prepared, pk_sob, pk_voucher, pk_vouchertype, prepareddate, price, ts, verifyno, voucherno from gl_verifydetail where pk_corp = ?";
		else
			sql = "select pk_verifydetail, assid, balancecreditamount, balancecreditquantity, balancedebitamount, balancedebitquantity, balancefraccreditamount, balancefracdebitamount, balancelocalcreditamount, balancelocaldebitamount, businessdate, creditamount, creditquantity, debitamount, debitquantity, detailindex, dr, excrate1, excrate2, explanation, fraccreditamount, fracdebitamount, freevalue1, freevalue10, freevalue11, freevalue12, freevalue13, freevalue14, freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, freevalue2, freevalue20, freevalue3, freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, initflag, isverifyflag, localcreditamount, localdebitamount, orientation, pk_accsubj, pk_corp, pk_currtype, pk_detail, pk_manager, pk_prepared, pk_sob, pk_voucher, pk_vouchertype, prepareddate, price, ts, verifyno, voucherno from gl_verifydetail";
		VerifydetailVO[] verifydetails = null;
		Vector verifyList = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			// Only the filtered query has a placeholder, so the parameter is bound only in that
			// case. Binding it for the unfiltered query would fail.
			if (pk_corp != null)
				stmt.setString(1, pk_corp);
			// The result set is not closed directly. Closing the statement in the finally block
			// also closes it, as JDBC requires.
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				VerifydetailVO verifydetail = new VerifydetailVO();
				// Column n here is the n-th name in the SELECT list. For example, column 49 is
				// pk_corp and column 61 is voucherno.
				String pk_verifydetail = rs.getString(1);
				// String columns are trimmed, so any trailing padding from the database never
				// reaches the VO. Null stays null.
				verifydetail.setPk_verifydetail(pk_verifydetail == null ? null : pk_verifydetail.trim());
				String assid = rs.getString(2);
				verifydetail.setAssid(assid == null ? null : assid.trim());
				// These casts rely on the driver returning BigDecimal for numeric columns and
				// Integer for the integer ones. Any other type throws ClassCastException and
				// aborts the whole query.
				BigDecimal balancecreditamount = (BigDecimal) rs.getObject(3);
				verifydetail.setBalancecreditamount(balancecreditamount == null ? null : new UFDouble(balancecreditamount));
				BigDecimal balancecreditquantity = (BigDecimal) rs.getObject(4);
				verifydetail.setBalancecreditquantity(balancecreditquantity == null ? null : new UFDouble(balancecreditquantity));
				BigDecimal balancedebitamount = (BigDecimal) rs.getObject(5);
				verifydetail.setBalancedebitamount(balancedebitamount == null ? null : new UFDouble(balancedebitamount));
				BigDecimal balancedebitquantity = (BigDecimal) rs.getObject(6);
				verifydetail.setBalancedebitquantity(balancedebitquantity == null ? null : new UFDouble(balancedebitquantity));
				BigDecimal balancefraccreditamount = (BigDecimal) rs.getObject(7);
				verifydetail.setBalancefraccreditamount(balancefraccreditamount == null ? null : new UFDouble(balancefraccreditamount));
				BigDecimal balancefracdebitamount = (BigDecimal) rs.getObject(8);
				verifydetail.setBalancefracdebitamount(balancefracdebitamount == null ? null : new UFDouble(balancefracdebitamount));
				BigDecimal balancelocalcreditamount = (BigDecimal) rs.getObject(9);
				verifydetail.setBalancelocalcreditamount(balancelocalcreditamount == null ? null : new UFDouble(balancelocalcreditamount));
				BigDecimal balancelocaldebitamount = (BigDecimal) rs.getObject(10);
				verifydetail.setBalancelocaldebitamount(balancelocaldebitamount == null ? null : new UFDouble(balancelocaldebitamount));
				String businessdate = rs.getString(11);
				verifydetail.setBusinessdate(businessdate == null ? null : new UFDate(businessdate.trim()));
				BigDecimal creditamount = (BigDecimal) rs.getObject(12);
				verifydetail.setCreditamount(creditamount == null ? null : new UFDouble(creditamount));
				BigDecimal creditquantity = (BigDecimal) rs.getObject(13);
				verifydetail.setCreditquantity(creditquantity == null ? null : new UFDouble(creditquantity));
				BigDecimal debitamount = (BigDecimal) rs.getObject(14);
				verifydetail.setDebitamount(debitamount == null ? null : new UFDouble(debitamount));
				BigDecimal debitquantity = (BigDecimal) rs.getObject(15);
				verifydetail.setDebitquantity(debitquantity == null ? null : new UFDouble(debitquantity));
				Integer detailindex = (Integer) rs.getObject(16);
				verifydetail.setDetailindex(detailindex == null ? null : detailindex);
				Integer dr = (Integer) rs.getObject(17);
				verifydetail.setDr(dr == null ? null : dr);
				BigDecimal excrate1 = (BigDecimal) rs.getObject(18);
				verifydetail.setExcrate1(excrate1 == null ? null : new UFDouble(excrate1));
				BigDecimal excrate2 = (BigDecimal) rs.getObject(19);
				verifydetail.setExcrate2(excrate2 == null ? null : new UFDouble(excrate2));
				String explanation = rs.getString(20);
				verifydetail.setExplanation(explanation == null ? null : explanation.trim());
				BigDecimal fraccreditamount = (BigDecimal) rs.getObject(21);
				verifydetail.setFraccreditamount(fraccreditamount == null ? null : new UFDouble(fraccreditamount));
				BigDecimal fracdebitamount = (BigDecimal) rs.getObject(22);
				verifydetail.setFracdebitamount(fracdebitamount == null ? null : new UFDouble(fracdebitamount));
				String freevalue1 = rs.getString(23);
				verifydetail.setFreevalue1(freevalue1 == null ? null : freevalue1.trim());
				String freevalue10 = rs.getString(24);
				verifydetail.setFreevalue10(freevalue10 == null ? null : freevalue10.trim());
				String freevalue11 = rs.getString(25);
				verifydetail.setFreevalue11(freevalue11 == null ? null : freevalue11.trim());
				String freevalue12 = rs.getString(26);
				verifydetail.setFreevalue12(freevalue12 == null ? null : freevalue12.trim());
				String freevalue13 = rs.getString(27);
				verifydetail.setFreevalue13(freevalue13 == null ? null : freevalue13.trim());
				String freevalue14 = rs.getString(28);
				verifydetail.setFreevalue14(freevalue14 == null ? null : freevalue14.trim());
				String freevalue15 = rs.getString(29);
				verifydetail.setFreevalue15(freevalue15 == null ? null : freevalue15.trim());
				String freevalue16 = rs.getString(30);
				verifydetail.setFreevalue16(freevalue16 == null ? null : freevalue16.trim());
				String freevalue17 = rs.getString(31);
				verifydetail.setFreevalue17(freevalue17 == null ? null : freevalue17.trim());
				String freevalue18 = rs.getString(32);
				verifydetail.setFreevalue18(freevalue18 == null ? null : freevalue18.trim());
				String freevalue19 = rs.getString(33);
				verifydetail.setFreevalue19(freevalue19 == null ? null : freevalue19.trim());
				String freevalue2 = rs.getString(34);
				verifydetail.setFreevalue2(freevalue2 == null ? null : freevalue2.trim());
				String freevalue20 = rs.getString(35);
				verifydetail.setFreevalue20(freevalue20 == null ? null : freevalue20.trim());
				String freevalue3 = rs.getString(36);
				verifydetail.setFreevalue3(freevalue3 == null ? null : freevalue3.trim());
				String freevalue4 = rs.getString(37);
				verifydetail.setFreevalue4(freevalue4 == null ? null : freevalue4.trim());
				String freevalue5 = rs.getString(38);
				verifydetail.setFreevalue5(freevalue5 == null ? null : freevalue5.trim());
				String freevalue6 = rs.getString(39);
				verifydetail.setFreevalue6(freevalue6 == null ? null : freevalue6.trim());
				String freevalue7 = rs.getString(40);
				verifydetail.setFreevalue7(freevalue7 == null ? null : freevalue7.trim());
				String freevalue8 = rs.getString(41);
				verifydetail.setFreevalue8(freevalue8 == null ? null : freevalue8.trim());
				String freevalue9 = rs.getString(42);
				verifydetail.setFreevalue9(freevalue9 == null ? null : freevalue9.trim());
				String initflag = rs.getString(43);
				verifydetail.setInitflag(initflag == null ? null : new UFBoolean(initflag.trim()));
				String isverifyflag = rs.getString(44);
				verifydetail.setIsverifyflag(isverifyflag == null ? null : new UFBoolean(isverifyflag.trim()));
				BigDecimal localcreditamount = (BigDecimal) rs.getObject(45);
				verifydetail.setLocalcreditamount(localcreditamount == null ? null : new UFDouble(localcreditamount));
				BigDecimal localdebitamount = (BigDecimal) rs.getObject(46);
				verifydetail.setLocaldebitamount(localdebitamount == null ? null : new UFDouble(localdebitamount));
				Integer orientation = (Integer) rs.getObject(47);
				verifydetail.setOrientation(orientation == null ? null : orientation);
				String pk_accsubj = rs.getString(48);
				verifydetail.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj.trim());
				String corp = rs.getString(49);
				verifydetail.setPk_corp(corp == null ? null : corp.trim());
				String pk_currtype = rs.getString(50);
				verifydetail.setPk_currtype(pk_currtype == null ? null : pk_currtype.trim());
				String pk_detail = rs.getString(51);
				verifydetail.setPk_detail(pk_detail == null ? null : pk_detail.trim());
				String pk_manager = rs.getString(52);
				// A stored "N/A", even with surrounding spaces, is turned into null. Callers
				// therefore never see it as a manager key.
				verifydetail.setPk_manager((pk_manager == null) || (pk_manager.trim().equals("N/A")) ? null : pk_manager.trim());
				String pk_prepared = rs.getString(53);
				verifydetail.setPk_prepared(pk_prepared == null ? null : pk_prepared.trim());
				String pk_sob = rs.getString(54);
				verifydetail.setPk_sob(pk_sob == null ? null : new UFDate(pk_sob.trim()));
				String pk_voucher = rs.getString(55);
				verifydetail.setPk_voucher(pk_voucher == null ? null : pk_voucher.trim());
				String pk_vouchertype = rs.getString(56);
				verifydetail.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());
				String prepareddate = rs.getString(57);
				verifydetail.setPrepareddate(prepareddate == null ? null : new UFDate(prepareddate.trim()));
				BigDecimal price = (BigDecimal) rs.getObject(58);
				verifydetail.setPrice(price == null ? null : new UFDouble(price));
				String ts = rs.getString(59);
				verifydetail.setTs(ts == null ? null : new UFDateTime(ts.trim()));
				String verifyno = rs.getString(60);
				verifydetail.setVerifyno(verifyno == null ? null : verifyno.trim());
				Integer voucherno = (Integer) rs.getObject(61);
				verifydetail.setVoucherno(voucherno == null ? null : voucherno);
				verifyList.addElement(verifydetail);
			}
		} finally {
			// The statement is closed before the connection. Each close has its own try, so a
			// failure closing the statement still lets the connection be released. Errors from
			// closing are dropped and do not replace an exception thrown by the query.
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
		// This is reached only when the query and the reads succeed. On any SQLException or cast
		// failure the after hook below is skipped and nothing is returned.
		verifydetails = new VerifydetailVO[verifyList.size()];
		if (verifyList.size() > 0)
			verifyList.copyInto(verifydetails);

		// Call after method
	    afterCallMethod("nc.bs.gl.verbalance.VerifydetailDMO", "queryAll",new Object[]{pk_corp});

		return verifydetails;
	}

	/**
	 * Turns a comma-separated list into single-quoted items joined by commas, such as "a,b,c"
	 * becoming "'a','b','c'". The result is meant for an SQL IN list. Empty items are kept, so
	 * "a," gives "'a',''".
	 */
	public String repleaceStr(String input){
		String reStr=null;
		// Null or empty input gives null, not "''". Callers must check for null before building
		// SQL from the result.
		if (input == null || input.length() <1) return reStr;
		reStr="'";

		reStr += StringUtil.replaceAllString(input,",","','");
		reStr +="'";
		
		return reStr;
	}
}
