/*
 * Checks vouchers by comparing amounts on two groups of detail lines. The subject of each detail
 * is looked up, and the details are grouped by that subject's checktype value. countAmount then
 * totals each group into four amounts: a gains/losses amount from local debits and credits,
 * income/cost and asset/liability amounts chosen by subject code prefix, and a signed sum of
 * difference-analysis items whose effect comes from a per-item dealtype lookup. A set of details
 * passes when the YS gains/losses total plus both groups' difference totals equals the CW
 * gains/losses total. hasDiffList applies this to each voucher alone, while validate applies it to
 * the pooled details of a whole list.
 */
package nc.bs.gl.voucher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.common.NCLocator;
import nc.bs.framework.exception.ComponentException;
import nc.itf.fi.pub.Accsubj;
import nc.itf.uap.bd.accsubj.ISubjTypeQry;
import nc.itf.uif.pub.IUifService;
import nc.uif.pub.exception.UifException;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b02.SubjtypeVO;
import nc.vo.diffanalysis.DiffanalysisVO;
import nc.vo.gl.diffanaly.DiffAnalyzeVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glpub.GlBusinessException;
import nc.vo.logging.Debug;
import nc.vo.pub.BusinessException;
import nc.vo.pub.BusinessRuntimeException;
import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDouble;

public class ValidateDiffBO {

	/**
	 * CW and YS are the two checktype values that getDetailsGroupByAccount keys its groups by; the
	 * balance checks compare the CW group's totals with the YS group's.
	 */
	private static final Integer CW = 0;
	private static final Integer YS = 1;



	/**
	 * Keys of the map countAmount returns; every result holds DIFF, ACC, SHR and ZHC, so callers
	 * read them without null checks.
	 */
	private static final Integer DIFF = 0;
	private static final Integer ACC = 1;
	private static final Integer SHR = 2;
	private static final Integer ZHC = 3; //资产负债类
	private static final Integer JFDIFF = 4; //借方辅助生成的差额
	private static final Integer DFDIFF = 5; //贷方辅助生成的差额



	/**
	 * Cached by getQueryService on first use and shared by all instances.
	 */
	private static ISubjTypeQry service;


    public static final String PARA = "ZK003";
    public static final String PARA_CHECK = "ZK004";
    /**
     * Cached by getService on first use; a failed lookup leaves it null, so the next call tries
     * again.
     */
    private static IUifService servicec;


	/**
	 * Returns null for a null or empty array, otherwise the vouchers whose own details fail the
	 * balance check, in input order, or an empty list when all pass. A voucher lacking a CW or YS
	 * group still gets zero totals for it, since countAmount returns zeros for null.
	 */
	public List<VoucherVO> hasDiffList(VoucherVO[] vouchervos){
		if(vouchervos==null||vouchervos.length==0)return null;
		List<VoucherVO> voucherList = new ArrayList<VoucherVO>();
		 for (VoucherVO vo : vouchervos) {
			 List<DetailVO> cw_list = null;
			 List<DetailVO> ys_list = null;
			 List<DetailVO> detais  = null;
			 Map<Integer,List<DetailVO>> mapdetailvo = new HashMap<Integer,List<DetailVO>>();
			 detais =getDetail(vo);
			 mapdetailvo = getDetailsGroupByAccount(detais);
			 cw_list = mapdetailvo.get(CW);
			 ys_list = mapdetailvo.get(YS);
			 Map<Integer, UFDouble> amount_cw = countAmount(cw_list);
			 Map<Integer, UFDouble> amount_ys = countAmount(ys_list);
			 // Compared as doubles with ==, so the sides must match exactly: YS ACC -50, CW DIFF
			 // 20 and YS DIFF 0 against CW ACC -30 passes, while -30.01 fails.
			 boolean diffSame = amount_ys.get(ACC).add(amount_cw.get(DIFF)).add(amount_ys.get(DIFF)).doubleValue() == amount_cw.get(ACC).doubleValue();
			 if(!diffSame){
				 voucherList.add(vo);
			 }
		}
		 return voucherList;
	}






	/**
	 * 统计每个维度分类的差异分析项目
	 * @return
	 */
	private java.util.Map<String,UFDouble> countEveryDiff(List<DetailVO> detais){
		  //所有的辅助项
		  List<DiffAnalyzeVO> allDiffs = new ArrayList<DiffAnalyzeVO>();
		  //辅助项按个维度分类金额统计
		  UFDouble D0101= UFDouble.ZERO_DBL;
		  UFDouble D0102= UFDouble.ZERO_DBL;
		  UFDouble D0103= UFDouble.ZERO_DBL;
		  UFDouble D0104= UFDouble.ZERO_DBL;

		  // Pools the difference-analysis entries of all details; details with no entries add
		  // nothing.
		  for(DetailVO detail : detais){
			  DiffAnalyzeVO[] diffs =  detail.getDiffanalys();
			  if(diffs!=null && diffs.length>0){
				  allDiffs.addAll(Arrays.asList(diffs));
			  }
		  }

		  //如果没有辅助项数据，返回金额都是为0的数据
		  if(allDiffs.size()==0){
			  // With no entries at all, the item table is never queried and each of the four keys
			  // maps to zero.
			  Map<String,UFDouble> retValue = new HashMap<String, UFDouble>();
			  retValue.put("D0101", D0101);
			  retValue.put("D0102", D0102);
			  retValue.put("D0103", D0103);
			  retValue.put("D0104", D0104);
			  return retValue;

		  }

		  // All undeleted items are loaded once and matched by primary key, so the dimension comes
		  // from the item's vcode, not from the entry itself.
		  Map<String, DiffanalysisVO> realItems = queryDiffItems();
		  for(DiffAnalyzeVO diff : allDiffs){
			  String mainItem = diff.getMainitem();
			  DiffanalysisVO itemVOs = realItems.get(mainItem);
			  // An entry counts in the first bucket whose prefix its item code starts with, and
			  // codes matching none are dropped: 30 under D01011 and 5 under D0105 give D0101 = 30
			  // and the other three 0.
			  String itemCode = itemVOs.getVcode();
			  //判断维度
			  if(itemCode.startsWith("D0101")){
				  D0101 = D0101.add(diff.getAmount());
			  }else if (itemCode.startsWith("D0102")) {
				  D0102 = D0102.add(diff.getAmount());
			  }else if (itemCode.startsWith("D0103")) {
				  D0103 = D0103.add(diff.getAmount());
			  }else if (itemCode.startsWith("D0104")) {
				  D0104 = D0104.add(diff.getAmount());
			  }

		  }

		  Map<String,UFDouble> retValue = new HashMap<String, UFDouble>();
		  retValue.put("D0101", D0101);
		  retValue.put("D0102", D0102);
		  retValue.put("D0103", D0103);
		  retValue.put("D0104", D0104);


		return retValue;
	}

	/**
	 * Loads every diff-analysis item whose dr flag is null or 0 and keys it by pk_diffanaly. The
	 * empty-result exception is raised inside the try, so it and any DAO failure both leave as a
	 * BusinessRuntimeException with message error wrapping the cause.
	 */
	private Map<String, DiffanalysisVO> queryDiffItems() {
		 BaseDAO dao = new BaseDAO();
		 try {
				DiffanalysisVO[] treevos = (DiffanalysisVO[]) dao.queryVOs(DiffanalysisVO.class, " isnull(dr,0) = 0 ");
			   Map<String, DiffanalysisVO> diffMap = new HashMap<String, DiffanalysisVO>();
			   if(treevos!=null && treevos.length>0){
				   for(DiffanalysisVO treevo : treevos){
					   diffMap.put(treevo.getPk_diffanaly(), treevo);
				   }
			   }else{
				   throw new BusinessRuntimeException("\u5dee\u5f02\u5206\u6790\u9879\u76ee\u67e5\u8be2\u5f02\u5e38");
			   }

			   return diffMap;
			} catch (Exception e) {
				throw new BusinessRuntimeException("error",e);
					}
		  }

	/**
	 * 凭证差异校验，不通过时为每张凭证返回一条失败结果
	 * @param vouchers
	 * @return
	 */
	public OperationResultVO[] validate(List<VoucherVO> vouchers) {
		List<OperationResultVO> result = new ArrayList<OperationResultVO>();
		List<DetailVO> cw_list = null;
		List<DetailVO> ys_list = null;
		List<DetailVO> detais = null;
		Map<Integer, List<DetailVO>> map1 = new HashMap<Integer, List<DetailVO>>();
		// Details of every voucher are pooled, so one voucher's imbalance can be offset by
		// another's and the outcome is all-or-nothing for the list.
		detais = getDetails(vouchers);
		map1 = getDetailsGroupByAccount(detais);
		cw_list = map1.get(CW);
		ys_list = map1.get(YS);

		Map<Integer, UFDouble> amount_cw = countAmount(cw_list);
		Map<Integer, UFDouble> amount_ys = countAmount(ys_list);

		// The totals are summed over the whole list. The check is YS ACC plus both DIFF totals
		// against CW ACC, as in hasDiffList, so 100 + 30 + 10 must equal 140.
		boolean diffSame = (Boolean) (amount_ys.get(ACC).add(amount_cw.get(DIFF)).add(amount_ys.get(DIFF)).doubleValue() == amount_cw.get(ACC).doubleValue());
		 // On failure every voucher gets a result with m_intSuccess 2, its own pk and the voucher
		 // itself attached; on success the returned array is empty rather than null.
		 if(!diffSame){
			 OperationResultVO rs = null;
			 for (VoucherVO vo : vouchers) {
	                rs = new OperationResultVO();
	                rs.m_intSuccess = 2;
	                rs.m_strPK = vo.getPk_voucher();
	                rs.m_strDescription = (rs.m_strDescription == null ? ""
	                        : rs.m_strDescription) + "\u51ed\u8bc1\u5dee\u5f02\u6821\u9a8c\u4e0d\u901a\u8fc7";
	                rs.m_userIdentical = vo;
	                result.add(rs);
	            }
		 }
		return result.toArray(new OperationResultVO[0]);
	}

	/**
	 * 取出输入list中所有的明细对象
	 * @param vouchers
	 * @return
	 */
	protected List<DetailVO> getDetails(List<VoucherVO> vouchers) {
		// clearEmptyDetail changes each voucher in place before its details are copied; vouchers
		// left with no details are skipped, and an empty input list gives an empty list.
		List<DetailVO> list = new ArrayList<DetailVO>();
		for (VoucherVO vo : vouchers) {
            vo.clearEmptyDetail();
            if (vo.getDetail() == null || vo.getDetail().size() == 0) {
                continue;
            }
            list.addAll(vo.getDetail());
        }
		return list;
	}

	/**
	 * Single-voucher form used by hasDiffList; it also clears empty details on the voucher in
	 * place.
	 */
	protected List<DetailVO> getDetail(VoucherVO vouchers) {
		List<DetailVO> list = new ArrayList<DetailVO>();
            vouchers.clearEmptyDetail();
            list.addAll(vouchers.getDetail());
        return list;
	}

	/**
	 *  返回Map<科目CW、YS,每条明细detail>
	 * @param details
	 * @return
	 */
	protected Map<Integer, List<DetailVO>> getDetailsGroupByAccount(List<DetailVO> details) {
		  // Groups by the checktype of each detail's subject. Callers read only the CW and YS
		  // keys, so details whose subject has another checktype are grouped but never totalled.
		  Map<Integer,List<DetailVO>> map = new HashMap<Integer,List<DetailVO>>();
		  String pk_accountingbook = null;
		  String pk_accasoa = null;
		  Integer accproperty = null;// 会计科目性质
	        AccsubjVO account = null;


		for(DetailVO vo : details){
			pk_accountingbook = vo.getPk_glorgbook();
			pk_accasoa = vo.getPk_accsubj();//会计科目主键
			if(pk_accasoa==null){
				// A detail without a subject key is skipped and left out of all groups.
				continue;
			}
			account = null;
			try {
				// One subject lookup per detail; a BusinessException is rethrown as
				// GlBusinessException keeping only its message, which stops the whole grouping.
				account = Accsubj.findByPrimaryKey(pk_accasoa);// 会计科目

			} catch (BusinessException e) {
				throw new GlBusinessException(e.getMessage());
			}
			accproperty = account.getChecktype();
			List<DetailVO> vos = map.get(accproperty);
			 if (vos == null) {
			     vos = new ArrayList<DetailVO>();
			 }
			 vos.add(vo);
			 map.put(accproperty, vos);
		}
			return map;
	}

	/**
	 * 统计明细金额
	 * @param details
	 * @return Map<Integer, UFDouble> DIFF（0） 差异金额 ACC（1） 损益类金额 SHR（2） 收入成本 ZHC（3） 资产负债
	 */
	protected Map<Integer, UFDouble> countAmount(List<DetailVO> details) {
		// Always returns all four keys, each zero for a null or empty list.
		Map<Integer,UFDouble> map = new HashMap<Integer,UFDouble>();

		//金额
		UFDouble acc_amount = UFDouble.ZERO_DBL;
		UFDouble diff_amount = UFDouble.ZERO_DBL;
		UFDouble shr_amount = UFDouble.ZERO_DBL;
		UFDouble zhc_amount = UFDouble.ZERO_DBL;

		DiffAnalyzeVO[] diffs =null;
		 if(details!=null && details.size()>0){
			 String pk_accountingbook = null;
			 String pk_accasoa = null;//会计科目主键
			 SubjtypeVO acctypes = null;
			 String subjcode = null; //科目编码

			 for(DetailVO vo : details){
				 // true means debit. A gains/losses subject subtracts its local debit amount from
				 // ACC and adds its local credit amount, so local credit 100 and local debit 40
				 // give ACC 60.
				 boolean direct = vo.getDirection();//借贷方向
				 diffs = vo.getDiffanalys();
				 pk_accountingbook = vo.getPk_glorgbook();
				 pk_accasoa = vo.getPk_accsubj();

				 AccsubjVO account = null;
				 try {
					 account = Accsubj.findByPrimaryKey(pk_accasoa);// 会计科目
					 acctypes = getQueryService().findSubjTypeVosByPrimaryKey(
							 account.getAccsubjParentVO().getPk_subjtype());
					 subjcode = account.getSubjcode();
				 } catch (BusinessException e) {
					 throw new GlBusinessException(e.getMessage());
				 }

				 //累计损益类(本位币金额)   借方负   贷方正
				 if(direct){//借方
					 if(isGainsLossesAccount(account).booleanValue()){//首先是损益类
						 acc_amount = acc_amount.sub(vo.getLocaldebitamount());//借方为负
					 }
					//收入、成本
					 if(subjcode.startsWith("4") || subjcode.startsWith("6")  ){
						 // SHR and ZHC use the non-local debit or credit amount and add it on both
						 // sides, so debit 40 and credit 100 on a subject coded 6001 give SHR 140.
						 // The prefix tests run independently of the gains/losses test.
						 shr_amount = shr_amount.add(vo.getDebitamount());
					 }
					 //资产负债
					 if(subjcode.startsWith("5") || subjcode.startsWith("7")  ){
						 zhc_amount = zhc_amount.add(vo.getDebitamount());
					 }
				 }else{
					 if(isGainsLossesAccount(account).booleanValue()){
						 acc_amount = acc_amount.add(vo.getLocalcreditamount());//贷方为正
					 }
					 //收入、成本
					 if(subjcode.startsWith("4") || subjcode.startsWith("6") ){
						 shr_amount = shr_amount.add(vo.getCreditamount());
					 }
					 //资产负债
					 if(subjcode.startsWith("5") || subjcode.startsWith("7")  ){
						 zhc_amount = zhc_amount.add(vo.getCreditamount());
					 }
				 }

				 //所有的会计科目，累计差异分析项目金额
				 diff_amount = diff_amount.add(countDiffAmount(diffs));
			 }
		 }
		// DIFF holds countDiffAmount summed over every detail in the list, whatever its subject.
		map.put(ACC, acc_amount);
		map.put(DIFF, diff_amount);
		map.put(SHR, shr_amount);
		map.put(ZHC, zhc_amount);
		return  map;
	}

	/**
	 * Looks up IUifService through NCLocator by class name once; a ComponentException is logged
	 * with the component name and turned into a plain UifException.
	 */
	public IUifService getService() throws UifException {
		if (servicec == null) {
            try {
            	servicec = (IUifService) NCLocator.getInstance().lookup(
                        IUifService.class.getName());
            } catch (ComponentException e) {
                Debug.debug("can't find " + e.getComponentName(), e);
                throw new UifException();
            }
        }
        return servicec;
	}

	/**
	 * 按差异分析项目的处理类型累计每个DiffAnalyzeVO上的金额
	 * @param diffs
	 * @return
	 */
	protected UFDouble countDiffAmount(DiffAnalyzeVO[] diffs) {
		// Returns zero without any service call for null or empty input.
		UFDouble diff_amount = UFDouble.ZERO_DBL;
		  if(diffs==null || diffs.length==0){
			  return  diff_amount;
		  }
		  SuperVO[] treevos = null;
			IUifService business = null;
			try {
				business = getService();
			} catch (UifException e1) {
				e1.printStackTrace();
			}

			// Each entry costs one query for its item by pk_diffanaly among undeleted rows, and
			// only the first row returned is used.
			for(DiffAnalyzeVO vo : diffs){
				String mainitem = vo.getMainitem();
				// 转义单引号，防止拼接条件被篡改
				String safeMainitem = mainitem == null ? null : mainitem.replace("'", "''");
				try {
					treevos = business.queryByCondition(DiffanalysisVO.class, " isnull(dr,0) = 0  and pk_diffanaly= '"+safeMainitem+"'");
				} catch (Exception e) {
					throw new BusinessRuntimeException("error",e);
				}
				 String dealtype = null;
				 if(treevos!=null && treevos.length>0){
					 DiffanalysisVO difvo = (DiffanalysisVO) (Object) treevos[0];
					 dealtype =difvo.getDealtype();//0:不影响金额；1:影响金额，增加（正值）；2:影响金额，扣减（负值）
				 }
				 // Dealtype 1 adds the entry amount and 2 subtracts it. Type 0, any other value or
				 // a missing item leaves the total unchanged, so 30 under type 1, 10 under type 2
				 // and 5 under type 0 give 20.
				 if (dealtype!=null && dealtype.equals("1")) {//增加
					 diff_amount = diff_amount.add(vo.getAmount());
				 } else if (dealtype!=null && dealtype.equals("2")) {//扣减
					 diff_amount = diff_amount.sub(vo.getAmount());
				 }
			}

		return diff_amount;
	}

	/**
	 *累计损益类
	 * @param account
	 * @return
	 */
	protected UFBoolean isGainsLossesAccount(AccsubjVO account){
		// TRUE only when the subject type, found by the pk_subjtype of the account's parent VO,
		// has typeproperty SY. A missing type gives FALSE, and a lookup BusinessException becomes
		// a GlBusinessException.
		SubjtypeVO acctypes = null;
		try {
			acctypes = getQueryService().findSubjTypeVosByPrimaryKey(
					account.getAccsubjParentVO().getPk_subjtype());
		} catch (BusinessException e) {
			throw new GlBusinessException(e.getMessage());
		}
	    if (acctypes == null){
	        return UFBoolean.FALSE;
	    }

	    return "SY".equals(acctypes.getTypeproperty())
        	? UFBoolean.TRUE
	            : UFBoolean.FALSE;
    }

	 /**
	  * Looked up through NCLocator by interface class on the first call and reused afterwards.
	  */
	 protected static ISubjTypeQry getQueryService() {
	        if (service == null) {
	        	service = (ISubjTypeQry) NCLocator.getInstance().lookup(
	                     ISubjTypeQry.class);
	        }
	        return service;
	    }



}
