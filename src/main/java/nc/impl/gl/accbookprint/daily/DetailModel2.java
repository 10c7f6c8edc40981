/*
 * Builds detail-ledger rows for one query. dealQuery fetches four row sets from the remote
 * account-book service: accumulations from the year start, accumulations from the period start up
 * to the start date, opening balances and occurrence detail. It merges them into one DetailBSVO
 * array and runs that array through a fixed chain of steps. AppendVO user data marks rows:
 * m_blnIsInitSum for accumulation rows and m_blnIsInit for opening rows. computeInitAccum totals
 * the accumulation rows per currency before the joins, and appendInitAccum copies those totals
 * onto the opening rows after CIntelVO has computed balances. The instance keeps state across
 * calls: the remote service, a padding-string map and a sort tool.
 */
package nc.impl.gl.accbookprint.daily;

import java.util.HashMap;
import java.util.Vector;

import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.impl.gl.accbookprint.AccsubjDataCache2;
import nc.itf.fi.pub.Currency;
import nc.itf.fi.pub.GLOrgBookAcc;
import nc.itf.fi.pub.Vouchertype;
import nc.itf.gl.accbook.IBillInfo;
import nc.itf.gl.accbook.IBillModel;
import nc.itf.gl.pub.ICommAccBookPub;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.glcom.balance.CAssSortTool;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.datacache.GLPeriodDataCatch;
import nc.vo.gl.detailbooks.DetailBSVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.glcom.inteltool.AppendVO;
import nc.vo.glcom.inteltool.CBalanceTool;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CSumTool;
import nc.vo.glcom.intelvo.CIntelVO;
import nc.vo.glcom.shellsort.CShellSort;
import nc.vo.glcom.sorttool.CVoSortTool;
import nc.vo.glcom.sorttool.ISortTool;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glcom.wizard.VoWizard;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

public class DetailModel2 implements IBillModel {

	// 缓存凭证号前补零字符串
	HashMap numberMap = new HashMap();
	/**
	 * Filled on first use by getRemoteCommAccBook; read it through that getter, because it stays
	 * null until then.
	 */
	ICommAccBookPub remoteCommAccBook = null;
	/**
	 * Created on the first getSortTool call and then shared by every later call.
	 */
	CAssSortTool m_assSortTool;
/**
 * Sums two loosely typed cell values by parsing each one's toString into a UFDouble, with null
 * counted as zero. For example, add(null, "2.5") gives 2.5. computeInitAccum uses it because cells
 * may hold numbers, strings or nothing.
 */
public UFDouble add(Object value1, Object value2) {
		
		UFDouble a = value1 == null ? new UFDouble(0) : 
			new UFDouble(value1.toString());
		UFDouble b = value2 == null ? new UFDouble(0) : 
			new UFDouble(value2.toString());
		return a.add(b);
	}
	

	public DetailModel2() {

	}
	
	/**
	 * Left empty, so any info centre passed in is ignored.
	 */
	public void addBillInfo(IBillInfo infoCenter) {
	}

	/**
	 * 根据查询条件调整币种名称
	 */
	protected DetailBSVO[] adjustCurrType(DetailBSVO[] vos, GlQueryVO p_qryVO)
	{
		// Empty or null input is returned as given, so callers get the same reference back.
		if (vos == null || vos.length == 0) return vos;
		String pk_currtype = p_qryVO.getPk_currtype();
		String currTypeName = p_qryVO.getCurrTypeName();
		try
		{
			// The all-currencies case joins every currency from Currency.queryAll by matching row
			// index 40 against currency field 0, and copies currency field 2 into row index 4.
			if (pk_currtype == null && 
					currTypeName.equals(CurrTypeConst.ALL_CURRTYPE()))
			{
				CurrtypeVO[] currVOs = Currency.queryAll(null);
				VoWizard wizard = new VoWizard();
				wizard.setMatchingIndex(new int[]{40},new int[]{0});
				wizard.setAppendIndex(new int[]{4},new int[]{2});
				wizard.setLeftClass(DetailBSVO.class);
				if (currVOs != null && currVOs.length != 0)
				{
					Object[] obj = wizard.concat(vos, currVOs, false);
					// concat returns a new array, so the rows are replaced rather than updated in
					// place, and the length may differ from the input.
					vos = new DetailBSVO[obj.length];
					System.arraycopy(obj,0,vos,0,obj.length);
				}
			}
			else
			{
				CurrtypeVO currVO;
				// 若所选范围为辅币，添加辅币币种
				if (currTypeName.equals(CurrTypeConst.AUX_CURRTYPE))
				{
					String pk_glorgbook = 
						p_qryVO.getPk_glorgbook()[0];
					String pk_locCurrType = 
						BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(pk_glorgbook).getPk_ass_currtype();
					
					currVO = Currency.getCurrInfo(pk_locCurrType);
				}
				
				if (currTypeName.equals(CurrTypeConst.LOC_CURRTYPE()))
				{
					String pk_glorgbook = 
						p_qryVO.getPk_glorgbook()[0];
					String pk_auxCurrType = 
						BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(pk_glorgbook).getPk_main_currtype();
					currVO = Currency.getCurrInfo(pk_auxCurrType);
				}
				else 
				{
					currVO = Currency.getCurrInfo(pk_currtype);
				}
				// Every row receives the key and name of the one currency chosen above, in indexes
				// 40 and 4.
				for (int i = 0; i < vos.length; i++)
				{
					vos[i].setValue(40,currVO.getPk_currtype());
					vos[i].setValue(4,currVO.getCurrtypename());
				}
			}
		}
		catch (Exception e)
		{
		}
		return vos;
	}
	
	/**
	 * 通过GlBalanceVO[] 回接成VO对象 
	 */
	protected DetailBSVO[] adjustOrigData(DetailBSVO[] vos,GlBalanceVO[] origVOs)
	{
		// A null balance array yields null. The incoming vos argument is never read; it is always
		// replaced by a new array.
		if (origVOs == null) return null;
		vos = new DetailBSVO[origVOs.length];
		for (int i = 0; i < origVOs.length; i++)
		{
			vos[i] = new DetailBSVO();
			try {
				
				// Index 35 holds the year and index 0 the period. getSortIndex sorts by these two,
				// so they must be set for opening rows to order before their period's detail.
				vos[i].setValue(35,origVOs[i].getYear());
				vos[i].setValue(0,origVOs[i].getPeriod());
				vos[i].setValue(40,origVOs[i].getPk_currtype());
				vos[i].setValue(4,origVOs[i].getCurrTypeName());
				vos[i].setValue(43,origVOs[i].getPk_corp());
				vos[i].setValue(77,origVOs[i].getPk_glorgbook());
				String pk_corp = GLOrgBookAcc.getPk_corp(
						origVOs[i].getPk_glorgbook());
				// Index 43 is overwritten here with the corp found from the book key, so the book
				// lookup wins over the corp carried on the balance row.
				vos[i].setValue(43, pk_corp);
				vos[i].setValue(17,origVOs[i].getDebitquantity());
				vos[i].setValue(18,origVOs[i].getDebitamount());
				vos[i].setValue(19,origVOs[i].getFracdebitamount());
				vos[i].setValue(20,origVOs[i].getLocaldebitamount());
				vos[i].setValue(21,origVOs[i].getCreditquantity());
				vos[i].setValue(22,origVOs[i].getCreditamount());
				vos[i].setValue(23,origVOs[i].getFraccreditamount());
				vos[i].setValue(24,origVOs[i].getLocalcreditamount());
				//记录数据的来源,根据此标志可以在分录累计、期初累计位上得到应填上的数值
				AppendVO tempAppend = new AppendVO();     
				// appendInitAccum later uses this flag to pick which rows receive the accumulated
				// totals.
				tempAppend.m_blnIsInit = true;
				vos[i].setUserData(tempAppend);
			} catch (Exception e) {
				// A failure is logged per row, so that row keeps whatever fields were set before
				// the exception.
				Log.getInstance(this.getClass()).error(e);
			}		 

		}
		return vos;
	}
	
	/**
	 * 对查询结果进行较正, 主要是处理余额方向, 并清空合计行上的凭证相关字段
	 */
	protected DetailBSVO[] adjustResult(DetailBSVO[] vos, GlQueryVO p_qryVO) throws Exception
	{
		if (vos == null || vos.length == 0) return vos; 
		
		// The subject is resolved from the first key when one is given, and otherwise from the
		// code within the first book. The version year and period are passed on only when at least
		// one of them is present.
		AccsubjVO subj = null;
		if (p_qryVO.getPk_accsubj() != null) {
			if (p_qryVO.getSubjVersionYear() == null && p_qryVO.getSubjVerisonPeriod() == null) {
				//只传递了主键
				subj = 
					AccsubjDataCache2.getInstance().getAccsubjVOByPK(
							p_qryVO.getPk_accsubj()[0]);
			}
			else {
				//传递了主键和体系年等
				subj = 
					AccsubjDataCache2.getInstance().getAccsubjVOByPK(
							p_qryVO.getPk_accsubj()[0], 
							p_qryVO.getSubjVersionYear(), 
							p_qryVO.getSubjVerisonPeriod());
			}
		}
		else if  (p_qryVO.getAccsubjCode() != null) {
			if (p_qryVO.getSubjVersionYear() == null && p_qryVO.getSubjVerisonPeriod() == null) {
				//只传递了科目代码
				subj = 
					AccsubjDataCache2.getInstance().getAccsubjVOByCodes (
							p_qryVO.getPk_glorgbook()[0], p_qryVO.getAccsubjCode())[0];
			}
			else {
				//传递了科目代码和体系年等
				subj = 
					AccsubjDataCache2.getInstance().getAccsubjVOByCodes (
							p_qryVO.getPk_glorgbook()[0], 
							p_qryVO.getAccsubjCode(),
							p_qryVO.getSubjVersionYear(), 
							p_qryVO.getSubjVerisonPeriod())[0];	
			}
		}
		
		// A subject key or code must be present in the query; when neither is given, subj stays
		// null and the first row throws.
		for (int i = 0; i < vos.length; i++)
		{
			vos[i].setValue(30,subj.getBalanorient());
			//双向科目的情况
			vos[i].setValue(46,subj.getBothorientflag());
			String strExplanation;
			strExplanation = vos[i].getValue(3) == null ? "" :
				vos[i].getValue(3).toString();
			// The summary is matched with indexOf, so a row is treated as a total row whenever its
			// summary contains the resource text, even if other text surrounds it. Voucher-related
			// cells and the free items are then blanked.
			if (strExplanation.indexOf(NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000255"))>-1)
			{
				vos[i].setValue(25,"");
				vos[i].setValue(2,"");
				vos[i].setValue(6,null);
				vos[i].setValue(7,null);
				vos[i].setValue(8,null);
				vos[i].setValue(44,null);
				vos[i].setValue(5,"");
				vos[i].setValue(70,null);
				vos[i].setValue(44,null);
				vos[i].setValue(900,null);
				setFreeItemNull(vos[i]);
			}
			else if (strExplanation.indexOf(NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000254"))>-1
					||strExplanation.indexOf(NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000253"))>-1)
			{
				vos[i].setValue(25,"");
				vos[i].setValue(2,"");
				vos[i].setValue(6,null);
				vos[i].setValue(7,null);
				vos[i].setValue(8,null);
				vos[i].setValue(44,null);
				vos[i].setValue(45,"");
				vos[i].setValue(63,"");
				vos[i].setValue(64,"");
				vos[i].setValue(60,null);
				vos[i].setValue(5,"");
				vos[i].setValue(70,null);
				vos[i].setValue(44,null);
				vos[i].setValue(900,null);
				setFreeItemNull(vos[i]);			
			}
		}
		return vos;
	}
	
	protected DetailBSVO[] adjustVoucherType(DetailBSVO[] vos)
	{
		// Joins voucher types by matching row index 25 to type field 1. It copies type fields 14
		// and 3 into row indexes 271 and 25, so after the join index 25 holds type field 3. The
		// sort in dealQuery then uses that value.
		if (vos == null || vos.length == 0) return vos;
		try
		{
			new Vouchertype();
			VouchertypeVO[] currVOs = Vouchertype.queryAll(null);
			VoWizard wizard = new VoWizard();
			wizard.setMatchingIndex(new int[]{25},new int[]{1});
			// Both arrays are paired by position; they must keep the same length and order.
			wizard.setAppendIndex(new int[]{271, 25},new int[]{14, 3});
			wizard.setLeftClass(DetailBSVO.class);
			if (currVOs != null && currVOs.length != 0)
			{
				Object[] obj = wizard.concat(vos, currVOs, false);
				vos = new DetailBSVO[obj.length];
				System.arraycopy(obj,0,vos,0,obj.length);
			}
		}
		catch (Exception e)
		{
		}
		return vos; 
	}
	
	/**
	 * 为结果附加核算账簿名称.
	 */
	protected DetailBSVO[] appendGlorgbookInfo(
			DetailBSVO[] param, GlQueryVO p_qryVO, int mode) throws Exception {

		// Returns null rather than the empty array, so the value dealQuery finally returns can be
		// null.
		if (param == null || param.length == 0) return null;		
		
		GlorgbookVO[] glorgbookvos = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKeys(p_qryVO.getPk_glorgbook()); 
		for (int i = 0; i < param.length; i++) {
			// 设置核算主体名称
			
			if(param[i].getValue(77)==null|| param[i].getValue(77).toString().trim().equals(""))
				continue;
			
			String sPkGlorgbook = param[i].getValue(77).toString();
			
			try {
				// Runs a linear search over the books fetched for the query. If that lookup
				// returned null, the NullPointerException is caught and resource 000123 is written
				// into index 601 instead of a name.
				for (int j = 0; j < glorgbookvos.length; j++) {
					if (sPkGlorgbook.equals(glorgbookvos[j].getPrimaryKey())) {
						param[i].setValue(116, glorgbookvos[j].getGlorgbookname());
						break;
					}
				}
				
			} catch (NullPointerException e) {
				param[i].setValue(601, NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000123"));
			}			
			
		}
		return param;
	}

	
	/**
	 * 将初始累计加入到返回数组vos中.
	 */
	private void appendInitAccum(DetailBSVO vos[], DetailBSVO initAccumVO[]) {
		if (initAccumVO == null || initAccumVO.length == 0) return;
		if (vos == null || vos.length == 0) return;
		
		try 
		{
			for (int i = 0; i < vos.length; i++) 
			{
				// A non-AppendVO object as user data throws ClassCastException. The outer catch
				// then stops the whole loop, so later rows get no totals.
				AppendVO append = (AppendVO) vos[i].getUserData();
				
				// A row qualifies either by its m_blnIsInit flag, set in adjustOrigData, or by its
				// summary equalling the opening text set through getSummary. A row without
				// AppendVO user data is judged by its summary alone.
				if ((append != null && append.m_blnIsInit) || vos[i].getValue(3).equals(NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000000"))) 
				{
					// Finds the first accumulated row with an equal currency value, in index 40. A
					// null currency on an opening row throws and ends the loop through the outer
					// catch.
					int pos = - 1;
					Object currtype = vos[i].getValue(40);
					for (int k = 0; k < initAccumVO.length; k++) 
					{
						Object currtypeTmp = initAccumVO[k].getValue(40);
						if (currtype.equals(currtypeTmp))
						{
							pos = k;
							break;
						}
					}
					
					if (pos != -1) {
						//期初累计填充
						vos[i].setValue(10, initAccumVO[pos].getValue(10));
						vos[i].setValue(11, initAccumVO[pos].getValue(11));
						vos[i].setValue(12, initAccumVO[pos].getValue(12));
						
						vos[i].setValue(9, initAccumVO[pos].getValue(9));

						//分录累计和期末余额填充
						vos[i].setValue(14, initAccumVO[pos].getValue(14));
						vos[i].setValue(15, initAccumVO[pos].getValue(15));
						vos[i].setValue(16, initAccumVO[pos].getValue(16));
						vos[i].setValue(13, initAccumVO[pos].getValue(13));
					}					
				}
			}
		}
		catch (Exception e) 
		{
			Log.getInstance(this.getClass()).info("设置起初累计出错!");
		}
	}

	/**
	 * 计算余额
	 */
	protected DetailBSVO[] computeEndBalance(DetailBSVO[] vos,
			GlQueryVO p_qryVO) throws Exception {
		// vos must not be null; an empty array just yields an empty result and the array is
		// returned unchanged.
		Vector vecVO = new Vector();
		for (int i = 0; i < vos.length; i++) 
			vecVO.addElement(vos[i]);
		CGenTool genTool = new CGenTool();
		String currTypeName = p_qryVO.getCurrTypeName();
		int[] intSortIndex = getSortIndex(currTypeName);
		genTool.setSortIndex(intSortIndex);
		int intLimitSumGen = getLimitSumGen(currTypeName);
		genTool.setLimitSumGen(intLimitSumGen);
		// With all currencies the grouping has one extra level for currency, which matches the
		// three-entry summary arrays from getSummary; otherwise it uses two levels and two
		// entries.
		if (p_qryVO.getCurrTypeName().
				equals(CurrTypeConst.ALL_CURRTYPE()))
			genTool.setUpSumGen(2);
		else 
			genTool.setUpSumGen(1);
		
		CBalanceTool balanceTool = new CBalanceTool();
		// Paired by position with relateExpression. Column 22 takes "[1022]+[14]" and so on, down
		// to column 17 with "[1017]+[9]". Both arrays must stay the same length and order.
		int[] balanceIndex = new int[] {22,23,24,21,18,19,20,17};        // 余额列
		String[] relateExpression = new String[] {"[1022]+[14]","[1023]+[15]",
				"[1024]+[16]","[1021]+[13]","[1018]+[10]","[1019]+[11]",
				"[1020]+[12]","[1017]+[9]"};     // 各余额列对应的计算表达式
		
		balanceTool.setBalanceIndex(balanceIndex);
		balanceTool.setRelateIndex(relateExpression);
		
		COutputTool outputTool = new COutputTool();
	
		// getSummary builds fresh arrays on each call: entry [0] holds the opening-row summaries
		// and entry [1] the total-row summaries.
		String[] strInitSummary = getSummary(currTypeName)[0];
		String[] strSummary = getSummary(currTypeName)[1];
		
		outputTool.setSimpleSummary(true);
		outputTool.setInitSummary(strInitSummary);
		outputTool.setSummary(strSummary);
		outputTool.setSummaryCol(3);
		outputTool.setGenTool(genTool);
		outputTool.setSummaryCol(3);
		outputTool.setRequireRowPro(true);
		outputTool.setSortIndex(intSortIndex);
		
		CDataSource datasource = new CDataSource();
		// Rows are re-sorted by the group tool's keys: year and period, with currency first when
		// all currencies are shown. This sort determines the order of the balance computation.
		datasource.setSumVector(CDataSource.sortVector(vecVO,genTool,false));
		
		CSumTool sumTool = new CSumTool();                      // 累计设置
		// Cumulative columns 9 to 16 are the same ones computeInitAccum totals and appendInitAccum
		// fills.
		int[] sumIndex = new int[]{9, 10, 11, 12, 13, 14, 15, 16};
		sumTool.setSumIndex(sumIndex);
		
		CIntelVO tt= new CIntelVO();
		try
		{
			tt.setGenTool(genTool);                 // 分组
			tt.setBalanceTool(balanceTool);         // 加减平衡式
			tt.setDatasource(datasource);           // 数据源
			tt.setOutputTool(outputTool);           // 合计式
			tt.setSumTool(sumTool);                 // 累计式
			Vector recVector = tt.getResultVector();
	
			// An empty or null result leaves the input array in place.
			if (recVector != null && recVector.size() > 0)
			{
				vos = new DetailBSVO[recVector.size()];
				recVector.copyInto(vos);			
			}			
		}
		catch(Throwable e)
		{
			// Any Throwable, errors included, is logged and then rethrown as a plain Exception
			// that carries only the message.
			Log.getInstance(this.getClass()).error(e);
			throw new Exception(e.getMessage());
		}
		return vos;
	}
	
	

	/**
	 * 生成过渡的初始累计表. 
	 */
	private DetailBSVO[] computeInitAccum(DetailBSVO[] vos, GlQueryVO qryVO) {
		// Null or empty input gives null, while input without flagged rows gives an empty array;
		// appendInitAccum returns early on both.
		if (vos == null || vos.length == 0) return null;
		
		Vector v = new Vector();
		try {
			for (int i = 0; i < vos.length; i++) 
			{
				DetailBSVO initAccumVO = null;
				AppendVO append = (AppendVO) vos[i].getUserData();
				// Only the rows flagged by queryAccOccurYear or queryAccOccurPeriod take part;
				// opening and detail rows pass through untouched.
				if (append != null && append.m_blnIsInitSum) 
				{
					boolean isMatched;
					Object currtype = vos[i].getValue(40);
					isMatched = false;
					if (v.size() != 0) {
						//在累计表中寻找币种
						for (int j = 0; j < v.size(); j++) 
						{
							Object currtypeTmp = ((DetailBSVO)v.elementAt(j)).getValue(40);
							// A null currency on an accumulator throws; the catch below then
							// returns only what was collected so far.
							if (currtypeTmp.equals(currtype)) 
							{
								initAccumVO = (DetailBSVO) v.elementAt(j);
								isMatched = true;
								break;//停止寻找
							}
						}
						if (initAccumVO == null) //没找到则添加
						{
							// A clone of the first flagged row for a currency becomes that
							// currency's accumulator. isMatched stays false on that row so its own
							// values are not added twice.
							initAccumVO = (DetailBSVO) vos[i].clone();
							v.addElement(initAccumVO);
							isMatched = false;
						}
					}
					else 
					{
						initAccumVO = (DetailBSVO) vos[i].clone();
						v.addElement(initAccumVO);
						isMatched = false;
					}
					
					if (isMatched)
					{
						//累加初始累计数
						initAccumVO.setValue(10,add(initAccumVO.getValue(10),vos[i].getValue(10)));
						initAccumVO.setValue(11,add(initAccumVO.getValue(11),vos[i].getValue(11)));
						initAccumVO.setValue(12,add(initAccumVO.getValue(12),vos[i].getValue(12)));
						
						initAccumVO.setValue(9,add(initAccumVO.getValue(9),vos[i].getValue(9)));
						
						//累加分录累计数
						initAccumVO.setValue(14,add(initAccumVO.getValue(14),vos[i].getValue(14)));
						initAccumVO.setValue(15,add(initAccumVO.getValue(15),vos[i].getValue(15)));
						initAccumVO.setValue(16,add(initAccumVO.getValue(16),vos[i].getValue(16)));
						
						//累加期末余额
						initAccumVO.setValue(13,add(initAccumVO.getValue(13),vos[i].getValue(13)));				
					}
				}
			}
		}
		catch (Exception e)
		{
			Log.getInstance(this.getClass()).info("计算期初累计出错!");
		}   
		DetailBSVO[] resvos = new DetailBSVO[v.size()];   	    			
		v.copyInto(resvos);
		return resvos;
	}

	/**
	 * 查询明细账
	 */
	@Override
	public Object dealQuery(GlQueryVO p_qryVO) throws Exception {
		DetailBSVO[] accYearDetailbsVOs;
		DetailBSVO[] accDetailbsVOs;
		DetailBSVO[] origDetailbsVOs;
		DetailBSVO[] detailbsVOs;

		// queryInit sets includeLast and group fields on p_qryVO itself. The other three queries
		// clone it first, and queryOccur resets both fields on its clone.
		accYearDetailbsVOs = queryAccOccurYear(p_qryVO);
		accDetailbsVOs = queryAccOccurPeriod(p_qryVO);
		origDetailbsVOs = queryInit(p_qryVO);
		detailbsVOs = queryOccur(p_qryVO);
		
		Vector vecDetail = new Vector();
		DetailBSVO[] allDetailVO = null;
		//容错
		for (int i = 0; accYearDetailbsVOs != null 
			&& i < accYearDetailbsVOs.length; i++)
		{
			vecDetail.addElement(accYearDetailbsVOs[i]);
		}
		
		for (int i = 0; accDetailbsVOs != null 
			&& i < accDetailbsVOs.length; i++)
		{
			vecDetail.addElement(accDetailbsVOs[i]);
		}
		for (int i = 0; origDetailbsVOs != null 
			&& i < origDetailbsVOs.length; i++)
		{
			vecDetail.addElement(origDetailbsVOs[i]);
		}
		for (int j = 0; detailbsVOs != null && j < detailbsVOs.length; j++) 
		{
			vecDetail.addElement(detailbsVOs[j]);
		}
		allDetailVO = new DetailBSVO[vecDetail.size()];
		vecDetail.copyInto(allDetailVO);
		//计算期初累计
		DetailBSVO[] tempInitAccumVO = computeInitAccum(
				allDetailVO, p_qryVO);
		allDetailVO = adjustVoucherType(allDetailVO);
		allDetailVO = adjustCurrType(allDetailVO, p_qryVO);
		//凭证号格式化
		formatVoucherNO(allDetailVO, 4);
		//按账簿、币种、日期、凭证类别、凭证号排序
		sort(allDetailVO,new int[]{77,40,1,25,2});
		//计算余额
		allDetailVO = computeEndBalance(allDetailVO, 
				p_qryVO);
		//附加累计
		appendInitAccum(allDetailVO, tempInitAccumVO);
		// Runs after computeEndBalance because it targets the total rows that CIntelVO adds.
		allDetailVO = adjustResult(allDetailVO,p_qryVO);
		//计算均价
		allDetailVO = computeAveragePrice(allDetailVO,p_qryVO);
		//附加账簿名称
		allDetailVO = appendGlorgbookInfo(
				allDetailVO, p_qryVO, 0);
		return allDetailVO;
	}


	/**
	 * 将凭证号左补零到指定位数
	 * @param bitLen - 凭证号码显示位数
	 * 
	 */
	private void formatVoucherNO(DetailBSVO[] data, int bitLen)throws Exception{
		// Rows with a blank or null voucher number are skipped and keep their value.
		if (data == null || data.length == 0) return;

		for (int i = 0; i < data.length; i++) 
		{
			Object voucherNO = data[i].getValue(2);
			String strNO = "";
			
            if(voucherNO == null || voucherNO.toString().trim().equals(""))
                continue;
  
			String no = voucherNO.toString().trim();
			
				// Numbers already at least bitLen long get no zeros. For example, with bitLen 4,
				// "12" gets two zeros and becomes "0012", while "12345" stays "12345".
				int zeroNum = bitLen - no.length() > 0 ? bitLen - no.length() : 0;
				Object value = numberMap.get(new Integer(zeroNum));
				// The cached string for zero zeros is the empty string, so that entry is rebuilt
				// each time, still as the empty string.
				if (value == null || value.equals("")) 
				{
					for (int k = 0; k < zeroNum; k++) 
					{
						strNO = strNO + "0";
					}
					numberMap.put(new Integer(zeroNum), strNO);
				} 
				else
				{
					strNO = value.toString(); 
				}
				strNO = strNO+ no; 
			data[i].setValue(2, strNO);
		}
	}

	/**
	 * 根据币种范围决定合计级别. 
	 */
	private int getLimitSumGen(String strCurrTypeName)
	{
		// The result is passed to CGenTool as its sum-level limit: 1 with all currencies, where an
		// extra currency level exists, and 0 otherwise.
		int intSumgenLimit = 0;
		if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE()))
		{
			// 按币种查询
			intSumgenLimit = 1;
		}
		else
		{
			// 按单个币种及辅助币种查询
			intSumgenLimit = 0;
		}
		
		return intSumgenLimit;
	}
	
	/**
	 * 获得期间VO
	 * 
	 * @param strDate
	 * @return GlPeriodVO
	 * @throws Exception
	 */
	protected GlPeriodVO getPeriod(String pk_glorgbook,String strDate)throws Exception{

       // Returns the accounting period of the book that contains the date. Both callers
       // dereference the result without a null check.
       GlPeriodVO periodvo = 
    	    GLPeriodDataCatch.getInstance().getGLperiodVOByDate(
    	    		pk_glorgbook,new UFDate(strDate));
       return periodvo;
    }
		
	/**
	 * 根据查询的币种范围确定排序的范围, 全部币种时还需按币种排序.
	 */
	private int[] getSortIndex(String strCurrTypeName)
	{
		int[] intSortIndex = null;
		// Index 35 is the year and index 0 the period, as adjustOrigData fills them; with all
		// currencies, currency index 40 comes first.
		if (!strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE()))
		{
			intSortIndex = new int[]{35, 0};
		}
		else
		{
			intSortIndex = new int[]{40, 35, 0};
		}
		return intSortIndex;
	}
	
	/**
	 * 根据需要显示的范围决定摘要表. 
	 */
	private String[][] getSummary(String strCurrTypeName)
	{
		// Each array has one entry per grouping level: three with all currencies and two
		// otherwise. The opening text 000000 is also the one appendInitAccum checks for.
		String[][] strSummarys = new String[2][];
		
		String[] strInitSummary = null;
		String[] strSummary = null;
		if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE()))
		{
			// 按币种查询
			strInitSummary = new String[]{NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000000"),NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000000"),NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000000")};
			strSummary = new String[]{NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000179"), NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000253"),NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000254")};
		}
		else
		{
			// 按单个币种及辅助币种查询
			strInitSummary = new String[]{NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000000"),NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000000")};
			strSummary = new String[]{NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000253"), NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000254")};
		}
		
		strSummarys[0] = strInitSummary;
		strSummarys[1] = strSummary;
		
		return strSummarys;
	}



	/**
	 * 查询所在期间起始日到开始日期之前的分录累计值.
	 */
	protected DetailBSVO[] queryAccOccurPeriod(GlQueryVO p_queryVO) throws Exception {
	
		// Applies only to date-based queries; period queries return null here.
		if (p_queryVO.isQueryByPeriod()) return null;

		GlQueryVO queryVO = (GlQueryVO) p_queryVO.clone();
		queryVO.setQueryByPeriod(false);
		//开始日期
		String strDate = queryVO.getDate().toString();
		// The query runs from the period's first day up to the chosen start date. For a start on
		// the 15th of a period that begins on the 1st, that is the 1st to the 15th. When the start
		// date is the period's first day there is nothing to add, and the method returns null.
		queryVO.setEndDate(queryVO.getDate());
		//开始日期所在期间
		GlPeriodVO periodvo = getPeriod(queryVO.getPk_glorgbook()[0],
				queryVO.getDate().toString());
		UFDate strStartDate = periodvo.getMonthStartDay();
		//从期间起始日开始
		queryVO.setDate(strStartDate);
		queryVO.setIncludeLast(false);
		if (strDate.equals(strStartDate.toString()))
		{
			//开始日期即期间起始日
			return null;
		}	
		else
		{
		String currTypeName = queryVO.getCurrTypeName();
		if (currTypeName.equals(CurrTypeConst.ALL_CURRTYPE()))
		    queryVO.setGroupFields(new int[] {7,31, 2,3});
		else 
			queryVO.setGroupFields(new int[] {31, 2,3});
		
		GlBalanceVO[] glbalanceVOs
				=  getRemoteCommAccBook().getOccur(queryVO);
		DetailBSVO[] accVOs = null;
		VoWizard wizard = new VoWizard();
		if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE()))
		{
			int[] intIndexTriAcc = { 40, 77, 35,35 };
			int[] intIndexInit   = {  7, 31,2,2};
			wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);
		}
		else
		{
			int[] intIndexTriAcc = { 77, 35,35};
			int[] intIndexInit   = { 31,2 ,2};
			wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);
		}

		wizard.setLeftClass(DetailBSVO.class);
		// Balance fields 10 to 17 land in row indexes 9 to 16, which computeInitAccum sums. Key
		// fields become year 35, period 0, corp 43, book 77, currency 40 and name 4.
		wizard.setAppendIndex(
				new int[] {	35,	0, 43, 77, 40, 4,	9,10,11, 12,		13,14,15,16},
				new int[] {2,3,0,31, 7,  8, 10,11,12, 13, 	14,15,16, 17});
		if (glbalanceVOs != null && glbalanceVOs.length != 0)
		{
			Object[] obj = wizard.concat(accVOs, glbalanceVOs, true);
			accVOs = new DetailBSVO[obj.length];
			System.arraycopy(obj, 0, accVOs, 0, obj.length);
		}
		for (int i = 0; accVOs!= null && i < accVOs.length; i++)
		{
			// Flagged so that computeInitAccum treats these rows as accumulation input.
			AppendVO append = new AppendVO(); 
			append.m_blnIsInitSum = true;
			accVOs[i].setUserData(append);
		}
		return accVOs;
		}
	}
	/**
	 * 查询年初到开始月之前的分录累计值.
	 */
	protected DetailBSVO[] queryAccOccurYear(GlQueryVO p_queryVO) throws Exception {
		GlQueryVO queryVO = (GlQueryVO) p_queryVO.clone();
		
		
		// A date query is turned into a period query covering the year of the period that contains
		// the start date, ending at that period. A period query ends at its own start period.
		if (!queryVO.isQueryByPeriod()) {
			queryVO.getDate().toString();

			GlPeriodVO periodvo = getPeriod(
					queryVO.getPk_glorgbook()[0],
					queryVO.getDate().toString());
			queryVO.setQueryByPeriod(true);
			queryVO.setYear(periodvo.getYear());
			queryVO.setEndPeriod(periodvo.getMonth());
		}
		else
		{
			//截至到查询的起始期间
			queryVO.setEndPeriod(queryVO.getPeriod());
		}

		//设置到起始月
		queryVO.setPeriod("01");
		queryVO.setIncludeLast(false);
		
		
		String currTypeName = queryVO.getCurrTypeName();
		if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE()))
		{
			//按机构分组
			queryVO.setGroupFields(new int[] {31, 2});
		}
		else
		{
//			按币种和机构分组
			queryVO.setGroupFields(new int[] {7,31, 2});
		}

		GlBalanceVO[] glbalanceVOs
				=  getRemoteCommAccBook().getOccur(queryVO);
		
		


		DetailBSVO[] accVOs = null;
		VoWizard wizard = new VoWizard();
		if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE()))
		{
			int[] intIndexTriAcc = { 77, 35};
			int[] intIndexInit   = { 31,2};
			wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);
		}
		else
		{
			int[] intIndexTriAcc = { 40, 77, 35};
			int[] intIndexInit   = {  7, 31, 2};
			wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);
		}

		wizard.setLeftClass(DetailBSVO.class);
		// The mapping is identical to the one in queryAccOccurPeriod, so rows from both queries
		// line up on indexes 9 to 16 for computeInitAccum.
		wizard.setAppendIndex(
				new int[] {	35,	0, 43, 77, 40, 4,	9,10,11, 12,		13,14,15,16},
				new int[] {2,3,0,31, 7,  8, 10,11,12, 13, 	14,15,16, 17});
				
		if (glbalanceVOs != null && glbalanceVOs.length != 0)
		{
			Object[] obj = wizard.concat(accVOs, glbalanceVOs, true);
			accVOs = new DetailBSVO[obj.length];
			System.arraycopy(obj, 0, accVOs, 0, obj.length);
		}
		
		for (int i = 0; accVOs!= null && i < accVOs.length; i++)
		{
			// Flagged so that computeInitAccum treats these rows as accumulation input.
			AppendVO append = new AppendVO(); 
			append.m_blnIsInitSum = true;
			accVOs[i].setUserData(append);
		}
		return accVOs;
	}
	/**
	 * 期初余额.
	 */
	protected DetailBSVO[] queryInit(GlQueryVO p_qryVO) throws Exception {

		String currTypeName = p_qryVO.getCurrTypeName();
		// These two settings are written onto the caller's query object, not a clone.
		p_qryVO.setIncludeLast(false);
		if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE()))
		{
			p_qryVO.setGroupFields(new int[] {31, 2});
		}
		else
		{
			p_qryVO.setGroupFields(new int[] {7,31, 2});
		}

		GlBalanceVO[] initBalanceVOs
				= getRemoteCommAccBook().getBeginBalance(p_qryVO);

		DetailBSVO[] origDetailbsVOs = null;
		// adjustOrigData converts the balances and flags each row as an opening row.
		origDetailbsVOs = adjustOrigData(origDetailbsVOs, initBalanceVOs);

		return origDetailbsVOs;
	}
	/**
	 * 起始月到截至月的明细.
	 */
	protected DetailBSVO[] queryOccur(GlQueryVO p_queryVO) throws Exception {
		GlQueryVO queryVO = (GlQueryVO) p_queryVO.clone();
		// Group fields add 3, 4 and 19 to the accumulation grouping. With all currencies, 7 leads
		// so currencies stay apart.
		queryVO.setIncludeLast(true);

		String currTypeName = queryVO.getCurrTypeName();
		if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE()))
		 {
			queryVO.setGroupFields(new int[] {31, 2, 3, 4,19});
		}
		else
		{
			queryVO.setGroupFields(new int[] {7,31, 2, 3, 4,19});
		}
		
		GlDetailVO[] gldetailVOs
				=  getRemoteCommAccBook().getDetailBook(queryVO);
		
		DetailBSVO[] allVos = null;
		// No detail gives null; dealQuery skips a null set when merging.
		if (gldetailVOs != null && gldetailVOs.length != 0)
		{
			allVos = new DetailBSVO[gldetailVOs.length];
			for (int i = 0; i < gldetailVOs.length; i++)
				allVos[i] = new DetailBSVO(gldetailVOs[i]);
		}
		return allVos;
	}

	/**
	 * 根据vo序列对结果集进行排序
	 */
	public void sort(DetailBSVO[] vosToSorted, int[] iIndex) {
		// Sorts in place by the indexes in the given order; dealQuery passes book, currency, date,
		// voucher type and voucher number.
		CShellSort objShellSort = new CShellSort();
		CVoSortTool objVoSortTool = new CVoSortTool();
		
		objVoSortTool.setSortIndex(iIndex);
		try
		{
			objShellSort.sort(vosToSorted,objVoSortTool,false);
		}
		catch(Throwable e)
		{
			// Errors are only logged, so the array may be partly sorted.
			Log.getInstance(this.getClass()).error(e);
		}
		
	}
	
	public ICommAccBookPub getRemoteCommAccBook() {		
		// Fetched once per instance and reused by all queries.
		if (remoteCommAccBook == null)
			remoteCommAccBook = GLPubProxy.getRemoteCommAccBookPub();
		return remoteCommAccBook;
	}
	
	/**
	 * 计算单位成本. 
	 */
	protected DetailBSVO[] computeAveragePrice(DetailBSVO[] oldBSVO, GlQueryVO p_qryVO)throws Exception
	{	
		if (oldBSVO == null || oldBSVO.length == 0)
			return null;
	
		// Index 67 gets a value divided by index 31: index 34 for local currency, 33 for the
		// auxiliary currency, otherwise 32. For example, 500 in index 34 with 4 in index 31 gives
		// 125.
		for (int i = 0; i < oldBSVO.length; i++) {
			if (p_qryVO.getCurrTypeName().
					equals(CurrTypeConst.LOC_CURRTYPE())){
				oldBSVO[i].setValue(67, div(oldBSVO[i].getValue(34),
						oldBSVO[i].getValue(31)));
			} else if (p_qryVO.getCurrTypeName().equals(
					CurrTypeConst.AUX_CURRTYPE())) {
				oldBSVO[i].setValue(67, div(oldBSVO[i].getValue(33),
						oldBSVO[i].getValue(31)));
			} else {
				oldBSVO[i].setValue(67, div(oldBSVO[i].getValue(32),
						oldBSVO[i].getValue(31)));
			}
		}
		return oldBSVO;
	}

	/**
	 * Null operands count as zero before the UFDouble division.
	 */
	private UFDouble div(Object value1, Object value2){
		UFDouble a = value1 == null ? new UFDouble(0) : new UFDouble(value1.toString());
		UFDouble b = value2 == null ? new UFDouble(0) : new UFDouble(value2.toString());
		return a.div(b);
	}
	
	/**
	 * 将自由项的值至空
	 * 
	 * @param vo
	 */
	public void setFreeItemNull(DetailBSVO vo){
		// Clears free-item indexes 201 to 260 in order; the first exception stops the rest and is
		// logged.
		try{
			vo.setValue(201, null);
			vo.setValue(202, null);
			vo.setValue(203, null);
			vo.setValue(204, null);
			vo.setValue(205, null);
			vo.setValue(206, null);
			vo.setValue(207, null);
			vo.setValue(208, null);
			vo.setValue(209, null);

			vo.setValue(210, null);
			vo.setValue(211, null);
			vo.setValue(212, null);
			vo.setValue(213, null);
			vo.setValue(214, null);
			/**自由项扩展*/
			vo.setValue(215, null);
			vo.setValue(216, null);
			vo.setValue(217, null);
			vo.setValue(218, null);
			vo.setValue(219, null);
			vo.setValue(220, null);
			vo.setValue(221, null);
			vo.setValue(222, null);
			
			vo.setValue(223, null);
			vo.setValue(224, null);
			vo.setValue(225, null);
			vo.setValue(226, null);
			vo.setValue(227, null);
			vo.setValue(228, null);
			vo.setValue(229, null);
			vo.setValue(230, null);
			
			vo.setValue(231, null);
			vo.setValue(232, null);
			vo.setValue(233, null);
			vo.setValue(234, null);
			vo.setValue(235, null);
			vo.setValue(236, null);
			vo.setValue(237, null);
			vo.setValue(238, null);
			
			vo.setValue(239, null);
			vo.setValue(240, null);
			vo.setValue(241, null);
			vo.setValue(242, null);
			vo.setValue(243, null);
			vo.setValue(244, null);
			vo.setValue(245, null);
			vo.setValue(246, null);
			
			vo.setValue(247, null);
			vo.setValue(248, null);
			vo.setValue(249, null);
			vo.setValue(250, null);
			vo.setValue(251, null);
			vo.setValue(252, null);
			vo.setValue(253, null);
			vo.setValue(254, null);
			
			vo.setValue(255, null);
			vo.setValue(256, null);
			vo.setValue(257, null);
			vo.setValue(258, null);
			vo.setValue(259, null);
			vo.setValue(260, null);
		}catch(Exception e){
			Logger.error(e.getMessage(),e);
		}
	}	
	
	
	public ISortTool getSortTool(Object objCompared)
	{		
		try
		{		
			// The argument is ignored; every call returns the same CAssSortTool instance.
			if (m_assSortTool == null) {
				m_assSortTool = new CAssSortTool();
			}
			return m_assSortTool;
		}
		catch(Exception e)
		{
			Log.getInstance(this.getClass()).error(e);
		}
		// Reached only when creating the tool throws, in which case callers get null.
		return null;
	}
}
