/*
 * Reads and writes rows of the gl_subToAss table through plain JDBC, turning each row into a
 * SubToAssVO that ties a subrelation key to a check type, a check value and a free value id, and
 * in the wider columns to a value code, a value name and credit and debit subjects. The methods
 * keep no state of their own. Each asks the DataManageObject base for a connection, runs one
 * prepared statement, and closes the statement and connection in a finally block before calling
 * afterCallMethod. insert and insertArray take new keys from getOID and getOIDs, and the readers
 * trim every non-null string column. queryForIsRepeat joins gl_subrelation to decide whether a set
 * of check values already exists under an account book.
 */
package nc.bs.gl.cashflowcase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.cashflowcase.SubToAssVO;

/**
 * Connections and the beforeCallMethod/afterCallMethod hooks come from the base class. Every hook
 * call here passes the nc.bs.gl.transfer package string as the class name, not this class's own
 * package.
 */
public class SubToAssDMO extends DataManageObject {
    /**
     * SubToAssDMO 构造子注解。
     * 
     * @exception javax.naming.NamingException
     * @exception nc.bs.pub.SystemException
     */
    public SubToAssDMO() throws javax.naming.NamingException,
            nc.bs.pub.SystemException {
        super();
    }

    /**
     * SubToAssDMO 构造子注解。
     * 
     * @param dbName
     *            java.lang.String
     * @exception javax.naming.NamingException
     * @exception nc.bs.pub.SystemException
     */
    public SubToAssDMO(String dbName) throws javax.naming.NamingException,
            nc.bs.pub.SystemException {
        // dbName goes unchanged to the base constructor, and nothing else is set up here.
        super(dbName);
    }

    /**
     * 方法功能描述：根据主键查找一个对象。
     * 
     * 输入参数：String key String key 说明：要查找的主键 返回值：SubToAssVO
     * 异常处理等：
     * 
     * @param key
     *            String
     * @return SubToAssVO
     * @exception SQLException
     */
    public SubToAssVO findByPrimaryKey(String key) throws SQLException {
        // The afterCallMethod at the end runs only when the query finishes without throwing. An
        // exception leaves through the finally block and skips it, and every other method here is
        // built the same way.
        beforeCallMethod("nc.bs.gl.transfer.SubToAssDMO", "findByPrimaryKey",
                new Object[] { key });
        // Only four data columns are read, so valuecode, valuename and both subject fields stay
        // unset on the returned object.
        java.lang.String sql = "select pk_subrelation, checktype, checkvalue, freevalueid "
                + "from gl_subToAss " + "where pk_subToAss = ?";
        // Stays null when no row matches the key, so a missing row gives the caller null rather
        // than an exception.
        SubToAssVO subToAss = null;
        java.sql.Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            stmt.setString(1, key);
            ResultSet rs = stmt.executeQuery();
            // Uses if rather than while, so at most one row is mapped even if several rows share
            // the key.
            if (rs.next()) {
                // The VO takes the caller's key exactly as passed, without trimming, while each
                // column read below is trimmed when it is not null.
                subToAss = new SubToAssVO(key);
                java.lang.String pk_subrelation = rs.getString(1);
                subToAss
                        .setPk_subrelation(pk_subrelation == null ? null
                                : pk_subrelation.trim());
                java.lang.String checktype = rs.getString(2);
                subToAss.setChecktype(checktype == null ? null : checktype
                        .trim());
                java.lang.String checkvalue = rs.getString(3);
                subToAss.setCheckvalue(checkvalue == null ? null : checkvalue
                        .trim());
                java.lang.String freevalueid = rs.getString(4);
                subToAss.setFreevalueid(freevalueid == null ? null : freevalueid
                        .trim());
            }
        } finally {
            // Under JDBC rules, closing the statement also releases its ResultSet. Exceptions from
            // either close are swallowed, so they cannot replace an exception thrown inside the
            // try block.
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
        afterCallMethod("nc.bs.gl.transfer.SubToAssDMO", "findByPrimaryKey",
                new Object[] { key });
        return subToAss;
    }

    /**
     * 方法功能描述：新增一个对象，并返回系统分配的对象ID。
     * 
     * 输入参数：SubToAssVO subToAss SubToAssVO subToAss 说明：新增对象
     * 返回值：String 异常处理等：
     * 
     * @param subToAss
     *            SubToAssVO
     * @return String
     * @exception SQLException
     * @exception SystemException
     */
    public String insert(SubToAssVO subToAss) throws SQLException,
            nc.bs.pub.SystemException {
        beforeCallMethod("nc.bs.gl.transfer.SubToAssDMO", "insert",
                new Object[] { subToAss });
        // Only five columns are written here, while insertArray writes four more. A row added
        // through this method gets no valuecode, valuename or subject values from this statement.
        java.lang.String sql = "insert into gl_subToAss(pk_subToAss, pk_subrelation, checktype, checkvalue, freevalueid) "
                + "values(?, ?, ?, ?, ?)";
        String key = null;
        java.sql.Connection con = null;
        PreparedStatement stmt = null;
        try {
            // The key is drawn before the connection opens, so if getOID throws, no connection is
            // taken. The same key is bound as pk_subToAss and returned, which tells the caller the
            // stored primary key.
            key = getOID();
            con = getConnection();
            stmt = con.prepareStatement(sql);
            stmt.setString(1, key);
            // Null fields are bound with setNull typed CHAR. Non-null values are bound as given,
            // without the trimming that insertArray applies.
            if (subToAss.getPk_subrelation() == null)
                stmt.setNull(2, java.sql.Types.CHAR);
            else
                stmt.setString(2, subToAss.getPk_subrelation());
            if (subToAss.getChecktype() == null)
                stmt.setNull(3, java.sql.Types.CHAR);
            else
                stmt.setString(3, subToAss.getChecktype());
            if (subToAss.getCheckvalue() == null)
                stmt.setNull(4, java.sql.Types.CHAR);
            else
                stmt.setString(4, subToAss.getCheckvalue());
            if (subToAss.getFreevalueid() == null)
                stmt.setNull(5, java.sql.Types.CHAR);
            else
                stmt.setString(5, subToAss.getFreevalueid());
            // The affected-row count is ignored. A failed insert shows up only as the SQLException
            // from executeUpdate, in which case afterCallMethod is skipped and no key is returned.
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
        afterCallMethod("nc.bs.gl.transfer.SubToAssDMO", "insert",
                new Object[] { subToAss });
        return key;
    }

    /**
     * 方法功能描述：批量增加。
     * 
     * 输入参数：SubToAssVO[] subToAsss SubToAssVO[] subToAsss 说明：被增加的对象数组
     * 返回值：String[]：被分配的对象ID数组。 异常处理等：
     * 
     * @param subToAsss
     *            SubToAssVO[]
     * @return String[]
     * @exception SQLException
     * @exception SystemException
     */
    public String[] insertArray(SubToAssVO[] subToAsss) throws SQLException,
            nc.bs.pub.SystemException {
        beforeCallMethod("nc.bs.gl.transfer.SubToAssDMO", "insertArray",
                new Object[] { subToAsss });
        // Nine columns in this order. Placeholders 1 to 9 below are bound in the same order, so a
        // column added here needs its binding at the matching position.
        java.lang.String sql = "insert into gl_subToAss(pk_subToAss, pk_subrelation,checktype, checkvalue, freevalueid,pk_creditsubject,pk_debitsubject,valuecode,valuename) "
                + "values(?, ?, ?, ?, ?, ? , ?,?,?)";
        String[] keys = null;
        java.sql.Connection con = null;
        PreparedStatement stmt = null;
        try {
            // One key is reserved for each array element, including elements skipped below, so
            // keys[i] always lines up with subToAsss[i]. A null array fails here on length, before
            // any connection opens.
            keys = getOIDs(subToAsss.length);
            con = getConnection();
            stmt = con.prepareStatement(sql);

            // One prepared statement is reused and executed once per element rather than as a JDBC
            // batch. Each iteration rebinds all nine placeholders, so no value carries over from
            // the previous element.
            for (int i = 0; i < subToAsss.length; i++) {
                // Elements with a null check value are not inserted, yet their reserved key stays
                // in the returned array. Example: with three elements whose middle check value is
                // null, three keys come back but only two rows are written, for keys[0] and
                // keys[2].
                if (subToAsss[i].getCheckvalue() == null) {
                    continue;
                }

                stmt.setString(1, keys[i]);
                // pk_subrelation is bound untrimmed, while every other non-null string below is
                // trimmed before binding.
                if (subToAsss[i].getPk_subrelation() == null)
                    stmt.setNull(2, java.sql.Types.CHAR);
                else
                    stmt.setString(2, subToAsss[i].getPk_subrelation());
                if (subToAsss[i].getChecktype() == null)
                    stmt.setNull(3, java.sql.Types.CHAR);
                else
                    stmt.setString(3, subToAsss[i].getChecktype().trim());
                if (subToAsss[i].getCheckvalue() == null)
                    stmt.setNull(4, java.sql.Types.CHAR);
                else
                    stmt.setString(4, subToAsss[i].getCheckvalue().trim());
                if (subToAsss[i].getFreevalueid() == null)
                    stmt.setNull(5, java.sql.Types.CHAR);
                else
                    stmt.setString(5, subToAsss[i].getFreevalueid().trim());
                if (subToAsss[i].getPk_creditsubject() == null)
                    stmt.setNull(6, java.sql.Types.CHAR);
                else
                    stmt
                            .setString(6, subToAsss[i].getPk_creditsubject()
                                    .trim());
                if (subToAsss[i].getPk_debitsubject() == null)
                    stmt.setNull(7, java.sql.Types.CHAR);
                else
                    stmt.setString(7, subToAsss[i].getPk_debitsubject().trim());
                if (subToAsss[i].getValuecode() == null) {
                    stmt.setNull(8, java.sql.Types.CHAR);
                } else {
                    stmt.setString(8, subToAsss[i].getValuecode().trim());
                }
                if (subToAsss[i].getValuename() == null) {
                    stmt.setNull(9, java.sql.Types.CHAR);
                } else {
                    stmt.setString(9, subToAsss[i].getValuename().trim());
                }
                // Each row executes at once. A failure on element i throws out of the loop after
                // the earlier elements' inserts have already run on this connection.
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
        afterCallMethod("nc.bs.gl.transfer.SubToAssDMO", "insertArray",
                new Object[] { subToAsss });
        // The returned keys include those of skipped elements, so the array alone does not show
        // which rows were written.
        return keys;
    }

    /**
     * 方法功能描述：删除一个对象。
     * 
     * 输入参数：SubToAssVO vo SubToAssVO vo 说明：被删除的对象 异常处理等：
     * 
     * @param vo
     *            SubToAssVO
     * @exception SQLException
     */
    public void delete(SubToAssVO vo) throws SQLException {
        beforeCallMethod("nc.bs.gl.transfer.SubToAssDMO", "delete",
                new Object[] { vo });
        // Only the VO's primary key is used, and all other fields are ignored.
        java.lang.String sql = "delete from gl_subToAss where pk_subToAss = ?";
        java.sql.Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            // A key that matches no row deletes nothing, and the method still returns normally
            // because the update count is not checked.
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
        afterCallMethod("nc.bs.gl.transfer.SubToAssDMO", "delete",
                new Object[] { vo });
    }

    /**
     * 方法功能描述：更新一个对象的内容。
     * 
     * 输入参数：SubToAssVO subToAss SubToAssVO subToAss 说明：被更新的对象
     * 异常处理等：
     * 
     * @param subToAss
     *            SubToAssVO
     * @exception SQLException
     */
    public void update(SubToAssVO subToAss) throws SQLException {
        beforeCallMethod("nc.bs.gl.transfer.SubToAssDMO", "update",
                new Object[] { subToAss });
        // Rewrites the same four columns that insert writes, so valuecode, valuename and both
        // subject columns keep their stored values.
        java.lang.String sql = "update gl_subToAss set "
                + "pk_subrelation = ?, " + "checktype = ?, " + "checkvalue = ?, "
                + "freevalueid = ? " + "where pk_subToAss = ?";
        java.sql.Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            // Binding follows the SET list, with the key last at position 5. A null field becomes
            // a CHAR null, so a null on the VO clears that column.
            if (subToAss.getPk_subrelation() == null)
                stmt.setNull(1, java.sql.Types.CHAR);
            else
                stmt.setString(1, subToAss.getPk_subrelation());
            if (subToAss.getChecktype() == null)
                stmt.setNull(2, java.sql.Types.CHAR);
            else
                stmt.setString(2, subToAss.getChecktype());
            if (subToAss.getCheckvalue() == null)
                stmt.setNull(3, java.sql.Types.CHAR);
            else
                stmt.setString(3, subToAss.getCheckvalue());
            if (subToAss.getFreevalueid() == null)
                stmt.setNull(4, java.sql.Types.CHAR);
            else
                stmt.setString(4, subToAss.getFreevalueid());
            stmt.setString(5, subToAss.getPrimaryKey());
            // When zero rows match, nothing is reported and the update simply changes nothing.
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
        afterCallMethod("nc.bs.gl.transfer.SubToAssDMO", "update",
                new Object[] { subToAss });
    }

    /**
     * 方法功能描述：返回一个公司下的所有对象。
     * 
     * 输入参数：java.lang.String pk_corp java.lang.String pk_corp 说明：公司主键 返回值：SubToAssVO[]
     * 异常处理等：
     * 
     * @param pk_corp
     *            java.lang.String
     * @return SubToAssVO[]
     * @exception SQLException
     */
    public SubToAssVO[] queryAll(String pk_corp) throws SQLException {
        beforeCallMethod("nc.bs.gl.transfer.SubToAssDMO", "queryAll",
                new Object[] { pk_corp });
        java.lang.String sql = "";
        // A null pk_corp drops the WHERE clause and returns every row of the table. queryByVO uses
        // this path when its condition VO has no filter set.
        if (pk_corp != null) {
            sql = "select pk_subToAss, pk_subrelation, checktype, checkvalue, "
                    + "freevalueid, valuecode ,valuename,pk_creditsubject,pk_debitsubject from gl_subToAss where pk_corp = ?";
        } else {
            sql = "select pk_subToAss, pk_subrelation, checktype, checkvalue, "
                    + "freevalueid, valuecode ,valuename,pk_creditsubject,pk_debitsubject from gl_subToAss";
        }
        SubToAssVO[] subToAsss = null;
        java.util.Vector v = new java.util.Vector();
        java.sql.Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            // Only the filtered statement has a placeholder, so the binding is conditional in the
            // same way.
            if (pk_corp != null)
                stmt.setString(1, pk_corp);
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                java.lang.String pk_subToAss = rs.getString(1);
                // The key column is trimmed before it becomes the VO key, unlike findByPrimaryKey,
                // which keeps the caller's key as passed.
                SubToAssVO subToAss = new SubToAssVO(pk_subToAss == null ? null
                        : pk_subToAss.trim());
                java.lang.String pk_subrelation = rs.getString(2);
                subToAss
                        .setPk_subrelation(pk_subrelation == null ? null
                                : pk_subrelation.trim());
                java.lang.String checktype = rs.getString(3);
                subToAss.setChecktype(checktype == null ? null : checktype
                        .trim());
                java.lang.String checkvalue = rs.getString(4);
                subToAss.setCheckvalue(checkvalue == null ? null : checkvalue
                        .trim());
                java.lang.String freevalueid = rs.getString(5);
                subToAss.setFreevalueid(freevalueid == null ? null : freevalueid
                        .trim());
                java.lang.String valuecode = rs.getString(6);
                subToAss.setValuecode(valuecode == null ? null : valuecode
                        .trim());
                java.lang.String valuename = rs.getString(7);
                subToAss.setValuename(valuename == null ? null : valuename
                        .trim());
                java.lang.String pk_creditsubject = rs.getString(8);
                subToAss
                        .setPk_creditsubject(pk_creditsubject == null ? null
                                : pk_creditsubject.trim());
                java.lang.String pk_debitsubject = rs.getString(9);
                subToAss
                        .setPk_debitsubject(pk_debitsubject == null ? null
                                : pk_debitsubject.trim());
                v.addElement(subToAss);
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
        // The array is sized from the rows collected, so a query with no matches gives an empty
        // array rather than null.
        subToAsss = new SubToAssVO[v.size()];
        if (v.size() > 0)
            v.copyInto(subToAsss);
        afterCallMethod("nc.bs.gl.transfer.SubToAssDMO", "queryAll",
                new Object[] { pk_corp });
        return subToAsss;
    }

    /**
     * 功能描述：查询是否有重复的主键值 输入参数：VO对象和账簿主键 返回值：int
     * iReturn说明：0...没有重复，1...重复
     */
    public int queryForIsRepeat(SubToAssVO[] vos, String pk_glorgbook)
            throws SQLException {
        beforeCallMethod("nc.bs.gl.transfer.SubToAssDMO", "queryForIsRepeat",
                new Object[] { vos, pk_glorgbook });
        // Returns 0 or 1 by comparing the caller's VOs with rows stored under the account book.
        // Both sides are reduced to two sets, distinct check types and check value + check type
        // keys, and the branches below compare those sets.
        java.lang.String sql = "";
        String pk_debitSubj = "";
        String pk_creditSubj = "";

        String strWherepart = "";
        int iReturn = 0;
        // 默认值是0
        HashMap hsmp_a = new HashMap();
        // value2pk is keyed by trimmed check value + check type, and hsmp_a by distinct trimmed
        // check types from the input. Only the keys of these maps are compared later.
        HashMap value2pk = new HashMap();
        // Builds the OR-joined check value group. Its values wait in checkvalueParams so that they
        // can be appended after the subject parameters.
        StringBuffer sbu = new StringBuffer();
        // 查询参数，按在语句中出现的顺序排列
        Vector checkvalueParams = new Vector();
        // params lists the values for the placeholders after the account book, in the order their
        // clauses enter strWherepart: debit subject, credit subject, then the check values.
        Vector params = new Vector();
        // ..把要比较的传过来的vos的值一次添加到一个容器中
        if (vos != null && vos.length > 0) {
            // Debit and credit subjects come from the first element only and filter the whole
            // query. The subjects of later elements are never read.
            pk_debitSubj = vos[0].getPk_debitsubject();// 得到借方科目
            pk_creditSubj = vos[0].getPk_creditsubject();// 得到贷方科目
            for (int i = 0; i < vos.length; i++) {
                // Check type and check value are trimmed without a null guard, so every element
                // reaching this loop needs both set.
                if (!hsmp_a.containsKey(vos[i].getChecktype().trim())) {
                    hsmp_a
                            .put(vos[i].getChecktype().trim(), vos[i]
                                    .getChecktype());
                }
                // The value comes first and the type second. For example, check value 1001 with
                // check type 01 gives the key 100101.
                String key = vos[i].getCheckvalue().trim()
                        + vos[i].getChecktype().trim();
                if (!value2pk.containsKey(key)) {
                    value2pk.put(key, vos[i].getCheckvalue());
                }
                if (vos[i].getChecktype() != null) {
                    // Each entry adds its own clause; the first opens a group with and, later ones
                    // join it with or, so the number of check value placeholders equals vos.length.
                    sbu.append(sbu.length() == 0 ? " and (checkvalue= ?" : " or checkvalue= ?");
                    checkvalueParams.addElement(vos[i].getCheckvalue());
                }
            }
            // A null or empty subject adds no filter, so rows match whatever that subject holds.
            if (!(pk_debitSubj == null || pk_debitSubj.equals(""))) {
                strWherepart = strWherepart + " and a.pk_debitsubject = ? ";
                params.addElement(pk_debitSubj);
            }
            if (!(pk_creditSubj == null || pk_creditSubj.equals(""))) {
                strWherepart = strWherepart + " and a.pk_creditsubject = ? ";
                params.addElement(pk_creditSubj);
            }
            // The closing parenthesis is added only when the group was opened. With at least one
            // element the group always exists, because each element has already passed the trim of
            // its check type.
            if (sbu != null) {
                strWherepart = strWherepart + sbu.toString() + (sbu.length() > 0 ? ")" : "");
                params.addAll(checkvalueParams);
            }

        } else {
            return iReturn;
        }
        // The right join keeps gl_subToAss rows whose subrelation belongs to the given account
        // book. The a. prefix on the subject columns refers to gl_subToAss.
        sql = "select pk_subToAss, a.pk_subrelation, checktype, checkvalue, "
                + "freevalueid ,valuecode ,valuename from gl_subToAss a  "
                + "right join gl_subrelation b on a.pk_subrelation = b.pk_subrelation "
                + " where  b.pk_glorgbook = ? "
                + strWherepart + ";";
        java.util.Vector v = new java.util.Vector();
        java.sql.Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            // Placeholder 1 is the account book because it comes before strWherepart in the SQL
            // text. That is why the loop below binds params starting at index 2.
            stmt.setString(1, pk_glorgbook);
            for (int i = 0; i < params.size(); i++) {
                stmt.setString(i + 2, (String) params.elementAt(i));
            }
            ResultSet rs = stmt.executeQuery();
            // hsmp_b collects the distinct trimmed check types of the returned rows, mirroring
            // hsmp_a on the input side.
            HashMap hsmp_b = new HashMap();
            while (rs.next()) {
                SubToAssVO subToAss = new SubToAssVO();
                java.lang.String pk_subToAss = rs.getString(1);
                subToAss
                        .setPk_subrelation(pk_subToAss == null ? null
                                : pk_subToAss.trim());
                java.lang.String pk_subrelation = rs.getString(2);
                subToAss
                        .setPk_subrelation(pk_subrelation == null ? null
                                : pk_subrelation.trim());
                java.lang.String checktype = rs.getString(3);
                subToAss.setChecktype(checktype == null ? null : checktype
                        .trim());
                if (!hsmp_b.containsKey(checktype.trim())) {
                    hsmp_b.put(checktype.trim(), checktype.trim());
                }

                java.lang.String checkvalue = rs.getString(4);
                subToAss.setCheckvalue(checkvalue == null ? null : checkvalue
                        .trim());
                java.lang.String freevalueid = rs.getString(5);
                subToAss.setFreevalueid(freevalueid == null ? null : freevalueid
                        .trim());
                java.lang.String valuecode = rs.getString(6);
                subToAss.setValuecode(valuecode == null ? null : valuecode
                        .trim());
                java.lang.String valuename = rs.getString(7);
                subToAss.setValuename(valuename == null ? null : valuename
                        .trim());
                v.addElement(subToAss);
            }
            // No stored row matches the subjects and check values, so nothing counts as repeated
            // and 0 is returned at once.
            if (v.size() == 0) {

                return iReturn;
            }

            // pk2value mirrors value2pk for the rows read, keyed by check value + check type. A
            // null check value contributes a single space to the key.
            HashMap pk2value = new HashMap();

            for (int i = 0; i < v.size(); i++) {
                SubToAssVO vo = (SubToAssVO) v.elementAt(i);
                String key = (vo.getCheckvalue() == null ? " " : vo
                        .getCheckvalue())
                        + vo.getChecktype();
                if (!pk2value.containsKey(key)) {
                    pk2value.put(key, vo.getCheckvalue());
                }
            }

            // When the type counts differ, the loop returns 1 as soon as an input type is missing
            // from the rows. For a type that is present, it returns 1 if any input value + type
            // key also appears among the rows, and otherwise it returns 0 at the end. Example:
            // input types {01, 02} against rows of type 01 only always give 1, whichever type the
            // HashMap visits first.
            if (hsmp_a.size() != hsmp_b.size()) { // 如果出现两个不相等
                Set set = hsmp_a.entrySet();
                Iterator itor = set.iterator();

                while (itor.hasNext()) {
                    Map.Entry mapentry = (Map.Entry) itor.next();
                    String key = (String) mapentry.getKey();
                    if (!hsmp_b.containsKey(key)) {
                        return iReturn + 1;
                    } else {
                        // This inner scan does not depend on the outer key, so it gives the same
                        // result for every type that is present.
                        Set set1 = value2pk.entrySet();
                        Iterator itor1 = set1.iterator();
                        while (itor1.hasNext()) {
                            Map.Entry mapentry1 = (Map.Entry) itor1.next();
                            String key1 = (String) mapentry1.getKey();
                            if (pk2value.containsKey(key1)) {
                                return iReturn + 1;
                            }
                        }
                    }
                }
                return iReturn;
            }

            else {// 如果两个相同，要分别比较
                // When the type counts are equal, any input type that no row carries gives 1.
                Set set = hsmp_a.entrySet();
                Iterator itor = set.iterator();
                while (itor.hasNext()) {
                    Map.Entry mapentry = (Map.Entry) itor.next();
                    String key = (String) mapentry.getKey();
                    if (!hsmp_b.containsKey(key)) {
                        return iReturn + 1;
                    }
                }

                // Next, any input value + type key that no row carries gives 0, and only when
                // every key is found does control fall through to return 1. Example: input key
                // 100101 against rows with check value 1002 and type 01 gives 0.
                set = value2pk.entrySet();
                itor = set.iterator();
                while (itor.hasNext()) {
                    Map.Entry mapentry = (Map.Entry) itor.next();
                    String key_1 = (String) mapentry.getKey();
                    if (!pk2value.containsKey(key_1)) {
                        return iReturn;
                    }
                }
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
        // Reached only from the equal-count branch after every input type and key matched. Each
        // earlier return skips afterCallMethod.
        afterCallMethod("nc.bs.gl.transfer.SubToAssDMO", "queryForIsRepeat",
                new Object[] { vos, pk_glorgbook });
        return iReturn + 1;
    }

    /**
     * 方法功能描述：根据VO包含的条件（空属性都是非条件），查询出所有对象。
     * 
     * 输入参数：SubToAssVO condSubToAssVO SubToAssVO condSubToAssVO 说明：查询条件
     * 返回值：SubToAssVO[] 异常处理等：
     * 
     * @param condSubToAssVO
     *            SubToAssVO
     * @return SubToAssVO[]
     * @exception SQLException
     */
    public SubToAssVO[] queryByVO(SubToAssVO condSubToAssVO,
            java.lang.Boolean isAnd) throws SQLException {
        beforeCallMethod("nc.bs.gl.transfer.SubToAssDMO", "queryByVO",
                new Object[] { condSubToAssVO, isAnd });
        // Only the four core fields of the condition VO act as filters. Value code, value name and
        // the subjects are selected but never filter.
        String strSql = "select pk_subToAss, pk_subrelation, checktype, checkvalue, freevalueid ,valuecode ,valuename,pk_creditsubject,pk_debitsubject from gl_subToAss";
        String strConditionNames = "";
        // Both joiners are four characters long, with or padded by a second space, so the
        // substring below strips either one in the same way.
        String strAndOr = "and ";
        if (!isAnd.booleanValue())
            strAndOr = "or  ";

        if (condSubToAssVO.getPk_subrelation() != null)
            strConditionNames += strAndOr + "pk_subrelation=? ";

        if (condSubToAssVO.getChecktype() != null)
            strConditionNames += strAndOr + "checktype=? ";

        if (condSubToAssVO.getCheckvalue() != null)
            strConditionNames += strAndOr + "checkvalue=? ";

        if (condSubToAssVO.getFreevalueid() != null)
            strConditionNames += strAndOr + "freevalueid=? ";

        // With no field set, the method falls through to queryAll(null) and returns every row. In
        // that case queryAll makes its own hook calls, and this method's afterCallMethod is not
        // reached.
        if (strConditionNames.length() > 0) {
            // Removes the first three characters of the leading joiner and the trailing space.
            // Example: "and checktype=? " becomes " checktype=?", and "or  checktype=? or
            // checkvalue=? " becomes " checktype=? or  checkvalue=?".
            strConditionNames = strConditionNames.substring(3, strConditionNames
                    .length() - 1);
            strSql = strSql + " where " + strConditionNames;
            // index advances once for each non-null field, in the same order the clauses were
            // appended, so each placeholder gets its own value.
            int index = 0;
            SubToAssVO[] subToAsss = null;
            java.util.Vector v = new java.util.Vector();
            java.sql.Connection con = null;
            PreparedStatement stmt = null;
            try {
                con = getConnection();
                stmt = con.prepareStatement(strSql);
                if (condSubToAssVO.getPk_subrelation() != null) {
                    index++;
                    stmt
                            .setString(index, condSubToAssVO
                                    .getPk_subrelation());
                }
                if (condSubToAssVO.getChecktype() != null) {
                    index++;
                    stmt.setString(index, condSubToAssVO.getChecktype());
                }
                if (condSubToAssVO.getCheckvalue() != null) {
                    index++;
                    stmt.setString(index, condSubToAssVO.getCheckvalue());
                }
                if (condSubToAssVO.getFreevalueid() != null) {
                    index++;
                    stmt.setString(index, condSubToAssVO.getFreevalueid());
                }
                ResultSet rs = stmt.executeQuery();
                while (rs.next()) {
                    java.lang.String pk_subToAss = rs.getString(1);
                    SubToAssVO subToAss = new SubToAssVO(pk_subToAss == null ? null
                            : pk_subToAss.trim());
                    java.lang.String pk_subrelation = rs.getString(2);
                    subToAss
                            .setPk_subrelation(pk_subrelation == null ? null
                                    : pk_subrelation.trim());
                    java.lang.String checktype = rs.getString(3);
                    subToAss.setChecktype(checktype == null ? null : checktype
                            .trim());
                    java.lang.String checkvalue = rs.getString(4);
                    subToAss.setCheckvalue(checkvalue == null ? null
                            : checkvalue.trim());
                    java.lang.String freevalueid = rs.getString(5);
                    subToAss.setFreevalueid(freevalueid == null ? null
                            : freevalueid.trim());
                    java.lang.String valuecode = rs.getString(6);
                    subToAss.setValuecode(valuecode == null ? null : valuecode
                            .trim());
                    java.lang.String valuename = rs.getString(7);
                    subToAss.setValuename(valuename == null ? null : valuename
                            .trim());
                    java.lang.String pk_creditsubject = rs.getString(8);
                    subToAss
                            .setPk_creditsubject(pk_creditsubject == null ? null
                                    : pk_creditsubject.trim());
                    java.lang.String pk_debitsubject = rs.getString(9);
                    subToAss
                            .setPk_debitsubject(pk_debitsubject == null ? null
                                    : pk_debitsubject.trim());
                    v.addElement(subToAss);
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
            subToAsss = new SubToAssVO[v.size()];
            if (v.size() > 0)
                v.copyInto(subToAsss);
            afterCallMethod("nc.bs.gl.transfer.SubToAssDMO", "queryByVO",
                    new Object[] { condSubToAssVO, isAnd });
            return subToAsss;
        } else
            return queryAll(null);
    }

    /**
     * 方法功能描述：根据外键主键的删除对象。
     * 
     * 输入参数：java.lang.String foreignPK java.lang.String foreignPK 说明：外键主键 异常处理等：
     * @exception SQLException
     * @param foreignPK java.lang.String
     */
    public void deleteByForeignPK(String foreignPK) throws SQLException
    {
        beforeCallMethod("nc.bs.gl.transfer.SubToAssDMO","deleteByForeignPK",new Object[]{foreignPK});
      //1.校验外键主键的有效性。
      //此处不处理。
        
        String sql = "delete from gl_subToAss where pk_subrelation = ?"; 
        java.sql.Connection con=null;
        PreparedStatement stmt=null;
        try
        {
            con=getConnection();
            stmt = con.prepareStatement(sql);
            // One statement removes every row that shares this subrelation key, whether that is
            // many rows or none, and a count of zero is not treated as an error.
            stmt.setString(1,foreignPK);
            stmt.executeUpdate();  
        }
        finally
        { 
            try
            {
                if (stmt!=null) stmt.close(); 
            }
            catch(Exception e)
            { 
            }  
            try
            {
                if (con!=null) con.close();
            }
            catch(Exception e)
            { 
            } 
        }
        afterCallMethod("nc.bs.gl.transfer.SubToAssDMO","deleteByForeignPK",new Object[]{foreignPK});
    }

}
