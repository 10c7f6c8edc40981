/*
 * Maps rows of the gl_commonvoucher table to and from CommonvoucherVO objects over plain JDBC,
 * with a lookup by key, single and array inserts, a delete, an update and several filtered
 * queries. Every public method follows the same pattern: it calls beforeCallMethod, opens its own
 * connection from getConnection, binds parameters by fixed position, runs one statement, closes
 * the statement and connection in a finally block, then calls afterCallMethod. No connection or
 * statement is shared between calls, so calls can come in any order. Reads trim text columns and
 * turn flag and date text into UFBoolean and UFDate, and writes turn them back into text with
 * toString. A null manager key is stored as "N/A", and every read maps it back to null.
 */
package nc.bs.gl.commonvoucher;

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
import nc.vo.gl.commonvoucher.CommonvoucherVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * 数据操作对象类
 */
public class CommonvoucherDMO extends DataManageObject {
  /**
   * The no-argument constructor leaves the choice of data source to DataManageObject. Like the
   * other constructor, it can fail with NamingException or SystemException, so creating the object
   * may already need a working lookup environment.
   */
  public CommonvoucherDMO() throws NamingException, SystemException {
  }
  /**
   * @param dbName java.lang.String
   */
  public CommonvoucherDMO(String dbName) throws NamingException, SystemException {
    // Passes the data source name to DataManageObject, so getConnection in every method below
    // works against that source rather than the default one.
    super(dbName);
  }
  /**
   * @return nc.vo.gl.commonvoucher.CommonvoucherVO
   * @param key java.lang.String
   * @exception java.sql.SQLException
   */
  public CommonvoucherVO findByPrimaryKey(String key) throws SQLException {
    // Loads the single row whose pk_commonvoucher equals key and returns it as a VO, or returns
    // null when no row matches. The select list has no key column, so every position read below is
    // one lower than in the other query methods, which put pk_commonvoucher first.
    beforeCallMethod("nc.bs.gl.commonvoucher.CommonvoucherDMO", "findByPrimaryKey", new Object[] {key});
    // There are 33 columns in this exact order, and each rs.getX(n) call below depends on the nth
    // column here. Inserting or removing a column means renumbering every later read in this
    // method.
    String sql = "select addclass, attachment, commoncode, commonsummary, deleteclass, "
      + "detailmodflag, discardflag, errmessage, explanation, ispublic, "
      + "modifyclass, modifyflag, no, period, pk_casher, "
      + "pk_checked, pk_corp, pk_glbook, pk_glorg, pk_glorgbook, "
      + "pk_manager, pk_prepared, pk_sob, pk_system, pk_user, "
      + "pk_vouchertype, prepareddate, signflag, tallydate, totalcredit, "
      + "totaldebit, voucherkind, year " + "from " + "gl_commonvoucher "
      + "where " + "pk_commonvoucher = ?";
    // Stays null unless the result set has a row, and that null is what callers get for an unknown
    // key.
    CommonvoucherVO commonvoucher = null;
    Connection con = null;
    PreparedStatement stmt = null;
    try {
      // Each call takes its own connection, which the finally block closes on both the success
      // path and the failure path.
      con = getConnection();
      stmt = con.prepareStatement(sql);
      stmt.setString(1, key);
      // The result set is never closed directly. It closes together with the statement in the
      // finally block, as JDBC does when a statement is closed.
      ResultSet rs = stmt.executeQuery();
      // Only the first row is read, so if the key ever matched more than one row, the extra rows
      // would be ignored without any error.
      if (rs.next()) {
        // The key argument is handed to the constructor because pk_commonvoucher is not among the
        // selected columns and so cannot be read back from the row.
        commonvoucher = new CommonvoucherVO(key);
        String addclass = rs.getString(1);
        // Text columns are trimmed because fixed-width CHAR columns come back with padding. For
        // example, "A1   " is stored on the VO as "A1".
        commonvoucher.setAddclass(addclass == null ? null : addclass.trim());
        // The cast only works if the driver returns an Integer for this column. Any other numeric
        // type throws ClassCastException and the whole lookup fails.
        Integer attachment = (Integer) rs.getObject(2);
        commonvoucher.setAttachment(attachment == null ? null : attachment);
        String commoncode = rs.getString(3);
        commonvoucher.setCommoncode(commoncode == null ? null : commoncode.trim());
        String commonsummary = rs.getString(4);
        commonvoucher.setCommonsummary(commonsummary == null ? null : commonsummary.trim());
        String deleteclass = rs.getString(5);
        commonvoucher.setDeleteclass(deleteclass == null ? null : deleteclass.trim());
        String detailmodflag = rs.getString(6);
        // The flag text is trimmed before it is parsed, so padded values such as "Y  " are parsed
        // the same as "Y". Writes store UFBoolean.toString, so a value written here reads back to
        // the same flag.
        commonvoucher.setDetailmodflag(detailmodflag == null ? null : new nc.vo.pub.lang.UFBoolean((detailmodflag.trim())));
        String discardflag = rs.getString(7);
        commonvoucher.setDiscardflag(discardflag == null ? null : new nc.vo.pub.lang.UFBoolean((discardflag.trim())));
        String errmessage = rs.getString(8);
        commonvoucher.setErrmessage(errmessage == null ? null : errmessage.trim());
        String explanation = rs.getString(9);
        commonvoucher.setExplanation(explanation == null ? null : explanation.trim());
        String ispublic = rs.getString(10);
        commonvoucher.setIspublic(ispublic == null ? null : new nc.vo.pub.lang.UFBoolean((ispublic.trim())));
        String modifyclass = rs.getString(11);
        commonvoucher.setModifyclass(modifyclass == null ? null : modifyclass.trim());
        String modifyflag = rs.getString(12);
        commonvoucher.setModifyflag(modifyflag == null ? null : modifyflag.trim());
        Integer no = (Integer) rs.getObject(13);
        commonvoucher.setNo(no == null ? null : no);
        String period = rs.getString(14);
        commonvoucher.setPeriod(period == null ? null : period.trim());
        String pk_casher = rs.getString(15);
        commonvoucher.setPk_casher(pk_casher == null ? null : pk_casher.trim());
        String pk_checked = rs.getString(16);
        commonvoucher.setPk_checked(pk_checked == null ? null : pk_checked.trim());
        String pk_corp = rs.getString(17);
        commonvoucher.setPk_corp(pk_corp == null ? null : pk_corp.trim());
        String pk_glbook = rs.getString(18);
        commonvoucher.setPk_glbook(pk_glbook == null ? null : pk_glbook.trim());
        String pk_glorg = rs.getString(19);
        commonvoucher.setPk_glorg(pk_glorg == null ? null : pk_glorg.trim());
        String pk_glorgbook = rs.getString(20);
        commonvoucher.setPk_glorgbook(
          pk_glorgbook == null ? null : pk_glorgbook.trim());
        // "N/A" is stored in place of a missing manager
        String pk_manager = rs.getString(21);
        // The value is trimmed before the sentinel check, so a padded "N/A   " is also treated as
        // no manager. A real key such as " m01 " comes back as "m01". Because of this, a VO
        // written with a null manager reads back with a null manager.
        commonvoucher.setPk_manager(pk_manager == null || pk_manager.trim().equals("N/A") ? null : pk_manager.trim());
        String pk_prepared = rs.getString(22);
        commonvoucher.setPk_prepared(pk_prepared == null ? null : pk_prepared.trim());
        String pk_sob = rs.getString(23);
        commonvoucher.setPk_sob(pk_sob == null ? null : pk_sob.trim());
        String pk_system = rs.getString(24);
        commonvoucher.setPk_system(pk_system == null ? null : pk_system.trim());
        String pk_user = rs.getString(25);
        commonvoucher.setPk_user(pk_user == null ? null : pk_user.trim());
        String pk_vouchertype = rs.getString(26);
        commonvoucher.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());
        String prepareddate = rs.getString(27);
        // Dates are stored as text made by UFDate.toString on write and parsed back from trimmed
        // text here. Any text in the column that UFDate cannot parse fails the whole read.
        commonvoucher.setPrepareddate(prepareddate == null ? null : new UFDate((prepareddate.trim())));
        String signflag = rs.getString(28);
        commonvoucher.setSignflag(signflag == null ? null : new nc.vo.pub.lang.UFBoolean((signflag.trim())));
        String tallydate = rs.getString(29);
        commonvoucher.setTallydate(tallydate == null ? null : new UFDate((tallydate.trim())));
        // Amount columns are expected to come back from the driver as BigDecimal. They are wrapped
        // in UFDouble, and a SQL NULL stays null rather than becoming zero.
        BigDecimal totalcredit = (BigDecimal) rs.getObject(30);
        commonvoucher.setTotalcredit(
          totalcredit == null ? null : new UFDouble(totalcredit));
        BigDecimal totaldebit = (BigDecimal) rs.getObject(31);
        commonvoucher.setTotaldebit(
          totaldebit == null ? null : new UFDouble(totaldebit));
        Integer voucherkind = (Integer) rs.getObject(32);
        commonvoucher.setVoucherkind(voucherkind == null ? null : voucherkind);
        String year = rs.getString(33);
        commonvoucher.setYear(year == null ? null : year.trim());
      }
    } finally {
      // Errors from close are swallowed so they cannot hide an SQLException already thrown from
      // the try block. The statement is closed before the connection it belongs to.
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
    // This is reached only when no exception was thrown, so a failed lookup skips afterCallMethod.
    afterCallMethod("nc.bs.gl.commonvoucher.CommonvoucherDMO", "findByPrimaryKey", new Object[] {key});
    return commonvoucher;
  }
  /**
   * @return java.lang.String
   * @param commonvoucher nc.vo.gl.commonvoucher.CommonvoucherVO
   * @exception java.sql.SQLException
   */
  public String insert(CommonvoucherVO commonvoucher) throws SQLException, SystemException {
    // Writes one new row and returns the key it generated. The VO's own primary key is never read
    // here, and the generated key is not set on the VO, so the caller must use the return value to
    // find the row again.
    beforeCallMethod("nc.bs.gl.commonvoucher.CommonvoucherDMO", "insert", new Object[] {commonvoucher});
    // There are 36 columns and 36 placeholders. The key comes first, then the same 33 data columns
    // as the reads, then isdifflag and pk_commnvclass, which the query methods do not all read
    // back. Every setX index below depends on this order.
    String sql = "insert into " + "gl_commonvoucher" + "(pk_commonvoucher, "
      + "addclass, " + "attachment, " + "commoncode, " + "commonsummary, "
      + "deleteclass, " + "detailmodflag, " + "discardflag, " + "errmessage, "
      + "explanation, " + "ispublic, " + "modifyclass, "
      + "modifyflag, " + "no, " + "period, " + "pk_casher, "
      + "pk_checked, " + "pk_corp, " + "pk_glbook, " + "pk_glorg, "
      + "pk_glorgbook, " + "pk_manager, " + "pk_prepared, "
      + "pk_sob, " + "pk_system, " + "pk_user, " + "pk_vouchertype, "
      + "prepareddate, " + "signflag, " + "tallydate, " + "totalcredit, "
      + "totaldebit, " + "voucherkind, " + "year,isdifflag,pk_commnvclass) values(?, "
      + "?, " + "?, " + "?, " + "?, " + "?, " + "?, " + "?, "
      + "?, " + "?, " + "?, " + "?, " + "?, " + "?, " + "?, " + "?, "
      + "?, " + "?, " + "?, " + "?, " + "?, " + "?, " + "?, "
      + "?, " + "?, " + "?, " + "?, " + "?, " + "?, " + "?, " + "?, "
      + "?, " + "?, " + "?, " + "?, " + "?)";
    String key = null;
    Connection con = null;
    PreparedStatement stmt = null;
    try {
      // The key is taken from getOID before a connection is opened. If key generation fails, no
      // connection is ever requested.
      key = getOID();
      con = getConnection();
      stmt = con.prepareStatement(sql);
      // Parameter 1 is always the new key, so each VO field is bound one position higher than its
      // place in the select list of findByPrimaryKey.
      stmt.setString(1, key);
      if (commonvoucher.getAddclass() == null) {
        // A null field is written as SQL NULL rather than an empty string, so it reads back as
        // null instead of "".
        stmt.setNull(2, Types.CHAR);
      } else {
        stmt.setString(2, commonvoucher.getAddclass());
      }
      if (commonvoucher.getAttachment() == null) {
        stmt.setNull(3, Types.INTEGER);
      } else {
        // A non-null Integer is written as a plain int. Reads cast the column back to Integer, so
        // the value survives a round trip.
        stmt.setInt(3, commonvoucher.getAttachment().intValue());
      }
      if (commonvoucher.getCommoncode() == null) {
        stmt.setNull(4, Types.CHAR);
      } else {
        stmt.setString(4, commonvoucher.getCommoncode());
      }
      if (commonvoucher.getCommonsummary() == null) {
        stmt.setNull(5, Types.CHAR);
      } else {
        stmt.setString(5, commonvoucher.getCommonsummary());
      }
      if (commonvoucher.getDeleteclass() == null) {
        stmt.setNull(6, Types.CHAR);
      } else {
        stmt.setString(6, commonvoucher.getDeleteclass());
      }
      if (commonvoucher.getDetailmodflag() == null) {
        stmt.setNull(7, Types.CHAR);
      } else {
        // Flags are written as the text from UFBoolean.toString. The read methods parse that text
        // back, and query compares ispublic against 'Y'.
        stmt.setString(7, commonvoucher.getDetailmodflag().toString());
      }
      if (commonvoucher.getDiscardflag() == null) {
        stmt.setNull(8, Types.CHAR);
      } else {
        stmt.setString(8, commonvoucher.getDiscardflag().toString());
      }
      if (commonvoucher.getErrmessage() == null) {
        stmt.setNull(9, Types.CHAR);
      } else {
        stmt.setString(9, commonvoucher.getErrmessage());
      }
      if (commonvoucher.getExplanation() == null) {
        stmt.setNull(10, Types.CHAR);
      } else {
        stmt.setString(10, commonvoucher.getExplanation());
      }
      if (commonvoucher.getIspublic() == null) {
        stmt.setNull(11, Types.CHAR);
      } else {
        stmt.setString(11, commonvoucher.getIspublic().toString());
      }
      if (commonvoucher.getModifyclass() == null) {
        stmt.setNull(12, Types.CHAR);
      } else {
        stmt.setString(12, commonvoucher.getModifyclass());
      }
      if (commonvoucher.getModifyflag() == null) {
        stmt.setNull(13, Types.CHAR);
      } else {
        stmt.setString(13, commonvoucher.getModifyflag());
      }
      if (commonvoucher.getNo() == null) {
        // On this path a missing number is written as 1 rather than NULL, so a VO with no number
        // reads back with 1.
        stmt.setInt(14, 1);
      } else {
        stmt.setInt(14, commonvoucher.getNo().intValue());
      }
      if (commonvoucher.getPeriod() == null) {
        stmt.setNull(15, Types.CHAR);
      } else {
        stmt.setString(15, commonvoucher.getPeriod());
      }
      if (commonvoucher.getPk_casher() == null) {
        stmt.setNull(16, Types.CHAR);
      } else {
        stmt.setString(16, commonvoucher.getPk_casher());
      }
      if (commonvoucher.getPk_checked() == null) {
        stmt.setNull(17, Types.CHAR);
      } else {
        stmt.setString(17, commonvoucher.getPk_checked());
      }
      if (commonvoucher.getPk_corp() == null) {
        stmt.setNull(18, Types.CHAR);
      } else {
        stmt.setString(18, commonvoucher.getPk_corp());
      }
      if (commonvoucher.getPk_glbook() == null) {
        stmt.setNull(19, Types.CHAR);
      } else {
        stmt.setString(19, commonvoucher.getPk_glbook());
      }
      if (commonvoucher.getPk_glorg() == null) {
        stmt.setNull(20, Types.CHAR);
      } else {
        stmt.setString(20, commonvoucher.getPk_glorg());
      }
      if (commonvoucher.getPk_glorgbook() == null) {
        stmt.setNull(21, Types.CHAR);
      } else {
        stmt.setString(21, commonvoucher.getPk_glorgbook());
      }
      // a missing manager is stored as "N/A"
      if (commonvoucher.getPk_manager() == null) {
        stmt.setString(22, "N/A");
      } else {
        // Any non-null manager is written exactly as given, so a caller who sets the literal "N/A"
        // gets a row that reads back as having no manager.
        stmt.setString(22, commonvoucher.getPk_manager());
      }
      if (commonvoucher.getPk_prepared() == null) {
        stmt.setNull(23, Types.CHAR);
      } else {
        stmt.setString(23, commonvoucher.getPk_prepared());
      }
      if (commonvoucher.getPk_sob() == null) {
        stmt.setNull(24, Types.CHAR);
      } else {
        stmt.setString(24, commonvoucher.getPk_sob());
      }
      if (commonvoucher.getPk_system() == null) {
        stmt.setNull(25, Types.CHAR);
      } else {
        stmt.setString(25, commonvoucher.getPk_system());
      }
      if (commonvoucher.getPk_user() == null) {
        stmt.setNull(26, Types.CHAR);
      } else {
        stmt.setString(26, commonvoucher.getPk_user());
      }
      if (commonvoucher.getPk_vouchertype() == null) {
        stmt.setNull(27, Types.CHAR);
      } else {
        stmt.setString(27, commonvoucher.getPk_vouchertype());
      }
      if (commonvoucher.getPrepareddate() == null) {
        stmt.setNull(28, Types.CHAR);
      } else {
        // Dates are stored as the text of UFDate.toString, and this is the same form the read
        // methods parse.
        stmt.setString(28, commonvoucher.getPrepareddate().toString());
      }
      if (commonvoucher.getSignflag() == null) {
        stmt.setNull(29, Types.CHAR);
      } else {
        stmt.setString(29, commonvoucher.getSignflag().toString());
      }
      if (commonvoucher.getTallydate() == null) {
        stmt.setNull(30, Types.CHAR);
      } else {
        stmt.setString(30, commonvoucher.getTallydate().toString());
      }
      if (commonvoucher.getTotalcredit() == null) {
        stmt.setNull(31, Types.INTEGER);
      } else {
        // Amounts go through toBigDecimal so that the decimal value is passed to the driver as a
        // BigDecimal.
        stmt.setBigDecimal(31, commonvoucher.getTotalcredit().toBigDecimal());
      }
      if (commonvoucher.getTotaldebit() == null) {
        stmt.setNull(32, Types.INTEGER);
      } else {
        stmt.setBigDecimal(32, commonvoucher.getTotaldebit().toBigDecimal());
      }
      if (commonvoucher.getVoucherkind() == null) {
        stmt.setNull(33, Types.INTEGER);
      } else {
        stmt.setInt(33, commonvoucher.getVoucherkind().intValue());
      }
      if (commonvoucher.getYear() == null) {
        stmt.setNull(34, Types.CHAR);
      } else {
        stmt.setString(34, commonvoucher.getYear());
      }
      if (commonvoucher.getIsdifflag() == null) {
          stmt.setNull(35, Types.CHAR);
        } else {
          // isdifflag is stored through toString like the other flags. Only query, queryByFatherPk
          // and queryByPk_commnvclass select it again.
          stmt.setString(35, commonvoucher.getIsdifflag().toString());
        }
      if (commonvoucher.getPk_commnvclass() == null) {
          stmt.setNull(36, Types.CHAR);
        } else {
          // pk_commnvclass is written from the VO. queryByFatherPk and queryByPk_commnvclass
          // filter on this column but fill the VO field from their argument instead of reading it
          // back.
          stmt.setString(36, commonvoucher.getPk_commnvclass().toString());
      }
      // The update count is not checked. Any failure reaches the caller as an SQLException, after
      // which the finally block still runs and afterCallMethod is skipped.
      stmt.executeUpdate();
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
    afterCallMethod("nc.bs.gl.commonvoucher.CommonvoucherDMO", "insert", new Object[] {commonvoucher});
    // Returns the key from getOID, which is the only way the caller learns the primary key of the
    // new row.
    return key;
  }
  /**
   * @return java.lang.String[]
   * @param commonvouchers nc.vo.gl.commonvoucher.CommonvoucherVO[]
   * @exception java.sql.SQLException
   */
  public String[] insertArray(CommonvoucherVO[] commonvouchers) throws SQLException, SystemException {
    // Inserts one row per element and returns the new keys index-aligned with the input. This
    // statement lists 36 columns ending with isdifflag and pk_commnvclass, as insert does.
    // A null array throws NullPointerException at length. An empty array still
    // calls getOIDs(0) and executes nothing.
    beforeCallMethod("nc.bs.gl.commonvoucher.CommonvoucherDMO", "insertArray", new Object[] {commonvouchers});
    // The statement text is the same as the one in insert, so a column change must be made in both
    // places, along with the matching parameter bindings.
    String sql = "insert into " + "gl_commonvoucher" + "(pk_commonvoucher, "
      + "addclass, " + "attachment, " + "commoncode, " + "commonsummary, "
      + "deleteclass, " + "detailmodflag, " + "discardflag, " + "errmessage, "
      + "explanation, " + "ispublic, " + "modifyclass, "
      + "modifyflag, " + "no, " + "period, " + "pk_casher, "
      + "pk_checked, " + "pk_corp, " + "pk_glbook, " + "pk_glorg, "
      + "pk_glorgbook, " + "pk_manager, " + "pk_prepared, "
      + "pk_sob, " + "pk_system, " + "pk_user, " + "pk_vouchertype, "
      + "prepareddate, " + "signflag, " + "tallydate, " + "totalcredit, "
      + "totaldebit, " + "voucherkind, " + "year,isdifflag,pk_commnvclass) values(?, "
      + "?, " + "?, " + "?, " + "?, " + "?, " + "?, " + "?, "
      + "?, " + "?, " + "?, " + "?, " + "?, " + "?, " + "?, " + "?, "
      + "?, " + "?, " + "?, " + "?, " + "?, " + "?, " + "?, "
      + "?, " + "?, " + "?, " + "?, " + "?, " + "?, " + "?, " + "?, "
      + "?, " + "?, " + "?, " + "?, " + "?" + ")";
    String[] keys = null;
    Connection con = null;
    PreparedStatement stmt = null;
    try {
      // All keys are generated in one getOIDs call before the connection opens. keys[i] belongs to
      // commonvouchers[i], so the returned array is aligned with the input array.
      keys = getOIDs(commonvouchers.length);
      con = getConnection();
      stmt = con.prepareStatement(sql);
      // One prepared statement is reused for every element, and all 36 parameters are rebound each
      // time, so no value carries over from the previous element. Rows are executed one by one,
      // not batched: if element i fails, elements before it have already been sent. A null element
      // throws NullPointerException.
      for (int i = 0; i < commonvouchers.length; i++) {
        // Parameter 1 takes the key generated for this element. The data columns then follow from
        // position 2, exactly as in insert.
        stmt.setString(1, keys[i]);
        if (commonvouchers[i].getAddclass() == null) {
          stmt.setNull(2, Types.CHAR);
        } else {
          stmt.setString(2, commonvouchers[i].getAddclass());
        }
        if (commonvouchers[i].getAttachment() == null) {
          stmt.setNull(3, Types.INTEGER);
        } else {
          stmt.setInt(3, commonvouchers[i].getAttachment().intValue());
        }
        if (commonvouchers[i].getCommoncode() == null) {
          stmt.setNull(4, Types.CHAR);
        } else {
          stmt.setString(4, commonvouchers[i].getCommoncode());
        }
        if (commonvouchers[i].getCommonsummary() == null) {
          stmt.setNull(5, Types.CHAR);
        } else {
          stmt.setString(5, commonvouchers[i].getCommonsummary());
        }
        if (commonvouchers[i].getDeleteclass() == null) {
          stmt.setNull(6, Types.CHAR);
        } else {
          stmt.setString(6, commonvouchers[i].getDeleteclass());
        }
        if (commonvouchers[i].getDetailmodflag() == null) {
          stmt.setNull(7, Types.CHAR);
        } else {
          stmt.setString(7, commonvouchers[i].getDetailmodflag().toString());
        }
        if (commonvouchers[i].getDiscardflag() == null) {
          stmt.setNull(8, Types.CHAR);
        } else {
          stmt.setString(8, commonvouchers[i].getDiscardflag().toString());
        }
        if (commonvouchers[i].getErrmessage() == null) {
          stmt.setNull(9, Types.CHAR);
        } else {
          stmt.setString(9, commonvouchers[i].getErrmessage());
        }
        if (commonvouchers[i].getExplanation() == null) {
          stmt.setNull(10, Types.CHAR);
        } else {
          stmt.setString(10, commonvouchers[i].getExplanation());
        }
        if (commonvouchers[i].getIspublic() == null) {
          stmt.setNull(11, Types.CHAR);
        } else {
          stmt.setString(11, commonvouchers[i].getIspublic().toString());
        }
        if (commonvouchers[i].getModifyclass() == null) {
          stmt.setNull(12, Types.CHAR);
        } else {
          stmt.setString(12, commonvouchers[i].getModifyclass());
        }
        if (commonvouchers[i].getModifyflag() == null) {
          stmt.setNull(13, Types.CHAR);
        } else {
          stmt.setString(13, commonvouchers[i].getModifyflag());
        }
        if (commonvouchers[i].getNo() == null) {
          // Unlike insert, a missing number is written here as SQL NULL, so the same VO can
          // produce a different row depending on which insert method is called.
          stmt.setNull(14, Types.INTEGER);
        } else {
          stmt.setInt(14, commonvouchers[i].getNo().intValue());
        }
        if (commonvouchers[i].getPeriod() == null) {
          stmt.setNull(15, Types.CHAR);
        } else {
          stmt.setString(15, commonvouchers[i].getPeriod());
        }
        if (commonvouchers[i].getPk_casher() == null) {
          stmt.setNull(16, Types.CHAR);
        } else {
          stmt.setString(16, commonvouchers[i].getPk_casher());
        }
        if (commonvouchers[i].getPk_checked() == null) {
          stmt.setNull(17, Types.CHAR);
        } else {
          stmt.setString(17, commonvouchers[i].getPk_checked());
        }
        if (commonvouchers[i].getPk_corp() == null) {
          stmt.setNull(18, Types.CHAR);
        } else {
          stmt.setString(18, commonvouchers[i].getPk_corp());
        }
        if (commonvouchers[i].getPk_glbook() == null) {
          stmt.setNull(19, Types.CHAR);
        } else {
          stmt.setString(19, commonvouchers[i].getPk_glbook());
        }
        if (commonvouchers[i].getPk_glorg() == null) {
          stmt.setNull(20, Types.CHAR);
        } else {
          stmt.setString(20, commonvouchers[i].getPk_glorg());
        }
        if (commonvouchers[i].getPk_glorgbook() == null) {
          stmt.setNull(21, Types.CHAR);
        } else {
          stmt.setString(21, commonvouchers[i].getPk_glorgbook());
        }
        if (commonvouchers[i].getPk_manager() == null) {
          // A null manager is stored as the "N/A" sentinel, as in insert and update, so the read
          // methods turn it back into null.
          stmt.setString(22, "N/A");
        } else {
          stmt.setString(22, commonvouchers[i].getPk_manager());
        }
        if (commonvouchers[i].getPk_prepared() == null) {
          stmt.setNull(23, Types.CHAR);
        } else {
          stmt.setString(23, commonvouchers[i].getPk_prepared());
        }
        if (commonvouchers[i].getPk_sob() == null) {
          stmt.setNull(24, Types.CHAR);
        } else {
          stmt.setString(24, commonvouchers[i].getPk_sob());
        }
        if (commonvouchers[i].getPk_system() == null) {
          stmt.setNull(25, Types.CHAR);
        } else {
          stmt.setString(25, commonvouchers[i].getPk_system());
        }
        if (commonvouchers[i].getPk_user() == null) {
          stmt.setNull(26, Types.CHAR);
        } else {
          stmt.setString(26, commonvouchers[i].getPk_user());
        }
        if (commonvouchers[i].getPk_vouchertype() == null) {
          stmt.setNull(27, Types.CHAR);
        } else {
          stmt.setString(27, commonvouchers[i].getPk_vouchertype());
        }
        if (commonvouchers[i].getPrepareddate() == null) {
          stmt.setNull(28, Types.CHAR);
        } else {
          stmt.setString(28, commonvouchers[i].getPrepareddate().toString());
        }
        if (commonvouchers[i].getSignflag() == null) {
          stmt.setNull(29, Types.CHAR);
        } else {
          stmt.setString(29, commonvouchers[i].getSignflag().toString());
        }
        if (commonvouchers[i].getTallydate() == null) {
          stmt.setNull(30, Types.CHAR);
        } else {
          stmt.setString(30, commonvouchers[i].getTallydate().toString());
        }
        if (commonvouchers[i].getTotalcredit() == null) {
          stmt.setNull(31, Types.INTEGER);
        } else {
          // Amounts are bound as BigDecimal values taken from the UFDouble fields.
          stmt.setBigDecimal(31, commonvouchers[i].getTotalcredit().toBigDecimal());
        }
        if (commonvouchers[i].getTotaldebit() == null) {
          stmt.setNull(32, Types.INTEGER);
        } else {
          stmt.setBigDecimal(32, commonvouchers[i].getTotaldebit().toBigDecimal());
        }
        if (commonvouchers[i].getVoucherkind() == null) {
          stmt.setNull(33, Types.INTEGER);
        } else {
          stmt.setInt(33, commonvouchers[i].getVoucherkind().intValue());
        }
        if (commonvouchers[i].getYear() == null) {
          stmt.setNull(34, Types.CHAR);
        } else {
          stmt.setString(34, commonvouchers[i].getYear());
        }
        if (commonvouchers[i].getIsdifflag() == null) {
          stmt.setNull(35, Types.CHAR);
        } else {
          stmt.setString(35, commonvouchers[i].getIsdifflag().toString());
        }
        if (commonvouchers[i].getPk_commnvclass() == null) {
          stmt.setNull(36, Types.CHAR);
        } else {
          // The last of the 36 parameters is bound here, so every placeholder has a fresh value
          // for the current element before the statement runs.
          stmt.setString(36, commonvouchers[i].getPk_commnvclass().toString());
        }
        // Each element runs as its own statement execution. With three elements, three separate
        // inserts reach the database.
        stmt.executeUpdate();
      }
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
    afterCallMethod("nc.bs.gl.commonvoucher.CommonvoucherDMO", "insertArray", new Object[] {commonvouchers});
    // Returns all generated keys. This point is reached only if every element was inserted without
    // an exception.
    return keys;
  }
  /**
   * @param vo nc.vo.gl.commonvoucher.CommonvoucherVO
   * @exception java.sql.SQLException
   */
  public void delete(CommonvoucherVO vo) throws SQLException {
    // Deletes the row whose pk_commonvoucher matches vo.getPrimaryKey(). No other field of the VO
    // is used, and a null vo throws NullPointerException at the bind.
    beforeCallMethod("nc.bs.gl.commonvoucher.CommonvoucherDMO", "delete", new Object[] {vo});
    String sql =
      "delete from " + "gl_commonvoucher" + " where pk_commonvoucher = ?";
    Connection con = null;
    PreparedStatement stmt = null;
    try {
      con = getConnection();
      stmt = con.prepareStatement(sql);
      // The key comes from getPrimaryKey, not from the key returned by insert. The two only match
      // if the caller copied the returned key into the VO.
      stmt.setString(1, vo.getPrimaryKey());
      // The update count is ignored, so deleting a key that does not exist finishes without any
      // error.
      stmt.executeUpdate();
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
    // Only reached when the delete statement ran without an exception.
    afterCallMethod("nc.bs.gl.commonvoucher.CommonvoucherDMO", "delete", new Object[] {vo});
  }
  /**
   * @param commonvoucher nc.vo.gl.commonvoucher.CommonvoucherVO
   * @exception java.sql.SQLException
   */
  public void update(CommonvoucherVO commonvoucher) throws SQLException {
    // Overwrites every stored column of the row identified by commonvoucher.getPrimaryKey(). Null
    // fields become SQL NULL, except the manager, which becomes "N/A". So this writes the whole
    // row, and callers need a fully loaded VO to avoid blanking columns.
    beforeCallMethod("nc.bs.gl.commonvoucher.CommonvoucherDMO", "update", new Object[] {commonvoucher});
    // There are 35 SET placeholders followed by the key in the WHERE clause, 36 in total. Bindings
    // 1 to 35 follow the SET order exactly, and the key is bound last.
    String sql = "update " + "gl_commonvoucher" + " set " + "addclass = ?, "
      + "attachment = ?, " + "commoncode = ?, " + "commonsummary = ?, "
      + "deleteclass = ?, " + "detailmodflag = ?, " + "discardflag = ?, "
      + "errmessage = ?, " + "explanation = ?, " + "ispublic = ?, "
      + "modifyclass = ?, " + "modifyflag = ?, " + "no = ?, "
      + "period = ?, " + "pk_casher = ?, " + "pk_checked = ?, "
      + "pk_corp = ?, " + "pk_glbook = ?, " + "pk_glorg = ?, "
      + "pk_glorgbook = ?, " + "pk_manager = ?, " + "pk_prepared = ?, "
      + "pk_sob = ?, " + "pk_system = ?, " + "pk_user = ?, "
      + "pk_vouchertype = ?, " + "prepareddate = ?, " + "signflag = ?, "
      + "tallydate = ?, " + "totalcredit = ?, " + "totaldebit = ?, "
      + "voucherkind = ?, " + "year = ?,isdifflag=? ,pk_commnvclass =? where pk_commonvoucher = ?";
    Connection con = null;
    PreparedStatement stmt = null;
    try {
      con = getConnection();
      stmt = con.prepareStatement(sql);
      // Binding starts at 1 here because the key does not come first, so each index is one lower
      // than in insert.
      if (commonvoucher.getAddclass() == null) {
        stmt.setNull(1, Types.CHAR);
      } else {
        stmt.setString(1, commonvoucher.getAddclass());
      }
      if (commonvoucher.getAttachment() == null) {
        stmt.setNull(2, Types.INTEGER);
      } else {
        stmt.setInt(2, commonvoucher.getAttachment().intValue());
      }
      if (commonvoucher.getCommoncode() == null) {
        stmt.setNull(3, Types.CHAR);
      } else {
        stmt.setString(3, commonvoucher.getCommoncode());
      }
      if (commonvoucher.getCommonsummary() == null) {
        stmt.setNull(4, Types.CHAR);
      } else {
        stmt.setString(4, commonvoucher.getCommonsummary());
      }
      if (commonvoucher.getDeleteclass() == null) {
        stmt.setNull(5, Types.CHAR);
      } else {
        stmt.setString(5, commonvoucher.getDeleteclass());
      }
      if (commonvoucher.getDetailmodflag() == null) {
        stmt.setNull(6, Types.CHAR);
      } else {
        stmt.setString(6, commonvoucher.getDetailmodflag().toString());
      }
      if (commonvoucher.getDiscardflag() == null) {
        stmt.setNull(7, Types.CHAR);
      } else {
        stmt.setString(7, commonvoucher.getDiscardflag().toString());
      }
      if (commonvoucher.getErrmessage() == null) {
        stmt.setNull(8, Types.CHAR);
      } else {
        stmt.setString(8, commonvoucher.getErrmessage());
      }
      if (commonvoucher.getExplanation() == null) {
        stmt.setNull(9, Types.CHAR);
      } else {
        stmt.setString(9, commonvoucher.getExplanation());
      }
      if (commonvoucher.getIspublic() == null) {
        stmt.setNull(10, Types.CHAR);
      } else {
        stmt.setString(10, commonvoucher.getIspublic().toString());
      }
      if (commonvoucher.getModifyclass() == null) {
        stmt.setNull(11, Types.CHAR);
      } else {
        stmt.setString(11, commonvoucher.getModifyclass());
      }
      if (commonvoucher.getModifyflag() == null) {
        stmt.setNull(12, Types.CHAR);
      } else {
        stmt.setString(12, commonvoucher.getModifyflag());
      }
      if (commonvoucher.getNo() == null) {
        stmt.setNull(13, Types.INTEGER);
      } else {
        // A missing number becomes NULL on update, while insert would have written 1 for the same
        // VO.
        stmt.setInt(13, commonvoucher.getNo().intValue());
      }
      if (commonvoucher.getPeriod() == null) {
        stmt.setNull(14, Types.CHAR);
      } else {
        stmt.setString(14, commonvoucher.getPeriod());
      }
      if (commonvoucher.getPk_casher() == null) {
        stmt.setNull(15, Types.CHAR);
      } else {
        stmt.setString(15, commonvoucher.getPk_casher());
      }
      if (commonvoucher.getPk_checked() == null) {
        stmt.setNull(16, Types.CHAR);
      } else {
        stmt.setString(16, commonvoucher.getPk_checked());
      }
      if (commonvoucher.getPk_corp() == null) {
        stmt.setNull(17, Types.CHAR);
      } else {
        stmt.setString(17, commonvoucher.getPk_corp());
      }
      if (commonvoucher.getPk_glbook() == null) {
        stmt.setNull(18, Types.CHAR);
      } else {
        stmt.setString(18, commonvoucher.getPk_glbook());
      }
      if (commonvoucher.getPk_glorg() == null) {
        stmt.setNull(19, Types.CHAR);
      } else {
        stmt.setString(19, commonvoucher.getPk_glorg());
      }
      if (commonvoucher.getPk_glorgbook() == null) {
        stmt.setNull(20, Types.CHAR);
      } else {
        stmt.setString(20, commonvoucher.getPk_glorgbook());
      }
      if (commonvoucher.getPk_manager() == null) {
        // A null manager is stored as "N/A", the same sentinel insert uses, which the read methods
        // map back to null.
        stmt.setString(21, "N/A");
      } else {
        stmt.setString(21, commonvoucher.getPk_manager());
      }
      if (commonvoucher.getPk_prepared() == null) {
        stmt.setNull(22, Types.CHAR);
      } else {
        stmt.setString(22, commonvoucher.getPk_prepared());
      }
      if (commonvoucher.getPk_sob() == null) {
        stmt.setNull(23, Types.CHAR);
      } else {
        stmt.setString(23, commonvoucher.getPk_sob());
      }
      if (commonvoucher.getPk_system() == null) {
        stmt.setNull(24, Types.CHAR);
      } else {
        stmt.setString(24, commonvoucher.getPk_system());
      }
      if (commonvoucher.getPk_user() == null) {
        stmt.setNull(25, Types.CHAR);
      } else {
        stmt.setString(25, commonvoucher.getPk_user());
      }
      if (commonvoucher.getPk_vouchertype() == null) {
        stmt.setNull(26, Types.CHAR);
      } else {
        stmt.setString(26, commonvoucher.getPk_vouchertype());
      }
      if (commonvoucher.getPrepareddate() == null) {
        stmt.setNull(27, Types.CHAR);
      } else {
        stmt.setString(27, commonvoucher.getPrepareddate().toString());
      }
      if (commonvoucher.getSignflag() == null) {
        stmt.setNull(28, Types.CHAR);
      } else {
        stmt.setString(28, commonvoucher.getSignflag().toString());
      }
      if (commonvoucher.getTallydate() == null) {
        stmt.setNull(29, Types.CHAR);
      } else {
        stmt.setString(29, commonvoucher.getTallydate().toString());
      }
      if (commonvoucher.getTotalcredit() == null) {
        stmt.setNull(30, Types.INTEGER);
      } else {
        // Amounts are written through toBigDecimal, just as on insert, so reads give back the same
        // decimal value.
        stmt.setBigDecimal(30, commonvoucher.getTotalcredit().toBigDecimal());
      }
      if (commonvoucher.getTotaldebit() == null) {
        stmt.setNull(31, Types.INTEGER);
      } else {
        stmt.setBigDecimal(31, commonvoucher.getTotaldebit().toBigDecimal());
      }
      if (commonvoucher.getVoucherkind() == null) {
        stmt.setNull(32, Types.INTEGER);
      } else {
        stmt.setInt(32, commonvoucher.getVoucherkind().intValue());
      }
      if (commonvoucher.getYear() == null) {
        stmt.setNull(33, Types.CHAR);
      } else {
        stmt.setString(33, commonvoucher.getYear());
      }
      if (commonvoucher.getIsdifflag() == null) {
          stmt.setNull(34, Types.CHAR);
        } else {
          stmt.setString(34, commonvoucher.getIsdifflag().toString());
        }
      if(commonvoucher.getPk_commnvclass()==null)
        {stmt.setNull(35, Types.CHAR);}else{
          // pk_commnvclass is overwritten as well, so a VO loaded by a method that never fills
          // this field would clear the class on update.
          stmt.setString(35, commonvoucher.getPk_commnvclass().toString());
        }
      // The key goes into the last placeholder, the one in the WHERE clause. If the key matches no
      // row, nothing changes and the count is not checked.
      stmt.setString(36, commonvoucher.getPrimaryKey());
      stmt.executeUpdate();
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
    afterCallMethod("nc.bs.gl.commonvoucher.CommonvoucherDMO", "update", new Object[] {commonvoucher});
  }
  /**
   * Returns every row of one company when strpk_corp is not null, and every row of the table when
   * it is null. The result is an array that is never null and may be empty.
   */
  public CommonvoucherVO[] queryAll(String strpk_corp) throws SQLException {
    beforeCallMethod("nc.bs.gl.commonvoucher.CommonvoucherDMO", "queryAll", new Object[] {strpk_corp});
    String sql = "";
    // The two statements differ only in the WHERE clause, so the column positions read below are
    // the same in both cases.
    if (strpk_corp != null) {
      sql = "select pk_commonvoucher, " + "addclass, " + "attachment, "
        + "commoncode, " + "commonsummary, " + "deleteclass, "
        + "detailmodflag, " + "discardflag, " + "errmessage, "
        + "explanation, " + "ispublic, " + "modifyclass, "
        + "modifyflag, " + "no, " + "period, " + "pk_casher, "
        + "pk_checked, " + "pk_corp, " + "pk_glbook, " + "pk_glorg, "
        + "pk_glorgbook, " + "pk_manager, " + "pk_prepared, "
        + "pk_sob, " + "pk_system, " + "pk_user, " + "pk_vouchertype, "
        + "prepareddate, " + "signflag, " + "tallydate, " + "totalcredit, "
        + "totaldebit, " + "voucherkind, " + "year " + "from "
        + "gl_commonvoucher" + " where pk_corp = ?";
    } else {
      // A null company means no filter at all. queryByVO also relies on this when it is given no
      // conditions.
      sql = "select pk_commonvoucher, " + "addclass, " + "attachment, "
        + "commoncode, " + "commonsummary, " + "deleteclass, "
        + "detailmodflag, " + "discardflag, " + "errmessage, "
        + "explanation, " + "ispublic, " + "modifyclass, "
        + "modifyflag, " + "no, " + "period, " + "pk_casher, "
        + "pk_checked, " + "pk_corp, " + "pk_glbook, " + "pk_glorg, "
        + "pk_glorgbook, " + "pk_manager, " + "pk_prepared, "
        + "pk_sob, " + "pk_system, " + "pk_user, " + "pk_vouchertype, "
        + "prepareddate, " + "signflag, " + "tallydate, " + "totalcredit, "
        + "totaldebit, " + "voucherkind, " + "year " + "from "
        + "gl_commonvoucher";
    }
    CommonvoucherVO[] commonvouchers = null;
    // Rows are collected in a Vector because the row count is not known until the result set has
    // been read through.
    Vector v = new Vector();
    Connection con = null;
    PreparedStatement stmt = null;
    try {
      con = getConnection();
      stmt = con.prepareStatement(sql);
      // The parameter is bound only when the filtered statement was built, so the number of
      // bindings always matches the number of placeholders.
      if (strpk_corp != null) {
        stmt.setString(1, strpk_corp);
      }
      ResultSet rs = stmt.executeQuery();
      while (rs.next()) {
        CommonvoucherVO commonvoucher = new CommonvoucherVO();
        // pk_commonvoucher is column 1, so every later column is one position higher than in
        // findByPrimaryKey. For example, addclass is read from 2 instead of 1.
        String pk_commonvoucher = rs.getString(1);
        commonvoucher.setPk_commonvoucher(
          pk_commonvoucher == null ? null : pk_commonvoucher.trim());
        String addclass = rs.getString(2);
        commonvoucher.setAddclass(addclass == null ? null : addclass.trim());
        Integer attachment = (Integer) rs.getObject(3);
        commonvoucher.setAttachment(attachment == null ? null : attachment);
        String commoncode = rs.getString(4);
        commonvoucher.setCommoncode(commoncode == null ? null : commoncode.trim());
        String commonsummary = rs.getString(5);
        commonvoucher.setCommonsummary(commonsummary == null ? null : commonsummary.trim());
        String deleteclass = rs.getString(6);
        commonvoucher.setDeleteclass(deleteclass == null ? null : deleteclass.trim());
        String detailmodflag = rs.getString(7);
        commonvoucher.setDetailmodflag(detailmodflag == null ? null : new UFBoolean((detailmodflag.trim())));
        String discardflag = rs.getString(8);
        commonvoucher.setDiscardflag(discardflag == null ? null : new UFBoolean((discardflag.trim())));
        String errmessage = rs.getString(9);
        commonvoucher.setErrmessage(errmessage == null ? null : errmessage.trim());
        String explanation = rs.getString(10);
        commonvoucher.setExplanation(explanation == null ? null : explanation.trim());
        String ispublic = rs.getString(11);
        commonvoucher.setIspublic(ispublic == null ? null : new UFBoolean((ispublic.trim())));
        String modifyclass = rs.getString(12);
        commonvoucher.setModifyclass(modifyclass == null ? null : modifyclass.trim());
        String modifyflag = rs.getString(13);
        commonvoucher.setModifyflag(modifyflag == null ? null : modifyflag.trim());
        Integer no = (Integer) rs.getObject(14);
        commonvoucher.setNo(no == null ? null : no);
        String period = rs.getString(15);
        commonvoucher.setPeriod(period == null ? null : period.trim());
        String pk_casher = rs.getString(16);
        commonvoucher.setPk_casher(pk_casher == null ? null : pk_casher.trim());
        String pk_checked = rs.getString(17);
        commonvoucher.setPk_checked(pk_checked == null ? null : pk_checked.trim());
        String pk_corp = rs.getString(18);
        commonvoucher.setPk_corp(pk_corp == null ? null : pk_corp.trim());
        String pk_glbook = rs.getString(19);
        commonvoucher.setPk_glbook(pk_glbook == null ? null : pk_glbook.trim());
        String pk_glorg = rs.getString(20);
        commonvoucher.setPk_glorg(pk_glorg == null ? null : pk_glorg.trim());
        String pk_glorgbook = rs.getString(21);
        commonvoucher.setPk_glorgbook(pk_glorgbook == null ? null : pk_glorgbook.trim());
        String pk_manager = rs.getString(22);
        // The "N/A" sentinel written by the insert and update methods is mapped back to null, with
        // the same trim-then-compare rule used in findByPrimaryKey.
        commonvoucher.setPk_manager(pk_manager == null || pk_manager.trim().equals("N/A") ? null : pk_manager.trim());
        String pk_prepared = rs.getString(23);
        commonvoucher.setPk_prepared(pk_prepared == null ? null : pk_prepared.trim());
        String pk_sob = rs.getString(24);
        commonvoucher.setPk_sob(pk_sob == null ? null : pk_sob.trim());
        String pk_system = rs.getString(25);
        commonvoucher.setPk_system(pk_system == null ? null : pk_system.trim());
        String pk_user = rs.getString(26);
        commonvoucher.setPk_user(pk_user == null ? null : pk_user.trim());
        String pk_vouchertype = rs.getString(27);
        commonvoucher.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());
        String prepareddate = rs.getString(28);
        // Dates are parsed from trimmed text, so they must be in the form UFDate.toString produced
        // on write.
        commonvoucher.setPrepareddate(prepareddate == null ? null : new UFDate((prepareddate.trim())));
        String signflag = rs.getString(29);
        commonvoucher.setSignflag(signflag == null ? null : new UFBoolean((signflag.trim())));
        String tallydate = rs.getString(30);
        commonvoucher.setTallydate(tallydate == null ? null : new UFDate((tallydate.trim())));
        BigDecimal totalcredit = (BigDecimal) rs.getObject(31);
        commonvoucher.setTotalcredit(totalcredit == null ? null : new UFDouble(totalcredit));
        BigDecimal totaldebit = (BigDecimal) rs.getObject(32);
        commonvoucher.setTotaldebit(totaldebit == null ? null : new UFDouble(totaldebit));
        Integer voucherkind = (Integer) rs.getObject(33);
        commonvoucher.setVoucherkind(voucherkind == null ? null : voucherkind);
        String year = rs.getString(34);
        commonvoucher.setYear(year == null ? null : year.trim());
        v.addElement(commonvoucher);
      }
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
    // The array is sized from the Vector, so no rows gives a zero-length array rather than null.
    commonvouchers = new CommonvoucherVO[v.size()];
    if (v.size() > 0)
      v.copyInto(commonvouchers);
    // Only reached after the connection has been closed and the array built, and skipped if any
    // exception was thrown.
    afterCallMethod("nc.bs.gl.commonvoucher.CommonvoucherDMO", "queryAll", new Object[] {strpk_corp});
    return commonvouchers;
  }
  /**
   * Builds a query by example. Each non-null field of condCommonvoucherVO adds an equality test,
   * and the tests are joined with AND when isAnd is true or OR when it is false. A null isAnd
   * throws NullPointerException, and so does a null condition VO.
   */
  public CommonvoucherVO[] queryByVO(CommonvoucherVO condCommonvoucherVO, Boolean isAnd) throws SQLException {
    beforeCallMethod("nc.bs.gl.commonvoucher.CommonvoucherDMO", "queryByVO", new Object[] {condCommonvoucherVO, isAnd});
    String strSql = "select pk_commonvoucher, " + "addclass, "
      + "attachment, " + "commoncode, " + "commonsummary, "
      + "deleteclass, " + "detailmodflag, " + "discardflag, "
      + "errmessage, " + "explanation, " + "ispublic, "
      + "modifyclass, " + "modifyflag, " + "no, " + "period, "
      + "pk_casher, " + "pk_checked, " + "pk_corp, " + "pk_glbook, "
      + "pk_glorg, " + "pk_glorgbook, " + "pk_manager, "
      + "pk_prepared, " + "pk_sob, " + "pk_system, " + "pk_user, "
      + "pk_vouchertype, " + "prepareddate, " + "signflag, "
      + "tallydate, " + "totalcredit, " + "totaldebit, "
      + "voucherkind, " + "year " + "from gl_commonvoucher";
    String strConditionNames = "";
    // Both connectives are exactly four characters long, "and " and "or  " with two spaces, so the
    // fixed substring below strips either one the same way.
    String strAndOr = "and ";
    if (!isAnd.booleanValue())
      strAndOr = "or  ";
    // Only non-null fields become conditions, so there is no way to search for rows where a column
    // is NULL.
    if (condCommonvoucherVO.getAddclass() != null)
      strConditionNames += strAndOr + "addclass=? ";
    if (condCommonvoucherVO.getAttachment() != null)
      strConditionNames += strAndOr + "attachment=? ";
    if (condCommonvoucherVO.getCommoncode() != null)
      strConditionNames += strAndOr + "commoncode=? ";
    if (condCommonvoucherVO.getCommonsummary() != null)
      strConditionNames += strAndOr + "commonsummary=? ";
    if (condCommonvoucherVO.getDeleteclass() != null)
      strConditionNames += strAndOr + "deleteclass=? ";
    if (condCommonvoucherVO.getDetailmodflag() != null)
      strConditionNames += strAndOr + "detailmodflag=? ";
    if (condCommonvoucherVO.getDiscardflag() != null)
      strConditionNames += strAndOr + "discardflag=? ";
    if (condCommonvoucherVO.getErrmessage() != null)
      strConditionNames += strAndOr + "errmessage=? ";
    if (condCommonvoucherVO.getExplanation() != null)
      strConditionNames += strAndOr + "explanation=? ";
    if (condCommonvoucherVO.getIspublic() != null)
      strConditionNames += strAndOr + "ispublic=? ";
    if (condCommonvoucherVO.getModifyclass() != null)
      strConditionNames += strAndOr + "modifyclass=? ";
    if (condCommonvoucherVO.getModifyflag() != null)
      strConditionNames += strAndOr + "modifyflag=? ";
    // A field set on the condition VO is matched by exact equality, so a number condition of 0
    // matches only rows whose stored value is 0.
    if (condCommonvoucherVO.getNo() != null)
      strConditionNames += strAndOr + "no=? ";
    if (condCommonvoucherVO.getPeriod() != null)
      strConditionNames += strAndOr + "period=? ";
    if (condCommonvoucherVO.getPk_casher() != null)
      strConditionNames += strAndOr + "pk_casher=? ";
    if (condCommonvoucherVO.getPk_checked() != null)
      strConditionNames += strAndOr + "pk_checked=? ";
    if (condCommonvoucherVO.getPk_corp() != null)
      strConditionNames += strAndOr + "pk_corp=? ";
    if (condCommonvoucherVO.getPk_glbook() != null)
      strConditionNames += strAndOr + "pk_glbook=? ";
    if (condCommonvoucherVO.getPk_glorg() != null)
      strConditionNames += strAndOr + "pk_glorg=? ";
    if (condCommonvoucherVO.getPk_glorgbook() != null)
      strConditionNames += strAndOr + "pk_glorgbook=? ";
    // The condition compares the raw stored value, so passing "N/A" matches rows saved with no
    // manager. A null manager in the condition VO adds no test at all.
    if (condCommonvoucherVO.getPk_manager() != null)
      strConditionNames += strAndOr + "pk_manager=? ";
    if (condCommonvoucherVO.getPk_prepared() != null)
      strConditionNames += strAndOr + "pk_prepared=? ";
    if (condCommonvoucherVO.getPk_sob() != null)
      strConditionNames += strAndOr + "pk_sob=? ";
    if (condCommonvoucherVO.getPk_system() != null)
      strConditionNames += strAndOr + "pk_system=? ";
    if (condCommonvoucherVO.getPk_user() != null)
      strConditionNames += strAndOr + "pk_user=? ";
    if (condCommonvoucherVO.getPk_vouchertype() != null)
      strConditionNames += strAndOr + "pk_vouchertype=? ";
    // Dates are compared as text, so they only match when the stored text is identical to
    // UFDate.toString of the condition value.
    if (condCommonvoucherVO.getPrepareddate() != null)
      strConditionNames += strAndOr + "prepareddate=? ";
    if (condCommonvoucherVO.getSignflag() != null)
      strConditionNames += strAndOr + "signflag=? ";
    if (condCommonvoucherVO.getTallydate() != null)
      strConditionNames += strAndOr + "tallydate=? ";
    if (condCommonvoucherVO.getTotalcredit() != null)
      strConditionNames += strAndOr + "totalcredit=? ";
    if (condCommonvoucherVO.getTotaldebit() != null)
      strConditionNames += strAndOr + "totaldebit=? ";
    if (condCommonvoucherVO.getVoucherkind() != null)
      strConditionNames += strAndOr + "voucherkind=? ";
    if (condCommonvoucherVO.getYear() != null)
      strConditionNames += strAndOr + "year=? ";
    // Any set condition makes the string non-empty. With an empty condition VO the method takes
    // the else branch at the end instead.
    if (strConditionNames.length() > 0) {
      // drop the leading connective and the trailing space
      strConditionNames = strConditionNames.substring(3, strConditionNames.length() - 1);
      // Worked example with isAnd true, addclass and year set: "and addclass=? and year=? "
      // becomes " addclass=? and year=?", and the statement ends in " where  addclass=? and
      // year=?".
      strSql += " where " + strConditionNames;
      // The placeholder counter starts at 0 and is increased before each bind, so the first
      // condition binds to position 1.
      int index = 0;
      CommonvoucherVO[] commonvouchers = null;
      Vector v = new Vector();
      Connection con = null;
      PreparedStatement stmt = null;
      try {
        con = getConnection();
        stmt = con.prepareStatement(strSql);
        // The bindings follow the same field order as the condition building above. If a field is
        // added, moved or removed in one list but not the other, values bind to the wrong
        // placeholders.
        if (condCommonvoucherVO.getAddclass() != null) {
          index++;
          stmt.setString(index, condCommonvoucherVO.getAddclass());
        }
        if (condCommonvoucherVO.getAttachment() != null) {
          index++;
          // Integers are bound as int, the same way insert writes them, so equality compares
          // numbers.
          stmt.setInt(index, condCommonvoucherVO.getAttachment().intValue());
        }
        if (condCommonvoucherVO.getCommoncode() != null) {
          index++;
          stmt.setString(index, condCommonvoucherVO.getCommoncode());
        }
        if (condCommonvoucherVO.getCommonsummary() != null) {
          index++;
          stmt.setString(index, condCommonvoucherVO.getCommonsummary());
        }
        if (condCommonvoucherVO.getDeleteclass() != null) {
          index++;
          stmt.setString(index, condCommonvoucherVO.getDeleteclass());
        }
        if (condCommonvoucherVO.getDetailmodflag() != null) {
          index++;
          // Flags are bound as their toString text, the same form that insert writes, so stored
          // flags can match.
          stmt.setString(index, condCommonvoucherVO.getDetailmodflag().toString());
        }
        if (condCommonvoucherVO.getDiscardflag() != null) {
          index++;
          stmt.setString(index, condCommonvoucherVO.getDiscardflag().toString());
        }
        if (condCommonvoucherVO.getErrmessage() != null) {
          index++;
          stmt.setString(index, condCommonvoucherVO.getErrmessage());
        }
        if (condCommonvoucherVO.getExplanation() != null) {
          index++;
          stmt.setString(index, condCommonvoucherVO.getExplanation());
        }
        if (condCommonvoucherVO.getIspublic() != null) {
          index++;
          stmt.setString(index, condCommonvoucherVO.getIspublic().toString());
        }
        if (condCommonvoucherVO.getModifyclass() != null) {
          index++;
          stmt.setString(index, condCommonvoucherVO.getModifyclass());
        }
        if (condCommonvoucherVO.getModifyflag() != null) {
          index++;
          stmt.setString(index, condCommonvoucherVO.getModifyflag());
        }
        if (condCommonvoucherVO.getNo() != null) {
          index++;
          stmt.setInt(index, condCommonvoucherVO.getNo().intValue());
        }
        if (condCommonvoucherVO.getPeriod() != null) {
          index++;
          stmt.setString(index, condCommonvoucherVO.getPeriod());
        }
        if (condCommonvoucherVO.getPk_casher() != null) {
          index++;
          stmt.setString(index, condCommonvoucherVO.getPk_casher());
        }
        if (condCommonvoucherVO.getPk_checked() != null) {
          index++;
          stmt.setString(index, condCommonvoucherVO.getPk_checked());
        }
        if (condCommonvoucherVO.getPk_corp() != null) {
          index++;
          stmt.setString(index, condCommonvoucherVO.getPk_corp());
        }
        if (condCommonvoucherVO.getPk_glbook() != null) {
          index++;
          stmt.setString(index, condCommonvoucherVO.getPk_glbook());
        }
        if (condCommonvoucherVO.getPk_glorg() != null) {
          index++;
          stmt.setString(index, condCommonvoucherVO.getPk_glorg());
        }
        if (condCommonvoucherVO.getPk_glorgbook() != null) {
          index++;
          stmt.setString(index, condCommonvoucherVO.getPk_glorgbook());
        }
        if (condCommonvoucherVO.getPk_manager() != null) {
          index++;
          stmt.setString(index, condCommonvoucherVO.getPk_manager());
        }
        if (condCommonvoucherVO.getPk_prepared() != null) {
          index++;
          stmt.setString(index, condCommonvoucherVO.getPk_prepared());
        }
        if (condCommonvoucherVO.getPk_sob() != null) {
          index++;
          stmt.setString(index, condCommonvoucherVO.getPk_sob());
        }
        if (condCommonvoucherVO.getPk_system() != null) {
          index++;
          stmt.setString(index, condCommonvoucherVO.getPk_system());
        }
        if (condCommonvoucherVO.getPk_user() != null) {
          index++;
          stmt.setString(index, condCommonvoucherVO.getPk_user());
        }
        if (condCommonvoucherVO.getPk_vouchertype() != null) {
          index++;
          stmt.setString(index, condCommonvoucherVO.getPk_vouchertype());
        }
        if (condCommonvoucherVO.getPrepareddate() != null) {
          index++;
          stmt.setString(index, condCommonvoucherVO.getPrepareddate().toString());
        }
        if (condCommonvoucherVO.getSignflag() != null) {
          index++;
          stmt.setString(index, condCommonvoucherVO.getSignflag().toString());
        }
        if (condCommonvoucherVO.getTallydate() != null) {
          index++;
          stmt.setString(index, condCommonvoucherVO.getTallydate().toString());
        }
        if (condCommonvoucherVO.getTotalcredit() != null) {
          index++;
          // Amounts are bound as BigDecimal. Whether two amounts count as equal is decided by the
          // database's numeric comparison.
          stmt.setBigDecimal(index, condCommonvoucherVO.getTotalcredit().toBigDecimal());
        }
        if (condCommonvoucherVO.getTotaldebit() != null) {
          index++;
          stmt.setBigDecimal(index, condCommonvoucherVO.getTotaldebit().toBigDecimal());
        }
        if (condCommonvoucherVO.getVoucherkind() != null) {
          index++;
          stmt.setInt(index, condCommonvoucherVO.getVoucherkind().intValue());
        }
        if (condCommonvoucherVO.getYear() != null) {
          index++;
          stmt.setString(index, condCommonvoucherVO.getYear());
        }
        // With OR, any single matching condition selects a row. With AND, every condition must
        // match.
        ResultSet rs = stmt.executeQuery();
        while (rs.next()) {
          CommonvoucherVO commonvoucher = new CommonvoucherVO();
          // The row mapping is the same as in queryAll, with pk_commonvoucher in column 1 followed
          // by the 33 data columns.
          String pk_commonvoucher = rs.getString(1);
          commonvoucher.setPk_commonvoucher(pk_commonvoucher == null ? null : pk_commonvoucher.trim());
          String addclass = rs.getString(2);
          commonvoucher.setAddclass(addclass == null ? null : addclass.trim());
          Integer attachment = (Integer) rs.getObject(3);
          commonvoucher.setAttachment(attachment == null ? null : attachment);
          String commoncode = rs.getString(4);
          commonvoucher.setCommoncode(commoncode == null ? null : commoncode.trim());
          String commonsummary = rs.getString(5);
          commonvoucher.setCommonsummary(commonsummary == null ? null : commonsummary.trim());
          String deleteclass = rs.getString(6);
          commonvoucher.setDeleteclass(deleteclass == null ? null : deleteclass.trim());
          String detailmodflag = rs.getString(7);
          commonvoucher.setDetailmodflag(detailmodflag == null ? null : new UFBoolean((detailmodflag.trim())));
          String discardflag = rs.getString(8);
          commonvoucher.setDiscardflag(discardflag == null ? null : new UFBoolean((discardflag.trim())));
          String errmessage = rs.getString(9);
          commonvoucher.setErrmessage(errmessage == null ? null : errmessage.trim());
          String explanation = rs.getString(10);
          commonvoucher.setExplanation(explanation == null ? null : explanation.trim());
          String ispublic = rs.getString(11);
          commonvoucher.setIspublic(ispublic == null ? null : new UFBoolean((ispublic.trim())));
          String modifyclass = rs.getString(12);
          commonvoucher.setModifyclass(modifyclass == null ? null : modifyclass.trim());
          String modifyflag = rs.getString(13);
          commonvoucher.setModifyflag(modifyflag == null ? null : modifyflag.trim());
          Integer no = (Integer) rs.getObject(14);
          commonvoucher.setNo(no == null ? null : no);
          String period = rs.getString(15);
          commonvoucher.setPeriod(period == null ? null : period.trim());
          String pk_casher = rs.getString(16);
          commonvoucher.setPk_casher(pk_casher == null ? null : pk_casher.trim());
          String pk_checked = rs.getString(17);
          commonvoucher.setPk_checked(pk_checked == null ? null : pk_checked.trim());
          String pk_corp = rs.getString(18);
          commonvoucher.setPk_corp(pk_corp == null ? null : pk_corp.trim());
          String pk_glbook = rs.getString(19);
          commonvoucher.setPk_glbook(pk_glbook == null ? null : pk_glbook.trim());
          String pk_glorg = rs.getString(20);
          commonvoucher.setPk_glorg(pk_glorg == null ? null : pk_glorg.trim());
          String pk_glorgbook = rs.getString(21);
          commonvoucher.setPk_glorgbook(pk_glorgbook == null ? null : pk_glorgbook.trim());
          String pk_manager = rs.getString(22);
          // The "N/A" sentinel is turned back into null here, as in the other read methods.
          commonvoucher.setPk_manager(
            pk_manager == null || pk_manager.trim().equals("N/A") ? null : pk_manager.trim());
          String pk_prepared = rs.getString(23);
          commonvoucher.setPk_prepared(pk_prepared == null ? null : pk_prepared.trim());
          String pk_sob = rs.getString(24);
          commonvoucher.setPk_sob(pk_sob == null ? null : pk_sob.trim());
          String pk_system = rs.getString(25);
          commonvoucher.setPk_system(pk_system == null ? null : pk_system.trim());
          String pk_user = rs.getString(26);
          commonvoucher.setPk_user(pk_user == null ? null : pk_user.trim());
          String pk_vouchertype = rs.getString(27);
          commonvoucher.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());
          String prepareddate = rs.getString(28);
          commonvoucher.setPrepareddate(prepareddate == null ? null : new UFDate((prepareddate.trim())));
          String signflag = rs.getString(29);
          commonvoucher.setSignflag(signflag == null ? null : new UFBoolean((signflag.trim())));
          String tallydate = rs.getString(30);
          commonvoucher.setTallydate(tallydate == null ? null : new UFDate((tallydate.trim())));
          BigDecimal totalcredit = (BigDecimal) rs.getObject(31);
          commonvoucher.setTotalcredit(totalcredit == null ? null : new UFDouble(totalcredit));
          BigDecimal totaldebit = (BigDecimal) rs.getObject(32);
          commonvoucher.setTotaldebit(totaldebit == null ? null : new UFDouble(totaldebit));
          Integer voucherkind = (Integer) rs.getObject(33);
          commonvoucher.setVoucherkind(voucherkind == null ? null : voucherkind);
          String year = rs.getString(34);
          commonvoucher.setYear(year == null ? null : year.trim());
          v.addElement(commonvoucher);
        }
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
      // An empty match gives a zero-length array, never null.
      commonvouchers = new CommonvoucherVO[v.size()];
      if (v.size() > 0)
        v.copyInto(commonvouchers);
      // Called only on the conditional path. The else branch returns the result of queryAll, which
      // does its own before and after calls.
      afterCallMethod("nc.bs.gl.commonvoucher.CommonvoucherDMO", "queryByVO", new Object[] {condCommonvoucherVO, isAnd});
      return commonvouchers;
    } else {
      // With no conditions set, every row of the table is returned through queryAll with a null
      // company, whatever the value of isAnd.
      return (queryAll(null));
    }
  }
  /**
   * Returns the vouchers of one org book that either belong to strpk_user or are marked public,
   * sorted by commoncode. It returns null when strpk_orgbook is null, and otherwise an array that
   * may be empty.
   */
  public CommonvoucherVO[] query(String strpk_orgbook,String strpk_user)throws SQLException{
	    beforeCallMethod("nc.bs.gl.commonvoucher.CommonvoucherDMO", "query", new Object[] {strpk_orgbook});
	    String sql = "";
	    // The org book is the only argument checked for null here.
	    if (strpk_orgbook != null) {
	      sql = "select pk_commonvoucher, " + "addclass, " + "attachment, "
	        + "commoncode, " + "commonsummary, " + "deleteclass, "
	        + "detailmodflag, " + "discardflag, " + "errmessage, "
	        + "explanation, " + "ispublic, " + "modifyclass, "
	        + "modifyflag, " + "no, " + "period, " + "pk_casher, "
	        + "pk_checked, " + "pk_corp, " + "pk_glbook, " + "pk_glorg, "
	        + "pk_glorgbook, " + "pk_manager, " + "pk_prepared, "
	        + "pk_sob, " + "pk_system, " + "pk_user, " + "pk_vouchertype, "
	        + "prepareddate, " + "signflag, " + "tallydate, " + "totalcredit, "
	        + "totaldebit, " + "voucherkind, " + "year,isdifflag "
	        + "from gl_commonvoucher  "
	        +" where pk_glorgbook = ? and (pk_user = ? or ispublic='Y') order by commoncode";
	        
	    } else {
		    // This returns null rather than an empty array, and it does so before any connection
		    // is opened. Callers must check for null as well as for length zero.
		    return null;
	    }
	    CommonvoucherVO[] commonvouchers = null;
	    Vector v = new Vector();
	    Connection con = null;
	    PreparedStatement stmt = null;
	    try {
	      con = getConnection();
	      stmt = con.prepareStatement(sql);
	      // The org book is bound to placeholder 1 and the user to placeholder 2, matching their
	      // order in the WHERE clause.
	      stmt.setString(1, strpk_orgbook);
	      stmt.setString(2,strpk_user);
	      ResultSet rs = stmt.executeQuery();
	      while (rs.next()) {
	        CommonvoucherVO commonvoucher = new CommonvoucherVO();
	        // Columns 1 to 34 are read exactly as in queryAll. The extra isdifflag column comes in
	        // at position 35.
	        String pk_commonvoucher = rs.getString(1);
	        commonvoucher.setPk_commonvoucher(
	          pk_commonvoucher == null ? null : pk_commonvoucher.trim());
	        String addclass = rs.getString(2);
	        commonvoucher.setAddclass(addclass == null ? null : addclass.trim());
	        Integer attachment = (Integer) rs.getObject(3);
	        commonvoucher.setAttachment(attachment == null ? null : attachment);
	        String commoncode = rs.getString(4);
	        commonvoucher.setCommoncode(commoncode == null ? null : commoncode.trim());
	        String commonsummary = rs.getString(5);
	        commonvoucher.setCommonsummary(commonsummary == null ? null : commonsummary.trim());
	        String deleteclass = rs.getString(6);
	        commonvoucher.setDeleteclass(deleteclass == null ? null : deleteclass.trim());
	        String detailmodflag = rs.getString(7);
	        commonvoucher.setDetailmodflag(detailmodflag == null ? null : new UFBoolean((detailmodflag.trim())));
	        String discardflag = rs.getString(8);
	        commonvoucher.setDiscardflag(discardflag == null ? null : new UFBoolean((discardflag.trim())));
	        String errmessage = rs.getString(9);
	        commonvoucher.setErrmessage(errmessage == null ? null : errmessage.trim());
	        String explanation = rs.getString(10);
	        commonvoucher.setExplanation(explanation == null ? null : explanation.trim());
	        String ispublic = rs.getString(11);
	        commonvoucher.setIspublic(ispublic == null ? null : new UFBoolean((ispublic.trim())));
	        String modifyclass = rs.getString(12);
	        commonvoucher.setModifyclass(modifyclass == null ? null : modifyclass.trim());
	        String modifyflag = rs.getString(13);
	        commonvoucher.setModifyflag(modifyflag == null ? null : modifyflag.trim());
	        Integer no = (Integer) rs.getObject(14);
	        commonvoucher.setNo(no == null ? null : no);
	        String period = rs.getString(15);
	        commonvoucher.setPeriod(period == null ? null : period.trim());
	        String pk_casher = rs.getString(16);
	        commonvoucher.setPk_casher(pk_casher == null ? null : pk_casher.trim());
	        String pk_checked = rs.getString(17);
	        commonvoucher.setPk_checked(pk_checked == null ? null : pk_checked.trim());
	        String pk_corp = rs.getString(18);
	        commonvoucher.setPk_corp(pk_corp == null ? null : pk_corp.trim());
	        String pk_glbook = rs.getString(19);
	        commonvoucher.setPk_glbook(pk_glbook == null ? null : pk_glbook.trim());
	        String pk_glorg = rs.getString(20);
	        commonvoucher.setPk_glorg(pk_glorg == null ? null : pk_glorg.trim());
	        String pk_glorgbook = rs.getString(21);
	        commonvoucher.setPk_glorgbook(pk_glorgbook == null ? null : pk_glorgbook.trim());
	        String pk_manager = rs.getString(22);
	        // A stored "N/A" is turned back into a null manager, the same as in every other read.
	        commonvoucher.setPk_manager(pk_manager == null || pk_manager.trim().equals("N/A") ? null : pk_manager.trim());
	        String pk_prepared = rs.getString(23);
	        commonvoucher.setPk_prepared(pk_prepared == null ? null : pk_prepared.trim());
	        String pk_sob = rs.getString(24);
	        commonvoucher.setPk_sob(pk_sob == null ? null : pk_sob.trim());
	        String pk_system = rs.getString(25);
	        commonvoucher.setPk_system(pk_system == null ? null : pk_system.trim());
	        String pk_user = rs.getString(26);
	        commonvoucher.setPk_user(pk_user == null ? null : pk_user.trim());
	        String pk_vouchertype = rs.getString(27);
	        commonvoucher.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());
	        String prepareddate = rs.getString(28);
	        commonvoucher.setPrepareddate(prepareddate == null ? null : new UFDate((prepareddate.trim())));
	        String signflag = rs.getString(29);
	        commonvoucher.setSignflag(signflag == null ? null : new UFBoolean((signflag.trim())));
	        String tallydate = rs.getString(30);
	        commonvoucher.setTallydate(tallydate == null ? null : new UFDate((tallydate.trim())));
	        BigDecimal totalcredit = (BigDecimal) rs.getObject(31);
	        commonvoucher.setTotalcredit(totalcredit == null ? null : new UFDouble(totalcredit));
	        BigDecimal totaldebit = (BigDecimal) rs.getObject(32);
	        commonvoucher.setTotaldebit(totaldebit == null ? null : new UFDouble(totaldebit));
	        Integer voucherkind = (Integer) rs.getObject(33);
	        commonvoucher.setVoucherkind(voucherkind == null ? null : voucherkind);
	        String year = rs.getString(34);
	        commonvoucher.setYear(year == null ? null : year.trim());
	        // isdifflag is built straight from the column's raw text, without the trim that is
	        // applied to the other flags.
	        UFBoolean isdifflag=new UFBoolean(rs.getString(35));
	        commonvoucher.setIsdifflag(isdifflag == null ? null : isdifflag);
	        // pk_commnvclass is not selected here, so VOs returned by this method carry no class
	        // key.
	        v.addElement(commonvoucher);
	      }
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
	    // Without any matching rows the result is a zero-length array, which is different from the
	    // null returned for a null org book.
	    commonvouchers = new CommonvoucherVO[v.size()];
	    if (v.size() > 0)
	      v.copyInto(commonvouchers);
	    afterCallMethod("nc.bs.gl.commonvoucher.CommonvoucherDMO", "query", new Object[] {strpk_orgbook});
	    return commonvouchers;
	  }
  /**
   * Returns the vouchers of one org book that belong to the class pk_commnvclass, sorted by
   * commoncode. It returns null when strpk_orgbook is null.
   */
  public CommonvoucherVO[] queryByFatherPk(String pk_commnvclass,String strpk_orgbook)throws SQLException{
    beforeCallMethod("nc.bs.gl.commonvoucher.CommonvoucherDMO", "query", new Object[] {strpk_orgbook});
    String sql = "";
    // Only the org book is checked for null. A null class key is still bound as the second
    // parameter.
    if (strpk_orgbook != null) {
      sql = "select pk_commonvoucher, " + "addclass, " + "attachment, "
        + "commoncode, " + "commonsummary, " + "deleteclass, "
        + "detailmodflag, " + "discardflag, " + "errmessage, "
        + "explanation, " + "ispublic, " + "modifyclass, "
        + "modifyflag, " + "no, " + "period, " + "pk_casher, "
        + "pk_checked, " + "pk_corp, " + "pk_glbook, " + "pk_glorg, "
        + "pk_glorgbook, " + "pk_manager, " + "pk_prepared, "
        + "pk_sob, " + "pk_system, " + "pk_user, " + "pk_vouchertype, "
        + "prepareddate, " + "signflag, " + "tallydate, " + "totalcredit, "
        + "totaldebit, " + "voucherkind, " + "year,isdifflag "
        + "from gl_commonvoucher  "
        +" where pk_glorgbook = ? and pk_commnvclass=? order by commoncode";
        
    } else {
        // A null org book returns null before any connection is opened, and afterCallMethod is not
        // reached on this path.
        return null;
    }
    CommonvoucherVO[] commonvouchers = null;
    Vector v = new Vector();
    Connection con = null;
    PreparedStatement stmt = null;
    try {
      con = getConnection();
      stmt = con.prepareStatement(sql);
      // The bind order follows the WHERE clause, with the org book first and the class key second.
      stmt.setString(1, strpk_orgbook);
      stmt.setString(2,pk_commnvclass);
      ResultSet rs = stmt.executeQuery();
      while (rs.next()) {
        CommonvoucherVO commonvoucher = new CommonvoucherVO();
        // Columns 1 to 35 are read in the same layout as in query.
        String pk_commonvoucher = rs.getString(1);
        commonvoucher.setPk_commonvoucher(
          pk_commonvoucher == null ? null : pk_commonvoucher.trim());
        String addclass = rs.getString(2);
        commonvoucher.setAddclass(addclass == null ? null : addclass.trim());
        Integer attachment = (Integer) rs.getObject(3);
        commonvoucher.setAttachment(attachment == null ? null : attachment);
        String commoncode = rs.getString(4);
        commonvoucher.setCommoncode(commoncode == null ? null : commoncode.trim());
        String commonsummary = rs.getString(5);
        commonvoucher.setCommonsummary(commonsummary == null ? null : commonsummary.trim());
        String deleteclass = rs.getString(6);
        commonvoucher.setDeleteclass(deleteclass == null ? null : deleteclass.trim());
        String detailmodflag = rs.getString(7);
        commonvoucher.setDetailmodflag(detailmodflag == null ? null : new UFBoolean((detailmodflag.trim())));
        String discardflag = rs.getString(8);
        commonvoucher.setDiscardflag(discardflag == null ? null : new UFBoolean((discardflag.trim())));
        String errmessage = rs.getString(9);
        commonvoucher.setErrmessage(errmessage == null ? null : errmessage.trim());
        String explanation = rs.getString(10);
        commonvoucher.setExplanation(explanation == null ? null : explanation.trim());
        String ispublic = rs.getString(11);
        commonvoucher.setIspublic(ispublic == null ? null : new UFBoolean((ispublic.trim())));
        String modifyclass = rs.getString(12);
        commonvoucher.setModifyclass(modifyclass == null ? null : modifyclass.trim());
        String modifyflag = rs.getString(13);
        commonvoucher.setModifyflag(modifyflag == null ? null : modifyflag.trim());
        Integer no = (Integer) rs.getObject(14);
        commonvoucher.setNo(no == null ? null : no);
        String period = rs.getString(15);
        commonvoucher.setPeriod(period == null ? null : period.trim());
        String pk_casher = rs.getString(16);
        commonvoucher.setPk_casher(pk_casher == null ? null : pk_casher.trim());
        String pk_checked = rs.getString(17);
        commonvoucher.setPk_checked(pk_checked == null ? null : pk_checked.trim());
        String pk_corp = rs.getString(18);
        commonvoucher.setPk_corp(pk_corp == null ? null : pk_corp.trim());
        String pk_glbook = rs.getString(19);
        commonvoucher.setPk_glbook(pk_glbook == null ? null : pk_glbook.trim());
        String pk_glorg = rs.getString(20);
        commonvoucher.setPk_glorg(pk_glorg == null ? null : pk_glorg.trim());
        String pk_glorgbook = rs.getString(21);
        commonvoucher.setPk_glorgbook(pk_glorgbook == null ? null : pk_glorgbook.trim());
        String pk_manager = rs.getString(22);
        // The "N/A" sentinel becomes a null manager here too.
        commonvoucher.setPk_manager(pk_manager == null || pk_manager.trim().equals("N/A") ? null : pk_manager.trim());
        String pk_prepared = rs.getString(23);
        commonvoucher.setPk_prepared(pk_prepared == null ? null : pk_prepared.trim());
        String pk_sob = rs.getString(24);
        commonvoucher.setPk_sob(pk_sob == null ? null : pk_sob.trim());
        String pk_system = rs.getString(25);
        commonvoucher.setPk_system(pk_system == null ? null : pk_system.trim());
        String pk_user = rs.getString(26);
        commonvoucher.setPk_user(pk_user == null ? null : pk_user.trim());
        String pk_vouchertype = rs.getString(27);
        commonvoucher.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());
        String prepareddate = rs.getString(28);
        commonvoucher.setPrepareddate(prepareddate == null ? null : new UFDate((prepareddate.trim())));
        String signflag = rs.getString(29);
        commonvoucher.setSignflag(signflag == null ? null : new UFBoolean((signflag.trim())));
        String tallydate = rs.getString(30);
        commonvoucher.setTallydate(tallydate == null ? null : new UFDate((tallydate.trim())));
        BigDecimal totalcredit = (BigDecimal) rs.getObject(31);
        commonvoucher.setTotalcredit(totalcredit == null ? null : new UFDouble(totalcredit));
        BigDecimal totaldebit = (BigDecimal) rs.getObject(32);
        commonvoucher.setTotaldebit(totaldebit == null ? null : new UFDouble(totaldebit));
        Integer voucherkind = (Integer) rs.getObject(33);
        commonvoucher.setVoucherkind(voucherkind == null ? null : voucherkind);
        String year = rs.getString(34);
        commonvoucher.setYear(year == null ? null : year.trim());
        // isdifflag is built from the raw column text, the same way as in query.
        UFBoolean isdifflag=new UFBoolean(rs.getString(35));
        commonvoucher.setIsdifflag(isdifflag == null ? null : isdifflag);
        // The class column is not selected, so it is copied from the argument. Every returned VO
        // carries the class key that was asked for.
        commonvoucher.setPk_commnvclass(pk_commnvclass);
        v.addElement(commonvoucher);
      }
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
    // A zero-length array is returned when the class has no vouchers in this org book.
    commonvouchers = new CommonvoucherVO[v.size()];
    if (v.size() > 0)
      v.copyInto(commonvouchers);
    afterCallMethod("nc.bs.gl.commonvoucher.CommonvoucherDMO", "query", new Object[] {strpk_orgbook});
    return commonvouchers;
  }
  /**
   * Returns every voucher of one class across all org books, sorted by commoncode. It returns null
   * when pk_commnvclass is null.
   */
  public CommonvoucherVO[] queryByPk_commnvclass(String pk_commnvclass)throws SQLException{
	    beforeCallMethod("nc.bs.gl.commonvoucher.CommonvoucherDMO", "query", new Object[] {pk_commnvclass});
	    String sql = "";
	    // The class key is the only filter, so rows from every org book and every user are
	    // included.
	    if (pk_commnvclass != null) {
	      sql = "select pk_commonvoucher, " + "addclass, " + "attachment, "
	        + "commoncode, " + "commonsummary, " + "deleteclass, "
	        + "detailmodflag, " + "discardflag, " + "errmessage, "
	        + "explanation, " + "ispublic, " + "modifyclass, "
	        + "modifyflag, " + "no, " + "period, " + "pk_casher, "
	        + "pk_checked, " + "pk_corp, " + "pk_glbook, " + "pk_glorg, "
	        + "pk_glorgbook, " + "pk_manager, " + "pk_prepared, "
	        + "pk_sob, " + "pk_system, " + "pk_user, " + "pk_vouchertype, "
	        + "prepareddate, " + "signflag, " + "tallydate, " + "totalcredit, "
	        + "totaldebit, " + "voucherkind, " + "year,isdifflag "
	        + "from gl_commonvoucher  "
	        +" where  pk_commnvclass=? order by commoncode";
	        
	    } else {
		    // A null class key returns null before any database access, so callers must check for
		    // null as well as for an empty array.
		    return null;
	    }
	    CommonvoucherVO[] commonvouchers = null;
	    Vector v = new Vector();
	    Connection con = null;
	    PreparedStatement stmt = null;
	    try {
	      con = getConnection();
	      stmt = con.prepareStatement(sql);
	      // This method binds a single placeholder, the class key.
	      stmt.setString(1, pk_commnvclass);
	      ResultSet rs = stmt.executeQuery();
	      while (rs.next()) {
	        CommonvoucherVO commonvoucher = new CommonvoucherVO();
	        // The column layout is the same as in query, with isdifflag read from position 35.
	        String pk_commonvoucher = rs.getString(1);
	        commonvoucher.setPk_commonvoucher(
	          pk_commonvoucher == null ? null : pk_commonvoucher.trim());
	        String addclass = rs.getString(2);
	        commonvoucher.setAddclass(addclass == null ? null : addclass.trim());
	        Integer attachment = (Integer) rs.getObject(3);
	        commonvoucher.setAttachment(attachment == null ? null : attachment);
	        String commoncode = rs.getString(4);
	        commonvoucher.setCommoncode(commoncode == null ? null : commoncode.trim());
	        String commonsummary = rs.getString(5);
	        commonvoucher.setCommonsummary(commonsummary == null ? null : commonsummary.trim());
	        String deleteclass = rs.getString(6);
	        commonvoucher.setDeleteclass(deleteclass == null ? null : deleteclass.trim());
	        String detailmodflag = rs.getString(7);
	        commonvoucher.setDetailmodflag(detailmodflag == null ? null : new UFBoolean((detailmodflag.trim())));
	        String discardflag = rs.getString(8);
	        commonvoucher.setDiscardflag(discardflag == null ? null : new UFBoolean((discardflag.trim())));
	        String errmessage = rs.getString(9);
	        commonvoucher.setErrmessage(errmessage == null ? null : errmessage.trim());
	        String explanation = rs.getString(10);
	        commonvoucher.setExplanation(explanation == null ? null : explanation.trim());
	        String ispublic = rs.getString(11);
	        commonvoucher.setIspublic(ispublic == null ? null : new UFBoolean((ispublic.trim())));
	        String modifyclass = rs.getString(12);
	        commonvoucher.setModifyclass(modifyclass == null ? null : modifyclass.trim());
	        String modifyflag = rs.getString(13);
	        commonvoucher.setModifyflag(modifyflag == null ? null : modifyflag.trim());
	        Integer no = (Integer) rs.getObject(14);
	        commonvoucher.setNo(no == null ? null : no);
	        String period = rs.getString(15);
	        commonvoucher.setPeriod(period == null ? null : period.trim());
	        String pk_casher = rs.getString(16);
	        commonvoucher.setPk_casher(pk_casher == null ? null : pk_casher.trim());
	        String pk_checked = rs.getString(17);
	        commonvoucher.setPk_checked(pk_checked == null ? null : pk_checked.trim());
	        String pk_corp = rs.getString(18);
	        commonvoucher.setPk_corp(pk_corp == null ? null : pk_corp.trim());
	        String pk_glbook = rs.getString(19);
	        commonvoucher.setPk_glbook(pk_glbook == null ? null : pk_glbook.trim());
	        String pk_glorg = rs.getString(20);
	        commonvoucher.setPk_glorg(pk_glorg == null ? null : pk_glorg.trim());
	        String pk_glorgbook = rs.getString(21);
	        commonvoucher.setPk_glorgbook(pk_glorgbook == null ? null : pk_glorgbook.trim());
	        String pk_manager = rs.getString(22);
	        // The "N/A" sentinel is turned back into null here as well.
	        commonvoucher.setPk_manager(pk_manager == null || pk_manager.trim().equals("N/A") ? null : pk_manager.trim());
	        String pk_prepared = rs.getString(23);
	        commonvoucher.setPk_prepared(pk_prepared == null ? null : pk_prepared.trim());
	        String pk_sob = rs.getString(24);
	        commonvoucher.setPk_sob(pk_sob == null ? null : pk_sob.trim());
	        String pk_system = rs.getString(25);
	        commonvoucher.setPk_system(pk_system == null ? null : pk_system.trim());
	        String pk_user = rs.getString(26);
	        commonvoucher.setPk_user(pk_user == null ? null : pk_user.trim());
	        String pk_vouchertype = rs.getString(27);
	        commonvoucher.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());
	        String prepareddate = rs.getString(28);
	        commonvoucher.setPrepareddate(prepareddate == null ? null : new UFDate((prepareddate.trim())));
	        String signflag = rs.getString(29);
	        commonvoucher.setSignflag(signflag == null ? null : new UFBoolean((signflag.trim())));
	        String tallydate = rs.getString(30);
	        commonvoucher.setTallydate(tallydate == null ? null : new UFDate((tallydate.trim())));
	        BigDecimal totalcredit = (BigDecimal) rs.getObject(31);
	        commonvoucher.setTotalcredit(totalcredit == null ? null : new UFDouble(totalcredit));
	        BigDecimal totaldebit = (BigDecimal) rs.getObject(32);
	        commonvoucher.setTotaldebit(totaldebit == null ? null : new UFDouble(totaldebit));
	        Integer voucherkind = (Integer) rs.getObject(33);
	        commonvoucher.setVoucherkind(voucherkind == null ? null : voucherkind);
	        String year = rs.getString(34);
	        commonvoucher.setYear(year == null ? null : year.trim());
	        // isdifflag comes from the raw column text, the same way as in the other two
	        // class-aware queries.
	        UFBoolean isdifflag=new UFBoolean(rs.getString(35));
	        commonvoucher.setIsdifflag(isdifflag == null ? null : isdifflag);
	        // The class key is copied from the argument because the column is not selected, and
	        // every row matched that key in the WHERE clause.
	        commonvoucher.setPk_commnvclass(pk_commnvclass);
	        v.addElement(commonvoucher);
	      }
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
	    // No matching rows gives a zero-length array.
	    commonvouchers = new CommonvoucherVO[v.size()];
	    if (v.size() > 0)
	      v.copyInto(commonvouchers);
	    afterCallMethod("nc.bs.gl.commonvoucher.CommonvoucherDMO", "query", new Object[] {pk_commnvclass});
	    return commonvouchers;
	  }
  

}
