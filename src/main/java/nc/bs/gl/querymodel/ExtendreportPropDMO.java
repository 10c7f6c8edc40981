/*
 * Reads and writes rows of gl_extendreport_prop through plain JDBC, turning each row into an
 * ExtendreportPropVO whose string fields are trimmed as they are read. Single-row lookups,
 * inserts, an update and a delete cover the table, while queryAll and queryByVO return arrays, and
 * queryByVO builds its WHERE clause only from the condition fields that are non-null. Property
 * chains are followed by recursion: a property's priorlevel, pk_extendreportitem and pk_bdinfo
 * become the conditions of the next queryByVO call, and generatePropSqlStr starts that walk from
 * one ExtendreportBVO row. A separate group of helpers loads a child-to-father map from a table
 * named by an AssitLevelVO and reads direct children and grandchildren out of that map. Each
 * instance method that runs SQL takes its own connection from the inherited getConnection and
 * closes it before returning, and the class declares no fields of its own, so calls do not depend
 * on each other's order.
 */
package nc.bs.gl.querymodel;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.querymodel.AssitLevelVO;
import nc.vo.gl.querymodel.ExtendreportBVO;
import nc.vo.gl.querymodel.ExtendreportPropVO;

import sun.jdbc.odbc.JdbcOdbcDriver;

/**
 * Data access object for extended-report properties; all SQL runs through connections from
 * DataManageObject, and nothing is cached on the instance between calls.
 */
public class ExtendreportPropDMO extends DataManageObject {
    /**
     * ExtendreportPropDMO 构造子。
     * 
     * @exception NamingException
     * @exception SystemException
     */
    public ExtendreportPropDMO() throws NamingException, SystemException {
        // Only the DataManageObject constructor runs here, so any NamingException or
        // SystemException comes from it.
        super();
    }

    /**
     * ExtendreportPropDMO 构造子。
     * 
     * @param dbName
     *            java.lang.String
     * @exception NamingException
     * @exception SystemException
     */
    public ExtendreportPropDMO(String dbName) throws NamingException, SystemException {
        // dbName goes straight to the DataManageObject constructor; the methods below never read
        // it themselves and reach the database only through the inherited getConnection.
        super(dbName);

    }

    /**
     * 根据扩展报表子表查询属性。
     * 
     * @param Rptvo
     *            nc.vo.gl.querymodel.ExtendreportBVO
     * @return nc.vo.gl.querymodel.ExtendreportPropVO
     * @exception SQLException
     */
    public ExtendreportPropVO findByPrimaryKeyForOther(ExtendreportBVO Rptvo) throws SQLException {
        // The before and after hooks receive the same class name, method label and argument array;
        // the afterCallMethod call further down runs only when the query returns normally, because
        // it sits after the finally block rather than inside it.
        beforeCallMethod("nc.bs.gl.querymodel.ExtendreportPropDMO", "findByPrimaryKey", new Object[] { Rptvo });
        // The join requires both keys to hold at once: a prop row qualifies only if some
        // gl_extendreport_b row points at it with the given pk_extendreportb. propcaption is taken
        // from b.columnname, and the plain columnname comes from a.columnname, so the caption seen
        // by callers is the report column's name rather than the value stored in the prop table.
        String sql = " SELECT code, pname, extendflag, propname, b.columnname propcaption, pk_extendreportitem, priorlevel, tablename, tablealias, a.columnname, contablename, contablealias, concolumnname, ressqlstr, consqlstr, dimenalias,pk_bdinfo FROM gl_extendreport_prop a  join gl_extendreport_b b ON a.PK_EXTENDREPORTPROP = b.PK_EXTENDREPORTPROP where a.pk_extendreportprop = ? and b.pk_extendreportb = ? ";
        ExtendreportPropVO extendreportProp = null;
        Connection con = null;
        PreparedStatement stmt = null;

        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            // Both parameters come from the same ExtendreportBVO; a null Rptvo fails here with a
            // NullPointerException after the connection is open, and the finally block still
            // closes it.
            stmt.setString(1, Rptvo.getPk_extendreportprop());
            stmt.setString(2, Rptvo.getPk_extendreportb());
            ResultSet rs = stmt.executeQuery();
            // Only the first matching row is read; when nothing matches the method returns null
            // instead of an empty VO.
            if (rs.next()) {
                // The primary key is copied from the argument rather than read back from the
                // result set, which is why the SELECT list does not include pk_extendreportprop.
                extendreportProp = new ExtendreportPropVO(Rptvo.getPk_extendreportprop());
                String code = rs.getString(1);
                extendreportProp.setCode((code == null) ? null : code.trim());
                String pname = rs.getString(2);
                extendreportProp.setPname((pname == null) ? null : pname.trim());
                String extendflag = rs.getString(3);
                extendreportProp.setExtendflag((extendflag == null) ? null : extendflag.trim());
                String propname = rs.getString(4);
                extendreportProp.setPropname((propname == null) ? null : propname.trim());
                String propcaption = rs.getString(5);
                // Column 5 is the alias propcaption from the join, so this caption reflects
                // gl_extendreport_b.columnname.
                extendreportProp.setPropcaption((propcaption == null) ? null : propcaption.trim());
                String pk_extendreportitem = rs.getString(6);
                extendreportProp.setPk_extendreportitem((pk_extendreportitem == null) ? null : pk_extendreportitem
                        .trim());
                String priorlevel = rs.getString(7);
                extendreportProp.setPriorlevel((priorlevel == null) ? null : priorlevel.trim());
                String tablename = rs.getString(8);
                extendreportProp.setTablename((tablename == null) ? null : tablename.trim());
                String tablealias = rs.getString(9);
                extendreportProp.setTablealias((tablealias == null) ? null : tablealias.trim());
                String columnname = rs.getString(10);
                extendreportProp.setColumnname((columnname == null) ? null : columnname.trim());
                String contablename = rs.getString(11);
                extendreportProp.setContablename((contablename == null) ? null : contablename.trim());
                String contablealias = rs.getString(12);
                extendreportProp.setContablealias((contablealias == null) ? null : contablealias.trim());
                String concolumnname = rs.getString(13);
                extendreportProp.setConcolumnname((concolumnname == null) ? null : concolumnname.trim());
                String ressqlstr = rs.getString(14);
                extendreportProp.setRessqlstr((ressqlstr == null) ? null : ressqlstr.trim());
                String consqlstr = rs.getString(15);
                extendreportProp.setConsqlstr((consqlstr == null) ? null : consqlstr.trim());
                String dimenalias = rs.getString(16);
                extendreportProp.setDimenalias((dimenalias == null) ? null : dimenalias.trim());
                String pk_bdinfo = rs.getString(17);
                extendreportProp.setPk_bdinfo((pk_bdinfo == null) ? null : pk_bdinfo.trim());

            }
        } finally {
            // The statement is closed before the connection, and each close swallows its own
            // exception so that an SQLException from the query, if any, is the one that reaches
            // the caller. Closing the statement also closes its result set under JDBC.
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
        // Reached only on success; if the query throws, the hook pair stays unbalanced for this
        // call.
        afterCallMethod("nc.bs.gl.querymodel.ExtendreportPropDMO", "findByPrimaryKey", new Object[] { Rptvo });
        return extendreportProp;
    }

    /**
     * 插入。
     * 
     * @param extendreportProp
     *            nc.vo.gl.querymodel.ExtendreportPropVO
     * @return java.lang.String
     * @exception SQLException
     * @exception SystemException
     */
    public String insert(ExtendreportPropVO extendreportProp) throws SQLException, SystemException {
        beforeCallMethod("nc.bs.gl.querymodel.ExtendreportPropDMO", "insert", new Object[] { extendreportProp });
        // Seventeen columns are written, matching the seventeen placeholders; pk_bdinfo and
        // fathercolumnname are not among them, so those values on the VO are not stored by this
        // method.
        String sql = "insert into gl_extendreport_prop(pk_extendreportprop, code, pname, extendflag, propname, propcaption, pk_extendreportitem, priorlevel, tablename, tablealias, columnname, contablename, contablealias, concolumnname, ressqlstr, consqlstr, dimenalias) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        String key = null;
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            // The new key is taken before the connection is opened, and it is this key, not any
            // key already on the VO, that goes into column 1.
            key = getOID();

            con = getConnection();
            stmt = con.prepareStatement(sql);

            stmt.setString(1, key);
            // Each optional field follows the same pattern: a null value is bound with setNull
            // typed as CHAR, otherwise the string is bound. The placeholder numbers here are one
            // higher than in update because position 1 holds the key.
            if (extendreportProp.getCode() == null)
                stmt.setNull(2, Types.CHAR);
            else
                stmt.setString(2, extendreportProp.getCode());
            if (extendreportProp.getPname() == null)
                stmt.setNull(3, Types.CHAR);
            else
                stmt.setString(3, extendreportProp.getPname());
            // extendflag is bound through toString, so whatever type getExtendflag returns is
            // stored as its string form.
            if (extendreportProp.getExtendflag() == null)
                stmt.setNull(4, Types.CHAR);
            else
                stmt.setString(4, extendreportProp.getExtendflag().toString());
            if (extendreportProp.getPropname() == null)
                stmt.setNull(5, Types.CHAR);
            else
                stmt.setString(5, extendreportProp.getPropname());
            if (extendreportProp.getPropcaption() == null)
                stmt.setNull(6, Types.CHAR);
            else
                stmt.setString(6, extendreportProp.getPropcaption());
            if (extendreportProp.getPk_extendreportitem() == null)
                stmt.setNull(7, Types.CHAR);
            else
                stmt.setString(7, extendreportProp.getPk_extendreportitem());
            if (extendreportProp.getPriorlevel() == null)
                stmt.setNull(8, Types.CHAR);
            else
                stmt.setString(8, extendreportProp.getPriorlevel());
            if (extendreportProp.getTablename() == null)
                stmt.setNull(9, Types.CHAR);
            else
                stmt.setString(9, extendreportProp.getTablename());
            if (extendreportProp.getTablealias() == null)
                stmt.setNull(10, Types.CHAR);
            else
                stmt.setString(10, extendreportProp.getTablealias());
            if (extendreportProp.getColumnname() == null)
                stmt.setNull(11, Types.CHAR);
            else
                stmt.setString(11, extendreportProp.getColumnname());
            if (extendreportProp.getContablename() == null)
                stmt.setNull(12, Types.CHAR);
            else
                stmt.setString(12, extendreportProp.getContablename());
            if (extendreportProp.getContablealias() == null)
                stmt.setNull(13, Types.CHAR);
            else
                stmt.setString(13, extendreportProp.getContablealias());
            if (extendreportProp.getConcolumnname() == null)
                stmt.setNull(14, Types.CHAR);
            else
                stmt.setString(14, extendreportProp.getConcolumnname());
            if (extendreportProp.getRessqlstr() == null)
                stmt.setNull(15, Types.CHAR);
            else
                stmt.setString(15, extendreportProp.getRessqlstr());
            if (extendreportProp.getConsqlstr() == null)
                stmt.setNull(16, Types.CHAR);
            else
                stmt.setString(16, extendreportProp.getConsqlstr());
            if (extendreportProp.getDimenalias() == null)
                stmt.setNull(17, Types.CHAR);
            else
                stmt.setString(17, extendreportProp.getDimenalias());

            // Exactly one row is inserted per call; a duplicate key or constraint violation
            // surfaces as the SQLException from this call.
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
        afterCallMethod("nc.bs.gl.querymodel.ExtendreportPropDMO", "insert", new Object[] { extendreportProp });
        // The generated key is only returned; extendreportProp itself is not given the key here,
        // so a caller that needs it on the VO must set it.
        return key;
    }

    /**
     * 批量插入。
     * 
     * @param extendreportProps
     *            nc.vo.gl.querymodel.ExtendreportPropVO[]
     * @return java.lang.String[]
     * @exception SQLException
     * @exception SystemException
     */
    public String[] insertArray(ExtendreportPropVO[] extendreportProps) throws SQLException, SystemException {
        beforeCallMethod("nc.bs.gl.querymodel.ExtendreportPropDMO", "insertArray", new Object[] { extendreportProps });
        String sql = "insert into gl_extendreport_prop(pk_extendreportprop, code, pname, extendflag, propname, propcaption, pk_extendreportitem, priorlevel, tablename, tablealias, columnname, contablename, contablealias, concolumnname, ressqlstr, consqlstr, dimenalias) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        String[] keys = null;
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            // One key is fetched per element up front, so keys[i] always belongs to
            // extendreportProps[i]; a null array fails here before any connection is taken.
            keys = getOIDs(extendreportProps.length);
            con = getConnection();
            stmt = con.prepareStatement(sql);
            // One prepared statement is reused for every element, and all seventeen parameters are
            // rebound on each pass, so no value from the previous row leaks into the next.
            for (int i = 0; i < extendreportProps.length; i++) {
                stmt.setString(1, keys[i]);
                // A null element of the array throws a NullPointerException at its first getter,
                // which ends the loop with the earlier rows already executed.
                if (extendreportProps[i].getCode() == null)
                    stmt.setNull(2, Types.CHAR);
                else
                    stmt.setString(2, extendreportProps[i].getCode());
                if (extendreportProps[i].getPname() == null)
                    stmt.setNull(3, Types.CHAR);
                else
                    stmt.setString(3, extendreportProps[i].getPname());
                if (extendreportProps[i].getExtendflag() == null)
                    stmt.setNull(4, Types.CHAR);
                else
                    stmt.setString(4, extendreportProps[i].getExtendflag().toString());
                if (extendreportProps[i].getPropname() == null)
                    stmt.setNull(5, Types.CHAR);
                else
                    stmt.setString(5, extendreportProps[i].getPropname());
                if (extendreportProps[i].getPropcaption() == null)
                    stmt.setNull(6, Types.CHAR);
                else
                    stmt.setString(6, extendreportProps[i].getPropcaption());
                if (extendreportProps[i].getPk_extendreportitem() == null)
                    stmt.setNull(7, Types.CHAR);
                else
                    stmt.setString(7, extendreportProps[i].getPk_extendreportitem());
                if (extendreportProps[i].getPriorlevel() == null)
                    stmt.setNull(8, Types.CHAR);
                else
                    stmt.setString(8, extendreportProps[i].getPriorlevel());
                if (extendreportProps[i].getTablename() == null)
                    stmt.setNull(9, Types.CHAR);
                else
                    stmt.setString(9, extendreportProps[i].getTablename());
                if (extendreportProps[i].getTablealias() == null)
                    stmt.setNull(10, Types.CHAR);
                else
                    stmt.setString(10, extendreportProps[i].getTablealias());
                if (extendreportProps[i].getColumnname() == null)
                    stmt.setNull(11, Types.CHAR);
                else
                    stmt.setString(11, extendreportProps[i].getColumnname());
                if (extendreportProps[i].getContablename() == null)
                    stmt.setNull(12, Types.CHAR);
                else
                    stmt.setString(12, extendreportProps[i].getContablename());
                if (extendreportProps[i].getContablealias() == null)
                    stmt.setNull(13, Types.CHAR);
                else
                    stmt.setString(13, extendreportProps[i].getContablealias());
                if (extendreportProps[i].getConcolumnname() == null)
                    stmt.setNull(14, Types.CHAR);
                else
                    stmt.setString(14, extendreportProps[i].getConcolumnname());
                if (extendreportProps[i].getRessqlstr() == null)
                    stmt.setNull(15, Types.CHAR);
                else
                    stmt.setString(15, extendreportProps[i].getRessqlstr());
                if (extendreportProps[i].getConsqlstr() == null)
                    stmt.setNull(16, Types.CHAR);
                else
                    stmt.setString(16, extendreportProps[i].getConsqlstr());
                if (extendreportProps[i].getDimenalias() == null)
                    stmt.setNull(17, Types.CHAR);
                else
                    stmt.setString(17, extendreportProps[i].getDimenalias());
                // Rows are executed one at a time rather than as a batch; if any row fails, the
                // loop stops and this method does nothing to remove the rows already inserted.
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
        afterCallMethod("nc.bs.gl.querymodel.ExtendreportPropDMO", "insertArray", new Object[] { extendreportProps });
        // The returned keys are in the same order as the input array, so caller position i maps to
        // keys[i].
        return keys;
    }

    /**
     * 删除。
     * 
     * @param vo
     *            nc.vo.gl.querymodel.ExtendreportPropVO
     * @exception SQLException
     */
    public void delete(ExtendreportPropVO vo) throws SQLException {
        beforeCallMethod("nc.bs.gl.querymodel.ExtendreportPropDMO", "delete", new Object[] { vo });
        // Deletion is by primary key only; a key that matches nothing deletes zero rows and raises
        // no error.
        String sql = "delete from gl_extendreport_prop where pk_extendreportprop = ?";
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            // The key comes from getPrimaryKey on the VO, so the VO must carry the key of an
            // existing row for anything to be removed.
            stmt.setString(1, vo.getPrimaryKey());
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
        afterCallMethod("nc.bs.gl.querymodel.ExtendreportPropDMO", "delete", new Object[] { vo });
    }

    /**
     * 修改。
     * 
     * @param extendreportProp
     *            nc.vo.gl.querymodel.ExtendreportPropVO
     * @exception SQLException
     */
    public void update(ExtendreportPropVO extendreportProp) throws SQLException {
        beforeCallMethod("nc.bs.gl.querymodel.ExtendreportPropDMO", "update", new Object[] { extendreportProp });
        // Sixteen columns are overwritten and the key is placed last, as parameter 17; pk_bdinfo
        // and fathercolumnname are not in the SET list, so update leaves them as they were.
        String sql = "update gl_extendreport_prop set code = ?, pname = ?, extendflag = ?, propname = ?, propcaption = ?, pk_extendreportitem = ?, priorlevel = ?, tablename = ?, tablealias = ?, columnname = ?, contablename = ?, contablealias = ?, concolumnname = ?, ressqlstr = ?, consqlstr = ?, dimenalias = ? where pk_extendreportprop = ?";
        Connection con = null;
        PreparedStatement stmt = null;
        try {

            con = getConnection();
            stmt = con.prepareStatement(sql);
            // A null field is written as SQL NULL, so a VO with unset fields clears those columns
            // rather than keeping their old values.
            if (extendreportProp.getCode() == null)
                stmt.setNull(1, Types.CHAR);
            else
                stmt.setString(1, extendreportProp.getCode());
            if (extendreportProp.getPname() == null)
                stmt.setNull(2, Types.CHAR);
            else
                stmt.setString(2, extendreportProp.getPname());
            if (extendreportProp.getExtendflag() == null)
                stmt.setNull(3, Types.CHAR);
            else
                stmt.setString(3, extendreportProp.getExtendflag().toString());
            if (extendreportProp.getPropname() == null)
                stmt.setNull(4, Types.CHAR);
            else
                stmt.setString(4, extendreportProp.getPropname());
            if (extendreportProp.getPropcaption() == null)
                stmt.setNull(5, Types.CHAR);
            else
                stmt.setString(5, extendreportProp.getPropcaption());
            if (extendreportProp.getPk_extendreportitem() == null)
                stmt.setNull(6, Types.CHAR);
            else
                stmt.setString(6, extendreportProp.getPk_extendreportitem());
            if (extendreportProp.getPriorlevel() == null)
                stmt.setNull(7, Types.CHAR);
            else
                stmt.setString(7, extendreportProp.getPriorlevel());
            if (extendreportProp.getTablename() == null)
                stmt.setNull(8, Types.CHAR);
            else
                stmt.setString(8, extendreportProp.getTablename());
            if (extendreportProp.getTablealias() == null)
                stmt.setNull(9, Types.CHAR);
            else
                stmt.setString(9, extendreportProp.getTablealias());
            if (extendreportProp.getColumnname() == null)
                stmt.setNull(10, Types.CHAR);
            else
                stmt.setString(10, extendreportProp.getColumnname());
            if (extendreportProp.getContablename() == null)
                stmt.setNull(11, Types.CHAR);
            else
                stmt.setString(11, extendreportProp.getContablename());
            if (extendreportProp.getContablealias() == null)
                stmt.setNull(12, Types.CHAR);
            else
                stmt.setString(12, extendreportProp.getContablealias());
            if (extendreportProp.getConcolumnname() == null)
                stmt.setNull(13, Types.CHAR);
            else
                stmt.setString(13, extendreportProp.getConcolumnname());
            if (extendreportProp.getRessqlstr() == null)
                stmt.setNull(14, Types.CHAR);
            else
                stmt.setString(14, extendreportProp.getRessqlstr());
            if (extendreportProp.getConsqlstr() == null)
                stmt.setNull(15, Types.CHAR);
            else
                stmt.setString(15, extendreportProp.getConsqlstr());
            if (extendreportProp.getDimenalias() == null)
                stmt.setNull(16, Types.CHAR);
            else
                stmt.setString(16, extendreportProp.getDimenalias());
            // The primary key binds the WHERE placeholder; if it matches no row, executeUpdate
            // changes nothing and no error is raised.
            stmt.setString(17, extendreportProp.getPrimaryKey());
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
        afterCallMethod("nc.bs.gl.querymodel.ExtendreportPropDMO", "update", new Object[] { extendreportProp });
    }

    /**
     * 查询所有。
     * 
     * @param pk_corp
     *            公司主键，为null时查询全部记录
     * @return nc.vo.gl.querymodel.ExtendreportPropVO[]
     * @exception SQLException
     */
    public ExtendreportPropVO[] queryAll(String pk_corp) throws SQLException {
        beforeCallMethod("nc.bs.gl.querymodel.ExtendreportPropDMO", "queryAll", new Object[] { pk_corp });
        String sql = "";
        // A non-null pk_corp adds a WHERE on pk_corp and one bound parameter; a null pk_corp
        // selects every row of the table.
        if (pk_corp != null)
            sql = "select pk_extendreportprop, code, pname, extendflag, propname, propcaption, pk_extendreportitem, priorlevel, tablename, tablealias, columnname, contablename, contablealias, concolumnname, ressqlstr, consqlstr, dimenalias from gl_extendreport_prop where pk_corp = ?";
        else
            sql = "select pk_extendreportprop, code, pname, extendflag, propname, propcaption, pk_extendreportitem, priorlevel, tablename, tablealias, columnname, contablename, contablealias, concolumnname, ressqlstr, consqlstr, dimenalias from gl_extendreport_prop";
        ExtendreportPropVO[] extendreportProps = null;
        // Rows are gathered in a Vector because the row count is unknown until the result set is
        // exhausted.
        Vector v = new Vector();
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            // The parameter is bound only in the filtered case, keeping the bind count equal to
            // the placeholders in the chosen SQL.
            if (pk_corp != null)
                stmt.setString(1, pk_corp);
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                // queryAll does not select pk_bdinfo or fathercolumnname, so the VOs it returns
                // leave both unset.
                ExtendreportPropVO extendreportProp = new ExtendreportPropVO();
                String pk_extendreportprop = rs.getString(1);
                extendreportProp.setPk_extendreportprop((pk_extendreportprop == null) ? null : pk_extendreportprop
                        .trim());
                String code = rs.getString(2);
                extendreportProp.setCode((code == null) ? null : code.trim());
                String pname = rs.getString(3);
                extendreportProp.setPname((pname == null) ? null : pname.trim());
                String extendflag = rs.getString(4);
                extendreportProp.setExtendflag((extendflag == null) ? null : extendflag.trim());
                String propname = rs.getString(5);
                extendreportProp.setPropname((propname == null) ? null : propname.trim());
                String propcaption = rs.getString(6);
                extendreportProp.setPropcaption((propcaption == null) ? null : propcaption.trim());
                String pk_extendreportitem = rs.getString(7);
                extendreportProp.setPk_extendreportitem((pk_extendreportitem == null) ? null : pk_extendreportitem
                        .trim());
                String priorlevel = rs.getString(8);
                extendreportProp.setPriorlevel((priorlevel == null) ? null : priorlevel.trim());
                String tablename = rs.getString(9);
                extendreportProp.setTablename((tablename == null) ? null : tablename.trim());
                String tablealias = rs.getString(10);
                extendreportProp.setTablealias((tablealias == null) ? null : tablealias.trim());
                String columnname = rs.getString(11);
                extendreportProp.setColumnname((columnname == null) ? null : columnname.trim());
                String contablename = rs.getString(12);
                extendreportProp.setContablename((contablename == null) ? null : contablename.trim());
                String contablealias = rs.getString(13);
                extendreportProp.setContablealias((contablealias == null) ? null : contablealias.trim());
                String concolumnname = rs.getString(14);
                extendreportProp.setConcolumnname((concolumnname == null) ? null : concolumnname.trim());
                String ressqlstr = rs.getString(15);
                extendreportProp.setRessqlstr((ressqlstr == null) ? null : ressqlstr.trim());
                String consqlstr = rs.getString(16);
                extendreportProp.setConsqlstr((consqlstr == null) ? null : consqlstr.trim());
                String dimenalias = rs.getString(17);
                extendreportProp.setDimenalias((dimenalias == null) ? null : dimenalias.trim());
                v.addElement(extendreportProp);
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
        // An empty result yields a zero-length array, never null, so callers can loop over it
        // without a null check.
        extendreportProps = new ExtendreportPropVO[v.size()];
        if (v.size() > 0) {
            v.copyInto(extendreportProps);
        }
        // As elsewhere, the after hook is skipped when the query throws.
        afterCallMethod("nc.bs.gl.querymodel.ExtendreportPropDMO", "queryAll", new Object[] { pk_corp });
        return extendreportProps;
    }

    /**
     * 按条件查询。
     * 
     * @param condExtendreportPropVO
     *            非空字段作为查询条件
     * @param isAnd
     *            条件之间用and连接，否则用or连接
     * @return nc.vo.gl.querymodel.ExtendreportPropVO[]
     * @exception SQLException
     */
    public ExtendreportPropVO[] queryByVO(ExtendreportPropVO condExtendreportPropVO, Boolean isAnd) throws SQLException {
        beforeCallMethod("nc.bs.gl.querymodel.ExtendreportPropDMO", "queryByVO",
                new Object[] { condExtendreportPropVO, isAnd });
        // This SELECT adds fathercolumnname and pk_bdinfo to the seventeen columns read by
        // queryAll, so filtered results carry nineteen fields.
        String strSql = "select pk_extendreportprop, code, pname, extendflag, propname, propcaption, pk_extendreportitem, priorlevel, tablename, tablealias, columnname, contablename, contablealias, concolumnname, ressqlstr, consqlstr, dimenalias,fathercolumnname,pk_bdinfo from gl_extendreport_prop";
        String strConditionNames = "";
        // Both joiners are four characters long, "and " and "or " padded with a second space, so
        // the same substring cut below strips either of them from the front.
        String strAndOr = "and ";
        // isAnd is unboxed here, so a null Boolean throws a NullPointerException before any
        // connection is taken.
        if (!isAnd)
            strAndOr = "or  ";
        // Conditions are appended in a fixed field order; the binding block below must test the
        // same fields in the same order so that each placeholder gets its own value.
        if (condExtendreportPropVO.getCode() != null)
            strConditionNames = strConditionNames + strAndOr + "code=? ";
        if (condExtendreportPropVO.getPname() != null)
            strConditionNames = strConditionNames + strAndOr + "pname=? ";
        if (condExtendreportPropVO.getExtendflag() != null)
            strConditionNames = strConditionNames + strAndOr + "extendflag=? ";
        if (condExtendreportPropVO.getPropname() != null)
            strConditionNames = strConditionNames + strAndOr + "propname=? ";
        if (condExtendreportPropVO.getPropcaption() != null)
            strConditionNames = strConditionNames + strAndOr + "propcaption=? ";
        if (condExtendreportPropVO.getPk_extendreportitem() != null)
            strConditionNames = strConditionNames + strAndOr + "pk_extendreportitem=? ";
        if (condExtendreportPropVO.getPriorlevel() != null)
            strConditionNames = strConditionNames + strAndOr + "priorlevel=? ";
        if (condExtendreportPropVO.getTablename() != null)
            strConditionNames = strConditionNames + strAndOr + "tablename=? ";
        if (condExtendreportPropVO.getTablealias() != null)
            strConditionNames = strConditionNames + strAndOr + "tablealias=? ";
        if (condExtendreportPropVO.getColumnname() != null)
            strConditionNames = strConditionNames + strAndOr + "columnname=? ";
        if (condExtendreportPropVO.getContablename() != null)
            strConditionNames = strConditionNames + strAndOr + "contablename=? ";
        if (condExtendreportPropVO.getContablealias() != null)
            strConditionNames = strConditionNames + strAndOr + "contablealias=? ";
        if (condExtendreportPropVO.getConcolumnname() != null)
            strConditionNames = strConditionNames + strAndOr + "concolumnname=? ";
        if (condExtendreportPropVO.getRessqlstr() != null)
            strConditionNames = strConditionNames + strAndOr + "ressqlstr=? ";
        if (condExtendreportPropVO.getConsqlstr() != null)
            strConditionNames = strConditionNames + strAndOr + "consqlstr=? ";
        if (condExtendreportPropVO.getDimenalias() != null)
            strConditionNames = strConditionNames + strAndOr + "dimenalias=? ";
        if (condExtendreportPropVO.getPk_bdinfo() != null)
            strConditionNames = strConditionNames + strAndOr + "pk_bdinfo=? ";
        // With no non-null condition field the method falls back to queryAll(null), which returns
        // every row but without fathercolumnname and pk_bdinfo and without this method's after
        // hook.
        if (strConditionNames.length() > 0) {
            // For code and pname set with isAnd true, the string is "and code=? and pname=? ";
            // cutting three characters from the front and the trailing space gives " code=? and
            // pname=?", and the SQL ends in "where  code=? and pname=?". With isAnd false the same
            // cut turns "or  code=? " into " code=? ".
            strConditionNames = strConditionNames.substring(3, strConditionNames.length() - 1);
            strSql += " where " + strConditionNames;
            // index counts bound placeholders; it is pre-incremented, so the first bound value
            // goes to position 1.
            int index = 0;
            ExtendreportPropVO[] extendreportProps = null;
            Vector v = new Vector();
            Connection con = null;
            PreparedStatement stmt = null;
            try {
                con = getConnection();
                stmt = con.prepareStatement(strSql);
                // Each test repeats the one used to build the clause, so the nth non-null field is
                // bound to the nth placeholder.
                if (condExtendreportPropVO.getCode() != null)
                    stmt.setString(++index, condExtendreportPropVO.getCode());
                if (condExtendreportPropVO.getPname() != null)
                    stmt.setString(++index, condExtendreportPropVO.getPname());
                // extendflag is compared as its string form, the same form insert and update
                // write.
                if (condExtendreportPropVO.getExtendflag() != null)
                    stmt.setString(++index, condExtendreportPropVO.getExtendflag().toString());
                if (condExtendreportPropVO.getPropname() != null)
                    stmt.setString(++index, condExtendreportPropVO.getPropname());
                if (condExtendreportPropVO.getPropcaption() != null)
                    stmt.setString(++index, condExtendreportPropVO.getPropcaption());
                if (condExtendreportPropVO.getPk_extendreportitem() != null)
                    stmt.setString(++index, condExtendreportPropVO.getPk_extendreportitem());
                if (condExtendreportPropVO.getPriorlevel() != null)
                    stmt.setString(++index, condExtendreportPropVO.getPriorlevel());
                if (condExtendreportPropVO.getTablename() != null)
                    stmt.setString(++index, condExtendreportPropVO.getTablename());
                if (condExtendreportPropVO.getTablealias() != null)
                    stmt.setString(++index, condExtendreportPropVO.getTablealias());
                if (condExtendreportPropVO.getColumnname() != null)
                    stmt.setString(++index, condExtendreportPropVO.getColumnname());
                if (condExtendreportPropVO.getContablename() != null)
                    stmt.setString(++index, condExtendreportPropVO.getContablename());
                if (condExtendreportPropVO.getContablealias() != null)
                    stmt.setString(++index, condExtendreportPropVO.getContablealias());
                if (condExtendreportPropVO.getConcolumnname() != null)
                    stmt.setString(++index, condExtendreportPropVO.getConcolumnname());
                if (condExtendreportPropVO.getRessqlstr() != null)
                    stmt.setString(++index, condExtendreportPropVO.getRessqlstr());
                if (condExtendreportPropVO.getConsqlstr() != null)
                    stmt.setString(++index, condExtendreportPropVO.getConsqlstr());
                if (condExtendreportPropVO.getDimenalias() != null)
                    stmt.setString(++index, condExtendreportPropVO.getDimenalias());
                if (condExtendreportPropVO.getPk_bdinfo() != null)
                    stmt.setString(++index, condExtendreportPropVO.getPk_bdinfo());
                // The result is read by column position, so the SELECT list above and the column
                // numbers below must change together.
                ResultSet rs = stmt.executeQuery();
                while (rs.next()) {
                    ExtendreportPropVO extendreportProp = new ExtendreportPropVO();
                    String pk_extendreportprop = rs.getString(1);
                    extendreportProp.setPk_extendreportprop((pk_extendreportprop == null) ? null
                            : pk_extendreportprop.trim());
                    String code = rs.getString(2);
                    extendreportProp.setCode((code == null) ? null : code.trim());
                    String pname = rs.getString(3);
                    extendreportProp.setPname((pname == null) ? null : pname.trim());
                    String extendflag = rs.getString(4);
                    extendreportProp.setExtendflag((extendflag == null) ? null : extendflag.trim());
                    String propname = rs.getString(5);
                    extendreportProp.setPropname((propname == null) ? null : propname.trim());
                    String propcaption = rs.getString(6);
                    extendreportProp.setPropcaption((propcaption == null) ? null : propcaption.trim());
                    String pk_extendreportitem = rs.getString(7);
                    extendreportProp.setPk_extendreportitem((pk_extendreportitem == null) ? null : pk_extendreportitem
                            .trim());
                    String priorlevel = rs.getString(8);
                    extendreportProp.setPriorlevel((priorlevel == null) ? null : priorlevel.trim());
                    String tablename = rs.getString(9);
                    extendreportProp.setTablename((tablename == null) ? null : tablename.trim());
                    String tablealias = rs.getString(10);
                    extendreportProp.setTablealias((tablealias == null) ? null : tablealias.trim());
                    String columnname = rs.getString(11);
                    extendreportProp.setColumnname((columnname == null) ? null : columnname.trim());
                    String contablename = rs.getString(12);
                    extendreportProp.setContablename((contablename == null) ? null : contablename.trim());
                    String contablealias = rs.getString(13);
                    extendreportProp.setContablealias((contablealias == null) ? null : contablealias.trim());
                    String concolumnname = rs.getString(14);
                    extendreportProp.setConcolumnname((concolumnname == null) ? null : concolumnname.trim());
                    String ressqlstr = rs.getString(15);
                    extendreportProp.setRessqlstr((ressqlstr == null) ? null : ressqlstr.trim());
                    String consqlstr = rs.getString(16);
                    extendreportProp.setConsqlstr((consqlstr == null) ? null : consqlstr.trim());
                    String dimenalias = rs.getString(17);
                    extendreportProp.setDimenalias((dimenalias == null) ? null : dimenalias.trim());

                    String fathercolumnname = rs.getString(18);
                    extendreportProp.setFathercolumnname((fathercolumnname == null) ? null : fathercolumnname.trim());

                    String pk_bdinfo = rs.getString(19);
                    extendreportProp.setPk_bdinfo((pk_bdinfo == null) ? null : pk_bdinfo.trim());
                    v.addElement(extendreportProp);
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
            // A query with conditions that matches nothing returns a zero-length array.
            extendreportProps = new ExtendreportPropVO[v.size()];
            if (v.size() > 0) {
                v.copyInto(extendreportProps);
            }
            // The after hook is called only on this filtered path and only on success.
            afterCallMethod("nc.bs.gl.querymodel.ExtendreportPropDMO", "queryByVO", new Object[] {
                    condExtendreportPropVO, isAnd });
            return extendreportProps;
        } else
            return queryAll(null);
    }

    /**
     * 按条件递归查询属性及其下级属性。
     * 
     * @param key
     *            查询条件
     * @return nc.vo.gl.querymodel.ExtendreportPropVO[]
     * @exception SQLException
     */
    public ExtendreportPropVO[] getExtendreportPropVO(ExtendreportPropVO key) throws SQLException {
        // Collects the properties matching key and, for each one, every property reached by
        // following its chain, in depth-first order. Example: if A matches and its chain leads to
        // B and C, and B's leads to D, the result is A, B, D, C. The chain must end: a property
        // whose chain comes back to itself recurses until the stack is exhausted.
        Vector v = new Vector();
        ExtendreportPropVO[] vos = null;
        ExtendreportPropVO tmp = null;
        try {
            // Conditions are joined with AND, so every non-null field of key must match; a key
            // with no non-null field returns the whole table through queryAll(null).
            vos = queryByVO(key, new Boolean("true"));
            if (vos != null && vos.length > 0) {
                for (int i = 0; i < vos.length; i++) {
                    v.add(vos[i]);
                    // The next key is built fresh for each match, so only the three fields set
                    // below act as conditions for the next level.
                    tmp = new ExtendreportPropVO();
                    // A property's priorlevel is matched against other rows' propname; a null
                    // priorlevel becomes an empty string, so propname still joins the conditions
                    // instead of being dropped, which would widen the search.
                    tmp.setPropname((vos[i].getPriorlevel() == null) ? "" : vos[i].getPriorlevel());
                    // Keeping pk_extendreportitem and pk_bdinfo from the parent confines the next
                    // level to rows with the same item and base-data values; if both are null, the
                    // next level is filtered on propname alone.
                    tmp.setPk_extendreportitem(vos[i].getPk_extendreportitem());
                    tmp.setPk_bdinfo(vos[i].getPk_bdinfo());
                    // The nested results are appended right after their parent, which gives the
                    // depth-first order.
                    ExtendreportPropVO[] cvo = getExtendreportPropVO(tmp);
                    for (int j = 0; j < cvo.length; j++) {
                        v.add(cvo[j]);
                    }
                }
            }
        } catch (Exception e) {
            // SQLExceptions pass through unchanged; any other exception is wrapped in a new
            // SQLException carrying its text, so callers only ever see SQLException from this
            // method.
            if (e instanceof SQLException)
                throw (SQLException) e;
            throw new SQLException(e.toString());
        }
        // No matches at any level yield a zero-length array.
        vos = new ExtendreportPropVO[v.size()];
        if (v.size() > 0) {
            v.copyInto(vos);
        }
        return vos;
    }

    /**
     * Stand-alone driver that connects over the JDBC-ODBC bridge, reads every gl_extendreport_b
     * row that has a pk_extendreportprop, runs generatePropSqlStr on each one and writes the
     * results to the debug log.
     */
    public static void main(String[] args) {

        try {
            // The bridge driver is registered with DriverManager by hand, because this connection
            // does not go through getConnection.
            DriverManager.registerDriver(new JdbcOdbcDriver());
            String url = "jdbc:odbc:yd";
            String user = "sa";
            String password = "<password>";
            Connection con = DriverManager.getConnection(url, user, password);
            PreparedStatement stmt = null;

            // Only rows with a non-null pk_extendreportprop are read, since generatePropSqlStr
            // needs that key to find a property.
            String sql = "select "
                    + "pk_extendreport, codename, columnkey, columnname, coordinateflag, bdinfotype, codenameflag, "
                    + "pk_extendreportprop from gl_extendreport_b where pk_extendreportprop is not null  ";
            ExtendreportBVO extendreportB = null;
            Vector v = new Vector();
            try {
                stmt = con.prepareStatement(sql);
                ResultSet rs = stmt.executeQuery();
                while (rs.next()) {
                    // Only the eight selected columns are copied onto each ExtendreportBVO; any
                    // other field keeps whatever value the new VO starts with.
                    extendreportB = new ExtendreportBVO();
                    String pk_extendreport = rs.getString(1);
                    extendreportB.setPk_extendreport((pk_extendreport == null) ? null : pk_extendreport.trim());
                    String codename = rs.getString(2);
                    extendreportB.setCodename((codename == null) ? null : codename.trim());
                    String columnkey = rs.getString(3);
                    extendreportB.setColumnkey((columnkey == null) ? null : columnkey.trim());
                    String columnname = rs.getString(4);
                    extendreportB.setColumnname((columnname == null) ? null : columnname.trim());
                    String coordinateflag = rs.getString(5);
                    extendreportB.setCoordinateflag((coordinateflag == null) ? null : coordinateflag.trim());
                    String bdinfotype = rs.getString(6);
                    extendreportB.setBdinfotype((bdinfotype == null) ? null : bdinfotype.trim());
                    String codenameflag = rs.getString(7);
                    extendreportB.setCodenameflag((codenameflag == null) ? null : codenameflag.trim());
                    String pk_extendreportprop = rs.getString(8);
                    extendreportB.setPk_extendreportprop((pk_extendreportprop == null) ? null : pk_extendreportprop
                            .trim());
                    v.add(extendreportB);
                }
                ExtendreportBVO[] ers = new ExtendreportBVO[v.size()];
                if (v.size() > 0)
                    v.copyInto(ers);
                ExtendreportPropDMO dmo = null;
                try {
                    // The DMO is built with the no-argument constructor, so its own queries use
                    // the inherited getConnection, not the bridge connection opened above.
                    dmo = new ExtendreportPropDMO();
                    Vector strv = new Vector();
                    for (int i = 0; i < ers.length; i++) {
                        // One result array is stored for each report row, in the same order as
                        // ers, so the index logged below identifies the report row.
                        strv.add(dmo.generatePropSqlStr(ers[i]));
                    }
                    for (int i = 0; i < strv.size(); i++) {
                        ExtendreportPropVO[] props = (ExtendreportPropVO[]) strv.elementAt(i);
                        // Each report row is logged by position, followed by one line per property
                        // giving its column and table names.
                        Logger.debug("-->extendreport_b第几个属性:" + new Integer(i).toString());

                        for (int j = 0; j < props.length; j++) {
                            Logger.debug("-->extendreport_prop第几个属性:" + new Integer(j).toString());
                            Logger.debug("-->" + props[j].getColumnname() + ":" + props[j].getTablename() + ":"
                                    + props[j].getColumnname());

                        }
                    }

                } catch (Exception e) {

                    // A failure in any generatePropSqlStr call ends the whole logging loop; only
                    // its text is logged.
                    Logger.debug(e.toString());
                }

            } catch (SQLException e) {
                // A failure reading gl_extendreport_b is printed, and the finally block below
                // still closes the statement and the bridge connection.
                e.printStackTrace();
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
        } catch (Exception e) {

        }
    }

    /**
     * 产生扩展报表属性数组，包括其各级下级属性。
     * 
     * @param RptVo
     *            ExtendreportBVO
     * @return ExtendreportPropVO[]
     * @throws SQLException
     */
    public ExtendreportPropVO[] generatePropSqlStr(ExtendreportBVO RptVo) throws SQLException {
        // Builds the full property list for one report row: its own property first, then
        // everything reached through that property's chain. A missing property gives a zero-length
        // array.
        ExtendreportPropVO[] props = null;
        ExtendreportPropVO extendreportProp = null;
        ExtendreportPropVO tmp = null;
        String propstr = null;
        Vector v = new Vector();
        try {
            extendreportProp = new ExtendreportPropVO();
            // 扩展报表属性
            extendreportProp = findByPrimaryKeyForOther(RptVo);
            // A null result means the pair of keys matched nothing, and nothing is added.
            if (extendreportProp != null)
                v.add(extendreportProp);
            // The chain is followed only when the head has a priorlevel; with a null priorlevel
            // the result holds the head property alone.
            if (extendreportProp != null && extendreportProp.getPriorlevel() != null) {
                tmp = new ExtendreportPropVO();
                // The child key is built in the same way as inside getExtendreportPropVO, so the
                // first level below the head is found under the same rules as the deeper ones.
                tmp.setPropname((extendreportProp.getPriorlevel() == null) ? "" : extendreportProp.getPriorlevel());
                tmp.setPk_extendreportitem(extendreportProp.getPk_extendreportitem());
                tmp.setPk_bdinfo(extendreportProp.getPk_bdinfo());
                props = getExtendreportPropVO(tmp);
                for (int j = 0; j < props.length; j++) {
                    v.add(props[j]);
                }
            }
        } catch (Exception e) {
            // Any SQLException is replaced by a new one with a localized message, so the original
            // text does not reach the caller. Other exceptions, such as a NullPointerException
            // from a null RptVo, are printed, and the properties gathered so far are returned.
            if (e instanceof SQLException)
                throw new SQLException(NCLangResOnserver.getInstance().getStrByID("20021386001",
                        "UPP20021386001-000000"));
            else
                e.printStackTrace();

        }

        // The result is always an array, possibly empty, and never null.
        props = new ExtendreportPropVO[v.size()];
        if (v.size() > 0) {
            v.copyInto(props);
        }
        return props;
    }

    /**
     * 获取辅助核算分类树的父子关系。
     * 
     * @param assitvo
     *            AssitLevelVO
     * @return HashMap 子节点到父节点的映射
     * @throws SQLException
     */
    public HashMap getAssitLevelVO(AssitLevelVO assitvo) throws SQLException {
        // Column and table names come from the AssitLevelVO and are pasted into the SQL text; they
        // cannot be bound as parameters, so they must be valid identifiers for the query to run.
        // Column 1 is read as the child and column 2 as the father.
        String strSql = "select " + assitvo.getChildren() + "," + assitvo.getFather() + "  from "
                + assitvo.getBdtable();
        HashMap hashMap = new HashMap();

        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(strSql);
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                ExtendreportPropVO extendreportProp = new ExtendreportPropVO();
                // children
                String pk_extendreportprop = rs.getString(1);
                // The local names are reused from the property mapping; here column 1 holds the
                // child value.
                String children = (pk_extendreportprop == null) ? null : pk_extendreportprop.trim();
                // father
                String code = rs.getString(2);
                String father = (code == null) ? null : code.trim();
                // Each child maps to one father; a child that appears on several rows keeps the
                // father from the last row read, and HashMap accepts a null child or null father.
                hashMap.put(children, father);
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

        // An empty table yields an empty map, not null.
        return hashMap;
    }

    /**
     * 返回父节点为children的所有直接子节点。
     * 
     * @param children
     * @param hashMap
     */
    public String[] getTempLevelVO(String children, HashMap hashMap) throws SQLException {
        String[] levelvos = null;
        // Every entry is scanned, so the cost grows with the map size; the map is read and never
        // changed.
        Set set = hashMap.entrySet();
        Iterator it = set.iterator();
        Vector v = new Vector();
        while (it.hasNext()) {
            java.util.Map.Entry mapentry = (java.util.Map.Entry) it.next();
            // Entries with a null father are skipped, and a null children argument matches nothing
            // because equals returns false for null, so the result is then empty.
            if (mapentry.getValue() != null && mapentry.getValue().equals(children)) {
                // The order of the returned children follows HashMap iteration, which has no fixed
                // order.
                v.add(mapentry.getKey());

            }
        }

        // No children give a zero-length array.
        levelvos = new String[v.size()];
        if (v.size() > 0) {
            v.copyInto(levelvos);
        }
        return levelvos;
    }

    /**
     * 获取key的下级及再下一级子节点。
     * 
     * @param key
     * @param hashMap
     * @return
     * @throws SQLException
     */
    public String[] StoreLevelVO(String key, HashMap hashMap) throws SQLException {
        // Returns the direct children of key and their own children, two levels only. Example:
        // with b and c under a, d under b and e under d, StoreLevelVO of a holds b, c and d, with
        // d right after b, but not e.
        Vector v = new Vector();
        String[] vos = null;
        ExtendreportPropVO tmp = null;
        try {
            // The first lookup finds the direct children; a key with none returns an empty array
            // at once.
            vos = getTempLevelVO(key, hashMap);
            if (vos != null && vos.length > 0) {
                for (int i = 0; i < vos.length; i++) {
                    v.add(vos[i]);
                    // Each child's own children are added right after it; this inner lookup does
                    // not recurse, so nodes three or more levels down are not collected.
                    String[] cvo = getTempLevelVO(vos[i], hashMap);
                    for (int j = 0; j < cvo.length; j++) {
                        v.add(cvo[j]);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a ClassCastException from a value that is not a String, is
            // rethrown as an SQLException carrying its text.
            throw new SQLException(e.toString());
        }
        vos = new String[v.size()];
        if (v.size() > 0) {
            v.copyInto(vos);
        }
        return vos;
    }

    /**
     * 根据主键查询。
     * 
     * @param key
     *            主键
     * @return nc.vo.gl.querymodel.ExtendreportPropVO
     * @exception SQLException
     */
    public ExtendreportPropVO findByPrimaryKey(String key) throws SQLException {
        beforeCallMethod("nc.bs.gl.querymodel.ExtendreportPropDMO", "findByPrimaryKey", new Object[] { key });
        // Unlike the lookup through gl_extendreport_b, this reads propcaption from the prop table
        // itself and needs no report row; fathercolumnname is not selected.
        String sql = " SELECT code, pname, extendflag, propname, propcaption, pk_extendreportitem, priorlevel, tablename, tablealias, columnname, contablename, contablealias, concolumnname, ressqlstr, consqlstr, dimenalias,pk_bdinfo FROM gl_extendreport_prop   where pk_extendreportprop = ? ";
        ExtendreportPropVO extendreportProp = null;
        Connection con = null;
        PreparedStatement stmt = null;

        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            // The key is bound as a parameter, so any string is compared literally against
            // pk_extendreportprop.
            stmt.setString(1, key);
            ResultSet rs = stmt.executeQuery();
            if (rs.next()) {
                // Only the first row is read; an unknown key returns null. The VO's key is the
                // argument, not a value read back from the row.
                extendreportProp = new ExtendreportPropVO(key);
                String code = rs.getString(1);
                extendreportProp.setCode((code == null) ? null : code.trim());
                String pname = rs.getString(2);
                extendreportProp.setPname((pname == null) ? null : pname.trim());
                String extendflag = rs.getString(3);
                extendreportProp.setExtendflag((extendflag == null) ? null : extendflag.trim());
                String propname = rs.getString(4);
                extendreportProp.setPropname((propname == null) ? null : propname.trim());
                String propcaption = rs.getString(5);
                extendreportProp.setPropcaption((propcaption == null) ? null : propcaption.trim());
                String pk_extendreportitem = rs.getString(6);
                extendreportProp.setPk_extendreportitem((pk_extendreportitem == null) ? null : pk_extendreportitem
                        .trim());
                String priorlevel = rs.getString(7);
                extendreportProp.setPriorlevel((priorlevel == null) ? null : priorlevel.trim());
                String tablename = rs.getString(8);
                extendreportProp.setTablename((tablename == null) ? null : tablename.trim());
                String tablealias = rs.getString(9);
                extendreportProp.setTablealias((tablealias == null) ? null : tablealias.trim());
                String columnname = rs.getString(10);
                extendreportProp.setColumnname((columnname == null) ? null : columnname.trim());
                String contablename = rs.getString(11);
                extendreportProp.setContablename((contablename == null) ? null : contablename.trim());
                String contablealias = rs.getString(12);
                extendreportProp.setContablealias((contablealias == null) ? null : contablealias.trim());
                String concolumnname = rs.getString(13);
                extendreportProp.setConcolumnname((concolumnname == null) ? null : concolumnname.trim());
                String ressqlstr = rs.getString(14);
                extendreportProp.setRessqlstr((ressqlstr == null) ? null : ressqlstr.trim());
                String consqlstr = rs.getString(15);
                extendreportProp.setConsqlstr((consqlstr == null) ? null : consqlstr.trim());
                String dimenalias = rs.getString(16);
                extendreportProp.setDimenalias((dimenalias == null) ? null : dimenalias.trim());
                String pk_bdinfo = rs.getString(17);
                extendreportProp.setPk_bdinfo((pk_bdinfo == null) ? null : pk_bdinfo.trim());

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
        // The after hook runs only if the lookup completed without an exception.
        afterCallMethod("nc.bs.gl.querymodel.ExtendreportPropDMO", "findByPrimaryKey", new Object[] { key });
        return extendreportProp;
    }

}
