package nc.bs.gl.corpcontrast;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.naming.NamingException;
import nc.bs.gl.corprelation.CorprelationAllBO;
import nc.bs.glcom.ass.FreevalueDMO;
import nc.bs.logging.Log;
import nc.bs.ml.NCLangResOnserver;
import nc.bs.pub.SystemException;
import nc.itf.fi.pub.Accsubj;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.corpcontrast.CorpContrastConditionVO;
import nc.vo.gl.corpcontrast.CorpContrastReturnVO;
import nc.vo.gl.corpcontrast.CorpcontrastAllVO;
import nc.vo.gl.corpcontrast.CorpcontrastVO;
import nc.vo.gl.corpcontrast.CorpcontrastsubVO;
import nc.vo.gl.corprelation.CorprelationAllVO;
import nc.vo.gl.corprelation.CorprelationsubVO;
import nc.vo.gl.datamove.IGLDataRemove;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDate;

/**
 * Business object for intercompany contrast records; each header is returned with its child lines
 * split into a self side and a contrast side.
 */
public class CorpcontrastAllBO implements IGLDataRemove{
	private static final Log log = Log.getInstance(CorpcontrastAllBO.class);

	/**
	 * 根据查询条件字符串，查询所有的VO实例数据
	 * @param sParamStr java.lang.String
	 * @exception nc.vo.pub.BusinessException
	 */
	public CorpcontrastAllVO [] queryByCondition(String sParamStr) throws BusinessException {

		CorpcontrastAllVO[] voAll = null;
		CorpcontrastVO[] corpcontrasts = null;
		try{
			//1 查询表头
			CorpcontrastDMO dmo = new CorpcontrastDMO();
			corpcontrasts = dmo.queryByCondition(sParamStr);
			//2 按每批500条查询表头下的所有表体
			Vector vec = new Vector();
			HashMap hash = new HashMap();
			// Children are fetched in IN-lists of at most 500 keys. The loop below runs
			// (length-1)/500 full batches, and the remainder block takes the rest. For example,
			// 1200 headers give full batches 0-499 and 500-999, then a remainder of 1000-1199.
			int m = ((corpcontrasts.length-1) / 500)+1;
			int l;
			// With 0 headers, (0-1)/500 truncates to 0, so no batch runs. With exactly 500, the
			// full loop is skipped and all 500 go in the remainder query.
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
			        // Each batch is keyed by its batch index; the remainder batch is keyed by the
			        // number of full batches.
			        hash.put(new Integer(l), vochilds);
			    }
			}

			String sWhereStr = "";
			CorpcontrastsubVO[] vochilds = null;
			// l is left at the number of full batches, so this loop starts just after the last
			// full batch.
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
			// The combined children must keep all lines of one header together, in the same order
			// as the headers, for the cursor walk below.
			vochilds = combine(hash);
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
					// ipoint is a cursor shared across headers. On the first child of a different
					// header, the arrays are stored and the walk stops, and the next header
					// resumes at that child. A header with no children at that point gets empty
					// arrays.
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
					// Stores the lines gathered when the walk ran off the end of the children
					// without meeting another header.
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
				// Only headers with Btotalcontrast set add to the key list for the child query.
				if(corpcontrasts[i].getBtotalcontrast().booleanValue())
				sWhereStr += (sWhereStr.length()>0?",":"") + "'" + corpcontrasts[i].getPk_corpcontrast() + "'";
			}
			
			CorpcontrastsubVO[] vochilds = null;
			// When no header qualifies, vochilds stays null and every header is returned without
			// children.
			if(sWhereStr.length() > 0){
				sWhereStr = " pk_corprelation in (" + sWhereStr + ")";
				CorpcontrastsubDMO dmosub = new CorpcontrastsubDMO();
				vochilds = dmosub.queryByCondition(sWhereStr);
			}

			//3 组织数据结构CorpcontrastAllVO
			int ipoint = 0;
			// Same cursor grouping as in queryByCondition, with the same ordering precondition on
			// vochilds.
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
           	String[] result=null;
           	
           	FreevalueDMO dmo=new FreevalueDMO();
           	AssVO[] vos=null;
           	
           	vos=dmo.queryAll(pk_freevalueid);
           	// Returns the assistant-accounting IDs of every AssVO stored under the given free
           	// value id.
           	result=dmo.getIDs(vos);
           	return result;
        }
        	
        /*
         * 查询某一方的明细账
         */
        private GlDetailVO[] queryDetails(CorpContrastConditionVO voCondition,Boolean bSelf)throws BusinessException{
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
        	// Index 0 holds the self side and index 1 the contrast side.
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
			
			// For a relation flagged public in the condition, the org books chosen in the
			// condition replace those stored on the loaded relation.
			if (voCondition.getPk_relation().getIspubflag()!=null && voCondition.getPk_relation().getIspubflag().booleanValue()){
				voRelationAll.getParentVO().setPk_orgbook_self(voCondition.getPk_relation().getPk_orgbook_self());
				voRelationAll.getParentVO().setPk_orgbook_contrast(voCondition.getPk_relation().getPk_orgbook_contrast());
			}
			CorprelationsubVO[] voRelationSub = (bSelf).booleanValue()?
							voRelationAll.getChildVOs_self():voRelationAll.getChildVOs_contrast();

			String sDetailPk_orgbook = null;
			String sDetailPk_orgbook_other = null;
			if(!voRelationAll.getParentVO().getPubflag().booleanValue()){
				sDetailPk_orgbook = (bSelf).booleanValue()?voRelationAll.getParentVO().getPk_orgbook_self():voRelationAll.getParentVO().getPk_orgbook_contrast();
			}
			else{
				// Public relations also need the other side's org book, which is used to build the
				// shared assistant-accounting filter.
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
			// No currency filter is set when the currency is null or equals resource string
			// 200213/UPP200213-000183.
			if (voCondition.getPk_Currtype() != null && !voCondition.getPk_Currtype().equals(
                            NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000183")))
				voquery.setPk_currtype(voCondition.getPk_Currtype());
			// Missing dates fall back to 1900-01-01 and 2099-01-01, so an open bound covers the
			// whole range.
			if(voCondition.getBeginDate() != null)
				voquery.setDate(new UFDate(voCondition.getBeginDate()));
			else
				voquery.setDate(new UFDate("1900-01-01"));
			if(voCondition.getEndDate() != null){
				// 根据天数调整结束日期
				if(voCondition.getCheckDays() != null) voquery.setEndDate(new UFDate(voCondition.getEndDate()).getDateBefore(voCondition.getCheckDays()));
				else voquery.setEndDate(new UFDate(voCondition.getEndDate()));
			}
			else
				voquery.setEndDate(new UFDate("2099-01-01"));
			
			voquery.setGroupFields(new int[] {31});
			voquery.setQueryByPeriod(false);
			// The flag is applied only when it is true; otherwise the query keeps its default for
			// untallied entries.
			if(voRelationAll.getParentVO().getIsincludeuntally() != null && voRelationAll.getParentVO().getIsincludeuntally().booleanValue()) 
			    voquery.setIncludeUnTallyed(voRelationAll.getParentVO().getIsincludeuntally().booleanValue());
			if(!voRelationAll.getParentVO().getPubflag().booleanValue()){
				// 设置查询条件，分别查询有辅助核算和无辅助核算的科目
				for(int i=0;i<iLen;i++){
					// A subject without a free value id is collected for one combined query. A
					// subject with one is queried alone, restricted to that free value's assistant
					// IDs.
					if(voRelationSub[i].getFreevalueid() == null){
						vPk_accsubj_noAss.addElement(voRelationSub[i].getPk_accsubj());
					}
					else{
						voquery.setPk_accsubj(new String[]{voRelationSub[i].getPk_accsubj()});
                                                voquery.setAssIDs(checkFreevalueIsNull(voRelationSub[i].getFreevalueid().toString()));	
						voquery.setAccsubjCode(null);
						GlDetailVO[] vos = GLPubProxy.getRemoteCommAccBookPub().getDetailBook(voquery);
						if(vos != null && vos.length > 0){
							for(int k=0;k<vos.length;k++)
								vResults.addElement(vos[k]);
						}
					}
				}
				// voquery is reused across queries, so the assistant and subject-code filters set
				// by earlier calls are cleared here. Without this, the combined query would
				// inherit the last per-subject filter.
				if(vPk_accsubj_noAss.size() > 0 ){
					sPk_accsubj_noAss = new String[vPk_accsubj_noAss.size()];
					vPk_accsubj_noAss.copyInto(sPk_accsubj_noAss);
					voquery.setPk_accsubj(sPk_accsubj_noAss);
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
			
			// When nothing was found, an empty array is passed on rather than null.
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
		// Public relations are matched by subject code rather than by subject key, so the keys of
		// the relation lines are resolved to their codes.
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

}
