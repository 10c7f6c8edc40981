/*
 * Reads and writes rows of the gl_extendreport_fm table, mapping its five columns to
 * ExtendreportFormatVO fields. Every method follows one pattern: it calls beforeCallMethod with
 * its arguments, takes a connection from the inherited getConnection and runs one prepared
 * statement. It then closes the statement and the connection in finally, ignoring close errors,
 * and reaches afterCallMethod only when no exception escaped. New primary keys come from the
 * inherited getOID and getOIDs, not from the VO. The read methods trim every string column, so a
 * select list and its getString/getObject indexes must change together.
 */
package nc.bs.gl.querymodel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.querymodel.ExtendreportFormatVO;

public class ExtendreportFormatDMO extends DataManageObject {

    public ExtendreportFormatDMO() throws NamingException,
            SystemException {
        super();
    }

    /**
     * Passes the data source name on to DataManageObject; the no-argument constructor relies on
     * the parent's default source instead.
     */
    public ExtendreportFormatDMO(String dbName)
            throws NamingException, SystemException {
        super(dbName);
    }

    /**
     * Returns a VO built around the given key, or null when no row matches.
     */
    public ExtendreportFormatVO findByPrimaryKey(String key)
            throws SQLException {

        beforeCallMethod("nc.bs.gl.querymodel.ExtendreportFormatDMO",
                "findByPrimaryKey", new Object[] { key });

        // The key column is left out of the select list because the key is already known and goes
        // straight into the VO constructor.
        String sql = "select pk_glorgbook, columnname, columnwidth, pk_extendreport from gl_extendreport_fm where pk_glextendreportfm = ?";
        ExtendreportFormatVO extendreportFormat = null;

        Connection con = null;
        PreparedStatement stmt = null;

        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);

            stmt.setString(1, key);

            ResultSet rs = stmt.executeQuery();

            if (rs.next()) {
                extendreportFormat = new ExtendreportFormatVO(key);

                String pk_glorgbook = rs.getString(1);
                extendreportFormat
                        .setPk_glorgbook(pk_glorgbook == null ? null
                                : pk_glorgbook.trim());
                String columnname = rs.getString(2);
                extendreportFormat
                        .setColumnname(columnname == null ? null : columnname
                                .trim());
                // getObject with a cast keeps a database NULL as a null Integer, whereas getInt
                // would turn it into 0.
                Integer columnwidth = (Integer) rs.getObject(3);
                extendreportFormat
                        .setColumnwidth(columnwidth == null ? null
                                : columnwidth);
                String pk_extendreport = rs.getString(4);
                extendreportFormat
                        .setPk_extendreport(pk_extendreport == null ? null
                                : pk_extendreport.trim());
            }

        } finally {
            // Each close has its own try, so a failure closing the statement still lets the
            // connection close, and a close error never replaces the original exception or the
            // result.
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
            }
            try {
                if (con != null) {
                    con.close();
                }
            } catch (Exception e) {
            }

        }

        // Skipped when the query throws, because the exception leaves the method through the
        // finally block.
        afterCallMethod("nc.bs.gl.querymodel.ExtendreportFormatDMO",
                "findByPrimaryKey", new Object[] { key });

        return extendreportFormat;

    }

    /**
     * Generates a fresh key with getOID, writes it together with the VO's four data fields and
     * returns it. The VO itself is not given the new key.
     */
    public String insert(ExtendreportFormatVO extendreportFormat)
            throws SQLException, SystemException {

        beforeCallMethod("nc.bs.gl.querymodel.ExtendreportFormatDMO", "insert",
                new Object[] { extendreportFormat });

        String sql = "insert into gl_extendreport_fm(pk_glextendreportfm, pk_glorgbook, columnname, columnwidth, pk_extendreport) values(?, ?, ?, ?, ?)";
        String key = null;

        Connection con = null;
        PreparedStatement stmt = null;

        try {
            key = getOID();

            con = getConnection();
            stmt = con.prepareStatement(sql);

            stmt.setString(1, key);
            // Each nullable field is bound through setNull with an SQL type, so a null VO field
            // becomes a NULL column.
            if (extendreportFormat.getPk_glorgbook() == null)
                stmt.setNull(2, java.sql.Types.CHAR);
            else
                stmt.setString(2, extendreportFormat.getPk_glorgbook());
            if (extendreportFormat.getColumnname() == null)
                stmt.setNull(3, java.sql.Types.CHAR);
            else
                stmt.setString(3, extendreportFormat.getColumnname());
            // The null check matters most here: setInt unboxes the Integer and would throw
            // NullPointerException on a null width.
            if (extendreportFormat.getColumnwidth() == null)
                stmt.setNull(4, java.sql.Types.INTEGER);
            else
                stmt.setInt(4, extendreportFormat.getColumnwidth());
            if (extendreportFormat.getPk_extendreport() == null)
                stmt.setNull(5, java.sql.Types.CHAR);
            else
                stmt.setString(5, extendreportFormat.getPk_extendreport());
            // The update count is not checked. A failing insert throws SQLException, which skips
            // both afterCallMethod and the return.
            stmt.executeUpdate();

        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
            }
            try {
                if (con != null) {
                    con.close();
                }
            } catch (Exception e) {
            }

        }

        afterCallMethod("nc.bs.gl.querymodel.ExtendreportFormatDMO", "insert",
                new Object[] { extendreportFormat });

        return key;
    }

    /**
     * Inserts each VO under its own generated key, reusing one connection and one prepared
     * statement, and returns the keys in input order so that keys[i] belongs to
     * extendreportFormats[i]. Rows are executed one at a time, so if row i fails, the rows before
     * it have already been sent.
     */
    public String[] insertArray(ExtendreportFormatVO[] extendreportFormats)
            throws SQLException, SystemException {

        beforeCallMethod("nc.bs.gl.querymodel.ExtendreportFormatDMO",
                "insertArray", new Object[] { extendreportFormats });

        String sql = "insert into gl_extendreport_fm(pk_glextendreportfm, pk_glorgbook, columnname, columnwidth, pk_extendreport) values(?, ?, ?, ?, ?)";
        String[] keys = null;

        Connection con = null;
        PreparedStatement stmt = null;

        try {
            // Requests exactly one key per element. A null array throws NullPointerException here,
            // before any connection is opened.
            keys = getOIDs(extendreportFormats.length);

            con = getConnection();
            stmt = con.prepareStatement(sql);
            for (int i = 0; i < extendreportFormats.length; i++) {
                // All five parameters are set again for every row, so no value from the previous
                // row can carry over.
                stmt.setString(1, keys[i]);
                if (extendreportFormats[i].getPk_glorgbook() == null)
                    stmt.setNull(2, java.sql.Types.CHAR);
                else
                    stmt.setString(2, extendreportFormats[i].getPk_glorgbook());
                if (extendreportFormats[i].getColumnname() == null)
                    stmt.setNull(3, java.sql.Types.CHAR);
                else
                    stmt.setString(3, extendreportFormats[i].getColumnname());
                if (extendreportFormats[i].getColumnwidth() == null)
                    stmt.setNull(4, java.sql.Types.INTEGER);
                else
                    stmt.setInt(4, extendreportFormats[i].getColumnwidth());
                if (extendreportFormats[i].getPk_extendreport() == null)
                    stmt.setNull(5, java.sql.Types.CHAR);
                else
                    stmt.setString(5, extendreportFormats[i]
                            .getPk_extendreport());
                stmt.executeUpdate();
            }

        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
            }
            try {
                if (con != null) {
                    con.close();
                }
            } catch (Exception e) {
            }

        }

        afterCallMethod("nc.bs.gl.querymodel.ExtendreportFormatDMO",
                "insertArray", new Object[] { extendreportFormats });

        return keys;
    }

    /**
     * Deletes all formats of the VO's book and report.
     */
    public void delete(ExtendreportFormatVO vo) throws SQLException {

        beforeCallMethod("nc.bs.gl.querymodel.ExtendreportFormatDMO", "delete",
                new Object[] { vo });

        String sql = "delete from gl_extendreport_fm where pk_glorgbook = ? and pk_extendreport = ?";

        Connection con = null;
        PreparedStatement stmt = null;

        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);

            // Only these two fields of the VO are read; its primary key and column fields play no
            // part in choosing the rows to remove.
            stmt.setString(1, vo.getPk_glorgbook());
            stmt.setString(2, vo.getPk_extendreport());

            // Any number of rows may be removed, including none, and the count is not returned.
            stmt.executeUpdate();

        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
            }
            try {
                if (con != null) {
                    con.close();
                }
            } catch (Exception e) {
            }

        }
        afterCallMethod("nc.bs.gl.querymodel.ExtendreportFormatDMO", "delete",
                new Object[] { vo });
    }

    /**
     * Removes the row with this key; nothing happens if no row has it. The before and after hooks
     * receive the method name delete, the same name that delete(vo) passes, so they cannot tell
     * the two methods apart.
     */
    public void deleteByPK(String pk_glextendreportfm) throws SQLException {

        beforeCallMethod("nc.bs.gl.querymodel.ExtendreportFormatDMO", "delete",
                new Object[] { pk_glextendreportfm });

        String sql = "delete from gl_extendreport_fm where pk_glextendreportfm = ?";

        Connection con = null;
        PreparedStatement stmt = null;

        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            stmt.setString(1, pk_glextendreportfm);

            stmt.executeUpdate();

        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
            }
            try {
                if (con != null) {
                    con.close();
                }
            } catch (Exception e) {
            }

        }

        afterCallMethod("nc.bs.gl.querymodel.ExtendreportFormatDMO", "delete",
                new Object[] { pk_glextendreportfm });
    }

    /**
     * Overwrites all four data columns of the row whose key equals the VO's getPrimaryKey. A null
     * field therefore sets its column to NULL rather than leaving it unchanged.
     */
    public void update(ExtendreportFormatVO extendreportFormat)
            throws SQLException {

        beforeCallMethod("nc.bs.gl.querymodel.ExtendreportFormatDMO", "update",
                new Object[] { extendreportFormat });

        String sql = "update gl_extendreport_fm set pk_glorgbook = ?, columnname = ?, columnwidth = ?, pk_extendreport = ? where pk_glextendreportfm = ?";

        Connection con = null;
        PreparedStatement stmt = null;

        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            if (extendreportFormat.getPk_glorgbook() == null)
                stmt.setNull(1, java.sql.Types.CHAR);
            else
                stmt.setString(1, extendreportFormat.getPk_glorgbook());
            if (extendreportFormat.getColumnname() == null)
                stmt.setNull(2, java.sql.Types.CHAR);
            else
                stmt.setString(2, extendreportFormat.getColumnname());
            if (extendreportFormat.getColumnwidth() == null)
                stmt.setNull(3, java.sql.Types.INTEGER);
            else
                stmt.setInt(3, extendreportFormat.getColumnwidth());
            if (extendreportFormat.getPk_extendreport() == null)
                stmt.setNull(4, java.sql.Types.CHAR);
            else
                stmt.setString(4, extendreportFormat.getPk_extendreport());
            // The key is bound last to match the position of the where clause's placeholder. If no
            // row has this key, executeUpdate changes nothing and no error is raised.
            stmt.setString(5, extendreportFormat.getPrimaryKey());

            stmt.executeUpdate();

        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
            }
            try {
                if (con != null) {
                    con.close();
                }
            } catch (Exception e) {
            }

        }
        afterCallMethod("nc.bs.gl.querymodel.ExtendreportFormatDMO", "update",
                new Object[] { extendreportFormat });
    }

    /**
     * With pk_corp set, filters on a pk_corp column; with null, reads the whole table.
     */
    public ExtendreportFormatVO[] queryAll(String pk_corp) throws SQLException {

        beforeCallMethod("nc.bs.gl.querymodel.ExtendreportFormatDMO",
                "queryAll", new Object[] { pk_corp });

        String sql = "";

        if (pk_corp != null) {
            sql = "select pk_glextendreportfm, pk_glorgbook, columnname, columnwidth, pk_extendreport from gl_extendreport_fm where pk_corp = ?";
        } else {
            sql = "select pk_glextendreportfm, pk_glorgbook, columnname, columnwidth, pk_extendreport from gl_extendreport_fm";
        }

        ExtendreportFormatVO[] extendreportFormats = null;
        // Rows are gathered in a Vector because the row count is unknown until the result set is
        // exhausted.
        Vector v = new Vector();

        Connection con = null;
        PreparedStatement stmt = null;

        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            // Bound only when the filtering statement was chosen above, so the number of
            // placeholders and the number of bind calls stay equal.
            if (pk_corp != null) {
                stmt.setString(1, pk_corp);
            }
            ResultSet rs = stmt.executeQuery();

            while (rs.next()) {
                ExtendreportFormatVO extendreportFormat = new ExtendreportFormatVO();

                // Unlike in findByPrimaryKey, the key is read as column 1 and stored through
                // setPk_glextendreportformat, which moves every other column one index later.
                String pk_glextendreportfm = rs.getString(1);
                extendreportFormat
                        .setPk_glextendreportformat(pk_glextendreportfm == null ? null
                                : pk_glextendreportfm.trim());
                String pk_glorgbook = rs.getString(2);
                extendreportFormat
                        .setPk_glorgbook(pk_glorgbook == null ? null
                                : pk_glorgbook.trim());
                String columnname = rs.getString(3);
                extendreportFormat
                        .setColumnname(columnname == null ? null : columnname
                                .trim());
                Integer columnwidth = (Integer) rs.getObject(4);
                extendreportFormat
                        .setColumnwidth(columnwidth == null ? null
                                : columnwidth);
                String pk_extendreport = rs.getString(5);
                extendreportFormat
                        .setPk_extendreport(pk_extendreport == null ? null
                                : pk_extendreport.trim());

                v.addElement(extendreportFormat);
            }
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
            }
            try {
                if (con != null) {
                    con.close();
                }
            } catch (Exception e) {
            }

        }

        // The Vector is copied into a typed array of exactly its size, so no matches give a
        // zero-length array, never null.
        extendreportFormats = new ExtendreportFormatVO[v.size()];
        if (v.size() > 0) {
            v.copyInto(extendreportFormats);
        }

        afterCallMethod("nc.bs.gl.querymodel.ExtendreportFormatDMO", "queryAll",
                new Object[] { pk_corp });

        return extendreportFormats;

    }

    /**
     * Queries by the non-null fields of the condition VO, joined with "and"
     * or "or"; with no such field, returns all rows.
     */
    public ExtendreportFormatVO[] queryByVO(
            ExtendreportFormatVO condExtendreportFormatVO, Boolean isAnd)
            throws SQLException {

        beforeCallMethod("nc.bs.gl.querymodel.ExtendreportFormatDMO",
                "queryByVO", new Object[] { condExtendreportFormatVO, isAnd });

        String strSql = "select pk_glextendreportfm, pk_glorgbook, columnname, columnwidth, pk_extendreport from gl_extendreport_fm";
        String strConditionNames = "";
        // isAnd must not be null, because booleanValue is called on it. The two operators, "and "
        // and "or  ", are both four characters long, so one fixed substring offset below works for
        // either.
        String strAndOr = "and ";
        if (!isAnd.booleanValue()) {
            strAndOr = "or  ";
        }
        // Conditions are appended in a fixed order: book, column name, width, report. The binding
        // below must follow the same order and use the same null tests.
        if (condExtendreportFormatVO.getPk_glorgbook() != null) {
            strConditionNames += strAndOr + "pk_glorgbook=? ";
        }
        if (condExtendreportFormatVO.getColumnname() != null) {
            strConditionNames += strAndOr + "columnname=? ";
        }
        if (condExtendreportFormatVO.getColumnwidth() != null) {
            strConditionNames += strAndOr + "columnwidth=? ";
        }
        if (condExtendreportFormatVO.getPk_extendreport() != null) {
            strConditionNames += strAndOr + "pk_extendreport=? ";
        }
        // Example with isAnd true and only pk_glorgbook and columnname set: the text is "and
        // pk_glorgbook=? and columnname=? ", and substring(3, length - 1) gives " pk_glorgbook=?
        // and columnname=?". With isAnd false and only columnwidth set, "or  columnwidth=? "
        // becomes " columnwidth=?". The remaining leading space is harmless after " where ".
        if (strConditionNames.length() > 0) {
            // drop the leading operator and the trailing space
            strConditionNames = strConditionNames.substring(3, strConditionNames
                    .length() - 1);
        } else {
            // With every condition field null, all rows are returned through queryAll(null).
            // queryAll then runs its own hooks, and this method's afterCallMethod is never
            // reached, although its beforeCallMethod already ran.
            return queryAll(null);
        }
        strSql += " where " + strConditionNames;

        // Starts at 0 so that each ++index below gives the next 1-based JDBC parameter position,
        // in the order the conditions were appended.
        int index = 0;
        ExtendreportFormatVO[] extendreportFormats = null;
        Vector v = new Vector();

        Connection con = null;
        PreparedStatement stmt = null;

        try {
            con = getConnection();
            stmt = con.prepareStatement(strSql);
            if (condExtendreportFormatVO.getPk_glorgbook() != null) {
                stmt.setString(++index, condExtendreportFormatVO
                        .getPk_glorgbook());
            }
            if (condExtendreportFormatVO.getColumnname() != null) {
                stmt.setString(++index, condExtendreportFormatVO.getColumnname());
            }
            if (condExtendreportFormatVO.getColumnwidth() != null) {
                stmt.setInt(++index, condExtendreportFormatVO.getColumnwidth()
                        .intValue());
            }
            if (condExtendreportFormatVO.getPk_extendreport() != null) {
                stmt.setString(++index, condExtendreportFormatVO
                        .getPk_extendreport());
            }
            ResultSet rs = stmt.executeQuery();
            // Each row maps to a VO exactly as in queryAll, with the key first.
            while (rs.next()) {
                ExtendreportFormatVO extendreportFormat = new ExtendreportFormatVO();
                String pk_glextendreportfm = rs.getString(1);
                extendreportFormat
                        .setPk_glextendreportformat(pk_glextendreportfm == null ? null
                                : pk_glextendreportfm.trim());
                String pk_glorgbook = rs.getString(2);
                extendreportFormat
                        .setPk_glorgbook(pk_glorgbook == null ? null
                                : pk_glorgbook.trim());
                String columnname = rs.getString(3);
                extendreportFormat
                        .setColumnname(columnname == null ? null : columnname
                                .trim());
                Integer columnwidth = (Integer) rs.getObject(4);
                extendreportFormat
                        .setColumnwidth(columnwidth == null ? null
                                : columnwidth);
                String pk_extendreport = rs.getString(5);
                extendreportFormat
                        .setPk_extendreport(pk_extendreport == null ? null
                                : pk_extendreport.trim());
                v.addElement(extendreportFormat);
            }
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
            }
            try {
                if (con != null) {
                    con.close();
                }
            } catch (Exception e) {
            }

        }

        // No matches give a zero-length array rather than null, the same as in queryAll.
        extendreportFormats = new ExtendreportFormatVO[v.size()];
        if (v.size() > 0) {
            v.copyInto(extendreportFormats);
        }

        afterCallMethod("nc.bs.gl.querymodel.ExtendreportFormatDMO",
                "queryByVO", new Object[] { condExtendreportFormatVO, isAnd });

        return extendreportFormats;

    }
}
