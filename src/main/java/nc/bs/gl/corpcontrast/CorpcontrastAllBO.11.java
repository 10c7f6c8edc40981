package nc.bs.gl.corpcontrast;
import java.util.ArrayList;
import java.util.Vector;

import nc.bs.framework.common.NCLocator;
import nc.bs.gl.corprelation.CorprelationAllBO;
import nc.bs.logging.Log;
import nc.bs.ml.NCLangResOnserver;
import nc.itf.uap.bd.cust.ICustBasDocQuery;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.b08.CustBasVO;
import nc.vo.gl.balancecontrast.UnBalanceContrastVO;
import nc.vo.gl.corpcontrast.AutoConditionVO;
import nc.vo.gl.corpcontrast.CorpContrastConditionVO;
import nc.vo.gl.corpcontrast.CorpContrastReturnVO;
import nc.vo.gl.corpcontrast.CorpUnContrastConditionVO;
import nc.vo.gl.corpcontrast.CorpcontrastAllVO;
import nc.vo.gl.corpcontrast.RefRelationVO;
import nc.vo.gl.corprelation.CorprelationAllVO;
import nc.vo.gl.corprelation.CorprelationsubVO;
import nc.vo.gl.datamove.IGLDataRemove;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.shellsort.CShellSort;
import nc.vo.glcom.sorttool.CVoSortTool;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.util.Convertor;

public class CorpcontrastAllBO  implements IGLDataRemove
{
	private static final Log log = Log.getInstance(CorpcontrastAllBO.class);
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
		CorpContrastReturnVO voReturn = null;
		Vector vResults = new Vector();
		
		try
		{
			//获得选中的关系VO
			String sPk_relation = voCondition.getPk_relation().getPk_RefRelation();

			//根据关系主键查询是否已存在此关系
			CorprelationAllBO objBO = new CorprelationAllBO();

			CorprelationAllVO voRelationAll = objBO.findByPrimaryKey(sPk_relation);

			//先获得细目
			CorprelationsubVO[] voRelationSub = (bSelf.booleanValue()?voRelationAll.getChildVOs_self():voRelationAll.getChildVOs_contrast());

		
			//先获得账簿
			String sDetailPk_orgbook = null;
			
			
			String sDetailPk_orgbook_other = null;
			// A non-public relation takes both books from the stored relation. A public relation
			// takes them from the relation chosen in the condition, and keeps the opposite book to
			// look up the partner corp.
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

			// Choosing the localized entry for same currency leaves the currency open, so all
			// currencies are queried.
			if(voCondition.getPk_Currtype() != null && !voCondition.getPk_Currtype().equals(NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000183")))//////同币种
				voquery.setPk_currtype(voCondition.getPk_Currtype());

			if(voCondition.getQueryDateType().intValue() == 1)
			{
				// Missing bounds become far defaults so the range stays open on that side.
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
				// For any date type but 1 there is no start date, and the end date is moved back
				// by checkDays. With no end date given, the far default is used before the shift.
				if(voCondition.getEndDate() != null)
					voquery.setEndDate(new UFDate(voCondition.getEndDate()));
				else
					voquery.setEndDate(new UFDate("2099-01-01"));

				UFDate udEndDate = voquery.getEndDate().getDateBefore(voCondition.getCheckDays());
				voquery.setDate(null);
				voquery.setEndDate(udEndDate);
			}
			voquery.setGroupFields(new int[]{0});
			voquery.setQueryByPeriod(false);
			//非公共关系时，挨个细目加辅助查询凭证。

			if(!voRelationAll.getParentVO().getPubflag().booleanValue()){

					for(int i=0;i<iLen;i++){
						// Subjects with no free value are gathered for one combined query below;
						// each subject with a free value gets its own query with its own ass
						// filter.
						if(voRelationSub[i].getFreevalueid() == null)
						{
							vPk_accsubj_noAss.addElement(voRelationSub[i].getPk_accsubj());
						}
						else
						{
							voquery.setPk_accsubj(new String[]{voRelationSub[i].getPk_accsubj()});
							// With IncludeFVall set, the free value id is expanded to full ass
							// VOs; otherwise it is matched by id only.
							if(voRelationSub[i].getFreevalueid() != null &&voRelationAll.getParentVO().getIncludeFVall()!=null&& voRelationAll.getParentVO().getIncludeFVall().booleanValue()){
								AssVO[] assvo = null;
							
								assvo = GLPubProxy.getRemoteFreevaluePub().queryAssvosByid(voRelationSub[i].getFreevalueid());
								voquery.setAssVos(assvo);
							}else{
								voquery.setAssIDs(	voRelationSub[i].getFreevalueid() == null ? null : new String[]{voRelationSub[i].getFreevalueid()});
							}

							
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
						// The query object is reused from the per-subject loop, so any ass filter
						// left from the last subject must be cleared, or the combined query would
						// be limited to it.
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
				    setQueryPubSubjcodes(voRelationSub,voquery);
				    // The other book's corp gives the customer filter, so a public relation finds
				    // only details posted against that partner.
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

			// An empty result still yields a zero-length array, never null, for the conversion and
			// filter below.
			GlDetailVO[] voResults = new GlDetailVO[vResults.size()];

			if(vResults.size() > 0)
				vResults.copyInto(voResults);
            voCondition.getQueryrange().intValue();
				voResults = convertCheckInfo(voResults);

			voReturn = filterForQueryResult(voResults, voCondition, bSelf);
		}
		catch(Exception e)
		{
			// Any failure, including a null relation or condition field, surfaces as one
			// BusinessException with the cause attached.
			throw new BusinessException("CorpcontrastAllBean::queryResult(CorpContrastConditionVO voCondition, Boolean bSelf) Exception!",e);
		}

		return voReturn;
	}
	/**
	 * 根据公司和辅助的主键设置向内集团未勾对的查询的辅助条件
	 * @param sDetailPk_orgbook_other
	 */
	private void setQueryVOPubAss(String sDetailPk_orgbook_other,GlQueryVO voquery ) throws BusinessException {
		String pk_corp_other = BDGLOrgBookAccessor.getPk_corp(sDetailPk_orgbook_other);
		String pk_corp_self = BDGLOrgBookAccessor.getPk_corp(voquery.getPk_glorgbook()[0]);
		ICustBasDocQuery cusquery = (ICustBasDocQuery)NCLocator.getInstance().lookup(ICustBasDocQuery.class.getName());
		// The lookup is first limited to the own corp; if nothing matches, it is repeated with no
		// corp limit. Only the first customer found is used.
		CustBasVO [] cust = cusquery.queryCustBasList("pk_corp1='"+quoteLiteral(pk_corp_other)+"'", pk_corp_self);
		if(null==cust||cust.length==0){
			cust = cusquery.queryCustBasList("pk_corp1='"+quoteLiteral(pk_corp_other)+"'", null);
		}
		if(cust!=null&&cust.length>0){
			ArrayList asslist = new ArrayList();
			// The same customer document is added under three check types, so a detail carrying it
			// under any of them matches.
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
			// Runs only when a customer record was found; otherwise no ass filter is set, and the
			// caller skips the public query, giving an empty result.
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
		// Sort keys go in priority order: the debit or credit key first, then each key the auto
		// condition turns on, all with rule 1.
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

		// A failed sort is logged and swallowed, so callers may get the array in its original
		// order.
		try
		{
			objShellSort.sort(vosToSorted,objVoSortTool,true);
		}
		catch(Throwable e)
		{ 
			log.error(e);
		}
	}

	private static String quoteLiteral(String value)
	{
		// Doubles single quotes so the value stays inside its SQL literal. Null stays null and is
		// then joined as the text null.
		return value == null ? null : value.replaceAll("'", "''");
	}

	//用来生成UnContrast时候的全部件的NQL条件
	private String getWherePartFromRelations(RefRelationVO[] sPks)
	{
		// Returns an empty string for a null or empty array. Otherwise it is one bracketed OR
		// list; for two non-public relations A and B it gives "((pk_relation='A') or
		// (pk_relation='B'))".
		String result = "";
		StringBuffer tmp = new StringBuffer();
		tmp.append("");
		if(sPks!=null){
			if (sPks.length > 0) {
				tmp.append("(");			
				for (int i = 0; i < sPks.length; i++) {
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
	 * Deletes contrast records for the chosen relations and returns the number of parent records
	 * removed, or 0 when none match.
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
				String sWhere = "  "+sInStr+" and contrastdate >= '"+quoteLiteral(vo.getUncontrastDate())+"'";

				CorpcontrastAllVO[] voAlls = queryByCondition(sWhere);
				
				if(voAlls.length > 0)
				{
					Vector vec = new Vector();
					String[] sParentPks = null;
					
					
					for(int i=0;i<voAlls.length;i++)
					{
						// Records that have a contrast voucher are kept; only the others are
						// deleted.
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
					
					// Sub rows are removed before their parents so no sub row is left pointing to
					// a deleted parent.
					dmosub.deleteByParentPk(sParentPks);
					dmo.deleteByPk(sParentPks);
					
					return new Integer(vec.size());//返回勾对项目的个数
				}
			}
			else
			{
				//先查询一遍
				CorpContrastConditionVO voCondition = new CorpContrastConditionVO();
				// The other mode finds the records through the details: both sides of each
				// relation are queried from the uncontrast date on, and the parent keys are looked
				// up from the detail keys.
				voCondition.setBeginDate(vo.getUncontrastDate());
				voCondition.setEndDate("2099-01-01");
				voCondition.setPk_corp(vo.getPk_corp());
				voCondition.setQueryrange(new Integer(2));

				Vector vPk_Details = new Vector();
                //所有先查询再反删
				RefRelationVO[] sPk_relations = vo.getPk_relations();
				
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

					// A flush happens when i is a nonzero multiple of 500, so the first batch
					// holds 501 keys (indexes 0 to 500) and every later batch 500; the rest is
					// flushed after the loop.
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

					// A flush happens when i is a nonzero multiple of 500, so the first batch
					// holds 501 keys (indexes 0 to 500) and every later batch 500; the rest is
					// flushed after the loop.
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

					// In this branch only the sub rows are deleted, and the count is the number of
					// parent keys found.
					dmosub.deleteByParentPk(sParentPks);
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

		return result;
	}

	
}
