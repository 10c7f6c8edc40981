/*
 * Maps rows of the gl_columnmode table to and from ColumnmodeVO objects through plain JDBC: delete
 * by key, lookup by key, single and bulk insert, listing with an optional pk_corp filter, query by
 * example, and a full-row update. The data methods share one sequence: a beforeCallMethod hook,
 * getConnection, a prepared statement with positional parameters, closing statement and connection
 * in a finally block, then an afterCallMethod hook that is reached only when no exception escaped.
 * Writes turn null VO fields into SQL NULL, and reads trim string columns and rebuild flag columns
 * as UFBoolean from their stored text. New rows take keys from getOID or getOIDs rather than from
 * the VO, and those keys are handed back to the caller. No state is kept between calls.
 */
package nc.bs.gl.voucher;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.voucher.ColumnmodeVO;
import nc.vo.pub.lang.UFBoolean;

/**
 * Takes getConnection, getOID, getOIDs and the beforeCallMethod/afterCallMethod hooks from
 * DataManageObject; the class declares no fields of its own, so nothing carries over from one call
 * to the next.
 */
public class ColumnmodeDMO extends DataManageObject
{
    public ColumnmodeDMO() throws NamingException, SystemException
    {
        super();
    }

    /**
     * Hands dbName to the superclass constructor unchanged; this class does not read it again.
     */
    public ColumnmodeDMO(String dbName) throws NamingException, SystemException
    {
        super(dbName);
    }

    /**
     * Removes the row whose pk_columnmode equals vo.getPrimaryKey(); only the key is read from vo,
     * so its other fields need not match the stored row. A key that matches nothing deletes
     * nothing and raises no error, because the update count is ignored. A null vo throws
     * NullPointerException inside the try, after the before hook has already run.
     */
    public void delete(ColumnmodeVO vo) throws SQLException
    {
        beforeCallMethod("nc.bs.gl.voucher.ColumnmodeDMO", "delete", new Object[]{vo});

        String sql = "delete from gl_columnmode where pk_columnmode = ?";

        // 执行语句
        Connection con = null;
        PreparedStatement stmt = null;

        try
        {
            // 取得连接
            con = getConnection();

            // 预备语句
            stmt = con.prepareStatement(sql);
            stmt.setString(1, vo.getPrimaryKey());

            // 执行更新
            stmt.executeUpdate();
        }
        finally
        {
            // Each close has its own try so that a failure closing the statement still lets the
            // connection close; close errors are swallowed so they cannot replace an exception
            // thrown by the statement itself.
            try
            {
                if (stmt != null)
                {
                    stmt.close();
                }
            }
            catch (Exception e)
            {}

            try
            {
                if (con != null)
                {
                    con.close();
                }
            }
            catch (Exception e)
            {}
        }
        // Runs only when the delete finished without an exception, since a SQLException from the
        // try block propagates past this line.
        afterCallMethod("nc.bs.gl.voucher.ColumnmodeDMO", "delete", new Object[]{vo});
    }

    /**
     * Returns one filled ColumnmodeVO for the given key, or null when no row has it. The key
     * column is not selected; the VO is built from the key passed in. Column positions here start
     * at pk_vouchermode, so each is one lower than in queryAll and queryByVO, which select
     * pk_columnmode first.
     */
    public ColumnmodeVO findByPrimaryKey(String key) throws SQLException
    {
        beforeCallMethod("nc.bs.gl.voucher.ColumnmodeDMO", "findByPrimaryKey", new Object[]{key});

        String sql = "select pk_vouchermode, columnname, columnkey, columnindex, columnwidth, columnvisiable, columneditable, islinewrap, alignment, isfrozen, datatype, columnclass, pk_fathercolumn, columnstringkey from gl_columnmode where pk_columnmode = ?";
        ColumnmodeVO columnmode = null;

        // 执行语句
        Connection con = null;
        PreparedStatement stmt = null;

        try
        {
            // 取得连接
            con = getConnection();

            // 预备语句
            stmt = con.prepareStatement(sql);
            stmt.setString(1, key);

            // The result set is not closed on its own; under JDBC rules, closing stmt in the
            // finally block also closes its current result set.
            ResultSet rs = stmt.executeQuery();

            // Only the first matching row is read; any further rows with the same key would be
            // ignored.
            if (rs.next())
            {
                columnmode = new ColumnmodeVO(key);

                // 填写属性
                String pk_vouchermode = rs.getString(1);
                // trim strips any pad spaces a fixed-width CHAR column returns, so the VO holds
                // the bare value; SQL NULL stays null.
                columnmode.setPk_vouchermode((pk_vouchermode == null) ? null : pk_vouchermode.trim());

                String columnname = rs.getString(2);
                columnmode.setColumnname((columnname == null) ? null : columnname.trim());

                // The cast requires the driver to return java.lang.Integer for this numeric
                // column, and SQL NULL arrives as null and is stored as null; the same rule holds
                // for every Integer column read in this class.
                Integer columnkey = (Integer) rs.getObject(3);
                columnmode.setColumnkey((columnkey == null) ? null : columnkey);

                Integer columnindex = (Integer) rs.getObject(4);
                columnmode.setColumnindex((columnindex == null) ? null : columnindex);

                Integer columnwidth = (Integer) rs.getObject(5);
                columnmode.setColumnwidth((columnwidth == null) ? null : columnwidth);

                String columnvisiable = rs.getString(6);
                // Flag columns hold the text that insert and update write with
                // UFBoolean.toString(); the trimmed text is passed back to the UFBoolean
                // constructor, and SQL NULL stays null instead of becoming a false value.
                columnmode.setColumnvisiable((columnvisiable == null) ? null : new UFBoolean(columnvisiable.trim()));

                String columneditable = rs.getString(7);
                columnmode.setColumneditable((columneditable == null) ? null : new UFBoolean(columneditable.trim()));

                String islinewrap = rs.getString(8);
                columnmode.setIslinewrap((islinewrap == null) ? null : new UFBoolean(islinewrap.trim()));

                Integer alignment = (Integer) rs.getObject(9);
                columnmode.setAlignment((alignment == null) ? null : alignment);

                String isfrozen = rs.getString(10);
                columnmode.setIsfrozen((isfrozen == null) ? null : new UFBoolean(isfrozen.trim()));

                Integer datatype = (Integer) rs.getObject(11);
                columnmode.setDatatype((datatype == null) ? null : datatype);

                String columnclass = rs.getString(12);
                columnmode.setColumnclass((columnclass == null) ? null : columnclass.trim());

                String pk_fathercolumn = rs.getString(13);
                columnmode.setPk_fathercolumn((pk_fathercolumn == null) ? null : pk_fathercolumn.trim());

                String columnstringkey = rs.getString(14);
                columnmode.setColumnstringkey((columnstringkey == null) ? null : columnstringkey.trim());
            }
        }
        finally
        {
            try
            {
                if (stmt != null)
                {
                    stmt.close();
                }
            }
            catch (Exception e)
            {}

            try
            {
                if (con != null)
                {
                    con.close();
                }
            }
            catch (Exception e)
            {}
        }
        afterCallMethod("nc.bs.gl.voucher.ColumnmodeDMO", "findByPrimaryKey", new Object[]{key});

        // A missing row is not an error: the after hook still runs and the caller gets null.
        return columnmode;
    }

    /**
     * Inserts one row under a freshly generated key and returns that key; the key is not written
     * into columnmode, so a caller that needs it must keep the return value. All 14 data columns
     * are bound, with null fields sent as SQL NULL, so no column is left to a database default.
     */
    public String insert(ColumnmodeVO columnmode) throws SQLException, SystemException
    {
        beforeCallMethod("nc.bs.gl.voucher.ColumnmodeDMO", "insert", new Object[]{columnmode});

        // The 15 placeholders follow the column list in order: position 1 is pk_columnmode and
        // positions 2 to 15 are the data columns in the same order as the SELECT lists in this
        // class.
        String sql = "insert into gl_columnmode(pk_columnmode, pk_vouchermode, columnname, columnkey, columnindex, columnwidth, columnvisiable, columneditable, islinewrap, alignment, isfrozen, datatype, columnclass, pk_fathercolumn, columnstringkey) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        String key = null;

        // 执行语句
        Connection con = null;
        PreparedStatement stmt = null;

        // The key is fetched before the connection is opened, so if getOID throws, con is still
        // null and the finally block has nothing to close.
        try
        {
            // 获得ID
            key = getOID();

            // 取得连接
            con = getConnection();

            // 预备语句
            stmt = con.prepareStatement(sql);

            // 填写主键属性
            stmt.setString(1, key);

            // 填写属性
            if (columnmode.getPk_vouchermode() == null)
            {
                // NULL is declared as Types.CHAR for every string and flag column and as
                // Types.INTEGER for every numeric column; insertArray and update use the same
                // mapping.
                stmt.setNull(2, Types.CHAR);
            }
            else
            {
                stmt.setString(2, columnmode.getPk_vouchermode());
            }

            if (columnmode.getColumnname() == null)
            {
                stmt.setNull(3, Types.CHAR);
            }
            else
            {
                stmt.setString(3, columnmode.getColumnname());
            }

            if (columnmode.getColumnkey() == null)
            {
                stmt.setNull(4, Types.INTEGER);
            }
            else
            {
                // intValue() is called only after the null check, so a null field never gets
                // unboxed.
                stmt.setInt(4, columnmode.getColumnkey().intValue());
            }

            if (columnmode.getColumnindex() == null)
            {
                stmt.setNull(5, Types.INTEGER);
            }
            else
            {
                stmt.setInt(5, columnmode.getColumnindex().intValue());
            }

            if (columnmode.getColumnwidth() == null)
            {
                stmt.setNull(6, Types.INTEGER);
            }
            else
            {
                stmt.setInt(6, columnmode.getColumnwidth().intValue());
            }

            if (columnmode.getColumnvisiable() == null)
            {
                stmt.setNull(7, Types.CHAR);
            }
            else
            {
                // Flags are stored as the text from UFBoolean.toString(), which is what the
                // readers trim and pass back to the UFBoolean constructor.
                stmt.setString(7, columnmode.getColumnvisiable().toString());
            }

            if (columnmode.getColumneditable() == null)
            {
                stmt.setNull(8, Types.CHAR);
            }
            else
            {
                stmt.setString(8, columnmode.getColumneditable().toString());
            }

            if (columnmode.getIslinewrap() == null)
            {
                stmt.setNull(9, Types.CHAR);
            }
            else
            {
                stmt.setString(9, columnmode.getIslinewrap().toString());
            }

            if (columnmode.getAlignment() == null)
            {
                stmt.setNull(10, Types.INTEGER);
            }
            else
            {
                stmt.setInt(10, columnmode.getAlignment().intValue());
            }

            if (columnmode.getIsfrozen() == null)
            {
                stmt.setNull(11, Types.CHAR);
            }
            else
            {
                stmt.setString(11, columnmode.getIsfrozen().toString());
            }

            if (columnmode.getDatatype() == null)
            {
                stmt.setNull(12, Types.INTEGER);
            }
            else
            {
                stmt.setInt(12, columnmode.getDatatype().intValue());
            }

            if (columnmode.getColumnclass() == null)
            {
                stmt.setNull(13, Types.CHAR);
            }
            else
            {
                stmt.setString(13, columnmode.getColumnclass());
            }

            if (columnmode.getPk_fathercolumn() == null)
            {
                stmt.setNull(14, Types.CHAR);
            }
            else
            {
                stmt.setString(14, columnmode.getPk_fathercolumn());
            }

            if (columnmode.getColumnstringkey() == null)
            {
                stmt.setNull(15, Types.CHAR);
            }
            else
            {
                stmt.setString(15, columnmode.getColumnstringkey());
            }

            // 执行更新
            stmt.executeUpdate();
        }
        finally
        {
            try
            {
                if (stmt != null)
                {
                    stmt.close();
                }
            }
            catch (Exception e)
            {}

            try
            {
                if (con != null)
                {
                    con.close();
                }
            }
            catch (Exception e)
            {}
        }
        afterCallMethod("nc.bs.gl.voucher.ColumnmodeDMO", "insert", new Object[]{columnmode});

        // An exception from executeUpdate skips the after hook and this return, so the caller
        // never receives a key for a row that failed.
        return key;
    }

    /**
     * Inserts each element as its own row in array order, giving element i the key keys[i], and
     * returns the keys in that order. One prepared statement is reused and all 15 parameters are
     * rebound on every pass. Rows go out one executeUpdate at a time; if row i fails, rows 0 to
     * i-1 have already been executed and the exception ends the loop. An empty array inserts
     * nothing and returns what getOIDs(0) gives; a null array or null element throws
     * NullPointerException.
     */
    public String[] insertArray(ColumnmodeVO[] columnmodes) throws SQLException, SystemException
    {
        beforeCallMethod("nc.bs.gl.voucher.ColumnmodeDMO", "insertArray", new Object[]{columnmodes});

        String sql = "insert into gl_columnmode(pk_columnmode, pk_vouchermode, columnname, columnkey, columnindex, columnwidth, columnvisiable, columneditable, islinewrap, alignment, isfrozen, datatype, columnclass, pk_fathercolumn, columnstringkey) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        String[] keys = null;

        // 执行语句
        Connection con = null;
        PreparedStatement stmt = null;

        // The loop reads keys[i] for every i below columnmodes.length, so getOIDs must hand back
        // at least that many keys; they are all fetched before any row is written.
        try
        {
            // 获得ID
            keys = getOIDs(columnmodes.length);

            // 取得连接
            con = getConnection();

            // 预备语句
            stmt = con.prepareStatement(sql);

            // 循环添加
            for (int i = 0; i < columnmodes.length; i++)
            {
                // 填写主键属性
                stmt.setString(1, keys[i]);

                // 填写属性
                if (columnmodes[i].getPk_vouchermode() == null)
                {
                    // Both branches set parameter 2, so a null field on this element cannot
                    // inherit the value bound for the previous element; every other parameter
                    // below follows the same rule.
                    stmt.setNull(2, Types.CHAR);
                }
                else
                {
                    stmt.setString(2, columnmodes[i].getPk_vouchermode());
                }

                if (columnmodes[i].getColumnname() == null)
                {
                    stmt.setNull(3, Types.CHAR);
                }
                else
                {
                    stmt.setString(3, columnmodes[i].getColumnname());
                }

                if (columnmodes[i].getColumnkey() == null)
                {
                    stmt.setNull(4, Types.INTEGER);
                }
                else
                {
                    stmt.setInt(4, columnmodes[i].getColumnkey().intValue());
                }

                if (columnmodes[i].getColumnindex() == null)
                {
                    stmt.setNull(5, Types.INTEGER);
                }
                else
                {
                    stmt.setInt(5, columnmodes[i].getColumnindex().intValue());
                }

                if (columnmodes[i].getColumnwidth() == null)
                {
                    stmt.setNull(6, Types.INTEGER);
                }
                else
                {
                    stmt.setInt(6, columnmodes[i].getColumnwidth().intValue());
                }

                if (columnmodes[i].getColumnvisiable() == null)
                {
                    stmt.setNull(7, Types.CHAR);
                }
                else
                {
                    stmt.setString(7, columnmodes[i].getColumnvisiable().toString());
                }

                if (columnmodes[i].getColumneditable() == null)
                {
                    stmt.setNull(8, Types.CHAR);
                }
                else
                {
                    stmt.setString(8, columnmodes[i].getColumneditable().toString());
                }

                if (columnmodes[i].getIslinewrap() == null)
                {
                    stmt.setNull(9, Types.CHAR);
                }
                else
                {
                    stmt.setString(9, columnmodes[i].getIslinewrap().toString());
                }

                if (columnmodes[i].getAlignment() == null)
                {
                    stmt.setNull(10, Types.INTEGER);
                }
                else
                {
                    stmt.setInt(10, columnmodes[i].getAlignment().intValue());
                }

                if (columnmodes[i].getIsfrozen() == null)
                {
                    stmt.setNull(11, Types.CHAR);
                }
                else
                {
                    stmt.setString(11, columnmodes[i].getIsfrozen().toString());
                }

                if (columnmodes[i].getDatatype() == null)
                {
                    stmt.setNull(12, Types.INTEGER);
                }
                else
                {
                    stmt.setInt(12, columnmodes[i].getDatatype().intValue());
                }

                if (columnmodes[i].getColumnclass() == null)
                {
                    stmt.setNull(13, Types.CHAR);
                }
                else
                {
                    stmt.setString(13, columnmodes[i].getColumnclass());
                }

                if (columnmodes[i].getPk_fathercolumn() == null)
                {
                    stmt.setNull(14, Types.CHAR);
                }
                else
                {
                    stmt.setString(14, columnmodes[i].getPk_fathercolumn());
                }

                if (columnmodes[i].getColumnstringkey() == null)
                {
                    stmt.setNull(15, Types.CHAR);
                }
                else
                {
                    stmt.setString(15, columnmodes[i].getColumnstringkey());
                }

                // 执行更新
                stmt.executeUpdate();
            }
        }
        finally
        {
            try
            {
                if (stmt != null)
                {
                    stmt.close();
                }
            }
            catch (Exception e)
            {}

            try
            {
                if (con != null)
                {
                    con.close();
                }
            }
            catch (Exception e)
            {}
        }
        afterCallMethod("nc.bs.gl.voucher.ColumnmodeDMO", "insertArray", new Object[]{columnmodes});

        // keys[i] belongs to columnmodes[i]; the VOs themselves are left without keys.
        return keys;
    }

    /**
     * Returns every row, or with a non-null pk_corp only the rows whose pk_corp equals it; the
     * result is an empty array, never null, when nothing matches. pk_corp appears only in the
     * WHERE clause and is not selected, so the returned VOs do not carry it. queryByVO calls this
     * with null to fetch the whole table.
     */
    public ColumnmodeVO[] queryAll(String pk_corp) throws SQLException
    {
        beforeCallMethod("nc.bs.gl.voucher.ColumnmodeDMO", "queryAll", new Object[]{pk_corp});

        String sql = "";
        // The placeholder exists only in the filtered form, and the same null test later decides
        // whether parameter 1 is bound; the two tests must stay in step or the statement's
        // parameter count and its bindings will disagree.
        if (pk_corp != null)
        {
            sql = "select pk_columnmode, pk_vouchermode, columnname, columnkey, columnindex, columnwidth, columnvisiable, columneditable, islinewrap, alignment, isfrozen, datatype, columnclass, pk_fathercolumn, columnstringkey from gl_columnmode where pk_corp = ?";
        }
        else
        {
            sql = "select pk_columnmode, pk_vouchermode, columnname, columnkey, columnindex, columnwidth, columnvisiable, columneditable, islinewrap, alignment, isfrozen, datatype, columnclass, pk_fathercolumn, columnstringkey from gl_columnmode";
        }
        ColumnmodeVO[] columnmodes = null;
        // Rows are gathered in a Vector because their count is unknown until the result set is
        // exhausted.
        Vector v = new Vector();

        // 执行语句
        Connection con = null;
        PreparedStatement stmt = null;

        try
        {
            // 取得连接
            con = getConnection();

            // 预备语句
            stmt = con.prepareStatement(sql);

            if (pk_corp != null)
            {
                stmt.setString(1, pk_corp);
            }

            ResultSet rs = stmt.executeQuery();

            while (rs.next())
            {
                // Built with the no-argument constructor, so the key comes from column 1 through
                // setPk_columnmode rather than from a constructor argument as in findByPrimaryKey.
                ColumnmodeVO columnmode = new ColumnmodeVO();


                // 填写属性
                String pk_columnmode = rs.getString(1);
                columnmode.setPk_columnmode((pk_columnmode == null) ? null : pk_columnmode.trim());

                String pk_vouchermode = rs.getString(2);
                columnmode.setPk_vouchermode((pk_vouchermode == null) ? null : pk_vouchermode.trim());

                String columnname = rs.getString(3);
                columnmode.setColumnname((columnname == null) ? null : columnname.trim());

                // Positions here are one higher than in findByPrimaryKey because pk_columnmode
                // occupies column 1.
                Integer columnkey = (Integer) rs.getObject(4);
                columnmode.setColumnkey((columnkey == null) ? null : columnkey);

                Integer columnindex = (Integer) rs.getObject(5);
                columnmode.setColumnindex((columnindex == null) ? null : columnindex);

                Integer columnwidth = (Integer) rs.getObject(6);
                columnmode.setColumnwidth((columnwidth == null) ? null : columnwidth);

                String columnvisiable = rs.getString(7);
                columnmode.setColumnvisiable((columnvisiable == null) ? null : new UFBoolean(columnvisiable.trim()));

                String columneditable = rs.getString(8);
                columnmode.setColumneditable((columneditable == null) ? null : new UFBoolean(columneditable.trim()));

                String islinewrap = rs.getString(9);
                columnmode.setIslinewrap((islinewrap == null) ? null : new UFBoolean(islinewrap.trim()));

                Integer alignment = (Integer) rs.getObject(10);
                columnmode.setAlignment((alignment == null) ? null : alignment);

                String isfrozen = rs.getString(11);
                columnmode.setIsfrozen((isfrozen == null) ? null : new UFBoolean(isfrozen.trim()));

                Integer datatype = (Integer) rs.getObject(12);
                columnmode.setDatatype((datatype == null) ? null : datatype);

                String columnclass = rs.getString(13);
                columnmode.setColumnclass((columnclass == null) ? null : columnclass.trim());

                String pk_fathercolumn = rs.getString(14);
                columnmode.setPk_fathercolumn((pk_fathercolumn == null) ? null : pk_fathercolumn.trim());

                String columnstringkey = rs.getString(15);
                columnmode.setColumnstringkey((columnstringkey == null) ? null : columnstringkey.trim());


                // 加入到Vector中
                v.addElement(columnmode);
            }
        }
        finally
        {
            try
            {
                if (stmt != null)
                {
                    stmt.close();
                }
            }
            catch (Exception e)
            {}

            try
            {
                if (con != null)
                {
                    con.close();
                }
            }
            catch (Exception e)
            {}
        }

        // 将Vector中的record转换为数组
        columnmodes = new ColumnmodeVO[v.size()];
        // The array is sized from the vector first, so zero rows give a length-0 array; copyInto
        // is skipped only because there is nothing to copy.
        if (v.size() > 0)
        {
            v.copyInto(columnmodes);
        }
        afterCallMethod("nc.bs.gl.voucher.ColumnmodeDMO", "queryAll", new Object[]{pk_corp});

        return columnmodes;
    }

    /**
     * Query by example: each non-null field of condColumnmodeVO becomes an equality test, joined
     * with AND when isAnd is true and OR when false, and the matching rows come back as an array.
     * The key pk_columnmode is never used as a condition. When every field is null the result is
     * queryAll(null), the whole table. isAnd is unboxed, so a null isAnd throws
     * NullPointerException, as does a null condColumnmodeVO.
     */
    public ColumnmodeVO[] queryByVO(ColumnmodeVO condColumnmodeVO, Boolean isAnd) throws SQLException
    {
        beforeCallMethod("nc.bs.gl.voucher.ColumnmodeDMO", "queryByVO", new Object[]{condColumnmodeVO, isAnd});

        // 处理SQL
        String strSql = "select pk_columnmode, pk_vouchermode, columnname, columnkey, columnindex, columnwidth, columnvisiable, columneditable, islinewrap, alignment, isfrozen, datatype, columnclass, pk_fathercolumn, columnstringkey from gl_columnmode";
        String strConditionNames = "";
        String strAndOr = "and ";
        if (!isAnd)
        {
            // The second space pads "or" to the same four-character width as "and ", which the
            // trimming step further down depends on.
            strAndOr = "or  ";
        }

        // The order of these tests fixes the placeholder order; the binding block inside the try
        // must test the fields in exactly the same order, or values will be bound to the wrong
        // columns.
        if (condColumnmodeVO.getPk_vouchermode() != null)
        {
            strConditionNames = strConditionNames + strAndOr + "pk_vouchermode=? ";
        }

        if (condColumnmodeVO.getColumnname() != null)
        {
            strConditionNames = strConditionNames + strAndOr + "columnname=? ";
        }

        if (condColumnmodeVO.getColumnkey() != null)
        {
            strConditionNames = strConditionNames + strAndOr + "columnkey=? ";
        }

        if (condColumnmodeVO.getColumnindex() != null)
        {
            strConditionNames = strConditionNames + strAndOr + "columnindex=? ";
        }

        if (condColumnmodeVO.getColumnwidth() != null)
        {
            strConditionNames = strConditionNames + strAndOr + "columnwidth=? ";
        }

        if (condColumnmodeVO.getColumnvisiable() != null)
        {
            strConditionNames = strConditionNames + strAndOr + "columnvisiable=? ";
        }

        if (condColumnmodeVO.getColumneditable() != null)
        {
            strConditionNames = strConditionNames + strAndOr + "columneditable=? ";
        }

        if (condColumnmodeVO.getIslinewrap() != null)
        {
            strConditionNames = strConditionNames + strAndOr + "islinewrap=? ";
        }

        if (condColumnmodeVO.getAlignment() != null)
        {
            strConditionNames = strConditionNames + strAndOr + "alignment=? ";
        }

        if (condColumnmodeVO.getIsfrozen() != null)
        {
            strConditionNames = strConditionNames + strAndOr + "isfrozen=? ";
        }

        if (condColumnmodeVO.getDatatype() != null)
        {
            strConditionNames = strConditionNames + strAndOr + "datatype=? ";
        }

        if (condColumnmodeVO.getColumnclass() != null)
        {
            strConditionNames = strConditionNames + strAndOr + "columnclass=? ";
        }

        if (condColumnmodeVO.getPk_fathercolumn() != null)
        {
            strConditionNames = strConditionNames + strAndOr + "pk_fathercolumn=? ";
        }

        if (condColumnmodeVO.getColumnstringkey() != null)
        {
            strConditionNames = strConditionNames + strAndOr + "columnstringkey=? ";
        }

        // The string is non-empty exactly when at least one field was set, so this test also picks
        // between the filtered query and the full-table fallback.
        if (strConditionNames.length() > 0)
        {
            // Drops the first three characters of the leading connector and the trailing space.
            // With AND, "and pk_vouchermode=? and columnkey=? " becomes " pk_vouchermode=? and
            // columnkey=?"; with OR, "or  columnname=? " becomes " columnname=?". The leftover
            // leading space is absorbed by the whitespace around where.
            strConditionNames = strConditionNames.substring(3, strConditionNames.length() - 1);
            strSql = strSql + " where " + strConditionNames;

            // 生成Statement
            int index = 0;
            ColumnmodeVO[] columnmodes = null;
            Vector v = new Vector();

            // 执行语句
            Connection con = null;
            PreparedStatement stmt = null;

            try
            {
                // 取得连接
                con = getConnection();

                // 预备语句
                stmt = con.prepareStatement(strSql);

                // 设置SQL值
                if (condColumnmodeVO.getPk_vouchermode() != null)
                {
                    // index counts only fields that produced a placeholder; with just columnname
                    // and columnkey set, columnname binds to 1 and columnkey to 2.
                    index++;
                    stmt.setString(index, condColumnmodeVO.getPk_vouchermode());
                }

                if (condColumnmodeVO.getColumnname() != null)
                {
                    index++;
                    stmt.setString(index, condColumnmodeVO.getColumnname());
                }

                if (condColumnmodeVO.getColumnkey() != null)
                {
                    index++;
                    stmt.setInt(index, condColumnmodeVO.getColumnkey().intValue());
                }

                if (condColumnmodeVO.getColumnindex() != null)
                {
                    index++;
                    stmt.setInt(index, condColumnmodeVO.getColumnindex().intValue());
                }

                if (condColumnmodeVO.getColumnwidth() != null)
                {
                    index++;
                    stmt.setInt(index, condColumnmodeVO.getColumnwidth().intValue());
                }

                if (condColumnmodeVO.getColumnvisiable() != null)
                {
                    index++;
                    // Flag conditions compare against UFBoolean.toString(), the same text that
                    // insert and update write into these columns.
                    stmt.setString(index, condColumnmodeVO.getColumnvisiable().toString());
                }

                if (condColumnmodeVO.getColumneditable() != null)
                {
                    index++;
                    stmt.setString(index, condColumnmodeVO.getColumneditable().toString());
                }

                if (condColumnmodeVO.getIslinewrap() != null)
                {
                    index++;
                    stmt.setString(index, condColumnmodeVO.getIslinewrap().toString());
                }

                if (condColumnmodeVO.getAlignment() != null)
                {
                    index++;
                    stmt.setInt(index, condColumnmodeVO.getAlignment().intValue());
                }

                if (condColumnmodeVO.getIsfrozen() != null)
                {
                    index++;
                    stmt.setString(index, condColumnmodeVO.getIsfrozen().toString());
                }

                if (condColumnmodeVO.getDatatype() != null)
                {
                    index++;
                    stmt.setInt(index, condColumnmodeVO.getDatatype().intValue());
                }

                if (condColumnmodeVO.getColumnclass() != null)
                {
                    index++;
                    stmt.setString(index, condColumnmodeVO.getColumnclass());
                }

                if (condColumnmodeVO.getPk_fathercolumn() != null)
                {
                    index++;
                    stmt.setString(index, condColumnmodeVO.getPk_fathercolumn());
                }

                if (condColumnmodeVO.getColumnstringkey() != null)
                {
                    index++;
                    stmt.setString(index, condColumnmodeVO.getColumnstringkey());
                }


                // 执行查询
                ResultSet rs = stmt.executeQuery();

                while (rs.next())
                {
                    // Row mapping matches queryAll column for column, including trimming and the
                    // Integer casts.
                    ColumnmodeVO columnmode = new ColumnmodeVO();


                    // 填写属性
                    String pk_columnmode = rs.getString(1);
                    columnmode.setPk_columnmode((pk_columnmode == null) ? null : pk_columnmode.trim());

                    String pk_vouchermode = rs.getString(2);
                    columnmode.setPk_vouchermode((pk_vouchermode == null) ? null : pk_vouchermode.trim());

                    String columnname = rs.getString(3);
                    columnmode.setColumnname((columnname == null) ? null : columnname.trim());

                    Integer columnkey = (Integer) rs.getObject(4);
                    columnmode.setColumnkey((columnkey == null) ? null : columnkey);

                    Integer columnindex = (Integer) rs.getObject(5);
                    columnmode.setColumnindex((columnindex == null) ? null : columnindex);

                    Integer columnwidth = (Integer) rs.getObject(6);
                    columnmode.setColumnwidth((columnwidth == null) ? null : columnwidth);

                    String columnvisiable = rs.getString(7);
                    columnmode.setColumnvisiable((columnvisiable == null) ? null : new UFBoolean(columnvisiable.trim()));

                    String columneditable = rs.getString(8);
                    columnmode.setColumneditable((columneditable == null) ? null : new UFBoolean(columneditable.trim()));

                    String islinewrap = rs.getString(9);
                    columnmode.setIslinewrap((islinewrap == null) ? null : new UFBoolean(islinewrap.trim()));

                    Integer alignment = (Integer) rs.getObject(10);
                    columnmode.setAlignment((alignment == null) ? null : alignment);

                    String isfrozen = rs.getString(11);
                    columnmode.setIsfrozen((isfrozen == null) ? null : new UFBoolean(isfrozen.trim()));

                    Integer datatype = (Integer) rs.getObject(12);
                    columnmode.setDatatype((datatype == null) ? null : datatype);

                    String columnclass = rs.getString(13);
                    columnmode.setColumnclass((columnclass == null) ? null : columnclass.trim());

                    String pk_fathercolumn = rs.getString(14);
                    columnmode.setPk_fathercolumn((pk_fathercolumn == null) ? null : pk_fathercolumn.trim());

                    String columnstringkey = rs.getString(15);
                    columnmode.setColumnstringkey((columnstringkey == null) ? null : columnstringkey.trim());


                    // 加入到Vector中
                    v.addElement(columnmode);
                }
            }
            finally
            {
                try
                {
                    if (stmt != null)
                    {
                        stmt.close();
                    }
                }
                catch (Exception e)
                {}

                try
                {
                    if (con != null)
                    {
                        con.close();
                    }
                }
                catch (Exception e)
                {}
            }

            // 将Vector中的record转换为数组
            columnmodes = new ColumnmodeVO[v.size()];
            if (v.size() > 0)
            {
                v.copyInto(columnmodes);
            }
            // Reached only on the filtered path; the fallback branch below returns without the
            // after hook for queryByVO, while queryAll makes its own before and after calls.
            afterCallMethod("nc.bs.gl.voucher.ColumnmodeDMO", "queryByVO", new Object[]{condColumnmodeVO, isAnd});

            return columnmodes;
        }
        else
        {
            // No pk_corp filter is applied here, so the caller gets every row in the table.
            return queryAll(null);
        }
    }

    /**
     * Overwrites all 14 data columns of the row whose pk_columnmode equals
     * columnmode.getPrimaryKey(); a null field clears its column rather than leaving it unchanged,
     * so a caller must send a fully populated VO to keep existing values. If no row has that key,
     * nothing changes and no error is raised because the update count is ignored.
     */
    public void update(ColumnmodeVO columnmode) throws SQLException
    {
        beforeCallMethod("nc.bs.gl.voucher.ColumnmodeDMO", "update", new Object[]{columnmode});

        // Placeholders 1 to 14 are the data columns in SET order and 15 is the key in the WHERE
        // clause, so every data field binds one position lower than in insert.
        String sql = "update gl_columnmode set pk_vouchermode = ?, columnname = ?, columnkey = ?, columnindex = ?, columnwidth = ?, columnvisiable = ?, columneditable = ?, islinewrap = ?, alignment = ?, isfrozen = ?, datatype = ?, columnclass = ?, pk_fathercolumn = ?, columnstringkey = ? where pk_columnmode = ?";

        // 执行语句
        Connection con = null;
        PreparedStatement stmt = null;

        try
        {
            // 取得连接
            con = getConnection();

            // 预备语句
            stmt = con.prepareStatement(sql);

            // 填写属性
            if (columnmode.getPk_vouchermode() == null)
            {
                stmt.setNull(1, Types.CHAR);
            }
            else
            {
                stmt.setString(1, columnmode.getPk_vouchermode());
            }

            if (columnmode.getColumnname() == null)
            {
                stmt.setNull(2, Types.CHAR);
            }
            else
            {
                stmt.setString(2, columnmode.getColumnname());
            }

            if (columnmode.getColumnkey() == null)
            {
                stmt.setNull(3, Types.INTEGER);
            }
            else
            {
                stmt.setInt(3, columnmode.getColumnkey().intValue());
            }

            if (columnmode.getColumnindex() == null)
            {
                stmt.setNull(4, Types.INTEGER);
            }
            else
            {
                stmt.setInt(4, columnmode.getColumnindex().intValue());
            }

            if (columnmode.getColumnwidth() == null)
            {
                stmt.setNull(5, Types.INTEGER);
            }
            else
            {
                stmt.setInt(5, columnmode.getColumnwidth().intValue());
            }

            if (columnmode.getColumnvisiable() == null)
            {
                stmt.setNull(6, Types.CHAR);
            }
            else
            {
                stmt.setString(6, columnmode.getColumnvisiable().toString());
            }

            if (columnmode.getColumneditable() == null)
            {
                stmt.setNull(7, Types.CHAR);
            }
            else
            {
                stmt.setString(7, columnmode.getColumneditable().toString());
            }

            if (columnmode.getIslinewrap() == null)
            {
                stmt.setNull(8, Types.CHAR);
            }
            else
            {
                stmt.setString(8, columnmode.getIslinewrap().toString());
            }

            if (columnmode.getAlignment() == null)
            {
                stmt.setNull(9, Types.INTEGER);
            }
            else
            {
                stmt.setInt(9, columnmode.getAlignment().intValue());
            }

            if (columnmode.getIsfrozen() == null)
            {
                stmt.setNull(10, Types.CHAR);
            }
            else
            {
                stmt.setString(10, columnmode.getIsfrozen().toString());
            }

            if (columnmode.getDatatype() == null)
            {
                stmt.setNull(11, Types.INTEGER);
            }
            else
            {
                stmt.setInt(11, columnmode.getDatatype().intValue());
            }

            if (columnmode.getColumnclass() == null)
            {
                stmt.setNull(12, Types.CHAR);
            }
            else
            {
                stmt.setString(12, columnmode.getColumnclass());
            }

            if (columnmode.getPk_fathercolumn() == null)
            {
                stmt.setNull(13, Types.CHAR);
            }
            else
            {
                stmt.setString(13, columnmode.getPk_fathercolumn());
            }

            // columnstringkey is the last SET value at 14; the key has to follow at 15 because the
            // WHERE placeholder comes after all SET placeholders.
            if (columnmode.getColumnstringkey() == null)
            {
                stmt.setNull(14, Types.CHAR);
            }
            else
            {
                stmt.setString(14, columnmode.getColumnstringkey());
            }

            // 填写主键属性
            stmt.setString(15, columnmode.getPrimaryKey());

            // 执行更新
            stmt.executeUpdate();
        }
        finally
        {
            try
            {
                if (stmt != null)
                {
                    stmt.close();
                }
            }
            catch (Exception e)
            {}

            try
            {
                if (con != null)
                {
                    con.close();
                }
            }
            catch (Exception e)
            {}
        }
        afterCallMethod("nc.bs.gl.voucher.ColumnmodeDMO", "update", new Object[]{columnmode});
    }
}
