/*
 * Stores and loads rows of the gl_lastpagedata table as LastpagedataVO objects over JDBC, using
 * the connections and generated keys that the DataManageObject base class supplies. Each data
 * method gets a connection, runs one prepared statement, and closes the statement and the
 * connection in a finally block; insertArray runs its one statement once per array element. Values
 * move between VO properties and statement parameters or result columns by fixed position, so
 * every SQL column list must stay in step with the numbered setters and getters beside it. On
 * write a null property becomes SQL NULL, and on read a SQL NULL becomes a null property; most
 * text is trimmed, and dates, flags and decimals are wrapped in UFDate, UFBoolean and UFDouble.
 * Every data method except deleteByMainTablePK calls beforeCallMethod on entry and afterCallMethod
 * only after a normal finish.
 */
package nc.bs.gl.accbookprint;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.accbookprint.LastpagedataVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * The class declares no fields, so each method stands on its own. The only state it depends on
 * comes from the base class through getConnection, getOID and getOIDs. Calls therefore share
 * nothing through this object, and no call has to come before another.
 */
public class LastpagedataDMO extends DataManageObject {

	/**
	 * Relies on the base class's default setup. Both constructors pass on NamingException and
	 * SystemException from the base constructor, so a caller must handle these before it can run
	 * any query.
	 */
	public LastpagedataDMO() throws NamingException, nc.bs.pub.SystemException {
		super();
	}

	/**
	 * Hands dbName straight to the base constructor, and nothing in this class reads it again.
	 * Which database the later getConnection calls reach is decided by the base class.
	 */
	public LastpagedataDMO(String dbName) throws NamingException, nc.bs.pub.SystemException {
		super(dbName);
	}

	/**
	 * Returns the row whose pk_lastpagedata equals the argument, or null when no row matches. If
	 * several rows carried the same key, only the first one the database returns would be read,
	 * because the result is taken with a single if and not a loop.
	 */
	public LastpagedataVO findByPrimaryKey(String pk_lastpagedata) throws SQLException {
		// call before interface
		beforeCallMethod("nc.bs.gl.accbookprint.LastpagedataDMO", "findByPrimaryKey", new Object[] { pk_lastpagedata });

		// The key column is left out of this select list because the caller already has it. As a
		// result, every result index here is one lower than the same column in queryAll and
		// queryByVO: pk_corp is read at index 6 here but at 7 there. Adding or moving a column
		// means shifting every later getString or getObject index in this method.
		String sql = "select pk_querycondition, year, month, day, daybak, pk_corp, "
				+ "corpcode, corpname, pk_vouchertype, vouchertypename, pk_currtype, currtypename, "
				+ "pk_voucher, explanation, voucherno, excrate1, excrate2, price, averageprice, pk_accsubj, "
				+ "subjcode, subjname, oppositesubj, subjdirect, balancedirect, bothoriflag, assid, settleinfo, "
				+ "digitnum, rowproperty, subfieldproperty, debitquant, debitlocalamount, debitamount, debitfracamount, "
				+ "creditquant, creditlocalamount, creditamount, creditfracamount, baldebitquant, baldebitlocalamount, "
				+ "baldebitamount, baldebitfracamount, balcreditquant, balcreditlocalamount, balcreditamount, "
				+ "balcreditfracamount, pk_glbook, glbookcode, glbookname, pk_glorg, glorgcode, glorgname, "
				+ "pk_glorgbook, free1, free2, free3, free4, free5 from gl_lastpagedata where pk_lastpagedata = ?";

		// Stays null unless a row is found, and that null is what the caller receives for a
		// missing key.
		LastpagedataVO lastpagedata = null;

		// Declared before the try so the finally block can close whatever was opened. Either
		// variable may still be null there if getConnection or prepareStatement threw.
		Connection con = null;
		PreparedStatement stmt = null;

		try {
			// Each call takes its connection here and closes it in finally, so this object holds
			// no connection between calls.
			con = this.getConnection();

			stmt = con.prepareStatement(sql);
			// The key is bound as a parameter, not pasted into the SQL text, so quote characters
			// in it are sent as data and cannot change the statement.
			stmt.setString(1, pk_lastpagedata);

			// The result set is never closed by name. It is released when the statement is closed
			// in the finally block, because JDBC closes a statement's current result set when the
			// statement itself closes.
			ResultSet rs = stmt.executeQuery();

			if (rs.next()) {

				// The VO is built from the requested key instead of reading the key back. That is
				// why column 1 of this query is pk_querycondition and not the key.
				lastpagedata = new LastpagedataVO(pk_lastpagedata);

				// Each text column follows one pattern. A SQL NULL stays null; any other value has
				// its leading and trailing blanks removed by trim, such as the padding a
				// fixed-width CHAR column returns, so a stored 'AB   ' arrives as 'AB'.
				String pk_querycondition = rs.getString(1);
				lastpagedata.setPk_querycondition(pk_querycondition == null ? null : pk_querycondition.trim());

				String year = rs.getString(2);
				lastpagedata.setYear(year == null ? null : year.trim());

				String month = rs.getString(3);
				lastpagedata.setMonth(month == null ? null : month.trim());

				// Dates are read as text and turned into UFDate after trimming. The insert and
				// update methods write them back with toString, so the stored text and the VO
				// value convert into each other.
				String day = rs.getString(4);
				lastpagedata.setDay(day == null ? null : new UFDate(day.trim()));

				String daybak = rs.getString(5);
				lastpagedata.setDaybak(daybak == null ? null : new UFDate(daybak.trim()));

				String pk_corp = rs.getString(6);
				lastpagedata.setPk_corp(pk_corp == null ? null : pk_corp.trim());

				String corpcode = rs.getString(7);
				lastpagedata.setCorpcode(corpcode == null ? null : corpcode.trim());

				String corpname = rs.getString(8);
				lastpagedata.setCorpname(corpname == null ? null : corpname.trim());

				String pk_vouchertype = rs.getString(9);
				lastpagedata.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());

				String vouchertypename = rs.getString(10);
				lastpagedata.setVouchertypename(vouchertypename == null ? null : vouchertypename.trim());

				String pk_currtype = rs.getString(11);
				lastpagedata.setPk_currtype(pk_currtype == null ? null : pk_currtype.trim());

				String currtypename = rs.getString(12);
				lastpagedata.setCurrtypename(currtypename == null ? null : currtypename.trim());

				String pk_voucher = rs.getString(13);
				lastpagedata.setPk_voucher(pk_voucher == null ? null : pk_voucher.trim());

				String explanation = rs.getString(14);
				lastpagedata.setExplanation(explanation == null ? null : explanation.trim());

				// Unlike the other text columns, voucherno is read with getObject, cast to String
				// and not trimmed. If the driver returns a value of another type for this column,
				// the cast throws ClassCastException.
				String voucherno = (String) rs.getObject(15);
				lastpagedata.setVoucherno(voucherno == null ? null : voucherno);

				// Numeric columns are read with getObject and cast to BigDecimal. This relies on
				// the driver reporting these columns as BigDecimal; a Double or Integer here would
				// throw ClassCastException and end the whole call. A non-null value is then
				// wrapped in UFDouble.
				BigDecimal excrate1 = (BigDecimal) rs.getObject(16);
				lastpagedata.setExcrate1(excrate1 == null ? null : new UFDouble(excrate1));

				BigDecimal excrate2 = (BigDecimal) rs.getObject(17);
				lastpagedata.setExcrate2(excrate2 == null ? null : new UFDouble(excrate2));

				BigDecimal price = (BigDecimal) rs.getObject(18);
				lastpagedata.setPrice(price == null ? null : new UFDouble(price));

				BigDecimal averageprice = (BigDecimal) rs.getObject(19);
				lastpagedata.setAverageprice(averageprice == null ? null : new UFDouble(averageprice));

				String pk_accsubj = rs.getString(20);
				lastpagedata.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj.trim());

				String subjcode = rs.getString(21);
				lastpagedata.setSubjcode(subjcode == null ? null : subjcode.trim());

				String subjname = rs.getString(22);
				lastpagedata.setSubjname(subjname == null ? null : subjname.trim());

				String oppositesubj = rs.getString(23);
				lastpagedata.setOppositesubj(oppositesubj == null ? null : oppositesubj.trim());

				// Integer columns use the same getObject-and-cast pattern with Integer. They
				// depend on the driver returning Integer, not BigDecimal, for these columns, and a
				// null passes through unchanged.
				Integer subjdirect = (Integer) rs.getObject(24);
				lastpagedata.setSubjdirect(subjdirect == null ? null : subjdirect);

				Integer balancedirect = (Integer) rs.getObject(25);
				lastpagedata.setBalancedirect(balancedirect == null ? null : balancedirect);

				// The flag is stored as text and rebuilt as a UFBoolean from the trimmed string.
				// Writes use the flag's toString, so the column holds whatever that text form is.
				String bothoriflag = rs.getString(26);
				lastpagedata.setBothoriflag(bothoriflag == null ? null : new UFBoolean(bothoriflag.trim()));

				String assid = rs.getString(27);
				lastpagedata.setAssid(assid == null ? null : assid.trim());

				String settleinfo = rs.getString(28);
				lastpagedata.setSettleinfo(settleinfo == null ? null : settleinfo.trim());

				Integer digitnum = (Integer) rs.getObject(29);
				lastpagedata.setDigitnum(digitnum == null ? null : digitnum);

				String rowproperty = rs.getString(30);
				lastpagedata.setRowproperty(rowproperty == null ? null : rowproperty.trim());

				String subfieldproperty = rs.getString(31);
				lastpagedata.setSubfieldproperty(subfieldproperty == null ? null : subfieldproperty.trim());

				// Indexes 32 to 39 are the debit and then the credit figures, each in the order
				// quant, localamount, amount, fracamount. All are read as BigDecimal and wrapped
				// in UFDouble.
				BigDecimal debitquant = (BigDecimal) rs.getObject(32);
				lastpagedata.setDebitquant(debitquant == null ? null : new UFDouble(debitquant));

				BigDecimal debitlocalamount = (BigDecimal) rs.getObject(33);
				lastpagedata.setDebitlocalamount(debitlocalamount == null ? null : new UFDouble(debitlocalamount));

				BigDecimal debitamount = (BigDecimal) rs.getObject(34);
				lastpagedata.setDebitamount(debitamount == null ? null : new UFDouble(debitamount));

				BigDecimal debitfracamount = (BigDecimal) rs.getObject(35);
				lastpagedata.setDebitfracamount(debitfracamount == null ? null : new UFDouble(debitfracamount));

				BigDecimal creditquant = (BigDecimal) rs.getObject(36);
				lastpagedata.setCreditquant(creditquant == null ? null : new UFDouble(creditquant));

				BigDecimal creditlocalamount = (BigDecimal) rs.getObject(37);
				lastpagedata.setCreditlocalamount(creditlocalamount == null ? null : new UFDouble(creditlocalamount));

				BigDecimal creditamount = (BigDecimal) rs.getObject(38);
				lastpagedata.setCreditamount(creditamount == null ? null : new UFDouble(creditamount));

				BigDecimal creditfracamount = (BigDecimal) rs.getObject(39);
				lastpagedata.setCreditfracamount(creditfracamount == null ? null : new UFDouble(creditfracamount));

				// Indexes 40 to 47 repeat the same four-figure pattern for the balance debit and
				// then the balance credit columns. Their order must match the select list exactly,
				// or values land in the wrong properties without any error.
				BigDecimal baldebitquant = (BigDecimal) rs.getObject(40);
				lastpagedata.setBaldebitquant(baldebitquant == null ? null : new UFDouble(baldebitquant));

				BigDecimal baldebitlocalamount = (BigDecimal) rs.getObject(41);
				lastpagedata.setBaldebitlocalamount(baldebitlocalamount == null ? null : new UFDouble(baldebitlocalamount));

				BigDecimal baldebitamount = (BigDecimal) rs.getObject(42);
				lastpagedata.setBaldebitamount(baldebitamount == null ? null : new UFDouble(baldebitamount));

				BigDecimal baldebitfracamount = (BigDecimal) rs.getObject(43);
				lastpagedata.setBaldebitfracamount(baldebitfracamount == null ? null : new UFDouble(baldebitfracamount));

				BigDecimal balcreditquant = (BigDecimal) rs.getObject(44);
				lastpagedata.setBalcreditquant(balcreditquant == null ? null : new UFDouble(balcreditquant));

				BigDecimal balcreditlocalamount = (BigDecimal) rs.getObject(45);
				lastpagedata.setBalcreditlocalamount(balcreditlocalamount == null ? null : new UFDouble(balcreditlocalamount));

				BigDecimal balcreditamount = (BigDecimal) rs.getObject(46);
				lastpagedata.setBalcreditamount(balcreditamount == null ? null : new UFDouble(balcreditamount));

				BigDecimal balcreditfracamount = (BigDecimal) rs.getObject(47);
				lastpagedata.setBalcreditfracamount(balcreditfracamount == null ? null : new UFDouble(balcreditfracamount));

				// Indexes 48 to 59 are the remaining text columns, each trimmed. free5 at 59 is
				// the last column of the select list, so a new column would be read from index 60.
				String pk_glbook = rs.getString(48);
				lastpagedata.setPk_glbook(pk_glbook == null ? null : pk_glbook.trim());

				String glbookcode = rs.getString(49);
				lastpagedata.setGlbookcode(glbookcode == null ? null : glbookcode.trim());

				String glbookname = rs.getString(50);
				lastpagedata.setGlbookname(glbookname == null ? null : glbookname.trim());

				String pk_glorg = rs.getString(51);
				lastpagedata.setPk_glorg(pk_glorg == null ? null : pk_glorg.trim());

				String glorgcode = rs.getString(52);
				lastpagedata.setGlorgcode(glorgcode == null ? null : glorgcode.trim());

				String glorgname = rs.getString(53);
				lastpagedata.setGlorgname(glorgname == null ? null : glorgname.trim());

				String pk_glorgbook = rs.getString(54);
				lastpagedata.setPk_glorgbook(pk_glorgbook == null ? null : pk_glorgbook.trim());

				String free1 = rs.getString(55);
				lastpagedata.setFree1(free1 == null ? null : free1.trim());

				String free2 = rs.getString(56);
				lastpagedata.setFree2(free2 == null ? null : free2.trim());

				String free3 = rs.getString(57);
				lastpagedata.setFree3(free3 == null ? null : free3.trim());

				String free4 = rs.getString(58);
				lastpagedata.setFree4(free4 == null ? null : free4.trim());

				String free5 = rs.getString(59);
				lastpagedata.setFree5(free5 == null ? null : free5.trim());

			}

		} finally {
			// The statement and the connection are closed in separate try blocks, so a failure
			// closing the statement still lets the connection close. Any close exception is
			// swallowed, so it cannot replace an SQLException thrown from the main try block.
			try {
				if (stmt != null){
										stmt.close();
				}
			} catch (Exception e) {
			}
			try {
				if (con != null){
										con.close();
				}
			} catch (Exception e) {
			}
		}

		// call after interface
		afterCallMethod("nc.bs.gl.accbookprint.LastpagedataDMO", "findByPrimaryKey", new Object[] { pk_lastpagedata });

		// Reached only when the query finished without an exception, because an exception leaves
		// the method through the finally block before afterCallMethod. The value returned may be
		// null.
		return lastpagedata;
	}

	/**
	 * Writes one new row and returns its generated key. The VO's own primary-key property is not
	 * set here, so the caller must keep the returned value to refer to the new row later. A null
	 * VO throws NullPointerException at its first getter, after beforeCallMethod has already run.
	 */
	public String insert(LastpagedataVO lastpagedata) throws java.sql.SQLException, SystemException {

		// call before interface
		beforeCallMethod("nc.bs.gl.accbookprint.LastpagedataDMO", "insert", new Object[] { lastpagedata });

		// There are sixty columns and sixty placeholders: the key first, then the same 59 columns
		// that findByPrimaryKey reads, in the same order. The placeholder groups are split only to
		// keep the lines short; the total is what must equal the column count.
		String sql = "insert into gl_lastpagedata(pk_lastpagedata, pk_querycondition, year, month, "
				+ "day, daybak, pk_corp, corpcode, corpname, pk_vouchertype, vouchertypename, pk_currtype, "
				+ "currtypename, pk_voucher, explanation, voucherno, excrate1, excrate2, price, averageprice, "
				+ "pk_accsubj, subjcode, subjname, oppositesubj, subjdirect, balancedirect, bothoriflag, "
				+ "assid, settleinfo, digitnum, rowproperty, subfieldproperty, debitquant, debitlocalamount, "
				+ "debitamount, debitfracamount, creditquant, creditlocalamount, creditamount, creditfracamount, "
				+ "baldebitquant, baldebitlocalamount, baldebitamount, baldebitfracamount, balcreditquant, "
				+ "balcreditlocalamount, balcreditamount, balcreditfracamount, pk_glbook, glbookcode, glbookname, "
				+ "pk_glorg, glorgcode, glorgname, pk_glorgbook, free1, free2, free3, free4, free5) values(" + "?, ?, ?, ?, "
				+ "?, ?, ?, ?, ?, ?, ?, ?, " + "?, ?, ?, ?, ?, ?, ?, ?, " + "?, ?, ?, ?, ?, ?, ?, "
				+ "?, ?, ?, ?, ?, ?, ?, " + "?, ?, ?, ?, ?, ?, " + "?, ?, ?, ?, ?, " + "?, ?, ?, ?, ?, ?, "
				+ "?, ?, ?, ?, ?, ?, ?, ?, ?)";

		// key stays null until getOID returns. It is handed back only after executeUpdate
		// succeeds, so a failed insert never returns a key.
		String key = null;
		Connection con = null;
		PreparedStatement stmt = null;

		try {

			// The key is requested before any connection is opened. If the insert fails
			// afterwards, that key is never returned to the caller.
			key = this.getOID();

			con = this.getConnection();

			stmt = con.prepareStatement(sql);

			// Parameter 1 is always the newly generated key, so every VO property sits one index
			// higher than in update: pk_querycondition is parameter 2 here but 1 there.
			stmt.setString(1, key);

			// Each property is written with setNull when its getter returns null and with a typed
			// setter otherwise. The type code passed to setNull is what the driver receives for
			// that NULL, so keep it with its column if columns are moved.
			if (lastpagedata.getPk_querycondition() == null)
				stmt.setNull(2, Types.CHAR);
			else
				stmt.setString(2, lastpagedata.getPk_querycondition());

			if (lastpagedata.getYear() == null)
				stmt.setNull(3, Types.CHAR);
			else
				stmt.setString(3, lastpagedata.getYear());

			if (lastpagedata.getMonth() == null)
				stmt.setNull(4, Types.CHAR);
			else
				stmt.setString(4, lastpagedata.getMonth());

			// UFDate values are stored as their toString text, the same text that findByPrimaryKey
			// and the query methods turn back into dates with new UFDate.
			if (lastpagedata.getDay() == null)
				stmt.setNull(5, Types.CHAR);
			else
				stmt.setString(5, lastpagedata.getDay().toString());

			if (lastpagedata.getDaybak() == null)
				stmt.setNull(6, Types.CHAR);
			else
				stmt.setString(6, lastpagedata.getDaybak().toString());

			if (lastpagedata.getPk_corp() == null)
				stmt.setNull(7, Types.CHAR);
			else
				stmt.setString(7, lastpagedata.getPk_corp());

			if (lastpagedata.getCorpcode() == null)
				stmt.setNull(8, Types.CHAR);
			else
				stmt.setString(8, lastpagedata.getCorpcode());

			if (lastpagedata.getCorpname() == null)
				stmt.setNull(9, Types.CHAR);
			else
				stmt.setString(9, lastpagedata.getCorpname());

			if (lastpagedata.getPk_vouchertype() == null)
				stmt.setNull(10, Types.CHAR);
			else
				stmt.setString(10, lastpagedata.getPk_vouchertype());

			if (lastpagedata.getVouchertypename() == null)
				stmt.setNull(11, Types.CHAR);
			else
				stmt.setString(11, lastpagedata.getVouchertypename());

			if (lastpagedata.getPk_currtype() == null)
				stmt.setNull(12, Types.CHAR);
			else
				stmt.setString(12, lastpagedata.getPk_currtype());

			if (lastpagedata.getCurrtypename() == null)
				stmt.setNull(13, Types.CHAR);
			else
				stmt.setString(13, lastpagedata.getCurrtypename());

			if (lastpagedata.getPk_voucher() == null)
				stmt.setNull(14, Types.CHAR);
			else
				stmt.setString(14, lastpagedata.getPk_voucher());

			if (lastpagedata.getExplanation() == null)
				stmt.setNull(15, Types.CHAR);
			else
				stmt.setString(15, lastpagedata.getExplanation());

			if (lastpagedata.getVoucherno() == null)
				stmt.setNull(16, Types.INTEGER);
			else
				stmt.setString(16, lastpagedata.getVoucherno());

			// UFDouble values are turned into BigDecimal with toBigDecimal before binding. This
			// reverses the new UFDouble(BigDecimal) step on read, so decimals travel as BigDecimal
			// in both directions.
			if (lastpagedata.getExcrate1() == null)
				stmt.setNull(17, Types.INTEGER);
			else
				stmt.setBigDecimal(17, lastpagedata.getExcrate1().toBigDecimal());

			if (lastpagedata.getExcrate2() == null)
				stmt.setNull(18, Types.INTEGER);
			else
				stmt.setBigDecimal(18, lastpagedata.getExcrate2().toBigDecimal());

			if (lastpagedata.getPrice() == null)
				stmt.setNull(19, Types.INTEGER);
			else
				stmt.setBigDecimal(19, lastpagedata.getPrice().toBigDecimal());

			if (lastpagedata.getAverageprice() == null)
				stmt.setNull(20, Types.INTEGER);
			else
				stmt.setBigDecimal(20, lastpagedata.getAverageprice().toBigDecimal());

			if (lastpagedata.getPk_accsubj() == null)
				stmt.setNull(21, Types.CHAR);
			else
				stmt.setString(21, lastpagedata.getPk_accsubj());

			if (lastpagedata.getSubjcode() == null)
				stmt.setNull(22, Types.CHAR);
			else
				stmt.setString(22, lastpagedata.getSubjcode());

			if (lastpagedata.getSubjname() == null)
				stmt.setNull(23, Types.CHAR);
			else
				stmt.setString(23, lastpagedata.getSubjname());

			if (lastpagedata.getOppositesubj() == null)
				stmt.setNull(24, Types.CHAR);
			else
				stmt.setString(24, lastpagedata.getOppositesubj());

			// intValue runs only after the null check, because unboxing a null Integer would throw
			// NullPointerException.
			if (lastpagedata.getSubjdirect() == null)
				stmt.setNull(25, Types.INTEGER);
			else
				stmt.setInt(25, lastpagedata.getSubjdirect().intValue());

			if (lastpagedata.getBalancedirect() == null)
				stmt.setNull(26, Types.INTEGER);
			else
				stmt.setInt(26, lastpagedata.getBalancedirect().intValue());

			// The flag is written as its toString text, which is the string the read side passes
			// to new UFBoolean.
			if (lastpagedata.getBothoriflag() == null)
				stmt.setNull(27, Types.CHAR);
			else
				stmt.setString(27, lastpagedata.getBothoriflag().toString());

			if (lastpagedata.getAssid() == null)
				stmt.setNull(28, Types.CHAR);
			else
				stmt.setString(28, lastpagedata.getAssid());

			if (lastpagedata.getSettleinfo() == null)
				stmt.setNull(29, Types.CHAR);
			else
				stmt.setString(29, lastpagedata.getSettleinfo());

			if (lastpagedata.getDigitnum() == null)
				stmt.setNull(30, Types.INTEGER);
			else
				stmt.setInt(30, lastpagedata.getDigitnum().intValue());

			if (lastpagedata.getRowproperty() == null)
				stmt.setNull(31, Types.CHAR);
			else
				stmt.setString(31, lastpagedata.getRowproperty());

			if (lastpagedata.getSubfieldproperty() == null)
				stmt.setNull(32, Types.CHAR);
			else
				stmt.setString(32, lastpagedata.getSubfieldproperty());

			if (lastpagedata.getDebitquant() == null)
				stmt.setNull(33, Types.INTEGER);
			else
				stmt.setBigDecimal(33, lastpagedata.getDebitquant().toBigDecimal());

			if (lastpagedata.getDebitlocalamount() == null)
				stmt.setNull(34, Types.INTEGER);
			else
				stmt.setBigDecimal(34, lastpagedata.getDebitlocalamount().toBigDecimal());

			if (lastpagedata.getDebitamount() == null)
				stmt.setNull(35, Types.INTEGER);
			else
				stmt.setBigDecimal(35, lastpagedata.getDebitamount().toBigDecimal());

			if (lastpagedata.getDebitfracamount() == null)
				stmt.setNull(36, Types.INTEGER);
			else
				stmt.setBigDecimal(36, lastpagedata.getDebitfracamount().toBigDecimal());

			if (lastpagedata.getCreditquant() == null)
				stmt.setNull(37, Types.INTEGER);
			else
				stmt.setBigDecimal(37, lastpagedata.getCreditquant().toBigDecimal());

			if (lastpagedata.getCreditlocalamount() == null)
				stmt.setNull(38, Types.INTEGER);
			else
				stmt.setBigDecimal(38, lastpagedata.getCreditlocalamount().toBigDecimal());

			if (lastpagedata.getCreditamount() == null)
				stmt.setNull(39, Types.INTEGER);
			else
				stmt.setBigDecimal(39, lastpagedata.getCreditamount().toBigDecimal());

			if (lastpagedata.getCreditfracamount() == null)
				stmt.setNull(40, Types.INTEGER);
			else
				stmt.setBigDecimal(40, lastpagedata.getCreditfracamount().toBigDecimal());

			// Parameters 41 to 48 are the balance debit and credit figures. In update the same
			// properties are 40 to 47, because there the key is bound last.
			if (lastpagedata.getBaldebitquant() == null)
				stmt.setNull(41, Types.INTEGER);
			else
				stmt.setBigDecimal(41, lastpagedata.getBaldebitquant().toBigDecimal());

			if (lastpagedata.getBaldebitlocalamount() == null)
				stmt.setNull(42, Types.INTEGER);
			else
				stmt.setBigDecimal(42, lastpagedata.getBaldebitlocalamount().toBigDecimal());

			if (lastpagedata.getBaldebitamount() == null)
				stmt.setNull(43, Types.INTEGER);
			else
				stmt.setBigDecimal(43, lastpagedata.getBaldebitamount().toBigDecimal());

			if (lastpagedata.getBaldebitfracamount() == null)
				stmt.setNull(44, Types.INTEGER);
			else
				stmt.setBigDecimal(44, lastpagedata.getBaldebitfracamount().toBigDecimal());

			if (lastpagedata.getBalcreditquant() == null)
				stmt.setNull(45, Types.INTEGER);
			else
				stmt.setBigDecimal(45, lastpagedata.getBalcreditquant().toBigDecimal());

			if (lastpagedata.getBalcreditlocalamount() == null)
				stmt.setNull(46, Types.INTEGER);
			else
				stmt.setBigDecimal(46, lastpagedata.getBalcreditlocalamount().toBigDecimal());

			if (lastpagedata.getBalcreditamount() == null)
				stmt.setNull(47, Types.INTEGER);
			else
				stmt.setBigDecimal(47, lastpagedata.getBalcreditamount().toBigDecimal());

			if (lastpagedata.getBalcreditfracamount() == null)
				stmt.setNull(48, Types.INTEGER);
			else
				stmt.setBigDecimal(48, lastpagedata.getBalcreditfracamount().toBigDecimal());

			// Parameters 49 to 55 are the book and organisation fields, all plain text bound with
			// setString.
			if (lastpagedata.getPk_glbook() == null)
				stmt.setNull(49, Types.CHAR);
			else
				stmt.setString(49, lastpagedata.getPk_glbook());

			if (lastpagedata.getGlbookcode() == null)
				stmt.setNull(50, Types.CHAR);
			else
				stmt.setString(50, lastpagedata.getGlbookcode());

			if (lastpagedata.getGlbookname() == null)
				stmt.setNull(51, Types.CHAR);
			else
				stmt.setString(51, lastpagedata.getGlbookname());

			if (lastpagedata.getPk_glorg() == null)
				stmt.setNull(52, Types.CHAR);
			else
				stmt.setString(52, lastpagedata.getPk_glorg());

			if (lastpagedata.getGlorgcode() == null)
				stmt.setNull(53, Types.CHAR);
			else
				stmt.setString(53, lastpagedata.getGlorgcode());

			if (lastpagedata.getGlorgname() == null)
				stmt.setNull(54, Types.CHAR);
			else
				stmt.setString(54, lastpagedata.getGlorgname());

			if (lastpagedata.getPk_glorgbook() == null)
				stmt.setNull(55, Types.CHAR);
			else
				stmt.setString(55, lastpagedata.getPk_glorgbook());

			// free1 to free5 fill the last five placeholders, 56 to 60. A new column needs a name
			// in the column list, a placeholder, and a setter at the next index.
			if (lastpagedata.getFree1() == null)
				stmt.setNull(56, Types.CHAR);
			else
				stmt.setString(56, lastpagedata.getFree1());

			if (lastpagedata.getFree2() == null)
				stmt.setNull(57, Types.CHAR);
			else
				stmt.setString(57, lastpagedata.getFree2());

			if (lastpagedata.getFree3() == null)
				stmt.setNull(58, Types.CHAR);
			else
				stmt.setString(58, lastpagedata.getFree3());

			if (lastpagedata.getFree4() == null)
				stmt.setNull(59, Types.CHAR);
			else
				stmt.setString(59, lastpagedata.getFree4());

			if (lastpagedata.getFree5() == null)
				stmt.setNull(60, Types.CHAR);
			else
				stmt.setString(60, lastpagedata.getFree5());

			// A single executeUpdate writes the row. Its row count is not checked, so success
			// means only that no SQLException was thrown.
			stmt.executeUpdate();

		} finally {
			// Close failures are caught and dropped here, as in every method of this class, so an
			// exception from executeUpdate is the one the caller sees.
			try {
				if (stmt != null){
										stmt.close();
				}
			} catch (Exception e) {
			}
			try {
				if (con != null){
										con.close();
				}
			} catch (Exception e) {
			}
		}

		// call after interface
		afterCallMethod("nc.bs.gl.accbookprint.LastpagedataDMO", "insert", new Object[] { lastpagedata });

		// The same value that was bound to parameter 1, returned only when the insert succeeded.
		return key;
	}

	/**
	 * Inserts every element through one prepared statement, run once per element, and returns the
	 * keys in the same order, so keys[i] belongs to lastpagedata[i]. The statements are not
	 * batched. If element i fails, the elements before it have already been sent, and the
	 * exception leaves the method without returning any keys. A null element throws
	 * NullPointerException at its first getter.
	 */
	public String[] insertArray(LastpagedataVO[] lastpagedata) throws java.sql.SQLException, SystemException {
		// call before interface
		beforeCallMethod("nc.bs.gl.accbookprint.LastpagedataDMO", "insertArray", new Object[] { lastpagedata });

		// Same statement as in insert. Change both together so single and bulk inserts write the
		// same columns.
		String sql = "insert into gl_lastpagedata(pk_lastpagedata, pk_querycondition, year, month, "
				+ "day, daybak, pk_corp, corpcode, corpname, pk_vouchertype, vouchertypename, pk_currtype, "
				+ "currtypename, pk_voucher, explanation, voucherno, excrate1, excrate2, price, averageprice, "
				+ "pk_accsubj, subjcode, subjname, oppositesubj, subjdirect, balancedirect, bothoriflag, "
				+ "assid, settleinfo, digitnum, rowproperty, subfieldproperty, debitquant, debitlocalamount, "
				+ "debitamount, debitfracamount, creditquant, creditlocalamount, creditamount, creditfracamount, "
				+ "baldebitquant, baldebitlocalamount, baldebitamount, baldebitfracamount, balcreditquant, "
				+ "balcreditlocalamount, balcreditamount, balcreditfracamount, pk_glbook, glbookcode, glbookname, "
				+ "pk_glorg, glorgcode, glorgname, pk_glorgbook, free1, free2, free3, free4, free5) values(" + "?, ?, ?, ?, "
				+ "?, ?, ?, ?, ?, ?, ?, ?, " + "?, ?, ?, ?, ?, ?, ?, ?, " + "?, ?, ?, ?, ?, ?, ?, "
				+ "?, ?, ?, ?, ?, ?, ?, " + "?, ?, ?, ?, ?, ?, " + "?, ?, ?, ?, ?, " + "?, ?, ?, ?, ?, ?, "
				+ "?, ?, ?, ?, ?, ?, ?, ?, ?)";

		// Stays null until getOIDs returns, and is handed back only after every element has been
		// written.
		String[] keys = null;
		Connection con = null;
		PreparedStatement stmt = null;

		try {

			// All keys are requested up front, one per element, before any row is written. The
			// loop reads keys[i] for each i, so getOIDs must return at least lastpagedata.length
			// keys. An empty array still calls getOIDs(0) and skips the loop.
			keys = this.getOIDs(lastpagedata.length);
			con = this.getConnection();
			// The statement is prepared once, outside the loop. Each pass sets all 60 parameters,
			// through either setNull or a typed setter, so no value carries over from one element
			// to the next.
			stmt = con.prepareStatement(sql);

			for (int i = 0; i < lastpagedata.length; i++) {

				// Parameter 1 takes the key drawn for this index. With three elements, keys[0],
				// keys[1] and keys[2] go to the rows for elements 0, 1 and 2.
				stmt.setString(1, keys[i]);

				if (lastpagedata[i].getPk_querycondition() == null)
					stmt.setNull(2, Types.CHAR);
				else
					stmt.setString(2, lastpagedata[i].getPk_querycondition());

				if (lastpagedata[i].getYear() == null)
					stmt.setNull(3, Types.CHAR);
				else
					stmt.setString(3, lastpagedata[i].getYear());

				if (lastpagedata[i].getMonth() == null)
					stmt.setNull(4, Types.CHAR);
				else
					stmt.setString(4, lastpagedata[i].getMonth());

				// As in insert, dates are bound as their toString text, and decimals further down
				// as toBigDecimal values.
				if (lastpagedata[i].getDay() == null)
					stmt.setNull(5, Types.CHAR);
				else
					stmt.setString(5, lastpagedata[i].getDay().toString());

				if (lastpagedata[i].getDaybak() == null)
					stmt.setNull(6, Types.CHAR);
				else
					stmt.setString(6, lastpagedata[i].getDaybak().toString());

				if (lastpagedata[i].getPk_corp() == null)
					stmt.setNull(7, Types.CHAR);
				else
					stmt.setString(7, lastpagedata[i].getPk_corp());

				if (lastpagedata[i].getCorpcode() == null)
					stmt.setNull(8, Types.CHAR);
				else
					stmt.setString(8, lastpagedata[i].getCorpcode());

				if (lastpagedata[i].getCorpname() == null)
					stmt.setNull(9, Types.CHAR);
				else
					stmt.setString(9, lastpagedata[i].getCorpname());

				if (lastpagedata[i].getPk_vouchertype() == null)
					stmt.setNull(10, Types.CHAR);
				else
					stmt.setString(10, lastpagedata[i].getPk_vouchertype());

				if (lastpagedata[i].getVouchertypename() == null)
					stmt.setNull(11, Types.CHAR);
				else
					stmt.setString(11, lastpagedata[i].getVouchertypename());

				if (lastpagedata[i].getPk_currtype() == null)
					stmt.setNull(12, Types.CHAR);
				else
					stmt.setString(12, lastpagedata[i].getPk_currtype());

				if (lastpagedata[i].getCurrtypename() == null)
					stmt.setNull(13, Types.CHAR);
				else
					stmt.setString(13, lastpagedata[i].getCurrtypename());

				if (lastpagedata[i].getPk_voucher() == null)
					stmt.setNull(14, Types.CHAR);
				else
					stmt.setString(14, lastpagedata[i].getPk_voucher());

				if (lastpagedata[i].getExplanation() == null)
					stmt.setNull(15, Types.CHAR);
				else
					stmt.setString(15, lastpagedata[i].getExplanation());

				if (lastpagedata[i].getVoucherno() == null)
					stmt.setNull(16, Types.INTEGER);
				else
					stmt.setString(16, lastpagedata[i].getVoucherno());

				if (lastpagedata[i].getExcrate1() == null)
					stmt.setNull(17, Types.INTEGER);
				else
					stmt.setBigDecimal(17, lastpagedata[i].getExcrate1().toBigDecimal());

				if (lastpagedata[i].getExcrate2() == null)
					stmt.setNull(18, Types.INTEGER);
				else
					stmt.setBigDecimal(18, lastpagedata[i].getExcrate2().toBigDecimal());

				if (lastpagedata[i].getPrice() == null)
					stmt.setNull(19, Types.INTEGER);
				else
					stmt.setBigDecimal(19, lastpagedata[i].getPrice().toBigDecimal());

				if (lastpagedata[i].getAverageprice() == null)
					stmt.setNull(20, Types.INTEGER);
				else
					stmt.setBigDecimal(20, lastpagedata[i].getAverageprice().toBigDecimal());

				if (lastpagedata[i].getPk_accsubj() == null)
					stmt.setNull(21, Types.CHAR);
				else
					stmt.setString(21, lastpagedata[i].getPk_accsubj());

				if (lastpagedata[i].getSubjcode() == null)
					stmt.setNull(22, Types.CHAR);
				else
					stmt.setString(22, lastpagedata[i].getSubjcode());

				if (lastpagedata[i].getSubjname() == null)
					stmt.setNull(23, Types.CHAR);
				else
					stmt.setString(23, lastpagedata[i].getSubjname());

				if (lastpagedata[i].getOppositesubj() == null)
					stmt.setNull(24, Types.CHAR);
				else
					stmt.setString(24, lastpagedata[i].getOppositesubj());

				if (lastpagedata[i].getSubjdirect() == null)
					stmt.setNull(25, Types.INTEGER);
				else
					stmt.setInt(25, lastpagedata[i].getSubjdirect().intValue());

				if (lastpagedata[i].getBalancedirect() == null)
					stmt.setNull(26, Types.INTEGER);
				else
					stmt.setInt(26, lastpagedata[i].getBalancedirect().intValue());

				if (lastpagedata[i].getBothoriflag() == null)
					stmt.setNull(27, Types.CHAR);
				else
					stmt.setString(27, lastpagedata[i].getBothoriflag().toString());

				if (lastpagedata[i].getAssid() == null)
					stmt.setNull(28, Types.CHAR);
				else
					stmt.setString(28, lastpagedata[i].getAssid());

				if (lastpagedata[i].getSettleinfo() == null)
					stmt.setNull(29, Types.CHAR);
				else
					stmt.setString(29, lastpagedata[i].getSettleinfo());

				if (lastpagedata[i].getDigitnum() == null)
					stmt.setNull(30, Types.INTEGER);
				else
					stmt.setInt(30, lastpagedata[i].getDigitnum().intValue());

				if (lastpagedata[i].getRowproperty() == null)
					stmt.setNull(31, Types.CHAR);
				else
					stmt.setString(31, lastpagedata[i].getRowproperty());

				if (lastpagedata[i].getSubfieldproperty() == null)
					stmt.setNull(32, Types.CHAR);
				else
					stmt.setString(32, lastpagedata[i].getSubfieldproperty());

				if (lastpagedata[i].getDebitquant() == null)
					stmt.setNull(33, Types.INTEGER);
				else
					stmt.setBigDecimal(33, lastpagedata[i].getDebitquant().toBigDecimal());

				if (lastpagedata[i].getDebitlocalamount() == null)
					stmt.setNull(34, Types.INTEGER);
				else
					stmt.setBigDecimal(34, lastpagedata[i].getDebitlocalamount().toBigDecimal());

				if (lastpagedata[i].getDebitamount() == null)
					stmt.setNull(35, Types.INTEGER);
				else
					stmt.setBigDecimal(35, lastpagedata[i].getDebitamount().toBigDecimal());

				if (lastpagedata[i].getDebitfracamount() == null)
					stmt.setNull(36, Types.INTEGER);
				else
					stmt.setBigDecimal(36, lastpagedata[i].getDebitfracamount().toBigDecimal());

				if (lastpagedata[i].getCreditquant() == null)
					stmt.setNull(37, Types.INTEGER);
				else
					stmt.setBigDecimal(37, lastpagedata[i].getCreditquant().toBigDecimal());

				if (lastpagedata[i].getCreditlocalamount() == null)
					stmt.setNull(38, Types.INTEGER);
				else
					stmt.setBigDecimal(38, lastpagedata[i].getCreditlocalamount().toBigDecimal());

				if (lastpagedata[i].getCreditamount() == null)
					stmt.setNull(39, Types.INTEGER);
				else
					stmt.setBigDecimal(39, lastpagedata[i].getCreditamount().toBigDecimal());

				if (lastpagedata[i].getCreditfracamount() == null)
					stmt.setNull(40, Types.INTEGER);
				else
					stmt.setBigDecimal(40, lastpagedata[i].getCreditfracamount().toBigDecimal());

				if (lastpagedata[i].getBaldebitquant() == null)
					stmt.setNull(41, Types.INTEGER);
				else
					stmt.setBigDecimal(41, lastpagedata[i].getBaldebitquant().toBigDecimal());

				if (lastpagedata[i].getBaldebitlocalamount() == null)
					stmt.setNull(42, Types.INTEGER);
				else
					stmt.setBigDecimal(42, lastpagedata[i].getBaldebitlocalamount().toBigDecimal());

				if (lastpagedata[i].getBaldebitamount() == null)
					stmt.setNull(43, Types.INTEGER);
				else
					stmt.setBigDecimal(43, lastpagedata[i].getBaldebitamount().toBigDecimal());

				if (lastpagedata[i].getBaldebitfracamount() == null)
					stmt.setNull(44, Types.INTEGER);
				else
					stmt.setBigDecimal(44, lastpagedata[i].getBaldebitfracamount().toBigDecimal());

				if (lastpagedata[i].getBalcreditquant() == null)
					stmt.setNull(45, Types.INTEGER);
				else
					stmt.setBigDecimal(45, lastpagedata[i].getBalcreditquant().toBigDecimal());

				if (lastpagedata[i].getBalcreditlocalamount() == null)
					stmt.setNull(46, Types.INTEGER);
				else
					stmt.setBigDecimal(46, lastpagedata[i].getBalcreditlocalamount().toBigDecimal());

				if (lastpagedata[i].getBalcreditamount() == null)
					stmt.setNull(47, Types.INTEGER);
				else
					stmt.setBigDecimal(47, lastpagedata[i].getBalcreditamount().toBigDecimal());

				if (lastpagedata[i].getBalcreditfracamount() == null)
					stmt.setNull(48, Types.INTEGER);
				else
					stmt.setBigDecimal(48, lastpagedata[i].getBalcreditfracamount().toBigDecimal());

				if (lastpagedata[i].getPk_glbook() == null)
					stmt.setNull(49, Types.CHAR);
				else
					stmt.setString(49, lastpagedata[i].getPk_glbook());

				if (lastpagedata[i].getGlbookcode() == null)
					stmt.setNull(50, Types.CHAR);
				else
					stmt.setString(50, lastpagedata[i].getGlbookcode());

				if (lastpagedata[i].getGlbookname() == null)
					stmt.setNull(51, Types.CHAR);
				else
					stmt.setString(51, lastpagedata[i].getGlbookname());

				if (lastpagedata[i].getPk_glorg() == null)
					stmt.setNull(52, Types.CHAR);
				else
					stmt.setString(52, lastpagedata[i].getPk_glorg());

				if (lastpagedata[i].getGlorgcode() == null)
					stmt.setNull(53, Types.CHAR);
				else
					stmt.setString(53, lastpagedata[i].getGlorgcode());

				if (lastpagedata[i].getGlorgname() == null)
					stmt.setNull(54, Types.CHAR);
				else
					stmt.setString(54, lastpagedata[i].getGlorgname());

				if (lastpagedata[i].getPk_glorgbook() == null)
					stmt.setNull(55, Types.CHAR);
				else
					stmt.setString(55, lastpagedata[i].getPk_glorgbook());

				if (lastpagedata[i].getFree1() == null)
					stmt.setNull(56, Types.CHAR);
				else
					stmt.setString(56, lastpagedata[i].getFree1());

				if (lastpagedata[i].getFree2() == null)
					stmt.setNull(57, Types.CHAR);
				else
					stmt.setString(57, lastpagedata[i].getFree2());

				if (lastpagedata[i].getFree3() == null)
					stmt.setNull(58, Types.CHAR);
				else
					stmt.setString(58, lastpagedata[i].getFree3());

				if (lastpagedata[i].getFree4() == null)
					stmt.setNull(59, Types.CHAR);
				else
					stmt.setString(59, lastpagedata[i].getFree4());

				if (lastpagedata[i].getFree5() == null)
					stmt.setNull(60, Types.CHAR);
				else
					stmt.setString(60, lastpagedata[i].getFree5());

				// Runs once per element, so n elements mean n separate executeUpdate calls on the
				// same connection and statement.
				stmt.executeUpdate();
			}

		} finally {
			// Runs whether the loop finished or stopped part way. Rows already sent before a
			// failure are not undone by anything in this method.
			try {
				if (stmt != null){
									stmt.close();
				}
			} catch (Exception e) {
			}
			try {
				if (con != null){
									con.close();
				}
			} catch (Exception e) {
			}
		}

		// call after interface
		afterCallMethod("nc.bs.gl.accbookprint.LastpagedataDMO", "insertArray", new Object[] { lastpagedata });

		// Returned only when every element was inserted. keys[i] is the primary key given to
		// lastpagedata[i].
		return keys;
	}

	/**
	 * Removes the row whose key equals getPrimaryKey() of the VO; no other property is read. When
	 * no row has that key, executeUpdate affects zero rows and the method returns normally,
	 * because the count is not checked.
	 */
	public void delete(LastpagedataVO lastpagedata) throws java.sql.SQLException {

		// call before interface
		beforeCallMethod("nc.bs.gl.accbookprint.LastpagedataDMO", "delete", new Object[] { lastpagedata });

		// Deletes at most the rows with this one key. deleteByMainTablePK is the way to remove
		// rows by pk_querycondition.
		String sql = "delete from gl_lastpagedata where pk_lastpagedata = ?";

		Connection con = null;
		PreparedStatement stmt = null;

		try {

			con = this.getConnection();

			stmt = con.prepareStatement(sql);

			stmt.setString(1, lastpagedata.getPrimaryKey());

			stmt.executeUpdate();

		} finally {
			// Same close pattern as the other methods. afterCallMethod below runs only if the
			// delete itself did not throw.
			try {
				if (stmt != null){
									stmt.close();
				}
			} catch (Exception e) {
			}
			try {
				if (con != null){
									con.close();
				}
			} catch (Exception e) {
			}
		}

		// call after interface
		afterCallMethod("nc.bs.gl.accbookprint.LastpagedataDMO", "delete", new Object[] { lastpagedata });
	}

	/**
	 * Overwrites all 59 data columns of the row whose key is getPrimaryKey() of the VO. Every
	 * column is written, so a property left null in the VO sets that column to NULL instead of
	 * leaving it as it was. For a partial change, start from a VO loaded by findByPrimaryKey. A
	 * key with no row updates nothing and raises no error.
	 */
	public void update(LastpagedataVO lastpagedata) throws java.sql.SQLException {

		// call before interface
		beforeCallMethod("nc.bs.gl.accbookprint.LastpagedataDMO", "update", new Object[] { lastpagedata });

		// Placeholders 1 to 59 form the SET list, in the same column order as the select lists.
		// Placeholder 60 is the key in the where clause, which is why binding ends with parameter
		// 60.
		String sql = "update gl_lastpagedata set " + "pk_querycondition = ?, year = ?, month = ?, " + "day = ?, daybak = ?, pk_corp = ?, "
				+ "corpcode = ?, corpname = ?, pk_vouchertype = ?, " + "vouchertypename = ?, pk_currtype = ?, currtypename = ?, "
				+ "pk_voucher = ?, explanation = ?, voucherno = ?, " + "excrate1 = ?, excrate2 = ?, price = ?, " + "averageprice = ?, pk_accsubj = ?, subjcode = ?, "
				+ "subjname = ?, oppositesubj = ?, subjdirect = ?, " + "balancedirect = ?, bothoriflag = ?, assid = ?, "
				+ "settleinfo = ?, digitnum = ?, rowproperty = ?, " + "subfieldproperty = ?, debitquant = ?, debitlocalamount = ?, "
				+ "debitamount = ?, debitfracamount = ?, creditquant = ?, " + "creditlocalamount = ?, creditamount = ?, creditfracamount = ?, "
				+ "baldebitquant = ?, baldebitlocalamount = ?, baldebitamount = ?, " + "baldebitfracamount = ?, balcreditquant = ?, "
				+ "balcreditlocalamount = ?, balcreditamount = ?, balcreditfracamount = ?, " + "pk_glbook = ?, glbookcode = ?, glbookname = ?, "
				+ "pk_glorg = ?, glorgcode = ?, glorgname = ?, pk_glorgbook = ?, " + "free1 = ?, free2 = ?, free3 = ?, " + "free4 = ?, free5 = ? "
				+ "where pk_lastpagedata = ?";

		Connection con = null;
		PreparedStatement stmt = null;

		try {

			con = this.getConnection();

			stmt = con.prepareStatement(sql);

			// pk_querycondition binds to parameter 1 here, one lower than in insert, because the
			// key is bound last instead of first. Every index below is offset the same way.
			if (lastpagedata.getPk_querycondition() == null)
				stmt.setNull(1, Types.CHAR);
			else
				stmt.setString(1, lastpagedata.getPk_querycondition());

			if (lastpagedata.getYear() == null)
				stmt.setNull(2, Types.CHAR);
			else
				stmt.setString(2, lastpagedata.getYear());

			if (lastpagedata.getMonth() == null)
				stmt.setNull(3, Types.CHAR);
			else
				stmt.setString(3, lastpagedata.getMonth());

			// Dates are written as toString text, which matches how the read methods parse them
			// with new UFDate.
			if (lastpagedata.getDay() == null)
				stmt.setNull(4, Types.CHAR);
			else
				stmt.setString(4, lastpagedata.getDay().toString());

			if (lastpagedata.getDaybak() == null)
				stmt.setNull(5, Types.CHAR);
			else
				stmt.setString(5, lastpagedata.getDaybak().toString());

			if (lastpagedata.getPk_corp() == null)
				stmt.setNull(6, Types.CHAR);
			else
				stmt.setString(6, lastpagedata.getPk_corp());

			if (lastpagedata.getCorpcode() == null)
				stmt.setNull(7, Types.CHAR);
			else
				stmt.setString(7, lastpagedata.getCorpcode());

			if (lastpagedata.getCorpname() == null)
				stmt.setNull(8, Types.CHAR);
			else
				stmt.setString(8, lastpagedata.getCorpname());

			if (lastpagedata.getPk_vouchertype() == null)
				stmt.setNull(9, Types.CHAR);
			else
				stmt.setString(9, lastpagedata.getPk_vouchertype());

			if (lastpagedata.getVouchertypename() == null)
				stmt.setNull(10, Types.CHAR);
			else
				stmt.setString(10, lastpagedata.getVouchertypename());

			if (lastpagedata.getPk_currtype() == null)
				stmt.setNull(11, Types.CHAR);
			else
				stmt.setString(11, lastpagedata.getPk_currtype());

			if (lastpagedata.getCurrtypename() == null)
				stmt.setNull(12, Types.CHAR);
			else
				stmt.setString(12, lastpagedata.getCurrtypename());

			if (lastpagedata.getPk_voucher() == null)
				stmt.setNull(13, Types.CHAR);
			else
				stmt.setString(13, lastpagedata.getPk_voucher());

			if (lastpagedata.getExplanation() == null)
				stmt.setNull(14, Types.CHAR);
			else
				stmt.setString(14, lastpagedata.getExplanation());

			if (lastpagedata.getVoucherno() == null)
				stmt.setNull(15, Types.INTEGER);
			else
				stmt.setString(15, lastpagedata.getVoucherno());

			if (lastpagedata.getExcrate1() == null)
				stmt.setNull(16, Types.INTEGER);
			else
				stmt.setBigDecimal(16, lastpagedata.getExcrate1().toBigDecimal());

			if (lastpagedata.getExcrate2() == null)
				stmt.setNull(17, Types.INTEGER);
			else
				stmt.setBigDecimal(17, lastpagedata.getExcrate2().toBigDecimal());

			if (lastpagedata.getPrice() == null)
				stmt.setNull(18, Types.INTEGER);
			else
				stmt.setBigDecimal(18, lastpagedata.getPrice().toBigDecimal());

			if (lastpagedata.getAverageprice() == null)
				stmt.setNull(19, Types.INTEGER);
			else
				stmt.setBigDecimal(19, lastpagedata.getAverageprice().toBigDecimal());

			if (lastpagedata.getPk_accsubj() == null)
				stmt.setNull(20, Types.CHAR);
			else
				stmt.setString(20, lastpagedata.getPk_accsubj());

			if (lastpagedata.getSubjcode() == null)
				stmt.setNull(21, Types.CHAR);
			else
				stmt.setString(21, lastpagedata.getSubjcode());

			if (lastpagedata.getSubjname() == null)
				stmt.setNull(22, Types.CHAR);
			else
				stmt.setString(22, lastpagedata.getSubjname());

			if (lastpagedata.getOppositesubj() == null)
				stmt.setNull(23, Types.CHAR);
			else
				stmt.setString(23, lastpagedata.getOppositesubj());

			// intValue is called only after the null check, so a null Integer becomes SQL NULL and
			// not a NullPointerException.
			if (lastpagedata.getSubjdirect() == null)
				stmt.setNull(24, Types.INTEGER);
			else
				stmt.setInt(24, lastpagedata.getSubjdirect().intValue());

			if (lastpagedata.getBalancedirect() == null)
				stmt.setNull(25, Types.INTEGER);
			else
				stmt.setInt(25, lastpagedata.getBalancedirect().intValue());

			if (lastpagedata.getBothoriflag() == null)
				stmt.setNull(26, Types.CHAR);
			else
				stmt.setString(26, lastpagedata.getBothoriflag().toString());

			if (lastpagedata.getAssid() == null)
				stmt.setNull(27, Types.CHAR);
			else
				stmt.setString(27, lastpagedata.getAssid());

			if (lastpagedata.getSettleinfo() == null)
				stmt.setNull(28, Types.CHAR);
			else
				stmt.setString(28, lastpagedata.getSettleinfo());

			if (lastpagedata.getDigitnum() == null)
				stmt.setNull(29, Types.INTEGER);
			else
				stmt.setInt(29, lastpagedata.getDigitnum().intValue());

			if (lastpagedata.getRowproperty() == null)
				stmt.setNull(30, Types.CHAR);
			else
				stmt.setString(30, lastpagedata.getRowproperty());

			if (lastpagedata.getSubfieldproperty() == null)
				stmt.setNull(31, Types.CHAR);
			else
				stmt.setString(31, lastpagedata.getSubfieldproperty());

			if (lastpagedata.getDebitquant() == null)
				stmt.setNull(32, Types.INTEGER);
			else
				stmt.setBigDecimal(32, lastpagedata.getDebitquant().toBigDecimal());

			if (lastpagedata.getDebitlocalamount() == null)
				stmt.setNull(33, Types.INTEGER);
			else
				stmt.setBigDecimal(33, lastpagedata.getDebitlocalamount().toBigDecimal());

			if (lastpagedata.getDebitamount() == null)
				stmt.setNull(34, Types.INTEGER);
			else
				stmt.setBigDecimal(34, lastpagedata.getDebitamount().toBigDecimal());

			if (lastpagedata.getDebitfracamount() == null)
				stmt.setNull(35, Types.INTEGER);
			else
				stmt.setBigDecimal(35, lastpagedata.getDebitfracamount().toBigDecimal());

			if (lastpagedata.getCreditquant() == null)
				stmt.setNull(36, Types.INTEGER);
			else
				stmt.setBigDecimal(36, lastpagedata.getCreditquant().toBigDecimal());

			if (lastpagedata.getCreditlocalamount() == null)
				stmt.setNull(37, Types.INTEGER);
			else
				stmt.setBigDecimal(37, lastpagedata.getCreditlocalamount().toBigDecimal());

			if (lastpagedata.getCreditamount() == null)
				stmt.setNull(38, Types.INTEGER);
			else
				stmt.setBigDecimal(38, lastpagedata.getCreditamount().toBigDecimal());

			if (lastpagedata.getCreditfracamount() == null)
				stmt.setNull(39, Types.INTEGER);
			else
				stmt.setBigDecimal(39, lastpagedata.getCreditfracamount().toBigDecimal());

			if (lastpagedata.getBaldebitquant() == null)
				stmt.setNull(40, Types.INTEGER);
			else
				stmt.setBigDecimal(40, lastpagedata.getBaldebitquant().toBigDecimal());

			if (lastpagedata.getBaldebitlocalamount() == null)
				stmt.setNull(41, Types.INTEGER);
			else
				stmt.setBigDecimal(41, lastpagedata.getBaldebitlocalamount().toBigDecimal());

			if (lastpagedata.getBaldebitamount() == null)
				stmt.setNull(42, Types.INTEGER);
			else
				stmt.setBigDecimal(42, lastpagedata.getBaldebitamount().toBigDecimal());

			if (lastpagedata.getBaldebitfracamount() == null)
				stmt.setNull(43, Types.INTEGER);
			else
				stmt.setBigDecimal(43, lastpagedata.getBaldebitfracamount().toBigDecimal());

			if (lastpagedata.getBalcreditquant() == null)
				stmt.setNull(44, Types.INTEGER);
			else
				stmt.setBigDecimal(44, lastpagedata.getBalcreditquant().toBigDecimal());

			if (lastpagedata.getBalcreditlocalamount() == null)
				stmt.setNull(45, Types.INTEGER);
			else
				stmt.setBigDecimal(45, lastpagedata.getBalcreditlocalamount().toBigDecimal());

			if (lastpagedata.getBalcreditamount() == null)
				stmt.setNull(46, Types.INTEGER);
			else
				stmt.setBigDecimal(46, lastpagedata.getBalcreditamount().toBigDecimal());

			if (lastpagedata.getBalcreditfracamount() == null)
				stmt.setNull(47, Types.INTEGER);
			else
				stmt.setBigDecimal(47, lastpagedata.getBalcreditfracamount().toBigDecimal());

			if (lastpagedata.getPk_glbook() == null)
				stmt.setNull(48, Types.CHAR);
			else
				stmt.setString(48, lastpagedata.getPk_glbook());

			if (lastpagedata.getGlbookcode() == null)
				stmt.setNull(49, Types.CHAR);
			else
				stmt.setString(49, lastpagedata.getGlbookcode());

			if (lastpagedata.getGlbookname() == null)
				stmt.setNull(50, Types.CHAR);
			else
				stmt.setString(50, lastpagedata.getGlbookname());

			if (lastpagedata.getPk_glorg() == null)
				stmt.setNull(51, Types.CHAR);
			else
				stmt.setString(51, lastpagedata.getPk_glorg());

			if (lastpagedata.getGlorgcode() == null)
				stmt.setNull(52, Types.CHAR);
			else
				stmt.setString(52, lastpagedata.getGlorgcode());

			if (lastpagedata.getGlorgname() == null)
				stmt.setNull(53, Types.CHAR);
			else
				stmt.setString(53, lastpagedata.getGlorgname());

			if (lastpagedata.getPk_glorgbook() == null)
				stmt.setNull(54, Types.CHAR);
			else
				stmt.setString(54, lastpagedata.getPk_glorgbook());

			// free1 to free5 take parameters 55 to 59 here, leaving 60 for the key.
			if (lastpagedata.getFree1() == null)
				stmt.setNull(55, Types.CHAR);
			else
				stmt.setString(55, lastpagedata.getFree1());

			if (lastpagedata.getFree2() == null)
				stmt.setNull(56, Types.CHAR);
			else
				stmt.setString(56, lastpagedata.getFree2());

			if (lastpagedata.getFree3() == null)
				stmt.setNull(57, Types.CHAR);
			else
				stmt.setString(57, lastpagedata.getFree3());

			if (lastpagedata.getFree4() == null)
				stmt.setNull(58, Types.CHAR);
			else
				stmt.setString(58, lastpagedata.getFree4());

			if (lastpagedata.getFree5() == null)
				stmt.setNull(59, Types.CHAR);
			else
				stmt.setString(59, lastpagedata.getFree5());

			// The key is bound last because it fills the where-clause placeholder that follows the
			// 59 SET placeholders.
			stmt.setString(60, lastpagedata.getPrimaryKey());

			// The update count is not checked, so a missing row and an updated row look the same
			// to the caller.
			stmt.executeUpdate();

		} finally {
			// Both resources are closed whatever happened above. A close failure is dropped, so an
			// update error is still the exception that reaches the caller.
			try {
				if (stmt != null){
										stmt.close();
				}
			} catch (Exception e) {
			}
			try {
				if (con != null){
										con.close();
				}
			} catch (Exception e) {
			}
		}

		// call after interface
		afterCallMethod("nc.bs.gl.accbookprint.LastpagedataDMO", "update", new Object[] { lastpagedata });
	}

	/**
	 * Loads all rows of the given company, or of every company when pk_corp is null.
	 */
	public LastpagedataVO[] queryAll(String pk_corp) throws java.sql.SQLException {

		// call before interface
		beforeCallMethod("nc.bs.gl.accbookprint.LastpagedataDMO", "queryAll", new Object[] { pk_corp });

		String sql = "";

		// With a company key the rows are filtered by pk_corp. With null, no where clause is added
		// and no parameter is bound, so this branch and the binding check below must test the same
		// condition.
		if (pk_corp != null) {
			 sql = "select pk_lastpagedata, pk_querycondition, year, month, day, daybak, pk_corp, "
                    + "corpcode, corpname, pk_vouchertype, vouchertypename, pk_currtype, currtypename, "
                    + "pk_voucher, explanation, voucherno, excrate1, excrate2, price, averageprice, pk_accsubj, "
                    + "subjcode, subjname, oppositesubj, subjdirect, balancedirect, bothoriflag, assid, settleinfo, "
                    + "digitnum, rowproperty, subfieldproperty, debitquant, debitlocalamount, debitamount, debitfracamount, "
                    + "creditquant, creditlocalamount, creditamount, creditfracamount, baldebitquant, baldebitlocalamount, "
                    + "baldebitamount, baldebitfracamount, balcreditquant, balcreditlocalamount, balcreditamount, "
                    + "balcreditfracamount, pk_glbook, glbookcode, glbookname, pk_glorg, glorgcode, glorgname, "
                    + "pk_glorgbook, free1, free2, free3, free4, free5 from gl_lastpagedata where pk_corp = ?";
		}
		else {
			 // Same 60 columns as the filtered query, key first; only the where clause differs.
			 sql = "select pk_lastpagedata, pk_querycondition, year, month, day, daybak, pk_corp, "
                    + "corpcode, corpname, pk_vouchertype, vouchertypename, pk_currtype, currtypename, "
                    + "pk_voucher, explanation, voucherno, excrate1, excrate2, price, averageprice, pk_accsubj, "
                    + "subjcode, subjname, oppositesubj, subjdirect, balancedirect, bothoriflag, assid, settleinfo, "
                    + "digitnum, rowproperty, subfieldproperty, debitquant, debitlocalamount, debitamount, debitfracamount, "
                    + "creditquant, creditlocalamount, creditamount, creditfracamount, baldebitquant, baldebitlocalamount, "
                    + "baldebitamount, baldebitfracamount, balcreditquant, balcreditlocalamount, balcreditamount, "
                    + "balcreditfracamount, pk_glbook, glbookcode, glbookname, pk_glorg, glorgcode, glorgname, "
                    + "pk_glorgbook, free1, free2, free3, free4, free5 from gl_lastpagedata";
		}

		// The array is created after the loop, once the number of rows is known.
		LastpagedataVO[] lastpagedatas = null;
		// Rows are gathered in a Vector because their number is not known until the result set has
		// been read to the end.
		Vector<LastpagedataVO> v = new Vector<LastpagedataVO>();

		Connection con = null;
		PreparedStatement stmt = null;

		try {

			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			// The parameter is bound only for the filtered SQL. The unfiltered statement has no
			// placeholder to bind.
			if (pk_corp != null) {
				stmt.setString(1, pk_corp);
			}

			// Runs with either zero or one bound parameter, depending on pk_corp.
			ResultSet rs = stmt.executeQuery();

			// Each row becomes one VO. The SQL has no order by, so rows come back in whatever
			// order the database returns them.
			while (rs.next()) {

				// A fresh VO is made for each row, so later rows cannot overwrite earlier ones
				// already held in the Vector. The key is set through setPk_lastpagedata, not
				// through the constructor as in findByPrimaryKey.
				LastpagedataVO lastpagedata = new LastpagedataVO();

				// Unlike findByPrimaryKey, the key is read here from column 1 and trimmed, so
				// every later index is one higher than there.
				String pk_lastpagedata = rs.getString(1);
				lastpagedata.setPk_lastpagedata(pk_lastpagedata == null ? null : pk_lastpagedata.trim());

				String pk_querycondition = rs.getString(2);
				lastpagedata.setPk_querycondition(pk_querycondition == null ? null : pk_querycondition.trim());

				String year = rs.getString(3);
				lastpagedata.setYear(year == null ? null : year.trim());

				String month = rs.getString(4);
				lastpagedata.setMonth(month == null ? null : month.trim());

				String day = rs.getString(5);
				lastpagedata.setDay(day == null ? null : new UFDate(day.trim()));

				String daybak = rs.getString(6);
				lastpagedata.setDaybak(daybak == null ? null : new UFDate(daybak.trim()));

				// This local needs a different name because one called pk_corp would clash with
				// the method parameter of that name, which Java does not allow in the same method.
				// The value comes from the row, not from the filter.
				String rowPkCorp = rs.getString(7);
				lastpagedata.setPk_corp(rowPkCorp == null ? null : rowPkCorp.trim());

				String corpcode = rs.getString(8);
				lastpagedata.setCorpcode(corpcode == null ? null : corpcode.trim());

				String corpname = rs.getString(9);
				lastpagedata.setCorpname(corpname == null ? null : corpname.trim());

				String pk_vouchertype = rs.getString(10);
				lastpagedata.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());

				String vouchertypename = rs.getString(11);
				lastpagedata.setVouchertypename(vouchertypename == null ? null : vouchertypename.trim());

				String pk_currtype = rs.getString(12);
				lastpagedata.setPk_currtype(pk_currtype == null ? null : pk_currtype.trim());

				String currtypename = rs.getString(13);
				lastpagedata.setCurrtypename(currtypename == null ? null : currtypename.trim());

				String pk_voucher = rs.getString(14);
				lastpagedata.setPk_voucher(pk_voucher == null ? null : pk_voucher.trim());

				String explanation = rs.getString(15);
				lastpagedata.setExplanation(explanation == null ? null : explanation.trim());

				String voucherno = (String) rs.getObject(16);
				lastpagedata.setVoucherno(voucherno == null ? null : voucherno);

				BigDecimal excrate1 = (BigDecimal) rs.getObject(17);
				lastpagedata.setExcrate1(excrate1 == null ? null : new UFDouble(excrate1));

				BigDecimal excrate2 = (BigDecimal) rs.getObject(18);
				lastpagedata.setExcrate2(excrate2 == null ? null : new UFDouble(excrate2));

				BigDecimal price = (BigDecimal) rs.getObject(19);
				lastpagedata.setPrice(price == null ? null : new UFDouble(price));

				BigDecimal averageprice = (BigDecimal) rs.getObject(20);
				lastpagedata.setAverageprice(averageprice == null ? null : new UFDouble(averageprice));

				String pk_accsubj = rs.getString(21);
				lastpagedata.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj.trim());

				String subjcode = rs.getString(22);
				lastpagedata.setSubjcode(subjcode == null ? null : subjcode.trim());

				String subjname = rs.getString(23);
				lastpagedata.setSubjname(subjname == null ? null : subjname.trim());

				String oppositesubj = rs.getString(24);
				lastpagedata.setOppositesubj(oppositesubj == null ? null : oppositesubj.trim());

				Integer subjdirect = (Integer) rs.getObject(25);
				lastpagedata.setSubjdirect(subjdirect == null ? null : subjdirect);

				Integer balancedirect = (Integer) rs.getObject(26);
				lastpagedata.setBalancedirect(balancedirect == null ? null : balancedirect);

				String bothoriflag = rs.getString(27);
				lastpagedata.setBothoriflag(bothoriflag == null ? null : new UFBoolean(bothoriflag.trim()));

				String assid = rs.getString(28);
				lastpagedata.setAssid(assid == null ? null : assid.trim());

				String settleinfo = rs.getString(29);
				lastpagedata.setSettleinfo(settleinfo == null ? null : settleinfo.trim());

				Integer digitnum = (Integer) rs.getObject(30);
				lastpagedata.setDigitnum(digitnum == null ? null : digitnum);

				String rowproperty = rs.getString(31);
				lastpagedata.setRowproperty(rowproperty == null ? null : rowproperty.trim());

				String subfieldproperty = rs.getString(32);
				lastpagedata.setSubfieldproperty(subfieldproperty == null ? null : subfieldproperty.trim());

				BigDecimal debitquant = (BigDecimal) rs.getObject(33);
				lastpagedata.setDebitquant(debitquant == null ? null : new UFDouble(debitquant));

				BigDecimal debitlocalamount = (BigDecimal) rs.getObject(34);
				lastpagedata.setDebitlocalamount(debitlocalamount == null ? null : new UFDouble(debitlocalamount));

				BigDecimal debitamount = (BigDecimal) rs.getObject(35);
				lastpagedata.setDebitamount(debitamount == null ? null : new UFDouble(debitamount));

				BigDecimal debitfracamount = (BigDecimal) rs.getObject(36);
				lastpagedata.setDebitfracamount(debitfracamount == null ? null : new UFDouble(debitfracamount));

				BigDecimal creditquant = (BigDecimal) rs.getObject(37);
				lastpagedata.setCreditquant(creditquant == null ? null : new UFDouble(creditquant));

				BigDecimal creditlocalamount = (BigDecimal) rs.getObject(38);
				lastpagedata.setCreditlocalamount(creditlocalamount == null ? null : new UFDouble(creditlocalamount));

				BigDecimal creditamount = (BigDecimal) rs.getObject(39);
				lastpagedata.setCreditamount(creditamount == null ? null : new UFDouble(creditamount));

				BigDecimal creditfracamount = (BigDecimal) rs.getObject(40);
				lastpagedata.setCreditfracamount(creditfracamount == null ? null : new UFDouble(creditfracamount));

				BigDecimal baldebitquant = (BigDecimal) rs.getObject(41);
				lastpagedata.setBaldebitquant(baldebitquant == null ? null : new UFDouble(baldebitquant));

				BigDecimal baldebitlocalamount = (BigDecimal) rs.getObject(42);
				lastpagedata.setBaldebitlocalamount(baldebitlocalamount == null ? null : new UFDouble(baldebitlocalamount));

				BigDecimal baldebitamount = (BigDecimal) rs.getObject(43);
				lastpagedata.setBaldebitamount(baldebitamount == null ? null : new UFDouble(baldebitamount));

				BigDecimal baldebitfracamount = (BigDecimal) rs.getObject(44);
				lastpagedata.setBaldebitfracamount(baldebitfracamount == null ? null : new UFDouble(baldebitfracamount));

				BigDecimal balcreditquant = (BigDecimal) rs.getObject(45);
				lastpagedata.setBalcreditquant(balcreditquant == null ? null : new UFDouble(balcreditquant));

				BigDecimal balcreditlocalamount = (BigDecimal) rs.getObject(46);
				lastpagedata.setBalcreditlocalamount(balcreditlocalamount == null ? null : new UFDouble(balcreditlocalamount));

				BigDecimal balcreditamount = (BigDecimal) rs.getObject(47);
				lastpagedata.setBalcreditamount(balcreditamount == null ? null : new UFDouble(balcreditamount));

				BigDecimal balcreditfracamount = (BigDecimal) rs.getObject(48);
				lastpagedata.setBalcreditfracamount(balcreditfracamount == null ? null : new UFDouble(balcreditfracamount));

				String pk_glbook = rs.getString(49);
				lastpagedata.setPk_glbook(pk_glbook == null ? null : pk_glbook.trim());

				String glbookcode = rs.getString(50);
				lastpagedata.setGlbookcode(glbookcode == null ? null : glbookcode.trim());

				String glbookname = rs.getString(51);
				lastpagedata.setGlbookname(glbookname == null ? null : glbookname.trim());

				String pk_glorg = rs.getString(52);
				lastpagedata.setPk_glorg(pk_glorg == null ? null : pk_glorg.trim());

				String glorgcode = rs.getString(53);
				lastpagedata.setGlorgcode(glorgcode == null ? null : glorgcode.trim());

				String glorgname = rs.getString(54);
				lastpagedata.setGlorgname(glorgname == null ? null : glorgname.trim());

				String pk_glorgbook = rs.getString(55);
				lastpagedata.setPk_glorgbook(pk_glorgbook == null ? null : pk_glorgbook.trim());

				String free1 = rs.getString(56);
				lastpagedata.setFree1(free1 == null ? null : free1.trim());

				String free2 = rs.getString(57);
				lastpagedata.setFree2(free2 == null ? null : free2.trim());

				String free3 = rs.getString(58);
				lastpagedata.setFree3(free3 == null ? null : free3.trim());

				String free4 = rs.getString(59);
				lastpagedata.setFree4(free4 == null ? null : free4.trim());

				String free5 = rs.getString(60);
				lastpagedata.setFree5(free5 == null ? null : free5.trim());

				// The VO is added only after all 60 columns are copied. A ClassCastException on
				// any column therefore ends the whole query, not just that row.
				v.addElement(lastpagedata);
			}
		} finally {
			// The statement closes before its result set is needed again, so all rows must already
			// be copied into VOs, which the loop above ensures.
			try {
				if (stmt != null){
									stmt.close();
				}
			} catch (Exception e) {
			}
			try {
				if (con != null){
									con.close();
				}
			} catch (Exception e) {
			}
		}

		// An empty result gives a zero-length array, never null, so callers can loop over it
		// without a null check.
		lastpagedatas = new LastpagedataVO[v.size()];
		// copyInto is skipped for an empty Vector, and the array then stays at length zero.
		if (v.size() > 0){
					v.copyInto(lastpagedatas);
		}

		// call after interface
		afterCallMethod("nc.bs.gl.accbookprint.LastpagedataDMO", "queryAll", new Object[] { pk_corp });

		// afterCallMethod runs only when the query finished normally, and it receives the same
		// pk_corp, possibly null.
		return lastpagedatas;
	}

	/**
	 * Queries by every non-null field of the condition VO, joined with AND or OR.
	 */
	public LastpagedataVO[] queryByVO(LastpagedataVO condLastpagedataVO, Boolean isAnd) throws java.sql.SQLException {

		// call before interface
		beforeCallMethod("nc.bs.gl.accbookprint.LastpagedataDMO", "queryByVO", new Object[] { condLastpagedataVO, isAnd });

		// Base query with no where clause; the conditions built below are appended to it.
		String strSql = "select pk_lastpagedata, pk_querycondition, year, month, day, daybak, pk_corp, "
				+ "corpcode, corpname, pk_vouchertype, vouchertypename, pk_currtype, currtypename, "
				+ "pk_voucher, explanation, voucherno, excrate1, excrate2, price, averageprice, pk_accsubj, "
				+ "subjcode, subjname, oppositesubj, subjdirect, balancedirect, bothoriflag, assid, settleinfo, "
				+ "digitnum, rowproperty, subfieldproperty, debitquant, debitlocalamount, debitamount, debitfracamount, "
				+ "creditquant, creditlocalamount, creditamount, creditfracamount, baldebitquant, baldebitlocalamount, "
				+ "baldebitamount, baldebitfracamount, balcreditquant, balcreditlocalamount, balcreditamount, "
				+ "balcreditfracamount, pk_glbook, glbookcode, glbookname, pk_glorg, glorgcode, glorgname, "
				+ "pk_glorgbook, free1, free2, free3, free4, free5 from gl_lastpagedata";

		// Collects one fragment per non-null property, either 'and col=? ' or 'or  col=? '. Each
		// fragment starts with the connector and ends with a space.
		String strConditionNames = "";
		// Both connectors are four characters long, 'and ' and 'or  ', which the substring(3, ...)
		// cut below relies on.
		String strAndOr = "and ";

		// isAnd is a Boolean, so comparing it with false unboxes it, and a null isAnd throws
		// NullPointerException here. Boolean.TRUE keeps 'and '.
		if (isAnd == false){
						strAndOr = "or  ";
		}
		// Each non-null property adds one placeholder, in this fixed order. A null property adds
		// nothing, so this method cannot select rows where a column is NULL. The binding block
		// below must repeat the same order exactly, because placeholders are filled by position.
		if (condLastpagedataVO.getPk_querycondition() != null){
						strConditionNames += strAndOr + "pk_querycondition=? ";
		}
		if (condLastpagedataVO.getYear() != null){
						strConditionNames += strAndOr + "year=? ";
		}
		if (condLastpagedataVO.getMonth() != null){
						strConditionNames += strAndOr + "month=? ";
		}
		// Dates are compared as their toString text, matching how insert and update store them.
		if (condLastpagedataVO.getDay() != null){
						strConditionNames += strAndOr + "day=? ";
		}
		if (condLastpagedataVO.getDaybak() != null){
						strConditionNames += strAndOr + "daybak=? ";
		}
		if (condLastpagedataVO.getPk_corp() != null){
						strConditionNames += strAndOr + "pk_corp=? ";
		}
		if (condLastpagedataVO.getCorpcode() != null){
						strConditionNames += strAndOr + "corpcode=? ";
		}
		if (condLastpagedataVO.getCorpname() != null){
						strConditionNames += strAndOr + "corpname=? ";
		}
		if (condLastpagedataVO.getPk_vouchertype() != null){
						strConditionNames += strAndOr + "pk_vouchertype=? ";
		}
		if (condLastpagedataVO.getVouchertypename() != null){
						strConditionNames += strAndOr + "vouchertypename=? ";
		}
		if (condLastpagedataVO.getPk_currtype() != null){
						strConditionNames += strAndOr + "pk_currtype=? ";
		}
		if (condLastpagedataVO.getCurrtypename() != null){
						strConditionNames += strAndOr + "currtypename=? ";
		}
		if (condLastpagedataVO.getPk_voucher() != null){
						strConditionNames += strAndOr + "pk_voucher=? ";
		}
		if (condLastpagedataVO.getExplanation() != null){
						strConditionNames += strAndOr + "explanation=? ";
		}
		if (condLastpagedataVO.getVoucherno() != null){
						strConditionNames += strAndOr + "voucherno=? ";
		}
		// Decimal properties add a plain equality test, so only rows holding exactly that stored
		// value match.
		if (condLastpagedataVO.getExcrate1() != null){
						strConditionNames += strAndOr + "excrate1=? ";
		}
		if (condLastpagedataVO.getExcrate2() != null){
						strConditionNames += strAndOr + "excrate2=? ";
		}
		if (condLastpagedataVO.getPrice() != null){
						strConditionNames += strAndOr + "price=? ";
		}
		if (condLastpagedataVO.getAverageprice() != null){
						strConditionNames += strAndOr + "averageprice=? ";
		}
		if (condLastpagedataVO.getPk_accsubj() != null){
						strConditionNames += strAndOr + "pk_accsubj=? ";
		}
		if (condLastpagedataVO.getSubjcode() != null){
						strConditionNames += strAndOr + "subjcode=? ";
		}
		if (condLastpagedataVO.getSubjname() != null){
						strConditionNames += strAndOr + "subjname=? ";
		}
		if (condLastpagedataVO.getOppositesubj() != null){
						strConditionNames += strAndOr + "oppositesubj=? ";
		}
		if (condLastpagedataVO.getSubjdirect() != null){
						strConditionNames += strAndOr + "subjdirect=? ";
		}
		if (condLastpagedataVO.getBalancedirect() != null){
						strConditionNames += strAndOr + "balancedirect=? ";
		}
		if (condLastpagedataVO.getBothoriflag() != null){
						strConditionNames += strAndOr + "bothoriflag=? ";
		}
		if (condLastpagedataVO.getAssid() != null){
						strConditionNames += strAndOr + "assid=? ";
		}
		if (condLastpagedataVO.getSettleinfo() != null){
						strConditionNames += strAndOr + "settleinfo=? ";
		}
		if (condLastpagedataVO.getDigitnum() != null){
						strConditionNames += strAndOr + "digitnum=? ";
		}
		if (condLastpagedataVO.getRowproperty() != null){
						strConditionNames += strAndOr + "rowproperty=? ";
		}
		if (condLastpagedataVO.getSubfieldproperty() != null){
						strConditionNames += strAndOr + "subfieldproperty=? ";
		}
		if (condLastpagedataVO.getDebitquant() != null){
						strConditionNames += strAndOr + "debitquant=? ";
		}
		if (condLastpagedataVO.getDebitlocalamount() != null){
						strConditionNames += strAndOr + "debitlocalamount=? ";
		}
		if (condLastpagedataVO.getDebitamount() != null){
						strConditionNames += strAndOr + "debitamount=? ";
		}
		if (condLastpagedataVO.getDebitfracamount() != null){
						strConditionNames += strAndOr + "debitfracamount=? ";
		}
		if (condLastpagedataVO.getCreditquant() != null){
						strConditionNames += strAndOr + "creditquant=? ";
		}
		if (condLastpagedataVO.getCreditlocalamount() != null){
						strConditionNames += strAndOr + "creditlocalamount=? ";
		}
		if (condLastpagedataVO.getCreditamount() != null){
						strConditionNames += strAndOr + "creditamount=? ";
		}
		if (condLastpagedataVO.getCreditfracamount() != null){
						strConditionNames += strAndOr + "creditfracamount=? ";
		}
		if (condLastpagedataVO.getBaldebitquant() != null){
						strConditionNames += strAndOr + "baldebitquant=? ";
		}
		if (condLastpagedataVO.getBaldebitlocalamount() != null){
						strConditionNames += strAndOr + "baldebitlocalamount=? ";
		}
		if (condLastpagedataVO.getBaldebitamount() != null){
						strConditionNames += strAndOr + "baldebitamount=? ";
		}
		if (condLastpagedataVO.getBaldebitfracamount() != null){
						strConditionNames += strAndOr + "baldebitfracamount=? ";
		}
		if (condLastpagedataVO.getBalcreditquant() != null){
						strConditionNames += strAndOr + "balcreditquant=? ";
		}
		if (condLastpagedataVO.getBalcreditlocalamount() != null){
						strConditionNames += strAndOr + "balcreditlocalamount=? ";
		}
		if (condLastpagedataVO.getBalcreditamount() != null){
						strConditionNames += strAndOr + "balcreditamount=? ";
		}
		if (condLastpagedataVO.getBalcreditfracamount() != null){
						strConditionNames += strAndOr + "balcreditfracamount=? ";
		}
		if (condLastpagedataVO.getPk_glbook() != null){
						strConditionNames += strAndOr + "pk_glbook=? ";
		}
		if (condLastpagedataVO.getGlbookcode() != null){
						strConditionNames += strAndOr + "glbookcode=? ";
		}
		if (condLastpagedataVO.getGlbookname() != null){
						strConditionNames += strAndOr + "glbookname=? ";
		}
		if (condLastpagedataVO.getPk_glorg() != null){
						strConditionNames += strAndOr + "pk_glorg=? ";
		}
		if (condLastpagedataVO.getGlorgcode() != null){
						strConditionNames += strAndOr + "glorgcode=? ";
		}
		if (condLastpagedataVO.getGlorgname() != null){
						strConditionNames += strAndOr + "glorgname=? ";
		}
		if (condLastpagedataVO.getPk_glorgbook() != null){
						strConditionNames += strAndOr + "pk_glorgbook=? ";
		}
		if (condLastpagedataVO.getFree1() != null){
						strConditionNames += strAndOr + "free1=? ";
		}
		if (condLastpagedataVO.getFree2() != null){
						strConditionNames += strAndOr + "free2=? ";
		}
		if (condLastpagedataVO.getFree3() != null){
						strConditionNames += strAndOr + "free3=? ";
		}
		if (condLastpagedataVO.getFree4() != null){
						strConditionNames += strAndOr + "free4=? ";
		}
		if (condLastpagedataVO.getFree5() != null){
						strConditionNames += strAndOr + "free5=? ";
		}

		// When no property is set, the else branch returns queryAll(null), which is every row. On
		// that path queryAll makes its own before and after calls, and this method's
		// afterCallMethod is never reached.
		if (strConditionNames.length() > 0) {
			// Example with isAnd true and year and pk_corp set: the fragments give 'and year=? and
			// pk_corp=? '. substring(3, length-1) drops the leading 'and' and the trailing space,
			// leaving ' year=? and pk_corp=?'. With isAnd false the text is 'or  year=? or
			// pk_corp=? ', and the same cut leaves ' year=? or  pk_corp=?'.
			strConditionNames = strConditionNames.substring(3, strConditionNames.length() - 1);
			strSql += " where " + strConditionNames;
		} else {
			// no condition set: load every row
			return this.queryAll(null);
		}

		// Results are gathered as in queryAll: a Vector while reading, then an array of exact
		// size.
		LastpagedataVO[] lastpagedatas = null;
		Vector<LastpagedataVO> v = new Vector<LastpagedataVO>();

		// Placeholder counter. ++index adds one before use, so the first bound condition lands on
		// parameter 1 and the n-th on parameter n, whichever properties are set.
		int index = 0;

		Connection con = null;
		PreparedStatement stmt = null;

		try {

			con = this.getConnection();

			stmt = con.prepareStatement(strSql);

			// These checks repeat the null tests that built the where clause, in the same order,
			// so each value meets its own placeholder. With only year and pk_corp set, year binds
			// to 1 and pk_corp to 2.
			if (condLastpagedataVO.getPk_querycondition() != null)
				stmt.setString(++index, condLastpagedataVO.getPk_querycondition());

			if (condLastpagedataVO.getYear() != null)
				stmt.setString(++index, condLastpagedataVO.getYear());

			if (condLastpagedataVO.getMonth() != null)
				stmt.setString(++index, condLastpagedataVO.getMonth());

			if (condLastpagedataVO.getDay() != null)
				stmt.setString(++index, condLastpagedataVO.getDay().toString());

			if (condLastpagedataVO.getDaybak() != null)
				stmt.setString(++index, condLastpagedataVO.getDaybak().toString());

			if (condLastpagedataVO.getPk_corp() != null)
				stmt.setString(++index, condLastpagedataVO.getPk_corp());

			if (condLastpagedataVO.getCorpcode() != null)
				stmt.setString(++index, condLastpagedataVO.getCorpcode());

			if (condLastpagedataVO.getCorpname() != null)
				stmt.setString(++index, condLastpagedataVO.getCorpname());

			if (condLastpagedataVO.getPk_vouchertype() != null)
				stmt.setString(++index, condLastpagedataVO.getPk_vouchertype());

			if (condLastpagedataVO.getVouchertypename() != null)
				stmt.setString(++index, condLastpagedataVO.getVouchertypename());

			if (condLastpagedataVO.getPk_currtype() != null)
				stmt.setString(++index, condLastpagedataVO.getPk_currtype());

			if (condLastpagedataVO.getCurrtypename() != null)
				stmt.setString(++index, condLastpagedataVO.getCurrtypename());

			if (condLastpagedataVO.getPk_voucher() != null)
				stmt.setString(++index, condLastpagedataVO.getPk_voucher());

			if (condLastpagedataVO.getExplanation() != null)
				stmt.setString(++index, condLastpagedataVO.getExplanation());

			if (condLastpagedataVO.getVoucherno() != null)
				stmt.setString(++index, condLastpagedataVO.getVoucherno());

			// Decimal conditions bind as BigDecimal through toBigDecimal, the same form insert and
			// update write.
			if (condLastpagedataVO.getExcrate1() != null)
				stmt.setBigDecimal(++index, condLastpagedataVO.getExcrate1().toBigDecimal());

			if (condLastpagedataVO.getExcrate2() != null)
				stmt.setBigDecimal(++index, condLastpagedataVO.getExcrate2().toBigDecimal());

			if (condLastpagedataVO.getPrice() != null)
				stmt.setBigDecimal(++index, condLastpagedataVO.getPrice().toBigDecimal());

			if (condLastpagedataVO.getAverageprice() != null)
				stmt.setBigDecimal(++index, condLastpagedataVO.getAverageprice().toBigDecimal());

			if (condLastpagedataVO.getPk_accsubj() != null)
				stmt.setString(++index, condLastpagedataVO.getPk_accsubj());

			if (condLastpagedataVO.getSubjcode() != null)
				stmt.setString(++index, condLastpagedataVO.getSubjcode());

			if (condLastpagedataVO.getSubjname() != null)
				stmt.setString(++index, condLastpagedataVO.getSubjname());

			if (condLastpagedataVO.getOppositesubj() != null)
				stmt.setString(++index, condLastpagedataVO.getOppositesubj());

			// Integer conditions are unboxed only inside the null check, as on the write side.
			if (condLastpagedataVO.getSubjdirect() != null)
				stmt.setInt(++index, condLastpagedataVO.getSubjdirect().intValue());

			if (condLastpagedataVO.getBalancedirect() != null)
				stmt.setInt(++index, condLastpagedataVO.getBalancedirect().intValue());

			if (condLastpagedataVO.getBothoriflag() != null)
				stmt.setString(++index, condLastpagedataVO.getBothoriflag().toString());

			if (condLastpagedataVO.getAssid() != null)
				stmt.setString(++index, condLastpagedataVO.getAssid());

			if (condLastpagedataVO.getSettleinfo() != null)
				stmt.setString(++index, condLastpagedataVO.getSettleinfo());

			if (condLastpagedataVO.getDigitnum() != null)
				stmt.setInt(++index, condLastpagedataVO.getDigitnum().intValue());

			if (condLastpagedataVO.getRowproperty() != null)
				stmt.setString(++index, condLastpagedataVO.getRowproperty());

			if (condLastpagedataVO.getSubfieldproperty() != null)
				stmt.setString(++index, condLastpagedataVO.getSubfieldproperty());

			if (condLastpagedataVO.getDebitquant() != null)
				stmt.setBigDecimal(++index, condLastpagedataVO.getDebitquant().toBigDecimal());

			if (condLastpagedataVO.getDebitlocalamount() != null)
				stmt.setBigDecimal(++index, condLastpagedataVO.getDebitlocalamount().toBigDecimal());

			if (condLastpagedataVO.getDebitamount() != null)
				stmt.setBigDecimal(++index, condLastpagedataVO.getDebitamount().toBigDecimal());

			if (condLastpagedataVO.getDebitfracamount() != null)
				stmt.setBigDecimal(++index, condLastpagedataVO.getDebitfracamount().toBigDecimal());

			if (condLastpagedataVO.getCreditquant() != null)
				stmt.setBigDecimal(++index, condLastpagedataVO.getCreditquant().toBigDecimal());

			if (condLastpagedataVO.getCreditlocalamount() != null)
				stmt.setBigDecimal(++index, condLastpagedataVO.getCreditlocalamount().toBigDecimal());

			if (condLastpagedataVO.getCreditamount() != null)
				stmt.setBigDecimal(++index, condLastpagedataVO.getCreditamount().toBigDecimal());

			if (condLastpagedataVO.getCreditfracamount() != null)
				stmt.setBigDecimal(++index, condLastpagedataVO.getCreditfracamount().toBigDecimal());

			if (condLastpagedataVO.getBaldebitquant() != null)
				stmt.setBigDecimal(++index, condLastpagedataVO.getBaldebitquant().toBigDecimal());

			if (condLastpagedataVO.getBaldebitlocalamount() != null)
				stmt.setBigDecimal(++index, condLastpagedataVO.getBaldebitlocalamount().toBigDecimal());

			if (condLastpagedataVO.getBaldebitamount() != null)
				stmt.setBigDecimal(++index, condLastpagedataVO.getBaldebitamount().toBigDecimal());

			if (condLastpagedataVO.getBaldebitfracamount() != null)
				stmt.setBigDecimal(++index, condLastpagedataVO.getBaldebitfracamount().toBigDecimal());

			if (condLastpagedataVO.getBalcreditquant() != null)
				stmt.setBigDecimal(++index, condLastpagedataVO.getBalcreditquant().toBigDecimal());

			if (condLastpagedataVO.getBalcreditlocalamount() != null)
				stmt.setBigDecimal(++index, condLastpagedataVO.getBalcreditlocalamount().toBigDecimal());

			if (condLastpagedataVO.getBalcreditamount() != null)
				stmt.setBigDecimal(++index, condLastpagedataVO.getBalcreditamount().toBigDecimal());

			if (condLastpagedataVO.getBalcreditfracamount() != null)
				stmt.setBigDecimal(++index, condLastpagedataVO.getBalcreditfracamount().toBigDecimal());

			if (condLastpagedataVO.getPk_glbook() != null)
				stmt.setString(++index, condLastpagedataVO.getPk_glbook());

			if (condLastpagedataVO.getGlbookcode() != null)
				stmt.setString(++index, condLastpagedataVO.getGlbookcode());

			if (condLastpagedataVO.getGlbookname() != null)
				stmt.setString(++index, condLastpagedataVO.getGlbookname());

			if (condLastpagedataVO.getPk_glorg() != null)
				stmt.setString(++index, condLastpagedataVO.getPk_glorg());

			if (condLastpagedataVO.getGlorgcode() != null)
				stmt.setString(++index, condLastpagedataVO.getGlorgcode());

			if (condLastpagedataVO.getGlorgname() != null)
				stmt.setString(++index, condLastpagedataVO.getGlorgname());

			if (condLastpagedataVO.getPk_glorgbook() != null)
				stmt.setString(++index, condLastpagedataVO.getPk_glorgbook());

			if (condLastpagedataVO.getFree1() != null)
				stmt.setString(++index, condLastpagedataVO.getFree1());

			if (condLastpagedataVO.getFree2() != null)
				stmt.setString(++index, condLastpagedataVO.getFree2());

			if (condLastpagedataVO.getFree3() != null)
				stmt.setString(++index, condLastpagedataVO.getFree3());

			if (condLastpagedataVO.getFree4() != null)
				stmt.setString(++index, condLastpagedataVO.getFree4());

			if (condLastpagedataVO.getFree5() != null)
				stmt.setString(++index, condLastpagedataVO.getFree5());

			// Rows are mapped exactly as in queryAll, key in column 1, so the two mapping blocks
			// must change together.
			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {

				// A new VO for every row keeps each Vector entry separate.
				LastpagedataVO lastpagedata = new LastpagedataVO();

				String pk_lastpagedata = rs.getString(1);
				lastpagedata.setPk_lastpagedata(pk_lastpagedata == null ? null : pk_lastpagedata.trim());

				String pk_querycondition = rs.getString(2);
				lastpagedata.setPk_querycondition(pk_querycondition == null ? null : pk_querycondition.trim());

				String year = rs.getString(3);
				lastpagedata.setYear(year == null ? null : year.trim());

				String month = rs.getString(4);
				lastpagedata.setMonth(month == null ? null : month.trim());

				String day = rs.getString(5);
				lastpagedata.setDay(day == null ? null : new UFDate(day.trim()));

				String daybak = rs.getString(6);
				lastpagedata.setDaybak(daybak == null ? null : new UFDate(daybak.trim()));

				String pk_corp = rs.getString(7);
				lastpagedata.setPk_corp(pk_corp == null ? null : pk_corp.trim());

				String corpcode = rs.getString(8);
				lastpagedata.setCorpcode(corpcode == null ? null : corpcode.trim());

				String corpname = rs.getString(9);
				lastpagedata.setCorpname(corpname == null ? null : corpname.trim());

				String pk_vouchertype = rs.getString(10);
				lastpagedata.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());

				String vouchertypename = rs.getString(11);
				lastpagedata.setVouchertypename(vouchertypename == null ? null : vouchertypename.trim());

				String pk_currtype = rs.getString(12);
				lastpagedata.setPk_currtype(pk_currtype == null ? null : pk_currtype.trim());

				String currtypename = rs.getString(13);
				lastpagedata.setCurrtypename(currtypename == null ? null : currtypename.trim());

				String pk_voucher = rs.getString(14);
				lastpagedata.setPk_voucher(pk_voucher == null ? null : pk_voucher.trim());

				String explanation = rs.getString(15);
				lastpagedata.setExplanation(explanation == null ? null : explanation.trim());

				String voucherno = (String) rs.getObject(16);
				lastpagedata.setVoucherno(voucherno == null ? null : voucherno);

				BigDecimal excrate1 = (BigDecimal) rs.getObject(17);
				lastpagedata.setExcrate1(excrate1 == null ? null : new UFDouble(excrate1));

				BigDecimal excrate2 = (BigDecimal) rs.getObject(18);
				lastpagedata.setExcrate2(excrate2 == null ? null : new UFDouble(excrate2));

				BigDecimal price = (BigDecimal) rs.getObject(19);
				lastpagedata.setPrice(price == null ? null : new UFDouble(price));

				BigDecimal averageprice = (BigDecimal) rs.getObject(20);
				lastpagedata.setAverageprice(averageprice == null ? null : new UFDouble(averageprice));

				String pk_accsubj = rs.getString(21);
				lastpagedata.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj.trim());

				String subjcode = rs.getString(22);
				lastpagedata.setSubjcode(subjcode == null ? null : subjcode.trim());

				String subjname = rs.getString(23);
				lastpagedata.setSubjname(subjname == null ? null : subjname.trim());

				String oppositesubj = rs.getString(24);
				lastpagedata.setOppositesubj(oppositesubj == null ? null : oppositesubj.trim());

				Integer subjdirect = (Integer) rs.getObject(25);
				lastpagedata.setSubjdirect(subjdirect == null ? null : subjdirect);

				Integer balancedirect = (Integer) rs.getObject(26);
				lastpagedata.setBalancedirect(balancedirect == null ? null : balancedirect);

				String bothoriflag = rs.getString(27);
				lastpagedata.setBothoriflag(bothoriflag == null ? null : new UFBoolean(bothoriflag.trim()));

				String assid = rs.getString(28);
				lastpagedata.setAssid(assid == null ? null : assid.trim());

				String settleinfo = rs.getString(29);
				lastpagedata.setSettleinfo(settleinfo == null ? null : settleinfo.trim());

				Integer digitnum = (Integer) rs.getObject(30);
				lastpagedata.setDigitnum(digitnum == null ? null : digitnum);

				String rowproperty = rs.getString(31);
				lastpagedata.setRowproperty(rowproperty == null ? null : rowproperty.trim());

				String subfieldproperty = rs.getString(32);
				lastpagedata.setSubfieldproperty(subfieldproperty == null ? null : subfieldproperty.trim());

				BigDecimal debitquant = (BigDecimal) rs.getObject(33);
				lastpagedata.setDebitquant(debitquant == null ? null : new UFDouble(debitquant));

				BigDecimal debitlocalamount = (BigDecimal) rs.getObject(34);
				lastpagedata.setDebitlocalamount(debitlocalamount == null ? null : new UFDouble(debitlocalamount));

				BigDecimal debitamount = (BigDecimal) rs.getObject(35);
				lastpagedata.setDebitamount(debitamount == null ? null : new UFDouble(debitamount));

				BigDecimal debitfracamount = (BigDecimal) rs.getObject(36);
				lastpagedata.setDebitfracamount(debitfracamount == null ? null : new UFDouble(debitfracamount));

				BigDecimal creditquant = (BigDecimal) rs.getObject(37);
				lastpagedata.setCreditquant(creditquant == null ? null : new UFDouble(creditquant));

				BigDecimal creditlocalamount = (BigDecimal) rs.getObject(38);
				lastpagedata.setCreditlocalamount(creditlocalamount == null ? null : new UFDouble(creditlocalamount));

				BigDecimal creditamount = (BigDecimal) rs.getObject(39);
				lastpagedata.setCreditamount(creditamount == null ? null : new UFDouble(creditamount));

				BigDecimal creditfracamount = (BigDecimal) rs.getObject(40);
				lastpagedata.setCreditfracamount(creditfracamount == null ? null : new UFDouble(creditfracamount));

				BigDecimal baldebitquant = (BigDecimal) rs.getObject(41);
				lastpagedata.setBaldebitquant(baldebitquant == null ? null : new UFDouble(baldebitquant));

				BigDecimal baldebitlocalamount = (BigDecimal) rs.getObject(42);
				lastpagedata.setBaldebitlocalamount(baldebitlocalamount == null ? null : new UFDouble(baldebitlocalamount));

				BigDecimal baldebitamount = (BigDecimal) rs.getObject(43);
				lastpagedata.setBaldebitamount(baldebitamount == null ? null : new UFDouble(baldebitamount));

				BigDecimal baldebitfracamount = (BigDecimal) rs.getObject(44);
				lastpagedata.setBaldebitfracamount(baldebitfracamount == null ? null : new UFDouble(baldebitfracamount));

				BigDecimal balcreditquant = (BigDecimal) rs.getObject(45);
				lastpagedata.setBalcreditquant(balcreditquant == null ? null : new UFDouble(balcreditquant));

				BigDecimal balcreditlocalamount = (BigDecimal) rs.getObject(46);
				lastpagedata.setBalcreditlocalamount(balcreditlocalamount == null ? null : new UFDouble(balcreditlocalamount));

				BigDecimal balcreditamount = (BigDecimal) rs.getObject(47);
				lastpagedata.setBalcreditamount(balcreditamount == null ? null : new UFDouble(balcreditamount));

				BigDecimal balcreditfracamount = (BigDecimal) rs.getObject(48);
				lastpagedata.setBalcreditfracamount(balcreditfracamount == null ? null : new UFDouble(balcreditfracamount));

				String pk_glbook = rs.getString(49);
				lastpagedata.setPk_glbook(pk_glbook == null ? null : pk_glbook.trim());

				String glbookcode = rs.getString(50);
				lastpagedata.setGlbookcode(glbookcode == null ? null : glbookcode.trim());

				String glbookname = rs.getString(51);
				lastpagedata.setGlbookname(glbookname == null ? null : glbookname.trim());

				String pk_glorg = rs.getString(52);
				lastpagedata.setPk_glorg(pk_glorg == null ? null : pk_glorg.trim());

				String glorgcode = rs.getString(53);
				lastpagedata.setGlorgcode(glorgcode == null ? null : glorgcode.trim());

				String glorgname = rs.getString(54);
				lastpagedata.setGlorgname(glorgname == null ? null : glorgname.trim());

				String pk_glorgbook = rs.getString(55);
				lastpagedata.setPk_glorgbook(pk_glorgbook == null ? null : pk_glorgbook.trim());

				String free1 = rs.getString(56);
				lastpagedata.setFree1(free1 == null ? null : free1.trim());

				String free2 = rs.getString(57);
				lastpagedata.setFree2(free2 == null ? null : free2.trim());

				String free3 = rs.getString(58);
				lastpagedata.setFree3(free3 == null ? null : free3.trim());

				String free4 = rs.getString(59);
				lastpagedata.setFree4(free4 == null ? null : free4.trim());

				String free5 = rs.getString(60);
				lastpagedata.setFree5(free5 == null ? null : free5.trim());

				v.addElement(lastpagedata);
			}
		} finally {
			// Same close pattern as queryAll. The rows have already been copied out of the result
			// set, which closes with the statement.
			try {
				if (stmt != null){
										stmt.close();
				}
			} catch (Exception e) {
			}
			try {
				if (con != null){
										con.close();
				}
			} catch (Exception e) {
			}
		}

		// An empty result gives a zero-length array, not null.
		lastpagedatas = new LastpagedataVO[v.size()];
		if (v.size() > 0){
						v.copyInto(lastpagedatas);
		}

		// call after interface
		afterCallMethod("nc.bs.gl.accbookprint.LastpagedataDMO", "queryByVO", new Object[] { condLastpagedataVO, isAnd });

		return lastpagedatas;
	}

	/**
	 * Deletes every row whose pk_querycondition matches, which may be many rows or none. Unlike
	 * the other data methods, it calls neither beforeCallMethod nor afterCallMethod.
	 */
	public void deleteByMainTablePK(String pk_querycondition) throws java.sql.SQLException {
		String sql = "delete from gl_lastpagedata where pk_querycondition = ?";

		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = this.getConnection();

			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk_querycondition);

			// The row count is discarded, so finding no match is not an error.
			stmt.executeUpdate();
		} finally {
			// Closes in the same order as the other methods: statement first, then connection,
			// each in its own try.
			try {
				if (stmt != null){
											stmt.close();
				}
			} catch (Exception e) {
			}
			try {
				if (con != null){
											con.close();
				}
			} catch (Exception e) {
			}
		}
	}

};
