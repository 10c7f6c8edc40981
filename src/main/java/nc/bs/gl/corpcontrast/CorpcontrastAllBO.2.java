package nc.bs.gl.corpcontrast;

import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import nc.bs.gl.corprelation.CorprelationAllBO;
import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.itf.gl.pub.GLKeyLock;
import nc.ui.gl.datacache.OrgBookCorpTransCatch;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.vo.bd.b19.BalatypeVO;
import nc.vo.gl.corpcontrast.AutoConditionVO;
import nc.vo.gl.corpcontrast.CorpContrastConditionVO;
import nc.vo.gl.corpcontrast.CorpContrastReturnVO;
import nc.vo.gl.corpcontrast.CorpcontrastAllVO;
import nc.vo.gl.corpcontrast.CorpcontrastVO;
import nc.vo.gl.corpcontrast.CorpcontrastsubVO;
import nc.vo.gl.corprelation.CorprelationAllVO;
import nc.vo.gl.datamove.IGLDataRemove;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

public class CorpcontrastAllBO implements IGLDataRemove {

  private static final Log log = Log.getInstance(CorpcontrastAllBO.class);

  /**
   * 自动对照本方与对照方的凭证分录
   *
   * @return Integer[] 相应的对照结果(前一元素为成功对照的分录数,后一元素为成功对照的主勾单数)
   */
  private Integer[] contrast(AutoConditionVO voAutoCondition, GlDetailVO[] voDetail_self, GlDetailVO[] voDetail_contrast,
      CorpContrastConditionVO voQuery) throws BusinessException, Exception {
    int iSingle = 0, iTotal = 0;
    // 找出本方凭证分录中不满足预对照的凭证主body
    int iself = 0, icontrast = 0;
    // 所有涉及到的凭证
    String[] voucherpk = getVoucherPK((DetailVO[]) (Object) voDetail_self, (DetailVO[]) (Object) voDetail_contrast);
    boolean bLockSuccess = false;
    try {
        // 锁所有涉及到的凭证，直到本次对照完成
        if (voucherpk != null) {
          // All vouchers on both sides stay locked until the contrast ends. The finally block
          // frees them on success and on failure.
          bLockSuccess = GLKeyLock.lockKeyArray(voucherpk, null, "gl_voucher");
          if (!bLockSuccess) {
            throw new BusinessException(
            	NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000532"));
          }
          // 查找凭证对照关系，用于检查借贷平衡
          CorprelationAllVO voRelationAll = (new CorprelationAllBO())
              .findByPrimaryKey(voAutoCondition.getPk_corprelations()[0]
                  .getPk_RefRelation());

          String pkGlorgoobkSelf = "";
          String pkGlorgbookContrast ="";
          // A public relation has no fixed books, so the books come from the query. Otherwise they
          // come from the stored relation.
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
          String mainCurrencyself = VoucherDataCenter.getMainCurrencyPK(pkGlorgoobkSelf);
          String mainCurrencyconrast = VoucherDataCenter.getMainCurrencyPK(pkGlorgbookContrast);

          // For a public relation, the relation's books are replaced with those of the first
          // selected relation before checkTally and the parent VO read them. The main currencies
          // above are already taken from the query's books.
          if(voRelationAll.getParentVO().getPubflag().booleanValue()){
        	  voRelationAll.getParentVO().setPk_orgbook_self(voAutoCondition.getPk_corprelations()[0].getPk_orgbook_self());
        	  voRelationAll.getParentVO().setPk_orgbook_contrast(voAutoCondition.getPk_corprelations()[0].getPk_orgbook_contrast());
          }

          if (!checkTally(voRelationAll, voucherpk)) {
            throw new BusinessException(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000242"));
          }

          UFDouble udMoneyDiffer = voAutoCondition.getDifferMoney(); // 金额差异
          // A null day difference turns off the date check entirely.
          boolean bCheckDay = (voAutoCondition.getDifferDays() != null); // 是否比较天数差异
          int iCheckDay = bCheckDay ? voAutoCondition.getDifferDays().intValue() : 0; // 天数差异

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
            // doPriorContrast returns the entries it left unmatched. The count consumed is the
            // original length minus what remains, or the full length when nothing remains.
            voDetail_self = doPriorContrast(voAutoCondition, voParent,
                voDetail_self);
            if (voDetail_self != null && voDetail_self.length > 0)
              iself -= voDetail_self.length;
            // 对照方
            icontrast = (voDetail_contrast != null ? voDetail_contrast.length : 0);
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
            Vector vNoContrast_self = new Vector();
            Vector vNoContrast_contrast = new Vector();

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
              vNoContrast_self.addElement(voDetail_self[i]);
            }
            for (int i = 0; voDetail_contrast != null && i < voDetail_contrast.length; i++) {
              vNoContrast_contrast.addElement(voDetail_contrast[i]);
            }

            // 找出第一个满足全部条件的对照方分录(按先来先得原则处理)
            int jPoint = 0, jStartPoint = 0;
            for (int iPoint = 0; iPoint < vNoContrast_self.size(); iPoint++) {

              for (jPoint = jStartPoint; jPoint < vNoContrast_contrast.size(); jPoint++) {
                GlDetailVO voSelf = (GlDetailVO) vNoContrast_self.get(iPoint);
                GlDetailVO voContrast = (GlDetailVO) vNoContrast_contrast
                    .get(jPoint);

                UFDouble udSelf = (UFDouble) voSelf.getValue(iKey_self), udContrast = (UFDouble) voContrast
                    .getValue(iKey_contrast);

                // When the two books' main currency keys differ, every pair is skipped and nothing
                // is matched in either pass.
                if(!mainCurrencyself.endsWith(mainCurrencyconrast)){//主币种不同则不允许进行比较。
                	continue;
                }

                // A zero self amount on the current side means this entry has nothing to match in
                // this pass, so its scan over the contrast entries ends.
                if (udSelf.doubleValue() == 0)
                  break; // 本方无对照!

                if (udContrast.doubleValue() == 0)
                  continue; // 对照方金额为零
                // The tolerance test is strict: a pair matches only when the absolute difference
                // is below udMoneyDiffer. With 0.01, 100.00 against 100.00 matches and 100.00
                // against 100.01 does not. A zero tolerance rejects every pair, equal amounts
                // included.
                if (udSelf.sub(udContrast).abs().compareTo(udMoneyDiffer) >= 0)
                  continue; // 左右区间不满足!
                else if (udContrast.sub(udSelf).abs().compareTo(
                    udMoneyDiffer) >= 0)
                  continue; // 左右区间不满足!

                if (bCheckDay) { // 与差异天数相关
                  UFDate Date1 = new UFDate(voSelf.getDate());
                  UFDate Date2 = new UFDate(voContrast.getDate());
                  // The window is inclusive on both ends. With iCheckDay 3 and a self date of the
                  // 10th, contrast dates from the 7th to the 13th pass.
                  if (Date2.compareTo(Date1.getDateBefore(iCheckDay)) < 0
                      || Date2.compareTo(Date1.getDateAfter(iCheckDay)) > 0)
                    continue; // 凭证日期相差天数过大
                }

                if (bSameCurrency
                    && !voSelf.getPk_currtype().equals(voContrast.getPk_currtype()))
                  continue; // 币种不同
                if(bSampleExplanation && !voSelf.getExplanation().equals(voContrast.getExplanation())){
                	continue;//摘要不同
                }
                if (bSameCheckstyle) {
                  String sCheckStyle_self = voSelf.getCheckstyle(), sCheckStyle_contrast = voContrast
                      .getCheckstyle();
                  // Both null counts as the same settlement style, and exactly one null counts as
                  // different. The && binds tighter than ||.
                  boolean bCheckStyle = ((sCheckStyle_self == null && sCheckStyle_contrast == null) || (sCheckStyle_self != null && sCheckStyle_contrast != null)
                      && sCheckStyle_self.equals(sCheckStyle_contrast));
                  if (!bCheckStyle)
                    continue; // 结算方式不同
                }
                if (bSameCheckNo) {
                  String sCheckNo_self = voSelf.getCheckno(), sCheckno_contrast = voContrast
                      .getCheckno();
                  // Same null rule as the settlement style: both null match, one null does not.
                  boolean bCheckNo = ((sCheckNo_self == null && sCheckno_contrast == null) || (sCheckNo_self != null && sCheckno_contrast != null)
                      && sCheckNo_self.equals(sCheckno_contrast));
                  if (!bCheckNo)
                    continue; // 票据号不同
                }

                voParent.setDebitvalue_self(voSelf.getDebitamount()); // 本方借方金额
                // 本方贷方金额
                voParent.setCreditvalue_self(voSelf.getCreditamount());
                // 对照方借方金额
                voParent.setDebitvalue_contrast(voContrast.getDebitamount());
                // 对照方贷方金额
                voParent.setCreditvalue_contrast(voContrast.getCreditamount());
                voParent.setYear(voSelf.getYear());
                voParent.setPeriod(voSelf.getPeriod());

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

                insert(voAll);
                iSingle++;
                vNoContrast_self.remove(iPoint);
                vNoContrast_contrast.remove(jPoint);

                // 当前对照开始值应往前挪一格
                iPoint--;
                // 若上次对照开始值pass这个当前对照开始点
                if (jPoint < jStartPoint) {
                  jStartPoint--;
                }
                // Each self entry takes at most one contrast entry, the first one that passes
                // every test in the current sort order.
                break;
              }
            }

            // The second pass runs only on entries left over from the first, so nothing matched on
            // debit is offered again on credit. When either side is used up, the loop ends.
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
        log.error(e);
        throw new BusinessException(e.getMessage());
    }
    finally{
        //已报错了，但也要把锁给释放掉
        if (voucherpk != null) {
            GLKeyLock.freeKeyArray(voucherpk, null, "gl_voucher");
          }
    }
    Integer[] nReturn = new Integer[2];
    // Pre-contrast counts are halved, so 6 self entries reduced to 2 add 2. An odd count rounds
    // down.
    if (iself > 0) {
      iSingle += iself / 2;
    }
    if (icontrast > 0) {
      iSingle += icontrast / 2;
    }

    nReturn[0] = new Integer(iSingle); // 本次共成功对照分录数
    // The count of main records is always returned as 0.
    nReturn[1] = new Integer(0); // 本次共成功对照主勾单
    return nReturn;
  }

  private GlDetailVO[] convertCheckInfo(GlDetailVO[] details) throws Exception {
        Date dateBegin = new Date();
        GlDetailVO[] result = null;
        if ( details != null) {

            // An empty array is returned unchanged.
            if ( details == null || details.length == 0) {
                return details;
            }

            // Settlement types are looked up only for the first detail's corporation.
            BalatypeVO[] balatype = getBalatype(details[0].getPk_corp());

            if(balatype==null) return details;

            // 将结算方式主键替换为结算方式名称
            HashMap map = new HashMap();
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
            // The timing is logged only on the null input path, which returns null.
            Date endDate = new Date();
            Logger.debug("nc.bs.glcom.balance.GlBalanceBO.addCheckInfo(GlDetailVO []) time is:"
                             + (endDate.getTime() - dateBegin.getTime()));
            return result;
        }

    }

  public void delete(CorpcontrastAllVO vo) throws BusinessException {
	try {
		CorpcontrastsubDMO dmosub = new CorpcontrastsubDMO();
	   // Child rows are deleted before the parent row.
	   dmosub.deleteByParentPk(vo.getParent().getPk_corpcontrast());
	   CorpcontrastDMO dmo = new CorpcontrastDMO();
	   dmo.delete(vo.getParent());
	} catch (Exception e) {
		log.error(e);
		throw new BusinessException("CorpcontrastAllBO::delete(CorpcontrastPK) Exception!", e);
	}
  }
  public void deleteByVoucherPk(String sPk_voucher) throws BusinessException {
		try {
			CorpcontrastDMO dmo = new CorpcontrastDMO();
			CorpcontrastsubDMO dmosub = new CorpcontrastsubDMO();
			  // 转义单引号，避免条件被篡改
			  CorpcontrastVO[] voParent = dmo.queryByCondition(
		               "pk_contrastvoucher='"+(sPk_voucher == null ? null : sPk_voucher.replace("'", "''"))+"'");
			  if(voParent!=null && voParent.length > 0) {
				  int iLength = voParent.length;
				  String sPk_corpcontrast[] = new String[iLength];
				  for(int i = 0;i < iLength;i++) {
					  sPk_corpcontrast[i] = voParent[i].getPk_corpcontrast();
				  }
				  dmosub.deleteByParentPk(sPk_corpcontrast);
				  dmo.deleteByPk(sPk_corpcontrast);
			  } else {
				  // When no main record points at this voucher, the contrast voucher results are
				  // deleted through the child DMO instead.
				  dmosub.deleteContrastVoucherResult(sPk_voucher);
			  }
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("CorpcontrastAllBO::deleteByVoucherPk(String sPk_voucher) Exception!", e);
		}
	  }
  public void deleteByVoucherPks(String[] sPk_vouchers) throws BusinessException {
		try {
			CorpcontrastDMO dmo = new CorpcontrastDMO();
			CorpcontrastsubDMO dmosub = new CorpcontrastsubDMO();
			// Each voucher is handled on its own. A null array or an exception on any one of them
			// aborts the rest.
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

  public void deleteuncontrastdetail(CorpcontrastAllVO[] vo) throws BusinessException {
	try {
		CorpcontrastsubDMO dmosub = new CorpcontrastsubDMO();
		// All child rows go before any parent row.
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
    GlDetailVO[] voResults = null;
    Hashtable hKeys = new Hashtable();
    Hashtable hRetKeys = new Hashtable();
    Vector<GlDetailVO> vResults = new Vector<GlDetailVO>();

    try {
      CorpcontrastAllDMO dmoall = new CorpcontrastAllDMO();

	  // An empty input skips the query, and every detail is then treated as unrecorded.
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
	        // For a public relation, stored records carry the query's books, so the book
	        // comparison below compares against the query itself.
	        if(voCondition.getPk_relation()!=null&&voCondition.getPk_relation().getIspubflag().booleanValue()&&voCondition.getPk_relation().getPk_RefRelation().equals(voParent.getPk_relation())){
	        	//若为公共关系的情况下要将主勾单的账簿信息设置为查询条件的账簿信息
	        	voParent.setPk_orgbook_contrast(voCondition.getPk_relation().getPk_orgbook_contrast());
	        	voParent.setPk_orgbook_self(voCondition.getPk_relation().getPk_orgbook_self());
	        }
	        CorpcontrastsubVO[] voSubs = voAlls[i].getChild_self();
		    for (int m = 0; m < voSubs.length; m++) {
	             // A detail listed under several records keeps only the last one put.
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

        boolean bInclude = voP != null;

        // 已记录过的分录，只保留对照关系与查询条件一致的
        if(bInclude) {
        	if(voCondition.getPk_relation()!=null&&voCondition.getPk_relation().getIspubflag().booleanValue()){
        		if(!voP.getPk_relation().equals(voCondition.getPk_relation().getPk_RefRelation())||!voP.getPk_orgbook_contrast().equals(voCondition.getPk_relation().getPk_orgbook_contrast())||!voP.getPk_orgbook_self().equals(voCondition.getPk_relation().getPk_orgbook_self()))
            	continue;
        		hRetKeys.put(voDetails[i].getPk_detail(), voP);
        	}else{
        	// For a non-public query, the stored relation key and the query relation are both
        	// dereferenced here.
        	if(!voP.getPk_relation().equals(voCondition.getPk_relation().getPk_RefRelation()))
        	    continue;
            hRetKeys.put(voDetails[i].getPk_detail(), voP);
        	}
        }
        // Range 1 returns only unrecorded details. Range 2 returns recorded ones with no contrast
        // voucher. Any other value returns both.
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
    vo.setHashData(hRetKeys);

    return vo;
  }

}
