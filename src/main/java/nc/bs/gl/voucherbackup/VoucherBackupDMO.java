/*
 * Moves general-ledger voucher records between the database and VoucherVO objects with plain JDBC.
 * It reads by key or by example from gl_voucher, updates and deletes rows there, and inserts
 * either one voucher into gl_voucherbackup or many into gl_voucher under freshly generated keys.
 * Every method opens its own connection through the inherited getConnection and binds parameters
 * by position. In a finally block it closes the statement and then the connection, so no JDBC
 * object outlives a call. Writers turn a null field into SQL NULL, except the manager key, which
 * is stored as "N/A"; readers trim strings and map "N/A" back to null.
 */
package nc.bs.gl.voucherbackup;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import nc.bs.pub.DataManageObject;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * Declares no fields of its own, so whatever state lasts between calls lives in DataManageObject;
 * the methods below do not depend on each other's results and may be called in any order.
 */
public class VoucherBackupDMO extends DataManageObject {
    /**
     * Relies on the superclass's no-argument constructor for its data source; NamingException and
     * SystemException are simply passed on from that constructor.
     */
    public VoucherBackupDMO() throws javax.naming.NamingException, nc.bs.pub.SystemException {
        super();
    }

    /**
     * Hands the data source name to the superclass constructor; which connections getConnection
     * later returns is decided there, not in this class.
     */
    public VoucherBackupDMO(String dataSource) throws javax.naming.NamingException, nc.bs.pub.SystemException {
        super(dataSource);
    }

    /**
     * Deletes the gl_voucher row whose pk_voucher equals the voucher's primary key; no other field
     * of the VO is read. A key that matches no row deletes nothing and raises no error, because
     * the update count is discarded.
     */
    public void delete(nc.vo.gl.pubvoucher.VoucherVO voucher) throws java.sql.SQLException {
        // The hook receives a class-name label, the method name and the voucher as its only
        // argument; the matching afterCallMethod at the end passes the same label and arguments.
        beforeCallMethod("nc.bs.gl.voucher.VoucherDMO", "delete", new Object[] { voucher });

        String sql = "delete from gl_voucher where pk_voucher = ?";

        Connection con = null;
        PreparedStatement stmt = null;

        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);

            // A null voucher fails here with NullPointerException after the connection has been
            // opened; the finally block still closes it.
            stmt.setString(1, voucher.getPrimaryKey());

            // The returned row count is ignored, so deleting a key that is absent looks exactly
            // like a successful delete to the caller.
            stmt.executeUpdate();
        } finally {
            // Statement and connection are closed in separate try blocks so a failure closing the
            // statement cannot stop the connection from being closed. Exceptions from either close
            // are swallowed, which leaves any SQLException from the body as the one the caller
            // sees.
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
        // Sits after the finally block, so it runs only when the delete raised no exception; a
        // failed delete skips this hook.
        afterCallMethod("nc.bs.gl.voucher.VoucherDMO", "delete", new Object[] { voucher });
    }

    /**
     * Reads five header values of one voucher by key and returns them as an Object array: voucher
     * type key, number, org book key, year, period. It performs no hook calls. When no row
     * matches, every element is null, but the array itself is never null.
     */
    public Object[] getVoucherTypeByPk(String pk) throws java.sql.SQLException {
        Connection con = null;
        PreparedStatement stmt = null;
        // All locals start as null so that, when the result set is empty, the returned array
        // carries nulls rather than leftovers.
        String vt = null;
        Integer no = null;
        String glorgbook = null;
        String year = null;
        String period = null;
        String sql = "select pk_vouchertype,no,pk_glorgbook,year,period from gl_voucher where pk_voucher = ?";
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            stmt.setString(1, pk);
            ResultSet rs = stmt.executeQuery();
            // The loop reads every returned row and overwrites the locals each time, so if several
            // rows carried the key, the values of the last one are returned.
            while (rs.next()) {
                vt = rs.getString(1);
                // getInt yields 0 for SQL NULL, so a matched row with no number gives Integer 0,
                // indistinguishable from a stored 0; only a missing row leaves this element null.
                no = rs.getInt(2);
                glorgbook = rs.getString(3);
                year = rs.getString(4);
                period = rs.getString(5);
            }
            stmt.close();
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
        // Positions are fixed and callers must cast by index: 0 type key, 1 Integer number, 2 org
        // book key, 3 year and 4 period as strings. These strings are not trimmed, unlike the ones
        // findByPrimaryKey returns.
        return new Object[] { vt, no, glorgbook, year, period };
    }

    /**
     * Returns only the voucher number for a key, without hook calls. Null means no row matched,
     * while a row whose number is SQL NULL yields 0 because getInt is used.
     */
    public Integer getVoucherNumberByPk(String pk) throws java.sql.SQLException {
        Connection con = null;
        PreparedStatement stmt = null;
        Integer no = null;

        // Same table and key filter as getVoucherTypeByPk, selecting just the number column.
        String sql = "select no from gl_voucher where pk_voucher = ?";
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            stmt.setString(1, pk);
            ResultSet rs = stmt.executeQuery();
            // As in getVoucherTypeByPk, every matching row is read and the last one decides the
            // result.
            while (rs.next()) {
                no = rs.getInt(1);
            }
            stmt.close();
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
        return no;

    }

    /**
     * Runs the same query as getVoucherNumberByPk but reads only the first matching row and is
     * wrapped in the call hooks. Returns null when no row matches and Integer 0 when the number
     * column is SQL NULL.
     */
    public Integer getNOByPrimaryKey(String key) throws java.sql.SQLException {
        // The hooks receive the label findByPrimaryKey together with the key, the same label
        // findByPrimaryKey itself passes, rather than this method's own name.
        beforeCallMethod("nc.bs.gl.voucher.VoucherDMO", "findByPrimaryKey", new Object[] { key });

        Integer result = null;

        String sql = "select  no from gl_voucher" + " where pk_voucher = ?";

        Connection con = null;
        PreparedStatement stmt = null;

        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);

            stmt.setString(1, key);
            ResultSet rs = stmt.executeQuery();

            // An if rather than a loop: only the first row is read and any further rows are
            // ignored.
            if (rs.next()) {
                // getInt turns SQL NULL into 0 before boxing, so a stored NULL number returns
                // Integer 0 here, not null.
                result = new Integer(rs.getInt(1));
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

        // Reached only when the query completed; a thrown SQLException bypasses it.
        afterCallMethod("nc.bs.gl.voucher.VoucherDMO", "findByPrimaryKey", new Object[] { key });

        return result;
    }

    /**
     * Loads the full voucher header for the given key from gl_voucher into a new VoucherVO, or
     * returns null when no row matches. Each of the 47 selected columns is read by position, so
     * the column list in the query and the rs indexes in the mapping below must always change
     * together.
     */
    public nc.vo.gl.pubvoucher.VoucherVO findByPrimaryKey(String key) throws java.sql.SQLException {
        beforeCallMethod("nc.bs.gl.voucher.VoucherDMO", "findByPrimaryKey", new Object[] { key });

        // Column order fixes every index read below: 1 addclass, 22 no, 27 pk_manager, 36
        // totalcredit, 45 offervoucher, 46 isdifflag, 47 errmessageh. pk_voucher is not selected
        // because the key argument is reused as the VO's key.
        String sql = "select addclass, attachment, checkeddate, contrastflag, " + "deleteclass, detailmodflag, discardflag, errmessage, "
                + "explanation, free1, free10, free2, " + "free3, free4, free5, free6, " + "free7, free8, free9, modifyclass, "
                + "modifyflag, no, period, pk_casher, " + "pk_checked, pk_corp, pk_manager, pk_prepared, "
                + "pk_sob, pk_system, pk_vouchertype, prepareddate, " + "signdate, signflag, tallydate, totalcredit, " + "totaldebit, voucherkind, "
                + "year, pk_glbook, pk_glorg, " + "pk_glorgbook, pk_sourcepk, convertflag,offervoucher,isdifflag,errmessageh "
                + "from gl_voucher" + " where pk_voucher = ?";

        // Stays null unless a row is found, and that null is what callers get for an unknown key.
        VoucherVO voucher = null;

        Connection con = null;
        PreparedStatement stmt = null;

        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);

            stmt.setString(1, key);
            ResultSet rs = stmt.executeQuery();

            // Only the first row is mapped; with an empty result set the method falls through to
            // the hook and returns null.
            if (rs.next()) {
                // The primary key comes from the argument rather than from a column, so the VO's
                // key equals the caller's string exactly, without trimming.
                voucher = new VoucherVO(key);
                // String columns are trimmed before use, which removes padding that fixed-width
                // CHAR columns may carry; a null column stays null rather than becoming an empty
                // string.
                String s = null;
                s = rs.getString(1);
                voucher.setAddclass(s == null ? null : s.trim());
                Integer n = null;
                // Reading with getObject and an Integer cast keeps SQL NULL as null, whereas
                // getInt would turn it into 0. It depends on the driver returning Integer objects
                // for these integer columns.
                n = (Integer) rs.getObject(2);
                voucher.setAttachment(n == null ? null : (Integer) n);
                s = rs.getString(3);
                // Dates are stored as text and rebuilt as UFDate from the trimmed string,
                // mirroring insert and update, which write each UFDate's toString.
                voucher.setCheckeddate(s == null ? null : new UFDate(s.trim()));
                n = (Integer) rs.getObject(4);
                voucher.setContrastflag(n == null ? null : (Integer) n);
                s = rs.getString(5);
                voucher.setDeleteclass(s == null ? null : s.trim());
                s = rs.getString(6);
                // Flags are stored as text and parsed by the UFBoolean string constructor; the
                // writers store them back with toString, so both sides use the same text form.
                voucher.setDetailmodflag(s == null ? null : new UFBoolean(s.trim()));
                s = rs.getString(7);
                voucher.setDiscardflag(s == null ? null : new UFBoolean(s.trim()));
                s = rs.getString(8);
                voucher.setErrmessage(s == null ? null : s.trim());
                s = rs.getString(9);
                voucher.setExplanation(s == null ? null : s.trim());
                s = rs.getString(10);
                voucher.setFree1(s == null ? null : s.trim());
                s = rs.getString(11);
                voucher.setFree10(s == null ? null : s.trim());
                s = rs.getString(12);
                voucher.setFree2(s == null ? null : s.trim());
                s = rs.getString(13);
                voucher.setFree3(s == null ? null : s.trim());
                s = rs.getString(14);
                voucher.setFree4(s == null ? null : s.trim());
                s = rs.getString(15);
                voucher.setFree5(s == null ? null : s.trim());
                s = rs.getString(16);
                voucher.setFree6(s == null ? null : s.trim());
                s = rs.getString(17);
                voucher.setFree7(s == null ? null : s.trim());
                s = rs.getString(18);
                voucher.setFree8(s == null ? null : s.trim());
                s = rs.getString(19);
                voucher.setFree9(s == null ? null : s.trim());
                s = rs.getString(20);
                voucher.setModifyclass(s == null ? null : s.trim());
                s = rs.getString(21);
                voucher.setModifyflag(s == null ? null : s.trim());
                n = (Integer) rs.getObject(22);
                voucher.setNo(n == null ? null : (Integer) n);
                s = rs.getString(23);
                voucher.setPeriod(s == null ? null : s.trim());
                s = rs.getString(24);
                voucher.setPk_casher(s == null ? null : s.trim());
                s = rs.getString(25);
                voucher.setPk_checked(s == null ? null : s.trim());
                s = rs.getString(26);
                voucher.setPk_corp(s == null ? null : s.trim());
                s = rs.getString(27);
                // "N/A" is what insert, insertArray and update store when the manager key is null,
                // so it is turned back into null here; a stored "N/A" therefore never reaches the
                // caller.
                voucher.setPk_manager((s == null || s.trim().equals("N/A")) ? null : s.trim());
                s = rs.getString(28);
                voucher.setPk_prepared(s == null ? null : s.trim());
                s = rs.getString(29);
                voucher.setPk_sob(s == null ? null : s.trim());
                s = rs.getString(30);
                voucher.setPk_system(s == null ? null : s.trim());
                s = rs.getString(31);
                voucher.setPk_vouchertype(s == null ? null : s.trim());
                s = rs.getString(32);
                voucher.setPrepareddate(s == null ? null : new UFDate(s.trim()));
                s = rs.getString(33);
                voucher.setSigndate(s == null ? null : new UFDate(s.trim()));
                s = rs.getString(34);
                voucher.setSignflag(s == null ? null : new UFBoolean(s.trim()));
                s = rs.getString(35);
                voucher.setTallydate(s == null ? null : new UFDate(s.trim()));
                BigDecimal bd = null;
                // Amounts arrive from the driver as BigDecimal and are wrapped in UFDouble; insert
                // and update send them back through toBigDecimal.
                bd = (BigDecimal) rs.getObject(36);
                voucher.setTotalcredit(bd == null ? null : new UFDouble(bd));
                bd = (BigDecimal) rs.getObject(37);
                voucher.setTotaldebit(bd == null ? null : new UFDouble(bd));
                // voucherkind is read like the other integers, keeping null for SQL NULL;
                // queryByVO later filters out rows whose kind is 2, but this lookup returns any
                // kind.
                n = (Integer) rs.getObject(38);
                voucher.setVoucherkind(n == null ? null : (Integer) n);
                s = rs.getString(39);
                voucher.setYear(s == null ? null : s.trim());
                s = rs.getString(40);
                voucher.setPk_glbook(s == null ? null : s.trim());
                s = rs.getString(41);
                voucher.setPk_glorg(s == null ? null : s.trim());
                s = rs.getString(42);
                voucher.setPk_glorgbook(s == null ? null : s.trim());
                s = rs.getString(43);
                voucher.setPk_sourcepk(s == null ? null : s.trim());
                s = rs.getString(44);
                // A null convertflag stays null, unlike isdifflag below.
                voucher.setConvertflag(s == null ? null : new UFBoolean(s.trim()));
                s = rs.getString(45);
                voucher.setOffervoucher(s == null ? null : s.trim());

                s = rs.getString(46);
                // Unlike the other four flags, a null column becomes false rather than null, so
                // callers can test this flag without a null check.
                voucher.setIsdifflag(s == null ? new UFBoolean(false) : new UFBoolean(s.trim()));// 是否差额调整凭证
                s = rs.getString(47);
                voucher.setErrmessageh(s == null ? null : s.trim());// 附加错误信息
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

        // Runs with the same label and argument as beforeCallMethod; an empty result is not an
        // exception, so it runs when nothing was found as well.
        afterCallMethod("nc.bs.gl.voucher.VoucherDMO", "findByPrimaryKey", new Object[] { key });

        return voucher;
    }

    /**
     * Copies all header fields of the voucher into a new row of gl_voucherbackup under a newly
     * generated key and returns that key. The voucher's own primary key is not written, and the
     * new key is not stored back into the VO.
     */
    public String insert(nc.vo.gl.pubvoucher.VoucherVO voucher) throws java.sql.SQLException, nc.bs.pub.SystemException {
        beforeCallMethod("nc.bs.gl.voucher.VoucherDMO", "insert", new Object[] { voucher });

        // Placeholder 1 is pk_voucher; placeholders 2 to 48 follow the column order of
        // findByPrimaryKey's select, so a field at index n there binds at n+1 here, e.g. addclass
        // at 2 and errmessageh at 48. The values clause has eight groups of five markers plus two
        // of four, 48 in all.
        String sql = "insert into gl_voucherbackup" + "(pk_voucher, addclass, attachment, "
                + "checkeddate, contrastflag, deleteclass, detailmodflag, " + "discardflag, errmessage, explanation, free1, "
                + "free10, free2, free3, free4, " + "free5, free6, free7, free8, " + "free9, modifyclass, modifyflag, no, " + "period, pk_casher, "
                + "pk_checked, pk_corp, pk_manager, pk_prepared, " + "pk_sob, pk_system, pk_vouchertype, prepareddate, signdate, "
                + "signflag, tallydate, totalcredit, totaldebit, voucherkind, " + "year, pk_glbook, pk_glorg, pk_glorgbook, pk_sourcepk, "
                + "convertflag,offervoucher,isdifflag,errmessageh) " + "values(?, ?, ?, ?, ?, " + "?, ?, ?, ?, ?, "
                + "?, ?, ?, ?, ?, " + "?, ?, ?, ?, ?, " + "?, ?, ?, ?, ?, " + "?, ?, ?, ?, ?, " + "?, ?, ?, ?, ?, "
                + "?, ?, ?, ?, ?, " + "?, ?, ?, ?, " + "?,?,?,?)";

        String key = null;

        Connection con = null;
        PreparedStatement stmt = null;

        try {
            // The key is generated before a connection is taken, so if getOID throws, no
            // connection is opened and nothing is written.
            key = getOID();

            // The connection is opened only after the key exists; closing it in the finally block
            // covers every later failure.
            con = this.getConnection();
            stmt = con.prepareStatement(sql);

            stmt.setString(1, key);
            // Every optional field follows the same pattern: a null getter result becomes setNull
            // with a JDBC type, anything else is bound as a value, so the row gets SQL NULL rather
            // than an empty string or zero.
            if (voucher.getAddclass() == null) {
                stmt.setNull(2, java.sql.Types.CHAR);
            } else {
                stmt.setString(2, voucher.getAddclass());
            }
            if (voucher.getAttachment() == null) {
                stmt.setNull(3, java.sql.Types.INTEGER);
            } else {
                // The null check above must come first, because intValue on a null Integer would
                // throw NullPointerException.
                stmt.setInt(3, voucher.getAttachment().intValue());
            }
            if (voucher.getCheckeddate() == null) {
                stmt.setNull(4, java.sql.Types.CHAR);
            } else {
                // UFDate and UFBoolean fields are stored as their toString text, the same form
                // findByPrimaryKey parses back.
                stmt.setString(4, voucher.getCheckeddate().toString());
            }
            if (voucher.getContrastflag() == null) {
                stmt.setNull(5, java.sql.Types.INTEGER);
            } else {
                stmt.setInt(5, voucher.getContrastflag().intValue());
            }
            if (voucher.getDeleteclass() == null) {
                stmt.setNull(6, java.sql.Types.CHAR);
            } else {
                stmt.setString(6, voucher.getDeleteclass());
            }
            if (voucher.getDetailmodflag() == null) {
                stmt.setNull(7, java.sql.Types.CHAR);
            } else {
                stmt.setString(7, voucher.getDetailmodflag().toString());
            }
            if (voucher.getDiscardflag() == null) {
                stmt.setNull(8, java.sql.Types.CHAR);
            } else {
                stmt.setString(8, voucher.getDiscardflag().toString());
            }
            if (voucher.getErrmessage() == null) {
                stmt.setNull(9, java.sql.Types.CHAR);
            } else {
                stmt.setString(9, voucher.getErrmessage());
            }
            if (voucher.getExplanation() == null) {
                stmt.setNull(10, java.sql.Types.CHAR);
            } else {
                stmt.setString(10, voucher.getExplanation());
            }
            if (voucher.getFree1() == null) {
                stmt.setNull(11, java.sql.Types.CHAR);
            } else {
                stmt.setString(11, voucher.getFree1());
            }
            if (voucher.getFree10() == null) {
                stmt.setNull(12, java.sql.Types.CHAR);
            } else {
                stmt.setString(12, voucher.getFree10());
            }
            if (voucher.getFree2() == null) {
                stmt.setNull(13, java.sql.Types.CHAR);
            } else {
                stmt.setString(13, voucher.getFree2());
            }
            if (voucher.getFree3() == null) {
                stmt.setNull(14, java.sql.Types.CHAR);
            } else {
                stmt.setString(14, voucher.getFree3());
            }
            if (voucher.getFree4() == null) {
                stmt.setNull(15, java.sql.Types.CHAR);
            } else {
                stmt.setString(15, voucher.getFree4());
            }
            if (voucher.getFree5() == null) {
                stmt.setNull(16, java.sql.Types.CHAR);
            } else {
                stmt.setString(16, voucher.getFree5());
            }
            if (voucher.getFree6() == null) {
                stmt.setNull(17, java.sql.Types.CHAR);
            } else {
                stmt.setString(17, voucher.getFree6());
            }
            if (voucher.getFree7() == null) {
                stmt.setNull(18, java.sql.Types.CHAR);
            } else {
                stmt.setString(18, voucher.getFree7());
            }
            if (voucher.getFree8() == null) {
                stmt.setNull(19, java.sql.Types.CHAR);
            } else {
                stmt.setString(19, voucher.getFree8());
            }
            if (voucher.getFree9() == null) {
                stmt.setNull(20, java.sql.Types.CHAR);
            } else {
                stmt.setString(20, voucher.getFree9());
            }
            if (voucher.getModifyclass() == null) {
                stmt.setNull(21, java.sql.Types.CHAR);
            } else {
                stmt.setString(21, voucher.getModifyclass());
            }
            if (voucher.getModifyflag() == null) {
                stmt.setNull(22, java.sql.Types.CHAR);
            } else {
                stmt.setString(22, voucher.getModifyflag());
            }
            if (voucher.getNo() == null) {
                stmt.setNull(23, java.sql.Types.INTEGER);
            } else {
                stmt.setInt(23, voucher.getNo().intValue());
            }
            if (voucher.getPeriod() == null) {
                stmt.setNull(24, java.sql.Types.CHAR);
            } else {
                stmt.setString(24, voucher.getPeriod());
            }
            if (voucher.getPk_casher() == null) {
                stmt.setNull(25, java.sql.Types.CHAR);
            } else {
                stmt.setString(25, voucher.getPk_casher());
            }
            if (voucher.getPk_checked() == null) {
                stmt.setNull(26, java.sql.Types.CHAR);
            } else {
                stmt.setString(26, voucher.getPk_checked());
            }
            if (voucher.getPk_corp() == null) {
                stmt.setNull(27, java.sql.Types.CHAR);
            } else {
                stmt.setString(27, voucher.getPk_corp());
            }
            if (voucher.getPk_manager() == null) {
                // The manager key is never stored as NULL: a missing value is written as "N/A",
                // which the readers in this class convert back to null.
                stmt.setString(28, "N/A");
            } else {
                stmt.setString(28, voucher.getPk_manager());
            }
            if (voucher.getPk_prepared() == null) {
                stmt.setNull(29, java.sql.Types.CHAR);
            } else {
                stmt.setString(29, voucher.getPk_prepared());
            }
            if (voucher.getPk_sob() == null) {
                stmt.setNull(30, java.sql.Types.CHAR);
            } else {
                stmt.setString(30, voucher.getPk_sob());
            }
            if (voucher.getPk_system() == null) {
                stmt.setNull(31, java.sql.Types.CHAR);
            } else {
                stmt.setString(31, voucher.getPk_system());
            }
            if (voucher.getPk_vouchertype() == null) {
                stmt.setNull(32, java.sql.Types.CHAR);
            } else {
                stmt.setString(32, voucher.getPk_vouchertype());
            }
            if (voucher.getPrepareddate() == null) {
                stmt.setNull(33, java.sql.Types.CHAR);
            } else {
                stmt.setString(33, voucher.getPrepareddate().toString());
            }
            if (voucher.getSigndate() == null) {
                stmt.setNull(34, java.sql.Types.CHAR);
            } else {
                stmt.setString(34, voucher.getSigndate().toString());
            }
            if (voucher.getSignflag() == null) {
                stmt.setNull(35, java.sql.Types.CHAR);
            } else {
                stmt.setString(35, voucher.getSignflag().toString());
            }
            if (voucher.getTallydate() == null) {
                stmt.setNull(36, java.sql.Types.CHAR);
            } else {
                stmt.setString(36, voucher.getTallydate().toString());
            }
            if (voucher.getTotalcredit() == null) {
                stmt.setNull(37, java.sql.Types.INTEGER);
            } else {
                // Amounts go out as BigDecimal via UFDouble.toBigDecimal, the counterpart of the
                // UFDouble(BigDecimal) constructor the readers use.
                stmt.setBigDecimal(37, voucher.getTotalcredit().toBigDecimal());
            }
            if (voucher.getTotaldebit() == null) {
                stmt.setNull(38, java.sql.Types.INTEGER);
            } else {
                stmt.setBigDecimal(38, voucher.getTotaldebit().toBigDecimal());
            }
            if (voucher.getVoucherkind() == null) {
                stmt.setNull(39, java.sql.Types.INTEGER);
            } else {
                stmt.setInt(39, voucher.getVoucherkind().intValue());
            }
            if (voucher.getYear() == null) {
                stmt.setNull(40, java.sql.Types.CHAR);
            } else {
                stmt.setString(40, voucher.getYear());
            }
            if (voucher.getPk_glbook() == null) {
                stmt.setNull(41, java.sql.Types.CHAR);
            } else {
                stmt.setString(41, voucher.getPk_glbook());
            }
            if (voucher.getPk_glorg() == null) {
                stmt.setNull(42, java.sql.Types.CHAR);
            } else {
                stmt.setString(42, voucher.getPk_glorg());
            }
            if (voucher.getPk_glorgbook() == null) {
                stmt.setNull(43, java.sql.Types.CHAR);
            } else {
                stmt.setString(43, voucher.getPk_glorgbook());
            }
            if (voucher.getPk_sourcepk() == null) {
                stmt.setNull(44, java.sql.Types.CHAR);
            } else {
                stmt.setString(44, voucher.getPk_sourcepk());
            }
            if (voucher.getConvertflag() == null) {
                stmt.setNull(45, java.sql.Types.CHAR);
            } else {
                stmt.setString(45, voucher.getConvertflag().toString());
            }
            if (voucher.getOffervoucher() == null) {
                stmt.setNull(46, java.sql.Types.CHAR);
            } else {
                stmt.setString(46, voucher.getOffervoucher());
            }
            if (voucher.getIsdifflag() == null) {
                stmt.setNull(47, java.sql.Types.CHAR);
            } else {
                // isdifflag is written as NULL when absent, but findByPrimaryKey reads a NULL back
                // as false, so a round trip turns a missing flag into false.
                stmt.setString(47, voucher.getIsdifflag().toString());
            }
            if (voucher.getErrmessageh() == null) {
                stmt.setNull(48, java.sql.Types.CHAR);
            } else {
                // errmessageh is already a String, so toString binds the same text.
                stmt.setString(48, voucher.getErrmessageh().toString());
            }
            // The insert count is not checked; a constraint failure surfaces as SQLException,
            // which skips afterCallMethod and means no key is returned.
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

        // Runs only after a successful insert, with the voucher as argument.
        afterCallMethod("nc.bs.gl.voucher.VoucherDMO", "insert", new Object[] { voucher });

        // The generated key, not the voucher's original primary key; callers that need to find the
        // backup row must keep this value.
        return key;
    }

    /**
     * Inserts every voucher into gl_voucher over one connection and one prepared statement, giving
     * each a fresh key, and returns the keys so that keys[i] belongs to vouchers[i].
     */
    public String[] insertArray(VoucherVO[] vouchers) throws java.sql.SQLException, nc.bs.pub.SystemException {
        beforeCallMethod("nc.bs.gl.voucher.VoucherDMO", "insertArray", new Object[] { vouchers });

        // Same 48-column list and order as insert, but the target is gl_voucher; placeholder 1
        // again takes the generated key.
        String sql = "insert into gl_voucher" + "(pk_voucher, addclass, attachment, " + "checkeddate, contrastflag, deleteclass, detailmodflag, "
                + "discardflag, errmessage, explanation, free1, "
                + "free10, free2, free3, free4, " + "free5, free6, free7, free8, " + "free9, modifyclass, modifyflag, no, "
                + "period, pk_casher, " + "pk_checked, pk_corp, pk_manager, pk_prepared, "
                + "pk_sob, pk_system, pk_vouchertype, prepareddate, signdate, "
                + "signflag, tallydate, totalcredit, totaldebit, voucherkind, "
                + "year, pk_glbook, pk_glorg, pk_glorgbook, pk_sourcepk, " + "convertflag,offervoucher,isdifflag,errmessageh) "
                + "values(?, ?, ?, ?, ?, " + "?, ?, ?, ?, ?, " + "?, ?, ?, ?, ?, " + "?, ?, ?, ?, ?, "
                + "?, ?, ?, ?, ?, " + "?, ?, ?, ?, ?, " + "?, ?, ?, ?, ?, " + "?, ?, ?, ?, ?, "
                + "?, ?, ?, ?, " + "?,?,?,?)";

        // Stays null if key generation throws, though in that case the exception propagates and
        // nothing is returned.
        String[] keys = null;

        Connection con = null;
        PreparedStatement stmt = null;

        try {
            // Keys are requested in one call for the whole array, using the company of the first
            // voucher; vouchers of other companies still receive keys from that single request. An
            // empty array fails here with ArrayIndexOutOfBoundsException and a null array with
            // NullPointerException, before any connection is opened.
            keys = getOIDs(vouchers[0].getPk_corp(), vouchers.length);
            // The statement right after this one casts the connection to CrossDBConnection and
            // calls setSqlTrans(false) before anything is prepared; a connection of any other type
            // fails there with ClassCastException.
            con = this.getConnection();
            ((CrossDBConnection) con).setSqlTrans(false);

            // Prepared through the inherited prepareStatement(con, sql) helper rather than
            // directly on the connection as the other methods do.
            stmt = prepareStatement(con, sql);

            // The one statement is reused for every voucher; all 48 parameters are set on each
            // pass, so no value from a previous voucher can carry over into the next row.
            for (int i = 0; i < vouchers.length; i++) {
                // Pairs the i-th generated key with the i-th voucher; getOIDs was asked for
                // vouchers.length keys, so the index stays in range as long as that many were
                // returned.
                stmt.setString(1, keys[i]);
                if (vouchers[i].getAddclass() == null) {
                    stmt.setNull(2, java.sql.Types.CHAR);
                } else {
                    stmt.setString(2, vouchers[i].getAddclass());
                }
                if (vouchers[i].getAttachment() == null) {
                    stmt.setNull(3, java.sql.Types.INTEGER);
                } else {
                    stmt.setInt(3, vouchers[i].getAttachment().intValue());
                }
                if (vouchers[i].getCheckeddate() == null) {
                    stmt.setNull(4, java.sql.Types.CHAR);
                } else {
                    stmt.setString(4, vouchers[i].getCheckeddate().toString());
                }
                if (vouchers[i].getContrastflag() == null) {
                    stmt.setNull(5, java.sql.Types.INTEGER);
                } else {
                    stmt.setInt(5, vouchers[i].getContrastflag().intValue());
                }
                if (vouchers[i].getDeleteclass() == null) {
                    stmt.setNull(6, java.sql.Types.CHAR);
                } else {
                    stmt.setString(6, vouchers[i].getDeleteclass());
                }
                if (vouchers[i].getDetailmodflag() == null) {
                    stmt.setNull(7, java.sql.Types.CHAR);
                } else {
                    stmt.setString(7, vouchers[i].getDetailmodflag().toString());
                }
                if (vouchers[i].getDiscardflag() == null) {
                    stmt.setNull(8, java.sql.Types.CHAR);
                } else {
                    stmt.setString(8, vouchers[i].getDiscardflag().toString());
                }
                if (vouchers[i].getErrmessage() == null) {
                    stmt.setNull(9, java.sql.Types.CHAR);
                } else {
                    stmt.setString(9, vouchers[i].getErrmessage());
                }
                if (vouchers[i].getExplanation() == null) {
                    stmt.setNull(10, java.sql.Types.CHAR);
                } else {
                    stmt.setString(10, vouchers[i].getExplanation());
                }
                if (vouchers[i].getFree1() == null) {
                    stmt.setNull(11, java.sql.Types.CHAR);
                } else {
                    stmt.setString(11, vouchers[i].getFree1());
                }
                if (vouchers[i].getFree10() == null) {
                    stmt.setNull(12, java.sql.Types.CHAR);
                } else {
                    stmt.setString(12, vouchers[i].getFree10());
                }
                if (vouchers[i].getFree2() == null) {
                    stmt.setNull(13, java.sql.Types.CHAR);
                } else {
                    stmt.setString(13, vouchers[i].getFree2());
                }
                if (vouchers[i].getFree3() == null) {
                    stmt.setNull(14, java.sql.Types.CHAR);
                } else {
                    stmt.setString(14, vouchers[i].getFree3());
                }
                if (vouchers[i].getFree4() == null) {
                    stmt.setNull(15, java.sql.Types.CHAR);
                } else {
                    stmt.setString(15, vouchers[i].getFree4());
                }
                if (vouchers[i].getFree5() == null) {
                    stmt.setNull(16, java.sql.Types.CHAR);
                } else {
                    stmt.setString(16, vouchers[i].getFree5());
                }
                if (vouchers[i].getFree6() == null) {
                    stmt.setNull(17, java.sql.Types.CHAR);
                } else {
                    stmt.setString(17, vouchers[i].getFree6());
                }
                if (vouchers[i].getFree7() == null) {
                    stmt.setNull(18, java.sql.Types.CHAR);
                } else {
                    stmt.setString(18, vouchers[i].getFree7());
                }
                if (vouchers[i].getFree8() == null) {
                    stmt.setNull(19, java.sql.Types.CHAR);
                } else {
                    stmt.setString(19, vouchers[i].getFree8());
                }
                if (vouchers[i].getFree9() == null) {
                    stmt.setNull(20, java.sql.Types.CHAR);
                } else {
                    stmt.setString(20, vouchers[i].getFree9());
                }
                if (vouchers[i].getModifyclass() == null) {
                    stmt.setNull(21, java.sql.Types.CHAR);
                } else {
                    stmt.setString(21, vouchers[i].getModifyclass());
                }
                if (vouchers[i].getModifyflag() == null) {
                    stmt.setNull(22, java.sql.Types.CHAR);
                } else {
                    stmt.setString(22, vouchers[i].getModifyflag());
                }
                if (vouchers[i].getNo() == null) {
                    stmt.setNull(23, java.sql.Types.INTEGER);
                } else {
                    stmt.setInt(23, vouchers[i].getNo().intValue());
                }
                if (vouchers[i].getPeriod() == null) {
                    stmt.setNull(24, java.sql.Types.CHAR);
                } else {
                    stmt.setString(24, vouchers[i].getPeriod());
                }
                if (vouchers[i].getPk_casher() == null) {
                    stmt.setNull(25, java.sql.Types.CHAR);
                } else {
                    stmt.setString(25, vouchers[i].getPk_casher());
                }
                if (vouchers[i].getPk_checked() == null) {
                    stmt.setNull(26, java.sql.Types.CHAR);
                } else {
                    stmt.setString(26, vouchers[i].getPk_checked());
                }
                if (vouchers[i].getPk_corp() == null) {
                    stmt.setNull(27, java.sql.Types.CHAR);
                } else {
                    stmt.setString(27, vouchers[i].getPk_corp());
                }
                if (vouchers[i].getPk_manager() == null) {
                    // As in insert, a null manager key is written as "N/A" so that the readers can
                    // restore null.
                    stmt.setString(28, "N/A");
                } else {
                    stmt.setString(28, vouchers[i].getPk_manager());
                }
                if (vouchers[i].getPk_prepared() == null) {
                    stmt.setNull(29, java.sql.Types.CHAR);
                } else {
                    stmt.setString(29, vouchers[i].getPk_prepared());
                }
                if (vouchers[i].getPk_sob() == null) {
                    stmt.setNull(30, java.sql.Types.CHAR);
                } else {
                    stmt.setString(30, vouchers[i].getPk_sob());
                }
                if (vouchers[i].getPk_system() == null) {
                    stmt.setNull(31, java.sql.Types.CHAR);
                } else {
                    stmt.setString(31, vouchers[i].getPk_system());
                }
                if (vouchers[i].getPk_vouchertype() == null) {
                    stmt.setNull(32, java.sql.Types.CHAR);
                } else {
                    stmt.setString(32, vouchers[i].getPk_vouchertype());
                }
                if (vouchers[i].getPrepareddate() == null) {
                    stmt.setNull(33, java.sql.Types.CHAR);
                } else {
                    stmt.setString(33, vouchers[i].getPrepareddate().toString());
                }
                if (vouchers[i].getSigndate() == null) {
                    stmt.setNull(34, java.sql.Types.CHAR);
                } else {
                    stmt.setString(34, vouchers[i].getSigndate().toString());
                }
                if (vouchers[i].getSignflag() == null) {
                    stmt.setNull(35, java.sql.Types.CHAR);
                } else {
                    stmt.setString(35, vouchers[i].getSignflag().toString());
                }
                if (vouchers[i].getTallydate() == null) {
                    stmt.setNull(36, java.sql.Types.CHAR);
                } else {
                    stmt.setString(36, vouchers[i].getTallydate().toString());
                }
                if (vouchers[i].getTotalcredit() == null) {
                    stmt.setNull(37, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(37, vouchers[i].getTotalcredit().toBigDecimal());
                }
                if (vouchers[i].getTotaldebit() == null) {
                    stmt.setNull(38, java.sql.Types.INTEGER);
                } else {
                    stmt.setBigDecimal(38, vouchers[i].getTotaldebit().toBigDecimal());
                }
                if (vouchers[i].getVoucherkind() == null) {
                    stmt.setNull(39, java.sql.Types.INTEGER);
                } else {
                    stmt.setInt(39, vouchers[i].getVoucherkind().intValue());
                }
                if (vouchers[i].getYear() == null) {
                    stmt.setNull(40, java.sql.Types.CHAR);
                } else {
                    stmt.setString(40, vouchers[i].getYear());
                }
                if (vouchers[i].getPk_glbook() == null) {
                    stmt.setNull(41, java.sql.Types.CHAR);
                } else {
                    stmt.setString(41, vouchers[i].getPk_glbook());
                }
                if (vouchers[i].getPk_glorg() == null) {
                    stmt.setNull(42, java.sql.Types.CHAR);
                } else {
                    stmt.setString(42, vouchers[i].getPk_glorg());
                }
                if (vouchers[i].getPk_glorgbook() == null) {
                    stmt.setNull(43, java.sql.Types.CHAR);
                } else {
                    stmt.setString(43, vouchers[i].getPk_glorgbook());
                }
                if (vouchers[i].getPk_sourcepk() == null) {
                    stmt.setNull(44, java.sql.Types.CHAR);
                } else {
                    stmt.setString(44, vouchers[i].getPk_sourcepk());
                }
                if (vouchers[i].getConvertflag() == null) {
                    stmt.setNull(45, java.sql.Types.CHAR);
                } else {
                    stmt.setString(45, vouchers[i].getConvertflag().toString());
                }
                if (vouchers[i].getOffervoucher() == null) {
                    stmt.setNull(46, java.sql.Types.CHAR);
                } else {
                    // offervoucher is a String, so toString here binds the same text that insert
                    // binds without it.
                    stmt.setString(46, vouchers[i].getOffervoucher().toString());
                }
                if (vouchers[i].getIsdifflag() == null) {
                    stmt.setNull(47, java.sql.Types.CHAR);
                } else {
                    stmt.setString(47, vouchers[i].getIsdifflag().toString());
                }
                if (vouchers[i].getErrmessageh() == null) {
                    stmt.setNull(48, java.sql.Types.CHAR);
                } else {
                    stmt.setString(48, vouchers[i].getErrmessageh().toString());
                }
                // Each voucher is written by its own executeUpdate in array order; an SQLException
                // ends the loop, so later vouchers are not sent and no keys are returned.
                stmt.executeUpdate();
            }
            stmt.executeBatch();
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

        // Reached only after every voucher was sent without an exception.
        afterCallMethod("nc.bs.gl.voucher.VoucherDMO", "insertArray", new Object[] { vouchers });

        // The keys in array order, one per input voucher.
        return keys;
    }

    /**
     * Finds gl_voucher rows that match every non-null field of the example VO when isAnd is true,
     * or any of them when false. Only rows with dr=0 and voucherkind<>2 are returned. The result
     * is an array, empty when nothing matches, or null when the example has no non-null field;
     * isdifflag and errmessageh are neither filtered on nor loaded.
     */
    public nc.vo.gl.pubvoucher.VoucherVO[] queryByVO(
            nc.vo.gl.pubvoucher.VoucherVO condVoucherVO,
            Boolean isAnd) throws java.sql.SQLException {
        // isAnd is dereferenced just below, so a null isAnd throws NullPointerException after this
        // hook has already run; a null example VO fails the same way.
        beforeCallMethod("nc.bs.gl.voucher.VoucherDMO", "queryByVO", new Object[] { condVoucherVO, isAnd });

        // Selects 46 columns with pk_voucher first, so each field's index here is one higher than
        // in findByPrimaryKey; e.g. pk_manager is 28 here and 27 there.
        String strSql = "select pk_voucher, addclass, attachment, " + "checkeddate, contrastflag, deleteclass, detailmodflag, "
                + "discardflag, errmessage, explanation, free1, " + "free10, free2, free3, free4, "
                + "free5, free6, free7, free8, " + "free9, modifyclass, modifyflag, no, " + "period, pk_casher, "
                + "pk_checked, pk_corp, pk_manager, pk_prepared, " + "pk_sob, pk_system, pk_vouchertype, prepareddate," + " signdate, "
                + "signflag, tallydate, totalcredit, totaldebit, voucherkind, " + "year, pk_glbook, pk_glorg, "
                + "pk_glorgbook, pk_sourcepk, convertflag ,offervoucher from gl_voucher";

        // Collects one "separator column=? " fragment per non-null field; the order of fragments
        // fixes the placeholder order that the binding block must repeat.
        String strConditionNames = "";
        // Both separators are four characters long, "and " and "or  " padded with a second space,
        // so the single substring(3, …) below strips the leading one in either mode.
        String strAndOr = "and ";
        if (!isAnd.booleanValue()) {
            strAndOr = "or  ";
        }

        // Each test here has a twin in the binding block at the same position; adding a field to
        // one list and not the other would shift every later placeholder.
        if (condVoucherVO.getAddclass() != null) {
            strConditionNames = strConditionNames + strAndOr + "addclass=? ";
        }
        if (condVoucherVO.getAttachment() != null) {
            strConditionNames = strConditionNames + strAndOr + "attachment=? ";
        }
        if (condVoucherVO.getCheckeddate() != null) {
            strConditionNames = strConditionNames + strAndOr + "checkeddate=? ";
        }
        if (condVoucherVO.getContrastflag() != null) {
            strConditionNames = strConditionNames + strAndOr + "contrastflag=? ";
        }
        if (condVoucherVO.getDeleteclass() != null) {
            strConditionNames = strConditionNames + strAndOr + "deleteclass=? ";
        }
        if (condVoucherVO.getDetailmodflag() != null) {
            strConditionNames = strConditionNames + strAndOr + "detailmodflag=? ";
        }
        if (condVoucherVO.getDiscardflag() != null) {
            strConditionNames = strConditionNames + strAndOr + "discardflag=? ";
        }
        if (condVoucherVO.getErrmessage() != null) {
            strConditionNames = strConditionNames + strAndOr + "errmessage=? ";
        }
        if (condVoucherVO.getExplanation() != null) {
            strConditionNames = strConditionNames + strAndOr + "explanation=? ";
        }
        if (condVoucherVO.getFree1() != null) {
            strConditionNames = strConditionNames + strAndOr + "free1=? ";
        }
        if (condVoucherVO.getFree10() != null) {
            strConditionNames = strConditionNames + strAndOr + "free10=? ";
        }
        if (condVoucherVO.getFree2() != null) {
            strConditionNames = strConditionNames + strAndOr + "free2=? ";
        }
        if (condVoucherVO.getFree3() != null) {
            strConditionNames = strConditionNames + strAndOr + "free3=? ";
        }
        if (condVoucherVO.getFree4() != null) {
            strConditionNames = strConditionNames + strAndOr + "free4=? ";
        }
        if (condVoucherVO.getFree5() != null) {
            strConditionNames = strConditionNames + strAndOr + "free5=? ";
        }
        if (condVoucherVO.getFree6() != null) {
            strConditionNames = strConditionNames + strAndOr + "free6=? ";
        }
        if (condVoucherVO.getFree7() != null) {
            strConditionNames = strConditionNames + strAndOr + "free7=? ";
        }
        if (condVoucherVO.getFree8() != null) {
            strConditionNames = strConditionNames + strAndOr + "free8=? ";
        }
        if (condVoucherVO.getFree9() != null) {
            strConditionNames = strConditionNames + strAndOr + "free9=? ";
        }
        if (condVoucherVO.getModifyclass() != null) {
            strConditionNames = strConditionNames + strAndOr + "modifyclass=? ";
        }
        if (condVoucherVO.getModifyflag() != null) {
            strConditionNames = strConditionNames + strAndOr + "modifyflag=? ";
        }
        if (condVoucherVO.getNo() != null) {
            strConditionNames = strConditionNames + strAndOr + "no=? ";
        }
        if (condVoucherVO.getPeriod() != null) {
            strConditionNames = strConditionNames + strAndOr + "period=? ";
        }
        if (condVoucherVO.getPk_casher() != null) {
            strConditionNames = strConditionNames + strAndOr + "pk_casher=? ";
        }
        if (condVoucherVO.getPk_checked() != null) {
            strConditionNames = strConditionNames + strAndOr + "pk_checked=? ";
        }
        if (condVoucherVO.getPk_corp() != null) {
            strConditionNames = strConditionNames + strAndOr + "pk_corp=? ";
        }
        // Rows written with a null manager hold "N/A", so they match a manager condition only when
        // the caller passes "N/A" explicitly; a null manager in the example simply adds no filter.
        if (condVoucherVO.getPk_manager() != null) {
            strConditionNames = strConditionNames + strAndOr + "pk_manager=? ";
        }
        if (condVoucherVO.getPk_prepared() != null) {
            strConditionNames = strConditionNames + strAndOr + "pk_prepared=? ";
        }
        if (condVoucherVO.getPk_sob() != null) {
            strConditionNames = strConditionNames + strAndOr + "pk_sob=? ";
        }
        if (condVoucherVO.getPk_system() != null) {
            strConditionNames = strConditionNames + strAndOr + "pk_system=? ";
        }
        if (condVoucherVO.getPk_vouchertype() != null) {
            strConditionNames = strConditionNames + strAndOr + "pk_vouchertype=? ";
        }
        if (condVoucherVO.getPrepareddate() != null) {
            strConditionNames = strConditionNames + strAndOr + "prepareddate=? ";
        }
        if (condVoucherVO.getSigndate() != null) {
            strConditionNames = strConditionNames + strAndOr + "signdate=? ";
        }
        if (condVoucherVO.getSignflag() != null) {
            strConditionNames = strConditionNames + strAndOr + "signflag=? ";
        }
        if (condVoucherVO.getTallydate() != null) {
            strConditionNames = strConditionNames + strAndOr + "tallydate=? ";
        }
        if (condVoucherVO.getTotalcredit() != null) {
            strConditionNames = strConditionNames + strAndOr + "totalcredit=? ";
        }
        if (condVoucherVO.getTotaldebit() != null) {
            strConditionNames = strConditionNames + strAndOr + "totaldebit=? ";
        }
        if (condVoucherVO.getVoucherkind() != null) {
            strConditionNames = strConditionNames + strAndOr + "voucherkind=? ";
        }
        if (condVoucherVO.getYear() != null) {
            strConditionNames = strConditionNames + strAndOr + "year=? ";
        }
        if (condVoucherVO.getPk_glbook() != null) {
            strConditionNames = strConditionNames + strAndOr + "pk_glbook=? ";
        }
        if (condVoucherVO.getPk_glorg() != null) {
            strConditionNames = strConditionNames + strAndOr + "pk_glorg=? ";
        }
        if (condVoucherVO.getPk_glorgbook() != null) {
            strConditionNames = strConditionNames + strAndOr + "pk_glorgbook=? ";
        }
        if (condVoucherVO.getPk_sourcepk() != null) {
            strConditionNames = strConditionNames + strAndOr + "pk_sourcepk=? ";
        }
        if (condVoucherVO.getConvertflag() != null) {
            strConditionNames = strConditionNames + strAndOr + "convertflag=? ";
        }
        if (condVoucherVO.getOffervoucher() != null) {
            strConditionNames = strConditionNames + strAndOr + "offervoucher=? ";
        }
        // With no non-null field there is nothing to filter on, so the else branch returns null
        // without opening a connection or calling afterCallMethod.
        if (strConditionNames.length() > 0) {
            // Worked example with AND and two fields: "and addclass=? and no=? " loses its first
            // three characters and the trailing space, giving " addclass=? and no=?". With OR, "or
            // addclass=? or  no=? " becomes " addclass=? or  no=?"; the leading space left over is
            // harmless in SQL.
            strConditionNames = strConditionNames.substring(3, strConditionNames.length() - 1);
            // The parentheses keep an OR list from escaping the fixed filters: without them "a or
            // b and dr=0" would match any row where a holds, regardless of dr or voucherkind.
            strSql = strSql + " where (" + strConditionNames + ") and dr=0 and voucherkind<>2 ";

            // Tracks the last bound placeholder; it is incremented before each set call, so the
            // first bound value lands at 1.
            int index = 0;
            VoucherVO[] vouchers = null;
            // Rows are gathered in a Vector because the result count is unknown until the result
            // set is exhausted.
            Vector v = new Vector();

            Connection con = null;
            PreparedStatement stmt = null;

            try {
                con = getConnection();
                stmt = con.prepareStatement(strSql);

                // Binding repeats the clause-building tests in the same field order; e.g. with
                // only no and period set, no binds at 1 and period at 2, matching "no=? …
                // period=?".
                if (condVoucherVO.getAddclass() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getAddclass());
                }
                if (condVoucherVO.getAttachment() != null) {
                    index++;
                    stmt.setInt(index, condVoucherVO.getAttachment().intValue());
                }
                if (condVoucherVO.getCheckeddate() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getCheckeddate().toString());
                }
                if (condVoucherVO.getContrastflag() != null) {
                    index++;
                    stmt.setInt(index, condVoucherVO.getContrastflag().intValue());
                }
                if (condVoucherVO.getDeleteclass() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getDeleteclass());
                }
                if (condVoucherVO.getDetailmodflag() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getDetailmodflag().toString());
                }
                if (condVoucherVO.getDiscardflag() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getDiscardflag().toString());
                }
                if (condVoucherVO.getErrmessage() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getErrmessage());
                }
                if (condVoucherVO.getExplanation() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getExplanation());
                }
                if (condVoucherVO.getFree1() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getFree1());
                }
                if (condVoucherVO.getFree10() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getFree10());
                }
                if (condVoucherVO.getFree2() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getFree2());
                }
                if (condVoucherVO.getFree3() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getFree3());
                }
                if (condVoucherVO.getFree4() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getFree4());
                }
                if (condVoucherVO.getFree5() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getFree5());
                }
                if (condVoucherVO.getFree6() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getFree6());
                }
                if (condVoucherVO.getFree7() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getFree7());
                }
                if (condVoucherVO.getFree8() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getFree8());
                }
                if (condVoucherVO.getFree9() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getFree9());
                }
                if (condVoucherVO.getModifyclass() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getModifyclass());
                }
                if (condVoucherVO.getModifyflag() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getModifyflag());
                }
                if (condVoucherVO.getNo() != null) {
                    index++;
                    stmt.setInt(index, condVoucherVO.getNo().intValue());
                }
                if (condVoucherVO.getPeriod() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getPeriod());
                }
                if (condVoucherVO.getPk_casher() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getPk_casher());
                }
                if (condVoucherVO.getPk_checked() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getPk_checked());
                }
                if (condVoucherVO.getPk_corp() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getPk_corp());
                }
                if (condVoucherVO.getPk_manager() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getPk_manager());
                }
                if (condVoucherVO.getPk_prepared() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getPk_prepared());
                }
                if (condVoucherVO.getPk_sob() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getPk_sob());
                }
                if (condVoucherVO.getPk_system() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getPk_system());
                }
                if (condVoucherVO.getPk_vouchertype() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getPk_vouchertype());
                }
                if (condVoucherVO.getPrepareddate() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getPrepareddate().toString());
                }
                if (condVoucherVO.getSigndate() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getSigndate().toString());
                }
                if (condVoucherVO.getSignflag() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getSignflag().toString());
                }
                if (condVoucherVO.getTallydate() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getTallydate().toString());
                }
                // The amount is compared with = on its BigDecimal value, so the stored value must
                // be exactly equal, not just close.
                if (condVoucherVO.getTotalcredit() != null) {
                    index++;
                    stmt.setBigDecimal(index, condVoucherVO.getTotalcredit().toBigDecimal());
                }
                if (condVoucherVO.getTotaldebit() != null) {
                    index++;
                    stmt.setBigDecimal(index, condVoucherVO.getTotaldebit().toBigDecimal());
                }
                if (condVoucherVO.getVoucherkind() != null) {
                    index++;
                    stmt.setInt(index, condVoucherVO.getVoucherkind().intValue());
                }
                if (condVoucherVO.getYear() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getYear());
                }
                if (condVoucherVO.getPk_glbook() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getPk_glbook());
                }
                if (condVoucherVO.getPk_glorg() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getPk_glorg());
                }
                if (condVoucherVO.getPk_glorgbook() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getPk_glorgbook());
                }
                if (condVoucherVO.getPk_sourcepk() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getPk_sourcepk());
                }
                if (condVoucherVO.getConvertflag() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getConvertflag().toString());
                }
                if (condVoucherVO.getOffervoucher() != null) {
                    index++;
                    stmt.setString(index, condVoucherVO.getOffervoucher().toString());
                }
                // No ORDER BY is given, so the order of the returned vouchers is whatever the
                // database produces.
                ResultSet rs = stmt.executeQuery();

                // One VoucherVO is created per row with the no-argument constructor; its key is
                // then set from column 1.
                while (rs.next()) {
                    VoucherVO voucher = new VoucherVO();

                    String s = null;
                    s = rs.getString(1);
                    // Unlike findByPrimaryKey, the key is read from the row and trimmed rather
                    // than taken from an argument.
                    voucher.setPk_voucher(s == null ? null : s.trim());
                    s = rs.getString(2);
                    voucher.setAddclass(s == null ? null : s.trim());
                    Integer n = null;
                    // From here on each index is one above findByPrimaryKey's, because column 1 is
                    // the key.
                    n = (Integer) rs.getObject(3);
                    voucher.setAttachment(n == null ? null : (Integer) n);
                    s = rs.getString(4);
                    voucher.setCheckeddate(s == null ? null : new UFDate(s.trim()));
                    n = (Integer) rs.getObject(5);
                    voucher.setContrastflag(n == null ? null : (Integer) n);
                    s = rs.getString(6);
                    voucher.setDeleteclass(s == null ? null : s.trim());
                    s = rs.getString(7);
                    voucher.setDetailmodflag(s == null ? null : new UFBoolean(s.trim()));
                    s = rs.getString(8);
                    voucher.setDiscardflag(s == null ? null : new UFBoolean(s.trim()));
                    s = rs.getString(9);
                    voucher.setErrmessage(s == null ? null : s.trim());
                    s = rs.getString(10);
                    voucher.setExplanation(s == null ? null : s.trim());
                    s = rs.getString(11);
                    voucher.setFree1(s == null ? null : s.trim());
                    s = rs.getString(12);
                    voucher.setFree10(s == null ? null : s.trim());
                    s = rs.getString(13);
                    voucher.setFree2(s == null ? null : s.trim());
                    s = rs.getString(14);
                    voucher.setFree3(s == null ? null : s.trim());
                    s = rs.getString(15);
                    voucher.setFree4(s == null ? null : s.trim());
                    s = rs.getString(16);
                    voucher.setFree5(s == null ? null : s.trim());
                    s = rs.getString(17);
                    voucher.setFree6(s == null ? null : s.trim());
                    s = rs.getString(18);
                    voucher.setFree7(s == null ? null : s.trim());
                    s = rs.getString(19);
                    voucher.setFree8(s == null ? null : s.trim());
                    s = rs.getString(20);
                    voucher.setFree9(s == null ? null : s.trim());
                    s = rs.getString(21);
                    voucher.setModifyclass(s == null ? null : s.trim());
                    s = rs.getString(22);
                    voucher.setModifyflag(s == null ? null : s.trim());
                    n = (Integer) rs.getObject(23);
                    voucher.setNo(n == null ? null : (Integer) n);
                    s = rs.getString(24);
                    voucher.setPeriod(s == null ? null : s.trim());
                    s = rs.getString(25);
                    voucher.setPk_casher(s == null ? null : s.trim());
                    s = rs.getString(26);
                    voucher.setPk_checked(s == null ? null : s.trim());
                    s = rs.getString(27);
                    voucher.setPk_corp(s == null ? null : s.trim());
                    s = rs.getString(28);
                    // Same "N/A"-to-null rule as findByPrimaryKey, so stored placeholders never
                    // reach the caller.
                    voucher.setPk_manager((s == null || s.trim().equals("N/A")) ? null : s.trim());
                    s = rs.getString(29);
                    voucher.setPk_prepared(s == null ? null : s.trim());
                    s = rs.getString(30);
                    voucher.setPk_sob(s == null ? null : s.trim());
                    s = rs.getString(31);
                    voucher.setPk_system(s == null ? null : s.trim());
                    s = rs.getString(32);
                    voucher.setPk_vouchertype(s == null ? null : s.trim());
                    s = rs.getString(33);
                    voucher.setPrepareddate(s == null ? null : new UFDate(s.trim()));
                    s = rs.getString(34);
                    voucher.setSigndate(s == null ? null : new UFDate(s.trim()));
                    s = rs.getString(35);
                    voucher.setSignflag(s == null ? null : new UFBoolean(s.trim()));
                    s = rs.getString(36);
                    voucher.setTallydate(s == null ? null : new UFDate(s.trim()));
                    BigDecimal bd = null;
                    bd = (BigDecimal) rs.getObject(37);
                    voucher.setTotalcredit(bd == null ? null : new UFDouble(bd));
                    bd = (BigDecimal) rs.getObject(38);
                    voucher.setTotaldebit(bd == null ? null : new UFDouble(bd));
                    n = (Integer) rs.getObject(39);
                    voucher.setVoucherkind(n == null ? null : (Integer) n);
                    s = rs.getString(40);
                    voucher.setYear(s == null ? null : s.trim());
                    s = rs.getString(41);
                    voucher.setPk_glbook(s == null ? null : s.trim());
                    s = rs.getString(42);
                    voucher.setPk_glorg(s == null ? null : s.trim());
                    s = rs.getString(43);
                    voucher.setPk_glorgbook(s == null ? null : s.trim());
                    s = rs.getString(44);
                    voucher.setPk_sourcepk(s == null ? null : s.trim());
                    s = rs.getString(45);
                    voucher.setConvertflag(s == null ? null : new UFBoolean(s.trim()));
                    s = rs.getString(46);
                    voucher.setOffervoucher(s == null ? null : s.trim());
                    // Rows keep their result-set order in the Vector and therefore in the returned
                    // array.
                    v.addElement(voucher);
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

            // Sized to the number of collected rows; with no match the result is a zero-length
            // array, not null, which lets callers tell "no match" from "no criteria".
            vouchers = new VoucherVO[v.size()];
            if (v.size() > 0)
                v.copyInto((VoucherVO[]) vouchers);

            // Runs only on the path that actually queried; the no-criteria path returns without
            // it, and an SQLException skips it too.
            afterCallMethod(
                    "nc.bs.gl.voucher.VoucherDMO",
                    "queryByVO",
                    new Object[] { condVoucherVO, isAnd });

            return vouchers;
        } else {
            // Null here means the example VO had no field that this method can filter on.
            return null;
        }

    }

    /**
     * Overwrites every column of the gl_voucher row whose pk_voucher equals the voucher's primary
     * key with the VO's values and returns the affected row count. Null fields are written as SQL
     * NULL, so a partly filled VO clears every column it leaves empty; there is no partial update.
     */
    public int update(nc.vo.gl.pubvoucher.VoucherVO voucher) throws java.sql.SQLException {
        beforeCallMethod("nc.bs.gl.voucher.VoucherDMO", "update", new Object[] { voucher });

        // Has 47 set-clause placeholders in the same order as findByPrimaryKey's select, so a
        // field's parameter index here equals its column index there, e.g. pk_manager 27 in both;
        // placeholder 48 is the key in the where clause.
        String sql = "update gl_voucher set " + "addclass = ?, attachment = ?, checkeddate = ?, contrastflag = ?, " + "deleteclass = ?, detailmodflag = ?, discardflag = ?, errmessage = ?, "
                + "explanation = ?, free1 = ?, free10 = ?, free2 = ?, " + "free3 = ?, free4 = ?, free5 = ?, free6 = ?, " + "free7 = ?, free8 = ?, free9 = ?, modifyclass = ?, "
                + "modifyflag = ?, no = ?, period = ?, pk_casher = ?, " + "pk_checked = ?, pk_corp = ?, pk_manager = ?, pk_prepared = ?, "
                + "pk_sob = ?, pk_system = ?, pk_vouchertype = ?, prepareddate = ?, " + "signdate = ?, signflag = ?, tallydate = ?, totalcredit = ?, "
                + "totaldebit = ?, voucherkind = ?, year = ?, pk_glbook = ?, " + "pk_glorg = ?, pk_glorgbook = ?, pk_sourcepk = ?, convertflag = ?,offervoucher=?,isdifflag=? "
                + ", errmessageh=? where pk_voucher = ?";

        int iCount = 0;

        Connection con = null;
        PreparedStatement stmt = null;

        try {
            con = this.getConnection();
            stmt = con.prepareStatement(sql);
            // Parameters start at 1 with addclass, because the key is bound last rather than first
            // as in the inserts.
            if (voucher.getAddclass() == null) {
                stmt.setNull(1, java.sql.Types.CHAR);
            } else {
                stmt.setString(1, voucher.getAddclass());
            }
            if (voucher.getAttachment() == null) {
                stmt.setNull(2, java.sql.Types.INTEGER);
            } else {
                stmt.setInt(2, voucher.getAttachment().intValue());
            }
            if (voucher.getCheckeddate() == null) {
                stmt.setNull(3, java.sql.Types.CHAR);
            } else {
                stmt.setString(3, voucher.getCheckeddate().toString());
            }
            if (voucher.getContrastflag() == null) {
                stmt.setNull(4, java.sql.Types.INTEGER);
            } else {
                stmt.setInt(4, voucher.getContrastflag().intValue());
            }
            if (voucher.getDeleteclass() == null) {
                stmt.setNull(5, java.sql.Types.CHAR);
            } else {
                stmt.setString(5, voucher.getDeleteclass());
            }
            if (voucher.getDetailmodflag() == null) {
                stmt.setNull(6, java.sql.Types.CHAR);
            } else {
                stmt.setString(6, voucher.getDetailmodflag().toString());
            }
            if (voucher.getDiscardflag() == null) {
                stmt.setNull(7, java.sql.Types.CHAR);
            } else {
                stmt.setString(7, voucher.getDiscardflag().toString());
            }
            if (voucher.getErrmessage() == null) {
                stmt.setNull(8, java.sql.Types.CHAR);
            } else {
                stmt.setString(8, voucher.getErrmessage());
            }
            if (voucher.getExplanation() == null) {
                stmt.setNull(9, java.sql.Types.CHAR);
            } else {
                stmt.setString(9, voucher.getExplanation());
            }
            if (voucher.getFree1() == null) {
                stmt.setNull(10, java.sql.Types.CHAR);
            } else {
                stmt.setString(10, voucher.getFree1());
            }
            if (voucher.getFree10() == null) {
                stmt.setNull(11, java.sql.Types.CHAR);
            } else {
                stmt.setString(11, voucher.getFree10());
            }
            if (voucher.getFree2() == null) {
                stmt.setNull(12, java.sql.Types.CHAR);
            } else {
                stmt.setString(12, voucher.getFree2());
            }
            if (voucher.getFree3() == null) {
                stmt.setNull(13, java.sql.Types.CHAR);
            } else {
                stmt.setString(13, voucher.getFree3());
            }
            if (voucher.getFree4() == null) {
                stmt.setNull(14, java.sql.Types.CHAR);
            } else {
                stmt.setString(14, voucher.getFree4());
            }
            if (voucher.getFree5() == null) {
                stmt.setNull(15, java.sql.Types.CHAR);
            } else {
                stmt.setString(15, voucher.getFree5());
            }
            if (voucher.getFree6() == null) {
                stmt.setNull(16, java.sql.Types.CHAR);
            } else {
                stmt.setString(16, voucher.getFree6());
            }
            if (voucher.getFree7() == null) {
                stmt.setNull(17, java.sql.Types.CHAR);
            } else {
                stmt.setString(17, voucher.getFree7());
            }
            if (voucher.getFree8() == null) {
                stmt.setNull(18, java.sql.Types.CHAR);
            } else {
                stmt.setString(18, voucher.getFree8());
            }
            if (voucher.getFree9() == null) {
                stmt.setNull(19, java.sql.Types.CHAR);
            } else {
                stmt.setString(19, voucher.getFree9());
            }
            if (voucher.getModifyclass() == null) {
                stmt.setNull(20, java.sql.Types.CHAR);
            } else {
                stmt.setString(20, voucher.getModifyclass());
            }
            if (voucher.getModifyflag() == null) {
                stmt.setNull(21, java.sql.Types.CHAR);
            } else {
                stmt.setString(21, voucher.getModifyflag());
            }
            if (voucher.getNo() == null) {
                stmt.setNull(22, java.sql.Types.INTEGER);
            } else {
                stmt.setInt(22, voucher.getNo().intValue());
            }
            if (voucher.getPeriod() == null) {
                stmt.setNull(23, java.sql.Types.CHAR);
            } else {
                stmt.setString(23, voucher.getPeriod());
            }
            if (voucher.getPk_casher() == null) {
                stmt.setNull(24, java.sql.Types.CHAR);
            } else {
                stmt.setString(24, voucher.getPk_casher());
            }
            if (voucher.getPk_checked() == null) {
                stmt.setNull(25, java.sql.Types.CHAR);
            } else {
                stmt.setString(25, voucher.getPk_checked());
            }
            if (voucher.getPk_corp() == null) {
                stmt.setNull(26, java.sql.Types.CHAR);
            } else {
                stmt.setString(26, voucher.getPk_corp());
            }
            if (voucher.getPk_manager() == null) {
                // A null manager key is stored as "N/A", the same convention the inserts use.
                stmt.setString(27, "N/A");
            } else {
                stmt.setString(27, voucher.getPk_manager());
            }
            if (voucher.getPk_prepared() == null) {
                stmt.setNull(28, java.sql.Types.CHAR);
            } else {
                stmt.setString(28, voucher.getPk_prepared());
            }
            if (voucher.getPk_sob() == null) {
                stmt.setNull(29, java.sql.Types.CHAR);
            } else {
                stmt.setString(29, voucher.getPk_sob());
            }
            if (voucher.getPk_system() == null) {
                stmt.setNull(30, java.sql.Types.CHAR);
            } else {
                stmt.setString(30, voucher.getPk_system());
            }
            if (voucher.getPk_vouchertype() == null) {
                stmt.setNull(31, java.sql.Types.CHAR);
            } else {
                stmt.setString(31, voucher.getPk_vouchertype());
            }
            if (voucher.getPrepareddate() == null) {
                stmt.setNull(32, java.sql.Types.CHAR);
            } else {
                stmt.setString(32, voucher.getPrepareddate().toString());
            }
            if (voucher.getSigndate() == null) {
                stmt.setNull(33, java.sql.Types.CHAR);
            } else {
                stmt.setString(33, voucher.getSigndate().toString());
            }
            if (voucher.getSignflag() == null) {
                stmt.setNull(34, java.sql.Types.CHAR);
            } else {
                stmt.setString(34, voucher.getSignflag().toString());
            }
            if (voucher.getTallydate() == null) {
                stmt.setNull(35, java.sql.Types.CHAR);
            } else {
                stmt.setString(35, voucher.getTallydate().toString());
            }
            if (voucher.getTotalcredit() == null) {
                stmt.setNull(36, java.sql.Types.INTEGER);
            } else {
                stmt.setBigDecimal(36, voucher.getTotalcredit().toBigDecimal());
            }
            if (voucher.getTotaldebit() == null) {
                stmt.setNull(37, java.sql.Types.INTEGER);
            } else {
                stmt.setBigDecimal(37, voucher.getTotaldebit().toBigDecimal());
            }
            if (voucher.getVoucherkind() == null) {
                stmt.setNull(38, java.sql.Types.INTEGER);
            } else {
                stmt.setInt(38, voucher.getVoucherkind().intValue());
            }
            if (voucher.getYear() == null) {
                stmt.setNull(39, java.sql.Types.CHAR);
            } else {
                stmt.setString(39, voucher.getYear());
            }
            if (voucher.getPk_glbook() == null) {
                stmt.setNull(40, java.sql.Types.CHAR);
            } else {
                stmt.setString(40, voucher.getPk_glbook());
            }
            if (voucher.getPk_glorg() == null) {
                stmt.setNull(41, java.sql.Types.CHAR);
            } else {
                stmt.setString(41, voucher.getPk_glorg());
            }
            if (voucher.getPk_glorgbook() == null) {
                stmt.setNull(42, java.sql.Types.CHAR);
            } else {
                stmt.setString(42, voucher.getPk_glorgbook());
            }
            if (voucher.getPk_sourcepk() == null) {
                stmt.setNull(43, java.sql.Types.CHAR);
            } else {
                stmt.setString(43, voucher.getPk_sourcepk());
            }
            if (voucher.getConvertflag() == null) {
                stmt.setNull(44, java.sql.Types.CHAR);
            } else {
                stmt.setString(44, voucher.getConvertflag().toString());
            }
            if (voucher.getOffervoucher() == null) {
                stmt.setNull(45, java.sql.Types.CHAR);
            } else {
                stmt.setString(45, voucher.getOffervoucher().toString());
            }
            // isdifflag is written as NULL when absent, which findByPrimaryKey later reads back as
            // false.
            if (voucher.getIsdifflag() == null) {
                stmt.setNull(46, java.sql.Types.CHAR);
            } else {
                stmt.setString(46, voucher.getIsdifflag().toString());
            }
            if (voucher.getErrmessageh() == null) {
                stmt.setNull(47, java.sql.Types.CHAR);
            } else {
                stmt.setString(47, voucher.getErrmessageh().toString());
            }
            // The where-clause key is the 48th and last parameter, one past the 47 set values.
            stmt.setString(48, voucher.getPrimaryKey());
            // 0 means no row had that key; the caller must check it, because no exception is
            // raised for that case.
            iCount = stmt.executeUpdate();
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

        // Runs only after the update executed without an exception, whether or not any row
        // matched.
        afterCallMethod("nc.bs.gl.voucher.VoucherDMO", "update", new Object[] { voucher });

        // The driver's count of updated rows, normally 1 for an existing key and 0 for an unknown
        // one.
        return iCount;
    }

}
