/*
 * Moves general-ledger verification rows (detail rows and their log rows) between the live tables
 * and history tables for one ledger org-book and year, by building INSERT ... SELECT and DELETE
 * statements and passing them to VerifyDataRemoveDMO. move sorts the given history table names
 * into a detail slot and a log slot, then calls verifydatamove. verifydatamove reads the org-book
 * and year from the paired dimension arrays, turns the year into a date range through the
 * accounting calendar, and fills the shared insertsql and deletesql arrays before running them.
 * With isRemove set, rows go from live to history tables; otherwise they go back. The
 * four-argument beforeMove checks preconditions first and reports through a DumResult whether the
 * move may go on.
 */
package nc.bs.glrp.verify;

import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bd.accperiod.AccountCalendar;
import nc.bs.framework.common.NCLocator;
import nc.bs.glrp.verifyobj.VerifyObjDMO;
import nc.bs.ml.NCLangResOnserver;
import nc.bs.pub.SystemException;
import nc.itf.glcom.reckoning.ISyssettled;
import nc.vo.dum.pub.DumResult;
import nc.vo.gl.datamove.IGLDataRemove;
import nc.vo.gl.datamove.RemoveResultVO;
import nc.vo.glrp.verifyobj.ObjQryVO;
import nc.vo.glrp.verifyobj.VerifyObjHeaderVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;

/**
 * Holds its SQL in instance arrays, so every call to verifydatamove or verifydatamove_bak rewrites
 * the statements of the instance it runs on, and two calls running at once on one instance would
 * write into the same arrays.
 */
public class VerifyDataRemove implements IGLDataRemove {
  /**
   * Live detail table; move picks the history detail table as the given name that contains this
   * text, and getBusiTables reports it first.
   */
  private String verifydetail = "gl_verifydetail";
  /**
   * Live log table; move picks the history log table as a given name that contains this text but
   * not the detail table's text, and getBusiTables reports it second.
   */
  private String verify_log = "gl_verify_log";
  /**
   * Slot 0 holds the statement that copies detail rows and slot 1 the one that copies log rows; a
   * slot that a call does not rebuild keeps the value it had before, or null on a new instance.
   */
  private String[] insertsql = new String[2];
  /**
   * Laid out opposite to insertsql: slot 0 deletes log rows and slot 1 deletes detail rows. The
   * log delete's subquery joins the detail table, so it can only match while the matching detail
   * rows are still in that table.
   */
  private String[] deletesql = new String[2];

  public VerifyDataRemove() {
    super();
  }

  public void afterMove() throws BusinessException {

  }

  /**
   * No-argument hook that returns at once; the real checks are in the four-argument beforeMove.
   */
  public void beforeMove() throws BusinessException {
    return;
  }

  /**
   * Order matters: detail first, then log, the same order move uses for the two slots it passes
   * on.
   */
  public String[] getBusiTables() {
    return new String[] {
        verifydetail, verify_log
    };
  }

  /**
   * Returns null whenever it returns normally; the work is done for its side effect on the
   * database. It does nothing when pk_dimension is null or empty, or when no given table name
   * contains either live table name.
   */
  public RemoveResultVO move(String[] histables, String[] pk_dimension, String[] dimension, boolean isRemove)
      throws BusinessException {
    // Giving the Vector a size of 2 up front lets set(0) and set(1) work without add; a slot that
    // nothing matches stays null.
    Vector tempvec = new Vector();
    tempvec.setSize(2);
    if (pk_dimension == null || pk_dimension.length <= 0) {
      return null;
    }
    // Each name containing the detail table's text goes to slot 0, otherwise a name containing the
    // log table's text goes to slot 1, and a later match overwrites an earlier one. Example:
    // {"gl_verify_log_h", "gl_verifydetail_h"} gives slot 0 = gl_verifydetail_h and slot 1 =
    // gl_verify_log_h.
    for (int i = 0; histables != null && histables.length > 0 && i < histables.length; i++) {
      String histable = histables[i];
      if (histable != null) {
        if (histable.indexOf(verifydetail) >= 0) {
          tempvec.set(0, histable);
        }
        else if (histable.indexOf(verify_log) >= 0) {
          tempvec.set(1, histable);
        }
      }
    }
    String[] tmp_histables = new String[2];
    // Copying into a two-element array keeps the fixed layout [detail, log], with null where no
    // name was found.
    tmp_histables = (String[]) (String[]) tempvec.toArray(tmp_histables);

    // The first non-null slot that matches starts verifydatamove with both slots and returns
    // straight after. The data move therefore runs at most once per call, even when both history
    // tables were found.
    for (int i = 0; tmp_histables != null && tmp_histables.length > 0 && i < tmp_histables.length; i++) {
      String histable = tmp_histables[i];
      if (histable != null && ((histable.indexOf(verifydetail) >= 0) || (histable.indexOf(verify_log)) >= 0)) {
        try {
          verifydatamove(tmp_histables, pk_dimension, dimension, isRemove);
          return null;
        }
        catch (BusinessException e) {
          // Only the message is carried over; the original exception is not attached as the cause.
          throw new BusinessException(e.getMessage());
        }
      }
    }
    return null;
  }

  /**
   * Does nothing unless both the org-book and the year are found in the dimensions. Every element
   * of pk_dimension must be non-null, because equals is called on it. dimension must be at least
   * as long as pk_dimension, because values are read by the same index.
   */
  private void verifydatamove(String[] histables, String[] pk_dimension, String[] dimension, boolean isRemove)
      throws BusinessException {
    String pk_glorgbook = null;
    String year = null;
    // The value paired with key DUMY0001000100011004 becomes pk_glorgbook and the value paired
    // with DUMY0001000100011001 becomes year. If a key repeats, the last match wins.
    for (int i = 0; i < pk_dimension.length; i++) {
      String array_element = pk_dimension[i];
      if (array_element.equals("DUMY0001000100011004")) {
        pk_glorgbook = dimension[i];
      }
      else if (array_element.equals("DUMY0001000100011001")) {
        year = dimension[i];
      }
    }
    if (pk_glorgbook == null) return;
    if (year == null) return;

    // The calendar gets the org-book before it is quoted for SQL. The year is used only here,
    // never in the SQL text of this method, so it is not escaped.
    AccountCalendar calendar = AccountCalendar.getInstanceByGlorgbook(pk_glorgbook);
    calendar.set(year);
    //取当前年度第一个日历
    String strBeginDate = calendar.getFirstMonthOfCurrentYear().getBegindate().toString();
    //取当前年度最后一个日历
    String strEndDate = calendar.getLastMonthOfCurrentYear().getEnddate().toString();
    //拼入SQL前转义单引号
    pk_glorgbook = pk_glorgbook.replace("'", "''");

    if (year != null) {
      if (isRemove) {

        // 备份历史数据
        if (histables[0] != null) {
          // Builds "insert into <history detail> (columns) ( select v.columns from gl_verifydetail
          // v where ...)".
          insertsql[0] = " insert into ";
          StringBuilder builder = new StringBuilder();
          insertsql[0] = builder.append(insertsql[0]).append(histables[0]).toString();

          // This column list must match detailcolumnselect position by position. A new column has
          // to be added to both lists, and to the restore branch as well.
          String vouchercolumn =
              " assid, balancecreditamount, balancecreditquantity, balancedebitamount, balancedebitquantity, balancefraccreditamount, balancefracdebitamount, balancelocalcreditamount, balancelocaldebitamount, businessdate, convertflag, creditamount, creditquantity, debitamount, debitquantity, detailindex, dr, excrate1, excrate2, explanation, fraccreditamount, fracdebitamount, freevalue1, freevalue10, freevalue11, freevalue12, freevalue13, freevalue14, freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, freevalue2, freevalue20, freevalue3, freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, initflag, isverifyflag, localcreditamount, localdebitamount, orientation, pk_accsubj, pk_corp, pk_currtype, pk_detail, pk_glbook, pk_glorg, pk_glorgbook, pk_manager, pk_prepared, pk_sob, pk_sourcepk, pk_verifydetail, pk_voucher, pk_vouchertype, prepareddate, price, ts, verifyno, voucherno ";
          StringBuilder builderColumns = new StringBuilder();
          insertsql[0] = builderColumns.append(insertsql[0]).append("(").append(vouchercolumn).append(")").toString();
          StringBuilder builderSelect = new StringBuilder();
          insertsql[0] = builderSelect.append(insertsql[0]).append(" ( select ").toString();
          String detailcolumnselect =
              " v.assid, v.balancecreditamount, v.balancecreditquantity, v.balancedebitamount, v.balancedebitquantity, v.balancefraccreditamount, v.balancefracdebitamount, v.balancelocalcreditamount, v.balancelocaldebitamount, v.businessdate, v.convertflag, v.creditamount, v.creditquantity, v.debitamount, v.debitquantity, v.detailindex, v.dr, v.excrate1, v.excrate2, v.explanation, v.fraccreditamount, v.fracdebitamount, v.freevalue1, v.freevalue10, v.freevalue11, v.freevalue12, v.freevalue13, v.freevalue14, v.freevalue15, v.freevalue16, v.freevalue17, v.freevalue18, v.freevalue19, v.freevalue2, v.freevalue20, v.freevalue3, v.freevalue4, v.freevalue5, v.freevalue6, v.freevalue7, v.freevalue8, v.freevalue9, v.initflag, v.isverifyflag, v.localcreditamount, v.localdebitamount, v.orientation, v.pk_accsubj, v.pk_corp, v.pk_currtype, v.pk_detail, v.pk_glbook, v.pk_glorg, v.pk_glorgbook, v.pk_manager, v.pk_prepared, v.pk_sob, v.pk_sourcepk, v.pk_verifydetail, v.pk_voucher, v.pk_vouchertype, v.prepareddate, v.price, v.ts, v.verifyno, v.voucherno ";
          StringBuilder builderFrom = new StringBuilder();
          insertsql[0] =
              builderFrom.append(insertsql[0]).append(detailcolumnselect).append(" from gl_verifydetail v").toString();
          // Keeps rows whose prepareddate falls between the first day of the year's first month
          // and the last day of its last month, inclusive. It also keeps only rows whose local
          // balance on their own side is zero. Example: orientation=-1 with
          // balancelocalcreditamount=0 is moved even when balancelocaldebitamount is 30, while
          // orientation=1 with balancelocaldebitamount=50 stays.
          String wherestr = null;
          if (pk_glorgbook != null) {
            wherestr =
                " where v.pk_glorgbook='" + pk_glorgbook + "' and v.prepareddate>='" + strBeginDate + "' and v.prepareddate<='" + strEndDate
                    + "' and ((v.orientation=1 and v.balancelocaldebitamount=0) or (v.orientation=-1 and v.balancelocalcreditamount=0))";
          }
          else {
            wherestr =
                " where v.prepareddate>='" + strBeginDate + "' and v.prepareddate<='" + strEndDate
                    + "' and ((v.orientation=1 and v.balancelocaldebitamount=0) or (v.orientation=-1 and v.balancelocalcreditamount=0))";
          }
          StringBuilder builderWhere = new StringBuilder();
          insertsql[0] = builderWhere.append(insertsql[0]).append(wherestr).append(")").toString();
          // Reuses the same wherestr inside a pk_verifydetail subquery, so the delete picks the
          // same rows the insert copied, as long as both run against the same data.
          deletesql[1] = "delete from gl_verifydetail ";
          StringBuilder builderDelete = new StringBuilder();
          deletesql[1] =
              builderDelete.append(deletesql[1])
                  .append(" where pk_verifydetail in(select pk_verifydetail from gl_verifydetail v ").append(wherestr)
                  .append(")").toString();

        }
        // 备份日志数据
        if (histables[1] != null) {
          // Log rows are chosen through their detail rows: the join on pk_verifydetail applies the
          // detail filter to each log row's parent detail row.
          insertsql[1] = " insert into ";
          StringBuilder builder = new StringBuilder();
          insertsql[1] = builder.append(insertsql[1]).append(histables[1]).toString();
          String detailcolumn =
              " batchno, businessdate, bybusinessdate, byvoucherdate, clid, detailindex, dr, itype, opdate, operator, pk_detail, pk_detail1, pk_verify_log, pk_verifydetail, pk_verifydetail1, pk_verifyobj, pk_verifyobj1, pk_voucher, pk_voucher1, ts, verifycreditamount, verifycreditquantity, verifydebitamount, verifydebitquantity, verifyfraccreditamount, verifyfracdebitamount, verifylocalcreditamount, verifylocaldebitamount, voucherdate ";
          StringBuilder builderColumns = new StringBuilder();
          insertsql[1] = builderColumns.append(insertsql[1]).append("(").append(detailcolumn).append(")").toString();
          String detailcolumnselect =
              " g.batchno, g.businessdate, g.bybusinessdate, g.byvoucherdate, g.clid, g.detailindex, g.dr, g.itype, g.opdate, g.operator, g.pk_detail, g.pk_detail1, g.pk_verify_log, g.pk_verifydetail, g.pk_verifydetail1, g.pk_verifyobj, g.pk_verifyobj1, g.pk_voucher, g.pk_voucher1, g.ts, g.verifycreditamount, g.verifycreditquantity, g.verifydebitamount, g.verifydebitquantity, g.verifyfraccreditamount, g.verifyfracdebitamount, g.verifylocalcreditamount, g.verifylocaldebitamount, g.voucherdate ";
          StringBuilder builderSelect = new StringBuilder();
          insertsql[1] = builderSelect.append(insertsql[1]).append(" ( select ").toString();
          StringBuilder builderFrom = new StringBuilder();
          // detailcolumnselect ends with a space, which keeps "from" apart from the last column
          // name.
          insertsql[1] =
              builderFrom.append(insertsql[1]).append(detailcolumnselect).append("from gl_verify_log g,gl_verifydetail v")
                  .toString();
          String wherestr = null;
          if (pk_glorgbook != null) {
            wherestr =
                " where g.pk_verifydetail=v.pk_verifydetail and  v.pk_glorgbook='" + pk_glorgbook + "' and v.prepareddate>='" + strBeginDate + "' and v.prepareddate<='" + strEndDate
                    + "' and ((v.orientation=1 and v.balancelocaldebitamount=0) or (v.orientation=-1 and v.balancelocalcreditamount=0))";
          }
          else {
            wherestr =
                " where g.pk_verifydetail=v.pk_verifydetail and v.prepareddate>='" + strBeginDate + "' and v.prepareddate<='" + strEndDate
                    + "' and ((v.orientation=1 and v.balancelocaldebitamount=0) or (v.orientation=-1 and v.balancelocalcreditamount=0))";
          }
          StringBuilder builderWhere = new StringBuilder();
          insertsql[1] = builderWhere.append(insertsql[1]).append(wherestr).append(")").toString();
          // The subquery joins gl_verifydetail, so this delete only finds log rows whose detail
          // rows are still in the live table.
          deletesql[0] = "delete from gl_verify_log ";
          StringBuilder builderDelete = new StringBuilder();
          deletesql[0] =
              builderDelete
                  .append(deletesql[0])
                  .append(" where pk_verify_log in (select pk_verify_log from gl_verify_log g,gl_verifydetail v ")
                  .append(wherestr).append(")").toString();
        }
      }
      else {
        // 恢复历史数据
        if (histables[0] != null) {
          // Restore copies from the history detail table back into gl_verifydetail, using the same
          // column lists and the same filter as the backup.
          insertsql[0] = " insert into ";
          StringBuilder builder = new StringBuilder();
          insertsql[0] = builder.append(insertsql[0]).append("gl_verifydetail ").toString();
          String vouchercolumn =
              " assid, balancecreditamount, balancecreditquantity, balancedebitamount, balancedebitquantity, balancefraccreditamount, balancefracdebitamount, balancelocalcreditamount, balancelocaldebitamount, businessdate, convertflag, creditamount, creditquantity, debitamount, debitquantity, detailindex, dr, excrate1, excrate2, explanation, fraccreditamount, fracdebitamount, freevalue1, freevalue10, freevalue11, freevalue12, freevalue13, freevalue14, freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, freevalue2, freevalue20, freevalue3, freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, initflag, isverifyflag, localcreditamount, localdebitamount, orientation, pk_accsubj, pk_corp, pk_currtype, pk_detail, pk_glbook, pk_glorg, pk_glorgbook, pk_manager, pk_prepared, pk_sob, pk_sourcepk, pk_verifydetail, pk_voucher, pk_vouchertype, prepareddate, price, ts, verifyno, voucherno ";
          StringBuilder builderColumns = new StringBuilder();
          insertsql[0] = builderColumns.append(insertsql[0]).append("(").append(vouchercolumn).append(")").toString();
          StringBuilder builderSelect = new StringBuilder();
          insertsql[0] = builderSelect.append(insertsql[0]).append(" ( select ").toString();
          String detailcolumnselect =
              " v.assid, v.balancecreditamount, v.balancecreditquantity, v.balancedebitamount, v.balancedebitquantity, v.balancefraccreditamount, v.balancefracdebitamount, v.balancelocalcreditamount, v.balancelocaldebitamount, v.businessdate, v.convertflag, v.creditamount, v.creditquantity, v.debitamount, v.debitquantity, v.detailindex, v.dr, v.excrate1, v.excrate2, v.explanation, v.fraccreditamount, v.fracdebitamount, v.freevalue1, v.freevalue10, v.freevalue11, v.freevalue12, v.freevalue13, v.freevalue14, v.freevalue15, v.freevalue16, v.freevalue17, v.freevalue18, v.freevalue19, v.freevalue2, v.freevalue20, v.freevalue3, v.freevalue4, v.freevalue5, v.freevalue6, v.freevalue7, v.freevalue8, v.freevalue9, v.initflag, v.isverifyflag, v.localcreditamount, v.localdebitamount, v.orientation, v.pk_accsubj, v.pk_corp, v.pk_currtype, v.pk_detail, v.pk_glbook, v.pk_glorg, v.pk_glorgbook, v.pk_manager, v.pk_prepared, v.pk_sob, v.pk_sourcepk, v.pk_verifydetail, v.pk_voucher, v.pk_vouchertype, v.prepareddate, v.price, v.ts, v.verifyno, v.voucherno ";
          StringBuilder builderFrom = new StringBuilder();
          insertsql[0] = builderFrom.append(insertsql[0]).append(detailcolumnselect).append("from ").append(histables[0])
              .append(" v").toString();
          String wherestr = null;
          if (pk_glorgbook != null) {
            wherestr =
                " where v.pk_glorgbook='" + pk_glorgbook + "' and v.prepareddate>='" + strBeginDate + "' and v.prepareddate<='" + strEndDate
                    + "' and ((v.orientation=1 and v.balancelocaldebitamount=0) or (v.orientation=-1 and v.balancelocalcreditamount=0))";
          }
          else {
            wherestr =
                " where  v.prepareddate>='" + strBeginDate + "' and v.prepareddate<='" + strEndDate
                    + "' and ((v.orientation=1 and v.balancelocaldebitamount=0) or (v.orientation=-1 and v.balancelocalcreditamount=0))";
          }
          StringBuilder builderWhere = new StringBuilder();
          insertsql[0] = builderWhere.append(insertsql[0]).append(wherestr).append(")").toString();

          // After a restore, the restored rows are deleted from the history detail table, using
          // the same filter inside a pk_verifydetail subquery.
          deletesql[1] = "delete from " + histables[0];
          StringBuilder builderDelete = new StringBuilder();
          deletesql[1] =
              builderDelete.append(deletesql[1]).append(" where pk_verifydetail in(select pk_verifydetail from ")
                  .append(histables[0]).append(" v ").append(wherestr).append(")").toString();

        }
        // 恢复日志数据
        if (histables[1] != null) {
          // Restore for log rows reads the history log table joined to the history detail table,
          // so log rows come back only while their detail rows are still in histables[0].
          insertsql[1] = " insert into ";
          StringBuilder builder = new StringBuilder();
          insertsql[1] = builder.append(insertsql[1]).append("gl_verify_log").toString();

          String detailcolumn =
              " batchno, businessdate, bybusinessdate, byvoucherdate, clid, detailindex, dr, itype, opdate, operator, pk_detail, pk_detail1, pk_verify_log, pk_verifydetail, pk_verifydetail1, pk_verifyobj, pk_verifyobj1, pk_voucher, pk_voucher1, ts, verifycreditamount, verifycreditquantity, verifydebitamount, verifydebitquantity, verifyfraccreditamount, verifyfracdebitamount, verifylocalcreditamount, verifylocaldebitamount, voucherdate ";
          StringBuilder builderColumns = new StringBuilder();
          insertsql[1] = builderColumns.append(insertsql[1]).append("(").append(detailcolumn).append(")").toString();
          StringBuilder builderSelect = new StringBuilder();
          insertsql[1] = builderSelect.append(insertsql[1]).append(" ( select ").toString();
          String detailcolumnselect =
              " g.batchno, g.businessdate, g.bybusinessdate, g.byvoucherdate, g.clid, g.detailindex, g.dr, g.itype, g.opdate, g.operator, g.pk_detail, g.pk_detail1, g.pk_verify_log, g.pk_verifydetail, g.pk_verifydetail1, g.pk_verifyobj, g.pk_verifyobj1, g.pk_voucher, g.pk_voucher1, g.ts, g.verifycreditamount, g.verifycreditquantity, g.verifydebitamount, g.verifydebitquantity, g.verifyfraccreditamount, g.verifyfracdebitamount, g.verifylocalcreditamount, g.verifylocaldebitamount, g.voucherdate ";
          StringBuilder builderFrom = new StringBuilder();
          insertsql[1] =
              builderFrom.append(insertsql[1]).append(detailcolumnselect).append("from ").append(histables[0])
                  .append(" v,").append(histables[1]).append(" g ").toString();
          String wherestr = null;
          if (pk_glorgbook != null) {
            wherestr =
                " where g.pk_verifydetail=v.pk_verifydetail and  v.pk_glorgbook='" + pk_glorgbook + "' and v.prepareddate>='" + strBeginDate + "' and v.prepareddate<='" + strEndDate
                    + "' and ((v.orientation=1 and v.balancelocaldebitamount=0) or (v.orientation=-1 and v.balancelocalcreditamount=0))";
          }
          else {
            wherestr =
                " where g.pk_verifydetail=v.pk_verifydetail and v.prepareddate>='" + strBeginDate + "' and v.prepareddate<='" + strEndDate
                    + "' and ((v.orientation=1 and v.balancelocaldebitamount=0) or (v.orientation=-1 and v.balancelocalcreditamount=0))";
          }
          StringBuilder builderWhere = new StringBuilder();
          insertsql[1] = builderWhere.append(insertsql[1]).append(wherestr).append(")").toString();
          // Deletes the restored log rows from the history log table; like the insert, it finds
          // them through the history detail table.
          deletesql[0] = "delete from  " + histables[1];
          StringBuilder builderDelete = new StringBuilder();
          deletesql[0] =
              builderDelete.append(deletesql[0]).append(" where pk_verify_log in (select pk_verify_log from ")
                  .append(histables[0]).append(" v,").append(histables[1]).append(" g ").append(wherestr).append(")")
                  .toString();

        }
      }
      // 执行语句
      try {
        // The DMO receives both arrays whole, including any slot this call did not rebuild. The
        // debug line is written only when move returns without throwing.
        VerifyDataRemoveDMO dmo = new VerifyDataRemoveDMO();
        dmo.move(insertsql, deletesql);
        nc.bs.logging.Logger.debug("verify unload is ok!");
      }
      catch (SystemException e) {
        // Each of the three checked failures becomes a BusinessException that carries only the
        // message text.
        throw new BusinessException(e.getMessage());

      }
      catch (SQLException e) {
        throw new BusinessException(e.getMessage());
      }
      catch (NamingException e) {
        throw new BusinessException(e.getMessage());
      }
    }
  }

  /**
   * Precondition check run before a move. It reads the org-book and year the same way
   * verifydatamove does, but does not look at histables or isRemove. Unlike verifydatamove it goes
   * on when either value is missing. Its messages add up, so one result can carry several. It
   * always returns a non-null DumResult.
   */
  @Override
  public nc.vo.dum.pub.DumResult beforeMove(String[] histables, String[] pk_dimension, String[] dimension,
      boolean isRemove) throws BusinessException {
    String pk_glorgbook = null;
    String year = null;
    DumResult result = new DumResult();
    for (int i = 0; i < pk_dimension.length; i++) {
      String array_element = pk_dimension[i];
      if (array_element.equals("DUMY0001000100011004")) {
        pk_glorgbook = dimension[i];
      }
      else if (array_element.equals("DUMY0001000100011001")) {
        year = dimension[i];
      }
    }
    // Starts as true, so if the header lookup throws, the balance check below still runs.
    boolean ishasverifyobj = true;

    VerifyObjHeaderVO headerVO = null;
    ObjQryVO voCond = new ObjQryVO();
    // The query is built even when pk_glorgbook is null.
    voCond.setPk_glorgbook(pk_glorgbook);
    try {
      headerVO = new VerifyObjDMO().findHeaderByCond(voCond);
      // Only a lookup that returns null with no exception means there is no verification object;
      // the balance check is then skipped.
      if (headerVO == null) ishasverifyobj = false;
    }
    catch (Exception e1) {
      e1.printStackTrace();
    }
    if (ishasverifyobj) {
      // Starts as true, so if isHasBalance throws, the move is blocked just as if a balance
      // existed.
      boolean ishasbalance = true;
      try {
        ishasbalance = new VerifyDetailDMO().isHasBalance(pk_glorgbook, year);
      }
      catch (Exception e) {
        e.printStackTrace();
      }
      // Two message keys: the first is used when an org-book was given, the second when it was
      // not. Both set the result so the move cannot continue.
      if (ishasbalance && pk_glorgbook != null) {
        result.setCanBeContinue(false);
        result
            .appendErrorMsg(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000235"));
      }
      else if (ishasbalance && pk_glorgbook == null) {
        result.setCanBeContinue(false);
        result
            .appendErrorMsg(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000236"));
      }
    }

    // Starts as false, so if the settlement service throws, the move is blocked as unsettled.
    boolean issettled = false;
    try {
      issettled =
          ((ISyssettled) NCLocator.getInstance().lookup(ISyssettled.class.getName())).isGlSettled(
              pk_glorgbook != null ? new String[] {
                pk_glorgbook
              } : null, year);
    }
    catch (BusinessException e2) {
      e2.printStackTrace();
    }
    // This check runs whether or not the verification checks above ran, and can add a second
    // message to the same result.
    if (!issettled) {
      result.setCanBeContinue(false);
      result
          .appendErrorMsg(NCLangResOnserver.getInstance().getStrByID("2002100556", "UPP2002100556-000118"));
    }
    return result;
  }

  /**
   * Variant of verifydatamove that picks rows by voucher: it joins gl_detail and gl_voucher and
   * filters on the voucher's org-book and year, not on a prepareddate range from the calendar. It
   * runs when only the year is present, and then drops the org-book condition.
   */
  private void verifydatamove_bak(String[] histables, String[] pk_dimension, String[] dimension, boolean isRemove)
      throws BusinessException {
    String pk_glorgbook = null;
    String year = null;
    for (int i = 0; i < pk_dimension.length; i++) {
      String array_element = pk_dimension[i];
      if (array_element.equals("DUMY0001000100011004")) {
        pk_glorgbook = dimension[i];
      }
      else if (array_element.equals("DUMY0001000100011001")) {
        year = dimension[i];
      }
    }
    //拼入SQL前转义单引号
    if (pk_glorgbook != null) {
      pk_glorgbook = pk_glorgbook.replace("'", "''");
    }
    if (year != null) {
      year = year.replace("'", "''");
    }

    if (year != null) {
      if (isRemove) {

        // 备份历史数据
        if (histables[0] != null) {
          insertsql[0] = " insert into ";
          StringBuilder builder = new StringBuilder();
          insertsql[0] = builder.append(insertsql[0]).append(histables[0]).toString();

          String vouchercolumn =
              " assid, balancecreditamount, balancecreditquantity, balancedebitamount, balancedebitquantity, balancefraccreditamount, balancefracdebitamount, balancelocalcreditamount, balancelocaldebitamount, businessdate, convertflag, creditamount, creditquantity, debitamount, debitquantity, detailindex, dr, excrate1, excrate2, explanation, fraccreditamount, fracdebitamount, freevalue1, freevalue10, freevalue11, freevalue12, freevalue13, freevalue14, freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, freevalue2, freevalue20, freevalue3, freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, initflag, isverifyflag, localcreditamount, localdebitamount, orientation, pk_accsubj, pk_corp, pk_currtype, pk_detail, pk_glbook, pk_glorg, pk_glorgbook, pk_manager, pk_prepared, pk_sob, pk_sourcepk, pk_verifydetail, pk_voucher, pk_vouchertype, prepareddate, price, ts, verifyno, voucherno ";
          StringBuilder builderColumns = new StringBuilder();
          insertsql[0] = builderColumns.append(insertsql[0]).append("(").append(vouchercolumn).append(")").toString();
          StringBuilder builderSelect = new StringBuilder();
          insertsql[0] = builderSelect.append(insertsql[0]).append(" ( select ").toString();
          String detailcolumnselect =
              " v.assid, v.balancecreditamount, v.balancecreditquantity, v.balancedebitamount, v.balancedebitquantity, v.balancefraccreditamount, v.balancefracdebitamount, v.balancelocalcreditamount, v.balancelocaldebitamount, v.businessdate, v.convertflag, v.creditamount, v.creditquantity, v.debitamount, v.debitquantity, v.detailindex, v.dr, v.excrate1, v.excrate2, v.explanation, v.fraccreditamount, v.fracdebitamount, v.freevalue1, v.freevalue10, v.freevalue11, v.freevalue12, v.freevalue13, v.freevalue14, v.freevalue15, v.freevalue16, v.freevalue17, v.freevalue18, v.freevalue19, v.freevalue2, v.freevalue20, v.freevalue3, v.freevalue4, v.freevalue5, v.freevalue6, v.freevalue7, v.freevalue8, v.freevalue9, v.initflag, v.isverifyflag, v.localcreditamount, v.localdebitamount, v.orientation, v.pk_accsubj, v.pk_corp, v.pk_currtype, v.pk_detail, v.pk_glbook, v.pk_glorg, v.pk_glorgbook, v.pk_manager, v.pk_prepared, v.pk_sob, v.pk_sourcepk, v.pk_verifydetail, v.pk_voucher, v.pk_vouchertype, v.prepareddate, v.price, v.ts, v.verifyno, v.voucherno ";
          StringBuilder builderFrom = new StringBuilder();
          insertsql[0] =
              builderFrom.append(insertsql[0]).append(detailcolumnselect)
                  .append(" from gl_verifydetail v,gl_detail d,gl_voucher o ").toString();
          // Filters through the chain verifydetail.pk_detail to detail.pk_voucher to voucher,
          // keeping rows whose voucher has the given org-book and year and whose own-side local
          // balance is zero.
          String wherestr = null;
          if (pk_glorgbook != null) {
            wherestr =
                " where v.pk_detail=d.pk_detail and d.pk_voucher=o.pk_voucher and o.pk_glorgbook='" + pk_glorgbook + "' and o.year='" + year
                    + "' and ((v.orientation=1 and v.balancelocaldebitamount=0) or (v.orientation=-1 and v.balancelocalcreditamount=0))";
          }
          else {
            wherestr =
                " where v.pk_detail=d.pk_detail and d.pk_voucher=o.pk_voucher and o.year='" + year
                    + "' and ((v.orientation=1 and v.balancelocaldebitamount=0) or (v.orientation=-1 and v.balancelocalcreditamount=0))";
          }
          StringBuilder builderWhere = new StringBuilder();
          insertsql[0] = builderWhere.append(insertsql[0]).append(wherestr).append(")").toString();
          deletesql[1] = "delete from gl_verifydetail ";
          StringBuilder builderDelete = new StringBuilder();
          // The delete subquery repeats the three-table join, so it removes the same detail rows
          // the insert copied.
          deletesql[1] =
              builderDelete
                  .append(deletesql[1])
                  .append(" where pk_verifydetail in(select pk_verifydetail from gl_verifydetail v,gl_detail d,gl_voucher o ")
                  .append(wherestr).append(")").toString();

        }
        // 备份日志数据
        if (histables[1] != null) {
          insertsql[1] = " insert into ";
          StringBuilder builder = new StringBuilder();
          insertsql[1] = builder.append(insertsql[1]).append(histables[1]).toString();
          String detailcolumn =
              " batchno, businessdate, bybusinessdate, byvoucherdate, clid, detailindex, dr, itype, opdate, operator, pk_detail, pk_detail1, pk_verify_log, pk_verifydetail, pk_verifydetail1, pk_verifyobj, pk_verifyobj1, pk_voucher, pk_voucher1, ts, verifycreditamount, verifycreditquantity, verifydebitamount, verifydebitquantity, verifyfraccreditamount, verifyfracdebitamount, verifylocalcreditamount, verifylocaldebitamount, voucherdate ";
          StringBuilder builderColumns = new StringBuilder();
          insertsql[1] = builderColumns.append(insertsql[1]).append("(").append(detailcolumn).append(")").toString();
          String detailcolumnselect =
              " g.batchno, g.businessdate, g.bybusinessdate, g.byvoucherdate, g.clid, g.detailindex, g.dr, g.itype, g.opdate, g.operator, g.pk_detail, g.pk_detail1, g.pk_verify_log, g.pk_verifydetail, g.pk_verifydetail1, g.pk_verifyobj, g.pk_verifyobj1, g.pk_voucher, g.pk_voucher1, g.ts, g.verifycreditamount, g.verifycreditquantity, g.verifydebitamount, g.verifydebitquantity, g.verifyfraccreditamount, g.verifyfracdebitamount, g.verifylocalcreditamount, g.verifylocaldebitamount, g.voucherdate ";
          StringBuilder builderSelect = new StringBuilder();
          insertsql[1] = builderSelect.append(insertsql[1]).append(" ( select ").toString();
          StringBuilder builderFrom = new StringBuilder();
          // Log rows are joined to their detail rows and on to the vouchers, so the voucher filter
          // decides which log rows are copied.
          insertsql[1] =
              builderFrom.append(insertsql[1]).append(detailcolumnselect)
                  .append("from gl_verify_log g,gl_verifydetail v,gl_detail d, gl_voucher o").toString();
          String wherestr = null;
          if (pk_glorgbook != null) {
            wherestr =
                " where g.pk_verifydetail=v.pk_verifydetail and v.pk_detail=d.pk_detail and d.pk_voucher=o.pk_voucher and  o.pk_glorgbook='" + pk_glorgbook + "' and o.year='" + year
                    + "' and ((v.orientation=1 and v.balancelocaldebitamount=0) or (v.orientation=-1 and v.balancelocalcreditamount=0))";
          }
          else {
            wherestr =
                " where g.pk_verifydetail=v.pk_verifydetail and v.pk_detail=d.pk_detail and d.pk_voucher=o.pk_voucher and o.year='" + year
                    + "' and ((v.orientation=1 and v.balancelocaldebitamount=0) or (v.orientation=-1 and v.balancelocalcreditamount=0))";
          }
          StringBuilder builderWhere = new StringBuilder();
          insertsql[1] = builderWhere.append(insertsql[1]).append(wherestr).append(")").toString();
          deletesql[0] = "delete from gl_verify_log ";
          StringBuilder builderDelete = new StringBuilder();
          deletesql[0] =
              builderDelete
                  .append(deletesql[0])
                  .append(" where pk_verify_log in (select pk_verify_log from gl_verify_log g,gl_verifydetail v,gl_detail d, gl_voucher o ")
                  .append(wherestr).append(")").toString();
        }
      }
      else {
        // 恢复历史数据
        if (histables[0] != null) {
          insertsql[0] = " insert into ";
          StringBuilder builder = new StringBuilder();
          insertsql[0] = builder.append(insertsql[0]).append("gl_verifydetail ").toString();
          String vouchercolumn =
              " assid, balancecreditamount, balancecreditquantity, balancedebitamount, balancedebitquantity, balancefraccreditamount, balancefracdebitamount, balancelocalcreditamount, balancelocaldebitamount, businessdate, convertflag, creditamount, creditquantity, debitamount, debitquantity, detailindex, dr, excrate1, excrate2, explanation, fraccreditamount, fracdebitamount, freevalue1, freevalue10, freevalue11, freevalue12, freevalue13, freevalue14, freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, freevalue2, freevalue20, freevalue3, freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, initflag, isverifyflag, localcreditamount, localdebitamount, orientation, pk_accsubj, pk_corp, pk_currtype, pk_detail, pk_glbook, pk_glorg, pk_glorgbook, pk_manager, pk_prepared, pk_sob, pk_sourcepk, pk_verifydetail, pk_voucher, pk_vouchertype, prepareddate, price, ts, verifyno, voucherno ";
          StringBuilder builderColumns = new StringBuilder();
          insertsql[0] = builderColumns.append(insertsql[0]).append("(").append(vouchercolumn).append(")").toString();
          StringBuilder builderSelect = new StringBuilder();
          insertsql[0] = builderSelect.append(insertsql[0]).append(" ( select ").toString();
          String detailcolumnselect =
              " v.assid, v.balancecreditamount, v.balancecreditquantity, v.balancedebitamount, v.balancedebitquantity, v.balancefraccreditamount, v.balancefracdebitamount, v.balancelocalcreditamount, v.balancelocaldebitamount, v.businessdate, v.convertflag, v.creditamount, v.creditquantity, v.debitamount, v.debitquantity, v.detailindex, v.dr, v.excrate1, v.excrate2, v.explanation, v.fraccreditamount, v.fracdebitamount, v.freevalue1, v.freevalue10, v.freevalue11, v.freevalue12, v.freevalue13, v.freevalue14, v.freevalue15, v.freevalue16, v.freevalue17, v.freevalue18, v.freevalue19, v.freevalue2, v.freevalue20, v.freevalue3, v.freevalue4, v.freevalue5, v.freevalue6, v.freevalue7, v.freevalue8, v.freevalue9, v.initflag, v.isverifyflag, v.localcreditamount, v.localdebitamount, v.orientation, v.pk_accsubj, v.pk_corp, v.pk_currtype, v.pk_detail, v.pk_glbook, v.pk_glorg, v.pk_glorgbook, v.pk_manager, v.pk_prepared, v.pk_sob, v.pk_sourcepk, v.pk_verifydetail, v.pk_voucher, v.pk_vouchertype, v.prepareddate, v.price, v.ts, v.verifyno, v.voucherno ";
          StringBuilder builderFrom = new StringBuilder();
          // Restore reads the history detail table but joins the live gl_detail and gl_voucher
          // tables, so a row comes back only while its voucher is still in the live tables.
          insertsql[0] =
              builderFrom.append(insertsql[0]).append(detailcolumnselect).append("from ").append(histables[0])
                  .append(" v,gl_detail d,gl_voucher o").toString();
          String wherestr = null;
          if (pk_glorgbook != null) {
            wherestr =
                " where v.pk_detail=d.pk_detail and d.pk_voucher=o.pk_voucher and o.pk_glorgbook='" + pk_glorgbook + "' and o.year='" + year
                    + "' and ((v.orientation=1 and v.balancelocaldebitamount=0) or (v.orientation=-1 and v.balancelocalcreditamount=0))";
          }
          else {
            wherestr =
                " where v.pk_detail=d.pk_detail and d.pk_voucher=o.pk_voucher and o.year='" + year
                    + "' and ((v.orientation=1 and v.balancelocaldebitamount=0) or (v.orientation=-1 and v.balancelocalcreditamount=0))";
          }
          StringBuilder builderWhere = new StringBuilder();
          insertsql[0] = builderWhere.append(insertsql[0]).append(wherestr).append(")").toString();

          // Removes the restored rows from the history detail table, using the same join and
          // filter in the subquery.
          deletesql[1] = "delete from " + histables[0];
          StringBuilder builderDelete = new StringBuilder();
          deletesql[1] =
              builderDelete
                  .append(deletesql[1])
                  .append(" where pk_verifydetail in(select pk_verifydetail from ")
                  .append(histables[0])
                  .append(" v,gl_detail d,gl_voucher o ")
                  .append(wherestr)
                  .append(")")
                  .toString();

        }
        // 恢复日志数据
        if (histables[1] != null) {
          insertsql[1] = " insert into ";
          StringBuilder builder = new StringBuilder();
          insertsql[1] = builder.append(insertsql[1]).append("gl_verify_log").toString();

          String detailcolumn =
              " batchno, businessdate, bybusinessdate, byvoucherdate, clid, detailindex, dr, itype, opdate, operator, pk_detail, pk_detail1, pk_verify_log, pk_verifydetail, pk_verifydetail1, pk_verifyobj, pk_verifyobj1, pk_voucher, pk_voucher1, ts, verifycreditamount, verifycreditquantity, verifydebitamount, verifydebitquantity, verifyfraccreditamount, verifyfracdebitamount, verifylocalcreditamount, verifylocaldebitamount, voucherdate ";
          StringBuilder builderColumns = new StringBuilder();
          insertsql[1] = builderColumns.append(insertsql[1]).append("(").append(detailcolumn).append(")").toString();
          StringBuilder builderSelect = new StringBuilder();
          insertsql[1] = builderSelect.append(insertsql[1]).append(" ( select ").toString();
          String detailcolumnselect =
              " g.batchno, g.businessdate, g.bybusinessdate, g.byvoucherdate, g.clid, g.detailindex, g.dr, g.itype, g.opdate, g.operator, g.pk_detail, g.pk_detail1, g.pk_verify_log, g.pk_verifydetail, g.pk_verifydetail1, g.pk_verifyobj, g.pk_verifyobj1, g.pk_voucher, g.pk_voucher1, g.ts, g.verifycreditamount, g.verifycreditquantity, g.verifydebitamount, g.verifydebitquantity, g.verifyfraccreditamount, g.verifyfracdebitamount, g.verifylocalcreditamount, g.verifylocaldebitamount, g.voucherdate ";
          StringBuilder builderFrom = new StringBuilder();
          // The history detail table is joined in by pk_verifydetail, so log rows come back only
          // along with detail rows that still match in histables[0].
          insertsql[1] =
              builderFrom.append(insertsql[1]).append(detailcolumnselect).append("from ").append(histables[0])
                  .append(" v,").append(histables[1])
                  .append(" g,gl_voucher o,gl_detail d ").toString();
          String wherestr = null;
          if (pk_glorgbook != null) {
            wherestr =
                " where g.pk_verifydetail=v.pk_verifydetail and v.pk_detail=d.pk_detail and d.pk_voucher=o.pk_voucher and  o.pk_glorgbook='" + pk_glorgbook + "' and o.year='" + year
                    + "' and ((v.orientation=1 and v.balancelocaldebitamount=0) or (v.orientation=-1 and v.balancelocalcreditamount=0))";
          }
          else {
            wherestr =
                " where g.pk_verifydetail=v.pk_verifydetail and v.pk_detail=d.pk_detail and d.pk_voucher=o.pk_voucher and o.year='" + year
                    + "' and ((v.orientation=1 and v.balancelocaldebitamount=0) or (v.orientation=-1 and v.balancelocalcreditamount=0))";
          }
          StringBuilder builderWhere = new StringBuilder();
          insertsql[1] = builderWhere.append(insertsql[1]).append(wherestr).append(")").toString();
          // Deletes the restored log rows from the history log table, through the same four-table
          // join.
          deletesql[0] = "delete from  " + histables[1];
          StringBuilder builderDelete = new StringBuilder();
          deletesql[0] =
              builderDelete.append(deletesql[0]).append(" where pk_verify_log in (select pk_verify_log from ")
                  .append(histables[0]).append(" v,").append(histables[1])
                  .append(" g,gl_voucher o,gl_detail d  ").append(wherestr).append(")").toString();

        }
      }
      // 执行语句
      try {
        // Runs the same way as in verifydatamove: both arrays are passed whole, and the three
        // checked failures are rewrapped with their message text only.
        VerifyDataRemoveDMO dmo = new VerifyDataRemoveDMO();
        dmo.move(insertsql, deletesql);
        nc.bs.logging.Logger.debug("verify unload is ok!");
      }
      catch (SystemException e) {
        throw new BusinessException(e.getMessage());

      }
      catch (SQLException e) {
        throw new BusinessException(e.getMessage());
      }
      catch (NamingException e) {
        throw new BusinessException(e.getMessage());
      }
    }

  }

}
