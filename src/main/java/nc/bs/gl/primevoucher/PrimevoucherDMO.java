/*
 * JDBC access to the gl_primebill table, whose rows hold an attachment name, binary content and a
 * message, each keyed by pk_primebill and tied to a parent record through the pair pk_parentbill
 * and parenttablename. Every method except insert follows one pattern: call the beforeCallMethod
 * hook, take a connection from DataManageObject, run one prepared statement, then close the
 * statement and the connection in finally while ignoring close errors. insert instead uses a
 * JdbcSession from PersistenceManager so it can bind the content as a blob. afterCallMethod sits
 * after each try block, so it runs only when the statement succeeds. Reads copy columns into
 * PrimebillVO setters, trimming most string values.
 */
package nc.bs.gl.primevoucher;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.jdbc.framework.JdbcSession;
import nc.jdbc.framework.PersistenceManager;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.crossdb.CrossDBResultSet;
import nc.jdbc.framework.exception.DbException;
import nc.vo.gl.primevoucher.PrimebillVO;

/**
 * DataManageObject supplies getConnection, getOID and the before and after call hooks used here.
 */
public class PrimevoucherDMO extends DataManageObject {
  public PrimevoucherDMO() throws NamingException, SystemException {
    super();
  }

  /**
   * Passes the database name on to DataManageObject; the no-argument form leaves that choice to
   * the parent class.
   */
  public PrimevoucherDMO(String dbName) throws NamingException, SystemException {
    super(dbName);

  }

  /**
   * 
   * 方法功能描述：删除附件（单据编号，父级表）。
   * <p>
   * <b>参数说明</b>
   * 
   * @param pk_parentbill
   * @param parenttablename
   * @throws SQLException
   */
  public void delete(String pk_parentbill, String parenttablename) throws SQLException {
    // Each hook receives the class name, the method name and the arguments.
    beforeCallMethod("nc.bs.gl.primevoucher.PrimevoucherDMO", "delete", new Object[] { pk_parentbill,
        parenttablename });
    String sql = "delete from gl_primebill where pk_parentbill = ? and parenttablename=?";
    Connection con = null;
    PreparedStatement stmt = null;
    try {
      con = getConnection();
      stmt = con.prepareStatement(sql);

      stmt.setString(1, pk_parentbill);
      stmt.setString(2, parenttablename);
      // Deletes every row matching both values; matching no row is not an error.
      stmt.executeUpdate();
    } finally {
      // The statement is closed before its connection, and close failures are swallowed so they do
      // not replace an exception already thrown by the try block.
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
    afterCallMethod("nc.bs.gl.primevoucher.PrimevoucherDMO", "delete", new Object[] { pk_parentbill,
        parenttablename });
  }

  /**
   * 
   * 方法功能描述：删除
   * <p>
   * <b>参数说明</b>
   * 
   * @param vo
   * @throws SQLException
   */
  public void delete(PrimebillVO vo) throws SQLException {
    beforeCallMethod("nc.bs.gl.primevoucher.PrimevoucherDMO", "delete", new Object[] { vo });
    String sql = "delete from gl_primebill where pk_primebill = ?";
    Connection con = null;
    PreparedStatement stmt = null;
    try {
      con = getConnection();
      stmt = con.prepareStatement(sql);

      // Only the primary key of the VO is used; a null key matches no row, because a SQL
      // comparison with NULL is never true.
      stmt.setString(1, vo.getM_pk_primebill());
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
    afterCallMethod("nc.bs.gl.primevoucher.PrimevoucherDMO", "delete", new Object[] { vo });
  }

  /**
   * 
   * 方法功能描述：通过pk得到
   * <p>
   * <b>参数说明</b>
   * 
   * @param key
   * @return
   * @throws SQLException
   */
  public PrimebillVO findByPrimaryKey(String key) throws SQLException {
    beforeCallMethod("nc.bs.gl.primevoucher.PrimevoucherDMO", "findByPrimaryKey", new Object[] { key });
    // Neither memassage nor pk_primebill is selected; the key comes from the argument when the VO
    // is built.
    String sql = "select pk_parentbill, name, content,parenttablename from gl_primebill where pk_primebill = ?";
    PrimebillVO primevoucher = null;
    Connection con = null;
    PreparedStatement stmt = null;
    try {
      con = getConnection();
      stmt = con.prepareStatement(sql);

      stmt.setString(1, key);
      // Closing the statement in finally also closes this result set, as JDBC specifies.
      ResultSet rs = stmt.executeQuery();
      // Only the first row is read, and the method returns null when nothing matches.
      if (rs.next()) {
        primevoucher = new PrimebillVO(key);

        String pk_voucher = rs.getString(1);
        primevoucher.setM_pk_parentbill(pk_voucher == null ? null : pk_voucher.trim());
        String picname = rs.getString(2);
        primevoucher.setM_name(picname == null ? null : picname.trim());
        // Content is read through CrossDBResultSet.getBlobBytes, so the result set from
        // getConnection must be of that type; a ClassCastException is converted by the catch
        // below.
        byte[] piccontent = ((CrossDBResultSet) rs).getBlobBytes(3);
        primevoucher.setM_content(piccontent == null ? null : piccontent);
        String pk_parenttablename = rs.getString(4);
        primevoucher.setM_parenttablename(pk_parenttablename == null ? null : pk_parenttablename.trim());

      }
    } catch (Exception e) {
      // Any failure, including an unchecked one, leaves as an SQLException with the original
      // attached as its cause.
      throw toSQLException(e);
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
    afterCallMethod("nc.bs.gl.primevoucher.PrimevoucherDMO", "findByPrimaryKey", new Object[] { key });
    return primevoucher;
  }

  public PrimebillVO getVoByparent(String parentkey, String parentbillname) throws SQLException {
    beforeCallMethod("nc.bs.gl.primevoucher.PrimevoucherDMO", "findByPrimaryKey", new Object[] {
        parentkey, parentbillname });
    // With no ORDER BY, if several attachments share the same parent pair, whichever row the
    // database returns first is the one used.
    String sql = "select pk_parentbill, name, content,parenttablename,pk_primebill,memassage from gl_primebill where pk_parentbill = ? and parenttablename=?";
    PrimebillVO primevoucher = null;
    Connection con = null;
    PreparedStatement stmt = null;
    try {
      con = getConnection();
      stmt = con.prepareStatement(sql);

      stmt.setString(1, parentkey);
      stmt.setString(2, parentbillname);
      ResultSet rs = stmt.executeQuery();
      if (rs.next()) {
        // The VO is built without a key, so pk_primebill is filled from column 5 below.
        primevoucher = new PrimebillVO();

        String pk_voucher = rs.getString(1);
        primevoucher.setM_pk_parentbill(pk_voucher == null ? null : pk_voucher.trim());
        String picname = rs.getString(2);
        primevoucher.setM_name(picname == null ? null : picname.trim());
        byte[] piccontent = ((CrossDBResultSet) rs).getBlobBytes(3);
        primevoucher.setM_content(piccontent == null ? null : piccontent);
        String pk_parenttablename = rs.getString(4);
        primevoucher
            .setM_parenttablename(pk_parenttablename == null ? null : pk_parenttablename.trim());
        String pk_primebill = rs.getString(5);
        primevoucher.setM_pk_primebill(pk_primebill == null ? null : pk_primebill.trim());
        String message = rs.getString(6);
        primevoucher.setM_message(message == null ? null : message.trim());

      }
    } catch (Exception e) {
      throw toSQLException(e);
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
    afterCallMethod("nc.bs.gl.primevoucher.PrimevoucherDMO", "findByPrimaryKey", new Object[] {
        parentkey, parentbillname });
    return primevoucher;
  }

  /**
   * 
   * 方法功能描述：新增
   * <p>
   * <b>参数说明</b>
   * 
   * @param primevoucher
   * @return
   * @throws SQLException
   */
  public String insert(PrimebillVO primevoucher) throws SQLException, SystemException, IOException {
    beforeCallMethod("nc.bs.gl.primevoucher.PrimevoucherDMO", "insert", new Object[] { primevoucher });
    String key = null;
    Connection con = null;
    PersistenceManager sessionManager = null;
    JdbcSession session = null;
    try {
      // A JdbcSession is used here instead of getConnection, which is what allows the content to
      // be bound with addBlobParam.
      sessionManager = PersistenceManager.getInstance();
      session = sessionManager.getJdbcSession();

      // The column order must match the order of the addParam calls below: key, parent, name,
      // table, message, then the blob content.
      String sql = "insert into gl_primebill"
          + "(pk_primebill, pk_parentbill, name, parenttablename,memassage,content) "
          + "values(?, ?, ?, ?,?,?)";
      // getOID produces the new primary key; any key already on the VO is ignored, and the new key
      // is returned rather than set on the VO.
      key = getOID();
      SQLParameter parameter = new SQLParameter();
      parameter.addParam(key);
      parameter.addParam(primevoucher.getM_pk_parentbill());
      parameter.addParam(primevoucher.getM_name());

      parameter.addParam(primevoucher.getM_parenttablename());
      parameter.addParam(primevoucher.getM_message());
      parameter.addBlobParam(primevoucher.getM_content());

      session.executeUpdate(sql, parameter);

    } catch (DbException e) {
      // Only DbException is converted; the other declared exceptions pass through unchanged.
      throw toSQLException(e);
    } finally {
      if (session != null) {
        // closeAll releases the session's resources whether the insert succeeded or failed.
        session.closeAll();
      }
    }

    afterCallMethod("nc.bs.gl.primevoucher.PrimevoucherDMO", "insert", new Object[] { primevoucher });
    return key;
  }

  /**
   * 
   * 方法功能描述：得到全部
   * <p>
   * <b>参数说明</b>
   * 
   * @param pk_corp
   * @return
   * @throws SQLException
   */
  public PrimebillVO[] queryAll(String pk_corp) throws SQLException {
    beforeCallMethod("nc.bs.gl.primevoucher.PrimevoucherDMO", "queryAll", new Object[] { pk_corp });
    String sql = "";
    // A null pk_corp drops the WHERE clause and returns every row; an empty string still filters.
    if (pk_corp != null) {
      sql = "select pk_primebill, pk_parentbill, name, content,parenttablename from gl_primebill where pk_corp = ?";
    } else {
      sql = "select pk_primebill, pk_parentbill, name, content ,parenttablename from gl_primebill";
    }
    PrimebillVO[] primevouchers = null;
    // Rows go into a Vector first because the row count is not known until the result set has been
    // read.
    Vector v = new Vector();
    Connection con = null;
    PreparedStatement stmt = null;
    try {
      con = getConnection();
      stmt = con.prepareStatement(sql);
      if (pk_corp != null)
        stmt.setString(1, pk_corp);

      ResultSet rs = stmt.executeQuery();
      while (rs.next()) {
        PrimebillVO primevoucher = new PrimebillVO();

        String pk_primevoucher = rs.getString(1);
        primevoucher.setM_pk_primebill(pk_primevoucher == null ? null : pk_primevoucher.trim());

        String pk_voucher = rs.getString(2);
        primevoucher.setM_pk_parentbill(pk_voucher == null ? null : pk_voucher.trim());

        String picname = rs.getString(3);
        primevoucher.setM_name(picname == null ? null : picname.trim());

        // Unlike the other reads, content here comes through plain getBytes rather than
        // getBlobBytes.
        byte[] piccontent = rs.getBytes(4);
        primevoucher.setM_content(piccontent == null ? null : piccontent);

        String parenttablename = rs.getString(5);
        // The table name is stored untrimmed here, unlike in the other reads.
        primevoucher.setM_parenttablename(parenttablename == null ? null : parenttablename);

        v.addElement(primevoucher);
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
    // The array is sized from the Vector, so 3 rows give a length-3 array in result order and 0
    // rows give an empty array, never null.
    primevouchers = new PrimebillVO[v.size()];
    if (v.size() > 0)
      v.copyInto(primevouchers);

    afterCallMethod("nc.bs.gl.primevoucher.PrimevoucherDMO", "queryAll", new Object[] { pk_corp });
    return primevouchers;
  }

  /**
   * 
   * 方法功能描述：更新
   * <p>
   * <b>参数说明</b>
   * 
   * @param primevoucher
   * @throws SQLException
   */
  public void update(PrimebillVO primevoucher) throws SQLException {
    beforeCallMethod("nc.bs.gl.primevoucher.PrimevoucherDMO", "update", new Object[] { primevoucher });
    // Only these four columns are overwritten; memassage keeps its stored value.
    String sql = "update gl_primebill set pk_parentbill = ?, name = ?, content = ?,parenttablename=? where pk_primebill = ?";
    Connection con = null;
    PreparedStatement stmt = null;
    try {
      con = getConnection();
      stmt = con.prepareStatement(sql);

      // A null field writes SQL NULL, so a VO with a null name clears the stored name rather than
      // leaving it untouched; content and table name follow the same rule.
      if (primevoucher.getM_pk_parentbill() == null) {
        stmt.setNull(1, Types.CHAR);
      } else {
        stmt.setString(1, primevoucher.getM_pk_parentbill());
      }
      if (primevoucher.getM_name() == null) {
        stmt.setNull(2, Types.CHAR);
      } else {
        stmt.setString(2, primevoucher.getM_name());
      }
      if (primevoucher.getM_content() == null) {
        stmt.setNull(3, Types.CHAR);
      } else {
        // Content is bound with setBytes, not as a blob parameter the way insert binds it.
        stmt.setBytes(3, primevoucher.getM_content());
      }
      if (primevoucher.getM_parenttablename() == null) {
        stmt.setNull(4, Types.CHAR);
      } else {
        stmt.setString(4, primevoucher.getM_parenttablename());
      }
      // The key is bound without a null check; a null key matches no row, so nothing is updated.
      stmt.setString(5, primevoucher.getM_pk_primebill());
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
    afterCallMethod("nc.bs.gl.primevoucher.PrimevoucherDMO", "update", new Object[] { primevoucher });
  }

  /**
   * Returns an SQLException as it is; any other exception becomes an SQLException carrying its
   * message, with the original kept as the cause, so a DbException "x" turns into SQLException "x"
   * caused by that DbException.
   */
  private static SQLException toSQLException(Exception e) {
    if (e instanceof SQLException)
      return (SQLException) e;
    SQLException se = new SQLException(e.getMessage());
    se.initCause(e);
    return se;
  }

}
