/*
 * Stores, queries and removes contrast records that pair voucher detail rows of a self org book
 * with rows of a contrast org book, and builds the balance-contrast report from ledger balances
 * and details. Automatic matching runs autoContrast → queryDetails → contrast, which locks the
 * vouchers involved, can first cancel rows within one side with doPriorContrast, then pairs self
 * and contrast rows first-fit and writes each pair through insert. Detail queries go queryDetail
 * or queryResult → remote detail book → convertCheckInfo → filterDetails or filterForQueryResult,
 * which sort rows by whether and how they are already recorded. The report runs
 * queryByBalanceQueryVO → balancedispose → queryBalance and queryDetail → periodproductdispose →
 * resultDataFinish → sortByRelation; all of them fill one BalanceContrastVO per key in a shared
 * map, and setBalanceFlag must run before resultDataFinish reads its flags. Each delete path shown
 * removes child rows before their header rows.
 */
package nc.bs.gl.corpcontrast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.naming.NamingException;
import nc.bs.gl.corprelation.CorprelationDMO;
import nc.bs.gl.voucher.DetailDMO;
import nc.bs.logging.Log;
import nc.bs.pub.SystemException;
import nc.impl.bd.auditnew.cache.OrgBookCorpTransCatch;
import nc.vo.gl.corpcontrast.AutoConditionVO;
import nc.vo.gl.corpcontrast.CorpContrastConditionVO;
import nc.vo.gl.corpcontrast.CorpcontrastAllVO;
import nc.vo.gl.corpcontrast.CorpcontrastVO;
import nc.vo.gl.corpcontrast.CorpcontrastsubVO;
import nc.vo.gl.corpcontrast.RefRelationVO;
import nc.vo.gl.corprelation.CorprelationAllVO;
import nc.vo.gl.corprelation.CorprelationVO;
import nc.vo.gl.datamove.IGLDataRemove;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;
import nc.vo.pub.util.Convertor;
import java.util.Date;
import java.util.Hashtable;
import nc.bs.gl.corprelation.CorprelationAllBO;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.itf.gl.pub.GLKeyLock;
import nc.vo.gl.voucher.VoucherDataCenter2;
import nc.vo.bd.b19.BalatypeVO;
import nc.vo.gl.corpcontrast.CorpContrastReturnVO;
import nc.vo.ml.NCLangRes4VoTransl;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Iterator;
import nc.itf.fi.pub.Balatype;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.gl.balancecontrast.BalanceContrastVO;
import nc.vo.gl.balancecontrast.BalanceQuyVO;
import nc.vo.glcom.sorttool.CVoSortTool;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.gl.corprelation.CorprelationsubVO;
import java.util.List;
import java.rmi.RemoteException;
import nc.bs.glcom.ass.FreevalueDMO;
import nc.itf.fi.pub.Accsubj;
import nc.vo.bd.b02.AccsubjVO;
import nc.bs.framework.common.NCLocator;
import nc.itf.uap.bd.cust.ICustBasDocQuery;
import nc.vo.bd.b08.CustBasVO;
import nc.vo.gl.balancecontrast.UnBalanceContrastVO;
import nc.vo.gl.corpcontrast.CorpUnContrastConditionVO;
import nc.vo.glcom.shellsort.CShellSort;
import nc.bs.gl.reconcilecenter.ReconcileoccursubDMO;
import nc.vo.dum.pub.DumResult;
import nc.vo.gl.datamove.RemoveResultVO;
import nc.vo.gl.reconcilecenter.ReconcileoccursubVO;
import nc.vo.gl.reconcileufo.ContrastUFOVO;

/**
 * 对账关系的业务处理：分录过滤、对账记录与对账关系的查询、插入，以及余额对账结果的组装与排序。
 *
 * For each correlation, this computes the self and contrast balances and the rows not yet matched,
 * per currency, and flags whether the two books agree.
 *
 * Builds balance-contrast results per relation, org book pair and currency. Query failures are
 * printed or logged and processing continues with null arrays.
 *
 * All four private methods add into one shared map. The key is the relation key, the self book
 * key, the contrast book key and the currency key joined with no separator, and every method must
 * build it the same way so they fill one BalanceContrastVO per relation and currency. Index i must
 * be a valid position in queryvo.getPk_corprelation().
 *
 * Each result row is a BalanceContrastVO for one relation and one currency, filled in place in the
 * caller's rethashmap.
 *
 * Business object for intercompany contrast records; each header is returned with its child lines
 * split into a self side and a contrast side.
 *
 * Business object for contrast records between organisation books. It also takes part in data
 * moves through IGLDataRemove.
 */
public class CorpcontrastAllBO implements IGLDataRemove{
  /* 输出调试信息的log类   */
  private static final Log log =
      Log.getInstance(CorpcontrastAllBO.class);

  /**
   *
   * @param voAutoCondition nc.vo.gl.corpcontrast.AutoConditionVO
   * @return Integer[]
   */
  public Integer[] autoContrast(AutoConditionVO voAutoCondition) throws
      BusinessException {
    // Matching uses only the first relation reference of voAutoCondition. A condition VO is built
    // from its dates, corp and book, the self and contrast rows are read with query range 1, and
    // contrast does the pairing and returns its count array. A null or empty reference array fails
    // on the first access and surfaces as the wrapped BusinessException thrown below.
    Integer[]iResult = null;
    try {
        // 取得调用的关联方案
        RefRelationVO[] sPks = voAutoCondition
            .getPk_corprelations();
        sPks[0].getPk_RefRelation();
        // 查询条件的值的设定
        CorpContrastConditionVO voQuery = new CorpContrastConditionVO();
        voQuery.setPk_relation(sPks[0]);
        // 起始日期的设定
        voQuery.setBeginDate(voAutoCondition.getBeginPrepareDate());
        voQuery.setEndDate(voAutoCondition.getEndPrepareDate());
        // 公司的设置
        voQuery.setPk_corp(voAutoCondition.getPk_corp());
        //本方账簿的设置
        voQuery.setPk_orgbook(voAutoCondition.getPk_orgbook());
        // 公共关联方案时，取方案的本方账簿与对方账簿
        if(sPks[0].getIspubflag() != null &&
           sPks[0].getIspubflag().booleanValue()){
          // For a public relation the book pair comes from the relation reference, so the book
          // copied from the condition just above is replaced. For a non-public relation the other
          // book stays unset here, and contrast reads both books from the relation header itself.
          voQuery.setPk_otherorgbook(sPks[0].getPk_orgbook_contrast());
          voQuery.setPk_orgbook(sPks[0].getPk_orgbook_self());
        }
        // 自动对照,查询记账公司的数据
        voQuery.setQueryrange(new Integer(1));
        // 查询本方与对方的分录
        GlDetailVO[]voDetail_self = queryDetails(voQuery,new Boolean(true));
        GlDetailVO[]voDetail_contrast = queryDetails(voQuery,new Boolean(false));
        // 调用自动对帐的功能
        iResult = contrast(voAutoCondition,voDetail_self,voDetail_contrast,voQuery);
      return iResult;
    }
    catch (Exception e) {
      // The original exception is logged and chained, and its message is appended to the fixed
      // text, so callers see both the context and the cause.
      log.error(e);
      throw new BusinessException(
          "CorpcontrastAllBO::autoContrast(AutoConditionVO) Exception!"+e.getMessage(),e);
    }

  }

  /**
   * 检查选中的记账公司的凭证是否是已经记账的
   * @param relationall
   * @param voucherpks
   * @return 凭证均可对照时返回true
   */
  private boolean checkTally(CorprelationAllVO relationall,
                             String[] voucherpks) throws BusinessException ,Exception{
    // All vouchers are fetched in one remote call and checked in array order. The first failing
    // voucher ends the scan with false; true comes back only when every voucher passes, which
    // includes an empty result.
    VoucherVO vo[] = null;
    vo = GLPubProxy.getRemoteVoucher().queryByPks(voucherpks);

    for (int i = 0; i < vo.length; i++) {
      // A voucher with a null pk_manager fails unless the relation's isincludeuntally flag is
      // true; with that flag set, this field is not looked at.
      if (vo[i].getPk_manager() == null
          && !relationall.getParentVO().getIsincludeuntally().booleanValue()) {
        return false;
      }

      // This test applies whatever the untallied flag says, so one voucher with a non-empty error
      // message makes the whole check fail.
      if (vo[i].getErrmessage() != null && vo[i].getErrmessage().length() > 0) { //如果为不平衡凭证
        return false;
      }
    }
    return true;

  }


  /**
   * 将hash中的值进行合并
   *
   * @param hash HashMap
   */
  private CorpcontrastsubVO[] combine(HashMap hash) {
    // Flattens the per-batch child arrays in key order 0, 1, 2 … size-1, so the map must hold
    // consecutive Integer keys starting at 0, as queryByCondition builds it. Rows already in the
    // vector by equals are skipped; Vector.contains scans linearly, so n rows cost on the order of
    // n² comparisons.
    Vector vec = new Vector();
    // 进行合并
    for (int i = 0; i < hash.size(); i++) {
      for (int j = 0;
                     j < ( (CorpcontrastsubVO[]) hash.get(new Integer(i))).length; j++) {
        if (!vec.contains( ( (CorpcontrastsubVO[]) hash.get(new Integer(i)))[j])) {
          vec.addElement( ( (CorpcontrastsubVO[]) hash.get(new Integer(i)))[j]);
        }
      }
    }
    // The result keeps batch order, then row order within each batch, which the forward-cursor
    // grouping in queryByCondition depends on.
    return (CorpcontrastsubVO[]) Convertor.convertVectorToArray(vec);
	}

    /**
     * 清除已对照的分录，当前不做处理
     * @return 删除成功的对照分录数，始终为0
     */
    private int clearContrastedDetails() {
		int result = 0;
		return result;
	} 
	
	
    
      /**
       * 方法功能描述：对照界面中手工修改正常调平数据。
       * <b>参数说明</b>
       * @param voSelf 本公司分录
       * @param pk_relation 关联方案
       * @param pk_psnman　对照人员
       */
      public void offerDetailContrast(GlDetailVO voSelf,
                                              String pk_relation,String pk_psnman) throws BusinessException {
          // Creates a one-to-one contrast record between voSelf and the detail named by its
          // pk_offerdetail. The contrast side is a clone of voSelf with only the four amounts and
          // the key taken from the loaded detail, so every other field on that side is voSelf's.
          CorpcontrastVO voParent = new CorpcontrastVO();
      	try {
      		//获取对方分录
            DetailVO vooffer = new DetailDMO().findByPrimaryKey(voSelf.getPk_offerdetail().trim());

			// Cloning keeps voSelf itself unchanged while the amount and key setters below are
			// applied to the copy.
			GlDetailVO voContrast = (GlDetailVO)voSelf.clone();
			voContrast.setLocalcreditamount(vooffer.getLocalcreditamount());
			voContrast.setLocaldebitamount(vooffer.getLocaldebitamount());
			voContrast.setCreditamount(vooffer.getCreditamount());
			voContrast.setDebitamount(vooffer.getDebitamount());
			// The contrast child is keyed by pk_offerdetail exactly as given, without the trim
			// used for the lookup.
			voContrast.setPk_detail(voSelf.getPk_offerdetail());
		
			//获取关联方案的VO数据
			CorprelationVO vo = new CorprelationDMO().findByPrimaryKey(pk_relation);
			//设置公司
			voParent.setPk_corp(vo.getPk_corp());
			//设置关联方案
			voParent.setPk_relation(pk_relation);
			//设置本方帐簿公司及对方公司
			if(!vo.getPubflag().booleanValue())
			{
				// Non-public relation: both corps are copied from the relation row.
				voParent.setPk_corp_self(vo.getPk_corp_self());
				voParent.setPk_corp_contrast(vo.getPk_corp_contrast());
			}
			else
			{
				// Public relation: both corps resolve from voSelf's own book through the cached
				// book-to-corp lookup, so the self and contrast corp hold the same value.
				voParent.setPk_corp_self(OrgBookCorpTransCatch.getInstance().getPk_CorpByPk_orgbook(voSelf.getPk_glorgbook()));
				voParent.setPk_corp_contrast(OrgBookCorpTransCatch.getInstance().getPk_CorpByPk_orgbook(voSelf.getPk_glorgbook()));
			}
			//设置对照标志
			voParent.setBtotalcontrast(new UFBoolean(false));
			//设置对照日期
			voParent.setContrastdate(voSelf.getPrepareddate());
			//设置对照人ID
			voParent.setCoperatorid(pk_psnman);
			//设置账簿
			voParent.setPk_orgbook(voSelf.getPk_glorgbook());	
			//设置本方帐簿及对方帐簿
			if(!vo.getPubflag().booleanValue())
			{
				// Non-public relation: the book pair is copied from the relation row.
				voParent.setPk_orgbook_self(vo.getPk_orgbook_self());
				voParent.setPk_orgbook_contrast(vo.getPk_orgbook_contrast());
			}
			else
			{
				// Public relation: voSelf's book is written on both sides.
				voParent.setPk_orgbook_self(voSelf.getPk_glorgbook());
				voParent.setPk_orgbook_contrast(voSelf.getPk_glorgbook());
			}
			
			// insertContrastAll adds amounts, year and period to voParent and persists one header
			// with one self and one contrast child.
			this.insertContrastAll(voParent,voSelf,voContrast);
      	
      	} catch (Exception e) {
      		// Only the message reaches the new BusinessException; the original stack trace
      		// survives only in the log.
      		log.error(e);
            throw new BusinessException(e.getMessage());
      	}
	
      }
      /**
       * 方法功能描述：将本方、对方、主表插入数据库。
       */
      private void insertContrastAll(CorpcontrastVO voParent,GlDetailVO voSelf,GlDetailVO voContrast) throws BusinessException{
      	
		//设置本方金额
		voParent.setDebitvalue_self(voSelf.getDebitamount());
		// Header amounts are the debit and credit amounts of each side (not the local ones), while
		// year and period always come from the self row.
		voParent.setCreditvalue_self(voSelf.getCreditamount());
		//设置对方金额
		voParent.setDebitvalue_contrast(voContrast.getDebitamount());
		voParent.setCreditvalue_contrast(voContrast.getCreditamount());
      	//年度期间
		voParent.setYear(voSelf.getYear());
		voParent.setPeriod(voSelf.getPeriod());
			
		// Callers reuse voParent for many pairs, so each call overwrites its amounts, year and
		// period before insert writes it; insert also sets its total-contrast flag.
		CorpcontrastAllVO voAll = new CorpcontrastAllVO();
		//设置主表
		voAll.setParent(voParent);
		// Exactly one child per side, so insert sets the total-contrast flag to false for these
		// records.
		CorpcontrastsubVO [] voIns_self = new CorpcontrastsubVO[1];
		voIns_self[0] = new CorpcontrastsubVO();
		// bself true marks the self-side child; findByPrimaryKey and the query methods split
		// children back into self and contrast arrays by this flag.
		voIns_self[0].setBself(new UFBoolean(true));
		voIns_self[0].setPk_voucherdetail(voSelf.getPk_detail());
			
		CorpcontrastsubVO [] voIns_contrast = new CorpcontrastsubVO[1];	
		voIns_contrast[0] = new CorpcontrastsubVO();
		voIns_contrast[0].setBself(new UFBoolean(false));
		voIns_contrast[0].setPk_voucherdetail(voContrast.getPk_detail());
		//设置本方
		voAll.setChild_self(voIns_self);
		//设置对方
		voAll.setChild_contrast(voIns_contrast);
		// insert writes the header first, then stamps every child with the returned key before
		// writing the children.
		this.insert(voAll);
      }
      
      /**
          * 方法功能描述：进行事前数据的匹配，返回未对照上的分录
          * <b>参数说明</b>
          * @param voAutoCondition 自动对照条件
          * @param voParent 对照主表数据
          * @param voDetails 待匹配的分录
          */
      private GlDetailVO[] doPriorContrast(AutoConditionVO voAutoCondition,
    		  CorpcontrastVO voParent,
    		  GlDetailVO[]voDetails)throws BusinessException ,NamingException, SystemException{
          // 用于记录已经对照的分录 (分录主键, 分录)
          HashMap contrasted = new HashMap();
          // Pairs rows of one side whose local amounts cancel exactly: local debit 500 with local
          // debit -500, then the same on local credits. Each pair is written at once as a contrast
          // record and both keys go into contrasted, so no row is used twice. Null and empty
          // arrays are returned as they came, with no database access.
          if (voDetails == null || voDetails.length <= 0) {
            return voDetails;
          }
          //对照的天数范围
          boolean bCheckDay = voAutoCondition.getDifferDays()==null?false:true;
          // Without a day tolerance bCheckDay is false and dates are never compared below.
          int iCheckDay = bCheckDay?voAutoCondition.getDifferDays().intValue():0;

          //为True时，只对照币种相同的，False时不限币种
          boolean bSameCurrency = voAutoCondition.getBSameCurrency();
          //对照的结算样式是否相同
          boolean bSameCheckstyle = voAutoCondition.getBSameCheckstyle();

          //对照的票据号是否相同
          boolean bSameCheckNo = voAutoCondition.getBSameCheckNo();
          //对照的摘要是否相同
          boolean bSampleExplanation = voAutoCondition.getIsExplanatin().booleanValue();
          GlDetailVO voSelf;
          GlDetailVO voContrast;

          for (int i = 0; i < voDetails.length; i++) {
            // 如果已经对照则不对照
            if (contrasted.containsKey(voDetails[i].getPrimaryKey().trim())) {
              // Rows already taken as someone's partner are not used as starting points.
              continue;
            }
            // The debit pass starts only from rows with a non-null, non-zero local debit.
            if(voDetails[i].getLocaldebitamount() != null &&
               !voDetails[i].getLocaldebitamount().equals(new UFDouble(0))){
              // Each row scans the whole array from index 0 and takes the first qualifying
              // partner, so when several rows qualify the input order decides which one pairs.
              for (int j = 0; j < voDetails.length; j++) {
                // 如果和当前分录相同或者已经对照过了，则不能进行对照
                if (voDetails[j].getPrimaryKey().trim().equals(voDetails[i].
                    getPrimaryKey().trim()) ||
                    contrasted.containsKey(voDetails[j].getPrimaryKey().trim())) {
                  // A row cannot pair with itself or with a row that is already paired.
                  continue;
                }
                if(voDetails[j].getLocaldebitamount() == null ||voDetails[j].getLocaldebitamount().equals(new UFDouble(0))){
                  // The partner also needs a non-null, non-zero local debit.
                  continue;
                }

                // 进行金额的正负值相反，是否相抵消
                if(voDetails[i].getLocaldebitamount().add(voDetails[j].getLocaldebitamount()).equals(new UFDouble(0))){
                  boolean bIsValidate = false;
                  if(bCheckDay){                   //则对比日期
                    // With a tolerance of n days the partner's date must fall in [date - n, date +
                    // n], both ends included; for n = 3 and a row on day 10, partners dated day 7
                    // through day 13 pass.
                    UFDate Date1 = new UFDate(voDetails[i].getDate());    //第一个日期
                    UFDate Date2 = new UFDate(voDetails[j].getDate());    //第二个日期
                    //如果相差超过天数，则不对照
                    if(Date2.compareTo(Date1.getDateBefore(iCheckDay))<0||
                    		Date2.compareTo(Date1.getDateAfter(iCheckDay))>0){
                    	continue;
                    }		
                  }
                  //如果币种相同时，判断
                  if(bSameCurrency&&
                	 !voDetails[i].getPk_currtype().equals(voDetails[j].getPk_currtype())){
                  	// When the same currency is required, rows in different currencies are
                  	// skipped; otherwise currency is ignored.
                  	continue;
                  }
                  //摘要相同
                  if(bSampleExplanation&&
                  	 !voDetails[i].getExplanation().equals(voDetails[j].getExplanation())){
                    // When the same explanation is required, the two explanations must be equal by
                    // String.equals.
                    continue;
                  }
                  //结算样式相同
                  if(bSameCheckstyle){ 	
	                  String sCheckStyle_self = voDetails[i].getCheckstyle();
	                  String sCheckStyle_contrast = voDetails[j].getCheckstyle();
	                  bIsValidate =  (sCheckStyle_self == null&& sCheckStyle_contrast == null)||
	                  				 (sCheckStyle_self != null && sCheckStyle_contrast != null &&
						                  	sCheckStyle_self.equals(sCheckStyle_contrast));
						if(!bIsValidate) continue;
                  }
                  //票据号相同
                  if(bSameCheckNo){
                  	String sCheckNo_self = voDetails[i].getCheckno();
                  	String sCheckno_contrast = voDetails[j].getCheckno();
                  	// Same null-and-equality rule, applied to checkno.
                  	bIsValidate = (sCheckNo_self==null&&sCheckno_contrast==null)||
	                  				(sCheckNo_self!=null&&sCheckno_contrast!=null&&
		                  				sCheckNo_self.equals(sCheckno_contrast));
		  			if(!bIsValidate) continue;
                  }

                  //匹配成功
                  voSelf = voDetails[i]; //本方分录
                  // All enabled tests passed: row i becomes the self side and row j the contrast
                  // side of the record written next.
                  voContrast = voDetails[j]; //对方分录
                  //直接插入数据。

                  insertContrastAll(voParent, voSelf, voContrast);

                  // 放入已经对照hash表中
                  contrasted.put(voSelf.getPk_detail().trim(), voSelf);
                  // Both keys are stored trimmed, while the skip tests use getPrimaryKey().trim();
                  // the two getters must give the same key for paired rows to be skipped later.
                  contrasted.put(voContrast.getPk_detail().trim(),
                                 voContrast);
                  // Only the first qualifying partner is taken, so row i is paired at most once in
                  // this pass.
                  break;
                }

              }
            }
            // A row paired in the debit pass takes no part in the credit pass.
            if(contrasted.containsKey(voDetails[i].getPrimaryKey().trim())){
              continue;
            }
            if(voDetails[i].getLocalcreditamount() != null &&
               !voDetails[i].getLocalcreditamount().equals(new UFDouble(0))){
              for (int j = 0; j < voDetails.length; j++) {
                // 如果和当前分录相同或者已经对照过了，则不能进行对照
                if (voDetails[j].getPrimaryKey().trim().equals(voDetails[i].
                    getPrimaryKey().trim()) ||
                    contrasted.containsKey(voDetails[j].getPrimaryKey().trim())) {
                  continue;
                }
                if(voDetails[j].getLocalcreditamount() == null ||
                   voDetails[j].getLocalcreditamount().equals(new UFDouble(0))){
                  continue;
                }

                // 进行金额的正负值相反，是否相抵消
                if(voDetails[i].getLocalcreditamount().add(voDetails[j].getLocalcreditamount()).equals(new UFDouble(0))){
                  boolean bIsValidate =false;
                  //判断日期
                  if(bCheckDay){                   //则对比日期
                    UFDate Date1 = new UFDate(voDetails[i].getDate());    //第一个日期
                    UFDate Date2 = new UFDate(voDetails[j].getDate());    //第二个日期
                    //如果相差超过天数，则不对照
                    if(Date2.compareTo(Date1.getDateBefore(iCheckDay))<0||
                    		Date2.compareTo(Date1.getDateAfter(iCheckDay))>0){
                    	continue;
                    }		
                  }
                  //如果币种相同时，判断
                  if(bSameCurrency&&
                  !voDetails[i].getPk_currtype().equals(voDetails[j].getPk_currtype())){
                  	continue;
                  }
                  //摘要相同
                  if(bSampleExplanation&&
                  	 !voDetails[i].getExplanation().equals(voDetails[j].getExplanation())){
                  	continue;
                  }
                  //结算样式相同
                  if(bSameCheckstyle){ 	
	                  String sCheckStyle_self = voDetails[i].getCheckstyle();
	                  String sCheckStyle_contrast = voDetails[j].getCheckstyle();
	                  bIsValidate =  (sCheckStyle_self == null&& sCheckStyle_contrast == null)||
	                  				 (sCheckStyle_self != null && sCheckStyle_contrast != null &&
						                  	sCheckStyle_self.equals(sCheckStyle_contrast));
						if(!bIsValidate) continue;
                  }
                  //票据号相同
                  if(bSameCheckNo){
                  	String sCheckNo_self = voDetails[i].getCheckno();
                  	String sCheckno_contrast = voDetails[j].getCheckno();
                  	bIsValidate = (sCheckNo_self==null&&sCheckno_contrast==null)||
	                  				(sCheckNo_self!=null&&sCheckno_contrast!=null&&
		                  				sCheckNo_self.equals(sCheckno_contrast));
		  			if(!bIsValidate) continue;
                  }


                  voSelf = voDetails[i]; //本方分录
                  voContrast = voDetails[j]; //对方分录
                  // Same write as in the debit pass; the shared voParent is overwritten and
                  // persisted once per pair.
                  insertContrastAll(voParent, voSelf, voContrast);

                  // 放入已经对照hash表中
                  contrasted.put(voSelf.getPk_detail().trim(), voSelf);
                  contrasted.put(voContrast.getPk_detail().trim(),
                                 voContrast);

                  // One partner per row, as in the debit pass.
                  break;
            }

          }
        }


      }
      //过滤出没有对照过的分录
      ArrayList list = new ArrayList();
          //如果记录了就有数据
      if(contrasted.size()>0){


        // When nothing paired, the original array is returned untouched; otherwise a new array
        // holds the unpaired rows in input order. Example: rows A, B, C, D with A and C paired
        // gives [B, D].
        for(int i=0;i<voDetails.length;i++){
          // 如果没有对照则放入
          if(!contrasted.containsKey(voDetails[i].getPk_detail().trim())){
            list.add(voDetails[i]);
          }
        }
        if(list.size()<=0){
          // All rows paired gives an empty array rather than null; contrast then counts every row
          // as consumed.
          voDetails = new GlDetailVO[0];
        }
        else{
          voDetails = new GlDetailVO[list.size()];
          list.toArray(voDetails);
        }
      }


      return voDetails;

    }

  /**
   * 自动对照本方与对照方的凭证分录
   *
   * @return Integer[] 相应的对照结果(前一元素为成功对照的分录数,后一元素为成功对照的主勾单数)
   */
  private Integer[] contrast(AutoConditionVO voAutoCondition, GlDetailVO[] voDetail_self, GlDetailVO[] voDetail_contrast,
      CorpContrastConditionVO voQuery) throws BusinessException, Exception {
    // iSingle counts pairs made by the main scan, while iself and icontrast count rows consumed by
    // prior matching on each side and are halved into pairs at the end. The method returns {pairs,
    // 0}.
    int iSingle = 0, iTotal = 0;
    // 找出本方凭证分录中不满足预对照的凭证主body
    int iself = 0, icontrast = 0;
    // 所有涉及到的凭证
    String[] voucherpk = getVoucherPK(voDetail_self, voDetail_contrast);
    // When getVoucherPK returns null the whole matching block is skipped and the method returns
    // {0, 0}.
    boolean bLockSuccess = false;
    try {
        // 锁所有涉及到的凭证，直到本次对照完成
        if (voucherpk != null) {
          // All keys are locked together in the gl_voucher lock space; if they cannot be taken the
          // run stops with a localized error before the relation is read or any record is written,
          // and the finally block runs on this path too.
          bLockSuccess = GLKeyLock.lockKeyArray(voucherpk, null, "gl_voucher");
          if (!bLockSuccess) {
            throw new BusinessException(
            	NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000532"));
          }
          // 查找凭证对照关系，用于检查借贷平衡
          CorprelationAllVO voRelationAll = (new CorprelationAllBO())
              .findByPrimaryKey(voAutoCondition.getPk_corprelations()[0]
                  .getPk_RefRelation());

          // Books used to read the two main currencies: for a public relation they come from
          // voQuery, which autoContrast filled from the relation reference; otherwise from the
          // relation header.
          String pkGlorgoobkSelf = "";
          String pkGlorgbookContrast ="";
          if(voQuery.getPk_relation().getIspubflag().booleanValue()){//如果是查询公共关系需要传入账表组织、对照账簿组织
          	pkGlorgoobkSelf=voQuery.getPk_orgbook();
          	pkGlorgbookContrast = voQuery.getPk_otherorgbook();
          }else{
              pkGlorgoobkSelf=voRelationAll
                  .getParentVO().getPk_orgbook_self();
              pkGlorgbookContrast = voRelationAll
                  .getParentVO().getPk_orgbook_contrast();
          }

          // 只有相等，才需要判断差额
          String mainCurrencyself = VoucherDataCenter2.getMainCurrencyPK(pkGlorgoobkSelf);
          // The two main currency keys are compared for every candidate pair in the scan below.
          String mainCurrencyconrast = VoucherDataCenter2.getMainCurrencyPK(pkGlorgbookContrast);

          // For a public relation the header's book fields are replaced with the concrete pair of
          // the first reference, so everything after this point sees those books.
          if(voRelationAll.getParentVO().getPubflag().booleanValue()){
        	  voRelationAll.getParentVO().setPk_orgbook_self(voAutoCondition.getPk_corprelations()[0].getPk_orgbook_self());
        	  voRelationAll.getParentVO().setPk_orgbook_contrast(voAutoCondition.getPk_corprelations()[0].getPk_orgbook_contrast());
          }

          // Checked before any insert: a single voucher that is not tallied (when untallied rows
          // are excluded) or that carries an error message aborts the whole run.
          if (!checkTally(voRelationAll, voucherpk)) {
            throw new BusinessException(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000242"));
          }

          // Money tolerance for the amount test in the scan; its exact rule is described at that
          // test.
          UFDouble udMoneyDiffer = voAutoCondition.getDifferMoney(); // 金额差异
          boolean bCheckDay = (voAutoCondition.getDifferDays() != null); // 是否比较天数差异
          int iCheckDay = bCheckDay ? voAutoCondition.getDifferDays().intValue() : 0; // 天数差异

          // Direction reversal decides which amount fields are compared in each of the two passes.
          boolean bDirectionReverse = voAutoCondition.getBDirectionReverse(); // 是否方向相反
          boolean bSameCurrency = voAutoCondition.getBSameCurrency(); // 是否同一币种
          boolean bSameCheckstyle = voAutoCondition.getBSameCheckstyle(); // 是否同结算方式
          boolean bSameCheckNo = voAutoCondition.getBSameCheckNo(); // 是否同票据号
          boolean bSampleExplanation = voAutoCondition.getIsExplanatin().booleanValue();

          // 父VO
          CorpcontrastVO voParent = new CorpcontrastVO();
          voParent.setPk_corp(voAutoCondition.getPk_corp());
          voParent.setPk_relation(voRelationAll.getParentVO()
              .getPk_relation());
          // Non-public relation: corps are looked up from the relation's books; public relation:
          // they are copied from the relation header.
          if(!voRelationAll.getParentVO().getPubflag().booleanValue()){//只有不是公共关系才按账簿取公司
          voParent.setPk_corp_self(OrgBookCorpTransCatch.getInstance().getPk_CorpByPk_orgbook(voRelationAll.getParentVO().getPk_orgbook_self()));
          voParent.setPk_corp_contrast(OrgBookCorpTransCatch.getInstance().getPk_CorpByPk_orgbook(voRelationAll.getParentVO().getPk_orgbook_contrast()));
          }else{
            voParent.setPk_corp_self(voRelationAll.getParentVO().getPk_corp_self());
            voParent.setPk_corp_contrast(voRelationAll.getParentVO().getPk_corp_contrast());
          }
          voParent.setBtotalcontrast(new UFBoolean(false));
          voParent.setContrastdate(voAutoCondition.getContrastDate());
          voParent.setCoperatorid(voAutoCondition.getPk_psndoc());
          voParent.setPk_orgbook(voAutoCondition.getPk_orgbook());
          if(!voRelationAll.getParentVO().getPubflag().booleanValue()){

            // The book pair follows the same split: relation header when non-public, first
            // reference when public.
            voParent.setPk_orgbook_self(voRelationAll.getParentVO()
	                                       .getPk_orgbook_self());
	            voParent.setPk_orgbook_contrast(voRelationAll.getParentVO()
	                                            .getPk_orgbook_contrast());
          }else{
            voParent.setPk_orgbook_self(voAutoCondition.getPk_corprelations()[0].getPk_orgbook_self());
            voParent.setPk_orgbook_contrast(voAutoCondition.getPk_corprelations()[0].getPk_orgbook_contrast());
          }

          // 如果预对照的话，则先对本方和对照方分别做预对照，剩余的分录再参与自动对照
          if (voAutoCondition.getBPriorContrast()) {

            // 本方
            iself = (voDetail_self != null ? voDetail_self.length : 0);
            // iself becomes rows before minus rows left after prior matching. Example: 10 rows
            // with 4 paired leaves 6, so iself is 4; if all 10 pair, an empty array comes back,
            // the subtraction is skipped and iself stays 10.
            voDetail_self = doPriorContrast(voAutoCondition, voParent,
                voDetail_self);
            if (voDetail_self != null && voDetail_self.length > 0)
              iself -= voDetail_self.length;
            // 对照方
            icontrast = (voDetail_contrast != null ? voDetail_contrast.length : 0);
            // Same count for the contrast side.
            voDetail_contrast = doPriorContrast(voAutoCondition, voParent,
                voDetail_contrast);
            if (voDetail_contrast != null && voDetail_contrast.length > 0)
              icontrast -= voDetail_contrast.length;
          }

          // 从左右两边开始算差异，有符合条件的则加入到该子VO大小为1的Vector中。然后加入到ALLVO的子表中

          int iKey_self = 0, // 本方相应栏位的标识
          iKey_contrast = 0; // 被对照方相应栏位的标识

          /*
           * 以下两次,是对应正对比和反对比 如果有满足对照条件的分录，则可以进行对照
           */
          for (int iDirection = 0; iDirection < 2; iDirection++) {
            // Fresh working copies for this pass; matched rows are removed from them so no later
            // self row can reuse a partner.
            Vector vNoContrast_self = new Vector();
            Vector vNoContrast_contrast = new Vector();

            // Pass 0 compares self debit with contrast debit, or with contrast credit when
            // directions are reversed; pass 1 compares self credit with contrast credit, or with
            // contrast debit. 116 and 120 are the keys sort uses for debit and credit.
            if (iDirection == 0) { // 是否是正对比，即本金额与对方金额的比较是同方向
              if (bDirectionReverse) { // 方向相反，本方借方与对方贷方数据有效
                iKey_self = 116; // 借方金额
                iKey_contrast = 120; // 贷方金额
                // 按借方排序
                sort(voDetail_self, voAutoCondition, new Boolean(true));

                // 按贷方排序
                sort(voDetail_contrast, voAutoCondition, new Boolean(false));
              } else { // 方向并不相反，本方借方与对方借方
                iKey_self = 116;
                iKey_contrast = 116;
                // 按借方排序
                sort(voDetail_self, voAutoCondition, new Boolean(true));

                // 按借方排序
                sort(voDetail_contrast, voAutoCondition, new Boolean(true));
              }
            } else {
              if (bDirectionReverse) { // 方向相反，本方贷方与对方借方数据有效
                iKey_self = 120;
                iKey_contrast = 116;
                // 按贷方排序
                sort(voDetail_self, voAutoCondition, new Boolean(false));

                // 按借方排序
                sort(voDetail_contrast, voAutoCondition, new Boolean(true));
              } else { // 方向并不相反，本方贷方与对方贷方数据有效
                iKey_self = 120;
                iKey_contrast = 120;
                // 按贷方排序
                sort(voDetail_self, voAutoCondition, new Boolean(false));

                // 按贷方排序
                sort(voDetail_contrast, voAutoCondition, new Boolean(false));
              }
            }

            // 枚举将未对照的本方分录与被对照分录放入新的Vector中
            for (int i = 0; voDetail_self != null && i < voDetail_self.length; i++) {
              // Both arrays were sorted in place just above, so the vectors hold rows in sort
              // order and the first-fit scan meets them in that order.
              vNoContrast_self.addElement(voDetail_self[i]);
            }
            for (int i = 0; voDetail_contrast != null && i < voDetail_contrast.length; i++) {
              vNoContrast_contrast.addElement(voDetail_contrast[i]);
            }

            // 找出第一个满足全部条件的对照方分录(按先来先得原则处理)
            int jPoint = 0, jStartPoint = 0;
            // First fit: each self row takes the first contrast row, from jStartPoint onward, that
            // passes every test; after a match the loop variables are adjusted because removals
            // shift later rows down.
            for (int iPoint = 0; iPoint < vNoContrast_self.size(); iPoint++) {

              for (jPoint = jStartPoint; jPoint < vNoContrast_contrast.size(); jPoint++) {
                GlDetailVO voSelf = (GlDetailVO) vNoContrast_self.get(iPoint);
                GlDetailVO voContrast = (GlDetailVO) vNoContrast_contrast
                    .get(jPoint);

                // Amounts are read through the field keys chosen for this pass, so one loop body
                // serves both passes and both direction modes.
                UFDouble udSelf = (UFDouble) voSelf.getValue(iKey_self), udContrast = (UFDouble) voContrast
                    .getValue(iKey_contrast);

                // This test does not depend on the pair: unless the self book's main currency key
                // ends with the contrast book's, every candidate is skipped and no record is
                // written in this run.
                if(!mainCurrencyself.endsWith(mainCurrencyconrast)){//主币种不同则不允许进行比较。
                	continue;
                }

                // A zero self amount ends the inner scan for this row, for example a pure credit
                // row during the debit pass; the row stays for the next pass.
                if (udSelf.doubleValue() == 0)
                  break; // 本方无对照!

                // A zero contrast amount can never match, so the scan moves to the next contrast
                // row.
                if (udContrast.doubleValue() == 0)
                  continue; // 对照方金额为零
                // The tolerance test is strict: a pair matches when the absolute difference
                // is below udMoneyDiffer, or when the amounts are equal. With 0.01, 100.00 against
                // 100.00 matches and 100.00 against 100.01 does not. A zero tolerance matches
                // equal amounts only.
                if (udSelf.sub(udContrast).abs().compareTo(udMoneyDiffer) >= 0 && udSelf.compareTo(udContrast) != 0)
                  continue; // 左右区间不满足!
                else if (udContrast.sub(udSelf).abs().compareTo(
                    udMoneyDiffer) >= 0 && udSelf.compareTo(udContrast) != 0)
                  continue; // 左右区间不满足!

                // Same inclusive day window as in doPriorContrast, measured from the self row's
                // date.
                if (bCheckDay) { // 与差异天数相关
                  UFDate Date1 = new UFDate(voSelf.getDate());
                  UFDate Date2 = new UFDate(voContrast.getDate());
                  if (Date2.compareTo(Date1.getDateBefore(iCheckDay)) < 0
                      || Date2.compareTo(Date1.getDateAfter(iCheckDay)) > 0)
                    continue; // 凭证日期相差天数过大
                }

                if (bSameCurrency
                    && !voSelf.getPk_currtype().equals(voContrast.getPk_currtype()))
                  continue; // 币种不同
                // Explanations are compared with equals only when that option is on.
                if(bSampleExplanation && !voSelf.getExplanation().equals(voContrast.getExplanation())){
                	continue;//摘要不同
                }
                if (bSameCheckstyle) {
                  String sCheckStyle_self = voSelf.getCheckstyle(), sCheckStyle_contrast = voContrast
                      .getCheckstyle();
                  // && binds tighter than ||, so this reads (both null) or (both non-null and
                  // equal), the same rule doPriorContrast uses.
                  boolean bCheckStyle = ((sCheckStyle_self == null && sCheckStyle_contrast == null) || (sCheckStyle_self != null && sCheckStyle_contrast != null)
                      && sCheckStyle_self.equals(sCheckStyle_contrast));
                  if (!bCheckStyle)
                    continue; // 结算方式不同
                }
                if (bSameCheckNo) {
                  String sCheckNo_self = voSelf.getCheckno(), sCheckno_contrast = voContrast
                      .getCheckno();
                  boolean bCheckNo = ((sCheckNo_self == null && sCheckno_contrast == null) || (sCheckNo_self != null && sCheckno_contrast != null)
                      && sCheckNo_self.equals(sCheckno_contrast));
                  if (!bCheckNo)
                    continue; // 票据号不同
                }

                // Amounts come from the row getters, not from udSelf and udContrast, so the header
                // always records both the debit and the credit of each row.
                voParent.setDebitvalue_self(voSelf.getDebitamount()); // 本方借方金额
                // 本方贷方金额
                voParent.setCreditvalue_self(voSelf.getCreditamount());
                // 对照方借方金额
                voParent.setDebitvalue_contrast(voContrast.getDebitamount());
                // 对照方贷方金额
                voParent.setCreditvalue_contrast(voContrast.getCreditamount());
                voParent.setYear(voSelf.getYear());
                voParent.setPeriod(voSelf.getPeriod());

                // Builds the same one-self, one-contrast record that insertContrastAll builds.
                CorpcontrastAllVO voAll = new CorpcontrastAllVO();
                voAll.setParent(voParent);
                CorpcontrastsubVO[] voIns_self = new CorpcontrastsubVO[1];
                voIns_self[0] = new CorpcontrastsubVO();
                voIns_self[0].setBself(new UFBoolean(true));
                voIns_self[0].setPk_voucherdetail(voSelf.getPk_detail());
                CorpcontrastsubVO[] voIns_contrast = new CorpcontrastsubVO[1];
                voIns_contrast[0] = new CorpcontrastsubVO();
                voIns_contrast[0].setBself(new UFBoolean(false));
                voIns_contrast[0].setPk_voucherdetail(voContrast.getPk_detail());

                voAll.setChild_self(voIns_self);
                voAll.setChild_contrast(voIns_contrast);

                // Written at once; iSingle counts one per record.
                insert(voAll);
                iSingle++;
                // Both matched rows leave the working vectors. Removing index iPoint shifts the
                // next self row into that slot, so iPoint-- makes the loop's ++ land on it: for
                // [a, b, c] with b matched at 1, the next row visited is c at index 1.
                vNoContrast_self.remove(iPoint);
                vNoContrast_contrast.remove(jPoint);

                // 当前对照开始值应往前挪一格
                iPoint--;
                // 若上次对照开始值pass这个当前对照开始点
                if (jPoint < jStartPoint) {
                  jStartPoint--;
                }
                // Stops scanning contrast rows once this self row is paired.
                break;
              }
            }

            // Pass 1 runs only on the leftovers of pass 0 and only when both sides still have
            // rows; otherwise the loop ends after pass 0.
            if (vNoContrast_self.size() > 0 && vNoContrast_contrast.size() > 0) { // 本方和被对照方均有剩余
              // 下次的对照信息要参考这次剩余的才行
              voDetail_self = new GlDetailVO[vNoContrast_self.size()];
              vNoContrast_self.copyInto(voDetail_self);
              voDetail_contrast = new GlDetailVO[vNoContrast_contrast.size()];
              vNoContrast_contrast.copyInto(voDetail_contrast);
            } else
              break;
          }
        }
    } catch (Exception e) {
        // Any failure, including the lock and tally errors above, is logged and rethrown with its
        // message only.
        log.error(e);
        throw new BusinessException(e.getMessage());
    }
    finally{
        //已报错了，但也要把锁给释放掉
        if (voucherpk != null) {
            // Runs on success and on failure alike, so the voucher locks never outlive this call.
            GLKeyLock.freeKeyArray(voucherpk, null, "gl_voucher");
          }
    }
    Integer[] nReturn = new Integer[2];
    if (iself > 0) {
      // Prior matches are counted as pairs by halving rows consumed: 4 rows adds 2, and an odd
      // count such as 5 also adds 2 by integer division.
      iSingle += iself / 2;
    }
    if (icontrast > 0) {
      iSingle += icontrast / 2;
    }

    nReturn[0] = new Integer(iSingle); // 本次共成功对照分录数
    nReturn[1] = new Integer(0); // 本次共成功对照主勾单
    return nReturn;
  }

  private GlDetailVO[] convertCheckInfo(GlDetailVO[] details) throws Exception {
        // The start time feeds only the debug timing logged in the null branch.
        Date dateBegin = new Date();
        GlDetailVO[] result = null;
        // Null input takes the else branch and returns null; an empty array is returned at once.
        if ( details != null) {

            if ( details == null || details.length == 0) {
                return details;
            }

            // Balance types are loaded once, for the corp of the first row, and applied to all
            // rows, so the rows are taken to share that corp.
            BalatypeVO[] balatype = getBalatype(details[0].getPk_corp());

            // If the lookup returns null the rows are returned untouched.
            if(balatype==null) return details;

            // 将结算方式主键替换为结算方式名称
            HashMap map = new HashMap();
            // Maps each balance type key to its name.
            for(int i=0;i<balatype.length;i++){
                map.put(balatype[i].getPk_balatype(), balatype[i].getBalanname());
            }
            for(int i=0;i<details.length;i++){
                if(map.containsKey(details[i].getCheckstyle())){
                    details[i].setCheckstylename((String)map.get(details[i].getCheckstyle()));
                    details[i].setCheckstyle((String)map.get(details[i].getCheckstyle()));
                }
            }
            return details;
        } else {
            Date endDate = new Date();
            Logger.debug("nc.bs.glcom.balance.GlBalanceBO.addCheckInfo(GlDetailVO []) time is:"
                             + (endDate.getTime() - dateBegin.getTime()));
            return result;
        }

    }

  /**
   * Deletes one record: children by header key first, then the header itself. Failures are logged
   * and rethrown with the cause chained.
   */
  public void delete(CorpcontrastAllVO vo) throws BusinessException {
	try {
		CorpcontrastsubDMO dmosub = new CorpcontrastsubDMO();
	   dmosub.deleteByParentPk(vo.getParent().getPk_corpcontrast());
	   CorpcontrastDMO dmo = new CorpcontrastDMO();
	   dmo.delete(vo.getParent());
	} catch (Exception e) {
		log.error(e);
		throw new BusinessException("CorpcontrastAllBO::delete(CorpcontrastPK) Exception!", e);
	}
  }
  /**
   * Removes the records whose contrast voucher is sPk_voucher; when no header refers to it,
   * deleteContrastVoucherResult is called with the same key instead. Single quotes are doubled
   * before the key enters the condition, so a'b becomes a''b, and a null key becomes the literal
   * text null.
   */
  public void deleteByVoucherPk(String sPk_voucher) throws BusinessException {
		try {
			CorpcontrastDMO dmo = new CorpcontrastDMO();
			CorpcontrastsubDMO dmosub = new CorpcontrastsubDMO();
			  // 转义单引号，避免条件被篡改
			  CorpcontrastVO[] voParent = dmo.queryByCondition(
		               "pk_contrastvoucher='"+(sPk_voucher == null ? null : sPk_voucher.replace("'", "''"))+"'");
			  // Children of all found headers go first, then the headers, both by key array.
			  if(voParent!=null && voParent.length > 0) {
				  int iLength = voParent.length;
				  String sPk_corpcontrast[] = new String[iLength];
				  for(int i = 0;i < iLength;i++) {
					  sPk_corpcontrast[i] = voParent[i].getPk_corpcontrast();
				  }
				  dmosub.deleteByParentPk(sPk_corpcontrast);
				  dmo.deleteByPk(sPk_corpcontrast);
			  } else {
				  dmosub.deleteContrastVoucherResult(sPk_voucher);
			  }
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("CorpcontrastAllBO::deleteByVoucherPk(String sPk_voucher) Exception!", e);
		}
	  }
  /**
   * Runs the deleteByVoucherPk logic for each key in turn; a null array fails at once, and a
   * failure on one key stops the loop and is rethrown.
   */
  public void deleteByVoucherPks(String[] sPk_vouchers) throws BusinessException {
		try {
			CorpcontrastDMO dmo = new CorpcontrastDMO();
			CorpcontrastsubDMO dmosub = new CorpcontrastsubDMO();
			for(int i = 0;i < sPk_vouchers.length;i++) {
				// 转义单引号，避免条件被篡改
				CorpcontrastVO[] voParent = dmo.queryByCondition(
		               "pk_contrastvoucher='"+(sPk_vouchers[i] == null ? null : sPk_vouchers[i].replace("'", "''"))+"'");
				if(voParent!=null && voParent.length > 0) {
					  int iLength = voParent.length;
					  String sPk_corpcontrast[] = new String[iLength];
					  for(int j = 0;j < iLength;j++) {
						  sPk_corpcontrast[j] = voParent[j].getPk_corpcontrast();
					  }
					  dmosub.deleteByParentPk(sPk_corpcontrast);
					  dmo.deleteByPk(sPk_corpcontrast);
				  } else {
					  dmosub.deleteContrastVoucherResult(sPk_vouchers[i]);
				  }
			}

		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("CorpcontrastAllBO::deleteByVoucherPk(String sPk_voucher) Exception!", e);
		}
	  }

  /**
   * Deletes whole records: the children of every header first, then every header, one header at a
   * time.
   */
  public void deleteuncontrastdetail(CorpcontrastAllVO[] vo) throws BusinessException {
	try {
		CorpcontrastsubDMO dmosub = new CorpcontrastsubDMO();
		for(int i =0 ;i < vo.length ; i++){
		   dmosub.deleteByParentPk(vo[i].getParent().getPk_corpcontrast());
		}
	   CorpcontrastDMO dmo = new CorpcontrastDMO();
	   for(int i =0 ;i < vo.length ; i++){
		   dmo.delete(vo[i].getParent());
		}
	} catch (Exception e) {
		log.error(e);
		throw new BusinessException("CorpcontrastAllBO::delete(CorpcontrastPK) Exception!", e);
	}
  }
  // 目前不做过滤，原样返回
  private GlDetailVO[] filtercorpvoucher(GlDetailVO[] vo)  {
	  return vo;
  }

  /**
   * 过滤描述,将符合用户条件的凭证分录筛选出来
   *
   * @param voDetails
   *            GlDetailVO[]
   * @param voCondition
   *            CorpContrastConditionVO
   * @return CorpContrastReturnVO 筛选后的凭证分录及其对应的主勾单
   */
  private CorpContrastReturnVO filterDetails(GlDetailVO[] voDetails, CorpContrastConditionVO voCondition,
      Boolean bSelf) throws BusinessException {
    // Returns the rows kept by voCondition's query range, plus a map from detail key to header for
    // rows already recorded under the queried relation. Rows recorded under another relation are
    // dropped from both.
    GlDetailVO[] voResults = null;
    Hashtable hKeys = new Hashtable();
    Hashtable hRetKeys = new Hashtable();
    Vector<GlDetailVO> vResults = new Vector<GlDetailVO>();

    try {
      CorpcontrastAllDMO dmoall = new CorpcontrastAllDMO();

	  // With no rows the record lookup is skipped and the result is empty; a null array fails here
	  // and is rethrown as BusinessException.
	  if(voDetails.length>0){
	      int iLength = voDetails.length;
	      String[] sPks = new String[iLength];

	      for (int i = 0; i < iLength; i++) {
	        sPks[i] = voDetails[i].getPk_detail();
	      }
	      //先找记录凭证查询结果
	      CorpcontrastAllVO[] voAlls = (CorpcontrastAllVO[]) dmoall
	          .queryByDetailPks(sPks);
	      for (int i = 0; i < voAlls.length; i++) {
	        CorpcontrastVO voParent = voAlls[i].getParent();
	        // For a public relation, headers of the queried relation get the condition's book
	        // pair, so the book comparison below passes for them and the relation key alone
	        // decides.
	        if(voCondition.getPk_relation()!=null&&voCondition.getPk_relation().getIspubflag().booleanValue()&&voCondition.getPk_relation().getPk_RefRelation().equals(voParent.getPk_relation())){
	        	//若为公共关系的情况下要将主勾单的账簿信息设置为查询条件的账簿信息
	        	voParent.setPk_orgbook_contrast(voCondition.getPk_relation().getPk_orgbook_contrast());
	        	voParent.setPk_orgbook_self(voCondition.getPk_relation().getPk_orgbook_self());
	        }
	        CorpcontrastsubVO[] voSubs = voAlls[i].getChild_self();
		    for (int m = 0; m < voSubs.length; m++) {
	             hKeys.put(voSubs[m].getPk_voucherdetail(), voParent);
	        }
	        voSubs = voAlls[i].getChild_contrast();
		    for (int m = 0; m < voSubs.length; m++) {
	             hKeys.put(voSubs[m].getPk_voucherdetail(), voParent);
	        }
	      }
	  }

      // 过滤指定分录数据
      int iLength = voDetails.length, iRange = voCondition.getQueryrange();
      for (int i = 0; i < iLength; i++) {
        CorpcontrastVO voP = (CorpcontrastVO) hKeys.get(voDetails[i].getPk_detail());

        // bInclude means the row already belongs to some contrast record.
        boolean bInclude = voP != null;

        // 已记录过的分录，只保留对照关系与查询条件一致的
        if(bInclude) {
        	// A recorded row survives only if its header belongs to the queried relation (and, for
        	// a public relation, to its book pair); otherwise the row is skipped entirely, in
        	// every range.
        	if(voCondition.getPk_relation()!=null&&voCondition.getPk_relation().getIspubflag().booleanValue()){
        		if(!voP.getPk_relation().equals(voCondition.getPk_relation().getPk_RefRelation())||!voP.getPk_orgbook_contrast().equals(voCondition.getPk_relation().getPk_orgbook_contrast())||!voP.getPk_orgbook_self().equals(voCondition.getPk_relation().getPk_orgbook_self()))
            	continue;
        		// Recorded rows enter the returned map before the range test, so the map can hold
        		// rows that the range below leaves out.
        		hRetKeys.put(voDetails[i].getPk_detail(), voP);
        	}else{
        	if(!voP.getPk_relation().equals(voCondition.getPk_relation().getPk_RefRelation()))
        	    continue;
            hRetKeys.put(voDetails[i].getPk_detail(), voP);
        	}
        }
        // Range 1 keeps only unrecorded rows, range 2 only recorded rows whose header has no
        // contrast voucher yet, and any other value keeps both. A recorded row whose header has a
        // contrast voucher is kept by none of them.
        if (iRange == 1) { // 于查询条件一:未記錄查詢
          if (!bInclude) // 不包括记录的全返回
            vResults.addElement(voDetails[i]);
        } else if (iRange == 2) { // 于查询条件二:已記錄查詢,即已记录查询但未对照的
          if (bInclude && (voP.getPk_contrastvoucher() == null)) // 且未对照的
            vResults.addElement(voDetails[i]);
        } else {// 其他条件:未记录查询或记录过查询但未对照
          if (voP == null || voP.getPk_contrastvoucher() == null) // 未记录查询 或
                                                                  // 记录过查询但未对照的
            vResults.addElement(voDetails[i]);
        }
      }
    } catch (Exception e) {
      log.error(e);
      throw new BusinessException(
          "CorpcontrastAllBO::filterDetails(GlDetailVO[] voDetails, CorpContrastConditionVO voCondition, Boolean bSelf) Exception!",
          e);
    }
    voResults = new GlDetailVO[vResults.size()];
    vResults.copyInto(voResults);

    voResults = filtercorpvoucher(voResults);

    CorpContrastReturnVO vo = new CorpContrastReturnVO();
    vo.setDetailVO(voResults);
    // The caller receives the filtered rows together with the key-to-header map built above.
    vo.setHashData(hRetKeys);

    return vo;
  }
	
	/**
	 * Variant of filterDetails for the result query: rows are split by the query range and by the
	 * result type, and unrecorded rows can also be cut by a date. Recorded rows of other relations
	 * are dropped; the book pair of public relations is not compared here.
	 */
	private CorpContrastReturnVO filterForQueryResult(GlDetailVO[] voDetails, CorpContrastConditionVO voCondition, Boolean bSelf) throws BusinessException {
		GlDetailVO[] voResults = null;
		Vector<GlDetailVO> vResults = new Vector<GlDetailVO>();
		
		Hashtable<String, CorpcontrastVO> hKeys = new Hashtable<String, CorpcontrastVO>();		// 凭证分录的主键 --> 母VO
		Hashtable<String, CorpcontrastVO> hRetKeys = new Hashtable<String, CorpcontrastVO>();		// 凭证分录的主键 --> 母VO
		
		//  获取所有分录本次对账的内容
		try {
			CorpcontrastAllDMO dmoall = new CorpcontrastAllDMO();
			if (voDetails.length > 0) {
				int iLength = voDetails.length;
				String[] sPks = new String[iLength];
				for (int i = 0; i < iLength; i++)		sPks[i] = voDetails[i].getPk_detail();
				CorpcontrastAllVO[] voAlls = dmoall.queryByDetailPks(sPks);
				
				for (int i = 0; i < voAlls.length; i++) {
					CorpcontrastVO voParent = voAlls[i].getParent();
					
					CorpcontrastsubVO[] voSubs = voAlls[i].getChild_self();
					for (int m = 0; m < voSubs.length; m++)		hKeys.put(voSubs[m].getPk_voucherdetail(), voParent);
					
					voSubs = voAlls[i].getChild_contrast();
					for (int m = 0; m < voSubs.length; m++)		hKeys.put(voSubs[m].getPk_voucherdetail(), voParent);
				}
			}
			
			// 日期类型为2时，取截止日期前推核对天数的日期
			UFDate dCheckDate = null;
			// Date type 2 sets a cutoff of end date minus checkDays: with 5 check days and an end
			// on day 20 the cutoff is day 15. The cutoff is applied only to unrecorded rows in
			// range 1.
			if (voCondition.getQueryDateType().intValue() == 2) {
				dCheckDate = new UFDate(voCondition.getEndDate());
				dCheckDate = dCheckDate.getDateBefore(voCondition.getCheckDays());
			}

			// 过滤分录
			int iLength = voDetails.length;
			int iRange = voCondition.getQueryrange();
			// Result type 1 keeps recorded rows without a contrast voucher, 2 keeps recorded rows
			// with one, and any other value keeps all recorded rows.
			int iResult = voCondition.getQueryResultType();
			for (int i = 0; i < iLength; i++) {
				CorpcontrastVO voP = hKeys.get(voDetails[i].getPk_detail());
				boolean bInclude = (voP != null);
				if (bInclude) {
					if (!voP.getPk_relation().equals(voCondition.getPk_relation().getPk_RefRelation()))	continue;
	
					// Recorded rows of the queried relation go into the map before the range test.
					hRetKeys.put(voDetails[i].getPk_detail(), voP);
				}
				
				if (iRange == 1) {			// 只取未对账的分录
					if (!bInclude) {
						// Unrecorded rows: date type 1 keeps them all; otherwise only rows dated
						// strictly before the cutoff, compared as date strings, so both must use
						// the same date format.
						if (voCondition.getQueryDateType().intValue() == 1)
							vResults.addElement(voDetails[i]);
						else
							if (voDetails[i].getDate().compareTo(dCheckDate.toString()) < 0)		// 早于核对日期
								vResults.addElement(voDetails[i]);
					}
				} else if (iRange == 2) {	// 只取已对账的分录
					if (bInclude) {
						if (iResult == 1) {
							if (voP.getPk_contrastvoucher() == null) vResults.addElement(voDetails[i]);
						}else if (iResult == 2) {
							if (voP.getPk_contrastvoucher() != null) vResults.addElement(voDetails[i]);
						}else {
							vResults.addElement(voDetails[i]);
						}	
					}
				} else {	// 未对账与已对账的分录都取
					// Any other range: unrecorded rows are always kept and recorded rows follow
					// the result type as in range 2.
					if (iResult == 1) {
						if ((!bInclude) || (voP.getPk_contrastvoucher() == null))
							vResults.addElement(voDetails[i]);
					}else if (iResult == 2) {
						if ((!bInclude) || (voP.getPk_contrastvoucher() != null)) 
							vResults.addElement(voDetails[i]);
					}else {
						vResults.addElement(voDetails[i]);
					}
				}
			}
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("CorpcontrastAllBO::filterDetails(GlDetailVO[] voDetails, CorpContrastConditionVO voCondition, Boolean bSelf) Exception!", e);			
		}
		
		voResults = new GlDetailVO[vResults.size()];
		vResults.copyInto(voResults);
		
		CorpContrastReturnVO vo = new CorpContrastReturnVO();
		vo.setDetailVO(voResults);
		vo.setHashData(hRetKeys);
		return vo;
	}
	/**
	 * 根据主键查询对账记录
	 * @param key 这条记录的主键
	 * @return nc.vo.gl.corpcontrast.CorpcontrastAllVO
	 * @exception nc.vo.pub.BusinessException
	 */
	public CorpcontrastAllVO findByPrimaryKey(String key) throws BusinessException {
		// Loads the header, then the children twice, once per side, by setting the header key and
		// the bself flag on one condition VO and querying with isAnd true.
		CorpcontrastAllVO voAll = new CorpcontrastAllVO();
		CorpcontrastVO corpcontrast = null;
		
		/*** 取得父表单 ***/
		try {
			CorpcontrastDMO dmo = new CorpcontrastDMO();
			corpcontrast = dmo.findByPrimaryKey(key);
			
			/*** 取得明细表单 ***/
			CorpcontrastsubVO[] vos_self = null;
			CorpcontrastsubVO[] vos_contrast = null;
			CorpcontrastsubDMO dmosub = new CorpcontrastsubDMO();
			CorpcontrastsubVO vocondition = new CorpcontrastsubVO();
			vocondition.setBself(new UFBoolean(true));
			vocondition.setPk_corpcontrast(key);
			vos_self = dmosub.queryByVO(vocondition, new Boolean(true));
			vocondition.setBself(new UFBoolean(false));
			vos_contrast = dmosub.queryByVO(vocondition, new Boolean(true));

			voAll.setParent(corpcontrast);		// 父表单
			voAll.setChild_self(vos_self);				// 子表单：自身	
			voAll.setChild_contrast(vos_contrast);		// 子表单：对方
			return voAll;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("CorpcontrastAllBean::findByPrimaryKey(CorpcontrastPK) Exception!", e);		
		}
	}	
	
	// 获得所有余额类型
	private BalatypeVO[] getBalatype(String pk_corp) throws Exception {
		// Used by convertCheckInfo to turn balance type keys into names.
		BalatypeVO[] tempvos = Balatype.queryAll(pk_corp);
		return tempvos;
	}
	
	/**
	 * Reads the relation's public flag; the initial true is always replaced. A null relation or
	 * null flag fails with a NullPointerException, which getRelationOfUsedSubj turns into a
	 * BusinessException.
	 */
	private boolean isPublicRelation(String pk_relation) throws SystemException, NamingException, SQLException {
		boolean bflag = true;
		
		CorprelationDMO dmo = new CorprelationDMO();
		bflag = dmo.findByPrimaryKey(pk_relation).getPubflag().booleanValue();
		
		return bflag;
	}
	
	/**
	 * 根据对账关系主键查询对账关系中[本方]与[对方]所有被使用过的科目
	 */
	public CorprelationVO getRelationOfUsedSubj(String pk_relation) throws nc.vo.pub.BusinessException {
		// Returns a VO holding only the relation key, its public flag, and the subjects used by
		// existing contrast records on the self and on the contrast side; the flag is passed to
		// both DMO queries.
		CorprelationVO vo = new CorprelationVO();
		vo.setPk_relation(pk_relation);
		try{
			CorpcontrastDMO dmo = new CorpcontrastDMO();
			if (this.isPublicRelation(pk_relation)) {
				vo.setPubflag(new UFBoolean(true));
				vo.setM_self_pksubj(dmo.querySelfDetailSubj(pk_relation,true));
				vo.setM_contrast_pksubj(dmo.queryContrastDetailSubj(pk_relation,true));
			}else{
				vo.setPubflag(new UFBoolean(false));
				vo.setM_self_pksubj(dmo.querySelfDetailSubj(pk_relation,false));
				vo.setM_contrast_pksubj(dmo.queryContrastDetailSubj(pk_relation,false));
			}
	
		}catch(Exception e){
			log.error(e);
			throw new BusinessException(e.getMessage(), e);
		}
		// Errors are logged and rethrown, so the caller never receives a VO from a failed
		// query.
		return vo;
	}
	
	/**
	 * 排序工具类
	 */
	private CVoSortTool getSortTool() {
		// A new sort tool per call, so index and rule settings never carry over between sort
		// calls.
		CVoSortTool objVoSortTool = new CVoSortTool();
		return objVoSortTool;
	}
	
	/**
	 * 返回某批凭证分录所在凭证的PK, 不重复
	 */
	private String[] getVoucherPK(GlDetailVO[] selfdetailVO,GlDetailVO[] contrastdetailVO){
		// Distinct voucher keys, self rows first, then contrast rows, in first-seen order; null
		// arrays count as empty. Vector.contains makes this quadratic in the number of distinct
		// keys.
		Vector vec = new Vector();
		for (int i=0;selfdetailVO!=null&&i<selfdetailVO.length;i++){
			if (!vec.contains(selfdetailVO[i].getPk_voucher())){
				vec.addElement(selfdetailVO[i].getPk_voucher());
			}
		}
		for (int i=0;contrastdetailVO!=null &&i<contrastdetailVO.length;i++){
			if (!vec.contains(contrastdetailVO[i].getPk_voucher())){
				vec.addElement(contrastdetailVO[i].getPk_voucher());
			}
		}
		return (String[])Convertor.convertVectorToArray(vec);
	}
	
	/**
	 * Collects every child detail key, contrast side first, then self side; a record with a null
	 * child array fails here.
	 */
	private String[] getVoucherpks(CorpcontrastAllVO[] allvo){
		Vector vec = new Vector();
		Vector pkvouchervec = new Vector();
		String[] detailpks  = null;
		for(int i=0;i<allvo.length;i++){
			for(int j=0;j<allvo[i].getChild_contrast().length;j++){
				vec.addElement(allvo[i].getChild_contrast()[j].getPk_voucherdetail());
			}
			for(int k=0;k<allvo[i].getChild_self().length;k++){
				vec.addElement(allvo[i].getChild_self()[k].getPk_voucherdetail());
			}
		}
		// No children at all returns null before any remote call.
		detailpks = (vec.size()==0?null:(String[])Convertor.convertVectorToArray(vec));
		if (detailpks==null){
			return null;
		}
		try {
			for (int i=0;i<detailpks.length;i++){
				// Each detail pk costs one remote lookup. Voucher pks are kept once, in first-seen
				// order. Failures are logged and rethrown, and null is returned when nothing was found.
				String voucherpk = GLPubProxy.getRemoteDetail().findByPKDetailVO(detailpks[i]).getPk_voucher();
				if (!pkvouchervec.contains(voucherpk)){
					pkvouchervec.addElement(voucherpk);
				}
			}
		} catch (Exception e) {log.error(e); throw new IllegalStateException(e.getMessage(), e);}
		return (pkvouchervec.size()==0?null:(String[])Convertor.convertVectorToArray(pkvouchervec));
	}
	/**
	 * Same collection as getVoucherpks, contrast side first, without the voucher lookups;
	 * duplicates are kept and null comes back when there are no children.
	 */
	private String[] getDetailpks(CorpcontrastAllVO[] allvo){
		Vector vec = new Vector();
		Vector pkvouchervec = new Vector();
		String[] detailpks  = null;
		for(int i=0;i<allvo.length;i++){
			for(int j=0;j<allvo[i].getChild_contrast().length;j++){
				vec.addElement(allvo[i].getChild_contrast()[j].getPk_voucherdetail());
			}
			for(int k=0;k<allvo[i].getChild_self().length;k++){
				vec.addElement(allvo[i].getChild_self()[k].getPk_voucherdetail());
			}
		}
		detailpks = (vec.size()==0?null:(String[])Convertor.convertVectorToArray(vec));
		if (detailpks==null){
			return null;
		}
		return detailpks;
	}
	/**
	 * 插入对账记录
	 * @param voAlls nc.vo.gl.corpcontrast.CorpcontrastAllVO
	 * @return java.lang.String
	 */
	public String insert(CorpcontrastAllVO voAlls) throws BusinessException {
		String sKey = null;
		try {
			CorpcontrastDMO dmo = new CorpcontrastDMO();
			CorpcontrastsubDMO dmosub = new CorpcontrastsubDMO();
			
			CorpcontrastVO voParent = voAlls.getParent();
			CorpcontrastsubVO[] voSelfs = voAlls.getChild_self();
			CorpcontrastsubVO[] voContrasts = voAlls.getChild_contrast();
			// The total-contrast flag is true when either side has more than one child: 1 self
			// with 2 contrast rows gives true, 1 with 1 gives false.
			voParent.setBtotalcontrast(new UFBoolean(((voSelfs.length > 1) || (voContrasts.length > 1))));
			// The header goes first because its generated key must be stamped on every child
			// before the children are written.
			sKey = dmo.insert(voParent);

			for (int m = 0; m < voSelfs.length; m++)		voSelfs[m].setPk_corpcontrast(sKey);
			dmosub.insertArray(voSelfs);			// 自身
			
			for (int m = 0; m < voContrasts.length; m++)	voContrasts[m].setPk_corpcontrast(sKey);
			dmosub.insertArray(voContrasts);		// 对方
			
			return sKey;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("CorpcontrastAllBO::insert(CorpcontrastAllVO voAlls) Exception!", e);			
		}
	}
	/**
	 * 插入对账记录数组
	 * @param voAlls nc.vo.gl.corpcontrast.CorpcontrastAllVO[]
	 * @return java.lang.String[]
	 */
	public String[] insertArray(CorpcontrastAllVO[] voAlls) throws BusinessException {
		// Writes each record in input order the way insert does and returns the header keys in the
		// same order; the first failure stops the loop and is rethrown, so no keys are returned
		// then.
		String[] sKeys = null;
		Vector vKeys = new Vector();
		try {
			CorpcontrastDMO dmo = new CorpcontrastDMO();
			CorpcontrastsubDMO dmosub = new CorpcontrastsubDMO();
			
			for (int i = 0; i < voAlls.length; i++) {
				CorpcontrastVO voParent = voAlls[i].getParent();
				CorpcontrastsubVO[] voSelfs = voAlls[i].getChild_self();
				CorpcontrastsubVO[] voContrasts = voAlls[i].getChild_contrast();
				voParent.setBtotalcontrast(new UFBoolean(((voSelfs.length > 1) || (voContrasts.length > 1))));
				String key = dmo.insert(voParent);
				vKeys.addElement(key);
				for (int m = 0; (voSelfs != null) && (m < voSelfs.length); m++) voSelfs[m].setPk_corpcontrast(key);
				if (voSelfs != null) dmosub.insertArray(voSelfs);			// 自身	
				for (int m = 0; (voContrasts != null) && (m < voContrasts.length); m++) voContrasts[m].setPk_corpcontrast(key);
				if (voContrasts != null) dmosub.insertArray(voContrasts);		// 对方				
			}
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("CorpcontrastAllBO::delete(CorpcontrastPK) Exception!", e);			
		}
		sKeys = new String[vKeys.size()];
		vKeys.copyInto(sKeys);
		return sKeys;
	}

	/**
	 * 查询余额表时使用的方法
	 */
	public BalanceContrastVO[] queryByBalanceQueryVO(BalanceQuyVO queryvo) throws BusinessException{
		// Builds the balance-contrast rows for the selected relations: all contrast child rows are
		// loaded, relations are resolved, balancedispose fills balances and detail maps,
		// periodproductdispose computes sums and verdicts, and sortByRelation fixes the output
		// order.
		CorprelationAllVO[] allvo = null;
		BalanceContrastVO[] retvos = null;
		CorpcontrastsubVO[] contrastedvos = null;
		HashMap<String,CorpcontrastsubVO> [] contrastedHM = null;	// 已对账分录按每1000条分块存放：分录主键 --> 对账子表VO

		HashMap rethashmap  = new HashMap();
		HashMap producthmap = new HashMap();
		try {
			// Loads every contrast child row in the store, not only those of the selected
			// relations; a failure is logged and rethrown.
			contrastedvos = new CorpcontrastsubDMO().queryAll(null);
		} catch (Exception e) {log.error(e); throw new BusinessException(e.getMessage(), e);}
		queryvo.setCorprelationallvos(allvo);
		if (contrastedvos != null && contrastedvos.length > 0) {
			// Child rows are spread over maps of 1000 entries keyed by detail key. With 2500 rows
			// m is 2: maps 0 and 1 hold rows 0–1999 and map 2 holds rows 2000–2499; with 3000 rows
			// map 3 exists but stays empty. A key seen twice in one chunk keeps the later row.
			int m = contrastedvos.length / 1000;
			contrastedHM = new HashMap[m + 1];
			for (int jm = 0; jm < m; jm++) {
				contrastedHM[jm] = new HashMap<String, CorpcontrastsubVO>();
				for (int jjj = jm * 1000; jjj < (jm + 1) * 1000; jjj++) {
					contrastedHM[jm].put(contrastedvos[jjj].getPk_voucherdetail(), contrastedvos[jjj]);
				}
			}								
								
			contrastedHM[m] = new HashMap<String, CorpcontrastsubVO>();
			for (int jjj = m * 1000; jjj < contrastedvos.length; jjj++) {
				contrastedHM[m].put(contrastedvos[jjj].getPk_voucherdetail(), contrastedvos[jjj]);
			}
		}

		// Relations are loaded in selection order; a load failure is only logged and leaves a null
		// entry at that index.
		allvo  = new CorprelationAllVO[queryvo.getPk_corprelation().length];
		for (int i=0;i<queryvo.getPk_corprelation().length;i++){
			try {
				allvo[i]= new CorprelationAllBO().findByPrimaryKey(queryvo.getPk_corprelation()[i].getPk_RefRelation());
				//如果是公共对账关系，则需要配置使用的组织账簿的主键信息
				if(queryvo.getPk_corprelation()[i].getIspubflag().booleanValue())
				{
					allvo[i].getParentVO().setPk_orgbook(queryvo.getPk_corprelation()[i].getPk_orgbook_self());
					allvo[i].getParentVO().setPk_orgbook_self(queryvo.getPk_corprelation()[i].getPk_orgbook_self());
					allvo[i].getParentVO().setPk_orgbook_contrast(queryvo.getPk_corprelation()[i].getPk_orgbook_contrast());
				}
			}catch(Exception e){
				log.error(e);
			}		
		}
		// periodproductdispose reads the relations from queryvo, so they must be stored before it
		// runs.
		queryvo.setCorprelationallvos(allvo);
		// balancedispose builds and returns a new map, so the result must be assigned; both steps
		// then fill the same BalanceContrastVO per key.
		rethashmap = balancedispose(queryvo,contrastedHM,rethashmap,producthmap);
		rethashmap = periodproductdispose(queryvo,contrastedHM,rethashmap);
		retvos= new BalanceContrastVO[rethashmap.size()];
		// HashMap values come out in no fixed order; sortByRelation sets the final order.
		Iterator iter = rethashmap.values().iterator();
		int index = 0;
		while (iter.hasNext()){
			retvos[index] = (BalanceContrastVO)iter.next();
			index++;
		}
		
		retvos = this.sortByRelation(retvos, queryvo);
		return retvos;
	}

	/*
	 * 余额表结果按 本方组织账簿编码 + 对方组织账簿编码 + 对账关系主键 + 币种主键 排序
	 */
	private BalanceContrastVO[] sortByRelation(BalanceContrastVO[] retvos,BalanceQuyVO queryvo){
		// Null or empty input, or no relations stored in queryvo, is returned unchanged.
		if((null==retvos) || (retvos.length==0) ){
			return retvos;	
		}
		
		//未设置对账关系时不排序
		if((null==queryvo.getCorprelationallvos()) || (queryvo.getCorprelationallvos().length==0) ){
			return retvos;	
		}
		HashMap map = new HashMap();
		String[] slist = new String[retvos.length];
		for(int i=0;i<retvos.length;i++){
			// Sort key: self book code, contrast book code, relation key and currency key
			// concatenated without separator, so codes 01 and 02 with relation R and currency C
			// give 0102RC. Each row costs four book lookups.
			slist[i] = (BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(retvos[i].getCorprelationvo().getParentVO().getPk_orgbook_self())).getGlorgbookcode().trim()
						+(BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(retvos[i].getCorprelationvo().getParentVO().getPk_orgbook_contrast())).getGlorgbookcode().trim()
						+retvos[i].getCorprelationvo().getParentVO().getPk_relation().trim()
						+retvos[i].getPk_currtype().trim();
			map.put((BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(retvos[i].getCorprelationvo().getParentVO().getPk_orgbook_self())).getGlorgbookcode().trim()
						+(BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(retvos[i].getCorprelationvo().getParentVO().getPk_orgbook_contrast())).getGlorgbookcode().trim()
						+retvos[i].getCorprelationvo().getParentVO().getPk_relation().trim()
						+retvos[i].getPk_currtype().trim(),retvos[i]);	
		}
		ArrayList list = new ArrayList();
		// Keys sort as strings and the map returns the row of each key; two rows with the same key
		// would both map to the later one, which then appears twice.
		Arrays.sort(slist);
		for(int i=0;i<slist.length;i++){
			list.add(map.get(slist[i]));
		}
		retvos = new BalanceContrastVO[list.size()];
		list.toArray(retvos);
		return retvos;	
	}

    /**
     * Builds the balance contrast results for each correlation: queries self
     * and contrast balances and detail entries per currency, then flags
     * whether they agree.
     */
    private HashMap balancedispose(
            BalanceQuyVO queryvo,
            HashMap[] contrastedHM, HashMap rethashmap) throws BusinessException {
        // Per relation and currency, sets end balances at the end date and opening balances of
        // period 01 for both sides, a balance flag, and the uncontrasted detail rows split into
        // debit and credit maps, all under the relation-book-book-currency key.
        BalanceContrastVO vo = null;
        GlQueryVO voquery = null;
        // 查询出该 账簿的所有会计科目、辅助项
        CorprelationAllVO[] allvo = null;
        Vector<GlDetailVO> detailvoV = new Vector<GlDetailVO>();
        BalanceContrastVO[] retvos = null;
        // 取出余额
        // 取出详细信息
        rethashmap = new HashMap();
        allvo = new CorprelationAllVO[queryvo.getPk_corprelation().length];
        for (int i = 0; i < queryvo.getPk_corprelation().length; i++) {
            try {
                allvo[i] = new CorprelationAllBO()
                        .findByPrimaryKey(queryvo.getPk_corprelation()[i]
                                .getPk_RefRelation());
            } catch (Exception e) {
                log.error(e);
            }
            // --------------------------------
            // 对于科目对照表，可以分别取【所有币种】相同科目，相同辅助核算条件的余额或详细信息；
            // 或 取某个币种。对于辅助核算项也是如此。
            // 因此需要 外层 循环 科目，次层 循环 辅助项，内层 循环币种
            // 先处理 本方
            // --------------------------------
            // ---1.取出余额
            for (int ii = 0; ii < allvo[i].getChildVOs_self().length; ii++) {
                // One end-balance query per self sub-relation, built from the self book, the
                // sub-relation's subject and its aux value.
                voquery = new GlQueryVO();
                // 取期末 本方部份
                voquery
                        .setPk_glorgbook(new String[] { allvo[i].getParentVO()
                                .getPk_orgbook_self() });
                voquery
                        .setPk_accsubj(new String[] { allvo[i].getChildVOs_self()[ii]
                                .getPk_accsubj() });
                // 全辅助核算 的查询
                if (allvo[i].getChildVOs_self()[ii].getFreevalueid() != null
                        && allvo[i].getParentVO().getIncludeFVall()
                                .booleanValue()) {
                    // With includeFVall set, the aux value id is expanded into its AssVO list;
                    // otherwise the id itself is passed, or null when the sub-relation has no aux
                    // value.
                    AssVO[] assvo = null;
                    assvo = GLPubProxy
                            .getRemoteFreevaluePub()
                            .queryAssvosByid(
                                    allvo[i].getChildVOs_self()[ii]
                                            .getFreevalueid());
                    voquery.setAssVos(assvo);
                } else {
                    voquery
                            .setAssIDs(allvo[i].getChildVOs_self()[ii]
                                    .getFreevalueid() == null ? null : new String[] { allvo[i]
                            .getChildVOs_self()[ii].getFreevalueid() });
                }
                voquery
                        .setGroupFields(new int[] { 7, 4 });
                voquery.setNeedCheckData(true);// 只查被检验人
                voquery.setQueryByPeriod(false);
                voquery.setIncludeUnTallyed(allvo[i].getParentVO()
                        .getIsincludeuntally().booleanValue());

                voquery.setPk_glorgbook(new String[] { allvo[i].getParentVO()
                        .getPk_orgbook_self() });
                voquery.setYear(queryvo.getYear());
                // End balance as at the end date, not by period.
                voquery.setDate(new UFDate(queryvo.getEnddate()));
                GlBalanceVO[] balancevos = null;
                try {
                    balancevos = GLPubProxy.getRemoteCommAccBookPub()
                            .getEndBalance(voquery);
                } catch (Exception e) {
                    log.error(e);
                }
                // 按 所有币种 汇总原币、组织本币
                HashMap endcurrtypeHM = getDetailByCuurtype(queryvo
                        .getPk_curtypes(), balancevos);
                // For each selected currency the rows of that currency are summed; a currency with
                // no rows keeps all nine sums at zero.
                for (int j = 0; j < queryvo.getPk_curtypes().length; j++) {
                    String pkcurtype = queryvo.getPk_curtypes()[j];
                    balancevos = (GlBalanceVO[]) (GlBalanceVO[]) endcurrtypeHM
                            .get(pkcurtype);
                    UFDouble selfbalance = new UFDouble(0);
                    UFDouble selfbalancef = new UFDouble(0);
                    UFDouble selfbalancel = new UFDouble(0);

                    UFDouble selfbalanceDebit = new UFDouble(0);
                    UFDouble selfbalanceDebitf = new UFDouble(0);
                    UFDouble selfbalanceDebitl = new UFDouble(0);
                    UFDouble selfbalanceCredit = new UFDouble(0);
                    UFDouble selfbalanceCreditf = new UFDouble(0);
                    UFDouble selfbalanceCreditl = new UFDouble(0);
                    if (balancevos != null && balancevos.length != 0) {
                        for (int iii = 0; iii < balancevos.length; iii++) {
                            // 暂时不判断科目、辅助方向
                            selfbalanceDebit = selfbalanceDebit
                                    .add(balancevos[iii].getDebitamount());
                            selfbalanceDebitf = selfbalanceDebitf
                                    .add(balancevos[iii].getFracdebitamount());
                            selfbalanceDebitl = selfbalanceDebitl
                                    .add(balancevos[iii].getLocaldebitamount());

                            selfbalanceCredit = selfbalanceCredit
                                    .add(balancevos[iii].getCreditamount());
                            selfbalanceCreditf = selfbalanceCreditf
                                    .add(balancevos[iii].getFraccreditamount());
                            selfbalanceCreditl = selfbalanceCreditl
                                    .add(balancevos[iii].getLocalcreditamount());

                            // The self side is netted as debit minus credit, in the plain, Frac
                            // and Local amount columns.
                            selfbalance = selfbalance
                                    .add(balancevos[iii].getDebitamount().sub(
                                            balancevos[iii].getCreditamount()));
                            selfbalancef = selfbalancef.add(balancevos[iii]
                                    .getFracdebitamount().sub(
                                            balancevos[iii]
                                                    .getFraccreditamount()));
                            selfbalancel = selfbalancel.add(balancevos[iii]
                                    .getLocaldebitamount().sub(
                                            balancevos[iii]
                                                    .getLocalcreditamount()));

                        }
                    }
                    // The key is built from queryvo's relation reference, not from allvo, and must
                    // match the key every other step builds.
                    vo = (BalanceContrastVO) rethashmap.get(queryvo
                            .getPk_corprelation()[i].getPk_RefRelation()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_self()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_contrast() + pkcurtype);
                    if (vo == null)
                        vo = new BalanceContrastVO();
                    vo.setCorprelationvo(allvo[i]);
                    vo.setPk_currtype(pkcurtype);
                    vo.setSelfbalance(selfbalance);
                    vo.setSelfbalancef(selfbalancef);
                    vo.setSelfbalancel(selfbalancel);

                    vo.setSelfbalancecredit(selfbalanceCredit);
                    vo.setSelfbalancecreditf(selfbalanceCreditf);
                    vo.setSelfbalancecreditl(selfbalanceCreditl);

                    vo.setSelfbalancedebit(selfbalanceDebit);
                    vo.setSelfbalancedebitf(selfbalanceDebitf);
                    vo.setSelfbalancedebitl(selfbalanceDebitl);

                    rethashmap.put(queryvo.getPk_corprelation()[i]
                            .getPk_RefRelation()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_self()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_contrast() + pkcurtype, vo);
                }

                voquery = new GlQueryVO();
                // 取期初 本方部份
                voquery
                        .setPk_glorgbook(new String[] { allvo[i].getParentVO()
                                .getPk_orgbook_self() });
                voquery
                        .setPk_accsubj(new String[] { allvo[i].getChildVOs_self()[ii]
                                .getPk_accsubj() });
                // 全辅助核算 的查询
                if (allvo[i].getChildVOs_self()[ii].getFreevalueid() != null
                        && allvo[i].getParentVO().getIncludeFVall()
                                .booleanValue()) {
                    AssVO[] assvo = null;
                    assvo = GLPubProxy
                            .getRemoteFreevaluePub()
                            .queryAssvosByid(
                                    allvo[i].getChildVOs_self()[ii]
                                            .getFreevalueid());
                    voquery.setAssVos(assvo);
                } else
                    voquery
                            .setAssIDs(allvo[i].getChildVOs_self()[ii]
                                    .getFreevalueid() == null ? null : new String[] { allvo[i]
                            .getChildVOs_self()[ii].getFreevalueid() });
                voquery
                        .setGroupFields(new int[] { 7, 4 });
                voquery.setNeedCheckData(true);// 只查被检验人

                voquery.setQueryByPeriod(true);
                voquery.setIncludeUnTallyed(allvo[i].getParentVO()
                        .getIsincludeuntally().booleanValue());

                voquery.setPk_glorgbook(new String[] { allvo[i].getParentVO()
                        .getPk_orgbook_self() });
                voquery.setYear(queryvo.getYear());
                // Period 01 of the query year gives the opening balance of the year.
                voquery.setPeriod("01");
                GlBalanceVO[] initbalancevos = null;
                try {
                    initbalancevos = GLPubProxy.getRemoteCommAccBookPub()
                            .getBeginBalance(voquery);
                } catch (Exception e) {
                    log.error(e);
                }
                HashMap initcurrtypeHM = getDetailByCuurtype(queryvo
                        .getPk_curtypes(), initbalancevos);
                for (int j = 0; j < queryvo.getPk_curtypes().length; j++) {
                    String pkcurtype = queryvo.getPk_curtypes()[j];
                    balancevos = (GlBalanceVO[]) (GlBalanceVO[]) initcurrtypeHM
                            .get(pkcurtype);
                    UFDouble initselfbalance = new UFDouble(0);
                    UFDouble initselfbalancef = new UFDouble(0);
                    UFDouble initselfbalancel = new UFDouble(0);

                    UFDouble initselfbalanceDebit = new UFDouble(0);
                    UFDouble initselfbalanceDebitf = new UFDouble(0);
                    UFDouble initselfbalanceDebitl = new UFDouble(0);
                    UFDouble initselfbalanceCredit = new UFDouble(0);
                    UFDouble initselfbalanceCreditf = new UFDouble(0);
                    UFDouble initselfbalanceCreditl = new UFDouble(0);
                    if (initbalancevos != null && initbalancevos.length != 0) {
                        for (int iii = 0; iii < initbalancevos.length; iii++) {
                            initselfbalanceDebit = initselfbalanceDebit
                                    .add(initbalancevos[iii].getDebitamount());
                            initselfbalanceDebitf = initselfbalanceDebitf
                                    .add(initbalancevos[iii]
                                            .getFracdebitamount());
                            initselfbalanceDebitl = initselfbalanceDebitl
                                    .add(initbalancevos[iii]
                                            .getLocaldebitamount());

                            initselfbalanceCredit = initselfbalanceCredit
                                    .add(initbalancevos[iii].getCreditamount());
                            initselfbalanceCreditf = initselfbalanceCreditf
                                    .add(initbalancevos[iii]
                                            .getFraccreditamount());
                            initselfbalanceCreditl = initselfbalanceCreditl
                                    .add(initbalancevos[iii]
                                            .getLocalcreditamount());

                            initselfbalance = initselfbalance
                                    .add(initbalancevos[iii].getDebitamount()
                                            .sub(
                                                    initbalancevos[iii]
                                                            .getCreditamount()));
                            initselfbalancef = initselfbalancef
                                    .add(initbalancevos[iii]
                                            .getFracdebitamount().sub(
                                                    initbalancevos[iii]
                                                            .getFraccreditamount()));
                            initselfbalancel = initselfbalancel
                                    .add(initbalancevos[iii]
                                            .getLocaldebitamount().sub(
                                                    initbalancevos[iii]
                                                            .getLocalcreditamount()));

                        }
                    }
                    vo = (BalanceContrastVO) rethashmap.get(queryvo
                            .getPk_corprelation()[i].getPk_RefRelation()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_self()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_contrast() + pkcurtype);
                    if (vo == null)
                        vo = new BalanceContrastVO();

                    vo.setInitselfbalance(initselfbalance);
                    vo.setInitselfbalancef(initselfbalancef);
                    vo.setInitselfbalancel(initselfbalancel);

                    vo.setInitselfbalancecredit(initselfbalanceCredit);
                    vo.setInitselfbalancecreditf(initselfbalanceCreditf);
                    vo.setInitselfbalancecreditl(initselfbalanceCreditl);

                    vo.setInitselfbalancedebit(initselfbalanceDebit);
                    vo.setInitselfbalancedebitf(initselfbalanceDebitf);
                    vo.setInitselfbalancedebitl(initselfbalanceDebitl);
                    rethashmap.put(queryvo.getPk_corprelation()[i]
                            .getPk_RefRelation()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_self()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_contrast() + pkcurtype, vo);
                }
            }
            // 处理 对方
            for (int ii = 0; ii < allvo[i].getChildVOs_contrast().length; ii++) {
                voquery = new GlQueryVO();
                // 取期末 对方部份
                voquery.setPk_glorgbook(new String[] { allvo[i].getParentVO()
                        .getPk_orgbook_contrast() });
                voquery.setPk_accsubj(new String[] { allvo[i]
                        .getChildVOs_contrast()[ii].getPk_accsubj() });
                // 全辅助核算 的查询
                if (allvo[i].getChildVOs_contrast()[ii].getFreevalueid() != null
                        && allvo[i].getParentVO().getIncludeFVall()
                                .booleanValue()) {
                    AssVO[] assvo = null;
                    assvo = GLPubProxy.getRemoteFreevaluePub()
                            .queryAssvosByid(
                                    allvo[i].getChildVOs_contrast()[ii]
                                            .getFreevalueid());
                    voquery.setAssVos(assvo);
                } else {
                    voquery.setAssIDs(allvo[i].getChildVOs_contrast()[ii]
                            .getFreevalueid() == null ? null : new String[] { allvo[i]
                            .getChildVOs_contrast()[ii].getFreevalueid() });
                }
                voquery
                        .setGroupFields(new int[] { 7, 4 });
                voquery.setNeedCheckData(true);// 只查被检验人
                voquery.setQueryByPeriod(false);
                voquery.setIncludeUnTallyed(allvo[i].getParentVO()
                        .getIsincludeuntally().booleanValue());

                voquery.setPk_glorgbook(new String[] { allvo[i].getParentVO()
                        .getPk_orgbook_contrast() });
                voquery.setYear(queryvo.getYear());
                voquery.setDate(new UFDate(queryvo.getEnddate()));
                GlBalanceVO[] balancevos = null;
                try {
                    balancevos = GLPubProxy.getRemoteCommAccBookPub()
                            .getEndBalance(voquery);
                } catch (Exception e) {
                    log.error(e);
                }
                // 按 所有币种 汇总原币、组织本币
                HashMap endcurrtypeHM = getDetailByCuurtype(queryvo
                        .getPk_curtypes(), balancevos);

                for (int j = 0; j < queryvo.getPk_curtypes().length; j++) {
                    String pkcurtype = queryvo.getPk_curtypes()[j];
                    balancevos = (GlBalanceVO[]) (GlBalanceVO[]) endcurrtypeHM
                            .get(pkcurtype);
                    UFDouble otherbalance = new UFDouble(0);
                    UFDouble otherbalancef = new UFDouble(0);
                    UFDouble otherbalancel = new UFDouble(0);

                    UFDouble otherbalanceDebit = new UFDouble(0);
                    UFDouble otherbalanceDebitf = new UFDouble(0);
                    UFDouble otherbalanceDebitl = new UFDouble(0);
                    UFDouble otherbalanceCredit = new UFDouble(0);
                    UFDouble otherbalanceCreditf = new UFDouble(0);
                    UFDouble otherbalanceCreditl = new UFDouble(0);
                    if (balancevos != null && balancevos.length != 0) {
                        for (int iii = 0; iii < balancevos.length; iii++) {
                            // 暂时不判断科目、辅助方向
                            otherbalanceDebit = otherbalanceDebit
                                    .add(balancevos[iii].getDebitamount());
                            otherbalanceDebitf = otherbalanceDebitf
                                    .add(balancevos[iii].getFracdebitamount());
                            otherbalanceDebitl = otherbalanceDebitl
                                    .add(balancevos[iii].getLocaldebitamount());
                            otherbalanceCredit = otherbalanceCredit
                                    .add(balancevos[iii].getCreditamount());
                            otherbalanceCreditf = otherbalanceCreditf
                                    .add(balancevos[iii].getFraccreditamount());
                            otherbalanceCreditl = otherbalanceCreditl
                                    .add(balancevos[iii].getLocalcreditamount());
                            // In this method the contrast side is also netted as debit minus
                            // credit, so two agreeing books give balances that cancel out.
                            otherbalance = otherbalance.add(balancevos[iii]
                                    .getDebitamount().sub(
                                            balancevos[iii].getCreditamount()));
                            otherbalancef = otherbalancef.add(balancevos[iii]
                                    .getFracdebitamount().sub(
                                            balancevos[iii]
                                                    .getFraccreditamount()));
                            otherbalancel = otherbalancel.add(balancevos[iii]
                                    .getLocaldebitamount().sub(
                                            balancevos[iii]
                                                    .getLocalcreditamount()));
                        }
                    }

                    vo = (BalanceContrastVO) rethashmap.get(queryvo
                            .getPk_corprelation()[i].getPk_RefRelation()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_self()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_contrast() + pkcurtype);
                    if (vo == null)
                        vo = new BalanceContrastVO();
                    vo.setOtherbalance(otherbalance);
                    vo.setOtherbalancef(otherbalancef);
                    vo.setOtherbalancel(otherbalancel);
                    vo.setOtherbalancecredit(otherbalanceCredit);
                    vo.setOtherbalancecreditf(otherbalanceCreditf);
                    vo.setOtherbalancecreditl(otherbalanceCreditl);
                    vo.setOtherbalancedebit(otherbalanceDebit);
                    vo.setOtherbalancedebitf(otherbalanceDebitf);
                    vo.setOtherbalancedebitl(otherbalanceDebitl);
                    rethashmap.put(queryvo.getPk_corprelation()[i]
                            .getPk_RefRelation()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_self()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_contrast() + pkcurtype, vo);
                }
                voquery = new GlQueryVO();
                // 取期初 对方部份
                voquery.setPk_glorgbook(new String[] { allvo[i].getParentVO()
                        .getPk_orgbook_contrast() });
                voquery.setPk_accsubj(new String[] { allvo[i]
                        .getChildVOs_contrast()[ii].getPk_accsubj() });
                // 全辅助核算 的查询
                if (allvo[i].getChildVOs_contrast()[ii].getFreevalueid() != null
                        && allvo[i].getParentVO().getIncludeFVall()
                                .booleanValue()) {
                    AssVO[] assvo = null;
                    assvo = GLPubProxy.getRemoteFreevaluePub()
                            .queryAssvosByid(
                                    allvo[i].getChildVOs_contrast()[ii]
                                            .getFreevalueid());
                    voquery.setAssVos(assvo);
                } else {
                    voquery.setAssIDs(allvo[i].getChildVOs_contrast()[ii]
                            .getFreevalueid() == null ? null : new String[] { allvo[i]
                            .getChildVOs_contrast()[ii].getFreevalueid() });
                }
                voquery
                        .setGroupFields(new int[] { 7, 4 });
                voquery.setNeedCheckData(true);// 只查被检验人

                voquery.setQueryByPeriod(true);
                voquery.setIncludeUnTallyed(allvo[i].getParentVO()
                        .getIsincludeuntally().booleanValue());

                voquery.setPk_glorgbook(new String[] { allvo[i].getParentVO()
                        .getPk_orgbook_contrast() });
                voquery.setYear(queryvo.getYear());
                voquery.setPeriod("01");
                GlBalanceVO[] initbalancevos = null;
                try {
                    initbalancevos = GLPubProxy.getRemoteCommAccBookPub()
                            .getBeginBalance(voquery);
                } catch (Exception e) {
                    log.error(e);
                }
                HashMap initcurrtypeHM = getDetailByCuurtype(queryvo
                        .getPk_curtypes(), initbalancevos);
                for (int j = 0; j < queryvo.getPk_curtypes().length; j++) {
                    String pkcurtype = queryvo.getPk_curtypes()[j];
                    balancevos = (GlBalanceVO[]) (GlBalanceVO[]) initcurrtypeHM
                            .get(pkcurtype);
                    UFDouble initotherbalance = new UFDouble(0);
                    UFDouble initotherbalancef = new UFDouble(0);
                    UFDouble initotherbalancel = new UFDouble(0);

                    UFDouble initotherbalanceDebit = new UFDouble(0);
                    UFDouble initotherbalanceDebitf = new UFDouble(0);
                    UFDouble initotherbalanceDebitl = new UFDouble(0);
                    UFDouble initotherbalanceCredit = new UFDouble(0);
                    UFDouble initotherbalanceCreditf = new UFDouble(0);
                    UFDouble initotherbalanceCreditl = new UFDouble(0);
                    if (initbalancevos != null && initbalancevos.length != 0) {
                        for (int iii = 0; iii < initbalancevos.length; iii++) {
                            initotherbalanceDebit = initotherbalanceDebit
                                    .add(initbalancevos[iii].getDebitamount());
                            initotherbalanceDebitf = initotherbalanceDebitf
                                    .add(initbalancevos[iii]
                                            .getFracdebitamount());
                            initotherbalanceDebitl = initotherbalanceDebitl
                                    .add(initbalancevos[iii]
                                            .getLocaldebitamount());
                            initotherbalanceCredit = initotherbalanceCredit
                                    .add(initbalancevos[iii].getCreditamount());
                            initotherbalanceCreditf = initotherbalanceCreditf
                                    .add(initbalancevos[iii]
                                            .getFraccreditamount());
                            initotherbalanceCreditl = initotherbalanceCreditl
                                    .add(initbalancevos[iii]
                                            .getLocalcreditamount());
                            initotherbalance = initotherbalance
                                    .add(initbalancevos[iii].getDebitamount()
                                            .sub(
                                                    initbalancevos[iii]
                                                            .getCreditamount()));
                            initotherbalancef = initotherbalancef
                                    .add(initbalancevos[iii]
                                            .getFracdebitamount().sub(
                                                    initbalancevos[iii]
                                                            .getFraccreditamount()));
                            initotherbalancel = initotherbalancel
                                    .add(initbalancevos[iii]
                                            .getLocaldebitamount().sub(
                                                    initbalancevos[iii]
                                                            .getLocalcreditamount()));
                        }
                    }
                    vo = (BalanceContrastVO) rethashmap.get(queryvo
                            .getPk_corprelation()[i].getPk_RefRelation()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_self()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_contrast() + pkcurtype);
                    if (vo == null)
                        vo = new BalanceContrastVO();
                    vo.setInitotherbalance(initotherbalance);
                    vo.setInitotherbalancef(initotherbalancef);
                    vo.setInitotherbalancel(initotherbalancel);

                    vo.setInitotherbalancecredit(initotherbalanceCredit);
                    vo.setInitotherbalancecreditf(initotherbalanceCreditf);
                    vo.setInitotherbalancecreditl(initotherbalanceCreditl);

                    vo.setInitotherbalancedebit(initotherbalanceDebit);
                    vo.setInitotherbalancedebitf(initotherbalanceDebitf);
                    vo.setInitotherbalancedebitl(initotherbalanceDebitl);
                    rethashmap.put(queryvo.getPk_corprelation()[i]
                            .getPk_RefRelation()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_self()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_contrast() + pkcurtype, vo);
                }
            }

            // 统一处理 本方余额、对方余额 情况, 判断科目数据是否相等
            for (int j = 0; j < queryvo.getPk_curtypes().length; j++) {
                String pkcurtype = queryvo.getPk_curtypes()[j];
                vo = (BalanceContrastVO) rethashmap.get(queryvo
                        .getPk_corprelation()[i].getPk_RefRelation()
                        + queryvo.getPk_corprelation()[i].getPk_orgbook_self()
                        + queryvo.getPk_corprelation()[i]
                                .getPk_orgbook_contrast() + pkcurtype);
                // The first character of the contrast method enables the balance test: both the
                // opening and the end balances of the two sides must add to less than 0.01 in
                // absolute value. Self 1000.00 and contrast -1000.00 sum to 0 and pass.
                if (allvo[i].getParentVO().getContrastmethod().charAt(0) == 'Y') {
                    if (vo.getInitselfbalance()
                            .add(vo.getInitotherbalance()).abs()
                            .doubleValue() < 0.01
                            && vo.getSelfbalance().add(vo.getOtherbalance())
                                    .abs().doubleValue() < 0.01) {// 原币
                        vo.setIsybbalanceresult(new UFBoolean(true));
                    } else
                        vo.setIsybbalanceresult(new UFBoolean(false));

                    if (vo.getInitselfbalancel()
                            .add(vo.getInitotherbalancel()).abs()
                            .doubleValue() < 0.01
                            && vo.getSelfbalancel()
                                    .add(vo.getOtherbalancel()).abs()
                                    .doubleValue() < 0.01) {// 本币
                        vo.setIsbbbalanceresult(new UFBoolean(true));
                    } else
                        vo.setIsbbbalanceresult(new UFBoolean(false));
                }
                rethashmap.put(queryvo.getPk_corprelation()[i]
                        .getPk_RefRelation()
                        + queryvo.getPk_corprelation()[i].getPk_orgbook_self()
                        + queryvo.getPk_corprelation()[i]
                                .getPk_orgbook_contrast() + pkcurtype, vo);
            }

            // The four detail maps are created once per relation and handed to the VO of every
            // currency, so each currency's VO refers to the same four maps.
            HashMap selfbalancedebitdetailvoHM = new HashMap();
            HashMap selfbalancecreditdetailvoHM = new HashMap();
            HashMap otherbalancedebitdetailvoHM = new HashMap();
            HashMap otherbalancecreditdetailvoHM = new HashMap();
            // 处理 详细信息--本方
            GlDetailVO[] detailvos = null;
            // 查本方的数据
            for (int jj = 0; jj < allvo[i].getChildVOs_self().length; jj++) {
                voquery = new GlQueryVO();
                voquery.setPk_glorgbook(new String[] { allvo[i].getParentVO()
                        .getPk_orgbook_self() });
                voquery.setPk_accsubj(new String[] { allvo[i].getChildVOs_self()[jj]
                        .getPk_accsubj() });
                // 全辅助核算 的查询
                if (allvo[i].getChildVOs_self()[jj].getFreevalueid() != null
                        && allvo[i].getParentVO().getIncludeFVall()
                                .booleanValue()) {
                    AssVO[] assvo = null;
                    assvo = GLPubProxy.getRemoteFreevaluePub()
                            .queryAssvosByid(
                                    allvo[i].getChildVOs_self()[jj]
                                            .getFreevalueid());
                    voquery.setAssVos(assvo);
                } else {
                    voquery.setAssIDs(allvo[i].getChildVOs_self()[jj]
                            .getFreevalueid() == null ? null : new String[] { allvo[i]
                            .getChildVOs_self()[jj].getFreevalueid() });
                }
                voquery.setYear(voquery.getYear());
                voquery.setEndDate(new UFDate(queryvo.getEnddate()));
                voquery
                        .setGroupFields(new int[] { 7, 4 });
                voquery.setQueryByPeriod(false);
                voquery.setNeedCheckData(true);// 只查被检验人
                voquery.setIncludeUnTallyed(allvo[i].getParentVO()
                        .getIsincludeuntally().booleanValue());
                voquery.setPk_glorgbook(new String[] { allvo[i].getParentVO()
                        .getPk_orgbook_self() });
                GlBalanceVO[] balancevos = null;
                try {
                    detailvos = GLPubProxy.getRemoteCommAccBookPub()
                            .getDetailBook(voquery);
                } catch (Exception e) {
                    log.error(e);
                }
                HashMap detailcurrtypeHM = getDetailByCuurtype(queryvo
                        .getPk_curtypes(), detailvos);
                for (int j = 0; j < queryvo.getPk_curtypes().length; j++) {
                    String pkcurtype = queryvo.getPk_curtypes()[j];
                    detailvos = (GlDetailVO[]) (GlDetailVO[]) detailcurrtypeHM
                            .get(pkcurtype);
                    if (detailvos != null && detailvos.length > 0) {
                        for (int jjj = 0; jjj < detailvos.length; jjj++) {
                            // A row with a non-zero local debit goes to the debit map and any
                            // other row to the credit map; the first row seen for a key stays.
                            if (detailvos[jjj].getLocaldebitamount().abs()
                                    .doubleValue() > new UFDouble(0)
                                    .doubleValue()) {
                                if (selfbalancedebitdetailvoHM.get(detailvos[jjj]
                                        .getPk_detail()) == null)
                                    selfbalancedebitdetailvoHM.put(detailvos[jjj]
                                            .getPk_detail(), detailvos[jjj]);
                            } else if (selfbalancecreditdetailvoHM
                                    .get(detailvos[jjj].getPk_detail()) == null) {
                                selfbalancecreditdetailvoHM.put(
                                        detailvos[jjj].getPk_detail(),
                                        detailvos[jjj]);
                            }
                        }
                    }
                    // 去掉已对账的明细
                    Iterator selfdebitit = selfbalancedebitdetailvoHM.values()
                            .iterator();
                    // Rows found in any chunk of contrasted rows are removed, whatever relation
                    // their record belongs to.
                    while (selfdebitit.hasNext()) {
                        GlDetailVO element = (GlDetailVO) selfdebitit.next();
                        for (int gggg = 0; contrastedHM != null
                                && contrastedHM.length > 0
                                && gggg < contrastedHM.length; gggg++) {
                            HashMap tempcontrasthm = contrastedHM[gggg];
                            if (tempcontrasthm.get(element.getPk_detail()) != null) {
                                selfdebitit.remove();
                                break;
                            }
                        }
                    }

                    Iterator selfcreditit = selfbalancecreditdetailvoHM
                            .values().iterator();
                    while (selfcreditit.hasNext()) {
                        GlDetailVO element = (GlDetailVO) selfcreditit.next();
                        for (int gggg = 0; contrastedHM != null
                                && contrastedHM.length > 0
                                && gggg < contrastedHM.length; gggg++) {
                            HashMap tempcontrasthm = contrastedHM[gggg];
                            if (tempcontrasthm.get(element.getPk_detail()) != null) {
                                selfcreditit.remove();
                                break;
                            }
                        }
                    }
                    vo = (BalanceContrastVO) rethashmap.get(queryvo
                            .getPk_corprelation()[i].getPk_RefRelation()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_self()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_contrast() + pkcurtype);
                    vo.setSelfbalancedebitdetailsinfo(selfbalancedebitdetailvoHM);
                    vo.setSelfbalancecreditdetailsinfo(selfbalancecreditdetailvoHM);
                    rethashmap.put(queryvo.getPk_corprelation()[i]
                            .getPk_RefRelation()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_self()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_contrast() + pkcurtype, vo);
                }
            }

            // 处理 详细信息--对方, 取得对方的时候 就要包括所有的
            for (int jj = 0; jj < allvo[i].getChildVOs_contrast().length; jj++) {
                voquery = new GlQueryVO();
                voquery.setPk_glorgbook(new String[] { allvo[i].getParentVO()
                        .getPk_orgbook_contrast() });
                voquery.setPk_accsubj(new String[] { allvo[i]
                        .getChildVOs_contrast()[jj].getPk_accsubj() });
                // 全辅助核算 的查询
                if (allvo[i].getChildVOs_contrast()[jj].getFreevalueid() != null
                        && allvo[i].getParentVO().getIncludeFVall()
                                .booleanValue()) {
                    AssVO[] assvo = null;
                    assvo = GLPubProxy.getRemoteFreevaluePub()
                            .queryAssvosByid(
                                    allvo[i].getChildVOs_contrast()[jj]
                                            .getFreevalueid());
                    voquery.setAssVos(assvo);
                } else {
                    voquery.setAssIDs(allvo[i].getChildVOs_contrast()[jj]
                            .getFreevalueid() == null ? null : new String[] { allvo[i]
                            .getChildVOs_contrast()[jj].getFreevalueid() });
                }
                voquery.setYear(voquery.getYear());
                voquery.setEndDate(new UFDate(queryvo.getEnddate()));
                voquery.setQueryByPeriod(false);
                voquery
                        .setGroupFields(new int[] { 7, 4 });
                voquery.setNeedCheckData(true);// 只查被检验人
                voquery.setIncludeUnTallyed(allvo[i].getParentVO()
                        .getIsincludeuntally().booleanValue());
                voquery.setPk_glorgbook(new String[] { allvo[i].getParentVO()
                        .getPk_orgbook_contrast() });
                GlBalanceVO[] balancevos = null;

                try {
                    detailvos = GLPubProxy.getRemoteCommAccBookPub()
                            .getDetailBook(voquery);
                } catch (Exception e) {
                    log.error(e);
                }
                HashMap detailcurrtypeHM = getDetailByCuurtype(queryvo
                        .getPk_curtypes(), detailvos);
                for (int j = 0; j < queryvo.getPk_curtypes().length; j++) {
                    String pkcurtype = queryvo.getPk_curtypes()[j];
                    detailvos = (GlDetailVO[]) (GlDetailVO[]) detailcurrtypeHM
                            .get(pkcurtype);
                    if (detailvos != null && detailvos.length > 0) {
                        for (int jjj = 0; jjj < detailvos.length; jjj++) {
                            if (detailvos[jjj].getLocaldebitamount().abs()
                                    .doubleValue() > new UFDouble(0)
                                    .doubleValue()) {
                                if (otherbalancedebitdetailvoHM.get(detailvos[jjj]
                                        .getPk_detail()) == null)
                                    otherbalancedebitdetailvoHM.put(detailvos[jjj]
                                            .getPk_detail(), detailvos[jjj]);
                            } else if (otherbalancecreditdetailvoHM
                                    .get(detailvos[jjj].getPk_detail()) == null) {
                                otherbalancecreditdetailvoHM.put(
                                        detailvos[jjj].getPk_detail(),
                                        detailvos[jjj]);
                            }
                        }
                    }
                    // 去掉已对账的明细
                    Iterator otherdebitit = otherbalancedebitdetailvoHM
                            .values().iterator();
                    while (otherdebitit.hasNext()) {
                        GlDetailVO element = (GlDetailVO) otherdebitit.next();
                        for (int gggg = 0; contrastedHM != null
                                && contrastedHM.length > 0
                                && gggg < contrastedHM.length; gggg++) {
                            HashMap tempcontrasthm = contrastedHM[gggg];
                            if (tempcontrasthm.get(element.getPk_detail()) != null) {
                                otherdebitit.remove();
                                break;
                            }
                        }
                    }
                    Iterator othercreditit = otherbalancecreditdetailvoHM
                            .values().iterator();
                    while (othercreditit.hasNext()) {
                        GlDetailVO element = (GlDetailVO) othercreditit.next();
                        for (int gggg = 0; contrastedHM != null
                                && contrastedHM.length > 0
                                && gggg < contrastedHM.length; gggg++) {
                            HashMap tempcontrasthm = contrastedHM[gggg];
                            if (tempcontrasthm.get(element.getPk_detail()) != null) {
                                othercreditit.remove();
                                break;
                            }
                        }
                    }
                    vo = (BalanceContrastVO) rethashmap.get(queryvo
                            .getPk_corprelation()[i].getPk_RefRelation()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_self()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_contrast() + pkcurtype);
                    vo.setOtherbalancedebitdetailsinfo(otherbalancedebitdetailvoHM);
                    vo.setOtherbalancecreditdetailsinfo(otherbalancecreditdetailvoHM);

                    vo.setPk_currtype(pkcurtype);
                    rethashmap.put(queryvo.getPk_corprelation()[i]
                            .getPk_RefRelation()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_self()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_contrast() + pkcurtype, vo);
                }
            }

            UFDouble initotherbalancedebitl = new UFDouble(0);
            UFDouble initotherbalancecreditl = new UFDouble(0);
            UFDouble otherbalancedebitl = new UFDouble(0);
            UFDouble otherbalancecreditl = new UFDouble(0);

            UFDouble initselfbalancedebitl = new UFDouble(0);
            UFDouble initselfbalancecreditl = new UFDouble(0);
            UFDouble selfbalancedebitl = new UFDouble(0);
            UFDouble selfbalancecreditl = new UFDouble(0);

            UFDouble initselfbalancediffl = new UFDouble(0);
            UFDouble selfbalancediffl = new UFDouble(0);
            UFDouble initotherbalancediffl = new UFDouble(0);
            UFDouble otherbalancediffl = new UFDouble(0);
        }

        return rethashmap;
    }

  

	/**
	 * Per relation, resolves the relation, pins a public relation to the selected book pair, then
	 * queryBalance sets balances and flags and queryDetail attaches the period's detail rows; raw
	 * detail rows are also kept in producthashmap per sub-relation key.
	 */
	private HashMap balancedispose(BalanceQuyVO queryvo, HashMap[] contrastedHM,HashMap rethashmap, HashMap producthashmap) throws BusinessException {

        BalanceContrastVO vo = null;
        GlQueryVO voquery = null;

        CorprelationAllVO[] allvo = null;
        Vector<BalanceContrastVO> vect = new Vector<BalanceContrastVO>();

        BalanceContrastVO[] retvos = null;

        rethashmap = new HashMap();
        allvo = new CorprelationAllVO[queryvo.getPk_corprelation().length];
        for (int i = 0; i < queryvo.getPk_corprelation().length; i++) {
            try {
                allvo[i] = new CorprelationAllBO().findByPrimaryKey(queryvo.getPk_corprelation()[i].getPk_RefRelation());
            } catch (Exception e) {
            	e.printStackTrace();
            }

            // Public relations get the selected book pair on the header, pk_orgbook included, so
            // queryBalance and queryDetail query those books.
            if (allvo[i].getParentVO().getPubflag().booleanValue()){
                allvo[i].getParentVO().setPk_orgbook_self(queryvo.getPk_corprelation()[i].getPk_orgbook_self());
                allvo[i].getParentVO().setPk_orgbook_contrast(queryvo.getPk_corprelation()[i].getPk_orgbook_contrast());
                allvo[i].getParentVO().setPk_orgbook(queryvo.getPk_corprelation()[i].getPk_orgbook_self());
            }
            
            	// queryBalance must run first: it creates the VO for every currency that
            	// queryDetail then reads without a null check.
            	queryBalance(queryvo, rethashmap, allvo, i);
            
            	queryDetail(queryvo, rethashmap, producthashmap, allvo,i);
            
        }

       
        return rethashmap;

    }

	/**
	 * For each sub-relation of each side, reads the detail book from start to end date, stores the
	 * raw rows in producthashmap under the sub-relation key, and sets each currency's rows on the
	 * VO as a debit map and a credit map.
	 */
	private void queryDetail(BalanceQuyVO queryvo,HashMap rethashmap,HashMap producthashmap,CorprelationAllVO[] allvo, int i) throws BusinessException {
		GlDetailVO[] detailvos = null;
        for (int jj=0;jj<allvo[i].getChildVOs_self().length;jj++){
        	detailvos = null;
        	GlQueryVO voquery = new GlQueryVO();
            voquery.setPk_glorgbook(new String[] { allvo[i].getParentVO().getPk_orgbook_self() });
            voquery.setBaseGlOrgBook(allvo[i].getParentVO().getPk_orgbook_self());
            voquery.setPk_accsubj(new String[] { allvo[i].getChildVOs_self()[jj].getPk_accsubj() });
            
            // Public relation: the query also carries the codes of all self subjects and customer
            // aux entries for the contrast book's corp; without such entries no query runs and the
            // rows stay null.
            if (allvo[i].getParentVO().getPubflag().booleanValue()) {
                CorprelationsubVO[] voRelationSub = allvo[i].getChildVOs_self();
                setQueryPubSubjcodes(voRelationSub, voquery);
                setQueryVOPubAss(allvo[i].getParentVO().getPk_orgbook_contrast(), voquery);
                voquery.setDate(new UFDate(queryvo.getStartdate()));
                voquery.setEndDate(new UFDate(queryvo.getEnddate()));
                // The year is taken from the start date.
                voquery.setYear(new Integer(new UFDate(queryvo.getStartdate()).getYear()).toString());
                voquery.setGroupFields(new int[] { 7, 4 });
                voquery.setQueryByPeriod(false);
                voquery.setNeedCheckData(true);
                voquery.setIncludeUnTallyed(allvo[i].getParentVO().getIsincludeuntally().booleanValue());
                if (voquery.getAssVos() != null && voquery.getAssVos().length > 0) {
                    detailvos = GLPubProxy.getRemoteCommAccBookPub().getDetailBook(voquery);
                }
            }
            else{
                // A null includeFVall counts as off.
                if (allvo[i].getChildVOs_self()[jj].getFreevalueid() != null && allvo[i].getParentVO().getIncludeFVall() != null && allvo[i].getParentVO().getIncludeFVall().booleanValue()) {
					AssVO[] assvo = null;
					try {
						assvo = GLPubProxy.getRemoteFreevaluePub().queryAssvosByid(allvo[i].getChildVOs_self()[jj].getFreevalueid());
					} catch (BusinessException e) {
						e.printStackTrace();
					}
					voquery.setAssVos(assvo);
                }
                else
                    voquery.setAssIDs(allvo[i].getChildVOs_self()[jj].getFreevalueid() == null? null: new String[] { allvo[i].getChildVOs_self()[jj].getFreevalueid() });
                voquery.setDate(new UFDate(queryvo.getStartdate()));
                voquery.setEndDate(new UFDate(queryvo.getEnddate()));
                voquery.setYear(new Integer(new UFDate(queryvo.getStartdate()).getYear()).toString());
                voquery.setGroupFields(new int[] { 7, 4 });
                voquery.setQueryByPeriod(false);
                voquery.setNeedCheckData(true);
                voquery.setIncludeUnTallyed(allvo[i].getParentVO().getIsincludeuntally().booleanValue());
                try {
                	 detailvos = GLPubProxy.getRemoteCommAccBookPub().getDetailBook(voquery);
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
            
            GlBalanceVO[] balancevos = null;
            // Raw rows are kept per sub-relation key, null when no query ran or it failed.
            producthashmap.put(allvo[i].getChildVOs_self()[jj].getPk_relationsub(), detailvos);
            HashMap detailcurrtypeHM = getDetailByCuurtype(queryvo.getPk_curtypes(), detailvos);

            for (int j = 0; j < queryvo.getPk_curtypes().length; j++) {
                String pkcurtype = queryvo.getPk_curtypes()[j];
                HashMap selfbalancedebitdetailvoHM = new HashMap();
                HashMap selfbalancecreditdetailvoHM = new HashMap();
                detailvos = (GlDetailVO[]) detailcurrtypeHM.get(pkcurtype);
                if (detailvos != null && detailvos.length > 0) {
                    for (int jjj = 0; jjj < detailvos.length; jjj++) {
                        // Non-zero local debit goes to the debit map, anything else to the credit
                        // map; the first row per key stays.
                        if (detailvos[jjj].getLocaldebitamount().abs().doubleValue() > new UFDouble(0).doubleValue()) {
                            if (selfbalancedebitdetailvoHM.get(detailvos[jjj].getPk_detail()) == null)
                                selfbalancedebitdetailvoHM.put(detailvos[jjj].getPk_detail(), detailvos[jjj]);
                        }
                        else {
                            if (selfbalancecreditdetailvoHM.get(detailvos[jjj].getPk_detail()) == null)
                                selfbalancecreditdetailvoHM.put(detailvos[jjj].getPk_detail(), detailvos[jjj]);
                        }
                    }
                }
                // The VO must already exist; queryBalance created one for every currency.
                BalanceContrastVO vo=(BalanceContrastVO)rethashmap.get(queryvo.getPk_corprelation()[i].getPk_RefRelation()+queryvo.getPk_corprelation()[i].getPk_orgbook_self()+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast()+pkcurtype);
                vo.setSelfbalancedebitdetailsinfo(selfbalancedebitdetailvoHM);
                vo.setSelfbalancecreditdetailsinfo(selfbalancecreditdetailvoHM);
                rethashmap.put(queryvo.getPk_corprelation()[i].getPk_RefRelation()+queryvo.getPk_corprelation()[i].getPk_orgbook_self()+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast()+pkcurtype, vo);
            }
        }
        for (int jj=0;jj<allvo[i].getChildVOs_contrast().length;jj++){
        	detailvos= null;
        	GlQueryVO voquery = new GlQueryVO();
            voquery.setPk_glorgbook(new String[] { allvo[i].getParentVO().getPk_orgbook_contrast() });
            voquery.setBaseGlOrgBook(allvo[i].getParentVO().getPk_orgbook_contrast());
            voquery.setPk_accsubj(new String[] { allvo[i].getChildVOs_contrast()[jj].getPk_accsubj() });
            if (allvo[i].getParentVO().getPubflag().booleanValue()) {
                CorprelationsubVO[] voRelationSub = allvo[i].getChildVOs_contrast();
                // The contrast side mirrors the self side, with customer aux taken for the self
                // book's corp.
                setQueryPubSubjcodes(voRelationSub, voquery);
                setQueryVOPubAss(allvo[i].getParentVO().getPk_orgbook_self(), voquery);
                voquery.setDate(new UFDate(queryvo.getStartdate()));
                voquery.setEndDate(new UFDate(queryvo.getEnddate()));
                voquery.setQueryByPeriod(false);
                voquery.setYear(new Integer(new UFDate(queryvo.getStartdate()).getYear()).toString());
                voquery.setGroupFields(new int[] { 7, 4 });
                voquery.setIncludeUnTallyed(allvo[i].getParentVO().getIsincludeuntally().booleanValue());
                voquery.setNeedCheckData(true);
                voquery.setPk_glorgbook(new String[] { allvo[i].getParentVO().getPk_orgbook_contrast() });
                if (voquery.getAssVos() != null && voquery.getAssVos().length > 0) {
					detailvos = GLPubProxy.getRemoteCommAccBookPub().getDetailBook(voquery);
				}
            }
            else {
                if (allvo[i].getChildVOs_contrast()[jj].getFreevalueid() != null && allvo[i].getParentVO().getIncludeFVall() != null && allvo[i].getParentVO().getIncludeFVall().booleanValue()) {
					AssVO[] assvo = null;
					try {
						assvo = GLPubProxy.getRemoteFreevaluePub().queryAssvosByid(allvo[i].getChildVOs_contrast()[jj].getFreevalueid());
					} catch (BusinessException e) {
						log.error(e.getMessage());
					}
					voquery.setAssVos(assvo);
                }
                else
                    voquery.setAssIDs(allvo[i].getChildVOs_contrast()[jj].getFreevalueid() == null? null: new String[] { allvo[i].getChildVOs_contrast()[jj].getFreevalueid() });
                voquery.setDate(new UFDate(queryvo.getStartdate()));
                voquery.setEndDate(new UFDate(queryvo.getEnddate()));
                voquery.setQueryByPeriod(false);
                voquery.setYear(new Integer(new UFDate(queryvo.getStartdate()).getYear()).toString());
                voquery.setGroupFields(new int[] { 7, 4 });
                voquery.setIncludeUnTallyed(allvo[i].getParentVO().getIsincludeuntally().booleanValue());
                voquery.setNeedCheckData(true);
                voquery.setPk_glorgbook(new String[] { allvo[i].getParentVO().getPk_orgbook_contrast() });
                try {
                	detailvos = GLPubProxy.getRemoteCommAccBookPub().getDetailBook(voquery);
                } catch (Exception e) {
					e.printStackTrace();
				}
            }
            GlBalanceVO[] balancevos = null;
            producthashmap.put(allvo[i].getChildVOs_contrast()[jj].getPk_relationsub(), detailvos);
            HashMap detailcurrtypeHM = getDetailByCuurtype(queryvo.getPk_curtypes(), detailvos);
            for (int j = 0; j < queryvo.getPk_curtypes().length; j++) {
                HashMap otherbalancedebitdetailvoHM = new HashMap();
                HashMap otherbalancecreditdetailvoHM = new HashMap();
                String pkcurtype = queryvo.getPk_curtypes()[j];
                detailvos = (GlDetailVO[]) detailcurrtypeHM.get(pkcurtype);
                if (detailvos != null && detailvos.length > 0) {
                    for (int jjj = 0; jjj < detailvos.length; jjj++) {
                        if (detailvos[jjj].getLocaldebitamount().abs().doubleValue() > new UFDouble(0).doubleValue()) {
                            if (otherbalancedebitdetailvoHM.get(detailvos[jjj].getPk_detail()) == null)
                                otherbalancedebitdetailvoHM.put(detailvos[jjj].getPk_detail(), detailvos[jjj]);
                        }
                        else {
                            if (otherbalancecreditdetailvoHM.get(detailvos[jjj].getPk_detail()) == null)
                                otherbalancecreditdetailvoHM.put(detailvos[jjj].getPk_detail(), detailvos[jjj]);
                        }
                    }
                }
                BalanceContrastVO vo=(BalanceContrastVO)rethashmap.get(queryvo.getPk_corprelation()[i].getPk_RefRelation()+queryvo.getPk_corprelation()[i].getPk_orgbook_self()+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast()+pkcurtype);
                vo.setOtherbalancedebitdetailsinfo(otherbalancedebitdetailvoHM);
                vo.setOtherbalancecreditdetailsinfo(otherbalancecreditdetailvoHM);
                vo.setPk_currtype(pkcurtype);
                rethashmap.put(queryvo.getPk_corprelation()[i].getPk_RefRelation()+queryvo.getPk_corprelation()[i].getPk_orgbook_self()+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast()+pkcurtype, vo);


               }

        	}
		
	}

	
	/**
	 * Fills self balances, then contrast balances, then sets the balance flags, which compare the
	 * two sides and so must come last.
	 */
	private void queryBalance(BalanceQuyVO queryvo,HashMap rethashmap,CorprelationAllVO[] allvo,int i) {
        
        CorprelationsubVO[] relationvosub = allvo[i].getChildVOs_self();
        boolean isself = true;
        queryBalance(queryvo, rethashmap, allvo, i, relationvosub, isself);

        relationvosub = allvo[i].getChildVOs_contrast();
        isself = false;
        queryBalance(queryvo, rethashmap, allvo, i, relationvosub, isself);
        setBalanceFlag(queryvo, rethashmap, allvo, i);

    }
    
    /**
     * For each sub-relation two queries run, end balance at the end date and opening balance of
     * period 01; the setters add results onto the VO's running sums, so several sub-relations
     * accumulate.
     */
    private void queryBalance(BalanceQuyVO queryvo, HashMap rethashmap,
			CorprelationAllVO[] allvo, int i,
			CorprelationsubVO[] relationvosub, boolean isself) {
		 
		for (int ii=0; ii<relationvosub.length;ii++){
			GlQueryVO voquery = setQueryVOGLorgbookAndSubjpks(allvo, i, relationvosub,
					isself, ii, queryvo);
			
			setQueryVOSomeFields(queryvo, allvo, i, voquery);
            voquery.setQueryByPeriod(false);
            voquery.setDate(new UFDate(queryvo.getEnddate()));
            
            GlBalanceVO[] balancevos = null;
            try {
                // Non-public relations always query; public ones only when customer aux entries
                // were found, otherwise the rows stay null and the sums are stored back unchanged.
                if (!allvo[i].getParentVO().getPubflag().booleanValue()){
                    balancevos = GLPubProxy.getRemoteCommAccBookPub().getEndBalance(voquery);
                   }
                else {
                    if ((voquery.getAssVos() != null && voquery.getAssVos().length > 0)) {
                        balancevos = GLPubProxy.getRemoteCommAccBookPub().getEndBalance(voquery);
                    }
                }
            } catch (Exception e) {
            	e.printStackTrace();
            }
        
            
            // The side flag picks the setter, which also decides the sign used to net debit and
            // credit.
            if(isself)
            	setSelfBalanceResult(queryvo,rethashmap,allvo,i,balancevos);
             else
            	setOtherBalanceResult(queryvo,rethashmap,i,balancevos,allvo);
            // A fresh query VO for the opening balance, so the date set for the end balance does
            // not carry over.
            voquery = setQueryVOGLorgbookAndSubjpks(allvo, i, relationvosub,
					isself, ii, queryvo);
            
            setQueryVOSomeFields(queryvo, allvo, i, voquery);
            voquery.setQueryByPeriod(true);
            voquery.setPeriod("01");
            GlBalanceVO[] initbalancevos = null;
            try {
            	if (!allvo[i].getParentVO().getPubflag().booleanValue()
            			|| (voquery.getAssVos() != null && voquery.getAssVos().length > 0)) {
            		initbalancevos = GLPubProxy.getRemoteCommAccBookPub().getBeginBalance(voquery);
            	}
			} catch (Exception e) {
				e.printStackTrace();
			}
            if(isself)
                setSelfBeginBalanceresult(queryvo,rethashmap,i,initbalancevos,allvo);
            else
                setOtherBeginBalanceResult(queryvo,rethashmap,i,initbalancevos,allvo);
            // with the public flag the whole relation is queried at once, so one pass is enough
            if (allvo[i].getParentVO().getPubflag().booleanValue()){
                ii=relationvosub.length-1;
            }
		}
	}
    private GlQueryVO setQueryVOGLorgbookAndSubjpks(
			CorprelationAllVO[] allvo, int i,
			CorprelationsubVO[] relationvosub, boolean isself, int ii,
			BalanceQuyVO queryvo) {

		// Builds the common part of a balance or detail query for one side: book and base book by
		// isself, then either the sub-relation's subject with its aux or, for a public relation,
		// the codes of all subjects plus customer aux.
		GlQueryVO voquery = new GlQueryVO();
        voquery.setIncludeError(false);
        
        voquery.setPk_glorgbook(new String[] { isself?allvo[i].getParentVO().getPk_orgbook_self(): allvo[i].getParentVO().getPk_orgbook_contrast() });
        voquery.setBaseGlOrgBook(isself?allvo[i].getParentVO().getPk_orgbook_self(): allvo[i].getParentVO().getPk_orgbook_contrast());
        if (!allvo[i].getParentVO().getPubflag().booleanValue()) {
            voquery.setPk_accsubj(new String[] { relationvosub[ii].getPk_accsubj() });
            // The aux id is passed as is when there is no id or includeFVall is null or false;
            // only with includeFVall true is it expanded into AssVOs.
            if (relationvosub[ii].getFreevalueid() == null || allvo[i].getParentVO().getIncludeFVall()== null || !allvo[i].getParentVO().getIncludeFVall().booleanValue())
                voquery.setAssIDs(relationvosub[ii].getFreevalueid() == null? null: new String[] { relationvosub[ii].getFreevalueid() });
            else {
                AssVO[] assvo = null;
				try {
					assvo = GLPubProxy.getRemoteFreevaluePub().queryAssvosByid(relationvosub[ii].getFreevalueid());
				} catch (BusinessException e1) {
					// A lookup failure is printed and the AssVO list is set to null.
					e1.printStackTrace();
				}
                voquery.setAssVos(assvo);
            }
        }
        else {
            try {
                setQueryPubSubjcodes(relationvosub, voquery);
                // Aux entries come from the opposite book: a self query looks for customer docs of
                // the contrast corp and a contrast query for those of the self corp.
                setQueryVOPubAss(isself? allvo[i].getParentVO().getPk_orgbook_contrast(): allvo[i].getParentVO().getPk_orgbook_self(), voquery);
            } catch (BusinessException e) {
            	// A failure here is printed and the query keeps no codes or aux; for public
            	// relations callers then skip the remote call because the aux list is empty.
            	e.printStackTrace();
            }
        }
		
		return voquery;
	}

    /**
     * Fields shared by every balance query: the grouping, the data check, the untallied flag and
     * queryvo's year.
     */
    private void setQueryVOSomeFields(BalanceQuyVO queryvo, CorprelationAllVO[] allvo, int i, GlQueryVO voquery) {
    	 
        voquery.setGroupFields(new int[] { 7, 4 });
        voquery.setNeedCheckData(true);
        voquery.setIncludeUnTallyed(allvo[i].getParentVO().getIsincludeuntally().booleanValue());   
        voquery.setYear(queryvo.getYear());
    	
	}

    /**
     * Per currency, when the first character of the contrast method is Y, compares the end
     * balances of the two sides and sets the yb and bb flags; with a null method the flags stay
     * unset.
     */
    private void setBalanceFlag(BalanceQuyVO queryvo, HashMap rethashmap,
			CorprelationAllVO[] allvo, int i) {
		for (int j = 0; j < queryvo.getPk_curtypes().length; j++) {
			String pkcurtype = queryvo.getPk_curtypes()[j];
			BalanceContrastVO vo = (BalanceContrastVO) rethashmap
					.get(queryvo.getPk_corprelation()[i].getPk_RefRelation()
							+ queryvo.getPk_corprelation()[i]
									.getPk_orgbook_self()
							+ queryvo.getPk_corprelation()[i]
									.getPk_orgbook_contrast() + pkcurtype);

			if (allvo[i].getParentVO().getContrastmethod() != null
					&& allvo[i].getParentVO().getContrastmethod().charAt(0) == 'Y') {
				
				if (vo.getSelfbalance() != null) {
					// Here the contrast side holds credit minus debit, so agreeing books show
					// equal figures and their difference is tested: self 500.00 and contrast
					// 500.00 give 0 and true, self 500.00 and contrast 499.98 give false.
					if (vo.getSelfbalance().sub(vo.getOtherbalance()).abs()
							.doubleValue() < 0.01){
						vo.setIsybbalanceresult(new UFBoolean(true));
					}
					else
						vo.setIsybbalanceresult(new UFBoolean(false));
				} else 
					vo.setIsybbalanceresult(new UFBoolean(true));

				// A null self balance sets the flag to true without comparing; the yb flag above
				// follows the same rule.
				if (vo.getSelfbalancel() != null) {
					if (vo.getSelfbalancel().sub(vo.getOtherbalancel()).abs()
							.doubleValue() < 0.01)
						vo.setIsbbbalanceresult(new UFBoolean(true));
					else
						vo.setIsbbbalanceresult(new UFBoolean(false));
				} else
					vo.setIsbbbalanceresult(new UFBoolean(true));
			}
			rethashmap.put(queryvo.getPk_corprelation()[i].getPk_RefRelation()
							+ queryvo.getPk_corprelation()[i]
									.getPk_orgbook_self()
							+ queryvo.getPk_corprelation()[i]
									.getPk_orgbook_contrast() + pkcurtype,
					vo);
		}
	}

    /**
	 * 
	 * 【方法】
	 * 取得往来科目另一方初期结果
	 */
	private void setOtherBeginBalanceResult (
			BalanceQuyVO queryvo,	//查询条件
			HashMap rethashmap,		//返回值
			int i,					//当前循环位置
			GlBalanceVO[] balancevos,//余额数据（初期结果）
			CorprelationAllVO[] corprelationvo//分配设置VO
			){
		//根据币种，余额（初期结果）重新分组
		HashMap cuurtypeHM = getDetailByCuurtype(queryvo.getPk_curtypes(), balancevos);
		//遍历结果的币种当中的明细数据取出另一方须得金额循环累加
		for (int j = 0; j < queryvo.getPk_curtypes().length; j++) {
			//取币种循环累加
			String pkcurtype = queryvo.getPk_curtypes()[j];
			// Per currency, adds the contrast side's opening-balance rows onto the sums already on
			// the VO, so successive sub-relations accumulate; missing fields start at zero.
			balancevos= (GlBalanceVO[]) cuurtypeHM.get(pkcurtype);
			//另一方续得结果金额初期
			UFDouble initotherbalance = new UFDouble(0);
			UFDouble initotherbalancef = new UFDouble(0);
			UFDouble initotherbalancel = new UFDouble(0);
			//借方金额
			UFDouble initotherbalanceDebit = new UFDouble(0);
			//借方金额辅币
			UFDouble initotherbalanceDebitf = new UFDouble(0);
			//借方金额本币
			UFDouble initotherbalanceDebitl = new UFDouble(0);
			//贷方金额
			UFDouble initotherbalanceCredit = new UFDouble(0);
			//贷方金额辅币
			UFDouble initotherbalanceCreditf = new UFDouble(0);
			//贷方金额本币
			UFDouble initotherbalanceCreditl = new UFDouble(0);
			//从HashMap取数
			BalanceContrastVO vo =(BalanceContrastVO) rethashmap.get(
					queryvo.getPk_corprelation()[i].getPk_RefRelation() 
					+queryvo.getPk_corprelation()[i].getPk_orgbook_self() 
					+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast() 
					+pkcurtype);
			//如果取不到就初期化
			if (vo==null){
				// A VO is created when none exists yet for this key.
				vo = new BalanceContrastVO();
			}
			else{
				//循环累加上次的金额
				initotherbalance=vo.getInitotherbalance()!= null?vo.getInitotherbalance():new UFDouble(0);
				initotherbalancef=vo.getInitotherbalancef()!= null?vo.getInitotherbalancef():new UFDouble(0);
				initotherbalancel=vo.getInitotherbalancel()!= null?vo.getInitotherbalancel():new UFDouble(0);
				//借方
				initotherbalanceDebit=vo.getInitotherbalancedebit()!= null?vo.getInitotherbalancedebit():new UFDouble(0);
				//借方辅币
				initotherbalanceDebitf=vo.getInitotherbalancedebitf()!= null?vo.getInitotherbalancedebitf():new UFDouble(0);
				//本币
				initotherbalanceDebitl=vo.getInitotherbalancedebitl()!= null?vo.getInitotherbalancedebitl():new UFDouble(0);
				//贷方
				initotherbalanceCredit=vo.getInitotherbalancecredit()!= null?vo.getInitotherbalancecredit():new UFDouble(0);
				//贷方辅币
				initotherbalanceCreditf=vo.getInitotherbalancecreditf()!= null?vo.getInitotherbalancecreditf():new UFDouble(0);
				//本币
				initotherbalanceCreditl=vo.getInitotherbalancecreditl()!= null?vo.getInitotherbalancecreditl():new UFDouble(0);
			}
			// No rows for this currency: the carried sums are stored back unchanged.
			if (balancevos==null || balancevos.length==0){
				//不循环
			}
			else{
				//在上次金额基础上叠加
				for (int k = 0; k < balancevos.length; k++) {
					//借方
					initotherbalanceDebit = initotherbalanceDebit.add(balancevos[k].getDebitamount());
					//借方辅币
					initotherbalanceDebitf = initotherbalanceDebitf.add(balancevos[k].getFracdebitamount());
					//本币
					initotherbalanceDebitl = initotherbalanceDebitl.add(balancevos[k].getLocaldebitamount());
					//贷方
					initotherbalanceCredit = initotherbalanceCredit.add(balancevos[k].getCreditamount());
					//贷方辅币
					initotherbalanceCreditf = initotherbalanceCreditf.add(balancevos[k].getFraccreditamount());
					//本币
					initotherbalanceCreditl = initotherbalanceCreditl.add(balancevos[k].getLocalcreditamount());
					//往来累加累计数据
					initotherbalance = initotherbalance.add(balancevos[k].getCreditamount().sub(balancevos[k].getDebitamount()));
					// The contrast side is netted as credit minus debit, the opposite of the self
					// side: a row with credit 300 and debit 100 adds 200.
					initotherbalancef = initotherbalancef.add(balancevos[k].getFraccreditamount().sub(balancevos[k].getFracdebitamount()));
					initotherbalancel = initotherbalancel.add(balancevos[k].getLocalcreditamount().sub(balancevos[k].getLocaldebitamount()));
				}
			}
			
			//将结果累加余额设置到VO中
			//原币
			vo.setInitotherbalance(initotherbalance);
			//辅币
			vo.setInitotherbalancef(initotherbalancef);
			//本币
			vo.setInitotherbalancel(initotherbalancel);
			
			//贷方
			vo.setInitotherbalancecredit(initotherbalanceCredit);
			//贷方辅币
			vo.setInitotherbalancecreditf(initotherbalanceCreditf);
			//贷方本位币
			vo.setInitotherbalancecreditl(initotherbalanceCreditl);
			
			//借方
			vo.setInitotherbalancedebit(initotherbalanceDebit);
			//借方辅币
			vo.setInitotherbalancedebitf(initotherbalanceDebitf);
			//借方本位币
			vo.setInitotherbalancedebitl(initotherbalanceDebitl);
			//循环丢到hashmap中去
			rethashmap.put(
					queryvo.getPk_corprelation()[i].getPk_RefRelation() 
					+queryvo.getPk_corprelation()[i].getPk_orgbook_self() 
					+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast() 
					+pkcurtype, vo);
		}
	}
	/**
	 * 
	 * 【方法】
	 * 取得往来科目另一方期结果
	 */
	private void setOtherBalanceResult (
			BalanceQuyVO queryvo,	//查询条件
			HashMap rethashmap,		//返回值
			int i,					//当前循环位置
			GlBalanceVO[] balancevos,//余额数据
			CorprelationAllVO[] corprelationvo//分配设置VO
			){
		//根据币种，余额（期结果）重新分组
		HashMap cuurtypeHM = getDetailByCuurtype(queryvo.getPk_curtypes(), balancevos);
		//遍历结果的币种当中的明细数据取出另一方须得金额循环累加
		for (int j = 0; j < queryvo.getPk_curtypes().length; j++) {
			//取币种循环累加
			String pkcurtype = queryvo.getPk_curtypes()[j];
			// Same accumulation as setOtherBeginBalanceResult, applied to end-balance rows and the
			// non-opening fields.
			balancevos= (GlBalanceVO[]) cuurtypeHM.get(pkcurtype);
			//另一方续得结果金额初期
			UFDouble otherbalance = new UFDouble(0);
			UFDouble otherbalancef = new UFDouble(0);
			UFDouble otherbalancel = new UFDouble(0);
			//借方金额
			UFDouble otherbalanceDebit = new UFDouble(0);
			//借方金额辅币
			UFDouble otherbalanceDebitf = new UFDouble(0);
			//借方金额本币
			UFDouble otherbalanceDebitl = new UFDouble(0);
			//贷方金额
			UFDouble otherbalanceCredit = new UFDouble(0);
			//贷方金额辅币
			UFDouble otherbalanceCreditf = new UFDouble(0);
			//贷方金额本币
			UFDouble otherbalanceCreditl = new UFDouble(0);
			//从HashMap取数
			BalanceContrastVO vo =(BalanceContrastVO) rethashmap.get(
					queryvo.getPk_corprelation()[i].getPk_RefRelation() 
					+queryvo.getPk_corprelation()[i].getPk_orgbook_self() 
					+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast() 
					+pkcurtype);
			//如果取不到就初期化
			if (vo==null){
				vo = new BalanceContrastVO();
			}
			else{
				//循环累加上次的金额
				otherbalance=vo.getOtherbalance()!= null?vo.getOtherbalance():new UFDouble(0);
				otherbalancef=vo.getOtherbalancef()!= null?vo.getOtherbalancef():new UFDouble(0);
				otherbalancel=vo.getOtherbalancel()!= null?vo.getOtherbalancel():new UFDouble(0);
				//借方
				otherbalanceDebit=vo.getOtherbalancedebit()!= null?vo.getOtherbalancedebit():new UFDouble(0);
				//借方辅币
				otherbalanceDebitf=vo.getOtherbalancedebitf()!= null?vo.getOtherbalancedebitf():new UFDouble(0);
				//本币
				otherbalanceDebitl=vo.getOtherbalancedebitl()!= null?vo.getOtherbalancedebitl():new UFDouble(0);
				//贷方
				otherbalanceCredit=vo.getOtherbalancecredit()!= null?vo.getOtherbalancecredit():new UFDouble(0);
				//贷方辅币
				otherbalanceCreditf=vo.getOtherbalancecreditf()!= null?vo.getOtherbalancecreditf():new UFDouble(0);
				//本币
				otherbalanceCreditl=vo.getOtherbalancecreditl()!= null?vo.getOtherbalancecreditl():new UFDouble(0);
			}
			if (balancevos==null || balancevos.length==0){
				//不循环
			}
			else{
				//在上次金额基础上叠加
				for (int k = 0; k < balancevos.length; k++) {
					//借方
					otherbalanceDebit = otherbalanceDebit.add(balancevos[k].getDebitamount());
					//借方辅币
					otherbalanceDebitf = otherbalanceDebitf.add(balancevos[k].getFracdebitamount());
					//本币
					otherbalanceDebitl = otherbalanceDebitl.add(balancevos[k].getLocaldebitamount());
					//贷方
					otherbalanceCredit = otherbalanceCredit.add(balancevos[k].getCreditamount());
					//贷方辅币
					otherbalanceCreditf = otherbalanceCreditf.add(balancevos[k].getFraccreditamount());
					//本币
					otherbalanceCreditl = otherbalanceCreditl.add(balancevos[k].getLocalcreditamount());
					//往来累加累计数据
					otherbalance = otherbalance.add(balancevos[k].getCreditamount().sub(balancevos[k].getDebitamount()));
					// Credit minus debit again, so agreeing books give equal figures, which
					// setBalanceFlag compares by difference.
					otherbalancef = otherbalancef.add(balancevos[k].getFraccreditamount().sub(balancevos[k].getFracdebitamount()));
					otherbalancel = otherbalancel.add(balancevos[k].getLocalcreditamount().sub(balancevos[k].getLocaldebitamount()));
				}
			}
			
			//将结果累加余额设置到VO中
			//原币
			vo.setOtherbalance(otherbalance);
			//辅币
			vo.setOtherbalancef(otherbalancef);
			//本币
			vo.setOtherbalancel(otherbalancel);
			
			//贷方
			vo.setOtherbalancecredit(otherbalanceCredit);
			//贷方辅币
			vo.setOtherbalancecreditf(otherbalanceCreditf);
			//贷方本位币
			vo.setOtherbalancecreditl(otherbalanceCreditl);
			
			//借方
			vo.setOtherbalancedebit(otherbalanceDebit);
			//借方辅币
			vo.setOtherbalancedebitf(otherbalanceDebitf);
			//借方本位币
			vo.setOtherbalancedebitl(otherbalanceDebitl);
			//循环丢到hashmap中去
			rethashmap.put(
					queryvo.getPk_corprelation()[i].getPk_RefRelation() 
					+queryvo.getPk_corprelation()[i].getPk_orgbook_self() 
					+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast() 
					+pkcurtype, vo);
		}
		
	}
	/**
	 * 
	 * 【方法】
	 * 取得明细数据本方期初结果
	 */
	private void setSelfBeginBalanceresult(
			BalanceQuyVO queryvo,          //查询条件
			HashMap rethashmap,
			int i,							//循环位置
			GlBalanceVO[] initbalancevos,	//初期余额数据
			CorprelationAllVO[] benpart		//本方设置					
			){
		//根据币种，期初余额（本方明细数据）重新分组
		HashMap initcurrtypeHM = getDetailByCuurtype(queryvo.getPk_curtypes(), initbalancevos);
		//遍历结果的币种当中的明细数据取出本方须得金额累加
		for (int j = 0; j < queryvo.getPk_curtypes().length; j++) {
			//取币种循环累加
			String pkcurtype = queryvo.getPk_curtypes()[j];
			// Adds the self side's opening-balance rows per currency onto the VO's running sums,
			// starting from zero for missing fields.
			GlBalanceVO[] balancevos= (GlBalanceVO[]) initcurrtypeHM.get(pkcurtype);
			//还回结果变量初期
			UFDouble initselfbalance = new UFDouble(0);
			UFDouble initselfbalancef = new UFDouble(0);
			UFDouble initselfbalancel = new UFDouble(0);
			//借方金额
			UFDouble initselfbalanceDebit = new UFDouble(0);
			//借方金额辅币
			UFDouble initselfbalanceDebitf = new UFDouble(0);
			//借方金额本币
			UFDouble initselfbalanceDebitl = new UFDouble(0);
			//贷方金额
			UFDouble initselfbalanceCredit = new UFDouble(0);
			//贷方金额辅币
			UFDouble initselfbalanceCreditf = new UFDouble(0);
			//贷方金额本币
			UFDouble initselfbalanceCreditl = new UFDouble(0);
			//从HashMap取数
			BalanceContrastVO vo =(BalanceContrastVO) rethashmap.get(
					queryvo.getPk_corprelation()[i].getPk_RefRelation() 
					+queryvo.getPk_corprelation()[i].getPk_orgbook_self() 
					+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast() 
					+pkcurtype);
			//如果取不到就初期化
			if (vo==null){
				vo = new BalanceContrastVO();
			}
			else{
				//循环累加上次的金额
				initselfbalance=vo.getInitselfbalance()!= null?vo.getInitselfbalance():new UFDouble(0);
				initselfbalancef=vo.getInitselfbalancef()!= null?vo.getInitselfbalancef():new UFDouble(0);
				initselfbalancel=vo.getInitselfbalancel()!= null?vo.getInitselfbalancel():new UFDouble(0);
				//借方
				initselfbalanceDebit=vo.getInitselfbalancedebit()!= null?vo.getInitselfbalancedebit():new UFDouble(0);
				//借方辅币
				initselfbalanceDebitf=vo.getInitselfbalancedebitf()!= null?vo.getInitselfbalancedebitf():new UFDouble(0);
				//本币
				initselfbalanceDebitl=vo.getInitselfbalancedebitl()!= null?vo.getInitselfbalancedebitl():new UFDouble(0);
				//贷方
				initselfbalanceCredit=vo.getInitselfbalancecredit()!= null?vo.getInitselfbalancecredit():new UFDouble(0);
				//贷方辅币
				initselfbalanceCreditf=vo.getInitselfbalancecreditf()!= null?vo.getInitselfbalancecreditf():new UFDouble(0);
				//本币
				initselfbalanceCreditl=vo.getInitselfbalancecreditl()!= null?vo.getInitselfbalancecreditl():new UFDouble(0);
			}
			if (balancevos==null || balancevos.length==0){
				//不循环
			}
			else{
				//在上次金额基础上叠加
				for (int k = 0; k < balancevos.length; k++) {
					//借方
					initselfbalanceDebit = initselfbalanceDebit.add(balancevos[k].getDebitamount());
					//借方辅币
					initselfbalanceDebitf = initselfbalanceDebitf.add(balancevos[k].getFracdebitamount());
					//本币
					initselfbalanceDebitl = initselfbalanceDebitl.add(balancevos[k].getLocaldebitamount());
					//贷方
					initselfbalanceCredit = initselfbalanceCredit.add(balancevos[k].getCreditamount());
					//贷方辅币
					initselfbalanceCreditf = initselfbalanceCreditf.add(balancevos[k].getFraccreditamount());
					//本币
					initselfbalanceCreditl = initselfbalanceCreditl.add(balancevos[k].getLocalcreditamount());
					//往来累加累计数据
					initselfbalance = initselfbalance.add(balancevos[k].getDebitamount().sub(balancevos[k].getCreditamount()));
					// The self side is netted as debit minus credit: debit 300 and credit 100 adds
					// 200.
					initselfbalancef = initselfbalancef.add(balancevos[k].getFracdebitamount().sub(balancevos[k].getFraccreditamount()));
					initselfbalancel = initselfbalancel.add(balancevos[k].getLocaldebitamount().sub(balancevos[k].getLocalcreditamount()));
				}
			}
			
			//将结果累加余额设置到VO中
			//原币
			vo.setInitselfbalance(initselfbalance);
			//辅币
			vo.setInitselfbalancef(initselfbalancef);
			//本币
			vo.setInitselfbalancel(initselfbalancel);
			
			//贷方
			vo.setInitselfbalancecredit(initselfbalanceCredit);
			//贷方辅币
			vo.setInitselfbalancecreditf(initselfbalanceCreditf);
			//贷方本位币
			vo.setInitselfbalancecreditl(initselfbalanceCreditl);
			
			//借方
			vo.setInitselfbalancedebit(initselfbalanceDebit);
			//借方辅币
			vo.setInitselfbalancedebitf(initselfbalanceDebitf);
			//借方本位币
			vo.setInitselfbalancedebitl(initselfbalanceDebitl);
			//循环丢到hashmap中去
			rethashmap.put(
					queryvo.getPk_corprelation()[i].getPk_RefRelation() 
					+queryvo.getPk_corprelation()[i].getPk_orgbook_self() 
					+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast() 
					+pkcurtype, vo);
		}
		
	}
	/**
	 * 
	 * 【方法】
	 * 取得明细数据本方期结果
	 */
	private void setSelfBalanceResult(
			BalanceQuyVO queryvo,          //查询条件
			HashMap rethashmap,
			CorprelationAllVO[] allvo,			// 缓存分录设置VO
			int i,							//循环位置
			GlBalanceVO[] balancevos		//余额数据
			){
		
		//根据币种，余额（本方明细数据）重新分组
		HashMap cuurtypeHM = getDetailByCuurtype(queryvo.getPk_curtypes(), balancevos);
		//遍历结果的币种当中的明细数据取出本方须得金额累加
		for (int j = 0; j < queryvo.getPk_curtypes().length; j++) {
			//取币种循环累加
			String pkcurtype = queryvo.getPk_curtypes()[j];
			// End-balance accumulation for the self side; of the four balance setters it is the
			// only one that also sets the relation and the currency on the VO.
			balancevos= (GlBalanceVO[]) cuurtypeHM.get(pkcurtype);
			//从HashMap取数
			BalanceContrastVO vo =(BalanceContrastVO) rethashmap.get(
					queryvo.getPk_corprelation()[i].getPk_RefRelation() 
					+queryvo.getPk_corprelation()[i].getPk_orgbook_self() 
					+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast() 
					+pkcurtype);
			//选数据结果金额变量
			UFDouble selfbalance = new UFDouble(0);
			UFDouble selfbalancef = new UFDouble(0);
			UFDouble selfbalancel = new UFDouble(0);
			//借方金额
			UFDouble selfbalanceDebit = new UFDouble(0);
			//借方金额辅币
			UFDouble selfbalanceDebitf = new UFDouble(0);
			//借方金额本币
			UFDouble selfbalanceDebitl = new UFDouble(0);
			//贷方金额
			UFDouble selfbalanceCredit = new UFDouble(0);
			//贷方金额辅币
			UFDouble selfbalanceCreditf = new UFDouble(0);
			//贷方金额本币
			UFDouble selfbalanceCreditl = new UFDouble(0);
			//如果取不到就初期化
			if (vo==null){
				vo = new BalanceContrastVO();
			}
			else{
				//循环累加上次的金额
				selfbalance=vo.getSelfbalance()!= null?vo.getSelfbalance():new UFDouble(0);
				selfbalancef=vo.getSelfbalancef()!= null?vo.getSelfbalancef():new UFDouble(0);
				selfbalancel=vo.getSelfbalancel()!= null?vo.getSelfbalancel():new UFDouble(0);
				//借方
				selfbalanceDebit=vo.getSelfbalancedebit()!= null?vo.getSelfbalancedebit():new UFDouble(0);
				//借方辅币
				selfbalanceDebitf=vo.getSelfbalancedebitf()!= null?vo.getSelfbalancedebitf():new UFDouble(0);
				//本币
				selfbalanceDebitl=vo.getSelfbalancedebitl()!= null?vo.getSelfbalancedebitl():new UFDouble(0);
				//贷方
				selfbalanceCredit=vo.getSelfbalancecredit()!= null?vo.getSelfbalancecredit():new UFDouble(0);
				//贷方辅币
				selfbalanceCreditf=vo.getSelfbalancecreditf()!= null?vo.getSelfbalancecreditf():new UFDouble(0);
				//本币
				selfbalanceCreditl=vo.getSelfbalancecreditl()!= null?vo.getSelfbalancecreditl():new UFDouble(0);
			}
			if (balancevos==null || balancevos.length==0){
				//不循环
			}
			else{
				//在上次金额基础上叠加
				for (int k = 0; k < balancevos.length; k++) {
					//借方
					selfbalanceDebit = selfbalanceDebit.add(balancevos[k].getDebitamount());
					//借方辅币
					selfbalanceDebitf = selfbalanceDebitf.add(balancevos[k].getFracdebitamount());
					//本币
					selfbalanceDebitl = selfbalanceDebitl.add(balancevos[k].getLocaldebitamount());
					//贷方
					selfbalanceCredit = selfbalanceCredit.add(balancevos[k].getCreditamount());
					//贷方辅币
					selfbalanceCreditf = selfbalanceCreditf.add(balancevos[k].getFraccreditamount());
					//本币
					selfbalanceCreditl = selfbalanceCreditl.add(balancevos[k].getLocalcreditamount());
					//往来累加累计数据
					selfbalance = selfbalance.add(balancevos[k].getDebitamount().sub(balancevos[k].getCreditamount()));
					selfbalancef = selfbalancef.add(balancevos[k].getFracdebitamount().sub(balancevos[k].getFraccreditamount()));
					selfbalancel = selfbalancel.add(balancevos[k].getLocaldebitamount().sub(balancevos[k].getLocalcreditamount()));
				}
			}
			
			//将结果累加余额设置到VO中
			vo.setCorprelationvo(allvo[i]);
			//币种
			vo.setPk_currtype(pkcurtype);
			//原币
			vo.setSelfbalance(selfbalance);
			//辅币
			vo.setSelfbalancef(selfbalancef);
			//本币
			vo.setSelfbalancel(selfbalancel);
			
			//贷方
			vo.setSelfbalancecredit(selfbalanceCredit);
			//贷方辅币
			vo.setSelfbalancecreditf(selfbalanceCreditf);
			//贷方本位币
			vo.setSelfbalancecreditl(selfbalanceCreditl);
			
			//借方
			vo.setSelfbalancedebit(selfbalanceDebit);
			//借方辅币
			vo.setSelfbalancedebitf(selfbalanceDebitf);
			//借方本位币
			vo.setSelfbalancedebitl(selfbalanceDebitl);
			//循环丢到hashmap中去
			rethashmap.put(
					queryvo.getPk_corprelation()[i].getPk_RefRelation() 
					+queryvo.getPk_corprelation()[i].getPk_orgbook_self() 
					+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast() 
					+pkcurtype, vo);
		}
	}
	
	
	
	/**
	 * 按币种对明细数据进行分组。
	 * @param pk_curtypes
	 * @param detailvos
	 * @return 币种主键到该币种明细数据数组的映射
	 */
	private HashMap getDetailByCuurtype(String[] pk_curtypes,
			GlDetailVO[] detailvos) {
		// Every selected currency gets an entry, even when no row matches or the rows are null;
		// rows in unselected currencies are dropped. Currencies are matched by equals on the key.
		HashMap rettemp = new HashMap();
		for (int i = 0; i < pk_curtypes.length; i++) {
			String pk_curtype = pk_curtypes[i];
			Vector vec = new Vector();
			for (int j = 0; detailvos != null&&detailvos.length>0&&j < detailvos.length; j++) {
				GlDetailVO detailvo = detailvos[j];
				if (pk_curtype.equals(detailvo.getPk_currtype()))
					vec.addElement(detailvo);
			}
			// Each entry is that currency's rows in input order, converted to an array.
			rettemp.put(pk_curtype, (GlDetailVO[]) Convertor
					.convertVectorToArray(vec));
		}
		return rettemp;

	}

	/**
	 * 按币种对余额数据进行分组。
	 * @param pk_curtypes
	 * @param balancevos
	 * @return 币种主键到该币种余额数据数组的映射
	 */
	private HashMap getDetailByCuurtype(String[] pk_curtypes,
			GlBalanceVO[] balancevos) {
		// Unlike the detail variant, null or empty rows give an empty map, so lookups return null,
		// which the balance setters treat as no rows.
		HashMap rettemp = new HashMap();
		for (int i = 0; balancevos != null&&balancevos.length>0&&i < pk_curtypes.length; i++) {
			String pk_curtype = pk_curtypes[i];
			Vector vec = new Vector();
			for (int j = 0; j < balancevos.length; j++) {
				GlBalanceVO balanceVO = balancevos[j];
				if (pk_curtype.equals(balanceVO.getPk_currtype()))
					vec.addElement(balanceVO);
			}
			rettemp.put(pk_curtype, (GlBalanceVO[]) Convertor.convertVectorToArray(vec));
		}
		return rettemp;

	}


	/**
	 * 期间结转的处理类
	 */
	private HashMap periodproductdispose(BalanceQuyVO queryvo,HashMap[] contrastedHM , HashMap rethashmap) throws BusinessException {
		BalanceContrastVO vo = null;
		GlQueryVO voquery = new GlQueryVO();
		CorprelationAllVO[] allvo = queryvo.getCorprelationallvos();
		BalanceContrastVO[] retvos = null;
		GlDetailVO[] detailvos  = null;
		for(int i = 0 ;i < queryvo.getPk_corprelation().length;i++){
			detailvos = null;
			CorprelationsubVO[] corprelationsub = allvo[i].getChildVOs_self();//卖方使用这些pk_glorgbook来查询对应的凭证明细账
			boolean isself = true;
			detailvos=queryDetail(queryvo, rethashmap,corprelationsub, allvo, detailvos, i,isself);
			corprelationsub = allvo[i].getChildVOs_contrast();//买方使用这些pk_glorgbook来查询对应的凭证明细账
				isself = false;
				detailvos=queryDetail(queryvo,rethashmap,corprelationsub, allvo, detailvos, i,isself);
			// Runs only after both sides are gathered, because each result combines self and
			// contrast maps.
			for(int j = 0;j < queryvo.getPk_curtypes().length;j++){
				resultDataFinish(queryvo, contrastedHM, rethashmap, allvo, i, j);
			}
		}
		return rethashmap;
	}
	
	
	
	
	/**
	 * Reads period detail rows for each sub-relation of one side and merges them per currency into
	 * the VO's maps and arrays through that side's setter; a public relation is read once with all
	 * its subjects.
	 */
	private GlDetailVO[] queryDetail(BalanceQuyVO queryvo,
			HashMap rethashmap, CorprelationsubVO[] corprelationsub,
			CorprelationAllVO[] allvo, GlDetailVO[] detailvos, int i,
			boolean isself) throws BusinessException {
		for(int jj = 0; jj < corprelationsub.length;jj++){
			detailvos = null;
			GlQueryVO voquery =setQueryVOGLorgbookAndSubjpks(allvo,i,corprelationsub,isself,jj, queryvo);
			// Detail range from start to end date, with the year taken from the start date.
			voquery.setDate(new UFDate(queryvo.getStartdate()));
			voquery.setEndDate(new UFDate(queryvo.getEnddate()));
			voquery.setYear(new Integer(new UFDate(queryvo.getStartdate()).getYear()).toString());
			voquery.setGroupFields(new int[]{7,4});
			voquery.setQueryByPeriod(false);
			voquery.setNeedCheckData(true);
			voquery.setIncludeUnTallyed(allvo[i].getParentVO().getIsincludeuntally().booleanValue());//是否包含未记账的
			try {
				// Public relations query only when customer aux entries were found; otherwise the
				// rows stay null and the setters still store the maps.
				if(!allvo[i].getParentVO().getPubflag().booleanValue())
				detailvos=GLPubProxy.getRemoteCommAccBookPub().getDetailBook(voquery);
				else
				{
					if (voquery.getAssVos()!=null&&voquery.getAssVos().length>0) {
					detailvos=GLPubProxy.getRemoteCommAccBookPub().getDetailBook(voquery);
					}
				}
					
			} catch (Exception e) {
				// A failed query is logged and treated as no rows.
				log.error(e);
			}
			HashMap detailcurrtypeHM = getDetailByCuurtype(queryvo.getPk_curtypes(),detailvos);
			for(int j = 0; j < queryvo.getPk_curtypes().length; j++){
				if(isself){
					detailvos=setSelfDetailResult(queryvo,rethashmap,allvo,i,detailcurrtypeHM,j);
				}else{
					detailvos=setOtherDetailResult(queryvo, rethashmap, allvo, i,detailcurrtypeHM,j);
				}
			}
			// with pubflag set only the first sub relation is queried
			if(allvo[i].getParentVO().getPubflag().booleanValue())
				jj=corprelationsub.length-1;
		}
		return detailvos;
	}
	
	
	/**
	 * Merges one currency's contrast rows into the VO: each row goes to the debit or the credit
	 * map (first row per key stays) and is appended to the contrast detail array.
	 */
	private GlDetailVO[] setOtherDetailResult(BalanceQuyVO queryvo,HashMap rethashmap, CorprelationAllVO[] allvo,
			int i,  HashMap detailcurrtypeHM, int j) {
		String pkcurtype = queryvo.getPk_curtypes()[j];
		GlDetailVO[] detailvos=(GlDetailVO[]) detailcurrtypeHM.get(pkcurtype);
		HashMap otherdebitdetailvoHM=null;
		HashMap othercreditdetailvoHM=null;
		BalanceContrastVO vo = (BalanceContrastVO) rethashmap.get(queryvo.getPk_corprelation()[i].getPk_RefRelation()+queryvo.getPk_corprelation()[i].getPk_orgbook_self()+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast()+pkcurtype);
		if (vo==null) {
			vo=new BalanceContrastVO();
			otherdebitdetailvoHM=new HashMap<String , GlDetailVO>();
			othercreditdetailvoHM=new HashMap<String , GlDetailVO>();//把detail的map放进来
		}else{
			// Existing maps are reused, so rows from earlier sub-relations are kept and extended.
			otherdebitdetailvoHM=vo.getOtherdebitdetailsinfo()==null?new HashMap<String , GlDetailVO>():(HashMap)vo.getOtherdebitdetailsinfo();
			othercreditdetailvoHM=vo.getOthercreditdetailsinfo()==null?new HashMap<String,GlDetailVO>():(HashMap)vo.getOthercreditdetailsinfo();
		}
		ArrayList temparrylist = new ArrayList();
		if(detailvos != null&&detailvos.length>0){
		for (int jjj = 0; jjj < detailvos.length; jjj++) {
			temparrylist.add(detailvos[jjj]);
			if (detailvos[jjj].getLocaldebitamount().abs().doubleValue()>new UFDouble(0).doubleValue()) {
				if (otherdebitdetailvoHM.get(detailvos[jjj].getPk_detail())==null) {
					otherdebitdetailvoHM.put(detailvos[jjj].getPk_detail(),detailvos[jjj]);
				}
			}else{
				if (othercreditdetailvoHM.get(detailvos[jjj].getPk_detail())==null) {
					othercreditdetailvoHM.put(detailvos[jjj].getPk_detail(),detailvos[jjj]);
					}
				}
			}
		}
		vo.setCorprelationvo(allvo[i]);
		// This sets queryvo's single currency value; resultDataFinish later replaces it with the
		// currency of the key.
		vo.setPk_currtype(queryvo.getPk_curtype());
		vo.setOtherdebitdetailsinfo(otherdebitdetailvoHM);
		vo.setOthercreditdetailsinfo(othercreditdetailvoHM);
		GlDetailVO[] tempgldetailvos=null;
		// New rows come first and previously stored rows follow: with [x] stored and [y, z] new,
		// the array becomes [y, z, x].
		GlDetailVO[] otherdetailvos = vo.getOtherdetailvos();//某个币种，在保存了以前的币种之后，再取出来
		if (otherdetailvos == null) {//以前此币种未保存查询结果
			if(temparrylist.size() == 0){
				// No rows before and none now: the array stays null.
				vo.setOtherdetailvos(null);
			}else{
				tempgldetailvos=new GlDetailVO[temparrylist.size()];
				tempgldetailvos=(GlDetailVO[]) temparrylist.toArray(tempgldetailvos);
				vo.setOtherdetailvos(tempgldetailvos);
			}
		}else{//此币种保存过查询结果
			for(int k = 0; k <otherdetailvos.length; k++){
				GlDetailVO detailVO = otherdetailvos[k];
				temparrylist.add(detailVO);
			}
			tempgldetailvos=new GlDetailVO[temparrylist.size()];
			tempgldetailvos=(GlDetailVO[]) temparrylist.toArray(tempgldetailvos);
			vo.setOtherdetailvos(tempgldetailvos);
		}
		rethashmap.put(queryvo.getPk_corprelation()[i].getPk_RefRelation()+queryvo.getPk_corprelation()[i].getPk_orgbook_self()+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast()+pkcurtype, vo);
		return detailvos;
	}


	/**
	 * Self-side counterpart of setOtherDetailResult, filling the self maps and the self detail
	 * array in the same way.
	 */
	private GlDetailVO[] setSelfDetailResult(BalanceQuyVO queryvo,
			HashMap rethashmap, CorprelationAllVO[] allvo, int i,
			HashMap detailcurrtypeHM, int j) {
		String pkcurtype = queryvo.getPk_curtypes()[j];
		GlDetailVO[] detailvos=(GlDetailVO[]) detailcurrtypeHM.get(pkcurtype);
		HashMap selfdebitdetailvoHM=null;
		HashMap selfcreditdetailvoHM=null;
		
		BalanceContrastVO vo = (BalanceContrastVO) rethashmap.get(queryvo.getPk_corprelation()[i].getPk_RefRelation()+queryvo.getPk_corprelation()[i].getPk_orgbook_self()+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast()+pkcurtype);
		if (vo==null) {
			vo=new BalanceContrastVO();
			selfdebitdetailvoHM=new HashMap<String , GlDetailVO>();
			selfcreditdetailvoHM=new HashMap<String,GlDetailVO>();//把detail的map放进来
		}else{
			selfdebitdetailvoHM=vo.getSelfdebitdetailsinfo()==null?new HashMap<String , GlDetailVO>():(HashMap)vo.getSelfdebitdetailsinfo();
			selfcreditdetailvoHM=vo.getSelfcreditdetailsinfo()==null?new HashMap<String , GlDetailVO>():(HashMap)vo.getSelfcreditdetailsinfo();
		}
		ArrayList temparrylist = new ArrayList();
		
		if (detailvos!=null&&detailvos.length!=0) {
			for (int jjj = 0; jjj < detailvos.length; jjj++) {
				temparrylist.add(detailvos[jjj]);
				if (detailvos[jjj].getLocaldebitamount().abs().doubleValue()>new UFDouble(0).doubleValue()) {
					if (selfdebitdetailvoHM.get(detailvos[jjj].getPk_detail())==null) {
						selfdebitdetailvoHM.put(detailvos[jjj].getPk_detail(),detailvos[jjj]);
					}
				}else{
					if (selfcreditdetailvoHM.get(detailvos[jjj].getPk_detail())==null) {
						selfcreditdetailvoHM.put(detailvos[jjj].getPk_detail(),detailvos[jjj]);
					}
				}
			}
		}
		vo.setCorprelationvo(allvo[i]);
		vo.setPk_currtype(queryvo.getPk_curtype());
		vo.setSelfdebitdetailsinfo(selfdebitdetailvoHM);
		vo.setSelfcreditdetailsinfo(selfcreditdetailvoHM);
		GlDetailVO[] tempgldetailvos=null;
		GlDetailVO[] selfdetailvos = vo.getSelfdetailvos();//某个币种，在保存了以前的币种之后，再取出来
		if (selfdetailvos == null) {//以前此币种未保存查询结果
			if(temparrylist.size() == 0){
				vo.setSelfdetailvos(null);
			}else{
				tempgldetailvos=new GlDetailVO[temparrylist.size()];
				tempgldetailvos=(GlDetailVO[]) temparrylist.toArray(tempgldetailvos);
				vo.setSelfdetailvos(tempgldetailvos);
			}
		}else{//此币种保存过查询结果
			for(int k = 0; k < selfdetailvos.length; k++){
				GlDetailVO detailVO = selfdetailvos[k];
				temparrylist.add(detailVO);
			}
			tempgldetailvos=new GlDetailVO[temparrylist.size()];
			tempgldetailvos=(GlDetailVO[]) temparrylist.toArray(tempgldetailvos);
			vo.setSelfdetailvos(tempgldetailvos);
		}
		rethashmap.put(queryvo.getPk_corprelation()[i].getPk_RefRelation()+queryvo.getPk_corprelation()[i].getPk_orgbook_self()+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast()+pkcurtype, vo);
		return detailvos;
	}
	/**
	 * 按查询模式汇总第i个对照关系、第j个币种的借贷明细，计算合计、差额及对照结果
	 */
	private void resultDataFinish(BalanceQuyVO queryvo, HashMap[] contrastedHM,
			HashMap rethashmap, CorprelationAllVO[] allvo, int i, int j) {
		// 其他币种在各自的币种行进行汇总处理(不同币种在不同的币种行显示)
		String pkcurtype = queryvo.getPk_curtypes()[j];

		// The VO for this relation and currency must exist with all four detail maps set, which
		// queryDetail provides when each side has at least one sub-relation.
		BalanceContrastVO tempbalancecontrastvo = (BalanceContrastVO) rethashmap
				.get(queryvo.getPk_corprelation()[i].getPk_RefRelation()
						+ queryvo.getPk_corprelation()[i].getPk_orgbook_self()
						+ queryvo.getPk_corprelation()[i]
								.getPk_orgbook_contrast() + pkcurtype);

		// 己方借方明细HM(原币+本币)
		HashMap selfdebitdetailvoHM = (HashMap) tempbalancecontrastvo
				.getSelfdebitdetailsinfo();

		// 己方贷方明细HM
		HashMap selfcreditdetailvoHM = (HashMap) tempbalancecontrastvo
				.getSelfcreditdetailsinfo();

		// 对方借方明细HM
		HashMap otherdebitdetailvoHM = (HashMap) tempbalancecontrastvo
				.getOtherdebitdetailsinfo();

		// 对方贷方明细HM
		HashMap othercreditdetailvoHM = (HashMap) tempbalancecontrastvo
				.getOthercreditdetailsinfo();

		// Sums of rows that appear in some contrast record; they become the figures for query type
		// 1.
		UFDouble contrastedselfdebit = new UFDouble(0), contrastedselfdebitf = new UFDouble(
				0), contrastedselfdebitl = new UFDouble(0);

		UFDouble contrastedselfcredit = new UFDouble(0), contrastedselfcreditf = new UFDouble(
				0), contrastedselfcreditl = new UFDouble(0);

		UFDouble contrastedotherdebit = new UFDouble(0), contrastedotherdebitf = new UFDouble(
				0), contrastedotherdebitl = new UFDouble(0);

		UFDouble contrastedothercredit = new UFDouble(0), contrastedothercreditf = new UFDouble(
				0), contrastedothercreditl = new UFDouble(0);
		BalanceContrastVO vo = (BalanceContrastVO) rethashmap
				.get(queryvo.getPk_corprelation()[i].getPk_RefRelation()
						+ queryvo.getPk_corprelation()[i].getPk_orgbook_self()
						+ queryvo.getPk_corprelation()[i]
								.getPk_orgbook_contrast() + pkcurtype);

		// Debit-map rows add debit minus credit, credit-map rows add only the credit; a row listed
		// in more than one chunk is added once per chunk.
		if (contrastedHM != null && contrastedHM.length > 0) {
			Iterator selfdebitit = selfdebitdetailvoHM.values().iterator();
			while (selfdebitit.hasNext()) {
				GlDetailVO element = (GlDetailVO) selfdebitit.next();
				for (int jj = 0; jj < contrastedHM.length; jj++) {
					HashMap contrasttemphm = contrastedHM[jj];
					if (contrasttemphm.get(element.getPk_detail()) != null) {
						contrastedselfdebit = contrastedselfdebit.add(element
								.getDebitamount().sub(element.getCreditamount()));

						contrastedselfdebitf = contrastedselfdebitf.add(element
								.getFracdebitamount().sub(
										element.getFraccreditamount()));

						contrastedselfdebitl = contrastedselfdebitl.add(element
								.getLocaldebitamount().sub(
										element.getLocalcreditamount()));
					}
				}
			}

			Iterator selfcreditit = selfcreditdetailvoHM.values().iterator();
			while (selfcreditit.hasNext()) {
				GlDetailVO element = (GlDetailVO) selfcreditit.next();
				for (int jj = 0; jj < contrastedHM.length; jj++) {
					HashMap contrasttemphm = contrastedHM[jj];
					if (contrasttemphm.get(element.getPk_detail()) != null) {
						contrastedselfcredit = contrastedselfcredit.add(element
								.getCreditamount());

						contrastedselfcreditf = contrastedselfcreditf
								.add(element.getFraccreditamount());

						contrastedselfcreditl = contrastedselfcreditl
								.add(element.getLocalcreditamount());
					}
				}
			}

			Iterator otherdebitit = otherdebitdetailvoHM.values().iterator();
			while (otherdebitit.hasNext()) {
				GlDetailVO element = (GlDetailVO) otherdebitit.next();
				for (int jj = 0; jj < contrastedHM.length; jj++) {
					HashMap contrasttemphm = contrastedHM[jj];
					if (contrasttemphm.get(element.getPk_detail()) != null) {
						contrastedotherdebit = contrastedotherdebit.add(element
								.getDebitamount().sub(element.getCreditamount()));

						contrastedotherdebitf = contrastedotherdebitf
								.add(element.getFracdebitamount().sub(
										element.getFraccreditamount()));

						contrastedotherdebitl = contrastedotherdebitl
								.add(element.getLocaldebitamount().sub(
										element.getLocalcreditamount()));
					}
				}
			}

			Iterator othercreditit = othercreditdetailvoHM.values().iterator();
			while (othercreditit.hasNext()) {
				GlDetailVO element = (GlDetailVO) othercreditit.next();
				for (int jj = 0; jj < contrastedHM.length; jj++) {
					HashMap contrasttemphm = contrastedHM[jj];
					if (contrasttemphm.get(element.getPk_detail()) != null) {
						contrastedothercredit = contrastedothercredit
								.add(element.getCreditamount());

						contrastedothercreditf = contrastedothercreditf
								.add(element.getFraccreditamount());

						contrastedothercreditl = contrastedothercreditl
								.add(element.getLocalcreditamount());
					}
				}
			}
		}

		UFDouble selfdebit = new UFDouble(0), selfdebitf = new UFDouble(0), selfdebitl = new UFDouble(
				0);

		UFDouble selfcredit = new UFDouble(0), selfcreditf = new UFDouble(0), selfcreditl = new UFDouble(
				0);

		UFDouble otherdebit = new UFDouble(0), otherdebitf = new UFDouble(0), otherdebitl = new UFDouble(
				0);

		UFDouble othercredit = new UFDouble(0), othercreditf = new UFDouble(0), othercreditl = new UFDouble(
				0);

		// 对照明细父节点HM
		HashMap contrasteddetailkeyhm = new HashMap();

		// 查询模式
		if (queryvo.getQuerytype() == 0) {
			// 去掉对照明细
			for (int k = 0; (contrastedHM != null && contrastedHM.length > 0)
					&& k < contrastedHM.length; k++) {
				// Query type 0: every contrasted key, from any relation, is removed from the four
				// maps in place, and the sums below cover what remains.
				HashMap contrasttemphm = contrastedHM[k];
				Iterator contrastit = contrasttemphm.values().iterator();

				while (contrastit.hasNext()) {
					/*
					 * 凭证分录key
					 */
					String pk_detail = ((CorpcontrastsubVO) contrastit.next())
							.getPk_voucherdetail();

					selfdebitdetailvoHM.remove(pk_detail);
					selfcreditdetailvoHM.remove(pk_detail);
					otherdebitdetailvoHM.remove(pk_detail);
					othercreditdetailvoHM.remove(pk_detail);
				}
			}

			// 在己方借方明细中汇总
			Iterator tempitdebitself = selfdebitdetailvoHM.values().iterator();

			while (tempitdebitself.hasNext()) {
				GlDetailVO element = (GlDetailVO) tempitdebitself.next();
				selfdebit = selfdebit.add(element.getDebitamount().sub(
						element.getCreditamount()));

				selfdebitf = selfdebitf.add(element.getFracdebitamount().sub(
						element.getFraccreditamount()));

				selfdebitl = selfdebitl.add(element.getLocaldebitamount().sub(
						element.getLocalcreditamount()));
			}

			// 在己方贷方明细中汇总
			Iterator tempitcreditself = selfcreditdetailvoHM.values()
					.iterator();
			while (tempitcreditself.hasNext()) {
				GlDetailVO element = (GlDetailVO) tempitcreditself.next();
				selfcredit = selfcredit.add(element.getCreditamount());
				selfcreditf = selfcreditf.add(element.getFraccreditamount());
				selfcreditl = selfcreditl.add(element.getLocalcreditamount());
			}

			// 在对方借方明细中汇总
			Iterator tempitdebitother = otherdebitdetailvoHM.values()
					.iterator();
			while (tempitdebitother.hasNext()) {
				GlDetailVO element = (GlDetailVO) tempitdebitother.next();
				otherdebit = otherdebit.add(element.getDebitamount().sub(
						element.getCreditamount()));

				otherdebitf = otherdebitf.add(element.getFracdebitamount().sub(
						element.getFraccreditamount()));

				otherdebitl = otherdebitl.add(element.getLocaldebitamount().sub(
						element.getLocalcreditamount()));
			}

			// 在对方贷方明细中汇总
			Iterator tempitcreditother = othercreditdetailvoHM.values()
					.iterator();
			while (tempitcreditother.hasNext()) {
				GlDetailVO element = (GlDetailVO) tempitcreditother.next();
				othercredit = othercredit.add(element.getCreditamount());
				othercreditf = othercreditf
						.add(element.getFraccreditamount());
				othercreditl = othercreditl
						.add(element.getLocalcreditamount());
			}
		} else if (queryvo.getQuerytype() == 1) {
			// 已对平
			selfdebit = contrastedselfdebit;
			// Query type 1: the contrasted sums are used, the maps stay as they are, and every
			// contrasted key is recorded in contrasteddetailkeyhm.
			selfdebitf = contrastedselfdebitf;
			selfdebitl = contrastedselfdebitl;

			selfcredit = contrastedselfcredit;
			selfcreditf = contrastedselfcreditf;
			selfcreditl = contrastedselfcreditl;

			otherdebit = contrastedotherdebit;
			otherdebitf = contrastedotherdebitf;
			otherdebitl = contrastedotherdebitl;

			othercredit = contrastedothercredit;
			othercreditf = contrastedothercreditf;
			othercreditl = contrastedothercreditl;

			// 保存对照明细父节点
			for (int k = 0; (contrastedHM != null && contrastedHM.length > 0)
					&& k < contrastedHM.length; k++) {
				HashMap contrasttemphm = contrastedHM[k];
				Iterator contrastit = contrasttemphm.values().iterator();
				while (contrastit.hasNext()) {
					/*
					 * 凭证分录key
					 */
					String pk_detail = ((CorpcontrastsubVO) contrastit.next())
							.getPk_voucherdetail();

					contrasteddetailkeyhm.put(pk_detail, pk_detail);
				}
			}
		} else {
			// 已对平+未对平
			// 求未对平+已对，即所谓的全额

			// 在己方借方明细中汇总
			Iterator selfdebititall = selfdebitdetailvoHM.values().iterator();

			// Any other query type sums every row in the maps and also records every contrasted
			// key.
			while (selfdebititall.hasNext()) {
				GlDetailVO element = (GlDetailVO) selfdebititall.next();
				selfdebit = selfdebit.add(element.getDebitamount().sub(
						element.getCreditamount()));

				selfdebitf = selfdebitf.add(element.getFracdebitamount().sub(
						element.getFraccreditamount()));

				selfdebitl = selfdebitl.add(element.getLocaldebitamount().sub(
						element.getLocalcreditamount()));
			}

			// 在己方贷方明细中汇总
			Iterator selfcredititall = selfcreditdetailvoHM.values().iterator();
			while (selfcredititall.hasNext()) {
				GlDetailVO element = (GlDetailVO) selfcredititall.next();
				selfcredit = selfcredit.add(element.getCreditamount());
				selfcreditf = selfcreditf.add(element.getFraccreditamount());
				selfcreditl = selfcreditl.add(element.getLocalcreditamount());
			}

			// 在对方借方明细中汇总
			Iterator otherdebititall = otherdebitdetailvoHM.values().iterator();
			while (otherdebititall.hasNext()) {
				GlDetailVO element = (GlDetailVO) otherdebititall.next();
				otherdebit = otherdebit.add(element.getDebitamount().sub(
						element.getCreditamount()));

				otherdebitf = otherdebitf.add(element.getFracdebitamount().sub(
						element.getFraccreditamount()));

				otherdebitl = otherdebitl.add(element.getLocaldebitamount().sub(
						element.getLocalcreditamount()));
			}

			// 在对方贷方明细中汇总
			Iterator othercredititall = othercreditdetailvoHM.values()
					.iterator();
			while (othercredititall.hasNext()) {
				GlDetailVO element = (GlDetailVO) othercredititall.next();
				othercredit = othercredit.add(element.getCreditamount());
				othercreditf = othercreditf
						.add(element.getFraccreditamount());
				othercreditl = othercreditl
						.add(element.getLocalcreditamount());
			}

			// 保存对照明细父节点
			for (int k = 0; (contrastedHM != null && contrastedHM.length > 0)
					&& k < contrastedHM.length; k++) {
				HashMap contrasttemphm = contrastedHM[k];
				Iterator contrastit = contrasttemphm.values().iterator();
				while (contrastit.hasNext()) {
					/*
					 * 凭证分录key
					 */
					String pk_detail = ((CorpcontrastsubVO) contrastit.next())
							.getPk_voucherdetail();

					contrasteddetailkeyhm.put(pk_detail, pk_detail);
				}
			}
		}

		BalanceContrastVO retvo = (BalanceContrastVO) rethashmap
				.get(queryvo.getPk_corprelation()[i].getPk_RefRelation()
						+ queryvo.getPk_corprelation()[i].getPk_orgbook_self()
						+ queryvo.getPk_corprelation()[i]
								.getPk_orgbook_contrast() + pkcurtype);

		retvo.setSelfdebit(selfdebit);
		retvo.setSelfdebitf(selfdebitf);
		retvo.setSelfdebitl(selfdebitl);
		retvo.setSelfdebitdetailsinfo(selfdebitdetailvoHM);

		retvo.setSelfcredit(selfcredit);
		retvo.setSelfcreditf(selfcreditf);
		retvo.setSelfcreditl(selfcreditl);
		retvo.setSelfcreditdetailsinfo(selfcreditdetailvoHM);

		retvo.setOtherdebit(otherdebit);
		retvo.setOtherdebitf(otherdebitf);
		retvo.setOtherdebitl(otherdebitl);
		retvo.setOtherdebitdetailsinfo(otherdebitdetailvoHM);

		retvo.setOthercredit(othercredit);
		retvo.setOthercreditf(othercreditf);
		retvo.setOthercreditl(othercreditl);
		retvo.setOthercreditdetailsinfo(othercreditdetailvoHM);

		// Self total is debit minus credit and contrast total credit minus debit: self 800 and 300
		// give 500, contrast credit 500 and debit 0 give 500.
		retvo.setSelftotal(selfdebit.sub(selfcredit));
		retvo.setSelftotalf(selfdebitf.sub(selfcreditf));
		retvo.setSelftotall(selfdebitl.sub(selfcreditl));

		retvo.setOthertotal(othercredit.sub(otherdebit));
		retvo.setOthertotalf(othercreditf.sub(otherdebitf));
		retvo.setOthertotall(othercreditl.sub(otherdebitl));

		retvo.setContrastedhm(contrasteddetailkeyhm);

		// Detail arrays keep only rows still present in some map, so under type 0 contrasted rows
		// also leave the arrays.
		retvo = this.filterDetails(retvo, selfdebitdetailvoHM,
				selfcreditdetailvoHM, otherdebitdetailvoHM,
				othercreditdetailvoHM);
		// 己方借方与对方贷方相等
		if (allvo[i].getParentVO().getContrastmethod().charAt(1) == 'Y') {
			// Second character Y: self debit against contrast credit, agreeing when they differ by
			// less than 0.01: 100.00 against 99.995 passes, against 99.98 fails.
			if ((selfdebitl.sub(othercreditl)).abs().doubleValue() < 1e-2) {
				retvo.setIsbbdebitcreditresult(new UFBoolean(true));
			} else {
				retvo.setIsbbdebitcreditresult(new UFBoolean(false));
			}

			if ((selfdebit.sub(othercredit)).abs().doubleValue() < 1e-2) {
				retvo.setIsybdebitcreditresult(new UFBoolean(true));
			} else {
				retvo.setIsybdebitcreditresult(new UFBoolean(false));
			}
		}
		// The differences are stored whether or not the test is enabled.
		retvo.setJdbbce(selfdebitl.sub(othercreditl));
		retvo.setJdybce(selfdebit.sub(othercredit));

		// 己方贷方与对方借方相等
		if (allvo[i].getParentVO().getContrastmethod().charAt(2) == 'Y') {
			// Third character Y: self credit against contrast debit, with the same tolerance.
			if ((selfcreditl.sub(otherdebitl)).abs().doubleValue() < 1e-2) {
				retvo.setIsbbcreditdebitresult(new UFBoolean(true));
			} else {
				retvo.setIsbbcreditdebitresult(new UFBoolean(false));
			}

			if ((selfcredit.sub(otherdebit)).abs().doubleValue() < 1e-2) {
				retvo.setIsybcreditdebitresult(new UFBoolean(true));
			} else {
				retvo.setIsybcreditdebitresult(new UFBoolean(false));
			}
		}
		retvo.setDjybce(selfcredit.sub(otherdebit));
		retvo.setDjbbce(selfcreditl.sub(otherdebitl));

		// 己方借贷差额与对方贷借差额相等
		if (allvo[i].getParentVO().getContrastmethod().charAt(3) == 'Y') {
			// Fourth character Y: net self (debit minus credit) against net contrast (credit minus
			// debit); self 800 and 300 against contrast 500 and 0 gives 500 against 500 and
			// passes.
			if ((selfdebitl.sub(selfcreditl)
					.sub((othercreditl.sub(otherdebitl)))).abs().doubleValue() < 1e-2) {
				retvo.setIsbbtotaldebitcreditresult(new UFBoolean(true));
			} else {
				retvo.setIsbbtotaldebitcreditresult(new UFBoolean(false));
			}

			if ((selfdebit.sub(selfcredit).sub((othercredit.sub(otherdebit))))
					.abs().doubleValue() < 1e-2) {
				retvo.setIsybtotaldebitcreditresult(new UFBoolean(true));
			} else {
				retvo.setIsybtotaldebitcreditresult(new UFBoolean(false));
			}
		}

		retvo.setJdljybce(selfdebit.sub(selfcredit).sub(
				(othercredit.sub(otherdebit))));
		retvo.setJdljbbce(selfdebitl.sub(selfcreditl).sub(
				(othercreditl.sub(otherdebitl))));

		// 最终结果:先原币
		// 先设置原币
		boolean ybresult = true;
		// Final verdicts are the AND of the enabled tests. The first character reuses the flags
		// setBalanceFlag set earlier, so that step must have run; the contrast method must hold at
		// least four characters.
		if (allvo[i].getParentVO().getContrastmethod().charAt(0) == 'Y') {
			ybresult = (ybresult && retvo.getIsybbalanceresult()
					.booleanValue());
		}
		if (allvo[i].getParentVO().getContrastmethod().charAt(1) == 'Y') {
			ybresult = (ybresult && retvo.getIsybdebitcreditresult()
					.booleanValue());
		}
		if (allvo[i].getParentVO().getContrastmethod().charAt(2) == 'Y') {
			ybresult = (ybresult && retvo.getIsybcreditdebitresult()
					.booleanValue());
		}
		if (allvo[i].getParentVO().getContrastmethod().charAt(3) == 'Y') {
			ybresult = (ybresult && retvo.getIsybtotaldebitcreditresult()
					.booleanValue());
		}
		retvo.setYbresult(new UFBoolean(ybresult));

		boolean bbresult = true;
		if (allvo[i].getParentVO().getContrastmethod().charAt(0) == 'Y')
			bbresult = (bbresult && retvo.getIsbbbalanceresult().booleanValue());
		if (allvo[i].getParentVO().getContrastmethod().charAt(1) == 'Y') {
			bbresult = (bbresult && retvo.getIsbbdebitcreditresult()
					.booleanValue());
		}
		if (allvo[i].getParentVO().getContrastmethod().charAt(2) == 'Y') {
			bbresult = (bbresult && retvo.getIsbbcreditdebitresult()
					.booleanValue());
		}
		if (allvo[i].getParentVO().getContrastmethod().charAt(3) == 'Y') {
			bbresult = (bbresult && retvo.getIsbbtotaldebitcreditresult()
					.booleanValue());
		}
		retvo.setBbresult(new UFBoolean(bbresult));

		// The agree and disagree display texts come from the resource bundle.
		if (retvo.getYbresult().booleanValue())
			retvo.setYbcontrast(NCLangResOnserver.getInstance().getStrByID("2002130100", "UPP2002130100-000132"));
		else {
			retvo.setYbcontrast(NCLangResOnserver.getInstance().getStrByID("2002130100", "UPP2002130100-000133"));
		}
		if (retvo.getBbresult().booleanValue())
			retvo.setBbcontrast(NCLangResOnserver.getInstance().getStrByID("2002130100", "UPP2002130100-000132"));
		else {
			retvo.setBbcontrast(NCLangResOnserver.getInstance().getStrByID("2002130100", "UPP2002130100-000133"));
		}

		// The currency of the key replaces the one written by the detail setters.
		retvo.setPk_currtype(pkcurtype);
		rethashmap.put(queryvo.getPk_corprelation()[i].getPk_RefRelation()
				+ queryvo.getPk_corprelation()[i].getPk_orgbook_self()
				+ queryvo.getPk_corprelation()[i].getPk_orgbook_contrast()
				+ pkcurtype, retvo);
	}

	/**
	 * 只保留仍在己方/对方借贷明细HM中的己方和对方明细
	 */
	private BalanceContrastVO filterDetails(BalanceContrastVO retvo,
			HashMap selfdebitdetailvoHM, HashMap selfcreditdetailvoHM,
			HashMap otherdebitdetailvoHM, HashMap othercreditdetailvoHM) {
		// Keeps only array rows whose key is in one of the four maps; null or empty arrays are
		// left as they are.
		List selfdetails = new ArrayList();

		GlDetailVO[] selfdetailvos = retvo.getSelfdetailvos();
		if (selfdetailvos != null && selfdetailvos.length > 0) {
			for (GlDetailVO detailVO : selfdetailvos) {
				if (selfdebitdetailvoHM.get(detailVO.getPk_detail()) != null
						|| selfcreditdetailvoHM.get(detailVO.getPk_detail()) != null
						|| otherdebitdetailvoHM.get(detailVO.getPk_detail()) != null
						|| othercreditdetailvoHM.get(detailVO.getPk_detail()) != null) {
					selfdetails.add(detailVO);
				}
			}
			retvo.setSelfdetailvos(((GlDetailVO[]) (GlDetailVO[]) selfdetails
					.toArray(new GlDetailVO[0])));
		}

		List otherdetails = new ArrayList();
		GlDetailVO[] otherdetailvos = retvo.getOtherdetailvos();
		if (otherdetailvos != null && otherdetailvos.length > 0) {
			for (GlDetailVO detailVO : otherdetailvos) {
				if (selfdebitdetailvoHM.get(detailVO.getPk_detail()) != null
						|| selfcreditdetailvoHM.get(detailVO.getPk_detail()) != null
						|| otherdebitdetailvoHM.get(detailVO.getPk_detail()) != null
						|| othercreditdetailvoHM.get(detailVO.getPk_detail()) != null) {
					otherdetails.add(detailVO);
				}
			}
			retvo.setOtherdetailvos(((GlDetailVO[]) (GlDetailVO[]) otherdetails
					.toArray(new GlDetailVO[0])));
		}

		return retvo;
	}
/**
 * Variant that builds the detail maps from producthashmap instead of querying again, then computes
 * sums and verdicts per currency, counting as contrasted only rows whose record matches the
 * relation at index i.
 */
private HashMap periodproductdispose(BalanceQuyVO queryvo , HashMap[] contrastedHM , HashMap rethashmap,  HashMap producthashmap) throws RemoteException{
	BalanceContrastVO vo =null;
	GlQueryVO glquery = new GlQueryVO();

	CorprelationAllVO[] allvo = queryvo.getCorprelationallvos();
	BalanceContrastVO[] retvos=null;
	GlDetailVO[] detailvos = null; 
	for(int i=0;i<queryvo.getPk_corprelation().length;i++){
		for(int jj=0;jj<allvo[i].getChildVOs_self().length;jj++){
			try{
				// Rows stored per sub-relation key by queryDetail; a missing key gives null,
				// treated as no rows.
				detailvos = (GlDetailVO[])((GlDetailVO[])producthashmap.get(allvo[i].getChildVOs_self()[jj].getPk_relationsub()));
			}catch(Exception e){
				e.printStackTrace();
			}
			
			HashMap detailcurrtypeHM = getDetailByCuurtype(queryvo.getPk_curtypes(),detailvos);
				for(int j = 0;j<queryvo.getPk_curtypes().length;j++){
					String pkcurtype = queryvo.getPk_curtypes()[j];
					detailvos = (GlDetailVO[])detailcurrtypeHM.get(pkcurtype);
					
					HashMap selfdebitdetailvoHM = null;
					// Uses the Self/Other detailsinfo fields, the same ones resultDataFinish
					// reads.
					vo = (BalanceContrastVO)rethashmap.get(queryvo.getPk_corprelation()[i].getPk_RefRelation()+queryvo.getPk_corprelation()[i].getPk_orgbook_self()+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast()+pkcurtype);
					if(vo == null){
						vo = new BalanceContrastVO();
					}		
					if (vo.getSelfdebitdetailsinfo() == null) {
						selfdebitdetailvoHM = new HashMap();
					} else {
						selfdebitdetailvoHM = (HashMap) vo.getSelfdebitdetailsinfo();
					}
					HashMap selfcreditdetailvoHM = null;
					if (vo.getSelfcreditdetailsinfo() == null) {
						selfcreditdetailvoHM = new HashMap();
					} else {
						selfcreditdetailvoHM = (HashMap) vo.getSelfcreditdetailsinfo();
					}
					if (detailvos != null && detailvos.length != 0) {
						for (int jjj = 0; jjj < detailvos.length; jjj++) {
							if (detailvos[jjj].getLocaldebitamount().abs().doubleValue()> new UFDouble(0).doubleValue()) {
								if (selfdebitdetailvoHM.get(detailvos[jjj].getPk_detail()) == null) {
									selfdebitdetailvoHM.put(detailvos[jjj].getPk_detail(), detailvos[jjj]);
								}
							} else {
								if (selfcreditdetailvoHM.get(detailvos[jjj].getPk_detail()) == null) {
									selfcreditdetailvoHM.put(detailvos[jjj].getPk_detail(), detailvos[jjj]);
								}
							}
						}
					}
					vo.setCorprelationvo(allvo[i]);
					vo.setPk_currtype(queryvo.getPk_curtype());
					vo.setSelfdebitdetailsinfo(selfdebitdetailvoHM); 
					vo.setSelfcreditdetailsinfo(selfcreditdetailvoHM);
					rethashmap.put(queryvo.getPk_corprelation()[i].getPk_RefRelation()+queryvo.getPk_corprelation()[i].getPk_orgbook_self()+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast()+pkcurtype,vo);
				}
		}
		for(int jj=0;jj<allvo[i].getChildVOs_contrast().length;jj++){
			
			try{
				detailvos = (GlDetailVO[])((GlDetailVO[])producthashmap.get(allvo[i].getChildVOs_contrast()[jj].getPk_relationsub()));
			}catch(Exception e){
				e.printStackTrace();
			}
			
			HashMap detailcurrtypeHM = getDetailByCuurtype(queryvo.getPk_curtypes(),detailvos);
				for(int j = 0;j<queryvo.getPk_curtypes().length;j++){
					String pkcurtype = queryvo.getPk_curtypes()[j];
					detailvos = (GlDetailVO[])detailcurrtypeHM.get(pkcurtype);
					
					vo = (BalanceContrastVO)rethashmap.get(queryvo.getPk_corprelation()[i].getPk_RefRelation()+queryvo.getPk_corprelation()[i].getPk_orgbook_self()+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast()+pkcurtype);
					if(vo == null){
						vo = new BalanceContrastVO();
					}
					HashMap otherdebitdetailvoHM = null;
					if (vo.getOtherdebitdetailsinfo() == null) {
						otherdebitdetailvoHM = new HashMap();
					} else {
						otherdebitdetailvoHM = (HashMap) vo.getOtherdebitdetailsinfo();
					}
					HashMap othercreditdetailvoHM = null;
					if (vo.getOthercreditdetailsinfo() == null) {
						othercreditdetailvoHM = new HashMap();
					} else {
						othercreditdetailvoHM = (HashMap) vo.getOthercreditdetailsinfo();
					}
					if (detailvos != null && detailvos.length>0) {
						for (int jjj = 0; jjj < detailvos.length; jjj++) {
							if (detailvos[jjj].getLocaldebitamount().abs().doubleValue()> new UFDouble(0).doubleValue()) {
								if (otherdebitdetailvoHM.get(detailvos[jjj].getPk_detail()) == null) {
									otherdebitdetailvoHM.put(detailvos[jjj].getPk_detail(), detailvos[jjj]);
								}
							} else {
								if (othercreditdetailvoHM.get(detailvos[jjj].getPk_detail()) == null) {
									othercreditdetailvoHM.put(detailvos[jjj].getPk_detail(), detailvos[jjj]);
								}
							}
						}
					}
					vo.setCorprelationvo(allvo[i]);
					vo.setPk_currtype(queryvo.getPk_curtype());
					vo.setOtherdebitdetailsinfo(otherdebitdetailvoHM); 
					vo.setOthercreditdetailsinfo(othercreditdetailvoHM);
					rethashmap.put(queryvo.getPk_corprelation()[i].getPk_RefRelation()+queryvo.getPk_corprelation()[i].getPk_orgbook_self()+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast()+pkcurtype,vo);
				}
		}
for(int j = 0;j<queryvo.getPk_curtypes().length;j++){
	String pkcurtype = queryvo.getPk_curtypes()[j];
	BalanceContrastVO tempbalancecontrastvo = (BalanceContrastVO)rethashmap.get(queryvo.getPk_corprelation()[i].getPk_RefRelation()+queryvo.getPk_corprelation()[i].getPk_orgbook_self()+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast()+pkcurtype);
	HashMap selfdebitdetailvoHM = (HashMap)tempbalancecontrastvo.getSelfdebitdetailsinfo();
	HashMap selfcreditdetailvoHM =(HashMap) tempbalancecontrastvo.getSelfcreditdetailsinfo();
	HashMap  otherdebitdetailvoHM = (HashMap)tempbalancecontrastvo.getOtherdebitdetailsinfo();
	HashMap  othercreditdetailvoHM = (HashMap)tempbalancecontrastvo.getOthercreditdetailsinfo();
	// Shallow copies, so rows of foreign relations can be removed from the copies while the
	// originals are iterated.
	HashMap selfdebitdetailvoHMnew = (HashMap)selfdebitdetailvoHM.clone() ;
	HashMap selfcreditdetailvoHMnew = (HashMap)selfcreditdetailvoHM.clone();
	HashMap  otherdebitdetailvoHMnew = (HashMap)otherdebitdetailvoHM.clone();
	HashMap  othercreditdetailvoHMnew = (HashMap)othercreditdetailvoHM.clone();
	UFDouble contrastedselfdebit = new UFDouble(0) ,contrastedselfdebitf = new UFDouble(0) , contrastedselfdebitl =  new UFDouble(0) ;
	UFDouble contrastedselfcredit = new UFDouble(0) ,contrastedselfcreditf = new UFDouble(0) , contrastedselfcreditl = new UFDouble(0);
	UFDouble contrastedotherdebit = new UFDouble(0) ,contrastedotherdebitf = new UFDouble(0) , contrastedotherdebitl = new UFDouble(0);
	UFDouble contrastedothercredit = new UFDouble(0) ,contrastedothercreditf = new UFDouble(0) , contrastedothercreditl = new UFDouble(0);		
	vo = (BalanceContrastVO)rethashmap.get(queryvo.getPk_corprelation()[i].getPk_RefRelation()+queryvo.getPk_corprelation()[i].getPk_orgbook_self()+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast()+pkcurtype);
	if(contrastedHM != null && contrastedHM.length>0){
		Iterator selfdebitit = selfdebitdetailvoHM.values().iterator();
		while(selfdebitit.hasNext()){
			GlDetailVO element = (GlDetailVO)selfdebitit.next();
			for(int jj=0;jj<contrastedHM.length;jj++){
				HashMap  contrasttemphm = contrastedHM[jj];
				CorpcontrastsubVO contrastvo	 = (CorpcontrastsubVO)contrasttemphm.get(element.getPk_detail());
				// A row whose contrast record's relation equals queryvo.getPk_corprelation()[i]
				// adds to the contrasted sums; a row whose record has any other relation is
				// removed from the copy.
				if(contrastvo!=null &&((contrastvo.getPk_relation()).equals(queryvo.getPk_corprelation()[i]))){
					
					contrastedselfdebit	 = contrastedselfdebit.add(element.getDebitamount().sub(element.getCreditamount()));
					contrastedselfdebitf = contrastedselfdebitf.add(element.getFracdebitamount().sub(element.getFraccreditamount()));
					contrastedselfdebitl = contrastedselfdebitl.add(element.getLocaldebitamount().sub(element.getLocalcreditamount()));
					
					
				}
				if((contrastvo!=null)&&(!contrastvo.getPk_relation().equals(queryvo.getPk_corprelation()[i]))){
					selfdebitdetailvoHMnew.remove(element.getPk_detail());
				}
					
			}
		}
		Iterator selfcreditit = selfcreditdetailvoHM.values().iterator();
		while(selfcreditit.hasNext()){
			GlDetailVO element = (GlDetailVO)selfcreditit.next();
			for(int jj=0;jj<contrastedHM.length;jj++){
				HashMap  contrasttemphm = contrastedHM[jj];
				CorpcontrastsubVO contrastvo	 = (CorpcontrastsubVO)contrasttemphm.get(element.getPk_detail());
				if(contrastvo!=null &&((contrastvo.getPk_relation()).equals(queryvo.getPk_corprelation()[i]))){
			
					
					contrastedselfcredit	 = contrastedselfcredit.add(element.getCreditamount());
					contrastedselfcreditf = contrastedselfcreditf.add(element.getFraccreditamount());
					contrastedselfcreditl = contrastedselfcreditl.add(element.getLocalcreditamount());

				}
					if (contrastvo != null	&& !contrastvo.getPk_relation().equals(queryvo.getPk_corprelation()[i])) {
						selfcreditdetailvoHMnew.remove(element.getPk_detail());
					}
				
			}
		}
		
		Iterator otherdebitit = otherdebitdetailvoHM.values().iterator();
		while(otherdebitit.hasNext()){
			GlDetailVO element = (GlDetailVO)otherdebitit.next();
			for(int jj=0;jj<contrastedHM.length;jj++){
				HashMap  contrasttemphm = contrastedHM[jj];
				CorpcontrastsubVO contrastvo	 = (CorpcontrastsubVO)contrasttemphm.get(element.getPk_detail());
				if(contrastvo!=null &&((contrastvo.getPk_relation()).equals(queryvo.getPk_corprelation()[i]))){
					
					contrastedotherdebit	 = contrastedotherdebit.add(element.getDebitamount().sub(element.getCreditamount()));
					contrastedotherdebitf = contrastedotherdebitf.add(element.getFracdebitamount().sub(element.getFraccreditamount()));
					contrastedotherdebitl = contrastedotherdebitl.add(element.getLocaldebitamount().sub(element.getLocalcreditamount()));

				}
					
				if (contrastvo != null	&& !contrastvo.getPk_relation().equals(queryvo.getPk_corprelation()[i])) {
					otherdebitdetailvoHMnew.remove(element.getPk_detail());
				}
				
			}
		}
		Iterator othercreditit = othercreditdetailvoHM.values().iterator();
		while(othercreditit.hasNext()){
			GlDetailVO element = (GlDetailVO)othercreditit.next();
			for(int jj=0;jj<contrastedHM.length;jj++){
				HashMap  contrasttemphm = contrastedHM[jj];
				CorpcontrastsubVO contrastvo	 = (CorpcontrastsubVO)contrasttemphm.get(element.getPk_detail());
				if(contrastvo!=null &&((contrastvo.getPk_relation()).equals(queryvo.getPk_corprelation()[i]))){
				
					contrastedothercredit	 = contrastedothercredit.add(element.getCreditamount());
					contrastedothercreditf = contrastedothercreditf.add(element.getFraccreditamount());
					contrastedothercreditl = contrastedothercreditl.add(element.getLocalcreditamount());
				}
				if(contrastvo!=null && !(contrastvo.getPk_relation().equals(queryvo.getPk_corprelation()[i])) ){
					othercreditdetailvoHMnew.remove(element.getPk_detail());
				}
					
			}
		}
		
	}

	UFDouble selfdebit = new UFDouble(0) ,selfdebitf = new UFDouble(0) , selfdebitl =  new UFDouble(0) ;
	UFDouble selfcredit = new UFDouble(0) , selfcreditf = new UFDouble(0) ,  selfcreditl = new UFDouble(0) ;
	UFDouble otherdebit = new UFDouble(0) , otherdebitf = new UFDouble(0) , otherdebitl= new UFDouble(0) ;
	UFDouble othercredit = new UFDouble(0) , othercreditf = new UFDouble(0) , othercreditl = new UFDouble(0) ;
	
	// From here on the pruned copies replace the maps, and they are what the VO stores.
	selfdebitdetailvoHM = selfdebitdetailvoHMnew;
	selfcreditdetailvoHM = selfcreditdetailvoHMnew;
	otherdebitdetailvoHM = otherdebitdetailvoHMnew;
	othercreditdetailvoHM = othercreditdetailvoHMnew;
	
	
	// Same three query types as in resultDataFinish, applied to the pruned maps.
	if( queryvo.getQuerytype() == 0){
	for(int k =0 ; contrastedHM!=null&&contrastedHM.length>0 &&  k<contrastedHM.length;k++){
		HashMap contrasttemphm = contrastedHM[k];
		Iterator contrastit = contrasttemphm.values().iterator();
			while(contrastit.hasNext()){
				String pk_detail = ((CorpcontrastsubVO)contrastit.next()).getPk_voucherdetail();
				selfdebitdetailvoHM	.remove(pk_detail);
				selfcreditdetailvoHM .remove(pk_detail);
				otherdebitdetailvoHM.remove(pk_detail);
				othercreditdetailvoHM.remove(pk_detail);
			}
	}

	Iterator tempitdebitself = selfdebitdetailvoHM.values().iterator();
	while(tempitdebitself.hasNext()){
		GlDetailVO element = (GlDetailVO)tempitdebitself.next();
		selfdebit  = selfdebit.add(element.getDebitamount().sub(element.getCreditamount()));
		selfdebitf = selfdebitf.add(element.getFracdebitamount().sub(element.getFraccreditamount()));
		selfdebitl = selfdebitl.add(element.getLocaldebitamount().sub(element.getLocalcreditamount()));
	}
	Iterator tempitcreditself = selfcreditdetailvoHM.values().iterator();
	while(tempitcreditself.hasNext()){
		GlDetailVO element = (GlDetailVO)tempitcreditself.next();
		selfcredit  = selfcredit.add(element.getCreditamount());
		selfcreditf = selfcreditf.add(element.getFraccreditamount());
		selfcreditl = selfcreditl.add(element.getLocalcreditamount());
	}
	
	Iterator tempitdebitother = otherdebitdetailvoHM.values().iterator();
	while(tempitdebitother.hasNext()){
		GlDetailVO element = (GlDetailVO)tempitdebitother.next();
		otherdebit  = otherdebit.add(element.getDebitamount().sub(element.getCreditamount()));
		otherdebitf = otherdebitf.add(element.getFracdebitamount().sub(element.getFraccreditamount()));
		otherdebitl = otherdebitl.add(element.getLocaldebitamount().sub(element.getLocalcreditamount()));
	}
	Iterator tempitcreditother = othercreditdetailvoHM.values().iterator();
	while(tempitcreditother.hasNext()){
		GlDetailVO element = (GlDetailVO)tempitcreditother.next();
		othercredit  = othercredit.add(element.getCreditamount());
		othercreditf = othercreditf.add(element.getFraccreditamount());
		othercreditl = othercreditl.add(element.getLocalcreditamount());
	}
	}else if (queryvo.getQuerytype() == 1 ){
		selfdebit = contrastedselfdebit ;
		selfdebitf = contrastedselfdebitf ;
		selfdebitl = contrastedselfdebitl; 
					
		selfcredit = contrastedselfcredit ;
		selfcreditf =contrastedselfcreditf ;
		selfcreditl = contrastedselfcreditl ;
		
		otherdebit = contrastedotherdebit ; 
		otherdebitf = contrastedotherdebitf ; 
		otherdebitl = contrastedotherdebitl ; 
	
		othercredit = contrastedothercredit ; 
		othercreditf = contrastedothercreditf ; 
		othercreditl = contrastedothercreditl ;
		
	}else{

		Iterator selfdebititall = selfdebitdetailvoHM.values().iterator();
		while(selfdebititall.hasNext()){
			GlDetailVO element = (GlDetailVO)selfdebititall.next();
			selfdebit  = selfdebit.add(element.getDebitamount().sub(element.getCreditamount()));
			selfdebitf = selfdebitf.add(element.getFracdebitamount().sub(element.getFraccreditamount()));
			selfdebitl = selfdebitl.add(element.getLocaldebitamount().sub(element.getLocalcreditamount()));
		}
		Iterator selfcredititall = selfcreditdetailvoHM.values().iterator();
		while(selfcredititall.hasNext()){
			GlDetailVO element = (GlDetailVO)selfcredititall.next();
			selfcredit  = selfcredit.add(element.getCreditamount());
			selfcreditf = selfcreditf.add(element.getFraccreditamount());
			selfcreditl = selfcreditl.add(element.getLocalcreditamount());
		}
		
		Iterator otherdebititall = otherdebitdetailvoHM.values().iterator();
		while(otherdebititall.hasNext()){
			GlDetailVO element = (GlDetailVO)otherdebititall.next();
			otherdebit  = otherdebit.add(element.getDebitamount().sub(element.getCreditamount()));
			otherdebitf = otherdebitf.add(element.getFracdebitamount().sub(element.getFraccreditamount()));
			otherdebitl = otherdebitl.add(element.getLocaldebitamount().sub(element.getLocalcreditamount()));
		}
		Iterator othercredititall = othercreditdetailvoHM.values().iterator();
		while(othercredititall.hasNext()){
			GlDetailVO element = (GlDetailVO)othercredititall.next();
			othercredit  = othercredit.add(element.getCreditamount());
			othercreditf = othercreditf.add(element.getFraccreditamount());
			othercreditl = othercreditl.add(element.getLocalcreditamount());
		}
		
	}
BalanceContrastVO retvo = (BalanceContrastVO)rethashmap.get(queryvo.getPk_corprelation()[i].getPk_RefRelation()+queryvo.getPk_corprelation()[i].getPk_orgbook_self()+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast()+pkcurtype);
retvo.setSelfdebit(selfdebit);
retvo.setSelfdebitf(selfdebitf);
retvo.setSelfdebitl(selfdebitl);
retvo.setSelfdebitdetailsinfo(selfdebitdetailvoHM) ;



retvo.setSelfcredit(selfcredit);
retvo.setSelfcreditf(selfcreditf);
retvo.setSelfcreditl(selfcreditl);
retvo.setSelfcreditdetailsinfo(selfcreditdetailvoHM);
 

retvo.setOtherdebit(otherdebit);
retvo.setOtherdebitf(otherdebitf);
retvo.setOtherdebitl(otherdebitl);
retvo.setOtherdebitdetailsinfo(otherdebitdetailvoHM);


retvo.setOthercredit(othercredit);
retvo.setOthercreditf(othercreditf);
retvo.setOthercreditl(othercreditl);
retvo.setOthercreditdetailsinfo(othercreditdetailvoHM);

retvo.setSelftotal(selfdebit.sub(selfcredit));
retvo.setSelftotalf(selfdebitf.sub(selfcreditf));
retvo.setSelftotall(selfdebitl.sub(selfcreditl));

retvo.setOthertotal(othercredit.sub(otherdebit));
retvo.setOthertotalf(othercreditf.sub(otherdebitf));
retvo.setOthertotall(othercreditl.sub(otherdebitl));


// Unlike resultDataFinish, a null contrast method skips every test here and leaves both verdicts
// true.
if( allvo[i].getParentVO().getContrastmethod() != null &&allvo[i].getParentVO().getContrastmethod().charAt((1))=='Y'){
	if ( selfdebitl.sub(othercreditl).abs().doubleValue() < 0.01 ){
		retvo.setIsbbdebitcreditresult(new UFBoolean(true));
	}else{
		retvo.setIsbbdebitcreditresult(new UFBoolean(false));
	}
	

	if ( selfdebit.sub(othercredit).abs().doubleValue() < 0.01 ){
		retvo.setIsybdebitcreditresult(new UFBoolean(true));
	}else{
		retvo.setIsybdebitcreditresult(new UFBoolean(false));
	}
}

retvo.setJdbbce(selfdebitl.sub(othercreditl));
retvo.setJdybce(selfdebit.sub(othercredit));
	
if(allvo[i].getParentVO().getContrastmethod() != null && allvo[i].getParentVO().getContrastmethod().charAt((2))=='Y'){
	if (selfcreditl.sub(otherdebitl).abs().doubleValue() < 0.01 ){
		retvo.setIsbbcreditdebitresult(new UFBoolean(true));
	}else{
		retvo.setIsbbcreditdebitresult(new UFBoolean(false));
	}
	if (selfcredit.sub(otherdebit).abs().doubleValue() < 0.01 ){
		retvo.setIsybcreditdebitresult(new UFBoolean(true));
	}else{
		retvo.setIsybcreditdebitresult(new UFBoolean(false));
	}

}

retvo.setDjybce(selfcredit.sub(otherdebit));
retvo.setDjbbce(selfcreditl.sub(otherdebitl));


if(allvo[i].getParentVO().getContrastmethod()!=null && allvo[i].getParentVO().getContrastmethod().charAt((3))=='Y'){
	if (selfdebitl.sub(selfcreditl).sub( othercreditl.sub(otherdebitl)).abs().doubleValue() < 0.01 )
		retvo.setIsbbtotaldebitcreditresult(new UFBoolean(true));
	else
		retvo.setIsbbtotaldebitcreditresult(new UFBoolean(false));
	if (selfdebit.sub(selfcredit).sub(othercredit.sub(otherdebit)).abs().doubleValue() < 0.01)
		retvo.setIsybtotaldebitcreditresult(new UFBoolean(true));
	else
		retvo.setIsybtotaldebitcreditresult(new UFBoolean(false));
}
retvo.setJdljybce(selfdebit.sub(selfcredit).sub(othercredit.sub(otherdebit)));
retvo.setJdljbbce(selfdebitl.sub(selfcreditl).sub(othercreditl.sub(otherdebitl)));
boolean ybresult = true ;
if(allvo[i].getParentVO().getContrastmethod() !=null){
	if (allvo[i].getParentVO().getContrastmethod().charAt((0))=='Y')
		ybresult = ybresult &&retvo.getIsybbalanceresult().booleanValue();
	if (allvo[i].getParentVO().getContrastmethod().charAt((1))=='Y')
		ybresult = ybresult &&retvo.getIsybdebitcreditresult().booleanValue();
	if (allvo[i].getParentVO().getContrastmethod().charAt((2))=='Y')
		ybresult = ybresult &&retvo.getIsybcreditdebitresult().booleanValue();
	if (allvo[i].getParentVO().getContrastmethod().charAt((3))=='Y')
		ybresult = ybresult &&retvo.getIsybtotaldebitcreditresult().booleanValue();
}
retvo.setYbresult(new UFBoolean(ybresult));

boolean bbresult =true;

if(allvo[i].getParentVO().getContrastmethod()!=null){
	if (allvo[i].getParentVO().getContrastmethod().charAt((0))=='Y')
		bbresult = bbresult &&retvo.getIsbbbalanceresult().booleanValue();
	if (allvo[i].getParentVO().getContrastmethod().charAt((1))=='Y')
		bbresult = bbresult &&retvo.getIsbbdebitcreditresult().booleanValue();
	if (allvo[i].getParentVO().getContrastmethod().charAt((2))=='Y')
		bbresult = bbresult &&retvo.getIsbbcreditdebitresult().booleanValue();
	if(allvo[i].getParentVO().getContrastmethod().charAt((3))=='Y')
		bbresult = bbresult &&retvo.getIsbbtotaldebitcreditresult().booleanValue();
}
retvo.setBbresult(new UFBoolean(bbresult));

if(retvo.getYbresult().booleanValue()){

	retvo.setYbcontrast(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002130100","UPP2002130100-000132") );
}else{
	retvo.setYbcontrast(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002130100","UPP2002130100-000133") );
}



if(retvo.getBbresult().booleanValue()){

	retvo.setBbcontrast(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002130100","UPP2002130100-000132") );
}else{
	retvo.setBbcontrast(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002130100","UPP2002130100-000133") );
}

retvo.setPk_currtype(pkcurtype);
rethashmap.put(queryvo.getPk_corprelation()[i].getPk_RefRelation()+queryvo.getPk_corprelation()[i].getPk_orgbook_self()+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast()+pkcurtype,retvo);
}


}
	return rethashmap;
}

	/**
	 * 根据查询条件字符串，查询所有的VO实例数据
	 * @param sParamStr java.lang.String
	 * @exception nc.vo.pub.BusinessException
	 */
	public CorpcontrastAllVO [] queryByCondition(String sParamStr) throws BusinessException {

		// Loads headers by a raw condition, then their children in IN-list batches of 500 keys,
		// and groups the children under their headers into self and contrast arrays.
		CorpcontrastAllVO[] voAll = null;
		CorpcontrastVO[] corpcontrasts = null;
		try{
			//1 查询表头
			CorpcontrastDMO dmo = new CorpcontrastDMO();
			corpcontrasts = dmo.queryByCondition(sParamStr);
			//2 按每批500条查询表头下的所有表体
			Vector vec = new Vector();
			HashMap hash = new HashMap();
			int m = ((corpcontrasts.length-1) / 500)+1;
			int l;
			// (n-1)/500 full batches run here and the rest goes into the final query: n = 1200
			// gives batches 0–499 and 500–999 here and 1000–1199 below; n = 0 gives no batch,
			// since -1/500 is 0 in integer division.
			for (l = 0; l < (corpcontrasts.length-1) / 500; l++) {
			    String sWhereStr = "";

			    for (int i = 0; i < 500; i++) {
				sWhereStr += (sWhereStr.length() > 0 ? "," : "") +
				    "'" + corpcontrasts[l*500 + i].getPk_corpcontrast() + "'";
			    }

			    CorpcontrastsubVO[] vochilds = null;
			    if (sWhereStr.length() > 0) {
				sWhereStr = " pk_corpcontrast in (" + sWhereStr + ")";
				CorpcontrastsubDMO dmosub = new CorpcontrastsubDMO();
				vochilds = dmosub.queryByCondition(sWhereStr);
			        vec.addElement(vochilds);
			        // Batches are keyed 0, 1, 2 … so combine can walk them in order; the final
			        // batch below takes the next key, l.
			        hash.put(new Integer(l), vochilds);
			    }
			}

			String sWhereStr = "";
			CorpcontrastsubVO[] vochilds = null;
			// l is left at the number of full batches, so this loop starts right after them.
			for (int i = 500*l; i < corpcontrasts.length; i++) {
			   sWhereStr += (sWhereStr.length() > 0 ? "," : "") +
				"'" + corpcontrasts[i].getPk_corpcontrast() + "'";
			}

			if (sWhereStr.length() > 0) {
			   sWhereStr = " pk_corpcontrast in (" + sWhereStr + ")";
			   CorpcontrastsubDMO dmosub = new CorpcontrastsubDMO();
			   vochilds = dmosub.queryByCondition(sWhereStr);
			   vec.addElement(vochilds);
			   hash.put(new Integer(l), vochilds);
			}
			// One flat array in batch order, with duplicates removed.
			vochilds = combine(hash);
			// Grouping uses a forward cursor and assumes children arrive grouped by header, in
			// header order. The scan for a header stops at the first child of another header, and
			// the next header resumes there.
			int ipoint = 0;
			//3 组织数据结构CorpcontrastAllVO
			voAll = new CorpcontrastAllVO[corpcontrasts.length];
			for(int i=0;i<corpcontrasts.length;i++){
				CorpcontrastAllVO vo = new CorpcontrastAllVO();
				voAll[i] = vo;
				voAll[i].setParent(corpcontrasts[i]);
				//将属于该表头的表体按本方和对方分别组织成CorpcontrastsubVO[]
				if(vochilds != null){
					Vector vSelf = new Vector();
					Vector vContrast = new Vector();
					for (int j=ipoint;j<vochilds.length;j++){
						ipoint = j;
						if(corpcontrasts[i].getPk_corpcontrast().equals(vochilds[j].getPk_corpcontrast())){
							if(vochilds[j].getBself().booleanValue())
								vSelf.addElement(vochilds[j]);
							else
								vContrast.addElement(vochilds[j]);
						}
						else{
							// A child of another header ends this header's group; the rows
							// collected so far, possibly none, become its child arrays.
							CorpcontrastsubVO[] voSelf = new CorpcontrastsubVO[vSelf.size()];
							vSelf.copyInto(voSelf);
							voAll[i].setChild_self(voSelf);
							CorpcontrastsubVO[] voContrast = new CorpcontrastsubVO[vContrast.size()];
							vContrast.copyInto(voContrast);
							voAll[i].setChild_contrast(voContrast);

							vSelf = new Vector();
							vContrast = new Vector();
							break;
						}
					}
					// Assigns the last group when the loop ran off the end of the children. A
					// header with no children gets empty arrays when a later child stops its scan;
					// with a null or empty child array it keeps null arrays.
					if(vSelf.size()>0 || vContrast.size()>0){
						CorpcontrastsubVO[] voSelf = new CorpcontrastsubVO[vSelf.size()];
						vSelf.copyInto(voSelf);
						voAll[i].setChild_self(voSelf);
						CorpcontrastsubVO[] voContrast = new CorpcontrastsubVO[vContrast.size()];
						vContrast.copyInto(voContrast);
						voAll[i].setChild_contrast(voContrast);

						vSelf = new Vector();
						vContrast = new Vector();
					}
				}
			}
		}
		catch(Exception e){
			log.error(e);
			throw new BusinessException("CorpcontrastAllBean::queryByCondition(String sWhereStr) Exception!",e);
		}
		return voAll;
	}
	/**
	 * 根据传入的条件VO查询数据（isAnd决定全部匹配或单个匹配）
	 * @exception nc.vo.pub.BusinessException
	 */
 	public CorpcontrastAllVO [] queryByVO(CorpcontrastAllVO condCorpcontrastAllVO,Boolean isAnd) throws BusinessException {
	
		// Like queryByCondition, but headers come from a condition VO, and children are loaded
		// only for headers whose total-contrast flag is true, in one IN list without batching.
		CorpcontrastAllVO[] voAll = null;
		CorpcontrastVO[] corpcontrasts = null;
		try{
			//1 查询表头
			CorpcontrastDMO dmo = new CorpcontrastDMO();
			corpcontrasts = dmo.queryByVO(condCorpcontrastAllVO.getParent(),isAnd);
			//2 查询表头下的所有表体
			voAll = new CorpcontrastAllVO[corpcontrasts.length];
			String sWhereStr = "";
			for(int i=0;i<corpcontrasts.length;i++){
				// One-to-one records are left out of the child query, so the grouping below gives
				// them empty child arrays, or null arrays when no header qualifies.
				if(corpcontrasts[i].getBtotalcontrast().booleanValue())
				sWhereStr += (sWhereStr.length()>0?",":"") + "'" + corpcontrasts[i].getPk_corpcontrast() + "'";
			}
			
			CorpcontrastsubVO[] vochilds = null;
			if(sWhereStr.length() > 0){
				sWhereStr = " pk_corpcontrast in (" + sWhereStr + ")";
				CorpcontrastsubDMO dmosub = new CorpcontrastsubDMO();
				vochilds = dmosub.queryByCondition(sWhereStr);
			}

			//3 组织数据结构CorpcontrastAllVO
			int ipoint = 0;
			for(int i=0;i<corpcontrasts.length;i++){
				voAll[i] = new CorpcontrastAllVO();
				voAll[i].setParent(corpcontrasts[i]);
				//将属于该表头的表体按本方和对方分别组织成CorpcontrastsubVO[]
				if(vochilds != null){
					Vector vSelf = new Vector();
					Vector vContrast = new Vector();
					for (int j=ipoint;j<vochilds.length;j++){
						ipoint = j;
						if(corpcontrasts[i].getPk_corpcontrast().equals(vochilds[j].getPk_corpcontrast())){
							if(vochilds[j].getBself().booleanValue())
								vSelf.addElement(vochilds[j]);
							else
								vContrast.addElement(vochilds[j]);
						}
						else{
							CorpcontrastsubVO[] voSelf = new CorpcontrastsubVO[vSelf.size()];
							vSelf.copyInto(voSelf);
							voAll[i].setChild_self(voSelf);
							CorpcontrastsubVO[] voContrast = new CorpcontrastsubVO[vContrast.size()];
							vContrast.copyInto(voContrast);
							voAll[i].setChild_contrast(voContrast);

							vSelf = new Vector();
							vContrast = new Vector();
							break;
						}
					}
					if(vSelf.size()>0 || vContrast.size()>0){
						CorpcontrastsubVO[] voSelf = new CorpcontrastsubVO[vSelf.size()];
						vSelf.copyInto(voSelf);
						voAll[i].setChild_self(voSelf);
						CorpcontrastsubVO[] voContrast = new CorpcontrastsubVO[vContrast.size()];
						vContrast.copyInto(voContrast);
						voAll[i].setChild_contrast(voContrast);

						vSelf = new Vector();
						vContrast = new Vector();
					}
				}
			}
		}
		catch(Exception e){
			log.error(e);
			throw new BusinessException("CorpcontrastAllBean::queryByVO(CorpcontrastAllVO condCorpcontrastAllVO, Boolean isAnd) Exception!",e);
		}
		return voAll;
	}

	/*
	 * 根据辅助核算值id查询对应的辅助核算id数组
	 */
        private String[] checkFreevalueIsNull(String pk_freevalueid) throws SystemException, NamingException, SQLException{
           	// Returns the aux ids of one aux value: its AssVOs are loaded and the DMO turns them
           	// into ids.
           	String[] result=null;
           	
           	FreevalueDMO dmo=new FreevalueDMO();
           	AssVO[] vos=null;
           	
           	vos=dmo.queryAll(pk_freevalueid);
           	result=dmo.getIDs(vos);
           	return result;
        }
        	
        /*
         * 查询某一方的明细账
         */
        private GlDetailVO[] queryDetails(CorpContrastConditionVO voCondition,Boolean bSelf)throws BusinessException{
        	// Direct DMO read of one side's rows for automatic matching; the three checked
        	// failures are printed and wrapped as BusinessException.
        	GlDetailVO[] result=null;
        	try {
			result=new CorpcontrastAllDMO().queryDetails(voCondition,bSelf);
		} catch (SystemException e) {
			e.printStackTrace();
			throw new BusinessException(e);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new BusinessException(e);
		} catch (NamingException e) {
			e.printStackTrace();
			throw new BusinessException(e);
		}
		return result;
        }
        
        /*
         * 分别查询本方和对方的明细账
         */ 
        public CorpContrastReturnVO[] queryAllDetail(CorpContrastConditionVO voCondition)throws BusinessException{
        	// Index 0 holds the self side and index 1 the contrast side, both filtered by
        	// filterDetails.
        	CorpContrastReturnVO[] result=new CorpContrastReturnVO[2];
        	result[0]=queryDetail(voCondition,new Boolean(true));
        	result[1]=queryDetail(voCondition,new Boolean(false));
        	return result;
        }
        /**
         * 获取到的GLDetailVO[]，即某一方的分录集合，过滤并处理并其中的核算信息，返回CorpContrastReturnVO
         */
	public CorpContrastReturnVO queryDetail(CorpContrastConditionVO voCondition,Boolean bSelf) throws BusinessException{
		CorpContrastReturnVO voReturn = null;

		Vector vResults = new Vector();
		try{
			// 查询对照关系设置
			String sPk_relation = voCondition.getPk_relation().getPk_RefRelation();
			
			CorprelationAllVO voRelationAll = new CorprelationAllBO().findByPrimaryKey(sPk_relation);
			
			// For a public relation the header takes the condition's book pair before the side's
			// book is chosen.
			if (voCondition.getPk_relation().getIspubflag()!=null && voCondition.getPk_relation().getIspubflag().booleanValue()){
				voRelationAll.getParentVO().setPk_orgbook_self(voCondition.getPk_relation().getPk_orgbook_self());
				voRelationAll.getParentVO().setPk_orgbook_contrast(voCondition.getPk_relation().getPk_orgbook_contrast());
			}
			CorprelationsubVO[] voRelationSub = (bSelf).booleanValue()?
							voRelationAll.getChildVOs_self():voRelationAll.getChildVOs_contrast();

			String sDetailPk_orgbook = null;
			String sDetailPk_orgbook_other = null;
			// Non-public: the side's book comes from the header. Public: it comes from the
			// condition, and the opposite book is kept for the customer aux lookup.
			if(!voRelationAll.getParentVO().getPubflag().booleanValue()){
				sDetailPk_orgbook = (bSelf).booleanValue()?voRelationAll.getParentVO().getPk_orgbook_self():voRelationAll.getParentVO().getPk_orgbook_contrast();
			}
			else{
				sDetailPk_orgbook = (bSelf).booleanValue()?voCondition.getPk_relation().getPk_orgbook_self():voCondition.getPk_relation().getPk_orgbook_contrast();
				sDetailPk_orgbook_other = (bSelf).booleanValue()?voCondition.getPk_relation().getPk_orgbook_contrast():voCondition.getPk_relation().getPk_orgbook_self();
			}

			// 分别处理有辅助核算与无辅助核算
			int iLen = voRelationSub.length;
			String[] sPk_accsubj_noAss = null;
			Vector vPk_accsubj_noAss = new Vector();
			GlQueryVO voquery = new GlQueryVO();
			
			voquery.setPk_glorgbook(new String[]{sDetailPk_orgbook});
			voquery.setBaseGlOrgBook(sDetailPk_orgbook);
			voquery.setNeedCheckData(true); // 是否校验核算信息
			voquery.setIncludeError(false);
			// A currency filter is set unless the condition's currency is null or equals the
			// resource text looked up here.
			if (voCondition.getPk_Currtype() != null && !voCondition.getPk_Currtype().equals(
                            NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000183")))
				voquery.setPk_currtype(voCondition.getPk_Currtype());
			// Missing begin and end dates default to wide fixed bounds.
			if(voCondition.getBeginDate() != null)
				voquery.setDate(new UFDate(voCondition.getBeginDate()));
			else
				voquery.setDate(new UFDate("1900-01-01"));
			// checkDays moves the end date back: an end on day 30 with 10 check days reads rows up
			// to day 20.
			if(voCondition.getEndDate() != null){
				// 根据天数调整结束日期
				if(voCondition.getCheckDays() != null) voquery.setEndDate(new UFDate(voCondition.getEndDate()).getDateBefore(voCondition.getCheckDays()));
				else voquery.setEndDate(new UFDate(voCondition.getEndDate()));
			}
			else
				voquery.setEndDate(new UFDate("2099-01-01"));
			
			voquery.setGroupFields(new int[] {31});
			voquery.setQueryByPeriod(false);
			// The untallied flag is set only when true; otherwise GlQueryVO keeps its own default.
			if(voRelationAll.getParentVO().getIsincludeuntally() != null && voRelationAll.getParentVO().getIsincludeuntally().booleanValue()) 
			    voquery.setIncludeUnTallyed(voRelationAll.getParentVO().getIsincludeuntally().booleanValue());
			if(!voRelationAll.getParentVO().getPubflag().booleanValue()){
				// 设置查询条件，分别查询有辅助核算和无辅助核算的科目
				for(int i=0;i<iLen;i++){
					// Sub-relations without aux are gathered for one combined query; each one with
					// aux is queried alone, with the ids of its aux value.
					if(voRelationSub[i].getFreevalueid() == null){
						vPk_accsubj_noAss.addElement(voRelationSub[i].getPk_accsubj());
					}
					else{
						voquery.setPk_accsubj(new String[]{voRelationSub[i].getPk_accsubj()});
                                                voquery.setAssIDs(checkFreevalueIsNull(voRelationSub[i].getFreevalueid().toString()));	
						voquery.setAccsubjCode(null);
						// Rows from aux queries are added without conversion here; all rows are
						// converted once more at the end.
						GlDetailVO[] vos = GLPubProxy.getRemoteCommAccBookPub().getDetailBook(voquery);
						if(vos != null && vos.length > 0){
							for(int k=0;k<vos.length;k++)
								vResults.addElement(vos[k]);
						}
					}
				}
				if(vPk_accsubj_noAss.size() > 0 ){
					sPk_accsubj_noAss = new String[vPk_accsubj_noAss.size()];
					vPk_accsubj_noAss.copyInto(sPk_accsubj_noAss);
					voquery.setPk_accsubj(sPk_accsubj_noAss);
					// Aux and code fields left by the per-subject queries are cleared so the
					// combined query is not narrowed by them.
					voquery.setAssVos(null);
					voquery.setAssIDs(null);
					voquery.setAccsubjCode(null);
					if(voRelationAll.getParentVO().getIsincludeuntally() != null && voRelationAll.getParentVO().getIsincludeuntally().booleanValue()) 
					    voquery.setIncludeUnTallyed(voRelationAll.getParentVO().getIsincludeuntally().booleanValue());
					GlDetailVO[] vos = GLPubProxy.getRemoteCommAccBookPub().getDetailBook(voquery);
					// 转换明细中的核算信息
					vos = convertCheckInfo(vos);
					if(vos != null && vos.length > 0){
						for(int k=0;k<vos.length;k++)
							vResults.addElement(vos[k]);
					}
				}
			}
			else{
				// Public relation: one query over the codes of all sub-relation subjects,
				// restricted to the opposite corp's customer aux; no aux means no rows.
				GlDetailVO[] vos = null;
				// 设置科目编码
				setQueryPubSubjcodes(voRelationSub,voquery);
				// 设置公共辅助核算
				setQueryVOPubAss(sDetailPk_orgbook_other,voquery);
				// 如果存在辅助公共核算，则查询明细账
				if (voquery.getAssVos() != null && voquery.getAssVos().length > 0) {
					vos = GLPubProxy.getRemoteCommAccBookPub().getDetailBook(voquery);
					if(vos != null && vos.length > 0){
						for(int k=0;k<vos.length;k++)
							vResults.addElement(vos[k]);
					}
				}
			}
			
			// All rows are converted again, then filterDetails applies the query range; converted
			// rows stay as they are unless a name equals a balance type key.
			GlDetailVO[] voResults = new GlDetailVO[vResults.size()];
			if(vResults.size() > 0)				
			    vResults.copyInto(voResults); 

			voCondition.getQueryrange().intValue();
			// 转换核算信息
			voResults = convertCheckInfo(voResults);
			// 根据条件过滤后放入结果集
			voReturn = filterDetails(voResults,voCondition,bSelf);
	        }
		catch(Exception e){
			log.error(e);
			throw new BusinessException("CorpcontrastAllBean::queryDetail(CorpContrastConditionVO voCondition, Boolean bSelf)"
			+" Exception!",e);
		}
		return voReturn;
	}
	
	/*
	 * 为查询条件设置科目编码
	 */	
	private void setQueryPubSubjcodes(CorprelationsubVO[] voRelationSub,GlQueryVO voquery) throws BusinessException{
		// Turns the sub-relations' subject keys into subject codes with one lookup and sets them
		// as the query's code list, in the order of the lookup result.
		ArrayList<String> subjpk_arr=new ArrayList();
		for(int i=0;i<voRelationSub.length;i++){
			CorprelationsubVO array_element=voRelationSub[i];
			subjpk_arr.add(array_element.getPk_accsubj());
		}
		AccsubjVO[] accsubjvos=Accsubj.queryByPks(subjpk_arr.toArray(new String[0]));
		ArrayList<String> subjcode_arr=new ArrayList();
		for(int i=0;i<accsubjvos.length;i++){
			AccsubjVO accsubjVO = accsubjvos[i];
			subjcode_arr.add(accsubjVO.getSubjcode());
		}
		
		voquery.setAccsubjCode(subjcode_arr.toArray(new String[0]));
	}
	/*
	 * 说明：查询凭证查账信息
	 *
	 * 输入：CorpContrastConditionVO voCondition,Boolean bSelf
	 *
	 * 输出：CorpContrastReturnVO
	 *
	 *
	 */
	public CorpContrastReturnVO queryResult(CorpContrastConditionVO voCondition, Boolean bSelf) throws BusinessException
	{
		// Counterpart of queryDetail for the result query: same book choice and subject handling,
		// but it has the check-days date mode, expands aux values when includeFVall is set, and
		// filters through filterForQueryResult.
		CorpContrastReturnVO voReturn = null;
		Vector vResults = new Vector();
		
		try
		{
			//获得选中的关系VO
			String sPk_relation = voCondition.getPk_relation().getPk_RefRelation();

			//根据关系主键查询是否已存在此关系
			CorprelationAllBO objBO = new CorprelationAllBO();

			// Unlike queryDetail, the header books of a public relation are not overwritten; the
			// side's books are read from the condition below.
			CorprelationAllVO voRelationAll = objBO.findByPrimaryKey(sPk_relation);

			//先获得细目
			CorprelationsubVO[] voRelationSub = (bSelf.booleanValue()?voRelationAll.getChildVOs_self():voRelationAll.getChildVOs_contrast());

		
			//先获得账簿
			String sDetailPk_orgbook = null;
			
			
			String sDetailPk_orgbook_other = null;
			if(!voRelationAll.getParentVO().getPubflag().booleanValue()){
				sDetailPk_orgbook = (bSelf.booleanValue()?voRelationAll.getParentVO().getPk_orgbook_self():voRelationAll.getParentVO().getPk_orgbook_contrast());
			}else{
				sDetailPk_orgbook = (bSelf.booleanValue()?voCondition.getPk_relation().getPk_orgbook_self():voCondition.getPk_relation().getPk_orgbook_contrast());
				sDetailPk_orgbook_other=(bSelf.booleanValue()?voCondition.getPk_relation().getPk_orgbook_contrast():voCondition.getPk_relation().getPk_orgbook_self());
			}
			
			int iLen = voRelationSub.length;

			String [] sPk_accsubj_noAss = null;
			Vector vPk_accsubj_noAss = new Vector();

			GlQueryVO voquery = new GlQueryVO();
			voquery.setPk_glorgbook(new String[]{sDetailPk_orgbook});			
			//设置基本账簿
			voquery.setBaseGlOrgBook(sDetailPk_orgbook);
			voquery.setIncludeError(false);
			voquery.setNeedCheckData(true);
			
			if (voRelationAll.getParentVO().getIsincludeuntally() != null && voRelationAll.getParentVO().getIsincludeuntally().booleanValue()) {
				voquery.setIncludeUnTallyed(voRelationAll.getParentVO().getIsincludeuntally().booleanValue());
			}

			if(voCondition.getPk_Currtype() != null && !voCondition.getPk_Currtype().equals(NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000183")))//////同币种
				voquery.setPk_currtype(voCondition.getPk_Currtype());

			// Date type 1 uses the given range, with wide fixed defaults for missing ends.
			if(voCondition.getQueryDateType().intValue() == 1)
			{
				if(voCondition.getBeginDate() != null)
					voquery.setDate(new UFDate(voCondition.getBeginDate()));
				else
					voquery.setDate(new UFDate("1900-01-01"));

				if(voCondition.getEndDate() != null)
					voquery.setEndDate(new UFDate(voCondition.getEndDate()));
				else
					voquery.setEndDate(new UFDate("2099-01-01"));
			}
			else
			{
				if(voCondition.getEndDate() != null)
					voquery.setEndDate(new UFDate(voCondition.getEndDate()));
				else
					voquery.setEndDate(new UFDate("2099-01-01"));

				// Other date types read everything up to end date minus checkDays, with no lower
				// bound: an end on day 30 with 7 check days reads up to day 23.
				UFDate udEndDate = voquery.getEndDate().getDateBefore(voCondition.getCheckDays());
				voquery.setDate(null);
				voquery.setEndDate(udEndDate);
			}
			voquery.setGroupFields(new int[]{0});
			voquery.setQueryByPeriod(false);
			//非公共关系时，挨个细目加辅助查询凭证。

			if(!voRelationAll.getParentVO().getPubflag().booleanValue()){

					for(int i=0;i<iLen;i++){
						if(voRelationSub[i].getFreevalueid() == null)
						{
							vPk_accsubj_noAss.addElement(voRelationSub[i].getPk_accsubj());
						}
						else
						{
							voquery.setPk_accsubj(new String[]{voRelationSub[i].getPk_accsubj()});
							// With includeFVall on, the aux value is expanded into AssVOs;
							// otherwise its id is passed.
							if(voRelationSub[i].getFreevalueid() != null &&voRelationAll.getParentVO().getIncludeFVall()!=null&& voRelationAll.getParentVO().getIncludeFVall().booleanValue()){
								AssVO[] assvo = null;
							
								assvo = GLPubProxy.getRemoteFreevaluePub().queryAssvosByid(voRelationSub[i].getFreevalueid());
								voquery.setAssVos(assvo);
							}else{
								voquery.setAssIDs(	voRelationSub[i].getFreevalueid() == null ? null : new String[]{voRelationSub[i].getFreevalueid()});
							}

							
							// Rows from each aux query are converted right away; rows from the
							// combined query are converted with the rest at the end.
							GlDetailVO[] vos = GLPubProxy.getRemoteCommAccBookPub().getDetailBook(voquery);
							//检查是否可以勾对

							vos = convertCheckInfo(vos);

							if(vos != null && vos.length > 0)
							{
								for(int k=0;k<vos.length;k++)
								{
									vResults.addElement(vos[k]);
								}
							}
						}
					}

					if(vPk_accsubj_noAss.size() > 0)
					{
						sPk_accsubj_noAss = new String[vPk_accsubj_noAss.size()];
						vPk_accsubj_noAss.copyInto(sPk_accsubj_noAss);
						voquery.setPk_accsubj(sPk_accsubj_noAss);
						voquery.setAssVos(null);  //清空内容
						voquery.setAssIDs(null);//清空内容
						voquery.setAccsubjCode(null);
						if (voRelationAll.getParentVO().getIsincludeuntally() != null && voRelationAll.getParentVO().getIsincludeuntally().booleanValue()) {
							voquery.setIncludeUnTallyed(voRelationAll.getParentVO().getIsincludeuntally().booleanValue());
						}
						
						GlDetailVO[] vos = GLPubProxy.getRemoteCommAccBookPub().getDetailBook(voquery);

						if(vos != null && vos.length > 0)
						{
							for(int k=0;k<vos.length;k++)
							{
								vResults.addElement(vos[k]);
							}
						}
					}
				}else{
				    // Public relation: codes of all subjects plus the opposite corp's customer
				    // aux; nothing is read when no aux was found.
				    setQueryPubSubjcodes(voRelationSub,voquery);
				    this.setQueryVOPubAss(sDetailPk_orgbook_other,voquery);
				    //辅助为空时不进行查询
				
				    if(voquery.getAssVos()!=null&&voquery.getAssVos().length>0){
				    	GlDetailVO[] vos = GLPubProxy.getRemoteCommAccBookPub().getDetailBook(voquery);
						
						if(vos != null && vos.length > 0)
						{
							for(int k=0;k<vos.length;k++)
							{
								vResults.addElement(vos[k]);
							}
						}
				    }
				    
					
				}

			// All rows pass through convertCheckInfo once more, then filterForQueryResult splits
			// them by range, result type and date.
			GlDetailVO[] voResults = new GlDetailVO[vResults.size()];

			if(vResults.size() > 0)
				vResults.copyInto(voResults);
            voCondition.getQueryrange().intValue();
				voResults = convertCheckInfo(voResults);

			voReturn = filterForQueryResult(voResults, voCondition, bSelf);
		}
		catch(Exception e)
		{
			// The failure is wrapped with its cause but not logged here.
			throw new BusinessException("CorpcontrastAllBean::queryResult(CorpContrastConditionVO voCondition, Boolean bSelf) Exception!",e);
		}

		return voReturn;
	}
	/**
	 * 根据公司和辅助的主键设置向内集团未勾对的查询的辅助条件
	 * @param sDetailPk_orgbook_other
	 */
	private void setQueryVOPubAss(String sDetailPk_orgbook_other,GlQueryVO voquery ) throws BusinessException {
		// Corp of the opposite book and corp of the query's own first book.
		String pk_corp_other = BDGLOrgBookAccessor.getPk_corp(sDetailPk_orgbook_other);
		String pk_corp_self = BDGLOrgBookAccessor.getPk_corp(voquery.getPk_glorgbook()[0]);
		ICustBasDocQuery cusquery = (ICustBasDocQuery)NCLocator.getInstance().lookup(ICustBasDocQuery.class.getName());
		// Looks for customer docs whose pk_corp1 is the opposite corp, first within the own corp,
		// then with no corp limit; the corp key is quote-escaped.
		CustBasVO [] cust = cusquery.queryCustBasList("pk_corp1='"+quoteLiteral(pk_corp_other)+"'", pk_corp_self);
		if(null==cust||cust.length==0){
			cust = cusquery.queryCustBasList("pk_corp1='"+quoteLiteral(pk_corp_other)+"'", null);
		}
		// Only the first customer doc is used: it becomes three AssVO entries with the same value
		// and different check type keys, and the query is flagged as a public-relation query. With
		// no doc the query is left unchanged.
		if(cust!=null&&cust.length>0){
			ArrayList asslist = new ArrayList();
			AssVO ass = new AssVO();
			ass.setPk_Checktype("00010000000000000073");
			ass.setPk_Checkvalue(cust[0].getPk_cubasdoc());
			ass.setCheckvaluecode(cust[0].getCustcode());
			ass.setCheckvaluename(cust[0].getCustname());
			asslist.add(ass);
			AssVO custass = new AssVO();
			custass.setPk_Checktype("00010000000000000071");
			custass.setPk_Checkvalue(cust[0].getPk_cubasdoc());
			custass.setCheckvaluecode(cust[0].getCustcode());
			custass.setCheckvaluename(cust[0].getCustname());
			asslist.add(custass);
			AssVO providerass = new AssVO();
			providerass.setPk_Checktype("00010000000000000072");
			providerass.setPk_Checkvalue(cust[0].getPk_cubasdoc());
			providerass.setCheckvaluecode(cust[0].getCustcode());
			providerass.setCheckvaluename(cust[0].getCustname());
			asslist.add(providerass);
			AssVO [] assvos = new AssVO[asslist.size()];
			asslist.toArray(assvos);
			voquery.setAssVos(assvos);			
			voquery.setIspubcorprelation(true);
		}
		
	}
	/**
	 * 根据细目逻辑排序
	 * @param vosToSorted
	 * @param voAutoCondition
	 */
	private void sort(GlDetailVO[] vosToSorted,AutoConditionVO voAutoCondition,Boolean bDebit)
	{
		CShellSort objShellSort = new CShellSort();

		CVoSortTool objVoSortTool = getSortTool();

		int[] iIndex = null;

		Vector vIndex = new Vector();

		if(bDebit.booleanValue())
			vIndex.addElement(new Integer(116));
		else
			vIndex.addElement(new Integer(120));

		if(voAutoCondition.getDifferDays() != null)
			vIndex.addElement(new Integer(501));

		if(voAutoCondition.getBSameCurrency())
			vIndex.addElement(new Integer(104));

		if(voAutoCondition.getBSameCheckstyle())
			vIndex.addElement(new Integer(126));

		if(voAutoCondition.getBSameCheckNo())
			vIndex.addElement(new Integer(127));

		iIndex = new int[vIndex.size()];
		int[] iRule = new int[vIndex.size()];

		for(int i=0;i<vIndex.size();i++)
		{
			iIndex[i] = ((Integer)vIndex.get(i)).intValue();
			iRule[i] = 1;
		}

		objVoSortTool.setSortIndex(iIndex);
		objVoSortTool.setRule(iRule);

		try
		{
			// A sort failure is only logged, leaving the array as the sort left it; contrast then
			// scans it in that order.
			objShellSort.sort(vosToSorted,objVoSortTool,true);
		}
		catch(Throwable e)
		{ 
			log.error(e);
		}
	}

	/**
	 * Doubles every single quote so the value can sit inside a quoted SQL literal: a'b becomes
	 * a''b. null stays null, and concatenating it gives the text null.
	 */
	private static String quoteLiteral(String value)
	{
		return value == null ? null : value.replaceAll("'", "''");
	}

	//用来生成UnContrast时候的全部件的NQL条件
	private String getWherePartFromRelations(RefRelationVO[] sPks)
	{
		// Builds an OR of one term per relation inside parentheses. A non-public relation matches
		// on its key only; a public one also needs each of its two books on either the self or the
		// other book column. Null or empty input gives an empty string.
		String result = "";
		StringBuffer tmp = new StringBuffer();
		tmp.append("");
		if(sPks!=null){
			if (sPks.length > 0) {
				tmp.append("(");			
				for (int i = 0; i < sPks.length; i++) {
					// The first term has no leading or, later terms do: non-public relations A and
					// B give ((pk_relation='A') or (pk_relation='B')).
					if (i == 0) {
						//公共关系时还需按账簿判断
						if(sPks[i].getIspubflag()!=null &&sPks[i].getIspubflag().booleanValue())
						       tmp.append("(pk_relation='"+quoteLiteral(sPks[i].getPk_RefRelation())+"' and  (pk_otherglorgbook='"+quoteLiteral(sPks[i].getPk_orgbook_contrast())+"' or pk_selfglorgbook='"+quoteLiteral(sPks[i].getPk_orgbook_contrast())+"' ) and  ( pk_selfglorgbook='"+quoteLiteral(sPks[i].getPk_orgbook_self())+"'  or  pk_otherglorgbook='"+quoteLiteral(sPks[i].getPk_orgbook_self())+"'))");
						else
							tmp.append("(pk_relation='"+quoteLiteral(sPks[i].getPk_RefRelation())+"')");
					}
					else {
						if(sPks[i].getIspubflag()!=null &&sPks[i].getIspubflag().booleanValue())
							tmp.append(" or (pk_relation='"+quoteLiteral(sPks[i].getPk_RefRelation())+"' and ( pk_otherglorgbook='"+quoteLiteral(sPks[i].getPk_orgbook_contrast())+"' or pk_selfglorgbook='"+quoteLiteral(sPks[i].getPk_orgbook_contrast())+"'  )"+
									"  and ( pk_selfglorgbook='"+quoteLiteral(sPks[i].getPk_orgbook_self())+"' or pk_otherglorgbook='"+quoteLiteral(sPks[i].getPk_orgbook_self())+"' ) )");
						else
							tmp.append(" or (pk_relation='"+quoteLiteral(sPks[i].getPk_RefRelation())+"')");
					}
				}
				tmp.append(")");    
			}			
		}
		
		result = tmp.toString();

		return result;
	}


	/**
	 * Removes contrast records of the selected relations and returns how many headers were
	 * deleted.
	 */
	public Integer unContrast(CorpUnContrastConditionVO vo) throws BusinessException
	{
		String[] sPk_contrasts = null;
		
		Integer resultcount  = new Integer(0);

		try
		{
			String sInStr = "";

			RefRelationVO[] sPks = vo.getPk_relations();

			sInStr = getWherePartFromRelations(sPks);

			CorpcontrastDMO dmo = new CorpcontrastDMO();
			CorpcontrastsubDMO dmosub = new CorpcontrastsubDMO();

			//如果选择按照勾对日期
			if(vo.getCompareDateType().intValue() == 1)
			{
				// Date type 1: headers of these relations whose contrast date is on or after the
				// given date, compared as text.
				String sWhere = "  "+sInStr+" and contrastdate >= '"+quoteLiteral(vo.getUncontrastDate())+"'";

				CorpcontrastAllVO[] voAlls = queryByCondition(sWhere);
				
				if(voAlls.length > 0)
				{
					Vector vec = new Vector();
					String[] sParentPks = null;
					
					
					for(int i=0;i<voAlls.length;i++)
					{
						// Only records without a contrast voucher are deleted; the others stay.
						if (voAlls[i].getParent().getPk_contrastvoucher() == null) {
							vec.addElement(voAlls[i].getParent().getPk_corpcontrast());
						}
					}
					
					if (vec.size() == 0) {
						return resultcount;
					}
					else {
						// 先把主键集合转换为数组然后再执行删除方法

						sParentPks = (String[]) (String[]) Convertor.convertVectorToArray(vec);
					}
					
					// Children first, then headers; the count returned is the number of headers
					// deleted.
					dmosub.deleteByParentPk(sParentPks);
					dmo.deleteByPk(sParentPks);
					
					return new Integer(vec.size());//返回勾对项目的个数
				}
			}
			else
			{
				//先查询一遍
				CorpContrastConditionVO voCondition = new CorpContrastConditionVO();
				// Other date types: the recorded but uncontrasted rows of each side from the given
				// date on are read through queryDetail with range 2, and the records holding them
				// are deleted.
				voCondition.setBeginDate(vo.getUncontrastDate());
				voCondition.setEndDate("2099-01-01");
				voCondition.setPk_corp(vo.getPk_corp());
				voCondition.setQueryrange(new Integer(2));

				Vector vPk_Details = new Vector();
                //所有先查询再反删
				RefRelationVO[] sPk_relations = vo.getPk_relations();
				
				// The same condition VO is reused; only its relation changes per loop.
				for(int i=0;i<sPk_relations.length;i++)
				{
					voCondition.setPk_relation(sPk_relations[i]);
					
					CorpContrastReturnVO Retvo = queryDetail(voCondition,new Boolean(true));
					
					GlDetailVO[] voRets = Retvo.getDetailVO();
					
					if(voRets != null)
					{
						for(int m=0;m<voRets.length;m++)
							vPk_Details.addElement(voRets[m].getPk_detail());
					}
					
					
					Retvo = queryDetail(voCondition,new Boolean(false));
					   
					voRets = Retvo.getDetailVO();
					   
					if(voRets != null)
					{
						for(int m=0;m<voRets.length;m++)
							   vPk_Details.addElement(voRets[m].getPk_detail());
					}
					
					
				}

				String[] sPk_Details = new String[vPk_Details.size()];

				vPk_Details.copyInto(sPk_Details);

				//重新整理NQL语句查询所有主单

				String sWhere = "";
				Vector vParentPks = new Vector();

				for(int i=0;i<sPk_Details.length;i++)
				{
					sWhere += (sWhere.length() > 0?",":"") + "'" + sPk_Details[i] +"'";

					// Flushes at i = 500, 1000 …, so the first IN list holds 501 keys and later
					// ones 500; the rest is flushed below.
					if(i%500 == 0 && i!=0)
					{
						String[] sPPks = dmosub.queryParentPkByCondition("pk_voucherdetail in (" + sWhere + ")");

						if(sPPks.length > 0)
						{
							for(int m=0;m<sPPks.length;m++)
								vParentPks.addElement(sPPks[m]);
						}

						sWhere = "";
					}
				}

				if(sWhere.length() > 0)
				{
					String[] sPPks = dmosub.queryParentPkByCondition("pk_voucherdetail in (" + sWhere + ")");

					if(sPPks.length > 0)
					{
						for(int m=0;m<sPPks.length;m++)
							vParentPks.addElement(sPPks[m]);
					}
				}
				// No parent found: nothing is deleted and 0 is returned.
				if(vParentPks.size() <= 0)
					return resultcount;
					
				String[] sParentPks = new String[vParentPks.size()];

				vParentPks.copyInto(sParentPks);

				dmosub.deleteByParentPk(sParentPks);
				dmo.deleteByPk(sParentPks);

				return new Integer(vParentPks.size());
			}
		}catch(Exception e){
			log.error(e);
			throw new BusinessException("CorpcontrastAllBO::unContrast(CorpUnContrastConditionVO vo) Exception!",e);
		}

		// Reached when date type 1 found no header at all.
		return resultcount;

	}

	/**
	 * 期间结转的时候处理勾对关系
	 * @param vo
	 * @return int
	 * @exception nc.vo.pub.BusinessException
	 */
	public int unBalanceContrast(UnBalanceContrastVO vo) throws BusinessException
	{
		// Removes contrast records for a period close: getUncontrast 0 deletes by contrast date
		// within the book, any other value deletes the records of recorded but uncontrasted rows
		// read from that date on.
		int result = 0;

		String[] sPk_contrasts = null;

		try
		{
			String sInStr = "";

			RefRelationVO[] sPks = vo.getPk_corprelations();

			//生成包含的凡事业务单元选定的字串
			sInStr = getWherePartFromRelations(sPks);

			CorpcontrastDMO dmo = new CorpcontrastDMO();
			CorpcontrastsubDMO dmosub = new CorpcontrastsubDMO();

			if(vo.getUncontrast().intValue() == 0)
			{
				// Same date rule as unContrast's first mode, narrowed to the given book.
				String sWhere = "pk_glorgbook = '"+quoteLiteral(vo.getPk_orgbook())+"' and " +sInStr+" and contrastdate >= '"+quoteLiteral(vo.getContrastdate().toString())+"'";

				CorpcontrastAllVO[] voAlls = queryByCondition(sWhere);
				if(voAlls.length > 0)
				{
					Vector vec = new Vector();
					String[] sParentPks = null;
					
					for(int i=0;i<voAlls.length;i++)
					{
						if (voAlls[i].getParent().getPk_contrastvoucher() == null) {
							vec.addElement(voAlls[i].getParent().getPk_corpcontrast());
						}
					}
					
					if (vec.size() == 0) 
						return 0;
					else {
						// 先把主键集合转换为数组然后再执行删除方法

						sParentPks = (String[]) (String[]) Convertor.convertVectorToArray(vec);

						result = sParentPks.length;
					}
					
					dmosub.deleteByParentPk(sParentPks);
					dmo.deleteByPk(sParentPks);
					
					return result;
				}
			}
			else
			{
				//先查询一遍
				CorpContrastConditionVO voCondition = new CorpContrastConditionVO();
				voCondition.setBeginDate(vo.getContrastdate().toString());
				voCondition.setEndDate("2099-01-01");
				voCondition.setPk_corp(vo.getPk_corp());
				// The book and, when the first reference has one, its contrast book narrow the
				// detail reads below.
				voCondition.setPk_orgbook(vo.getPk_orgbook());
				//当另一个账簿为空的时候，不进行赋值
				if(vo.getPk_corprelations()[0].getPk_orgbook_contrast()!=null && vo.getPk_corprelations()[0].getPk_orgbook_contrast().length()>0)
				   voCondition.setPk_otherorgbook(vo.getPk_corprelations()[0].getPk_orgbook_contrast());
				voCondition.setQueryrange(new Integer(2));

				Vector vPk_Details = new Vector();
				//所有先查询再反删
				RefRelationVO[] sPk_relations = vo.getPk_corprelations();
				
				for(int i=0;i<sPk_relations.length;i++)
				{
					voCondition.setPk_relation(sPk_relations[i]);
					
					CorpContrastReturnVO Retvo = queryDetail(voCondition,new Boolean(true));
					GlDetailVO[] voRets = Retvo.getDetailVO();
					if(voRets != null)
					{
						for(int m=0;m<voRets.length;m++)
							vPk_Details.addElement(voRets[m].getPk_detail());
					}
					
					
					Retvo = queryDetail(voCondition,new Boolean(false));
					   
					voRets = Retvo.getDetailVO();
					   
					if(voRets != null)
					{
						for(int m=0;m<voRets.length;m++)
							vPk_Details.addElement(voRets[m].getPk_detail());
					}
					
				}

				String[] sPk_Details = new String[vPk_Details.size()];

				vPk_Details.copyInto(sPk_Details);

				//重新整理NQL语句查询所有主单

				String sWhere = "";
				Vector vParentPks = new Vector();

				for(int i=0;i<sPk_Details.length;i++)
				{
					sWhere += (sWhere.length() > 0?",":"") + "'" + sPk_Details[i] +"'";

					// Same batching as in unContrast: a first list of 501 keys, later ones of 500.
					if(i%500 == 0 && i!=0)
					{
						String[] sPPks = dmosub.queryParentPkByCondition("pk_voucherdetail in (" + sWhere + ")");

						if(sPPks.length > 0)
						{
							for(int m=0;m<sPPks.length;m++)
								vParentPks.addElement(sPPks[m]);
						}

						sWhere = "";
					}
				}

				if(sWhere.length() > 0)
				{
					String[] sPPks = dmosub.queryParentPkByCondition("pk_voucherdetail in (" + sWhere + ")");

					if(sPPks.length > 0)
					{
						for(int m=0;m<sPPks.length;m++)
							vParentPks.addElement(sPPks[m]);
					}
				}

				if(vParentPks.size() > 0)
				{
					String[] sParentPks = new String[vParentPks.size()];

					vParentPks.copyInto(sParentPks);

					// In this branch the sub rows and their parents are deleted, and the count is the
					// number of parent keys found.
					dmosub.deleteByParentPk(sParentPks);
					dmo.deleteByPk(sParentPks);
					result = sParentPks.length;
					
					return result;
				}
			}
		}
		catch(Exception e)
		{
			log.error(e);
			throw new BusinessException("CorpcontrastAllBO::unContrast(CorpUnContrastConditionVO vo) Exception!",e);
		}

		// 0 when nothing qualified.
		return result;
	}
	
	/**
	 * 修改 CorpcontrastAllVO[]
	 * 
	 * @param sOldPk
	 * @param voAlls
	 * @throws BusinessException 
	 */
	public String[] update(String[] sOldPk,CorpcontrastAllVO[] voAlls) throws BusinessException{
		// Replaces records: the vouchers of the new records are locked, their details are checked,
		// the old headers in sOldPk and their children are deleted, and the new records are
		// inserted.
		String[] sKeys = null;
		
		if(voAlls == null || voAlls.length == 0) return sKeys;
		
		// Voucher keys from the new records' details, one remote lookup per detail; no keys means
		// nothing changes and null is returned.
		String[] pk_vouchers = getVoucherpks(voAlls);
		if(pk_vouchers == null) return sKeys;
		
		boolean bLockSuccess = false;
		// the vouchers stay locked while the old contrast rows are replaced
		try {
            bLockSuccess = GLKeyLock.lockKeyArray(pk_vouchers, null,"gl_voucher");
			if (bLockSuccess != true)
			    throw new BusinessException(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000532"));
			try{
				// canContrasted throws when hasContrasted or hasDelorDisCard reports a detail, so
				// old records are deleted only after the new ones pass both checks.
				if (!canContrasted(voAlls))
					return null;

				CorpcontrastDMO dmo = new CorpcontrastDMO();
				CorpcontrastsubDMO dmosub = new CorpcontrastsubDMO();
	
			    // Old children, then old headers, before the inserts, all while the locks are
			    // held.
			    if ((sOldPk != null) && (sOldPk.length > 0)){
			        dmosub.deleteByParentPk(sOldPk);
			        dmo.deleteByPk(sOldPk);
			    }
	
			    sKeys = insertArray(voAlls);
			}catch(BusinessException e){
				log.error(e);
				throw e;
			}
			catch(Exception e){
				log.error(e);
				throw new BusinessException("CorpcontrastAllBO::update(String[] sOldPk, CorpcontrastAllVO[] voAlls) Exception!",e);
			}
    		
        }catch(Exception e){
        	// Every failure, the BusinessExceptions above included, is rewrapped with its toString
        	// text and without the cause.
        	throw new BusinessException(e.toString());
        }finally {        	
            // The locks are released in every case; a failure to release them also surfaces as a
            // BusinessException.
            try {
            	if(pk_vouchers != null){
            		GLKeyLock.freeKeyArray(pk_vouchers, null, "gl_voucher");	
            	}        		
            } catch (Exception e) {
            	throw new BusinessException(e.toString());
            }
        }
    		
		return sKeys;
	}
	
    /**
	 * 是否已经对照方法
	 * 
	 * @param voAlls
	 * @throws BusinessException
	 */
	private boolean canContrasted(CorpcontrastAllVO[] voAlls) throws BusinessException {
		// Collects the trimmed, non-empty detail keys of both sides and runs two store checks;
		// each failing check throws a localized error, so the method returns true or throws.
		boolean result = true;
		
		//判断是否已经被对照
		ArrayList list = new ArrayList();
		if(voAlls != null && voAlls.length > 0){
			for(int i=0; i<voAlls.length; i++){
				if(voAlls[i].getChild_contrast() != null && voAlls[i].getChild_contrast().length > 0){
					for(int j=0; j<voAlls[i].getChild_contrast().length; j++){
						if(voAlls[i].getChild_contrast()[j] != null && voAlls[i].getChild_contrast()[j].getPk_voucherdetail()!= null && voAlls[i].getChild_contrast()[j].getPk_voucherdetail().trim().length() > 0){
							list.add(voAlls[i].getChild_contrast()[j].getPk_voucherdetail().trim());
						}
					}
				}
				
				if(voAlls[i].getChild_self() != null && voAlls[i].getChild_self().length > 0){
					for(int j=0; j<voAlls[i].getChild_self().length; j++){
						if(voAlls[i].getChild_self()[j] != null && voAlls[i].getChild_self()[j].getPk_voucherdetail()!= null && voAlls[i].getChild_self()[j].getPk_voucherdetail().trim().length() > 0){
							list.add(voAlls[i].getChild_self()[j].getPk_voucherdetail().trim());
						}
					}
				}
			}
		}
		
		// With no keys nothing is checked.
		if(list.size() > 0){
			String[] pk_details = new String[list.size()];
			list.toArray(pk_details);
			if (hasContrasted(pk_details)){
				throw new BusinessException(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl5702","UPP2002gl5702-000051"));
			}
			
			if (hasDelorDisCard(pk_details)){
				throw new BusinessException(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl5702","UPP2002gl5702-000052"));
			}
		}
		
		return result;
	}

	/**
	 * 得到功能的执行结果
	 * 
	 * @param vo
	 * @throws BusinessException
	 */
	public ContrastUFOVO getContrastFunc(ContrastUFOVO vo)
			throws BusinessException {
		// Sums one amount column over detail rows that appear in any contrast record, for a report
		// function; book, currency, subject code, aux and date range come from vo and the sum is
		// stored back on it.
		CorpcontrastsubVO[] contrastedvos = null;
		HashMap contrastedHM = new HashMap();
		UFDouble result = new UFDouble(0);
		try {
			// Every contrast child row is loaded; on failure or when none exist the result is 0.
			contrastedvos = (CorpcontrastsubVO[]) new CorpcontrastsubDMO()
					.queryAll(null);
		} catch (Exception e) {
			log.error(e);
		}
		if (contrastedvos == null || contrastedvos.length == 0) {
			vo.setFuncresult(result);
			return vo;
		}
		// Keyed by detail key; only membership matters below, so which child wins for a repeated
		// key does not change the sum.
		for (int i = 0; i < contrastedvos.length; i++) {
			contrastedHM.put(contrastedvos[i].getPk_voucherdetail(),
					contrastedvos[i]);
		}
		Logger.debug("@@@@@@ contrasteddetailvos is " + contrastedHM.size());
		GlQueryVO voquery = new GlQueryVO();
		// isself Y reads the self book, any other value the contrast book.
		if (vo.getIsself().equals("Y")) {
			voquery.setPk_glorgbook(new String[] { vo.getPk_orgbook_self() });
			voquery.setBaseGlOrgBook(vo.getPk_orgbook_self());
		} else {
			voquery.setPk_glorgbook(new String[] { vo.getPk_orgbook_contrast() });
			voquery.setBaseGlOrgBook(vo.getPk_orgbook_contrast());
		}
		// The currency is given by key, or by name when the key is null.
		if (vo.getPk_cuurtype() != null) {
			voquery.setPk_currtype(vo.getPk_cuurtype());
		} else {
			voquery.setCurrTypeName(vo.getCuurtypename());
		}
		voquery.setAccsubjCode(new String[] { vo.getAccsubjcode() });
		voquery.setAssVos(vo.getAssVOs());
		voquery.setDate(new UFDate(vo.getStartdate()));
		voquery.setEndDate(new UFDate(vo.getEnddate()));
		voquery.setYear(new Integer(new UFDate(vo.getStartdate()).getYear())
				.toString());
		voquery.setGroupFields(new int[] { 4 });
		voquery.setQueryByPeriod(false);
		voquery.setNeedCheckData(true);
		// Untallied rows are always included.
		voquery.setIncludeUnTallyed(true);

		GlDetailVO[] detailvos = null;
		try {
			detailvos = (GlDetailVO[]) GLPubProxy.getRemoteCommAccBookPub()
					.getDetailBook(voquery);
		} catch (Exception e) {
			log.error(e);
		}
		Logger.debug("@@@@@@ detailvos is " + (detailvos == null ? 0 : detailvos.length));

		for (int i = 0; detailvos != null && detailvos.length > 0
				&& i < detailvos.length; i++) {
			// Rows that belong to no contrast record are skipped.
			if (contrastedHM.get(detailvos[i].getPk_detail()) == null)
				continue;
			else {
				Logger.debug(vo.getDirection());

				// DEBIT sums a debit column and any other direction a credit column; the return
				// currency name, compared with two resource texts, picks the Local, the Frac or,
				// as fallback, the plain amount.
				if (vo.getDirection().equals("DEBIT")) {
					if (vo
							.getRetcurrtypename()
							.trim()
							.equals(
									nc.bs.ml.NCLangResOnserver.getInstance().getStrByID(
											"common", "UC000-0002592"))) {
						result = result.add(detailvos[i].getLocaldebitamount());
					} else if (vo
							.getRetcurrtypename()
							.trim()
							.equals(
									nc.bs.ml.NCLangResOnserver.getInstance().getStrByID(
											"common", "UC000-0003946"))) {
						result = result.add(detailvos[i].getFracdebitamount());
					} else {
						result = result.add(detailvos[i].getDebitamount());
					}
					Logger.debug("@@@92");
				} else {
					if (vo
							.getRetcurrtypename()
							.trim()
							.equals(
									nc.bs.ml.NCLangResOnserver.getInstance().getStrByID(
											"common", "UC000-0002592"))) {
						result = result.add(detailvos[i]
								.getLocalcreditamount());
					} else if (vo
							.getRetcurrtypename()
							.trim()
							.equals(
									nc.bs.ml.NCLangResOnserver.getInstance().getStrByID(
											"common", "UC000-0003946"))) {
						result = result.add(detailvos[i].getFraccreditamount());
					} else {
						result = result.add(detailvos[i].getCreditamount());
					}
				}
			}
		}
		vo.setFuncresult(result);
		Logger.debug("@@@@@@ query's result is " + result);
		return vo;
	}

	/**
	 * 得到功能的执行结果
	 * 
	 * @param vo
	 * @throws BusinessException
	 */
	public ContrastUFOVO getReconcileFunc(ContrastUFOVO vo)
			throws BusinessException {
		// Same summing as getContrastFunc, but the rows that count are those referenced by
		// reconcile occurrence rows of vo's reconcile key and book pair, on either side.
		Logger.debug("@@@42");
		ReconcileoccursubVO[] contrastedvos = null;
		HashMap contrastedHM = new HashMap();
		UFDouble result = new UFDouble(0);
		Logger.debug("@@@5");
		ReconcileoccursubVO rosubvo = new ReconcileoccursubVO();
		rosubvo.setPk_orgbook_other(vo.getPk_orgbook_contrast());
		rosubvo.setPk_orgbook(vo.getPk_orgbook_self());
		rosubvo.setPk_reconcile(vo.getPk_reconcile());
		try {
			// A failed read leaves the map empty, so the result is 0.
			contrastedvos = (ReconcileoccursubVO[]) new ReconcileoccursubDMO()
					.queryByVO(rosubvo, new Boolean(true));
		} catch (Exception e) {
			log.error(e);
		}
		Logger.debug("@@@6");
		for (int i = 0; contrastedvos != null && i < contrastedvos.length; i++) {
			// Both the self and the other detail key of each occurrence row go into the map,
			// skipping nulls.
			if (contrastedvos[i].getPk_detailself() != null) {
				contrastedHM.put(contrastedvos[i].getPk_detailself(),
						contrastedvos[i]);
			}
			if (contrastedvos[i].getPk_detailother() != null) {
				contrastedHM.put(contrastedvos[i].getPk_detailother(),
						contrastedvos[i]);
			}
		}
		GlQueryVO voquery = new GlQueryVO();
		if (vo.getIsself().equals("Y")) {
			voquery.setPk_glorgbook(new String[] { vo.getPk_orgbook_self() });
			voquery.setBaseGlOrgBook(vo.getPk_orgbook_self());
		} else {
			voquery.setPk_glorgbook(new String[] { vo.getPk_orgbook_contrast() });
			voquery.setBaseGlOrgBook(vo.getPk_orgbook_contrast());
		}
		if (vo.getPk_cuurtype() != null) {
			voquery.setPk_currtype(vo.getPk_cuurtype());
		} else if (vo.getCuurtypename() != null) {
			voquery.setCurrTypeName(vo.getCuurtypename());
		}
		Logger.debug("@@@7");
		// Subjects are given here by key, not by code.
		voquery.setPk_accsubj(vo.getPk_accsubj());
		voquery.setAssVos(vo.getQueryAssVOs());
		voquery.setDate(new UFDate(vo.getStartdate()));
		voquery.setEndDate(new UFDate(vo.getEnddate()));
		voquery.setYear(new Integer(new UFDate(vo.getStartdate()).getYear())
				.toString());
		voquery.setGroupFields(new int[] { 4 });
		voquery.setQueryByPeriod(false);
		voquery.setNeedCheckData(true);
		// isnotally N reads tallied rows only; any other value includes untallied ones.
		if (vo.getIsnotally().equals("N"))
			voquery.setIncludeUnTallyed(false);
		else
			voquery.setIncludeUnTallyed(true);
		Logger.debug("@@@8");
		GlDetailVO[] detailvos = null;
		try {
			detailvos = (GlDetailVO[]) GLPubProxy.getRemoteCommAccBookPub()
					.getDetailBook(voquery);
		} catch (Exception e) {
			log.error(e);
		}
		Logger.debug("@@@9");
		for (int i = 0; detailvos != null && detailvos.length > 0
				&& i < detailvos.length; i++) {
			if (contrastedHM.get(detailvos[i].getPk_detail()) == null)
				continue;
			else {
				Logger.debug("@@@91");

				if (vo.getDirection().equals("DEBIT")) {
					if (vo
							.getRetcurrtypename()
							.trim()
							.equals(
									nc.bs.ml.NCLangResOnserver.getInstance().getStrByID(
											"common", "UC000-0002592"))) {
						result = result.add(detailvos[i].getLocaldebitamount());
					} else if (vo
							.getRetcurrtypename()
							.trim()
							.equals(
									nc.bs.ml.NCLangResOnserver.getInstance().getStrByID(
											"common", "UC000-0003946"))) {
						result = result.add(detailvos[i].getFracdebitamount());
					} else {
						result = result.add(detailvos[i].getDebitamount());
					}
					Logger.debug("@@@92");
				} else {
					if (vo
							.getRetcurrtypename()
							.trim()
							.equals(
									nc.bs.ml.NCLangResOnserver.getInstance().getStrByID(
											"common", "UC000-0002592"))) {
						result = result.add(detailvos[i]
								.getLocalcreditamount());
					} else if (vo
							.getRetcurrtypename()
							.trim()
							.equals(
									nc.bs.ml.NCLangResOnserver.getInstance().getStrByID(
											"common", "UC000-0003946"))) {
						result = result.add(detailvos[i].getFraccreditamount());
					} else {
						result = result.add(detailvos[i].getCreditamount());
					}
				}
			}
		}
		Logger.debug("@@@91");
		Logger.debug(result);
		vo.setFuncresult(result);
		return vo;
	}

	public void afterMove() throws BusinessException {
		
	}

	@Override
	public DumResult beforeMove(String[] histables, String[] pk_dimension, String[] dimension, boolean isRemove)
			throws BusinessException {
		// Picks the book and year values by matching each dimension key against two fixed keys;
		// dimension must have an entry at every index where a key matches. A relation query
		// follows and null is returned.
		String pk_glorgbook = null;
		String year = null;
		DumResult dumresult = new DumResult();    
		for(int i=0 ; i < pk_dimension.length;i++){
			String array_element = pk_dimension[i];
			if (array_element.equals("DUMY0001000100011004")){
				pk_glorgbook = dimension[i];
			} else if(array_element.equals("DUMY0001000100011001")){
				year = dimension[i];
			}
		}
		CorprelationAllVO[] corprelations = null;
		try {
			// Read failures are only printed.
			corprelations = (CorprelationAllVO[]) new CorprelationDMO().queryAllByVO(new CorprelationVO(), new Boolean (true), "(p.includeFVall is null or p.includeFVall='N')");
		} catch (SystemException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (NamingException e) {
			e.printStackTrace();
		}
		return null;
	}
	public boolean hasUnContrastPubCorpRelation(String pk_glorgbook,String year,String period) throws BusinessException{
		// Delegates to the DMO and wraps any failure with its cause.
		boolean result = false;
		try {
			CorpcontrastAllDMO dmo = new CorpcontrastAllDMO();
			result = dmo.hasUnContrastPubCorpRelation(pk_glorgbook,year,period);
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("CorpcontrastAllBO::hasUnContrastPubCorpRelation(pk_glorgbook,year,period) Exception!",e); 
		}
		return result;
	}

	@Override
	public String[] getBusiTables() {
		return null;
	}
	
	/**
	 * Delegates to the child DMO; failures are logged and wrapped with their cause.
	 */
	private boolean hasDelorDisCard(String[] pk_details) throws BusinessException{
		boolean result = false;
		try {
			CorpcontrastsubDMO dmo = new CorpcontrastsubDMO();
			result = dmo.hasDelorDisCard(pk_details);
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("CorpcontrastAllBO::hasDelorDisCard(pk_details) Exception!",e); 
		}
		return result;
	}
	/**
	 * Delegates to the child DMO; canContrasted uses it to refuse details already in a contrast
	 * record.
	 */
	public boolean hasContrasted(String[] pk_details) throws BusinessException {
		boolean result = false;
		try {
			CorpcontrastsubDMO dmo = new CorpcontrastsubDMO();
			result = dmo.hasContrasted(pk_details);
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("CorpcontrastAllBO::hasContrasted(pk_details) Exception!",e); 
		}
		return result;
	}

	@Override
	public RemoveResultVO move(String[] histables, String[] pk_dimension, String[] dimension, boolean isRemove)
			throws BusinessException {
		return null;
	}
}
