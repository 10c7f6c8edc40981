/*
 * Maps DetailVO objects to and from rows of the gl_detail table over JDBC. It deletes, inserts and
 * updates single rows keyed by pk_detail, inserts arrays of rows, reads one row by detail key,
 * reads all rows of a voucher, and runs a query built from whichever VO fields are non-null. Every
 * method calls beforeCallMethod, takes a connection from getConnection, runs one statement, closes
 * the statement and the connection in a finally block, and calls afterCallMethod only after
 * success. Reads trim string columns, parse the date column into UFDate and wrap decimal columns
 * in UFDouble. Writes reverse these conversions and bind SQL NULL for each null field.
 */
package nc.bs.gl.glreport;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * The class declares no fields, so it shares no state between calls; each method gets its own
 * connection from getConnection and closes it before returning. DataManageObject supplies
 * getConnection, getOID, getOIDs, the two-argument prepareStatement helper and the before/after
 * call hooks used throughout.
 */
public class DetailDMO extends DataManageObject {
/**
 * DetailDMO 构造子注解。
 */
public DetailDMO() throws NamingException,SystemException {
	super();
}
/**
 * dbName is passed unchanged to the superclass constructor. Both constructors only declare the
 * NamingException and SystemException that the superclass constructor may raise.
 */
public DetailDMO(String dbName) throws NamingException,SystemException {
	super(dbName);
}
/**
 * 删除一行数据库记录。
 */
public void delete(DetailVO vo) throws SQLException {
	// The hook receives the method name and the argument array. The matching afterCallMethod at
	// the end runs only if the body completes. An SQLException thrown by the statement leaves
	// through the finally block and skips it, so the two hooks are not always paired.
	beforeCallMethod("nc.bs.gl.voucher.DetailDMO", "delete", new Object[]{vo});
	String sql = "delete from gl_detail where pk_detail = ?";
	
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		// Only the primary key of the VO is used; its other fields are ignored. If no row has this
		// key, executeUpdate affects zero rows, the count is discarded and the method returns
		// normally. A null vo fails here with a NullPointerException after the before-hook has
		// already run.
		stmt.setString(1, vo.getPrimaryKey());
		stmt.executeUpdate();
	} finally {
		// The statement is closed before the connection, each in its own try block, so a failure
		// closing the statement still lets the connection be closed. Exceptions from closing are
		// swallowed, so any SQLException from the body is the one the caller sees.
		try {
			if (stmt != null) stmt.close();
		} catch (Exception e) {}
		try {
			if (con != null) con.close();
		} catch (Exception e) {}
	}
	afterCallMethod("nc.bs.gl.voucher.DetailDMO", "delete", new Object[]{vo});
}
/**
 * 根据主关键字查询对象。
 */
public DetailVO findByPrimaryKey(String key) throws SQLException {
	beforeCallMethod("nc.bs.gl.voucher.DetailDMO", "findByPrimaryKey", new Object[]{key});
	// The select lists 35 columns and leaves out pk_detail, because the key is already known from
	// the argument. The rs.get calls below read positions 1 to 35 in exactly this order. Adding,
	// removing or reordering a column here means renumbering every getter that follows.
	String sql = "select assid, checkdate, checkno, checkstyle, contrastflag, creditamount, creditquantity, debitamount, debitquantity, detailindex, errmessage, excrate1, excrate2, explanation, fraccreditamount, fracdebitamount, free1, free2, free3, free4, free5, localcreditamount, localdebitamount, modifyflag, oppositesubj, pk_accsubj, pk_corp, pk_currtype, pk_innercorp, pk_innersob, pk_sob, pk_voucher, price, recieptclass, bankaccount from gl_detail where pk_detail = ?";
	DetailVO detail = null;
	
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		stmt.setString(1, key);
		ResultSet rs = stmt.executeQuery();
		// Only the first row is read. If no row matches, detail stays null and the method returns
		// null, so callers must check for null rather than for an empty object.
		if (rs.next()) {
			// The key is stored exactly as the caller passed it, untrimmed, unlike the string
			// columns below, which are all trimmed.
			detail = new DetailVO(key);
			String assid = rs.getString(1);
			// Each string column follows the same pattern: null stays null, and any other value is
			// trimmed of leading and trailing blanks. For example, a stored value of "0001  "
			// comes back as "0001". An all-blank value becomes an empty string, not null.
			detail.setAssid((assid == null? null:assid.trim()));
			String checkdate = rs.getString(2);
			// The check date is held as text in the table. It is trimmed and parsed into a UFDate
			// here. insert and update write it back with toString, so the text form must be one
			// that UFDate can parse again.
			detail.setCheckdate((checkdate == null? null:new UFDate(checkdate.trim())));
			String checkno = rs.getString(3);
			detail.setCheckno((checkno == null? null:checkno.trim()));
			String checkstyle = rs.getString(4);
			detail.setCheckstyle((checkstyle == null? null:checkstyle.trim()));
			// The cast assumes the driver returns an Integer object for this column. Any other
			// numeric class would throw ClassCastException here. The ternary passes the value
			// through unchanged, including null.
			Integer contrastflag = (Integer) rs.getObject(5);
			detail.setContrastflag((contrastflag == null? null:contrastflag));
			// Decimal columns are cast to BigDecimal and wrapped in a new UFDouble. A SQL NULL
			// stays null, so a missing amount reads as null, not zero.
			BigDecimal creditamount = (BigDecimal) rs.getObject(6);
			detail.setCreditamount((creditamount == null? null:new UFDouble(creditamount)));
			BigDecimal creditquantity = (BigDecimal) rs.getObject(7);
			detail.setCreditquantity((creditquantity == null? null:new UFDouble(creditquantity)));
			BigDecimal debitamount = (BigDecimal) rs.getObject(8);
			detail.setDebitamount((debitamount == null? null:new UFDouble(debitamount)));
			BigDecimal debitquantity = (BigDecimal) rs.getObject(9);
			detail.setDebitquantity((debitquantity == null? null:new UFDouble(debitquantity)));
			Integer detailindex = (Integer) rs.getObject(10);
			detail.setDetailindex((detailindex == null? null:detailindex));
			String errmessage = rs.getString(11);
			detail.setErrmessage((errmessage == null? null:errmessage.trim()));
			BigDecimal excrate1 = (BigDecimal) rs.getObject(12);
			detail.setExcrate1((excrate1 == null? null:new UFDouble(excrate1)));
			BigDecimal excrate2 = (BigDecimal) rs.getObject(13);
			detail.setExcrate2((excrate2 == null? null:new UFDouble(excrate2)));
			String explanation = rs.getString(14);
			detail.setExplanation((explanation == null? null:explanation.trim()));
			BigDecimal fraccreditamount = (BigDecimal) rs.getObject(15);
			detail.setFraccreditamount((fraccreditamount == null? null:new UFDouble(fraccreditamount)));
			BigDecimal fracdebitamount = (BigDecimal) rs.getObject(16);
			detail.setFracdebitamount((fracdebitamount == null? null:new UFDouble(fracdebitamount)));
			String free1 = rs.getString(17);
			detail.setFree1((free1 == null? null:free1.trim()));
			String free2 = rs.getString(18);
			detail.setFree2((free2 == null? null:free2.trim()));
			String free3 = rs.getString(19);
			detail.setFree3((free3 == null? null:free3.trim()));
			String free4 = rs.getString(20);
			detail.setFree4((free4 == null? null:free4.trim()));
			String free5 = rs.getString(21);
			detail.setFree5((free5 == null? null:free5.trim()));
			BigDecimal localcreditamount = (BigDecimal) rs.getObject(22);
			detail.setLocalcreditamount((localcreditamount == null? null:new UFDouble(localcreditamount)));
			BigDecimal localdebitamount = (BigDecimal) rs.getObject(23);
			detail.setLocaldebitamount((localdebitamount == null? null:new UFDouble(localdebitamount)));
			String modifyflag = rs.getString(24);
			detail.setModifyflag((modifyflag == null? null:modifyflag.trim()));
			String oppositesubj = rs.getString(25);
			detail.setOppositesubj((oppositesubj == null? null:oppositesubj.trim()));
			String pk_accsubj = rs.getString(26);
			detail.setPk_accsubj((pk_accsubj == null? null:pk_accsubj.trim()));
			String pk_corp = rs.getString(27);
			detail.setPk_corp((pk_corp == null? null:pk_corp.trim()));
			String pk_currtype = rs.getString(28);
			detail.setPk_currtype((pk_currtype == null? null:pk_currtype.trim()));
			String pk_innercorp = rs.getString(29);
			detail.setPk_innercorp((pk_innercorp == null? null:pk_innercorp.trim()));
			String pk_innersob = rs.getString(30);
			detail.setPk_innersob((pk_innersob == null? null:pk_innersob.trim()));
			String pk_sob = rs.getString(31);
			detail.setPk_sob((pk_sob == null? null:pk_sob.trim()));
			String pk_voucher = rs.getString(32);
			detail.setPk_voucher((pk_voucher == null? null:pk_voucher.trim()));
			BigDecimal price = (BigDecimal) rs.getObject(33);
			detail.setPrice((price == null? null:new UFDouble(price)));
			String recieptclass = rs.getString(34);
			detail.setRecieptclass((recieptclass == null? null:recieptclass.trim()));
			// bankaccount is column 35, the last one in the select list, so no column index goes
			// past the count in the SQL text.
			String bankaccount = rs.getString(35);
			detail.setBankaccount((bankaccount == null? null:bankaccount.trim()));
		}
	} finally {
		// Closing the statement also closes the ResultSet it produced, as JDBC requires, which is
		// why rs is never closed on its own.
		try {
			if (stmt != null) stmt.close();
		} catch (Exception e) {}
		try {
			if (con != null) con.close();
		} catch (Exception e) {}
	}
	afterCallMethod("nc.bs.gl.voucher.DetailDMO", "findByPrimaryKey", new Object[]{key});
	return detail;
}
/**
 * 根据凭证主键查询分录数组。
 */
public DetailVO[] findByPrimaryVoucherKey(String key) throws SQLException {
	beforeCallMethod("nc.bs.gl.voucher.DetailDMO", "findByPrimaryVoucherKey", new Object[]{key});
	// This select repeats the 35 columns of findByPrimaryKey in the same order and adds pk_detail
	// as column 36. Positions 1 to 35 therefore read exactly as in the single-row lookup, while
	// each row carries its own key. The query has no ORDER BY, so the rows come back in whatever
	// order the database returns them.
	String sql = "select assid, checkdate, checkno, checkstyle, contrastflag, creditamount, creditquantity, debitamount, debitquantity, detailindex, errmessage, excrate1, excrate2, explanation, fraccreditamount, fracdebitamount, free1, free2, free3, free4, free5, localcreditamount, localdebitamount, modifyflag, oppositesubj, pk_accsubj, pk_corp, pk_currtype, pk_innercorp, pk_innersob, pk_sob, pk_voucher, price, recieptclass, bankaccount, pk_detail from gl_detail where pk_voucher = ?";
	DetailVO[] details = null;
	
	Connection con = null;
	PreparedStatement stmt = null;
	// The Vector collects rows because their count is unknown until the result set is exhausted.
	// It is copied into a correctly sized array afterwards.
	Vector v = new Vector();
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		stmt.setString(1, key);
		ResultSet rs = stmt.executeQuery();
		while (rs.next()) {
			// Each row's own key is read from column 36, trimmed, and passed to the constructor
			// before the other fields are set.
			String pk_detail = rs.getString(36);
			DetailVO detail = new DetailVO((pk_detail == null? null:pk_detail.trim()));
			String assid = rs.getString(1);
			detail.setAssid((assid == null? null:assid.trim()));
			String checkdate = rs.getString(2);
			detail.setCheckdate((checkdate == null? null:new UFDate(checkdate.trim())));
			String checkno = rs.getString(3);
			detail.setCheckno((checkno == null? null:checkno.trim()));
			String checkstyle = rs.getString(4);
			detail.setCheckstyle((checkstyle == null? null:checkstyle.trim()));
			Integer contrastflag = (Integer) rs.getObject(5);
			detail.setContrastflag((contrastflag == null? null:contrastflag));
			BigDecimal creditamount = (BigDecimal) rs.getObject(6);
			detail.setCreditamount((creditamount == null? null:new UFDouble(creditamount)));
			BigDecimal creditquantity = (BigDecimal) rs.getObject(7);
			detail.setCreditquantity((creditquantity == null? null:new UFDouble(creditquantity)));
			BigDecimal debitamount = (BigDecimal) rs.getObject(8);
			detail.setDebitamount((debitamount == null? null:new UFDouble(debitamount)));
			BigDecimal debitquantity = (BigDecimal) rs.getObject(9);
			detail.setDebitquantity((debitquantity == null? null:new UFDouble(debitquantity)));
			Integer detailindex = (Integer) rs.getObject(10);
			detail.setDetailindex((detailindex == null? null:detailindex));
			String errmessage = rs.getString(11);
			detail.setErrmessage((errmessage == null? null:errmessage.trim()));
			BigDecimal excrate1 = (BigDecimal) rs.getObject(12);
			detail.setExcrate1((excrate1 == null? null:new UFDouble(excrate1)));
			BigDecimal excrate2 = (BigDecimal) rs.getObject(13);
			detail.setExcrate2((excrate2 == null? null:new UFDouble(excrate2)));
			String explanation = rs.getString(14);
			detail.setExplanation((explanation == null? null:explanation.trim()));
			BigDecimal fraccreditamount = (BigDecimal) rs.getObject(15);
			detail.setFraccreditamount((fraccreditamount == null? null:new UFDouble(fraccreditamount)));
			BigDecimal fracdebitamount = (BigDecimal) rs.getObject(16);
			detail.setFracdebitamount((fracdebitamount == null? null:new UFDouble(fracdebitamount)));
			String free1 = rs.getString(17);
			detail.setFree1((free1 == null? null:free1.trim()));
			String free2 = rs.getString(18);
			detail.setFree2((free2 == null? null:free2.trim()));
			String free3 = rs.getString(19);
			detail.setFree3((free3 == null? null:free3.trim()));
			String free4 = rs.getString(20);
			detail.setFree4((free4 == null? null:free4.trim()));
			String free5 = rs.getString(21);
			detail.setFree5((free5 == null? null:free5.trim()));
			BigDecimal localcreditamount = (BigDecimal) rs.getObject(22);
			detail.setLocalcreditamount((localcreditamount == null? null:new UFDouble(localcreditamount)));
			BigDecimal localdebitamount = (BigDecimal) rs.getObject(23);
			detail.setLocaldebitamount((localdebitamount == null? null:new UFDouble(localdebitamount)));
			String modifyflag = rs.getString(24);
			detail.setModifyflag((modifyflag == null? null:modifyflag.trim()));
			String oppositesubj = rs.getString(25);
			detail.setOppositesubj((oppositesubj == null? null:oppositesubj.trim()));
			String pk_accsubj = rs.getString(26);
			detail.setPk_accsubj((pk_accsubj == null? null:pk_accsubj.trim()));
			String pk_corp = rs.getString(27);
			detail.setPk_corp((pk_corp == null? null:pk_corp.trim()));
			String pk_currtype = rs.getString(28);
			detail.setPk_currtype((pk_currtype == null? null:pk_currtype.trim()));
			String pk_innercorp = rs.getString(29);
			detail.setPk_innercorp((pk_innercorp == null? null:pk_innercorp.trim()));
			String pk_innersob = rs.getString(30);
			detail.setPk_innersob((pk_innersob == null? null:pk_innersob.trim()));
			String pk_sob = rs.getString(31);
			detail.setPk_sob((pk_sob == null? null:pk_sob.trim()));
			String pk_voucher = rs.getString(32);
			detail.setPk_voucher((pk_voucher == null? null:pk_voucher.trim()));
			BigDecimal price = (BigDecimal) rs.getObject(33);
			detail.setPrice((price == null? null:new UFDouble(price)));
			String recieptclass = rs.getString(34);
			detail.setRecieptclass((recieptclass == null? null:recieptclass.trim()));
			String bankaccount = rs.getString(35);
			detail.setBankaccount((bankaccount == null? null:bankaccount.trim()));
			v.addElement(detail);
		}
		// An array is built only when at least one row was read. For a voucher with no detail
		// rows, details stays null and null is returned, not a zero-length array. For a voucher
		// with three rows, the result has length 3.
		if (v.size() > 0) {
			details = new DetailVO[v.size()];
			v.copyInto(details);
		}
	} finally {
		try {
			if (stmt != null) stmt.close();
		} catch (Exception e) {}
		try {
			if (con != null) con.close();
		} catch (Exception e) {}
	}
	afterCallMethod("nc.bs.gl.voucher.DetailDMO", "findByPrimaryVoucherKey", new Object[]{key});
	return details;
}
/**
 * 插入一行数据库记录。
 */
public String insert(DetailVO detail) throws SQLException,SystemException {
	beforeCallMethod("nc.bs.gl.voucher.DetailDMO", "insert", new Object[]{detail});
	// The statement has 36 placeholders, one per listed column. Parameter n binds the nth column
	// name, so pk_detail is 1, assid is 2, and so on up to bankaccount at 36.
	String sql = "insert into gl_detail(pk_detail, assid, checkdate, checkno, checkstyle, contrastflag, creditamount, creditquantity, debitamount, debitquantity, detailindex, errmessage, excrate1, excrate2, explanation, fraccreditamount, fracdebitamount, free1, free2, free3, free4, free5, localcreditamount, localdebitamount, modifyflag, oppositesubj, pk_accsubj, pk_corp, pk_currtype, pk_innercorp, pk_innersob, pk_sob, pk_voucher, price, recieptclass, bankaccount) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	
	String key = null;
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		// The new key comes from getOID, using the row's pk_corp, before any connection is opened.
		// If key generation throws, no connection is taken. The pk_detail already held by the VO
		// is never read or bound.
		key = getOID(detail.getPk_corp());
		con = getConnection();
		stmt = con.prepareStatement(sql);
		stmt.setString(1, key);
		if (detail.getAssid() == null) {
			// A null field is bound with setNull rather than left unset, because every placeholder
			// must have a value before executeUpdate. String-like columns use Types.CHAR as the
			// declared type.
			stmt.setNull(2, java.sql.Types.CHAR);
		} else {
			stmt.setString(2, detail.getAssid());
		}
		if (detail.getCheckdate() == null) {
			stmt.setNull(3, java.sql.Types.CHAR);
		} else {
			// The date is written as the string from UFDate.toString. That is the same text the
			// read methods later parse with new UFDate.
			stmt.setString(3, (detail.getCheckdate()).toString());
		}
		if (detail.getCheckno() == null) {
			stmt.setNull(4, java.sql.Types.CHAR);
		} else {
			stmt.setString(4, detail.getCheckno());
		}
		if (detail.getCheckstyle() == null) {
			stmt.setNull(5, java.sql.Types.CHAR);
		} else {
			stmt.setString(5, detail.getCheckstyle());
		}
		if (detail.getContrastflag() == null) {
			stmt.setNull(6, java.sql.Types.INTEGER);
		} else {
			// Integer fields are unboxed with intValue and bound with setInt. The null branch
			// above avoids the NullPointerException that unboxing null would throw.
			stmt.setInt(6, (detail.getContrastflag()).intValue());
		}
		if (detail.getCreditamount() == null) {
			stmt.setNull(7, java.sql.Types.INTEGER);
		} else {
			// UFDouble amounts are converted back with toBigDecimal and bound as exact decimals.
			// This mirrors the BigDecimal-to-UFDouble wrapping done on read.
			stmt.setBigDecimal(7, (detail.getCreditamount()).toBigDecimal());
		}
		if (detail.getCreditquantity() == null) {
			stmt.setNull(8, java.sql.Types.INTEGER);
		} else {
			stmt.setBigDecimal(8, (detail.getCreditquantity()).toBigDecimal());
		}
		if (detail.getDebitamount() == null) {
			stmt.setNull(9, java.sql.Types.INTEGER);
		} else {
			stmt.setBigDecimal(9, (detail.getDebitamount()).toBigDecimal());
		}
		if (detail.getDebitquantity() == null) {
			stmt.setNull(10, java.sql.Types.INTEGER);
		} else {
			stmt.setBigDecimal(10, (detail.getDebitquantity()).toBigDecimal());
		}
		if (detail.getDetailindex() == null) {
			stmt.setNull(11, java.sql.Types.INTEGER);
		} else {
			stmt.setInt(11, (detail.getDetailindex()).intValue());
		}
		if (detail.getErrmessage() == null) {
			stmt.setNull(12, java.sql.Types.CHAR);
		} else {
			stmt.setString(12, detail.getErrmessage());
		}
		if (detail.getExcrate1() == null) {
			stmt.setNull(13, java.sql.Types.INTEGER);
		} else {
			stmt.setBigDecimal(13, (detail.getExcrate1()).toBigDecimal());
		}
		if (detail.getExcrate2() == null) {
			stmt.setNull(14, java.sql.Types.INTEGER);
		} else {
			stmt.setBigDecimal(14, (detail.getExcrate2()).toBigDecimal());
		}
		if (detail.getExplanation() == null) {
			stmt.setNull(15, java.sql.Types.CHAR);
		} else {
			stmt.setString(15, detail.getExplanation());
		}
		if (detail.getFraccreditamount() == null) {
			stmt.setNull(16, java.sql.Types.INTEGER);
		} else {
			stmt.setBigDecimal(16, (detail.getFraccreditamount()).toBigDecimal());
		}
		if (detail.getFracdebitamount() == null) {
			stmt.setNull(17, java.sql.Types.INTEGER);
		} else {
			stmt.setBigDecimal(17, (detail.getFracdebitamount()).toBigDecimal());
		}
		if (detail.getFree1() == null) {
			stmt.setNull(18, java.sql.Types.CHAR);
		} else {
			stmt.setString(18, detail.getFree1());
		}
		if (detail.getFree2() == null) {
			stmt.setNull(19, java.sql.Types.CHAR);
		} else {
			stmt.setString(19, detail.getFree2());
		}
		if (detail.getFree3() == null) {
			stmt.setNull(20, java.sql.Types.CHAR);
		} else {
			stmt.setString(20, detail.getFree3());
		}
		if (detail.getFree4() == null) {
			stmt.setNull(21, java.sql.Types.CHAR);
		} else {
			stmt.setString(21, detail.getFree4());
		}
		if (detail.getFree5() == null) {
			stmt.setNull(22, java.sql.Types.CHAR);
		} else {
			stmt.setString(22, detail.getFree5());
		}
		if (detail.getLocalcreditamount() == null) {
			stmt.setNull(23, java.sql.Types.INTEGER);
		} else {
			stmt.setBigDecimal(23, (detail.getLocalcreditamount()).toBigDecimal());
		}
		if (detail.getLocaldebitamount() == null) {
			stmt.setNull(24, java.sql.Types.INTEGER);
		} else {
			stmt.setBigDecimal(24, (detail.getLocaldebitamount()).toBigDecimal());
		}
		if (detail.getModifyflag() == null) {
			stmt.setNull(25, java.sql.Types.CHAR);
		} else {
			stmt.setString(25, detail.getModifyflag());
		}
		if (detail.getOppositesubj() == null) {
			stmt.setNull(26, java.sql.Types.CHAR);
		} else {
			stmt.setString(26, detail.getOppositesubj());
		}
		if (detail.getPk_accsubj() == null) {
			stmt.setNull(27, java.sql.Types.CHAR);
		} else {
			stmt.setString(27, detail.getPk_accsubj());
		}
		if (detail.getPk_corp() == null) {
			stmt.setNull(28, java.sql.Types.CHAR);
		} else {
			stmt.setString(28, detail.getPk_corp());
		}
		if (detail.getPk_currtype() == null) {
			stmt.setNull(29, java.sql.Types.CHAR);
		} else {
			stmt.setString(29, detail.getPk_currtype());
		}
		if (detail.getPk_innercorp() == null) {
			stmt.setNull(30, java.sql.Types.CHAR);
		} else {
			stmt.setString(30, detail.getPk_innercorp());
		}
		if (detail.getPk_innersob() == null) {
			stmt.setNull(31, java.sql.Types.CHAR);
		} else {
			stmt.setString(31, detail.getPk_innersob());
		}
		if (detail.getPk_sob() == null) {
			stmt.setNull(32, java.sql.Types.CHAR);
		} else {
			stmt.setString(32, detail.getPk_sob());
		}
		if (detail.getPk_voucher() == null) {
			stmt.setNull(33, java.sql.Types.CHAR);
		} else {
			stmt.setString(33, detail.getPk_voucher());
		}
		if (detail.getPrice() == null) {
			stmt.setNull(34, java.sql.Types.INTEGER);
		} else {
			stmt.setBigDecimal(34, (detail.getPrice()).toBigDecimal());
		}
		if (detail.getRecieptclass() == null) {
			stmt.setNull(35, java.sql.Types.CHAR);
		} else {
			stmt.setString(35, detail.getRecieptclass());
		}
		if (detail.getBankaccount() == null) {
			stmt.setNull(36, java.sql.Types.CHAR);
		} else {
			stmt.setString(36, detail.getBankaccount());
		}
		// Exactly one row is written. The generated key is returned but never stored in the VO, so
		// a caller that needs the VO to hold its key must set it from the return value.
		stmt.executeUpdate();
	} finally {
		try {
			if (stmt != null) stmt.close();
		} catch (Exception e) {}
		try {
			if (con != null) con.close();
		} catch (Exception e) {}
	}
	afterCallMethod("nc.bs.gl.voucher.DetailDMO", "insert", new Object[]{detail});
	return key;
}
/**
 * 插入多行数据库记录。
 */
public String[] insertArray(DetailVO[] details) throws SQLException,SystemException {
	beforeCallMethod("nc.bs.gl.voucher.DetailDMO", "insertArray", new Object[]{details});
	String sql = "insert into gl_detail(pk_detail, assid, checkdate, checkno, checkstyle, contrastflag, creditamount, creditquantity, debitamount, debitquantity, detailindex, errmessage, excrate1, excrate2, explanation, fraccreditamount, fracdebitamount, free1, free2, free3, free4, free5, localcreditamount, localdebitamount, modifyflag, oppositesubj, pk_accsubj, pk_corp, pk_currtype, pk_innercorp, pk_innersob, pk_sob, pk_voucher, price, recieptclass, bankaccount) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	
	String[] keys = null;
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		// One call to getOIDs allocates a key for every element. The call uses the pk_corp of the
		// first element for the whole array, so keys[i] goes to details[i]. An empty array throws
		// ArrayIndexOutOfBoundsException here, and a null array throws NullPointerException, both
		// before any connection is opened.
		keys = getOIDs(details[0].getPk_corp(), details.length);
		con = getConnection();
		((CrossDBConnection)con).setSqlTrans(false);
		// The statement comes from the inherited two-argument prepareStatement helper rather than
		// directly from the connection, unlike the single-row methods.
		stmt = prepareStatement(con, sql);
		// All 36 parameters are rebound on every pass, either to a value or to NULL. No value from
		// the previous element carries over into the next row.
		for(int i=0; i<details.length; i++) {
			stmt.setString(1, keys[i]);
			if (details[i].getAssid() == null) {
				stmt.setNull(2, java.sql.Types.CHAR);
			} else {
				stmt.setString(2, details[i].getAssid());
			}
			if (details[i].getCheckdate() == null) {
				stmt.setNull(3, java.sql.Types.CHAR);
			} else {
				stmt.setString(3, (details[i].getCheckdate()).toString());
			}
			if (details[i].getCheckno() == null) {
				stmt.setNull(4, java.sql.Types.CHAR);
			} else {
				stmt.setString(4, details[i].getCheckno());
			}
			if (details[i].getCheckstyle() == null) {
				stmt.setNull(5, java.sql.Types.CHAR);
			} else {
				stmt.setString(5, details[i].getCheckstyle());
			}
			if (details[i].getContrastflag() == null) {
				stmt.setNull(6, java.sql.Types.INTEGER);
			} else {
				stmt.setInt(6, (details[i].getContrastflag()).intValue());
			}
			if (details[i].getCreditamount() == null) {
				stmt.setNull(7, java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(7, (details[i].getCreditamount()).toBigDecimal());
			}
			if (details[i].getCreditquantity() == null) {
				stmt.setNull(8, java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(8, (details[i].getCreditquantity()).toBigDecimal());
			}
			if (details[i].getDebitamount() == null) {
				stmt.setNull(9, java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(9, (details[i].getDebitamount()).toBigDecimal());
			}
			if (details[i].getDebitquantity() == null) {
				stmt.setNull(10, java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(10, (details[i].getDebitquantity()).toBigDecimal());
			}
			if (details[i].getDetailindex() == null) {
				stmt.setNull(11, java.sql.Types.INTEGER);
			} else {
				stmt.setInt(11, (details[i].getDetailindex()).intValue());
			}
			if (details[i].getErrmessage() == null) {
				stmt.setNull(12, java.sql.Types.CHAR);
			} else {
				stmt.setString(12, details[i].getErrmessage());
			}
			if (details[i].getExcrate1() == null) {
				stmt.setNull(13, java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(13, (details[i].getExcrate1()).toBigDecimal());
			}
			if (details[i].getExcrate2() == null) {
				stmt.setNull(14, java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(14, (details[i].getExcrate2()).toBigDecimal());
			}
			if (details[i].getExplanation() == null) {
				stmt.setNull(15, java.sql.Types.CHAR);
			} else {
				stmt.setString(15, details[i].getExplanation());
			}
			if (details[i].getFraccreditamount() == null) {
				stmt.setNull(16, java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(16, (details[i].getFraccreditamount()).toBigDecimal());
			}
			if (details[i].getFracdebitamount() == null) {
				stmt.setNull(17, java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(17, (details[i].getFracdebitamount()).toBigDecimal());
			}
			if (details[i].getFree1() == null) {
				stmt.setNull(18, java.sql.Types.CHAR);
			} else {
				stmt.setString(18, details[i].getFree1());
			}
			if (details[i].getFree2() == null) {
				stmt.setNull(19, java.sql.Types.CHAR);
			} else {
				stmt.setString(19, details[i].getFree2());
			}
			if (details[i].getFree3() == null) {
				stmt.setNull(20, java.sql.Types.CHAR);
			} else {
				stmt.setString(20, details[i].getFree3());
			}
			if (details[i].getFree4() == null) {
				stmt.setNull(21, java.sql.Types.CHAR);
			} else {
				stmt.setString(21, details[i].getFree4());
			}
			if (details[i].getFree5() == null) {
				stmt.setNull(22, java.sql.Types.CHAR);
			} else {
				stmt.setString(22, details[i].getFree5());
			}
			if (details[i].getLocalcreditamount() == null) {
				stmt.setNull(23, java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(23, (details[i].getLocalcreditamount()).toBigDecimal());
			}
			if (details[i].getLocaldebitamount() == null) {
				stmt.setNull(24, java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(24, (details[i].getLocaldebitamount()).toBigDecimal());
			}
			if (details[i].getModifyflag() == null) {
				stmt.setNull(25, java.sql.Types.CHAR);
			} else {
				stmt.setString(25, details[i].getModifyflag());
			}
			if (details[i].getOppositesubj() == null) {
				stmt.setNull(26, java.sql.Types.CHAR);
			} else {
				stmt.setString(26, details[i].getOppositesubj());
			}
			if (details[i].getPk_accsubj() == null) {
				stmt.setNull(27, java.sql.Types.CHAR);
			} else {
				stmt.setString(27, details[i].getPk_accsubj());
			}
			if (details[i].getPk_corp() == null) {
				stmt.setNull(28, java.sql.Types.CHAR);
			} else {
				stmt.setString(28, details[i].getPk_corp());
			}
			if (details[i].getPk_currtype() == null) {
				stmt.setNull(29, java.sql.Types.CHAR);
			} else {
				stmt.setString(29, details[i].getPk_currtype());
			}
			if (details[i].getPk_innercorp() == null) {
				stmt.setNull(30, java.sql.Types.CHAR);
			} else {
				stmt.setString(30, details[i].getPk_innercorp());
			}
			if (details[i].getPk_innersob() == null) {
				stmt.setNull(31, java.sql.Types.CHAR);
			} else {
				stmt.setString(31, details[i].getPk_innersob());
			}
			if (details[i].getPk_sob() == null) {
				stmt.setNull(32, java.sql.Types.CHAR);
			} else {
				stmt.setString(32, details[i].getPk_sob());
			}
			if (details[i].getPk_voucher() == null) {
				stmt.setNull(33, java.sql.Types.CHAR);
			} else {
				stmt.setString(33, details[i].getPk_voucher());
			}
			if (details[i].getPrice() == null) {
				stmt.setNull(34, java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(34, (details[i].getPrice()).toBigDecimal());
			}
			if (details[i].getRecieptclass() == null) {
				stmt.setNull(35, java.sql.Types.CHAR);
			} else {
				stmt.setString(35, details[i].getRecieptclass());
			}
			if (details[i].getBankaccount() == null) {
				stmt.setNull(36, java.sql.Types.CHAR);
			} else {
				stmt.setString(36, details[i].getBankaccount());
			}
			// Each element is written by its own executeUpdate inside the loop, in array order. If
			// element k fails, elements 0 to k-1 have already been executed, and the exception
			// leaves the loop without reaching executeBatch.
			stmt.executeUpdate();
		}
		stmt.executeBatch();
	} finally {
		try {
			if (stmt != null) stmt.close();
		} catch (Exception e) {}
		try {
			if (con != null) con.close();
		} catch (Exception e) {}
	}
	afterCallMethod("nc.bs.gl.voucher.DetailDMO", "insertArray", new Object[]{details});
	// The returned keys are in the same order as the input array, so keys[i] is the pk_detail
	// written for details[i].
	return keys;
}
/**
 * 根据条件查询表。
 */
public DetailVO[] queryByVO(DetailVO condDetailVO, Boolean isAnd) throws SQLException {
	beforeCallMethod("nc.bs.gl.voucher.DetailDMO", "queryByVO", new Object[]{condDetailVO, isAnd});
	String strSql = "select pk_detail, assid, checkdate, checkno, checkstyle, contrastflag, creditamount, creditquantity, debitamount, debitquantity, detailindex, errmessage, excrate1, excrate2, explanation, fraccreditamount, fracdebitamount, free1, free2, free3, free4, free5, localcreditamount, localdebitamount, modifyflag, oppositesubj, pk_accsubj, pk_corp, pk_currtype, pk_innercorp, pk_innersob, pk_sob, pk_voucher, price, recieptclass, bankaccount from gl_detail";
	String strConditionNames = "";
	// Both joiners are exactly four characters wide, "and " and "or  ". This lets one fixed
	// three-character cut strip the leading joiner whichever one was chosen.
	String strAndOr = "and ";
	// isAnd is a Boolean that is unboxed here, so passing null throws a NullPointerException after
	// the before-hook has run.
	if(!isAnd) {
		strAndOr = "or  ";
	}
	// Each non-null field of the condition VO adds the text joiner, column, "=? ". Only equality
	// tests are built, and null fields are left out of the filter rather than matched against
	// NULL.
	if (condDetailVO.getAssid() != null) {
		strConditionNames += strAndOr + "assid=? ";
	}
	if (condDetailVO.getCheckdate() != null) {
		strConditionNames += strAndOr + "checkdate=? ";
	}
	if (condDetailVO.getCheckno() != null) {
		strConditionNames += strAndOr + "checkno=? ";
	}
	if (condDetailVO.getCheckstyle() != null) {
		strConditionNames += strAndOr + "checkstyle=? ";
	}
	if (condDetailVO.getContrastflag() != null) {
		strConditionNames += strAndOr + "contrastflag=? ";
	}
	if (condDetailVO.getCreditamount() != null) {
		strConditionNames += strAndOr + "creditamount=? ";
	}
	if (condDetailVO.getCreditquantity() != null) {
		strConditionNames += strAndOr + "creditquantity=? ";
	}
	if (condDetailVO.getDebitamount() != null) {
		strConditionNames += strAndOr + "debitamount=? ";
	}
	if (condDetailVO.getDebitquantity() != null) {
		strConditionNames += strAndOr + "debitquantity=? ";
	}
	if (condDetailVO.getDetailindex() != null) {
		strConditionNames += strAndOr + "detailindex=? ";
	}
	if (condDetailVO.getErrmessage() != null) {
		strConditionNames += strAndOr + "errmessage=? ";
	}
	if (condDetailVO.getExcrate1() != null) {
		strConditionNames += strAndOr + "excrate1=? ";
	}
	if (condDetailVO.getExcrate2() != null) {
		strConditionNames += strAndOr + "excrate2=? ";
	}
	if (condDetailVO.getExplanation() != null) {
		strConditionNames += strAndOr + "explanation=? ";
	}
	if (condDetailVO.getFraccreditamount() != null) {
		strConditionNames += strAndOr + "fraccreditamount=? ";
	}
	if (condDetailVO.getFracdebitamount() != null) {
		strConditionNames += strAndOr + "fracdebitamount=? ";
	}
	if (condDetailVO.getFree1() != null) {
		strConditionNames += strAndOr + "free1=? ";
	}
	if (condDetailVO.getFree2() != null) {
		strConditionNames += strAndOr + "free2=? ";
	}
	if (condDetailVO.getFree3() != null) {
		strConditionNames += strAndOr + "free3=? ";
	}
	if (condDetailVO.getFree4() != null) {
		strConditionNames += strAndOr + "free4=? ";
	}
	if (condDetailVO.getFree5() != null) {
		strConditionNames += strAndOr + "free5=? ";
	}
	if (condDetailVO.getLocalcreditamount() != null) {
		strConditionNames += strAndOr + "localcreditamount=? ";
	}
	if (condDetailVO.getLocaldebitamount() != null) {
		strConditionNames += strAndOr + "localdebitamount=? ";
	}
	if (condDetailVO.getModifyflag() != null) {
		strConditionNames += strAndOr + "modifyflag=? ";
	}
	if (condDetailVO.getOppositesubj() != null) {
		strConditionNames += strAndOr + "oppositesubj=? ";
	}
	if (condDetailVO.getPk_accsubj() != null) {
		strConditionNames += strAndOr + "pk_accsubj=? ";
	}
	if (condDetailVO.getPk_corp() != null) {
		strConditionNames += strAndOr + "pk_corp=? ";
	}
	if (condDetailVO.getPk_currtype() != null) {
		strConditionNames += strAndOr + "pk_currtype=? ";
	}
	if (condDetailVO.getPk_innercorp() != null) {
		strConditionNames += strAndOr + "pk_innercorp=? ";
	}
	if (condDetailVO.getPk_innersob() != null) {
		strConditionNames += strAndOr + "pk_innersob=? ";
	}
	if (condDetailVO.getPk_sob() != null) {
		strConditionNames += strAndOr + "pk_sob=? ";
	}
	if (condDetailVO.getPk_voucher() != null) {
		strConditionNames += strAndOr + "pk_voucher=? ";
	}
	if (condDetailVO.getPrice() != null) {
		strConditionNames += strAndOr + "price=? ";
	}
	if (condDetailVO.getRecieptclass() != null) {
		strConditionNames += strAndOr + "recieptclass=? ";
	}
	if (condDetailVO.getBankaccount() != null) {
		strConditionNames += strAndOr + "bankaccount=? ";
	}
	if (strConditionNames.length() > 0) {
		// The cut drops the first three characters and the final space. For example, with assid
		// and pk_corp set and isAnd true, "and assid=? and pk_corp=? " becomes " assid=? and
		// pk_corp=?". With isAnd false, "or  assid=? or  pk_corp=? " becomes " assid=? or
		// pk_corp=?".
		strConditionNames = strConditionNames.substring(3, strConditionNames.length()-1);
		strSql += " where " + strConditionNames;
		// index starts at 0 and is pre-incremented, so the first bound value goes to placeholder
		// 1. The binding checks below must test the same fields, in the same order, as the
		// condition-building checks above. Otherwise values land on the wrong placeholders.
		int index = 0;
		DetailVO detail;
		DetailVO[] details = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(strSql);
			if (condDetailVO.getAssid() != null) {
				stmt.setString(++index, condDetailVO.getAssid());
			}
			if (condDetailVO.getCheckdate() != null) {
				// The date condition is bound as the UFDate.toString text, matching how insert and
				// update store the column, so the comparison is a string equality.
				stmt.setString(++index, (condDetailVO.getCheckdate()).toString());
			}
			if (condDetailVO.getCheckno() != null) {
				stmt.setString(++index, condDetailVO.getCheckno());
			}
			if (condDetailVO.getCheckstyle() != null) {
				stmt.setString(++index, condDetailVO.getCheckstyle());
			}
			if (condDetailVO.getContrastflag() != null) {
				stmt.setInt(++index, (condDetailVO.getContrastflag()).intValue());
			}
			if (condDetailVO.getCreditamount() != null) {
				stmt.setBigDecimal(++index, (condDetailVO.getCreditamount()).toBigDecimal());
			}
			if (condDetailVO.getCreditquantity() != null) {
				stmt.setBigDecimal(++index, (condDetailVO.getCreditquantity()).toBigDecimal());
			}
			if (condDetailVO.getDebitamount() != null) {
				stmt.setBigDecimal(++index, (condDetailVO.getDebitamount()).toBigDecimal());
			}
			if (condDetailVO.getDebitquantity() != null) {
				stmt.setBigDecimal(++index, (condDetailVO.getDebitquantity()).toBigDecimal());
			}
			if (condDetailVO.getDetailindex() != null) {
				stmt.setInt(++index, (condDetailVO.getDetailindex()).intValue());
			}
			if (condDetailVO.getErrmessage() != null) {
				stmt.setString(++index, condDetailVO.getErrmessage());
			}
			if (condDetailVO.getExcrate1() != null) {
				stmt.setBigDecimal(++index, (condDetailVO.getExcrate1()).toBigDecimal());
			}
			if (condDetailVO.getExcrate2() != null) {
				stmt.setBigDecimal(++index, (condDetailVO.getExcrate2()).toBigDecimal());
			}
			if (condDetailVO.getExplanation() != null) {
				stmt.setString(++index, condDetailVO.getExplanation());
			}
			if (condDetailVO.getFraccreditamount() != null) {
				stmt.setBigDecimal(++index, (condDetailVO.getFraccreditamount()).toBigDecimal());
			}
			if (condDetailVO.getFracdebitamount() != null) {
				stmt.setBigDecimal(++index, (condDetailVO.getFracdebitamount()).toBigDecimal());
			}
			if (condDetailVO.getFree1() != null) {
				stmt.setString(++index, condDetailVO.getFree1());
			}
			if (condDetailVO.getFree2() != null) {
				stmt.setString(++index, condDetailVO.getFree2());
			}
			if (condDetailVO.getFree3() != null) {
				stmt.setString(++index, condDetailVO.getFree3());
			}
			if (condDetailVO.getFree4() != null) {
				stmt.setString(++index, condDetailVO.getFree4());
			}
			if (condDetailVO.getFree5() != null) {
				stmt.setString(++index, condDetailVO.getFree5());
			}
			if (condDetailVO.getLocalcreditamount() != null) {
				stmt.setBigDecimal(++index, (condDetailVO.getLocalcreditamount()).toBigDecimal());
			}
			if (condDetailVO.getLocaldebitamount() != null) {
				stmt.setBigDecimal(++index, (condDetailVO.getLocaldebitamount()).toBigDecimal());
			}
			if (condDetailVO.getModifyflag() != null) {
				stmt.setString(++index, condDetailVO.getModifyflag());
			}
			if (condDetailVO.getOppositesubj() != null) {
				stmt.setString(++index, condDetailVO.getOppositesubj());
			}
			if (condDetailVO.getPk_accsubj() != null) {
				stmt.setString(++index, condDetailVO.getPk_accsubj());
			}
			if (condDetailVO.getPk_corp() != null) {
				stmt.setString(++index, condDetailVO.getPk_corp());
			}
			if (condDetailVO.getPk_currtype() != null) {
				stmt.setString(++index, condDetailVO.getPk_currtype());
			}
			if (condDetailVO.getPk_innercorp() != null) {
				stmt.setString(++index, condDetailVO.getPk_innercorp());
			}
			if (condDetailVO.getPk_innersob() != null) {
				stmt.setString(++index, condDetailVO.getPk_innersob());
			}
			if (condDetailVO.getPk_sob() != null) {
				stmt.setString(++index, condDetailVO.getPk_sob());
			}
			if (condDetailVO.getPk_voucher() != null) {
				stmt.setString(++index, condDetailVO.getPk_voucher());
			}
			if (condDetailVO.getPrice() != null) {
				stmt.setBigDecimal(++index, (condDetailVO.getPrice()).toBigDecimal());
			}
			if (condDetailVO.getRecieptclass() != null) {
				stmt.setString(++index, condDetailVO.getRecieptclass());
			}
			if (condDetailVO.getBankaccount() != null) {
				stmt.setString(++index, condDetailVO.getBankaccount());
			}
			// This select puts pk_detail first. Every other column sits one position later than in
			// the find methods: assid is 2 here but 1 there. Copying code between these methods
			// needs the indexes shifted.
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				// The no-argument constructor is used and the key is set afterwards with
				// setPk_detail, since the key is just another column in this result.
				detail = new DetailVO();
				String pk_detail = rs.getString(1);
				detail.setPk_detail((pk_detail == null? null:pk_detail.trim()));
				String assid = rs.getString(2);
				detail.setAssid((assid == null? null:assid.trim()));
				String checkdate = rs.getString(3);
				detail.setCheckdate((checkdate == null? null:new UFDate(checkdate.trim())));
				String checkno = rs.getString(4);
				detail.setCheckno((checkno == null? null:checkno.trim()));
				String checkstyle = rs.getString(5);
				detail.setCheckstyle((checkstyle == null? null:checkstyle.trim()));
				Integer contrastflag = (Integer) rs.getObject(6);
				detail.setContrastflag((contrastflag == null? null:contrastflag));
				BigDecimal creditamount = (BigDecimal) rs.getObject(7);
				detail.setCreditamount((creditamount == null? null:new UFDouble(creditamount)));
				BigDecimal creditquantity = (BigDecimal) rs.getObject(8);
				detail.setCreditquantity((creditquantity == null? null:new UFDouble(creditquantity)));
				BigDecimal debitamount = (BigDecimal) rs.getObject(9);
				detail.setDebitamount((debitamount == null? null:new UFDouble(debitamount)));
				BigDecimal debitquantity = (BigDecimal) rs.getObject(10);
				detail.setDebitquantity((debitquantity == null? null:new UFDouble(debitquantity)));
				Integer detailindex = (Integer) rs.getObject(11);
				detail.setDetailindex((detailindex == null? null:detailindex));
				String errmessage = rs.getString(12);
				detail.setErrmessage((errmessage == null? null:errmessage.trim()));
				BigDecimal excrate1 = (BigDecimal) rs.getObject(13);
				detail.setExcrate1((excrate1 == null? null:new UFDouble(excrate1)));
				BigDecimal excrate2 = (BigDecimal) rs.getObject(14);
				detail.setExcrate2((excrate2 == null? null:new UFDouble(excrate2)));
				String explanation = rs.getString(15);
				detail.setExplanation((explanation == null? null:explanation.trim()));
				BigDecimal fraccreditamount = (BigDecimal) rs.getObject(16);
				detail.setFraccreditamount((fraccreditamount == null? null:new UFDouble(fraccreditamount)));
				BigDecimal fracdebitamount = (BigDecimal) rs.getObject(17);
				detail.setFracdebitamount((fracdebitamount == null? null:new UFDouble(fracdebitamount)));
				String free1 = rs.getString(18);
				detail.setFree1((free1 == null? null:free1.trim()));
				String free2 = rs.getString(19);
				detail.setFree2((free2 == null? null:free2.trim()));
				String free3 = rs.getString(20);
				detail.setFree3((free3 == null? null:free3.trim()));
				String free4 = rs.getString(21);
				detail.setFree4((free4 == null? null:free4.trim()));
				String free5 = rs.getString(22);
				detail.setFree5((free5 == null? null:free5.trim()));
				BigDecimal localcreditamount = (BigDecimal) rs.getObject(23);
				detail.setLocalcreditamount((localcreditamount == null? null:new UFDouble(localcreditamount)));
				BigDecimal localdebitamount = (BigDecimal) rs.getObject(24);
				detail.setLocaldebitamount((localdebitamount == null? null:new UFDouble(localdebitamount)));
				String modifyflag = rs.getString(25);
				detail.setModifyflag((modifyflag == null? null:modifyflag.trim()));
				String oppositesubj = rs.getString(26);
				detail.setOppositesubj((oppositesubj == null? null:oppositesubj.trim()));
				String pk_accsubj = rs.getString(27);
				detail.setPk_accsubj((pk_accsubj == null? null:pk_accsubj.trim()));
				String pk_corp = rs.getString(28);
				detail.setPk_corp((pk_corp == null? null:pk_corp.trim()));
				String pk_currtype = rs.getString(29);
				detail.setPk_currtype((pk_currtype == null? null:pk_currtype.trim()));
				String pk_innercorp = rs.getString(30);
				detail.setPk_innercorp((pk_innercorp == null? null:pk_innercorp.trim()));
				String pk_innersob = rs.getString(31);
				detail.setPk_innersob((pk_innersob == null? null:pk_innersob.trim()));
				String pk_sob = rs.getString(32);
				detail.setPk_sob((pk_sob == null? null:pk_sob.trim()));
				String pk_voucher = rs.getString(33);
				detail.setPk_voucher((pk_voucher == null? null:pk_voucher.trim()));
				BigDecimal price = (BigDecimal) rs.getObject(34);
				detail.setPrice((price == null? null:new UFDouble(price)));
				String recieptclass = rs.getString(35);
				detail.setRecieptclass((recieptclass == null? null:recieptclass.trim()));
				String bankaccount = rs.getString(36);
				detail.setBankaccount((bankaccount == null? null:bankaccount.trim()));
				v.addElement(detail);
			}
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null) con.close();
			} catch (Exception e) {}
		}
		// The array is always created on this path, so a filter that matches nothing returns a
		// zero-length array rather than null.
		details = new DetailVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(details);
		}
		afterCallMethod("nc.bs.gl.voucher.DetailDMO", "queryByVO", new Object[]{condDetailVO, isAnd});
		return details;
	} else {
		// With every condition field null, no query is run and null is returned. afterCallMethod
		// is not called on this path even though beforeCallMethod was.
		return null;
	}
}
/**
 * 更新数据库记录的值。
 */
public void update(DetailVO detail) throws SQLException {
	beforeCallMethod("nc.bs.gl.voucher.DetailDMO", "update", new Object[]{detail});
	// All 35 data columns are overwritten and pk_detail, bound last as parameter 36, selects the
	// row. The placeholder order follows the select order used by findByPrimaryKey.
	String sql = "update gl_detail set assid = ?, checkdate = ?, checkno = ?, checkstyle = ?, contrastflag = ?, creditamount = ?, creditquantity = ?, debitamount = ?, debitquantity = ?, detailindex = ?, errmessage = ?, excrate1 = ?, excrate2 = ?, explanation = ?, fraccreditamount = ?, fracdebitamount = ?, free1 = ?, free2 = ?, free3 = ?, free4 = ?, free5 = ?, localcreditamount = ?, localdebitamount = ?, modifyflag = ?, oppositesubj = ?, pk_accsubj = ?, pk_corp = ?, pk_currtype = ?, pk_innercorp = ?, pk_innersob = ?, pk_sob = ?, pk_voucher = ?, price = ?, recieptclass = ?, bankaccount = ? where pk_detail = ?";
	
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		// Every null field is written as SQL NULL. A VO with only some fields filled in therefore
		// clears the other columns of the row, so callers should load the full row before changing
		// it.
		if (detail.getAssid() == null) {
			stmt.setNull(1, java.sql.Types.CHAR);
		} else {
			stmt.setString(1, detail.getAssid());
		}
		if (detail.getCheckdate() == null) {
			stmt.setNull(2, java.sql.Types.CHAR);
		} else {
			stmt.setString(2, (detail.getCheckdate()).toString());
		}
		if (detail.getCheckno() == null) {
			stmt.setNull(3, java.sql.Types.CHAR);
		} else {
			stmt.setString(3, detail.getCheckno());
		}
		if (detail.getCheckstyle() == null) {
			stmt.setNull(4, java.sql.Types.CHAR);
		} else {
			stmt.setString(4, detail.getCheckstyle());
		}
		if (detail.getContrastflag() == null) {
			stmt.setNull(5, java.sql.Types.INTEGER);
		} else {
			stmt.setInt(5, (detail.getContrastflag()).intValue());
		}
		if (detail.getCreditamount() == null) {
			stmt.setNull(6, java.sql.Types.INTEGER);
		} else {
			stmt.setBigDecimal(6, (detail.getCreditamount()).toBigDecimal());
		}
		if (detail.getCreditquantity() == null) {
			stmt.setNull(7, java.sql.Types.INTEGER);
		} else {
			stmt.setBigDecimal(7, (detail.getCreditquantity()).toBigDecimal());
		}
		if (detail.getDebitamount() == null) {
			stmt.setNull(8, java.sql.Types.INTEGER);
		} else {
			stmt.setBigDecimal(8, (detail.getDebitamount()).toBigDecimal());
		}
		if (detail.getDebitquantity() == null) {
			stmt.setNull(9, java.sql.Types.INTEGER);
		} else {
			stmt.setBigDecimal(9, (detail.getDebitquantity()).toBigDecimal());
		}
		if (detail.getDetailindex() == null) {
			stmt.setNull(10, java.sql.Types.INTEGER);
		} else {
			stmt.setInt(10, (detail.getDetailindex()).intValue());
		}
		if (detail.getErrmessage() == null) {
			stmt.setNull(11, java.sql.Types.CHAR);
		} else {
			stmt.setString(11, detail.getErrmessage());
		}
		if (detail.getExcrate1() == null) {
			stmt.setNull(12, java.sql.Types.INTEGER);
		} else {
			stmt.setBigDecimal(12, (detail.getExcrate1()).toBigDecimal());
		}
		if (detail.getExcrate2() == null) {
			stmt.setNull(13, java.sql.Types.INTEGER);
		} else {
			stmt.setBigDecimal(13, (detail.getExcrate2()).toBigDecimal());
		}
		if (detail.getExplanation() == null) {
			stmt.setNull(14, java.sql.Types.CHAR);
		} else {
			stmt.setString(14, detail.getExplanation());
		}
		if (detail.getFraccreditamount() == null) {
			stmt.setNull(15, java.sql.Types.INTEGER);
		} else {
			stmt.setBigDecimal(15, (detail.getFraccreditamount()).toBigDecimal());
		}
		if (detail.getFracdebitamount() == null) {
			stmt.setNull(16, java.sql.Types.INTEGER);
		} else {
			stmt.setBigDecimal(16, (detail.getFracdebitamount()).toBigDecimal());
		}
		if (detail.getFree1() == null) {
			stmt.setNull(17, java.sql.Types.CHAR);
		} else {
			stmt.setString(17, detail.getFree1());
		}
		if (detail.getFree2() == null) {
			stmt.setNull(18, java.sql.Types.CHAR);
		} else {
			stmt.setString(18, detail.getFree2());
		}
		if (detail.getFree3() == null) {
			stmt.setNull(19, java.sql.Types.CHAR);
		} else {
			stmt.setString(19, detail.getFree3());
		}
		if (detail.getFree4() == null) {
			stmt.setNull(20, java.sql.Types.CHAR);
		} else {
			stmt.setString(20, detail.getFree4());
		}
		if (detail.getFree5() == null) {
			stmt.setNull(21, java.sql.Types.CHAR);
		} else {
			stmt.setString(21, detail.getFree5());
		}
		if (detail.getLocalcreditamount() == null) {
			stmt.setNull(22, java.sql.Types.INTEGER);
		} else {
			stmt.setBigDecimal(22, (detail.getLocalcreditamount()).toBigDecimal());
		}
		if (detail.getLocaldebitamount() == null) {
			stmt.setNull(23, java.sql.Types.INTEGER);
		} else {
			stmt.setBigDecimal(23, (detail.getLocaldebitamount()).toBigDecimal());
		}
		if (detail.getModifyflag() == null) {
			stmt.setNull(24, java.sql.Types.CHAR);
		} else {
			stmt.setString(24, detail.getModifyflag());
		}
		if (detail.getOppositesubj() == null) {
			stmt.setNull(25, java.sql.Types.CHAR);
		} else {
			stmt.setString(25, detail.getOppositesubj());
		}
		if (detail.getPk_accsubj() == null) {
			stmt.setNull(26, java.sql.Types.CHAR);
		} else {
			stmt.setString(26, detail.getPk_accsubj());
		}
		if (detail.getPk_corp() == null) {
			stmt.setNull(27, java.sql.Types.CHAR);
		} else {
			stmt.setString(27, detail.getPk_corp());
		}
		if (detail.getPk_currtype() == null) {
			stmt.setNull(28, java.sql.Types.CHAR);
		} else {
			stmt.setString(28, detail.getPk_currtype());
		}
		if (detail.getPk_innercorp() == null) {
			stmt.setNull(29, java.sql.Types.CHAR);
		} else {
			stmt.setString(29, detail.getPk_innercorp());
		}
		if (detail.getPk_innersob() == null) {
			stmt.setNull(30, java.sql.Types.CHAR);
		} else {
			stmt.setString(30, detail.getPk_innersob());
		}
		if (detail.getPk_sob() == null) {
			stmt.setNull(31, java.sql.Types.CHAR);
		} else {
			stmt.setString(31, detail.getPk_sob());
		}
		if (detail.getPk_voucher() == null) {
			stmt.setNull(32, java.sql.Types.CHAR);
		} else {
			stmt.setString(32, detail.getPk_voucher());
		}
		if (detail.getPrice() == null) {
			stmt.setNull(33, java.sql.Types.INTEGER);
		} else {
			stmt.setBigDecimal(33, (detail.getPrice()).toBigDecimal());
		}
		if (detail.getRecieptclass() == null) {
			stmt.setNull(34, java.sql.Types.CHAR);
		} else {
			stmt.setString(34, detail.getRecieptclass());
		}
		if (detail.getBankaccount() == null) {
			stmt.setNull(35, java.sql.Types.CHAR);
		} else {
			stmt.setString(35, detail.getBankaccount());
		}
		// The row is chosen by getPrimaryKey. The update count is discarded, so when no row has
		// this key, nothing changes and no error is raised.
		stmt.setString(36, detail.getPrimaryKey());
		stmt.executeUpdate();
	} finally {
		try {
			if (stmt != null) stmt.close();
		} catch (Exception e) {}
		try {
			if (con != null) con.close();
		} catch (Exception e) {}
	}
	afterCallMethod("nc.bs.gl.voucher.DetailDMO", "update", new Object[]{detail});
}
}
