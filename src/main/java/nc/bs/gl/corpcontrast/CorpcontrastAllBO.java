package nc.bs.gl.corpcontrast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.naming.NamingException;
import nc.bs.gl.corprelation.CorprelationDMO;
import nc.bs.gl.voucher.DetailDMO;
import nc.bs.logging.Log;
import nc.bs.pub.SystemException;
import nc.ui.gl.datacache.OrgBookCorpTransCatch;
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
    // Only the first relation scheme in the condition is used; any further entries in the array
    // are ignored.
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
    VoucherVO vo[] = null;
    vo = GLPubProxy.getRemoteVoucher().queryByPks(voucherpks);

    // Stops at the first voucher that fails. An empty result returns true. Untallied vouchers are
    // rejected only when the scheme excludes them, and any voucher with an error message is
    // rejected.
    for (int i = 0; i < vo.length; i++) {
      if (vo[i].getPk_manager() == null
          && !relationall.getParentVO().getIsincludeuntally().booleanValue()) {
        return false;
      }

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
    // The map is read by the keys 0 to size()-1 in order, so keys must be consecutive Integers
    // from 0; a gap gives null and fails. Duplicates are dropped using equals, and the first
    // occurrence keeps its place.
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
    return (CorpcontrastsubVO[]) Convertor.convertVectorToArray(vec);
	}

    /**
     * 清除已对照的分录，当前不做处理
     * @return 删除成功的对照分录数，始终为0
     */
    private int clearContrastedDetails() {
		// No rows are touched; this always returns 0.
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
          CorpcontrastVO voParent = new CorpcontrastVO();
      	try {
      		//获取对方分录
            DetailVO vooffer = new DetailDMO().findByPrimaryKey(voSelf.getPk_offerdetail().trim());

			// The contrast side is a copy of the self detail with only the four amounts and the
			// primary key taken from the offset detail. Date, year, period and book stay those of
			// the self detail.
			GlDetailVO voContrast = (GlDetailVO)voSelf.clone();
			voContrast.setLocalcreditamount(vooffer.getLocalcreditamount());
			voContrast.setLocaldebitamount(vooffer.getLocaldebitamount());
			voContrast.setCreditamount(vooffer.getCreditamount());
			voContrast.setDebitamount(vooffer.getDebitamount());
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
				voParent.setPk_corp_self(vo.getPk_corp_self());
				voParent.setPk_corp_contrast(vo.getPk_corp_contrast());
			}
			else
			{
				// Under a public scheme both sides belong to one book, so self and contrast
				// company are the same company.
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
				voParent.setPk_orgbook_self(vo.getPk_orgbook_self());
				voParent.setPk_orgbook_contrast(vo.getPk_orgbook_contrast());
			}
			else
			{
				voParent.setPk_orgbook_self(voSelf.getPk_glorgbook());
				voParent.setPk_orgbook_contrast(voSelf.getPk_glorgbook());
			}
			
			this.insertContrastAll(voParent,voSelf,voContrast);
      	
      	} catch (Exception e) {
      		// Only the message is passed on in the new exception.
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
		// Original-currency debit and credit are recorded here, not the local amounts that the
		// matching compares.
		voParent.setCreditvalue_self(voSelf.getCreditamount());
		//设置对方金额
		voParent.setDebitvalue_contrast(voContrast.getDebitamount());
		voParent.setCreditvalue_contrast(voContrast.getCreditamount());
      	//年度期间
		voParent.setYear(voSelf.getYear());
		// Year and period always come from the self side, even when the contrast detail lies in
		// another period.
		voParent.setPeriod(voSelf.getPeriod());
			
		CorpcontrastAllVO voAll = new CorpcontrastAllVO();
		//设置主表
		voAll.setParent(voParent);
		// Each call writes exactly one self and one contrast child under one parent.
		CorpcontrastsubVO [] voIns_self = new CorpcontrastsubVO[1];
		voIns_self[0] = new CorpcontrastsubVO();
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
          // Null or empty input is returned unchanged and nothing is written.
          if (voDetails == null || voDetails.length <= 0) {
            return voDetails;
          }
          //对照的天数范围
          boolean bCheckDay = voAutoCondition.getDifferDays()==null?false:true;
          // A null day limit turns the date check off; otherwise the window is ±iCheckDay days,
          // inclusive.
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

          // Both sides of a pair come from the same list. For each unmatched detail i, the first
          // later-or-earlier unmatched j that passes every check becomes its partner. The search
          // is greedy, so list order decides the pairs.
          for (int i = 0; i < voDetails.length; i++) {
            // 如果已经对照则不对照
            if (contrasted.containsKey(voDetails[i].getPrimaryKey().trim())) {
              continue;
            }
            // The debit pass runs first. A detail matched here skips the credit pass below.
            if(voDetails[i].getLocaldebitamount() != null &&
               !voDetails[i].getLocaldebitamount().equals(new UFDouble(0))){
              for (int j = 0; j < voDetails.length; j++) {
                // 如果和当前分录相同或者已经对照过了，则不能进行对照
                if (voDetails[j].getPrimaryKey().trim().equals(voDetails[i].
                    getPrimaryKey().trim()) ||
                    contrasted.containsKey(voDetails[j].getPrimaryKey().trim())) {
                  continue;
                }
                if(voDetails[j].getLocaldebitamount() == null ||voDetails[j].getLocaldebitamount().equals(new UFDouble(0))){
                  continue;
                }

                // 进行金额的正负值相反，是否相抵消
                if(voDetails[i].getLocaldebitamount().add(voDetails[j].getLocaldebitamount()).equals(new UFDouble(0))){
                  boolean bIsValidate = false;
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
	                  // Two null settlement styles count as equal; one null and one non-null do
	                  // not.
	                  bIsValidate =  (sCheckStyle_self == null&& sCheckStyle_contrast == null)||
	                  				 (sCheckStyle_self != null && sCheckStyle_contrast != null &&
						                  	sCheckStyle_self.equals(sCheckStyle_contrast));
						if(!bIsValidate) continue;
                  }
                  //票据号相同
                  if(bSameCheckNo){
                  	String sCheckNo_self = voDetails[i].getCheckno();
                  	String sCheckno_contrast = voDetails[j].getCheckno();
                  	// Same null rule as the settlement style: both null matches, exactly one null
                  	// does not.
                  	bIsValidate = (sCheckNo_self==null&&sCheckno_contrast==null)||
	                  				(sCheckNo_self!=null&&sCheckno_contrast!=null&&
		                  				sCheckNo_self.equals(sCheckno_contrast));
		  			if(!bIsValidate) continue;
                  }

                  //匹配成功
                  voSelf = voDetails[i]; //本方分录
                  voContrast = voDetails[j]; //对方分录
                  //直接插入数据。

                  insertContrastAll(voParent, voSelf, voContrast);

                  // 放入已经对照hash表中
                  contrasted.put(voSelf.getPk_detail().trim(), voSelf);
                  contrasted.put(voContrast.getPk_detail().trim(),
                                 voContrast);
                  // Each detail takes at most one partner per pass.
                  break;
                }

              }
            }
            // Skips the credit search when the debit pass already paired this detail.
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
                  insertContrastAll(voParent, voSelf, voContrast);

                  // 放入已经对照hash表中
                  contrasted.put(voSelf.getPk_detail().trim(), voSelf);
                  contrasted.put(voContrast.getPk_detail().trim(),
                                 voContrast);

                  break;
            }

          }
        }


      }
      //过滤出没有对照过的分录
      ArrayList list = new ArrayList();
          //如果记录了就有数据
      if(contrasted.size()>0){


        // The filtered array keeps the input order. When everything matched it is empty, not null.
        for(int i=0;i<voDetails.length;i++){
          // 如果没有对照则放入
          if(!contrasted.containsKey(voDetails[i].getPk_detail().trim())){
            list.add(voDetails[i]);
          }
        }
        if(list.size()<=0){
          voDetails = new GlDetailVO[0];
        }
        else{
          voDetails = new GlDetailVO[list.size()];
          list.toArray(voDetails);
        }
      }


      // When no pair was found, the same array passed in is returned.
      return voDetails;

    }
}
