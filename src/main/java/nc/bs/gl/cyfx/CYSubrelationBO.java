/*
 * Keeps relations between a difference-analysis item and one debit or credit accounting subject,
 * together with auxiliary-accounting rows stored as SubToAssVO records that point back to the
 * relation's primary key. Inserts and updates first take a dynamic lock built from the relation's
 * fields. They then reject duplicates, entries naming both a debit and a credit subject, and
 * subjects whose type does not suit the item's code, before writing through CYSubrelationDMO and
 * SubToAssDMO. Queries rebuild each relation's credit and debit AssVO arrays from its linked rows.
 * Errors from the DMOs are logged and rethrown as BusinessException.
 */
package nc.bs.gl.cyfx;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import nc.bs.framework.common.NCLocator;
import nc.bs.gl.cashflowcase.SubToAssDMO;
import nc.bs.logging.Log;
import nc.bs.ml.NCLangResOnserver;
import nc.bs.uap.lock.PKLock;
import nc.itf.gl.pub.ICYSubrelationService;
import nc.itf.uap.bd.accsubj.util.PxjzAccsubjCheckUtil;
import nc.itf.uif.pub.IUifService;
import nc.vo.diffanalysis.DiffanalysisVO;
import nc.vo.gl.cashflowcase.SubToAssVO;
import nc.vo.gl.cyfx.subj.CYSubrelationVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;

import u8c.vo.pub.MapList;

public class CYSubrelationBO implements ICYSubrelationService {
	private static final Log log = Log.getInstance(CYSubrelationBO.class);

	/**
	 * Returns the new relation key, or null for a null vo. The checks run in this order: lock,
	 * duplicate, both sides set, type match. So a duplicate is reported even when both subjects
	 * are filled in.
	 */
	public String insertCYSubrelationVO(CYSubrelationVO vo)
			throws BusinessException {
		if (vo == null)
			return null;
		String[] lockstrs = getBatchDynamicLockStr(new CYSubrelationVO[]{vo});
		// A failed lock means another caller holds the same field string, so the insert stops with
		// a message asking the user to refresh and retry.
		boolean isOk = PKLock.getInstance().addBatchDynamicLock(lockstrs);
		if(!isOk){
			throw new BusinessException("出现并发，请刷新界面，重新进行操作");
		}
		if (isRepeat(vo)) {
			String msg = returnMsg(vo);
			throw new BusinessException(msg);
		} 
		
		String pk_creditsubject=vo.getPk_creditsubject();
		String pk_debitsubject=vo.getPk_debitsubject();
        // A relation may name a debit subject or a credit subject, not both. Both null passes here
        // and goes on to checkDiffSubrelation.
        if(pk_creditsubject!=null&&pk_debitsubject!=null){
        	String msg="借贷方不能同时录入科目";
        	throw new BusinessException(msg);
        }
        
//      校验差异分析项目与会计科目的科目类型核算属性是否匹配
		if(!checkDiffSubrelation(vo)){
			String msg="差异分析项目与会计科目的科目类型核算属性不匹配";
			throw new BusinessException(msg);
		}

	
		String pk_diffSubRelation = null;
		try {
			CYSubrelationDMO dmo = new CYSubrelationDMO();
			// The relation row is written first because its generated key becomes the foreign key
			// of every auxiliary row inserted below.
			pk_diffSubRelation = dmo.insertCYSubrelationVO(vo);
			SubToAssVO[] vos = (SubToAssVO[]) vo.getM_items();
			if (vos != null && vos.length > 0) {
				SubToAssDMO dm = new SubToAssDMO();
				for (int i = 0; i < vos.length; i++) {
					vos[i].setPk_subrelation(pk_diffSubRelation);
				}
				dm.insertArray(vos);
			}
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(e.getMessage(), e);
		}
		return pk_diffSubRelation;
	}

	public boolean isExitSubRelationbyPk_diff(String pk_diff)
			throws BusinessException {
		try {
			CYSubrelationDMO dmo = new CYSubrelationDMO();
			return dmo.isExitSubRelationbyPk_diff(pk_diff);
		} catch (Exception e) {
			throw new BusinessException(e.getMessage(), e);
		}
	}

	public boolean isRepeat(CYSubrelationVO queryvo) throws BusinessException {
		try {
			CYSubrelationDMO dmo = new CYSubrelationDMO();
			return dmo.isRepeat(queryvo);
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(e.getMessage(), e);
		}
	}

	/**
	 * Each matching relation gets its auxiliary rows loaded by its key. The rows are split into
	 * credit and debit AssVO arrays. setCAss and setDAss are only called for a side that has at
	 * least one row.
	 */
	public CYSubrelationVO[] queryCysubrelation(CYSubrelationVO queryvo,
			boolean isAnd) throws BusinessException {
		CYSubrelationVO[] rs = null;
		try {
			CYSubrelationDMO dmo = new CYSubrelationDMO();
			rs = dmo.queryCysubrelation(queryvo, isAnd);
			if (rs != null && rs.length > 0) {
				SubToAssDMO subDmo = new SubToAssDMO();
				for (int i = 0; i < rs.length; i++) {
					SubToAssVO queryVo = new SubToAssVO();
					queryVo
							.setPk_subrelation(rs[i]
									.getPk_diffSubRelation());
					SubToAssVO[] assVos = (SubToAssVO[]) subDmo
							.queryByVO(queryVo, new Boolean(true));
					Vector vecCass = new Vector();
					Vector vecDass = new Vector();
					for (int m = 0; m < assVos.length; m++) {
						AssVO temp = new AssVO();
						temp.setPk_Checktype(assVos[m].getChecktype());
						temp.setPk_Checkvalue(assVos[m].getCheckvalue());
						temp.setCheckvaluecode(assVos[m].getValuecode());
						temp.setCheckvaluename(assVos[m].getValuename());
						// 贷方科目主键不为空时归入贷方辅助核算
						if (assVos[m].getPk_creditsubject() != null) {
							vecCass.addElement(temp);
						} else {
							vecDass.addElement(temp);
						}
					}
					if (vecCass.size() > 0) {
						AssVO[] cAssvo = new AssVO[vecCass.size()];
						vecCass.copyInto(cAssvo);
						rs[i].setCAss(cAssvo);
					}
					if (vecDass.size() > 0) {
						AssVO[] dAssvo = new AssVO[vecDass.size()];
						vecDass.copyInto(dAssvo);
						rs[i].setDAss(dAssvo);
					}
				}
			}
			return rs;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(e.getMessage(), e);
		}
	}

	/**
	 * 校验差异分析项目和科目，校验差异分析项目与会计科目科目类型核算属性是否一致
	 * @param vo
	 * @return
	 * @throws BusinessException
	 */
	public boolean checkDiffSubrelation(CYSubrelationVO vo)
			throws BusinessException{
			
			// The item's vcode is read from the DiffanalysisVO loaded by pk_diffanaly through
			// IUifService, and the vcode prefix decides which subject type is required.
			String pk_diff=vo.getPk_diffanaly();
			IUifService service = (IUifService) NCLocator.getInstance().lookup(
			IUifService.class);
			DiffanalysisVO diffvo = (DiffanalysisVO) service
			.queryByPrimaryKey(DiffanalysisVO.class, pk_diff);
			String vcode=diffvo.getVcode();
			
			// The credit subject wins when present. For example, credit null and debit S1 checks
			// S1.
			String pk_accsubj=vo.getPk_creditsubject()!=null?vo.getPk_creditsubject():vo.getPk_debitsubject();			
			// The result is used as a map from a type key to a list of subject keys. A check
			// passes only when pk_accsubj is in the list for the required key, and a missing list
			// counts as a failure.
			MapList<String, String> accsubjType = PxjzAccsubjCheckUtil.querytypeAccsubj(new String[]{pk_accsubj});
			
			final String cwsr="cwsr";
			final String cwfy="cwfy";
			final String yssr="yssr";
			final String ysfy="ysfy";
			
			// Prefix D0101 requires cwsr, D0102 ysfy, D0103 yssr and D0104 cwfy. For example,
			// vcode "D0103xx" passes only if the subject is listed under yssr.
			if(vcode.startsWith("D0101")){
				List<String> subjs = (List)accsubjType.get(cwsr);
				return subjs!=null&&subjs.contains(pk_accsubj);
			}else if(vcode.startsWith("D0102")){
				List<String> subjs = (List)accsubjType.get(ysfy);
				return subjs!=null&&subjs.contains(pk_accsubj);
			}else if(vcode.startsWith("D0103")){
				List<String> subjs = (List)accsubjType.get(yssr);
				return subjs!=null&&subjs.contains(pk_accsubj);
			}else if(vcode.startsWith("D0104")){
				List<String> subjs = (List)accsubjType.get(cwfy);
				return subjs!=null&&subjs.contains(pk_accsubj);
			}else if(vcode.startsWith("D02")){
				List<String> subjscwsr = (List)accsubjType.get(cwsr);
				List<String> subjsysfy = (List)accsubjType.get(ysfy);
				List<String> subjsyssr = (List)accsubjType.get(yssr);
				List<String> subjscwfy = (List)accsubjType.get(cwfy);
				
				boolean isTruecwsr = false, isTrueysfy = false,isTrueyssr = false,isTruecwfy = false;
				
				isTruecwsr = subjscwsr!=null&&subjscwsr.contains(pk_accsubj);
				isTrueysfy = subjsysfy!=null&&subjsysfy.contains(pk_accsubj);
				isTrueyssr = subjsyssr!=null&&subjsyssr.contains(pk_accsubj);
				isTruecwfy = subjscwfy!=null&&subjscwfy.contains(pk_accsubj);
				return isTruecwsr||isTrueysfy||isTrueyssr||isTruecwfy;																
			}
			
			// Codes matching none of the prefixes always fail the check.
			return false;
			
	
	}
	
	
	
	/**
	 * Loads the relations for the given subjects and fills in their auxiliary arrays the same way
	 * as queryCysubrelation. It then keys them by subject: direction "D" uses the debit subject,
	 * and any other value uses the credit subject.
	 */
	public MapList<String, CYSubrelationVO>  querySubjDiff(String[] pk_accsubjs,String direction) throws BusinessException {
		CYSubrelationVO[] rs = null;
		try {
			CYSubrelationDMO dmo = new CYSubrelationDMO();
			rs = dmo.querySubjDiff(pk_accsubjs,direction);
			if (rs != null && rs.length > 0) {
				SubToAssDMO subDmo = new SubToAssDMO();
				for (int i = 0; i < rs.length; i++) {
					SubToAssVO queryVo = new SubToAssVO();
					queryVo
							.setPk_subrelation(rs[i]
									.getPk_diffSubRelation());
					SubToAssVO[] assVos = (SubToAssVO[]) subDmo
							.queryByVO(queryVo, new Boolean(true));
					Vector vecCass = new Vector();
					Vector vecDass = new Vector();
					for (int m = 0; m < assVos.length; m++) {
						AssVO temp = new AssVO();
						temp.setPk_Checktype(assVos[m].getChecktype());
						temp.setPk_Checkvalue(assVos[m].getCheckvalue());
						temp.setCheckvaluecode(assVos[m].getValuecode());
						temp.setCheckvaluename(assVos[m].getValuename());
						// 贷方科目主键不为空时归入贷方辅助核算
						if (assVos[m].getPk_creditsubject() != null) {
							vecCass.addElement(temp);
						} else {
							vecDass.addElement(temp);
						}
					}
					if (vecCass.size() > 0) {
						AssVO[] cAssvo = new AssVO[vecCass.size()];
						vecCass.copyInto(cAssvo);
						rs[i].setCAss(cAssvo);
					}
					if (vecDass.size() > 0) {
						AssVO[] dAssvo = new AssVO[vecDass.size()];
						vecDass.copyInto(dAssvo);
						rs[i].setDAss(dAssvo);
					}
				}
			}
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(e.getMessage(), e);
		}
		
		// A null result from the DMO yields null, while an empty array yields an empty map.
		if(rs==null||rs.length<0){
			return null;
		}else{
			MapList<String, CYSubrelationVO> subRelationMap = new MapList<String, CYSubrelationVO>();
			for(int i=0;i<rs.length;i++){
				String pk_accsubj = null;
				if ("D".equals(direction)) {
					pk_accsubj = rs[i].getPk_debitsubject();
				}else {
					pk_accsubj = rs[i].getPk_creditsubject();
				}
				subRelationMap.put(pk_accsubj, rs[i]);
			}
			return subRelationMap;
		}
	}

	/**
	 * Locks every vo's string in one call. Each vo is then checked against stored relations and
	 * against earlier vos in the same batch by comparing lock strings. For example, if vos[0] and
	 * vos[2] build equal strings, the loop throws at i=2 with vos[2]'s message.
	 */
	public String[] insertCYSubrelationVOs(CYSubrelationVO[] vos)
			throws BusinessException {
		if (vos == null || vos.length == 0)
			return null;
		
//		全额加锁		
		String[] lockstrs = getBatchDynamicLockStr(vos);
		boolean isOk = PKLock.getInstance().addBatchDynamicLock(lockstrs);
		if(!isOk){
			throw new BusinessException("出现并发，请刷新界面，重新进行操作");
		}
		for (int i = 0; i < vos.length; i++) {
			if (isRepeat(vos[i])) {
				String msg = returnMsg(vos[i]);
				throw new BusinessException(msg);
			} 
			for (int j = 0; j < i; j++) {
				if (lockstrs[j].equals(lockstrs[i])) {
					throw new BusinessException(returnMsg(vos[i]));
				}
			}
		}
		String[] pk_diffSubRelations = null;
		try {
			CYSubrelationDMO dmo = new CYSubrelationDMO();
			// Returned keys are matched to vos by index, so key num becomes the foreign key of
			// vos[num]'s auxiliary rows.
			pk_diffSubRelations = dmo.insertCYSubrelationVOs(vos);
			for (int num = 0; num < vos.length; num++) {

				SubToAssVO[] subvos = (SubToAssVO[]) vos[num].getM_items();
				if (subvos != null && subvos.length > 0) {
					SubToAssDMO dm = new SubToAssDMO();
					for (int i = 0; i < subvos.length; i++) {
						subvos[i].setPk_subrelation(pk_diffSubRelations[num]);
					}
					dm.insertArray(subvos);
				}
			}
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(e.getMessage(), e);
		}
		return pk_diffSubRelations;
	}

	/**
	 * Deletes the relation and then its auxiliary rows by foreign key. The rethrown exception
	 * carries only the message, not the cause.
	 */
	public void deleteCYSubrelationVO(String pk_diffSubRelation)
			throws BusinessException {
		try {
			CYSubrelationDMO dmo = new CYSubrelationDMO();
			dmo.deleteCYSubrelationVO(pk_diffSubRelation);
			SubToAssDMO dm = new SubToAssDMO();
			dm.deleteByForeignPK(pk_diffSubRelation);
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(e.getMessage());
		}
	}

	public void deleteCYSubrelationVOs(String[] pk_diffSubRelations)
			throws BusinessException {
	}

	/**
	 * The vo's current key is part of its lock string, so updating an existing relation locks a
	 * different string than inserting the same fields.
	 */
	public String updateCYSubrelationVO(CYSubrelationVO vo)
			throws BusinessException {
		try {
			String[] lockstrs = getBatchDynamicLockStr(new CYSubrelationVO[]{vo});
			boolean isOk = PKLock.getInstance().addBatchDynamicLock(lockstrs);
			if(!isOk){
				throw new BusinessException("出现并发，请刷新界面，重新进行操作");
			}
			// 先检验是否存在重复的差异分析关系

			if (isRepeat(vo)) {
				String msg = returnMsg(vo);
				throw new BusinessException(msg);
			} 
			if(vo.getPk_creditsubject()!=null&&vo.getPk_debitsubject()!=null){
				throw new BusinessException("借贷方不能同时录入科目");
			}
			if(!checkDiffSubrelation(vo)){
				throw new BusinessException("差异分析项目与会计科目的科目类型核算属性不匹配");
			}

			CYSubrelationDMO dmo = new CYSubrelationDMO();
			SubToAssDMO dm = new SubToAssDMO();
			// Auxiliary rows and the relation are deleted and the relation is inserted again. The
			// relation therefore receives a new key, which is written back into vo and returned,
			// and callers holding the old key must switch to the returned one.
			dm.deleteByForeignPK(vo.getPk_diffSubRelation());
			dmo.deleteCYSubrelationVO(vo.getPk_diffSubRelation());
			String key = dmo.insertCYSubrelationVO(vo);
			vo.setPk_diffSubRelation(key);

			SubToAssVO[] vos = (SubToAssVO[]) vo.getM_items();
			if (vos != null && vos.length > 0) {
				for (int i = 0; i < vos.length; i++) {
					vos[i].setPk_subrelation(vo.getPk_diffSubRelation());
				}
				dm.insertArray(vos);
			}
			return key;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(e.getMessage());
		}
	}
	
	/**
	 * Builds one string per vo, in input order, by joining eight fields, so null fields appear as
	 * "null". For a new vo the leading key is null. insertCYSubrelationVOs relies on the order to
	 * compare strings by index.
	 */
	private String[] getBatchDynamicLockStr(CYSubrelationVO[] vos){
		List<String> lockList = new ArrayList<String>(vos.length);
		for (CYSubrelationVO vo : vos) {
			StringBuilder sb = new StringBuilder();
			sb.append(vo.getPk_diffSubRelation());//null时，为新增，否则，为更新
			sb.append(vo.getPk_glorgbook());
			sb.append(vo.getPk_debitsubject());
			sb.append(vo.getDfreevalueid());
			sb.append(vo.isDD());
			sb.append(vo.getPk_creditsubject());
			sb.append(vo.getCfreevalueid());
			sb.append(vo.isCD());
			lockList.add(sb.toString());
		}
		return lockList.toArray(new String[0]);
	}
	/**
	 * 有重复值时返回的出错信息
	 * 
	 * @param vo
	 * @return
	 */
	private String returnMsg(CYSubrelationVO vo) {
		
		// 借贷方科目
		String str1 =NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000208");
		// The debit part is empty when there is no debit subject name. Otherwise it is a label, a
		// resource separator and the name.
		String strd = vo.getDebitsubnm() == null ? "" : str1 + NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000738")
				+ vo.getDebitsubnm();
		String str2 = NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000209");		
		String strc = vo.getCreditsubnm() == null ? "" : str2 + NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000738")
				+ vo.getCreditsubnm();
		// 借贷方辅助核算
		
		String str3 =NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000022");	
		
		// Collects the value names of debit-side auxiliary rows, using a blank for a missing name,
		// each followed by a resource string. The substring then drops the last character of the
		// joined text before the label is prepended.
		String strda = "";
		if (vo.getM_items() != null && vo.getM_items().length > 0) {
			for (int m = 0; m < ((SubToAssVO[]) vo.getM_items()).length; m++) {
				if (((SubToAssVO[]) vo.getM_items())[m].getPk_debitsubject() != null) {
					strda += (((SubToAssVO[]) vo.getM_items())[m].getValuename() == null ? " "
							: ((SubToAssVO[]) vo.getM_items())[m].getValuename())+NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000739");
				}
			}
			if (!strda.equals("")) {
				strda = str3+NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000738")
						+ strda.substring(0, strda.length() - 1);	
			}
		}
		// Builds the same list for credit-side rows, chosen by a non-null credit subject key on
		// each row.
		String strdc = "";
		if (vo.getM_items() != null && vo.getM_items().length > 0) {
			for (int m = 0; m < ((SubToAssVO[]) vo.getM_items()).length; m++) {
				if (((SubToAssVO[]) vo.getM_items())[m].getPk_creditsubject() != null) {
					strdc += (((SubToAssVO[]) vo.getM_items())[m].getValuename() == null ? " "
							: ((SubToAssVO[]) vo.getM_items())[m].getValuename())+NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000739");
				}
			}
			if (!strdc.equals("")) {
				strdc = str3+NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000738")
						+ strdc.substring(0, strdc.length() - 1);
			}
		}
		// The result is the debit subject, debit auxiliary values, credit subject and credit
		// auxiliary values. Because str always holds at least the two spaces, the resource suffix
		// and a CRLF are always appended.
		String str=strd + " " + strda +strc + " " + strdc;
		String strMsg=NCLangResOnserver.getInstance().getStrByID("200235","UPP200235-000256");
		if(!str.equals(""))
		   return str+strMsg+"\r\n";
		else
		return "";
	}
}
