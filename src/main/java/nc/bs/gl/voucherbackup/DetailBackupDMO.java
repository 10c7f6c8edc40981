/*
 * Maps voucher detail value objects to rows of the gl_detail table and back, with one batch path
 * that writes into gl_detailbackup instead. Each public method opens its own connection from
 * getConnection, binds the DetailVO getters to positional JDBC parameters, runs one statement (or
 * one per row for the array insert), and closes the statement and then the connection in a finally
 * block. Every method is bracketed by beforeCallMethod and afterCallMethod with the same
 * class-name label and the method's own arguments, and the after-hook runs only when no exception
 * escaped. Reads trim every text column and rebuild UFDate, UFDouble and UFBoolean wrappers.
 * Writes turn those wrappers back into text or BigDecimal and derive a debit/credit direction
 * column from the local debit amount. No instance state is kept between calls, so the methods can
 * be called in any order.
 */
package nc.bs.gl.voucherbackup;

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
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * Holds no fields of its own; all connection, key generation and call-hook behaviour comes from
 * DataManageObject, and every method below repeats the same open, bind, execute, close, after-hook
 * shape.
 */
public class DetailBackupDMO extends DataManageObject {

  public DetailBackupDMO() throws NamingException, SystemException {
    super();
  }

  /**
   * Passes dbName unchanged to the superclass constructor; the no-argument constructor above
   * leaves the choice to the superclass defaults.
   */
  public DetailBackupDMO(String dbName) throws NamingException, SystemException {
    super(dbName);
  }

  /**
   * Removes the single gl_detail row whose pk_detail equals the value object's primary key; no
   * other field of vo is read.
   */
  public void delete(DetailVO vo) throws SQLException {

// The hook receives the argument array before any SQL runs, so a hook that throws stops the delete
// before a connection is opened.
beforeCallMethod("nc.bs.gl.voucher.DetailDMO", "delete", new Object[] {vo});
    String sql = null;
    sql = "delete from gl_detail where pk_detail = ?";

    Connection con = null;
    PreparedStatement stmt = null;

    try {
      con = getConnection();
      stmt = con.prepareStatement(sql);
      // If no row has this key, executeUpdate simply affects zero rows and the method returns
      // normally without signalling that nothing was deleted.
      stmt.setString(1, vo.getPrimaryKey());

      stmt.executeUpdate();
    } finally {
      // Close failures are swallowed so that an exception from the statement itself, not one from
      // cleanup, is what reaches the caller.
      try {
        if (stmt != null) {
          stmt.close();
        }
      } catch (Exception e) {
      }
      ;

      try {
        // The connection is closed after the statement, because closing it first could leave the
        // statement without a live connection to close against.
        if (con != null) {
          con.close();
        }
      } catch (Exception e) {
      }
      ;

    }

// Reached only when the try block completed; if executeUpdate threw, the exception propagates
// through finally and this hook is skipped.
afterCallMethod("nc.bs.gl.voucher.DetailDMO", "delete", new Object[] {vo});
  }

  /**
   * Loads one gl_detail row by pk_detail and returns it as a DetailVO, or null when no row
   * matches; only the 40 columns in the select list below are filled, so fields such as year,
   * period or voucher type stay unset.
   */
  public nc.vo.gl.pubvoucher.DetailVO findByPrimaryKey(String key) throws SQLException {

beforeCallMethod("nc.bs.gl.voucher.DetailDMO", "findByPrimaryKey", new Object[] {key});
    String sql = null;
    // The getter indexes 1 to 40 below follow this column order exactly, so inserting a column
    // here shifts every later index; pk_detail is not selected because the caller already supplies
    // it.
    sql = "select assid, bankaccount, checkdate, checkno, checkstyle, contrastflag, creditamount, creditquantity, debitamount, debitquantity, detailindex, errmessage, excrate1, excrate2, explanation, fraccreditamount, fracdebitamount, free1, free2, free3, free4, free5, localcreditamount, localdebitamount, modifyflag, oppositesubj, pk_accsubj, pk_corp, pk_currtype, pk_innercorp, pk_innersob, pk_sob, pk_voucher, price, recieptclass, pk_glbook, pk_glorg, pk_glorgbook, pk_sourcepk, convertflag from gl_detail where pk_detail = ?";
    // Stays null unless a row is found, which is how the caller tells a missing key from an empty
    // record.
    DetailVO detail = null;

    Connection con = null;
    PreparedStatement stmt = null;

    try {
      con = getConnection();
      stmt = con.prepareStatement(sql);
      stmt.setString(1, key);

      ResultSet rs = stmt.executeQuery();
      // Only the first row is read; pk_detail is expected to be unique, and any further rows would
      // be ignored.
      if (rs.next()) {
        // The key argument, not a database value, becomes the primary key of the returned object.
        detail = new DetailVO(key);
        String assid = rs.getString(1);
        // Text columns are trimmed so fixed-width padding does not reach the value object; a
        // column holding only spaces becomes an empty string, while SQL NULL stays null.
        detail.setAssid(assid == null ? null : assid.trim());

        String bankaccount = rs.getString(2);
        detail.setBankaccount(bankaccount == null ? null : bankaccount.trim());

        String checkdate = rs.getString(3);
        // The check date is stored as text and parsed back through UFDate, so it must be in the
        // format UFDate.toString produced when it was written.
        detail.setCheckdate(checkdate == null ? null : new UFDate(checkdate.trim()));

        String checkno = rs.getString(4);
        detail.setCheckno(checkno == null ? null : checkno.trim());

        String checkstyle = rs.getString(5);
        detail.setCheckstyle(checkstyle == null ? null : checkstyle.trim());

        // The cast assumes the driver returns Integer for this column; a driver that returns
        // another numeric type makes this line throw ClassCastException.
        Integer contrastflag = (Integer)rs.getObject(6);
        detail.setContrastflag(contrastflag == null ? null : contrastflag);

        // Amount columns are read as BigDecimal and wrapped in UFDouble, which is the same type
        // the insert and update methods unwrap with toBigDecimal.
        BigDecimal creditamount = (BigDecimal)rs.getObject(7);
        detail.setCreditamount(creditamount == null ? null : new UFDouble(creditamount));

        BigDecimal creditquantity = (BigDecimal)rs.getObject(8);
        detail.setCreditquantity(creditquantity == null ? null : new UFDouble(creditquantity));

        BigDecimal debitamount = (BigDecimal)rs.getObject(9);
        detail.setDebitamount(debitamount == null ? null : new UFDouble(debitamount));

        BigDecimal debitquantity = (BigDecimal)rs.getObject(10);
        detail.setDebitquantity(debitquantity == null ? null : new UFDouble(debitquantity));

        // Same Integer cast rule as contrastflag applies to the detail index.
        Integer detailindex = (Integer)rs.getObject(11);
        detail.setDetailindex(detailindex == null ? null : detailindex);

        String errmessage = rs.getString(12);
        detail.setErrmessage(errmessage == null ? null : errmessage.trim());

        // Both exchange-rate columns follow the BigDecimal-to-UFDouble rule of the amounts above.
        BigDecimal excrate1 = (BigDecimal)rs.getObject(13);
        detail.setExcrate1(excrate1 == null ? null : new UFDouble(excrate1));

        BigDecimal excrate2 = (BigDecimal)rs.getObject(14);
        detail.setExcrate2(excrate2 == null ? null : new UFDouble(excrate2));

        String explanation = rs.getString(15);
        detail.setExplanation(explanation == null ? null : explanation.trim());

        BigDecimal fraccreditamount = (BigDecimal)rs.getObject(16);
        detail.setFraccreditamount(fraccreditamount == null ? null : new UFDouble(fraccreditamount));

        BigDecimal fracdebitamount = (BigDecimal)rs.getObject(17);
        detail.setFracdebitamount(fracdebitamount == null ? null : new UFDouble(fracdebitamount));

        String free1 = rs.getString(18);
        detail.setFree1(free1 == null ? null : free1.trim());

        String free2 = rs.getString(19);
        detail.setFree2(free2 == null ? null : free2.trim());

        String free3 = rs.getString(20);
        detail.setFree3(free3 == null ? null : free3.trim());

        String free4 = rs.getString(21);
        detail.setFree4(free4 == null ? null : free4.trim());

        String free5 = rs.getString(22);
        detail.setFree5(free5 == null ? null : free5.trim());

        // Local currency amounts are loaded here but, unlike the write paths, no direction column
        // is read back.
        BigDecimal localcreditamount = (BigDecimal)rs.getObject(23);
        detail.setLocalcreditamount(localcreditamount == null ? null : new UFDouble(localcreditamount));

        BigDecimal localdebitamount = (BigDecimal)rs.getObject(24);
        detail.setLocaldebitamount(localdebitamount == null ? null : new UFDouble(localdebitamount));

        String modifyflag = rs.getString(25);
        detail.setModifyflag(modifyflag == null ? null : modifyflag.trim());

        String oppositesubj = rs.getString(26);
        detail.setOppositesubj(oppositesubj == null ? null : oppositesubj.trim());

        String pk_accsubj = rs.getString(27);
        detail.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj.trim());

        String pk_corp = rs.getString(28);
        detail.setPk_corp(pk_corp == null ? null : pk_corp.trim());

        String pk_currtype = rs.getString(29);
        detail.setPk_currtype(pk_currtype == null ? null : pk_currtype.trim());

        String pk_innercorp = rs.getString(30);
        detail.setPk_innercorp(pk_innercorp == null ? null : pk_innercorp.trim());

        String pk_innersob = rs.getString(31);
        detail.setPk_innersob(pk_innersob == null ? null : pk_innersob.trim());

        String pk_sob = rs.getString(32);
        detail.setPk_sob(pk_sob == null ? null : pk_sob.trim());

        // The owning voucher key is trimmed like the other key columns so it can be compared
        // directly with keys taken from other objects.
        String pk_voucher = rs.getString(33);
        detail.setPk_voucher(pk_voucher == null ? null : pk_voucher.trim());

        BigDecimal price = (BigDecimal)rs.getObject(34);
        detail.setPrice(price == null ? null : new UFDouble(price));

        String recieptclass = rs.getString(35);
        detail.setRecieptclass(recieptclass == null ? null : recieptclass.trim());

        String pk_glbook = rs.getString(36);
        detail.setPk_glbook(pk_glbook == null ? null : pk_glbook.trim());

        String pk_glorg = rs.getString(37);
        detail.setPk_glorg(pk_glorg == null ? null : pk_glorg.trim());

        String pk_glorgbook = rs.getString(38);
        detail.setPk_glorgbook(pk_glorgbook == null ? null : pk_glorgbook.trim());

        String pk_sourcepk = rs.getString(39);
        detail.setPk_sourcepk(pk_sourcepk == null ? null : pk_sourcepk.trim());

        String convertflag = rs.getString(40);
        // Convert flag text is handed to UFBoolean after trimming, mirroring how the write paths
        // store UFBoolean.toString().
        detail.setConvertflag(convertflag == null ? null : new UFBoolean(convertflag.trim()));

      }
    } finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      } catch (Exception e) {
      }
      ;

      try {
        if (con != null) {
          con.close();
        }
      } catch (Exception e) {
      }
      ;

    }

// As in delete, this hook is skipped if any read or cast above threw.
afterCallMethod("nc.bs.gl.voucher.DetailDMO", "findByPrimaryKey", new Object[] {key});
    // Null here means no row matched the key.
    return detail;
  }

  /**
   * Inserts one DetailVO as a new gl_detail row under a freshly generated key and returns that
   * key; any primary key already on the object is ignored.
   */
  public java.lang.String insert(DetailVO detail) throws SQLException, SystemException {

beforeCallMethod("nc.bs.gl.voucher.DetailDMO", "insert", new Object[] {detail});
    String sql = null;
    // The 54 columns are bound by position: the first 41 mirror the select list with pk_detail at
    // 1, followed by 13 derived or voucher-level columns from DIRECTION to pk_systemv.
    sql = "insert into gl_detail(pk_detail, assid, bankaccount, checkdate, checkno, checkstyle, contrastflag, creditamount, creditquantity, debitamount, debitquantity, detailindex, errmessage, excrate1, excrate2, explanation, fraccreditamount, fracdebitamount, free1, free2, free3, free4, free5, localcreditamount, localdebitamount, modifyflag, oppositesubj, pk_accsubj, pk_corp, pk_currtype, pk_innercorp, pk_innersob, pk_sob, pk_voucher, price, recieptclass, pk_glbook, pk_glorg, pk_glorgbook, pk_sourcepk, convertflag ,DIRECTION,PREPAREDDATEV,YEARV,FREE6,PERIODV,PK_VOUCHERTYPEV,NOV,PK_MANAGERV,VOUCHERKINDV,ERRMESSAGE2,DISCARDFLAGV,signdatev,pk_systemv) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    // Remains null only if getOID throws, in which case the exception leaves the method and
    // nothing is returned.
    String key = null;

    Connection con = null;
    PreparedStatement stmt = null;

    try {
      // The key is obtained before a connection is opened, so a key-generation failure never
      // touches the database.
      key = getOID();
      con = getConnection();
      stmt = con.prepareStatement(sql);
      stmt.setString(1, key);
      if (detail.getAssid() == null) {
        // Every nullable field uses the same pattern: an SQL NULL when the getter returns null,
        // otherwise the value, so each parameter position is always bound.
        stmt.setNull(2, Types.CHAR);
      }
      else {
        stmt.setString(2, detail.getAssid());
      }

      if (detail.getBankaccount() == null) {
        stmt.setNull(3, Types.CHAR);
      }
      else {
        stmt.setString(3, detail.getBankaccount());
      }

      if (detail.getCheckdate() == null) {
        stmt.setNull(4, Types.CHAR);
      }
      else {
        // Dates are written as the text of UFDate.toString, the same text findByPrimaryKey later
        // parses back.
        stmt.setString(4, detail.getCheckdate().toString());
      }

      if (detail.getCheckno() == null) {
        stmt.setNull(5, Types.CHAR);
      }
      else {
        stmt.setString(5, detail.getCheckno());
      }

      if (detail.getCheckstyle() == null) {
        stmt.setNull(6, Types.CHAR);
      }
      else {
        stmt.setString(6, detail.getCheckstyle());
      }

      if (detail.getContrastflag() == null) {
        stmt.setNull(7, Types.INTEGER);
      }
      else {
        // Integer flags are unboxed with intValue, so the value object must hold a non-null
        // Integer to reach this branch.
        stmt.setInt(7, detail.getContrastflag().intValue());
      }

      if (detail.getCreditamount() == null) {
        // Null amounts are bound as a typed NULL and present amounts as BigDecimal taken from the
        // UFDouble, so precision is carried through unchanged.
        stmt.setNull(8, Types.INTEGER);
      }
      else {
        stmt.setBigDecimal(8, detail.getCreditamount().toBigDecimal());
      }

      if (detail.getCreditquantity() == null) {
        stmt.setNull(9, Types.INTEGER);
      }
      else {
        stmt.setBigDecimal(9, detail.getCreditquantity().toBigDecimal());
      }

      if (detail.getDebitamount() == null) {
        stmt.setNull(10, Types.INTEGER);
      }
      else {
        stmt.setBigDecimal(10, detail.getDebitamount().toBigDecimal());
      }

      if (detail.getDebitquantity() == null) {
        stmt.setNull(11, Types.INTEGER);
      }
      else {
        stmt.setBigDecimal(11, detail.getDebitquantity().toBigDecimal());
      }

      if (detail.getDetailindex() == null) {
        stmt.setNull(12, Types.INTEGER);
      }
      else {
        stmt.setInt(12, detail.getDetailindex().intValue());
      }

      if (detail.getErrmessage() == null) {
        stmt.setNull(13, Types.CHAR);
      }
      else {
        stmt.setString(13, detail.getErrmessage());
      }

      if (detail.getExcrate1() == null) {
        stmt.setNull(14, Types.INTEGER);
      }
      else {
        stmt.setBigDecimal(14, detail.getExcrate1().toBigDecimal());
      }

      if (detail.getExcrate2() == null) {
        stmt.setNull(15, Types.INTEGER);
      }
      else {
        stmt.setBigDecimal(15, detail.getExcrate2().toBigDecimal());
      }

      if (detail.getExplanation() == null) {
        stmt.setNull(16, Types.CHAR);
      }
      else {
        stmt.setString(16, detail.getExplanation());
      }

      if (detail.getFraccreditamount() == null) {
        stmt.setNull(17, Types.INTEGER);
      }
      else {
        stmt.setBigDecimal(17, detail.getFraccreditamount().toBigDecimal());
      }

      if (detail.getFracdebitamount() == null) {
        stmt.setNull(18, Types.INTEGER);
      }
      else {
        stmt.setBigDecimal(18, detail.getFracdebitamount().toBigDecimal());
      }

      if (detail.getFree1() == null) {
        stmt.setNull(19, Types.CHAR);
      }
      else {
        stmt.setString(19, detail.getFree1());
      }

      if (detail.getFree2() == null) {
        stmt.setNull(20, Types.CHAR);
      }
      else {
        stmt.setString(20, detail.getFree2());
      }

      if (detail.getFree3() == null) {
        stmt.setNull(21, Types.CHAR);
      }
      else {
        stmt.setString(21, detail.getFree3());
      }

      if (detail.getFree4() == null) {
        stmt.setNull(22, Types.CHAR);
      }
      else {
        stmt.setString(22, detail.getFree4());
      }

      if (detail.getFree5() == null) {
        stmt.setNull(23, Types.CHAR);
      }
      else {
        stmt.setString(23, detail.getFree5());
      }

      if (detail.getLocalcreditamount() == null) {
        stmt.setNull(24, Types.INTEGER);
      }
      else {
        stmt.setBigDecimal(24, detail.getLocalcreditamount().toBigDecimal());
      }

      if (detail.getLocaldebitamount() == null) {
        stmt.setNull(25, Types.INTEGER);
      }
      else {
        stmt.setBigDecimal(25, detail.getLocaldebitamount().toBigDecimal());
      }

      if (detail.getModifyflag() == null) {
        stmt.setNull(26, Types.CHAR);
      }
      else {
        stmt.setString(26, detail.getModifyflag());
      }

      if (detail.getOppositesubj() == null) {
        stmt.setNull(27, Types.CHAR);
      }
      else {
        stmt.setString(27, detail.getOppositesubj());
      }

      if (detail.getPk_accsubj() == null) {
        stmt.setNull(28, Types.CHAR);
      }
      else {
        stmt.setString(28, detail.getPk_accsubj());
      }

      if (detail.getPk_corp() == null) {
        stmt.setNull(29, Types.CHAR);
      }
      else {
        stmt.setString(29, detail.getPk_corp());
      }

      if (detail.getPk_currtype() == null) {
        stmt.setNull(30, Types.CHAR);
      }
      else {
        stmt.setString(30, detail.getPk_currtype());
      }

      if (detail.getPk_innercorp() == null) {
        stmt.setNull(31, Types.CHAR);
      }
      else {
        stmt.setString(31, detail.getPk_innercorp());
      }

      if (detail.getPk_innersob() == null) {
        stmt.setNull(32, Types.CHAR);
      }
      else {
        stmt.setString(32, detail.getPk_innersob());
      }

      if (detail.getPk_sob() == null) {
        stmt.setNull(33, Types.CHAR);
      }
      else {
        stmt.setString(33, detail.getPk_sob());
      }

      if (detail.getPk_voucher() == null) {
        stmt.setNull(34, Types.CHAR);
      }
      else {
        stmt.setString(34, detail.getPk_voucher());
      }

      if (detail.getPrice() == null) {
        stmt.setNull(35, Types.INTEGER);
      }
      else {
        stmt.setBigDecimal(35, detail.getPrice().toBigDecimal());
      }

      if (detail.getRecieptclass() == null) {
        stmt.setNull(36, Types.CHAR);
      }
      else {
        stmt.setString(36, detail.getRecieptclass());
      }

      if (detail.getPk_glbook() == null) {
        stmt.setNull(37, Types.CHAR);
      }
      else {
        stmt.setString(37, detail.getPk_glbook());
      }

      if (detail.getPk_glorg() == null) {
        stmt.setNull(38, Types.CHAR);
      }
      else {
        stmt.setString(38, detail.getPk_glorg());
      }

      if (detail.getPk_glorgbook() == null) {
        stmt.setNull(39, Types.CHAR);
      }
      else {
        stmt.setString(39, detail.getPk_glorgbook());
      }

      if (detail.getPk_sourcepk() == null) {
        stmt.setNull(40, Types.CHAR);
      }
      else {
        stmt.setString(40, detail.getPk_sourcepk());
      }

      if (detail.getConvertflag() == null) {
        stmt.setNull(41, Types.CHAR);
      }
      else {
        // The convert flag is stored as the text of UFBoolean.toString, which findByPrimaryKey and
        // queryByVO read back with new UFBoolean.
        stmt.setString(41, detail.getConvertflag().toString());
      }

      // The direction column is derived, not read from the object: a local debit amount whose
      // absolute value is at least 0.000001 marks the row "D", anything else, including null or
      // zero, marks it "C"; for example 12.50 gives D, 0.0000005 gives C and null gives C.
      if (detail.getLocaldebitamount() != null && detail.getLocaldebitamount().abs().doubleValue() >= 0.000001) {
        stmt.setString(42, "D");
      }
      else {
        stmt.setString(42, "C");
      }

      if (detail.getPrepareddate() == null) {
        stmt.setNull(43, Types.CHAR);
      }
      else {
        // The prepared date uses its toString text, like the check date.
        stmt.setString(43, detail.getPrepareddate().toString());
      }

      if (detail.getYear() == null) {
        stmt.setNull(44, Types.CHAR);
      }
      else {
        // Year and period are already strings on the value object and are written as given.
        stmt.setString(44, detail.getYear());
      }

      if (detail.getFree6() == null) {
        stmt.setNull(45, Types.CHAR);
      }
      else {
        stmt.setString(45, detail.getFree6());
      }

      if (detail.getPeriod() == null) {
        stmt.setNull(46, Types.CHAR);
      }
      else {
        stmt.setString(46, detail.getPeriod());
      }

      if (detail.getPk_vouchertype() == null) {
        stmt.setNull(47, Types.CHAR);
      }
      else {
        stmt.setString(47, detail.getPk_vouchertype());
      }

      if (detail.getNo() == null) {
        stmt.setNull(48, Types.INTEGER);
      }
      else {
        // The voucher number is unboxed like the other integer fields.
        stmt.setInt(48, detail.getNo().intValue());
      }

      if (detail.getPk_manager() == null) {
        // A missing manager is written as the literal text "N/A" rather than SQL NULL, so rows
        // inserted here never have a null manager column.
        stmt.setString(49, "N/A");
      }
      else {
        stmt.setString(49, detail.getPk_manager());
      }

      if (detail.getVoucherkind() == null) {
        stmt.setNull(50, Types.INTEGER);
      }
      else {
        stmt.setInt(50, detail.getVoucherkind().intValue());
      }

      if (detail.getErrmessage2() == null) {
        stmt.setNull(51, Types.CHAR);
      }
      else {
        stmt.setString(51, detail.getErrmessage2());
      }

      if (detail.getDiscardflag() == null) {
        stmt.setNull(52, Types.CHAR);
      }
      else {
        // The discard flag is stored as its toString text.
        stmt.setString(52, detail.getDiscardflag().toString());
      }

      if (detail.getSigndate() == null) {
        stmt.setNull(53, Types.CHAR);
      }
      else {
        // The sign date is written through toString like the other dates.
        stmt.setString(53, detail.getSigndate().toString());
      }

      if (detail.getPk_system() == null) {
        stmt.setNull(54, Types.CHAR);
      }
      else {
        // The system key is converted with toString before binding.
        stmt.setString(54, detail.getPk_system().toString());
      }

      // A single row is expected to be written; a constraint violation or similar failure throws
      // SQLException and the key is not returned.
      stmt.executeUpdate();
    } finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      } catch (Exception e) {
      }
      ;

      try {
        if (con != null) {
          con.close();
        }
      } catch (Exception e) {
      }
      ;

    }

// Runs only after a successful insert, so the hook never sees a detail whose row was not written.
afterCallMethod("nc.bs.gl.voucher.DetailDMO", "insert", new Object[] {detail});
    // The generated key is returned but never set back on the detail object, so the caller must
    // store it if it needs it.
    return key;
  }

  /**
   * Writes each DetailVO into gl_detailbackup, the only method here that targets that table, and
   * returns the generated keys in the same order as the input array.
   */
  public String[] insertArray(DetailVO[] details) throws SQLException, SystemException 
  {

beforeCallMethod("nc.bs.gl.voucher.DetailDMO", "insertArray", new Object[] {details});
    String sql = null;
    // The 57 columns are the 54 used by insert plus pk_offerdetail, isdifflag and busireconno at
    // positions 55 to 57.
    sql = "insert into gl_detailbackup(pk_detail, assid, bankaccount, checkdate, checkno, checkstyle, contrastflag, creditamount, creditquantity, debitamount, debitquantity, detailindex, errmessage, excrate1, excrate2, explanation, fraccreditamount, fracdebitamount, free1, free2, free3, free4, free5, localcreditamount, localdebitamount, modifyflag, oppositesubj, pk_accsubj, pk_corp, pk_currtype, pk_innercorp, pk_innersob, pk_sob, pk_voucher, price, recieptclass, pk_glbook, pk_glorg, pk_glorgbook, pk_sourcepk, convertflag ,DIRECTION,PREPAREDDATEV,YEARV,FREE6,PERIODV,PK_VOUCHERTYPEV,NOV,PK_MANAGERV,VOUCHERKINDV,ERRMESSAGE2,DISCARDFLAGV,signdatev,pk_systemv,pk_offerdetail,isdifflag,busireconno) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    // keys[i] is the key written for details[i], so callers can pair them by index.
    String[] keys = null;

    Connection con = null;
    PreparedStatement stmt = null;

    try {
      // Keys are requested in one call for the whole array, using the company of the first
      // element; details must therefore be non-null and non-empty, or this line throws before any
      // connection is opened.
      keys = getOIDs(details[0].getPk_corp(),details.length);
      con = getConnection();
      ((CrossDBConnection)con).setSqlTrans(false);
      // The statement is created through the inherited prepareStatement helper rather than
      // directly on the connection as the other methods do.
      stmt = prepareStatement(con, sql);
      // One prepared statement is reused for every element; each of the 57 positions is rebound in
      // every pass, in both the null and non-null branch, so no value from an earlier element
      // carries over to a later one.
      for (int i = 0; i < details.length; i++) {
        // The key comes from the pre-generated array, not from the value object.
        stmt.setString(1, keys[i]);
        // From here the bindings repeat the single-row insert field for field, only reading from
        // details[i].
        if (details[i].getAssid() == null) {
          stmt.setNull(2, Types.CHAR);
        }
        else {
          stmt.setString(2, details[i].getAssid());
        }

        if (details[i].getBankaccount() == null) {
          stmt.setNull(3, Types.CHAR);
        }
        else {
          stmt.setString(3, details[i].getBankaccount());
        }

        if (details[i].getCheckdate() == null) {
          stmt.setNull(4, Types.CHAR);
        }
        else {
          // Dates follow the same toString rule as in insert.
          stmt.setString(4, details[i].getCheckdate().toString());
        }

        if (details[i].getCheckno() == null) {
          stmt.setNull(5, Types.CHAR);
        }
        else {
          stmt.setString(5, details[i].getCheckno());
        }

        if (details[i].getCheckstyle() == null) {
          stmt.setNull(6, Types.CHAR);
        }
        else {
          stmt.setString(6, details[i].getCheckstyle());
        }

        if (details[i].getContrastflag() == null) {
          stmt.setNull(7, Types.INTEGER);
        }
        else {
          stmt.setInt(7, details[i].getContrastflag().intValue());
        }

        if (details[i].getCreditamount() == null) {
          stmt.setNull(8, Types.INTEGER);
        }
        else {
          stmt.setBigDecimal(8, details[i].getCreditamount().toBigDecimal());
        }

        if (details[i].getCreditquantity() == null) {
          stmt.setNull(9, Types.INTEGER);
        }
        else {
          stmt.setBigDecimal(9, details[i].getCreditquantity().toBigDecimal());
        }

        if (details[i].getDebitamount() == null) {
          stmt.setNull(10, Types.INTEGER);
        }
        else {
          stmt.setBigDecimal(10, details[i].getDebitamount().toBigDecimal());
        }

        if (details[i].getDebitquantity() == null) {
          stmt.setNull(11, Types.INTEGER);
        }
        else {
          stmt.setBigDecimal(11, details[i].getDebitquantity().toBigDecimal());
        }

        if (details[i].getDetailindex() == null) {
          stmt.setNull(12, Types.INTEGER);
        }
        else {
          stmt.setInt(12, details[i].getDetailindex().intValue());
        }

        if (details[i].getErrmessage() == null) {
          stmt.setNull(13, Types.CHAR);
        }
        else {
          stmt.setString(13, details[i].getErrmessage());
        }

        if (details[i].getExcrate1() == null) {
          stmt.setNull(14, Types.INTEGER);
        }
        else {
          stmt.setBigDecimal(14, details[i].getExcrate1().toBigDecimal());
        }

        if (details[i].getExcrate2() == null) {
          stmt.setNull(15, Types.INTEGER);
        }
        else {
          stmt.setBigDecimal(15, details[i].getExcrate2().toBigDecimal());
        }

        if (details[i].getExplanation() == null) {
          stmt.setNull(16, Types.CHAR);
        }
        else {
          stmt.setString(16, details[i].getExplanation());
        }

        if (details[i].getFraccreditamount() == null) {
          stmt.setNull(17, Types.INTEGER);
        }
        else {
          stmt.setBigDecimal(17, details[i].getFraccreditamount().toBigDecimal());
        }

        if (details[i].getFracdebitamount() == null) {
          stmt.setNull(18, Types.INTEGER);
        }
        else {
          stmt.setBigDecimal(18, details[i].getFracdebitamount().toBigDecimal());
        }

        if (details[i].getFree1() == null) {
          stmt.setNull(19, Types.CHAR);
        }
        else {
          stmt.setString(19, details[i].getFree1());
        }

        if (details[i].getFree2() == null) {
          stmt.setNull(20, Types.CHAR);
        }
        else {
          stmt.setString(20, details[i].getFree2());
        }

        if (details[i].getFree3() == null) {
          stmt.setNull(21, Types.CHAR);
        }
        else {
          stmt.setString(21, details[i].getFree3());
        }

        if (details[i].getFree4() == null) {
          stmt.setNull(22, Types.CHAR);
        }
        else {
          stmt.setString(22, details[i].getFree4());
        }

        if (details[i].getFree5() == null) {
          stmt.setNull(23, Types.CHAR);
        }
        else {
          stmt.setString(23, details[i].getFree5());
        }

        if (details[i].getLocalcreditamount() == null) {
          stmt.setNull(24, Types.INTEGER);
        }
        else {
          stmt.setBigDecimal(24, details[i].getLocalcreditamount().toBigDecimal());
        }

        if (details[i].getLocaldebitamount() == null) {
          stmt.setNull(25, Types.INTEGER);
        }
        else {
          stmt.setBigDecimal(25, details[i].getLocaldebitamount().toBigDecimal());
        }

        if (details[i].getModifyflag() == null) {
          stmt.setNull(26, Types.CHAR);
        }
        else {
          stmt.setString(26, details[i].getModifyflag());
        }

        if (details[i].getOppositesubj() == null) {
          stmt.setNull(27, Types.CHAR);
        }
        else {
          stmt.setString(27, details[i].getOppositesubj());
        }

        if (details[i].getPk_accsubj() == null) {
          stmt.setNull(28, Types.CHAR);
        }
        else {
          stmt.setString(28, details[i].getPk_accsubj());
        }

        if (details[i].getPk_corp() == null) {
          stmt.setNull(29, Types.CHAR);
        }
        else {
          stmt.setString(29, details[i].getPk_corp());
        }

        if (details[i].getPk_currtype() == null) {
          stmt.setNull(30, Types.CHAR);
        }
        else {
          stmt.setString(30, details[i].getPk_currtype());
        }

        if (details[i].getPk_innercorp() == null) {
          stmt.setNull(31, Types.CHAR);
        }
        else {
          stmt.setString(31, details[i].getPk_innercorp());
        }

        if (details[i].getPk_innersob() == null) {
          stmt.setNull(32, Types.CHAR);
        }
        else {
          stmt.setString(32, details[i].getPk_innersob());
        }

        if (details[i].getPk_sob() == null) {
          stmt.setNull(33, Types.CHAR);
        }
        else {
          stmt.setString(33, details[i].getPk_sob());
        }

        if (details[i].getPk_voucher() == null) {
          stmt.setNull(34, Types.CHAR);
        }
        else {
          stmt.setString(34, details[i].getPk_voucher());
        }

        if (details[i].getPrice() == null) {
          stmt.setNull(35, Types.INTEGER);
        }
        else {
          stmt.setBigDecimal(35, details[i].getPrice().toBigDecimal());
        }

        if (details[i].getRecieptclass() == null) {
          stmt.setNull(36, Types.CHAR);
        }
        else {
          stmt.setString(36, details[i].getRecieptclass());
        }

        if (details[i].getPk_glbook() == null) {
          stmt.setNull(37, Types.CHAR);
        }
        else {
          stmt.setString(37, details[i].getPk_glbook());
        }

        if (details[i].getPk_glorg() == null) {
          stmt.setNull(38, Types.CHAR);
        }
        else {
          stmt.setString(38, details[i].getPk_glorg());
        }

        if (details[i].getPk_glorgbook() == null) {
          stmt.setNull(39, Types.CHAR);
        }
        else {
          stmt.setString(39, details[i].getPk_glorgbook());
        }

        if (details[i].getPk_sourcepk() == null) {
          stmt.setNull(40, Types.CHAR);
        }
        else {
          stmt.setString(40, details[i].getPk_sourcepk());
        }

        if (details[i].getConvertflag() == null) {
          stmt.setNull(41, Types.CHAR);
        }
        else {
          stmt.setString(41, details[i].getConvertflag().toString());
        }

        // Direction is derived per element with the same 0.000001 threshold: an element with local
        // debit 250.00 becomes "D", one with a null or zero local debit becomes "C".
        if (details[i].getLocaldebitamount() != null && details[i].getLocaldebitamount().abs().doubleValue() >= 0.000001) {
          stmt.setString(42, "D");
        }
        else {
          stmt.setString(42, "C");
        }

        if (details[i].getPrepareddate() == null) {
          stmt.setNull(43, Types.CHAR);
        }
        else {
          stmt.setString(43, details[i].getPrepareddate().toString());
        }

        if (details[i].getYear() == null) {
          stmt.setNull(44, Types.CHAR);
        }
        else {
          stmt.setString(44, details[i].getYear());
        }

        if (details[i].getFree6() == null) {
          stmt.setNull(45, Types.CHAR);
        }
        else {
          stmt.setString(45, details[i].getFree6());
        }

        if (details[i].getPeriod() == null) {
          stmt.setNull(46, Types.CHAR);
        }
        else {
          stmt.setString(46, details[i].getPeriod());
        }

        if (details[i].getPk_vouchertype() == null) {
          stmt.setNull(47, Types.CHAR);
        }
        else {
          stmt.setString(47, details[i].getPk_vouchertype());
        }

        if (details[i].getNo() == null) {
          stmt.setNull(48, Types.INTEGER);
        }
        else {
          stmt.setInt(48, details[i].getNo().intValue());
        }

        if (details[i].getPk_manager() == null) {
          // As in insert, a missing manager becomes the text "N/A" for each element.
          stmt.setString(49, "N/A");
        }
        else {
          stmt.setString(49, details[i].getPk_manager());
        }

        if (details[i].getVoucherkind() == null) {
          stmt.setNull(50, Types.INTEGER);
        }
        else {
          stmt.setInt(50, details[i].getVoucherkind().intValue());
        }

        if (details[i].getErrmessage2() == null) {
          stmt.setNull(51, Types.CHAR);
        }
        else {
          stmt.setString(51, details[i].getErrmessage2());
        }

        if (details[i].getDiscardflag() == null) {
          stmt.setNull(52, Types.CHAR);
        }
        else {
          stmt.setString(52, details[i].getDiscardflag().toString());
        }

        if (details[i].getSigndate() == null) {
          stmt.setNull(53, Types.CHAR);
        }
        else {
          // The sign date string is bound directly, without a toString call.
          stmt.setString(53, details[i].getSigndate());
        }

        if (details[i].getPk_system() == null) {
          stmt.setNull(54, Types.CHAR);
        }
        else {
          stmt.setString(54, details[i].getPk_system().toString());
        }
        // The three backup-only columns are written as toString text or SQL NULL.
        if (details[i].getPk_offerdetail() == null) {
	        stmt.setNull(55, Types.CHAR);
        }
		 else {
		     stmt.setString(55, details[i].getPk_offerdetail().toString());
		 }
		 if (details[i].getIsdifflag() == null) {
		        stmt.setNull(56, Types.CHAR);
		    }
			 else {
			     stmt.setString(56, details[i].getIsdifflag().toString());
			 }
			 if (details[i].getBusireconno() == null) {
			        stmt.setNull(57, Types.CHAR);
			    }
				 else {
				     stmt.setString(57, details[i].getBusireconno().toString());
				 }
        // Each element's row is executed as soon as its parameters are bound, so earlier rows may
        // already be written when a later element throws.
        stmt.executeUpdate();
      }
      stmt.executeBatch();
    } finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      } catch (Exception e) {
      }
      ;

      try {
        if (con != null) {
          con.close();
        }
      } catch (Exception e) {
      }
      ;

    }

// Runs only when every element was processed; a failure part way through skips it even though some
// rows may already exist.
afterCallMethod("nc.bs.gl.voucher.DetailDMO", "insertArray", new Object[] {details});
    // The returned keys are the ones generated up front; they are not copied onto the value
    // objects.
    return keys;

  }

  /**
   * Finds gl_detail rows whose columns equal every non-null field of condDetailVO (isAnd true) or
   * any of them (isAnd false); isAnd must not be null, and a condition object with no fields set
   * returns null instead of running a query.
   */
  public nc.vo.gl.pubvoucher.DetailVO[] queryByVO(DetailVO condDetailVO, Boolean isAnd) throws SQLException {

beforeCallMethod("nc.bs.gl.voucher.DetailDMO", "queryByVO", new Object[] {condDetailVO, isAnd});
    // The select list has pk_detail first, so every read index below is one higher than the
    // matching index in findByPrimaryKey.
    String strSql = "select pk_detail, assid, bankaccount, checkdate, checkno, checkstyle, contrastflag, creditamount, creditquantity, debitamount, debitquantity, detailindex, errmessage, excrate1, excrate2, explanation, fraccreditamount, fracdebitamount, free1, free2, free3, free4, free5, localcreditamount, localdebitamount, modifyflag, oppositesubj, pk_accsubj, pk_corp, pk_currtype, pk_innercorp, pk_innersob, pk_sob, pk_voucher, price, recieptclass, pk_glbook, pk_glorg, pk_glorgbook, pk_sourcepk, convertflag from gl_detail";

    // Built up as a series of prefixed clauses, each ending in a space.
    String strConditionNames = "";
    // Both connectors are exactly four characters, "and " and "or  ", which the substring(3) below
    // depends on to strip the leading connector.
    String strAndOr = "and ";
    // booleanValue is called on the Boolean wrapper, so a null isAnd throws NullPointerException
    // here.
    if (!isAnd.booleanValue()) strAndOr = "or  ";
    // Clauses are appended in a fixed field order, and the binding block below must test the same
    // fields in the same order, because parameters are numbered by position only.
    if (condDetailVO.getAssid() != null) strConditionNames = strConditionNames + strAndOr + "assid=? ";
    if (condDetailVO.getBankaccount() != null) strConditionNames = strConditionNames + strAndOr + "bankaccount=? ";
    // The date is compared as text, matching how the write paths store it.
    if (condDetailVO.getCheckdate() != null) strConditionNames = strConditionNames + strAndOr + "checkdate=? ";
    if (condDetailVO.getCheckno() != null) strConditionNames = strConditionNames + strAndOr + "checkno=? ";
    if (condDetailVO.getCheckstyle() != null) strConditionNames = strConditionNames + strAndOr + "checkstyle=? ";
    if (condDetailVO.getContrastflag() != null) strConditionNames = strConditionNames + strAndOr + "contrastflag=? ";
    if (condDetailVO.getCreditamount() != null) strConditionNames = strConditionNames + strAndOr + "creditamount=? ";
    if (condDetailVO.getCreditquantity() != null) strConditionNames = strConditionNames + strAndOr + "creditquantity=? ";
    if (condDetailVO.getDebitamount() != null) strConditionNames = strConditionNames + strAndOr + "debitamount=? ";
    if (condDetailVO.getDebitquantity() != null) strConditionNames = strConditionNames + strAndOr + "debitquantity=? ";
    if (condDetailVO.getDetailindex() != null) strConditionNames = strConditionNames + strAndOr + "detailindex=? ";
    if (condDetailVO.getErrmessage() != null) strConditionNames = strConditionNames + strAndOr + "errmessage=? ";
    if (condDetailVO.getExcrate1() != null) strConditionNames = strConditionNames + strAndOr + "excrate1=? ";
    if (condDetailVO.getExcrate2() != null) strConditionNames = strConditionNames + strAndOr + "excrate2=? ";
    if (condDetailVO.getExplanation() != null) strConditionNames = strConditionNames + strAndOr + "explanation=? ";
    if (condDetailVO.getFraccreditamount() != null) strConditionNames = strConditionNames + strAndOr + "fraccreditamount=? ";
    if (condDetailVO.getFracdebitamount() != null) strConditionNames = strConditionNames + strAndOr + "fracdebitamount=? ";
    if (condDetailVO.getFree1() != null) strConditionNames = strConditionNames + strAndOr + "free1=? ";
    if (condDetailVO.getFree2() != null) strConditionNames = strConditionNames + strAndOr + "free2=? ";
    if (condDetailVO.getFree3() != null) strConditionNames = strConditionNames + strAndOr + "free3=? ";
    if (condDetailVO.getFree4() != null) strConditionNames = strConditionNames + strAndOr + "free4=? ";
    if (condDetailVO.getFree5() != null) strConditionNames = strConditionNames + strAndOr + "free5=? ";
    if (condDetailVO.getLocalcreditamount() != null) strConditionNames = strConditionNames + strAndOr + "localcreditamount=? ";
    if (condDetailVO.getLocaldebitamount() != null) strConditionNames = strConditionNames + strAndOr + "localdebitamount=? ";
    if (condDetailVO.getModifyflag() != null) strConditionNames = strConditionNames + strAndOr + "modifyflag=? ";
    if (condDetailVO.getOppositesubj() != null) strConditionNames = strConditionNames + strAndOr + "oppositesubj=? ";
    if (condDetailVO.getPk_accsubj() != null) strConditionNames = strConditionNames + strAndOr + "pk_accsubj=? ";
    if (condDetailVO.getPk_corp() != null) strConditionNames = strConditionNames + strAndOr + "pk_corp=? ";
    if (condDetailVO.getPk_currtype() != null) strConditionNames = strConditionNames + strAndOr + "pk_currtype=? ";
    if (condDetailVO.getPk_innercorp() != null) strConditionNames = strConditionNames + strAndOr + "pk_innercorp=? ";
    if (condDetailVO.getPk_innersob() != null) strConditionNames = strConditionNames + strAndOr + "pk_innersob=? ";
    if (condDetailVO.getPk_sob() != null) strConditionNames = strConditionNames + strAndOr + "pk_sob=? ";
    if (condDetailVO.getPk_voucher() != null) strConditionNames = strConditionNames + strAndOr + "pk_voucher=? ";
    if (condDetailVO.getPrice() != null) strConditionNames = strConditionNames + strAndOr + "price=? ";
    if (condDetailVO.getRecieptclass() != null) strConditionNames = strConditionNames + strAndOr + "recieptclass=? ";
    if (condDetailVO.getPk_glbook() != null) strConditionNames = strConditionNames + strAndOr + "pk_glbook=? ";
    if (condDetailVO.getPk_glorg() != null) strConditionNames = strConditionNames + strAndOr + "pk_glorg=? ";
    if (condDetailVO.getPk_glorgbook() != null) strConditionNames = strConditionNames + strAndOr + "pk_glorgbook=? ";
    if (condDetailVO.getPk_sourcepk() != null) strConditionNames = strConditionNames + strAndOr + "pk_sourcepk=? ";
    if (condDetailVO.getConvertflag() != null) strConditionNames = strConditionNames + strAndOr + "convertflag=? ";

    // Strips the first connector and the trailing space: for "and assid=? and pk_corp=? "
    // substring(3, length-1) gives " assid=? and pk_corp=?", and for "or  assid=? " it gives "
    // assid=?".
    if (strConditionNames.length() > 0) {
      strConditionNames = strConditionNames.substring(3, strConditionNames.length() - 1);
      // The leading space left by the substring sits harmlessly after "where".
      strSql = strSql + " where " + strConditionNames;
    }
    else {

// An empty condition returns null before any connection is opened, so callers must handle null
// separately from the empty array returned when conditions match nothing; afterCallMethod is not
// called on this path.
return null;
    }

    // Running parameter position, advanced only for fields that produced a clause so positions
    // stay dense: with assid and pk_corp set, assid binds to 1 and pk_corp to 2.
    int index = 0;

    DetailVO details[] = null;
    Vector v = new Vector();
    Connection con = null;
    PreparedStatement stmt = null;

    try {
      con = getConnection();
      stmt = con.prepareStatement(strSql);

      // Each test below repeats the matching condition above exactly, so the number of bound
      // parameters equals the number of "?" placeholders.
      if (condDetailVO.getAssid() != null) {
        index++;
        stmt.setString(index, condDetailVO.getAssid());
      }

      if (condDetailVO.getBankaccount() != null) {
        index++;
        stmt.setString(index, condDetailVO.getBankaccount());
      }

      if (condDetailVO.getCheckdate() != null) {
        index++;
        // Bound as the same toString text used in the clause comparison.
        stmt.setString(index, condDetailVO.getCheckdate().toString());
      }

      if (condDetailVO.getCheckno() != null) {
        index++;
        stmt.setString(index, condDetailVO.getCheckno());
      }

      if (condDetailVO.getCheckstyle() != null) {
        index++;
        stmt.setString(index, condDetailVO.getCheckstyle());
      }

      if (condDetailVO.getContrastflag() != null) {
        index++;
        // Integer fields are matched by their int value.
        stmt.setInt(index, condDetailVO.getContrastflag().intValue());
      }

      if (condDetailVO.getCreditamount() != null) {
        index++;
        // Amounts are bound as BigDecimal, so matching is exact equality on the stored decimal
        // value.
        stmt.setBigDecimal(index, condDetailVO.getCreditamount().toBigDecimal());
      }

      if (condDetailVO.getCreditquantity() != null) {
        index++;
        stmt.setBigDecimal(index, condDetailVO.getCreditquantity().toBigDecimal());
      }

      if (condDetailVO.getDebitamount() != null) {
        index++;
        stmt.setBigDecimal(index, condDetailVO.getDebitamount().toBigDecimal());
      }

      if (condDetailVO.getDebitquantity() != null) {
        index++;
        stmt.setBigDecimal(index, condDetailVO.getDebitquantity().toBigDecimal());
      }

      if (condDetailVO.getDetailindex() != null) {
        index++;
        stmt.setInt(index, condDetailVO.getDetailindex().intValue());
      }

      if (condDetailVO.getErrmessage() != null) {
        index++;
        stmt.setString(index, condDetailVO.getErrmessage());
      }

      if (condDetailVO.getExcrate1() != null) {
        index++;
        stmt.setBigDecimal(index, condDetailVO.getExcrate1().toBigDecimal());
      }

      if (condDetailVO.getExcrate2() != null) {
        index++;
        stmt.setBigDecimal(index, condDetailVO.getExcrate2().toBigDecimal());
      }

      if (condDetailVO.getExplanation() != null) {
        index++;
        stmt.setString(index, condDetailVO.getExplanation());
      }

      if (condDetailVO.getFraccreditamount() != null) {
        index++;
        stmt.setBigDecimal(index, condDetailVO.getFraccreditamount().toBigDecimal());
      }

      if (condDetailVO.getFracdebitamount() != null) {
        index++;
        stmt.setBigDecimal(index, condDetailVO.getFracdebitamount().toBigDecimal());
      }

      if (condDetailVO.getFree1() != null) {
        index++;
        stmt.setString(index, condDetailVO.getFree1());
      }

      if (condDetailVO.getFree2() != null) {
        index++;
        stmt.setString(index, condDetailVO.getFree2());
      }

      if (condDetailVO.getFree3() != null) {
        index++;
        stmt.setString(index, condDetailVO.getFree3());
      }

      if (condDetailVO.getFree4() != null) {
        index++;
        stmt.setString(index, condDetailVO.getFree4());
      }

      if (condDetailVO.getFree5() != null) {
        index++;
        stmt.setString(index, condDetailVO.getFree5());
      }

      if (condDetailVO.getLocalcreditamount() != null) {
        index++;
        stmt.setBigDecimal(index, condDetailVO.getLocalcreditamount().toBigDecimal());
      }

      if (condDetailVO.getLocaldebitamount() != null) {
        index++;
        stmt.setBigDecimal(index, condDetailVO.getLocaldebitamount().toBigDecimal());
      }

      if (condDetailVO.getModifyflag() != null) {
        index++;
        stmt.setString(index, condDetailVO.getModifyflag());
      }

      if (condDetailVO.getOppositesubj() != null) {
        index++;
        stmt.setString(index, condDetailVO.getOppositesubj());
      }

      if (condDetailVO.getPk_accsubj() != null) {
        index++;
        stmt.setString(index, condDetailVO.getPk_accsubj());
      }

      if (condDetailVO.getPk_corp() != null) {
        index++;
        stmt.setString(index, condDetailVO.getPk_corp());
      }

      if (condDetailVO.getPk_currtype() != null) {
        index++;
        stmt.setString(index, condDetailVO.getPk_currtype());
      }

      if (condDetailVO.getPk_innercorp() != null) {
        index++;
        stmt.setString(index, condDetailVO.getPk_innercorp());
      }

      if (condDetailVO.getPk_innersob() != null) {
        index++;
        stmt.setString(index, condDetailVO.getPk_innersob());
      }

      if (condDetailVO.getPk_sob() != null) {
        index++;
        stmt.setString(index, condDetailVO.getPk_sob());
      }

      if (condDetailVO.getPk_voucher() != null) {
        index++;
        stmt.setString(index, condDetailVO.getPk_voucher());
      }

      if (condDetailVO.getPrice() != null) {
        index++;
        stmt.setBigDecimal(index, condDetailVO.getPrice().toBigDecimal());
      }

      if (condDetailVO.getRecieptclass() != null) {
        index++;
        stmt.setString(index, condDetailVO.getRecieptclass());
      }

      if (condDetailVO.getPk_glbook() != null) {
        index++;
        stmt.setString(index, condDetailVO.getPk_glbook());
      }

      if (condDetailVO.getPk_glorg() != null) {
        index++;
        stmt.setString(index, condDetailVO.getPk_glorg());
      }

      if (condDetailVO.getPk_glorgbook() != null) {
        index++;
        stmt.setString(index, condDetailVO.getPk_glorgbook());
      }

      if (condDetailVO.getPk_sourcepk() != null) {
        index++;
        stmt.setString(index, condDetailVO.getPk_sourcepk());
      }

      if (condDetailVO.getConvertflag() != null) {
        index++;
        // The flag is matched on its toString text, the same form the write paths store.
        stmt.setString(index, condDetailVO.getConvertflag().toString());
      }

      // Executed once; every matching row is mapped in the loop below.
      ResultSet rs = stmt.executeQuery();

      // Every row is mapped with the same trim and wrapper rules as findByPrimaryKey, shifted one
      // column.
      while (rs.next()) {
        // Unlike findByPrimaryKey, the key is not passed to the constructor but read from column 1
        // and set explicitly.
        DetailVO detail = new DetailVO();
        String pk_detail = rs.getString(1);
        detail.setPk_detail(pk_detail == null ? null : pk_detail.trim());

        String assid = rs.getString(2);
        detail.setAssid(assid == null ? null : assid.trim());

        String bankaccount = rs.getString(3);
        detail.setBankaccount(bankaccount == null ? null : bankaccount.trim());

        String checkdate = rs.getString(4);
        // Check dates must parse as UFDate text, as in findByPrimaryKey.
        detail.setCheckdate(checkdate == null ? null : new UFDate(checkdate.trim()));

        String checkno = rs.getString(5);
        detail.setCheckno(checkno == null ? null : checkno.trim());

        String checkstyle = rs.getString(6);
        detail.setCheckstyle(checkstyle == null ? null : checkstyle.trim());

        // Same Integer cast assumption as in findByPrimaryKey.
        Integer contrastflag = (Integer)rs.getObject(7);
        detail.setContrastflag(contrastflag == null ? null : contrastflag);

        BigDecimal creditamount = (BigDecimal)rs.getObject(8);
        detail.setCreditamount(creditamount == null ? null : new UFDouble(creditamount));

        BigDecimal creditquantity = (BigDecimal)rs.getObject(9);
        detail.setCreditquantity(creditquantity == null ? null : new UFDouble(creditquantity));

        BigDecimal debitamount = (BigDecimal)rs.getObject(10);
        detail.setDebitamount(debitamount == null ? null : new UFDouble(debitamount));

        BigDecimal debitquantity = (BigDecimal)rs.getObject(11);
        detail.setDebitquantity(debitquantity == null ? null : new UFDouble(debitquantity));

        Integer detailindex = (Integer)rs.getObject(12);
        detail.setDetailindex(detailindex == null ? null : detailindex);

        String errmessage = rs.getString(13);
        detail.setErrmessage(errmessage == null ? null : errmessage.trim());

        BigDecimal excrate1 = (BigDecimal)rs.getObject(14);
        detail.setExcrate1(excrate1 == null ? null : new UFDouble(excrate1));

        BigDecimal excrate2 = (BigDecimal)rs.getObject(15);
        detail.setExcrate2(excrate2 == null ? null : new UFDouble(excrate2));

        String explanation = rs.getString(16);
        detail.setExplanation(explanation == null ? null : explanation.trim());

        BigDecimal fraccreditamount = (BigDecimal)rs.getObject(17);
        detail.setFraccreditamount(fraccreditamount == null ? null : new UFDouble(fraccreditamount));

        BigDecimal fracdebitamount = (BigDecimal)rs.getObject(18);
        detail.setFracdebitamount(fracdebitamount == null ? null : new UFDouble(fracdebitamount));

        String free1 = rs.getString(19);
        detail.setFree1(free1 == null ? null : free1.trim());

        String free2 = rs.getString(20);
        detail.setFree2(free2 == null ? null : free2.trim());

        String free3 = rs.getString(21);
        detail.setFree3(free3 == null ? null : free3.trim());

        String free4 = rs.getString(22);
        detail.setFree4(free4 == null ? null : free4.trim());

        String free5 = rs.getString(23);
        detail.setFree5(free5 == null ? null : free5.trim());

        BigDecimal localcreditamount = (BigDecimal)rs.getObject(24);
        detail.setLocalcreditamount(localcreditamount == null ? null : new UFDouble(localcreditamount));

        BigDecimal localdebitamount = (BigDecimal)rs.getObject(25);
        detail.setLocaldebitamount(localdebitamount == null ? null : new UFDouble(localdebitamount));

        String modifyflag = rs.getString(26);
        detail.setModifyflag(modifyflag == null ? null : modifyflag.trim());

        String oppositesubj = rs.getString(27);
        detail.setOppositesubj(oppositesubj == null ? null : oppositesubj.trim());

        String pk_accsubj = rs.getString(28);
        detail.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj.trim());

        String pk_corp = rs.getString(29);
        detail.setPk_corp(pk_corp == null ? null : pk_corp.trim());

        String pk_currtype = rs.getString(30);
        detail.setPk_currtype(pk_currtype == null ? null : pk_currtype.trim());

        String pk_innercorp = rs.getString(31);
        detail.setPk_innercorp(pk_innercorp == null ? null : pk_innercorp.trim());

        String pk_innersob = rs.getString(32);
        detail.setPk_innersob(pk_innersob == null ? null : pk_innersob.trim());

        String pk_sob = rs.getString(33);
        detail.setPk_sob(pk_sob == null ? null : pk_sob.trim());

        String pk_voucher = rs.getString(34);
        detail.setPk_voucher(pk_voucher == null ? null : pk_voucher.trim());

        BigDecimal price = (BigDecimal)rs.getObject(35);
        detail.setPrice(price == null ? null : new UFDouble(price));

        String recieptclass = rs.getString(36);
        detail.setRecieptclass(recieptclass == null ? null : recieptclass.trim());

        String pk_glbook = rs.getString(37);
        detail.setPk_glbook(pk_glbook == null ? null : pk_glbook.trim());

        String pk_glorg = rs.getString(38);
        detail.setPk_glorg(pk_glorg == null ? null : pk_glorg.trim());

        String pk_glorgbook = rs.getString(39);
        detail.setPk_glorgbook(pk_glorgbook == null ? null : pk_glorgbook.trim());

        String pk_sourcepk = rs.getString(40);
        detail.setPk_sourcepk(pk_sourcepk == null ? null : pk_sourcepk.trim());

        String convertflag = rs.getString(41);
        // Convert flag text becomes a UFBoolean after trimming.
        detail.setConvertflag(convertflag == null ? null : new UFBoolean(convertflag.trim()));

        // Rows are collected in query order; no ORDER BY is used, so that order is whatever the
        // database returns.
        v.addElement(detail);
      }
    } finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      } catch (Exception e) {
      }
      ;

      try {
        if (con != null) {
          con.close();
        }
      } catch (Exception e) {
      }
      ;

    }
    // When conditions were present but nothing matched, the result is a zero-length array, not
    // null.
    details = new DetailVO[v.size()];
    // copyInto is skipped for an empty vector since there is nothing to copy.
    if (v.size() > 0) {
      v.copyInto(details);
    }

// Only reached after a successful query; the early null return above bypasses this hook.
afterCallMethod("nc.bs.gl.voucher.DetailDMO", "queryByVO", new Object[] {condDetailVO, isAnd});
    return details;
  }

  /**
   * Overwrites every column listed below on the gl_detail row whose pk_detail equals the detail's
   * primary key, writing SQL NULL for any null field rather than keeping the old value.
   */
  public void update(DetailVO detail) throws SQLException {

beforeCallMethod("nc.bs.gl.voucher.DetailDMO", "update", new Object[] {detail});
    String sql = "";
    // There are 52 SET columns and the key at position 53; pk_systemv and the backup-only columns
    // are not in the list, so an update leaves them unchanged.
    sql = "update gl_detail set assid = ?, bankaccount = ?, checkdate = ?, checkno = ?, checkstyle = ?, contrastflag = ?, creditamount = ?, creditquantity = ?, debitamount = ?, debitquantity = ?, detailindex = ?, errmessage = ?, excrate1 = ?, excrate2 = ?, explanation = ?, fraccreditamount = ?, fracdebitamount = ?, free1 = ?, free2 = ?, free3 = ?, free4 = ?, free5 = ?, localcreditamount = ?, localdebitamount = ?, modifyflag = ?, oppositesubj = ?, pk_accsubj = ?, pk_corp = ?, pk_currtype = ?, pk_innercorp = ?, pk_innersob = ?, pk_sob = ?, pk_voucher = ?, price = ?, recieptclass = ?, pk_glbook = ?, pk_glorg = ?, pk_glorgbook = ?, pk_sourcepk = ?, convertflag = ?,DIRECTION=?,PREPAREDDATEV=?,YEARV=?,FREE6=?,PERIODV=?,PK_VOUCHERTYPEV=?,NOV=?,PK_MANAGERV=?,VOUCHERKINDV=?,ERRMESSAGE2=?,DISCARDFLAGV=? ,signdatev=? where pk_detail = ?";

    Connection con = null;
    PreparedStatement stmt = null;

    try {
      con = getConnection();
      stmt = con.prepareStatement(sql);
      // The bindings repeat the insert order shifted down by one, because there is no leading
      // pk_detail parameter here.
      if (detail.getAssid() == null) {
        stmt.setNull(1, Types.CHAR);
      }
      else {
        stmt.setString(1, detail.getAssid());
      }

      if (detail.getBankaccount() == null) {
        stmt.setNull(2, Types.CHAR);
      }
      else {
        stmt.setString(2, detail.getBankaccount());
      }

      if (detail.getCheckdate() == null) {
        stmt.setNull(3, Types.CHAR);
      }
      else {
        // Written as UFDate text, as on insert.
        stmt.setString(3, detail.getCheckdate().toString());
      }

      if (detail.getCheckno() == null) {
        stmt.setNull(4, Types.CHAR);
      }
      else {
        stmt.setString(4, detail.getCheckno());
      }

      if (detail.getCheckstyle() == null) {
        stmt.setNull(5, Types.CHAR);
      }
      else {
        stmt.setString(5, detail.getCheckstyle());
      }

      if (detail.getContrastflag() == null) {
        stmt.setNull(6, Types.INTEGER);
      }
      else {
        stmt.setInt(6, detail.getContrastflag().intValue());
      }

      if (detail.getCreditamount() == null) {
        // Numeric nulls and values use the same typed-NULL and BigDecimal rules as insert.
        stmt.setNull(7, Types.INTEGER);
      }
      else {
        stmt.setBigDecimal(7, detail.getCreditamount().toBigDecimal());
      }

      if (detail.getCreditquantity() == null) {
        stmt.setNull(8, Types.INTEGER);
      }
      else {
        stmt.setBigDecimal(8, detail.getCreditquantity().toBigDecimal());
      }

      if (detail.getDebitamount() == null) {
        stmt.setNull(9, Types.INTEGER);
      }
      else {
        stmt.setBigDecimal(9, detail.getDebitamount().toBigDecimal());
      }

      if (detail.getDebitquantity() == null) {
        stmt.setNull(10, Types.INTEGER);
      }
      else {
        stmt.setBigDecimal(10, detail.getDebitquantity().toBigDecimal());
      }

      if (detail.getDetailindex() == null) {
        stmt.setNull(11, Types.INTEGER);
      }
      else {
        stmt.setInt(11, detail.getDetailindex().intValue());
      }

      if (detail.getErrmessage() == null) {
        stmt.setNull(12, Types.CHAR);
      }
      else {
        stmt.setString(12, detail.getErrmessage());
      }

      if (detail.getExcrate1() == null) {
        stmt.setNull(13, Types.INTEGER);
      }
      else {
        stmt.setBigDecimal(13, detail.getExcrate1().toBigDecimal());
      }

      if (detail.getExcrate2() == null) {
        stmt.setNull(14, Types.INTEGER);
      }
      else {
        stmt.setBigDecimal(14, detail.getExcrate2().toBigDecimal());
      }

      if (detail.getExplanation() == null) {
        stmt.setNull(15, Types.CHAR);
      }
      else {
        stmt.setString(15, detail.getExplanation());
      }

      if (detail.getFraccreditamount() == null) {
        stmt.setNull(16, Types.INTEGER);
      }
      else {
        stmt.setBigDecimal(16, detail.getFraccreditamount().toBigDecimal());
      }

      if (detail.getFracdebitamount() == null) {
        stmt.setNull(17, Types.INTEGER);
      }
      else {
        stmt.setBigDecimal(17, detail.getFracdebitamount().toBigDecimal());
      }

      if (detail.getFree1() == null) {
        stmt.setNull(18, Types.CHAR);
      }
      else {
        stmt.setString(18, detail.getFree1());
      }

      if (detail.getFree2() == null) {
        stmt.setNull(19, Types.CHAR);
      }
      else {
        stmt.setString(19, detail.getFree2());
      }

      if (detail.getFree3() == null) {
        stmt.setNull(20, Types.CHAR);
      }
      else {
        stmt.setString(20, detail.getFree3());
      }

      if (detail.getFree4() == null) {
        stmt.setNull(21, Types.CHAR);
      }
      else {
        stmt.setString(21, detail.getFree4());
      }

      if (detail.getFree5() == null) {
        stmt.setNull(22, Types.CHAR);
      }
      else {
        stmt.setString(22, detail.getFree5());
      }

      if (detail.getLocalcreditamount() == null) {
        stmt.setNull(23, Types.INTEGER);
      }
      else {
        stmt.setBigDecimal(23, detail.getLocalcreditamount().toBigDecimal());
      }

      if (detail.getLocaldebitamount() == null) {
        stmt.setNull(24, Types.INTEGER);
      }
      else {
        stmt.setBigDecimal(24, detail.getLocaldebitamount().toBigDecimal());
      }

      if (detail.getModifyflag() == null) {
        stmt.setNull(25, Types.CHAR);
      }
      else {
        stmt.setString(25, detail.getModifyflag());
      }

      if (detail.getOppositesubj() == null) {
        stmt.setNull(26, Types.CHAR);
      }
      else {
        stmt.setString(26, detail.getOppositesubj());
      }

      if (detail.getPk_accsubj() == null) {
        stmt.setNull(27, Types.CHAR);
      }
      else {
        stmt.setString(27, detail.getPk_accsubj());
      }

      if (detail.getPk_corp() == null) {
        stmt.setNull(28, Types.CHAR);
      }
      else {
        stmt.setString(28, detail.getPk_corp());
      }

      if (detail.getPk_currtype() == null) {
        stmt.setNull(29, Types.CHAR);
      }
      else {
        stmt.setString(29, detail.getPk_currtype());
      }

      if (detail.getPk_innercorp() == null) {
        stmt.setNull(30, Types.CHAR);
      }
      else {
        stmt.setString(30, detail.getPk_innercorp());
      }

      if (detail.getPk_innersob() == null) {
        stmt.setNull(31, Types.CHAR);
      }
      else {
        stmt.setString(31, detail.getPk_innersob());
      }

      if (detail.getPk_sob() == null) {
        stmt.setNull(32, Types.CHAR);
      }
      else {
        stmt.setString(32, detail.getPk_sob());
      }

      if (detail.getPk_voucher() == null) {
        stmt.setNull(33, Types.CHAR);
      }
      else {
        stmt.setString(33, detail.getPk_voucher());
      }

      if (detail.getPrice() == null) {
        stmt.setNull(34, Types.INTEGER);
      }
      else {
        stmt.setBigDecimal(34, detail.getPrice().toBigDecimal());
      }

      if (detail.getRecieptclass() == null) {
        stmt.setNull(35, Types.CHAR);
      }
      else {
        stmt.setString(35, detail.getRecieptclass());
      }

      if (detail.getPk_glbook() == null) {
        stmt.setNull(36, Types.CHAR);
      }
      else {
        stmt.setString(36, detail.getPk_glbook());
      }

      if (detail.getPk_glorg() == null) {
        stmt.setNull(37, Types.CHAR);
      }
      else {
        stmt.setString(37, detail.getPk_glorg());
      }

      if (detail.getPk_glorgbook() == null) {
        stmt.setNull(38, Types.CHAR);
      }
      else {
        stmt.setString(38, detail.getPk_glorgbook());
      }

      if (detail.getPk_sourcepk() == null) {
        stmt.setNull(39, Types.CHAR);
      }
      else {
        stmt.setString(39, detail.getPk_sourcepk());
      }

      if (detail.getConvertflag() == null) {
        stmt.setNull(40, Types.CHAR);
      }
      else {
        stmt.setString(40, detail.getConvertflag().toString());
      }

      // Direction is recomputed from the current local debit amount on every update, so changing
      // that amount from 80.00 to 0 flips the row from "D" to "C".
      if (detail.getLocaldebitamount() != null && detail.getLocaldebitamount().abs().doubleValue() >= 0.000001) {
        stmt.setString(41, "D");
      }
      else {
        stmt.setString(41, "C");
      }

      if (detail.getPrepareddate() == null) {
        stmt.setNull(42, Types.CHAR);
      }
      else {
        // Prepared date text as in insert.
        stmt.setString(42, detail.getPrepareddate().toString());
      }

      if (detail.getYear() == null) {
        stmt.setNull(43, Types.CHAR);
      }
      else {
        stmt.setString(43, detail.getYear());
      }

      if (detail.getFree6() == null) {
        stmt.setNull(44, Types.CHAR);
      }
      else {
        stmt.setString(44, detail.getFree6());
      }

      if (detail.getPeriod() == null) {
        stmt.setNull(45, Types.CHAR);
      }
      else {
        stmt.setString(45, detail.getPeriod());
      }

      if (detail.getPk_vouchertype() == null) {
        stmt.setNull(46, Types.CHAR);
      }
      else {
        stmt.setString(46, detail.getPk_vouchertype());
      }

      if (detail.getNo() == null) {
        stmt.setNull(47, Types.INTEGER);
      }
      else {
        stmt.setInt(47, detail.getNo().intValue());
      }

      if (detail.getPk_manager() == null) {
        // Here a missing manager becomes SQL NULL, whereas insert writes "N/A", so an update can
        // null out a manager column that insert had filled.
        stmt.setNull(48, Types.CHAR);
      }
      else {
        stmt.setString(48, detail.getPk_manager());
      }

      if (detail.getVoucherkind() == null) {
        stmt.setNull(49, Types.INTEGER);
      }
      else {
        stmt.setInt(49, detail.getVoucherkind().intValue());
      }

      if (detail.getErrmessage2() == null) {
        stmt.setNull(50, Types.CHAR);
      }
      else {
        stmt.setString(50, detail.getErrmessage2());
      }

      if (detail.getDiscardflag() == null) {
        stmt.setNull(51, Types.CHAR);
      }
      else {
        // Discard flag stored as text, as on insert.
        stmt.setString(51, detail.getDiscardflag().toString());
      }

      if (detail.getSigndate() == null) {
        stmt.setNull(52, Types.CHAR);
      }
      else {
        // The sign date string is bound directly, as in insertArray.
        stmt.setString(52, detail.getSigndate());
      }

      // The primary key comes last because it fills the WHERE placeholder after all 52 SET values.
      stmt.setString(53, detail.getPrimaryKey());
      // A key that matches no row updates nothing and raises no error, so a missing row goes
      // unnoticed by the caller.
      stmt.executeUpdate();
    } finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      } catch (Exception e) {
      }
      ;

      try {
        if (con != null) {
          con.close();
        }
      } catch (Exception e) {
      }
      ;

    }

// Skipped when the update threw, like the other after-hooks.
afterCallMethod("nc.bs.gl.voucher.DetailDMO", "update", new Object[] {detail});
  }

}
