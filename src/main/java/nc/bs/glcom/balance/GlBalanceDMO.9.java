package nc.bs.glcom.balance;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;
import nc.bs.logging.Logger;
import nc.bs.mw.sqltrans.TempTable;
import nc.bs.pub.DataManageObject;
import nc.bs.uap.bd.BDException;
import nc.jdbc.framework.JdbcSession;
import nc.jdbc.framework.PersistenceManager;
import nc.jdbc.framework.exception.DbException;
import nc.vo.gl.analysis.GlQueryVOEx;
import nc.vo.gl.glreport.publictool.GlTools;
import nc.vo.gl.vouchertools.SQL_Translator;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.wizard.IWizard;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

public class GlBalanceDMO extends DataManageObject implements IWizard {

  // 生成 in 子表达式，值多于等于100个时改用临时表
  private String getInSql(String p_tableName, String p_fieldName, boolean p_fieldIsStringType,
      String[] p_fieldValues) throws Exception {
    StringBuffer childSql = new StringBuffer();
    if (p_fieldValues.length == 0) {
      return " 1=2 ";
    }
    if (p_fieldIsStringType == false) {
      if (p_fieldValues.length == 1) {
        childSql.append(" ").append(p_tableName).append(".").append(p_fieldName).append(" = ")
            .append(p_fieldValues[0]).append(" ");
      } else if (p_fieldValues.length < 100) {
        childSql.append(" (").append(p_tableName).append(".").append(p_fieldName).append(" in (").append(
            p_fieldValues[0]);
        for (int i = 1; i < p_fieldValues.length; i++) {
          childSql.append(",").append(p_fieldValues[i]);
        }
        childSql.append(")) ");
      } else {
        String tableName = createDocPKsTempTable(p_fieldValues, 9);
        childSql.append(" ( ").append(p_tableName).append(".").append(p_fieldName).append(" in ( select pk from " + tableName + ")");
        childSql.append(" )");
      }
    } else {
      if (p_fieldValues.length == 1) {
        childSql.append(" ").append(p_tableName).append(".").append(p_fieldName).append(" = '")
            .append(escapeQuotes(p_fieldValues[0])).append("' ");
      } else if (p_fieldValues.length < 100) {
        childSql.append("(").append(p_tableName).append(".").append(p_fieldName).append(" in ('").append(
            escapeQuotes(p_fieldValues[0])).append("'");
        for (int i = 1; i < p_fieldValues.length; i++) {
          childSql.append(",'").append(escapeQuotes(p_fieldValues[i])).append("'");
        }
        childSql.append(")) ");
      } else {
        String tableName = GlBalanceDMO.this.createDocPKsTempTable(p_fieldValues, 0);
        childSql.append(" ( ").append(p_tableName).append(".").append(p_fieldName).append(" in ( select pk from " + tableName + ")");
        childSql.append(" )");
      }
    }
    return childSql.toString();
  }

  // 用于like子表达式的生成
  private String getLikeSql(String p_tableName, String p_fieldName, String[] p_fieldValues) {
    String childSql = "";
    childSql += "(" + p_tableName + "." + p_fieldName + " like" + "'" + escapeQuotes(p_fieldValues[0]) + "%'";
    for (int i = 1; i < p_fieldValues.length; i++) {
      childSql += "or " + p_tableName + "." + p_fieldName + " like" + " '" + escapeQuotes(p_fieldValues[i]) + "%'";
    }
    childSql += ") ";

    return childSql;
  }

  // 字符串常量中的单引号加倍
  private static String escapeQuotes(String value) {
    return value == null ? null : value.replaceAll("'", "''");
  }


  /**
   * 查询发生额，合并凭证与实时凭证的结果后再按分组字段汇总
   * 按分录行数最小原则时为getOccurOppSubjMin
   */
  public GlBalanceVO[] getOccur(GlQueryVO queryvo, boolean blnFromVoucher, Hashtable h)
      throws Exception {
    GlBalanceVO[] glOccurvo = null;
    GlBalanceVO[] dapOccurvo = null;
    GlBalanceVO[] occurvo = null;
    if (queryvo.getPk_oppositeSubjs() != null && queryvo.getPk_oppositeSubjs().length > 0) {//有对方科目，强制从分录取数了
      blnFromVoucher = true;
    }
    if (queryvo.isIncludeTransfer() == false) {//不包括结转分录
      blnFromVoucher = true;
    }
    if (queryvo.getIsOnlyAdjustPeriodData() != null && queryvo.getIsOnlyAdjustPeriodData()) { //作为调整期
      blnFromVoucher = true;
    }
    if (queryvo.getExplanation() != null && !queryvo.getExplanation().trim().equals("")) { //有摘要过滤条件，强制从分录取数
      blnFromVoucher = true;
    }
    if ("0".equals(queryvo.getDifFlg()) || "1".equals(queryvo.getDifFlg())) { //有借贷方金额过滤，强制从分录取数
      blnFromVoucher = true;
    }
    String wherepart = "";
    if (queryvo instanceof GlQueryVOEx) {
      if (((GlQueryVOEx) queryvo).isOppsubjUseMin() != null
          && ((GlQueryVOEx) queryvo).isOppsubjUseMin().booleanValue()) {
        /**
         * 对方科目按分录行数最小给出时执行此逻辑
         */
        glOccurvo = getOccurOppSubjMin(queryvo, h, "");
      } else {
        glOccurvo = getOccurFromVoucher(queryvo, h, wherepart);
      }
      if (queryvo.isQueryByPeriod()) {
        if (queryvo.isIncludeRealtimeVoucher()) {
          dapOccurvo = getOccurByPeriodFromRtvoucher(queryvo.getPk_glorgbook(), queryvo
              .getPk_currtype(), queryvo.getYear(), queryvo.getPeriod(), queryvo.getEndPeriod(),
              queryvo.isIncludeLast(), 1, queryvo.getGroupFields(), h);
        }
      } else {
        if (queryvo.isIncludeRealtimeVoucher()) {
          dapOccurvo = getOccurByDateFromRtvoucher(queryvo.getPk_glorgbook(), queryvo
              .getPk_currtype(), queryvo.getDate(), queryvo.getEndDate(), queryvo
              .isIncludeUnTallyed() ? 2 : 1, queryvo.isIncludeLast(), queryvo.getGroupFields(), h);
        }

      }
    } else {
      if (queryvo.isQueryByPeriod() == true) {
        glOccurvo = getOccurByPeriod(queryvo.getPk_glorgbook(), queryvo.getPk_oppositeSubjs(),
            queryvo.getPk_currtype(), queryvo.getYear(), queryvo.getPeriod(), queryvo
                .getEndPeriod(), queryvo.isIncludeUnTallyed(), queryvo.isIncludeLast(), queryvo
                .getGroupFields(), blnFromVoucher, queryvo.isIncludeTransfer(), queryvo
                .isIncludeError(), queryvo.getIsOnlyAdjustPeriodData() == null ? false : queryvo
                .getIsOnlyAdjustPeriodData().booleanValue(), queryvo.getExplanation(), queryvo
                .getDifFlg(), h);

        if (queryvo.isIncludeRealtimeVoucher()) {
          dapOccurvo = getOccurByPeriodFromRtvoucher(queryvo.getPk_glorgbook(), queryvo
              .getPk_currtype(), queryvo.getYear(), queryvo.getPeriod(), queryvo.getEndPeriod(),
              queryvo.isIncludeLast(), 1, queryvo.getGroupFields(), h);
        }
      } else { // Date
        if (queryvo.getLowLargeAmout() == null && queryvo.getHightLargeAmout() == null) {
          glOccurvo = getOccurByDateFromVoucher(queryvo.getPk_glorgbook(), queryvo
              .getPk_oppositeSubjs(), queryvo.getPk_currtype(), queryvo.getDate(), queryvo
              .getEndDate(), queryvo.isIncludeUnTallyed() ? 2 : 1, queryvo.isIncludeLast(),
              queryvo.getGroupFields(), queryvo.getIsQueryBySignatureDate(), queryvo
                  .isIncludeError(), queryvo.isIncludeTransfer(), queryvo.getDifFlg(), h);
        } else {
          glOccurvo = getOccurByDateFromVoucher(queryvo.getPk_sob(), queryvo.getPk_corp(), queryvo
              .getAccsubjCode(), queryvo.getPk_oppositeSubjs(), queryvo.getPk_currtype(), queryvo
              .getDate(), queryvo.getEndDate(), queryvo.isIncludeUnTallyed() ? 2 : 1, queryvo
              .isIncludeLast(), queryvo.getGroupFields(), queryvo.getAssIDs(), queryvo.getAssVos(),
              queryvo.getOrientation().booleanValue(), queryvo.getLowLargeAmout(), queryvo
                  .getHightLargeAmout(), queryvo.getDifFlg(), h);
        }

        if (queryvo.isIncludeRealtimeVoucher()) {
          dapOccurvo = getOccurByDateFromRtvoucher(queryvo.getPk_glorgbook(), queryvo
              .getPk_currtype(), queryvo.getDate(), queryvo.getEndDate(), queryvo
              .isIncludeUnTallyed() ? 2 : 1, queryvo.isIncludeLast(), queryvo.getGroupFields(), h);
        }

      }
    }
    if (glOccurvo != null && dapOccurvo != null) {
      occurvo = new GlBalanceVO[glOccurvo.length + dapOccurvo.length];
      System.arraycopy(glOccurvo, 0, occurvo, 0, glOccurvo.length);
      System.arraycopy(dapOccurvo, 0, occurvo, glOccurvo.length, dapOccurvo.length);
    } else if (glOccurvo != null && dapOccurvo == null) {
      occurvo = glOccurvo;
    } else if (glOccurvo == null && dapOccurvo != null) {
      occurvo = dapOccurvo;
    }
    /**
     * All sum again.
     */
    Vector vOccurvo = new Vector();
    for (int i = 0; i < occurvo.length; i++) {
      vOccurvo.addElement(occurvo[i]);
    }
    occurvo = computeSum(vOccurvo, queryvo.getGroupFields());
    return occurvo;
  }

  /**
   * 按日期从实时凭证取得发生额
   *
   * @param strPk_glorgbook String[]
   * @param strPk_currtype String
   * @param strBeginDate UFDate
   * @param strEndDate UFDate
   * @param intRange int
   * @param isIncludeEnd boolean true时包含截止日期，否则不包含
   * @return GlBalanceVO[]
   */
  private GlBalanceVO[] getOccurByDateFromRtvoucher(String[] strPk_glorgbook,
      String strPk_currtype, UFDate strBeginDate, UFDate strEndDate, int intRange,
      boolean isIncludeEnd, int[] groupFieldKeys, Hashtable h) throws Exception {

    StringBuffer strSqlWhere = new StringBuffer();

    if (strBeginDate != null && !strBeginDate.toString().trim().equals("")) {
      strSqlWhere.append(" and " + getAlias("dap_rtvouch") + ".prepareddate" + ">=" + "'"
          + strBeginDate + "'");

    }

    if (strEndDate != null && !strEndDate.toString().trim().equals("")) {
      if (isIncludeEnd) {
        strSqlWhere.append(" and " + getAlias("dap_rtvouch") + ".prepareddate" + "<=" + "'"
            + strEndDate + "'");
      } else {
        strSqlWhere.append(" and " + getAlias("dap_rtvouch") + ".prepareddate" + "<" + "'"
            + strEndDate + "'");
      }
    }

    return getOccurFromRtvouch(strPk_glorgbook, strPk_currtype, intRange, isIncludeEnd,
        groupFieldKeys, strSqlWhere.toString(), h);
  }

  private String[] getFieldNames() {
    String[] result = {"oppositesubj", "pk_voucher", "direction", "pk_grpaccsubj"};
    return result;
  }


  /**
   * 产生临时对方科目表
   *
   * @param stroppositeSubjs String[] 对方科目编码
   * @param strPk_oppositeSubjs String[] 对方科目主键
   * @param pk_glorgbooks String[] 会计主体主键
   * @throws BDException
   * @return String 临时表名
   */
  private String getEnableOppSubjTab(String[] stroppositeSubjs, String[] strPk_oppositeSubjs,
      String[] pk_glorgbooks) throws BDException {
    String result = null;

    result = createTmpOppSubjTab();

    StringBuffer strOppSubjTable = new StringBuffer();

    if (stroppositeSubjs != null && stroppositeSubjs.length > 0) {
      strOppSubjTable
          .append("(select distinct(detail2.pk_accsubj) oppositesubj, pk_voucher, direction from gl_detail detail2 inner join  bd_accsubj on detail2.pk_accsubj=bd_accsubj.pk_accsubj where  detail2.pk_accsubj in ("
              + "select pk_accsubj from bd_accsubj where ");
      strOppSubjTable.append("(");
      String s = "";
      for (int i = 0; i < stroppositeSubjs.length; i++) {
        s += "subjcode" + " like " + "'" + escapeQuotes(stroppositeSubjs[i]) + "%'" + " or ";
      }
      s = s.substring(0, s.length() - 3);
      strOppSubjTable.append(s + ")");
      strOppSubjTable.append(" and pk_glorgbook in (" + SQL_Translator.getStrInSQL(pk_glorgbooks)
          + ") ) )");
    } else if (strPk_oppositeSubjs != null && strPk_oppositeSubjs.length > 0) {
      strOppSubjTable
          .append("  (select distinct(pk_accsubj) oppositesubj, pk_voucher, direction from gl_detail detail2 where  detail2.pk_accsubj in ("
              + SQL_Translator.getStrInSQL(strPk_oppositeSubjs) + ")");
      strOppSubjTable.append(" )");
    }

    if (result == null)
      return null;

    PersistenceManager persistenceManager = null;
    try {
      persistenceManager = PersistenceManager.getInstance();
      JdbcSession jdbcSession = persistenceManager.getJdbcSession();
      persistenceManager.setAddTimeStamp(false);
      persistenceManager.setSQLTranslator(false);
      String sql = "insert into "
          + result
          + " (oppositesubj,pk_voucher,direction)   " + strOppSubjTable.toString();
      Logger.info(sql);
      jdbcSession.executeUpdate(sql);
    } catch (DbException e) {
      e.printStackTrace();
      Logger.error(e.getMessage(), e);
      throw new BDException(e.getMessage());
    } finally {
      persistenceManager.release();
    }

    try {
      persistenceManager = PersistenceManager.getInstance();
      JdbcSession jdbcSession = persistenceManager.getJdbcSession();
      persistenceManager.setAddTimeStamp(false);
      persistenceManager.setSQLTranslator(false);
      //更新最小对方科目
      stroppositeSubjs = GlTools.getSortStrArray(stroppositeSubjs, false);
      if (stroppositeSubjs != null && stroppositeSubjs.length > 0) {
        for (int i = 0; i < stroppositeSubjs.length; i++) {
          jdbcSession.executeUpdate("update " //所有根据科目码匹配上的分录对方科目修改为指定的科目码
              + result
              + " set pk_grpaccsubj=(select pk_accsubj from bd_accsubj where "
              + "(subjcode = '"
              + escapeQuotes(stroppositeSubjs[i])
              + "' ) and pk_glorgbook in ("
              + SQL_Translator.getStrInSQL(pk_glorgbooks)
              + ") ) where oppositesubj"
              + " in (select pk_accsubj from bd_accsubj "
              + "where "
              + "(subjcode like '"
              + escapeQuotes(stroppositeSubjs[i])
              + "%'  ) "
              + "and pk_glorgbook in ("
              + SQL_Translator.getStrInSQL(pk_glorgbooks)
              + "))");
        }
      }
    } catch (DbException e) {
      Logger.error(e.getMessage(), e);
      throw new BDException(e);
    } finally {
      persistenceManager.release();
    }
    return result;
  }


  /**
   * 准备临时对方科目表
   *
   * @return String 临时表名
   */
  private String createTmpOppSubjTab() throws BDException {

    String tname = null;
    PersistenceManager persistenceManager = null;
    try {
      persistenceManager = PersistenceManager.getInstance();
      persistenceManager.setAddTimeStamp(false);
      persistenceManager.setSQLTranslator(false);
      String[] subjFields = getFieldNames();
      String tableName = "tmptaboppsubj";
      if (persistenceManager.getDBType() == 1) {
        tableName += "ORA";
      } else {
        tableName += Math.round(50000 * Math.random());
      }
      TempTable tmptab = new TempTable();
      int k = 0;
      tname = tmptab.createTempTable(persistenceManager.getJdbcSession().getConnection(), tableName,
          subjFields[k++] + " char(20)," + subjFields[k++] + " char(20),"
              + subjFields[k++] + " char(1)," + subjFields[k++] + " char(20)", null);
    } catch (DbException e) {
      e.printStackTrace();
      Logger.error(e.getMessage(), e);
      throw new BDException(e.getMessage(), e);
    } catch (SQLException e) {
      e.printStackTrace();
      Logger.error(e.getMessage(), e);
      throw new BDException(e.getMessage());
    } finally {
      persistenceManager.release();
    }
    return tname;
  }

  /*
   * 按制单日期或签字日期从分录取得发生额
   */
  private GlBalanceVO[] getOccurByDateFromVoucher(String[] pk_glorgbooks,
      String[] strPk_oppositeSubjs, String strPk_currtype, UFDate strBeginDate,
      UFDate strEndDate, int intRange, boolean isIncludeEnd, int[] groupFieldKeys,
      UFBoolean isQueryBySignDate, boolean isIncludeError, boolean blnIncludeTransfer,
      String difFlag, Hashtable h) throws Exception {
    StringBuffer strSqlWhere = new StringBuffer();
    String dateBase = null;
    if (isQueryBySignDate.booleanValue()) {
      dateBase = "signdatev";
    } else {
      dateBase = "prepareddatev";
    }

    if (strBeginDate != null && !strBeginDate.toString().trim().equals("")) {
      strSqlWhere.append(" and " + getAlias("gl_detail") + "." + dateBase + ">=" + "'"
          + strBeginDate + "'");
    }
    if (strEndDate != null && !strEndDate.toString().trim().equals("")) {

      if (isIncludeEnd) {
        strSqlWhere.append(" and " + getAlias("gl_detail") + "." + dateBase + "<=" + "'"
            + strEndDate + "'");
      } else {
        strSqlWhere.append(" and " + getAlias("gl_detail") + "." + dateBase + "<" + "'"
            + strEndDate + "'");
      }
    }
    return getOccurFromVoucher(pk_glorgbooks, strPk_oppositeSubjs, strPk_currtype, intRange,
        isIncludeEnd, groupFieldKeys, strSqlWhere.toString(), blnIncludeTransfer, isIncludeError,
        null, difFlag, h);
  }

  /*
   * 按制单日期从凭证取得发生额
   */
  private GlBalanceVO[] getOccurByDateFromVoucher(String strPk_sob, String[] strPk_corp,
      String[] strSubjCodes, String[] strPk_oppositeSubjs, String strPk_currtype,
      UFDate strBeginDate, UFDate strEndDate, int intRange, boolean isIncludeEnd,
      int[] groupFieldKeys, String[] assIDs, AssVO[] assVOs, boolean orient, UFDouble lowamount,
      UFDouble highamount, String difFlag, Hashtable h) throws Exception {
    StringBuffer strSqlWhere = new StringBuffer();

    if (strBeginDate != null && !strBeginDate.toString().trim().equals("")) {
      strSqlWhere.append(" and " + getAlias("gl_voucher") + ".prepareddate" + ">=" + "'"
          + strBeginDate + "'");
    }
    if (strEndDate != null && !strEndDate.toString().trim().equals("")) {

      if (isIncludeEnd) {
        strSqlWhere.append(" and " + getAlias("gl_voucher") + ".prepareddate" + "<=" + "'"
            + strEndDate + "'");
      } else {
        strSqlWhere.append(" and " + getAlias("gl_voucher") + ".prepareddate" + "<" + "'"
            + strEndDate + "'");
      }
    }
    return getOccurFromVoucher(strPk_sob, strPk_corp, strSubjCodes, strPk_currtype, intRange,
        isIncludeEnd, groupFieldKeys, assIDs, assVOs, strSqlWhere.toString(), orient, lowamount,
        highamount, difFlag, h);
  }
}
