/*
 * Maps rows of the gl_detail table to DetailVO objects and back through plain JDBC prepared
 * statements. One method deletes a row by key and one loads a row by key. Two methods insert one
 * VO or an array of VOs under freshly obtained keys. One builds a query from the non-null fields
 * of an example VO, and one rewrites the mapped columns of a row by key. Each method opens its own
 * connection with getConnection, calls beforeCallMethod first and, after a successful run,
 * afterCallMethod, and closes the statement and then the connection in a finally block. Strings
 * read back are trimmed and turned into UFDate, UFDouble or UFBoolean, while on writing those
 * types become text or BigDecimal.
 */
package nc.bs.gl.voucher;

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
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * Data-access class for gl_detail built on DataManageObject, whose getConnection, getOID, getOIDs,
 * prepareStatement and call hooks it uses; it declares no fields of its own.
 */
public class DetailDMO extends DataManageObject 
{
	/**
	 * No-argument constructor that leaves the choice of data source to the DataManageObject
	 * default constructor, whose NamingException or SystemException it passes on.
	 */
	public DetailDMO() throws NamingException, SystemException
	{
	}

	/**
	 * Hands the data-source name to the DataManageObject constructor; no method here reads it
	 * directly, they only call getConnection.
	 */
	public DetailDMO(String pDataSource) throws NamingException, SystemException
	{
		super(pDataSource);
	}

	/**
	 * Deletes the gl_detail row whose pk_detail equals detailVO.getPrimaryKey(); no other field of
	 * the VO is read. The update count is ignored, so a key that matches no row deletes nothing
	 * and raises no error. A null detailVO throws NullPointerException once the connection is
	 * already open, and the finally block still closes it.
	 */
	public void delete(DetailVO detailVO) throws SQLException
	{

		// The hook receives the class name, the method name and the arguments as an Object array;
		// afterCallMethod below gets the same triple, so both strings must change together if the
		// method is renamed.
		beforeCallMethod("nc.bs.gl.voucher.DetailDMO", "delete", new Object[] { detailVO });
		String strSql = "delete from gl_detail where pk_detail = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		try
		{
			con = getConnection();
			stmt = con.prepareStatement(strSql);
			stmt.setString(1, detailVO.getPrimaryKey());
			stmt.executeUpdate();
		} finally
		{
			// The statement is closed before the connection, and each close has its own try, so a
			// failure closing the statement still lets the connection close. Exceptions from
			// either close are swallowed so they cannot replace an exception thrown by the body.
			try
			{
				if (stmt != null)
					stmt.close();
			} catch (Exception e)
			{
			}
			try
			{
				if (con != null)
					con.close();
			} catch (Exception e)
			{
			}
		}

		// Runs only when the delete and the cleanup finished; a SQLException from executeUpdate
		// propagates and skips this hook.
		afterCallMethod("nc.bs.gl.voucher.DetailDMO", "delete", new Object[] { detailVO });
	}

	/**
	 * Loads one gl_detail row by pk_detail and returns it as a DetailVO, or null when no row
	 * matches.
	 */
	public DetailVO findByPrimaryKey(String key) throws SQLException
	{
		beforeCallMethod("nc.bs.gl.voucher.DetailDMO", "findByPrimaryKey", new Object[] { key });
		// The column order here fixes the index each read below uses: assid is column 1 and
		// convertflag is column 40, so adding or moving a column means renumbering every later
		// read. DIRECTION, PREPAREDDATEV and the other extra columns written by the inserts are
		// not selected and are not read back here.
		String strSql = "select assid, bankaccount, checkdate, checkno, checkstyle, contrastflag, creditamount, creditquantity, debitamount, debitquantity, detailindex, errmessage, excrate1, excrate2, explanation, fraccreditamount, fracdebitamount, free1, free2, free3, free4, free5, localcreditamount, localdebitamount, modifyflag, oppositesubj, pk_accsubj, pk_corp, pk_currtype, pk_innercorp, pk_innersob, pk_sob, pk_voucher, price, recieptclass, pk_glbook, pk_glorg, pk_glorgbook, pk_sourcepk, convertflag from gl_detail where pk_detail = ?";
		DetailVO detailVO = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try
		{
			con = getConnection();
			stmt = con.prepareStatement(strSql);
			stmt.setString(1, key);
			ResultSet rs = stmt.executeQuery();
			// At most one row is read; when next() returns false, detailVO stays null and null is
			// returned.
			if (rs.next())
			{
				// The VO is built from the key argument rather than from a column, because
				// pk_detail is not in the select list.
				detailVO = new DetailVO(key);
				// Each string column is trimmed when not null, which strips the padding that
				// fixed-width CHAR columns can return; a stored "0001  " comes back as "0001". A
				// SQL NULL stays null rather than becoming an empty string.
				String temp = rs.getString(1);
				detailVO.setAssid(temp == null ? null : temp.trim());
				temp = rs.getString(2);
				detailVO.setBankaccount(temp == null ? null : temp.trim());
				temp = rs.getString(3);
				// checkdate is stored as text, so it is read with getString and parsed into a
				// UFDate; insert and update write it in that text form through UFDate.toString().
				detailVO.setCheckdate(temp == null ? null : new UFDate(temp.trim()));
				temp = rs.getString(4);
				detailVO.setCheckno(temp == null ? null : temp.trim());
				temp = rs.getString(5);
				detailVO.setCheckstyle(temp == null ? null : temp.trim());
				// The cast requires the driver to hand back an Integer for contrastflag; a driver
				// that returned another numeric class such as BigDecimal for this column would
				// throw ClassCastException here. The ternary only passes the Integer or null
				// through.
				Integer iTemp = (Integer) rs.getObject(6);
				detailVO.setContrastflag(iTemp == null ? null : iTemp);
				// Amount columns are cast to BigDecimal and wrapped in UFDouble. A null stays
				// null, so an empty amount remains distinct from zero. The same BigDecimal cast
				// rule applies to every amount, quantity, rate and price read below.
				BigDecimal bTemp = (BigDecimal) rs.getObject(7);
				detailVO.setCreditamount(bTemp == null ? null : new UFDouble(bTemp));
				bTemp = (BigDecimal) rs.getObject(8);
				detailVO.setCreditquantity(bTemp == null ? null : new UFDouble(bTemp));
				bTemp = (BigDecimal) rs.getObject(9);
				detailVO.setDebitamount(bTemp == null ? null : new UFDouble(bTemp));
				bTemp = (BigDecimal) rs.getObject(10);
				detailVO.setDebitquantity(bTemp == null ? null : new UFDouble(bTemp));
				iTemp = (Integer) rs.getObject(11);
				detailVO.setDetailindex(iTemp == null ? null : iTemp);
				temp = rs.getString(12);
				detailVO.setErrmessage(temp == null ? null : temp.trim());
				bTemp = (BigDecimal) rs.getObject(13);
				detailVO.setExcrate1(bTemp == null ? null : new UFDouble(bTemp));
				bTemp = (BigDecimal) rs.getObject(14);
				detailVO.setExcrate2(bTemp == null ? null : new UFDouble(bTemp));
				temp = rs.getString(15);
				detailVO.setExplanation(temp == null ? null : temp.trim());
				bTemp = (BigDecimal) rs.getObject(16);
				detailVO.setFraccreditamount(bTemp == null ? null : new UFDouble(bTemp));
				bTemp = (BigDecimal) rs.getObject(17);
				detailVO.setFracdebitamount(bTemp == null ? null : new UFDouble(bTemp));
				temp = rs.getString(18);
				detailVO.setFree1(temp == null ? null : temp.trim());
				temp = rs.getString(19);
				detailVO.setFree2(temp == null ? null : temp.trim());
				temp = rs.getString(20);
				detailVO.setFree3(temp == null ? null : temp.trim());
				temp = rs.getString(21);
				detailVO.setFree4(temp == null ? null : temp.trim());
				temp = rs.getString(22);
				detailVO.setFree5(temp == null ? null : temp.trim());
				bTemp = (BigDecimal) rs.getObject(23);
				detailVO.setLocalcreditamount(bTemp == null ? null : new UFDouble(bTemp));
				bTemp = (BigDecimal) rs.getObject(24);
				detailVO.setLocaldebitamount(bTemp == null ? null : new UFDouble(bTemp));
				temp = rs.getString(25);
				detailVO.setModifyflag(temp == null ? null : temp.trim());
				temp = rs.getString(26);
				detailVO.setOppositesubj(temp == null ? null : temp.trim());
				temp = rs.getString(27);
				detailVO.setPk_accsubj(temp == null ? null : temp.trim());
				temp = rs.getString(28);
				detailVO.setPk_corp(temp == null ? null : temp.trim());
				temp = rs.getString(29);
				detailVO.setPk_currtype(temp == null ? null : temp.trim());
				temp = rs.getString(30);
				detailVO.setPk_innercorp(temp == null ? null : temp.trim());
				temp = rs.getString(31);
				detailVO.setPk_innersob(temp == null ? null : temp.trim());
				temp = rs.getString(32);
				detailVO.setPk_sob(temp == null ? null : temp.trim());
				temp = rs.getString(33);
				detailVO.setPk_voucher(temp == null ? null : temp.trim());
				bTemp = (BigDecimal) rs.getObject(34);
				detailVO.setPrice(bTemp == null ? null : new UFDouble(bTemp));
				temp = rs.getString(35);
				detailVO.setRecieptclass(temp == null ? null : temp.trim());
				temp = rs.getString(36);
				detailVO.setPk_glbook(temp == null ? null : temp.trim());
				temp = rs.getString(37);
				detailVO.setPk_glorg(temp == null ? null : temp.trim());
				temp = rs.getString(38);
				detailVO.setPk_glorgbook(temp == null ? null : temp.trim());
				temp = rs.getString(39);
				detailVO.setPk_sourcepk(temp == null ? null : temp.trim());
				temp = rs.getString(40);
				// convertflag is stored as text and rebuilt with the UFBoolean string constructor
				// after trimming; insert and update write it with UFBoolean.toString().
				detailVO.setConvertflag(temp == null ? null : new UFBoolean(temp.trim()));
			}
		} finally
		{
			// Same cleanup as in delete; closing the statement also closes the ResultSet opened
			// above, which has no close call of its own.
			try
			{
				if (stmt != null)
					stmt.close();
			} catch (Exception e)
			{
			}
			try
			{
				if (con != null)
					con.close();
			} catch (Exception e)
			{
			}
		}

		// Reached whether or not a row was found, so the hook also sees lookups that return null.
		afterCallMethod("nc.bs.gl.voucher.DetailDMO", "findByPrimaryKey", new Object[] { key });
		return detailVO;
	}

	/**
	 * Inserts one DetailVO as a new gl_detail row and returns the key generated for it. The VO's
	 * own primary key is neither read nor set, so the caller learns the row's pk_detail only from
	 * the returned string. All 60 placeholders are filled in the column order of the SQL text.
	 */
	public String insert(DetailVO detailVO) throws SQLException, SystemException
	{
		beforeCallMethod("nc.bs.gl.voucher.DetailDMO", "insert", new Object[] { detailVO });
		// The list has 60 columns: pk_detail, the 40 columns that findByPrimaryKey reads, and 19
		// more from DIRECTION to undefined5. It has no pk_offerdetail, isdifflag or busireconno,
		// so this insert supplies no value for those columns. Parameter n below must match the
		// n-th name here; for example, bank_relate_no is the 55th name and is bound at 55.
		String strSql = "insert into gl_detail(pk_detail, assid, bankaccount, checkdate, checkno, checkstyle, contrastflag, creditamount, creditquantity, debitamount, debitquantity, detailindex, errmessage, excrate1, excrate2, explanation, fraccreditamount, fracdebitamount, free1, free2, free3, free4, free5, localcreditamount, localdebitamount, modifyflag, oppositesubj, pk_accsubj, pk_corp, pk_currtype, pk_innercorp, pk_innersob, pk_sob, pk_voucher, price, recieptclass, pk_glbook, pk_glorg, pk_glorgbook, pk_sourcepk, convertflag ,DIRECTION,PREPAREDDATEV,YEARV,FREE6,PERIODV,PK_VOUCHERTYPEV,NOV,PK_MANAGERV,VOUCHERKINDV,ERRMESSAGE2,DISCARDFLAGV,signdatev,pk_systemv,bank_relate_no,undefined1,undefined2,undefined3,undefined4,undefined5) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		String fieldValue = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try
		{
			// A fresh key from the inherited getOID is taken before the connection opens. It fills
			// pk_detail at index 1 and is the return value; if a later step throws, it is not
			// returned.
			fieldValue = getOID();
			con = getConnection();
			stmt = con.prepareStatement(strSql);
			stmt.setString(1, fieldValue);
			if (detailVO.getAssid() == null)
				stmt.setNull(2, java.sql.Types.CHAR);
			else
				stmt.setString(2, detailVO.getAssid());
			if (detailVO.getBankaccount() == null)
				stmt.setNull(3, java.sql.Types.CHAR);
			else
				stmt.setString(3, detailVO.getBankaccount());
			// Dates and other typed values are bound as their toString() text with setString, and
			// a missing one is bound as CHAR NULL; findByPrimaryKey and queryByVO parse this text
			// back.
			if (detailVO.getCheckdate() == null)
				stmt.setNull(4, java.sql.Types.CHAR);
			else
				stmt.setString(4, detailVO.getCheckdate().toString());
			if (detailVO.getCheckno() == null)
				stmt.setNull(5, java.sql.Types.CHAR);
			else
				stmt.setString(5, detailVO.getCheckno());
			if (detailVO.getCheckstyle() == null)
				stmt.setNull(6, java.sql.Types.CHAR);
			else
				stmt.setString(6, detailVO.getCheckstyle());
			// setNull is given Types.INTEGER for integer and decimal fields alike and Types.CHAR
			// for text and dates.
			if (detailVO.getContrastflag() == null)
				stmt.setNull(7, java.sql.Types.INTEGER);
			else
				stmt.setInt(7, detailVO.getContrastflag().intValue());
			// Amounts, quantities, rates and price go through UFDouble.toBigDecimal, so the
			// decimal value is bound with setBigDecimal rather than as a double.
			if (detailVO.getCreditamount() == null)
				stmt.setNull(8, java.sql.Types.INTEGER);
			else
				stmt.setBigDecimal(8, detailVO.getCreditamount().toBigDecimal());
			if (detailVO.getCreditquantity() == null)
				stmt.setNull(9, java.sql.Types.INTEGER);
			else
				stmt.setBigDecimal(9, detailVO.getCreditquantity().toBigDecimal());
			if (detailVO.getDebitamount() == null)
				stmt.setNull(10, java.sql.Types.INTEGER);
			else
				stmt.setBigDecimal(10, detailVO.getDebitamount().toBigDecimal());
			if (detailVO.getDebitquantity() == null)
				stmt.setNull(11, java.sql.Types.INTEGER);
			else
				stmt.setBigDecimal(11, detailVO.getDebitquantity().toBigDecimal());
			if (detailVO.getDetailindex() == null)
				stmt.setNull(12, java.sql.Types.INTEGER);
			else
				stmt.setInt(12, detailVO.getDetailindex().intValue());
			if (detailVO.getErrmessage() == null)
				stmt.setNull(13, java.sql.Types.CHAR);
			else
				stmt.setString(13, detailVO.getErrmessage());
			if (detailVO.getExcrate1() == null)
				stmt.setNull(14, java.sql.Types.INTEGER);
			else
				stmt.setBigDecimal(14, detailVO.getExcrate1().toBigDecimal());
			if (detailVO.getExcrate2() == null)
				stmt.setNull(15, java.sql.Types.INTEGER);
			else
				stmt.setBigDecimal(15, detailVO.getExcrate2().toBigDecimal());
			if (detailVO.getExplanation() == null)
				stmt.setNull(16, java.sql.Types.CHAR);
			else
				stmt.setString(16, detailVO.getExplanation());
			if (detailVO.getFraccreditamount() == null)
				stmt.setNull(17, java.sql.Types.INTEGER);
			else
				stmt.setBigDecimal(17, detailVO.getFraccreditamount().toBigDecimal());
			if (detailVO.getFracdebitamount() == null)
				stmt.setNull(18, java.sql.Types.INTEGER);
			else
				stmt.setBigDecimal(18, detailVO.getFracdebitamount().toBigDecimal());
			if (detailVO.getFree1() == null)
				stmt.setNull(19, java.sql.Types.CHAR);
			else
				stmt.setString(19, detailVO.getFree1());
			if (detailVO.getFree2() == null)
				stmt.setNull(20, java.sql.Types.CHAR);
			else
				stmt.setString(20, detailVO.getFree2());
			if (detailVO.getFree3() == null)
				stmt.setNull(21, java.sql.Types.CHAR);
			else
				stmt.setString(21, detailVO.getFree3());
			if (detailVO.getFree4() == null)
				stmt.setNull(22, java.sql.Types.CHAR);
			else
				stmt.setString(22, detailVO.getFree4());
			if (detailVO.getFree5() == null)
				stmt.setNull(23, java.sql.Types.CHAR);
			else
				stmt.setString(23, detailVO.getFree5());
			if (detailVO.getLocalcreditamount() == null)
				stmt.setNull(24, java.sql.Types.INTEGER);
			else
				stmt.setBigDecimal(24, detailVO.getLocalcreditamount().toBigDecimal());
			if (detailVO.getLocaldebitamount() == null)
				stmt.setNull(25, java.sql.Types.INTEGER);
			else
				stmt.setBigDecimal(25, detailVO.getLocaldebitamount().toBigDecimal());
			if (detailVO.getModifyflag() == null)
				stmt.setNull(26, java.sql.Types.CHAR);
			else
				stmt.setString(26, detailVO.getModifyflag());
			if (detailVO.getOppositesubj() == null)
				stmt.setNull(27, java.sql.Types.CHAR);
			else
				stmt.setString(27, detailVO.getOppositesubj());
			if (detailVO.getPk_accsubj() == null)
				stmt.setNull(28, java.sql.Types.CHAR);
			else
				stmt.setString(28, detailVO.getPk_accsubj());
			if (detailVO.getPk_corp() == null)
				stmt.setNull(29, java.sql.Types.CHAR);
			else
				stmt.setString(29, detailVO.getPk_corp());
			if (detailVO.getPk_currtype() == null)
				stmt.setNull(30, java.sql.Types.CHAR);
			else
				stmt.setString(30, detailVO.getPk_currtype());
			if (detailVO.getPk_innercorp() == null)
				stmt.setNull(31, java.sql.Types.CHAR);
			else
				stmt.setString(31, detailVO.getPk_innercorp());
			if (detailVO.getPk_innersob() == null)
				stmt.setNull(32, java.sql.Types.CHAR);
			else
				stmt.setString(32, detailVO.getPk_innersob());
			if (detailVO.getPk_sob() == null)
				stmt.setNull(33, java.sql.Types.CHAR);
			else
				stmt.setString(33, detailVO.getPk_sob());
			if (detailVO.getPk_voucher() == null)
				stmt.setNull(34, java.sql.Types.CHAR);
			else
				stmt.setString(34, detailVO.getPk_voucher());
			if (detailVO.getPrice() == null)
				stmt.setNull(35, java.sql.Types.INTEGER);
			else
				stmt.setBigDecimal(35, detailVO.getPrice().toBigDecimal());
			if (detailVO.getRecieptclass() == null)
				stmt.setNull(36, java.sql.Types.CHAR);
			else
				stmt.setString(36, detailVO.getRecieptclass());
			if (detailVO.getPk_glbook() == null)
				stmt.setNull(37, java.sql.Types.CHAR);
			else
				stmt.setString(37, detailVO.getPk_glbook());
			if (detailVO.getPk_glorg() == null)
				stmt.setNull(38, java.sql.Types.CHAR);
			else
				stmt.setString(38, detailVO.getPk_glorg());
			if (detailVO.getPk_glorgbook() == null)
				stmt.setNull(39, java.sql.Types.CHAR);
			else
				stmt.setString(39, detailVO.getPk_glorgbook());
			if (detailVO.getPk_sourcepk() == null)
				stmt.setNull(40, java.sql.Types.CHAR);
			else
				stmt.setString(40, detailVO.getPk_sourcepk());
			if (detailVO.getConvertflag() == null)
				stmt.setNull(41, java.sql.Types.CHAR);
			else
				stmt.setString(41, detailVO.getConvertflag().toString());
			
			//将信息更新到gl_detail 新增字段上
			//借方方向 
			if (detailVO.getLocaldebitamount() != null&&detailVO.getLocaldebitamount().abs().doubleValue()>=0.000001) {
				// DIRECTION is derived rather than copied. It is "D" when localdebitamount is
				// non-null and its absolute value is at least 0.000001, otherwise "C". For
				// example, 12.50 gives "D", -3 also gives "D" because of abs, 0.0000005 gives "C",
				// and a null debit gives "C" whatever the credit holds.
				stmt.setString(42, "D");
			} else {
				stmt.setString(42, "C");
			}
			// prepareddate is stored as its toString() text, while YEARV, FREE6 and PERIODV take
			// the VO's strings as given.
			if (detailVO.getPrepareddate() == null)
				stmt.setNull(43, java.sql.Types.CHAR);
			else
				stmt.setString(43, detailVO.getPrepareddate().toString());
			if (detailVO.getYear() == null)
				stmt.setNull(44, java.sql.Types.CHAR);
			else
				stmt.setString(44, detailVO.getYear());
			if (detailVO.getFree6() == null)
				stmt.setNull(45, java.sql.Types.CHAR);
			else
				stmt.setString(45, detailVO.getFree6());
			if (detailVO.getPeriod() == null)
				stmt.setNull(46, java.sql.Types.CHAR);
			else
				stmt.setString(46, detailVO.getPeriod());
			if (detailVO.getPk_vouchertype() == null)
				stmt.setNull(47, java.sql.Types.CHAR);
			else
				stmt.setString(47, detailVO.getPk_vouchertype());
			if (detailVO.getNo() == null)
				stmt.setNull(48, java.sql.Types.INTEGER);
			else
				stmt.setInt(48, detailVO.getNo().intValue());
			// A missing pk_manager is written as the literal "N/A" rather than NULL. update writes
			// NULL in the same case, so updating this row from a VO whose pk_manager is still null
			// turns "N/A" into NULL.
			if (detailVO.getPk_manager() == null)
				stmt.setString(49, "N/A");
			else
				stmt.setString(49, detailVO.getPk_manager());
			if (detailVO.getVoucherkind() == null)
				stmt.setNull(50, java.sql.Types.INTEGER);
			else
				stmt.setInt(50, detailVO.getVoucherkind().intValue());
			if (detailVO.getErrmessage2() == null)
				stmt.setNull(51, java.sql.Types.CHAR);
			else
				stmt.setString(51, detailVO.getErrmessage2());
			// discardflag, signdate and pk_system are bound through toString(). pk_system is
			// written here and in insertArray but is absent from update, so it keeps its
			// insert-time value.
			if (detailVO.getDiscardflag() == null)
				stmt.setNull(52, java.sql.Types.CHAR);
			else
				stmt.setString(52, detailVO.getDiscardflag().toString());
			
			if (detailVO.getSigndate() == null)
				stmt.setNull(53, java.sql.Types.CHAR);
			else
				stmt.setString(53, detailVO.getSigndate().toString());
			
			if (detailVO.getPk_system() == null)
				stmt.setNull(54, java.sql.Types.CHAR);
			else
				stmt.setString(54, detailVO.getPk_system().toString());
			
			// bank_relate_no and undefined1 to undefined5 fill the last six placeholders, 55 to
			// 60.
			if (detailVO.getBank_relate_no() == null)
				stmt.setNull(55, java.sql.Types.CHAR);
			else
				stmt.setString(55, detailVO.getBank_relate_no());
			
			if (detailVO.getUndefined1() == null)
				stmt.setNull(56, java.sql.Types.CHAR);
			else
				stmt.setString(56, detailVO.getUndefined1());
			
			if (detailVO.getUndefined2() == null)
				stmt.setNull(57, java.sql.Types.CHAR);
			else
				stmt.setString(57, detailVO.getUndefined2());
			
			if (detailVO.getUndefined3() == null)
				stmt.setNull(58, java.sql.Types.CHAR);
			else
				stmt.setString(58, detailVO.getUndefined3());
			
			if (detailVO.getUndefined4() == null)
				stmt.setNull(59, java.sql.Types.CHAR);
			else
				stmt.setString(59, detailVO.getUndefined4());
			
			if (detailVO.getUndefined5() == null)
				stmt.setNull(60, java.sql.Types.CHAR);
			else
				stmt.setString(60, detailVO.getUndefined5());
			
			
			// One executeUpdate writes the row. A constraint violation such as a duplicate
			// pk_detail surfaces here as SQLException, which skips afterCallMethod and returns no
			// key.
			stmt.executeUpdate();
		} finally
		{
			try
			{
				if (stmt != null)
					stmt.close();
			} catch (Exception e)
			{
			}
			try
			{
				if (con != null)
					con.close();
			} catch (Exception e)
			{
			}
		}

		afterCallMethod("nc.bs.gl.voucher.DetailDMO", "insert", new Object[] { detailVO });
		// Returns the key from getOID, which is the caller's only handle on the new row.
		return fieldValue;
	}

	/**
	 * Inserts every VO in the array, giving each row its own key from one getOIDs call, and
	 * returns those keys in array order, so keys[i] belongs to detailVOs[i]. The array needs at
	 * least one element: detailVOs[0] is read for pk_corp before the loop, so an empty array
	 * throws ArrayIndexOutOfBoundsException and a null array throws NullPointerException. Keys for
	 * all rows are requested with the first VO's pk_corp, even if later VOs carry another pk_corp.
	 */
	public String[] insertArray(DetailVO detailVOs[]) throws SQLException, SystemException
	{
		beforeCallMethod("nc.bs.gl.voucher.DetailDMO", "insertArray", new Object[] { detailVOs });
		// The list has 63 columns: the 60 written by insert plus pk_offerdetail, isdifflag and
		// busireconno, placed between pk_systemv and bank_relate_no. That moves bank_relate_no to
		// 58 and undefined1 to undefined5 to 59 through 63, so the binding indexes here differ
		// from insert after 54.
		String strSql = "insert into gl_detail(pk_detail, assid, bankaccount, checkdate, checkno, checkstyle, contrastflag, creditamount, creditquantity, debitamount, debitquantity, detailindex, errmessage, excrate1, excrate2, explanation, fraccreditamount, fracdebitamount, free1, free2, free3, free4, free5, localcreditamount, localdebitamount, modifyflag, oppositesubj, pk_accsubj, pk_corp, pk_currtype, pk_innercorp, pk_innersob, pk_sob, pk_voucher, price, recieptclass, pk_glbook, pk_glorg, pk_glorgbook, pk_sourcepk, convertflag ,DIRECTION,PREPAREDDATEV,YEARV,FREE6,PERIODV,PK_VOUCHERTYPEV,NOV,PK_MANAGERV,VOUCHERKINDV,ERRMESSAGE2,DISCARDFLAGV,signdatev,pk_systemv,pk_offerdetail,isdifflag,busireconno,bank_relate_no,undefined1,undefined2,undefined3,undefined4,undefined5) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		String fieldValue[] = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try
		{
			// getOIDs is asked for exactly detailVOs.length keys, and the loop indexes fieldValue
			// with the same counter, so a shorter key array would throw
			// ArrayIndexOutOfBoundsException.
			fieldValue = getOIDs(detailVOs[0].getPk_corp(), detailVOs.length);
			// Right after it opens, the connection is cast to CrossDBConnection to call
			// setSqlTrans(false); any other Connection class throws ClassCastException before a
			// row is written.
			con = getConnection();
			((CrossDBConnection) con).setSqlTrans(false);
			// The statement comes from the inherited prepareStatement(con, sql) helper rather than
			// con.prepareStatement, and one statement serves every row.
			stmt = prepareStatement(con, strSql);
			// Each pass rebinds all 63 parameters, so no value carries over from one VO to the
			// next; a new column must be bound on every pass.
			for (int index = 0; index < detailVOs.length; index++)
			{
				// The key at position index of the getOIDs result goes to the VO at the same
				// position.
				stmt.setString(1, fieldValue[index]);
				if (detailVOs[index].getAssid() == null)
					stmt.setNull(2, java.sql.Types.CHAR);
				else
					stmt.setString(2, detailVOs[index].getAssid());
				if (detailVOs[index].getBankaccount() == null)
					stmt.setNull(3, java.sql.Types.CHAR);
				else
					stmt.setString(3, detailVOs[index].getBankaccount());
				if (detailVOs[index].getCheckdate() == null)
					stmt.setNull(4, java.sql.Types.CHAR);
				else
					stmt.setString(4, detailVOs[index].getCheckdate().toString());
				if (detailVOs[index].getCheckno() == null)
					stmt.setNull(5, java.sql.Types.CHAR);
				else
					stmt.setString(5, detailVOs[index].getCheckno());
				if (detailVOs[index].getCheckstyle() == null)
					stmt.setNull(6, java.sql.Types.CHAR);
				else
					stmt.setString(6, detailVOs[index].getCheckstyle());
				if (detailVOs[index].getContrastflag() == null)
					stmt.setNull(7, java.sql.Types.INTEGER);
				else
					stmt.setInt(7, detailVOs[index].getContrastflag().intValue());
				if (detailVOs[index].getCreditamount() == null)
					stmt.setNull(8, java.sql.Types.INTEGER);
				else
					stmt.setBigDecimal(8, detailVOs[index].getCreditamount().toBigDecimal());
				if (detailVOs[index].getCreditquantity() == null)
					stmt.setNull(9, java.sql.Types.INTEGER);
				else
					stmt.setBigDecimal(9, detailVOs[index].getCreditquantity().toBigDecimal());
				if (detailVOs[index].getDebitamount() == null)
					stmt.setNull(10, java.sql.Types.INTEGER);
				else
					stmt.setBigDecimal(10, detailVOs[index].getDebitamount().toBigDecimal());
				if (detailVOs[index].getDebitquantity() == null)
					stmt.setNull(11, java.sql.Types.INTEGER);
				else
					stmt.setBigDecimal(11, detailVOs[index].getDebitquantity().toBigDecimal());
				if (detailVOs[index].getDetailindex() == null)
					stmt.setNull(12, java.sql.Types.INTEGER);
				else
					stmt.setInt(12, detailVOs[index].getDetailindex().intValue());
				if (detailVOs[index].getErrmessage() == null)
					stmt.setNull(13, java.sql.Types.CHAR);
				else
					stmt.setString(13, detailVOs[index].getErrmessage());
				if (detailVOs[index].getExcrate1() == null)
					stmt.setNull(14, java.sql.Types.INTEGER);
				else
					stmt.setBigDecimal(14, detailVOs[index].getExcrate1().toBigDecimal());
				if (detailVOs[index].getExcrate2() == null)
					stmt.setNull(15, java.sql.Types.INTEGER);
				else
					stmt.setBigDecimal(15, detailVOs[index].getExcrate2().toBigDecimal());
				if (detailVOs[index].getExplanation() == null)
					stmt.setNull(16, java.sql.Types.CHAR);
				else
					stmt.setString(16, detailVOs[index].getExplanation());
				if (detailVOs[index].getFraccreditamount() == null)
					stmt.setNull(17, java.sql.Types.INTEGER);
				else
					stmt.setBigDecimal(17, detailVOs[index].getFraccreditamount().toBigDecimal());
				if (detailVOs[index].getFracdebitamount() == null)
					stmt.setNull(18, java.sql.Types.INTEGER);
				else
					stmt.setBigDecimal(18, detailVOs[index].getFracdebitamount().toBigDecimal());
				if (detailVOs[index].getFree1() == null)
					stmt.setNull(19, java.sql.Types.CHAR);
				else
					stmt.setString(19, detailVOs[index].getFree1());
				if (detailVOs[index].getFree2() == null)
					stmt.setNull(20, java.sql.Types.CHAR);
				else
					stmt.setString(20, detailVOs[index].getFree2());
				if (detailVOs[index].getFree3() == null)
					stmt.setNull(21, java.sql.Types.CHAR);
				else
					stmt.setString(21, detailVOs[index].getFree3());
				if (detailVOs[index].getFree4() == null)
					stmt.setNull(22, java.sql.Types.CHAR);
				else
					stmt.setString(22, detailVOs[index].getFree4());
				if (detailVOs[index].getFree5() == null)
					stmt.setNull(23, java.sql.Types.CHAR);
				else
					stmt.setString(23, detailVOs[index].getFree5());
				if (detailVOs[index].getLocalcreditamount() == null)
					stmt.setNull(24, java.sql.Types.INTEGER);
				else
					stmt.setBigDecimal(24, detailVOs[index].getLocalcreditamount().toBigDecimal());
				if (detailVOs[index].getLocaldebitamount() == null)
					stmt.setNull(25, java.sql.Types.INTEGER);
				else
					stmt.setBigDecimal(25, detailVOs[index].getLocaldebitamount().toBigDecimal());
				if (detailVOs[index].getModifyflag() == null)
					stmt.setNull(26, java.sql.Types.CHAR);
				else
					stmt.setString(26, detailVOs[index].getModifyflag());
				if (detailVOs[index].getOppositesubj() == null)
					stmt.setNull(27, java.sql.Types.CHAR);
				else
					stmt.setString(27, detailVOs[index].getOppositesubj());
				if (detailVOs[index].getPk_accsubj() == null)
					stmt.setNull(28, java.sql.Types.CHAR);
				else
					stmt.setString(28, detailVOs[index].getPk_accsubj());
				if (detailVOs[index].getPk_corp() == null)
					stmt.setNull(29, java.sql.Types.CHAR);
				else
					stmt.setString(29, detailVOs[index].getPk_corp());
				if (detailVOs[index].getPk_currtype() == null)
					stmt.setNull(30, java.sql.Types.CHAR);
				else
					stmt.setString(30, detailVOs[index].getPk_currtype());
				if (detailVOs[index].getPk_innercorp() == null)
					stmt.setNull(31, java.sql.Types.CHAR);
				else
					stmt.setString(31, detailVOs[index].getPk_innercorp());
				if (detailVOs[index].getPk_innersob() == null)
					stmt.setNull(32, java.sql.Types.CHAR);
				else
					stmt.setString(32, detailVOs[index].getPk_innersob());
				if (detailVOs[index].getPk_sob() == null)
					stmt.setNull(33, java.sql.Types.CHAR);
				else
					stmt.setString(33, detailVOs[index].getPk_sob());
				if (detailVOs[index].getPk_voucher() == null)
					stmt.setNull(34, java.sql.Types.CHAR);
				else
					stmt.setString(34, detailVOs[index].getPk_voucher());
				if (detailVOs[index].getPrice() == null)
					stmt.setNull(35, java.sql.Types.INTEGER);
				else
					stmt.setBigDecimal(35, detailVOs[index].getPrice().toBigDecimal());
				if (detailVOs[index].getRecieptclass() == null)
					stmt.setNull(36, java.sql.Types.CHAR);
				else
					stmt.setString(36, detailVOs[index].getRecieptclass());
				if (detailVOs[index].getPk_glbook() == null)
					stmt.setNull(37, java.sql.Types.CHAR);
				else
					stmt.setString(37, detailVOs[index].getPk_glbook());
				if (detailVOs[index].getPk_glorg() == null)
					stmt.setNull(38, java.sql.Types.CHAR);
				else
					stmt.setString(38, detailVOs[index].getPk_glorg());
				if (detailVOs[index].getPk_glorgbook() == null)
					stmt.setNull(39, java.sql.Types.CHAR);
				else
					stmt.setString(39, detailVOs[index].getPk_glorgbook());
				if (detailVOs[index].getPk_sourcepk() == null)
					stmt.setNull(40, java.sql.Types.CHAR);
				else
					stmt.setString(40, detailVOs[index].getPk_sourcepk());
				if (detailVOs[index].getConvertflag() == null)
					stmt.setNull(41, java.sql.Types.CHAR);
				else
					stmt.setString(41, detailVOs[index].getConvertflag().toString());
				
				//将信息更新到gl_detail 新增字段上
				//借方方向 
				if (detailVOs[index].getLocaldebitamount() != null&& detailVOs[index].getLocaldebitamount().abs().doubleValue()>=0.000001) {// 如果借方不为零，那么这个明细记录就是借方的
					// Same DIRECTION rule as in insert: a row with localdebitamount 0 and
					// localcreditamount 100 is marked "C".
					stmt.setString(42, "D");
				} else {
					stmt.setString(42, "C");
				}
				// 制单日期
				if (detailVOs[index].getPrepareddate() == null)
					stmt.setNull(43, java.sql.Types.CHAR);
				else
					stmt.setString(43, detailVOs[index].getPrepareddate().toString());
				// 年度
				if (detailVOs[index].getYear() == null)
					stmt.setNull(44, java.sql.Types.CHAR);
				else
					stmt.setString(44, detailVOs[index].getYear());
				if (detailVOs[index].getFree6() == null)
					stmt.setNull(45, java.sql.Types.CHAR);
				else
					stmt.setString(45, detailVOs[index].getFree6());
				// 期间
				if (detailVOs[index].getPeriod() == null)
					stmt.setNull(46, java.sql.Types.CHAR);
				else
					stmt.setString(46, detailVOs[index].getPeriod());
				// 凭证类别
				if (detailVOs[index].getPk_vouchertype() == null)
					stmt.setNull(47, java.sql.Types.CHAR);
				else
					stmt.setString(47, detailVOs[index].getPk_vouchertype());
				// 凭证号
				if (detailVOs[index].getNo() == null)
					stmt.setNull(48, java.sql.Types.INTEGER);
				else
					stmt.setInt(48, detailVOs[index].getNo().intValue());
				// 主管
				if (detailVOs[index].getPk_manager() == null)
					stmt.setString(49, "N/A");
				else
					stmt.setString(49, detailVOs[index].getPk_manager());
				// 凭证种类
				if (detailVOs[index].getVoucherkind() == null)
					stmt.setNull(50, java.sql.Types.INTEGER);
				else
					stmt.setInt(50, detailVOs[index].getVoucherkind().intValue());
				if (detailVOs[index].getErrmessage2() == null)
					stmt.setNull(51, java.sql.Types.CHAR);
				else
					stmt.setString(51, detailVOs[index].getErrmessage2());
				// 废弃标志
				if (detailVOs[index].getDiscardflag() == null)
					stmt.setNull(52, java.sql.Types.CHAR);
				else
					stmt.setString(52, detailVOs[index].getDiscardflag().toString());
				
				//签字日期
				if (detailVOs[index].getSigndate() == null)
					stmt.setNull(53, java.sql.Types.CHAR);
				else
					stmt.setString(53, detailVOs[index].getSigndate());
								
				//系统标志
				if (detailVOs[index].getPk_system() == null)
					stmt.setNull(54, java.sql.Types.CHAR);
				else
					stmt.setString(54, detailVOs[index].getPk_system().toString());
				// pk_offerdetail, isdifflag and busireconno are written only by this method.
				// insert omits them and update does not set them, so after an update they hold
				// what was written here.
				if (detailVOs[index].getPk_offerdetail() == null)
					stmt.setNull(55, java.sql.Types.CHAR);
				else
					stmt.setString(55, detailVOs[index].getPk_offerdetail().toString());
				//是否存在差额
				if (detailVOs[index].getIsdifflag() == null)
					stmt.setNull(56, java.sql.Types.CHAR);
				else
					stmt.setString(56, detailVOs[index].getIsdifflag().toString());
				if (detailVOs[index].getBusireconno() == null)
					stmt.setNull(57, java.sql.Types.CHAR);
				else
					stmt.setString(57, detailVOs[index].getBusireconno().toString());
				
				if (detailVOs[index].getBank_relate_no() == null)
					stmt.setNull(58, java.sql.Types.CHAR);
				else
					stmt.setString(58, detailVOs[index].getBank_relate_no());
				
				if (detailVOs[index].getUndefined1() == null)
					stmt.setNull(59, java.sql.Types.CHAR);
				else
					stmt.setString(59, detailVOs[index].getUndefined1());
				
				if (detailVOs[index].getUndefined2() == null)
					stmt.setNull(60, java.sql.Types.CHAR);
				else
					stmt.setString(60, detailVOs[index].getUndefined2());
				
				if (detailVOs[index].getUndefined3() == null)
					stmt.setNull(61, java.sql.Types.CHAR);
				else
					stmt.setString(61, detailVOs[index].getUndefined3());
				
				if (detailVOs[index].getUndefined4() == null)
					stmt.setNull(62, java.sql.Types.CHAR);
				else
					stmt.setString(62, detailVOs[index].getUndefined4());
				
				if (detailVOs[index].getUndefined5() == null)
					stmt.setNull(63, java.sql.Types.CHAR);
				else
					stmt.setString(63, detailVOs[index].getUndefined5());
				
				
				// Each row is executed inside the loop. If row k fails, rows 0 to k-1 have already
				// been executed on this connection, and nothing in this method rolls them back.
				stmt.executeUpdate();
			}

			// executeBatch is called once after every row has been executed on its own; the loop
			// adds nothing with addBatch.
			stmt.executeBatch();
		} finally
		{
			try
			{
				if (stmt != null)
					stmt.close();
			} catch (Exception e)
			{
			}
			try
			{
				if (con != null)
					con.close();
			} catch (Exception e)
			{
			}
		}

		afterCallMethod("nc.bs.gl.voucher.DetailDMO", "insertArray", new Object[] { detailVOs });
		// Returns the keys in input order; any SQLException skips this return and afterCallMethod.
		return fieldValue;
	}

	/**
	 * Queries by example: every non-null field of condDetailVO becomes an equality test, joined by
	 * AND when isAnd is true and by OR otherwise, and the matching rows come back as a DetailVO
	 * array. No match gives a zero-length array, while a condition VO with no non-null mapped
	 * field gives null without touching the database. A null isAnd or condDetailVO throws
	 * NullPointerException before any connection opens.
	 */
	public DetailVO[] queryByVO(DetailVO condDetailVO, Boolean isAnd) throws SQLException
	{
		beforeCallMethod("nc.bs.gl.voucher.DetailDMO", "queryByVO", new Object[] { condDetailVO, isAnd });
		// This select starts with pk_detail, so every column index below is one higher than in
		// findByPrimaryKey: assid is 2 and convertflag is 41. Only the key and the 40 fields read
		// by findByPrimaryKey appear; DIRECTION and the other extra columns can be neither tested
		// nor read back.
		String strSql = "select pk_detail, assid, bankaccount, checkdate, checkno, checkstyle, contrastflag, creditamount, creditquantity, debitamount, debitquantity, detailindex, errmessage, excrate1, excrate2, explanation, fraccreditamount, fracdebitamount, free1, free2, free3, free4, free5, localcreditamount, localdebitamount, modifyflag, oppositesubj, pk_accsubj, pk_corp, pk_currtype, pk_innercorp, pk_innersob, pk_sob, pk_voucher, price, recieptclass, pk_glbook, pk_glorg, pk_glorgbook, pk_sourcepk, convertflag from gl_detail";
		String strConditionNames = "";
		// Both connectors are four characters long, "and " and "or  " with two spaces, so the
		// fixed substring further down strips the first connector the same way in either mode.
		String strAndOr = "and ";
		if (!isAnd.booleanValue())
			strAndOr = "or  ";
		// The clause order here must match the bind order below field for field, since
		// placeholders are numbered by position. A field added to one list but not the other
		// shifts every later value onto the wrong column.
		if (condDetailVO.getAssid() != null)
			strConditionNames = strConditionNames + strAndOr + "assid=? ";
		if (condDetailVO.getBankaccount() != null)
			strConditionNames = strConditionNames + strAndOr + "bankaccount=? ";
		if (condDetailVO.getCheckdate() != null)
			strConditionNames = strConditionNames + strAndOr + "checkdate=? ";
		if (condDetailVO.getCheckno() != null)
			strConditionNames = strConditionNames + strAndOr + "checkno=? ";
		if (condDetailVO.getCheckstyle() != null)
			strConditionNames = strConditionNames + strAndOr + "checkstyle=? ";
		if (condDetailVO.getContrastflag() != null)
			strConditionNames = strConditionNames + strAndOr + "contrastflag=? ";
		if (condDetailVO.getCreditamount() != null)
			strConditionNames = strConditionNames + strAndOr + "creditamount=? ";
		if (condDetailVO.getCreditquantity() != null)
			strConditionNames = strConditionNames + strAndOr + "creditquantity=? ";
		if (condDetailVO.getDebitamount() != null)
			strConditionNames = strConditionNames + strAndOr + "debitamount=? ";
		if (condDetailVO.getDebitquantity() != null)
			strConditionNames = strConditionNames + strAndOr + "debitquantity=? ";
		if (condDetailVO.getDetailindex() != null)
			strConditionNames = strConditionNames + strAndOr + "detailindex=? ";
		if (condDetailVO.getErrmessage() != null)
			strConditionNames = strConditionNames + strAndOr + "errmessage=? ";
		if (condDetailVO.getExcrate1() != null)
			strConditionNames = strConditionNames + strAndOr + "excrate1=? ";
		if (condDetailVO.getExcrate2() != null)
			strConditionNames = strConditionNames + strAndOr + "excrate2=? ";
		if (condDetailVO.getExplanation() != null)
			strConditionNames = strConditionNames + strAndOr + "explanation=? ";
		if (condDetailVO.getFraccreditamount() != null)
			strConditionNames = strConditionNames + strAndOr + "fraccreditamount=? ";
		if (condDetailVO.getFracdebitamount() != null)
			strConditionNames = strConditionNames + strAndOr + "fracdebitamount=? ";
		if (condDetailVO.getFree1() != null)
			strConditionNames = strConditionNames + strAndOr + "free1=? ";
		if (condDetailVO.getFree2() != null)
			strConditionNames = strConditionNames + strAndOr + "free2=? ";
		if (condDetailVO.getFree3() != null)
			strConditionNames = strConditionNames + strAndOr + "free3=? ";
		if (condDetailVO.getFree4() != null)
			strConditionNames = strConditionNames + strAndOr + "free4=? ";
		if (condDetailVO.getFree5() != null)
			strConditionNames = strConditionNames + strAndOr + "free5=? ";
		if (condDetailVO.getLocalcreditamount() != null)
			strConditionNames = strConditionNames + strAndOr + "localcreditamount=? ";
		if (condDetailVO.getLocaldebitamount() != null)
			strConditionNames = strConditionNames + strAndOr + "localdebitamount=? ";
		if (condDetailVO.getModifyflag() != null)
			strConditionNames = strConditionNames + strAndOr + "modifyflag=? ";
		if (condDetailVO.getOppositesubj() != null)
			strConditionNames = strConditionNames + strAndOr + "oppositesubj=? ";
		if (condDetailVO.getPk_accsubj() != null)
			strConditionNames = strConditionNames + strAndOr + "pk_accsubj=? ";
		if (condDetailVO.getPk_corp() != null)
			strConditionNames = strConditionNames + strAndOr + "pk_corp=? ";
		if (condDetailVO.getPk_currtype() != null)
			strConditionNames = strConditionNames + strAndOr + "pk_currtype=? ";
		if (condDetailVO.getPk_innercorp() != null)
			strConditionNames = strConditionNames + strAndOr + "pk_innercorp=? ";
		if (condDetailVO.getPk_innersob() != null)
			strConditionNames = strConditionNames + strAndOr + "pk_innersob=? ";
		if (condDetailVO.getPk_sob() != null)
			strConditionNames = strConditionNames + strAndOr + "pk_sob=? ";
		if (condDetailVO.getPk_voucher() != null)
			strConditionNames = strConditionNames + strAndOr + "pk_voucher=? ";
		if (condDetailVO.getPrice() != null)
			strConditionNames = strConditionNames + strAndOr + "price=? ";
		if (condDetailVO.getRecieptclass() != null)
			strConditionNames = strConditionNames + strAndOr + "recieptclass=? ";
		if (condDetailVO.getPk_glbook() != null)
			strConditionNames = strConditionNames + strAndOr + "pk_glbook=? ";
		if (condDetailVO.getPk_glorg() != null)
			strConditionNames = strConditionNames + strAndOr + "pk_glorg=? ";
		if (condDetailVO.getPk_glorgbook() != null)
			strConditionNames = strConditionNames + strAndOr + "pk_glorgbook=? ";
		if (condDetailVO.getPk_sourcepk() != null)
			strConditionNames = strConditionNames + strAndOr + "pk_sourcepk=? ";
		if (condDetailVO.getConvertflag() != null)
			strConditionNames = strConditionNames + strAndOr + "convertflag=? ";
		// A condition VO with no non-null mapped field leaves this string empty, and that case
		// returns null instead of selecting the whole table.
		if (strConditionNames.length() > 0)
		{
			// With isAnd true and only assid and pk_corp set, the string is "and assid=? and
			// pk_corp=? ". substring(3, length-1) drops "and" and the trailing space, giving "
			// assid=? and pk_corp=?". With isAnd false it starts "or  assid=?", and dropping three
			// characters leaves the same leading space.
			strConditionNames = strConditionNames.substring(3, strConditionNames.length() - 1);
			// This gives, for the example above, "... from gl_detail where  assid=? and
			// pk_corp=?", and the doubled space does not change the SQL.
			strSql = strSql + " where " + strConditionNames;
			int index = 0;
			DetailVO detailVO[] = null;
			Vector v = new Vector();
			Connection con = null;
			PreparedStatement stmt = null;
			try
			{
				con = getConnection();
				stmt = con.prepareStatement(strSql);
				if (condDetailVO.getAssid() != null)
				{
					// index counts only the fields that are set. With assid unset and bankaccount
					// set, bankaccount is bound at 1, just as its clause came first above.
					index++;
					stmt.setString(index, condDetailVO.getAssid());
				}
				if (condDetailVO.getBankaccount() != null)
				{
					index++;
					stmt.setString(index, condDetailVO.getBankaccount());
				}
				if (condDetailVO.getCheckdate() != null)
				{
					index++;
					// Dates compare as their toString() text, as does convertflag below, which is
					// the form insert and update store.
					stmt.setString(index, condDetailVO.getCheckdate().toString());
				}
				if (condDetailVO.getCheckno() != null)
				{
					index++;
					stmt.setString(index, condDetailVO.getCheckno());
				}
				if (condDetailVO.getCheckstyle() != null)
				{
					index++;
					stmt.setString(index, condDetailVO.getCheckstyle());
				}
				if (condDetailVO.getContrastflag() != null)
				{
					index++;
					stmt.setInt(index, condDetailVO.getContrastflag().intValue());
				}
				if (condDetailVO.getCreditamount() != null)
				{
					index++;
					// Numeric fields bind as BigDecimal, so the match is an exact equality on the
					// stored number, with no tolerance like the 0.000001 used for DIRECTION.
					stmt.setBigDecimal(index, condDetailVO.getCreditamount().toBigDecimal());
				}
				if (condDetailVO.getCreditquantity() != null)
				{
					index++;
					stmt.setBigDecimal(index, condDetailVO.getCreditquantity().toBigDecimal());
				}
				if (condDetailVO.getDebitamount() != null)
				{
					index++;
					stmt.setBigDecimal(index, condDetailVO.getDebitamount().toBigDecimal());
				}
				if (condDetailVO.getDebitquantity() != null)
				{
					index++;
					stmt.setBigDecimal(index, condDetailVO.getDebitquantity().toBigDecimal());
				}
				if (condDetailVO.getDetailindex() != null)
				{
					index++;
					stmt.setInt(index, condDetailVO.getDetailindex().intValue());
				}
				if (condDetailVO.getErrmessage() != null)
				{
					index++;
					stmt.setString(index, condDetailVO.getErrmessage());
				}
				if (condDetailVO.getExcrate1() != null)
				{
					index++;
					stmt.setBigDecimal(index, condDetailVO.getExcrate1().toBigDecimal());
				}
				if (condDetailVO.getExcrate2() != null)
				{
					index++;
					stmt.setBigDecimal(index, condDetailVO.getExcrate2().toBigDecimal());
				}
				if (condDetailVO.getExplanation() != null)
				{
					index++;
					stmt.setString(index, condDetailVO.getExplanation());
				}
				if (condDetailVO.getFraccreditamount() != null)
				{
					index++;
					stmt.setBigDecimal(index, condDetailVO.getFraccreditamount().toBigDecimal());
				}
				if (condDetailVO.getFracdebitamount() != null)
				{
					index++;
					stmt.setBigDecimal(index, condDetailVO.getFracdebitamount().toBigDecimal());
				}
				if (condDetailVO.getFree1() != null)
				{
					index++;
					stmt.setString(index, condDetailVO.getFree1());
				}
				if (condDetailVO.getFree2() != null)
				{
					index++;
					stmt.setString(index, condDetailVO.getFree2());
				}
				if (condDetailVO.getFree3() != null)
				{
					index++;
					stmt.setString(index, condDetailVO.getFree3());
				}
				if (condDetailVO.getFree4() != null)
				{
					index++;
					stmt.setString(index, condDetailVO.getFree4());
				}
				if (condDetailVO.getFree5() != null)
				{
					index++;
					stmt.setString(index, condDetailVO.getFree5());
				}
				if (condDetailVO.getLocalcreditamount() != null)
				{
					index++;
					stmt.setBigDecimal(index, condDetailVO.getLocalcreditamount().toBigDecimal());
				}
				if (condDetailVO.getLocaldebitamount() != null)
				{
					index++;
					stmt.setBigDecimal(index, condDetailVO.getLocaldebitamount().toBigDecimal());
				}
				if (condDetailVO.getModifyflag() != null)
				{
					index++;
					stmt.setString(index, condDetailVO.getModifyflag());
				}
				if (condDetailVO.getOppositesubj() != null)
				{
					index++;
					stmt.setString(index, condDetailVO.getOppositesubj());
				}
				if (condDetailVO.getPk_accsubj() != null)
				{
					index++;
					stmt.setString(index, condDetailVO.getPk_accsubj());
				}
				if (condDetailVO.getPk_corp() != null)
				{
					index++;
					stmt.setString(index, condDetailVO.getPk_corp());
				}
				if (condDetailVO.getPk_currtype() != null)
				{
					index++;
					stmt.setString(index, condDetailVO.getPk_currtype());
				}
				if (condDetailVO.getPk_innercorp() != null)
				{
					index++;
					stmt.setString(index, condDetailVO.getPk_innercorp());
				}
				if (condDetailVO.getPk_innersob() != null)
				{
					index++;
					stmt.setString(index, condDetailVO.getPk_innersob());
				}
				if (condDetailVO.getPk_sob() != null)
				{
					index++;
					stmt.setString(index, condDetailVO.getPk_sob());
				}
				if (condDetailVO.getPk_voucher() != null)
				{
					index++;
					stmt.setString(index, condDetailVO.getPk_voucher());
				}
				if (condDetailVO.getPrice() != null)
				{
					index++;
					stmt.setBigDecimal(index, condDetailVO.getPrice().toBigDecimal());
				}
				if (condDetailVO.getRecieptclass() != null)
				{
					index++;
					stmt.setString(index, condDetailVO.getRecieptclass());
				}
				if (condDetailVO.getPk_glbook() != null)
				{
					index++;
					stmt.setString(index, condDetailVO.getPk_glbook());
				}
				if (condDetailVO.getPk_glorg() != null)
				{
					index++;
					stmt.setString(index, condDetailVO.getPk_glorg());
				}
				if (condDetailVO.getPk_glorgbook() != null)
				{
					index++;
					stmt.setString(index, condDetailVO.getPk_glorgbook());
				}
				if (condDetailVO.getPk_sourcepk() != null)
				{
					index++;
					stmt.setString(index, condDetailVO.getPk_sourcepk());
				}
				if (condDetailVO.getConvertflag() != null)
				{
					index++;
					stmt.setString(index, condDetailVO.getConvertflag().toString());
				}
				// No ORDER BY is given, so rows arrive in whatever order the database returns; a
				// caller that needs them ordered by detailindex must sort them.
				ResultSet rs = stmt.executeQuery();
				while (rs.next())
				{
					// Each row gets a new VO from the no-argument constructor, and pk_detail from
					// column 1 is set explicitly through setPk_detail.
					DetailVO aDetailVO = new DetailVO();
					String temp = rs.getString(1);
					aDetailVO.setPk_detail(temp == null ? null : temp.trim());
					temp = rs.getString(2);
					aDetailVO.setAssid(temp == null ? null : temp.trim());
					temp = rs.getString(3);
					aDetailVO.setBankaccount(temp == null ? null : temp.trim());
					temp = rs.getString(4);
					aDetailVO.setCheckdate(temp == null ? null : new UFDate(temp.trim()));
					temp = rs.getString(5);
					aDetailVO.setCheckno(temp == null ? null : temp.trim());
					temp = rs.getString(6);
					aDetailVO.setCheckstyle(temp == null ? null : temp.trim());
					// The same Integer and BigDecimal cast rules as in findByPrimaryKey apply
					// here, shifted one column right.
					Integer iTemp = (Integer) rs.getObject(7);
					aDetailVO.setContrastflag(iTemp == null ? null : iTemp);
					BigDecimal bTemp = (BigDecimal) rs.getObject(8);
					aDetailVO.setCreditamount(bTemp == null ? null : new UFDouble(bTemp));
					bTemp = (BigDecimal) rs.getObject(9);
					aDetailVO.setCreditquantity(bTemp == null ? null : new UFDouble(bTemp));
					bTemp = (BigDecimal) rs.getObject(10);
					aDetailVO.setDebitamount(bTemp == null ? null : new UFDouble(bTemp));
					bTemp = (BigDecimal) rs.getObject(11);
					aDetailVO.setDebitquantity(bTemp == null ? null : new UFDouble(bTemp));
					iTemp = (Integer) rs.getObject(12);
					aDetailVO.setDetailindex(iTemp == null ? null : iTemp);
					temp = rs.getString(13);
					aDetailVO.setErrmessage(temp == null ? null : temp.trim());
					bTemp = (BigDecimal) rs.getObject(14);
					aDetailVO.setExcrate1(bTemp == null ? null : new UFDouble(bTemp));
					bTemp = (BigDecimal) rs.getObject(15);
					aDetailVO.setExcrate2(bTemp == null ? null : new UFDouble(bTemp));
					temp = rs.getString(16);
					aDetailVO.setExplanation(temp == null ? null : temp.trim());
					bTemp = (BigDecimal) rs.getObject(17);
					aDetailVO.setFraccreditamount(bTemp == null ? null : new UFDouble(bTemp));
					bTemp = (BigDecimal) rs.getObject(18);
					aDetailVO.setFracdebitamount(bTemp == null ? null : new UFDouble(bTemp));
					temp = rs.getString(19);
					aDetailVO.setFree1(temp == null ? null : temp.trim());
					temp = rs.getString(20);
					aDetailVO.setFree2(temp == null ? null : temp.trim());
					temp = rs.getString(21);
					aDetailVO.setFree3(temp == null ? null : temp.trim());
					temp = rs.getString(22);
					aDetailVO.setFree4(temp == null ? null : temp.trim());
					temp = rs.getString(23);
					aDetailVO.setFree5(temp == null ? null : temp.trim());
					bTemp = (BigDecimal) rs.getObject(24);
					aDetailVO.setLocalcreditamount(bTemp == null ? null : new UFDouble(bTemp));
					bTemp = (BigDecimal) rs.getObject(25);
					aDetailVO.setLocaldebitamount(bTemp == null ? null : new UFDouble(bTemp));
					temp = rs.getString(26);
					aDetailVO.setModifyflag(temp == null ? null : temp.trim());
					temp = rs.getString(27);
					aDetailVO.setOppositesubj(temp == null ? null : temp.trim());
					temp = rs.getString(28);
					aDetailVO.setPk_accsubj(temp == null ? null : temp.trim());
					temp = rs.getString(29);
					aDetailVO.setPk_corp(temp == null ? null : temp.trim());
					temp = rs.getString(30);
					aDetailVO.setPk_currtype(temp == null ? null : temp.trim());
					temp = rs.getString(31);
					aDetailVO.setPk_innercorp(temp == null ? null : temp.trim());
					temp = rs.getString(32);
					aDetailVO.setPk_innersob(temp == null ? null : temp.trim());
					temp = rs.getString(33);
					aDetailVO.setPk_sob(temp == null ? null : temp.trim());
					temp = rs.getString(34);
					aDetailVO.setPk_voucher(temp == null ? null : temp.trim());
					bTemp = (BigDecimal) rs.getObject(35);
					aDetailVO.setPrice(bTemp == null ? null : new UFDouble(bTemp));
					temp = rs.getString(36);
					aDetailVO.setRecieptclass(temp == null ? null : temp.trim());
					temp = rs.getString(37);
					aDetailVO.setPk_glbook(temp == null ? null : temp.trim());
					temp = rs.getString(38);
					aDetailVO.setPk_glorg(temp == null ? null : temp.trim());
					temp = rs.getString(39);
					aDetailVO.setPk_glorgbook(temp == null ? null : temp.trim());
					temp = rs.getString(40);
					aDetailVO.setPk_sourcepk(temp == null ? null : temp.trim());
					temp = rs.getString(41);
					aDetailVO.setConvertflag(temp == null ? null : new UFBoolean(temp.trim()));
					// The Vector keeps rows in the order they were read; it becomes an array only
					// after the connection is closed.
					v.addElement(aDetailVO);
				}
			} finally
			{
				try
				{
					if (stmt != null)
						stmt.close();
				} catch (Exception e)
				{
				}
				try
				{
					if (con != null)
						con.close();
				} catch (Exception e)
				{
				}
			}

			// The array is sized to the row count. With no rows it has length zero rather than
			// being null, which a caller can tell apart from the null of the no-condition case.
			detailVO = new DetailVO[v.size()];
			// copyInto is skipped when the vector is empty, leaving the zero-length array as it
			// is.
			if (v.size() > 0)
				v.copyInto(detailVO);
			afterCallMethod("nc.bs.gl.voucher.DetailDMO", "queryByVO", new Object[] { condDetailVO, isAnd });
			return detailVO;
		} else
		{
			// Reached only when no condition was set; this path opens no connection and does not
			// call afterCallMethod.
			return null;
		}
	}

	/**
	 * Overwrites every column in the SET list for the row whose pk_detail equals
	 * detailVO.getPrimaryKey(), so any null field in the VO becomes NULL in the table and the
	 * caller must pass a fully filled VO. A key that matches no row updates nothing and raises no
	 * error. pk_systemv, pk_offerdetail, isdifflag and busireconno are not in the SET list and
	 * keep their stored values.
	 */
	public void update(DetailVO detailVO) throws SQLException
	{

		beforeCallMethod("nc.bs.gl.voucher.DetailDMO", "update", new Object[] { detailVO });
		// Indexes run one lower than in insert up to signdatev at 52, because pk_detail comes last
		// here instead of first. With pk_systemv absent, bank_relate_no is 53 (55 in insert),
		// undefined1 to undefined5 are 54 to 58, and the key is 59.
		String strSql = "update gl_detail set assid = ?, bankaccount = ?, checkdate = ?, checkno = ?, checkstyle = ?, contrastflag = ?, creditamount = ?, creditquantity = ?, debitamount = ?, debitquantity = ?, detailindex = ?, errmessage = ?, excrate1 = ?, excrate2 = ?, explanation = ?, fraccreditamount = ?, fracdebitamount = ?, free1 = ?, free2 = ?, free3 = ?, free4 = ?, free5 = ?, localcreditamount = ?, localdebitamount = ?, modifyflag = ?, oppositesubj = ?, pk_accsubj = ?, pk_corp = ?, pk_currtype = ?, pk_innercorp = ?, pk_innersob = ?, pk_sob = ?, pk_voucher = ?, price = ?, recieptclass = ?, pk_glbook = ?, pk_glorg = ?, pk_glorgbook = ?, pk_sourcepk = ?, convertflag = ?," +
				"DIRECTION=?,PREPAREDDATEV=?,YEARV=?,FREE6=?,PERIODV=?,PK_VOUCHERTYPEV=?,NOV=?,PK_MANAGERV=?," +
				"VOUCHERKINDV=?,ERRMESSAGE2=?,DISCARDFLAGV=? ,signdatev=? ,bank_relate_no=?," +
				"undefined1=?,undefined2=?,undefined3=?,undefined4=?,undefined5=?  " +
				"where pk_detail = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		try
		{
			con = getConnection();
			stmt = con.prepareStatement(strSql);
			// Every field follows the same null and toString rules as in insert, except pk_manager
			// further down.
			if (detailVO.getAssid() == null)
				stmt.setNull(1, java.sql.Types.CHAR);
			else
				stmt.setString(1, detailVO.getAssid());
			if (detailVO.getBankaccount() == null)
				stmt.setNull(2, java.sql.Types.CHAR);
			else
				stmt.setString(2, detailVO.getBankaccount());
			if (detailVO.getCheckdate() == null)
				stmt.setNull(3, java.sql.Types.CHAR);
			else
				stmt.setString(3, detailVO.getCheckdate().toString());
			if (detailVO.getCheckno() == null)
				stmt.setNull(4, java.sql.Types.CHAR);
			else
				stmt.setString(4, detailVO.getCheckno());
			if (detailVO.getCheckstyle() == null)
				stmt.setNull(5, java.sql.Types.CHAR);
			else
				stmt.setString(5, detailVO.getCheckstyle());
			if (detailVO.getContrastflag() == null)
				stmt.setNull(6, java.sql.Types.INTEGER);
			else
				stmt.setInt(6, detailVO.getContrastflag().intValue());
			if (detailVO.getCreditamount() == null)
				stmt.setNull(7, java.sql.Types.INTEGER);
			else
				stmt.setBigDecimal(7, detailVO.getCreditamount().toBigDecimal());
			if (detailVO.getCreditquantity() == null)
				stmt.setNull(8, java.sql.Types.INTEGER);
			else
				stmt.setBigDecimal(8, detailVO.getCreditquantity().toBigDecimal());
			if (detailVO.getDebitamount() == null)
				stmt.setNull(9, java.sql.Types.INTEGER);
			else
				stmt.setBigDecimal(9, detailVO.getDebitamount().toBigDecimal());
			if (detailVO.getDebitquantity() == null)
				stmt.setNull(10, java.sql.Types.INTEGER);
			else
				stmt.setBigDecimal(10, detailVO.getDebitquantity().toBigDecimal());
			if (detailVO.getDetailindex() == null)
				stmt.setNull(11, java.sql.Types.INTEGER);
			else
				stmt.setInt(11, detailVO.getDetailindex().intValue());
			if (detailVO.getErrmessage() == null)
				stmt.setNull(12, java.sql.Types.CHAR);
			else
				stmt.setString(12, detailVO.getErrmessage());
			if (detailVO.getExcrate1() == null)
				stmt.setNull(13, java.sql.Types.INTEGER);
			else
				stmt.setBigDecimal(13, detailVO.getExcrate1().toBigDecimal());
			if (detailVO.getExcrate2() == null)
				stmt.setNull(14, java.sql.Types.INTEGER);
			else
				stmt.setBigDecimal(14, detailVO.getExcrate2().toBigDecimal());
			if (detailVO.getExplanation() == null)
				stmt.setNull(15, java.sql.Types.CHAR);
			else
				stmt.setString(15, detailVO.getExplanation());
			if (detailVO.getFraccreditamount() == null)
				stmt.setNull(16, java.sql.Types.INTEGER);
			else
				stmt.setBigDecimal(16, detailVO.getFraccreditamount().toBigDecimal());
			if (detailVO.getFracdebitamount() == null)
				stmt.setNull(17, java.sql.Types.INTEGER);
			else
				stmt.setBigDecimal(17, detailVO.getFracdebitamount().toBigDecimal());
			if (detailVO.getFree1() == null)
				stmt.setNull(18, java.sql.Types.CHAR);
			else
				stmt.setString(18, detailVO.getFree1());
			if (detailVO.getFree2() == null)
				stmt.setNull(19, java.sql.Types.CHAR);
			else
				stmt.setString(19, detailVO.getFree2());
			if (detailVO.getFree3() == null)
				stmt.setNull(20, java.sql.Types.CHAR);
			else
				stmt.setString(20, detailVO.getFree3());
			if (detailVO.getFree4() == null)
				stmt.setNull(21, java.sql.Types.CHAR);
			else
				stmt.setString(21, detailVO.getFree4());
			if (detailVO.getFree5() == null)
				stmt.setNull(22, java.sql.Types.CHAR);
			else
				stmt.setString(22, detailVO.getFree5());
			if (detailVO.getLocalcreditamount() == null)
				stmt.setNull(23, java.sql.Types.INTEGER);
			else
				stmt.setBigDecimal(23, detailVO.getLocalcreditamount().toBigDecimal());
			if (detailVO.getLocaldebitamount() == null)
				stmt.setNull(24, java.sql.Types.INTEGER);
			else
				stmt.setBigDecimal(24, detailVO.getLocaldebitamount().toBigDecimal());
			if (detailVO.getModifyflag() == null)
				stmt.setNull(25, java.sql.Types.CHAR);
			else
				stmt.setString(25, detailVO.getModifyflag());
			if (detailVO.getOppositesubj() == null)
				stmt.setNull(26, java.sql.Types.CHAR);
			else
				stmt.setString(26, detailVO.getOppositesubj());
			if (detailVO.getPk_accsubj() == null)
				stmt.setNull(27, java.sql.Types.CHAR);
			else
				stmt.setString(27, detailVO.getPk_accsubj());
			if (detailVO.getPk_corp() == null)
				stmt.setNull(28, java.sql.Types.CHAR);
			else
				stmt.setString(28, detailVO.getPk_corp());
			if (detailVO.getPk_currtype() == null)
				stmt.setNull(29, java.sql.Types.CHAR);
			else
				stmt.setString(29, detailVO.getPk_currtype());
			if (detailVO.getPk_innercorp() == null)
				stmt.setNull(30, java.sql.Types.CHAR);
			else
				stmt.setString(30, detailVO.getPk_innercorp());
			if (detailVO.getPk_innersob() == null)
				stmt.setNull(31, java.sql.Types.CHAR);
			else
				stmt.setString(31, detailVO.getPk_innersob());
			if (detailVO.getPk_sob() == null)
				stmt.setNull(32, java.sql.Types.CHAR);
			else
				stmt.setString(32, detailVO.getPk_sob());
			if (detailVO.getPk_voucher() == null)
				stmt.setNull(33, java.sql.Types.CHAR);
			else
				stmt.setString(33, detailVO.getPk_voucher());
			if (detailVO.getPrice() == null)
				stmt.setNull(34, java.sql.Types.INTEGER);
			else
				stmt.setBigDecimal(34, detailVO.getPrice().toBigDecimal());
			if (detailVO.getRecieptclass() == null)
				stmt.setNull(35, java.sql.Types.CHAR);
			else
				stmt.setString(35, detailVO.getRecieptclass());
			if (detailVO.getPk_glbook() == null)
				stmt.setNull(36, java.sql.Types.CHAR);
			else
				stmt.setString(36, detailVO.getPk_glbook());
			if (detailVO.getPk_glorg() == null)
				stmt.setNull(37, java.sql.Types.CHAR);
			else
				stmt.setString(37, detailVO.getPk_glorg());
			if (detailVO.getPk_glorgbook() == null)
				stmt.setNull(38, java.sql.Types.CHAR);
			else
				stmt.setString(38, detailVO.getPk_glorgbook());
			if (detailVO.getPk_sourcepk() == null)
				stmt.setNull(39, java.sql.Types.CHAR);
			else
				stmt.setString(39, detailVO.getPk_sourcepk());
			if (detailVO.getConvertflag() == null)
				stmt.setNull(40, java.sql.Types.CHAR);
			else
				stmt.setString(40, detailVO.getConvertflag().toString());
			if (detailVO.getLocaldebitamount() != null&&detailVO.getLocaldebitamount().abs().doubleValue()>=0.000001) {// 如果借方不为零，那么这个明细记录就是借方的
				// DIRECTION is recomputed from the VO on every update, so changing
				// localdebitamount from 100 to 0 flips a stored "D" to "C".
				stmt.setString(41, "D");
			} else {
				stmt.setString(41, "C");
			}
			// 制单日期
			if (detailVO.getPrepareddate() == null)
				stmt.setNull(42, java.sql.Types.CHAR);
			else
				stmt.setString(42, detailVO.getPrepareddate().toString());
			// 年度
			if (detailVO.getYear() == null)
				stmt.setNull(43, java.sql.Types.CHAR);
			else
				stmt.setString(43, detailVO.getYear());

			if (detailVO.getFree6() == null)
				stmt.setNull(44, java.sql.Types.CHAR);
			else
				stmt.setString(44, detailVO.getFree6());
			// 期间
			if (detailVO.getPeriod() == null)
				stmt.setNull(45, java.sql.Types.CHAR);
			else
				stmt.setString(45, detailVO.getPeriod());
			// 凭证类别
			if (detailVO.getPk_vouchertype() == null)
				stmt.setNull(46, java.sql.Types.CHAR);
			else
				stmt.setString(46, detailVO.getPk_vouchertype());
			// 凭证号
			if (detailVO.getNo() == null)
				stmt.setNull(47, java.sql.Types.INTEGER);
			else
				stmt.setInt(47, detailVO.getNo().intValue());
			// 主管
			if (detailVO.getPk_manager() == null)
				stmt.setNull(48, java.sql.Types.CHAR);
			else
				stmt.setString(48, detailVO.getPk_manager());
			// 凭证种类
			if (detailVO.getVoucherkind() == null)
				stmt.setNull(49, java.sql.Types.INTEGER);
			else
				stmt.setInt(49, detailVO.getVoucherkind().intValue());

			if (detailVO.getErrmessage2() == null)
				stmt.setNull(50, java.sql.Types.CHAR);
			else
				stmt.setString(50, detailVO.getErrmessage2());

			// 废弃标志
			if (detailVO.getDiscardflag() == null)
				stmt.setNull(51, java.sql.Types.CHAR);
			else
				stmt.setString(51, detailVO.getDiscardflag().toString());
			
			//签字日期
			if (detailVO.getSigndate() == null)
				stmt.setNull(52, java.sql.Types.CHAR);
			else
				stmt.setString(52, detailVO.getSigndate());
			
			if (detailVO.getBank_relate_no() == null)
				stmt.setNull(53, java.sql.Types.CHAR);
			else
				stmt.setString(53, detailVO.getBank_relate_no());
			
			if (detailVO.getUndefined1() == null)
				stmt.setNull(54, java.sql.Types.CHAR);
			else
				stmt.setString(54, detailVO.getUndefined1());
			
			if (detailVO.getUndefined2() == null)
				stmt.setNull(55, java.sql.Types.CHAR);
			else
				stmt.setString(55, detailVO.getUndefined2());
			
			if (detailVO.getUndefined3() == null)
				stmt.setNull(56, java.sql.Types.CHAR);
			else
				stmt.setString(56, detailVO.getUndefined3());
			
			if (detailVO.getUndefined4() == null)
				stmt.setNull(57, java.sql.Types.CHAR);
			else
				stmt.setString(57, detailVO.getUndefined4());
			
			if (detailVO.getUndefined5() == null)
				stmt.setNull(58, java.sql.Types.CHAR);
			else
				stmt.setString(58, detailVO.getUndefined5());
			
			
			// The key binds to the single where placeholder, after all 58 SET values.
			stmt.setString(59, detailVO.getPrimaryKey());
			// As in delete, the update count is ignored, so a missing row goes unreported.
			stmt.executeUpdate();
		} finally
		{
			try
			{
				if (stmt != null)
					stmt.close();
			} catch (Exception e)
			{
			}
			try
			{
				if (con != null)
					con.close();
			} catch (Exception e)
			{
			}
		}

		// Reached only after the update and the cleanup have finished.
		afterCallMethod("nc.bs.gl.voucher.DetailDMO", "update", new Object[] { detailVO });
	}
}
