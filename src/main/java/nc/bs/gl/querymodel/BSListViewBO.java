/*
 * Server-side logic for a configurable general-ledger cross-tab report. It loads the report
 * header, body rows and filter rules through the DMO classes, expands rules over base-document
 * hierarchies, builds SQL with SqlBuilder and reworks the returned rows in temporary tables.
 * GetResultSet is the entry point and picks one of three private pipelines from the header flags.
 * Each pipeline reuses the public lookups (getExtendReportVO, getExtendreportBVO, getAccsubjVO,
 * queryRules, getLevels, getItemPropConTableObject, getAccsubjRuleVO, getsubjLevel). The pipelines
 * keep no instance state; the database connection comes from InsertTempCode, is passed to the
 * later DMO calls and is closed in finally. Every pipeline returns a four-element Vector: detail
 * descriptor, column-sum descriptor, per-column code-to-VO maps, and the report VO.
 */
package nc.bs.gl.querymodel;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Vector;

import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.itf.fi.pub.Accsubj;
import nc.itf.fi.pub.GLOrgBookAcc;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.BddataVO;
import nc.vo.bd.access.Env;
import nc.vo.bd.access.IBDAccessor;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.querymodel.AccsubjAssitVO;
import nc.vo.gl.querymodel.AssTreeConstructor;
import nc.vo.gl.querymodel.CacheRotateCrossVO;
import nc.vo.gl.querymodel.CodeNameValueDescriptor;
import nc.vo.gl.querymodel.ColFieldVO;
import nc.vo.gl.querymodel.CondtionVO;
import nc.vo.gl.querymodel.CrossResultDescriptor;
import nc.vo.gl.querymodel.ExtendreportBVO;
import nc.vo.gl.querymodel.ExtendreportItemVO;
import nc.vo.gl.querymodel.ExtendreportPropVO;
import nc.vo.gl.querymodel.ExtendreportRuleVO;
import nc.vo.gl.querymodel.ExtendreportVO;
import nc.vo.gl.querymodel.ReportConfigTableVO;
import nc.vo.gl.querymodel.ReportConfigVO;
import nc.vo.gl.querymodel.ReportInfoVO;
import nc.vo.gl.querymodel.SqlExpressConstant;
import nc.vo.gl.querymodel.dp.SortHelper;
import nc.vo.glcom.ass.AssAccessorManager;
import nc.vo.glcom.ass.AssCodeConstructor;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.tools.BaseCorpChooser;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.BusinessException;
import nc.vo.pub.rs.MemoryResultSet;

public class BSListViewBO {
    /**
     * Shared logger the wrapper methods use to record the underlying exception before replacing it
     * with a BusinessException that has a fixed message, so the original cause appears only in
     * this log.
     */
    private static final Log log=Log.getInstance(BSListViewBO.class);
    /**
     * Separator placed between the level lengths in the code-rule strings built by getsubjLevel
     * and getInvclLevel; the pipelines pass those strings to CodeNameValueDescriptor.splitCodeRule
     * and getSubLevel.
     */
    public final static String CODERULE_DELIM = "\u02c9";
    /**
     * Keeps only the rules whose property key equals km000001, ignoring case, in their input
     * order. A null input gives a zero-length array, never null. The pipelines apply it to the
     * expanded rule list, so SqlBuilder gets the km000001 subset that includes the children added
     * by getLevels.
     */
    public ExtendreportRuleVO[] getAccsubjRuleVO(ExtendreportRuleVO[] rulevo)
            throws BusinessException{
        Vector v = new Vector();
        if (rulevo != null){
            int len = rulevo.length;
            for (int i = 0; i< len;i++){
                if (rulevo[i].getPk_extendreportprop().equalsIgnoreCase("km000001"))
                    v.add(rulevo[i]);
            }
        }
        // The array is sized to the number of matches, so with no match the caller gets an empty
        // array; copyInto runs only when there is something to copy.
        ExtendreportRuleVO[] rulevos = new ExtendreportRuleVO[v.size()];
        if (v.size()>0)
            v.copyInto(rulevos);

        return rulevos;
    }


    /**
     * Thin wrapper over BSListViewDMO.getAccsubjVO. The pipelines pass the report primary key as
     * the condition. Any exception is logged and replaced by a BusinessException whose fixed text
     * does not carry the cause.
     */
    public ExtendreportBVO[] getAccsubjVO(String strCond)throws BusinessException {

        ExtendreportBVO[] coordinateRelas = null;
        try {
            BSListViewDMO dmo = new BSListViewDMO();
            coordinateRelas = dmo.getAccsubjVO(strCond);
        } catch (Exception e) {
            log.error(e);
            throw new BusinessException("StyleRelaBean::queryAll() Exception!");
        }

        return coordinateRelas;
    }

    /**
     * Builds the account-subject code rule for a book: the level lengths from
     * Accsubj.getLevelScheme joined by CODERULE_DELIM. For example, a scheme {4, 2, 2} yields "4",
     * delimiter, "2", delimiter, "2". A null or empty book key is rejected before any lookup, and
     * a null scheme yields an empty string.
     */
    public String getsubjLevel(String pk_glorgbook)
            throws BusinessException{

        String retStr = "";
         //获取科目级次
        if (pk_glorgbook == null || pk_glorgbook .equals(""))
             throw new BusinessException("getsubjLevel(String pk_glorgbook) Error: pk_glorgbook is null");
         int[] intTemp = Accsubj.getLevelScheme(pk_glorgbook,null);

         if(intTemp!=null){
             int len = intTemp.length;
             // The first level starts the string and each later level is prefixed with the
             // delimiter, so n levels give n - 1 delimiters and none trailing.
             for (int i = 0 ;i<len;i++){
                 if (i == 0)
                     retStr = intTemp[i]+"";
                 else
                     retStr = retStr + CODERULE_DELIM +intTemp[i];
             }
         }
         String str = getInvclLevel(pk_glorgbook);
         if (str != null){
             str = str + "";
         }

         return retStr;
    }

    /**
     * Same joining as getsubjLevel, but over the int array returned by getCunhuoTypeCode from the
     * remote GL parameter service. A null or empty book key raises a BusinessException, and a null
     * array yields an empty string.
     */
    public String getInvclLevel(String pk_glorgbook)
            throws BusinessException {

        String retStr = "";

        if (pk_glorgbook == null || pk_glorgbook .equals(""))
            throw new BusinessException("getInvclLevel(String pk_glorgbook) Error: pk_glorgbook is null");

        int[] intTemp = GLPubProxy.getRemoteGlPara().getCunhuoTypeCode(pk_glorgbook);

        if(intTemp!=null){
            int len = intTemp.length;
            for (int i = 0 ;i<len;i++){
                if (i == 0)
                    retStr = intTemp[i]+"";
                else
                    retStr = retStr + CODERULE_DELIM +intTemp[i];
            }
        }

        return retStr;
    }

    /**
     * Wrapper over BSListViewDMO.getDataObjectOid. A failure is logged and rethrown as a
     * BusinessException with fixed text.
     */
    public String getDataObjectOid()throws BusinessException {

        String coordinateRelas = null;
        try {
            BSListViewDMO dmo = new BSListViewDMO();
            coordinateRelas = dmo.getDataObjectOid();
        } catch (Exception e) {
            log.error(e);
            throw new BusinessException("StyleRelaBean::getDataObjectOid() Exception!");
        }

        return coordinateRelas;
    }

    /**
     * Fetches the report body rows for a report key. All three pipelines call it and pass the
     * result to getItemPropConTableObject, which turns the rows into item VOs.
     */
    public ExtendreportBVO[] getExtendreportBVO(String strCond)throws BusinessException {

        ExtendreportBVO[] coordinateRelas = null;
        try {
            BSListViewDMO dmo = new BSListViewDMO();
            coordinateRelas = dmo.getExtendreportBVO(strCond);
        } catch (Exception e) {
            log.error(e);
            throw new BusinessException("StyleRelaBean::queryAll() Exception!");
        }

        return coordinateRelas;
    }
    /**
     * Loads the header by the pk_extendreport held in the condition and attaches its body rows. If
     * the header is missing, a localized BusinessException is thrown inside the try, caught by the
     * generic handler and rethrown with the same message, so callers get one BusinessException
     * either way. The pipelines and GetResultSet each call this, so one request reads the header
     * more than once.
     */
    public ExtendreportVO getExtendReportVO(CondtionVO condvo)
            throws BusinessException{
        String strCond = condvo.getPk_extendreport();
        ExtendreportVO reportvo = new ExtendreportVO();
        try {
            ExtendreportDMO dmo = new ExtendreportDMO();

            reportvo = dmo.findByPrimaryKey(strCond);
            if (reportvo == null)
                throw new BusinessException(NCLangResOnserver.getInstance().getStrByID("20021386001","UPP20021386001-000184")/*未指定报表或查询模板*/);

            // The body rows are read through ExtendreportBDMO with the same key and set on the
            // header, so callers get header and rows as one VO.
            ExtendreportBDMO bdmo = new ExtendreportBDMO();
            ExtendreportBVO[] bvo = bdmo.getExtendreportvos(strCond);

            reportvo.setReportbvo(bvo);
       }
       catch (Exception e) {
           log.error(e);
           throw new BusinessException(e.getMessage());
       }

       return reportvo;
    }

    /**
     * Wrapper that combines body rows with the expanded rule list into item VOs. The pipelines
     * sort these for SqlBuilder and later match their captions against result column captions.
     */
    public ExtendreportItemVO[] getItemPropConTableObject(ExtendreportBVO[] reportBVO,
                                                             ExtendreportRuleVO[] rules)
            throws BusinessException {
        ExtendreportItemVO[] coordinateRelas = null;
        try {
            BSListViewDMO dmo = new BSListViewDMO();
            coordinateRelas = dmo.getItemPropConTableObject(reportBVO,rules);
        } catch (Exception e) {
            log.error(e);
            throw new BusinessException("StyleRelaBean::queryAll() Exception!");
        }

        return coordinateRelas;
    }
    /**
     * Keeps every input rule in order, and right after each km000001 rule appends one new rule per
     * child document returned by the accessor for that rule's pk_bdtable. A child rule copies the
     * property, report and body keys of its parent but not bdinfotype. Rules of other properties
     * pass through unchanged, and a rule with no children adds nothing.
     */
    public ExtendreportRuleVO[] getAccsubjLevels(ExtendreportRuleVO[] levels,String pk_corp)
            throws BusinessException{
        Vector v = new Vector();
        int len = levels.length;
        for (int i = 0;i<len;i++){
            v.add(levels[i]);
            if (levels[i].getPk_extendreportprop().equalsIgnoreCase("km000001")){
                // The accessor is chosen by the rule's base-document type and the given corp, so
                // parents of different types can resolve through different accessors within one
                // call.
                IBDAccessor accessor = (new AssAccessorManager()).getDBAccess(levels[i].getBdinfotype(),pk_corp);
                BddataVO[] bddatavo = null;
      bddatavo = accessor.getChildDocsByHierarchy(levels[i].getPk_bdtable());
                if (bddatavo != null && bddatavo.length > 0){
                    int jlen = bddatavo.length;
                    for (int  j = 0;j<jlen;j++){
                        ExtendreportRuleVO rulevo = new ExtendreportRuleVO();
                        rulevo.setPk_bdtable(bddatavo[j].getPk());
                        rulevo.setPk_extendreportprop(levels[i].getPk_extendreportprop());
                        rulevo.setPk_extendreport(levels[i].getPk_extendreport());
                        rulevo.setPk_extendreportb(levels[i].getPk_extendreportb());
                        v.add(rulevo);
                    }

                }
            }
        }

        ExtendreportRuleVO[] levelResults = new ExtendreportRuleVO[v.size()];
        if (v.size()>0)
            v.copyInto(levelResults);
        return levelResults;
    }



    /**
     * Persists a report info VO through the DMO. Any failure is logged and surfaces as a
     * BusinessException with fixed text.
     */
    public void insert(ReportInfoVO reportInfoVO)
          throws BusinessException {
      try {
          BSListViewDMO dmo = new BSListViewDMO();
          dmo.insert(reportInfoVO);
      } catch (Exception e) {
          log.error(e);
          throw new BusinessException("BSListViewBO::insert(StyleRelaVO[]) Exception!");
      }
  }

  /**
   * Inserts the config VOs in one DMO call and returns the keys the DMO produced; errors are
   * logged and wrapped with fixed text.
   */
  public String[] insertArray(ReportConfigVO[] styleRelas)
          throws BusinessException {
      try {
          BSListViewDMO dmo = new BSListViewDMO();
          String[] keys = dmo.insertArray(styleRelas);
          return keys;
      } catch (Exception e) {
          log.error(e);
          throw new BusinessException("StyleRelaBO::insertArray(StyleRelaVO[]) Exception!");
      }
  }

  /**
   * Reads all item VOs through getListAllData; a failure becomes a BusinessException with fixed
   * text.
   */
  public ExtendreportItemVO[] queryAll()
          throws BusinessException {

      ExtendreportItemVO[] coordinateRelas = null;
      try {
          BSListViewDMO dmo = new BSListViewDMO();
          coordinateRelas = dmo.getListAllData();
      } catch (Exception e) {
          log.error(e);
          throw new BusinessException("StyleRelaBean::queryAll() Exception!");
      }

      return coordinateRelas;
  }
  /**
   * Reads property VOs for the given argument through getListPropData.
   */
  public ExtendreportPropVO[] queryProp(String newprop)
          throws BusinessException {

      ExtendreportPropVO[] coordinateRelas = null;
      try {
          BSListViewDMO dmo = new BSListViewDMO();
          coordinateRelas = dmo.getListPropData(newprop);
      } catch (Exception e) {
          log.error(e);
          throw new BusinessException("StyleRelaBean::queryAll() Exception!");
      }

      return coordinateRelas;
  }

  /**
   * Makes the same DMO call as queryProp with the same argument, so the two return the same data.
   */
  public ExtendreportPropVO[] queryPropss(String newprop)
          throws BusinessException {

      ExtendreportPropVO[] coordinateRelas = null;
      try {
          BSListViewDMO dmo = new BSListViewDMO();
          coordinateRelas = dmo.getListPropData(newprop);
      } catch (Exception e) {
          log.error(e);
          throw new BusinessException("StyleRelaBean::queryAll() Exception!");
      }

      return coordinateRelas;
  }
  /**
   * Reads the stored rules of one report. The pipelines call this to get the unexpanded rules,
   * which they later use both for expansion and, in two pipelines, as the per-column summary
   * conditions.
   */
  public ExtendreportRuleVO[] queryRules(String extendreport)
          throws BusinessException {

      ExtendreportRuleVO[] rules = null;
      try {
          BSListViewDMO dmo = new BSListViewDMO();
          rules = dmo.queryRules(extendreport);
      } catch (Exception e) {
          log.error(e);
          throw new BusinessException("StyleRelaBean::queryAll() Exception!");
      }

      return rules;
  }
  /**
   * Reads all config table rows through the DMO; errors are logged and wrapped.
   */
  public ReportConfigTableVO[] queryTableData()
          throws BusinessException {

      ReportConfigTableVO[] coordinateRelas = null;
      try {
          BSListViewDMO dmo = new BSListViewDMO();
          coordinateRelas = dmo.queryTableData();
      } catch (Exception e) {
          log.error(e);
          throw new BusinessException("StyleRelaBean::queryAll() Exception!");
      }

      return coordinateRelas;
  }
  /**
   * Overload that takes a report id and returns the rotate/cross settings the DMO holds for it.
   */
  public CacheRotateCrossVO queryTableData(String newreportid)
          throws BusinessException {

      CacheRotateCrossVO coordinateRelas = null;
      try {
          BSListViewDMO dmo = new BSListViewDMO();
          coordinateRelas = dmo.queryTableData(newreportid);
      } catch (Exception e) {
          log.error(e);
          throw new BusinessException("StyleRelaBean::queryAll() Exception!");
      }

      return coordinateRelas;
  }
  /**
   * Wrapper that resolves rules to subject codes through BSListViewDMO.getAccsubjCode.
   */
  public String[] getAccsubjCode(ExtendreportRuleVO[] ruleVOs)throws BusinessException {

      String[] coordinateRelas = null;
      try {
          BSListViewDMO dmo = new BSListViewDMO();
          coordinateRelas = dmo.getAccsubjCode(ruleVOs);
      } catch (Exception e) {
          log.error(e);
          throw new BusinessException("StyleRelaBean::getDataObjectOid() Exception!");
      }

      return coordinateRelas;
  }
  /**
   * Expands each rule into its child documents, placing the children before the rule itself. Each
   * child copies the parent's property, report, body and bdinfotype keys, with pk_bdtable set to
   * the child's pk. For inputs A (two children) and B (none), the output is A1, A2, A, B. All
   * three pipelines use this expansion before building SQL.
   */
  public ExtendreportRuleVO[] getLevels(ExtendreportRuleVO[] levels,String pk_glorgbook)
          throws BusinessException{

      Vector v = new Vector();
      int len = levels.length;
      for (int i = 0;i<len;i++){
          BddataVO[] bddatavo = null;
          String tmpPk_corp=null;
          // The corp behind the book is resolved on every iteration: through GLOrgBookAcc when
          // Env.isUICall() is true, otherwise through BDGLOrgBookAccessor. It is used only by the
          // non-km000001 branch below.
          if(Env.isUICall()){
        	   tmpPk_corp=GLOrgBookAcc.getPk_corp(pk_glorgbook);
          }else{
        	   tmpPk_corp=BDGLOrgBookAccessor.getPk_corp(pk_glorgbook);
          }
          AssCodeConstructor constructor = new AssCodeConstructor();
          // km000001 rules get their children from the accessor that AccessorManager returns for
          // the rule's type and the book. All other rules go through AssCodeConstructor with the
          // resolved corp.
          if ("km000001".equalsIgnoreCase(levels[i].getPk_extendreportprop())){

              IBDAccessor ibdacc  =AccessorManager.getAccessor_Client(levels[i].getBdinfotype(),"2", pk_glorgbook);
              bddatavo = ibdacc.getChildDocsByHierarchy(levels[i].getPk_bdtable());
          }else{
              bddatavo = constructor.getChildDocsByHierarchy(tmpPk_corp, levels[i].getBdinfotype(), levels[i].getPk_bdtable());
          }

          if (bddatavo != null && bddatavo.length > 0){
              int jlen = bddatavo.length;
              for (int  j = 0;j<jlen;j++){
                  // Null entries in the child array are skipped, so they never produce a rule.
                  if(bddatavo[j] != null){
                  ExtendreportRuleVO rulevo = new ExtendreportRuleVO();
                    rulevo.setPk_bdtable(bddatavo[j].getPk());
                    rulevo.setPk_extendreportprop(levels[i].getPk_extendreportprop());
                    rulevo.setPk_extendreport(levels[i].getPk_extendreport());
                    rulevo.setPk_extendreportb(levels[i].getPk_extendreportb());
                    rulevo.setBdinfotype(levels[i].getBdinfotype());
                    v.add(rulevo);
                  }
              }

          }
          // The parent is added after its children, whether or not there were any, so every input
          // rule survives the expansion.
          v.add(levels[i]);
      }
      ExtendreportRuleVO[] levelResults = new ExtendreportRuleVO[v.size()];
      if (v.size()>0)
          v.copyInto(levelResults);
      return levelResults;

  }
  /**
   * Ignores its arguments and returns null.
   */
  public Vector getMemoryResultSet(CondtionVO condvo,String pk_corp,String pk_glorgbook)throws BusinessException{

      return null;
  }

  /**
   * Returns the code-to-name map of the AccsubjAssitVO that the DMO builds for the corp. Any
   * failure, including a null VO from the DMO, becomes a BusinessException with fixed text.
   */
  public HashMap getSubjCodeToName(String pk_corp) throws BusinessException{
        HashMap hashMap = new HashMap();
        try{
             BSListViewDMO dmo = new BSListViewDMO();
             AccsubjAssitVO assitvo  = dmo.getAccsubj(pk_corp);
             hashMap = assitvo.getAccsubjCodeToName();
        }catch(Exception e){
            log.error(e);
            throw new BusinessException("BSListViewBO::getSubjCodeToName() Exception!");
        }
        return hashMap;
  }

  /**
   * Entry point. It reads the header and picks a pipeline. iscontainsub equal to N, ignoring case,
   * selects GetWithoutSubResultSet. Otherwise, an issubextend that is null or N (uppercased first)
   * selects GetWithSubResultSet, and any other value selects getThirdSubResultSet. For example,
   * iscontainsub "Y" with issubextend "n" goes to GetWithSubResultSet.
   */
  public Vector GetResultSet(CondtionVO condvo,String pk_corp,String pk_glorgbook) throws BusinessException{
    try{
    	ExtendreportVO reportvo = this.getExtendReportVO(condvo);
    	Vector vecResult = new Vector();
    	if (reportvo.getIscontainsub().equalsIgnoreCase("N")){
        vecResult = this.GetWithoutSubResultSet(condvo,pk_corp,pk_glorgbook);
      }else{
        if(reportvo.getIssubextend()==null || reportvo.getIssubextend().toUpperCase().equals("N")){
          vecResult = this.GetWithSubResultSet(condvo,pk_corp,pk_glorgbook);
        }else{
        	vecResult = this.getThirdSubResultSet(condvo,pk_corp,pk_glorgbook);
        }
      }
      return vecResult ;
    }catch(Exception e) {
        // Every failure, including a BusinessException from a pipeline, is logged with its stack
        // and rethrown as a new BusinessException that carries only the message.
        Logger.error(e.getMessage(), e);
      throw new BusinessException(e.getMessage());
    }
  }

  /**
   * Unlike getLevels, a rule that has children is replaced by one rule per child, and the new
   * rules carry no bdinfotype. The accessor is chosen per rule from its type and the given corp.
   */
  public ExtendreportRuleVO[] getSubjLevels(ExtendreportRuleVO[] levels,String pk_corp)
          throws BusinessException{
      Vector v = new Vector();
      int len = levels.length;
      for (int i = 0;i<len;i++){
          IBDAccessor accessor = (new AssAccessorManager()).getDBAccess(levels[i].getBdinfotype(),pk_corp);
          BddataVO[] bddatavo = null;
          bddatavo = accessor.getChildDocsByHierarchy(levels[i].getPk_bdtable());
          if (bddatavo != null && bddatavo.length > 0){
              int jlen = bddatavo.length;
              for (int  j = 0;j<jlen;j++){
                  ExtendreportRuleVO rulevo = new ExtendreportRuleVO();
                  rulevo.setPk_bdtable(bddatavo[j].getPk());
                  rulevo.setPk_extendreportprop(levels[i].getPk_extendreportprop());
                  rulevo.setPk_extendreport(levels[i].getPk_extendreport());
                  rulevo.setPk_extendreportb(levels[i].getPk_extendreportb());
                  v.add(rulevo);
              }
          }else{
              // 没有下级档案时保留原规则
              v.add(levels[i]);
          }
      }
      ExtendreportRuleVO[] levelResults = new ExtendreportRuleVO[v.size()];
      if (v.size()>0)
          v.copyInto(levelResults);
      return levelResults;
  }

  /**
   * Pipeline for reports whose rules are not expanded to sub-levels in the result. It queries
   * rows, builds a subject tree and per-column code maps, loads the rows into a temporary table,
   * rewrites them there, adds or removes zero rows by the condition flags, then re-reads detail
   * and column-sum descriptors. It also completes missing parent subjects. It returns desc,
   * Coldesc, hshmpCd2Vo and reportvo in that order.
   */
  private Vector GetWithoutSubResultSet(CondtionVO condvo,String pk_corp,String pk_glorgbook) throws BusinessException{
    CrossResultDescriptor desc =  new CrossResultDescriptor();
    CrossResultDescriptor Coldesc =  new CrossResultDescriptor();
    String[] glorgbookpks = null;
    Vector vecResult = new Vector();
    ExtendreportItemVO[] tmpItemvos =  null;
    // Stays null until InsertTempCode returns a connection. The finally block closes whatever was
    // obtained, including when a later step fails.
    Connection con=null;
    String strRoot = SqlExpressConstant.strRoot;
    try {
      // 先取得主表的VO值
      ExtendreportVO reportvo = this.getExtendReportVO(condvo);
      String strCond = condvo.getPk_extendreport();
      // 取得附表BVO
      ExtendreportBVO[] bvo = this.getExtendreportBVO(strCond);
      // 取得取数方式
      ExtendreportBVO[] accsubjvo = this.getAccsubjVO(strCond);
      ExtendreportRuleVO[] nocontainsub = this.queryRules(strCond);
      // When books are queried as a set, the book list is collected from the pk_bdtable of the
      // zb000001 rules. With no such rule, the list is empty.
      if("Y".equals(reportvo.getQryGlorgbook())){
          ArrayList<String> orgbookpks = new ArrayList<String>();
          for (int i =0;i< nocontainsub.length;i++){
              if(nocontainsub[i].getPk_extendreportprop().equals("zb000001")){
                  orgbookpks.add(nocontainsub[i].getPk_bdtable());
              }
          }
          glorgbookpks = new String[orgbookpks.size()];
          orgbookpks.toArray(glorgbookpks);
          // The value from BaseCorpChooser.getPk_BasCorp replaces pk_glorgbook. From here on, rule
          // expansion, the subject code rule and every Accsubj lookup use that base book.
          pk_glorgbook = BaseCorpChooser.getPk_BasCorp(glorgbookpks, pk_glorgbook);//基准账簿
      }
      ExtendreportItemVO[] itemvos = null;
      ExtendreportRuleVO[] containsub = null;
      ExtendreportRuleVO[] accsubjRulevos = null;
        reportvo.setCondtionvo(condvo);
      // 生成Sql语句
      containsub =this.getLevels(nocontainsub,pk_glorgbook);
      tmpItemvos = this.getItemPropConTableObject(bvo,containsub);
      // 对他们按Sort的大小排序
      itemvos = SortHelper.getSorts(tmpItemvos);
      accsubjRulevos = getAccsubjRuleVO(containsub);
      // SqlBuilder receives the sorted items, the subject body rows, the header (already carrying
      // the condition), the km000001 rules and the book-query flag. The book list is set
      // afterwards and must be set before the DMO runs the query.
      SqlBuilder sqlbuilder = new SqlBuilder(itemvos,accsubjvo,reportvo,accsubjRulevos,reportvo.getQryGlorgbook());
      // 执行Sql语句，取得返回Sql
      BSListViewDMO dmo = new BSListViewDMO();
      // In set mode the builder sees every collected book with the base book; otherwise it sees
      // only the single book passed in.
      if("Y".equals(reportvo.getQryGlorgbook())){
          sqlbuilder.setGlorgbooks(glorgbookpks);
          sqlbuilder.setPk_baseglorgbook(pk_glorgbook);
      }else{
          sqlbuilder.setGlorgbooks(new String[]{pk_glorgbook});
          sqlbuilder.setPk_baseglorgbook(pk_glorgbook);
      }
      // Runs the generated SQL and returns a descriptor holding the in-memory result set and its
      // rotate settings. An empty or null row list stops the pipeline with a localized error
      // before any temporary table is created.
      desc = dmo.getMemoryResultset(sqlbuilder,reportvo,containsub);
      if (desc.getMrs().getResultArrayList() == null  || desc.getMrs().getResultArrayList().size() == 0)
          throw new BusinessException(NCLangResOnserver.getInstance().getStrByID("20021386001","UPP20021386001-000134")/*没有取到数据*/);

      // 把得到的数据处理后放入报表中
      // 首先要做的是深层次的展开基础档案

      //做好基础档案列与指定条件之间的对应
      int ifcCounts = tmpItemvos.length;
      // Index of the unsorted item VOs by item pk. It is only iterated below to find the item
      // whose caption matches a result column.
      HashMap bdpk2cap = new HashMap();
      for (int i=0;i<ifcCounts;i++){
        String pk = tmpItemvos[i].getPk_extendreportitem();
        bdpk2cap.put(pk,tmpItemvos[i]);
      }
      // 获得列的字段
      ColFieldVO[] cols = desc.getRotatevo().getColFieldVO();
      // First alias per caption: if two columns share a caption, the later one is ignored.
      HashMap cap2Alias = new HashMap();
      for (int i=0;i<cols.length;i++){
        ColFieldVO cVo = cols[i];
        String bd_caption = cVo.getCaption();
        if (cap2Alias.containsKey(bd_caption))
          continue;
        String alias = cVo.getColAlias();
        cap2Alias.put(bd_caption,alias);
      }
      Set set = cap2Alias.entrySet();
      Iterator itor = set.iterator();

      // Maps each result column alias to the pk of the item whose caption equals the column
      // caption. An alias with no matching item gets no entry and is left out of the assist-column
      // handling below.
      HashMap Alias2pk = new HashMap();

      while (itor.hasNext()){
        Entry mapentry = (Entry)itor.next();
        String key = (String)mapentry.getKey();//caption
        String strAlias = (String)mapentry.getValue();//alias

        if (Alias2pk.containsKey(strAlias))
          continue;

        Set subSet = bdpk2cap.entrySet();
        Iterator subIterator = subSet.iterator();
        while(subIterator.hasNext()){
          Entry submapentry = (Entry)subIterator.next();
          String subkey = ((ExtendreportItemVO)submapentry.getValue()).getPk_extendreportitem();//pk
          String caption = ((ExtendreportItemVO)submapentry.getValue()).getCaption();//caption
          String str = caption;
          // The first equal caption met while iterating the map wins, and the inner loop stops
          // there.
          if (str.equals(key)){
            Alias2pk.put(strAlias,subkey);
            break;
          }
        }
      }

      // 对得到的正式的会计科目进行递归，放入CODE-VO 的HashMap
      String codeRule = this.getsubjLevel(pk_glorgbook);
      // The code rule string is split once into its int levels, and both forms are passed to every
      // getLevelCount and getSubLevel call below.
      int[] iCodeRules = CodeNameValueDescriptor.splitCodeRule(codeRule);
      HashMap hsSubjcd2Vo = new HashMap();
      HashMap hshmpTree  = new HashMap();
      HashMap hshmpCd2Vo = new HashMap();
      String subjColumn = "subjcode";
      String subjcolVal = SqlExpressConstant.bdinfoSubj;
      int iIndex = 0;

      // Per-call cache of subject lookups keyed by book pk, underscore and code. Only the
      // unversioned branch uses it, so repeated codes in unversioned reports cost one Accsubj
      // query each.
      Map<String,AccsubjVO[]> cacheVoSubj=new HashMap<String,AccsubjVO[]>();
      for (int i = 0;i < desc.getMrs().getResultArrayList().size();i++){
        // getColumnIndex is 1-based and the row lists are 0-based, hence the minus one.
        iIndex = desc.getMrs().getColumnIndex(subjColumn) - 1;
        String code = ((ArrayList)desc.getMrs().getResultArrayList().get(i)).get(iIndex).toString().trim();//科目编码;
        if (code != null && code.indexOf("\ufe68")>0){
            code = code.substring(0,code.indexOf("\ufe68"));
        }
        if (hsSubjcd2Vo.containsKey(code))
          continue;
        int iLevelCount = CodeNameValueDescriptor.getLevelCount(code,codeRule,iCodeRules);
        // Walks j from the code's level count down to 1, asking getSubLevel for the code at level
        // j. Each step starts from the code produced by the previous step. The walk stops at the
        // first code already recorded or when getSubLevel returns null.
        for (int j = iLevelCount;j >0 ;j--){
          String subCode = CodeNameValueDescriptor.getSubLevel(code,codeRule,j,iCodeRules);//子科目编码
          if (hsSubjcd2Vo.containsKey(subCode))
            break;
          if(subCode == null)
            break;

          AccsubjVO[] voSubj =null;
          // A non-empty subject version is split into two query parameters: its first four
          // characters and the two characters at positions 5 and 6. The version string therefore
          // needs at least seven characters, or substring throws.
          if (reportvo.getSubjVersion() != null && !"".equals(reportvo.getSubjVersion())){
            voSubj = Accsubj.queryByCodes(pk_glorgbook, null,new String[]{subCode},
                                          reportvo.getSubjVersion().substring(0, 4),
                                          reportvo.getSubjVersion().substring(5, 7));
            // If the versioned lookup finds nothing, the code is looked up without a version, and
            // that subject's pk is then queried again with the version. If the unversioned lookup
            // also finds nothing, an empty AccsubjVO stands in so the AssVO below still gets
            // built.
            if(voSubj == null || voSubj.length == 0){
              voSubj = Accsubj.queryByCodes(pk_glorgbook, null,new String[]{subCode}, null, null);
              if(voSubj != null && voSubj.length > 0){
                voSubj = Accsubj.queryByPks(new String[]{voSubj[0].getPk_accsubj()},
                                                  reportvo.getSubjVersion().substring(0, 4),
                                                  reportvo.getSubjVersion().substring(5, 7));
              }else{
                voSubj = new AccsubjVO[]{new AccsubjVO()};
              }
            }
          }else{
              // On a cache miss the query result is stored even when it is null or empty, and the
              // placeholder is substituted only afterwards. A later hit for the same code
              // therefore runs the query again, but still gets the placeholder.
              if(null==cacheVoSubj.get(pk_glorgbook+"_"+subCode)){
            	  voSubj  = Accsubj.queryByCodes(pk_glorgbook,null,new String[]{subCode},null,null);
            	  cacheVoSubj.put(pk_glorgbook+"_"+subCode,voSubj);
              }else{
            	  voSubj= cacheVoSubj.get(pk_glorgbook+"_"+subCode);
              }
              if(voSubj == null || voSubj.length == 0){
                voSubj = new AccsubjVO[]{new AccsubjVO()};
              }
          }

          // 将VO 放入HashMap 中
          AssVO vo = new AssVO();
          vo.setPk_Checktype(subjcolVal);
          vo.setPk_Checkvalue(voSubj[0].getPk_accsubj());
          vo.setCheckvaluecode(voSubj[0].getSubjcode());
          vo.setInnerCode(strRoot + voSubj[0].getSubjcode());
          vo.setCheckvaluename(voSubj[0].getDispname());
          code = subCode;
          // Keyed by strRoot plus the level code, so the map's keys match the AssVO inner codes.
          hsSubjcd2Vo.put(strRoot + code,vo);
        }
      }
      // With either zero-suppression flag set, the subject map is published to the caller now.
      // Otherwise it goes only to the temp-code tree, and it is published after parent completion
      // at the end.
      if(condvo.isNotShowZeroOccur() || condvo.isNotShowZeroBalanceOccur()){
        hshmpCd2Vo.put(subjColumn,hsSubjcd2Vo);
        hshmpTree.put(subjColumn,hsSubjcd2Vo);
      } else{
        hshmpTree.put(subjColumn,hsSubjcd2Vo);
      }

      // 对得到的正式的辅助核算数据进行递归，放入PK-VO 的HashMap
      set = Alias2pk.entrySet();
      itor = set.iterator();

      // Sized for an alias and its paired check column per mapped alias.
      String[] Columns = new String[(Alias2pk.size())* 2];
      iIndex = 0;


      while (itor.hasNext()){
        Entry mapentry = (Entry)itor.next();
        String alias = mapentry.getKey().toString().trim();
        // The check column name is the alias up to the first strCn marker with strCheck appended.
        // An alias without strCn makes indexOf return -1, and substring throws.
        String aliasPk = alias.substring(0,alias.indexOf(SqlExpressConstant.strCn))+ SqlExpressConstant.strCheck;

        Columns[iIndex] = alias ;
        iIndex++;
        Columns[iIndex] = aliasPk ;
        iIndex++;

        String bdinfopk = (String)mapentry.getValue();
        // Both indices come from the same 1-based column lookup, shifted to 0-based for the row
        // lists.
        int iCode = desc.getMrs().getColumnIndex(alias) - 1;
        int iPk = desc.getMrs().getColumnIndex(aliasPk) -1;

        ArrayList array = desc.getMrs().getResultArrayList();

        HashMap hshmp = new HashMap();
        for (int i = 0;i<array.size();i++ ){
          ArrayList element =(ArrayList)array.get(i);
          String ficn = (element.get(iPk) == null) ? "\ufe68" : element.get(iPk).toString();
          String aliasCdandNm = (element.get(iCode) == null )? "\ufe68":element.get(iCode).toString().trim();
          if (hshmp.containsKey(ficn))
            continue;

          AssVO vo = new AssVO();
          vo.setPk_Checkvalue(ficn);
          vo.setPk_Checktype(bdinfopk);
          if (aliasCdandNm != null && aliasCdandNm.length() != 0){
              vo.setCheckvaluecode(aliasCdandNm.substring(0, aliasCdandNm.indexOf("\ufe68")));
              vo.setCheckvaluename(aliasCdandNm.substring(aliasCdandNm.indexOf("\ufe68") + 1, aliasCdandNm.length()));
          }
          hshmp.put(aliasCdandNm, vo);
        }
        hshmpCd2Vo.put(alias,hshmp);
      }
      // Writes the subject tree to a temporary code table and returns its name at index 0 and the
      // connection at index 1. That connection is then reused for every later DMO step and closed
      // in finally. An empty vector leaves the name empty and the connection null.
      Vector vecConAndTmpVtn = dmo.InsertTempCode(con,hshmpTree);
      String vtnTmpCode = "";
      if (vecConAndTmpVtn != null && vecConAndTmpVtn.size() > 0 ){
        vtnTmpCode = vecConAndTmpVtn.elementAt(0).toString();
        con = (Connection)vecConAndTmpVtn.elementAt(1);
      }
        Vector vec = new Vector();
        // Builds the temporary-table column list from the result columns, skipping the subject
        // column. An alias containing strCn is followed by its derived check column. For example,
        // aliases subjcode, X+strCn and Y give X+strCn, X+strCheck, Y.
        for(iIndex = 0;iIndex<cols.length;iIndex++){
          ColFieldVO cVo = cols[iIndex];
          String str = cVo.getColAlias().trim();
          if (str.equalsIgnoreCase(subjColumn)){
            continue;
          }else{
            if (str.indexOf(SqlExpressConstant.strCn)<0)
              vec.add(str);
            else{
              vec.add(str);
              vec.add(str.substring(0,str.indexOf(SqlExpressConstant.strCn))+SqlExpressConstant.strCheck);
            }
          }
      }
      String[] Colums = new String[vec.size()];
      vec.copyInto(Colums);
      // 将desc 中的数据放入数据库
      String vtnRcd = dmo.InsertRecord(desc,con,Colums);
      //进行将辅助核算替换掉显示名称的操作
      int iNumber = 0;
      // A single OperateRecord pass is made for the subject column, with number 0, joining the
      // record table against the temp code table.
      dmo.OperateRecord(con,vtnRcd,vtnTmpCode,subjcolVal,subjColumn,iNumber,Colums);
      //将表中没有发生的记录插入到关联表中
      if(!condvo.isNotShowZeroOccur() && !condvo.isNotShowZeroBalanceOccur())
        dmo.insertnofs(sqlbuilder,con,vtnRcd,Colums);
      else if (condvo.isNotShowZeroOccur()){
        dmo.deleteZeroOccur(vtnRcd,con,sqlbuilder);
      }
      CacheRotateCrossVO rotatevo = desc.getRotatevo();


      // 进行分级别汇总

      Alias2pk.put(subjColumn,subjcolVal);
      set = Alias2pk.entrySet();
      itor = set.iterator();
      HashMap hsMpCond = new HashMap();
      while (itor.hasNext()){
        Entry mapentry = (Entry)itor.next();
        String strAlias = mapentry.getKey().toString().trim();
        String key = mapentry.getValue().toString().trim();
        Vector vecCond = new Vector();
        // Picks the unexpanded rules whose bdinfotype equals the value mapped to the alias. An
        // alias whose value matches no rule is left out of the condition map.
        for (int i = 0 ; i < nocontainsub.length;i++){
          String bdType = nocontainsub[i].getBdinfotype();
          if (bdType.equals(key)){
            vecCond.addElement(nocontainsub[i]);
          }
        }
        if (vecCond.size() > 0){
          hsMpCond.put(strAlias,vecCond);
        }
      }
      if (hsMpCond.size() > 0)
        dmo.setHshMpCondition(hsMpCond);
      // Re-reads the processed record table, summarized by level with the subject column as
      // grouping column, replacing the descriptor from the first query.
      desc = dmo.getWithoutSubMemory(con,sqlbuilder,vtnRcd,rotatevo,reportvo,new String[]{subjColumn});

      // Column totals come from the same record table and rotate settings, so they line up with
      // the detail descriptor.
      Coldesc = dmo.getColSumMemoryResultset(con,vtnRcd,rotatevo,new String[]{subjColumn});
      if (desc != null){
        // The new column list has one extra slot for the total column.
        String[] strCrsCols = new String[rotatevo.getStrCols().length +1];
        int clen = rotatevo.getStrCols().length ;
        // Only the trim is the loop body; the Type column is written once afterwards into the last
        // slot. For example, three source columns become four with Type last.
        for (int i=0;i<clen;i++)
          strCrsCols[i] = rotatevo.getStrCols()[i].trim();//去除那些空格
          //加上现在的合计字段
          strCrsCols[rotatevo.getStrCols().length] = SqlExpressConstant.Type ;
        String[] sorts = new String[rotatevo.getStrRows().length];
        int rlen = rotatevo.getStrRows().length;
        for (int i=0;i<rlen;i++)
          sorts[i] = rotatevo.getStrRows()[i].trim();//去除那些空格
        // Row and column names are written back trimmed, so consumers match them without padding.
        rotatevo.setStrRows(sorts);
        rotatevo.setStrCols(strCrsCols);
        desc.setRotatevo(rotatevo);
      }
      desc.setItemvos(tmpItemvos);

      // 补全结果中科目的各级上级科目
      if(!condvo.isNotShowZeroOccur() && !condvo.isNotShowZeroBalanceOccur()){
        // Parent completion runs only when neither zero flag is set. It scans the summarized rows
        // and records every missing ancestor of each subject code so the caller can display the
        // full subject hierarchy.
        iIndex = 0;
        int rootLength = SqlExpressConstant.strRoot.length();
        Vector vector = new Vector();
        for (int i=0;i<desc.getMrs().getResultArrayList().size();i++){
          iIndex = desc.getMrs().getColumnIndex(subjColumn) - 1;
          String code = ((ArrayList)desc.getMrs().getResultArrayList().get(i)).get(iIndex).toString().trim();//科目编码;
          //去掉科目编码前的根标识
          int length = code.length();
          // Codes in the summarized rows carry the strRoot prefix, which is removed by length
          // before the separator cut.
          code = code.substring(rootLength,length);
          if (code != null && code.indexOf("\ufe68") > 0){
            code = code.substring(0,code.indexOf("\ufe68"));
          }
          // The vector remembers codes added in this pass, so each code is expanded at most once.
          if (hsSubjcd2Vo.containsKey(code) || vector.contains(code))
            continue;
          int iLevelCount = CodeNameValueDescriptor.getLevelCount(code,codeRule,iCodeRules);
        for (int j = iLevelCount;j >0 ;j--){
          String subCode = CodeNameValueDescriptor.getSubLevel(code,codeRule,j,iCodeRules);//科目编码
          if (hsSubjcd2Vo.containsKey(subCode))
            break;
          if(subCode == null)
            break;
          AccsubjVO[] voSubj =null;
          if (reportvo.getSubjVersion() != null && !"".equals(reportvo.getSubjVersion())){
            voSubj  = Accsubj.queryByCodes(pk_glorgbook,null,new String[]{subCode},
                                          reportvo.getSubjVersion().substring(0, 4),
                                          reportvo.getSubjVersion().substring(5, 7));
            if (voSubj == null || voSubj.length == 0){
              voSubj  = Accsubj.queryByCodes(pk_glorgbook,null,new String[]{subCode},null,null);
              if (voSubj != null){
                voSubj = Accsubj.queryByPks(new String[]{voSubj[0].getPk_accsubj()},
                                                  reportvo.getSubjVersion().substring(0, 4),
                                                  reportvo.getSubjVersion().substring(5, 7));
              }else{
                voSubj = new AccsubjVO[]{new AccsubjVO()};
              }
            }
          }else{
            // This pass has no cache, and an empty result here leaves voSubj without a
            // placeholder.
            voSubj  = Accsubj.queryByCodes(pk_glorgbook,null,new String[]{subCode},null,null);
          }
          // 将VO 放入HashMap 中
          AssVO vo = new AssVO();
          vo.setPk_Checktype(subjcolVal);
          vo.setPk_Checkvalue(voSubj[0].getPk_accsubj());
          vo.setCheckvaluecode(voSubj[0].getSubjcode());
          vo.setInnerCode(strRoot + voSubj[0].getSubjcode());
          vo.setCheckvaluename(voSubj[0].getDispname());
          if (!vector.contains(subCode))
            vector.addElement(subCode);
          code = subCode;
          hsSubjcd2Vo.put(strRoot + code,vo);//方便以后显示时用
        }
      }
      // Publishes the completed subject map under the subject column.
      hshmpCd2Vo.put(subjColumn,hsSubjcd2Vo);
    }
      // The order of the four entries is the contract with callers: detail, column sums, lookup
      // maps, report VO.
      vecResult.add(desc);
      vecResult.add(Coldesc);
      vecResult.add(hshmpCd2Vo);
      vecResult.add(reportvo);

      return vecResult;
    } catch (Exception e) {
        Logger.error(e.getMessage(), e);
      throw new BusinessException(e.getMessage());
    } finally{
      // Closing the connection runs on success and failure. A close error replaces any earlier
      // exception with a BusinessException carrying the close message.
      try{
        if (con != null)
          con.close();
      }catch(Exception e){
          Logger.error(e.getMessage(), e);
          throw new BusinessException(e.getMessage());
      }
    }

  }
  /**
   * Pipeline for headers whose sub-level flag is set. It follows the same steps as
   * GetWithoutSubResultSet, with three differences: the book array keeps one slot per rule,
   * subject lookups are not cached, and the per-column summary conditions come from the expanded
   * rule list rather than the stored one. It returns the same four-element Vector.
   */
  private Vector getThirdSubResultSet(CondtionVO condvo,String pk_corp,String pk_glorgbook)throws BusinessException{
    CrossResultDescriptor desc =  new CrossResultDescriptor();
    CrossResultDescriptor Coldesc =  new CrossResultDescriptor();
    Vector vecResult = new Vector();
    String[] glorgbookpks = null;
    ExtendreportItemVO[] tmpItemvos =  null;
    Connection con = null;
    String strRoot = SqlExpressConstant.strRoot;
    try{
      //	先取得主表的VO值
      ExtendreportVO reportvo = this.getExtendReportVO(condvo);
      String strCond = condvo.getPk_extendreport();
      //取得附表BVO
      ExtendreportBVO[] bvo = this.getExtendreportBVO(strCond);
      //取得取数方式
      ExtendreportBVO[] accsubjvo = this.getAccsubjVO(strCond);
      //先取得没展开的值
      ExtendreportRuleVO[] nocontainsub = this.queryRules(strCond);
      ExtendreportItemVO[] itemvos = null;
      ExtendreportRuleVO[] containsub = null;
      ExtendreportRuleVO[] accsubjRulevos = null;
        reportvo.setCondtionvo(condvo);
      if("Y".equals(reportvo.getQryGlorgbook())){
          // The array has one slot per stored rule, and only zb000001 rules fill theirs, so the
          // other positions stay null when it reaches BaseCorpChooser and SqlBuilder.
          glorgbookpks = new String[nocontainsub.length];
          for (int i =0;i< nocontainsub.length;i++){
              if(nocontainsub[i].getPk_extendreportprop().equals("zb000001")){
                  glorgbookpks[i] = nocontainsub[i].getPk_bdtable();
              }
          }
          pk_glorgbook = BaseCorpChooser.getPk_BasCorp(glorgbookpks, pk_glorgbook);//基准账簿
      }
        // Rules are expanded before items and the subject subset are derived, in the same order as
        // the other pipelines.
        containsub =this.getLevels(nocontainsub,pk_glorgbook);
        tmpItemvos = this.getItemPropConTableObject(bvo,containsub);
        itemvos = SortHelper.getSorts(tmpItemvos);
        accsubjRulevos = getAccsubjRuleVO(containsub);

      //生成Sql语句
      SqlBuilder sqlbuilder = new SqlBuilder(itemvos,accsubjvo,reportvo,accsubjRulevos,reportvo.getQryGlorgbook());
      //执行Sql语句，取得返回Sql
       BSListViewDMO dmo = new BSListViewDMO();

      // Set mode passes the slot array with its null positions; single mode passes only the given
      // book.
      if("Y".equals(reportvo.getQryGlorgbook())){
          sqlbuilder.setGlorgbooks(glorgbookpks);
          sqlbuilder.setPk_baseglorgbook(pk_glorgbook);
      }else{
          sqlbuilder.setGlorgbooks(new String[]{pk_glorgbook});
          sqlbuilder.setPk_baseglorgbook(pk_glorgbook);
      }
      // An empty query result ends the pipeline before the temporary tables are created, so no
      // connection needs closing.
      desc = dmo.getMemoryResultset(sqlbuilder,reportvo,containsub);
      if (desc.getMrs().getResultArrayList() == null  || desc.getMrs().getResultArrayList().size() == 0)
        throw new BusinessException(NCLangResOnserver.getInstance().getStrByID("20021386001","UPP20021386001-000134")/*没有取到数据*/);

      //把得到的数据处理后放入报表中
      //首先要做的是深层次的展开基础档案

     //做好基础档案列与指定条件之间的对应
      int ifcCounts = tmpItemvos.length;
      HashMap bdpk2cap = new HashMap();
      for (int i=0;i<ifcCounts;i++){
        String pk = tmpItemvos[i].getPk_extendreportitem();//pk
        bdpk2cap.put(pk,tmpItemvos[i]);
      }
      //获得列的字段
      ColFieldVO[] cols = desc.getRotatevo().getColFieldVO();
      // Keeps the first alias per caption; the matching step below pairs each alias with an item
      // pk by caption.
      HashMap cap2Alias = new HashMap();
      for (int i=0;i<cols.length;i++){
        ColFieldVO cVo = cols[i];
        String bd_caption = cVo.getCaption();
        if (cap2Alias.containsKey(bd_caption))
          continue;
        String alias = cVo.getColAlias();
        cap2Alias.put(bd_caption,alias);
      }
      Set set = cap2Alias.entrySet();
      Iterator itor = set.iterator();

      HashMap Alias2pk = new HashMap();

      while (itor.hasNext()){
        Entry mapentry = (Entry)itor.next();
        String key = (String)mapentry.getKey();//caption
        String strAlias = (String)mapentry.getValue();//alias

        if (Alias2pk.containsKey(strAlias))
          continue;

        Set subSet = bdpk2cap.entrySet();
        Iterator subIterator = subSet.iterator();

        while(subIterator.hasNext()){

          Entry submapentry = (Entry)subIterator.next();
          String subkey = ((ExtendreportItemVO)submapentry.getValue()).getPk_extendreportitem();//pk
          String caption = ((ExtendreportItemVO)submapentry.getValue()).getCaption();//caption
          String str = caption;
          if (str.equals(key)){
            Alias2pk.put(strAlias,subkey);
            break;
          }
        }
      }

    // 对得到的正式的会计科目进行递归，放入CODE-VO 的HashMap
      String codeRule = this.getsubjLevel(pk_glorgbook);
      int[] iCodeRules = CodeNameValueDescriptor.splitCodeRule(codeRule);
      HashMap hsSubjcd2Vo = new HashMap();
      HashMap hshmpTree  = new HashMap();
      HashMap hshmpCd2Vo = new HashMap();
      String subjColumn = "subjcode";
      String subjcolVal = SqlExpressConstant.bdinfoSubj;
      int iIndex = 0;
      // Same upward walk over subject levels as the no-sub pipeline, but each level queries
      // Accsubj directly, so codes shared by many rows are looked up again.
      for (int i = 0;i < desc.getMrs().getResultArrayList().size();i++){
        iIndex = desc.getMrs().getColumnIndex(subjColumn) - 1;
        String code = ((ArrayList)desc.getMrs().getResultArrayList().get(i)).get(iIndex).toString().trim();//科目编码;
        if (code != null && code.indexOf("\ufe68")>0){
            code = code.substring(0,code.indexOf("\ufe68"));
        }
        if (hsSubjcd2Vo.containsKey(code))
          continue;
        int iLevelCount = CodeNameValueDescriptor.getLevelCount(code,codeRule,iCodeRules);
        for (int j = iLevelCount;j >0 ;j--){
          String subCode = CodeNameValueDescriptor.getSubLevel(code,codeRule,j,iCodeRules);//科目编码
          if (hsSubjcd2Vo.containsKey(subCode))
            break;
          if(subCode == null)
            break;
          AccsubjVO[] voSubj =null;

          // Versioned lookups need a subject version of at least seven characters; the unversioned
          // fallback is tried when the versioned query returns nothing.
          if (reportvo.getSubjVersion() != null && !"".equals(reportvo.getSubjVersion())){
            voSubj  = Accsubj.queryByCodes(pk_glorgbook,null,new String[]{subCode},
                                          reportvo.getSubjVersion().substring(0, 4),
                                          reportvo.getSubjVersion().substring(5, 7));
            if (voSubj == null || voSubj.length == 0){
              voSubj  = Accsubj.queryByCodes(pk_glorgbook,null,new String[]{subCode},null,null);
              if (voSubj != null){
                voSubj = Accsubj.queryByPks(new String[]{voSubj[0].getPk_accsubj()},
                                                  reportvo.getSubjVersion().substring(0, 4),
                                                  reportvo.getSubjVersion().substring(5, 7));
              }else{
                voSubj = new AccsubjVO[]{new AccsubjVO()};
              }
            }
          }else{
            voSubj  = Accsubj.queryByCodes(pk_glorgbook,null,new String[]{subCode},null,null);
          }
          // 将VO 放入HashMap 中
          AssVO vo = new AssVO();
          vo.setPk_Checktype(subjcolVal);
          vo.setPk_Checkvalue(voSubj[0].getPk_accsubj());
          vo.setCheckvaluecode(voSubj[0].getSubjcode());
          vo.setInnerCode(strRoot + voSubj[0].getSubjcode());
          vo.setCheckvaluename(voSubj[0].getDispname());
          code = subCode;
          hsSubjcd2Vo.put(strRoot + code,vo);
        }
      }
      // Publishes the subject map now only under a zero flag; otherwise it is published after
      // completion below.
      if(condvo.isNotShowZeroOccur() || condvo.isNotShowZeroBalanceOccur()){
        hshmpCd2Vo.put(subjColumn,hsSubjcd2Vo);
        hshmpTree.put(subjColumn,hsSubjcd2Vo);
      } else{
        hshmpTree.put(subjColumn,hsSubjcd2Vo);
      }

      // 对得到的正式的辅助核算数据进行递归，放入PK-VO 的HashMap
      set = Alias2pk.entrySet();
      itor = set.iterator();

      String[] Columns = new String[(Alias2pk.size())* 2];
      iIndex = 0;


      while (itor.hasNext()){
        Entry mapentry = (Entry)itor.next();
        String alias = mapentry.getKey().toString().trim();
        // The check column is derived by replacing everything from strCn onward with strCheck.
        String aliasPk = alias.substring(0,alias.indexOf(SqlExpressConstant.strCn))+ SqlExpressConstant.strCheck;

        Columns[iIndex] = alias ;
        iIndex++;
        Columns[iIndex] = aliasPk ;
        iIndex++;

        String bdinfopk = (String)mapentry.getValue();
        int iCode = desc.getMrs().getColumnIndex(alias) - 1;
        int iPk = desc.getMrs().getColumnIndex(aliasPk) -1;

        ArrayList array = desc.getMrs().getResultArrayList();

        HashMap hshmp = new HashMap();
        for (int i = 0;i<array.size();i++ ){
          ArrayList element =(ArrayList)array.get(i);
          // Null cells become the separator so the split below always finds one.
          String ficn = (element.get(iPk) == null) ? "\ufe68" : element.get(iPk).toString();
          String aliasCdandNm = (element.get(iCode) == null )? "\ufe68":element.get(iCode).toString().trim();
          if (hshmp.containsKey(ficn))
            continue;

          AssVO vo = new AssVO();
          vo.setPk_Checkvalue(ficn);
          vo.setPk_Checktype(bdinfopk);
          if (aliasCdandNm != null && aliasCdandNm.length() != 0){
              vo.setCheckvaluecode(aliasCdandNm.substring(0, aliasCdandNm.indexOf("\ufe68")));
              vo.setCheckvaluename(aliasCdandNm.substring(aliasCdandNm.indexOf("\ufe68") + 1, aliasCdandNm.length()));
          }
          hshmp.put(aliasCdandNm, vo);
        }
        hshmpCd2Vo.put(alias,hshmp);
     }
      // Returns the temp code table name and the connection that the later steps share.
      Vector vecConAndTmpVtn = dmo.InsertTempCode(con,hshmpTree);
      String vtnTmpCode = "";
      if (vecConAndTmpVtn != null && vecConAndTmpVtn.size() > 0 ){
        vtnTmpCode = vecConAndTmpVtn.elementAt(0).toString();
        con = (Connection)vecConAndTmpVtn.elementAt(1);
      }
      Vector vec = new Vector();
      // Builds the record-table column list: every non-subject alias, plus a check column after
      // each alias containing strCn.
      for(iIndex = 0;iIndex<cols.length;iIndex++){
        ColFieldVO cVo = cols[iIndex];
        String str = cVo.getColAlias().trim();
        if (str.equalsIgnoreCase(subjColumn)){
          continue;
        } else{
          if (str.indexOf(SqlExpressConstant.strCn)<0)
            vec.add(str);
          else{
            vec.add(str);
            vec.add(str.substring(0,str.indexOf(SqlExpressConstant.strCn))+SqlExpressConstant.strCheck);
          }
        }
      }
      String[] Colums = new String[vec.size()];
      vec.copyInto(Colums);
      //将desc 中的数据放入数据库
      String vtnRcd = dmo.InsertRecord(desc,con,Colums);
      //进行将辅助核算替换掉显示名称的操作
      int iNumber = 0;
      // Rewrites the subject column in the record table with number 0.
      dmo.OperateRecord(con,vtnRcd,vtnTmpCode,subjcolVal,subjColumn,iNumber,Colums);
      //将表中没有发生的记录插入到关联表中
      if(!condvo.isNotShowZeroOccur() && !condvo.isNotShowZeroBalanceOccur()){

        dmo.insertnofs(sqlbuilder,con,vtnRcd,Colums);
      }else if (condvo.isNotShowZeroOccur()){
        dmo.deleteZeroOccur(vtnRcd,con,sqlbuilder);
      }
      // Kept before desc is replaced, so the re-reads and the trimming below use the first query's
      // rotate settings.
      CacheRotateCrossVO rotatevo = desc.getRotatevo();



      //进行分级别汇总

      Alias2pk.put(subjColumn,subjcolVal);
      set = Alias2pk.entrySet();
      itor = set.iterator();
      HashMap hsMpCond = new HashMap();
      while (itor.hasNext()){
        Entry mapentry = (Entry)itor.next();
        String strAlias = mapentry.getKey().toString().trim();
        String key = mapentry.getValue().toString().trim();
        Vector vecCond = new Vector();
        // Uses the expanded rules, so children added by getLevels also become summary conditions
        // for their column.
        for (int i = 0 ; i < containsub.length;i++){
          String bdType = containsub[i].getBdinfotype();
          if (bdType.equals(key)){
            vecCond.addElement(containsub[i]);
          }
        }
        if (vecCond.size() > 0){
          hsMpCond.put(strAlias,vecCond);
        }
      }
      if (hsMpCond.size() > 0)
        dmo.setHshMpCondition(hsMpCond);

      // Summarized detail grouped by the subject column, read from the rewritten record table.
      desc = dmo.getWithoutSubMemory(con,sqlbuilder,vtnRcd,rotatevo,reportvo,new String[]{subjColumn});


      Coldesc = dmo.getColSumMemoryResultset(con,vtnRcd,rotatevo,new String[]{subjColumn});

      if (desc != null){
        String[] strCrsCols = new String[rotatevo.getStrCols().length +1];
        int clen = rotatevo.getStrCols().length ;
        // The Type column is appended once after this loop, giving one more column than the
        // source.
        for (int i=0;i<clen;i++)
          strCrsCols[i] = rotatevo.getStrCols()[i].trim();//将空格去掉
          //加上现在的合计字段
          strCrsCols[rotatevo.getStrCols().length] = SqlExpressConstant.Type ;
        String[] sorts = new String[rotatevo.getStrRows().length];
        int rlen = rotatevo.getStrRows().length;
        for (int i=0;i<rlen;i++)
          sorts[i] = rotatevo.getStrRows()[i].trim();//去掉空格
        rotatevo.setStrRows(sorts);
        rotatevo.setStrCols(strCrsCols);
        desc.setRotatevo(rotatevo);
      }
      desc.setItemvos(tmpItemvos);


      //补全结果中科目的各级上级科目
        if(!condvo.isNotShowZeroOccur() && !condvo.isNotShowZeroBalanceOccur()){
          // Parent completion only without zero suppression; codes are stripped of strRoot and cut
          // at the separator before the walk.
          iIndex = 0;
          int rootLength = SqlExpressConstant.strRoot.length();
          Vector vector = new Vector();
          for (int i=0;i<desc.getMrs().getResultArrayList().size();i++){
            iIndex = desc.getMrs().getColumnIndex(subjColumn) - 1;
            String code = ((ArrayList)desc.getMrs().getResultArrayList().get(i)).get(iIndex).toString().trim();//科目编码;
            //去掉科目编码前的根标识
            int length = code.length();
            code = code.substring(rootLength,length);

            if (code != null && code.indexOf("\ufe68")> 0){
              code = code.substring(0,code.indexOf("\ufe68"));
            }
            // Skips codes already recorded in the map or expanded in this pass.
            if (hsSubjcd2Vo.containsKey(code) || vector.contains(code))
              continue;
            int iLevelCount = CodeNameValueDescriptor.getLevelCount(code,codeRule,iCodeRules);

            for (int j = iLevelCount;j >0 ;j--){
              String subCode = CodeNameValueDescriptor.getSubLevel(code,codeRule,j,iCodeRules);//科目编码
              if (hsSubjcd2Vo.containsKey(subCode))
                break;
              if(subCode == null)
                break;
              AccsubjVO[] voSubj =null;

              if (reportvo.getSubjVersion() != null && !"".equals(reportvo.getSubjVersion())){
                voSubj  = Accsubj.queryByCodes(pk_glorgbook,null,new String[]{subCode},
                                              reportvo.getSubjVersion().substring(0, 4),
                                              reportvo.getSubjVersion().substring(5, 7));
                if (voSubj == null || voSubj.length == 0){
                  voSubj  = Accsubj.queryByCodes(pk_glorgbook,null,new String[]{subCode},null,null);
                  if (voSubj != null){
                    voSubj = Accsubj.queryByPks(new String[]{voSubj[0].getPk_accsubj()},
                                                      reportvo.getSubjVersion().substring(0, 4),
                                                      reportvo.getSubjVersion().substring(5, 7));
                  }else{
                    voSubj = new AccsubjVO[]{new AccsubjVO()};
                  }
                }
              }else{
                voSubj  = Accsubj.queryByCodes(pk_glorgbook,null,new String[]{subCode},null,null);
              }
              // 将VO 放入HashMap 中
              AssVO vo = new AssVO();
              vo.setPk_Checktype(subjcolVal);
              vo.setPk_Checkvalue(voSubj[0].getPk_accsubj());
              vo.setCheckvaluecode(voSubj[0].getSubjcode());
              vo.setInnerCode(strRoot + voSubj[0].getSubjcode());
              vo.setCheckvaluename(voSubj[0].getDispname());
              if (!vector.contains(subCode))
                vector.addElement(subCode);
              code = subCode;
              hsSubjcd2Vo.put(strRoot + code,vo);//方便以后显示时用
            }
          }
          // The completed subject map becomes the subject entry of the returned lookup maps.
          hshmpCd2Vo.put(subjColumn,hsSubjcd2Vo);
        }


      // Same four-entry order as the other pipelines.
      vecResult.add(desc);//		将得到的结果放入执行的内存中
      vecResult.add(Coldesc);
      vecResult.add(hshmpCd2Vo);
      vecResult.add(reportvo);
    } catch (Exception e) {
        Logger.error(e.getMessage(), e);
      throw new BusinessException(e.getMessage());
    } finally{
      // The connection from InsertTempCode is closed here even after a failure; a close error is
      // rethrown as a BusinessException.
      try{
        if (con != null)
          con.close();
      }catch(Exception e){
          Logger.error(e.getMessage(), e);
          throw new BusinessException(e.getMessage());
      }
    }
    return vecResult  ;
  }



  /**
   * Pipeline for reports that contain sub-levels but are not sub-extended. Each assist column is
   * turned into a tree built by AssTreeConstructor. Row code cells are rewritten to tree inner
   * codes before the rows go into the record table, and OperateRecord then runs once per column,
   * each with its own number. It returns the same four-element Vector as the other pipelines.
   */
  private Vector GetWithSubResultSet(CondtionVO condvo,String pk_corp,String pk_glorgbook) throws BusinessException{
    CrossResultDescriptor desc =  new CrossResultDescriptor();
    CrossResultDescriptor Coldesc =  new CrossResultDescriptor();
    String[] glorgbookpks = null ;
    Vector vecResult = new Vector();
    MemoryResultSet mrs = null;
    ExtendreportItemVO[] tmpItemvos =  null;
    Connection con = null;
    String strRoot = SqlExpressConstant.strRoot;
    try{
      //	先取得主表的VO值
      ExtendreportVO reportvo = this.getExtendReportVO(condvo);
      String strCond = condvo.getPk_extendreport();
      //取得附表BVO
      ExtendreportBVO[] bvo = this.getExtendreportBVO(strCond);
      //取得取数方式
      ExtendreportBVO[] accsubjvo = this.getAccsubjVO(strCond);
      //先取得没展开的值
      ExtendreportRuleVO[] nocontainsub = this.queryRules(strCond);
      ExtendreportItemVO[] itemvos = null;
      ExtendreportRuleVO[] containsub = null;
      ExtendreportRuleVO[] accsubjRulevos = null;
      reportvo.setCondtionvo(condvo);
      // In set mode the book array gets one slot per rule, filled only for zb000001 rules, before
      // the base book is chosen.
      if("Y".equals(reportvo.getQryGlorgbook())){
          glorgbookpks = new String[nocontainsub.length];
          for (int i =0;i< nocontainsub.length;i++){
              if(nocontainsub[i].getPk_extendreportprop().equals("zb000001")){
                  glorgbookpks[i] = nocontainsub[i].getPk_bdtable();
              }
          }
          pk_glorgbook = BaseCorpChooser.getPk_BasCorp(glorgbookpks, pk_glorgbook);//基准账簿
      }
      // Both branches make the same calls on the same input and only order them differently, so
      // they give the same items and subject rules.
      if (reportvo.getIscontainsub().equalsIgnoreCase("N")){
        containsub =this.getLevels(nocontainsub,pk_glorgbook);
        tmpItemvos = this.getItemPropConTableObject(bvo,containsub);
        itemvos = SortHelper.getSorts(tmpItemvos);
        accsubjRulevos = getAccsubjRuleVO(containsub);
      }else{
        containsub =this.getLevels(nocontainsub,pk_glorgbook);
        accsubjRulevos = getAccsubjRuleVO(containsub);
        tmpItemvos = this.getItemPropConTableObject(bvo,containsub);
        itemvos = SortHelper.getSorts(tmpItemvos);
      }

      //生成Sql语句
      SqlBuilder sqlbuilder = new SqlBuilder(itemvos,accsubjvo,reportvo,accsubjRulevos,reportvo.getQryGlorgbook());
      //执行Sql语句，取得返回Sql
       BSListViewDMO dmo = new BSListViewDMO();
      if("Y".equals(reportvo.getQryGlorgbook())){
          sqlbuilder.setGlorgbooks(glorgbookpks);
          sqlbuilder.setPk_baseglorgbook(pk_glorgbook);
      }else{
          sqlbuilder.setGlorgbooks(new String[]{pk_glorgbook});
          sqlbuilder.setPk_baseglorgbook(pk_glorgbook);
      }
      // Query execution and the empty-result check are the same as in the other pipelines.
      desc = dmo.getMemoryResultset(sqlbuilder,reportvo,containsub);
      if (desc.getMrs().getResultArrayList() == null || desc.getMrs().getResultArrayList().size() == 0)
        throw new BusinessException(NCLangResOnserver.getInstance().getStrByID("20021386001","UPP20021386001-000134")/*没有取到数据*/);

      //把得到的数据处理后放入报表中
      //首先要做的是深层次的展开基础档案
     //做好基础档案列与指定条件之间的对应
      int ifcCounts = tmpItemvos.length;
      // Index of the unsorted items used to match column captions to item pks.
      HashMap bdpk2cap = new HashMap();
      for (int i=0;i<ifcCounts;i++){
        String pk = tmpItemvos[i].getPk_extendreportitem();//pk
        bdpk2cap.put(pk,tmpItemvos[i]);
      }
      //获得列的字段
      ColFieldVO[] cols = desc.getRotatevo().getColFieldVO();
      HashMap cap2Alias = new HashMap();
      for (int i=0;i<cols.length;i++){
        ColFieldVO cVo = cols[i];
        String bd_caption = cVo.getCaption();
        if (cap2Alias.containsKey(bd_caption))
          continue;
        String alias = cVo.getColAlias();//alias值
        cap2Alias.put(bd_caption,alias);
      }
      Set set = cap2Alias.entrySet();
      Iterator itor = set.iterator();

      HashMap Alias2pk = new HashMap();

      while (itor.hasNext()){
        Entry mapentry = (Entry)itor.next();
        String key = (String)mapentry.getKey();//caption
        String strAlias = (String)mapentry.getValue();//alias

        // An alias already paired with an item is not matched again.
        if (Alias2pk.containsKey(strAlias))
          continue;

        Set subSet = bdpk2cap.entrySet();
        Iterator subIterator = subSet.iterator();

        while(subIterator.hasNext()){
          Entry submapentry = (Entry)subIterator.next();
          String subkey = ((ExtendreportItemVO)submapentry.getValue()).getPk_extendreportitem();//pk
          String caption = ((ExtendreportItemVO)submapentry.getValue()).getCaption();//caption
          if (caption.equals(key)){
            Alias2pk.put(strAlias,subkey);
            break;
          }
        }
      }
      set = Alias2pk.entrySet();
      itor = set.iterator();
      HashMap hshmpTree = new HashMap();
      HashMap hshmpCd2Vo = new HashMap();
      // Holds each assist alias followed by its check column. Its size is fixed before the subject
      // column is added to the map, so the subject column is not part of this list.
      String[] Columns = new String[(Alias2pk.size())* 2];
      int iIndex = 0;
      //得到每个辅助核算属性对应的数据树
      while (itor.hasNext()){
        // Each mapped alias becomes one tree: distinct check pks give distinct AssVOs, which
        // AssTreeConstructor arranges under strRoot using the corp passed to the pipeline.
        Entry mapentry = (Entry)itor.next();
        String alias = mapentry.getKey().toString().trim();

        //将原来的别名后面加上".cn"去掉用来装"fcn"的别名
        String aliasPk = alias.substring(0,alias.indexOf(SqlExpressConstant.strCn))+ SqlExpressConstant.strCheck;

        Columns[iIndex] = alias ;
        iIndex++;
        Columns[iIndex] = aliasPk ;
        iIndex++;

        String bdinfopk = (String)mapentry.getValue();
        int iCode = desc.getMrs().getColumnIndex(alias) - 1;
        int iPk = desc.getMrs().getColumnIndex(aliasPk) -1;

        ArrayList array = desc.getMrs().getResultArrayList();
        HashMap hshmp = new HashMap();
        Vector vec = new Vector();
        AssVO[] vos = null;
                for (int i = 0;i<array.size();i++ ){
          ArrayList element =(ArrayList)array.get(i);
          // Unlike the other pipelines, the pk cell is trimmed here, so the pks match the trimmed
          // keys compared later.
          String ficn = (element.get(iPk) == null) ? "\ufe68": element.get(iPk).toString().trim();//fcn
          String aliasCdandNm = (element.get(iCode) == null )? "\ufe68":element.get(iCode).toString().trim();//cn
          if (hshmp.containsKey(ficn))
            continue;

          //生成VO
          AssVO vo = new AssVO();
          vo.setPk_Checkvalue(ficn);
          vo.setPk_Checktype(bdinfopk);
          if (aliasCdandNm != null && aliasCdandNm.length() != 0){
            vo.setCheckvaluecode(aliasCdandNm.substring(0,aliasCdandNm.indexOf("\ufe68")));
            vo.setCheckvaluename(aliasCdandNm.substring(aliasCdandNm.indexOf("\ufe68")+1,aliasCdandNm.length()));
          }
          vec.addElement(vo);
          // Used only as a seen-set of pks, so each pk produces one AssVO, taken from its first
          // row.
          hshmp.put( ficn,ficn);
        }
                vos = new AssVO[vec.size()];
                if (vec.size() > 0)
          vec.copyInto(vos);//将vec 放入vos 中
                // buildTree receives the collected VOs, the corp, an empty string and strRoot. Its
                // pk-to-VO map becomes the temp-code tree for the alias, and its code-to-VO map
                // becomes the lookup map returned to the caller.
                AssTreeConstructor tree  = new AssTreeConstructor();
                tree.buildTree(vos,pk_corp,"",strRoot);
                hshmpTree.put(alias,tree.getPk2vo_map());
                hshmpCd2Vo.put(alias,tree.getCode2vo_map());
      }

      // 对得到的正式的会计科目进行递归，放入CODE-VO 的HashMap
      String codeRule = this.getsubjLevel(pk_glorgbook);
      int[] iCodeRules = CodeNameValueDescriptor.splitCodeRule(codeRule);
      HashMap hsSubjcd2Vo = new HashMap();
      String subjColumn = "subjcode";
      String subjcolVal = SqlExpressConstant.bdinfoSubj;

      for (int i = 0;i < desc.getMrs().getResultArrayList().size();i++){
        iIndex = desc.getMrs().getColumnIndex(subjColumn) - 1;
        String code = ((ArrayList)desc.getMrs().getResultArrayList().get(i)).get(iIndex).toString().trim();//科目编码;
        if (code != null && code.indexOf("\ufe68")>0){
            code = code.substring(0,code.indexOf("\ufe68"));
        }
        if (hsSubjcd2Vo.containsKey(code))
          continue;
        int iLevelCount = CodeNameValueDescriptor.getLevelCount(code,codeRule,iCodeRules);
        for (int j = iLevelCount;j >0 ;j--){
          String subCode = CodeNameValueDescriptor.getSubLevel(code,codeRule,j,iCodeRules);//科目编码
          if (hsSubjcd2Vo.containsKey(subCode))
            break;
          if(subCode == null)
            break;
          AccsubjVO[] voSubj =null;
          // A versioned lookup falls back to an unversioned search by code, then re-queries the
          // found pk with the version.
          if (reportvo.getSubjVersion() != null && !"".equals(reportvo.getSubjVersion())){
            voSubj  = Accsubj.queryByCodes(pk_glorgbook,null,new String[]{subCode},
                                          reportvo.getSubjVersion().substring(0, 4),
                                          reportvo.getSubjVersion().substring(5, 7));
            if (voSubj == null || voSubj.length == 0){
              voSubj  = Accsubj.queryByCodes(pk_glorgbook,null,new String[]{subCode},null,null);
              if (voSubj != null){
                voSubj = Accsubj.queryByPks(new String[]{voSubj[0].getPk_accsubj()},
                                                  reportvo.getSubjVersion().substring(0, 4),
                                                  reportvo.getSubjVersion().substring(5, 7));
              }else{
                voSubj = new AccsubjVO[]{new AccsubjVO()};
              }
            }
          }else{
            voSubj  = Accsubj.queryByCodes(pk_glorgbook,null,new String[]{subCode},null,null);
          }

          // 将VO 放入HashMap 中
          AssVO vo = new AssVO();
          vo.setPk_Checktype(subjcolVal);
          vo.setPk_Checkvalue(voSubj[0].getPk_accsubj());
          vo.setCheckvaluecode(voSubj[0].getSubjcode());
          vo.setInnerCode(strRoot + voSubj[0].getSubjcode());
          vo.setCheckvaluename(voSubj[0].getDispname());
          code = subCode;
          hsSubjcd2Vo.put(strRoot + code,vo);
        }
      }
      // Same publishing rule as the other pipelines: the subject map goes to callers now only
      // under a zero flag.
      if(condvo.isNotShowZeroOccur() || condvo.isNotShowZeroBalanceOccur()){
        hshmpCd2Vo.put(subjColumn,hsSubjcd2Vo);
        hshmpTree.put(subjColumn,hsSubjcd2Vo);
      } else{
        hshmpTree.put(subjColumn,hsSubjcd2Vo);
      }
      // The temp code table is written from the assist trees and the subject map before the row
      // cells are rewritten below.
      Vector vecConAndTmpVtn = dmo.InsertTempCode(con,hshmpTree);
      //将所有的值赋值
      for(int i = 0 ;i < desc.getMrs().getResultArrayList().size() ;i++){
        // For every row and every assist alias, the code cell is replaced by the inner code of the
        // tree node whose pk equals the row's check pk. A row whose pk has no node keeps its
        // original code text.
        set = Alias2pk.entrySet();
        itor = set.iterator();
        while (itor.hasNext()){
          Entry mapentry = (Entry)itor.next();
          String alias = mapentry.getKey().toString().trim();
          String aliasPk = alias.substring(0,alias.indexOf(SqlExpressConstant.strCn))+ SqlExpressConstant.strCheck;
          int iCode = desc.getMrs().getColumnIndex(alias) - 1;
          int iPk = desc.getMrs().getColumnIndex(aliasPk) -1;
          String assistCode = (((ArrayList)desc.getMrs().getResultArrayList().get(i)).get(iCode)== null) ? "\ufe68" : ((ArrayList)desc.getMrs().getResultArrayList().get(i)).get(iCode).toString().trim();
          String assistPk = (((ArrayList)desc.getMrs().getResultArrayList().get(i)).get(iPk)== null)? "\ufe68": ((ArrayList)desc.getMrs().getResultArrayList().get(i)).get(iPk).toString().trim();
          HashMap hshpk2Vo = (HashMap)hshmpTree.get(alias);
          Set subSet = hshpk2Vo.entrySet();
          Iterator subItor = subSet.iterator();
          while (subItor.hasNext()){
            Entry subentry = (Entry)subItor.next();
            String subPk = subentry.getKey().toString().trim();
            // Keys are compared after trimming, matching the trimmed pks read from the row.
            if (subPk.equals(assistPk)){
              AssVO vo = (AssVO)subentry.getValue();
              ((ArrayList)desc.getMrs().getResultArrayList().get(i)).set(iCode,vo.getInnerCode());
              break;
            }
          }
        }
      }
      // The connection is taken from the InsertTempCode result here, so InsertRecord and every
      // later DMO call run on it.
      String vtnTmpCode = "";
      if (vecConAndTmpVtn != null && vecConAndTmpVtn.size() > 0 ){
        vtnTmpCode = vecConAndTmpVtn.elementAt(0).toString();
        con = (Connection)vecConAndTmpVtn.elementAt(1);
      }
      //将数据放入暂存表中
      String vtnRcd = dmo.InsertRecord(desc,con,Columns);

      // The subject column joins the map only now, so OperateRecord below also runs for the
      // subject column, while Columns still lists only assist columns.
      Alias2pk.put(subjColumn,subjcolVal);
      set = Alias2pk.entrySet();
      itor = set.iterator();
      //进行将辅助核算替换掉显示名称的操作
      int iNumber = 0;
      HashMap hsMpCond = new HashMap();
      while (itor.hasNext()){
        Entry mapentry = (Entry)itor.next();
        String strAlias = mapentry.getKey().toString().trim();
        String key = mapentry.getValue().toString().trim();
        // One rewrite pass per mapped column, numbered 0, 1, 2 in map iteration order. With two
        // assist aliases plus the subject column, the numbers run 0 to 2.
        dmo.OperateRecord(con,vtnRcd,vtnTmpCode,key,strAlias,iNumber,Columns);
        Vector vec = new Vector();
        // The summary conditions for a column are the stored, unexpanded rules whose bdinfotype
        // equals the value the alias maps to.
        for (int i = 0 ; i < nocontainsub.length;i++){
          String bdType = nocontainsub[i].getBdinfotype();
          if (bdType.equals(key)){
            vec.addElement(nocontainsub[i]);
          }
        }
        if (vec.size() > 0){
          hsMpCond.put(strAlias,vec);
        }
        iNumber++;
      }
      //将表中没有发生的记录插入到关联表中
      if(!condvo.isNotShowZeroOccur() && !condvo.isNotShowZeroBalanceOccur())
        dmo.insertnofs(sqlbuilder,con,vtnRcd,Columns);
      else if (condvo.isNotShowZeroOccur()){
        // Zero rows are deleted only under the zero-occurrence flag; with just the zero-balance
        // flag nothing is added or removed.
        dmo.deleteZeroOccur(vtnRcd,con,sqlbuilder);
      }
      CacheRotateCrossVO rotatevo = desc.getRotatevo();


      //进行分级别汇总
      if (hsMpCond.size() > 0)
        dmo.setHshMpCondition(hsMpCond);
      // Re-reads with the assist column list as grouping columns, unlike the other pipelines,
      // which group only by the subject column.
      desc = dmo.getNewMemoryResultset(con,sqlbuilder,vtnRcd,rotatevo,reportvo,Columns);

      // Column totals are computed over the same assist columns so they align with the detail
      // descriptor.
      Coldesc = dmo.getColSumMemoryResultset(con,vtnRcd,rotatevo,Columns);
      if (desc != null){
        String[] strCrsCols = new String[rotatevo.getStrCols().length +1];
        int clen = rotatevo.getStrCols().length ;
        // The Type column is written once after this loop into the extra last slot.
        for (int i=0;i<clen;i++)
          strCrsCols[i] = rotatevo.getStrCols()[i].trim();//将空格去掉
          //加上现在的合计字段
          strCrsCols[rotatevo.getStrCols().length] = SqlExpressConstant.Type ;
        String[] sorts = new String[rotatevo.getStrRows().length];
        int rlen = rotatevo.getStrRows().length;
        for (int i=0;i<rlen;i++)
          sorts[i] = rotatevo.getStrRows()[i].trim();//去掉空格
        rotatevo.setStrRows(sorts);
        rotatevo.setStrCols(strCrsCols);
        desc.setRotatevo(rotatevo);
      }
      desc.setItemvos(tmpItemvos);

      //补全结果中科目的各级上级科目
      if(!condvo.isNotShowZeroOccur() && !condvo.isNotShowZeroBalanceOccur()){
        // Parent completion runs without zero suppression and fills in every missing ancestor of
        // each subject code found in the summarized rows.
        iIndex = 0;
        int rootLength = SqlExpressConstant.strRoot.length();
        Vector vector = new Vector();
        for (int i=0;i<desc.getMrs().getResultArrayList().size();i++){
          iIndex = desc.getMrs().getColumnIndex(subjColumn) - 1;
          String code = ((ArrayList)desc.getMrs().getResultArrayList().get(i)).get(iIndex).toString().trim();//科目编码;
          //去掉科目编码前的根标识
          int length = code.length();
          // Removes the strRoot prefix by its length before cutting at the separator, matching the
          // inner-code form written earlier.
          code = code.substring(rootLength,length);
          if (code != null && code.indexOf("\ufe68")> 0){
            code = code.substring(0,code.indexOf("\ufe68"));
          }

          if (hsSubjcd2Vo.containsKey(code) || vector.contains(code))
            continue;
          int iLevelCount = CodeNameValueDescriptor.getLevelCount(code,codeRule,iCodeRules);

          for (int j = iLevelCount;j >0 ;j--){
            String subCode = CodeNameValueDescriptor.getSubLevel(code,codeRule,j,iCodeRules);//科目编码
            if (hsSubjcd2Vo.containsKey(subCode))
              break;
            if(subCode == null)
              break;
            AccsubjVO[] voSubj =null;
            if (reportvo.getSubjVersion() != null && !"".equals(reportvo.getSubjVersion())){
              voSubj  = Accsubj.queryByCodes(pk_glorgbook,null,new String[]{subCode},
                                            reportvo.getSubjVersion().substring(0, 4),
                                            reportvo.getSubjVersion().substring(5, 7));
              if (voSubj == null || voSubj.length == 0){
                voSubj  = Accsubj.queryByCodes(pk_glorgbook,null,new String[]{subCode},null,null);
                if (voSubj != null){
                  voSubj = Accsubj.queryByPks(new String[]{voSubj[0].getPk_accsubj()},
                                                    reportvo.getSubjVersion().substring(0, 4),
                                                    reportvo.getSubjVersion().substring(5, 7));
                }else{
                  voSubj = new AccsubjVO[]{new AccsubjVO()};
                }
              }
            }else{
              voSubj  = Accsubj.queryByCodes(pk_glorgbook,null,new String[]{subCode},null,null);
            }
            // 将VO 放入HashMap 中
            AssVO vo = new AssVO();
            vo.setPk_Checktype(subjcolVal);
            vo.setPk_Checkvalue(voSubj[0].getPk_accsubj());
            vo.setCheckvaluecode(voSubj[0].getSubjcode());
            vo.setInnerCode(strRoot + voSubj[0].getSubjcode());
            vo.setCheckvaluename(voSubj[0].getDispname());
            if (!vector.contains(subCode))
              vector.addElement(subCode);
            code = subCode;
            hsSubjcd2Vo.put(strRoot + code,vo);//方便以后显示时用

          }
        }
        // Publishes the completed subject map next to the per-alias code maps from the trees.
        hshmpCd2Vo.put(subjColumn,hsSubjcd2Vo);
      }
      // Returned in the shared order: detail, column sums, lookup maps, report VO.
      vecResult.add(desc);//		将得到的结果放入执行的内存中
      vecResult.add(Coldesc);
      vecResult.add(hshmpCd2Vo);
      vecResult.add(reportvo);

    } catch (Exception e) {
        Logger.error(e.getMessage(), e);
      throw new BusinessException(e.getMessage());
    } finally{
      // Closes the shared connection in every case; a failure to close is logged and rethrown as a
      // BusinessException.
      try{
        if (con != null)
          con.close();
      }catch(Exception e){
          log.error(e);
          throw new BusinessException(e.getMessage());
      }
    }
    return vecResult  ;
  }

}
