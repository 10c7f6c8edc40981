package nc.bs.gl.voucher;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;
import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.framework.common.NCLocator;
import nc.itf.uap.busibean.ISysInitQry;
import nc.vo.pub.lang.UFBoolean;

/**
 * Voucher queries that narrow a list of voucher keys to those meeting update conditions. Each
 * method builds literal SQL per call and returns null rather than an empty array when nothing
 * matches.
 */
public class VoucherExtendDMO extends VoucherDMO {

    /**
     * Selects, among the given vouchers, those whose manager may be updated. The keys are queried in
     * batches of 500.
     *
     * @param strPks
     *            voucher primary keys
     * @param strManager
     *            manager to match when op is false
     * @param op
     *            true selects vouchers without a manager that pass the GL003/GL001 checks, false selects
     *            vouchers of strManager
     * @return the matching primary keys, or null if there are none
     */
    public String[] getPKsCanUpdateManager(String[] strPks, String strManager, String tallydate, Boolean op)
            throws Exception {
        beforeCallMethod("nc.bs.gl.voucher.VouchermodeDMO", "getPKsCanUpdateManager", new Object[] { strPks,
                strManager, tallydate });
        // A null or empty key list returns before any SQL is built. This also guarantees the last
        // batch holds at least one key, which the trailing-comma trim relies on.
        if (strPks == null || strPks.length == 0) {
            return null;
        }
        // quotes doubled for use inside an SQL literal
        String managerSql = strManager == null ? null : strManager.replace("'", "''");

        // One statement per 500 keys, rounded up. For example, 1200 keys give 1199/500+1 = 3
        // statements, 500 keys give 1, and 501 keys give 2.
        String[] strSql = new String[(strPks.length - 1) / 500 + 1];
        String strConditionNames = "";
        int m = 0;
        // Fills every batch but the last with exactly 500 keys, leaving m at the index of the last
        // batch, which is built below. For 1200 keys this runs for m 0 and 1 and leaves keys 1000
        // to 1199 for the last statement.
        for (m = 0; m < (strPks.length - 1) / 500; m++) {
            strSql[m] = "select pk_voucher from gl_voucher ";
            String wheresql = "";

            // op is unboxed here, so a null op throws NullPointerException.
            if (op) {
                wheresql = " where discardflag='N' and pk_manager = 'N/A' and errmessage is null ";
                // When GL003 is Y for the voucher's org book or its corp, the voucher must have a
                // checker. When GL003 is not set, this condition passes.
                wheresql = wheresql
                        + " and ((exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL003' and value='Y') and pk_checked is not null ) or (not exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL003' and value='Y'))";
                // Likewise, when GL001 is Y, a voucher with signflag Y must also have a casher,
                // and vouchers not flagged Y pass either way.
                wheresql = wheresql
                        + " and ((exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL001' and value='Y') and (signflag='Y' and pk_casher is not null or signflag<>'Y')) or not exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL001' and value='Y')))";

            } else {
                wheresql = " where discardflag='N' and errmessage is null and pk_manager='" + managerSql + "' ";
            }
            strConditionNames = "";
            strConditionNames += "pk_voucher in (";
            for (int i = 0; i < 500; i++) {
                // Quotes in each key are doubled for the SQL literal, and a null key becomes the
                // text null through String.valueOf.
                strConditionNames += "'" + String.valueOf(strPks[m * 500 + i]).replace("'", "''") + "',";
            }
            // Drops the comma left after the last key.
            strConditionNames = strConditionNames.substring(0, strConditionNames.length() - 1) + ")";

            wheresql = wheresql + "and " + strConditionNames + " and dr=0";
            strSql[m] += wheresql;
        }
        strSql[m] = "select pk_voucher from gl_voucher ";
        String wheresql = "";

        if (op) {
            wheresql = " where discardflag='N' and pk_manager = 'N/A' and errmessage is null ";
            wheresql = wheresql
                    + " and ((exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL003' and value='Y') and pk_checked is not null ) or (not exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL003' and value='Y'))";
            wheresql = wheresql
                    + " and ((exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL001' and value='Y') and (signflag='Y' and pk_casher is not null or signflag<>'Y')) or not exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL001' and value='Y')))";

        } else {
            wheresql = " where discardflag='N' and errmessage is null and pk_manager='" + managerSql + "' ";
        }
        strConditionNames = "";
        strConditionNames += "pk_voucher in (";
        // Takes the remainder, from 500*m to the end, so the last statement holds between 1 and
        // 500 keys.
        for (int i = 500 * m; i < strPks.length; i++) {
            strConditionNames += "'" + String.valueOf(strPks[i]).replace("'", "''") + "',";
        }
        strConditionNames = strConditionNames.substring(0, strConditionNames.length() - 1) + ")";
        wheresql = wheresql + "and " + strConditionNames + " and dr=0";
        strSql[m] += wheresql;

        Vector v = new Vector();
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            // All statements run on one connection and their rows are appended in statement order.
            // A key repeated within one batch comes back once, but a key repeated in two batches
            // can come back once per batch.
            for (int i = 0; i < strSql.length; i++) {
                stmt = con.prepareStatement(strSql[i]);
                ResultSet rs = stmt.executeQuery();
                while (rs.next()) {
                    String pk_voucher = rs.getString(1);
                    v.addElement(pk_voucher);
                }
                // Closing each statement before the next is prepared also closes its result set.
                // The close in finally then matters only for a statement whose iteration failed,
                // and a second close has no effect.
                stmt.close();
            }
        } finally {
            // Close failures are swallowed so that a failing statement close still lets the
            // connection close and does not replace an exception already thrown.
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
        // Stays null when no row matched, so callers test for null, not for an empty array.
        String[] pk_vouchers = null;
        if (v.size() > 0) {
            pk_vouchers = new String[v.size()];
            v.copyInto(pk_vouchers);
        }
        afterCallMethod("nc.bs.gl.voucher.VouchermodeDMO", "getPKsCanUpdateManager", new Object[] { strPks, strManager,
                tallydate });

        return pk_vouchers;
    }

    /**
     * Like getPKsCanUpdateManager, but more than 500 keys are joined through a temporary table, and with
     * op false the manager is matched only when parameter GL166 is set for the current corp.
     *
     * @param strPks
     *            voucher primary keys
     * @param strManager
     *            manager to match when op is false
     * @param op
     *            true selects vouchers without a manager that pass the GL003/GL001 checks
     * @return the matching primary keys, or null if there are none
     */
    public String[] getPKsCanUpdateManagerInTemptable(String[] strPks, String strManager, String tallydate, Boolean op)
            throws Exception {
        beforeCallMethod("nc.bs.gl.voucher.VouchermodeDMO", "getPKsCanUpdateManager", new Object[] { strPks,
                strManager, tallydate });
        if (strPks == null || strPks.length == 0) {
            return null;
        }
        // quotes doubled for use inside an SQL literal
        String managerSql = strManager == null ? null : strManager.replace("'", "''");
        String[] pk_vouchers = null;
        // Above 500 keys, the keys go into a temporary table that is joined, giving a single
        // statement instead of one per 500 keys.
        if (strPks.length > 500) {
            String voucherTable = null;
            try {
                voucherTable = createVoucherPkTempTable(strPks);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String strSql = new String();
            String strConditionNames = "";
            // The temporary table is aliased a and joined on pk_voucher in the where clause below.
            strSql = "select gl_voucher.pk_voucher from gl_voucher ," + voucherTable + "  a";
            String wheresql = "";

            if (op) {
                wheresql = " where discardflag='N' and pk_manager = 'N/A' and errmessage is null ";
                wheresql = wheresql
                        + " and ((exists (select pk_sysinit from pub_sysinit where (  gl_voucher.pk_glorgbook=pub_sysinit.pk_org or gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL003' and value='Y') and pk_checked is not null ) or (not exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL003' and value='Y'))";
                wheresql = wheresql
                        + " and ((exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL001' and value='Y') and (signflag='Y' and pk_casher is not null or signflag<>'Y')) or not exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or  gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL001' and value='Y')))";
            } else {
                wheresql = " where discardflag='N' and errmessage is null ";
                // GL166 is read once for the corp code of the current invocation, not for each
                // voucher's own corp.
                String pk_corp = InvocationInfoProxy.getInstance().getCorpCode();
                UFBoolean gl166 = ((ISysInitQry) NCLocator.getInstance().lookup(ISysInitQry.class)).getParaBoolean(
                        pk_corp, "GL166");
                // When GL166 is off, the manager is not compared at all. Every voucher among the
                // keys that is not discarded and has no error message is then returned.
                if (gl166.booleanValue()) {
                    wheresql = wheresql + " and pk_manager='" + managerSql + "' ";
                }
            }
            // The join takes the place of the IN list, so no per-key quoting is needed on this
            // path.
            strConditionNames = " a.pk_voucher=gl_voucher.pk_voucher";
            wheresql = wheresql + "and " + strConditionNames + " and dr=0";
            strSql += wheresql;
            Vector v = new Vector();
            Connection con = null;
            PreparedStatement stmt = null;
            try {
                con = getConnection();
                stmt = con.prepareStatement(strSql);
                ResultSet rs = stmt.executeQuery();
                while (rs.next()) {
                    String pk_voucher = rs.getString(1);
                    v.addElement(pk_voucher);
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
            if (v.size() > 0) {
                pk_vouchers = new String[v.size()];
                v.copyInto(pk_vouchers);
            }
        } else {
            // Reached only with 1 to 500 keys, so (length-1)/500 is 0. The loop below never runs,
            // and the single statement built after it holds every key.
            String[] strSql = new String[(strPks.length - 1) / 500 + 1];
            String strConditionNames = "";
            int m = 0;
            for (m = 0; m < (strPks.length - 1) / 500; m++) {
                strSql[m] = "select pk_voucher from gl_voucher ";
                String wheresql = "";
                if (op) {
                    wheresql = " where discardflag='N' and pk_manager = 'N/A' and errmessage is null ";
                    wheresql = wheresql
                            + " and ((exists (select pk_sysinit from pub_sysinit where (gl_voucher.pk_glorgbook=pub_sysinit.pk_org or  gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL003' and value='Y') and pk_checked is not null ) or (not exists (select pk_sysinit from pub_sysinit where (  gl_voucher.pk_glorgbook=pub_sysinit.pk_org or gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL003' and value='Y'))";
                    wheresql = wheresql
                            + " and ((exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL001' and value='Y') and (signflag='Y' and pk_casher is not null or signflag<>'Y')) or not exists (select pk_sysinit from pub_sysinit where (  gl_voucher.pk_glorgbook=pub_sysinit.pk_org or  gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL001' and value='Y')))";
                } else {
                    wheresql = " where discardflag='N' and errmessage is null ";
                    String pk_corp = InvocationInfoProxy.getInstance().getCorpCode();
                    UFBoolean gl166 = ((ISysInitQry) NCLocator.getInstance().lookup(ISysInitQry.class)).getParaBoolean(
                            pk_corp, "GL166");
                    if (gl166.booleanValue()) {
                        wheresql = wheresql + " and pk_manager='" + managerSql + "' ";
                    }
                }
                strConditionNames = "";
                strConditionNames += "pk_voucher in (";
                for (int i = 0; i < 500; i++) {
                    strConditionNames += "'" + String.valueOf(strPks[m * 500 + i]).replace("'", "''") + "',";
                }
                strConditionNames = strConditionNames.substring(0, strConditionNames.length() - 1) + ")";

                wheresql = wheresql + "and " + strConditionNames + " and dr=0";
                strSql[m] += wheresql;
            }
            strSql[m] = "select pk_voucher from gl_voucher ";
            String wheresql = "";
            if (op) {
                wheresql = " where discardflag='N' and pk_manager = 'N/A' and errmessage is null ";
                wheresql = wheresql
                        + " and ((exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or  gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL003' and value='Y') and pk_checked is not null ) or (not exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or  gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL003' and value='Y'))";
                wheresql = wheresql
                        + " and ((exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or  gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL001' and value='Y') and (signflag='Y' and pk_casher is not null or signflag<>'Y')) or not exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or  gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL001' and value='Y')))";

            } else {
                wheresql = " where discardflag='N' and errmessage is null ";
                String pk_corp = InvocationInfoProxy.getInstance().getCorpCode();
                UFBoolean gl166 = ((ISysInitQry) NCLocator.getInstance().lookup(ISysInitQry.class)).getParaBoolean(
                        pk_corp, "GL166");
                if (gl166.booleanValue()) {
                    wheresql = wheresql + " and pk_manager='" + managerSql + "' ";
                }
            }
            strConditionNames = "";
            strConditionNames += "pk_voucher in (";
            for (int i = 500 * m; i < strPks.length; i++) {
                strConditionNames += "'" + String.valueOf(strPks[i]).replace("'", "''") + "',";
            }
            strConditionNames = strConditionNames.substring(0, strConditionNames.length() - 1) + ")";
            wheresql = wheresql + "and " + strConditionNames + " and dr=0";
            strSql[m] += wheresql;

            Vector v = new Vector();
            Connection con = null;
            PreparedStatement stmt = null;
            try {
                con = getConnection();
                for (int i = 0; i < strSql.length; i++) {
                    stmt = con.prepareStatement(strSql[i]);
                    ResultSet rs = stmt.executeQuery();
                    while (rs.next()) {
                        String pk_voucher = rs.getString(1);
                        v.addElement(pk_voucher);
                    }
                    stmt.close();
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
            if (v.size() > 0) {
                pk_vouchers = new String[v.size()];
                v.copyInto(pk_vouchers);
            }
            afterCallMethod("nc.bs.gl.voucher.VouchermodeDMO", "getPKsCanUpdateManager", new Object[] { strPks,
                    strManager, tallydate });
        }
        return pk_vouchers;

    }

    /**
     * Selects, among the given vouchers, those of the given year and period (or of voucher kind 1) when
     * op is true and both are set; otherwise all of the given vouchers.
     *
     * @param strPks
     *            voucher primary keys
     * @param year
     *            accounting year
     * @param period
     *            accounting period
     * @return the matching primary keys, or null if there are none
     */
    public String[] getPKsCanUpdateManagerParam1(String[] strPks, String year, String period, String tallydate,
            Boolean op) throws Exception {
        beforeCallMethod("nc.bs.gl.voucher.VouchermodeDMO", "getPKsCanUpdateManagerParam1", new Object[] { strPks,
                year, period });
        if (strPks == null || strPks.length == 0) {
            return null;
        }
        // Same batching as getPKsCanUpdateManager: one statement per 500 keys, with the remainder
        // in the last.
        String[] strSql = new String[(strPks.length - 1) / 500 + 1];
        String strConditionNames = "";
        int m = 0;
        for (m = 0; m < (strPks.length - 1) / 500; m++) {
            strSql[m] = "select pk_voucher from gl_voucher ";
            String wheresql = "";
            // The year and period filter applies only when op is true and both values are given.
            // Otherwise only the key list restricts the rows, and, unlike the other methods,
            // discardflag, errmessage and dr are not tested.
            if (op && year != null && period != null) {
                wheresql = wheresql + " where ((year='" + year.replace("'", "''") + "' and period='"
                        + period.replace("'", "''") + "') or voucherkind=1) ";
            }
            strConditionNames = "";
            strConditionNames += "pk_voucher in (";
            for (int i = 0; i < 500; i++) {
                strConditionNames += "'" + String.valueOf(strPks[m * 500 + i]).replace("'", "''") + "',";
            }
            strConditionNames = strConditionNames.substring(0, strConditionNames.length() - 1) + ")";

            // Uses where when no period filter was added, since the key list is then the first
            // condition, and uses and otherwise.
            wheresql = wheresql + (wheresql.length() == 0 ? " where " : "and ") + strConditionNames;
            strSql[m] += wheresql;
        }
        strSql[m] = "select pk_voucher from gl_voucher ";
        String wheresql = "";
        if (op && year != null && period != null) {
            wheresql = wheresql + " where ((year='" + year.replace("'", "''") + "' and period='"
                    + period.replace("'", "''") + "') or voucherkind=1) ";
        }
        strConditionNames = "";
        strConditionNames += "pk_voucher in (";
        for (int i = 500 * m; i < strPks.length; i++) {
            strConditionNames += "'" + String.valueOf(strPks[i]).replace("'", "''") + "',";
        }
        strConditionNames = strConditionNames.substring(0, strConditionNames.length() - 1) + ")";
        wheresql = wheresql + (wheresql.length() == 0 ? " where " : "and ") + strConditionNames;
        strSql[m] += wheresql;

        Vector v = new Vector();
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            for (int i = 0; i < strSql.length; i++) {
                stmt = con.prepareStatement(strSql[i]);
                ResultSet rs = stmt.executeQuery();
                while (rs.next()) {
                    String pk_voucher = rs.getString(1);
                    v.addElement(pk_voucher);
                }
                stmt.close();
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
        String[] pk_vouchers = null;
        if (v.size() > 0) {
            pk_vouchers = new String[v.size()];
            v.copyInto(pk_vouchers);
        }
        afterCallMethod("nc.bs.gl.voucher.VouchermodeDMO", "getPKsCanUpdateManagerParam1", new Object[] { strPks,
                year, period });

        return pk_vouchers;
    }

    /**
     * Every column is qualified with gl_voucher so the list stays unambiguous in selects that join
     * other tables sharing column names.
     */
    public static String getTableFields() {
        return "gl_voucher.pk_voucher, gl_voucher.addclass, gl_voucher.attachment, gl_voucher.checkeddate, gl_voucher.contrastflag, gl_voucher.deleteclass, gl_voucher.detailmodflag, gl_voucher.discardflag, gl_voucher.errmessage, gl_voucher.explanation, gl_voucher.free1, gl_voucher.free10, gl_voucher.free2, gl_voucher.free3, gl_voucher.free4, gl_voucher.free5, gl_voucher.free6, gl_voucher.free7, gl_voucher.free8, gl_voucher.free9, gl_voucher.modifyclass, gl_voucher.modifyflag, gl_voucher.no, gl_voucher.period, gl_voucher.pk_casher, gl_voucher.pk_checked, gl_voucher.pk_corp, gl_voucher.pk_manager, gl_voucher.pk_prepared, gl_voucher.pk_sob, gl_voucher.pk_system, gl_voucher.pk_vouchertype, gl_voucher.prepareddate, gl_voucher.signdate, gl_voucher.signflag, gl_voucher.tallydate, gl_voucher.totalcredit, gl_voucher.totaldebit, gl_voucher.voucherkind, gl_voucher.year, gl_voucher.pk_glbook, gl_voucher.pk_glorg, gl_voucher.pk_glorgbook, gl_voucher.pk_sourcepk, gl_voucher.convertflag,gl_voucher.offervoucher,gl_voucher.isdifflag,gl_voucher.errmessageh,gl_voucher.tabflag,gl_voucher.accvouchertype,gl_voucher.pk_srcvoucher,gl_voucher.budgettotalcredit,gl_voucher.budgettotaldebit,gl_voucher.iprintcount";
    }

}
