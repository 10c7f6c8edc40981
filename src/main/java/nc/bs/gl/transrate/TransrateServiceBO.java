/*
 * Turns a rate-conversion definition into merged period-end balances for one ledger book. preDeal
 * trims a definition to its transfer items, checks its voucher type and fills in the header's
 * subject names. genBalance reads period-end balances from the remote ledger service for each
 * definition item. dealBalanceVO then keeps rows in transfer currencies, merges them with
 * separate, combineAss1 and combineAss, and attaches assistant display text with appendAssInfo.
 * The class has no fields, so data passes between methods only through arguments, local vectors
 * and return values.
 */
package nc.bs.gl.transrate;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.itf.uap.bd.accsubj.IAccsubjDataQuery;
import nc.itf.uap.bd.vouchertype.IVoucherTypeQry;
import nc.ui.glcom.balance.GlAssDeal;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b02.GlSubjAssVO;
import nc.vo.bd.b02.SubjassVO;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.gl.glreport.publictool.PrepareAssParse;
import nc.vo.gl.transrate.TransrateDefVO;
import nc.vo.gl.transrate.TransrateHeaderVO;
import nc.vo.gl.transrate.TransrateItemVO;
import nc.vo.gl.transrate.TransrateVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CSumTool;
import nc.vo.glcom.intelvo.CIntelVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.BusinessException;

public class TransrateServiceBO {
	
	/**
	 * Returns a two-element array: the subject-assistant configs and the processed balances. The
	 * second element is null when no balance survives. Any failure while querying or merging is
	 * rethrown as a BusinessException.
	 */
	public Object[] genBalance(TransrateDefVO defvo, String pk_glorgbook,String pk_corp) throws
	BusinessException{
		
		// 取期末汇率/预算汇率的主表明细
		TransrateItemVO[] items = (TransrateItemVO[])defvo.getTransrateVO().getChildrenVO();
		// 转换组织中的要转换的所有科目主键
		Vector<String> accsubj = new Vector<String>();
		for (int i = 0; i < items.length; i++) {
			accsubj.addElement(items[i].getPk_accsubj());
		}
		
		String[] sAccsubj = new String[accsubj.size()];
		accsubj.copyInto(sAccsubj);
		// This assistant config decides two things: whether field 19 joins the grouping, and
		// whether dealBalanceVO merges and annotates rows or passes them through.
		GlSubjAssVO[] glassvos = GLPubProxy.getRemoteISubjAssQry().queryAllBySubjPKs(sAccsubj);
		
		TransrateVO vo = defvo.getTransrateVO();
		// 取期末汇率/预算汇率的主表明细
		TransrateItemVO[] aItemVO = (TransrateItemVO[])vo.getChildrenVO();
		
		PrepareAssParse pap = new PrepareAssParse();
		
		// Base query for a single period, year/period to year/period, skipping zero-amount rows.
		// Each real query is a clone of it, so per-item settings never leak between queries.
		GlQueryVO aQueryVO = new GlQueryVO();
		aQueryVO.setPk_glorgbook(new String[]{pk_glorgbook});
		aQueryVO.setBaseGlOrgBook(pk_glorgbook);
		aQueryVO.setQueryByPeriod(true);
		aQueryVO.setYear(defvo.getYear());
		aQueryVO.setPeriod(defvo.getPeriod());
		aQueryVO.setEndPeriod(defvo.getPeriod());
		aQueryVO.setShowZeroAmountRec(false);
		aQueryVO.setIncludeUnTallyed(defvo.isDealNoReg().booleanValue());
		// Field 19 is grouped on only when at least one subject has assistant config; it is also
		// the index appendAssInfo matches on.
		if(glassvos==null || glassvos.length==0){
			aQueryVO.setGroupFields(new int[]{
					31,
					4,
					7});
		}else{
			aQueryVO.setGroupFields(new int[]{
					31,
					4,
					19,
					7});
		}
		
		Vector<GlBalanceVO> vRetBalance = new Vector<GlBalanceVO>();
		
		Hashtable<String,Vector<String>> accsubjsTable = new Hashtable<String,Vector<String>>();
		Vector<String> accsubjsVector = null;
		
		GlQueryVO qryvo = null;
		
		try {
			// Items with an assistant string are queried one by one, with their parsed assistant
			// filter. All other items are batched by currency into accsubjsTable. An item whose
			// string parses to no AssVO is skipped and not queried at all.
			for (int i = 0; i < aItemVO.length; i++) {
				AssVO[] qryAssvos = null;
				if(aItemVO[i].getAss()!=null && aItemVO[i].getAss().trim().length()>0){
					qryAssvos = pap.prepareAssitantToAssvos(aItemVO[i].getAss(), pk_corp);
					if(qryAssvos!=null && qryAssvos.length>0){
						qryvo = (GlQueryVO)aQueryVO.clone();
						qryvo.setPk_accsubj(new String[]{aItemVO[i].getPk_accsubj()});
						qryvo.setPk_currtype(aItemVO[i].getPk_currtype());
						qryvo.setAssVos(qryAssvos);
						getEndBalance(vRetBalance, qryvo);
					}
				}else{
					// Subjects are added without de-duplication. Two items with the same subject
					// and currency therefore put that subject into the batch twice.
					if(accsubjsTable.containsKey(aItemVO[i].getPk_currtype())){
						((Vector<String>)accsubjsTable.get(aItemVO[i].getPk_currtype())).add(aItemVO[i].getPk_accsubj());
					}else{
						accsubjsVector = new Vector<String>();
						accsubjsVector.add(aItemVO[i].getPk_accsubj());
						accsubjsTable.put(aItemVO[i].getPk_currtype(), accsubjsVector);
					}
				}
			}
			
			String key;
			String[] accsubjs;
			
			// One query per distinct currency covers every batched subject. For example, items (A,
			// USD), (B, USD) and (C, EUR) give two queries: {A, B} in USD and {C} in EUR.
			for(Enumeration e=accsubjsTable.keys();e.hasMoreElements();){
				key = (String)e.nextElement();
				accsubjs = new String[((Vector<String>)accsubjsTable.get(key)).size()];
				((Vector<String>)accsubjsTable.get(key)).copyInto(accsubjs);
				qryvo = (GlQueryVO)aQueryVO.clone();
				qryvo.setPk_accsubj(accsubjs);
				qryvo.setPk_currtype(key);
				getEndBalance(vRetBalance, qryvo);
			}
		}catch (Exception e)	{
			Logger.info(e,this.getClass(),e.getMessage()); 
			throw new BusinessException(e);
		}

		// retVos stays null when no query returned rows, and dealBalanceVO then returns null.
		GlBalanceVO[] retVos = null;
		if(vRetBalance.size()>0){
			retVos = new GlBalanceVO[vRetBalance.size()];
			vRetBalance.copyInto(retVos);
		}

		GlBalanceVO[] balanceVos = null;
		try{
			balanceVos = dealBalanceVO(retVos, defvo, glassvos);
		}catch(Exception e){
			throw new BusinessException(e);		
		}
		return new Object[]{glassvos,balanceVos};
	}
	
	/**
	 * Appends every row returned by the remote period-end balance query to the shared vector. A
	 * null or empty result adds nothing.
	 */
	private void getEndBalance(Vector<GlBalanceVO> vRetBalance,GlQueryVO queryVo) throws Exception{
		 GlBalanceVO[] vos = GLPubProxy.getRemoteCommAccBookPub().getEndBalance(queryVo);
		 if(vos!=null && vos.length>0){
			for (int j = 0; j < vos.length; j++) 
				vRetBalance.addElement(vos[j]);
		 }
	}
	
	
	/**
	 * Fills in display names for the loss, profit and PL subjects, looking each up by its primary
	 * key. A name is set only when its key is non-null.
	 */
	private void setAccsubjDisplayName(TransrateHeaderVO aHeader) throws BusinessException{
		//设置科目名称
		IAccsubjDataQuery iIAccsubjDataQuery = (IAccsubjDataQuery)NCLocator.getInstance().lookup(IAccsubjDataQuery.class.getName());
		AccsubjVO accsubjLoss;
		if(aHeader.getPk_accsubjLoss()!=null){
			accsubjLoss = iIAccsubjDataQuery.findAccsubjVOByPrimaryKey(aHeader.getPk_accsubjLoss());
			aHeader.setAccsubjLossName(accsubjLoss.getDispname());
		}
		AccsubjVO accsubjProfit;
		if(aHeader.getPk_accsubjProfit()!=null){
			accsubjProfit = iIAccsubjDataQuery.findAccsubjVOByPrimaryKey(aHeader.getPk_accsubjProfit());
			aHeader.setAccsubjProfitName(accsubjProfit.getDispname());
		}
		AccsubjVO accsubjPL;
		if(aHeader.getPk_accsubjPL()!=null){
			accsubjPL = iIAccsubjDataQuery.findAccsubjVOByPrimaryKey(aHeader.getPk_accsubjPL());
			aHeader.setAccsubjPLName(accsubjPL.getDispname());
		}
	}
	/**
	 * Keeps only balances whose currency belongs to a transfer item, and clears their user data.
	 * It merges and annotates them only when assistant config exists. Returns null when the input
	 * is empty or nothing matches.
	 */
	private GlBalanceVO[] dealBalanceVO(GlBalanceVO[] balances, TransrateDefVO defvo, GlSubjAssVO[] getGLSubjAssVO) throws Exception{
		
		if(balances==null || balances.length==0)
			return null;
		GlBalanceVO[] voRet = null;
		Vector v1 = new Vector();
		 int i=0;
			for (i = 0; i < balances.length; i++) {
			     // The transfer-currency list is rebuilt on every pass of the loop. The result is
			     // the same each time, since defvo does not change here.
			     String[] sCurr = getAllOutCurr(defvo);
			     boolean flag=false;
				 int j=0;
			     for(j=0;j<sCurr.length;j++)
			     {
				 if (balances[i].getPk_currtype().equals(sCurr[j]))
				 {
					 flag=true;
					 break;
				 }
			     }
			     if (flag)
			     {
			     	balances[i].setUserData(null);
				    //将私有数据为空
				    v1.addElement(balances[i]);
			     }
		      }

		if(v1!=null && v1.size()>0){
			// Rows without an assistant ID go through combineAss1 and rows with one through
			// combineAss. The two results are joined, unassisted rows first, before annotation.
			if(getGLSubjAssVO!=null && getGLSubjAssVO.length>0)
			{
				// 分离非辅助包含辅助的数据,并合并数据
				Vector vret = separate(v1);
				GlBalanceVO[] voret1 = combineAss1((Vector)vret.elementAt(0));
				GlBalanceVO[] voret2 = combineAss((Vector)vret.elementAt(1));
				Vector vall = new Vector();
				if(voret1!=null && voret1.length>0){
					for( i=0;i<voret1.length;i++)
						vall.addElement(voret1[i]);
				}
				
				if(voret2!=null && voret2.length>0){
					for(int i1=0;i1<voret2.length;i1++)
						vall.addElement(voret2[i1]);
				}
				
				voRet = new GlBalanceVO[vall.size()];
				for(i=0;i<vall.size();i++){
					voRet[i] = (GlBalanceVO)vall.elementAt(i);
				}
				// appendAssInfo returns null when no config carries a pk_bdinfo, so the whole
				// result can become null here even though rows existed.
				voRet = appendAssInfo(voRet, getGLSubjAssVO);
			}else{
			  // Without assistant config the filtered rows are returned unmerged, in query order.
			  voRet = new GlBalanceVO[v1.size()];
			  v1.copyInto(voRet);	
			}
		}
		return voRet;
	}
	
	/**
	 * 根据每一行明细pk_subjass辅助信息.找到每条明细的辅助简称和详细的显示
	 * @param balances
	 * @param getGLSubjAssVO
	 * @return
	 * @throws Exception
	 */
	public GlBalanceVO[] appendAssInfo(
			GlBalanceVO[] balances, 
			GlSubjAssVO[] getGLSubjAssVO)
		throws Exception {
		
		// Returns null on any empty input instead of returning the balances unchanged.
		if(balances==null||balances.length==0||getGLSubjAssVO==null||getGLSubjAssVO.length==0)
			return null;
		
		GlAssDeal objTemp = new GlAssDeal();
		// The GlAssDeal is set to match on field 19 and append to field 20.
		objTemp.setMatchingIndex(19);
		objTemp.setAppendIndex(20);
		
		String[] strs = null;
		if(getGLSubjAssVO!=null&&getGLSubjAssVO.length>0){
			Vector vPK_bdinfo = new Vector();
			Vector vAss = null;
			// Collects the pk_bdinfo of every assistant entry across all subjects. Entries shared
			// by several subjects appear once for each subject.
			for(int j=0;j<getGLSubjAssVO.length;j++){
				vAss = getGLSubjAssVO[j].getAssVos();
				for(int i=0;i<vAss.size();i++){
					SubjassVO aAssVO = (SubjassVO)vAss.elementAt(i);
					vPK_bdinfo.addElement(aAssVO.getPk_bdinfo());
					}
			}
			if(vPK_bdinfo.size()==0){
				return null;
			}
			strs = new String[vPK_bdinfo.size()];
			vPK_bdinfo.copyInto(strs);
		}
		
		// Returns the same array that was passed in, after dealWith has processed it.
		objTemp.dealWith(balances,strs);
		return balances;
	}
	
	/**
	 * Returns the distinct currency keys of items flagged for transfer, or null when none is
	 * flagged. The key order follows the Hashtable, not the item order.
	 */
	private String[] getAllOutCurr(TransrateDefVO defvo) throws Exception{
		TransrateVO aTransrateVO = defvo.getTransrateVO();
		// 取期末汇率/预算汇率的主表明细
		TransrateItemVO[] aItemVO = (TransrateItemVO[])aTransrateVO.getChildrenVO();
		Hashtable htCurr = new Hashtable();
		for(int i=0;i<aItemVO.length;i++){
			if(aItemVO[i].getIsTransfer().booleanValue()){
				if(htCurr.containsKey(aItemVO[i].getPk_currtype())){
					continue;
				}else
					htCurr.put(aItemVO[i].getPk_currtype(), "");
			}
		}
		if(htCurr.size()>0){
			String[] currtype = new String[htCurr.size()];
			htCurr.keySet().toArray(currtype);
			return currtype;
		}else
			return null;
	}
	/**
	 * Always returns a two-element vector: element 0 holds rows with a null assistant ID and
	 * element 1 the rest. Either element may be empty.
	 */
	public Vector separate(Vector v){
		Vector vret = new Vector();
		Vector v1 = new Vector();
		Vector v2 = new Vector();
				
		if(v.size()>0){
			for(int i=0;i<v.size();i++){
				GlBalanceVO vo = (GlBalanceVO)v.elementAt(i);
				if(vo.getAssID()==null){
					v1.addElement(vo);
				}else{
					v2.addElement(vo);
				}
			}
		}
		vret.addElement(v1);
		vret.addElement(v2);
		return vret;
	}
	/**
	 * Merges rows without assistant info: sorts on fields 4 and 7 and accumulates fields 10 to 17.
	 * Compared with combineAss, it leaves field 19 out of the sort and uses a summing limit of 1
	 * instead of 2.
	 */
	public GlBalanceVO[] combineAss1(Vector vos) throws Exception{
		CIntelVO tt = new CIntelVO();
//		 排序字段
		int[] intSortIndex = new int[]{4,7};
		 
		CGenTool genTool = new CGenTool();
		// 归并条数
		int intSumLimit = 1;
		genTool.setLimitSumGen(intSumLimit);
		genTool.setSortIndex(intSortIndex);
		
		CSumTool sumTool = new CSumTool();
		// 累加字段
		int[] sumIndex = new int[]{
				10,
				11,
				12,
				13,
				14,
				15,
				16,
				17};
		sumTool.setSumIndex(sumIndex);
		
		COutputTool outputTool = new COutputTool();
		// 返回明细的选项
		outputTool.setRequireOutputDetail(false);
		outputTool.setSummaryCol(-1); 

		CDataSource datasource = new CDataSource();
		// The input is sorted by the gen tool's sort fields before it becomes the data source.
		datasource.setSumVector(CDataSource.sortVector(vos, genTool, false));
		try
		{
			// 为智能计算对象设置各个组件
			tt.setSumTool(sumTool);
			tt.setGenTool(genTool);
			tt.setDatasource(datasource);
			tt.setOutputTool(outputTool);
		}
		catch (Throwable e)
		{ e.printStackTrace(); }

		// A failure while wiring the components is only printed, so the result is read anyway. A
		// null or empty result gives a null return.
		Vector recVector = tt.getResultVector();
		
		if(recVector==null || recVector.size()==0){
			return null;
		}
		
		GlBalanceVO[] VOs = new GlBalanceVO[recVector.size()];
		recVector.copyInto(VOs);
		return VOs;
	}
	
	
	/**
	 * 合并分录(包含有辅助信息的分录)
	 * 根据科目,币种,辅助信息 一样的分录进行合并,即将借贷分别相加
	 * @param vos Vector 组装了按数据源的所有记录,记录的每个字段称为一个sumitem
	 * @return 合并后的记录数组,没有记录时为null
	 */
	public GlBalanceVO[] combineAss(Vector vos) throws Exception{
		// Sorting on field 19 as well keeps rows with different assistant values apart; fields 10
		// to 17 are accumulated as in combineAss1.
		CIntelVO tt = new CIntelVO();
		// 排序字段
		int[] intSortIndex = new int[]{4,7,19};
		
		CGenTool genTool = new CGenTool();
		// 归并条数
		int intSumLimit = 2;
		genTool.setLimitSumGen(intSumLimit);
		genTool.setSortIndex(intSortIndex);
		
		CSumTool sumTool = new CSumTool();
		// 累加字段
		int[] sumIndex = new int[]{
				10,
				11,
				12,
				13,
				14,
				15,
				16,
				17};
		sumTool.setSumIndex(sumIndex);
		
		COutputTool outputTool = new COutputTool();
		outputTool.setRequireOutputDetail(false);
		
		// 要进行判断的字段
		outputTool.setSummaryCol(-1); 

		CDataSource datasource = new CDataSource();
		datasource.setSumVector(CDataSource.sortVector(vos, genTool, false));
		try
		{
			// 为智能计算对象设置各个组件
			tt.setSumTool(sumTool);
			tt.setGenTool(genTool);
			tt.setDatasource(datasource);
			tt.setOutputTool(outputTool);
		}
		catch (Throwable e)
		{ e.printStackTrace(); }

		Vector recVector = tt.getResultVector();
		if(recVector==null || recVector.size()==0){
			return null;
		}
		
		GlBalanceVO[] VOs = new GlBalanceVO[recVector.size()];
		recVector.copyInto(VOs);
		return VOs;
	}
	
	/**
	 * Mutates and returns the passed VO: only transfer items are kept as its children, and its
	 * header gets the subject display names.
	 */
	public TransrateVO preDeal(TransrateVO curTransrateVO,TransrateDefVO defVO) throws BusinessException{
		TransrateItemVO[] items = (TransrateItemVO[])curTransrateVO.getChildrenVO();
		Vector<TransrateItemVO> v = new Vector<TransrateItemVO>();
		for(int i=0;i<items.length;i++){
			if(items[i].getIsTransfer().booleanValue())
				v.addElement(items[i]);
		}
		
		// A definition with no transfer item is rejected before any remote check is made.
		if(v.size()==0)
			throw new BusinessException(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000400"));
		
		TransrateItemVO[] newitems =  new TransrateItemVO[v.size()];
		v.copyInto(newitems);
		curTransrateVO.setChildrenVO(newitems);
		
		//校验该凭证类别处于封存状态时,用户不可进行汇率转换
		TransrateHeaderVO headvo = (TransrateHeaderVO)curTransrateVO.getParentVO();
		IVoucherTypeQry iVoucherTypeQry = (IVoucherTypeQry)NCLocator.getInstance().lookup(
				IVoucherTypeQry.class.getName());
		VouchertypeVO vo = iVoucherTypeQry.findVoucherTypeVOByPK(headvo.getPk_vouchertype());
		// Any non-blank seal flag on the voucher type blocks the conversion; the message includes
		// the voucher type's name.
		if(vo.getSealflag()!=null && vo.getSealflag().toString().trim().length()>0){
			throw new BusinessException(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000436")+vo.getVouchtypename() +nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000402"));
		}
		
		// The remote check runs on the already-trimmed item list.
		GLPubProxy.getRemoteITransrate().checkVO(curTransrateVO);
		
	    setAccsubjDisplayName(headvo);
		return curTransrateVO;
	}
	
}
