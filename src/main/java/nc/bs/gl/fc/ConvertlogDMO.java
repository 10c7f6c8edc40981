/*
 * Reads and writes rows of the gl_convertlogs table through JDBC, moving the same sixteen data
 * columns (pk_srcorgbook through extends10) between ConvertlogVO objects and SQL keyed by
 * pk_convertlog. Every public method follows one pattern: call the inherited beforeCallMethod,
 * take a connection from the inherited getConnection, prepare and run a statement (once, once per
 * element or once per chunk), close statement and connection in a finally block that swallows
 * close errors, then call afterCallMethod and return. Because afterCallMethod sits after the
 * finally block, it runs only when the database work did not throw. Nulls are written with setNull
 * as CHAR, and strings read back are trimmed. No state is shared between calls, and each method
 * that reaches the database opens and closes its own connection.
 */
package nc.bs.gl.fc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.fc.ConvertlogVO;

/**
 * Data access object for gl_convertlogs; it declares no fields of its own, so an instance carries
 * only what DataManageObject holds.
 */
public class ConvertlogDMO extends DataManageObject {

  /**
   * Same as the other constructor except that no data source name is passed to the superclass
   * constructor.
   */
  public ConvertlogDMO() throws NamingException, SystemException {
    super();
  }

  /**
   * @param dbName
   *          数据源名称
   */
  public ConvertlogDMO(String dbName) throws NamingException, SystemException {
    // Hands dbName to the superclass constructor; the naming and system exceptions it declares
    // come from that constructor call.
    super(dbName);
  }

  /**
   * Loads the row whose pk_convertlog equals key and returns it as a ConvertlogVO, or null when no
   * row matches. Only the first row is read, so a duplicate key would go unnoticed. Columns are
   * read by position 1 to 16, so the select list order must match the getString indexes below.
   */
  public ConvertlogVO findByPrimaryKey(String key)
      throws java.sql.SQLException {
    //前处理
    beforeCallMethod("nc.bs.gl.fc.ConvertlogDMO", "findByPrimaryKey", new Object[]{key});

    //定义变量
    String sql = "select pk_srcorgbook, pk_desorgbook, pk_bootorgbook"
        + ", pk_srcvoucher, pk_rootvoucher, pk_desvoucher"
        + ", extends1, extends2, extends3, extends4, extends5, extends6"
        + ", extends7, extends8, extends9, extends10 "
        + "from gl_convertlogs where pk_convertlog = ?";
    // Stays null unless rs.next() finds a row; that null is what the caller receives for a missing
    // key.
    ConvertlogVO convertlog = null;
    Connection con = null;
    PreparedStatement stmt = null;

    try {
      con = getConnection();
      stmt = con.prepareStatement(sql);
      stmt.setString(1, key);
      // The result set is never closed by itself; closing stmt in the finally block closes it too,
      // as JDBC requires of Statement.close.
      ResultSet rs = stmt.executeQuery();
      if (rs.next()) {
        // The key passed in becomes the VO's primary key, since pk_convertlog is not in the select
        // list.
        convertlog = new ConvertlogVO(key);
        // Each string column is trimmed when not null, so leading or trailing blanks stored in the
        // column are dropped while a SQL NULL stays null.
        String pk_srcorgbook = rs.getString(1);
        convertlog.setPk_srcorgbook(pk_srcorgbook == null ? null
            : pk_srcorgbook.trim());
        String pk_desorgbook = rs.getString(2);
        convertlog.setPk_desorgbook(pk_desorgbook == null ? null
            : pk_desorgbook.trim());
        String pk_bootorgbook = rs.getString(3);
        convertlog.setPk_bootorgbook(pk_bootorgbook == null ? null
            : pk_bootorgbook.trim());
        String pk_srcvoucher = rs.getString(4);
        convertlog.setPk_srcvoucher(pk_srcvoucher == null ? null
            : pk_srcvoucher.trim());
        String pk_rootvoucher = rs.getString(5);
        convertlog.setPk_rootvoucher(pk_rootvoucher == null ? null
            : pk_rootvoucher.trim());
        String pk_desvoucher = rs.getString(6);
        convertlog.setPk_desvoucher(pk_desvoucher == null ? null
            : pk_desvoucher.trim());
        String extends1 = rs.getString(7);
        convertlog.setExtends1(extends1 == null ? null : extends1.trim());
        String extends2 = rs.getString(8);
        convertlog.setExtends2(extends2 == null ? null : extends2.trim());
        String extends3 = rs.getString(9);
        convertlog.setExtends3(extends3 == null ? null : extends3.trim());
        String extends4 = rs.getString(10);
        convertlog.setExtends4(extends4 == null ? null : extends4.trim());
        String extends5 = rs.getString(11);
        convertlog.setExtends5(extends5 == null ? null : extends5.trim());
        String extends6 = rs.getString(12);
        convertlog.setExtends6(extends6 == null ? null : extends6.trim());
        String extends7 = rs.getString(13);
        convertlog.setExtends7(extends7 == null ? null : extends7.trim());
        String extends8 = rs.getString(14);
        convertlog.setExtends8(extends8 == null ? null : extends8.trim());
        String extends9 = rs.getString(15);
        convertlog.setExtends9(extends9 == null ? null : extends9.trim());
        String extends10 = rs.getString(16);
        convertlog.setExtends10(extends10 == null ? null : extends10.trim());
      }
    } finally {
      // Close failures are caught and dropped so that an exception from the query itself is the
      // one that propagates, and the connection is still closed even if closing the statement
      // fails.
      try {
        if (stmt != null)
          stmt.close();
      } catch (java.lang.Exception ee) {
      };
      try {
        if (con != null)
          con.close();
      } catch (java.lang.Exception ee) {
      };
    }

    //后处理
    afterCallMethod("nc.bs.gl.fc.ConvertlogDMO", "findByPrimaryKey",
        new Object[]{key});

    // Reached only when no SQLException was thrown; on failure afterCallMethod is skipped along
    // with this return.
    return convertlog;
  };

  /**
   * Inserts one row under a freshly generated key from the inherited getOID and returns that key;
   * any primary key already set on the VO is not read. The 17 placeholders follow the column list:
   * 1 is the new key, 2 to 7 the six pk_ fields, 8 to 17 extends1 to extends10.
   */
  public String insert(ConvertlogVO convertlog)
      throws java.sql.SQLException, SystemException {
    //前处理
    beforeCallMethod("nc.bs.gl.fc.ConvertlogDMO", "insert",
        new Object[]{convertlog});

    //定义变量
    String sql = "insert into gl_convertlogs(pk_convertlog, pk_srcorgbook"
        + ", pk_desorgbook, pk_bootorgbook, pk_srcvoucher, pk_rootvoucher"
        + ", pk_desvoucher, extends1, extends2, extends3, extends4, extends5"
        + ", extends6, extends7, extends8, extends9, extends10) "
        + "values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    // Declared outside the try so it can be returned after the finally block.
    String key = null;
    Connection con = null;
    PreparedStatement stmt = null;

    try {
      // The key is fetched before the connection is opened, so if getOID throws, no connection is
      // taken.
      key = getOID();
      con = getConnection();
      stmt = con.prepareStatement(sql);
      stmt.setString(1, key);
      // Null fields are bound with setNull and an explicit CHAR type rather than passing null to
      // setString; the same pattern repeats for every parameter below.
      if (convertlog.getPk_srcorgbook() == null) {
        stmt.setNull(2, Types.CHAR);
      } else {
        stmt.setString(2, convertlog.getPk_srcorgbook());
      }
      if (convertlog.getPk_desorgbook() == null) {
        stmt.setNull(3, Types.CHAR);
      } else {
        stmt.setString(3, convertlog.getPk_desorgbook());
      }
      if (convertlog.getPk_bootorgbook() == null) {
        stmt.setNull(4, Types.CHAR);
      } else {
        stmt.setString(4, convertlog.getPk_bootorgbook());
      }
      if (convertlog.getPk_srcvoucher() == null) {
        stmt.setNull(5, Types.CHAR);
      } else {
        stmt.setString(5, convertlog.getPk_srcvoucher());
      }
      if (convertlog.getPk_rootvoucher() == null) {
        stmt.setNull(6, Types.CHAR);
      } else {
        stmt.setString(6, convertlog.getPk_rootvoucher());
      }
      if (convertlog.getPk_desvoucher() == null) {
        stmt.setNull(7, Types.CHAR);
      } else {
        stmt.setString(7, convertlog.getPk_desvoucher());
      }
      if (convertlog.getExtends1() == null) {
        stmt.setNull(8, Types.CHAR);
      } else {
        stmt.setString(8, convertlog.getExtends1());
      }
      if (convertlog.getExtends2() == null) {
        stmt.setNull(9, Types.CHAR);
      } else {
        stmt.setString(9, convertlog.getExtends2());
      }
      if (convertlog.getExtends3() == null) {
        stmt.setNull(10, Types.CHAR);
      } else {
        stmt.setString(10, convertlog.getExtends3());
      }
      if (convertlog.getExtends4() == null) {
        stmt.setNull(11, Types.CHAR);
      } else {
        stmt.setString(11, convertlog.getExtends4());
      }
      if (convertlog.getExtends5() == null) {
        stmt.setNull(12, Types.CHAR);
      } else {
        stmt.setString(12, convertlog.getExtends5());
      }
      if (convertlog.getExtends6() == null) {
        stmt.setNull(13, Types.CHAR);
      } else {
        stmt.setString(13, convertlog.getExtends6());
      }
      if (convertlog.getExtends7() == null) {
        stmt.setNull(14, Types.CHAR);
      } else {
        stmt.setString(14, convertlog.getExtends7());
      }
      if (convertlog.getExtends8() == null) {
        stmt.setNull(15, Types.CHAR);
      } else {
        stmt.setString(15, convertlog.getExtends8());
      }
      if (convertlog.getExtends9() == null) {
        stmt.setNull(16, Types.CHAR);
      } else {
        stmt.setString(16, convertlog.getExtends9());
      }
      if (convertlog.getExtends10() == null) {
        stmt.setNull(17, Types.CHAR);
      } else {
        stmt.setString(17, convertlog.getExtends10());
      }

      // The update count is not checked; a failing insert, such as a clash on the key, surfaces
      // only as the SQLException thrown here.
      stmt.executeUpdate();
    } finally {
      try {
        if (stmt != null)
          stmt.close();
      } catch (java.lang.Exception ee) {
      };
      try {
        if (con != null)
          con.close();
      } catch (java.lang.Exception ee) {
      };
    }

    //后处理
    afterCallMethod("nc.bs.gl.fc.ConvertlogDMO", "insert",
        new Object[]{convertlog});

    // The VO is not given this key, so a caller that needs it must keep the returned value.
    return key;
  };

  /**
   * Inserts each VO as its own row, in array order, and returns the generated keys in the same
   * order, so keys[i] belongs to convertlogs[i]. All keys are fetched up front with getOIDs, then
   * one prepared statement is reused and run once per element. A null array throws
   * NullPointerException at length; an empty array runs no insert and returns what getOIDs(0)
   * gives.
   */
  public String[] insertArray(nc.vo.gl.fc.ConvertlogVO[] convertlogs)
      throws java.sql.SQLException, SystemException {
    //前处理
    beforeCallMethod("nc.bs.gl.fc.ConvertlogDMO", "insertArray",
        new Object[]{convertlogs});

    //定义变量
    String sql = "insert into gl_convertlogs(pk_convertlog, pk_srcorgbook"
        + ", pk_desorgbook, pk_bootorgbook, pk_srcvoucher, pk_rootvoucher"
        + ", pk_desvoucher, extends1, extends2, extends3, extends4, extends5"
        + ", extends6, extends7, extends8, extends9, extends10) "
        + "values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    String[] keys = null;
    Connection con = null;
    PreparedStatement stmt = null;

    try {
      // The loop below indexes keys up to convertlogs.length - 1, so it relies on getOIDs
      // returning at least that many entries.
      keys = getOIDs(convertlogs.length);
      con = getConnection();
      stmt = con.prepareStatement(sql);
      // All 17 parameters are rebound on every pass, so no value from the previous element can
      // carry over into the next row.
      for (int i = 0; i < convertlogs.length; i++) {
        // keys[i] pairs with convertlogs[i], which is the pairing the returned array reports to
        // the caller.
        stmt.setString(1, keys[i]);
        if (convertlogs[i].getPk_srcorgbook() == null) {
          stmt.setNull(2, Types.CHAR);
        } else {
          stmt.setString(2, convertlogs[i].getPk_srcorgbook());
        }
        if (convertlogs[i].getPk_desorgbook() == null) {
          stmt.setNull(3, Types.CHAR);
        } else {
          stmt.setString(3, convertlogs[i].getPk_desorgbook());
        }
        if (convertlogs[i].getPk_bootorgbook() == null) {
          stmt.setNull(4, Types.CHAR);
        } else {
          stmt.setString(4, convertlogs[i].getPk_bootorgbook());
        }
        if (convertlogs[i].getPk_srcvoucher() == null) {
          stmt.setNull(5, Types.CHAR);
        } else {
          stmt.setString(5, convertlogs[i].getPk_srcvoucher());
        }
        if (convertlogs[i].getPk_rootvoucher() == null) {
          stmt.setNull(6, Types.CHAR);
        } else {
          stmt.setString(6, convertlogs[i].getPk_rootvoucher());
        }
        if (convertlogs[i].getPk_desvoucher() == null) {
          stmt.setNull(7, Types.CHAR);
        } else {
          stmt.setString(7, convertlogs[i].getPk_desvoucher());
        }
        if (convertlogs[i].getExtends1() == null) {
          stmt.setNull(8, Types.CHAR);
        } else {
          stmt.setString(8, convertlogs[i].getExtends1());
        }
        if (convertlogs[i].getExtends2() == null) {
          stmt.setNull(9, Types.CHAR);
        } else {
          stmt.setString(9, convertlogs[i].getExtends2());
        }
        if (convertlogs[i].getExtends3() == null) {
          stmt.setNull(10, Types.CHAR);
        } else {
          stmt.setString(10, convertlogs[i].getExtends3());
        }
        if (convertlogs[i].getExtends4() == null) {
          stmt.setNull(11, Types.CHAR);
        } else {
          stmt.setString(11, convertlogs[i].getExtends4());
        }
        if (convertlogs[i].getExtends5() == null) {
          stmt.setNull(12, Types.CHAR);
        } else {
          stmt.setString(12, convertlogs[i].getExtends5());
        }
        if (convertlogs[i].getExtends6() == null) {
          stmt.setNull(13, Types.CHAR);
        } else {
          stmt.setString(13, convertlogs[i].getExtends6());
        }
        if (convertlogs[i].getExtends7() == null) {
          stmt.setNull(14, Types.CHAR);
        } else {
          stmt.setString(14, convertlogs[i].getExtends7());
        }
        if (convertlogs[i].getExtends8() == null) {
          stmt.setNull(15, Types.CHAR);
        } else {
          stmt.setString(15, convertlogs[i].getExtends8());
        }
        if (convertlogs[i].getExtends9() == null) {
          stmt.setNull(16, Types.CHAR);
        } else {
          stmt.setString(16, convertlogs[i].getExtends9());
        }
        if (convertlogs[i].getExtends10() == null) {
          stmt.setNull(17, Types.CHAR);
        } else {
          stmt.setString(17, convertlogs[i].getExtends10());
        }

        // One execution per element; if element k fails, the elements before it have already been
        // sent and those after it are not.
        stmt.executeUpdate();
      }
    } finally {
      try {
        if (stmt != null)
          stmt.close();
      } catch (java.lang.Exception ee) {
      };
      try {
        if (con != null)
          con.close();
      } catch (java.lang.Exception ee) {
      };
    }

    //后处理
    afterCallMethod("nc.bs.gl.fc.ConvertlogDMO", "insertArray",
        new Object[]{convertlogs});

    return keys;
  };

  /**
   * Deletes the row whose pk_convertlog equals vo.getPrimaryKey(); only the key is read, other
   * fields of vo are ignored, and a key with no row changes nothing and raises no error.
   */
  public void delete(ConvertlogVO vo) throws java.sql.SQLException {
    //前处理
    beforeCallMethod("nc.bs.gl.fc.ConvertlogDMO", "delete",
        new Object[]{vo});

    // 定义变量
    String sql = "delete from gl_convertlogs where pk_convertlog = ?";
    Connection con = null;
    PreparedStatement stmt = null;

    try {
      con = getConnection();
      stmt = con.prepareStatement(sql);
      // A null vo throws NullPointerException here, after the connection is open; the finally
      // block still closes it.
      stmt.setString(1, vo.getPrimaryKey());
      stmt.executeUpdate();
    } finally {
      try {
        if (stmt != null)
          stmt.close();
      } catch (java.lang.Exception ee) {
      };
      try {
        if (con != null)
          con.close();
      } catch (java.lang.Exception ee) {
      };
    }

    //后处理
    afterCallMethod("nc.bs.gl.fc.ConvertlogDMO", "delete",
        new Object[]{vo});
  };
    
  /**
   * @功能：根据生成凭证主键 删除数据（如果数据量大，则对sql语句进行分割）
   * @param pk_desvoucher
   * @throws SQLException
   */
  public void deleteByDesVoucher(String[] pk_desvoucher)
      throws java.sql.SQLException {
    //前处理
    beforeCallMethod("nc.bs.gl.fc.ConvertlogDMO", "deleteByDesVoucher",
        new Object[]{pk_desvoucher});

    // A null or empty array returns before any connection is opened; beforeCallMethod has already
    // run, but afterCallMethod is not called on this path. The check matters for the loop below:
    // length 0 gives (0 - 1) / 300 = 0 in Java, which would still run one pass and build an IN
    // list with no placeholders.
    if (pk_desvoucher == null || pk_desvoucher.length == 0) {
      return;
    }

    // At most 300 keys go into one IN list, which bounds the number of placeholders in each
    // statement.
    int step = 300;

    // 定义变量
    String sql = null;
    Connection con = null;
    PreparedStatement stmt = null;

    try {
      con = getConnection();
      // Chunk count is (length - 1) / 300 + 1: for 650 keys, 649 / 300 = 2, so i runs 0, 1, 2 and
      // covers keys 0-299, 300-599 and 600-649.
      for (int i = 0; i <= (pk_desvoucher.length - 1) / step; i++) {
        sql = "delete from gl_convertlogs where pk_desvoucher in(";
        // Adds one placeholder per key in this chunk; j stops at 300 or at the end of the array,
        // whichever comes first, so the last chunk of 650 keys gets 50.
        for (int j = 0; j < step && i * step + j < pk_desvoucher.length; j++) {
          sql = sql + "?,";
        }
        // Drops the trailing comma left by the loop, turning "?,?," into "?,?" before the closing
        // parenthesis is added.
        sql = sql.substring(0, sql.length() - 1);
        sql = sql + ")";
        // The previous chunk's statement is closed before a new one is prepared, because the last
        // chunk can need a different placeholder count; only the final statement is left for the
        // finally block.
        if (stmt != null)
          stmt.close();
        stmt = con.prepareStatement(sql);
        for (int j = 0; j < step && i * step + j < pk_desvoucher.length; j++) {
          // Parameter j + 1 takes key i * 300 + j under the same bounds as the placeholder loop,
          // so bound values and placeholders always match in count.
          stmt.setString(j + 1, pk_desvoucher[i * step + j]);
        }
        // Each chunk is deleted as soon as it is built; a failure in a later chunk leaves the
        // earlier chunks' deletions already executed.
        stmt.executeUpdate();
      }
      stmt.executeBatch();
    } finally {
      try {
        if (stmt != null)
          stmt.close();
      } catch (java.lang.Exception ee) {
      };
      try {
        if (con != null)
          con.close();
      } catch (java.lang.Exception ee) {
      };
    }

    //后处理
    afterCallMethod("nc.bs.gl.fc.ConvertlogDMO", "deleteByDesVoucher",
        new Object[]{pk_desvoucher});
  };

  /**
   * Overwrites all sixteen data columns of the row whose pk_convertlog equals
   * convertlog.getPrimaryKey(); null fields become SQL NULL, so a partly filled VO clears every
   * column it leaves null. Placeholders 1 to 16 are the data columns in set-list order and 17 is
   * the key.
   */
  public void update(nc.vo.gl.fc.ConvertlogVO convertlog)
      throws java.sql.SQLException {
    //前处理
    beforeCallMethod("nc.bs.gl.fc.ConvertlogDMO", "update",
        new Object[]{convertlog});

    //定义变量
    String sql = "update gl_convertlogs set pk_srcorgbook = ?"
        + ", pk_desorgbook = ?, pk_bootorgbook = ?, pk_srcvoucher = ?"
        + ", pk_rootvoucher = ?, pk_desvoucher = ?, extends1 = ?"
        + ", extends2 = ?, extends3 = ?, extends4 = ?, extends5 = ?"
        + ", extends6 = ?, extends7 = ?, extends8 = ?, extends9 = ?"
        + ", extends10 = ? where pk_convertlog = ?";
    Connection con = null;
    PreparedStatement stmt = null;

    try {
      con = getConnection();
      stmt = con.prepareStatement(sql);
      if (convertlog.getPk_srcorgbook() == null) {
        stmt.setNull(1, Types.CHAR);
      } else {
        stmt.setString(1, convertlog.getPk_srcorgbook());
      }
      if (convertlog.getPk_desorgbook() == null) {
        stmt.setNull(2, Types.CHAR);
      } else {
        stmt.setString(2, convertlog.getPk_desorgbook());
      }
      if (convertlog.getPk_bootorgbook() == null) {
        stmt.setNull(3, Types.CHAR);
      } else {
        stmt.setString(3, convertlog.getPk_bootorgbook());
      }
      if (convertlog.getPk_srcvoucher() == null) {
        stmt.setNull(4, Types.CHAR);
      } else {
        stmt.setString(4, convertlog.getPk_srcvoucher());
      }
      if (convertlog.getPk_rootvoucher() == null) {
        stmt.setNull(5, Types.CHAR);
      } else {
        stmt.setString(5, convertlog.getPk_rootvoucher());
      }
      if (convertlog.getPk_desvoucher() == null) {
        stmt.setNull(6, Types.CHAR);
      } else {
        stmt.setString(6, convertlog.getPk_desvoucher());
      }
      if (convertlog.getExtends1() == null) {
        stmt.setNull(7, Types.CHAR);
      } else {
        stmt.setString(7, convertlog.getExtends1());
      }
      if (convertlog.getExtends2() == null) {
        stmt.setNull(8, Types.CHAR);
      } else {
        stmt.setString(8, convertlog.getExtends2());
      }
      if (convertlog.getExtends3() == null) {
        stmt.setNull(9, Types.CHAR);
      } else {
        stmt.setString(9, convertlog.getExtends3());
      }
      if (convertlog.getExtends4() == null) {
        stmt.setNull(10, Types.CHAR);
      } else {
        stmt.setString(10, convertlog.getExtends4());
      }
      if (convertlog.getExtends5() == null) {
        stmt.setNull(11, Types.CHAR);
      } else {
        stmt.setString(11, convertlog.getExtends5());
      }
      if (convertlog.getExtends6() == null) {
        stmt.setNull(12, Types.CHAR);
      } else {
        stmt.setString(12, convertlog.getExtends6());
      }
      if (convertlog.getExtends7() == null) {
        stmt.setNull(13, Types.CHAR);
      } else {
        stmt.setString(13, convertlog.getExtends7());
      }
      if (convertlog.getExtends8() == null) {
        stmt.setNull(14, Types.CHAR);
      } else {
        stmt.setString(14, convertlog.getExtends8());
      }
      if (convertlog.getExtends9() == null) {
        stmt.setNull(15, Types.CHAR);
      } else {
        stmt.setString(15, convertlog.getExtends9());
      }
      if (convertlog.getExtends10() == null) {
        stmt.setNull(16, Types.CHAR);
      } else {
        stmt.setString(16, convertlog.getExtends10());
      }
      // Bound last because the where clause comes after the sixteen set columns in the SQL text.
      stmt.setString(17, convertlog.getPrimaryKey());
      // If no row has this key, nothing is changed and the method returns normally; the update
      // count is not checked.
      stmt.executeUpdate();
    } finally {
      try {
        if (stmt != null)
          stmt.close();
      } catch (java.lang.Exception ee) {
      };
      try {
        if (con != null)
          con.close();
      } catch (java.lang.Exception ee) {
      };
    }

    //后处理
    afterCallMethod("nc.bs.gl.fc.ConvertlogDMO", "update",
        new Object[]{convertlog});
  };

  /**
   * Returns every row, or with a non-null pk_corp only the rows whose pk_corp column equals it, as
   * an array that is empty rather than null when nothing matches. Unlike findByPrimaryKey, the key
   * is selected as column 1, so every data column sits one position further right in the getString
   * indexes.
   */
  public ConvertlogVO[] queryAll(String pk_corp)
      throws java.sql.SQLException {
    //前处理
    beforeCallMethod("nc.bs.gl.fc.ConvertlogDMO", "queryAll",
        new Object[]{pk_corp});

    //定义变量
    String sql = "";
    // The two SQL texts differ only in the where clause; parameter 1 is bound below under the same
    // null test, so both tests must stay alike.
    if (pk_corp != null) {
      sql = "select pk_convertlog, pk_srcorgbook, pk_desorgbook"
          + ", pk_bootorgbook, pk_srcvoucher, pk_rootvoucher, pk_desvoucher"
          + ", extends1, extends2, extends3, extends4, extends5, extends6"
          + ", extends7, extends8, extends9, extends10 "
          + "from gl_convertlogs where pk_corp = ?";
    } else {
      sql = "select pk_convertlog, pk_srcorgbook, pk_desorgbook"
          + ", pk_bootorgbook, pk_srcvoucher, pk_rootvoucher, pk_desvoucher"
          + ", extends1, extends2, extends3, extends4, extends5, extends6"
          + ", extends7, extends8, extends9, extends10 "
          + "from gl_convertlogs";
    }
    ConvertlogVO[] convertlogs = null;
    // Collects VOs while the row count is still unknown; it becomes an array after the connection
    // is closed.
    Vector v = new Vector();
    Connection con = null;
    PreparedStatement stmt = null;

    try {
      con = getConnection();
      // With a null pk_corp the statement has no placeholder, which is why binding below is
      // skipped in that case.
      stmt = con.prepareStatement(sql);
      if (pk_corp != null) {
        stmt.setString(1, pk_corp);
      }
      ResultSet rs = stmt.executeQuery();
      while (rs.next()) {
        // A fresh VO per row; here the key comes from setPk_convertlog rather than from the
        // constructor.
        ConvertlogVO convertlog = new ConvertlogVO();
        String pk_convertlog = rs.getString(1);
        convertlog.setPk_convertlog(pk_convertlog == null ? null
            : pk_convertlog.trim());
        String pk_srcorgbook = rs.getString(2);
        convertlog.setPk_srcorgbook(pk_srcorgbook == null ? null
            : pk_srcorgbook.trim());
        String pk_desorgbook = rs.getString(3);
        convertlog.setPk_desorgbook(pk_desorgbook == null ? null
            : pk_desorgbook.trim());
        String pk_bootorgbook = rs.getString(4);
        convertlog.setPk_bootorgbook(pk_bootorgbook == null ? null
            : pk_bootorgbook.trim());
        String pk_srcvoucher = rs.getString(5);
        convertlog.setPk_srcvoucher(pk_srcvoucher == null ? null
            : pk_srcvoucher.trim());
        String pk_rootvoucher = rs.getString(6);
        convertlog.setPk_rootvoucher(pk_rootvoucher == null ? null
            : pk_rootvoucher.trim());
        String pk_desvoucher = rs.getString(7);
        convertlog.setPk_desvoucher(pk_desvoucher == null ? null
            : pk_desvoucher.trim());
        String extends1 = rs.getString(8);
        convertlog.setExtends1(extends1 == null ? null : extends1.trim());
        String extends2 = rs.getString(9);
        convertlog.setExtends2(extends2 == null ? null : extends2.trim());
        String extends3 = rs.getString(10);
        convertlog.setExtends3(extends3 == null ? null : extends3.trim());
        String extends4 = rs.getString(11);
        convertlog.setExtends4(extends4 == null ? null : extends4.trim());
        String extends5 = rs.getString(12);
        convertlog.setExtends5(extends5 == null ? null : extends5.trim());
        String extends6 = rs.getString(13);
        convertlog.setExtends6(extends6 == null ? null : extends6.trim());
        String extends7 = rs.getString(14);
        convertlog.setExtends7(extends7 == null ? null : extends7.trim());
        String extends8 = rs.getString(15);
        convertlog.setExtends8(extends8 == null ? null : extends8.trim());
        String extends9 = rs.getString(16);
        convertlog.setExtends9(extends9 == null ? null : extends9.trim());
        String extends10 = rs.getString(17);
        convertlog.setExtends10(extends10 == null ? null : extends10.trim());
        // Rows keep the order the database returns them in; no order by is given, so that order is
        // not fixed.
        v.addElement(convertlog);
      }
    } finally {
      try {
        if (stmt != null)
          stmt.close();
      } catch (java.lang.Exception ee) {
      };
      try {
        if (con != null)
          con.close();
      } catch (java.lang.Exception ee) {
      };
    }
    // Sized from the vector, so zero rows yield a zero-length array and copyInto is skipped.
    convertlogs = new ConvertlogVO[v.size()];
    if (v.size() > 0) {
      v.copyInto(convertlogs);
    }

    //后处理
    afterCallMethod("nc.bs.gl.fc.ConvertlogDMO", "queryAll",
        new Object[]{pk_corp});

    return convertlogs;
  };

  /**
   * Finds rows matching every non-null field of condConvertlogVO when isAnd is true, or any of
   * them when false, limited by the exists clause below; with no non-null field it falls back to
   * queryAll(null). The pk_convertlog of the condition VO is never used as a condition. A null
   * isAnd throws NullPointerException at booleanValue.
   */
  public nc.vo.gl.fc.ConvertlogVO[] queryByVO(
      nc.vo.gl.fc.ConvertlogVO condConvertlogVO, Boolean isAnd)
      throws java.sql.SQLException {
    //前处理
    beforeCallMethod("nc.bs.gl.fc.ConvertlogDMO", "queryByVO",
        new Object[]{condConvertlogVO, isAnd});

    //定义变量
    String strSql = "select pk_convertlog, pk_srcorgbook, pk_desorgbook"
        + ", pk_bootorgbook, pk_srcvoucher, pk_rootvoucher, pk_desvoucher"
        + ", extends1, extends2, extends3, extends4, extends5, extends6"
        + ", extends7, extends8, extends9, extends10 "
        + "from gl_convertlogs";
    String strConditionNames = "";
    // Both connectors are four characters, "and " and "or  ", so the single cut at offset 3 below
    // removes the first connector word either way and leaves only a leading blank.
    String strAndOr = "and ";

    if (!(isAnd.booleanValue())) {
      strAndOr = "or  ";
    }

    // Conditions are appended in a fixed field order, and the binding block inside the try walks
    // the same fields in the same order; that is what lines placeholder n up with the n-th
    // non-null field, so any field added or moved must change both lists alike. An empty string is
    // non-null and so counts as a condition.
    if (condConvertlogVO.getPk_srcorgbook() != null) {
      strConditionNames += strAndOr + "pk_srcorgbook=? ";
    }
    if (condConvertlogVO.getPk_desorgbook() != null) {
      strConditionNames += strAndOr + "pk_desorgbook=? ";
    }
    if (condConvertlogVO.getPk_bootorgbook() != null) {
      strConditionNames += strAndOr + "pk_bootorgbook=? ";
    }
    if (condConvertlogVO.getPk_srcvoucher() != null) {
      strConditionNames += strAndOr + "pk_srcvoucher=? ";
    }
    if (condConvertlogVO.getPk_rootvoucher() != null) {
      strConditionNames += strAndOr + "pk_rootvoucher=? ";
    }
    if (condConvertlogVO.getPk_desvoucher() != null) {
      strConditionNames += strAndOr + "pk_desvoucher=? ";
    }
    if (condConvertlogVO.getExtends1() != null) {
      strConditionNames += strAndOr + "extends1=? ";
    }
    if (condConvertlogVO.getExtends2() != null) {
      strConditionNames += strAndOr + "extends2=? ";
    }
    if (condConvertlogVO.getExtends3() != null) {
      strConditionNames += strAndOr + "extends3=? ";
    }
    if (condConvertlogVO.getExtends4() != null) {
      strConditionNames += strAndOr + "extends4=? ";
    }
    if (condConvertlogVO.getExtends5() != null) {
      strConditionNames += strAndOr + "extends5=? ";
    }
    if (condConvertlogVO.getExtends6() != null) {
      strConditionNames += strAndOr + "extends6=? ";
    }
    if (condConvertlogVO.getExtends7() != null) {
      strConditionNames += strAndOr + "extends7=? ";
    }
    if (condConvertlogVO.getExtends8() != null) {
      strConditionNames += strAndOr + "extends8=? ";
    }
    if (condConvertlogVO.getExtends9() != null) {
      strConditionNames += strAndOr + "extends9=? ";
    }
    if (condConvertlogVO.getExtends10() != null) {
      strConditionNames += strAndOr + "extends10=? ";
    }
    
    // An empty string here means no field was set, which takes the else branch.
    if (strConditionNames.length() > 0) {
      // Example: with pk_srcorgbook and pk_desvoucher set and isAnd false, the string is "or
      // pk_srcorgbook=? or  pk_desvoucher=? "; substring(3, length - 1) drops "or " at the front
      // and the final blank, giving " pk_srcorgbook=? or  pk_desvoucher=?".
      strConditionNames = strConditionNames.substring(3, strConditionNames
          .length() - 1);
      // The exists clause keeps only rows whose pk_desvoucher matches a gl_voucher row with dr =
      // 0. The conditions, joined by the connector the caller chose, are appended after it in
      // parentheses with and.
      strSql = strSql
          + " where  exists (select 1 from gl_voucher where gl_voucher.pk_voucher=gl_convertlogs.pk_desvoucher and gl_voucher.dr=0)  "
          + "and (" + strConditionNames + ")";
      // Counts bound parameters; it is incremented before each setString, so the first bound value
      // goes to placeholder 1.
      int index = 0;
      ConvertlogVO[] convertlogs = null;
      Vector v = new Vector();
      Connection con = null;
      PreparedStatement stmt = null;

      try {
        con = getConnection();
        stmt = con.prepareStatement(strSql);
        // Same field order and null tests as the condition block above; in the example,
        // pk_srcorgbook goes to index 1 and pk_desvoucher to index 2.
        if (condConvertlogVO.getPk_srcorgbook() != null) {
          index++;
          stmt.setString(index, condConvertlogVO.getPk_srcorgbook());
        }
        if (condConvertlogVO.getPk_desorgbook() != null) {
          index++;
          stmt.setString(index, condConvertlogVO.getPk_desorgbook());
        }
        if (condConvertlogVO.getPk_bootorgbook() != null) {
          index++;
          stmt.setString(index, condConvertlogVO.getPk_bootorgbook());
        }
        if (condConvertlogVO.getPk_srcvoucher() != null) {
          index++;
          stmt.setString(index, condConvertlogVO.getPk_srcvoucher());
        }
        if (condConvertlogVO.getPk_rootvoucher() != null) {
          index++;
          stmt.setString(index, condConvertlogVO.getPk_rootvoucher());
        }
        if (condConvertlogVO.getPk_desvoucher() != null) {
          index++;
          stmt.setString(index, condConvertlogVO.getPk_desvoucher());
        }
        if (condConvertlogVO.getExtends1() != null) {
          index++;
          stmt.setString(index, condConvertlogVO.getExtends1());
        }
        if (condConvertlogVO.getExtends2() != null) {
          index++;
          stmt.setString(index, condConvertlogVO.getExtends2());
        }
        if (condConvertlogVO.getExtends3() != null) {
          index++;
          stmt.setString(index, condConvertlogVO.getExtends3());
        }
        if (condConvertlogVO.getExtends4() != null) {
          index++;
          stmt.setString(index, condConvertlogVO.getExtends4());
        }
        if (condConvertlogVO.getExtends5() != null) {
          index++;
          stmt.setString(index, condConvertlogVO.getExtends5());
        }
        if (condConvertlogVO.getExtends6() != null) {
          index++;
          stmt.setString(index, condConvertlogVO.getExtends6());
        }
        if (condConvertlogVO.getExtends7() != null) {
          index++;
          stmt.setString(index, condConvertlogVO.getExtends7());
        }
        if (condConvertlogVO.getExtends8() != null) {
          index++;
          stmt.setString(index, condConvertlogVO.getExtends8());
        }
        if (condConvertlogVO.getExtends9() != null) {
          index++;
          stmt.setString(index, condConvertlogVO.getExtends9());
        }
        if (condConvertlogVO.getExtends10() != null) {
          index++;
          stmt.setString(index, condConvertlogVO.getExtends10());
        }
        
        // Column positions match queryAll: pk_convertlog first, then the sixteen data columns,
        // each trimmed when not null.
        ResultSet rs = stmt.executeQuery();
        while (rs.next()) {
          ConvertlogVO convertlog = new ConvertlogVO();
          String pk_convertlog = rs.getString(1);
          convertlog.setPk_convertlog(pk_convertlog == null ? null
              : pk_convertlog.trim());
          String pk_srcorgbook = rs.getString(2);
          convertlog.setPk_srcorgbook(pk_srcorgbook == null ? null
              : pk_srcorgbook.trim());
          String pk_desorgbook = rs.getString(3);
          convertlog.setPk_desorgbook(pk_desorgbook == null ? null
              : pk_desorgbook.trim());
          String pk_bootorgbook = rs.getString(4);
          convertlog.setPk_bootorgbook(pk_bootorgbook == null ? null
              : pk_bootorgbook.trim());
          String pk_srcvoucher = rs.getString(5);
          convertlog.setPk_srcvoucher(pk_srcvoucher == null ? null
              : pk_srcvoucher.trim());
          String pk_rootvoucher = rs.getString(6);
          convertlog.setPk_rootvoucher(pk_rootvoucher == null ? null
              : pk_rootvoucher.trim());
          String pk_desvoucher = rs.getString(7);
          convertlog.setPk_desvoucher(pk_desvoucher == null ? null
              : pk_desvoucher.trim());
          String extends1 = rs.getString(8);
          convertlog.setExtends1(extends1 == null ? null : extends1.trim());
          String extends2 = rs.getString(9);
          convertlog.setExtends2(extends2 == null ? null : extends2.trim());
          String extends3 = rs.getString(10);
          convertlog.setExtends3(extends3 == null ? null : extends3.trim());
          String extends4 = rs.getString(11);
          convertlog.setExtends4(extends4 == null ? null : extends4.trim());
          String extends5 = rs.getString(12);
          convertlog.setExtends5(extends5 == null ? null : extends5.trim());
          String extends6 = rs.getString(13);
          convertlog.setExtends6(extends6 == null ? null : extends6.trim());
          String extends7 = rs.getString(14);
          convertlog.setExtends7(extends7 == null ? null : extends7.trim());
          String extends8 = rs.getString(15);
          convertlog.setExtends8(extends8 == null ? null : extends8.trim());
          String extends9 = rs.getString(16);
          convertlog.setExtends9(extends9 == null ? null : extends9.trim());
          String extends10 = rs.getString(17);
          convertlog.setExtends10(extends10 == null ? null : extends10
              .trim());
          v.addElement(convertlog);
        }
      } finally {
        try {
          if (stmt != null)
            stmt.close();
        } catch (java.lang.Exception ee) {
        };
        try {
          if (con != null)
            con.close();
        } catch (java.lang.Exception ee) {
        };
      }
      // As in queryAll, no match gives a zero-length array rather than null.
      convertlogs = new ConvertlogVO[v.size()];
      if (v.size() > 0) {
        v.copyInto(convertlogs);
      }

      //后处理
      afterCallMethod("nc.bs.gl.fc.ConvertlogDMO", "queryByVO",
          new Object[]{condConvertlogVO, isAnd});

      // The else branch that follows returns every row through queryAll(null), without the
      // gl_voucher exists filter used on this path, and afterCallMethod for queryByVO is not
      // called there.
      return convertlogs;
    } else {
      //如果传入的条件VO为空，就查询全部
      return this.queryAll(null);
    }
  };

}
