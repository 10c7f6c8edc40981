package nc.bs.gl.verifybegin;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;
import nc.bs.pub.DataManageObject;
import nc.vo.gl.verifybegin.VerifydetailVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * Reads opening verification details from gl_verifydetail, adding the voucher type name and the
 * currency code and name through left joins. A detail whose voucher type or currency has no
 * matching row still comes back, with null names.
 */
public class VerifydetailDMO extends DataManageObject{	/**
	 * 参数是核算账簿，科目，辅助核算，辅助核算表名，日期，币种
	 * @param accsubj_content java.lang.String
	 * @param assVOs nc.vo.glcom.ass.AssVO[]
	 * @param tableName java.lang.String
	 * @return nc.vo.gl.verifybegin.VerifydetailVO[]
	 * @exception java.sql.SQLException
	 */
	public VerifydetailVO[] queryDetailsBySubject(String pk_glorgbook,String accsubj_content, AssVO[] assVOs, String tableName, UFDate beginDate,String currtype) throws SQLException {
	    // Null book, subject or date yields null rather than an empty array, so callers must check
	    // both. The date bound is strict (prepareddate < beginDate), so details prepared on
	    // beginDate itself are left out. Only rows with initflag 'Y' and dr 0 are returned,
	    // ordered by prepared date, business date and then key for a stable order.
	    if (pk_glorgbook==null||accsubj_content == null || beginDate == null)
			return null;		String sql = "";
		// Four statements differ only in the currency filter and the assid join. A null currtype
		// means all currencies. When assVOs is non-empty, the array's contents are never read;
		// only the table named by tableName is joined on assid, so that table must already hold
		// the wanted assid values. Because the where clause tests columns of a, rows of d with no
		// match drop out, so the right join keeps only matching details. A detail repeats once for
		// each row of d with its assid.
		if (currtype==null)
		{			if (assVOs == null || assVOs.length == 0)
				sql = "select pk_verifydetail, pk_voucher, pk_detail, a.pk_corp, pk_sob, "
					+ "initflag,a.pk_vouchertype,voucherno, prepareddate, businessdate, explanation, verifyno, "
					+ "pk_prepared, pk_accsubj, a.pk_currtype, detailindex, a.assid, "
					+ "price, excrate1, excrate2, orientation, debitquantity, debitamount, "
					+ "fracdebitamount, localdebitamount, creditquantity, creditamount, fraccreditamount, "
					+ "localcreditamount, balancedebitquantity, balancedebitamount, balancefracdebitamount, "
					+ "balancelocaldebitamount, balancecreditquantity, balancecreditamount, balancefraccreditamount, "
					+ "balancelocalcreditamount, pk_manager, isverifyflag,vouchtypename,currtypecode,currtypename,a.pk_glorgbook "
					+ "from gl_verifydetail a "
					+ "left outer join bd_vouchertype b on a.pk_vouchertype=b.pk_vouchertype "
					+ "left outer join bd_currtype c on a.pk_currtype=c.pk_currtype "
					+ " where a.pk_glorgbook = ? and pk_accsubj=? and prepareddate<? and initflag='Y' and a.dr=0 "
					 + " order by prepareddate,businessdate,pk_verifydetail";			else
				sql = "select pk_verifydetail, pk_voucher, pk_detail, a.pk_corp, pk_sob, "
					+ "initflag,a.pk_vouchertype,voucherno, prepareddate, businessdate, explanation, verifyno, "
					+ "pk_prepared, pk_accsubj, a.pk_currtype, detailindex, a.assid, "
					+ "price, excrate1, excrate2, orientation, debitquantity, debitamount, "
					+ "fracdebitamount, localdebitamount, creditquantity, creditamount, fraccreditamount, "
					+ "localcreditamount, balancedebitquantity, balancedebitamount, balancefracdebitamount, "
					+ "balancelocaldebitamount, balancecreditquantity, balancecreditamount, balancefraccreditamount, "
					+ "balancelocalcreditamount, pk_manager, isverifyflag,vouchtypename,currtypecode,currtypename,a.pk_glorgbook "
					+ "from gl_verifydetail a "
					+ "left outer join bd_vouchertype b on a.pk_vouchertype=b.pk_vouchertype "
					+ "left outer join bd_currtype c on a.pk_currtype=c.pk_currtype "
					+ " right join " + tableName + " d "
					+ "on a.assid=d.assid where a.pk_glorgbook = ? and pk_accsubj=? and prepareddate<? and initflag='Y' and a.dr=0 "
					 + " order by prepareddate,businessdate,pk_verifydetail";		}else
		{			if (assVOs == null || assVOs.length == 0)
				sql = "select pk_verifydetail, pk_voucher, pk_detail, a.pk_corp, pk_sob, "
					+ "initflag,a.pk_vouchertype,voucherno, prepareddate, businessdate, explanation, verifyno, "
					+ "pk_prepared, pk_accsubj, a.pk_currtype, detailindex, a.assid, "
					+ "price, excrate1, excrate2, orientation, debitquantity, debitamount, "
					+ "fracdebitamount, localdebitamount, creditquantity, creditamount, fraccreditamount, "
					+ "localcreditamount, balancedebitquantity, balancedebitamount, balancefracdebitamount, "
					+ "balancelocaldebitamount, balancecreditquantity, balancecreditamount, balancefraccreditamount, "
					+ "balancelocalcreditamount, pk_manager, isverifyflag,vouchtypename,currtypecode,currtypename,a.pk_glorgbook "
					+ "from gl_verifydetail a "
					+ "left outer join bd_vouchertype b on a.pk_vouchertype=b.pk_vouchertype "
					+ "left outer join bd_currtype c on a.pk_currtype=c.pk_currtype "
					+ " where a.pk_glorgbook = ? and pk_accsubj=? and prepareddate<? and a.pk_currtype=? and initflag='Y' and a.dr=0 "
					 + " order by prepareddate,businessdate,pk_verifydetail";			else
						sql = "select pk_verifydetail, pk_voucher, pk_detail, a.pk_corp, pk_sob, "
							+ "initflag,a.pk_vouchertype,voucherno, prepareddate, businessdate, explanation, verifyno, "
							+ "pk_prepared, pk_accsubj, a.pk_currtype, detailindex, a.assid, "
							+ "price, excrate1, excrate2, orientation, debitquantity, debitamount, "
							+ "fracdebitamount, localdebitamount, creditquantity, creditamount, fraccreditamount, "
							+ "localcreditamount, balancedebitquantity, balancedebitamount, balancefracdebitamount, "
							+ "balancelocaldebitamount, balancecreditquantity, balancecreditamount, balancefraccreditamount, "
							+ "balancelocalcreditamount, pk_manager, isverifyflag,vouchtypename,currtypecode,currtypename,a.pk_glorgbook "
							+ "from gl_verifydetail a "
							+ "left outer join bd_vouchertype b on a.pk_vouchertype=b.pk_vouchertype "
							+ "left outer join bd_currtype c on a.pk_currtype=c.pk_currtype "
							+ " right join " + tableName + " d "
							+ "on a.assid=d.assid where a.pk_glorgbook = ? and pk_accsubj=? and prepareddate<? and a.pk_currtype=? and initflag='Y' and a.dr=0 "
							 + " order by prepareddate,businessdate,pk_verifydetail";		}
		// Rows are gathered in a Vector first because the count is unknown until the cursor is
		// exhausted.
		VerifydetailVO[] verifydetails = null;
		// Parameters are bound by position: 1 book, 2 subject, 3 beginDate as its string form, and
		// 4 the trimmed currency only when currtype is set, matching the extra "a.pk_currtype=?"
		// that only the currency variants contain. Columns are then read by index 1 to 43, so the
		// select list order must not change without renumbering every read below. Numeric columns
		// are cast straight to Integer or BigDecimal, so the driver must return those types or a
		// ClassCastException follows. A pk_manager of "N/A" is turned into null, the same as a
		// missing manager.
		Vector results = new Vector(); 		Connection con = null;			PreparedStatement stmt = null;		try {				con = getConnection();				stmt = con.prepareStatement(sql);			if(pk_glorgbook!=null) stmt.setString(1, pk_glorgbook);			stmt.setString(2, accsubj_content);			stmt.setString(3, beginDate.toString());			if (currtype!=null)
				stmt.setString(4, currtype.trim());			ResultSet rs = stmt.executeQuery();			while (rs.next()) {				VerifydetailVO verifydetail = new VerifydetailVO();				String pk_verifydetail = rs.getString(1);				verifydetail.setPk_verifydetail((pk_verifydetail == null) ? null : pk_verifydetail.trim());				String pk_voucher = rs.getString(2);				verifydetail.setPk_voucher((pk_voucher == null) ? null : pk_voucher.trim());				String pk_detail = rs.getString(3);				verifydetail.setPk_detail((pk_detail == null) ? null : pk_detail.trim());				String corpPk = rs.getString(4);				verifydetail.setPk_corp((corpPk == null) ? null : corpPk.trim());				String pk_sob = rs.getString(5);				verifydetail.setPk_sob((pk_sob == null) ? null : pk_sob.trim());				String initflag = rs.getString(6);				verifydetail.setInitflag((initflag == null) ? null : new UFBoolean(initflag.trim()));				String pk_vouchertype = rs.getString(7);				verifydetail.setPk_vouchertype((pk_vouchertype == null) ? null : pk_vouchertype.trim());				Integer voucherno = (Integer) rs.getObject(8);				verifydetail.setVoucherno((voucherno == null) ? null : (Integer) voucherno);							String prepareddate = rs.getString(9);				verifydetail.setPrepareddate((prepareddate == null) ? null : new UFDate(prepareddate.trim()));				String businessdate = rs.getString(10);				verifydetail.setBusinessdate((businessdate == null) ? null : new UFDate(businessdate.trim()));				String explanation = rs.getString(11);				verifydetail.setExplanation((explanation == null) ? null : explanation.trim());				String verifyno = rs.getString(12);				verifydetail.setVerifyno((verifyno == null) ? null : verifyno.trim());				String pk_prepared = rs.getString(13);				verifydetail.setPk_prepared((pk_prepared == null) ? null : pk_prepared.trim());				String pk_accsubj = rs.getString(14);				verifydetail.setPk_accsubj((pk_accsubj == null) ? null : pk_accsubj.trim());				String pk_currtype = rs.getString(15);				verifydetail.setPk_currtype((pk_currtype == null) ? null : pk_currtype.trim());				Integer detailindex = (Integer) rs.getObject(16);				verifydetail.setDetailindex((detailindex == null) ? null : (Integer) detailindex);				String assid = rs.getString(17);				verifydetail.setAssid((assid == null) ? null : assid.trim());				BigDecimal price = (BigDecimal) rs.getObject(18);				verifydetail.setPrice((price == null) ? null : new UFDouble(price));				BigDecimal excrate1 = (BigDecimal) rs.getObject(19);				verifydetail.setExcrate1((excrate1 == null) ? null : new UFDouble(excrate1));				BigDecimal excrate2 = (BigDecimal) rs.getObject(20);				verifydetail.setExcrate2((excrate2 == null) ? null : new UFDouble(excrate2));				Integer orientation = (Integer) rs.getObject(21);				verifydetail.setOrientation((orientation == null)? null : (Integer) orientation);				BigDecimal debitquantity = (BigDecimal) rs.getObject(22);				verifydetail.setDebitquantity((debitquantity == null) ? null : new UFDouble(debitquantity));				BigDecimal debitamount = (BigDecimal) rs.getObject(23);				verifydetail.setDebitamount((debitamount == null) ? null : new UFDouble(debitamount));				BigDecimal fracdebitamount = (BigDecimal) rs.getObject(24);				verifydetail.setFracdebitamount( (fracdebitamount == null) ? null : new UFDouble(fracdebitamount));				BigDecimal localdebitamount = (BigDecimal) rs.getObject(25);				verifydetail.setLocaldebitamount((localdebitamount == null) ? null : new UFDouble(localdebitamount));								BigDecimal creditquantity  = (BigDecimal) rs.getObject(26);				verifydetail.setCreditquantity((creditquantity == null) ? null : new UFDouble(creditquantity));				BigDecimal creditamount = (BigDecimal) rs.getObject(27);				verifydetail.setCreditamount((creditamount == null)? null : new UFDouble(creditamount));				BigDecimal fraccreditamount = (BigDecimal) rs.getObject(28);				verifydetail.setFraccreditamount((fraccreditamount == null) ? null : new UFDouble(fraccreditamount));				BigDecimal localcreditamount = (BigDecimal) rs.getObject(29);				verifydetail.setLocalcreditamount((localcreditamount == null) ? null : new UFDouble(localcreditamount));								BigDecimal balancedebitquantity  = (BigDecimal) rs.getObject(30);				verifydetail.setBalancedebitquantity((balancedebitquantity == null)? null : new UFDouble(balancedebitquantity));				BigDecimal balancedebitamount  = (BigDecimal) rs.getObject(31);				verifydetail.setBalancedebitamount((balancedebitamount == null)? null : new UFDouble(balancedebitamount));				BigDecimal balancefracdebitamount  = (BigDecimal) rs.getObject(32);				verifydetail.setBalancefracdebitamount((balancefracdebitamount == null)? null : new UFDouble(balancefracdebitamount));				BigDecimal balancelocaldebitamount  = (BigDecimal) rs.getObject(33);				verifydetail.setBalancelocaldebitamount((balancelocaldebitamount == null)? null : new UFDouble(balancelocaldebitamount));								BigDecimal balancecreditquantity  = (BigDecimal) rs.getObject(34);				verifydetail.setBalancecreditquantity((balancecreditquantity == null)? null : new UFDouble(balancecreditquantity));				BigDecimal balancecreditamount  = (BigDecimal) rs.getObject(35);				verifydetail.setBalancecreditamount((balancecreditamount == null)? null : new UFDouble(balancecreditamount));				BigDecimal balancefraccreditamount  = (BigDecimal) rs.getObject(36);				verifydetail.setBalancefraccreditamount((balancefraccreditamount == null)? null : new UFDouble(balancefraccreditamount));				BigDecimal balancelocalcreditamount  = (BigDecimal) rs.getObject(37);				verifydetail.setBalancelocalcreditamount((balancelocalcreditamount == null)? null : new UFDouble(balancelocalcreditamount));				String pk_manager = rs.getString(38);				verifydetail.setPk_manager((pk_manager == null || pk_manager.trim().equals("N/A")) ? null : pk_manager.trim());					String isverifyflag = rs.getString(39);				verifydetail.setIsverifyflag((isverifyflag == null) ? null : new UFBoolean(isverifyflag.trim()));				String vouchtypename = rs.getString(40);				verifydetail.setVouchtypename((vouchtypename == null) ? null : vouchtypename.trim());				String currtypecode = rs.getString(41);				verifydetail.setCurrtypecode(( currtypecode == null)? null : currtypecode.trim());				String currtypename = rs.getString(42);				verifydetail.setCurrtypename((currtypename == null) ? null : currtypename.trim());				String glorgbookPk = rs.getString(43);				verifydetail.setPk_glorgbook((glorgbookPk == null)? null : glorgbookPk.trim());			
				// The statement is closed before the connection, and close failures are swallowed
				// so they never hide a query error. The result set is not closed directly; closing
				// its statement closes it under JDBC. An SQLException from the query or reads
				// still propagates to the caller.
				results.addElement(verifydetail);			}		} finally {		try {			if (stmt != null)			stmt.close();		} catch (Exception e) {		}		try {		if (con != null)			con.close();		} catch (Exception e) {		}		}		// 构造返回结果 
		// No matching rows gives a zero-length array, not null. copyInto is skipped in that case.
		verifydetails = new VerifydetailVO[results.size()];		if (results.size() > 0)			results.copyInto(verifydetails);		return verifydetails;	}}
