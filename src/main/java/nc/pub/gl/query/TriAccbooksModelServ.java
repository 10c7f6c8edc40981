/*
 * Builds the rows of a three-column ledger (opening balance, year-to-date total, current-period
 * activity) for a general-ledger query. dealQueryTriAcc fetches opening balances through queryInit
 * and period and cumulative activity through queryOccur. VoWizard copies each remote GlBalanceVO
 * into a TriAccVO by paired field indexes, and opening and cumulative rows are tagged with an
 * AppendVO flag. compute then sorts, groups, subtotals and carries running balances through
 * CIntelVO. The caller's GlQueryVO is shared: queryInit and the non-cumulative queryOccur
 * overwrite its group fields and include-last flag, so later calls see those settings.
 */
package nc.pub.gl.query;

import java.util.Vector;

import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.triaccbooks.TriAccVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.inteltool.AppendVO;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CUFDoubleSumTool;
import nc.vo.glcom.inteltool.UFDCBalanceTool;
import nc.vo.glcom.intelvo.CIntelVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glcom.wizard.VoWizard;
import nc.vo.glpub.IVoAccess;
import nc.vo.ml.NCLangRes4VoTransl;

/**
 * 三栏式账簿查询计算类。
 */
public class TriAccbooksModelServ {
public TriAccbooksModelServ() {
}
/**
 * 功能：取数后规整数据 参数：queryVo 查询对象 返回：TriAccVO[] 取数后的三栏式明细账查询VO
 */
public TriAccVO[] dealQueryTriAcc(GlQueryVO queryVo) throws Exception {
	// Rows are merged as opening, cumulative, then occurrence. Any query that returns null is
	// skipped, so a period with no activity still yields its opening rows.
	Vector vecResult = new Vector();
	//取期初数据
	TriAccVO[] initVOs = queryInit(queryVo);
	
	//取当前期间发生数据
	TriAccVO[] occurVOs = queryOccur(queryVo, false);
	//取当前期间累计值
	TriAccVO[] accuVOs = queryOccur(queryVo, true);
	
	//合并数据
	if (initVOs != null){
	    for (int i = 0; i < initVOs.length; i++) {
		    vecResult.addElement(initVOs[i]);
		}
	}
	
	if (accuVOs != null){
	    for (int i = 0; i < accuVOs.length; i++) { 	    
	        vecResult.addElement(accuVOs[i]);
		}
	}
	
	if (occurVOs != null){
	    for (int i = 0; i < occurVOs.length; i++){ 	    
	        vecResult.addElement(occurVOs[i]);
		}
	}
	// If all three queries return null, an empty array reaches compute, and compute hands that
	// same empty array back.
	TriAccVO[] triAccVOs = new TriAccVO[vecResult.size()];
	vecResult.copyInto(triAccVOs);

	triAccVOs = compute(triAccVOs, queryVo);

	return triAccVOs;
	
}
/**
 * 调用余额访问层接口，查询期初余额。
 * @return nc.vo.gl.triaccbooks.TriAccVO[]
 * @param p_qryVO nc.vo.glcom.balance.GlQueryVO
 */
private TriAccVO[] queryInit(GlQueryVO p_qryVO) throws Exception {
	//对币种进行分币种、组合币种处理；选择关键字按科目余额表查询要求组织，按科目查询；
	//调用外部提供的接口进行查询；
	//对查询结果进行封装后返回

	//得到币种类型名称
	String currTypeName = p_qryVO.getCurrTypeName();
	//设置分组字段
	if (currTypeName != null && currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) { //取为组合币种
		// Grouping always includes field 2. A combined-currency query adds 7, and a query that
		// does not combine companies adds 31. Example: combined currency with a single company
		// gives {2, 31, 7}.
		if (p_qryVO.isMultiCorpCombine())//如果是合并取数
			p_qryVO.setGroupFields(new int[] {
				2,
					7 }
		);
		else
			p_qryVO.setGroupFields(new int[] {
				2,
					31,
					7 }
		);
	} else {
		if (p_qryVO.isMultiCorpCombine())//如果是合并取数
			p_qryVO.setGroupFields(new int[] { 2 });
		else
			p_qryVO.setGroupFields(new int[] {
				2,
				31});
	}
	
	GlBalanceVO[] initBalanceVOs = GLPubProxy.getRemoteCommAccBookPub().getBeginBalance(p_qryVO);

	VoWizard wizard = new VoWizard();
	TriAccVO[] initVOs = null;

	// Rows are matched by pairs: TriAccVO field 47 to balance field 31, 45 to 2, and 1 to 3.
	// Because the left array passed to concat is null, each balance VO yields a new TriAccVO.
	int[] intIndexTriAcc = { 47, 45, 1 };
	int[] intIndexInit = { 31, 2, 3 };

	wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);
	wizard.setLeftClass(TriAccVO.class);

	// The two arrays pair by position, so TriAccVO 45 takes balance 2, TriAccVO 1 takes balance 3,
	// and so on. Both arrays must keep the same length (20 each). Opening amounts land in fields
	// 16–24, the fields the balance tool in compute carries forward.
	wizard.setAppendIndex(
		new int[] {
			45,
			1,
			40,
			2,
			3,
			41,
			42,
			47,//从此处开始为余额汇总tools项的VO字段，在后期处理中需要。
			49,
			44,
			5,
			16,
			17,
			18,
			19,
			21,
			22,
			23,
			24,
			26
		},
		new int[] {
			2,
			3,
			4,
			5,
			6,
			21,
			22,

			31,
			34,
			7,
			8,
			10,
			11,
			12,
			13,
			14,
			15,
			16,
			17,
			18
		}
	);

	// With no opening balances, initVOs stays null and the flag loop below does nothing.
	if (initBalanceVOs != null && initBalanceVOs.length != 0) {
		Object[] obj = wizard.concat((IVoAccess[]) initVOs, (IVoAccess[]) initBalanceVOs, true);
		initVOs = new TriAccVO[obj.length];
		System.arraycopy(obj, 0, initVOs, 0, obj.length);
	}
	
	//标志构造的VO为期初值
	for (int i = 0; initVOs != null && i < initVOs.length; i++){
		AppendVO append = new AppendVO();
		append.m_blnIsInit = true;
		initVOs[i].setUserData(append); 
	}
	return initVOs;
}
/**
 * 调用余额访问层接口，查询当前期间的累计发生额或发生额。
 * @return nc.vo.gl.triaccbooks.TriAccVO[]
 * @param p_qryVO nc.vo.glcom.balance.GlQueryVO
 */
private TriAccVO[] queryOccur(GlQueryVO p_qryVO, boolean blnAccumulate) throws Exception {
	//对币种进行分币种、组合币种处理；选择关键字按科目余额表查询要求组织，按科目查询；
	//调用外部提供的接口进行查询；
	//对查询结果进行封装后返回

	GlQueryVO qryVO = p_qryVO;

	// Example: with period "05", the clone queries from "01" to "05", and include-last is then
	// turned off. The clone keeps the caller's period range unchanged. Without accumulation no
	// clone is made, so the group fields and include-last set below are written onto the caller's
	// object.
	if (blnAccumulate) {
		qryVO = (GlQueryVO) p_qryVO.clone();
		qryVO.setEndPeriod(qryVO.getPeriod()); //累计值从第一期查到当前期
		qryVO.setPeriod("01");
	}

	//得到币种类型名称
	String currTypeName = qryVO.getCurrTypeName();
	//设置分组字段
	if (currTypeName != null && currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) { //如果选择了组合币种
		// Unlike queryInit, occurrence grouping always includes field 3 and field 31, whether or
		// not companies are combined.
		qryVO.setGroupFields(new int[] {
			31,
				7,
				2,
				3 }
	);
	} else {
		qryVO.setGroupFields(new int[] {
			31,
				2,
				3 });
	}

	//累计值不包含当前期，发生额包含当前期
	if (blnAccumulate)
		qryVO.setIncludeLast(false);
	else
		qryVO.setIncludeLast(true);
		

	GlBalanceVO[] occurBalanceVOs = GLPubProxy.getRemoteCommAccBookPub().getOccur(qryVO);

	VoWizard wizard = new VoWizard();
	int[] intIndexTriAcc = {
		47, 45, 1
	};
	int[] intIndexInit = {
		31, 2, 3
	};

	wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);
	wizard.setLeftClass(TriAccVO.class);

	// Same positional pairing as the opening query, but with 21 entries. Activity amounts go to
	// fields 7–14 instead of 16–24, and the last pair copies balance field 2 a second time, into
	// field 50.
	if (occurBalanceVOs != null && occurBalanceVOs.length != 0){
		wizard.setAppendIndex(
			new int[] {
				45,
				1,
				40,
				2,
				3,
				41,
				42,
				47,//从此处开始为余额汇总tools项的VO字段，在后期处理中需要。
				49,
				44,
				5,
				7,
				8,
				9,
				10,
				11,
				12,
				13,
				14,
				26,
				50
			},
			new int[] {
				2,
				3,
				4,
				5,
				6,
				21,
				22,

				31,
				34,
				7,
				8,
				10,
				11,
				12,
				13,
				14,
				15,
				16,
				17,
				18,
				2
			}
		);
	}

	TriAccVO[] occurVOs = null;
	if (occurBalanceVOs != null && occurBalanceVOs.length != 0) {
		Object[] obj = wizard.concat((IVoAccess[]) occurVOs, (IVoAccess[]) occurBalanceVOs, true);
		occurVOs = new TriAccVO[obj.length];
		System.arraycopy(obj, 0, occurVOs, 0, obj.length);
	}

	//标志构造的VO为期初累计值
	for (int i = 0; blnAccumulate && occurVOs != null && i < occurVOs.length; i++){
		AppendVO append = new AppendVO();
		append.m_blnIsInitSum = true;
		occurVOs[i].setUserData(append); 
	}
	return occurVOs;
}
/**
 * 功能：三栏式明细账（期初、累计、发生）计算 参数：TriAccVO[]
 */
private TriAccVO[] compute(TriAccVO[] vos, GlQueryVO p_qryVO) throws Exception {
	// The currency type name is dereferenced without a null check here, so it must be set before
	// this method is called.
	Vector vecVO = new Vector();
	for (int i = 0; i < vos.length; i++)
		vecVO.addElement(vos[i]);
	CGenTool genTool = new CGenTool();
	//排序
	int[] intSortIndex = null;
	// The number of sort keys sets the grouping depth. Each branch's summary label array further
	// down has the same length: 3, 4, 4, 2 or 3 entries.
	if (p_qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE())){ //组合币种时
		if (p_qryVO.isMultiCorpCombine()){
			intSortIndex = new int[] { 44, 45, 1 };
		}else{
			intSortIndex = new int[] {
				44,
				47,
				45,
				1
			};
		}
	}else{ //分币种排序
		if (p_qryVO.isMultiCorpCombine()){ //多公司合并取数时
			intSortIndex = new int[] { 45, 1 };
		}else{
			intSortIndex = new int[] {
				47,
				45,
				1
			};
		}
	}
	genTool.setSortIndex(intSortIndex);
	//汇总
	if (p_qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE())){ //取组合币种
		// The single-book and multi-book branches set identical levels (3 and 2); they differ only
		// in their summary labels and in the final total.
		if (p_qryVO.isMultiCorpCombine()){ //多公司合并取数
			genTool.setUpSumGen(2);
			genTool.setLimitSumGen(1);
		}else if (p_qryVO.getPk_glorgbook().length == 1){ //非多公司单公司一账簿取数
			genTool.setUpSumGen(3);
			genTool.setLimitSumGen(2);
		}else{ //非多公司多账簿
			genTool.setUpSumGen(3);
			genTool.setLimitSumGen(2);
		}
	}else{ //取分币种
		if (p_qryVO.isMultiCorpCombine()){ //多公司
			genTool.setUpSumGen(1);
			genTool.setLimitSumGen(0);
		}else{ //非多公司
			genTool.setUpSumGen(2);
			genTool.setLimitSumGen(1);
		}
	}
	//数字累计
	CUFDoubleSumTool sumTool = new CUFDoubleSumTool();
	// Subtotals cover fields 7–14, which are the activity amounts filled in by queryOccur.
	int[] sumIndex =
		new int[] {
			7,
			8,
			9,
			10,
			11,
			12,
			13,
			14};
	sumTool.setSumIndex(sumIndex);
	//结存计算
	UFDCBalanceTool balanceTool = new UFDCBalanceTool();
	// The eight balance fields pair by position with the eight expressions, so field 16 uses the
	// first expression, which adds amount field 7. Both arrays must stay aligned.
	int[] balanceIndex =
		new int[] {
			16,
			17,
			18,
			19,
			21,
			22,
			23,
			24
			};
			
	String[] relateExpression =
		new String[] {
			"[1016]+[7]",
			"[1017]+[8]",
			"[1018]+[9]",
			"[1019]+[10]",
			"[1021]+[11]",
			"[1022]+[12]",
			"[1023]+[13]",
			"[1024]+[14]"
					};

	balanceTool.setBalanceIndex(balanceIndex);
	balanceTool.setRelateIndex(relateExpression);
	//COutputTool
	COutputTool outputTool = new COutputTool();
	//输出摘要
	String[] strSummary, strInitSummary;
	// In the combined-currency branches, leading null entries leave the outer sort levels without
	// a summary label. The init labels run parallel to the ordinary labels for opening rows.
	if (p_qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE)){
		if (p_qryVO.isMultiCorpCombine()){
			strSummary = new String[] {
				null, NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000253"),
				NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000254")
			};
			strInitSummary = new String[] {
				null, NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000459"),
				NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000459")
			};
		}else if (p_qryVO.getPk_glorgbook().length == 1){
			strSummary = new String[] {
				null,
				null,
				NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000253"),
				NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000254")
			};
			strInitSummary = new String[] {
				null,
				null,
				NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000459"),
				NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000459")
			};
		}else{
			strSummary = new String[] {
				null,
				NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000118"),
				NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000253"),
				NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000254")
			};
			strInitSummary = new String[] {
				null,
				NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000513"),
				NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000459"),
				NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000459")
			};
		}
	}else{
		if (p_qryVO.isMultiCorpCombine()){
			strSummary = new String[] {
				NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000253"),
				NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000254")};
			strInitSummary = new String[] {
				NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000459"),
				NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000459"), };
		}else{
			strSummary = new String[] {
				NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000118"),
				NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000253"),
				NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000254")};
			strInitSummary = new String[] {
				NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000513"),
				NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000459"),
				NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000459"), };
		}
	}

	outputTool.setSimpleSummary(true);
	outputTool.setInitSummary(strInitSummary);
	outputTool.setSummary(strSummary);
	outputTool.setSummaryCol(6);
	outputTool.setRequireOutputDetail(false);
	CDataSource datasource = new CDataSource();
	//vsort
	datasource.setSumVector(CDataSource.sortVector(vecVO, genTool, false));

	CIntelVO tt = new CIntelVO();
	tt.setSumTool(sumTool);
	//如果是非合并的多账簿取数，需要最后的账簿汇总
	if (!p_qryVO.isMultiCorpCombine() && p_qryVO.getPk_glorgbook().length > 1){
		tt.setTotalSumTool(sumTool);
	}

	try {
		tt.setGenTool(genTool);
		tt.setBalanceTool(balanceTool);
		tt.setDatasource(datasource);
		tt.setOutputTool(outputTool);
		Vector recVector = tt.getResultVector();
		// If CIntelVO returns nothing, the method returns the merged input rows unsorted.
		if (recVector != null && recVector.size() > 0) {
			vos = new TriAccVO[recVector.size()];
			recVector.copyInto(vos);
		}
	} catch (Throwable e) {

		// Any Throwable, including errors, is rethrown as a plain Exception that carries only the
		// message; the stack trace survives only in the printed output.
		e.printStackTrace();

		throw new Exception(e.getMessage());
		
	}
	return vos;
}

}
