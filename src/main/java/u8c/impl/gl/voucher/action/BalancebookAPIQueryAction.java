/*
 * Answers an API query for a general-ledger balance book. query(APICondition[]) copies the
 * caller's conditions into a BalancebookQueryVO, translates them, builds a GlQueryVO, runs the
 * remote balance query and maps the resulting BalanceBSVO rows into BalancebookDetailVO rows.
 * getToQueryBalanceVO must run before dealQuery, because it fills the subject list, the clamped
 * year and period range and the voucher flags that the query reads. A range spanning several years
 * is split by dealMultiYearQuery into one query per year; each year's rows are tagged with that
 * year and sorted together. Each single-year query adds zero rows for the selected subjects, sums
 * the rows in endBalance and nets debit against credit in twoWayBalance.
 */
package u8c.impl.gl.voucher.action;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import nc.bd.accperiod.AccountCalendar;
import nc.bs.framework.common.NCLocator;
import nc.itf.fi.pub.Accperiod;
import nc.itf.uap.bd.accsubj.IAccsubjDataQuery;
import nc.itf.uap.busibean.SysinitAccessor;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.b02.AccsubjSimpleVO;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.balancebooks.BalanceBSVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CUFDoubleSumTool;
import nc.vo.glcom.inteltool.UFDCBalanceTool;
import nc.vo.glcom.inteltool.ZeroUFdoubleConstant;
import nc.vo.glcom.intelvo.CIntelVO;
import nc.vo.glcom.shellsort.CShellSort;
import nc.vo.glcom.sorttool.CVoSortTool;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDouble;

import u8c.bs.action.query.VOQueryAction;
import u8c.bs.translate.bp.VOTranBP;
import u8c.pubitf.gl.voucher.vo.BalancebookDetailVO;
import u8c.pubitf.gl.voucher.vo.BalancebookQueryVO;
import u8c.vo.entity.APICondition;

/**
 * Column indices used throughout are positions in BalanceBSVO. The map in getBalancebookDetailVO
 * names most of them; for example, 64 is accyear, 59 is pk_glorgbook and 50 is pk_accsubj.
 */
public class BalancebookAPIQueryAction extends VOQueryAction<BalancebookDetailVO> {
	
	@Override
	protected String getBillMark() {
		// getBillMark returns the detail mark, while query translates the incoming query VO under
		// BALANCEBOOK_BILLMARK.
		return BALANCEBOOK_DETAIL_BILLMARK;
	}
	
	public static final String BALANCEBOOK_BILLMARK = "balancebookquery";
	
	public static final String BALANCEBOOK_DETAIL_BILLMARK = "balancebookdetail";
	
	@Override
	protected String[][] getFieldAndTableNames() {
		// Each pair links a query field to the base-data table that its key belongs to.
		String[][] fields = {{"pk_glorgbook","bd_glorgbook"}
							,{"pk_accsubj","bd_accsubj"}
							,{"pk_corp","bd_corp"}
							,{"pk_currtype","bd_currtype"}
							};
		return fields;
	}

	@Override
	protected String[] getMustQueryFields() {
		// startPeriod and endPeriod must arrive as YYYY-MM, which processYearAndPeriod checks by
		// length and by splitting on the dash.
		return new String[]{"pk_corp","pk_glorgbook","startPeriod","endPeriod"};
	}

	@Override
	protected String getQueryIDsSql(String condition) {
		return null;
	}

	@Override
	protected String[][] getRegisterFieldAndFields() {
		// Each entry gives the API field name, the field it maps to and, when present, a
		// comparison operator; startTs and endTs both map to ts and bound it from below and above.
		String[][] fields = {{"pk_corp","pk_corp"}
							,{"pk_glorgbook","pk_glorgbook"}
							,{"accsubjcodeFrom","accsubjcodeFrom",">="}
							,{"accsubjcodeTo","accsubjcodeTo","<="}
							,{"startPeriod","startPeriod",">="}
							,{"endPeriod","endPeriod","<="}
							,{"pk_currtype","pk_currtype"}
							,{"isContainEndClass","isContainEndClass"}
							,{"includeUntallyVoucher","includeUntallyVoucher"}
							,{"includeErrorVoucher","includeErrorVoucher"}
							,{"includeInstVoucher","includeInstVoucher"}
							,{"isShowZeroOccor","isShowZeroOccor"}
							,{"startTs","ts",">="}
							,{"endTs","ts","<="}
		                     };
		return fields;
	}

	@Override
	protected BalancebookDetailVO[] queryByIDs(String[] ids) throws BusinessException {
		return null;
	}

	@Override
	public BalancebookDetailVO[] queryByWhere(String where) throws BusinessException {
		return null;
	}

	@Override
	protected BalancebookDetailVO[] query(APICondition[] conditions) throws BusinessException {
		
		// Returns null when no conditions are given; otherwise each condition's field and value is
		// set as an attribute on a new query VO.
		BalancebookQueryVO queryVO = getValueMap(conditions);
		
		//基础档案翻译
		VOTranBP tran = new VOTranBP();
		// Translates base-data references in the query VO in place, before its keys are read to
		// build the GlQueryVO.
		tran.translate(new BalancebookQueryVO[]{queryVO}, BALANCEBOOK_BILLMARK);
		
		GlQueryVO realQryVO = getToQueryBalanceVO(queryVO);
		
		// Returns null for a null query VO; otherwise it picks the single-year or the multi-year
		// path.
		BalanceBSVO[] resultVOs = dealQuery(realQryVO);
		
		BalancebookDetailVO[] detailVOs = getBalancebookDetailVO(resultVOs);
		
		// Runs after the conversion, so the request's keys can fill gaps in the converted rows.
		afterQuery(queryVO,detailVOs);
		
		return detailVOs;
	}
	
	/**
	 * Fills pk_corp, pk_currtype and pk_glorgbook on each detail row only where the row has none,
	 * so values read from BalanceBSVO are kept. When the request gave no currency the row stays
	 * null here, because the local-currency default is applied only to the GlQueryVO in
	 * getToQueryBalanceVO. Any failure is rethrown wrapped in BusinessException.
	 */
	protected void afterQuery(BalancebookQueryVO queryVO, BalancebookDetailVO[] detailVOs) throws BusinessException {
		/**
		 * 记录当前查询VO中部分属性到BalancebookDetailVO,便于反馈到上层应用
		 */
		if(detailVOs == null || detailVOs.length == 0)
			return ;
		
		try{
			for(BalancebookDetailVO detailVO:detailVOs){
				if(detailVO.getPk_corp() == null)
					detailVO.setPk_corp(queryVO.getPk_corp());
				
				if(detailVO.getPk_currtype() == null)
					detailVO.setPk_currtype(queryVO.getPk_currtype());
				
				if(detailVO.getPk_glorgbook() == null)
					detailVO.setPk_glorgbook(queryVO.getPk_glorgbook());
			}
		}catch(Exception e){
			throw new BusinessException(e);
		}
	}
	
	private BalanceBSVO[] dealQuery(GlQueryVO qryVO) throws BusinessException {
		if (qryVO == null) {
			return null;
		}
		BalanceBSVO[] finalResultBSVOs = null;
		// Year and end year are compared as strings; any difference, such as 2022 against 2023,
		// sends the query through the per-year split.
		if (!qryVO.getYear().equals(qryVO.getEndYear())) {
			try {
				finalResultBSVOs = dealMultiYearQuery(qryVO);
			} catch (Exception e) {
				throw new BusinessException(e);
			}
		}
		else {
			finalResultBSVOs = dealOnceQuery(qryVO);
		}
		return finalResultBSVOs;
	}
	
	@SuppressWarnings({ "unchecked","rawtypes" })
	private BalanceBSVO[] dealMultiYearQuery(GlQueryVO qryVO) throws BusinessException {
		int endYear = Integer.parseInt(qryVO.getEndYear());
		int startYear = Integer.parseInt(qryVO.getYear());
		// totalYear counts the years after the first, so the middle loop runs totalYear - 1 times
		// and is skipped entirely for two adjacent years.
		int totalYear = endYear - startYear;

		Vector<BalanceBSVO> finalResults = new Vector<BalanceBSVO>();
		
		//先查询起始年度数据
		GlQueryVO firstYearQryVO = (GlQueryVO)qryVO.clone();
		firstYearQryVO.setEndYear(firstYearQryVO.getYear());
		// The first year keeps the requested start period and ends at the last month that
		// Accperiod reports for the base corp and that year.
		firstYearQryVO.setEndPeriod(Accperiod.getLastMonthByGlorgbookAndYear(firstYearQryVO.getBaseCorp(), firstYearQryVO.getYear()));	
		BalanceBSVO[] firstYearQryResults = dealOnceQuery(firstYearQryVO);
		if(firstYearQryResults != null){
			for(BalanceBSVO d:firstYearQryResults){
				try {
					d.setValue(64, firstYearQryVO.getYear());
				} catch (Exception e) {
					throw new BusinessException(e);
				}
				finalResults.add(d);
			}
		}

		//查询中间年度汇总数据
		for(int numYear=1; numYear<totalYear; numYear++){
			
			// Middle years cover the whole year, from period 01 to the reported last month.
			String curruntYear = startYear+numYear+"";
			GlQueryVO tempqvo = (GlQueryVO)qryVO.clone();
			tempqvo.setYear(curruntYear);
			tempqvo.setEndYear(curruntYear);
			tempqvo.setPeriod("01");
			tempqvo.setEndPeriod(Accperiod.getLastMonthByGlorgbookAndYear(tempqvo.getBaseCorp(),tempqvo.getYear()));
			BalanceBSVO[] curruntdata = dealOnceQuery(tempqvo);
			if(curruntdata != null){
				for(BalanceBSVO d:curruntdata){
					try {
						d.setValue(64, tempqvo.getYear());
					} catch (Exception e) {
						throw new BusinessException(e);
					}
					finalResults.add(d);
				}
			}
		}

		//查询最后年度汇总数据
		GlQueryVO lastYearQryVO = (GlQueryVO)qryVO.clone();
		// The last year starts at period 01 and keeps the requested end period.
		lastYearQryVO.setYear(lastYearQryVO.getEndYear());
		lastYearQryVO.setPeriod("01");
		BalanceBSVO[] lastYearQryResults = dealOnceQuery(lastYearQryVO);
		if(lastYearQryResults != null){
			for(BalanceBSVO d:lastYearQryResults){
				try {
					d.setValue(64, lastYearQryVO.getYear());
				} catch (Exception e) {
					throw new BusinessException(e);
				}
				finalResults.add(d);
			}
		}
		
		BalanceBSVO[] finalResultBSVOs = (BalanceBSVO[]) finalResults.toArray(new BalanceBSVO[finalResults.size()]);

		// Handles rows whose index 0 equals the localized text. Each such row takes the index 0
		// value of the row before it, the text moves to index 1 and index 4 is set to a fixed
		// string. Sorting on index 0 then keeps each such row next to the row that preceded it.
		for (int i = 0; i < finalResultBSVOs.length; i++) {
			BalanceBSVO vo = finalResultBSVOs[i];
			try {
				if (vo.getValue(0).equals(
								NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000263"))) {
					
					vo.setValue(0,finalResultBSVOs[i - 1].getValue(0));
					vo.setValue(1, NCLangRes4VoTransl
								.getNCLangRes().getStrByID("20023030","UPP20023030-000263"));
					vo.setValue(4,"ZZZZZZZZZ");
				}
			} 
			catch (Exception e) {
				throw new BusinessException(e);
			}
		}

		CShellSort objShellSort = new CShellSort();
		CVoSortTool objVoSortTool = new CVoSortTool();
		// The sort keys depend on the currency selection and on whether several org books are
		// queried without combining them. Index 64, the year, is the last key in every case, so
		// rows that are equal on the other keys are ordered by year.
		if (qryVO.getCurrTypeName() != null
				&& qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE())
				&& !qryVO.getFormatVO().isCurrTypePlusSubj()) {
			objVoSortTool.setSortIndex(new int[] {
					0,
					4, 64 });
		}else if (!qryVO.isMultiCorpCombine()
				&& qryVO.getPk_glorgbook().length > 1 && qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE())) {
			objVoSortTool.setSortIndex(new int[] {
					60,
					4,
					0,
					64 });
		}else if (!qryVO.isMultiCorpCombine()
				&& qryVO.getPk_glorgbook().length > 1 && (!qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE()))) {
			objVoSortTool.setSortIndex(new int[] {
					60,
					0,
					64 });
		} else {
			objVoSortTool.setSortIndex(new int[] {
					0, 64 });
		}

		try {
			objShellSort.sort(finalResultBSVOs, objVoSortTool, false);
		} catch (Exception e) {
			throw new BusinessException(e);
		}

		String currTypeName = qryVO.getCurrTypeName();

		// A second sort, keyed on index 57 and, when all currencies are queried, on currency
		// first, runs only when the format asks for sums by subject type.
		if (qryVO.getFormatVO().isSumbySubjType()) {

			int[] iSortIndex = null;
			if (qryVO.getFormatVO().isSumbySubjType()) {
				if (currTypeName != null
						&& currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
					iSortIndex = new int[] { 4,
							57,
							0,
							64 };
				} else {
					iSortIndex = new int[] { 57,
							0,
							64 };
				}
			}
			objVoSortTool.setSortIndex(iSortIndex);
			try {
				objShellSort.sort(finalResultBSVOs, objVoSortTool, false);
			} catch (Exception e) {
				throw new BusinessException(e);
			}

		}

		// Undoes the relabelling done before sorting: for every row whose index 1 holds the
		// localized text, the text goes back to index 0 and index 1 is cleared.
		for (int i = 0; i < finalResultBSVOs.length; i++) {
			BalanceBSVO vo = finalResultBSVOs[i];
			try {
				if (vo.getValue(1).equals(
								NCLangRes4VoTransl.getNCLangRes()
								.getStrByID("20023030","UPP20023030-000263"))) {
					
					vo.setValue(0, NCLangRes4VoTransl
								.getNCLangRes().getStrByID("20023030","UPP20023030-000263"));
					vo.setValue(1, "");
				}
			}
			catch (Exception e) {
				throw new BusinessException(e);
			}
		}

		return finalResultBSVOs;
	}
	
	/**
	 * Builds the GlQueryVO for one corp and one org book; the same book key serves as the base
	 * book and as the only entry of pk_glorgbook. The subject list must be set, and
	 * setBaseGlOrgBook must run, before processYearAndPeriod, which reads the base book's start
	 * period. Optional flags arrive as strings and go through Boolean.valueOf, so only a
	 * case-insensitive true enables them and a value such as yes counts as false.
	 */
	private GlQueryVO getToQueryBalanceVO(BalancebookQueryVO queryVO) throws BusinessException{
		GlQueryVO m_qryVO = new GlQueryVO();
		String pk_glorgbook = queryVO.getPk_glorgbook();
		String pk_loginGlorgbook = pk_glorgbook;
		m_qryVO.setBaseCorp(queryVO.getPk_corp());
		m_qryVO.setPk_corp(new String[]{queryVO.getPk_corp()});
		m_qryVO.setBaseGlOrgBook(pk_loginGlorgbook);
		m_qryVO.setPk_glorgbook(new String[]{pk_glorgbook});
		// Fills pk_accsubj and the subject codes from the requested code range; when no subject
		// matches, both stay unset.
		setResultSubjKeyAndCodesByPkGlorgbooks(m_qryVO.getPk_glorgbook(),queryVO,m_qryVO);
		
		m_qryVO.getFormatVO().setSubjChooserSubj0(queryVO.getAccsubjcodeFrom());
		m_qryVO.getFormatVO().setSubjChooserSubj1(queryVO.getAccsubjcodeTo());
		
		processYearAndPeriod(queryVO, m_qryVO);	
		
		
		m_qryVO.getFormatVO().setBlSubjChooserShowOutsubj(false);
		// Missing flags take defaults here: end-class subjects and untallied vouchers are
		// included, while instant and error vouchers are not.
		if(queryVO.getIsContainEndClass() == null){
			m_qryVO.getFormatVO().setBlSubjChooserSub(true);
		}else{
			m_qryVO.getFormatVO().setBlSubjChooserSub(Boolean.valueOf(queryVO.getIsContainEndClass()));
		}
		
		if(queryVO.getIncludeUntallyVoucher() == null){
			m_qryVO.setIncludeUnTallyed(true);
		}else{
			m_qryVO.setIncludeUnTallyed(Boolean.valueOf(queryVO.getIncludeUntallyVoucher()));	
		}
		
		if(queryVO.getIncludeInstVoucher() == null){
			m_qryVO.setRealtimeVoucher(false);
		}else{
			m_qryVO.setRealtimeVoucher(Boolean.valueOf(queryVO.getIncludeInstVoucher()));
		}
		
		if(queryVO.getIncludeErrorVoucher() == null){
			m_qryVO.setIncludeError(false);
		}else{
			m_qryVO.setIncludeError(Boolean.valueOf(queryVO.getIncludeErrorVoucher()));
		}
		
		m_qryVO.getFormatVO().setShowHasBalanceButZeroOccur(false);
		
		// With no currency given, the local-currency constant is used.
		if(queryVO.getPk_currtype() == null){
			m_qryVO.setPk_currtype(CurrTypeConst.LOC_CURRTYPE());
		}else{
			m_qryVO.setPk_currtype(queryVO.getPk_currtype());
		}
		m_qryVO.setLocalFrac(isLocalFrac(pk_loginGlorgbook));
		// This flag must stay true, because addNoBalanceAndNoOccor adds the zero rows for the
		// selected subjects only when it is set.
		m_qryVO.getFormatVO().setShowZeroAmountRec(true);
		m_qryVO.getFormatVO().setBalanceOrient(0);

		m_qryVO.getFormatVO().setQryByBaseOrgSubj(true);
		return m_qryVO;
	}

	/**
	 * Converts the YYYY-MM bounds into year and period on the GlQueryVO and moves each bound
	 * forward to the org book's start period when it falls earlier. For a book starting 2022-07
	 * and a request of 2022-03 to 2023-02, the start becomes 2022 period 07 and the end stays 2023
	 * period 02. A request ending before 2022-07 has its end moved to 2022-07 as well. The
	 * comparisons are on strings, which order correctly only for four-digit years and two-digit
	 * periods.
	 */
	private void processYearAndPeriod(BalancebookQueryVO queryVO, GlQueryVO m_qryVO)
			throws BusinessException {
		String[] startYP = getYearAndPriod(queryVO.getStartPeriod());
		String[] endYP = getYearAndPriod(queryVO.getEndPeriod());
		// A value such as 2023/05 has seven characters but no dash, so the split gives one element
		// and the request is rejected here.
		if (startYP == null || startYP.length != 2 || endYP == null || endYP.length != 2) {
			throw new BusinessException("查询期间格式错误，应为YYYY-MM：" + queryVO.getStartPeriod() + "，" + queryVO.getEndPeriod());
		}
		
		//查询区间不早于账簿启用期间
		String beginYear = startYP[0];
		String beginperiod = startYP[1];
		String endYear = endYP[0];
		String endperiod = endYP[1];
		// Keeps the requested start year and period, as they were before any clamping, as user
		// data.
		m_qryVO.setUserData(startYP);
		String[] startPeriod = getStartPeriod(m_qryVO.getBaseGlOrgBook());
		if (startPeriod[0].compareTo(beginYear) > 0) {
			m_qryVO.setYear(startPeriod[0]);
			m_qryVO.setPeriod(startPeriod[1]);
		}else if (startPeriod[0].compareTo(beginYear) == 0) {
			m_qryVO.setYear(startPeriod[0]);
			if (startPeriod[1].compareTo(beginperiod) > 0) {
				m_qryVO.setPeriod(startPeriod[1]);
			} else {
				m_qryVO.setPeriod(beginperiod);
			}
		} else {
			m_qryVO.setYear(beginYear);
			m_qryVO.setPeriod(beginperiod);
		}
		if (startPeriod[0].compareTo(endYear) > 0) {
			m_qryVO.setEndYear(startPeriod[0]);
			m_qryVO.setEndPeriod(startPeriod[1]);
		} else if (startPeriod[0].compareTo(endYear) == 0) {
			m_qryVO.setEndYear(endYear);
			if (startPeriod[1].compareTo(endperiod) > 0) {
				m_qryVO.setEndPeriod(startPeriod[1]);
			} else {
				m_qryVO.setEndPeriod(endperiod);
			}
		} else {
			m_qryVO.setEndYear(endYear);
			m_qryVO.setEndPeriod(endperiod);
		}
	
	}
	
	/**
	 * Conditions are applied in order, so a later condition for the same field overwrites an
	 * earlier one.
	 */
	private BalancebookQueryVO getValueMap(APICondition[] conditions){
		if(conditions == null || conditions.length == 0){
			return null;
		}
		
		BalancebookQueryVO queryVO = new BalancebookQueryVO();
		for(APICondition apiCondition:conditions)
			queryVO.setAttributeValue(apiCondition.getField(), apiCondition.getValue());

		return queryVO;
	}
	
	
	/**
	 * Splits on the dash only for seven-character input, so 2023-05 gives [2023, 05]; null or any
	 * other length gives null.
	 */
	private String[] getYearAndPriod(String accYearAndPriod){		
		if(accYearAndPriod != null && accYearAndPriod.length() == 7){
			return accYearAndPriod.split("-");
		}
		return null;
	}
	
	/**
	 * Reads the org book's starting accounting period through AccountCalendar and returns its year
	 * and month as strings; any lookup failure is rethrown as BusinessException.
	 */
	private String[] getStartPeriod(String strPk_orgbook) throws BusinessException{
		String[] yearmonths = new String[2];
		try{
		AccountCalendar calendar = AccountCalendar.getInstanceByAccperiodMonth(BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(strPk_orgbook)
				.getPk_startaccperiod());
		yearmonths =
			new String[] {
										calendar.getYearVO().getPeriodyear(),
										calendar.getMonthVO().getMonth()
				};
		return yearmonths;
		}catch(Exception e){
			throw new BusinessException(e);
		}
	}
	
	/**
	 * 
	 * 是否本位币分币
	 * @param strPk_orgbook
	 * @return
	 * @throws BusinessException
	 */
	private boolean isLocalFrac(String strPk_orgbook) throws BusinessException{
		// For the org book key equal to the literal checked below, the answer comes from a system
		// parameter. For any other book it is true only when that book's currtypesys equals 1.
		// Failures, including a null key, are rethrown wrapped.
		try {
			if(strPk_orgbook.equals("0001"))
			{
				UFBoolean blnTemp =  new	UFBoolean(SysinitAccessor.getInstance().getParaByPk_org("2",
											strPk_orgbook,
											"BD212",
											null).toString()
										);
				return blnTemp.booleanValue();
			}
			else{
				if( BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(strPk_orgbook).m_currtypesys.intValue() != 1 ){
							return false;
				}
				return true;
			}
		} catch (Exception e) {
			throw new BusinessException(e);
		}
	}
	
	/**
	 * 
	 * 进行一年的科目余额表数据统计
	 * @param p_qryVO
	 * @return
	 * @throws BusinessException
	 */
	private BalanceBSVO[] dealOnceQuery(GlQueryVO p_qryVO) throws BusinessException {
		Map restMap;
		try {
			// The remote call returns a map whose balanceVo entry holds the rows; a null map
			// leaves the rows null.
			restMap = (Map)GLPubProxy.getIRemoteBillModel().dealQueryBalance(p_qryVO);     //自定义动态查询
		} catch (Exception e) {
			throw new BusinessException(e);
		}
		BalanceBSVO[] balanceVOs = null;
		if (restMap != null) {
			balanceVOs = (BalanceBSVO[])(BalanceBSVO[])restMap.get("balanceVo");
		}
		// Zero rows for the selected subjects are added first, so they go through the sorting and
		// summing in endBalance; twoWayBalance then nets the summed figures. Passing true makes
		// twoWayBalance process every row, whatever its name.
		balanceVOs = addNoBalanceAndNoOccor(balanceVOs,p_qryVO);
		balanceVOs = endBalance(balanceVOs, p_qryVO);
		balanceVOs = twoWayBalance(balanceVOs,true);
		
		return balanceVOs;
	}
	
	
	/**
	 * 加入无余额无发生
	 * 
	 * @param vos
	 * @param p_qryVO
	 * @return
	 */
	protected BalanceBSVO[] addNoBalanceAndNoOccor(BalanceBSVO[] vos, GlQueryVO p_qryVO)
	throws BusinessException{
		// When the remote query returned no rows nothing is added, so a null result stays null
		// instead of being filled with zero rows.
		if (vos == null) {
			return vos;
		}
		if(!p_qryVO.getFormatVO().isShowZeroAmountRec())
		{
			return vos;
		}
		// The zero rows are placed ahead of the queried rows in the returned array.
		BalanceBSVO[] blankVos = makeBlankRec(p_qryVO);
			Vector finalResults = new Vector();
			for (int i = 0; i < blankVos.length; i++) {
				finalResults.addElement(blankVos[i]);
			}

			if (vos != null && vos.length > 0) {
				for (int i = 0; i < vos.length; i++)
					finalResults.addElement(vos[i]);
			}
			BalanceBSVO[] bsVos = new BalanceBSVO[finalResults.size()];
			finalResults.copyInto(bsVos);

			return bsVos;
	}
	
	/**
	 * 生成全0记录，供插入无发生无余额科目时使用
	 * 
	 * @param p_qryVO
	 * @return
	 * @throws BusinessException
	 */
	private BalanceBSVO[] makeBlankRec(GlQueryVO p_qryVO) throws BusinessException {
		// Produces one zero row for each pair of org book and subject, so one book and three
		// subjects give three rows. Each row carries the book key (59), currency (4), subject key
		// (50), code (0), display name (1) and the two orientation values (52, 53).
		BalanceBSVO[] vos = null;

		java.util.Vector tmpVos = new java.util.Vector();
		//取得所有会计科目主键和VO的对照关系
		AccsubjVO[] accsubjVOs = ((IAccsubjDataQuery)NCLocator.getInstance().lookup(IAccsubjDataQuery.class)).queryAccsubjVosByPks(p_qryVO.getPk_accsubj());
		Map<String,AccsubjVO> pkAndAccsubjVOMap = new HashMap<String,AccsubjVO>();
		if(accsubjVOs != null){
			for(AccsubjVO accsubjVO:accsubjVOs){
				pkAndAccsubjVOMap.put(accsubjVO.getPk_accsubj(), accsubjVO);
			}
		}
		try{
		for (int i = 0; i < p_qryVO.getPk_glorgbook().length; i++) {
			for (int k = 0; k < p_qryVO.getPk_accsubj().length; k++) {
				AccsubjVO accsubjVO = pkAndAccsubjVOMap.get(p_qryVO.getPk_accsubj()[k]);
				// Every selected subject key must resolve to a VO; a single missing key aborts the
				// whole query.
				if(accsubjVO == null){
					throw new BusinessException("根据会计科目主键查询其VO报错，主键："+p_qryVO.getPk_accsubj()[k]);
				}
				BalanceBSVO zeroRec = new BalanceBSVO();
				zeroRec.setValue(59,p_qryVO.getPk_glorgbook()[i]);
				zeroRec.setValue(4, p_qryVO.getPk_currtype());
				zeroRec.setValue(50,p_qryVO.getPk_accsubj()[k]);
				zeroRec.setValue(0,accsubjVO.getSubjcode());
				zeroRec.setValue(1, accsubjVO.getDispname());
				zeroRec.setValue(52, accsubjVO.getBalanorient());
				zeroRec.setValue(53, accsubjVO.getBothorientflag());
				tmpVos.addElement(zeroRec);
			}
		}
		}catch(Exception e){
			throw new BusinessException(e);
		}
		vos = new BalanceBSVO[tmpVos.size()];
		tmpVos.copyInto(vos);

		return vos;
	}
	
	
	/**
	 * 通用算法
	 */
	@SuppressWarnings({ "unused", "unchecked" })
	private BalanceBSVO[] endBalance(BalanceBSVO[] vos, GlQueryVO p_qryVO)
	throws BusinessException {
			// Sorts and sums the rows through CIntelVO and returns the result rows; null or empty
			// input gives null.
			if (vos == null || vos.length == 0) {
				return null;
			} 
			
		
			Vector vecVO = new Vector();
			for (int i = 0; i < vos.length; i++) {
				vecVO.addElement(vos[i]);
			}
			CGenTool genTool = new CGenTool();

			int[] intSortIndex = null;
			String currTypeName = p_qryVO.getCurrTypeName();
			// Rows are sorted by org book, then by currency when all currencies are queried, then
			// by subject code.
			if (currTypeName != null && currTypeName.equals(CurrTypeConst.ALL_CURRTYPE))
				intSortIndex = new int[] { 59,
						4, 0 };
			else
				intSortIndex = new int[] { 59,
						0 };

			genTool.setSortIndex(intSortIndex);
			genTool.setLimitSumGen(intSortIndex.length - 1);
			genTool.setUpSumGen(0);

			UFDCBalanceTool balanceTool = new UFDCBalanceTool();

			// Each balance index pairs by position with one expression. For example, 34
			// (endCreditAmount) pairs with [10]+[18] (initCreditAmount plus creditAmount), and 29
			// (endDebitQuant) pairs with [5]+[13] (initDebitQuant plus debitQuant). The same
			// pattern covers all eight closing columns.
			int[] balanceIndex = new int[] { 34,
					35, 36, 33,
					30, 31, 32, 29
					};
			String[] relateExpression = new String[] { "[10]+[18]",
					"[11]+[19]", "[12]+[20]", "[9]+[17]", "[6]+[14]",
					"[7]+[15]", "[8]+[16]", "[5]+[13]" };
			balanceTool.setBalanceIndex(balanceIndex);
			balanceTool.setRelateIndex(relateExpression);

			CUFDoubleSumTool sumTool = new CUFDoubleSumTool();
			// All 32 figure columns from 5 to 36 are summed: opening, period, accumulated and
			// closing figures, each split into debit and credit by quantity, amount, auxiliary
			// amount and local amount.
			int[] sumIndex = new int[] { 5,
					6, 7, 8,
					9, 10, 11, 12,
					13, 14, 15, 16,
					17, 18, 19, 20,
					21, 22, 23, 24,
					25, 26, 27, 28,
					29, 30, 31, 32,
					33, 34, 35, 36
					};
			sumTool.setSumIndex(sumIndex);

			COutputTool outputTool = new COutputTool();
			outputTool.setRequireOutputDetail(false);

			try {
				CDataSource datasource = new CDataSource();

				// The datasource receives the rows already sorted by the group keys set above.
				datasource.setSumVector(CDataSource.sortVector(vecVO, genTool,
						false));

				@SuppressWarnings("rawtypes")
				CIntelVO tt = new CIntelVO();
				if (intSortIndex != null)
					tt.setGenTool(genTool);
				tt.setBalanceTool(balanceTool);
				tt.setDatasource(datasource);
				tt.setOutputTool(outputTool);
				tt.setSumTool(sumTool);

				Vector recVector = tt.getResultVector();

				vos = new BalanceBSVO[recVector.size()];
				recVector.copyInto(vos);

				return vos;
			} catch (Exception e) {
				throw new BusinessException(e);
			}
	}
	
	/**
	 * 代码整理－查询涉及到科目余额的各个地方都用到相同的处理科目余额的代码 于是合并到一起，有必要的地方再单独处理
	 * 
	 * @param param
	 *            余额表数据集合
	 * @param inEndData
	 *            是否为期末汇总数据
	 * @return
	 */
	private BalanceBSVO[] twoWayBalance(BalanceBSVO[] param, boolean inEndData) throws BusinessException {
		// Nets the debit and credit sides of the opening (5-12) and closing (29-36) figures, using
		// the codes at indices 37 and 43. Code 1 keeps debit minus credit on the debit side and
		// zeroes the credit side, code 2 does the reverse, code 0 zeroes both, and any other code
		// leaves them unchanged. With an opening debit amount of 500, a credit amount of 200 and
		// code 1, index 6 becomes 300 and index 10 becomes 0. Rows are changed in place and the
		// same array is returned.
		if (param == null || param.length == 0)
			return null;

		try {
			for (int i = 0; i < param.length; i++) {
				String strName;
				// With inEndData false, rows are skipped when their name at index 1 matches one of
				// three localized labels or contains a fourth; with true, every row is processed.
				if (inEndData || (strName = (String) param[i].getValue(1)) == null
						|| !strName.equals(
								NCLangRes4VoTransl.getNCLangRes()
										.getStrByID("20023030","UPP20023030-000471"))
						&& !strName.equals(
								NCLangRes4VoTransl.getNCLangRes()
										.getStrByID("20023030","UPP20023030-000119"))
						&& !strName.equals(
								NCLangRes4VoTransl.getNCLangRes()
										.getStrByID("20023030","UPP20023030-000115"))
						&& strName.indexOf(NCLangRes4VoTransl
								.getNCLangRes().getStrByID("20023030","UPP20023030-000474")) < 0) {
					// Both codes must be present Integers; a null value or another type fails here
					// and is rethrown as BusinessException.
					int iInit = ((Integer) param[i].getValue(37)).intValue();
					int iEnd = ((Integer) param[i].getValue(43)).intValue();
					// All original figures are read up front, with null taken as zero, because the
					// switches below overwrite the same columns. Reading them inside the switches
					// would subtract an already-netted value.
					UFDouble dIDQ = (param[i].getValue(5) == null) ? ZeroUFdoubleConstant.DFDB_ZERO : (UFDouble) param[i].getValue(5), dICQ = (param[i].getValue(9) == null) ? ZeroUFdoubleConstant.DFDB_ZERO
							: (UFDouble) param[i].getValue(9), dIDA = (param[i].getValue(6) == null) ? ZeroUFdoubleConstant.DFDB_ZERO
							: (UFDouble) param[i].getValue(6), dICA = (param[i]
							.getValue(10) == null) ? ZeroUFdoubleConstant.DFDB_ZERO
							: (UFDouble) param[i].getValue(10), dIDAA = (param[i]
							.getValue(7) == null) ? ZeroUFdoubleConstant.DFDB_ZERO
							: (UFDouble) param[i].getValue(7), dICAA = (param[i]
							.getValue(11) == null) ? ZeroUFdoubleConstant.DFDB_ZERO
							: (UFDouble) param[i].getValue(11), dIDLA = (param[i]
							.getValue(8) == null) ? ZeroUFdoubleConstant.DFDB_ZERO
							: (UFDouble) param[i].getValue(8), dICLA = (param[i]
							.getValue(12) == null) ? ZeroUFdoubleConstant.DFDB_ZERO
							: (UFDouble) param[i].getValue(12);
					UFDouble dEDQ = (param[i].getValue(29) == null) ? ZeroUFdoubleConstant.DFDB_ZERO
							: (UFDouble) param[i].getValue(29), dECQ = (param[i]
							.getValue(33) == null) ? ZeroUFdoubleConstant.DFDB_ZERO
							: (UFDouble) param[i].getValue(33), dEDA = (param[i]
							.getValue(30) == null) ? ZeroUFdoubleConstant.DFDB_ZERO
							: (UFDouble) param[i].getValue(30), dECA = (param[i]
							.getValue(34) == null) ? ZeroUFdoubleConstant.DFDB_ZERO
							: (UFDouble) param[i].getValue(34), dEDAA = (param[i]
							.getValue(31) == null) ? ZeroUFdoubleConstant.DFDB_ZERO
							: (UFDouble) param[i].getValue(31), dECAA = (param[i]
							.getValue(35) == null) ? ZeroUFdoubleConstant.DFDB_ZERO
							: (UFDouble) param[i].getValue(35), dEDLA = (param[i]
							.getValue(32) == null) ? ZeroUFdoubleConstant.DFDB_ZERO
							: (UFDouble) param[i].getValue(32), dECLA = (param[i]
							.getValue(36) == null) ? ZeroUFdoubleConstant.DFDB_ZERO
							: (UFDouble) param[i].getValue(36);

					switch (iInit) {
					case 0:// 平
						param[i].setValue(5,
								ZeroUFdoubleConstant.DFDB_ZERO);
						param[i].setValue(6,
								ZeroUFdoubleConstant.DFDB_ZERO);
						param[i]
								.setValue(7,
										ZeroUFdoubleConstant.DFDB_ZERO);
						param[i]
								.setValue(8,
										ZeroUFdoubleConstant.DFDB_ZERO);

						param[i].setValue(9,
								ZeroUFdoubleConstant.DFDB_ZERO);
						param[i].setValue(10,
								ZeroUFdoubleConstant.DFDB_ZERO);
						param[i]
								.setValue(11,
										ZeroUFdoubleConstant.DFDB_ZERO);
						param[i]
								.setValue(12,
										ZeroUFdoubleConstant.DFDB_ZERO);
						break;
					case 1:
						param[i].setValue(5,
								dIDQ.sub(dICQ));
						param[i].setValue(6,
								dIDA.sub(dICA));
						param[i].setValue(
								7, dIDAA
										.sub(dICAA));
						param[i].setValue(
								8, dIDLA
										.sub(dICLA));
						param[i]
								.setValue(9,
										ZeroUFdoubleConstant.DFDB_ZERO);
						param[i]
								.setValue(10,
										ZeroUFdoubleConstant.DFDB_ZERO);
						param[i]
								.setValue(11,
										ZeroUFdoubleConstant.DFDB_ZERO);
						param[i]
								.setValue(12,
										ZeroUFdoubleConstant.DFDB_ZERO);
						break;
					case 2:
						param[i].setValue(5,
								ZeroUFdoubleConstant.DFDB_ZERO);
						param[i].setValue(6,
								ZeroUFdoubleConstant.DFDB_ZERO);
						param[i]
								.setValue(7,
										ZeroUFdoubleConstant.DFDB_ZERO);
						param[i]
								.setValue(8,
										ZeroUFdoubleConstant.DFDB_ZERO);
						param[i].setValue(9,
								dICQ.sub(dIDQ));
						param[i].setValue(10,
								dICA.sub(dIDA));
						param[i].setValue(
								11, dICAA
										.sub(dIDAA));
						param[i].setValue(
								12, dICLA
										.sub(dIDLA));
						break;
					default:
						break;
					}

					switch (iEnd) {
					case 0:
						param[i].setValue(29,
								ZeroUFdoubleConstant.DFDB_ZERO);
						param[i].setValue(30,
								ZeroUFdoubleConstant.DFDB_ZERO);
						param[i].setValue(31,
								ZeroUFdoubleConstant.DFDB_ZERO);
						param[i].setValue(32,
								ZeroUFdoubleConstant.DFDB_ZERO);
						param[i].setValue(33,
								ZeroUFdoubleConstant.DFDB_ZERO);
						param[i].setValue(34,
								ZeroUFdoubleConstant.DFDB_ZERO);
						param[i].setValue(35,
								ZeroUFdoubleConstant.DFDB_ZERO);
						param[i].setValue(36,
								ZeroUFdoubleConstant.DFDB_ZERO);
						break;
					case 1:
						param[i].setValue(29,
								dEDQ.sub(dECQ));
						param[i].setValue(30,
								dEDA.sub(dECA));
						param[i].setValue(31,
								dEDAA.sub(dECAA));
						param[i].setValue(32,
								dEDLA.sub(dECLA));
						param[i].setValue(33,
								ZeroUFdoubleConstant.DFDB_ZERO);
						param[i].setValue(34,
								ZeroUFdoubleConstant.DFDB_ZERO);
						param[i].setValue(35,
								ZeroUFdoubleConstant.DFDB_ZERO);
						param[i].setValue(36,
								ZeroUFdoubleConstant.DFDB_ZERO);
						break;
					case 2:
						param[i].setValue(29,
								ZeroUFdoubleConstant.DFDB_ZERO);
						param[i].setValue(30,
								ZeroUFdoubleConstant.DFDB_ZERO);
						param[i].setValue(31,
								ZeroUFdoubleConstant.DFDB_ZERO);
						param[i].setValue(32,
								ZeroUFdoubleConstant.DFDB_ZERO);

						param[i].setValue(33,
								dECQ.sub(dEDQ));
						param[i].setValue(34,
								dECA.sub(dEDA));
						param[i].setValue(35,
								dECAA.sub(dEDAA));
						param[i].setValue(36,
								dECLA.sub(dEDLA));
						break;
					default:
						break;
					}
				}
			}
		} catch (Exception e) {
			throw new BusinessException(e);
		}

		return param;
	}
	
	/**
	 * 
	 * 将bsVO转化为balanbeddetailVO
	 * @param bsVOs
	 * @return
	 */
	public static BalancebookDetailVO[] getBalancebookDetailVO(BalanceBSVO[] bsVOs) throws BusinessException{
		// Returns null for null input. Each BalanceBSVO maps to one detail row at the same
		// position, and a null entry stays null.
		if(bsVOs ==  null)
			return null;
		
		// Maps each detail attribute name to the BalanceBSVO index it is read from; the map is
		// built once per call and shared by every row.
		Map<String,Integer> fieldToField  = new HashMap<String,Integer>();
        fieldToField.put("accyear", 64);
		fieldToField.put("pk_corp", 51);
		fieldToField.put("pk_glorgbook", 59);
		fieldToField.put("initDebitQuant", 5);
		fieldToField.put("initDebitAmount", 6);
		fieldToField.put("initDebitAuxAmount", 7);
		fieldToField.put("initDebitLocAmount", 8);
		fieldToField.put("initCreditQuant", 9);
		fieldToField.put("initCreditAmount", 10);
		fieldToField.put("initCreditAuxAmount", 11);
		fieldToField.put("initCreditLocAmount", 12);
		fieldToField.put("debitQuant", 13);
		fieldToField.put("debitAmount", 14);
		fieldToField.put("debitAuxAmount", 15);
		fieldToField.put("debitLocAmount", 16);
		fieldToField.put("creditQuant", 17);
		fieldToField.put("creditAmount", 18);
		fieldToField.put("creditAuxAmount", 19);
		fieldToField.put("creditLocAmount", 20);
		fieldToField.put("debitAccumQuant", 21);
		fieldToField.put("debitAccumAmount", 22);
		fieldToField.put("debitAccumAuxAmount", 23);
		fieldToField.put("debitAccumLocAmount", 24);
		fieldToField.put("creditAccumQuant", 25);
		fieldToField.put("creditAccumAmount", 26);
		fieldToField.put("creditAccumAuxAmount", 27);
		fieldToField.put("creditAccumLocAmount", 28);
		fieldToField.put("endDebitQuant", 29);
		fieldToField.put("endDebitAmount", 30);
		fieldToField.put("endDebitAuxAmount", 31);
		fieldToField.put("endDebitLocAmount", 32);
		fieldToField.put("endCreditQuant", 33);
		fieldToField.put("endCreditAmount", 34);
		fieldToField.put("endCreditAuxAmount", 35);
		fieldToField.put("endCreditLocAmount", 36);
		fieldToField.put("pk_accsubj", 50);
		
		BalancebookDetailVO[] detailVOs = new BalancebookDetailVO[bsVOs.length];
		for(int i=0;i<detailVOs.length;i++){
			detailVOs[i] = getBalancebookDetailVO(bsVOs[i],fieldToField);
		}
		return detailVOs;
		
	}
	
	/**
	 * Copies the value at every mapped index into the attribute of the same key; failures are
	 * rethrown wrapped in BusinessException.
	 */
	public static BalancebookDetailVO getBalancebookDetailVO(BalanceBSVO bsVO,Map<String,Integer> fieldToField) throws BusinessException{
		if(bsVO == null)
			return null;	
		
		try {
			BalancebookDetailVO detailVO = new BalancebookDetailVO();
			for(Map.Entry<String, Integer> entryVO : fieldToField.entrySet())
				detailVO.setAttributeValue(entryVO.getKey(), bsVO.getValue(entryVO.getValue().intValue()));
			return detailVO;
		} catch (Exception e) {
			throw new BusinessException(e);
		}

	}
	
	
	/**
	 * Writes the matching subject keys and codes as parallel arrays, so position i in pk_accsubj
	 * and in the subject codes describes the same subject.
	 */
	private void setResultSubjKeyAndCodesByPkGlorgbooks(String[] glorgbooks, BalancebookQueryVO queryVO, GlQueryVO m_qryVO)
			throws BusinessException {
		AccsubjSimpleVO[] vos = getFilteredSubjByGlorgbooks(glorgbooks, queryVO);
		if (vos == null || vos.length == 0)
			return;

		String[] accpks = new String[vos.length];
		String[] acccodes = new String[vos.length];
		for (int i = 0; i < vos.length; i++) {
			accpks[i] = vos[i].getPk_accsubj();
			acccodes[i] = vos[i].getSubjcode();
		}
		m_qryVO.setPk_accsubj(accpks);
		m_qryVO.setSubjCodes(acccodes);
	}

	
	private AccsubjSimpleVO[] getFilteredSubjByGlorgbooks(String[] glorgbooks, BalancebookQueryVO queryVO)
			throws BusinessException {
		StringBuffer stGlorgbooks = new StringBuffer();
		for (int i = 0; glorgbooks != null && i < glorgbooks.length; i++) {
			stGlorgbooks.append(glorgbooks[i]);
		}
		String subjCode1 = queryVO.getAccsubjcodeFrom();
		String subjCode2 = queryVO.getAccsubjcodeTo();
		boolean isEndClass = true;
		Boolean isOutSubj = Boolean.FALSE;

		try {
			// Asks for the subjects of the given books within the requested code range, passing
			// true for isEndClass and false for isOutSubj; the other filters are null.
			AccsubjSimpleVO[] tempSubjs = GLPubProxy.getAccsubjDataQuery().querySimpleAccsubjVos(
					glorgbooks, null, subjCode1, subjCode2, null, null, isEndClass, isOutSubj, null,null, null);
			return tempSubjs;
		} catch (Exception e) {
			throw new BusinessException(e);
		}

	}
}
