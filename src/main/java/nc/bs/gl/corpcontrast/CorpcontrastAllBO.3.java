package nc.bs.gl.corpcontrast;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.naming.NamingException;
import nc.bs.gl.corprelation.CorprelationAllBO;
import nc.bs.gl.corprelation.CorprelationDMO;
import nc.bs.logging.Log;
import nc.bs.pub.SystemException;
import nc.itf.fi.pub.Balatype;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.b19.BalatypeVO;
import nc.vo.gl.balancecontrast.BalanceContrastVO;
import nc.vo.gl.balancecontrast.BalanceQuyVO;
import nc.vo.gl.corpcontrast.CorpContrastConditionVO;
import nc.vo.gl.corpcontrast.CorpContrastReturnVO;
import nc.vo.gl.corpcontrast.CorpcontrastAllVO;
import nc.vo.gl.corpcontrast.CorpcontrastVO;
import nc.vo.gl.corpcontrast.CorpcontrastsubVO;
import nc.vo.gl.corprelation.CorprelationAllVO;
import nc.vo.gl.corprelation.CorprelationVO;
import nc.vo.gl.datamove.IGLDataRemove;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glcom.sorttool.CVoSortTool;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.util.Convertor;

/**
 * 对账关系的业务处理：分录过滤、对账记录与对账关系的查询、插入，以及余额对账结果的组装与排序。
 */
public class CorpcontrastAllBO implements IGLDataRemove {
	
	private static final Log log = Log.getInstance(CorpcontrastAllBO.class);
	
	/**
	 * Filters the details by query range, result type and check date. It returns the kept details
	 * together with a map from detail pk to its record, limited to records of the queried
	 * relation.
	 */
	private CorpContrastReturnVO filterForQueryResult(GlDetailVO[] voDetails, CorpContrastConditionVO voCondition, Boolean bSelf) throws BusinessException {
		GlDetailVO[] voResults = null;
		Vector<GlDetailVO> vResults = new Vector<GlDetailVO>();
		
		Hashtable<String, CorpcontrastVO> hKeys = new Hashtable<String, CorpcontrastVO>();		// 凭证分录的主键 --> 母VO
		Hashtable<String, CorpcontrastVO> hRetKeys = new Hashtable<String, CorpcontrastVO>();		// 凭证分录的主键 --> 母VO
		
		//  获取所有分录本次对账的内容
		try {
			CorpcontrastAllDMO dmoall = new CorpcontrastAllDMO();
			// With no details the DMO is not queried, so every detail counts as unchecked.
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
			// For date type 2 the check date is the end date minus checkDays. For example, end
			// date 2024-03-31 with 10 days gives 2024-03-21.
			if (voCondition.getQueryDateType().intValue() == 2) {
				dCheckDate = new UFDate(voCondition.getEndDate());
				dCheckDate = dCheckDate.getDateBefore(voCondition.getCheckDays());
			}

			// 过滤分录
			int iLength = voDetails.length;
			int iRange = voCondition.getQueryrange();
			int iResult = voCondition.getQueryResultType();
			for (int i = 0; i < iLength; i++) {
				// When one detail appears in several records, hKeys holds the record that was put
				// last.
				CorpcontrastVO voP = hKeys.get(voDetails[i].getPk_detail());
				boolean bInclude = (voP != null);
				if (bInclude) {
					// A detail already checked under a different relation is skipped entirely, so
					// it is never returned as unchecked for this relation either.
					if (!voP.getPk_relation().equals(voCondition.getPk_relation().getPk_RefRelation()))	continue;
	
					hRetKeys.put(voDetails[i].getPk_detail(), voP);
				}
				
				if (iRange == 1) {			// 只取未对账的分录
					if (!bInclude) {
						if (voCondition.getQueryDateType().intValue() == 1)
							vResults.addElement(voDetails[i]);
						else
							if (voDetails[i].getDate().compareTo(dCheckDate.toString()) < 0)		// 早于核对日期
								vResults.addElement(voDetails[i]);
					}
				} else if (iRange == 2) {	// 只取已对账的分录
					if (bInclude) {
						// Result type 1 keeps records without a contrast voucher, 2 keeps those
						// with one, and any other value keeps all checked details.
						if (iResult == 1) {
							if (voP.getPk_contrastvoucher() == null) vResults.addElement(voDetails[i]);
						}else if (iResult == 2) {
							if (voP.getPk_contrastvoucher() != null) vResults.addElement(voDetails[i]);
						}else {
							vResults.addElement(voDetails[i]);
						}	
					}
				} else {	// 未对账与已对账的分录都取
					// For any range other than 1 or 2, unchecked details are always kept, and
					// checked ones are filtered by result type as above.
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
			// Both child queries use the same condition and differ only in bself, which splits
			// self rows from contrast rows.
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
		BalatypeVO[] tempvos = Balatype.queryAll(pk_corp);
		return tempvos;
	}
	
	private boolean isPublicRelation(String pk_relation) throws SystemException, NamingException, SQLException {
		boolean bflag = true;
		
		CorprelationDMO dmo = new CorprelationDMO();
		// Whether the relation is public is read from its stored pubflag, and that choice selects
		// the subject query variant.
		bflag = dmo.findByPrimaryKey(pk_relation).getPubflag().booleanValue();
		
		return bflag;
	}
	
	/**
	 * 根据对账关系主键查询对账关系中[本方]与[对方]所有被使用过的科目
	 */
	public CorprelationVO getRelationOfUsedSubj(String pk_relation) throws nc.vo.pub.BusinessException {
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
		}
		// Errors are logged and not thrown, so on failure the caller receives a VO that carries
		// only pk_relation.
		return vo;
	}
	
	/**
	 * 排序工具类
	 */
	private CVoSortTool getSortTool() {
		CVoSortTool objVoSortTool = new CVoSortTool();
		return objVoSortTool;
	}
	
	/**
	 * 返回某批凭证分录所在凭证的PK, 不重复
	 */
	private String[] getVoucherPK(DetailVO[] selfdetailVO,DetailVO[] contrastdetailVO){
		// Self details are added before contrast details, and each voucher pk is kept once, in
		// first-seen order. Null arrays are treated as empty.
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
		detailpks = (vec.size()==0?null:(String[])Convertor.convertVectorToArray(vec));
		if (detailpks==null){
			return null;
		}
		try {
			for (int i=0;i<detailpks.length;i++){
				// Each detail pk costs one remote lookup. Voucher pks are kept once, in first-seen
				// order. Failures are only logged, and null is returned when nothing was found.
				String voucherpk = GLPubProxy.getRemoteDetail().findByPKDetailVO(detailpks[i]).getPk_voucher();
				if (!pkvouchervec.contains(voucherpk)){
					pkvouchervec.addElement(voucherpk);
				}
			}
		} catch (Exception e) {log.error(e);}
		return (pkvouchervec.size()==0?null:(String[])Convertor.convertVectorToArray(pkvouchervec));
	}
	/**
	 * Collects contrast then self detail pks per record, and returns null when there are none.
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
			// Marked as a total check when either side has more than one detail. For example, 1
			// self and 2 contrast details give true, and 1 and 1 give false.
			voParent.setBtotalcontrast(new UFBoolean(((voSelfs.length > 1) || (voContrasts.length > 1))));
			// The parent must be inserted first, because its generated key is written into every
			// child before the children are inserted.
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
				// Keys are returned in the same order as the input records.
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
		CorprelationAllVO[] allvo = null;
		BalanceContrastVO[] retvos = null;
		CorpcontrastsubVO[] contrastedvos = null;
		// contrastedHM is passed to both dispose steps, which receive null when no records exist.
		HashMap<String,CorpcontrastsubVO> [] contrastedHM = null;	// 已对账分录按每1000条分块存放：分录主键 --> 对账子表VO

		HashMap rethashmap  = new HashMap();
		HashMap producthmap = new HashMap();
		try {
			contrastedvos = new CorpcontrastsubDMO().queryAll(null);
		} catch (Exception e) {log.error(e);}
		queryvo.setCorprelationallvos(allvo);
		if (contrastedvos != null && contrastedvos.length > 0) {
			// Records are split into chunks of 1000 keyed by detail pk. For example, 2500 records
			// give m=2: chunks 0 and 1 hold 1000 each and chunk 2 holds 500. With exactly 2000,
			// the last chunk is empty. contrastedHM stays null when there are no records.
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

		allvo  = new CorprelationAllVO[queryvo.getPk_corprelation().length];
		for (int i=0;i<queryvo.getPk_corprelation().length;i++){
			try {
				allvo[i]= new CorprelationAllBO().findByPrimaryKey(queryvo.getPk_corprelation()[i].getPk_RefRelation());
				//如果是公共对账关系，则需要配置使用的组织账簿的主键信息
				if(queryvo.getPk_corprelation()[i].getIspubflag().booleanValue())
				{
					// For a public relation, pk_orgbook is set to the self org book, alongside the
					// self and contrast books.
					allvo[i].getParentVO().setPk_orgbook(queryvo.getPk_corprelation()[i].getPk_orgbook_self());
					allvo[i].getParentVO().setPk_orgbook_self(queryvo.getPk_corprelation()[i].getPk_orgbook_self());
					allvo[i].getParentVO().setPk_orgbook_contrast(queryvo.getPk_corprelation()[i].getPk_orgbook_contrast());
				}
			}catch(Exception e){
				log.error(e);
			}		
		}
		queryvo.setCorprelationallvos(allvo);
		// periodproductdispose works on the map returned by balancedispose, so these two calls
		// must stay in this order.
		rethashmap = balancedispose(queryvo,contrastedHM,rethashmap,producthmap);
		rethashmap = periodproductdispose(queryvo,contrastedHM,rethashmap);
		retvos= new BalanceContrastVO[rethashmap.size()];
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
		// Empty input, or a query with no relations set, is returned unsorted.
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
			// The sort key is self book code + contrast book code + relation pk + currency pk. map
			// uses the identical string, so each sorted key leads back to its result.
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
		Arrays.sort(slist);
		for(int i=0;i<slist.length;i++){
			list.add(map.get(slist[i]));
		}
		retvos = new BalanceContrastVO[list.size()];
		list.toArray(retvos);
		return retvos;	
	}
}
