/*
 * Reads and writes gl_vouchermode rows of two columns, the key and pk_corp. Every public method
 * builds SQL with ? placeholders and hands it, with string parameters, to execute for changes or
 * to query for reads. Each call opens, uses and closes its own connection, binding parameters by
 * position.
 */
package nc.bs.gl.voucher;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.voucher.VouchermodeVO;

/**
 * Access to gl_vouchermode: the voucher display modes of a company; their columns stand in
 * gl_columnmode (ColumnmodeDMO).
 */
public class VouchermodeDMO extends DataManageObject
{
    public VouchermodeDMO() throws NamingException, SystemException
    {
        super();
    }

    public void delete(VouchermodeVO vo) throws SQLException
    {
        execute("delete from gl_vouchermode where pk_vouchermode = ?", new String[]{vo.getPrimaryKey()});
    }

    public VouchermodeVO findByPrimaryKey(String key) throws SQLException
    {
        VouchermodeVO[] vos = query("select pk_vouchermode, pk_corp from gl_vouchermode where pk_vouchermode = ?", new String[]{key});
        // No match gives null, not an empty array.
        return vos.length == 0 ? null : vos[0];
    }

    public String insert(VouchermodeVO vouchermode) throws SQLException, SystemException
    {
        // The key comes from getOID before the insert and is written back to the VO afterwards, so
        // the caller's object carries it.
        String key = getOID();
        execute("insert into gl_vouchermode (pk_vouchermode, pk_corp) values (?, ?)", new String[]{key, vouchermode.getPk_corp()});
        vouchermode.setPrimaryKey(key);
        return key;
    }

    public String[] insertArray(VouchermodeVO[] vouchermodes) throws SQLException, SystemException
    {
        String[] keys = new String[vouchermodes.length];
        // Each row is a separate insert on its own connection; a failure part way leaves the
        // earlier rows written and throws.
        for (int i = 0; i < vouchermodes.length; i++)
            keys[i] = insert(vouchermodes[i]);
        return keys;
    }

    public VouchermodeVO[] queryAll(String pk_corp) throws SQLException
    {
        // A null company reads every row instead of matching pk_corp = null.
        if (pk_corp == null)
            return query("select pk_vouchermode, pk_corp from gl_vouchermode", new String[0]);
        return query("select pk_vouchermode, pk_corp from gl_vouchermode where pk_corp = ?", new String[]{pk_corp});
    }

    public VouchermodeVO[] queryByVO(VouchermodeVO condVouchermodeVO, Boolean isAnd) throws SQLException
    {
        // Only set fields become conditions. Example: both set with isAnd false gives where
        // pk_vouchermode = ? or pk_corp = ?; neither set gives no where clause and every row.
        String connective = isAnd.booleanValue() ? " and " : " or ";
        Vector conds = new Vector();
        Vector params = new Vector();
        if (condVouchermodeVO.getPrimaryKey() != null)
        {
            conds.addElement("pk_vouchermode = ?");
            params.addElement(condVouchermodeVO.getPrimaryKey());
        }
        if (condVouchermodeVO.getPk_corp() != null)
        {
            conds.addElement("pk_corp = ?");
            params.addElement(condVouchermodeVO.getPk_corp());
        }
        String sql = "select pk_vouchermode, pk_corp from gl_vouchermode";
        for (int i = 0; i < conds.size(); i++)
            sql += (i == 0 ? " where " : connective) + conds.elementAt(i);
        // Values are added in the same order as the conditions, so each ? gets its own field.
        String[] values = new String[params.size()];
        params.copyInto(values);
        return query(sql, values);
    }

    public void update(VouchermodeVO vouchermode) throws SQLException
    {
        // Only pk_corp can change; the key selects the row.
        execute("update gl_vouchermode set pk_corp = ? where pk_vouchermode = ?", new String[]{vouchermode.getPk_corp(), vouchermode.getPrimaryKey()});
    }

    private void execute(String sql, String[] params) throws SQLException
    {
        Connection con = null;
        PreparedStatement stmt = null;
        try
        {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            // JDBC parameters count from 1.
            for (int i = 0; i < params.length; i++)
                stmt.setString(i + 1, params[i]);
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null)
                stmt.close();
            if (con != null)
                con.close();
        }
    }

    private VouchermodeVO[] query(String sql, String[] params) throws SQLException
    {
        Vector v = new Vector();
        Connection con = null;
        PreparedStatement stmt = null;
        try
        {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            for (int i = 0; i < params.length; i++)
                stmt.setString(i + 1, params[i]);
            // The ResultSet is released with stmt in the finally block, since JDBC closes a
            // statement's result set with it.
            ResultSet rs = stmt.executeQuery();
            while (rs.next())
            {
                VouchermodeVO vouchermode = new VouchermodeVO();
                // Columns are read by position, so every select here lists pk_vouchermode then
                // pk_corp.
                vouchermode.setPrimaryKey(rs.getString(1));
                vouchermode.setPk_corp(rs.getString(2));
                v.addElement(vouchermode);
            }
        }
        finally
        {
            if (stmt != null)
                stmt.close();
            if (con != null)
                con.close();
        }
        // Always an array, empty when nothing matched.
        VouchermodeVO[] vouchermodes = new VouchermodeVO[v.size()];
        v.copyInto(vouchermodes);
        return vouchermodes;
    }
}
