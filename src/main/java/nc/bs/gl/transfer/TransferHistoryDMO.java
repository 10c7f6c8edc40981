/*
 * Reads and writes rows of the gl_transferHistory table, each mapped to a TransferHistoryVO
 * holding a primary key, voucher key, transfer type, transfer key, operate time, org book key,
 * year and period. A data method reports its call to beforeCallMethod, takes a connection from the
 * DataManageObject base, runs one prepared statement, closes the statement and then the connection
 * in finally, and reports to afterCallMethod once the statement has run. Inserts draw new keys
 * from getOID or getOIDs and return them. Reads rebuild VOs by trimming each string column and
 * parsing operate time into a UFDate. No state is kept between calls, so each method opens and
 * closes its own connection.
 */
package nc.bs.gl.transfer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.transfer.TransferHistoryVO;
import nc.vo.pub.lang.UFDate;

/**
 * Data access object for gl_transferHistory; it declares no fields of its own, so each call
 * depends only on its arguments and the connection the base class supplies.
 */
public class TransferHistoryDMO extends DataManageObject {

    /**
     * Builds the object through the DataManageObject no-argument constructor; any NamingException
     * or SystemException raised there passes straight to the caller.
     */
    public TransferHistoryDMO() throws NamingException,
            SystemException {
        super();
    }

    /**
     * Same as the no-argument form, but hands dbName to the DataManageObject constructor, which
     * decides how the name is used.
     */
    public TransferHistoryDMO(String dbName) throws NamingException,
            SystemException {
        super(dbName);
    }

    /**
     * Deletes the one row whose pk_transferhistory equals vo.getPrimaryKey(); a key with no
     * matching row deletes nothing and raises no error, since the update count is ignored. A null
     * vo fails with NullPointerException after beforeCallMethod has already run.
     */
    public void delete(TransferHistoryVO vo) throws SQLException {
        beforeCallMethod("nc.bs.gl.transfer.TransferHistoryDMO", "delete", new Object[] { vo });

        String sql = "delete from gl_transferHistory where pk_transferhistory = ?";

        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            stmt.setString(1, vo.getPrimaryKey());
            stmt.executeUpdate();
        }
        finally {
            // Each close sits in its own try, so a failure closing the statement still lets the
            // connection close; close errors are swallowed so they cannot replace an SQLException
            // already thrown from the try block.
            try {
                if (stmt != null) stmt.close();
            }
            catch (Exception e) {
            }
            try {
                if (con != null) con.close();
            }
            catch (Exception e) {
            }
        }
        // Reached only when the delete ran without an exception; a failure skips this hook.
        afterCallMethod("nc.bs.gl.transfer.TransferHistoryDMO", "delete", new Object[] { vo });
    }
    
    /**
     * Removes every history row linked to one voucher, which may be zero, one or several rows,
     * unlike delete, which targets a single primary key.
     */
    public void deleteByVoucherPK(String pk_voucher) throws SQLException {
        beforeCallMethod("nc.bs.gl.transfer.TransferHistoryDMO", "delete", new Object[] { pk_voucher });

        String sql = "delete from gl_transferHistory where pk_voucher = ?";

        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            stmt.setString(1, pk_voucher);
            stmt.executeUpdate();
        }
        finally {
            try {
                if (stmt != null) stmt.close();
            }
            catch (Exception e) {
            }
            try {
                if (con != null) con.close();
            }
            catch (Exception e) {
            }
        }
        afterCallMethod("nc.bs.gl.transfer.TransferHistoryDMO", "delete", new Object[] { pk_voucher });
    }

    /**
     * Looks up one row by pk_transferhistory and returns it as a VO, or null when no row matches.
     */
    public TransferHistoryVO findByPrimaryKey(String key) throws SQLException {
        beforeCallMethod("nc.bs.gl.transfer.TransferHistoryDMO", "findByPrimaryKey", new Object[] { key });

        // The key column is not selected, because the VO is built from the key passed in; column
        // positions therefore start with pk_voucher at 1.
        String sql = "select pk_voucher, transferType, pk_transfer, operatetime, pk_glorgbook, year, period from gl_transferHistory where pk_transferhistory = ?";
        TransferHistoryVO transferHistory = null;

        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            stmt.setString(1, key);
            // The ResultSet is not closed by hand; closing the statement in finally closes it too,
            // as JDBC requires.
            ResultSet rs = stmt.executeQuery();
            // Only the first row is read and any further rows are ignored.
            if (rs.next()) {
                transferHistory = new TransferHistoryVO(key);
                // Each string column is trimmed to strip surrounding spaces, such as the padding
                // of fixed-width character columns, while a SQL NULL stays null rather than
                // becoming an empty string.
                String pk_voucher = rs.getString(1);
                transferHistory
                        .setPk_voucher(pk_voucher == null ? null
                                : pk_voucher.trim());
                String transferType = rs.getString(2);
                transferHistory.setTransferType(transferType == null ? null
                        : transferType.trim());
                String pk_transfer = rs.getString(3);
                transferHistory
                        .setPk_transfer(pk_transfer == null ? null
                                : pk_transfer.trim());
                // Operate time is kept in the table as text and turned back into a UFDate from its
                // trimmed form; the write methods store it with UFDate.toString, so the two must
                // stay in step.
                String operatetime = rs.getString(4);
                transferHistory.setOperatetime(operatetime == null ? null
                        : new UFDate(operatetime.trim()));
                String orgbook = rs.getString(5);
                transferHistory
                        .setPk_glorgbook(orgbook == null ? null : orgbook
                                .trim());
                String year = rs.getString(6);
                transferHistory.setYear(year == null ? null : year.trim());
                String period = rs.getString(7);
                transferHistory.setPeriod(period == null ? null : period.trim());
            }
        }
        finally {
            try {
                if (stmt != null) stmt.close();
            }
            catch (Exception e) {
            }
            try {
                if (con != null) con.close();
            }
            catch (Exception e) {
            }
        }

        afterCallMethod("nc.bs.gl.transfer.TransferHistoryDMO", "findByPrimaryKey", new Object[] { key });
        return transferHistory;
    }

    /**
     * Inserts one row under a fresh key from getOID and returns that key; any pk_transferhistory
     * already in the VO is not used, and this method does not write the new key back into the VO.
     */
    public String insert(TransferHistoryVO transferHistory)
            throws SQLException, SystemException {

        beforeCallMethod("nc.bs.gl.transfer.TransferHistoryDMO", "insert",
                new Object[] { transferHistory });

        String sql = "insert into gl_transferHistory(pk_transferhistory, pk_voucher, transferType, pk_transfer, operatetime, pk_glorgbook, year, period) values(?, ?, ?, ?, ?, ?, ?, ?)";
        String key = null;

        Connection con = null;
        PreparedStatement stmt = null;
        try {
            // The key is drawn before the connection is opened; if the insert then fails, the
            // drawn key is simply never returned.
            key = getOID();
            con = getConnection();
            stmt = con.prepareStatement(sql);

            stmt.setString(1, key);
            // Null fields are bound with setNull typed as CHAR so the column gets SQL NULL;
            // placeholder numbers 2 to 8 must follow the column order in the insert statement.
            if (transferHistory.getPk_voucher() == null) stmt.setNull(2, Types.CHAR);
            else stmt.setString(2, transferHistory.getPk_voucher());
            if (transferHistory.getTransferType() == null) stmt.setNull(3, Types.CHAR);
            else stmt.setString(3, transferHistory.getTransferType());
            if (transferHistory.getPk_transfer() == null) stmt.setNull(4, Types.CHAR);
            else stmt.setString(4, transferHistory.getPk_transfer());
            // Operate time is written as the text of UFDate.toString, the form the read methods
            // parse with new UFDate.
            if (transferHistory.getOperatetime() == null) stmt.setNull(5, Types.CHAR);
            else stmt.setString(5, transferHistory.getOperatetime().toString());
            if (transferHistory.getPk_glorgbook() == null) stmt.setNull(6, Types.CHAR);
            else stmt.setString(6, transferHistory.getPk_glorgbook());
            if (transferHistory.getYear() == null) stmt.setNull(7, Types.CHAR);
            else stmt.setString(7, transferHistory.getYear());
            if (transferHistory.getPeriod() == null) stmt.setNull(8, Types.CHAR);
            else stmt.setString(8, transferHistory.getPeriod());

            stmt.executeUpdate();
        }
        finally {
            try {
                if (stmt != null) stmt.close();
            }
            catch (Exception e) {
            }
            try {
                if (con != null) con.close();
            }
            catch (Exception e) {
            }
        }
        afterCallMethod("nc.bs.gl.transfer.TransferHistoryDMO", "insert",
                new Object[] { transferHistory });
        // Returned only after the row is written; an SQLException leaves the caller with no key
        // and skips afterCallMethod.
        return key;
    }

    /**
     * Inserts every VO in the array through one prepared statement on one connection and returns
     * the new keys in the same order, so keys[i] belongs to transferHistorys[i].
     */
    public String[] insertArray(TransferHistoryVO[] transferHistorys)
            throws SQLException, SystemException {
        beforeCallMethod("nc.bs.gl.transfer.TransferHistoryDMO", "insertArray", new Object[] { transferHistorys });

        String sql = "insert into gl_transferHistory(pk_transferhistory, pk_voucher, transferType, pk_transfer, operatetime, pk_glorgbook, year, period) values(?, ?, ?, ?, ?, ?, ?, ?)";
        String[] keys = null;

        Connection con = null;
        PreparedStatement stmt = null;
        try {
            // All keys are drawn up front in one getOIDs call sized to the array; a null array
            // fails here with NullPointerException before any connection is opened, and an empty
            // array leaves the loop below with nothing to write.
            keys = getOIDs(transferHistorys.length);
            con = getConnection();
            stmt = con.prepareStatement(sql);

            // Rows are sent one executeUpdate at a time, not as a batch; each pass sets all eight
            // parameters, so no value from the previous row carries over.
            for (int i = 0; i < transferHistorys.length; i++) {
                stmt.setString(1, keys[i]);
                if (transferHistorys[i].getPk_voucher() == null)
                    stmt.setNull(2, Types.CHAR);
                else
                    stmt.setString(2, transferHistorys[i].getPk_voucher());
                if (transferHistorys[i].getTransferType() == null)
                    stmt.setNull(3, Types.CHAR);
                else
                    stmt.setString(3, transferHistorys[i].getTransferType());
                if (transferHistorys[i].getPk_transfer() == null)
                    stmt.setNull(4, Types.CHAR);
                else
                    stmt.setString(4, transferHistorys[i].getPk_transfer());
                if (transferHistorys[i].getOperatetime() == null)
                    stmt.setNull(5, Types.CHAR);
                else
                    stmt.setString(5, transferHistorys[i].getOperatetime()
                            .toString());
                if (transferHistorys[i].getPk_glorgbook() == null)
                    stmt.setNull(6, Types.CHAR);
                else
                    stmt.setString(6, transferHistorys[i].getPk_glorgbook());
                if (transferHistorys[i].getYear() == null)
                    stmt.setNull(7, Types.CHAR);
                else
                    stmt.setString(7, transferHistorys[i].getYear());
                if (transferHistorys[i].getPeriod() == null)
                    stmt.setNull(8, Types.CHAR);
                else
                    stmt.setString(8, transferHistorys[i].getPeriod());

                // If row i fails, the exception leaves the loop after rows before i have already
                // been sent on this connection, and the keys array is not returned.
                stmt.executeUpdate();
            }
        }
        finally {
            try {
                if (stmt != null) stmt.close();
            }
            catch (Exception e) {
            }
            try {
                if (con != null) con.close();
            }
            catch (Exception e) {
            }
        }
        afterCallMethod("nc.bs.gl.transfer.TransferHistoryDMO", "insertArray",
                new Object[] { transferHistorys });
        return keys;
    }

    /**
     * Returns every history row for one org book, or the whole table when pk_glorgbook is null;
     * the result is never null but may be empty.
     */
    public TransferHistoryVO[] queryAll(String pk_glorgbook)
            throws SQLException {
        beforeCallMethod("nc.bs.gl.transfer.TransferHistoryDMO", "queryAll",
                new Object[] { pk_glorgbook });

        String sql = "";
        // The where clause and its one placeholder exist only for a non-null key, so the bind
        // further down must stay under the same test.
        if (pk_glorgbook != null)
            sql = "select pk_transferhistory, pk_voucher, transferType, pk_transfer, operatetime, pk_glorgbook, year, period from gl_transferHistory where pk_glorgbook = ?";
        else
            sql = "select pk_transferhistory, pk_voucher, transferType, pk_transfer, operatetime, pk_glorgbook, year, period from gl_transferHistory";

        TransferHistoryVO[] transferHistorys = null;
        // Rows are gathered in a Vector because their count is unknown until the result set is
        // exhausted, then copied into an array of exact size.
        Vector v = new Vector();

        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            if (pk_glorgbook != null) stmt.setString(1, pk_glorgbook);
            ResultSet rs = stmt.executeQuery();
            // Columns are read by position 1 to 8 in select order, so adding or moving a column
            // means changing both the SQL and these indexes.
            while (rs.next()) {
                TransferHistoryVO transferHistory = new TransferHistoryVO();
                String pk_transferhistory = rs.getString(1);
                transferHistory.setPk_transferhistory(pk_transferhistory == null ? null
                        : pk_transferhistory.trim());
                String pk_voucher = rs.getString(2);
                transferHistory
                        .setPk_voucher(pk_voucher == null ? null : pk_voucher
                                .trim());
                String transferType = rs.getString(3);
                transferHistory.setTransferType(transferType == null ? null
                        : transferType.trim());
                String pk_transfer = rs.getString(4);
                transferHistory
                        .setPk_transfer(pk_transfer == null ? null : pk_transfer
                                .trim());
                String operatetime = rs.getString(5);
                transferHistory.setOperatetime(operatetime == null ? null
                        : new UFDate(operatetime.trim()));
                String m_pk_glorgbook = rs.getString(6);
                transferHistory.setPk_glorgbook(m_pk_glorgbook == null ? null
                        : m_pk_glorgbook.trim());
                String year = rs.getString(7);
                transferHistory.setYear(year == null ? null : year.trim());
                String period = rs.getString(8);
                transferHistory
                        .setPeriod(period == null ? null : period.trim());
                v.addElement(transferHistory);
            }
        }
        finally {
            try {
                if (stmt != null) stmt.close();
            }
            catch (Exception e) {
            }
            try {
                if (con != null) con.close();
            }
            catch (Exception e) {
            }
        }
        // With no rows this gives a zero-length array, and copyInto is skipped because there is
        // nothing to copy.
        transferHistorys = new TransferHistoryVO[v.size()];
        if (v.size() > 0) v.copyInto(transferHistorys);
        afterCallMethod("nc.bs.gl.transfer.TransferHistoryDMO", "queryAll",
                new Object[] { pk_glorgbook });
        return transferHistorys;
    }

    /**
     * Finds rows matching each non-null field of condTransferHistoryVO, joined with AND when isAnd
     * is true and OR when false; null fields add no condition. A null isAnd or condition VO throws
     * NullPointerException before any SQL runs.
     */
    public TransferHistoryVO[] queryByVO(
            TransferHistoryVO condTransferHistoryVO,
            Boolean isAnd) throws SQLException {
        beforeCallMethod("nc.bs.gl.transfer.TransferHistoryDMO", "queryByVO",
                new Object[] { condTransferHistoryVO, isAnd });

        String strSql = "select pk_transferhistory, pk_voucher, transferType, pk_transfer, operatetime, pk_glorgbook, year, period from gl_transferHistory";
        String strConditionNames = "";
        // Both connectors are four characters long, and followed by one space and or followed by
        // two, so the fixed cut below removes either one the same way.
        String strAndOr = "and ";
        if (!isAnd.booleanValue()) strAndOr = "or  ";
        // Each non-null field appends connector, column, placeholder and a trailing space;
        // pk_transferhistory is never used as a condition here.
        if (condTransferHistoryVO.getPk_voucher() != null)
            strConditionNames = strConditionNames + strAndOr + "pk_voucher=? ";
        if (condTransferHistoryVO.getTransferType() != null)
            strConditionNames = strConditionNames + strAndOr + "transferType=? ";
        if (condTransferHistoryVO.getPk_transfer() != null)
            strConditionNames = strConditionNames + strAndOr + "pk_transfer=? ";
        if (condTransferHistoryVO.getOperatetime() != null)
            strConditionNames = strConditionNames + strAndOr + "operatetime=? ";
        if (condTransferHistoryVO.getPk_glorgbook() != null)
            strConditionNames = strConditionNames + strAndOr + "pk_glorgbook=? ";
        if (condTransferHistoryVO.getYear() != null)
            strConditionNames = strConditionNames + strAndOr + "year=? ";
        if (condTransferHistoryVO.getPeriod() != null)
            strConditionNames = strConditionNames + strAndOr + "period=? ";

        if (strConditionNames.length() > 0) {
            // Drops the first three characters, the leading and or or, and the final space.
            // Example with pk_voucher and year set and isAnd true: "and pk_voucher=? and year=? "
            // becomes " pk_voucher=? and year=?", which is appended after where.
            strConditionNames = strConditionNames.substring(3,
                    strConditionNames.length() - 1);
            strSql = strSql + " where " + strConditionNames;
        }
        else {
            // With no field set there is no condition, so every row in the table is returned
            // through queryAll(null); this path runs queryAll's hooks and does not reach the
            // queryByVO afterCallMethod below.
            return queryAll(null);
        }

        int index = 0;
        TransferHistoryVO[] transferHistorys = null;
        Vector v = new Vector();

        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(strSql);

            // Values are bound in the same field order the clauses were appended, and index
            // advances only for non-null fields, so the Nth placeholder gets the Nth non-null
            // field; reordering one list without the other would bind values to the wrong columns.
            if (condTransferHistoryVO.getPk_voucher() != null)
                stmt.setString(++index, condTransferHistoryVO.getPk_voucher());
            if (condTransferHistoryVO.getTransferType() != null)
                stmt.setString(++index, condTransferHistoryVO
                        .getTransferType());
            if (condTransferHistoryVO.getPk_transfer() != null)
                stmt.setString(++index, condTransferHistoryVO.getPk_transfer());
            // Operate time is compared as the text of UFDate.toString, matching how the write
            // methods store it.
            if (condTransferHistoryVO.getOperatetime() != null)
                stmt.setString(++index, condTransferHistoryVO.getOperatetime()
                        .toString());
            if (condTransferHistoryVO.getPk_glorgbook() != null)
                stmt.setString(++index, condTransferHistoryVO.getPk_glorgbook());
            if (condTransferHistoryVO.getYear() != null)
                stmt.setString(++index, condTransferHistoryVO.getYear());
            if (condTransferHistoryVO.getPeriod() != null)
                stmt.setString(++index, condTransferHistoryVO.getPeriod());

            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                TransferHistoryVO transferHistory = new TransferHistoryVO();
                String pk_transferhistory = rs.getString(1);
                transferHistory.setPk_transferhistory(pk_transferhistory == null ? null
                        : pk_transferhistory.trim());
                String pk_voucher = rs.getString(2);
                transferHistory
                        .setPk_voucher(pk_voucher == null ? null : pk_voucher
                                .trim());
                String transferType = rs.getString(3);
                transferHistory.setTransferType(transferType == null ? null
                        : transferType.trim());
                String pk_transfer = rs.getString(4);
                transferHistory
                        .setPk_transfer(pk_transfer == null ? null : pk_transfer
                                .trim());
                String operatetime = rs.getString(5);
                transferHistory.setOperatetime(operatetime == null ? null
                        : new UFDate(operatetime.trim()));
                String pk_glorgbook = rs.getString(6);
                transferHistory.setPk_glorgbook(pk_glorgbook == null ? null
                        : pk_glorgbook.trim());
                String year = rs.getString(7);
                transferHistory.setYear(year == null ? null : year.trim());
                String period = rs.getString(8);
                transferHistory
                        .setPeriod(period == null ? null : period.trim());
                v.addElement(transferHistory);
            }
        }
        finally {
            try {
                if (stmt != null) stmt.close();
            }
            catch (Exception e) {
            }
            try {
                if (con != null) con.close();
            }
            catch (Exception e) {
            }
        }
        // As in queryAll, no match gives an empty array, not null.
        transferHistorys = new TransferHistoryVO[v.size()];
        if (v.size() > 0) v.copyInto(transferHistorys);
        afterCallMethod("nc.bs.gl.transfer.TransferHistoryDMO", "queryByVO",
                new Object[] { condTransferHistoryVO, isAnd });
        return transferHistorys;
    }

    /**
     * Overwrites all seven data columns of the row whose pk_transferhistory equals
     * getPrimaryKey(), so a null field in the VO clears that column to SQL NULL rather than
     * leaving it unchanged.
     */
    public void update(TransferHistoryVO transferHistory) throws SQLException {
        beforeCallMethod("nc.bs.gl.transfer.TransferHistoryDMO", "update",
                new Object[] { transferHistory });

        String sql = "update gl_transferHistory set pk_voucher = ?, transferType = ?, pk_transfer = ?, operatetime = ?, pk_glorgbook = ?, year = ?, period = ? where pk_transferhistory = ?";

        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            if (transferHistory.getPk_voucher() == null)
                stmt.setNull(1, Types.CHAR);
            else
                stmt.setString(1, transferHistory.getPk_voucher());
            if (transferHistory.getTransferType() == null)
                stmt.setNull(2, Types.CHAR);
            else
                stmt.setString(2, transferHistory.getTransferType());
            if (transferHistory.getPk_transfer() == null)
                stmt.setNull(3, Types.CHAR);
            else
                stmt.setString(3, transferHistory.getPk_transfer());
            if (transferHistory.getOperatetime() == null)
                stmt.setNull(4, Types.CHAR);
            else
                stmt.setString(4, transferHistory.getOperatetime().toString());
            if (transferHistory.getPk_glorgbook() == null)
                stmt.setNull(5, Types.CHAR);
            else
                stmt.setString(5, transferHistory.getPk_glorgbook());
            if (transferHistory.getYear() == null)
                stmt.setNull(6, Types.CHAR);
            else
                stmt.setString(6, transferHistory.getYear());
            if (transferHistory.getPeriod() == null)
                stmt.setNull(7, Types.CHAR);
            else
                stmt.setString(7, transferHistory.getPeriod());

            // The key is bound last because its placeholder is the eighth, in the where clause
            // after the seven set columns; a key with no row updates nothing and raises no error.
            stmt.setString(8, transferHistory.getPrimaryKey());

            stmt.executeUpdate();
        }
        finally {
            try {
                if (stmt != null) stmt.close();
            }
            catch (Exception e) {
            }
            try {
                if (con != null) con.close();
            }
            catch (Exception e) {
            }
        }
        afterCallMethod("nc.bs.gl.transfer.TransferHistoryDMO", "update",
                new Object[] { transferHistory });
    }
    /**
     * 按账簿主键查询转账记录
     */
    public TransferHistoryVO[] queryAllByPKOrgBook(String pk_glOrgBook)
    throws SQLException {
// Runs the same selection as queryAll: rows of one org book, or all rows when pk_glOrgBook is
// null, and it never returns null.
beforeCallMethod("nc.bs.gl.transfer.TransferHistoryDMO", "queryAll",
            new Object[] { pk_glOrgBook });

String sql = "";
// Only a non-null key adds the where clause and its one placeholder, so the bind below must stay
// under the same test.
if (pk_glOrgBook != null)
    sql = "select pk_transferhistory, pk_voucher, transferType, pk_transfer, operatetime, pk_glorgbook, year, period from gl_transferHistory where pk_glorgbook = ?";
else
    sql = "select pk_transferhistory, pk_voucher, transferType, pk_transfer, operatetime, pk_glorgbook, year, period from gl_transferHistory";

TransferHistoryVO[] transferHistorys = null;
Vector v = new Vector();

Connection con = null;
PreparedStatement stmt = null;
try {
    con = getConnection();
    stmt = con.prepareStatement(sql);
    if (pk_glOrgBook != null) stmt.setString(1, pk_glOrgBook);
    ResultSet rs = stmt.executeQuery();
    // Columns are read by position in select order; the org book value comes from each row,
    // trimmed, not from the argument.
    while (rs.next()) {
        TransferHistoryVO transferHistory = new TransferHistoryVO();
        String pk_transferhistory = rs.getString(1);
        transferHistory.setPk_transferhistory(pk_transferhistory == null ? null
                : pk_transferhistory.trim());
        String pk_voucher = rs.getString(2);
        transferHistory
                .setPk_voucher(pk_voucher == null ? null : pk_voucher
                        .trim());
        String transferType = rs.getString(3);
        transferHistory.setTransferType(transferType == null ? null
                : transferType.trim());
        String pk_transfer = rs.getString(4);
        transferHistory
                .setPk_transfer(pk_transfer == null ? null : pk_transfer
                        .trim());
        String operatetime = rs.getString(5);
        transferHistory.setOperatetime(operatetime == null ? null
                : new UFDate(operatetime.trim()));
        String orgbook = rs.getString(6);
        transferHistory
        .setPk_glorgbook(orgbook == null ? null : orgbook
                .trim());
        String year = rs.getString(7);
        transferHistory.setYear(year == null ? null : year.trim());
        String period = rs.getString(8);
        transferHistory
                .setPeriod(period == null ? null : period.trim());
        v.addElement(transferHistory);
    }
}
finally {
    try {
        if (stmt != null) stmt.close();
    }
    catch (Exception e) {
    }
    try {
        if (con != null) con.close();
    }
    catch (Exception e) {
    }
}
// An empty result gives a zero-length array.
transferHistorys = new TransferHistoryVO[v.size()];
if (v.size() > 0) v.copyInto(transferHistorys);
afterCallMethod("nc.bs.gl.transfer.TransferHistoryDMO", "queryAll",
        new Object[] { pk_glOrgBook });
return transferHistorys;
}
}
