/*
 * Reads and writes rows of the gl_uiconfig table and maps each row to a UiconfigVO with fifteen
 * columns: the key, five extend fields, isdefault, modulecode, three params, pk_glorgbook, pk_sob,
 * pk_user and a template blob. The insert goes through a PersistenceManager JDBC session and
 * assigns a fresh key from getOID. Every other data method opens a connection from the inherited
 * getConnection, runs one prepared statement, and then closes the statement and the connection in
 * a finally block. The condition-based methods build their WHERE clause from whichever fields of a
 * condition VO are non-null, then bind values in that same field order. Rows with dr other than 0
 * count as logically deleted: logic_delete raises dr, the condition-based methods match only dr=0,
 * and findByPrimaryKey and delete ignore dr. Each data method calls beforeCallMethod first, and
 * reaches afterCallMethod only on the path that ran its statement without an exception.
 */
package nc.bs.gl.uicfg.voucher;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.logging.Log;
import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.jdbc.framework.JdbcSession;
import nc.jdbc.framework.PersistenceManager;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.crossdb.CrossDBResultSet;
import nc.jdbc.framework.exception.DbException;
import nc.vo.gl.uicfg.voucher.UiconfigVO;
import nc.vo.pub.lang.UFBoolean;

/**
 * <p>
 * <b>本类主要完成以下功能：</b>
 * <ul>
 * <li>构造函数</li>
 * <li>插入新的界面配置信息</li>
 * <li>根据条件把那个版本号返回</li>
 * <li>删除界面配置信息</li>
 * <li>根据主键查询界面配置信息</li>
 * <li>根据VO查询界面配置信息</li>
 * </ul>
 * <p>
 */
public class UiconfigDMO extends DataManageObject {
    /**
     * @throws javax.naming.NamingException
     * @throws nc.bs.pub.SystemException
     */
    public UiconfigDMO() throws NamingException, SystemException {
        // Uses the base class's default setup; this class keeps no state of its own, so every
        // method gets its connection from the inherited getConnection.
        super();
    }

    public UiconfigDMO(String dbName) throws NamingException, SystemException {
        // Passes dbName on to the DataManageObject constructor; nothing is stored here.
        super(dbName);
    }

    /**
     * 删除界面配置信息
     * 
     * @param vo
     * @throws java.sql.SQLException
     */
    public void delete(UiconfigVO vo) throws SQLException {
        // Physically removes the row whose pk_uiconfig equals vo.getPrimaryKey(), whatever its dr
        // value. A key that matches nothing deletes nothing, because the update count is never
        // checked.
        beforeCallMethod("nc.bs.gl.uicfg.voucher.UiconfigDMO", "delete", new Object[] { vo });

        String sql = "delete from gl_uiconfig where pk_uiconfig = ?";

        Connection con = null;
        PreparedStatement stmt = null;

        try {
            con = this.getConnection();
            stmt = con.prepareStatement(sql);
            stmt.setString(1, vo.getPrimaryKey());
            stmt.executeUpdate();
        } finally {
            // The statement is closed before its connection. Close failures are swallowed, so they
            // cannot replace an exception already thrown by executeUpdate.
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
            }
            try {
                if (con != null) con.close();
            } catch (Exception e) {
            }
        }
        // Reached only when the delete ran without an exception.
        afterCallMethod("nc.bs.gl.uicfg.voucher.UiconfigDMO", "delete", new Object[] { vo });
    }

    /**
     * 根据传入的主键查询记录
     * 
     * @param key
     *            主键
     * @return UiconfigVO
     * @throws java.sql.SQLException
     */
    public UiconfigVO findByPrimaryKey(String key) throws SQLException {
        // Returns the row with this pk_uiconfig as a UiconfigVO, or null when no row matches. No
        // dr filter is applied, so a row already marked by logic_delete is still returned.
        // afterCallMethod runs in both the found and the not-found case.
        beforeCallMethod("nc.bs.gl.uicfg.voucher.UiconfigDMO", "findByPrimaryKey", new Object[] { key });

        // The order of this select list fixes the positions 1 to 15 used by the getString and
        // getBlobBytes calls below, so a column added here must be read at the matching index.
        String sql =
                "select pk_uiconfig, "
                        + "extend1, "
                        + "extend2, "
                        + "extend3, "
                        + "extend4, "
                        + "extend5, "
                        + "isdefault, "
                        + "modulecode, "
                        + "param1, "
                        + "param2, "
                        + "param3, "
                        + "pk_glorgbook, "
                        + "pk_sob, "
                        + "pk_user, "
                        + "template from gl_uiconfig "
                        + "where pk_uiconfig = ?";
        UiconfigVO uiconfig = null;
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = this.getConnection();
            stmt = con.prepareStatement(sql);
            stmt.setString(1, key);
            // The result set is not closed separately; under JDBC rules, closing stmt in the
            // finally block also closes it.
            ResultSet rs = stmt.executeQuery();
            // Only the first row is read; the VO is created only inside this branch, so uiconfig
            // stays null when nothing matches.
            if (rs.next()) {
                uiconfig = new UiconfigVO();
                String pk_uiconfig = rs.getString(1);
                // Every string column is trimmed, so padded values come back without surrounding
                // blanks, while a SQL NULL stays null rather than becoming an empty string.
                uiconfig.setPk_uiconfig((pk_uiconfig == null) ? null : pk_uiconfig.trim());
                String extend1 = rs.getString(2);
                uiconfig.setExtend1((extend1 == null) ? null : extend1.trim());
                String extend2 = rs.getString(3);
                uiconfig.setExtend2((extend2 == null) ? null : extend2.trim());
                String extend3 = rs.getString(4);
                uiconfig.setExtend3((extend3 == null) ? null : extend3.trim());
                String extend4 = rs.getString(5);
                uiconfig.setExtend4((extend4 == null) ? null : extend4.trim());
                String extend5 = rs.getString(6);
                uiconfig.setExtend5((extend5 == null) ? null : extend5.trim());
                String isdefault = rs.getString(7);
                // isdefault is built into a UFBoolean from its trimmed text; a NULL column leaves
                // the flag null, not false.
                uiconfig.setIsdefault((isdefault == null) ? null : new UFBoolean(isdefault.trim()));
                String modulecode = rs.getString(8);
                uiconfig.setModulecode((modulecode == null) ? null : modulecode.trim());
                String param1 = rs.getString(9);
                uiconfig.setParam1((param1 == null) ? null : param1.trim());
                String param2 = rs.getString(10);
                uiconfig.setParam2((param2 == null) ? null : param2.trim());
                String param3 = rs.getString(11);
                uiconfig.setParam3((param3 == null) ? null : param3.trim());
                String pk_corp = rs.getString(12);
                // Column 12 is pk_glorgbook; the local name pk_corp does not refer to the pk_corp
                // column.
                uiconfig.setPk_glorgbook((pk_corp == null) ? null : pk_corp.trim());
                String pk_sob = rs.getString(13);
                uiconfig.setPk_sob((pk_sob == null) ? null : pk_sob.trim());
                String pk_user = rs.getString(14);
                uiconfig.setPk_user((pk_user == null) ? null : pk_user.trim());
                try {
                    // The blob is read through CrossDBResultSet, so the result set returned by the
                    // connection must be that type or the cast throws ClassCastException. An
                    // IOException from the blob read is rethrown as SQLException carrying only its
                    // message.
                    byte[] template = ((CrossDBResultSet) rs).getBlobBytes(15);
                    uiconfig.setTemplate((template == null) ? null : template);
                } catch (IOException i) {
                    throw new SQLException(i.getMessage());
                }
            }
        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
            }
            try {
                if (con != null) con.close();
            } catch (Exception e) {
            }
        }
        afterCallMethod("nc.bs.gl.uicfg.voucher.UiconfigDMO", "findByPrimaryKey", new Object[] { key });
        return uiconfig;
    }

    /**
     * 根据条件返回那个版本号
     * 
     * @param condUiconfigVO
     * @return 版本号
     * @throws java.sql.SQLException
     */
    public String getVersion(UiconfigVO condUiconfigVO) throws SQLException {
        // Returns pk_uiconfig of a dr=0 row that matches every non-null field of the condition,
        // joined with AND only. The query has no ORDER BY, so when several rows match, the
        // database decides which key comes back; when none match, null is returned.
        beforeCallMethod("nc.bs.gl.uicfg.voucher.UiconfigDMO", "getVersion", new Object[] { condUiconfigVO });

        String strSql = "select pk_uiconfig from gl_uiconfig";
        String strConditionNames = "";
        String strAndOr = "and ";

        // extend1 is the only field never skipped. A null extend1 adds extend1 is null, so a
        // condition without extend1 matches only rows whose extend1 is NULL, not rows with any
        // extend1.
        if (condUiconfigVO.getExtend1() != null) {
            strConditionNames = strConditionNames + strAndOr + "extend1=? ";
        } else {
            strConditionNames = strConditionNames + strAndOr + "extend1 is null ";
        }
        if (condUiconfigVO.getExtend2() != null) {
            strConditionNames = strConditionNames + strAndOr + "extend2=? ";
        }
        if (condUiconfigVO.getExtend3() != null) {
            strConditionNames = strConditionNames + strAndOr + "extend3=? ";
        }
        if (condUiconfigVO.getExtend4() != null) {
            strConditionNames = strConditionNames + strAndOr + "extend4=? ";
        }
        if (condUiconfigVO.getExtend5() != null) {
            strConditionNames = strConditionNames + strAndOr + "extend5=? ";
        }
        if (condUiconfigVO.getIsdefault() != null) {
            strConditionNames = strConditionNames + strAndOr + "isdefault=? ";
        }
        if (condUiconfigVO.getModulecode() != null) {
            strConditionNames = strConditionNames + strAndOr + "modulecode=? ";
        }
        if (condUiconfigVO.getParam1() != null) {
            strConditionNames = strConditionNames + strAndOr + "param1=? ";
        }
        if (condUiconfigVO.getParam2() != null) {
            strConditionNames = strConditionNames + strAndOr + "param2=? ";
        }
        if (condUiconfigVO.getParam3() != null) {
            strConditionNames = strConditionNames + strAndOr + "param3=? ";
        }
        if (condUiconfigVO.getPk_glorgbook() != null) {
            strConditionNames = strConditionNames + strAndOr + "pk_glorgbook=? ";
        }
        if (condUiconfigVO.getPk_sob() != null) {
            strConditionNames = strConditionNames + strAndOr + "pk_sob=? ";
        }
        if (condUiconfigVO.getPk_user() != null) {
            strConditionNames = strConditionNames + strAndOr + "pk_user=? ";
        }
        if (condUiconfigVO.getTemplate() != null) {
            strConditionNames = strConditionNames + strAndOr + "template=? ";
        }
        if (strConditionNames.length() > 0) {
            // Cuts the leading three-character and and the trailing space. Example: with extend1
            // and modulecode set, "and extend1=? and modulecode=? " becomes " extend1=? and
            // modulecode=?", and the SQL ends where ( extend1=? and modulecode=?) and dr=0.
            strConditionNames = strConditionNames.substring(3, strConditionNames.length() - 1);
            strSql += (" where (" + strConditionNames + ") and dr=0");
            // index counts the placeholders bound so far. Each setter pre-increments it, so
            // parameters are numbered from 1 in exactly the order the clauses were appended above.
            // Adding or moving a field in one list but not the other shifts every later parameter.
            int index = 0;
            String version = null;
            Connection con = null;
            PreparedStatement stmt = null;
            try {
                con = this.getConnection();
                stmt = con.prepareStatement(strSql);
                // The extend1 is null clause has no placeholder, so extend1 is bound only when
                // non-null, which keeps index aligned with the question marks.
                if (condUiconfigVO.getExtend1() != null) {
                    stmt.setString(++index, condUiconfigVO.getExtend1());
                }
                if (condUiconfigVO.getExtend2() != null) {
                    stmt.setString(++index, condUiconfigVO.getExtend2());
                }
                if (condUiconfigVO.getExtend3() != null) {
                    stmt.setString(++index, condUiconfigVO.getExtend3());
                }
                if (condUiconfigVO.getExtend4() != null) {
                    stmt.setString(++index, condUiconfigVO.getExtend4());
                }
                if (condUiconfigVO.getExtend5() != null) {
                    stmt.setString(++index, condUiconfigVO.getExtend5());
                }
                if (condUiconfigVO.getIsdefault() != null) {
                    // isdefault is compared using the UFBoolean's toString text.
                    stmt.setString(++index, condUiconfigVO.getIsdefault().toString());
                }
                if (condUiconfigVO.getModulecode() != null) {
                    stmt.setString(++index, condUiconfigVO.getModulecode());
                }
                if (condUiconfigVO.getParam1() != null) {
                    stmt.setString(++index, condUiconfigVO.getParam1());
                }
                if (condUiconfigVO.getParam2() != null) {
                    stmt.setString(++index, condUiconfigVO.getParam2());
                }
                if (condUiconfigVO.getParam3() != null) {
                    stmt.setString(++index, condUiconfigVO.getParam3());
                }
                if (condUiconfigVO.getPk_glorgbook() != null) {
                    stmt.setString(++index, condUiconfigVO.getPk_glorgbook());
                }
                if (condUiconfigVO.getPk_sob() != null) {
                    stmt.setString(++index, condUiconfigVO.getPk_sob());
                }
                if (condUiconfigVO.getPk_user() != null) {
                    stmt.setString(++index, condUiconfigVO.getPk_user());
                }
                if (condUiconfigVO.getTemplate() != null) {
                    // The template is bound with setBytes rather than as a string.
                    stmt.setBytes(++index, condUiconfigVO.getTemplate());
                }
                ResultSet rs = stmt.executeQuery();
                // Only the first returned row is used; any further matches are ignored.
                if (rs.next()) {
                    version = rs.getString(1);
                }
            } finally {
                try {
                    if (stmt != null) stmt.close();
                } catch (Exception e) {
                }
                try {
                    if (con != null) con.close();
                } catch (Exception e) {
                }
            }
            afterCallMethod("nc.bs.gl.uicfg.voucher.UiconfigDMO", "getVersion", new Object[] { condUiconfigVO });
            // version is still null here when the statement found no row.
            return version;
        }
        // Reached only when no clause was built; afterCallMethod is not called on this path.
        return null;
    }

    /**
     * 在gl_uiconfig中插入相应的界面配置信息
     * 
     * @param uiconfig
     * @throws java.sql.SQLException
     * @throws SystemException
     */
    public String insert(UiconfigVO uiconfig) throws SQLException, SystemException {
        // Inserts one row and returns its newly generated key. Any pk_uiconfig already set on the
        // VO is ignored, so the caller must keep the returned key to find the row again.
        beforeCallMethod("nc.bs.gl.uicfg.voucher.UiconfigDMO", "insert", new Object[] { uiconfig });

        String key = null;
        PersistenceManager sessionManager = null;
        JdbcSession session = null;
        try {
            // 获得JDBC连接
            sessionManager = PersistenceManager.getInstance();
            // The session comes from PersistenceManager rather than getConnection, so this
            // method's resources are released by closeAll, not by the statement and connection
            // closing used elsewhere.
            session = sessionManager.getJdbcSession();

            // The fifteen placeholders are filled, in column order, by the fifteen parameters
            // added below. pk_corp is not a parameter; it is a fixed literal in the SQL text.
            String sql =
                    "insert into gl_uiconfig(pk_uiconfig, extend1, extend2, extend3, extend4, extend5, isdefault, modulecode, param1, param2, param3, pk_glorgbook, pk_sob, pk_user, template, pk_corp ) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, '0000')";

            // The key is taken from getOID before the statement runs and is bound as parameter 1,
            // for pk_uiconfig.
            key = this.getOID();
            SQLParameter parameter = new SQLParameter();
            parameter.addParam(key);
            parameter.addParam(uiconfig.getExtend1());
            parameter.addParam(uiconfig.getExtend2());
            parameter.addParam(uiconfig.getExtend3());
            parameter.addParam(uiconfig.getExtend4());
            parameter.addParam(uiconfig.getExtend5());
            // isdefault is passed as the UFBoolean object itself, while the condition methods bind
            // its toString text instead.
            parameter.addParam(uiconfig.getIsdefault());
            parameter.addParam(uiconfig.getModulecode());
            parameter.addParam(uiconfig.getParam1());
            parameter.addParam(uiconfig.getParam2());
            parameter.addParam(uiconfig.getParam3());
            parameter.addParam(uiconfig.getPk_glorgbook());
            parameter.addParam(uiconfig.getPk_sob());
            parameter.addParam(uiconfig.getPk_user());
            // The template goes in as a blob parameter, the fifteenth placeholder, to match the
            // getBlobBytes reads in the query methods.
            parameter.addBlobParam(uiconfig.getTemplate());
            session.executeUpdate(sql, parameter);
        } catch (DbException e) {
            // 如果有异常，则打印异常
            Log.getInstance(this.getClass().getName()).info(e.getMessage());
            // A DbException from the session is logged at info level and rethrown as SQLException
            // with only its message, so the original exception is not attached as a cause.
            throw new SQLException(e.getMessage());
        } finally {
            // 最后关闭jdbc连接
            if (session != null) {
                // closeAll is reached on both success and failure, because it sits in the finally
                // block.
                session.closeAll();
            }
        }
        afterCallMethod("nc.bs.gl.uicfg.voucher.UiconfigDMO", "insert", new Object[] { uiconfig });
        // The generated key is returned only after afterCallMethod has run.
        return key;
    }

    /**
     * 逻辑删除界面配置信息（dr加1）
     * 
     * @param condUiconfigVO
     * @throws SQLException
     */
    public void logic_delete(UiconfigVO condUiconfigVO) throws SQLException {
        // Marks rows as deleted by adding 1 to dr instead of removing them, matching every
        // non-null field of the condition joined with AND. Only dr=0 rows are updated, so a second
        // call with the same condition finds those rows at dr=1 and leaves them unchanged.
        // template is not among the match fields here, and extend1 is skipped when null.
        beforeCallMethod("nc.bs.gl.uicfg.voucher.UiconfigDMO", "delete", new Object[] { condUiconfigVO });

        String strsql = "update gl_uiconfig set dr=dr+1 ";
        String strConditionNames = "";
        String strAndOr = "and ";

        if (condUiconfigVO.getExtend1() != null) {
            strConditionNames = strConditionNames + strAndOr + "extend1=? ";
        }
        if (condUiconfigVO.getExtend2() != null) {
            strConditionNames = strConditionNames + strAndOr + "extend2=? ";
        }
        if (condUiconfigVO.getExtend3() != null) {
            strConditionNames = strConditionNames + strAndOr + "extend3=? ";
        }
        if (condUiconfigVO.getExtend4() != null) {
            strConditionNames = strConditionNames + strAndOr + "extend4=? ";
        }
        if (condUiconfigVO.getExtend5() != null) {
            strConditionNames = strConditionNames + strAndOr + "extend5=? ";
        }
        if (condUiconfigVO.getIsdefault() != null) {
            strConditionNames = strConditionNames + strAndOr + "isdefault=? ";
        }
        if (condUiconfigVO.getModulecode() != null) {
            strConditionNames = strConditionNames + strAndOr + "modulecode=? ";
        }
        if (condUiconfigVO.getParam1() != null) {
            strConditionNames = strConditionNames + strAndOr + "param1=? ";
        }
        if (condUiconfigVO.getParam2() != null) {
            strConditionNames = strConditionNames + strAndOr + "param2=? ";
        }
        if (condUiconfigVO.getParam3() != null) {
            strConditionNames = strConditionNames + strAndOr + "param3=? ";
        }
        if (condUiconfigVO.getPk_glorgbook() != null) {
            strConditionNames = strConditionNames + strAndOr + "pk_glorgbook=? ";
        }
        if (condUiconfigVO.getPk_sob() != null) {
            strConditionNames = strConditionNames + strAndOr + "pk_sob=? ";
        }
        if (condUiconfigVO.getPk_user() != null) {
            strConditionNames = strConditionNames + strAndOr + "pk_user=? ";
        }
        // With no non-null field, the method returns without running any update and without
        // calling afterCallMethod, so an empty condition changes no rows.
        if (strConditionNames.length() > 0) {
            // The same trimming as in getVersion: it drops the leading and and the trailing space
            // before the clauses are wrapped in parentheses, so dr=0 applies to the whole group.
            strConditionNames = strConditionNames.substring(3, strConditionNames.length() - 1);
            strsql += (" where (" + strConditionNames + ") and dr=0");
            int index = 0;
            Connection con = null;
            PreparedStatement stmt = null;
            try {
                con = this.getConnection();
                stmt = con.prepareStatement(strsql);
                // The binding order mirrors the clause order above. Example: with extend2 and
                // pk_sob set, extend2 binds to 1 and pk_sob to 2.
                if (condUiconfigVO.getExtend1() != null) {
                    stmt.setString(++index, condUiconfigVO.getExtend1());
                }
                if (condUiconfigVO.getExtend2() != null) {
                    stmt.setString(++index, condUiconfigVO.getExtend2());
                }
                if (condUiconfigVO.getExtend3() != null) {
                    stmt.setString(++index, condUiconfigVO.getExtend3());
                }
                if (condUiconfigVO.getExtend4() != null) {
                    stmt.setString(++index, condUiconfigVO.getExtend4());
                }
                if (condUiconfigVO.getExtend5() != null) {
                    stmt.setString(++index, condUiconfigVO.getExtend5());
                }
                if (condUiconfigVO.getIsdefault() != null) {
                    stmt.setString(++index, condUiconfigVO.getIsdefault().toString());
                }
                if (condUiconfigVO.getModulecode() != null) {
                    stmt.setString(++index, condUiconfigVO.getModulecode());
                }
                if (condUiconfigVO.getParam1() != null) {
                    stmt.setString(++index, condUiconfigVO.getParam1());
                }
                if (condUiconfigVO.getParam2() != null) {
                    stmt.setString(++index, condUiconfigVO.getParam2());
                }
                if (condUiconfigVO.getParam3() != null) {
                    stmt.setString(++index, condUiconfigVO.getParam3());
                }
                if (condUiconfigVO.getPk_glorgbook() != null) {
                    stmt.setString(++index, condUiconfigVO.getPk_glorgbook());
                }
                if (condUiconfigVO.getPk_sob() != null) {
                    stmt.setString(++index, condUiconfigVO.getPk_sob());
                }
                if (condUiconfigVO.getPk_user() != null) {
                    stmt.setString(++index, condUiconfigVO.getPk_user());
                }
                // The update count is not checked, so matching zero rows is not reported.
                stmt.executeUpdate();
            } finally {
                try {
                    if (stmt != null) stmt.close();
                } catch (Exception e) {
                }
                try {
                    if (con != null) con.close();
                } catch (Exception e) {
                }
            }
            afterCallMethod("nc.bs.gl.uicfg.voucher.UiconfigDMO", "delete", new Object[] { condUiconfigVO });
            return;
        }
    }

    /**
     * 删除界面配置信息(根据删除条件和用户和角色)
     * 
     * @param condUiconfigVO
     * @throws SQLException
     */
    public void deleteUIConfigUAndR(UiconfigVO condUiconfigVO, Boolean isAnd, String condition) throws SQLException {
        // Physically deletes dr=0 rows that match the non-null condition fields and also pass a
        // user test. isAnd chooses whether the field clauses are joined by AND or OR, and the user
        // test is always ANDed onto that whole group. The VO's pk_user is not a field clause here;
        // it feeds only the user test.
        beforeCallMethod("nc.bs.gl.uicfg.voucher.UiconfigDMO", "deleteUIConfigUAndR", new Object[] { condUiconfigVO, isAnd });

        String strSql = " delete from gl_uiconfig ";
        String strConditionNames = "";
        String strAndOr = "and ";
        // Both "and " and "or  " are four characters long, so the cut of the first three below
        // leaves one space before the first clause either way. Example: "or  extend1=? or
        // pk_sob=? " becomes " extend1=? or  pk_sob=?". A null isAnd throws NullPointerException
        // when unboxed here.
        if (!isAnd) strAndOr = "or  ";

        if (condUiconfigVO.getExtend1() != null) {
            strConditionNames = strConditionNames + strAndOr + "extend1=? ";
        }
        if (condUiconfigVO.getExtend2() != null) {
            strConditionNames = strConditionNames + strAndOr + "extend2=? ";
        }
        if (condUiconfigVO.getExtend3() != null) {
            strConditionNames = strConditionNames + strAndOr + "extend3=? ";
        }
        if (condUiconfigVO.getExtend4() != null) {
            strConditionNames = strConditionNames + strAndOr + "extend4=? ";
        }
        if (condUiconfigVO.getExtend5() != null) {
            strConditionNames = strConditionNames + strAndOr + "extend5=? ";
        }
        if (condUiconfigVO.getIsdefault() != null) {
            strConditionNames = strConditionNames + strAndOr + "isdefault=? ";
        }
        if (condUiconfigVO.getModulecode() != null) {
            strConditionNames = strConditionNames + strAndOr + "modulecode=? ";
        }
        if (condUiconfigVO.getParam1() != null) {
            strConditionNames = strConditionNames + strAndOr + "param1=? ";
        }
        if (condUiconfigVO.getParam2() != null) {
            strConditionNames = strConditionNames + strAndOr + "param2=? ";
        }
        if (condUiconfigVO.getParam3() != null) {
            strConditionNames = strConditionNames + strAndOr + "param3=? ";
        }
        if (condUiconfigVO.getPk_glorgbook() != null) {
            strConditionNames = strConditionNames + strAndOr + "pk_glorgbook=? ";
        }
        if (condUiconfigVO.getPk_sob() != null) {
            strConditionNames = strConditionNames + strAndOr + "pk_sob=? ";
        }
        if (condUiconfigVO.getTemplate() != null) {
            strConditionNames = strConditionNames + strAndOr + "template=? ";
        }
        // If no field clause was built, nothing is deleted even when a user is given, because the
        // user test is never run on its own.
        if (strConditionNames.length() > 0) {
            strConditionNames = strConditionNames.substring(3, strConditionNames.length() - 1);
            // condition is spliced into the SQL text unchanged and gets no bound parameters, so it
            // must already be a valid body for IN, such as a subquery or a list of quoted keys. A
            // row passes the test when its pk_user equals the VO's pk_user, or when its pk_user is
            // in that list and its extend1 is ROLE.
            String user_cond =
                    "( pk_user=? or (pk_user in(" + condition + " )and extend1='ROLE'))";
            // Example with isAnd true and only modulecode set: where (( modulecode=?) and (
            // pk_user=? or (pk_user in( condition text )and extend1='ROLE'))) and dr=0. The outer
            // parentheses keep dr=0 applied to every OR branch.
            strSql += (" where ((" + strConditionNames + ") and " + user_cond + ") and dr=0");
            int index = 0;
            Connection con = null;
            PreparedStatement stmt = null;
            try {
                con = this.getConnection();
                stmt = con.prepareStatement(strSql);
                if (condUiconfigVO.getExtend1() != null) {
                    stmt.setString(++index, condUiconfigVO.getExtend1());
                }
                if (condUiconfigVO.getExtend2() != null) {
                    stmt.setString(++index, condUiconfigVO.getExtend2());
                }
                if (condUiconfigVO.getExtend3() != null) {
                    stmt.setString(++index, condUiconfigVO.getExtend3());
                }
                if (condUiconfigVO.getExtend4() != null) {
                    stmt.setString(++index, condUiconfigVO.getExtend4());
                }
                if (condUiconfigVO.getExtend5() != null) {
                    stmt.setString(++index, condUiconfigVO.getExtend5());
                }
                if (condUiconfigVO.getIsdefault() != null) {
                    stmt.setString(++index, condUiconfigVO.getIsdefault().toString());
                }
                if (condUiconfigVO.getModulecode() != null) {
                    stmt.setString(++index, condUiconfigVO.getModulecode());
                }
                if (condUiconfigVO.getParam1() != null) {
                    stmt.setString(++index, condUiconfigVO.getParam1());
                }
                if (condUiconfigVO.getParam2() != null) {
                    stmt.setString(++index, condUiconfigVO.getParam2());
                }
                if (condUiconfigVO.getParam3() != null) {
                    stmt.setString(++index, condUiconfigVO.getParam3());
                }
                if (condUiconfigVO.getPk_glorgbook() != null) {
                    stmt.setString(++index, condUiconfigVO.getPk_glorgbook());
                }
                if (condUiconfigVO.getPk_sob() != null) {
                    stmt.setString(++index, condUiconfigVO.getPk_sob());
                }
                if (condUiconfigVO.getTemplate() != null) {
                    stmt.setBytes(++index, condUiconfigVO.getTemplate());
                }
                // The user placeholder follows every field clause in the SQL, so it is bound last,
                // after index has counted all of them.
                stmt.setString(++index, String.valueOf(condUiconfigVO.getPk_user()));
                // The number of deleted rows is neither checked nor returned to the caller.
                stmt.execute();
            } finally {
                try {
                    if (stmt != null) stmt.close();
                } catch (Exception e) {
                }
                try {
                    if (con != null) con.close();
                } catch (Exception e) {
                }
            }
            afterCallMethod("nc.bs.gl.uicfg.voucher.UiconfigDMO", "deleteUIConfigUAndR", new Object[] { condUiconfigVO, isAnd });
            return;
        }
    }

    /**
     * 根据UIConfigVO查询相应的界面配置信息(根据查询条件和用户和角色)
     * 
     * @param condUiconfigVO
     * @throws SQLException
     */

    public UiconfigVO[] queryUIConfigUAndR(UiconfigVO condUiconfigVO, Boolean isAnd, String condition) throws SQLException {
        // Returns dr=0 rows that match the field clauses, joined by AND or OR according to isAnd,
        // and pass the same user-or-role test as deleteUIConfigUAndR. The rows come back as an
        // array, with larger ts values first.
        beforeCallMethod("nc.bs.gl.uicfg.voucher.UiconfigDMO", "queryByVO", new Object[] { condUiconfigVO, isAnd });

        String strSql =
                "select pk_uiconfig, "
                        + "extend1, "
                        + "extend2, "
                        + "extend3, "
                        + "extend4, "
                        + "extend5, "
                        + "isdefault, "
                        + "modulecode, "
                        + "param1, "
                        + "param2, "
                        + "param3, "
                        + "pk_glorgbook, "
                        + "pk_sob, "
                        + "pk_user, "
                        + "template from gl_uiconfig";

        String strConditionNames = "";
        String strAndOr = "and ";
        // A null isAnd throws NullPointerException when unboxed here.
        if (!isAnd) strAndOr = "or  ";
        if (condUiconfigVO.getExtend1() != null) {
            strConditionNames = strConditionNames + strAndOr + "extend1=? ";
        }
        if (condUiconfigVO.getExtend2() != null) {
            strConditionNames = strConditionNames + strAndOr + "extend2=? ";
        }
        if (condUiconfigVO.getExtend3() != null) {
            strConditionNames = strConditionNames + strAndOr + "extend3=? ";
        }
        if (condUiconfigVO.getExtend4() != null) {
            strConditionNames = strConditionNames + strAndOr + "extend4=? ";
        }
        if (condUiconfigVO.getExtend5() != null) {
            strConditionNames = strConditionNames + strAndOr + "extend5=? ";
        }
        if (condUiconfigVO.getIsdefault() != null) {
            strConditionNames = strConditionNames + strAndOr + "isdefault=? ";
        }
        if (condUiconfigVO.getModulecode() != null) {
            strConditionNames = strConditionNames + strAndOr + "modulecode=? ";
        }
        if (condUiconfigVO.getParam1() != null) {
            strConditionNames = strConditionNames + strAndOr + "param1=? ";
        }
        if (condUiconfigVO.getParam2() != null) {
            strConditionNames = strConditionNames + strAndOr + "param2=? ";
        }
        if (condUiconfigVO.getParam3() != null) {
            strConditionNames = strConditionNames + strAndOr + "param3=? ";
        }
        if (condUiconfigVO.getPk_glorgbook() != null) {
            strConditionNames = strConditionNames + strAndOr + "pk_glorgbook=? ";
        }
        if (condUiconfigVO.getPk_sob() != null) {
            strConditionNames = strConditionNames + strAndOr + "pk_sob=? ";
        }
        if (condUiconfigVO.getTemplate() != null) {
            strConditionNames = strConditionNames + strAndOr + "template=? ";
        }
        // A condition with no non-null field skips the query and returns null below, rather than
        // an empty array.
        if (strConditionNames.length() > 0) {
            strConditionNames = strConditionNames.substring(3, strConditionNames.length() - 1);
            String user_cond =
                    "( pk_user=? or (pk_user in(" + condition + " )and extend1='ROLE'))";
            // The same WHERE layout as in deleteUIConfigUAndR, with order by ts desc placed after
            // dr=0, so the first array element has the largest ts.
            strSql += (" where ((" + strConditionNames + ") and " + user_cond + ") and dr=0 order by ts desc");

            int index = 0;
            UiconfigVO[] uiconfigs = null;
            Vector uiconfigList = new Vector();
            Connection con = null;
            PreparedStatement stmt = null;
            try {
                con = this.getConnection();
                stmt = con.prepareStatement(strSql);
                if (condUiconfigVO.getExtend1() != null) {
                    stmt.setString(++index, condUiconfigVO.getExtend1());
                }
                if (condUiconfigVO.getExtend2() != null) {
                    stmt.setString(++index, condUiconfigVO.getExtend2());
                }
                if (condUiconfigVO.getExtend3() != null) {
                    stmt.setString(++index, condUiconfigVO.getExtend3());
                }
                if (condUiconfigVO.getExtend4() != null) {
                    stmt.setString(++index, condUiconfigVO.getExtend4());
                }
                if (condUiconfigVO.getExtend5() != null) {
                    stmt.setString(++index, condUiconfigVO.getExtend5());
                }
                if (condUiconfigVO.getIsdefault() != null) {
                    stmt.setString(++index, condUiconfigVO.getIsdefault().toString());
                }
                if (condUiconfigVO.getModulecode() != null) {
                    stmt.setString(++index, condUiconfigVO.getModulecode());
                }
                if (condUiconfigVO.getParam1() != null) {
                    stmt.setString(++index, condUiconfigVO.getParam1());
                }
                if (condUiconfigVO.getParam2() != null) {
                    stmt.setString(++index, condUiconfigVO.getParam2());
                }
                if (condUiconfigVO.getParam3() != null) {
                    stmt.setString(++index, condUiconfigVO.getParam3());
                }
                if (condUiconfigVO.getPk_glorgbook() != null) {
                    stmt.setString(++index, condUiconfigVO.getPk_glorgbook());
                }
                if (condUiconfigVO.getPk_sob() != null) {
                    stmt.setString(++index, condUiconfigVO.getPk_sob());
                }
                if (condUiconfigVO.getTemplate() != null) {
                    stmt.setBytes(++index, condUiconfigVO.getTemplate());
                }
                // pk_user is bound last because the user test follows every field clause in the
                // SQL text.
                stmt.setString(++index, String.valueOf(condUiconfigVO.getPk_user()));

                ResultSet rs = stmt.executeQuery();
                // Each row is mapped by position exactly as in findByPrimaryKey: strings are
                // trimmed and NULLs stay null.
                while (rs.next()) {
                    UiconfigVO uiconfig = new UiconfigVO();
                    String pk_uiconfig = rs.getString(1);
                    uiconfig.setPk_uiconfig((pk_uiconfig == null) ? null : pk_uiconfig.trim());
                    String extend1 = rs.getString(2);
                    uiconfig.setExtend1((extend1 == null) ? null : extend1.trim());
                    String extend2 = rs.getString(3);
                    uiconfig.setExtend2((extend2 == null) ? null : extend2.trim());
                    String extend3 = rs.getString(4);
                    uiconfig.setExtend3((extend3 == null) ? null : extend3.trim());
                    String extend4 = rs.getString(5);
                    uiconfig.setExtend4((extend4 == null) ? null : extend4.trim());
                    String extend5 = rs.getString(6);
                    uiconfig.setExtend5((extend5 == null) ? null : extend5.trim());
                    String isdefault = rs.getString(7);
                    uiconfig.setIsdefault((isdefault == null) ? null : new UFBoolean(isdefault.trim()));
                    String modulecode = rs.getString(8);
                    uiconfig.setModulecode((modulecode == null) ? null : modulecode.trim());
                    String param1 = rs.getString(9);
                    uiconfig.setParam1((param1 == null) ? null : param1.trim());
                    String param2 = rs.getString(10);
                    uiconfig.setParam2((param2 == null) ? null : param2.trim());
                    String param3 = rs.getString(11);
                    uiconfig.setParam3((param3 == null) ? null : param3.trim());
                    String pk_glorgbook = rs.getString(12);
                    uiconfig.setPk_glorgbook((pk_glorgbook == null) ? null : pk_glorgbook.trim());
                    String pk_sob = rs.getString(13);
                    uiconfig.setPk_sob((pk_sob == null) ? null : pk_sob.trim());
                    String pk_user = rs.getString(14);
                    uiconfig.setPk_user((pk_user == null) ? null : pk_user.trim());
                    try {
                        // The same cast requirement as findByPrimaryKey applies. An IOException
                        // here aborts the whole query, and the finally block still closes the
                        // statement and connection.
                        byte[] template = ((CrossDBResultSet) rs).getBlobBytes(15);
                        uiconfig.setTemplate((template == null) ? null : template);
                    } catch (IOException i) {
                        throw new SQLException(i.getMessage());
                    }
                    uiconfigList.addElement(uiconfig);
                }
            } finally {
                try {
                    if (stmt != null) stmt.close();
                } catch (Exception e) {
                }
                try {
                    if (con != null) con.close();
                } catch (Exception e) {
                }
            }
            // The array is sized from the Vector after the connection is closed. copyInto is
            // skipped for zero rows, so an empty match yields a zero-length array, not null.
            uiconfigs = new UiconfigVO[uiconfigList.size()];
            if (uiconfigList.size() > 0) uiconfigList.copyInto(uiconfigs);
            afterCallMethod("nc.bs.gl.uicfg.voucher.UiconfigDMO", "queryByVO", new Object[] { condUiconfigVO, isAnd });
            return uiconfigs;
        }
        // null here means the condition had no non-null field; callers must tell this apart from
        // an empty array.
        return null;
    }

    /**
     * 根据UIConfigVO查询相应的界面配置信息
     * 
     * @param condUiconfigVO
     * @throws SQLException
     */
    public UiconfigVO[] queryByVO(UiconfigVO condUiconfigVO, Boolean isAnd) throws SQLException {
        // Returns dr=0 rows whose columns equal every non-null field of the condition, joined with
        // AND when isAnd is true and OR when it is false, with larger ts values first. Unlike
        // queryUIConfigUAndR, pk_user is an ordinary field clause and no role test is added.
        beforeCallMethod("nc.bs.gl.uicfg.voucher.UiconfigDMO", "queryByVO", new Object[] { condUiconfigVO, isAnd });

        String strSql =
                "select pk_uiconfig, "
                        + "extend1, "
                        + "extend2, "
                        + "extend3, "
                        + "extend4, "
                        + "extend5, "
                        + "isdefault, "
                        + "modulecode, "
                        + "param1, "
                        + "param2, "
                        + "param3, "
                        + "pk_glorgbook, "
                        + "pk_sob, "
                        + "pk_user, "
                        + "template from gl_uiconfig";

        String strConditionNames = "";
        String strAndOr = "and ";
        // A null isAnd throws NullPointerException when unboxed here.
        if (!isAnd) strAndOr = "or  ";

        if (condUiconfigVO.getExtend1() != null) {
            strConditionNames = strConditionNames + strAndOr + "extend1=? ";
        }
        if (condUiconfigVO.getExtend2() != null) {
            strConditionNames = strConditionNames + strAndOr + "extend2=? ";
        }
        if (condUiconfigVO.getExtend3() != null) {
            strConditionNames = strConditionNames + strAndOr + "extend3=? ";
        }
        if (condUiconfigVO.getExtend4() != null) {
            strConditionNames = strConditionNames + strAndOr + "extend4=? ";
        }
        if (condUiconfigVO.getExtend5() != null) {
            strConditionNames = strConditionNames + strAndOr + "extend5=? ";
        }
        if (condUiconfigVO.getIsdefault() != null) {
            strConditionNames = strConditionNames + strAndOr + "isdefault=? ";
        }
        if (condUiconfigVO.getModulecode() != null) {
            strConditionNames = strConditionNames + strAndOr + "modulecode=? ";
        }
        if (condUiconfigVO.getParam1() != null) {
            strConditionNames = strConditionNames + strAndOr + "param1=? ";
        }
        if (condUiconfigVO.getParam2() != null) {
            strConditionNames = strConditionNames + strAndOr + "param2=? ";
        }
        if (condUiconfigVO.getParam3() != null) {
            strConditionNames = strConditionNames + strAndOr + "param3=? ";
        }
        if (condUiconfigVO.getPk_glorgbook() != null) {
            strConditionNames = strConditionNames + strAndOr + "pk_glorgbook=? ";
        }
        if (condUiconfigVO.getPk_sob() != null) {
            strConditionNames = strConditionNames + strAndOr + "pk_sob=? ";
        }
        if (condUiconfigVO.getPk_user() != null) {
            strConditionNames = strConditionNames + strAndOr + "pk_user=? ";
        }
        if (condUiconfigVO.getTemplate() != null) {
            strConditionNames = strConditionNames + strAndOr + "template=? ";
        }
        if (strConditionNames.length() > 0) {
            // Example with isAnd false and param1 and pk_user set: "or  param1=? or  pk_user=? "
            // becomes " param1=? or  pk_user=?", giving where ( param1=? or  pk_user=?) and dr=0
            // order by ts desc. The parentheses keep dr=0 applied to both OR branches.
            strConditionNames = strConditionNames.substring(3, strConditionNames.length() - 1);
            strSql += (" where (" + strConditionNames + ") and dr=0 order by ts desc");
            int index = 0;
            UiconfigVO[] uiconfigs = null;
            Vector uiconfigList = new Vector();
            Connection con = null;
            PreparedStatement stmt = null;
            try {
                con = this.getConnection();
                stmt = con.prepareStatement(strSql);
                // Binding follows the same field order as the clause list; in the example above,
                // param1 gets index 1 and pk_user gets index 2.
                if (condUiconfigVO.getExtend1() != null) {
                    stmt.setString(++index, condUiconfigVO.getExtend1());
                }
                if (condUiconfigVO.getExtend2() != null) {
                    stmt.setString(++index, condUiconfigVO.getExtend2());
                }
                if (condUiconfigVO.getExtend3() != null) {
                    stmt.setString(++index, condUiconfigVO.getExtend3());
                }
                if (condUiconfigVO.getExtend4() != null) {
                    stmt.setString(++index, condUiconfigVO.getExtend4());
                }
                if (condUiconfigVO.getExtend5() != null) {
                    stmt.setString(++index, condUiconfigVO.getExtend5());
                }
                if (condUiconfigVO.getIsdefault() != null) {
                    stmt.setString(++index, condUiconfigVO.getIsdefault().toString());
                }
                if (condUiconfigVO.getModulecode() != null) {
                    stmt.setString(++index, condUiconfigVO.getModulecode());
                }
                if (condUiconfigVO.getParam1() != null) {
                    stmt.setString(++index, condUiconfigVO.getParam1());
                }
                if (condUiconfigVO.getParam2() != null) {
                    stmt.setString(++index, condUiconfigVO.getParam2());
                }
                if (condUiconfigVO.getParam3() != null) {
                    stmt.setString(++index, condUiconfigVO.getParam3());
                }
                if (condUiconfigVO.getPk_glorgbook() != null) {
                    stmt.setString(++index, condUiconfigVO.getPk_glorgbook());
                }
                if (condUiconfigVO.getPk_sob() != null) {
                    stmt.setString(++index, condUiconfigVO.getPk_sob());
                }
                if (condUiconfigVO.getPk_user() != null) {
                    stmt.setString(++index, condUiconfigVO.getPk_user());
                }
                if (condUiconfigVO.getTemplate() != null) {
                    stmt.setBytes(++index, condUiconfigVO.getTemplate());
                }

                // Rows arrive in descending ts order and are added to the Vector in that order, so
                // the returned array keeps it.
                ResultSet rs = stmt.executeQuery();
                while (rs.next()) {
                    UiconfigVO uiconfig = new UiconfigVO();
                    String pk_uiconfig = rs.getString(1);
                    uiconfig.setPk_uiconfig((pk_uiconfig == null) ? null : pk_uiconfig.trim());
                    String extend1 = rs.getString(2);
                    uiconfig.setExtend1((extend1 == null) ? null : extend1.trim());
                    String extend2 = rs.getString(3);
                    uiconfig.setExtend2((extend2 == null) ? null : extend2.trim());
                    String extend3 = rs.getString(4);
                    uiconfig.setExtend3((extend3 == null) ? null : extend3.trim());
                    String extend4 = rs.getString(5);
                    uiconfig.setExtend4((extend4 == null) ? null : extend4.trim());
                    String extend5 = rs.getString(6);
                    uiconfig.setExtend5((extend5 == null) ? null : extend5.trim());
                    String isdefault = rs.getString(7);
                    uiconfig.setIsdefault((isdefault == null) ? null : new UFBoolean(isdefault.trim()));
                    String modulecode = rs.getString(8);
                    uiconfig.setModulecode((modulecode == null) ? null : modulecode.trim());
                    String param1 = rs.getString(9);
                    uiconfig.setParam1((param1 == null) ? null : param1.trim());
                    String param2 = rs.getString(10);
                    uiconfig.setParam2((param2 == null) ? null : param2.trim());
                    String param3 = rs.getString(11);
                    uiconfig.setParam3((param3 == null) ? null : param3.trim());
                    String pk_glorgbook = rs.getString(12);
                    uiconfig.setPk_glorgbook((pk_glorgbook == null) ? null : pk_glorgbook.trim());
                    String pk_sob = rs.getString(13);
                    uiconfig.setPk_sob((pk_sob == null) ? null : pk_sob.trim());
                    String pk_user = rs.getString(14);
                    uiconfig.setPk_user((pk_user == null) ? null : pk_user.trim());
                    try {
                        byte[] template = ((CrossDBResultSet) rs).getBlobBytes(15);
                        uiconfig.setTemplate((template == null) ? null : template);
                    } catch (IOException i) {
                        throw new SQLException(i.getMessage());
                    }
                    uiconfigList.addElement(uiconfig);
                }
            } finally {
                try {
                    if (stmt != null) stmt.close();
                } catch (Exception e) {
                }
                try {
                    if (con != null) con.close();
                } catch (Exception e) {
                }
            }
            // Zero matching rows give an empty array; null is returned below only when no
            // condition field was set.
            uiconfigs = new UiconfigVO[uiconfigList.size()];
            if (uiconfigList.size() > 0) uiconfigList.copyInto(uiconfigs);
            afterCallMethod("nc.bs.gl.uicfg.voucher.UiconfigDMO", "queryByVO", new Object[] { condUiconfigVO, isAnd });
            return uiconfigs;
        }
        return null;
    }

}
