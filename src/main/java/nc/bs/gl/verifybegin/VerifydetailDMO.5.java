package nc.bs.gl.verifybegin;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.vo.gl.verifybegin.VerifydetailVO;

/**
 * Data access object for verification detail rows (gl_verifydetail).
 */
public class VerifydetailDMO extends DataManageObject {

    /**
     * Inserts one gl_verifydetail row for each element of verifydetails and returns the generated
     * primary keys, where keys[i] belongs to verifydetails[i]. A null array fails on
     * verifydetails.length, and a null element fails on its first getter. An empty array asks
     * getOIDs for zero keys and inserts nothing. Any exception leaves the method before
     * afterCallMethod and before the return.
     */
    public String[] insertDetails(VerifydetailVO[] verifydetails) throws SQLException, SystemException {
        // The class and method name strings passed here are the same ones passed to
        // afterCallMethod at the end. Keep the two calls matched if the method is renamed.
        this.beforeCallMethod("nc.bs.gl.verifybegin.VerifydetailDMO", "insertDetails", new Object[]{verifydetails});

        // 准备SQL语句
        String sql = "insert into gl_verifydetail(pk_verifydetail, pk_voucher, pk_detail, pk_corp, pk_sob, initflag, pk_vouchertype, voucherno, prepareddate, businessdate, explanation, verifyno, pk_prepared, pk_accsubj, pk_currtype, detailindex, assid, price, excrate1, excrate2, orientation, debitquantity, debitamount, fracdebitamount, localdebitamount, creditquantity, creditamount, fraccreditamount, localcreditamount, balancedebitquantity, balancedebitamount, balancefracdebitamount, balancelocaldebitamount, balancecreditquantity, balancecreditamount, balancefraccreditamount, balancelocalcreditamount, pk_manager, isverifyflag, freevalue1, freevalue2, freevalue3, freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, freevalue10, freevalue11, freevalue12, freevalue13, freevalue14, freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, freevalue20,pk_glorgbook,dr)"
                + " values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?)";

        // 准备存放OID的数组
        String[] keys = null;

        // 定义数据库操作所需的对象
        Connection con = null;
        // Both handles start as null so the finally block can tell which ones were actually
        // opened. If getOIDs throws, neither has been assigned.
        PreparedStatement stmt = null;
        // Keys are fetched before the connection is opened, and all of them are fetched up front,
        // one per element. The loop then uses keys[i] instead of asking for a key per row.
        try {
            // 获得需要的OID数组
            keys = this.getOIDs(verifydetails.length);
            // 获得数据库连接
            con = this.getConnection();
            ((CrossDBConnection) con).setSqlTrans(false);
            // 准备流控制对象PreparedStatement
            stmt = this.prepareStatement(con, sql);
            // 循环插入数据库
            for (int i = 0; i < verifydetails.length; i++) {
                // PreparedStatement中是按照列号绑定变量的，所以从1开始
                stmt.setString(1, keys[i]);
                // pk_voucher
                if (verifydetails[i].getPk_voucher() == null) {
                    // Each character column follows the same pattern: a null getter value is bound
                    // as SQL NULL with the CHAR type code, and anything else is bound as a string.
                    // The first argument is the 1-based position in the column list.
                    stmt.setNull(2, java.sql.Types.CHAR);
                } else {
                    stmt.setString(2, verifydetails[i].getPk_voucher());
                }
                // pk_detail
                if (verifydetails[i].getPk_detail() == null) {
                    stmt.setNull(3, java.sql.Types.CHAR);
                } else {
                    stmt.setString(3, verifydetails[i].getPk_detail());
                }
                // pk_corp
                if (verifydetails[i].getPk_corp() == null) {
                    stmt.setNull(4, java.sql.Types.CHAR);
                } else {
                    stmt.setString(4, verifydetails[i].getPk_corp());
                }
                // pk_sob
                if (verifydetails[i].getPk_sob() == null) {
                    stmt.setNull(5, java.sql.Types.CHAR);
                } else {
                    // The value is stored as its toString() form, so the column receives whatever
                    // text that method produces.
                    stmt.setString(5, verifydetails[i].getPk_sob().toString());
                }
                // initflag
                if (verifydetails[i].getInitflag() == null) {
                    stmt.setNull(6, java.sql.Types.CHAR);
                } else {
                    // Like pk_sob, this flag is written as the toString() text of the getter's
                    // value. Readers must parse that same text back.
                    stmt.setString(6, verifydetails[i].getInitflag().toString());
                }
                // pk_vouchertype
                if (verifydetails[i].getPk_vouchertype() == null) {
                    stmt.setNull(7, java.sql.Types.CHAR);
                } else {
                    stmt.setString(7, verifydetails[i].getPk_vouchertype());
                }
                // voucherno
                if (verifydetails[i].getVoucherno() == null) {
                    stmt.setNull(8, java.sql.Types.INTEGER);
                } else {
                    // The getter returns a wrapper object, so the null check above is needed
                    // before intValue().
                    stmt.setInt(8, verifydetails[i].getVoucherno().intValue());
                }
                // prepareddate
                if (verifydetails[i].getPrepareddate() == null) {
                    stmt.setNull(9, java.sql.Types.CHAR);
                } else {
                    // The date is written as the text its toString() returns. Changing that
                    // formatting changes what is stored and what later string comparisons on this
                    // column will match.
                    stmt.setString(9, verifydetails[i].getPrepareddate().toString());
                }
                // businessdate
                if (verifydetails[i].getBusinessdate() == null) {
                    stmt.setNull(10, java.sql.Types.CHAR);
                } else {
                    stmt.setString(10, verifydetails[i].getBusinessdate().toString());
                }
                // explanation
                if (verifydetails[i].getExplanation() == null) {
                    stmt.setNull(11, java.sql.Types.CHAR);
                } else {
                    stmt.setString(11, verifydetails[i].getExplanation());
                }
                // verifyno
                if (verifydetails[i].getVerifyno() == null) {
                    stmt.setNull(12, java.sql.Types.CHAR);
                } else {
                    stmt.setString(12, verifydetails[i].getVerifyno());
                }
                // pk_prepared
                if (verifydetails[i].getPk_prepared() == null) {
                    stmt.setNull(13, java.sql.Types.CHAR);
                } else {
                    stmt.setString(13, verifydetails[i].getPk_prepared());
                }
                // pk_accsubj
                if (verifydetails[i].getPk_accsubj() == null) {
                    stmt.setNull(14, java.sql.Types.CHAR);
                } else {
                    stmt.setString(14, verifydetails[i].getPk_accsubj());
                }
                // pk_currtype
                if (verifydetails[i].getPk_currtype() == null) {
                    stmt.setNull(15, java.sql.Types.CHAR);
                } else {
                    stmt.setString(15, verifydetails[i].getPk_currtype());
                }
                // detailindex
                if (verifydetails[i].getDetailindex() == null) {
                    stmt.setNull(16, java.sql.Types.INTEGER);
                } else {
                    stmt.setInt(16, verifydetails[i].getDetailindex().intValue());
                }
                // assid
                if (verifydetails[i].getAssid() == null) {
                    stmt.setNull(17, java.sql.Types.CHAR);
                } else {
                    stmt.setString(17, verifydetails[i].getAssid());
                }
                // price
                if (verifydetails[i].getPrice() == null) {
                    stmt.setNull(18, java.sql.Types.INTEGER);
                } else {
                    // Decimal getters are converted with toBigDecimal() before binding, so the
                    // column gets the full decimal value. Every numeric column from here to
                    // balancelocalcreditamount follows this null-or-BigDecimal pattern.
                    stmt.setBigDecimal(18, verifydetails[i].getPrice().toBigDecimal());
                }
                // excrate1
                if (verifydetails[i].getExcrate1() == null) {
                    stmt.setNull(19, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(19, verifydetails[i].getExcrate1().toBigDecimal());
                }
                // excrate2
                if (verifydetails[i].getExcrate2() == null) {
                    stmt.setNull(20, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(20, verifydetails[i].getExcrate2().toBigDecimal());
                }
                // orientation
                if (verifydetails[i].getOrientation() == null) {
                    stmt.setNull(21, java.sql.Types.INTEGER);
                } else {
                    // setInt takes a primitive int, so the wrapper returned by getOrientation() is
                    // unboxed here. The null check above is what prevents a NullPointerException.
                    stmt.setInt(21, verifydetails[i].getOrientation());
                }
                // debitquantity
                if (verifydetails[i].getDebitquantity() == null) {
                    stmt.setNull(22, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(22, verifydetails[i].getDebitquantity().toBigDecimal());
                }
                // debitamount
                if (verifydetails[i].getDebitamount() == null) {
                    stmt.setNull(23, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(23, verifydetails[i].getDebitamount().toBigDecimal());
                }
                // fracdebitamount
                if (verifydetails[i].getFracdebitamount() == null) {
                    stmt.setNull(24, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(24, verifydetails[i].getFracdebitamount().toBigDecimal());
                }
                // localdebitamount
                if (verifydetails[i].getLocaldebitamount() == null) {
                    stmt.setNull(25, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(25, verifydetails[i].getLocaldebitamount().toBigDecimal());
                }
                // creditquantity
                if (verifydetails[i].getCreditquantity() == null) {
                    stmt.setNull(26, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(26, verifydetails[i].getCreditquantity().toBigDecimal());
                }
                // creditamount
                if (verifydetails[i].getCreditamount() == null) {
                    stmt.setNull(27, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(27, verifydetails[i].getCreditamount().toBigDecimal());
                }
                // fraccreditamount
                if (verifydetails[i].getFraccreditamount() == null) {
                    stmt.setNull(28, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(28, verifydetails[i].getFraccreditamount().toBigDecimal());
                }
                // localcreditamount
                if (verifydetails[i].getLocalcreditamount() == null) {
                    stmt.setNull(29, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(29, verifydetails[i].getLocalcreditamount().toBigDecimal());
                }
                // balancedebitquantity
                if (verifydetails[i].getBalancedebitquantity() == null) {
                    stmt.setNull(30, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(30, verifydetails[i].getBalancedebitquantity().toBigDecimal());
                }
                // balancedebitamount
                if (verifydetails[i].getBalancedebitamount() == null) {
                    stmt.setNull(31, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(31, verifydetails[i].getBalancedebitamount().toBigDecimal());
                }
                // balancefracdebitamount
                if (verifydetails[i].getBalancefracdebitamount() == null) {
                    stmt.setNull(32, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(32, verifydetails[i].getBalancefracdebitamount().toBigDecimal());
                }
                // balancelocaldebitamount
                if (verifydetails[i].getBalancelocaldebitamount() == null) {
                    stmt.setNull(33, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(33, verifydetails[i].getBalancelocaldebitamount().toBigDecimal());
                }
                // balancecreditquantity
                if (verifydetails[i].getBalancecreditquantity() == null) {
                    stmt.setNull(34, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(34, verifydetails[i].getBalancecreditquantity().toBigDecimal());
                }
                // balancecreditamount
                if (verifydetails[i].getBalancecreditamount() == null) {
                    stmt.setNull(35, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(35, verifydetails[i].getBalancecreditamount().toBigDecimal());
                }
                // balancefraccreditamount
                if (verifydetails[i].getBalancefraccreditamount() == null) {
                    stmt.setNull(36, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(36, verifydetails[i].getBalancefraccreditamount().toBigDecimal());
                }
                // balancelocalcreditamount
                if (verifydetails[i].getBalancelocalcreditamount() == null) {
                    stmt.setNull(37, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(37, verifydetails[i].getBalancelocalcreditamount().toBigDecimal());
                }
                // pk_manager, 为空时写入"N/A"
                if (verifydetails[i].getPk_manager() == null) {
                    // This column is never written as NULL by this method. A missing manager is
                    // stored as the literal "N/A", so queries looking for rows without a manager
                    // must match that string, not IS NULL.
                    stmt.setString(38, "N/A");
                } else {
                    stmt.setString(38, verifydetails[i].getPk_manager());
                }
                // isverifyflag
                if (verifydetails[i].getIsverifyflag() == null) {
                    stmt.setNull(39, java.sql.Types.CHAR);
                } else {
                    // Same rule as initflag: the stored text is the toString() of the flag object.
                    stmt.setString(39, verifydetails[i].getIsverifyflag().toString());
                }
                // freevalue1
                if (verifydetails[i].getFreevalue1() == null) {
                    stmt.setNull(40, java.sql.Types.CHAR);
                } else {
                    stmt.setString(40, verifydetails[i].getFreevalue1());
                }
                // freevalue2
                if (verifydetails[i].getFreevalue2() == null) {
                    stmt.setNull(41, java.sql.Types.CHAR);
                } else {
                    stmt.setString(41, verifydetails[i].getFreevalue2());
                }
                // freevalue3
                if (verifydetails[i].getFreevalue3() == null) {
                    stmt.setNull(42, java.sql.Types.CHAR);
                } else {
                    stmt.setString(42, verifydetails[i].getFreevalue3());
                }
                // freevalue4
                if (verifydetails[i].getFreevalue4() == null) {
                    stmt.setNull(43, java.sql.Types.CHAR);
                } else {
                    stmt.setString(43, verifydetails[i].getFreevalue4());
                }
                // freevalue5
                if (verifydetails[i].getFreevalue5() == null) {
                    stmt.setNull(44, java.sql.Types.CHAR);
                } else {
                    stmt.setString(44, verifydetails[i].getFreevalue5());
                }
                // freevalue6
                if (verifydetails[i].getFreevalue6() == null) {
                    stmt.setNull(45, java.sql.Types.CHAR);
                } else {
                    stmt.setString(45, verifydetails[i].getFreevalue6());
                }
                // freevalue7
                if (verifydetails[i].getFreevalue7() == null) {
                    stmt.setNull(46, java.sql.Types.CHAR);
                } else {
                    stmt.setString(46, verifydetails[i].getFreevalue7());
                }
                // freevalue8
                if (verifydetails[i].getFreevalue8() == null) {
                    stmt.setNull(47, java.sql.Types.CHAR);
                } else {
                    stmt.setString(47, verifydetails[i].getFreevalue8());
                }
                // freevalue9
                if (verifydetails[i].getFreevalue9() == null) {
                    stmt.setNull(48, java.sql.Types.CHAR);
                } else {
                    stmt.setString(48, verifydetails[i].getFreevalue9());
                }
                // freevalue10
                if (verifydetails[i].getFreevalue10() == null) {
                    stmt.setNull(49, java.sql.Types.CHAR);
                } else {
                    stmt.setString(49, verifydetails[i].getFreevalue10());
                }
                // freevalue11
                if (verifydetails[i].getFreevalue11() == null) {
                    stmt.setNull(50, java.sql.Types.CHAR);
                } else {
                    stmt.setString(50, verifydetails[i].getFreevalue11());
                }
                // freevalue12
                if (verifydetails[i].getFreevalue12() == null) {
                    stmt.setNull(51, java.sql.Types.CHAR);
                } else {
                    stmt.setString(51, verifydetails[i].getFreevalue12());
                }
                // freevalue13
                if (verifydetails[i].getFreevalue13() == null) {
                    stmt.setNull(52, java.sql.Types.CHAR);
                } else {
                    stmt.setString(52, verifydetails[i].getFreevalue13());
                }
                // freevalue14
                if (verifydetails[i].getFreevalue14() == null) {
                    stmt.setNull(53, java.sql.Types.CHAR);
                } else {
                    stmt.setString(53, verifydetails[i].getFreevalue14());
                }
                // freevalue15
                if (verifydetails[i].getFreevalue15() == null) {
                    stmt.setNull(54, java.sql.Types.CHAR);
                } else {
                    stmt.setString(54, verifydetails[i].getFreevalue15());
                }
                // freevalue16
                if (verifydetails[i].getFreevalue16() == null) {
                    stmt.setNull(55, java.sql.Types.CHAR);
                } else {
                    stmt.setString(55, verifydetails[i].getFreevalue16());
                }
                // freevalue17
                if (verifydetails[i].getFreevalue17() == null) {
                    stmt.setNull(56, java.sql.Types.CHAR);
                } else {
                    stmt.setString(56, verifydetails[i].getFreevalue17());
                }
                // freevalue18
                if (verifydetails[i].getFreevalue18() == null) {
                    stmt.setNull(57, java.sql.Types.CHAR);
                } else {
                    stmt.setString(57, verifydetails[i].getFreevalue18());
                }
                // freevalue19
                if (verifydetails[i].getFreevalue19() == null) {
                    stmt.setNull(58, java.sql.Types.CHAR);
                } else {
                    stmt.setString(58, verifydetails[i].getFreevalue19());
                }
                // freevalue20
                if (verifydetails[i].getFreevalue20() == null) {
                    stmt.setNull(59, java.sql.Types.CHAR);
                } else {
                    stmt.setString(59, verifydetails[i].getFreevalue20());
                }
                // Parameter positions follow the column list exactly. pk_glorgbook is the 60th
                // column and dr, always bound to 0 below, is the 61st. Adding a column needs a new
                // name in the list, a matching extra ? in the values clause, and a bind call at
                // the right index.
                if (verifydetails[i].getPk_glorgbook() == null) {
                    stmt.setNull(60, java.sql.Types.CHAR);
                } else {
                    stmt.setString(60, verifydetails[i].getPk_glorgbook());
                }
                // dr
                stmt.setInt(61, 0);

                // 执行SQL
                stmt.executeUpdate();
            }
            // This runs after every row in the loop has been sent.
            stmt.executeBatch();
            ((CrossDBConnection) con).setSqlTrans(true);
        } finally {
            // The statement is closed before its connection. Exceptions from close() are swallowed
            // so they cannot replace an exception already propagating from the try block, and so
            // the connection below is still closed.
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
            }
            // The connection is closed on every path, including when getOIDs, prepareStatement or
            // any bind call throws. The null check covers a failure before getConnection returned.
            try {
                if (con != null) {
                    con.close();
                }
            } catch (Exception e) {
            }
        }
        // 调用后处理
        this.afterCallMethod("nc.bs.gl.verifybegin.VerifydetailDMO", "insertDetails", new Object[]{verifydetails});

        // This is reached only when every row was bound and executed without an exception. The
        // array is in the same order as the input, so callers can pair each key with its element
        // by index.
        return keys;
    }
}
