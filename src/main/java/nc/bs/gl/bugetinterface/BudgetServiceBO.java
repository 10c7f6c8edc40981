/*
 * Supplies general-ledger figures to the budget system. Each NtbParamVO names a currency,
 * corporation or accounting entity, a date or period range, a debit or credit direction, a data
 * attribute such as "余额" or "发生额", and parallel dimension arrays. Each answer is a three-slot
 * UFDouble array of original, auxiliary and local amounts, or one quantity repeated three times.
 * getExecDataBatch first has formIUFOFunc turn every parameter carrying a "会计科目" dimension into an
 * IUFO function name and argument string, runs them through SrvCallNCGL in at most two batched
 * calls, and maps answers back by position. Other parameters are left by formIUFOFunc in the
 * m_ntbParamVos field and answered one by one through getExecData, which builds a GlQueryVO with
 * analyseParam and calls the remote balance or occurrence query. Because formIUFOFunc writes that
 * field and getExecDataBatch reads it afterwards, the two must run in that order, and concurrent
 * batch calls on one instance share it.
 */
package nc.bs.gl.bugetinterface;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.itf.fi.pub.GLOrgBookAcc;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.glreport.SrvCallNCGL;
import nc.ui.pub.ClientEnvironment;
import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.BddataVO;
import nc.vo.bd.b54.GlorgVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.fi.uforeport.ResultVO;
import nc.vo.gl.bugetinterface.BugetSysRegVO;
import nc.vo.gl.voucher.GLParaDataCacheUseUap2;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.jcom.lang.StringUtil;
import nc.vo.ntb.outer.IBusiSysExecDataProvider;
import nc.vo.ntb.outer.NtbParamVO;
import nc.vo.ntb.outer.OutEnum;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * Unchecked warnings are suppressed because the batch methods fill raw Vector and
 * ConcurrentHashMap instances.
 */
@SuppressWarnings({ "unchecked" })
public class BudgetServiceBO implements IBusiSysExecDataProvider {

  // Class-level logger used for the entry traces and for the elapsed-time lines written by
  // printTimeTrace.
  private static final Log log = Log.getInstance(BudgetServiceBO.class);

  // Parameters that formIUFOFunc could not express as IUFO calls (no "会计科目" dimension), in arrival
  // order; getExecDataBatch reads them by the positions stored in its m_singleMap.
  private nc.vo.ntb.outer.NtbParamVO m_ntbParamVos[] = null;

  // Builds the key getExecDataBatch uses to answer identical parameters once, by concatenating
  // without separators the currency, corporation, period flag, both dates, untallied flag, every
  // type, attribute, dimension pk and include-lower flag, then entity, direction and data
  // attribute; a null value contributes the text "null".
  private String genParamKey(nc.vo.ntb.outer.NtbParamVO param) {
    String key = "";

    key += param.getPk_currency();
    key += param.getPkcorp();
    key += param.isKjqj();
    key += param.getBegDate();
    key += param.getEndDate();
    key += param.isUnInure();
    // Each array is appended only when present, so a missing array and an empty one produce the
    // same key text.
    if (param.getTypeDim() != null) {
      for (String s : param.getTypeDim()) {
        key += s;
      }
    }
    if (param.getBusiAttrs() != null) {
      for (String s : param.getBusiAttrs()) {
        key += s;
      }
    }
    if (param.getPkDim() != null) {
      for (String s : param.getPkDim()) {
        key += s;
      }
    }
    if (param.getIncludelower() != null) {
      for (boolean s : param.getIncludelower()) {
        key += s;
      }
    }
    key += param.getPk_Accentity();
    key += param.getDirection();
    key += param.getData_attr();

    return key;
  }

  /**
   * 
   * 非标准参数传递（参数对标准进行扩充）
   * 
   * @return nc.vo.glcom.balance.GlQueryVO
   * @param param
   *        nc.vo.ntb.outer.NtbParamVO
   */
  private nc.vo.glcom.balance.GlQueryVO analyseParam(
      nc.vo.ntb.outer.NtbParamVO param) throws java.rmi.RemoteException {
    nc.vo.glcom.balance.GlQueryVO glqueryvo = new nc.vo.glcom.balance.GlQueryVO();
    // Every budget query carries the fixed user-data text "budget" and the include-last flag,
    // whatever the parameter says.
    glqueryvo.setOtherSystemUserData("budget");
    glqueryvo.setIncludeLast(true);

    glqueryvo.setPk_currtype(param.getPk_currency());
    String pk_corp = param.getPkcorp(); // 非标准参数

    // Period mode reads fixed character positions from both date strings: characters 0-3 become
    // the year and 5-6 the period, so a value shaped yyyy-mm... gives year yyyy and period mm; a
    // shorter string throws, and getExecData turns that into a RemoteException.
    if (param.isKjqj()) { // 会计期间
      glqueryvo.setQueryByPeriod(true);
      glqueryvo.setYear(param.getBegDate().substring(0, 4));
      glqueryvo.setPeriod(param.getBegDate().substring(5, 7));
      glqueryvo.setEndYear(param.getEndDate().substring(0, 4));
      glqueryvo.setEndPeriod(param.getEndDate().substring(5, 7));
    }
    else {
      // Date mode hands the raw strings to UFDate, so they must already be in a form UFDate
      // accepts.
      glqueryvo.setQueryByPeriod(false);
      glqueryvo.setDate(new nc.vo.pub.lang.UFDate(param.getBegDate()));
      glqueryvo.setEndDate(new nc.vo.pub.lang.UFDate(param.getEndDate()));
    }

    if (param.isUnInure()) {// 包括未记账
      glqueryvo.setIncludeUnTallyed(true);
    }
    else {// 不包括未记账
      glqueryvo.setIncludeUnTallyed(false);
    }

    int[] intTemp = null;
    // The query is grouped by the single field code 31; callers of this query read only the first
    // row of what comes back.
    intTemp = new int[] { 31 };
    glqueryvo.setGroupFields(intTemp);

    // Helper used below to expand a dimension value into its lower-level base documents when
    // include-lower is set.
    nc.vo.glcom.ass.AssCodeConstructor assQuerySubTool = new nc.vo.glcom.ass.AssCodeConstructor();
    GlorgbookVO glorgbookvo = null;

    // All dimension handling, including the choice of ledger book, happens only when a type list
    // is present; without one the query carries no subject, no auxiliary items and no book key.
    if (param.getTypeDim() != null) {
      // The four arrays are read in parallel by index k, so busiAttrs, pkDim and includelower must
      // be at least as long as typeDim.
      String[] assTypeName = param.getTypeDim();// 核算辅助帐类型
      String[] pk_checkType = param.getBusiAttrs();// 核算辅助帐类型 pk
      String[] pk_checkValue = param.getPkDim();// 核算辅助帐 value
      boolean[] blnIncludeSub = param.getIncludelower();
      java.util.Vector<AssVO> assVOVec = new java.util.Vector<AssVO>();

      // Hold the organisation and book from the most recent "核算账簿" entry; the flag records that
      // both were known.
      String strPKGLOrg = "";
      String strPKGLBook = "";
      boolean blnHasGLBookParam = false;

      for (int k = 0; k < assTypeName.length; k++) {
        // Types starting with "公司目录" or "外币档案" are skipped, "会计科目" sets the subject filter (a
        // later entry replaces an earlier one), "核算账簿" fixes the book, and every other type
        // becomes an auxiliary item.
        if (assTypeName[k].trim().startsWith("公司目录")) {
          continue;
        }
        else if (assTypeName[k].trim().startsWith("会计科目")) {
          glqueryvo.setPk_accsubj(new String[] { pk_checkValue[k] });
        }
        else if (assTypeName[k].trim().startsWith("外币档案")) {
          continue;
        }
        else if (assTypeName[k].trim().startsWith("核算账簿")) {
          // The organisation comes from the accounting entity or, when that is null, from the GL
          // organisation of the corporation; if both are missing it stays null and the flag stays
          // false.
          strPKGLOrg = param.getPk_Accentity();
          if (strPKGLOrg == null) {
            nc.vo.bd.b54.GlorgVO tempVO = nc.ui.bd.BDGLOrgBookAccessor
                .getGlOrgVOByPk_EntityOrg(param.getPkcorp());
            if (tempVO != null) {
              strPKGLOrg = tempVO.getPrimaryKey();
            }
          }
          strPKGLBook = pk_checkValue[k];
          if (strPKGLOrg != null && strPKGLBook != null) {
            blnHasGLBookParam = true;
          }
        }
        else {
          AssVO assVo = new AssVO();

          String strCheckValuePKs = pk_checkValue[k];
          // With include-lower set, the value becomes a comma list of itself plus each non-empty
          // sub-level pk: a value P with sub-levels Q and R is sent as "P,Q,R".
          if (blnIncludeSub[k]) {
            BddataVO[] bdvos = assQuerySubTool.getallSubLevelBasedoc(pk_corp,
                pk_checkType[k], pk_checkValue[k]);
            if (bdvos != null && bdvos.length != 0) {
              for (int m = 0; m < bdvos.length; m++) {
                if (bdvos[m].getPk() != null && bdvos[m].getPk().length() > 0) {
                  strCheckValuePKs += "," + bdvos[m].getPk();
                }
              }
            }
          }
          assVo.setPk_Checktype(pk_checkType[k]);
          assVo.setPk_Checkvalue(strCheckValuePKs);
          assVOVec.addElement(assVo);
        }
      }

      // Book choice order: the explicit organisation-and-book pair, then the default book of the
      // accounting entity, then the default book of the corporation.
      if (blnHasGLBookParam) {
        glorgbookvo = nc.ui.bd.BDGLOrgBookAccessor
            .getGlOrgBookVOByPk_GlorgAndPk_Glbook(strPKGLOrg, strPKGLBook);
      }
      else if (param.getPk_Accentity() != null) {
        String strEntityPK = param.getPk_Accentity();
        glorgbookvo = nc.ui.bd.BDGLOrgBookAccessor
            .getDefaultGLOrgBookVOByPk_GlOrg(strEntityPK);
      }
      else {
        String strCorpPK = param.getPkcorp();
        glorgbookvo = BDGLOrgBookAccessor
            .getDefaultGlOrgBookVOByPk_EntityOrg(strCorpPK);
      }

      // An empty item list is stored as null rather than as a zero-length array.
      if (assVOVec.size() > 0) {
        AssVO assVos[] = new AssVO[assVOVec.size()];
        assVOVec.copyInto(assVos);
        glqueryvo.setAssVos(assVos);
      }
      else {
        glqueryvo.setAssVos(null);
      }

      glqueryvo.setUserData(null);
      // Any lookup above that came back null gets a second chance through the corporation's
      // default book.
      if (glorgbookvo == null) {
        glorgbookvo = BDGLOrgBookAccessor
            .getDefaultGlOrgBookVOByPk_EntityOrg(param.getPkcorp());
      }
      if (glorgbookvo != null && glorgbookvo.getPrimaryKey() != null) {
        glqueryvo.setPk_glorgbook(new String[] { glorgbookvo.getPrimaryKey() });
      }
      else {
        // Without a book key the query is still returned and sent; only a debug line records the
        // gap.
        nc.bs.logging.Logger
            .debug("Error:根据预算传递的参数，未取到对应或默认的主体账簿主键！");
      }
    }

    return glqueryvo;
  }

  // Container creation hook; nothing is prepared here because working state lives in locals and in
  // m_ntbParamVos.
  public void ejbCreate() throws java.rmi.RemoteException {
  }

  /**
   * @return int
   * @param pk_corp
   *        java.lang.String
   */
  public int getCtlPoint(String pk_corp) throws java.rmi.RemoteException {
    // Returns 0 for every corporation.
    return 0;
  }

  /**
   * 单个取数
   * 
   * @return nc.vo.pub.lang.UFDouble[]
   * @param param
   *        nc.vo.ntb.outer.NtbParamVO
   */
  public UFDouble[] getExecData(NtbParamVO param)
      throws java.rmi.RemoteException {

    // Answers one parameter with a direct ledger query: direction and data attribute choose
    // between getEndBalance and getOccur and which side of the first row is read. The result
    // always has three slots; a null parameter, an unrecognised direction or an unrecognised
    // attribute yields three zeros.
    log.debug("进入总账预算取数接口（单个）BudgetServiceBO:getExecDataBatch()");

    Date dateBegin = getCurrentDate();

    BugetSysRegVO sysRegVO = new BugetSysRegVO();
    // strDirection[0] is matched as the debit direction and strDirection[1] as the credit
    // direction in the branches below.
    String strDirection[] = sysRegVO.getControlableDirections();
    sysRegVO.getControlableObjects();

    // These zeros are also the answer whenever the ledger returns no rows.
    UFDouble ybMoney = new UFDouble(0);// 原币
    UFDouble assMoney = new UFDouble(0);// 辅币
    UFDouble localMoney = new UFDouble(0);// 本币
    UFDouble quantity = new UFDouble(0);// 数量

    UFDouble returnData[] = new UFDouble[] { ybMoney, assMoney, localMoney };

    try {
      if (param != null) {
        // Building the query inside the try means date-format and lookup failures surface as
        // RemoteException through the outer catch.
        GlQueryVO qryVO = this.analyseParam(param);// 解析非标准参数

        // Both values are trimmed before each comparison; a null value fails with
        // NullPointerException, which the outer catch rewraps.
        String m_mainObjDirection = param.getDirection();// 借方/贷方
        String m_mainObjProperty = param.getData_attr();// 余额/金额

        // 方向：借
        if (m_mainObjDirection.trim().equals(strDirection[0])) {
          // 余额
          if (m_mainObjProperty.trim().equals("余额")) {
            try {
              // Balances are taken at the end of the range: the start period and date are
              // overwritten with the end ones before getEndBalance runs.
              qryVO.setPeriod(qryVO.getEndPeriod());
              qryVO.setDate(qryVO.getEndDate());
              GlBalanceVO balance[] = nc.vo.glcom.tools.GLPubProxy
                  .getRemoteCommAccBookPub().getEndBalance(qryVO);
              if (balance == null || balance.length == 0) {
                returnData = new UFDouble[] { ybMoney, assMoney, localMoney };
              }
              else {

                // Debit-direction balance nets debit minus credit per currency: debit 500 against
                // credit 200 gives 300, while credit 700 against debit 200 gives -500.
                ybMoney = balance[0].getDebitamount().sub(
                    balance[0].getCreditamount());
                assMoney = balance[0].getFracdebitamount().sub(
                    balance[0].getFraccreditamount());
                localMoney = balance[0].getLocaldebitamount().sub(
                    balance[0].getLocalcreditamount());
                returnData = new UFDouble[] { ybMoney, assMoney, localMoney };
              }
            }
            catch (Exception e) {
              // The inner catch logs the cause and throws a localized RemoteException; the outer
              // catch wraps that message once more, so callers see only the localized text.
              nc.bs.logging.Logger.error("取借方期末余额异常 " + e.getMessage(), e);
              throw new java.rmi.RemoteException(nc.vo.ml.NCLangRes4VoTransl
                  .getNCLangRes().getStrByID("2002gl5702", "UPP2002gl5702-000057"));
            }
          }
          // 发生额
          else if (m_mainObjProperty.trim().equals("发生额")) {
            try {
              GlBalanceVO occurs[] = nc.vo.glcom.tools.GLPubProxy
                  .getRemoteCommAccBookPub().getOccur(qryVO);
              if (occurs == null || occurs.length == 0) {
                returnData = new UFDouble[] { ybMoney, assMoney, localMoney };
              }
              else {
                // Debit-direction occurrence returns the debit totals as they are, with no netting
                // against credits.
                ybMoney = occurs[0].getDebitamount();
                assMoney = occurs[0].getFracdebitamount();
                localMoney = occurs[0].getLocaldebitamount();
                returnData = new UFDouble[] { ybMoney, assMoney, localMoney };
              }
            }
            catch (Exception e) {
              nc.bs.logging.Logger.error(nc.vo.ml.NCLangRes4VoTransl
                  .getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000749")
                  + e.getMessage(), e);
              throw new java.rmi.RemoteException(nc.vo.ml.NCLangRes4VoTransl
                  .getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000749"));
            }

          }

          // 余数量
          if (m_mainObjProperty.trim().equals("余数量")) {
            try {
              // This quantity chain is separate from the money chain above; since the attribute
              // strings differ, at most one branch of the two chains runs.
              qryVO.setPeriod(qryVO.getEndPeriod());
              qryVO.setDate(qryVO.getEndDate());
              GlBalanceVO balance[] = nc.vo.glcom.tools.GLPubProxy
                  .getRemoteCommAccBookPub().getEndBalance(qryVO);
              if (balance == null || balance.length == 0) {
                returnData = new UFDouble[] { quantity, quantity, quantity };
              }
              else {
                // Quantity balance is debit minus credit quantity, copied into all three slots so
                // whichever slot a caller reads holds it.
                quantity = balance[0].getDebitquantity().sub(
                    balance[0].getCreditquantity());
                returnData = new UFDouble[] { quantity, quantity, quantity };
              }
            }
            catch (Exception e) {
              nc.bs.logging.Logger.error(nc.vo.ml.NCLangRes4VoTransl
                  .getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000750")
                  + e.getMessage(), e);
              throw new java.rmi.RemoteException(nc.vo.ml.NCLangRes4VoTransl
                  .getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000750"));
            }
          }
          // 发生数量
          else if (m_mainObjProperty.trim().equals("发生数量")) {
            try {
              GlBalanceVO occurs[] = nc.vo.glcom.tools.GLPubProxy
                  .getRemoteCommAccBookPub().getOccur(qryVO);
              if (occurs == null || occurs.length == 0) {
                returnData = new UFDouble[] { quantity, quantity, quantity };
              }
              else {
                // Occurrence quantity is the debit quantity alone.
                quantity = occurs[0].getDebitquantity();
                returnData = new UFDouble[] { quantity, quantity, quantity };
              }
            }
            catch (Exception e) {
              nc.bs.logging.Logger.error(nc.vo.ml.NCLangRes4VoTransl
                  .getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000749")
                  + e.getMessage(), e);
              throw new java.rmi.RemoteException(nc.vo.ml.NCLangRes4VoTransl
                  .getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000749"));
            }
          }
        }

        // 方向：贷
        if (m_mainObjDirection.trim().equals(strDirection[1])) {
          // 余额
          if (m_mainObjProperty.trim().equals("余额")) {
            try {
              qryVO.setPeriod(qryVO.getEndPeriod());
              qryVO.setDate(qryVO.getEndDate());
              GlBalanceVO balance[] = nc.vo.glcom.tools.GLPubProxy
                  .getRemoteCommAccBookPub().getEndBalance(qryVO);
              if (balance == null || balance.length == 0) {
                returnData = new UFDouble[] { ybMoney, assMoney, localMoney };
              }
              else {
                // Credit direction reverses the netting: credit 500 against debit 200 gives 300.
                ybMoney = balance[0].getCreditamount().sub(
                    balance[0].getDebitamount());
                assMoney = balance[0].getFraccreditamount().sub(
                    balance[0].getFracdebitamount());
                localMoney = balance[0].getLocalcreditamount().sub(
                    balance[0].getLocaldebitamount());
                returnData = new UFDouble[] { ybMoney, assMoney, localMoney };
              }
            }
            catch (Exception e) {
              nc.bs.logging.Logger.error(nc.vo.ml.NCLangRes4VoTransl
                  .getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000751")
                  + e.getMessage(), e);
              throw new java.rmi.RemoteException(nc.vo.ml.NCLangRes4VoTransl
                  .getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000751"));
            }
          }
          // 发生额
          else if (m_mainObjProperty.trim().equals("发生额")) {
            try {
              GlBalanceVO occurs[] = nc.vo.glcom.tools.GLPubProxy
                  .getRemoteCommAccBookPub().getOccur(qryVO);
              if (occurs == null || occurs.length == 0) {
                returnData = new UFDouble[] { ybMoney, assMoney, localMoney };
              }
              else {
                // Credit-direction occurrence returns the credit totals, again without netting.
                ybMoney = occurs[0].getCreditamount();
                assMoney = occurs[0].getFraccreditamount();
                localMoney = occurs[0].getLocalcreditamount();
                returnData = new UFDouble[] { ybMoney, assMoney, localMoney };
              }
            }
            catch (Exception e) {
              nc.bs.logging.Logger.error(nc.vo.ml.NCLangRes4VoTransl
                  .getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000752")
                  + e.getMessage(), e);
              throw new java.rmi.RemoteException(nc.vo.ml.NCLangRes4VoTransl
                  .getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000752"));
            }

          }

          // 余数量
          if (m_mainObjProperty.trim().equals("余数量")) {
            try {
              qryVO.setPeriod(qryVO.getEndPeriod());
              qryVO.setDate(qryVO.getEndDate());
              GlBalanceVO balance[] = nc.vo.glcom.tools.GLPubProxy
                  .getRemoteCommAccBookPub().getEndBalance(qryVO);
              if (balance == null || balance.length == 0) {
                returnData = new UFDouble[] { quantity, quantity, quantity };
              }
              else {
                // Credit-direction quantity balance is credit minus debit quantity, repeated in
                // all three slots.
                quantity = balance[0].getCreditquantity().sub(
                    balance[0].getDebitquantity());
                returnData = new UFDouble[] { quantity, quantity, quantity };
              }
            }
            catch (Exception e) {
              nc.bs.logging.Logger.error(nc.vo.ml.NCLangRes4VoTransl
                  .getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000750")
                  + e.getMessage(), e);
              throw new java.rmi.RemoteException(nc.vo.ml.NCLangRes4VoTransl
                  .getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000750"));
            }
          }
          // 发生数量
          else if (m_mainObjProperty.trim().equals("发生数量")) {
            try {
              GlBalanceVO occurs[] = nc.vo.glcom.tools.GLPubProxy
                  .getRemoteCommAccBookPub().getOccur(qryVO);
              if (occurs == null || occurs.length == 0) {
                returnData = new UFDouble[] { quantity, quantity, quantity };
              }
              else {
                // Credit-direction occurrence quantity is the credit quantity alone.
                quantity = occurs[0].getCreditquantity();
                returnData = new UFDouble[] { quantity, quantity, quantity };
              }
            }
            catch (Exception e) {
              nc.bs.logging.Logger.error(nc.vo.ml.NCLangRes4VoTransl
                  .getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000749")
                  + e.getMessage(), e);
              throw new java.rmi.RemoteException(nc.vo.ml.NCLangRes4VoTransl
                  .getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000749"));
            }
          }
        }
      }

    }
    catch (Exception e) {
      // Every failure, including the RemoteExceptions thrown above, is logged again and rethrown
      // carrying only its message, without the cause.
      nc.bs.logging.Logger.error(e.getMessage(), e);
      throw new java.rmi.RemoteException(e.getMessage());
    }

    // Logs the elapsed milliseconds for this call under a localized label.
    this.printTimeTrace(dateBegin, nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
        .getStrByID("2002gl55", "UPP2002gl55-000753"));

    return returnData;
  }

  /**
   * 批量取数，逐条查询总账余额/发生额
   * 
   * @return nc.vo.pub.lang.UFDouble[][]
   * @param param
   *        nc.vo.ntb.outer.NtbParamVO[]
   */
  public UFDouble[][] getExecDataBatchOld(NtbParamVO[] param)
      throws java.rmi.RemoteException {

    // Runs the same per-parameter logic as getExecData in a loop, one ledger round-trip per
    // parameter and no reuse of identical parameters, storing each answer at the parameter's own
    // index. A null or empty array returns null, and the first failure aborts the whole batch.
    log.debug("进入总账预算取数接口（批量）BudgetServiceBO:getExecDataBatch()");

    Date dateBegin = getCurrentDate();

    if (param == null || param.length == 0) {
      return null;
    }

    UFDouble[][] returnDataAll = new UFDouble[param.length][];

    for (int i = 0; i < param.length; i++) {
      // The registration object and zero defaults are rebuilt for each parameter, so no value
      // carries over between iterations.
      BugetSysRegVO sysRegVO = new BugetSysRegVO();
      String strDirection[] = sysRegVO.getControlableDirections();
      sysRegVO.getControlableObjects();

      UFDouble ybMoney = new UFDouble(0);// 原币
      UFDouble assMoney = new UFDouble(0);// 辅币
      UFDouble localMoney = new UFDouble(0);// 本币
      UFDouble quantity = new UFDouble(0);// 数量

      UFDouble returnData[] = new UFDouble[] { ybMoney, assMoney, localMoney };

      try {
        // A null element is not queried and keeps the three zeros.
        if (param[i] != null) {
          GlQueryVO qryVO = this.analyseParam(param[i]);// 解析非标准参数

          String m_mainObjDirection = param[i].getDirection();// 借方/贷方
          String m_mainObjProperty = param[i].getData_attr();// 余额/金额

          // 方向：借
          if (m_mainObjDirection.trim().equals(strDirection[0])) {
            // 余额
            if (m_mainObjProperty.trim().equals("余额")) {
              try {
                qryVO.setPeriod(qryVO.getEndPeriod());
                qryVO.setDate(qryVO.getEndDate());
                GlBalanceVO balance[] = nc.vo.glcom.tools.GLPubProxy
                    .getRemoteCommAccBookPub().getEndBalance(qryVO);
                if (balance == null || balance.length == 0) {
                  returnData = new UFDouble[] { ybMoney, assMoney, localMoney };
                }
                else {
                  ybMoney = balance[0].getDebitamount().sub(
                      balance[0].getCreditamount());
                  assMoney = balance[0].getFracdebitamount().sub(
                      balance[0].getFraccreditamount());
                  localMoney = balance[0].getLocaldebitamount().sub(
                      balance[0].getLocalcreditamount());
                  returnData = new UFDouble[] { ybMoney, assMoney, localMoney };
                }
              }
              catch (Exception e) {
                nc.bs.logging.Logger.error(nc.vo.ml.NCLangRes4VoTransl
                    .getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000750")
                    + e.getMessage(), e);
                throw new java.rmi.RemoteException(nc.vo.ml.NCLangRes4VoTransl
                    .getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000750"));
              }
            }
            // 发生额
            else if (m_mainObjProperty.trim().equals("发生额")) {
              try {
                GlBalanceVO occurs[] = nc.vo.glcom.tools.GLPubProxy
                    .getRemoteCommAccBookPub().getOccur(qryVO);
                if (occurs == null || occurs.length == 0) {
                  returnData = new UFDouble[] { ybMoney, assMoney, localMoney };
                }
                else {
                  ybMoney = occurs[0].getDebitamount();
                  assMoney = occurs[0].getFracdebitamount();
                  localMoney = occurs[0].getLocaldebitamount();
                  returnData = new UFDouble[] { ybMoney, assMoney, localMoney };
                }
              }
              catch (Exception e) {
                nc.bs.logging.Logger.error(nc.vo.ml.NCLangRes4VoTransl
                    .getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000749")
                    + e.getMessage(), e);
                throw new java.rmi.RemoteException(nc.vo.ml.NCLangRes4VoTransl
                    .getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000749"));
              }
            }

            // 余数量
            if (m_mainObjProperty.trim().equals("余数量")) {
              try {
                qryVO.setPeriod(qryVO.getEndPeriod());
                qryVO.setDate(qryVO.getEndDate());
                GlBalanceVO balance[] = nc.vo.glcom.tools.GLPubProxy
                    .getRemoteCommAccBookPub().getEndBalance(qryVO);
                if (balance == null || balance.length == 0) {
                  returnData = new UFDouble[] { quantity, quantity, quantity };
                }
                else {
                  quantity = balance[0].getDebitquantity().sub(
                      balance[0].getCreditquantity());
                  returnData = new UFDouble[] { quantity, quantity, quantity };
                }
              }
              catch (Exception e) {
                nc.bs.logging.Logger.error(nc.vo.ml.NCLangRes4VoTransl
                    .getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000750")
                    + e.getMessage(), e);
                throw new java.rmi.RemoteException(nc.vo.ml.NCLangRes4VoTransl
                    .getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000750"));
              }
            }
            // 发生数量
            else if (m_mainObjProperty.trim().equals("发生数量")) {
              try {
                GlBalanceVO occurs[] = nc.vo.glcom.tools.GLPubProxy
                    .getRemoteCommAccBookPub().getOccur(qryVO);
                if (occurs == null || occurs.length == 0) {
                  returnData = new UFDouble[] { quantity, quantity, quantity };
                }
                else {
                  quantity = occurs[0].getDebitquantity();
                  returnData = new UFDouble[] { quantity, quantity, quantity };
                }
              }
              catch (Exception e) {
                nc.bs.logging.Logger.error(nc.vo.ml.NCLangRes4VoTransl
                    .getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000749")
                    + e.getMessage(), e);
                throw new java.rmi.RemoteException(nc.vo.ml.NCLangRes4VoTransl
                    .getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000749"));
              }
            }
          }

          // 方向：贷
          if (m_mainObjDirection.trim().equals(strDirection[1])) {
            // 余额
            if (m_mainObjProperty.trim().equals("余额")) {
              try {
                qryVO.setPeriod(qryVO.getEndPeriod());
                qryVO.setDate(qryVO.getEndDate());
                GlBalanceVO balance[] = nc.vo.glcom.tools.GLPubProxy
                    .getRemoteCommAccBookPub().getEndBalance(qryVO);
                if (balance == null || balance.length == 0) {
                  returnData = new UFDouble[] { ybMoney, assMoney, localMoney };
                }
                else {
                  ybMoney = balance[0].getCreditamount().sub(
                      balance[0].getDebitamount());
                  assMoney = balance[0].getFraccreditamount().sub(
                      balance[0].getFracdebitamount());
                  localMoney = balance[0].getLocalcreditamount().sub(
                      balance[0].getLocaldebitamount());
                  returnData = new UFDouble[] { ybMoney, assMoney, localMoney };
                }
              }
              catch (Exception e) {
                nc.bs.logging.Logger.error(nc.vo.ml.NCLangRes4VoTransl
                    .getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000751")
                    + e.getMessage(), e);
                throw new java.rmi.RemoteException(nc.vo.ml.NCLangRes4VoTransl
                    .getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000751"));
              }
            }
            // 发生额
            else if (m_mainObjProperty.trim().equals("发生额")) {
              try {
                GlBalanceVO occurs[] = nc.vo.glcom.tools.GLPubProxy
                    .getRemoteCommAccBookPub().getOccur(qryVO);
                if (occurs == null || occurs.length == 0) {
                  returnData = new UFDouble[] { ybMoney, assMoney, localMoney };
                }
                else {
                  ybMoney = occurs[0].getCreditamount();
                  assMoney = occurs[0].getFraccreditamount();
                  localMoney = occurs[0].getLocalcreditamount();
                  returnData = new UFDouble[] { ybMoney, assMoney, localMoney };
                }
              }
              catch (Exception e) {
                nc.bs.logging.Logger.error(nc.vo.ml.NCLangRes4VoTransl
                    .getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000752")
                    + e.getMessage(), e);
                throw new java.rmi.RemoteException(nc.vo.ml.NCLangRes4VoTransl
                    .getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000752"));
              }
            }

            // 余数量
            if (m_mainObjProperty.trim().equals("余数量")) {
              try {
                qryVO.setPeriod(qryVO.getEndPeriod());
                qryVO.setDate(qryVO.getEndDate());
                GlBalanceVO balance[] = nc.vo.glcom.tools.GLPubProxy
                    .getRemoteCommAccBookPub().getEndBalance(qryVO);
                if (balance == null || balance.length == 0) {
                  returnData = new UFDouble[] { quantity, quantity, quantity };
                }
                else {
                  quantity = balance[0].getCreditquantity().sub(
                      balance[0].getDebitquantity());
                  returnData = new UFDouble[] { quantity, quantity, quantity };
                }
              }
              catch (Exception e) {
                nc.bs.logging.Logger.error(nc.vo.ml.NCLangRes4VoTransl
                    .getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000750")
                    + e.getMessage(), e);
                throw new java.rmi.RemoteException(nc.vo.ml.NCLangRes4VoTransl
                    .getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000750"));
              }
            }
            // 发生数量
            else if (m_mainObjProperty.trim().equals("发生数量")) {
              try {
                GlBalanceVO occurs[] = nc.vo.glcom.tools.GLPubProxy
                    .getRemoteCommAccBookPub().getOccur(qryVO);
                if (occurs == null || occurs.length == 0) {
                  returnData = new UFDouble[] { quantity, quantity, quantity };
                }
                else {
                  quantity = occurs[0].getCreditquantity();
                  returnData = new UFDouble[] { quantity, quantity, quantity };
                }
              }
              catch (Exception e) {
                nc.bs.logging.Logger.error(nc.vo.ml.NCLangRes4VoTransl
                    .getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000749")
                    + e.getMessage(), e);
                throw new java.rmi.RemoteException(nc.vo.ml.NCLangRes4VoTransl
                    .getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000749"));
              }
            }
          }
        }
      }
      catch (Exception e) {
        nc.bs.logging.Logger.error(e.getMessage(), e);
        throw new java.rmi.RemoteException(e.getMessage());
      }

      // Written for every index, so no entry of the result is left null.
      returnDataAll[i] = returnData;
    }

    this.printTimeTrace(dateBegin,
        nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
            "UPP2002gl55-000754"));

    return returnDataAll;
  }

  /**
   * 根据取数参数获得所有需要用到的账簿主键的数组
   * 
   * @return java.lang.String[]
   * @param param
   *        nc.vo.ntb.outer.NtbParamVO[]
   */
  public java.lang.String[] getAllGlOrgBookPKs(NtbParamVO param[])
      throws java.rmi.RemoteException, nc.vo.pub.BusinessException {
    // Collects the distinct ledger-book keys a parameter set will touch, with the same resolution
    // order as analyseParam: explicit "核算账簿" pairs, else the accounting entity, else the
    // corporation. Parameters without a type list contribute nothing; the four vectors gather each
    // kind of source for bulk resolution after the loop.
    Vector v_glorgPK = new Vector();
    Vector v_glbookPK = new Vector();
    Vector v_entityPK = new Vector();
    Vector v_corpPK = new Vector();

    for (int i = 0; i < param.length; i++) {
      if (param[i].getTypeDim() != null) {
        String[] assTypeName = param[i].getTypeDim();// 核算辅助帐类型
        param[i].getBusiAttrs();
        String[] pk_checkValue = param[i].getPkDim();// 核算辅助帐 value
        String strPKGLOrg = "";
        String strPKGLBook = "";
        boolean blnHasGLBookParam = false;

        // Every "核算账簿" entry can add a pair, so one parameter may contribute several books.
        for (int k = 0; k < assTypeName.length; k++) {
          if (assTypeName[k].trim().startsWith("核算账簿")) {
            strPKGLOrg = param[i].getPk_Accentity();
            if (strPKGLOrg == null) {
              nc.vo.bd.b54.GlorgVO tempVO = nc.ui.bd.BDGLOrgBookAccessor
                  .getGlOrgVOByPk_EntityOrg(param[i].getPkcorp());
              if (tempVO != null) {
                strPKGLOrg = tempVO.getPrimaryKey();
              }
            }
            strPKGLBook = pk_checkValue[k];
            // Organisation and book are added together, keeping the two vectors the same length
            // and aligned by index for the bulk lookup.
            if (strPKGLOrg != null && strPKGLBook != null) {
              v_glorgPK.addElement(strPKGLOrg);
              v_glbookPK.addElement(strPKGLBook);
              blnHasGLBookParam = true;
            }
          }
        }

        // Fallback sources are recorded only for parameters that produced no pair.
        if (!blnHasGLBookParam) {
          if (param[i].getPk_Accentity() != null) {
            v_entityPK.addElement(param[i].getPk_Accentity());
          }
          else {
            v_corpPK.addElement(param[i].getPkcorp());
          }
        }
      }
    }

    String[] strPKGLOrgs = null;
    String[] strPKGLBooks = null;
    String[] strEntityPKs = null;
    String[] strCorpPKs = null;
    if (v_glorgPK.size() > 0) {
      strPKGLOrgs = new String[v_glorgPK.size()];
      // Both arrays are sized from v_glorgPK, which is correct because the two vectors always grow
      // together.
      strPKGLBooks = new String[v_glorgPK.size()];
      v_glorgPK.copyInto(strPKGLOrgs);
      v_glbookPK.copyInto(strPKGLBooks);
    }

    if (v_entityPK.size() > 0) {
      strEntityPKs = new String[v_entityPK.size()];
      v_entityPK.copyInto(strEntityPKs);
    }

    if (v_corpPK.size() > 0) {
      strCorpPKs = new String[v_corpPK.size()];
      v_corpPK.copyInto(strCorpPKs);
    }

    // ConcurrentHashMap rejects null keys, which is why each put below is guarded by a null check;
    // the stored value is only a placeholder.
    ConcurrentHashMap glOrgBookPKMap = new ConcurrentHashMap();// 账簿主键哈希表，确保主键唯一
    String[] glorgbookPK1s = null;
    GlorgbookVO[] glorgbookVOs = null;
    if (strPKGLOrgs != null && strPKGLOrgs.length != 0) {
      // One bulk call resolves all pairs; null entries in its answer are skipped.
      glorgbookPK1s = nc.ui.bd.BDGLOrgBookAccessor
          .getPk_GlOrgBooksByPk_GlorgsAndPk_Glbooks(strPKGLOrgs, strPKGLBooks);
      for (int i = 0; i < glorgbookPK1s.length; i++) {
        if (glorgbookPK1s[i] != null) {
          glOrgBookPKMap.put(glorgbookPK1s[i], "");
        }
      }
    }

    if (strEntityPKs != null && strEntityPKs.length != 0) {
      glorgbookVOs = new GlorgbookVO[strEntityPKs.length];
      // Accounting entities are resolved one call each to their default book.
      for (int i = 0; i < glorgbookVOs.length; i++) {
        glorgbookVOs[i] = nc.ui.bd.BDGLOrgBookAccessor
            .getDefaultGLOrgBookVOByPk_GlOrg(strEntityPKs[i]);
        if (glorgbookVOs[i] != null && glorgbookVOs[i].getPrimaryKey() != null) {
          glOrgBookPKMap.put(glorgbookVOs[i].getPrimaryKey(), "");
        }
      }
    }

    if (strCorpPKs != null && strCorpPKs.length != 0) {
      // Corporations are resolved in one bulk call to their default books.
      glorgbookVOs = BDGLOrgBookAccessor
          .getDefaultGlOrgBookVOsByPk_EntityOrgs(strCorpPKs);
      if (glorgbookVOs != null && glorgbookVOs.length != 0) {
        for (int i = 0; i < glorgbookVOs.length; i++) {
          if (glorgbookVOs[i].getPrimaryKey() != null) {
            glOrgBookPKMap.put(glorgbookVOs[i].getPrimaryKey(), "");
          }
        }
      }
    }

    // Keys are copied out in the map's iteration order, which is unrelated to parameter order;
    // with no books found the result is a zero-length array rather than null.
    int c = 0;
    int count = glOrgBookPKMap.size();
    String[] strRtnGlOrgBookPKs = new String[count];
    Set keySet = glOrgBookPKMap.keySet();
    Iterator keySetIterator = keySet.iterator();
    while (keySetIterator.hasNext()) {
      strRtnGlOrgBookPKs[c] = (String) keySetIterator.next();
      c++;
    }
    return strRtnGlOrgBookPKs;
  }

  // Wraps each incoming business VO in a new BugetTransferVO via setIvo, keeping positions; null
  // input gives null. The cast through Object lets the array be returned as the interface type,
  // and at run time it succeeds only if BugetTransferVO implements IAccessableBusiVO.
  public nc.vo.ntb.outer.IAccessableBusiVO[] getCvtProvider(
      nc.vo.ntb.outer.IAccessableBusiVO[] runvos)
      throws java.rmi.RemoteException {
    nc.vo.gl.bugetinterface.BugetTransferVO vos[] = null;
    if (runvos != null) {
      vos = new nc.vo.gl.bugetinterface.BugetTransferVO[runvos.length];
      for (int looprunvos = 0; looprunvos < runvos.length; looprunvos++) {
        vos[looprunvos] = new nc.vo.gl.bugetinterface.BugetTransferVO();
        vos[looprunvos].setIvo(runvos[looprunvos]);
      }
    }
    return (nc.vo.ntb.outer.IAccessableBusiVO[]) (Object) vos;
  }

  // Start-time helper paired with printTimeTrace.
  private Date getCurrentDate() {
    Date date = new Date();
    return date;
  }

  // Logs at debug level the milliseconds since startDate, prefixed by the label, or by nothing
  // when the label is null.
  private void printTimeTrace(Date startDate, String position) {
    Date endDate = new Date();
    log.debug(
        (position == null ? "" : position) + " wasted time is: "
            + (endDate.getTime() - startDate.getTime()));
    return;
  }

  public UFDouble[][] getExecDataBatch(NtbParamVO[] param)
      throws RemoteException {
    // Batch entry point: formIUFOFunc splits parameters into IUFO calls and leftovers, IUFO calls
    // run in at most two SrvCallNCGL round-trips, leftovers go through getExecData, and the final
    // loop places each answer at its parameter's index. A null or empty array returns null.
    log.debug("进入总账预算取数接口（批量）BudgetServiceBO:getExecDataBatch()");

    Date dateBegin = getCurrentDate();

    if (param == null || param.length == 0) {
      return null;
    }

    UFDouble[][] returnDataAll = new UFDouble[param.length][];

    ConcurrentHashMap m_iufoMap = new ConcurrentHashMap();//key:在param数组中的位置，方便后面填写与param没有一一对应的结果
                                                          //值：在iufo函数列表中的位置
    ConcurrentHashMap m_singleMap = new ConcurrentHashMap();//key:在param数组中的位置 value:在m_ntbParamVos数组中的位置
    //,方便后面填写原来没有科目编码的param值

    ConcurrentHashMap m_iufoMapAss = new ConcurrentHashMap();//key:在param数组中的位置
                                                             //值：在辅助期初的函数列表中的位置

    String[] m_funcNames = null;
    String[] m_funcNamesAss = null;
    String[] m_paramsAss = null;

    // These vectors are output arguments filled by formIUFOFunc; the lookup below expects a name
    // and an argument string at the same index to belong together.
    Vector v_funcNames = new Vector();
    Vector v_funcNameAsss = new Vector();
    String[] m_params = null;
    Vector v_params = new Vector();
    Vector v_paramAsss = new Vector();
    //转换为iufo解析的函数和参数
    formIUFOFunc(param, v_funcNames, v_params, v_funcNameAsss, v_paramAsss,
        m_iufoMap, m_singleMap, m_iufoMapAss);

    // Arrays are built only when both vectors have entries; otherwise m_funcNames stays null and
    // no main call is made.
    if (v_funcNames.size() > 0 && v_params.size() > 0) {
      m_funcNames = new String[v_funcNames.size()];
      m_params = new String[v_params.size()];
      v_funcNames.copyInto(m_funcNames);
      v_params.copyInto(m_params);
    }

    if (v_funcNameAsss.size() > 0 && v_paramAsss.size() > 0) {
      m_funcNamesAss = new String[v_funcNameAsss.size()];
      m_paramsAss = new String[v_paramAsss.size()];
      v_funcNameAsss.copyInto(m_funcNamesAss);
      v_paramAsss.copyInto(m_paramsAss);
    }
    // Seven-entry calculation environment for SrvCallNCGL: the first entry is "design", the last
    // the client environment's current date, the rest empty.
    String[] env = new String[] { "design", "", "", "", "", "",
        ClientEnvironment.getInstance().getDate().toString() };
    SrvCallNCGL glIufoDeal = new SrvCallNCGL();
    glIufoDeal.setCalEnv(env);
    ResultVO[] resultvos = null;
    ResultVO[] resultvosAss = null;
    // A failed main call aborts the whole batch with a localized RemoteException; no partial
    // result is returned.
    if (m_funcNames != null && m_funcNames.length > 0) {
      try {
        resultvos = glIufoDeal.callFunc(m_funcNames, m_params);
      }
      catch (Exception e) {
        nc.bs.logging.Logger.error(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
            .getStrByID("2002gl55", "UPP2002gl55-000755")
            + e.getMessage(), e);
        throw new RemoteException(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
            .getStrByID("2002gl55", "UPP2002gl55-000755"));
      }
    }

    //解析从iufo中取得的结果值
    ConcurrentHashMap m_iufoValueMap = new ConcurrentHashMap();
    // Result values are stored under the function name as it was called, followed by the
    // parameters with every CRLF replaced by a comma: the key the lookup below builds.
    if (resultvos != null && resultvos.length > 0) {
      for (int i = 0; i < resultvos.length; i++) {
        String strFuncName = resultvos[i].getFuncName();
        String strPara = StringUtil.replaceAllString(resultvos[i].getParams(),
            "\r\n", ",");
        String strKey = strFuncName + strPara;
        m_iufoValueMap.put(strKey, resultvos[i].getValue());
      }
    }

    // Auxiliary opening functions run only if formIUFOFunc queued some, which needs an occurrence
    // attribute, the isAcc flag and a ledger start date after the range start.
    if (m_funcNamesAss != null && m_funcNamesAss.length > 0) {
      try {
        resultvosAss = glIufoDeal.callFunc(m_funcNamesAss, m_paramsAss);
      }
      catch (Exception e) {
        nc.bs.logging.Logger.error("调用iufo函数取数发生异常 " + e.getMessage(), e);
        throw new RemoteException(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
            .getStrByID("2002gl5702", "UPP2002gl5702-000058"));
      }
    }
    //解析辅助期初的函数和参数对应的返回的数，以函数名加参数为key存入，方便后面使用
    ConcurrentHashMap m_iufoValueMapAss = new ConcurrentHashMap();
    // Keyed the same way as the main results, but in a separate map so the two result sets never
    // mix.
    for (int i = 0; resultvosAss != null && i < resultvosAss.length; i++) {
      String strFuncName = resultvosAss[i].getFuncName();
      String strPara = StringUtil.replaceAllString(resultvosAss[i].getParams(),
          "\r\n", ",");
      String strKey = strFuncName + strPara;
      m_iufoValueMapAss.put(strKey, resultvosAss[i].getValue());
    }

    //不可接管的参数，仍然走老路
    UFDouble[][] tempSingleRtnValues = null;

    // 对同样的参数只取一次数
    HashMap sameParamMap = new HashMap();
    // Leftovers are answered one by one through getExecData; sameParamMap, keyed by genParamKey,
    // lets a repeated parameter reuse the earlier array, so for three leftovers where the first
    // and third match only two ledger queries run and both positions hold the same array object.
    if (m_ntbParamVos != null && m_ntbParamVos.length > 0) {
      tempSingleRtnValues = new UFDouble[m_ntbParamVos.length][];

      for (int i = 0; i < m_ntbParamVos.length; i++) {

        if (sameParamMap.containsKey(genParamKey(m_ntbParamVos[i]))) {
          tempSingleRtnValues[i] = (UFDouble[]) sameParamMap
              .get(genParamKey(m_ntbParamVos[i]));
        }
        else {
          tempSingleRtnValues[i] = getExecData(m_ntbParamVos[i]);
          sameParamMap.put(genParamKey(m_ntbParamVos[i]), tempSingleRtnValues[i]);
        }

      }
    }

    int pos1;
    int pos2;
    int posass;
    UFDouble[] tempDoubleValues;

    // Info level logs only the list sizes; the names and argument strings themselves are written
    // only when debug is on.
    Logger.info("m_funcNames 长度 = " + (m_funcNames != null ? m_funcNames.length : 0));
    if (Logger.isDebugEnabled() && m_funcNames != null) {
      for (String funcName : m_funcNames) {
        Logger.debug("------" + funcName);
      }
    }

    Logger.info("m_params 长度 = " + (m_params != null ? m_params.length : 0));
    if (Logger.isDebugEnabled() && m_params != null) {
      for (String para : m_params) {
        Logger.debug("-----" + para);
      }
    }

    //将相应的结果值对应返回：转换iufo函数返回值
    for (int i = 0; i < param.length; i++) {

      // Parameter i became an IUFO call: start from three zeros and fetch the value stored under
      // the name-plus-arguments key formIUFOFunc built; a missing value counts as 0.
      if (m_iufoMap.get(new Integer(i)) != null) {
        tempDoubleValues = new UFDouble[] { new UFDouble(0), new UFDouble(0),
            new UFDouble(0) };
        pos1 = ((Integer) (m_iufoMap.get(new Integer(i)))).intValue(); //得到在m_funcNames/m_params中的位置
        UFDouble setValue = new UFDouble(0);
        if (m_iufoValueMap.get(m_funcNames[pos1] + m_params[pos1]) != null) {
          // The value is converted through its string form, so whatever callFunc returns must
          // print as a number.
          setValue = new UFDouble((m_iufoValueMap.get(m_funcNames[pos1]
              + m_params[pos1])).toString());
        }
        // The value goes only into the slot named by the currency type, original 0, auxiliary 1,
        // local 2: a local-currency value of 1200 gives {0, 0, 1200}; a type matching none leaves
        // three zeros.
        if (param[i].getCurr_type() == OutEnum.CURRTYPE_YB) {
          tempDoubleValues[0] = setValue;
        }
        else if (param[i].getCurr_type() == OutEnum.CURRTYPE_FB) {
          tempDoubleValues[1] = setValue;
        }
        else if (param[i].getCurr_type() == OutEnum.CURRTYPE_BB) {
          tempDoubleValues[2] = setValue;
        }

        String m_mainObjProperty = param[i].getData_attr();// 余额/金额

        // Quantity attributes override the slot choice and repeat the value in all three slots,
        // matching what getExecData returns for quantities.
        if (m_mainObjProperty.trim().equals("发生数量")
            || m_mainObjProperty.trim().equals("余数量")) {
          tempDoubleValues[0] = setValue;
          tempDoubleValues[1] = setValue;
          tempDoubleValues[2] = setValue;
        }

        //加上辅助期初的数
        if (m_iufoMapAss.get(new Integer(i)) != null) {
          // The opening value is added to the slot the main value used: a local occurrence of 1200
          // with an opening of 300 ends as {0, 0, 1500}, and a quantity of 7 with an opening of 2
          // ends as {9, 9, 9}.
          posass = ((Integer) (m_iufoMapAss.get(new Integer(i)))).intValue(); //得到在m_funcNamesAss/m_paramsAss中的位置
          setValue = new UFDouble(0);

          if (m_iufoValueMapAss.get(m_funcNamesAss[posass] + m_paramsAss[posass]) != null) {
            setValue = new UFDouble(m_iufoValueMapAss.get(m_funcNamesAss[posass]
                + m_paramsAss[posass]).toString());
          }
          if (m_mainObjProperty.trim().equals("发生数量")
              || m_mainObjProperty.trim().equals("余数量")) {
            // quantity slots are filled below
          }
          else if (param[i].getCurr_type() == OutEnum.CURRTYPE_YB) {
            tempDoubleValues[0] = tempDoubleValues[0].add(setValue);
          }
          else if (param[i].getCurr_type() == OutEnum.CURRTYPE_FB) {
            tempDoubleValues[1] = tempDoubleValues[1].add(setValue);
          }
          else if (param[i].getCurr_type() == OutEnum.CURRTYPE_BB) {
            tempDoubleValues[2] = tempDoubleValues[2].add(setValue);
          }

          if (m_mainObjProperty.trim().equals("发生数量")
              || m_mainObjProperty.trim().equals("余数量")) {
            tempDoubleValues[0] = tempDoubleValues[0].add(setValue);
            tempDoubleValues[1] = tempDoubleValues[1].add(setValue);
            tempDoubleValues[2] = tempDoubleValues[2].add(setValue);
          }
        }

        returnDataAll[i] = tempDoubleValues;
      }
      else {
        // Leftover parameter: m_singleMap gives its position in m_ntbParamVos, whose answer was
        // computed above; that array is returned as is, possibly shared with other indices.
        pos2 = ((Integer) (m_singleMap.get(new Integer(i)))).intValue(); //得到实际在tempSingleRtnValues中的位置
        returnDataAll[i] = tempSingleRtnValues[pos2];
      }
    }//end for
    // Logs the batch's elapsed milliseconds under a localized label.
    this.printTimeTrace(dateBegin,
        nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
            "UPP2002gl55-000754"));

    return returnDataAll;
  }

  // Walks the parameters once and sorts each: one naming a "会计科目" dimension gets an IUFO function
  // name and comma-separated argument string, plus an opening call when needed, recorded as
  // parameter index to list position in m_iufoMap or m_iufoMapAss; any other is appended to the
  // leftovers with its position in m_singleMap. Output reaches the caller through the vector and
  // map arguments and m_ntbParamVos; a missing entity or end date, or a failed opening lookup,
  // throws for the whole batch.
  private void formIUFOFunc(NtbParamVO param[], Vector v_funcNames,
      Vector v_params, Vector v_funcNameAsss, Vector v_paramAsss,
      ConcurrentHashMap m_iufoMap, ConcurrentHashMap m_singleMap,
      ConcurrentHashMap m_iufoMapAss) throws RemoteException {
    Vector v_funcname = new Vector();
    Vector v_funcnameAss = new Vector();
    Vector v_para = new Vector();
    Vector v_paraAss = new Vector();
    // Leftover parameters in arrival order; copied into m_ntbParamVos at the end.
    Vector v_paraWithOutSubjCode = new Vector();//不可以接管得参数
    StringBuffer strPara = new StringBuffer();
    StringBuffer strParaAss = new StringBuffer();

    // 参数
    String strSubjCode = "";
    String strBeginDate = "";
    String strEndDate = "";
    String strYear = "";
    String strPeriod = "";
    StringBuffer strAssItem = new StringBuffer();
    String strDirection = "";
    String strCurrtypeCode = "";
    String strIncludeUntallied = "";
    String strEntityCode = "";
    String strRtnCurrtypeCode = "";
    String strBookCode = "";

    boolean isacc = false;//是否取辅助期初

    BugetSysRegVO sysRegVO = new BugetSysRegVO();
    String strDirectionConst[] = sysRegVO.getControlableDirections();

    // Each counter is the next free position in its list, so each map stores dense positions 0, 1,
    // 2 and so on for its own list.
    int count1 = 0;//可以接管的总账iufo函数累加
    int countass = 0;//可以接管的辅助期初iufo函数累加
    int count2 = 0;//不可以接管的累加
    boolean blnHasSubj = false;
    for (int i = 0; i < param.length; i++) {
      // Per-parameter buffers are reset here; strSubjCode is not, but it is read only when
      // blnHasSubj was set by this parameter, which also assigns it.
      blnHasSubj = false;
      strPara = new StringBuffer();
      strParaAss = new StringBuffer();
      strAssItem = new StringBuffer();
      strBookCode = "";

      isacc = param[i].isAcc();
      // Without a currency code the text "本币" is written as the currency argument.
      if (param[i].getCode_currency() != null)
        strCurrtypeCode = param[i].getCode_currency();
      else
        strCurrtypeCode = "本币";

      // The return-currency label follows the currency type, using the same three kinds as the
      // result slots.
      if (param[i].getCurr_type() == OutEnum.CURRTYPE_YB)
        strRtnCurrtypeCode = "原币";
      else if (param[i].getCurr_type() == OutEnum.CURRTYPE_FB)
        strRtnCurrtypeCode = "辅币";
      else if (param[i].getCurr_type() == OutEnum.CURRTYPE_BB)
        strRtnCurrtypeCode = "本币";

      String m_mainObjDirection = param[i].getDirection();
      // Any value other than the first controllable direction becomes "贷", unlike getExecData,
      // which returns zeros for an unrecognised direction.
      if (m_mainObjDirection.trim().equals(strDirectionConst[0]))
        strDirection = "借";
      else
        strDirection = "贷";

      strEntityCode = param[i].getCode_accentity();
      // A missing entity code falls back to the GL organisation code of the corporation; no
      // organisation there is an error for the whole batch.
      if (strEntityCode == null || strEntityCode.length() == 0) {
        GlorgVO orgvo = nc.ui.bd.BDGLOrgBookAccessor.getPk_GLOrg(param[i]
            .getPkcorp());
        if (orgvo == null)
          throw new RemoteException(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
              .getStrByID("20021505", "UPP20021505-000775"));
        strEntityCode = orgvo.getGlorgcode();
      }

      strBeginDate = param[i].getBegDate();
      strEndDate = param[i].getEndDate();
      // The end date is required, and the literal text "null" counts as missing; year and period
      // come from its characters 0-3 and 5-6, while the begin date is passed on unchecked.
      if (strEndDate == null || strEndDate.equals("null")) {
        throw new RemoteException(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
            .getStrByID("2002gl55", "UPP2002gl55-000756"));
      }
      strYear = param[i].getEndDate().substring(0, 4);
      strPeriod = param[i].getEndDate().substring(5, 7);

      if (param[i].isUnInure())
        strIncludeUntallied = "Y";
      else
        strIncludeUntallied = "N";

      // 辅助核算项目
      if (param[i].getTypeDim() != null) {
        String assTypeName[] = param[i].getTypeDim();// 核算辅助帐类型
        // IUFO arguments use the dimension codes from getCode_dims, not the pks analyseParam
        // reads.
        String checkValueCode[] = param[i].getCode_dims();// 核算辅助帐code

        boolean blnIncludeSub[] = param[i].getIncludelower();

        for (int k = 0; k < assTypeName.length; k++) {
          if (assTypeName[k].trim().startsWith("公司目录")) {
            continue; // 系统公司目录
          }
          else if (assTypeName[k].trim().startsWith("会计科目")) {
            strSubjCode = checkValueCode[k];
            blnHasSubj = true;
          }
          else if (assTypeName[k].trim().startsWith("外币档案")) {
            continue; // 无意义
          }
          else if (assTypeName[k].trim().startsWith("核算账簿")) {
            strBookCode = checkValueCode[k];
          }
          else {
            // Each other dimension becomes a bracketed type=code pair, with "%" before the closing
            // bracket when lower levels are included: types T1 and T2 with codes C1 and C2, the
            // second including lower levels, give "[T1=C1][T2=C2%]".
            strAssItem.append("[");
            strAssItem.append(assTypeName[k]);
            strAssItem.append("=");
            strAssItem.append(checkValueCode[k]);
            if (blnIncludeSub[k])
              strAssItem.append("%");
            strAssItem.append("]");
          }
        }
      }
      // Only parameters that named a subject are turned into IUFO calls; the rest become
      // leftovers.
      if (blnHasSubj) {
        String m_mainObjProperty = param[i].getData_attr();
        if (m_mainObjProperty.trim().equals("余额")) {
          v_funcname.addElement("GLRQM");
        }
        else if (m_mainObjProperty.trim().equals("发生额")) {
          v_funcname.addElement("GLRFS");
        }
        else if (m_mainObjProperty.trim().equals("余数量")) {
          v_funcname.addElement("GLSRQM");
        }
        else if (m_mainObjProperty.trim().equals("发生数量")) {
          v_funcname.addElement("GLSRFS");
        }
        // Argument fields, each followed by a comma and left empty when blank: subject, end date
        // for balances or begin and end dates for occurrences, items, direction, currency, Y/N,
        // entity, return currency, book. A balance with subject S, end E, entity ENT and nothing
        // else reads "S,E,,借,本币,N,ENT,本币,,".
        if (strSubjCode != null && strSubjCode.length() > 0)
          strPara.append(strSubjCode);
        strPara.append(",");
        //提前处理是否可以取辅助期初
        if (isacc) {
          //判断启用日期，即如果开始日期不早于启用日期就不取辅助期初的数据
          try {
            // Entity and book codes are turned into pks through AccessorManager accessors with
            // fixed ids; an unknown code is an error.
            BddataVO vo = AccessorManager.getAccessor(
                "00010000000000000090").getDocByCode(strEntityCode);

            if (vo == null) {
              throw new java.rmi.RemoteException(
                  nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
                      "20021505", "UPP20021505-000554")
                      + strEntityCode
                      + nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
                          "20021505", "UPP20021505-000524"));
            }
            String pk_org = vo.getPk();
            String pk_book = null;
            // An empty book code, or the text "null", means the entity's default book.
            if (strBookCode == null || strBookCode.length() == 0
                || strBookCode.equals("null")) {
              GlorgbookVO glorgbookvo = GLOrgBookAcc
                  .getDefaultGLOrgBookVOByPk_GlOrg(pk_org);
              if (glorgbookvo == null) {
                throw new Exception(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
                    .getStrByID("2002gl5702", "UPP2002gl5702-000059")
                    + strEntityCode
                    + nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
                        "2002gl5702", "UPP2002gl5702-000060"));
              }
              pk_book = glorgbookvo.getPk_glbook();
            }
            else {
              BddataVO bookvo = AccessorManager.getAccessor(
                  "00010000000000000091").getDocByCode(strBookCode);
              if (bookvo == null) {
                throw new Exception(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
                    .getStrByID("2002gl5702", "UPP2002gl5702-000061")
                    + strBookCode
                    + nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
                        "2002gl5702", "UPP2002gl5702-000062"));
              }
              pk_book = bookvo.getPk();
            }
            String pk_orgbook = GLOrgBookAcc.getGlOrgBookVOByPk_GlorgAndPk_Glbook(
                pk_org, pk_book).getPrimaryKey();
            UFDate startDate = GLParaDataCacheUseUap2.getStartDate(pk_orgbook,
                "GL");
            UFDate beginDate = new UFDate(strBeginDate);
            // A missing start date, or one before or equal to the begin date, clears isacc, so
            // only a start strictly after the begin date keeps the opening call.
            if (startDate == null || startDate.before(beginDate) || startDate.equals(beginDate)) {
              isacc = false;//不取辅助期初的数
            }
          }
          catch (Exception e) {
            // Any failure here, including a null from the organisation-book lookup, aborts the
            // batch as a RemoteException that keeps the cause.
            nc.bs.logging.Logger.error(e.getMessage(), e);
            throw new RemoteException(e.getMessage(), e);
          }

        }

        // Opening calls are added only for the two occurrence attributes; balances never get one.
        if (isacc && (m_mainObjProperty.trim().equals("发生额")
            || m_mainObjProperty.trim().equals("发生数量"))) {
          if (m_mainObjProperty.trim().equals("发生额")) {
            v_funcnameAss.addElement("GLLFS");
          }
          else if (m_mainObjProperty.trim().equals("发生数量")) {
            v_funcnameAss.addElement("GLSLFS");
          }
          // Opening arguments: subject, year from the end date, the fixed period "01", items,
          // direction, currency, untallied flag, entity, return currency and book, each followed
          // by a comma.
          if (strSubjCode != null && strSubjCode.length() > 0)
            strParaAss.append(strSubjCode);
          strParaAss.append(",");
          if (strYear != null && strYear.length() > 0)
            strParaAss.append(strYear);
          strParaAss.append(",");
          strParaAss.append("01");
          strParaAss.append(",");
          if (strAssItem != null && strAssItem.length() > 0)
            strParaAss.append(strAssItem);
          strParaAss.append(",");

          if (strDirection != null && strDirection.length() > 0)
            strParaAss.append(strDirection);
          strParaAss.append(",");
          if (strCurrtypeCode != null && strCurrtypeCode.length() > 0)
            strParaAss.append(strCurrtypeCode);
          strParaAss.append(",");
          if (strIncludeUntallied != null && strIncludeUntallied.length() > 0)
            strParaAss.append(strIncludeUntallied);

          strParaAss.append(",");
          if (strEntityCode != null && strEntityCode.length() > 0)
            strParaAss.append(strEntityCode);
          strParaAss.append(",");
          if (strRtnCurrtypeCode != null && strRtnCurrtypeCode.length() > 0)
            strParaAss.append(strRtnCurrtypeCode);
          strParaAss.append(",");
          if (strBookCode != null && strBookCode.length() > 0)
            strParaAss.append(strBookCode);

          strParaAss.append(",");
          // Records where this parameter's opening call sits, so getExecDataBatch can add its
          // value to the main one.
          m_iufoMapAss.put(new Integer(i), new Integer(countass));
          v_paraAss.addElement(strParaAss.toString());
          countass++;
        }
        if (m_mainObjProperty.trim().equals("余额")
            || m_mainObjProperty.trim().equals("余数量")) {
          if (strEndDate != null && strEndDate.length() > 0)
            strPara.append(strEndDate);
          strPara.append(",");
        }
        else {
          if (strBeginDate != null && strBeginDate.length() > 0)
            strPara.append(strBeginDate);
          strPara.append(",");
          if (strEndDate != null && strEndDate.length() > 0)
            strPara.append(strEndDate);
          strPara.append(",");
        }
        if (strAssItem != null && strAssItem.length() > 0)
          strPara.append(strAssItem);
        strPara.append(",");
        if (strDirection != null && strDirection.length() > 0)
          strPara.append(strDirection);
        strPara.append(",");
        if (strCurrtypeCode != null && strCurrtypeCode.length() > 0)
          strPara.append(strCurrtypeCode);
        strPara.append(",");
        if (strIncludeUntallied != null && strIncludeUntallied.length() > 0)
          strPara.append(strIncludeUntallied);

        strPara.append(",");
        if (strEntityCode != null && strEntityCode.length() > 0)
          strPara.append(strEntityCode);
        strPara.append(",");
        if (strRtnCurrtypeCode != null && strRtnCurrtypeCode.length() > 0)
          strPara.append(strRtnCurrtypeCode);
        strPara.append(",");
        if (strBookCode != null && strBookCode.length() > 0)
          strPara.append(strBookCode);

        strPara.append(",");
        // The position is recorded before count1 advances, so the map value equals this entry's
        // index in v_para.
        m_iufoMap.put(new Integer(i), new Integer(count1));
        count1++;
        v_para.addElement(strPara.toString());
      }
      else {
        // Leftovers get the next leftover position, which later indexes both m_ntbParamVos and the
        // single-query answers.
        m_singleMap.put(new Integer(i), new Integer(count2));
        count2++;
        v_paraWithOutSubjCode.addElement(param[i]);
      }

    }
    // The local lists are appended to the caller's vectors only when they have entries.
    if (v_funcname.size() > 0) {
      v_funcNames.addAll(v_funcname);
      v_params.addAll(v_para);
    }
    if (v_funcnameAss.size() > 0) {
      v_funcNameAsss.addAll(v_funcnameAss);
      v_paramAsss.addAll(v_paraAss);
    }
    if (v_paraWithOutSubjCode.size() > 0) {
      // m_ntbParamVos is replaced only when at least one leftover exists.
      m_ntbParamVos = new NtbParamVO[v_paraWithOutSubjCode.size()];
      v_paraWithOutSubjCode.copyInto(m_ntbParamVos);
    }

  }
}
