package nc.bs.gl.verifybegin;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;
import nc.bs.pub.DataManageObject;
import nc.vo.gl.verifybegin.VerifydetailVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * Reads verification detail rows from gl_verifydetail, with voucher type and currency names joined
 * in, and maps each row to a VerifydetailVO. String columns are trimmed, and SQL NULL stays null
 * on every field.
 */
public class VerifydetailDMO extends DataManageObject {

	/**
	 * Returns details of one book, subject and assid prepared before begindate. Returns null if
	 * any argument is null. The SQL has no ORDER BY, so row order is whatever the database yields.
	 */
	public VerifydetailVO[] queryDetailsBySubject(String pk_glorgbook, String accsubj_content, String assid_content, UFDate begindate) throws SQLException {
		if(pk_glorgbook==null||accsubj_content==null||assid_content==null||begindate==null)
		{
			return null;
		}
		String sql = "";
		// The left outer joins keep details whose voucher type or currency has no match;
		// vouchtypename, currtypecode and currtypename are then null.
		sql =  "select pk_verifydetail, pk_voucher, pk_detail, a.pk_corp, pk_sob, initflag,a.pk_vouchertype,voucherno, prepareddate, businessdate, explanation, verifyno, pk_prepared, pk_accsubj, a.pk_currtype, detailindex, assid, price, excrate1, excrate2, orientation, debitquantity, debitamount, fracdebitamount, localdebitamount, creditquantity, creditamount, fraccreditamount, localcreditamount, balancedebitquantity, balancedebitamount, balancefracdebitamount, balancelocaldebitamount, balancecreditquantity, balancecreditamount, balancefraccreditamount, balancelocalcreditamount, pk_manager, isverifyflag,vouchtypename,currtypecode,currtypename,a.pk_glorgbook from gl_verifydetail a left outer join bd_vouchertype b on a.pk_vouchertype=b.pk_vouchertype left outer join bd_currtype c on a.pk_currtype=c.pk_currtype where a.pk_glorgbook = ? and pk_accsubj=? and assid=? and prepareddate<?";

		VerifydetailVO[] verifydetails = null;

		Vector verifydetailList = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			// Placeholders are bound in the order they appear in the SQL, and i advances after
			// each bind to keep indices aligned with the ? marks. Reordering the WHERE clause
			// means reordering these calls.
			int i = 1;
			if(pk_glorgbook!=null)
			{
				stmt.setString(i++, pk_glorgbook);
			}
			stmt.setString(i++, accsubj_content);
			stmt.setString(i++, assid_content);
			// The date is bound as its string form and compared with prepareddate using a strict
			// less-than, so details prepared on the begin date itself are excluded.
			stmt.setString(i++, begindate.toString());

			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				VerifydetailVO verifydetail = new VerifydetailVO();

				// Column indices 1 to 43 follow the select list exactly. Adding, removing or
				// moving a column in the SQL shifts every index after it.
				String pk_verifydetail = rs.getString(1);
				verifydetail.setPk_verifydetail(pk_verifydetail == null ? null :
				pk_verifydetail.trim());

				String pk_voucher = rs.getString(2);
				verifydetail.setPk_voucher(pk_voucher == null ? null : pk_voucher
				.trim());

				String pk_detail = rs.getString(3);
				verifydetail.setPk_detail(pk_detail == null ? null : pk_detail
				.trim());

				String pkCorp = rs.getString(4);
				verifydetail.setPk_corp(pkCorp == null ? null : pkCorp.trim());

				String pk_sob = rs.getString(5);
				verifydetail.setPk_sob(pk_sob == null ? null : pk_sob.trim());

				String initflag = rs.getString(6);
				// initflag is parsed from its trimmed text, so trailing padding in a fixed-width
				// column does not change the flag.
				verifydetail.setInitflag(initflag == null ? null : new UFBoolean(initflag.trim()));

				String pk_vouchertype = rs.getString(7);
				verifydetail.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());

				// The cast assumes the driver returns an Integer for this column. Any other
				// numeric type throws ClassCastException and aborts the whole query.
				Integer voucherno = (Integer) rs.getObject(8);
				verifydetail.setVoucherno(voucherno == null ? null : voucherno);

				String prepareddate = rs.getString(9);
				verifydetail.setPrepareddate(prepareddate == null ? null : new UFDate(prepareddate.trim()));

				String businessdate = rs.getString(10);
				verifydetail.setBusinessdate(businessdate == null ? null : new UFDate(businessdate.trim()));

				String explanation = rs.getString(11);
				verifydetail.setExplanation(explanation == null ? null : explanation
				.trim());

				String verifyno = rs.getString(12);
				verifydetail.setVerifyno(verifyno == null ? null : verifyno.trim());

				String pk_prepared = rs.getString(13);
				verifydetail.setPk_prepared(pk_prepared == null ? null : pk_prepared
				.trim());

				String pk_accsubj = rs.getString(14);
				verifydetail.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj
				.trim());

				String pk_currtype = rs.getString(15);
				verifydetail.setPk_currtype(pk_currtype == null ? null : pk_currtype
				.trim());

				Integer detailindex = (Integer) rs.getObject(16);
				verifydetail.setDetailindex(detailindex == null ? null : detailindex);

				String assid = rs.getString(17);
				verifydetail.setAssid(assid == null ? null : assid.trim());

				// The cast assumes the driver returns BigDecimal for numeric columns. A Double or
				// other type throws ClassCastException here and in the casts below.
				BigDecimal price = (BigDecimal) rs.getObject(18);
				verifydetail.setPrice(price == null ? null : new UFDouble(price));

				BigDecimal excrate1 = (BigDecimal) rs.getObject(19);
				verifydetail.setExcrate1(excrate1 == null ? null : new UFDouble(excrate1));

				BigDecimal excrate2 = (BigDecimal) rs.getObject(20);
				verifydetail.setExcrate2(excrate2 == null ? null : new UFDouble(excrate2));

				Integer orientation = (Integer) rs.getObject(21);
				verifydetail.setOrientation(orientation == null ? null : orientation);

				BigDecimal debitquantity = (BigDecimal) rs.getObject(22);
				verifydetail.setDebitquantity(debitquantity == null ? null :	new UFDouble(debitquantity));

				BigDecimal debitamount = (BigDecimal) rs.getObject(23);
				verifydetail.setDebitamount(debitamount == null ? null : new UFDouble(debitamount));

				BigDecimal fracdebitamount = (BigDecimal) rs.getObject(24);
				verifydetail.setFracdebitamount(fracdebitamount == null ? null : new UFDouble(fracdebitamount));

				BigDecimal localdebitamount = (BigDecimal) rs.getObject(25);
				verifydetail.setLocaldebitamount(localdebitamount == null ? null : new UFDouble(localdebitamount));

				BigDecimal creditquantity = (BigDecimal) rs.getObject(26);
				verifydetail.setCreditquantity(creditquantity == null ? null : new UFDouble(creditquantity));

				BigDecimal creditamount = (BigDecimal) rs.getObject(27);
				verifydetail.setCreditamount(creditamount == null ? null : new UFDouble(creditamount));

				BigDecimal fraccreditamount = (BigDecimal) rs.getObject(28);
				verifydetail.setFraccreditamount(fraccreditamount == null ? null : new UFDouble(fraccreditamount));

				BigDecimal localcreditamount = (BigDecimal) rs.getObject(29);
				verifydetail.setLocalcreditamount(localcreditamount == null ? null : new UFDouble(localcreditamount));

				BigDecimal balancedebitquantity = (BigDecimal) rs.getObject(30);
				verifydetail.setBalancedebitquantity(balancedebitquantity == null ? null : new UFDouble(balancedebitquantity));

				BigDecimal balancedebitamount = (BigDecimal) rs.getObject(31);
				verifydetail.setBalancedebitamount(balancedebitamount == null ? null : new UFDouble(balancedebitamount));

				BigDecimal balancefracdebitamount = (BigDecimal) rs.getObject(32);
				verifydetail.setBalancefracdebitamount(balancefracdebitamount == null ? null : new UFDouble(balancefracdebitamount));

				BigDecimal balancelocaldebitamount = (BigDecimal) rs.getObject(33);
				verifydetail.setBalancelocaldebitamount(balancelocaldebitamount == null ? null : new UFDouble(balancelocaldebitamount));

				BigDecimal balancecreditquantity = (BigDecimal) rs.getObject(34);
				verifydetail.setBalancecreditquantity(balancecreditquantity == null ? null : new UFDouble(balancecreditquantity));

				BigDecimal balancecreditamount = (BigDecimal) rs.getObject(35);
				verifydetail.setBalancecreditamount(balancecreditamount == null ? null : new UFDouble(balancecreditamount));

				BigDecimal balancefraccreditamount = (BigDecimal) rs.getObject(36);
				verifydetail.setBalancefraccreditamount(balancefraccreditamount == null ? null : new UFDouble(balancefraccreditamount));

				BigDecimal balancelocalcreditamount = (BigDecimal) rs.getObject(37);
				verifydetail.setBalancelocalcreditamount(balancelocalcreditamount == null ? null : new UFDouble(balancelocalcreditamount));

				// "N/A" stands for no manager
				String pk_manager = rs.getString(38);
				// The "N/A" check runs on the trimmed value, so padded variants of it also become
				// null.
				verifydetail.setPk_manager(pk_manager == null||pk_manager.trim().equals("N/A") ? null : pk_manager.trim());

				String isverifyflag = rs.getString(39);
				verifydetail.setIsverifyflag(isverifyflag == null ? null : new UFBoolean(isverifyflag.trim()));
				String vouchtypename = rs.getString(40);
				verifydetail.setVouchtypename(vouchtypename == null ? null : vouchtypename.trim());
				String currtypecode = rs.getString(41);
				verifydetail.setCurrtypecode(currtypecode == null ? null : currtypecode.trim());
				String currtypename = rs.getString(42);
				verifydetail.setCurrtypename(currtypename == null ? null : currtypename.trim());

				String pkGlorgbook = rs.getString(43);
				verifydetail.setPk_glorgbook(pkGlorgbook==null?null:pkGlorgbook.trim());

				verifydetailList.addElement(verifydetail);
			}
		}
		finally {
			// Close errors are swallowed so they neither hide an exception from the query nor
			// discard an already built result. The ResultSet is not closed separately; closing the
			// statement closes it.
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
			}
			try {
				if (con != null) con.close();
			} catch (Exception e) {
			}
		}

		// No matching rows give a zero-length array, not null. Null is returned only when a
		// required argument is missing.
		verifydetails = new VerifydetailVO[verifydetailList.size()];
		if (verifydetailList.size() > 0) verifydetailList.copyInto(verifydetails);
		return verifydetails;
	}

	/**
	 * Like the other overload, but instead of a single assid it takes every assid listed in the
	 * named table, and it can filter by currency. Returns null if the book, subject or date is
	 * null; currtype and tablename are not part of that check.
	 */
	public VerifydetailVO[] queryDetailsBySubject(String pk_glorgbook, String accsubj_content, String tablename, UFDate begindate,String currtype) throws SQLException {
		if(pk_glorgbook==null||accsubj_content==null||begindate==null)
		{
			return null;
		}
		// The table name is spliced into the SQL text because it cannot be bound as a parameter,
		// so it is checked here, before any connection is opened, and rejected with an
		// SQLException.
		if(!isTableName(tablename))
		{
			throw new SQLException("Invalid table name: " + tablename);
		}
		String sql = "";
		// without a currency type, details of all currencies are queried
		if(currtype==null)
		{
			// Rows are ordered by prepared date, then business date, then detail index, so callers
			// get a stable chronological sequence within equal dates.
			sql =  "select pk_verifydetail, pk_voucher, pk_detail, a.pk_corp, pk_sob, initflag,a.pk_vouchertype,voucherno, prepareddate, businessdate, explanation, verifyno, pk_prepared, pk_accsubj, a.pk_currtype, detailindex, a.assid, price, excrate1, excrate2, orientation, debitquantity, debitamount, fracdebitamount, localdebitamount, creditquantity, creditamount, fraccreditamount, localcreditamount, balancedebitquantity, balancedebitamount, balancefracdebitamount, balancelocaldebitamount, balancecreditquantity, balancecreditamount, balancefraccreditamount, balancelocalcreditamount, pk_manager, isverifyflag,vouchtypename,currtypecode,currtypename,a.pk_glorgbook from gl_verifydetail a left outer join bd_vouchertype b on a.pk_vouchertype=b.pk_vouchertype left outer join bd_currtype c on a.pk_currtype=c.pk_currtype right join "+tablename+" d on a.assid=d.assid where a.pk_glorgbook = ? and pk_accsubj=? and prepareddate<?  order by prepareddate,businessdate,detailindex";
	}
	else
	{
			// The join on assid returns only details whose assid appears in the given table. A
			// detail whose assid matches several rows there is returned once per match.
			sql =  "select pk_verifydetail, pk_voucher, pk_detail, a.pk_corp, pk_sob, initflag,a.pk_vouchertype,voucherno, prepareddate, businessdate, explanation, verifyno, pk_prepared, pk_accsubj, a.pk_currtype, detailindex, a.assid, price, excrate1, excrate2, orientation, debitquantity, debitamount, fracdebitamount, localdebitamount, creditquantity, creditamount, fraccreditamount, localcreditamount, balancedebitquantity, balancedebitamount, balancefracdebitamount, balancelocaldebitamount, balancecreditquantity, balancecreditamount, balancefraccreditamount, balancelocalcreditamount, pk_manager, isverifyflag,vouchtypename,currtypecode,currtypename,a.pk_glorgbook from gl_verifydetail a left outer join bd_vouchertype b on a.pk_vouchertype=b.pk_vouchertype left outer join bd_currtype c on a.pk_currtype=c.pk_currtype right join "+
			tablename+
			" d on a.assid=d.assid where a.pk_glorgbook = ? and pk_accsubj=? and prepareddate<? and a.pk_currtype=? order by prepareddate,businessdate,detailindex";
		}
		VerifydetailVO[] verifydetails = null;

		Vector verifydetailList = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			int i = 1;
			stmt = con.prepareStatement(sql);
			if(pk_glorgbook!=null)
			{
				stmt.setString(i++, pk_glorgbook);
			}
			stmt.setString(i++, accsubj_content);
			stmt.setString(i++, begindate.toString());
			// The currency placeholder is the last one in the filtered SQL, so it must be bound
			// after the date. It is trimmed, so padded codes still compare equal.
			if(currtype!=null)
			{
				stmt.setString(i++, currtype.trim());
			}
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				VerifydetailVO verifydetail = new VerifydetailVO();

				String pk_verifydetail = rs.getString(1);
				verifydetail.setPk_verifydetail(pk_verifydetail == null ? null :
				pk_verifydetail.trim());

				String pk_voucher = rs.getString(2);
				verifydetail.setPk_voucher(pk_voucher == null ? null : pk_voucher
				.trim());

				String pk_detail = rs.getString(3);
				verifydetail.setPk_detail(pk_detail == null ? null : pk_detail
				.trim());

				String pkCorp = rs.getString(4);
				verifydetail.setPk_corp(pkCorp == null ? null : pkCorp.trim());

				String pk_sob = rs.getString(5);
				verifydetail.setPk_sob(pk_sob == null ? null : pk_sob.trim());

				String initflag = rs.getString(6);
				verifydetail.setInitflag(initflag == null ? null : new UFBoolean(initflag.trim()));

				String pk_vouchertype = rs.getString(7);
				verifydetail.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());

				Integer voucherno = (Integer) rs.getObject(8);
				verifydetail.setVoucherno(voucherno == null ? null : voucherno);

				String prepareddate = rs.getString(9);
				verifydetail.setPrepareddate(prepareddate == null ? null : new UFDate(prepareddate.trim()));

				String businessdate = rs.getString(10);
				verifydetail.setBusinessdate(businessdate == null ? null : new UFDate(businessdate.trim()));

				String explanation = rs.getString(11);
				verifydetail.setExplanation(explanation == null ? null : explanation
				.trim());

				String verifyno = rs.getString(12);
				verifydetail.setVerifyno(verifyno == null ? null : verifyno.trim());

				String pk_prepared = rs.getString(13);
				verifydetail.setPk_prepared(pk_prepared == null ? null : pk_prepared
				.trim());

				String pk_accsubj = rs.getString(14);
				verifydetail.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj
				.trim());

				String pk_currtype = rs.getString(15);
				verifydetail.setPk_currtype(pk_currtype == null ? null : pk_currtype
				.trim());

				Integer detailindex = (Integer) rs.getObject(16);
				verifydetail.setDetailindex(detailindex == null ? null : detailindex);

				String assid = rs.getString(17);
				verifydetail.setAssid(assid == null ? null : assid.trim());

				BigDecimal price = (BigDecimal) rs.getObject(18);
				verifydetail.setPrice(price == null ? null : new UFDouble(price));

				BigDecimal excrate1 = (BigDecimal) rs.getObject(19);
				verifydetail.setExcrate1(excrate1 == null ? null : new UFDouble(excrate1));

				BigDecimal excrate2 = (BigDecimal) rs.getObject(20);
				verifydetail.setExcrate2(excrate2 == null ? null : new UFDouble(excrate2));

				Integer orientation = (Integer) rs.getObject(21);
				verifydetail.setOrientation(orientation == null ? null : orientation);

				BigDecimal debitquantity = (BigDecimal) rs.getObject(22);
				verifydetail.setDebitquantity(debitquantity == null ? null :	new UFDouble(debitquantity));

				BigDecimal debitamount = (BigDecimal) rs.getObject(23);
				verifydetail.setDebitamount(debitamount == null ? null : new UFDouble(debitamount));

				BigDecimal fracdebitamount = (BigDecimal) rs.getObject(24);
				verifydetail.setFracdebitamount(fracdebitamount == null ? null : new UFDouble(fracdebitamount));

				BigDecimal localdebitamount = (BigDecimal) rs.getObject(25);
				verifydetail.setLocaldebitamount(localdebitamount == null ? null : new UFDouble(localdebitamount));

				BigDecimal creditquantity = (BigDecimal) rs.getObject(26);
				verifydetail.setCreditquantity(creditquantity == null ? null : new UFDouble(creditquantity));

				BigDecimal creditamount = (BigDecimal) rs.getObject(27);
				verifydetail.setCreditamount(creditamount == null ? null : new UFDouble(creditamount));

				BigDecimal fraccreditamount = (BigDecimal) rs.getObject(28);
				verifydetail.setFraccreditamount(fraccreditamount == null ? null : new UFDouble(fraccreditamount));

				BigDecimal localcreditamount = (BigDecimal) rs.getObject(29);
				verifydetail.setLocalcreditamount(localcreditamount == null ? null : new UFDouble(localcreditamount));

				BigDecimal balancedebitquantity = (BigDecimal) rs.getObject(30);
				verifydetail.setBalancedebitquantity(balancedebitquantity == null ? null : new UFDouble(balancedebitquantity));

				BigDecimal balancedebitamount = (BigDecimal) rs.getObject(31);
				verifydetail.setBalancedebitamount(balancedebitamount == null ? null : new UFDouble(balancedebitamount));

				BigDecimal balancefracdebitamount = (BigDecimal) rs.getObject(32);
				verifydetail.setBalancefracdebitamount(balancefracdebitamount == null ? null : new UFDouble(balancefracdebitamount));

				BigDecimal balancelocaldebitamount = (BigDecimal) rs.getObject(33);
				verifydetail.setBalancelocaldebitamount(balancelocaldebitamount == null ? null : new UFDouble(balancelocaldebitamount));

				BigDecimal balancecreditquantity = (BigDecimal) rs.getObject(34);
				verifydetail.setBalancecreditquantity(balancecreditquantity == null ? null : new UFDouble(balancecreditquantity));

				BigDecimal balancecreditamount = (BigDecimal) rs.getObject(35);
				verifydetail.setBalancecreditamount(balancecreditamount == null ? null : new UFDouble(balancecreditamount));

				BigDecimal balancefraccreditamount = (BigDecimal) rs.getObject(36);
				verifydetail.setBalancefraccreditamount(balancefraccreditamount == null ? null : new UFDouble(balancefraccreditamount));

				BigDecimal balancelocalcreditamount = (BigDecimal) rs.getObject(37);
				verifydetail.setBalancelocalcreditamount(balancelocalcreditamount == null ? null : new UFDouble(balancelocalcreditamount));

				// "N/A" stands for no manager
				String pk_manager = rs.getString(38);
				verifydetail.setPk_manager(pk_manager == null||pk_manager.trim().equals("N/A") ? null : pk_manager.trim());

				String isverifyflag = rs.getString(39);
				verifydetail.setIsverifyflag(isverifyflag == null ? null : new UFBoolean(isverifyflag.trim()));
				String vouchtypename = rs.getString(40);
				verifydetail.setVouchtypename(vouchtypename == null ? null : vouchtypename.trim());
				String currtypecode = rs.getString(41);
				verifydetail.setCurrtypecode(currtypecode == null ? null : currtypecode.trim());
				String currtypename = rs.getString(42);
				verifydetail.setCurrtypename(currtypename == null ? null : currtypename.trim());

				String pkGlorgbook = rs.getString(43);
				verifydetail.setPk_glorgbook(pkGlorgbook==null?null:pkGlorgbook.trim());

				verifydetailList.addElement(verifydetail);
			}
		}
		finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
			}
			try {
				if (con != null) con.close();
			} catch (Exception e) {
			}
		}

		// Both overloads build the result the same way: an exact-size array copied from the list,
		// empty when nothing matched.
		verifydetails = new VerifydetailVO[verifydetailList.size()];
		if (verifydetailList.size() > 0) verifydetailList.copyInto(verifydetails);
		return verifydetails;
	}

	/**
	 * Accepts only a non-empty name made of letters, digits, '_', '.', '$' and '#'. For example,
	 * "tmp_ass01" or "schema.tmp" pass, but any space, quote, semicolon or parenthesis fails.
	 * Letters and digits are checked with Character.isLetterOrDigit, so non-ASCII letters also
	 * pass.
	 */
	private static boolean isTableName(String name) {
		// Null and empty names are rejected up front, so the caller's exception message shows the
		// bad value.
		if (name == null || name.length() == 0) {
			return false;
		}
		for (int k = 0; k < name.length(); k++) {
			char ch = name.charAt(k);
			if (!Character.isLetterOrDigit(ch) && ch != '_' && ch != '.' && ch != '$' && ch != '#') {
				return false;
			}
		}
		return true;
	}
}
