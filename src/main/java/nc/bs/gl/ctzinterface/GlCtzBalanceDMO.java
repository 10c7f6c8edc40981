/*
 * Reads general-ledger opening balances and movement totals for a GlQueryVO from three sources:
 * the gl_balance table, ledger vouchers (gl_voucher joined to gl_detail) and realtime vouchers
 * (dap_rtvouch joined to dap_rtvouch_b). The public getBeginBalance and getDayOccur choose a
 * period path or a date path from the query. They call private builders that turn the year, period
 * or date bounds into a where fragment beginning with " and". Each builder passes that fragment to
 * an SQL runner, which groups by the requested keys, joins the table named under "otherTable" in
 * the Hashtable h, and turns each row into a GlBalanceVO. When tallied and untallied voucher
 * totals both have to be returned, the lazily created VoWizard concatenates the two arrays matched
 * on the group keys, and dealBothVO sums two rows into one. Each runner opens its own connection
 * and closes it in a finally block.
 */
package nc.bs.gl.ctzinterface;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.logging.Logger;
import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.glcom.para.GlDebugFlag;
import nc.vo.glcom.wizard.IWizard;
import nc.vo.glcom.wizard.VoWizard;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * Implements IWizard so that getBalanceByPeriod and getDayOccurByPeriod can register this object
 * as the listener of its own VoWizard before concatenating tallied and untallied totals.
 */
public class GlCtzBalanceDMO extends DataManageObject implements IWizard {
    /**
     * One wizard per DMO, shared by every merge this object performs; each caller sets the
     * matching keys and left class again before calling concat.
     */
    VoWizard m_wizard = null;

    public GlCtzBalanceDMO() throws NamingException, SystemException {
    }

    /**
     * Passes dbName to DataManageObject; connections obtained later through getConnection come
     * from that superclass.
     */
    public GlCtzBalanceDMO(String dbName) throws NamingException, SystemException {
        super(dbName);
    }

    /**
     * Turns objVo1 into the merged row: descriptive fields (subject, assist id, corp, currency,
     * year, period, userData) are overwritten from objVo2, and the eight quantity and amount
     * fields are added. Both arguments must be GlBalanceVO or the casts throw ClassCastException.
     */
    public void dealBothVO(Object objVo1, Object objVo2) throws Exception {
        GlBalanceVO balance1 = (GlBalanceVO)objVo1;
        GlBalanceVO balance2 = (GlBalanceVO)objVo2;
        balance1.setAccsubjCode(balance2.getAccsubjCode());
        balance1.setAccsubjName(balance2.getAccsubjName());
        balance1.setAssID(balance2.getAssID());
        balance1.setAssVos(balance2.getAssVos());
        balance1.setCorpName(balance2.getCorpName());
        balance1.setCurrTypeName(balance2.getCurrTypeName());
        balance1.setCurrTypeSign(balance2.getCurrTypeSign());
        balance1.setPeriod(balance2.getPeriod());
        balance1.setPk_accsubj(balance2.getPk_accsubj());
        balance1.setPk_corp(balance2.getPk_corp());
        balance1.setPk_currtype(balance2.getPk_currtype());
        balance1.setUserData(balance2.getUserData());
        balance1.setYear(balance2.getYear());
        // The same null-aware sum is repeated for every amount. If both sides are null the result
        // stays null; otherwise a missing side counts as zero. So 5 plus null gives 5, and null
        // plus null stays null, which keeps the credit fields null on the net-only rows the
        // runners produce.
        UFDouble debitQuant = balance1.getDebitquantity() == null && balance2.getDebitquantity() == null ? null : (balance1.getDebitquantity() == null ? new UFDouble(0) : balance1.getDebitquantity()).add(balance2.getDebitquantity() == null ? new UFDouble(0) : balance2.getDebitquantity());
        balance1.setDebitquantity(debitQuant);
        UFDouble creditQuant = balance1.getCreditquantity() == null && balance2.getCreditquantity() == null ? null : (balance1.getCreditquantity() == null ? new UFDouble(0) : balance1.getCreditquantity()).add(balance2.getCreditquantity() == null ? new UFDouble(0) : balance2.getCreditquantity());
        balance1.setCreditquantity(creditQuant);
        UFDouble debitAmount = balance1.getDebitamount() == null && balance2.getDebitamount() == null ? null : (balance1.getDebitamount() == null ? new UFDouble(0) : balance1.getDebitamount()).add(balance2.getDebitamount() == null ? new UFDouble(0) : balance2.getDebitamount());
        balance1.setDebitamount(debitAmount);
        UFDouble creditAmount = balance1.getCreditamount() == null && balance2.getCreditamount() == null ? null : (balance1.getCreditamount() == null ? new UFDouble(0) : balance1.getCreditamount()).add(balance2.getCreditamount() == null ? new UFDouble(0) : balance2.getCreditamount());
        balance1.setCreditamount(creditAmount);
        UFDouble debitFracAmount = balance1.getFracdebitamount() == null && balance2.getFracdebitamount() == null ? null : (balance1.getFracdebitamount() == null ? new UFDouble(0) : balance1.getFracdebitamount()).add(balance2.getFracdebitamount() == null ? new UFDouble(0) : balance2.getFracdebitamount());
        balance1.setFracdebitamount(debitFracAmount);
        UFDouble creditFracAmount = balance1.getFraccreditamount() == null && balance2.getFraccreditamount() == null ? null : (balance1.getFraccreditamount() == null ? new UFDouble(0) : balance1.getFraccreditamount()).add(balance2.getFraccreditamount() == null ? new UFDouble(0) : balance2.getFraccreditamount());
        balance1.setFraccreditamount(creditFracAmount);
        UFDouble debitLocAmount = balance1.getLocaldebitamount() == null && balance2.getLocaldebitamount() == null ? null : (balance1.getLocaldebitamount() == null ? new UFDouble(0) : balance1.getLocaldebitamount()).add(balance2.getLocaldebitamount() == null ? new UFDouble(0) : balance2.getLocaldebitamount());
        balance1.setLocaldebitamount(debitLocAmount);
        UFDouble creditLocAmount = balance1.getLocalcreditamount() == null && balance2.getLocalcreditamount() == null ? null : (balance1.getLocalcreditamount() == null ? new UFDouble(0) : balance1.getLocalcreditamount()).add(balance2.getLocalcreditamount() == null ? new UFDouble(0) : balance2.getLocalcreditamount());
        balance1.setLocalcreditamount(creditLocAmount);
    }

    /**
     * Gives the SQL alias used for a table name both in FROM clauses and in column references, so
     * the two stay consistent. Only gl_balance (gl_balan) and bd_accsubj (subj) get a short alias;
     * the other known tables alias to their own name, and an unknown name yields null.
     */
    private String getAlias(String strTableName) {
        if (strTableName.equals("gl_balance")) {
            return "gl_balan";
        } else if (strTableName.equals("gl_detail")) {
            return "gl_detail";
        } else if (strTableName.equals("gl_voucher")) {
            return "gl_voucher";
        } else if (strTableName.equals("bd_accsubj")) {
            return "subj";
        } else if (strTableName.equals("dap_rtvouch")) {
            return "dap_rtvouch";
        } else if (strTableName.equals("dap_rtvouch_b")) {
            return "dap_rtvouch_b";
        } else {
            return null;
        }
    }

    /**
     * Returns totals for periods from "00" up to strPeriod, exclusive unless blnIncludeLast is
     * set. One of three routes is chosen: merged tallied plus untallied, tallied from gl_balance,
     * or tallied from vouchers.
     */
    private GlBalanceVO[] getBalanceByPeriod(String strPk_sob, String[] strPk_glorgbook, String[] strAccsubjCodes, String[] strPk_oppositeSubjs, String strPk_currtype, String strYear, String strPeriod, boolean blnIncludeUntallied, boolean blnIncludeLast, int[] groupFieldKeys, String[] assIDs, AssVO[] assVOs, boolean blnFromVoucher, Hashtable h) throws Exception {
        GlBalanceVO[] balancevo = null;
        // With untallied vouchers wanted, the recursive call with the flag false fetches the
        // tallied part by the blnFromVoucher rule. Untallied vouchers (intRange 0) for the same
        // span are then read and merged with it.
        if (blnIncludeUntallied) {
            balancevo = this.getBalanceByPeriod(strPk_sob, strPk_glorgbook, strAccsubjCodes, strPk_oppositeSubjs, strPk_currtype, strYear, strPeriod, false, blnIncludeLast, groupFieldKeys, assIDs, assVOs, blnFromVoucher, h);
            GlBalanceVO[] occurvo = this.getOccurByPeriodFromVoucher(strPk_sob, strPk_glorgbook, strAccsubjCodes, strPk_oppositeSubjs, strPk_currtype, strYear, "00", strPeriod, blnIncludeLast, 0, groupFieldKeys, assIDs, assVOs, h);
            // The wizard is configured again on every call because it is shared with
            // getDayOccurByPeriod. Rows are matched on groupFieldKeys, GlBalanceVO is the left
            // class, and this object, whose dealBothVO sums two rows, is the listener.
            this.getWizard().setMatchingIndex(groupFieldKeys);
            this.getWizard().addWizardListenter(this);
            this.getWizard().setLeftClass(GlBalanceVO.class);
            Object[] tmp = this.getWizard().concat((IVoAccess[])((Object)balancevo), (IVoAccess[])((Object)occurvo), true);
            // concat hands back an Object[]; its elements are copied into a typed GlBalanceVO[]
            // for the caller.
            balancevo = new GlBalanceVO[tmp.length];
            System.arraycopy(tmp, 0, balancevo, 0, tmp.length);
            return balancevo;
        } else if (!blnFromVoucher) {
            // Tallied totals are read from the summary table instead of scanning vouchers;
            // strPk_oppositeSubjs is not passed because getOccurTalliedFromBalance has no
            // opposite-subject filter.
            return this.getOccurTalliedFromBalance(strPk_sob, strPk_glorgbook, strAccsubjCodes, strPk_currtype, strYear, "00", strPeriod, blnIncludeLast, groupFieldKeys, assIDs, assVOs, h);
        } else {
            // intRange 1 keeps only vouchers whose pk_manager is not 'N/A', which is the tallied
            // set as the code defines it.
            return this.getOccurByPeriodFromVoucher(strPk_sob, strPk_glorgbook, strAccsubjCodes, strPk_oppositeSubjs, strPk_currtype, strYear, "00", strPeriod, blnIncludeLast, 1, groupFieldKeys, assIDs, assVOs, h);
        }
    }

    /**
     * Computes the opening position for the query start. In period mode this is everything before
     * the query period. In date mode it is everything before the month of the first GlPeriodVO
     * plus the movement from that month's start day up to, but not including, the query date.
     * Realtime-voucher rows are appended when requested; they are not merged, so the same group
     * key can appear more than once and the caller has to add such rows.
     */
    public GlBalanceVO[] getBeginBalance(GlQueryVO queryvo, boolean blnFromVoucher, Hashtable h) throws Exception {
        int[] groupFieldKeys = queryvo.getGroupFields();
        // An opposite-subject filter can only be applied to gl_detail.oppositesubj, so any such
        // filter forces the voucher route even if the caller asked for balances.
        if (queryvo.getPk_oppositeSubjs() != null && queryvo.getPk_oppositeSubjs().length > 0) {
            blnFromVoucher = true;
        }

        if (queryvo.isQueryByPeriod()) {
            GlBalanceVO[] vos1 = null;
            GlBalanceVO[] dapVOs1 = null;
            // blnIncludeLast is false, so the balance covers periods strictly before
            // queryvo.getPeriod().
            vos1 = this.getBalanceByPeriod(queryvo.getPk_sob(), queryvo.getPk_glorgbook(), queryvo.getAccsubjCode(), queryvo.getPk_oppositeSubjs(), queryvo.getPk_currtype(), queryvo.getYear(), queryvo.getPeriod(), queryvo.isIncludeUnTallyed(), false, groupFieldKeys, queryvo.getAssIDs(), queryvo.getAssVos(), blnFromVoucher, h);
            if (queryvo.isIncludeRealtimeVoucher()) {
                // Realtime movement from period "01" up to but not including the query period.
                // getOccurFromRtvouch applies no pk_manager filter, so the intRange value passed
                // here does not narrow the rows.
                dapVOs1 = this.getOccurByPeriodFromRtvoucher(queryvo.getPk_sob(), queryvo.getPk_corp(), queryvo.getAccsubjCode(), queryvo.getPk_currtype(), queryvo.getYear(), "01", queryvo.getPeriod(), false, 1, queryvo.getGroupFields(), queryvo.getAssIDs(), queryvo.getAssVos(), h);
            }

            // Plain concatenation: when both parts exist the ledger rows come first, followed by
            // the realtime rows.
            if (dapVOs1 == null) {
                return vos1;
            } else if (vos1 == null) {
                return dapVOs1;
            } else {
                GlBalanceVO[] balanceVO = new GlBalanceVO[vos1.length + dapVOs1.length];
                System.arraycopy(vos1, 0, balanceVO, 0, vos1.length);
                System.arraycopy(dapVOs1, 0, balanceVO, vos1.length, dapVOs1.length);
                return balanceVO;
            }
        } else {
            // Date mode requires userData to hold a non-empty GlPeriodVO[]; only its first entry
            // is read, for the year, the month and the month start day.
            GlPeriodVO[] periodVO = (GlPeriodVO[])queryvo.getUserData();
            GlBalanceVO[] balancevo1 = null;
            GlBalanceVO[] returnDapVOs = null;
            GlBalanceVO[] returnVOs = null;
            // Balance of the periods before that month, built by the same rules as period mode.
            balancevo1 = this.getBalanceByPeriod(queryvo.getPk_sob(), queryvo.getPk_glorgbook(), queryvo.getAccsubjCode(), queryvo.getPk_oppositeSubjs(), queryvo.getPk_currtype(), periodVO[0].getYear(), periodVO[0].getMonth(), queryvo.isIncludeUnTallyed(), false, groupFieldKeys, queryvo.getAssIDs(), queryvo.getAssVos(), blnFromVoucher, h);
            GlBalanceVO[] occurvo = null;
            // Movement from the month's start day up to, but not including, the query date. Range
            // 2 adds no pk_manager condition, so untallied vouchers are counted when they are
            // requested, and range 1 keeps tallied ones only. Signature date replaces prepared
            // date when getIsQueryBySignatureDate is true.
            occurvo = this.getOccurByDateFromVoucher(queryvo.getPk_sob(), queryvo.getPk_glorgbook(), queryvo.getAccsubjCode(), queryvo.getPk_oppositeSubjs(), queryvo.getPk_currtype(), periodVO[0].getMonthStartDay(), queryvo.getDate(), queryvo.isIncludeUnTallyed() ? 2 : 1, false, groupFieldKeys, queryvo.getAssIDs(), queryvo.getAssVos(), queryvo.getIsQueryBySignatureDate(), h);
            if (balancevo1 == null) {
                balancevo1 = occurvo;
            } else if (occurvo != null) {
                GlBalanceVO[] tmpBalanceVOs = new GlBalanceVO[balancevo1.length + occurvo.length];
                System.arraycopy(balancevo1, 0, tmpBalanceVOs, 0, balancevo1.length);
                System.arraycopy(occurvo, 0, tmpBalanceVOs, balancevo1.length, occurvo.length);
                balancevo1 = tmpBalanceVOs;
            }

            if (queryvo.isIncludeRealtimeVoucher()) {
                GlBalanceVO[] dapVOs1 = null;
                GlBalanceVO[] dapVOs2 = null;
                // The realtime part mirrors the ledger part: periods "01" up to the month by
                // period, then from the month start day to the query date by prepared date.
                dapVOs1 = this.getOccurByPeriodFromRtvoucher(queryvo.getPk_sob(), queryvo.getPk_corp(), queryvo.getAccsubjCode(), queryvo.getPk_currtype(), periodVO[0].getYear(), "01", periodVO[0].getMonth(), false, 1, queryvo.getGroupFields(), queryvo.getAssIDs(), queryvo.getAssVos(), h);
                dapVOs2 = this.getOccurByDateFromRtvoucher(queryvo.getPk_sob(), queryvo.getPk_corp(), queryvo.getAccsubjCode(), queryvo.getPk_currtype(), periodVO[0].getMonthStartDay(), queryvo.getDate(), queryvo.isIncludeUnTallyed() ? 2 : 1, false, queryvo.getGroupFields(), queryvo.getAssIDs(), queryvo.getAssVos(), h);
                if (dapVOs2 == null) {
                    returnDapVOs = dapVOs1;
                } else if (dapVOs1 == null) {
                    returnDapVOs = dapVOs2;
                } else {
                    GlBalanceVO[] tmpBalanceVOdap = new GlBalanceVO[dapVOs1.length + dapVOs2.length];
                    System.arraycopy(dapVOs1, 0, tmpBalanceVOdap, 0, dapVOs1.length);
                    System.arraycopy(dapVOs2, 0, tmpBalanceVOdap, dapVOs1.length, dapVOs2.length);
                    returnDapVOs = tmpBalanceVOdap;
                }
            }

            // Nulls become empty arrays so that the final concatenation cannot fail, and this
            // branch therefore never returns null.
            if (returnDapVOs == null) {
                returnDapVOs = new GlBalanceVO[0];
            }

            if (balancevo1 == null) {
                balancevo1 = new GlBalanceVO[0];
            }

            GlBalanceVO[] tmpBalanceVO = new GlBalanceVO[balancevo1.length + returnDapVOs.length];
            System.arraycopy(balancevo1, 0, tmpBalanceVO, 0, balancevo1.length);
            System.arraycopy(returnDapVOs, 0, tmpBalanceVO, balancevo1.length, returnDapVOs.length);
            return tmpBalanceVO;
        }
    }

    /**
     * Returns a timestamp only when GlDebugFlag.$DEBUG is set and null otherwise; printTimeTrace
     * reads its start date only under the same flag.
     */
    private Date getCurrentDate() {
        return GlDebugFlag.$DEBUG ? new Date() : null;
    }

    /**
     * Builds the currency filter. A null or blank value, or the "本币" marker, adds no condition.
     * The "辅币" marker excludes the main currency of the book found through BDGLOrgBookAccessor for
     * strPkglorgbook. Any other value must match pk_currtype exactly, with quotes doubled. For
     * example, "X" on gl_detail gives " and gl_detail.pk_currtype='X'".
     */
    private String getCurrtypeCondition(String strTableName, String strPkglorgbook, String strPk_currtype) throws Exception {
        return strPk_currtype != null && !strPk_currtype.trim().equals("") && !strPk_currtype.trim().equals("本币") ? (strPk_currtype.equals("辅币") ? " and " + this.getAlias(strTableName) + ".pk_currtype<>'" + this.quoteSql(BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(strPkglorgbook).getPk_main_currtype()) + "'" : " and " + this.getAlias(strTableName) + ".pk_currtype='" + this.quoteSql(strPk_currtype) + "'") : "";
    }

    /**
     * Returns movement for the query span, either between two periods of one year or between two
     * dates. Ledger results come first, followed by realtime-voucher results when
     * isIncludeRealtimeVoucher is set. As in getBeginBalance, the two arrays are concatenated and
     * not merged.
     */
    public GlBalanceVO[] getDayOccur(GlQueryVO queryvo, boolean blnFromVoucher, Hashtable h) throws Exception {
        GlBalanceVO[] glOccurvo = null;
        GlBalanceVO[] dapOccurvo = null;
        GlBalanceVO[] occurvo = null;
        // An opposite-subject filter forces voucher reading for the same reason as in
        // getBeginBalance.
        if (queryvo.getPk_oppositeSubjs() != null && queryvo.getPk_oppositeSubjs().length > 0) {
            blnFromVoucher = true;
        }

        if (queryvo.isQueryByPeriod()) {
            glOccurvo = this.getDayOccurByPeriod(queryvo.getPk_sob(), queryvo.getPk_glorgbook(), queryvo.getAccsubjCode(), queryvo.getPk_oppositeSubjs(), queryvo.getPk_currtype(), queryvo.getYear(), queryvo.getPeriod(), queryvo.getEndPeriod(), queryvo.isIncludeUnTallyed(), queryvo.isIncludeLast(), queryvo.getGroupFields(), queryvo.getAssIDs(), queryvo.getAssVos(), blnFromVoucher, h);
            if (queryvo.isIncludeRealtimeVoucher()) {
                dapOccurvo = this.getDayOccurByPeriodFromRtvoucher(queryvo.getPk_sob(), queryvo.getPk_corp(), queryvo.getAccsubjCode(), queryvo.getPk_currtype(), queryvo.getYear(), queryvo.getPeriod(), queryvo.getEndPeriod(), queryvo.isIncludeLast(), 1, queryvo.getGroupFields(), queryvo.getAssIDs(), queryvo.getAssVos(), h);
            }
        } else {
            // Date mode: range 2 when untallied vouchers are included (no pk_manager filter),
            // otherwise range 1 (tallied only); isIncludeLast decides whether the end date itself
            // is inside the span.
            glOccurvo = this.getDayOccurByDateFromVoucher(queryvo.getPk_sob(), queryvo.getPk_glorgbook(), queryvo.getAccsubjCode(), queryvo.getPk_oppositeSubjs(), queryvo.getPk_currtype(), queryvo.getDate(), queryvo.getEndDate(), queryvo.isIncludeUnTallyed() ? 2 : 1, queryvo.isIncludeLast(), queryvo.getGroupFields(), queryvo.getAssIDs(), queryvo.getAssVos(), queryvo.getIsQueryBySignatureDate(), h);
            if (queryvo.isIncludeRealtimeVoucher()) {
                dapOccurvo = this.getDayOccurByDateFromRtvoucher(queryvo.getPk_sob(), queryvo.getPk_corp(), queryvo.getAccsubjCode(), queryvo.getPk_currtype(), queryvo.getDate(), queryvo.getEndDate(), queryvo.isIncludeUnTallyed() ? 2 : 1, queryvo.isIncludeLast(), queryvo.getGroupFields(), queryvo.getAssIDs(), queryvo.getAssVos(), h);
            }
        }

        // Ledger rows go first, then realtime rows.
        if (glOccurvo != null && dapOccurvo != null) {
            occurvo = new GlBalanceVO[glOccurvo.length + dapOccurvo.length];
            System.arraycopy(glOccurvo, 0, occurvo, 0, glOccurvo.length);
            System.arraycopy(dapOccurvo, 0, occurvo, glOccurvo.length, dapOccurvo.length);
            return occurvo;
        } else if (glOccurvo != null && dapOccurvo == null) {
            return glOccurvo;
        } else {
            // Reached only when glOccurvo is null; returns dapOccurvo, or null when both are null
            // because occurvo has not been assigned on this path.
            return glOccurvo == null && dapOccurvo != null ? dapOccurvo : occurvo;
        }
    }

    /**
     * Builds a prepared-date window on dap_rtvouch and delegates to getOccurFromRtvouch, so the
     * result is netted by balance orientation rather than split into gross debit and credit.
     */
    private GlBalanceVO[] getDayOccurByDateFromRtvoucher(String strPk_sob, String[] strPk_corp, String[] strSubjCodes, String strPk_currtype, UFDate strBeginDate, UFDate strEndDate, int intRange, boolean isIncludeEnd, int[] groupFieldKeys, String[] assIDs, AssVO[] assVOs, Hashtable h) throws Exception {
        StringBuffer strSqlWhere = new StringBuffer();
        // Each bound is added only when present, so a null or blank date leaves that side open.
        // The date goes into the SQL as its toString text inside quotes.
        if (strBeginDate != null && !strBeginDate.toString().trim().equals("")) {
            strSqlWhere.append(" and " + this.getAlias("dap_rtvouch") + ".prepareddate>='" + strBeginDate + "'");
        }

        if (strEndDate != null && !strEndDate.toString().trim().equals("")) {
            // isIncludeEnd chooses <= or <. With an exclusive end, vouchers prepared on strEndDate
            // itself are left out.
            if (isIncludeEnd) {
                strSqlWhere.append(" and " + this.getAlias("dap_rtvouch") + ".prepareddate<='" + strEndDate + "'");
            } else {
                strSqlWhere.append(" and " + this.getAlias("dap_rtvouch") + ".prepareddate<'" + strEndDate + "'");
            }
        }

        return this.getOccurFromRtvouch(strPk_sob, strPk_corp, strSubjCodes, strPk_currtype, intRange, isIncludeEnd, groupFieldKeys, assIDs, assVOs, strSqlWhere.toString(), h);
    }

    /**
     * Builds the date window for ledger vouchers and hands it to getOccurFromVoucher, which also
     * applies the range, book, currency, assist and opposite-subject filters.
     */
    private GlBalanceVO[] getDayOccurByDateFromVoucher(String strPk_sob, String[] strPk_glorgbook, String[] strSubjCodes, String[] strPk_oppositeSubjs, String strPk_currtype, UFDate strBeginDate, UFDate strEndDate, int intRange, boolean isIncludeEnd, int[] groupFieldKeys, String[] assIDs, AssVO[] assVOs, UFBoolean isQueryBySignDate, Hashtable h) throws Exception {
        StringBuffer strSqlWhere = new StringBuffer();
        String dateBase = null;
        // isQueryBySignDate must not be null. It selects which gl_voucher date column both bounds
        // compare against.
        if (isQueryBySignDate.booleanValue()) {
            dateBase = "signdate";
        } else {
            dateBase = "prepareddate";
        }

        if (strBeginDate != null && !strBeginDate.toString().trim().equals("")) {
            strSqlWhere.append(" and " + this.getAlias("gl_voucher") + "." + dateBase + ">='" + strBeginDate + "'");
        }

        if (strEndDate != null && !strEndDate.toString().trim().equals("")) {
            if (isIncludeEnd) {
                strSqlWhere.append(" and " + this.getAlias("gl_voucher") + "." + dateBase + "<='" + strEndDate + "'");
            } else {
                strSqlWhere.append(" and " + this.getAlias("gl_voucher") + "." + dateBase + "<'" + strEndDate + "'");
            }
        }

        return this.getOccurFromVoucher(strPk_sob, strPk_glorgbook, strSubjCodes, strPk_oppositeSubjs, strPk_currtype, intRange, isIncludeEnd, groupFieldKeys, assIDs, assVOs, strSqlWhere.toString(), h);
    }

    /**
     * Without untallied vouchers, only tallied vouchers (intRange 1) are read. Otherwise the tallied
     * and the untallied ones (intRange 0) are read and joined by the wizard concat.
     */
    protected GlBalanceVO[] getDayOccurByPeriod(String strPk_sob, String[] strPk_glorgbook, String[] strSubjCodes, String[] strPk_oppositeSubjs, String strPk_currtype, String strYear, String strBeginPeriod, String strEndPeriod, boolean blnIncludeUntallied, boolean isIncludeEnd, int[] intGroupBy, String[] assIDs, AssVO[] assVOs, boolean blnFromVoucher, Hashtable h) throws Exception {
        GlBalanceVO[] balancevo = null;
        GlBalanceVO[] balancevo0 = null;
        GlBalanceVO[] balancevo1 = null;
        if (!blnIncludeUntallied) {
            // Tallied rows only; intRange 1 keeps vouchers whose pk_manager is not 'N/A'.
            balancevo0 = this.getDayOccurByPeriodFromVoucher(strPk_sob, strPk_glorgbook, strSubjCodes, strPk_oppositeSubjs, strPk_currtype, strYear, strBeginPeriod, strEndPeriod, isIncludeEnd, 1, intGroupBy, assIDs, assVOs, h);
            return balancevo0;
        } else {
            balancevo0 = this.getDayOccurByPeriodFromVoucher(strPk_sob, strPk_glorgbook, strSubjCodes, strPk_oppositeSubjs, strPk_currtype, strYear, strBeginPeriod, strEndPeriod, isIncludeEnd, 1, intGroupBy, assIDs, assVOs, h);
            // The untallied part is read through getOccurByPeriodFromVoucher, which builds the
            // same free1 period window; its rows are merged with the tallied rows on intGroupBy.
            balancevo1 = this.getOccurByPeriodFromVoucher(strPk_sob, strPk_glorgbook, strSubjCodes, strPk_oppositeSubjs, strPk_currtype, strYear, strBeginPeriod, strEndPeriod, isIncludeEnd, 0, intGroupBy, assIDs, assVOs, h);
            this.getWizard().setMatchingIndex(intGroupBy);
            this.getWizard().addWizardListenter(this);
            this.getWizard().setLeftClass(GlBalanceVO.class);
            Object[] obj = this.getWizard().concat((IVoAccess[])((Object)balancevo0), (IVoAccess[])((Object)balancevo1), true);
            balancevo = new GlBalanceVO[obj.length];
            System.arraycopy(obj, 0, balancevo, 0, obj.length);
            return balancevo;
        }
    }

    /**
     * Period window for realtime vouchers on dap_rtvouch.year and dap_rtvouch.period, passed to
     * getDayOccurFromRtvouch, which returns gross debit and credit sums.
     */
    private GlBalanceVO[] getDayOccurByPeriodFromRtvoucher(String strPk_sob, String[] strPk_corp, String[] strSubjCodes, String strPk_currtype, String strYear, String strBeginPeriod, String strEndPeriod, boolean isIncludeEnd, int intRange, int[] groupFieldKeys, String[] assIDs, AssVO[] assVOs, Hashtable h) throws Exception {
        StringBuffer strSqlWhere = new StringBuffer();
        strSqlWhere.append(" and " + this.getAlias("dap_rtvouch") + ".year='" + this.quoteSql(strYear) + "' ");
        // Periods are compared as strings. With begin "03", end "05" and isIncludeEnd false, the
        // filter is period>='03' and period<'05', which keeps periods 03 and 04, so periods must
        // have the same width to sort correctly.
        strSqlWhere.append(" and " + this.getAlias("dap_rtvouch") + ".period>='" + this.quoteSql(strBeginPeriod) + "' ");
        strSqlWhere.append(" and ");
        if (!isIncludeEnd) {
            strSqlWhere.append(this.getAlias("dap_rtvouch") + ".period<'" + this.quoteSql(strEndPeriod) + "' ");
        } else {
            strSqlWhere.append(this.getAlias("dap_rtvouch") + ".period<='" + this.quoteSql(strEndPeriod) + "' ");
        }

        return this.getDayOccurFromRtvouch(strPk_sob, strPk_corp, strSubjCodes, strPk_currtype, intRange, isIncludeEnd, groupFieldKeys, assIDs, assVOs, strSqlWhere.toString(), h);
    }

    /**
     * Period window for ledger vouchers. The period is matched on gl_voucher.free1, not
     * gl_voucher.period, while grouping key 3 still groups by gl_voucher.period.
     */
    private GlBalanceVO[] getDayOccurByPeriodFromVoucher(String strPk_sob, String[] strPk_glorgbook, String[] strSubjCodes, String[] strPk_oppositeSubjs, String strPk_currtype, String strYear, String strBeginPeriod, String strEndPeriod, boolean isIncludeEnd, int intRange, int[] groupFieldKeys, String[] assIDs, AssVO[] assVOs, Hashtable h) throws Exception {
        StringBuffer strSqlWhere = new StringBuffer();
        strSqlWhere.append(" and " + this.getAlias("gl_voucher") + ".year='" + this.quoteSql(strYear) + "' ");
        strSqlWhere.append(" and " + this.getAlias("gl_voucher") + ".free1>='" + this.quoteSql(strBeginPeriod) + "' ");
        strSqlWhere.append(" and ");
        if (!isIncludeEnd) {
            strSqlWhere.append(this.getAlias("gl_voucher") + ".free1<'" + this.quoteSql(strEndPeriod) + "' ");
        } else {
            strSqlWhere.append(this.getAlias("gl_voucher") + ".free1<='" + this.quoteSql(strEndPeriod) + "' ");
        }

        return this.getOccurFromVoucher(strPk_sob, strPk_glorgbook, strSubjCodes, strPk_oppositeSubjs, strPk_currtype, intRange, isIncludeEnd, groupFieldKeys, assIDs, assVOs, strSqlWhere.toString(), h);
    }

    /**
     * Sums realtime-voucher lines with debit and credit kept apart: the eight separate sums fill
     * all eight amount fields of each GlBalanceVO. The rows are restricted to the corp list, to dr
     * = 0, to the currency filter, and to lines whose subject and id match the table named by h's
     * "otherTable".
     */
    private GlBalanceVO[] getDayOccurFromRtvouch(String strPk_sob, String[] strPk_corp, String[] strSubjCodes, String strPk_currtype, int intRange, boolean isIncludeEnd, int[] groupFieldKeys, String[] assIDs, AssVO[] assVOs, String strTimeScope, Hashtable h) throws Exception {
        String endSql = null;
        StringBuffer sql = new StringBuffer();
        int bufferSize = 300;
        // h must map "otherTable" to a table name; the query joins that table on pk_accsubj and
        // matches its freevalueid against dap_rtvouch_b.id.
        String tmpSubjAssTableName = (String)h.get("otherTable");
        boolean blnGrpBySubj = false;
        String grpSql = " ";

        // Only group keys 0, 2, 3, 4, 7, 19 and 1000 add columns here; other keys are ignored in the
        // SQL.
        for(int i = 0; i < groupFieldKeys.length; ++i) {
            switch (groupFieldKeys[i]) {
                case 0:
                    grpSql = grpSql + this.getAlias("dap_rtvouch") + ".pk_corp,";
                    break;
                case 2:
                    grpSql = grpSql + this.getAlias("dap_rtvouch") + ".year,";
                    break;
                case 3:
                    grpSql = grpSql + this.getAlias("dap_rtvouch") + ".period,";
                    break;
                case 4:
                    grpSql = grpSql + this.getAlias("dap_rtvouch_b") + ".fk_accsubj,";
                    break;
                case 7:
                    grpSql = grpSql + this.getAlias("dap_rtvouch_b") + ".pk_currtype,";
                    break;
                case 19:
                    grpSql = grpSql + this.getAlias("dap_rtvouch_b") + ".id,";
                    break;
                case 1000:
                    grpSql = grpSql + this.getAlias("dap_rtvouch") + ".prepareddate,";
            }
        }

        // Drops the trailing comma. For keys {0, 4} the list becomes "
        // dap_rtvouch.pk_corp,dap_rtvouch_b.fk_accsubj". When no key matches, " " becomes "", and
        // the select list starts directly with the sums.
        grpSql = grpSql.substring(0, grpSql.length() - 1);
        sql.append("select ");
        sql.append(grpSql);
        // A comma separates the group columns from the first sum only when there are group
        // columns.
        sql.append((grpSql.trim().equals("") ? " " : ",") + "sum(" + this.getAlias("dap_rtvouch_b") + ".debitquantity) debitquantitysum,");
        sql.append("sum(" + this.getAlias("dap_rtvouch_b") + ".creditquantity) creditquantitysum");
        sql.append(",sum(" + this.getAlias("dap_rtvouch_b") + ".debitamount) debitamountsum,");
        sql.append("sum(" + this.getAlias("dap_rtvouch_b") + ".creditamount) creditamountsum");
        sql.append(",sum(" + this.getAlias("dap_rtvouch_b") + ".fracdebitamount) fracdebitamountsum,");
        sql.append("sum(" + this.getAlias("dap_rtvouch_b") + ".fraccreditamount) fraccreditamountsum");
        sql.append(",sum(" + this.getAlias("dap_rtvouch_b") + ".localdebitamount) localdebitamountsum,");
        sql.append("sum(" + this.getAlias("dap_rtvouch_b") + ".localcreditamount) localcreditamountsum");
        sql.append(" from dap_rtvouch_b " + this.getAlias("dap_rtvouch_b") + ",dap_rtvouch " + this.getAlias("dap_rtvouch"));
        sql.append("," + tmpSubjAssTableName);
        sql.append(" where ");
        StringBuffer strWhere = new StringBuffer();
        strWhere.append(strTimeScope);
        // Corp restriction as an IN list. An empty strPk_corp array yields " 1=2 ", so the query
        // returns no rows.
        strWhere.append(" and " + this.getInSql(this.getAlias("dap_rtvouch"), "pk_corp", true, strPk_corp));
        strWhere.append(" and " + this.getAlias("dap_rtvouch") + ".dr = 0");
        strWhere.append(" and " + this.getAlias("dap_rtvouch") + ".pk_voucher= " + this.getAlias("dap_rtvouch_b") + ".pk_voucher");
        strWhere.append(" and " + this.getAlias("dap_rtvouch_b") + ".fk_accsubj = " + tmpSubjAssTableName + ".pk_accsubj");
        // strPk_corp[0] is read here, so the array must hold at least one element even when the
        // currency filter adds nothing.
        strWhere.append(this.getCurrtypeCondition("dap_rtvouch_b", strPk_corp[0], strPk_currtype));
        if (tmpSubjAssTableName != null) {
            strWhere.append(" and " + this.getAlias("dap_rtvouch_b") + ".id = " + tmpSubjAssTableName + ".freevalueid");
        }

        // endSql starts as null, so it begins with "null"; substring(4) below drops that prefix
        if (!grpSql.trim().equals("")) {
            endSql = endSql + " group by ";
            endSql = endSql + grpSql;
            endSql = endSql + " order by ";
            endSql = endSql + grpSql;
        }

        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Vector vecResult = new Vector();

        try {
            con = this.getConnection();
            // substring(4) removes the leading " and" of the where clause
            stmt = con.prepareStatement(sql.toString() + strWhere.substring(4) + (endSql == null ? " " : endSql.toString().substring(4)));
            int iLoop = 1;

            // iLoop is fixed at 1, so the query runs exactly once.
            for(int i = 0; i < iLoop; ++i) {
                rs = stmt.executeQuery();

                while(rs.next()) {
                    GlBalanceVO returnValue = new GlBalanceVO();
                    // Copies only the grouped columns into the VO; fields for keys that were not
                    // requested stay unset.
                    this.getGrpFieldValueFromDap(rs, groupFieldKeys, returnValue);
                    // ResultSet.getDouble returns 0 for SQL NULL, so every amount set here is a
                    // non-null UFDouble, even for a sum over null values.
                    returnValue.setDebitquantity(new UFDouble(rs.getDouble("debitquantitysum")));
                    returnValue.setCreditquantity(new UFDouble(rs.getDouble("creditquantitysum")));
                    returnValue.setDebitamount(new UFDouble(rs.getDouble("debitamountsum")));
                    returnValue.setCreditamount(new UFDouble(rs.getDouble("creditamountsum")));
                    returnValue.setFracdebitamount(new UFDouble(rs.getDouble("fracdebitamountsum")));
                    returnValue.setFraccreditamount(new UFDouble(rs.getDouble("fraccreditamountsum")));
                    returnValue.setLocaldebitamount(new UFDouble(rs.getDouble("localdebitamountsum")));
                    returnValue.setLocalcreditamount(new UFDouble(rs.getDouble("localcreditamountsum")));
                    vecResult.addElement(returnValue);
                }
            }
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }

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

        // An empty result gives a zero-length array, never null.
        GlBalanceVO[] resultVOs = new GlBalanceVO[vecResult.size()];
        vecResult.copyInto(resultVOs);
        return resultVOs;
    }

    /**
     * Asks the connection for its database type; this needs getConnection to return a
     * CrossDBConnection, otherwise the cast throws. The connection is closed before returning,
     * even when the call fails.
     */
    public int getDBtype() throws SQLException {
        Connection con = this.getConnection();
        try {
            return ((CrossDBConnection)con).getDatabaseType();
        } finally {
            con.close();
        }
    }

    /**
     * Builds a comma-separated group-by list for one table. Every column uses that table's alias,
     * unlike the voucher runner, which splits the columns between header and detail tables. For
     * gl_balance and keys {4, 7} the result is " gl_balan.pk_accsubj,gl_balan.pk_currtype". A null
     * or empty key array, or keys with no case, give " ".
     */
    private String getGroupSql(String strTableName, int[] groupFieldKeys) {
        String grpSql = " ";
        if (groupFieldKeys != null && groupFieldKeys.length != 0) {
            for(int i = 0; i < groupFieldKeys.length; ++i) {
                switch (groupFieldKeys[i]) {
                    case 0:
                        grpSql = grpSql + this.getAlias(strTableName) + ".pk_corp,";
                        break;
                    case 2:
                        grpSql = grpSql + this.getAlias(strTableName) + ".year,";
                        break;
                    case 3:
                        grpSql = grpSql + this.getAlias(strTableName) + ".period,";
                        break;
                    case 4:
                        grpSql = grpSql + this.getAlias(strTableName) + ".pk_accsubj,";
                        break;
                    case 7:
                        grpSql = grpSql + this.getAlias(strTableName) + ".pk_currtype,";
                        break;
                    case 19:
                        grpSql = grpSql + this.getAlias(strTableName) + ".assid,";
                        break;
                    case 31:
                        grpSql = grpSql + this.getAlias(strTableName) + ".pk_glorgbook,";
                        break;
                    case 1000:
                        grpSql = grpSql + this.getAlias(strTableName) + ".prepareddate,";
                        break;
                    case 1001:
                        grpSql = grpSql + this.getAlias(strTableName) + ".pk_voucher,";
                }
            }

            // Removes the trailing comma. This is safe only because the list was non-empty, so at
            // least the leading space is present.
            return grpSql.substring(0, grpSql.length() - 1);
        } else {
            return grpSql;
        }
    }

    /**
     * Fills the grouped fields of one VO from a result row by bare column label. It therefore
     * relies on the database returning unqualified names such as "pk_accsubj" for aliased columns.
     * A null key array leaves the VO untouched.
     */
    private void getGrpFieldValue(ResultSet rs, int[] groupFieldKeys, GlBalanceVO returnValue) throws SQLException {
        for(int i = 0; groupFieldKeys != null && i < groupFieldKeys.length; ++i) {
            switch (groupFieldKeys[i]) {
                case 0:
                    returnValue.setPk_corp(rs.getString("pk_corp"));
                    break;
                case 2:
                    returnValue.setYear(rs.getString("year"));
                    break;
                case 3:
                    returnValue.setPeriod(rs.getString("period"));
                    break;
                case 4:
                    returnValue.setPk_accsubj(rs.getString("pk_accsubj"));
                    break;
                case 7:
                    returnValue.setPk_currtype(rs.getString("pk_currtype"));
                    break;
                case 19:
                    returnValue.setAssID(rs.getString("assid"));
                    break;
                // Key 31 stores the book pk in the VO's pk_corp field; a row grouped by both 0 and
                // 31 keeps whichever of the two keys appears later in the array.
                case 31:
                    returnValue.setPk_corp(rs.getString("pk_glorgbook"));
                    break;
                // The prepared date is kept as a String in userData, the only place for it on
                // GlBalanceVO here.
                case 1000:
                    returnValue.setUserData(rs.getString("prepareddate"));
            }
        }

    }

    /**
     * Counterpart of getGrpFieldValue for realtime-voucher rows: key 4 reads fk_accsubj, key 19
     * reads id, and key 31 is not handled. groupFieldKeys must not be null because the loop reads
     * its length directly.
     */
    private void getGrpFieldValueFromDap(ResultSet rs, int[] groupFieldKeys, GlBalanceVO returnValue) throws SQLException {
        for(int i = 0; i < groupFieldKeys.length; ++i) {
            switch (groupFieldKeys[i]) {
                case 0:
                    returnValue.setPk_corp(rs.getString("pk_corp"));
                    break;
                case 2:
                    returnValue.setYear(rs.getString("year"));
                    break;
                case 3:
                    returnValue.setPeriod(rs.getString("period"));
                    break;
                case 4:
                    returnValue.setPk_accsubj(rs.getString("fk_accsubj"));
                    break;
                case 7:
                    returnValue.setPk_currtype(rs.getString("pk_currtype"));
                    break;
                case 19:
                    returnValue.setAssID(rs.getString("id"));
                    break;
                case 1000:
                    returnValue.setUserData(rs.getString("prepareddate"));
            }
        }

    }

    /**
     * Builds an equality test for one value or an IN list for several. String values are quoted
     * and have their quotes doubled; non-string values are inserted as given. For example, {"A",
     * "B'C"} on gl_voucher.pk_glorgbook gives "(gl_voucher.pk_glorgbook in ('A','B''C')) ".
     */
    private String getInSql(String p_tableName, String p_fieldName, boolean p_fieldIsStringType, String[] p_fieldValues) {
        StringBuffer childSql = new StringBuffer();
        // An empty array yields " 1=2 ", a condition that matches nothing, so an empty selection
        // returns no rows instead of producing invalid SQL. A null array throws at .length.
        if (p_fieldValues.length == 0) {
            return " 1=2 ";
        } else {
            int i;
            // The numeric form leaves values unquoted and unescaped, so the caller must pass plain
            // numeric text.
            if (!p_fieldIsStringType) {
                if (p_fieldValues.length == 1) {
                    childSql.append(" ").append(p_tableName).append(".").append(p_fieldName).append(" = ").append(p_fieldValues[0]).append(" ");
                } else {
                    childSql.append(" (").append(p_tableName).append(".").append(p_fieldName).append(" in (").append(p_fieldValues[0]);

                    for(i = 1; i < p_fieldValues.length; ++i) {
                        childSql.append(",").append(p_fieldValues[i]);
                    }

                    childSql.append(")) ");
                }
            } else if (p_fieldValues.length == 1) {
                childSql.append(" ").append(p_tableName).append(".").append(p_fieldName).append(" = '").append(this.quoteSql(p_fieldValues[0])).append("' ");
            } else {
                childSql.append("(").append(p_tableName).append(".").append(p_fieldName).append(" in ('").append(this.quoteSql(p_fieldValues[0])).append("'");

                for(i = 1; i < p_fieldValues.length; ++i) {
                    childSql.append(",'").append(this.quoteSql(p_fieldValues[i])).append("'");
                }

                childSql.append(")) ");
            }

            return childSql.toString();
        }
    }

    /**
     * Builds an OR of prefix LIKE tests. For example, {"1001", "1002"} gives "(t.f like'1001%'or
     * t.f like '1002%') ". The array must hold at least one value because element 0 is read
     * unconditionally.
     */
    private String getLikeSql(String p_tableName, String p_fieldName, String[] p_fieldValues) {
        String childSql = "(" + p_tableName + "." + p_fieldName + " like'" + this.quoteSql(p_fieldValues[0]) + "%'";

        for(int i = 1; i < p_fieldValues.length; ++i) {
            childSql = childSql + "or " + p_tableName + "." + p_fieldName + " like '" + this.quoteSql(p_fieldValues[i]) + "%'";
        }

        childSql = childSql + ") ";
        return childSql;
    }

    /**
     * Doubles every single quote so the value stays inside its SQL string literal, for example
     * "a'b" becomes "a''b". Null passes through as null.
     */
    private String quoteSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Same date window as getDayOccurByDateFromRtvoucher; both delegate to getOccurFromRtvouch and
     * return net sums by orientation.
     */
    private GlBalanceVO[] getOccurByDateFromRtvoucher(String strPk_sob, String[] strPk_corp, String[] strSubjCodes, String strPk_currtype, UFDate strBeginDate, UFDate strEndDate, int intRange, boolean isIncludeEnd, int[] groupFieldKeys, String[] assIDs, AssVO[] assVOs, Hashtable h) throws Exception {
        StringBuffer strSqlWhere = new StringBuffer();
        if (strBeginDate != null && !strBeginDate.toString().trim().equals("")) {
            strSqlWhere.append(" and " + this.getAlias("dap_rtvouch") + ".prepareddate>='" + strBeginDate + "'");
        }

        if (strEndDate != null && !strEndDate.toString().trim().equals("")) {
            if (isIncludeEnd) {
                strSqlWhere.append(" and " + this.getAlias("dap_rtvouch") + ".prepareddate<='" + strEndDate + "'");
            } else {
                strSqlWhere.append(" and " + this.getAlias("dap_rtvouch") + ".prepareddate<'" + strEndDate + "'");
            }
        }

        return this.getOccurFromRtvouch(strPk_sob, strPk_corp, strSubjCodes, strPk_currtype, intRange, isIncludeEnd, groupFieldKeys, assIDs, assVOs, strSqlWhere.toString(), h);
    }

    /**
     * Date window for ledger vouchers. getBeginBalance uses it for the stretch from the month
     * start to the query date, with isIncludeEnd false.
     */
    private GlBalanceVO[] getOccurByDateFromVoucher(String strPk_sob, String[] strPk_glorgbook, String[] strSubjCodes, String[] strPk_oppositeSubjs, String strPk_currtype, UFDate strBeginDate, UFDate strEndDate, int intRange, boolean isIncludeEnd, int[] groupFieldKeys, String[] assIDs, AssVO[] assVOs, UFBoolean isQueryBySignDate, Hashtable h) throws Exception {
        StringBuffer strSqlWhere = new StringBuffer();
        String dateBase = null;
        if (isQueryBySignDate.booleanValue()) {
            dateBase = "signdate";
        } else {
            dateBase = "prepareddate";
        }

        if (strBeginDate != null && !strBeginDate.toString().trim().equals("")) {
            strSqlWhere.append(" and " + this.getAlias("gl_voucher") + "." + dateBase + ">='" + strBeginDate + "'");
        }

        if (strEndDate != null && !strEndDate.toString().trim().equals("")) {
            if (isIncludeEnd) {
                strSqlWhere.append(" and " + this.getAlias("gl_voucher") + "." + dateBase + "<='" + strEndDate + "'");
            } else {
                strSqlWhere.append(" and " + this.getAlias("gl_voucher") + "." + dateBase + "<'" + strEndDate + "'");
            }
        }

        return this.getOccurFromVoucher(strPk_sob, strPk_glorgbook, strSubjCodes, strPk_oppositeSubjs, strPk_currtype, intRange, isIncludeEnd, groupFieldKeys, assIDs, assVOs, strSqlWhere.toString(), h);
    }

    /**
     * Period window for realtime vouchers, passed to the net-summing getOccurFromRtvouch rather
     * than the gross getDayOccurFromRtvouch.
     */
    private GlBalanceVO[] getOccurByPeriodFromRtvoucher(String strPk_sob, String[] strPk_corp, String[] strSubjCodes, String strPk_currtype, String strYear, String strBeginPeriod, String strEndPeriod, boolean isIncludeEnd, int intRange, int[] groupFieldKeys, String[] assIDs, AssVO[] assVOs, Hashtable h) throws Exception {
        StringBuffer strSqlWhere = new StringBuffer();
        strSqlWhere.append(" and " + this.getAlias("dap_rtvouch") + ".year='" + this.quoteSql(strYear) + "' ");
        strSqlWhere.append(" and " + this.getAlias("dap_rtvouch") + ".period>='" + this.quoteSql(strBeginPeriod) + "' ");
        strSqlWhere.append(" and ");
        if (!isIncludeEnd) {
            strSqlWhere.append(this.getAlias("dap_rtvouch") + ".period<'" + this.quoteSql(strEndPeriod) + "' ");
        } else {
            strSqlWhere.append(this.getAlias("dap_rtvouch") + ".period<='" + this.quoteSql(strEndPeriod) + "' ");
        }

        return this.getOccurFromRtvouch(strPk_sob, strPk_corp, strSubjCodes, strPk_currtype, intRange, isIncludeEnd, groupFieldKeys, assIDs, assVOs, strSqlWhere.toString(), h);
    }

    /**
     * Period window on gl_voucher.year and free1. getBalanceByPeriod and getDayOccurByPeriod read
     * untallied vouchers through it with intRange 0.
     */
    private GlBalanceVO[] getOccurByPeriodFromVoucher(String strPk_sob, String[] strPk_glorgbook, String[] strSubjCodes, String[] strPk_oppositeSubjs, String strPk_currtype, String strYear, String strBeginPeriod, String strEndPeriod, boolean isIncludeEnd, int intRange, int[] groupFieldKeys, String[] assIDs, AssVO[] assVOs, Hashtable h) throws Exception {
        StringBuffer strSqlWhere = new StringBuffer();
        strSqlWhere.append(" and " + this.getAlias("gl_voucher") + ".year='" + this.quoteSql(strYear) + "' ");
        strSqlWhere.append(" and " + this.getAlias("gl_voucher") + ".free1>='" + this.quoteSql(strBeginPeriod) + "' ");
        strSqlWhere.append(" and ");
        if (!isIncludeEnd) {
            strSqlWhere.append(this.getAlias("gl_voucher") + ".free1<'" + this.quoteSql(strEndPeriod) + "' ");
        } else {
            strSqlWhere.append(this.getAlias("gl_voucher") + ".free1<='" + this.quoteSql(strEndPeriod) + "' ");
        }

        return this.getOccurFromVoucher(strPk_sob, strPk_glorgbook, strSubjCodes, strPk_oppositeSubjs, strPk_currtype, intRange, isIncludeEnd, groupFieldKeys, assIDs, assVOs, strSqlWhere.toString(), h);
    }

    /**
     * Sums realtime-voucher lines as net values signed by the subject's orientation. Each VO
     * receives only the four debit-side fields; the credit fields stay null.
     */
    private GlBalanceVO[] getOccurFromRtvouch(String strPk_sob, String[] strPk_corp, String[] strSubjCodes, String strPk_currtype, int intRange, boolean isIncludeEnd, int[] groupFieldKeys, String[] assIDs, AssVO[] assVOs, String strTimeScope, Hashtable h) throws Exception {
        String endSql = null;
        StringBuffer sql = new StringBuffer();
        int bufferSize = 300;
        String subjTempTableName = null;
        String assTempTableName = null;
        // h must map "otherTable" to a table that supplies pk_accsubj and balanorient; the table
        // is joined on fk_accsubj.
        String tmpSubjAssTableName = (String)h.get("otherTable");
        boolean blnGrpBySubj = false;
        String grpSql = " ";

        for(int i = 0; i < groupFieldKeys.length; ++i) {
            switch (groupFieldKeys[i]) {
                case 0:
                    grpSql = grpSql + this.getAlias("dap_rtvouch") + ".pk_corp,";
                    break;
                case 2:
                    grpSql = grpSql + this.getAlias("dap_rtvouch") + ".year,";
                    break;
                case 3:
                    grpSql = grpSql + this.getAlias("dap_rtvouch") + ".period,";
                    break;
                case 4:
                    grpSql = grpSql + this.getAlias("dap_rtvouch_b") + ".fk_accsubj,";
                    break;
                case 7:
                    grpSql = grpSql + this.getAlias("dap_rtvouch_b") + ".pk_currtype,";
                    break;
                case 19:
                    grpSql = grpSql + this.getAlias("dap_rtvouch_b") + ".id,";
                    break;
                case 1000:
                    grpSql = grpSql + this.getAlias("dap_rtvouch") + ".prepareddate,";
            }
        }

        grpSql = grpSql.substring(0, grpSql.length() - 1);
        sql.append("select ");
        sql.append(grpSql);
        // Each net column is (debit - credit) * balanorient. For example, debit 100 and credit 30
        // under balanorient -1 gives -70, stored in the debit field.
        sql.append((grpSql.trim().equals("") ? " " : ",") + "sum(((" + this.getAlias("dap_rtvouch_b") + ".debitquantity-" + this.getAlias("dap_rtvouch_b") + ".creditquantity)*" + tmpSubjAssTableName + ".balanorient)) debitquantitysum");
        sql.append(",sum(((" + this.getAlias("dap_rtvouch_b") + ".debitamount-" + this.getAlias("dap_rtvouch_b") + ".creditamount)*" + tmpSubjAssTableName + ".balanorient)) debitamountsum");
        sql.append(",sum(((" + this.getAlias("dap_rtvouch_b") + ".fracdebitamount-" + this.getAlias("dap_rtvouch_b") + ".fraccreditamount)*" + tmpSubjAssTableName + ".balanorient)) fracdebitamountsum");
        sql.append(",sum(((" + this.getAlias("dap_rtvouch_b") + ".localdebitamount-" + this.getAlias("dap_rtvouch_b") + ".localcreditamount)*" + tmpSubjAssTableName + ".balanorient)) localdebitamountsum");
        sql.append(" from dap_rtvouch_b " + this.getAlias("dap_rtvouch_b") + ",dap_rtvouch " + this.getAlias("dap_rtvouch"));
        sql.append("," + tmpSubjAssTableName);
        sql.append(" where ");
        StringBuffer strWhere = new StringBuffer();
        strWhere.append(strTimeScope);
        // An empty corp array yields " 1=2 " and no rows. strPk_corp[0] is still read further
        // down, so the array must hold at least one element.
        strWhere.append(" and " + this.getInSql(this.getAlias("dap_rtvouch"), "pk_corp", true, strPk_corp));
        strWhere.append(" and " + this.getAlias("dap_rtvouch") + ".dr = 0");
        strWhere.append(" and " + this.getAlias("dap_rtvouch") + ".pk_voucher= " + this.getAlias("dap_rtvouch_b") + ".pk_voucher");
        strWhere.append(" and " + this.getAlias("dap_rtvouch_b") + ".fk_accsubj = " + tmpSubjAssTableName + ".pk_accsubj");
        strWhere.append(this.getCurrtypeCondition("dap_rtvouch_b", strPk_corp[0], strPk_currtype));
        if (assTempTableName != null) {
            strWhere.append(" and " + this.getAlias("dap_rtvouch_b") + ".id = " + assTempTableName + ".assid");
        }

        // endSql starts as null, so it begins with "null"; substring(4) below drops that prefix
        if (!grpSql.trim().equals("")) {
            endSql = endSql + " group by ";
            endSql = endSql + grpSql;
            endSql = endSql + " order by ";
            endSql = endSql + grpSql;
        }

        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Vector vecResult = new Vector();

        try {
            con = this.getConnection();
            // substring(4) removes the leading " and" of the where clause
            stmt = con.prepareStatement(sql.toString() + strWhere.substring(4) + (endSql == null ? " " : endSql.toString().substring(4)));
            int iLoop = 1;

            // A single pass over the one result set, as in the other runners.
            for(int i = 0; i < iLoop; ++i) {
                rs = stmt.executeQuery();

                while(rs.next()) {
                    GlBalanceVO returnValue = new GlBalanceVO();
                    // Grouped fields are read with the realtime column names fk_accsubj and id.
                    this.getGrpFieldValueFromDap(rs, groupFieldKeys, returnValue);
                    returnValue.setDebitquantity(new UFDouble(rs.getDouble("debitquantitysum")));
                    returnValue.setDebitamount(new UFDouble(rs.getDouble("debitamountsum")));
                    returnValue.setFracdebitamount(new UFDouble(rs.getDouble("fracdebitamountsum")));
                    returnValue.setLocaldebitamount(new UFDouble(rs.getDouble("localdebitamountsum")));
                    vecResult.addElement(returnValue);
                }
            }
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }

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

        GlBalanceVO[] resultVOs = new GlBalanceVO[vecResult.size()];
        vecResult.copyInto(resultVOs);
        return resultVOs;
    }

    /**
     * Sums ledger voucher lines for one time scope as net values, (debit - credit) * balanorient,
     * into the four debit-side fields. Rows are restricted to the given books, non-discarded
     * vouchers with dr = 0 and voucherkind other than 255, the tally range, the currency, the
     * assist ids from the "otherTable" table, and any opposite subjects.
     */
    private GlBalanceVO[] getOccurFromVoucher(String strPk_sob, String[] strPk_glorgbook, String[] strSubjCodes, String[] strPk_oppositeSubjs, String strPk_currtype, int intRange, boolean isIncludeEnd, int[] groupFieldKeys, String[] assIDs, AssVO[] assVOs, String strTimeScope, Hashtable h) throws Exception {
        String endSql = null;
        StringBuffer sql = new StringBuffer();
        int bufferSize = 200;
        String tmpSubjAssTableName = (String)h.get("otherTable");
        String grpSql = " ";

        // A null groupFieldKeys is allowed here and means no grouping, giving a single summary
        // row.
        for(int i = 0; groupFieldKeys != null && i < groupFieldKeys.length; ++i) {
            switch (groupFieldKeys[i]) {
                case 0:
                    grpSql = grpSql + this.getAlias("gl_voucher") + ".pk_corp,";
                    break;
                case 2:
                    grpSql = grpSql + this.getAlias("gl_voucher") + ".year,";
                    break;
                case 3:
                    grpSql = grpSql + this.getAlias("gl_voucher") + ".period,";
                    break;
                case 4:
                    grpSql = grpSql + this.getAlias("gl_detail") + ".pk_accsubj,";
                    break;
                case 7:
                    grpSql = grpSql + this.getAlias("gl_detail") + ".pk_currtype,";
                    break;
                case 19:
                    grpSql = grpSql + this.getAlias("gl_detail") + ".assid,";
                    break;
                case 31:
                    grpSql = grpSql + this.getAlias("gl_voucher") + ".pk_glorgbook,";
                    break;
                case 1000:
                    grpSql = grpSql + this.getAlias("gl_voucher") + ".prepareddate,";
            }
        }

        grpSql = grpSql.substring(0, grpSql.length() - 1);
        sql.append("select ");
        sql.append(grpSql);
        // The first sum is preceded by a comma only when group columns precede it; the grpSql null
        // check cannot fail because grpSql was just built from a literal.
        if (grpSql != null && !grpSql.trim().equals("")) {
            sql.append(",sum(((" + this.getAlias("gl_detail") + ".debitquantity-" + this.getAlias("gl_detail") + ".creditquantity)*" + tmpSubjAssTableName + ".balanorient)) debitquantitysum");
        } else {
            sql.append(" sum(((" + this.getAlias("gl_detail") + ".debitquantity-" + this.getAlias("gl_detail") + ".creditquantity)*" + tmpSubjAssTableName + ".balanorient)) debitquantitysum");
        }

        sql.append(",sum(((" + this.getAlias("gl_detail") + ".debitamount-" + this.getAlias("gl_detail") + ".creditamount)*" + tmpSubjAssTableName + ".balanorient)) debitamountsum");
        sql.append(",sum(((" + this.getAlias("gl_detail") + ".fracdebitamount-" + this.getAlias("gl_detail") + ".fraccreditamount)*" + tmpSubjAssTableName + ".balanorient)) fracdebitamountsum");
        sql.append(",sum(((" + this.getAlias("gl_detail") + ".localdebitamount-" + this.getAlias("gl_detail") + ".localcreditamount)*" + tmpSubjAssTableName + ".balanorient)) localdebitamountsum");
        sql.append(" from gl_detail " + this.getAlias("gl_detail") + ",gl_voucher " + this.getAlias("gl_voucher"));
        sql.append("," + tmpSubjAssTableName);
        sql.append(" where ");
        StringBuffer strWhere = new StringBuffer();
        // The join to the "otherTable" table comes first so the where text starts with " and",
        // which the substring(4) below strips; strTimeScope also starts with " and".
        strWhere.append(" and " + this.getAlias("gl_detail") + ".pk_accsubj = " + tmpSubjAssTableName + ".pk_accsubj");
        strWhere.append(strTimeScope);
        strWhere.append(" and " + this.getInSql(this.getAlias("gl_voucher"), "pk_glorgbook", true, strPk_glorgbook));
        // Only non-discarded vouchers (discardflag 'N'), rows with dr = 0, and vouchers whose
        // voucherkind is not 255 are counted.
        strWhere.append(" and " + this.getAlias("gl_voucher") + ".discardflag = 'N'");
        strWhere.append(" and " + this.getAlias("gl_voucher") + ".dr = 0");
        strWhere.append(" and " + this.getAlias("gl_voucher") + ".voucherkind <> 255");
        // intRange 0 keeps vouchers with pk_manager 'N/A', 1 keeps those without it, and any other
        // value, such as the 2 passed from the date paths, adds no pk_manager condition.
        if (intRange == 0) {
            strWhere.append(" and ");
            strWhere.append(this.getAlias("gl_voucher") + ".pk_manager=" + "'N/A'");
        } else if (intRange == 1) {
            strWhere.append(" and ");
            strWhere.append(this.getAlias("gl_voucher") + ".pk_manager<>" + "'N/A'");
        }

        strWhere.append(" and " + this.getAlias("gl_detail") + ".pk_voucher= " + this.getAlias("gl_voucher") + ".pk_voucher");
        strWhere.append(this.getCurrtypeCondition("gl_detail", strPk_glorgbook[0], strPk_currtype));
        // A row of that table with freevalueid null accepts every assist id for its subject;
        // otherwise gl_detail.assid must equal freevalueid.
        if (tmpSubjAssTableName != null) {
            strWhere.append(" and (" + tmpSubjAssTableName + ".freevalueid is null  or ( " + this.getAlias("gl_detail") + ".assid = " + tmpSubjAssTableName + ".freevalueid))");
        }

        // Opposite subjects are ORed substring matches on gl_detail.oppositesubj. For {"S1", "S2"}
        // the clause is " and (gl_detail.oppositesubj like '%S1%' or gl_detail.oppositesubj like
        // '%S2%')", and quotes in the values are doubled.
        if (strPk_oppositeSubjs != null && strPk_oppositeSubjs.length > 0) {
            strWhere.append(" and (");

            for(int i = 0; i < strPk_oppositeSubjs.length; ++i) {
                if (i != 0) {
                    strWhere.append(" or ");
                }

                strWhere.append(this.getAlias("gl_detail") + ".oppositesubj like '%" + this.quoteSql(strPk_oppositeSubjs[i]) + "%'");
            }

            strWhere.append(")");
        }

        // endSql starts as null, so it begins with "null"; substring(4) below drops that prefix
        if (!grpSql.trim().equals("")) {
            endSql = endSql + " group by ";
            endSql = endSql + grpSql;
            endSql = endSql + " order by ";
            endSql = endSql + grpSql;
        }

        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Vector vecResult = new Vector();

        try {
            con = this.getConnection();
            // substring(4) removes the leading " and" of the where clause
            stmt = con.prepareStatement(sql.toString() + strWhere.substring(4) + (endSql == null ? " " : endSql.toString().substring(4)));
            int iLoop = 1;

            for(int i = 0; i < iLoop; ++i) {
                rs = stmt.executeQuery();

                while(rs.next()) {
                    GlBalanceVO returnValue = new GlBalanceVO();
                    // Uses the ledger column names, so key 31 fills pk_corp with pk_glorgbook.
                    this.getGrpFieldValue(rs, groupFieldKeys, returnValue);
                    returnValue.setDebitquantity(new UFDouble(rs.getDouble("debitquantitysum")));
                    returnValue.setDebitamount(new UFDouble(rs.getDouble("debitamountsum")));
                    returnValue.setFracdebitamount(new UFDouble(rs.getDouble("fracdebitamountsum")));
                    returnValue.setLocaldebitamount(new UFDouble(rs.getDouble("localdebitamountsum")));
                    vecResult.addElement(returnValue);
                }
            }
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }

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

        GlBalanceVO[] resultVOs = new GlBalanceVO[vecResult.size()];
        vecResult.copyInto(resultVOs);
        return resultVOs;
    }

    /**
     * Reads tallied net totals straight from gl_balance for periods (free1) from strBeginPeriod to
     * strEndPeriod, signed by the orientation in the "otherTable" table. Only the four debit-side
     * fields are filled.
     */
    private GlBalanceVO[] getOccurTalliedFromBalance(String strPk_sob, String[] strPk_glorgbook, String[] strSubjCodes, String strPk_currtype, String strYear, String strBeginPeriod, String strEndPeriod, boolean blnIncludeLast, int[] groupFieldKeys, String[] assIDs, AssVO[] assVOs, Hashtable h) throws Exception {
        String endSql = null;
        StringBuffer sql = new StringBuffer();
        GlBalanceVO[] resultVOs = null;
        String tmpSubjAssTableName = (String)h.get("otherTable");
        // Every group column comes from gl_balance, so key 4 groups by gl_balan.pk_accsubj and key
        // 19 by gl_balan.assid.
        String grpSql = this.getGroupSql("gl_balance", groupFieldKeys);
        // Grouped queries use select distinct; without group columns there is a single aggregate
        // row.
        if (grpSql != null && !grpSql.trim().equals("")) {
            sql.append("select distinct ");
        } else {
            sql.append("select  ");
        }

        sql.append(grpSql);
        if (grpSql != null && !grpSql.trim().equals("")) {
            sql.append(",sum(((" + this.getAlias("gl_balance") + ".debitquantity-" + this.getAlias("gl_balance") + ".creditquantity)*" + tmpSubjAssTableName + ".balanorient)) debitquantitysum");
        } else {
            sql.append("sum(((" + this.getAlias("gl_balance") + ".debitquantity-" + this.getAlias("gl_balance") + ".creditquantity)*" + tmpSubjAssTableName + ".balanorient)) debitquantitysum");
        }

        sql.append(",sum(((" + this.getAlias("gl_balance") + ".debitamount-" + this.getAlias("gl_balance") + ".creditamount)*" + tmpSubjAssTableName + ".balanorient)) debitamountsum");
        sql.append(",sum(((" + this.getAlias("gl_balance") + ".fracdebitamount-" + this.getAlias("gl_balance") + ".fraccreditamount)*" + tmpSubjAssTableName + ".balanorient)) fracdebitamountsum");
        sql.append(",sum(((" + this.getAlias("gl_balance") + ".localdebitamount-" + this.getAlias("gl_balance") + ".localcreditamount)*" + tmpSubjAssTableName + ".balanorient)) localdebitamountsum");
        sql.append(" from gl_balance " + this.getAlias("gl_balance"));
        sql.append(", " + tmpSubjAssTableName);
        sql.append(" where ");
        // The where clause starts directly with the book list, so no leading " and" needs
        // stripping here. An empty book array yields " 1=2 " and no rows.
        sql.append(this.getInSql(this.getAlias("gl_balance"), "pk_glorgbook", true, strPk_glorgbook));
        sql.append(" and " + this.getAlias("gl_balance") + ".year='" + this.quoteSql(strYear) + "'");
        sql.append(" and " + this.getAlias("gl_balance") + ".free1>='" + this.quoteSql(strBeginPeriod) + "'");
        sql.append(" and ");
        // blnIncludeLast decides whether strEndPeriod itself is counted. getBalanceByPeriod passes
        // its own flag, and getBeginBalance passes false so the current period stays out.
        if (!blnIncludeLast) {
            sql.append(this.getAlias("gl_balance") + ".free1<'" + this.quoteSql(strEndPeriod) + "'");
        } else {
            sql.append(this.getAlias("gl_balance") + ".free1<='" + this.quoteSql(strEndPeriod) + "'");
        }

        // strPk_glorgbook[0] is read here, so at least one book pk is required.
        sql.append(this.getCurrtypeCondition("gl_balance", strPk_glorgbook[0], strPk_currtype));
        sql.append(" and " + this.getAlias("gl_balance") + ".pk_accsubj=" + tmpSubjAssTableName + ".pk_accsubj");
        if (tmpSubjAssTableName != null) {
            // The same assist rule as the voucher runner: a null freevalueid accepts every assid
            // of the subject.
            sql.append(" and (" + tmpSubjAssTableName + ".freevalueid is null  or ( " + this.getAlias("gl_balance") + ".assid = " + tmpSubjAssTableName + ".freevalueid))");
        }

        if (!grpSql.trim().equals("")) {
            sql.append(" group by ");
            sql.append(grpSql);
            sql.append(" order by ");
            sql.append(grpSql);
        }

        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;
        Vector vecResult = new Vector();

        try {
            con = this.getConnection();
            // A plain Statement is enough because every value is already inlined into the SQL
            // text.
            stmt = con.createStatement();
            rs = stmt.executeQuery(sql.toString());

            while(rs.next()) {
                GlBalanceVO returnValue = new GlBalanceVO();
                this.getGrpFieldValue(rs, groupFieldKeys, returnValue);
                returnValue.setDebitquantity(new UFDouble(rs.getDouble("debitquantitysum")));
                returnValue.setDebitamount(new UFDouble(rs.getDouble("debitamountsum")));
                returnValue.setFracdebitamount(new UFDouble(rs.getDouble("fracdebitamountsum")));
                returnValue.setLocaldebitamount(new UFDouble(rs.getDouble("localdebitamountsum")));
                vecResult.addElement(returnValue);
            }

            // Clearing rs skips its explicit close; closing the Statement in finally also closes
            // its current ResultSet under JDBC.
            rs = null;
            resultVOs = new GlBalanceVO[vecResult.size()];
            vecResult.copyInto(resultVOs);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }

                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                // Unlike the other runners, close failures here are printed rather than silently
                // ignored, but they are still not rethrown.
                e.printStackTrace();
            }

            try {
                if (con != null) {
                    con.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Non-null whenever the query succeeds; an exception leaves the method before this point.
        return resultVOs;
    }

    /**
     * Creates the wizard on first use and returns the same instance afterwards. There is no
     * locking, so concurrent callers on one DMO share, and may both create, the instance.
     */
    public VoWizard getWizard() {
        if (this.m_wizard == null) {
            this.m_wizard = new VoWizard();
        }

        return this.m_wizard;
    }

    /**
     * Logs the milliseconds elapsed since startDate, prefixed with position or with nothing when
     * position is null; does nothing unless GlDebugFlag.$DEBUG is set.
     */
    private void printTimeTrace(Date startDate, String position) {
        if (GlDebugFlag.$DEBUG) {
            Date endDate = new Date();
            Logger.debug((position == null ? "" : position) + " wasted time is: " + (endDate.getTime() - startDate.getTime()));
        }

    }

    /**
     * Converts between a null assist id and the literal string "null", in place. With isAdded
     * true, a null becomes "null"; with it false, "null" becomes null again. Other ids are left
     * alone. A null or empty array returns null, otherwise the same array is returned.
     */
    private GlBalanceVO[] tackleAssNull(GlBalanceVO[] vos, boolean isAdded) {
        if (vos != null && vos.length != 0) {
            for(int i = 0; i < vos.length; ++i) {
                String assID = vos[i].getAssID();
                if (assID == null) {
                    if (isAdded) {
                        vos[i].setAssID("null");
                    }
                } else if (assID.equals("null") && !isAdded) {
                    vos[i].setAssID((String)null);
                }
            }

            return vos;
        } else {
            return null;
        }
    }
}
