/*
 * Moves one year of general-ledger voucher data between the five live voucher tables and their
 * history counterparts, in either direction, by building INSERT…SELECT and DELETE statements as
 * strings. beforeMove acts as a gate: it asks the ledger settlement service whether the book and
 * year are settled, and it marks the result as not continuable when they are not. move puts the
 * caller's history table names into fixed slots. voucherdatamove then turns the year and the
 * optional book from the dimension arrays into statements held in the shared insertsql and
 * deletesql fields, and VoucherRemoveDMO runs both arrays.
 */
package nc.bs.gl.voucher;

import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.framework.common.NCLocator;
import nc.bs.ml.NCLangResOnserver;
import nc.bs.pub.SystemException;
import nc.itf.glcom.reckoning.ISyssettled;
import nc.vo.dum.pub.DumResult;
import nc.vo.gl.datamove.IGLDataRemove;
import nc.vo.gl.datamove.RemoveResultVO;
import nc.vo.pub.BusinessException;

/**
 * 凭证的数据迁移程序
 */
public class VoucherRemove implements IGLDataRemove {

    /**
     * Live table names. move places a history table into a slot by checking whether its name
     * contains one of these, and getBusiTables fixes each slot's index.
     */
    private String voucher = "gl_voucher";

    private String detail = "gl_detail";

    private String subjfreevalue = "gl_subjfreevalue";

    private String vchfreevalue = "gl_vchfreevalue";

    private String dtlfreevalue = "gl_dtlfreevalue";

    private String voucher_h = null;

    private String detail_h = null;

    private String subjfreevalue_h = null;

    private String vchfreevalue_h = null;

    private String dtlfreevalue_h = null;

    /**
     * Statement buffers shared across calls on this instance. Index i holds the copy statement for
     * slot i of getBusiTables. voucherdatamove writes a slot only when that slot's history table
     * is present, so a slot it skips keeps whatever an earlier call put there, or null on a fresh
     * instance.
     */
    private String insertsql[] = new String[5];

    /**
     * Filled in reverse slot order: index 0 is gl_dtlfreevalue and index 4 is gl_voucher. The
     * child-table deletes find their rows through gl_voucher (and gl_detail), so they match only
     * while those parent rows exist. That is why the voucher delete sits last.
     */
    private String deletesql[] = new String[5];

    public VoucherRemove() {
        super();
    }

    /**
     * Empty hook: no work follows the move.
     */
    public void afterMove() throws BusinessException {

    };

    @Override
    public String[] getBusiTables() {

        // This order defines the slot indexes that move and voucherdatamove use: 0 voucher, 1
        // detail, 2 subject free values, 3 voucher free values, 4 detail free values.
        return new String[] { voucher, detail, subjfreevalue, vchfreevalue,
                dtlfreevalue, };
    }

    @Override
    public RemoveResultVO move(String[] histables, String[] pk_dimension,
            String[] dimension, boolean isRemove) throws BusinessException {
        Vector<String> tempvec = new Vector<String>();
        // setSize(5) creates five null slots so that set(index, …) below can write any slot; on an
        // empty Vector, set would throw.
        tempvec.setSize(5);
        // With no dimensions there is no year to filter on, so nothing moves. The method returns
        // null on every path anyway.
        if (pk_dimension == null || pk_dimension.length <= 0)
            return null;

        // 根据表名对histables进行排序
        for (int i = 0; histables != null && histables.length > 0
                && i < histables.length; i++) {
            // Matching is by substring, so a history table name only needs to contain the live
            // name. Each match is set into its fixed slot of the five-slot vector, so the slots
            // come out as listed in getBusiTables whatever order histables names the tables in.
            String histable = histables[i];
            // The else-if chain tests the names in slot order. A later histable that matches the
            // same name overwrites the slot, so with two names containing gl_voucher the last one
            // wins.
            if (histable != null) {
                if (histable.indexOf(voucher) >= 0) {
                    tempvec.set(0, histable);
                } else if (histable.indexOf(detail) >= 0) {
                    tempvec.set(1, histable);
                } else if (histable.indexOf(subjfreevalue) >= 0) {
                    tempvec.set(2, histable);
                } else if (histable.indexOf(vchfreevalue) >= 0) {
                    tempvec.set(3, histable);
                } else if (histable.indexOf(dtlfreevalue) >= 0) {
                    tempvec.set(4, histable);
                }

            }
        }
        String temp_histables[] = new String[5];
        // toArray copies the five slots, nulls included, into the five-element array, so
        // temp_histables[i] lines up with getBusiTables()[i].
        temp_histables = tempvec.toArray(temp_histables);
        for (int i = 0; temp_histables != null && temp_histables.length > 0
                && i < temp_histables.length; i++) {
            String histable = temp_histables[i];
            // 如果histables有要迁移的表名，进行数据的迁移
            if (histable != null && ((histable.indexOf(voucher) >= 0)
                    || (histable.indexOf(detail) >= 0)
                    || (histable.indexOf(subjfreevalue) >= 0)
                    || (histable.indexOf(vchfreevalue) >= 0)
                    || (histable.indexOf(dtlfreevalue) >= 0))) {
                try {
                    voucherdatamove(temp_histables, pk_dimension, dimension,
                            isRemove);
                } catch (BusinessException e) {
                    // Rethrows with the message only; the caught exception is not attached as the
                    // cause.
                    throw new BusinessException(e.getMessage());

                }
                break;
            }

        }
        // Always null: no RemoveResultVO is built, whether or not data moved.
        return null;

    }

    /**
     * Reads the book and year from the parallel pk_dimension/dimension arrays, builds up to five
     * copy statements and five delete statements for them, and hands both arrays to
     * VoucherRemoveDMO. With isRemove true, rows go from the live tables into histables. With it
     * false, they come back from histables into the live tables and the deletes clear the history
     * side.
     */
    private void voucherdatamove(String[] histables, String[] pk_dimension,
            String[] dimension, boolean isRemove) throws BusinessException {
        // 1、拼接迁移SQL
        String pk_glorgbook = null;
        String year = null;
        // dimension[i] is the value for the code pk_dimension[i], so dimension must be at least as
        // long as pk_dimension. A null code throws on equals.
        for (int i = 0; i < pk_dimension.length; i++) {
            String array_element = pk_dimension[i];
            // 主体账簿维度
            if (array_element.equals("DUMY0001000100011004")) {
                pk_glorgbook = dimension[i];
            } else if (array_element.equals("DUMY0001000100011001")) {
                // 遍历年度维度
                year = dimension[i];
            }
        }
        // Without a year, no statement is built and the DMO is not called. A missing book only
        // widens the filter to every book of that year.
        if (year == null)
            return;
        // 转义单引号，防止SQL注入
        year = year.replace("'", "''");
        if (pk_glorgbook != null)
            pk_glorgbook = pk_glorgbook.replace("'", "''");
        // Remove direction: every copy reads the live tables and writes histables[i], and every
        // delete targets a live table.
        if (isRemove) {
            if (histables[0] != null) {
                // With histables[0] = H, book B and year Y this yields " insert into H(
                // pk_voucher, …, dr) ( select  pk_voucher, …, dr from gl_voucher  where
                // pk_glorgbook='B' and year='Y')".
                insertsql[0] = " insert into ";
                insertsql[0] += histables[0];
                // One column list serves both the target and the select, because the select names
                // gl_voucher columns without an alias, so the columns pair by position.
                String vouchercolumn = getVoucherTableFields();
                insertsql[0] += "(" + vouchercolumn + ")";
                insertsql[0] += " ( select ";
                insertsql[0] += vouchercolumn + " from gl_voucher ";
                String wherestr = null;
                if (pk_glorgbook != null) {
                    wherestr = " where "
                            + "pk_glorgbook='" + pk_glorgbook + "' and " + "year"
                            + "='" + year + "'";

                } else {
                    wherestr = " where "
                            + "year"
                            + "='" + year + "'";
                }
                insertsql[0] += wherestr + ")";

                // Reuses the unaliased filter of the copy, so the delete covers the same
                // gl_voucher rows that the copy selects.
                deletesql[4] = "delete from gl_voucher ";
                deletesql[4] += wherestr;
            }
            if (histables[1] != null) {
                insertsql[1] = " insert into ";
                insertsql[1] += histables[1];
                String detailcolumn = getDetailTableFields(null);
                insertsql[1] += "(" + detailcolumn + ")";
                // Target columns are unqualified, while the select list has the same columns
                // prefixed with d., matching the gl_detail alias in the FROM clause.
                String detailcolumnselect = getDetailTableFields("d");
                insertsql[1] += " ( select ";
                insertsql[1] += detailcolumnselect
                        + " from gl_voucher v,gl_detail d ";
                String wherestr = null;
                if (pk_glorgbook != null) {
                    // Detail rows are chosen through their voucher: the join on pk_voucher applies
                    // the voucher's book and year.
                    wherestr = " where v.pk_voucher=d.pk_voucher and v."
                            + "pk_glorgbook='" + pk_glorgbook + "' and v." + "year"
                            + "='" + year + "'";

                } else {
                    wherestr = " where v.pk_voucher=d.pk_voucher  and v."
                            + "year"
                            + "='" + year + "'";

                }
                insertsql[1] += wherestr + ")";

                deletesql[3] = " delete from gl_detail ";
                // wherestr is rebuilt without aliases because the delete filters gl_voucher in an
                // uncorrelated subquery. A gl_detail row is removed when its pk_voucher belongs to
                // a voucher of that book and year.
                if (pk_glorgbook != null) {
                    wherestr = " where " + "pk_glorgbook='" + pk_glorgbook + "' and "
                            + "year"
                            + "='" + year + "'";

                } else {
                    wherestr = " where "
                            + "year"
                            + "='" + year + "'";

                }
                deletesql[3] += " where pk_voucher in (select pk_voucher from gl_voucher " + wherestr
                        + ") ";

            }
            if (histables[2] != null) {
                insertsql[2] = " insert into ";
                insertsql[2] += histables[2];
                // Column list for gl_subjfreevalue. The s.-prefixed select list below must keep
                // the same order, because the insert pairs columns by position.
                String subjfreevaluecolumn = " pk_subjfreevalue, pk_accsubj, pk_corp, pk_detail, subjfreevalue1, subjfreevalue10, subjfreevalue11, subjfreevalue12, subjfreevalue13, subjfreevalue14, subjfreevalue15, subjfreevalue16, subjfreevalue17, subjfreevalue18, subjfreevalue19, subjfreevalue2, subjfreevalue20, subjfreevalue21, subjfreevalue22, subjfreevalue23, subjfreevalue24, subjfreevalue25, subjfreevalue26, subjfreevalue27, subjfreevalue28, subjfreevalue29, subjfreevalue3, subjfreevalue30, subjfreevalue4, subjfreevalue5, subjfreevalue6, subjfreevalue7, subjfreevalue8, subjfreevalue9, "
                        + "pk_glbook, pk_glorg, pk_glorgbook,ts,dr ";
                insertsql[2] += "(" + subjfreevaluecolumn + ")";
                insertsql[2] += " ( select ";
                String subjfreevaluecolumnselect = " s.pk_subjfreevalue, s.pk_accsubj, s.pk_corp, s.pk_detail, s.subjfreevalue1, s.subjfreevalue10, s.subjfreevalue11, s.subjfreevalue12, s.subjfreevalue13, s.subjfreevalue14, s.subjfreevalue15, s.subjfreevalue16, s.subjfreevalue17, s.subjfreevalue18, s.subjfreevalue19, s.subjfreevalue2, s.subjfreevalue20, s.subjfreevalue21, s.subjfreevalue22, s.subjfreevalue23, s.subjfreevalue24, s.subjfreevalue25, s.subjfreevalue26, s.subjfreevalue27, s.subjfreevalue28, s.subjfreevalue29, s.subjfreevalue3, s.subjfreevalue30, s.subjfreevalue4, s.subjfreevalue5, s.subjfreevalue6, s.subjfreevalue7, s.subjfreevalue8, s.subjfreevalue9, s."
                        + "pk_glbook, s.pk_glorg, s.pk_glorgbook,s.ts,s.dr ";
                insertsql[2] += subjfreevaluecolumnselect
                        + "from gl_voucher v,gl_detail d,gl_subjfreevalue s";
                String wherestr = null;
                if (pk_glorgbook != null) {
                    // Subject free values reach the voucher filter through two joins: s to d on
                    // pk_detail, then d to v on pk_voucher.
                    wherestr = " where d.pk_detail=s.pk_detail and v.pk_voucher=d.pk_voucher and v."
                            + "pk_glorgbook='" + pk_glorgbook + "' and v." + "year"
                            + "='" + year + "'";

                } else {
                    wherestr = " where d.pk_detail=s.pk_detail and v.pk_voucher=d.pk_voucher and  v."
                            + "year"
                            + "='" + year + "'";

                }
                insertsql[2] += wherestr + ")";

                deletesql[2] = "delete from gl_subjfreevalue ";

                // The delete subquery needs only v and d to list the pk_detail values of that book
                // and year. gl_subjfreevalue rows whose pk_detail is in that list are removed.
                if (pk_glorgbook != null) {
                    wherestr = " where d.pk_voucher=v.pk_voucher and v."
                            + "pk_glorgbook='" + pk_glorgbook + "' and v." + "year"
                            + "='" + year + "'";

                } else {
                    wherestr = " where d.pk_voucher=v.pk_voucher and  v."
                            + "year"
                            + "='" + year + "'";

                }
                deletesql[2] += " where pk_detail in (select d.pk_detail from gl_voucher v,gl_detail "
                        + " d" + wherestr + ")";

            }
            if (histables[3] != null) {
                insertsql[3] = " insert into ";
                insertsql[3] += histables[3];
                // Voucher free values hang directly off the voucher, so one join on pk_voucher
                // applies the filter.
                String vchfreevaluecolumn = " pk_vchfreevalue, freevalue1, freevalue2, freevalue3, freevalue4, freevalue5, pk_voucher,ts,dr ";
                insertsql[3] += "(" + vchfreevaluecolumn + ")";
                String vchfreevaluecolumnselect = "f.pk_vchfreevalue, f.freevalue1, f.freevalue2, f.freevalue3, f.freevalue4, f.freevalue5, f.pk_voucher,f.ts,f.dr ";
                insertsql[3] += " ( select ";
                insertsql[3] += vchfreevaluecolumnselect
                        + "from gl_voucher v,gl_vchfreevalue f";
                String wherestr = null;
                if (pk_glorgbook != null) {
                    wherestr = " where  v.pk_voucher=f.pk_voucher and v."
                            + "pk_glorgbook='" + pk_glorgbook + "' and v." + "year"
                            + "='" + year + "'";

                } else {
                    wherestr = " where  v.pk_voucher=f.pk_voucher and v."
                            + "year"
                            + "='" + year + "'";
                }
                insertsql[3] += wherestr + ")";

                deletesql[1] = "delete from gl_vchfreevalue ";
                if (pk_glorgbook != null) {
                    // As with gl_detail, the delete filters gl_voucher in an unaliased subquery
                    // and removes free-value rows by pk_voucher.
                    wherestr = " where  " + "pk_glorgbook='" + pk_glorgbook + "' and "
                            + "year"
                            + "='" + year + "'";

                } else {
                    wherestr = " where  "
                            + "year"
                            + "='" + year + "'";
                }
                deletesql[1] += " where pk_voucher in (select pk_voucher from gl_voucher "
                        + wherestr + ")";

            }
            if (histables[4] != null) {
                insertsql[4] = " insert into ";
                insertsql[4] += histables[4];
                // Thirty freevalue columns plus the keys, ts and dr. The df.-prefixed list below
                // must stay in the same order.
                String dtlfreevaluecolumn = " pk_dtlfreevalue, pk_detail, freevalue1, freevalue2, freevalue3, freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, freevalue10, freevalue11, freevalue12, freevalue13, freevalue14, freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, freevalue20, freevalue21, freevalue22, freevalue23, freevalue24, freevalue25, freevalue26, freevalue27, freevalue28, freevalue29, freevalue30,ts,dr ";
                insertsql[4] += "(" + dtlfreevaluecolumn + ")";
                String dtlfreevaluecolumnselect = " df.pk_dtlfreevalue,df.pk_detail,df.freevalue1,df.freevalue2,df.freevalue3,df.freevalue4,df.freevalue5,df.freevalue6,df.freevalue7,df.freevalue8,df.freevalue9,df.freevalue10,df.freevalue11,df.freevalue12,df.freevalue13,df.freevalue14,df.freevalue15,df.freevalue16,df.freevalue17,df.freevalue18,df.freevalue19,df.freevalue20,df.freevalue21,df.freevalue22,df.freevalue23,df.freevalue24,df.freevalue25,df.freevalue26,df.freevalue27,df.freevalue28,df.freevalue29,df.freevalue30,df.ts,df.dr ";
                insertsql[4] += " ( select ";
                insertsql[4] += dtlfreevaluecolumnselect
                        + "from gl_voucher v,gl_detail d,gl_dtlfreevalue df";
                String wherestr = null;
                if (pk_glorgbook != null) {
                    wherestr = " where d.pk_detail= df.pk_detail and v.pk_voucher=d.pk_voucher and v."
                            + "pk_glorgbook='" + pk_glorgbook + "' and v." + "year"
                            + "='" + year + "'";
                } else {
                    wherestr = " where d.pk_detail= df.pk_detail and v.pk_voucher=d.pk_voucher and  v."
                            + "year"
                            + "='" + year + "'";

                }
                insertsql[4] += wherestr + ")";

                deletesql[0] = "delete from gl_dtlfreevalue ";
                // Same pk_detail subquery as the subject free-value delete: details selected
                // through their voucher's book and year.
                if (pk_glorgbook != null) {
                    wherestr = " where d.pk_voucher=v.pk_voucher and v."
                            + "pk_glorgbook='" + pk_glorgbook + "' and v." + "year"
                            + "='" + year + "'";

                } else {
                    wherestr = " where d.pk_voucher=v.pk_voucher and  v."
                            + "year"
                            + "='" + year + "'";
                }
                deletesql[0] += " where pk_detail in (select d.pk_detail from gl_voucher v,gl_detail d "
                        + wherestr + ")";

            }
        } else {
            // Restore direction: copies read the history tables and write back to the live tables,
            // and the deletes clear the history tables.
            if (histables[0] != null) {
                insertsql[0] = " insert into ";
                insertsql[0] += "gl_voucher ";
                String vouchercolumn = getVoucherTableFields();
                insertsql[0] += "(" + vouchercolumn + ")";
                insertsql[0] += " ( select ";
                // The source is the voucher history table, and the filter uses the history rows'
                // own book and year columns.
                insertsql[0] += vouchercolumn + " from  " + histables[0];
                String wherestr = null;
                if (pk_glorgbook != null) {
                    wherestr = " where " + "pk_glorgbook='" + pk_glorgbook + "' and "
                            + "year"
                            + "='" + year + "'";

                } else {
                    wherestr = " where  "
                            + "year"
                            + "='" + year + "'";
                }
                insertsql[0] += wherestr + ")";

                // Removes the same history voucher rows that the copy selected, using the
                // identical filter.
                deletesql[4] = "delete from " + histables[0];
                deletesql[4] += wherestr;
            }
            if (histables[1] != null) {
                insertsql[1] = " insert into ";
                insertsql[1] += "gl_detail";
                String detailcolumn = getDetailTableFields(null);
                insertsql[1] += "(" + detailcolumn + ")";
                insertsql[1] += " ( select ";
                String detailcolumnselect = getDetailTableFields("d");
                // Restored detail rows are picked by joining with the voucher history table in
                // histables[0], so this relies on that slot being set.
                insertsql[1] += detailcolumnselect + " from "
                        + histables[0] + " v," + histables[1] + " d";
                String wherestr = null;
                if (pk_glorgbook != null) {
                    wherestr = " where v.pk_voucher=d.pk_voucher and v."
                            + "pk_glorgbook='" + pk_glorgbook + "' and v." + "year"
                            + "='" + year + "'";

                } else {
                    wherestr = " where v.pk_voucher=d.pk_voucher and  v."
                            + "year"
                            + "='" + year + "'";

                }
                insertsql[1] += wherestr + ")";

                // wherestr here still carries the v/d join and aliases, so the subquery names both
                // history tables with those same aliases.
                deletesql[3] = "delete  from " + histables[1];
                deletesql[3] += " where pk_detail in (select d.pk_detail from "
                        + histables[0] + " v," + histables[1] + " d"
                        + wherestr + ")";

            }
            if (histables[2] != null) {
                insertsql[2] = " insert into ";
                insertsql[2] += " gl_subjfreevalue";
                String subjfreevaluecolumn = " pk_subjfreevalue, pk_accsubj, pk_corp, pk_detail, subjfreevalue1, subjfreevalue10, subjfreevalue11, subjfreevalue12, subjfreevalue13, subjfreevalue14, subjfreevalue15, subjfreevalue16, subjfreevalue17, subjfreevalue18, subjfreevalue19, subjfreevalue2, subjfreevalue20, subjfreevalue21, subjfreevalue22, subjfreevalue23, subjfreevalue24, subjfreevalue25, subjfreevalue26, subjfreevalue27, subjfreevalue28, subjfreevalue29, subjfreevalue3, subjfreevalue30, subjfreevalue4, subjfreevalue5, subjfreevalue6, subjfreevalue7, subjfreevalue8, subjfreevalue9, " + "pk_glbook, "
                        + "pk_glorg, pk_glorgbook,ts,dr ";
                insertsql[2] += "(" + subjfreevaluecolumn + ")";
                insertsql[2] += " ( select ";
                String subjfreevaluecolumnselect = " s.pk_subjfreevalue, s.pk_accsubj, s.pk_corp, s.pk_detail, s.subjfreevalue1, s.subjfreevalue10, s.subjfreevalue11, s.subjfreevalue12, s.subjfreevalue13, s.subjfreevalue14, s.subjfreevalue15, s.subjfreevalue16, s.subjfreevalue17, s.subjfreevalue18, s.subjfreevalue19, s.subjfreevalue2, s.subjfreevalue20, s.subjfreevalue21, s.subjfreevalue22, s.subjfreevalue23, s.subjfreevalue24, s.subjfreevalue25, s.subjfreevalue26, s.subjfreevalue27, s.subjfreevalue28, s.subjfreevalue29, s.subjfreevalue3, s.subjfreevalue30, s.subjfreevalue4, s.subjfreevalue5, s.subjfreevalue6, s.subjfreevalue7, s.subjfreevalue8, s.subjfreevalue9, s." + "pk_glbook, s.pk_glorg, s.pk_glorgbook,s.ts,s.dr ";
                // Three history tables join here, so restoring subject free values needs the
                // voucher and detail history slots as well as slot 2.
                insertsql[2] += subjfreevaluecolumnselect + " from "
                        + histables[0] + " v," + histables[1] + " d ,"
                        + histables[2] + "  s";
                String wherestr = null;
                if (pk_glorgbook != null) {
                    wherestr = " where s.pk_detail=d.pk_detail and  v.pk_voucher=d.pk_voucher and v."
                            + "pk_glorgbook"
                            + "='"
                            + pk_glorgbook
                            + "' and v."
                            + "year"
                            + "='"
                            + year
                            + "'";

                } else {
                    wherestr = " where s.pk_detail=d.pk_detail and  v.pk_voucher=d.pk_voucher and  v."
                            + "year"
                            + "='"
                            + year
                            + "'";

                }
                insertsql[2] += wherestr + ")";

                // The subquery repeats all three tables so that the carried-over wherestr, which
                // references s, still resolves.
                deletesql[2] = " delete  from " + histables[2];
                deletesql[2] += " where pk_detail in (select d.pk_detail from "
                        + histables[0] + " v," + histables[1] + " d ,"
                        + histables[2] + "  s" + wherestr + ")";

            }
            if (histables[3] != null) {
                insertsql[3] = " insert into ";
                insertsql[3] += vchfreevalue;
                String vchfreevaluecolumn = " pk_vchfreevalue, freevalue1, freevalue2, freevalue3, freevalue4, freevalue5, pk_voucher,ts,dr ";
                insertsql[3] += "(" + vchfreevaluecolumn + ")";
                String vchfreevaluecolumnselect = "f.pk_vchfreevalue, f.freevalue1, f.freevalue2, f.freevalue3, f.freevalue4, f.freevalue5, f.pk_voucher,f.ts,f.dr ";
                insertsql[3] += " ( select ";
                // Restored voucher free values are selected by joining their history table with
                // the voucher history table on pk_voucher.
                insertsql[3] += vchfreevaluecolumnselect + " from "
                        + histables[0] + " v," + histables[3] + " f";
                String wherestr = null;
                if (pk_glorgbook != null) {
                    wherestr = " where  f.pk_voucher=v.pk_voucher and v."
                            + "pk_glorgbook='" + pk_glorgbook + "' and v." + "year"
                            + "='" + year + "'";

                } else {
                    wherestr = " where  f.pk_voucher=v.pk_voucher and v."
                            + "year"
                            + "='" + year + "'";

                }
                insertsql[3] += wherestr + ")";

                deletesql[1] = "delete from " + histables[3];
                // The subquery returns the voucher keys of that book and year that have free-value
                // rows, and those rows are deleted from the history table.
                deletesql[1] += " where pk_voucher in (select v.pk_voucher from "
                        + histables[0] + " v," + histables[3] + " f"
                        + wherestr + ")";

            }
            if (histables[4] != null) {
                insertsql[4] = " insert into ";
                insertsql[4] += "gl_dtlfreevalue";
                String dtlfreevaluecolumn = " pk_dtlfreevalue, pk_detail, freevalue1, freevalue2, freevalue3, freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, freevalue10, freevalue11, freevalue12, freevalue13, freevalue14, freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, freevalue20, freevalue21, freevalue22, freevalue23, freevalue24, freevalue25, freevalue26, freevalue27, freevalue28, freevalue29, freevalue30,ts,dr ";
                insertsql[4] += "(" + dtlfreevaluecolumn + ")";
                insertsql[4] += " ( select ";
                String dtlfreevaluecolumnselect = " df.pk_dtlfreevalue,df.pk_detail,df.freevalue1,df.freevalue2,df.freevalue3,df.freevalue4,df.freevalue5,df.freevalue6,df.freevalue7,df.freevalue8,df.freevalue9,df.freevalue10,df.freevalue11,df.freevalue12,df.freevalue13,df.freevalue14,df.freevalue15,df.freevalue16,df.freevalue17,df.freevalue18,df.freevalue19,df.freevalue20,df.freevalue21,df.freevalue22,df.freevalue23,df.freevalue24,df.freevalue25,df.freevalue26,df.freevalue27,df.freevalue28,df.freevalue29,df.freevalue30,df.ts,df.dr ";
                // Detail free values also need histables[0] and histables[1], so the book and year
                // filter can reach them through detail and voucher.
                insertsql[4] += dtlfreevaluecolumnselect + " from "
                        + histables[0] + " v," + histables[1] + " d,"
                        + histables[4] + " df";
                String wherestr = null;
                if (pk_glorgbook != null) {
                    wherestr = " where df.pk_detail=d.pk_detail and  v.pk_voucher=d.pk_voucher and v."
                            + "pk_glorgbook='" + pk_glorgbook + "' and v." + "year"
                            + "='" + year + "'";

                } else {
                    wherestr = " where df.pk_detail=d.pk_detail and  v.pk_voucher=d.pk_voucher and  v."
                            + "year"
                            + "='" + year + "'";
                }
                insertsql[4] += wherestr + ")";

                deletesql[0] = "delete from " + histables[4];
                // The subquery keeps df in its FROM list because the reused wherestr joins df to
                // d.
                deletesql[0] += " where pk_detail in (select d.pk_detail from "
                        + histables[0] + " v," + histables[1] + " d,"
                        + histables[4] + " df" + wherestr + ")";

            }

        }
        // 2.得到SQL语句，进行数据的迁移
        try {
            // All five inserts and deletes go to the DMO together. Each of the three checked
            // failures it can raise becomes a BusinessException carrying only the message.
            new VoucherRemoveDMO().move(insertsql, deletesql);

        } catch (SystemException e) {
            throw new BusinessException(e.getMessage());
        } catch (SQLException e) {
            throw new BusinessException(e.getMessage());
        } catch (NamingException e) {
            throw new BusinessException(e.getMessage());
        }

    }

    /**
     * Checks whether the move may go ahead. It reads book and year from the same dimension codes
     * as voucherdatamove and asks the settlement service whether the ledger is settled for them.
     * Only a settled answer leaves the result untouched. pk_dimension must not be null here,
     * because the loop reads its length without a check.
     */
    @Override
    public DumResult beforeMove(String[] histables, String[] pk_dimension,
            String[] dimension, boolean isRemove) throws BusinessException {

        String pk_glorgbook = null;
        String year = null;
        DumResult result = new DumResult();
        for (int i = 0; i < pk_dimension.length; i++) {
            String array_element = pk_dimension[i];
            // 主体账簿维度
            if (array_element.equals("DUMY0001000100011004")) {
                pk_glorgbook = dimension[i];
            } else if (array_element.equals("DUMY0001000100011001")) {
                // 遍历年度维度
                year = dimension[i];
            }
        }
        // 是否已经结账
        boolean issettled = false;
        try {
            // Looks up ISyssettled through NCLocator. With no book, it passes null in place of the
            // one-element array. A BusinessException from the check is printed and leaves
            // issettled false, so a failed check blocks the move just as an unsettled ledger does.
            issettled = (((ISyssettled) NCLocator.getInstance().lookup(
                    ISyssettled.class.getName()))).isGlSettled((pk_glorgbook != null)?new String[] { pk_glorgbook }:null, year);
        } catch (BusinessException e1) {
            e1.printStackTrace();
        }

        // Not settled, or the check failed: the result is marked not continuable and carries the
        // localized message for the resource id below.
        if (!(issettled)) {

            result.setCanBeContinue(false);
            result.appendErrorMsg(NCLangResOnserver.getInstance().getStrByID(
                    "2002100556", "UPP2002100556-000118"));
            return result;
        }

        // Settled: the DumResult is returned without any flag or message set here.
        return result;
    }

    /**
     * With null, returns the bare column names for an insert target; otherwise it prefixes every
     * column with the given alias. The template carries gl_detail. prefixes, and String.replace
     * swaps every occurrence, so "d" gives d.pk_detail, d.assid, …. Both lists hold the same
     * columns in the same order, which the positional INSERT…SELECT needs.
     */
    private static String getDetailTableFields(String tableassname) {
        if (tableassname == null)
            return " pk_detail,  assid,  bankaccount,  checkdate,  checkno,  checkstyle,  contrastflag,  creditamount,  creditquantity,  debitamount,  debitquantity,  detailindex,  errmessage,  excrate1,  excrate2,  explanation,  fraccreditamount,  fracdebitamount,  free1,  free2,  free3,  free4,  free5,  localcreditamount,  localdebitamount,  modifyflag,  oppositesubj,  pk_accsubj,  pk_corp,  pk_currtype,  pk_innercorp,  pk_innersob,  pk_sob,  pk_voucher,  price,  recieptclass,  pk_glbook,  pk_glorg,  pk_glorgbook,  pk_sourcepk,  convertflag,  DIRECTION, PREPAREDDATEV, YEARV, FREE6, PERIODV, PK_VOUCHERTYPEV, NOV, PK_MANAGERV, VOUCHERKINDV, ERRMESSAGE2, DISCARDFLAGV, signdatev, pk_systemv, pk_offerdetail, isdifflag, busireconno, errmessageh, pk_othercorp, pk_otherorgbook, free7, free8, free9, free10, free11";
        else {
            String sql = "gl_detail.pk_detail, gl_detail.assid, gl_detail.bankaccount, gl_detail.checkdate, gl_detail.checkno, gl_detail.checkstyle, gl_detail.contrastflag, gl_detail.creditamount, gl_detail.creditquantity, gl_detail.debitamount, gl_detail.debitquantity, gl_detail.detailindex, gl_detail.errmessage, gl_detail.excrate1, gl_detail.excrate2, gl_detail.explanation, gl_detail.fraccreditamount, gl_detail.fracdebitamount, gl_detail.free1, gl_detail.free2, gl_detail.free3, gl_detail.free4, gl_detail.free5, gl_detail.localcreditamount, gl_detail.localdebitamount, gl_detail.modifyflag, gl_detail.oppositesubj, gl_detail.pk_accsubj, gl_detail.pk_corp, gl_detail.pk_currtype, gl_detail.pk_innercorp, gl_detail.pk_innersob, gl_detail.pk_sob, gl_detail.pk_voucher, gl_detail.price, gl_detail.recieptclass, gl_detail.pk_glbook, gl_detail.pk_glorg, gl_detail.pk_glorgbook, gl_detail.pk_sourcepk, gl_detail.convertflag, gl_detail.DIRECTION,gl_detail.PREPAREDDATEV,gl_detail.YEARV,gl_detail.FREE6,gl_detail.PERIODV,gl_detail.PK_VOUCHERTYPEV,gl_detail.NOV,gl_detail.PK_MANAGERV,gl_detail.VOUCHERKINDV,gl_detail.ERRMESSAGE2,gl_detail.DISCARDFLAGV,gl_detail.signdatev,gl_detail.pk_systemv,gl_detail.pk_offerdetail,gl_detail.isdifflag,gl_detail.busireconno,gl_detail.errmessageh,gl_detail.pk_othercorp,gl_detail.pk_otherorgbook,gl_detail.free7,gl_detail.free8,gl_detail.free9,gl_detail.free10,gl_detail.free11";
            return sql.replace("gl_detail", tableassname);
        }
    }

    /**
     * One gl_voucher column list, used as both the insert target and the select list in both
     * directions, so a column added here changes both sides together.
     */
    public static String getVoucherTableFields() {
        return " pk_voucher,  addclass,  attachment,  checkeddate,  contrastflag,  deleteclass,  detailmodflag,  discardflag,  errmessage,  explanation,  free1,  free10,  free2,  free3,  free4,  free5,  free6,  free7,  free8,  free9,  modifyclass,  modifyflag,  no,  period,  pk_casher,  pk_checked,  pk_corp,  pk_manager,  pk_prepared,  pk_sob,  pk_system,  pk_vouchertype,  prepareddate,  signdate,  signflag,  tallydate,  totalcredit,  totaldebit,  voucherkind,  year,  pk_glbook,  pk_glorg,  pk_glorgbook,  pk_sourcepk,  convertflag, offervoucher, isdifflag, errmessageh, dr";
    }
}
