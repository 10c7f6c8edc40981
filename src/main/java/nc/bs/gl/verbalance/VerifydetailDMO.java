package nc.bs.gl.verbalance;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.NamingException;
import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.verbalance.VerifydetailVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDateTime;
import nc.vo.pub.lang.UFDouble;

/**
 * Data access for rows of gl_verifydetail, keyed by pk_verifydetail. Each public operation takes
 * its own connection from the base class and closes it before returning.
 */
public class VerifydetailDMO extends DataManageObject {
    public static final UFDouble ZERO = new UFDouble(0);

    /**
     * Uses the base class's default data source.
     */
    public VerifydetailDMO() throws NamingException, SystemException {
    }

    /**
     * Uses the data source named by dbName, passed straight to the base class.
     */
    public VerifydetailDMO(String dbName) throws NamingException,
            SystemException {
        super(dbName);
    }

    /**
     * Deletes the row whose pk_verifydetail equals the VO's primary key. A key that matches no row
     * deletes nothing and raises no error.
     */
    public void delete(VerifydetailVO vo) throws SQLException {
        // The before and after hooks get the same method name and arguments. afterCallMethod sits
        // after the finally block, so it never runs when the delete throws.
        beforeCallMethod("nc.bs.gl.verbalance.VerifydetailDMO", "delete",
                new Object[] { vo });
        String sql = "delete from gl_verifydetail where pk_verifydetail = ?";
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            stmt.setString(1, vo.getPrimaryKey());
            // The affected row count is not checked, so deleting zero rows and deleting one look
            // the same to the caller.
            stmt.executeUpdate();
        } finally {
            // The statement is closed before its connection. Each close has its own try, so a
            // failure closing the statement still lets the connection close. Errors from closing
            // are dropped so they cannot hide an exception from the try block.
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
        afterCallMethod("nc.bs.gl.verbalance.VerifydetailDMO", "delete",
                new Object[] { vo });
    }

    /**
     * Loads one row by pk_verifydetail, or returns null when no row has that key. The key given is
     * stored as the VO's primary key rather than read back from the row.
     */
    public VerifydetailVO findByPrimaryKey(String key) throws SQLException {
        beforeCallMethod("nc.bs.gl.verbalance.VerifydetailDMO",
                "findByPrimaryKey", new Object[] { key });
        // The getObject and getString indexes below follow this column list exactly. The freevalue
        // columns come in text order (1, 10 to 19, 2, 20, 3 to 9), so freevalue10 is index 23, not
        // 31. Adding or moving a column means renumbering every read after it.
        String sql = "select assid, balancecreditamount, balancecreditquantity, balancedebitamount, balancedebitquantity, balancefraccreditamount, balancefracdebitamount, balancelocalcreditamount, balancelocaldebitamount, businessdate, creditamount, creditquantity, debitamount, debitquantity, detailindex, dr, excrate1, excrate2, explanation, fraccreditamount, fracdebitamount, freevalue1, freevalue10, freevalue11, freevalue12, freevalue13, freevalue14, freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, freevalue2, freevalue20, freevalue3, freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, initflag, isverifyflag, localcreditamount, localdebitamount, orientation, pk_accsubj, pk_corp, pk_currtype, pk_detail, pk_manager, pk_prepared, pk_sob, pk_voucher, pk_vouchertype, prepareddate, price, ts, verifyno, voucherno from gl_verifydetail where pk_verifydetail = ?";
        VerifydetailVO verifydetail = null;
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            stmt.setString(1, key);
            // The ResultSet is never closed directly. Closing the statement in the finally block
            // closes it, as JDBC requires.
            ResultSet rs = stmt.executeQuery();
            // Only the first matching row is read. Any further rows with the same key are ignored.
            if (rs.next()) {
                // The VO is created only when a row exists, which is what makes the return value
                // null on a miss.
                verifydetail = new VerifydetailVO(key);

                String assid = rs.getString(1);
                // Every string column is trimmed before use, so surrounding blanks in stored text
                // never reach the VO. A SQL NULL stays null rather than becoming an empty string.
                verifydetail.setAssid(assid == null ? null : assid.trim());

                // Numeric columns are cast to BigDecimal and wrapped in UFDouble. This holds only
                // while the driver returns BigDecimal for these columns; any other type throws
                // ClassCastException.
                BigDecimal balancecreditamount = (BigDecimal) rs.getObject(2);
                verifydetail
                        .setBalancecreditamount(balancecreditamount == null ? null
                                : new UFDouble(balancecreditamount));

                BigDecimal balancecreditquantity = (BigDecimal) rs
                        .getObject(3);
                verifydetail
                        .setBalancecreditquantity(balancecreditquantity == null ? null
                                : new UFDouble(balancecreditquantity));

                BigDecimal balancedebitamount = (BigDecimal) rs.getObject(4);
                verifydetail
                        .setBalancedebitamount(balancedebitamount == null ? null
                                : new UFDouble(balancedebitamount));

                BigDecimal balancedebitquantity = (BigDecimal) rs.getObject(5);
                verifydetail
                        .setBalancedebitquantity(balancedebitquantity == null ? null
                                : new UFDouble(balancedebitquantity));

                BigDecimal balancefraccreditamount = (BigDecimal) rs
                        .getObject(6);
                verifydetail
                        .setBalancefraccreditamount(balancefraccreditamount == null ? null
                                : new UFDouble(balancefraccreditamount));

                BigDecimal balancefracdebitamount = (BigDecimal) rs
                        .getObject(7);
                verifydetail
                        .setBalancefracdebitamount(balancefracdebitamount == null ? null
                                : new UFDouble(balancefracdebitamount));

                BigDecimal balancelocalcreditamount = (BigDecimal) rs
                        .getObject(8);
                verifydetail
                        .setBalancelocalcreditamount(balancelocalcreditamount == null ? null
                                : new UFDouble(balancelocalcreditamount));

                BigDecimal balancelocaldebitamount = (BigDecimal) rs
                        .getObject(9);
                verifydetail
                        .setBalancelocaldebitamount(balancelocaldebitamount == null ? null
                                : new UFDouble(balancelocaldebitamount));

                // Dates and flags are stored as text and parsed from the trimmed string. A value
                // the parser rejects fails the whole lookup rather than leaving just that field
                // empty.
                String businessdate = rs.getString(10);
                verifydetail
                        .setBusinessdate(businessdate == null ? null
                                : new UFDate(businessdate.trim()));

                BigDecimal creditamount = (BigDecimal) rs.getObject(11);
                verifydetail.setCreditamount(creditamount == null ? null
                        : new UFDouble(creditamount));

                BigDecimal creditquantity = (BigDecimal) rs.getObject(12);
                verifydetail.setCreditquantity(creditquantity == null ? null
                        : new UFDouble(creditquantity));

                BigDecimal debitamount = (BigDecimal) rs.getObject(13);
                verifydetail.setDebitamount(debitamount == null ? null
                        : new UFDouble(debitamount));

                BigDecimal debitquantity = (BigDecimal) rs.getObject(14);
                verifydetail.setDebitquantity(debitquantity == null ? null
                        : new UFDouble(debitquantity));

                // These integer columns rely on the driver returning Integer from getObject; a
                // Long or BigDecimal here would fail the cast.
                Integer detailindex = (Integer) rs.getObject(15);
                verifydetail
                        .setDetailindex(detailindex == null ? null : detailindex);

                Integer dr = (Integer) rs.getObject(16);
                verifydetail.setDr(dr == null ? null : dr);

                BigDecimal excrate1 = (BigDecimal) rs.getObject(17);
                verifydetail.setExcrate1(excrate1 == null ? null
                        : new UFDouble(excrate1));

                BigDecimal excrate2 = (BigDecimal) rs.getObject(18);
                verifydetail.setExcrate2(excrate2 == null ? null
                        : new UFDouble(excrate2));

                String explanation = rs.getString(19);
                verifydetail
                        .setExplanation(explanation == null ? null : explanation
                                .trim());

                BigDecimal fraccreditamount = (BigDecimal) rs.getObject(20);
                verifydetail
                        .setFraccreditamount(fraccreditamount == null ? null
                                : new UFDouble(fraccreditamount));

                BigDecimal fracdebitamount = (BigDecimal) rs.getObject(21);
                verifydetail
                        .setFracdebitamount(fracdebitamount == null ? null
                                : new UFDouble(fracdebitamount));

                String freevalue1 = rs.getString(22);
                verifydetail.setFreevalue1(freevalue1 == null ? null
                        : freevalue1.trim());

                String freevalue10 = rs.getString(23);
                verifydetail.setFreevalue10(freevalue10 == null ? null
                        : freevalue10.trim());

                String freevalue11 = rs.getString(24);
                verifydetail.setFreevalue11(freevalue11 == null ? null
                        : freevalue11.trim());

                String freevalue12 = rs.getString(25);
                verifydetail.setFreevalue12(freevalue12 == null ? null
                        : freevalue12.trim());

                String freevalue13 = rs.getString(26);
                verifydetail.setFreevalue13(freevalue13 == null ? null
                        : freevalue13.trim());

                String freevalue14 = rs.getString(27);
                verifydetail.setFreevalue14(freevalue14 == null ? null
                        : freevalue14.trim());

                String freevalue15 = rs.getString(28);
                verifydetail.setFreevalue15(freevalue15 == null ? null
                        : freevalue15.trim());

                String freevalue16 = rs.getString(29);
                verifydetail.setFreevalue16(freevalue16 == null ? null
                        : freevalue16.trim());

                String freevalue17 = rs.getString(30);
                verifydetail.setFreevalue17(freevalue17 == null ? null
                        : freevalue17.trim());

                String freevalue18 = rs.getString(31);
                verifydetail.setFreevalue18(freevalue18 == null ? null
                        : freevalue18.trim());

                String freevalue19 = rs.getString(32);
                verifydetail.setFreevalue19(freevalue19 == null ? null
                        : freevalue19.trim());

                String freevalue2 = rs.getString(33);
                verifydetail.setFreevalue2(freevalue2 == null ? null
                        : freevalue2.trim());

                String freevalue20 = rs.getString(34);
                verifydetail.setFreevalue20(freevalue20 == null ? null
                        : freevalue20.trim());

                String freevalue3 = rs.getString(35);
                verifydetail.setFreevalue3(freevalue3 == null ? null
                        : freevalue3.trim());

                String freevalue4 = rs.getString(36);
                verifydetail.setFreevalue4(freevalue4 == null ? null
                        : freevalue4.trim());

                String freevalue5 = rs.getString(37);
                verifydetail.setFreevalue5(freevalue5 == null ? null
                        : freevalue5.trim());

                String freevalue6 = rs.getString(38);
                verifydetail.setFreevalue6(freevalue6 == null ? null
                        : freevalue6.trim());

                String freevalue7 = rs.getString(39);
                verifydetail.setFreevalue7(freevalue7 == null ? null
                        : freevalue7.trim());

                String freevalue8 = rs.getString(40);
                verifydetail.setFreevalue8(freevalue8 == null ? null
                        : freevalue8.trim());

                String freevalue9 = rs.getString(41);
                verifydetail.setFreevalue9(freevalue9 == null ? null
                        : freevalue9.trim());

                // The flag is built from the stored text, so its true or false value depends on
                // how UFBoolean reads that trimmed string.
                String initflag = rs.getString(42);
                verifydetail.setInitflag(initflag == null ? null
                        : new UFBoolean(initflag.trim()));

                String isverifyflag = rs.getString(43);
                verifydetail.setIsverifyflag(isverifyflag == null ? null
                        : new UFBoolean(isverifyflag.trim()));

                BigDecimal localcreditamount = (BigDecimal) rs.getObject(44);
                verifydetail
                        .setLocalcreditamount(localcreditamount == null ? null
                                : new UFDouble(localcreditamount));

                BigDecimal localdebitamount = (BigDecimal) rs.getObject(45);
                verifydetail
                        .setLocaldebitamount(localdebitamount == null ? null
                                : new UFDouble(localdebitamount));

                Integer orientation = (Integer) rs.getObject(46);
                verifydetail
                        .setOrientation(orientation == null ? null : orientation);

                String pk_accsubj = rs.getString(47);
                verifydetail.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj
                        .trim());

                String pk_corp = rs.getString(48);
                verifydetail.setPk_corp(pk_corp == null ? null : pk_corp.trim());

                String pk_currtype = rs.getString(49);
                verifydetail.setPk_currtype(pk_currtype == null ? null
                        : pk_currtype.trim());

                String pk_detail = rs.getString(50);
                verifydetail.setPk_detail(pk_detail == null ? null
                        : pk_detail.trim());

                // "N/A" marks a missing manager
                String pk_manager = rs.getString(51);
                // The check is made on the trimmed value, so "N/A" with surrounding blanks also
                // becomes null.
                verifydetail
                        .setPk_manager(pk_manager == null
                                || pk_manager.trim().equals("N/A") ? null
                                : pk_manager.trim());

                String pk_prepared = rs.getString(52);
                verifydetail.setPk_prepared(pk_prepared == null ? null
                        : pk_prepared.trim());

                String pk_sob = rs.getString(53);
                verifydetail.setPk_sob(pk_sob == null ? null : new UFDate(pk_sob
                        .trim()));

                String pk_voucher = rs.getString(54);
                verifydetail.setPk_voucher(pk_voucher == null ? null : pk_voucher
                        .trim());

                String pk_vouchertype = rs.getString(55);
                verifydetail.setPk_vouchertype(pk_vouchertype == null ? null
                        : pk_vouchertype.trim());

                String prepareddate = rs.getString(56);
                verifydetail
                        .setPrepareddate(prepareddate == null ? null
                                : new UFDate(prepareddate.trim()));

                BigDecimal price = (BigDecimal) rs.getObject(57);
                verifydetail.setPrice(price == null ? null : new UFDouble(price));

                // ts is read as text and parsed into a UFDateTime, so its stored format must match
                // what UFDateTime accepts.
                String ts = rs.getString(58);
                verifydetail.setTs(ts == null ? null : new UFDateTime(ts.trim()));

                String verifyno = rs.getString(59);
                verifydetail.setVerifyno(verifyno == null ? null : verifyno.trim());

                Integer voucherno = (Integer) rs.getObject(60);
                verifydetail.setVoucherno(voucherno == null ? null : voucherno);

            }
        } finally {
            // The same close order and swallowed close errors as in delete apply here.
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
        // This is reached only when the query succeeds, whether or not a row was found.
        afterCallMethod("nc.bs.gl.verbalance.VerifydetailDMO",
                "findByPrimaryKey", new Object[] { key });
        return verifydetail;
    }

    public void getPk_Corp() throws SQLException {

        String sql = "select pk_corp from bd_corp where unitcode=?";
        String unitname = "1002";

        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rst = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            stmt.setString(1, unitname);

            // Closing the statement in the finally block also closes rst.
            rst = stmt.executeQuery();

            while (rst.next()) {
                rst.getString("pk_corp");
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
    }

}
