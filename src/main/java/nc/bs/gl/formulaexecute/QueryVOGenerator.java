/*
 * Turns a balance-function call from a transfer or report formula into a GlQueryVO for the
 * general-ledger balance query. getFunVO packs the formula arguments into a parameter vector and
 * has PrepareParameter complete it. getQueryVOBYFunVO or getReportQueryVOBYFunVO then read that
 * vector slot by slot to set the book, subject, direction, currency, period or date range,
 * untallied flag and auxiliary conditions. Both builders read envVO for the company, so setEnvVO,
 * directly or through getFunVO, must run first. The report builder also hands the pap field to
 * FunctionProcessor, while the transfer path uses the PrepareAssParse held by envVO.
 */
package nc.bs.gl.formulaexecute;

import java.util.Vector;

import nc.bs.gl.formula.FunctionProcessor;
import nc.bs.gl.formula.FunctionType;
import nc.bs.gl.formula.PrepareParameter;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.access.AccessorManager;
import nc.vo.gl.compute.FunctionVO;
import nc.vo.gl.exception.TransferDetailException;
import nc.vo.gl.glreportexception.NoAccsubjException;
import nc.vo.gl.glreporttools.PrepareAssParse;
import nc.vo.gl.glreporttools.PrepareParameterForReport;
import nc.vo.gl.transfer.FormulaAssVO;
import nc.vo.gl.transfer.TransferEnvVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

public class QueryVOGenerator {
	/**
	 * Environment of the current transfer; its company key drives the subject-code lookup, and its
	 * PrepareAssParse parses auxiliary strings in prepareAssPara.
	 */
	private TransferEnvVO envVO;

	/**
	 * Auxiliary parser used only by the report path through FunctionProcessor.prepareAssPara; it
	 * stays null until setPap is called.
	 */
	private PrepareAssParse pap = null;

public QueryVOGenerator() {
	super();
}


public TransferEnvVO getEnvVO() {
	return envVO;
}
/**
 *
 * 根据参数和envVO生成函数vo
 * @param funcName java.lang.String
 * @param pk_accsubj java.lang.String
 * @param accYear java.lang.String
 * @param accMouth java.lang.String
 * @param ass java.lang.String
 * @param orientation java.lang.String
 * @param envvo nc.vo.gl.transfer.TransferEnvVO
 * @return nc.vo.gl.compute.FunctionVO
 */
public FunctionVO getFunVO(
	String funcName,
	String pk_accsubj,
	String accYear,
	String accMouth,
	String ass,
	String orientation,
	TransferEnvVO envvo)
	throws NoAccsubjException, Exception {
	// Stores envvo before anything else, so a later getQueryVOBYFunVO on the returned FunctionVO
	// finds the company it needs.
	setEnvVO(envvo);
	FunctionVO funvo = new FunctionVO();
	funvo.setName(funcName);
	Vector v = new Vector();
	// setElementAt throws ArrayIndexOutOfBoundsException for an index at or past the size, so the
	// vector is first sized to eight empty slots; every POS_ constant written here must be below
	// 8.
	v.setSize(8);
	v.setElementAt(pk_accsubj, PrepareParameter.POS_ACCOUNT);
	v.setElementAt(accYear, PrepareParameter.POS_YEAR);
	v.setElementAt(accMouth, PrepareParameter.POS_MONTH);
	v.setElementAt(ass, PrepareParameter.POS_ASS);
	v.setElementAt(orientation, PrepareParameter.POS_ORIENTATION);
	funvo.setPara(v);
	// The query builders later read slots not set here, such as POS_ORG, POS_CURRTYPE and
	// POS_UNTALLIED, so they depend on prepareParas filling them; its returned FunctionVO replaces
	// the local one.
	funvo = PrepareParameter.prepareParas(funvo, envvo);
	return funvo;
}
/**
 * @return nc.vo.gl.glreporttools.PrepareAssParse
 */
public PrepareAssParse getPap() {
	return pap;
}
public GlQueryVO getQueryVO(
	String funcName,
	String pk_accsubj,
	String accYear,
	String accMouth,
	String ass,
	String orientation,
	TransferEnvVO envvo)
	throws NoAccsubjException, Exception {

	FunctionVO funvo =
		getFunVO(
			funcName,
			pk_accsubj,
			accYear,
			accMouth,
			ass,
			orientation,
			envvo);
	GlQueryVO retQryVO = getQueryVOBYFunVO(funvo);
	// Only this entry point sets the function name and clears the user-data and subject-info
	// flags; getQueryVOBYFunVO leaves those at their GlQueryVO defaults.
	retQryVO.setFunname(funcName);
	retQryVO.setUserData(false);
	retQryVO.setNeedSubjInfo(false);
	return retQryVO;

}
/**
 * @return nc.vo.glcom.balance.GlQueryVO
 * @param funcvo nc.vo.gl.compute.FunctionVO
 */
public GlQueryVO getQueryVOBYFunVO(FunctionVO funcvo) throws Exception {
	GlQueryVO queryvo;
	queryvo = new GlQueryVO();

	// The org slot is used directly as the org-book key; the report variant instead resolves the
	// key from separate org and book slots.
	queryvo.setPk_glorgbook(
		new String[] {
			(String) funcvo.getPara().elementAt(PrepareParameter.POS_ORG)});
	String pk_accsubj =
		(String) funcvo.getPara().elementAt(PrepareParameter.POS_ACCOUNT);

	queryvo.setPk_accsubj(new String[] { pk_accsubj });

    // Looks up the subject's code through the base-document accessor for envVO's company, so envVO
    // must already be set or this dereference fails.
    String subjcode = 
        AccessorManager.getAccessor(
                                    "00010000000000000034", envVO.getPk_corp()).getDocByPk(
                                                                                           pk_accsubj).getCode();
    queryvo.setAccsubjCode(new String[] {subjcode});
	Object orient =
		funcvo.getPara().elementAt(PrepareParameter.POS_ORIENTATION);
	// A null slot or the literal string "null" clears the direction. The debit and credit texts
	// come from the language resource, so the slot must hold the same localized text. Any other
	// value leaves orientation as it was.
	if ((orient == null) || (orient.equals("null"))) {
		queryvo.setOrientation(null);
	} else if (orient.equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL55",
		/* UPP2002gl55-000035 */
		"UPP2002gl55-000035"))
		) { //"借方"
		queryvo.setOrientation(new UFBoolean(true));
	} else if (orient.equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL55",
		/* UPP2002gl55-000252 */
		"UPP2002gl55-000252"))
		) { //"贷方"
		queryvo.setOrientation(new UFBoolean(false));
	}
	Object obj = funcvo.getPara().elementAt(PrepareParameter.POS_CURRTYPE);
	// Currency is required: a missing slot aborts with TransferDetailException before any period
	// handling.
	if (obj == null)
		throw new TransferDetailException(NCLangRes4VoTransl.getNCLangRes().getStrByID(
			"2002GL502",
			/* UPP2002GL502-000045 */
			"UPP2002GL502-000045"));
	String pk_curr = (String) obj;
	// The 本币 and 辅币 literals group by three fields; every other value, including a currency key or
	// 所有币种, adds field 7 as a fourth grouping field.
	if (pk_curr.equals("\u672c\u5e01")
		|| pk_curr.equals("\u8f85\u5e01")) { //"本币"、"辅币"
		queryvo.setGroupFields(
			new int[] {
				0,
				4,
				19 });
	} else {
		queryvo.setGroupFields(
			new int[] {
				0,
				4,
				7,
				19 });
	}
	// 本币 and 所有币种 both clear the currency filter; 辅币 and real currency keys pass through
	// unchanged, so 辅币 reaches the query as its literal string.
	if (pk_curr.equals("\u672c\u5e01")) { //"本币"
		queryvo.setPk_currtype(null);
	} else if (
		pk_curr.equals("\u8f85\u5e01")) { //"辅币"
		queryvo.setPk_currtype(pk_curr);
	} else if (
		pk_curr.equals("\u6240\u6709\u5e01\u79cd")) { //"所有币种"
		queryvo.setPk_currtype(null);
	} else
		queryvo.setPk_currtype(pk_curr);
	// Date-range functions switch off period querying and parse the begin and end date slots as
	// UFDate; all other functions use year and period instead.
	if (FunctionType.isDatePeriodFunction(funcvo.getName())) {
		queryvo.setQueryByPeriod(false);
		queryvo.setDate(
			new UFDate(
				(String) funcvo.getPara().elementAt(
					PrepareParameter.POS_BEGINDATE)));
		queryvo.setEndDate(
			new UFDate(
				(String) funcvo.getPara().elementAt(
					PrepareParameter.POS_ENDDATE)));
	} else {
		queryvo.setYear(
			(String) funcvo.getPara().elementAt(PrepareParameter.POS_YEAR));
		// LFS、SLFS、BLFS 的起始期间为01，其它函数取公式中的期间
		if (funcvo.getName().equalsIgnoreCase("LFS")
			|| funcvo.getName().equalsIgnoreCase("SLFS")
			|| funcvo.getName().equalsIgnoreCase("BLFS")
		)
			queryvo.setPeriod("01");
		else
			queryvo.setPeriod(
				(String) funcvo.getPara().elementAt(PrepareParameter.POS_MONTH));

		// 期间大于20时表示季度
		int Period =
			new Integer(
				(String) funcvo.getPara().elementAt(PrepareParameter.POS_MONTH)).intValue();
		// A month value above 20 encodes a quarter. For 22, quarter 2 gives begin month 4 and end
		// month 6, so "04" and "06". Begin-balance functions get only "04" as period, end-balance
		// ones only "06", and the others the range "04" to "06". Every quarter branch overwrites
		// the period, so the "01" start of LFS, SLFS and BLFS applies only to plain months. A
		// non-numeric month throws NumberFormatException.
		if (Period > 20) {
			Period = Period - 20; // 季度
			int beginperiod = Period * 3 - 2; //  起始季度月 1
			int endperiod = Period * 3; // 结束季度月 3
			if (FunctionType.isBeginBalanceFunction(funcvo.getName()))
				queryvo.setPeriod(convertToPeriod(beginperiod));
			else if (FunctionType.isEndBalanceFunction(funcvo.getName()))
				queryvo.setPeriod(convertToPeriod(endperiod));
			else {
				queryvo.setPeriod(convertToPeriod(beginperiod));
				queryvo.setEndPeriod(convertToPeriod(endperiod));
			}
		} else
			queryvo.setEndPeriod(
				(String) funcvo.getPara().elementAt(PrepareParameter.POS_MONTH));
	}
	// The untallied slot must hold a UFBoolean; its value is copied into includeUnTallyed.
	UFBoolean temp =
		(UFBoolean) funcvo.getPara().elementAt(PrepareParameter.POS_UNTALLIED);
	if (temp.booleanValue())
		queryvo.setIncludeUnTallyed(true);
	else
		queryvo.setIncludeUnTallyed(false);
	// 根据公式中设置的具体辅助信息条件,设置queryvo
	prepareAssPara(funcvo, queryvo);
	return queryvo;

}
	/**
	 *  将期间号转换为两位的期间字符串
	 *  @return java.lang.String
	 *  @param period int
	 */
	public static String convertToPeriod(int period) {

		// Pads single digits with a leading zero: 4 gives "04", 0 gives "00", and 12 stays "12".
		if (period >= 10) {
			return new Integer(period).toString();
		} else {
			return new String("0").concat(new Integer(period).toString());
		}
	}

	/**
	 * @return nc.vo.glcom.balance.GlQueryVO
	 * @param funcvo nc.vo.gl.compute.FunctionVO
	 */
	public GlQueryVO getReportQueryVOBYFunVO(FunctionVO funcvo)
		throws Exception {
		GlQueryVO queryvo;
		queryvo = new GlQueryVO();

		String pk_accsubj =
			(String) funcvo.getPara().elementAt(PrepareParameter.POS_ACCOUNT);
		queryvo.setPk_accsubj(new String[] { pk_accsubj });
		
		 String subjcode = 
             AccessorManager.getAccessor(
                     "00010000000000000034", envVO.getPk_corp()).getDocByPk(
                     pk_accsubj).getCode();
		 queryvo.setAccsubjCode(new String[] {subjcode});

		String pk_org =
			(String) funcvo.getPara().elementAt(
				PrepareParameterForReport.POS_ORG);
		String pk_book =
			(String) funcvo.getPara().elementAt(
				PrepareParameterForReport.POS_BOOK);
		// Unlike getQueryVOBYFunVO, the org-book key is resolved through BDGLOrgBookAccessor from
		// the org and book slots defined by PrepareParameterForReport.
		String pk_orgbook =
			BDGLOrgBookAccessor.getGlOrgBookVOByPk_GlorgAndPk_Glbook(
				pk_org,
				pk_book).getPrimaryKey();
		queryvo.setPk_glorgbook(new String[] { pk_orgbook });

		// Direction, currency and period handling below repeat getQueryVOBYFunVO step for step, so
		// a change to one has to be mirrored in the other.
		Object orient =
			funcvo.getPara().elementAt(PrepareParameter.POS_ORIENTATION);
		if ((orient == null) || (orient.equals("null"))) {
			queryvo.setOrientation(null);
		} else if (
			orient.equals(
				NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"2002GL55",
					/* UPP2002gl55-000035 */
					"UPP2002gl55-000035"))
			) { //"借方"
			queryvo.setOrientation(new UFBoolean(true));
		} else if (
			orient.equals(
				NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"2002GL55",
					/* UPP2002gl55-000252 */
					"UPP2002gl55-000252"))
			) { //"贷方"
			queryvo.setOrientation(new UFBoolean(false));
		}
		Object obj = funcvo.getPara().elementAt(PrepareParameter.POS_CURRTYPE);
		if (obj == null)
			throw new TransferDetailException(
				NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"2002GL502",
					/* UPP2002GL502-000045 */
					"UPP2002GL502-000045"));
		String pk_curr = (String) obj;
		if (pk_curr.equals("\u672c\u5e01")
			|| pk_curr.equals("\u8f85\u5e01")) { //"本币"、"辅币"
			queryvo.setGroupFields(
				new int[] {
					0,
					4,
					19 });
		} else {
			queryvo.setGroupFields(
				new int[] {
					0,
					4,
					7,
					19 });
		}

		if (pk_curr.equals("\u672c\u5e01")) { //"本币"
			queryvo.setPk_currtype(null);
		} else if (
			pk_curr.equals("\u8f85\u5e01")) { //"辅币"
			queryvo.setPk_currtype(pk_curr);
		} else if (
			pk_curr.equals("\u6240\u6709\u5e01\u79cd")) { //"所有币种"
			queryvo.setPk_currtype(null);
		} else
			queryvo.setPk_currtype(pk_curr);
		if (FunctionType.isDatePeriodFunction(funcvo.getName())) {
			queryvo.setQueryByPeriod(false);
			queryvo.setDate(
				new UFDate(
					(String) funcvo.getPara().elementAt(
						PrepareParameter.POS_BEGINDATE)));
			queryvo.setEndDate(
				new UFDate(
					(String) funcvo.getPara().elementAt(
						PrepareParameter.POS_ENDDATE)));
		} else {
			queryvo.setYear(
				(String) funcvo.getPara().elementAt(PrepareParameter.POS_YEAR));
			// LFS、SLFS、BLFS 的起始期间为01，其它函数取公式中的期间
			if (funcvo.getName().equalsIgnoreCase("LFS")
				|| funcvo.getName().equalsIgnoreCase("SLFS")
				|| funcvo.getName().equalsIgnoreCase("BLFS")
			)
				queryvo.setPeriod("01");
			else
				queryvo.setPeriod(
					(String) funcvo.getPara().elementAt(
						PrepareParameter.POS_MONTH));

			// 期间大于20时表示季度
			int Period =
				new Integer(
					(String) funcvo.getPara().elementAt(
						PrepareParameter.POS_MONTH)).intValue();
			if (Period > 20) {

				Period = Period - 20; // 季度
				int beginperiod = Period * 3 - 2; //  起始季度月 1
				int endperiod = Period * 3; // 结束季度月 3
				if (FunctionType.isBeginBalanceFunction(funcvo.getName()))
					queryvo.setPeriod(convertToPeriod(beginperiod));
				else if (FunctionType.isEndBalanceFunction(funcvo.getName()))
					queryvo.setPeriod(convertToPeriod(endperiod));
				else {
					queryvo.setPeriod(convertToPeriod(beginperiod));
					queryvo.setEndPeriod(convertToPeriod(endperiod));
				}
			} else
				queryvo.setEndPeriod(
					(String) funcvo.getPara().elementAt(
						PrepareParameter.POS_MONTH));
		}
		UFBoolean temp =
			(UFBoolean) funcvo.getPara().elementAt(
				PrepareParameter.POS_UNTALLIED);
		if (temp.booleanValue())
			queryvo.setIncludeUnTallyed(true);
		else
			queryvo.setIncludeUnTallyed(false);

		// Auxiliary conditions go through FunctionProcessor with the pap field rather than envVO's
		// parser; that field is null unless setPap was called.
		FunctionProcessor.prepareAssPara(funcvo, queryvo, getPap());

		// 金额区间，上限下限
		if ((((funcvo.getPara().elementAt(10)) != null)
			&& (funcvo.getPara().elementAt(10).toString()).trim().length() > 0)
			&& (!funcvo.getPara().elementAt(10).toString().toUpperCase().equals(
				"NULL"))) {
			// Slots 10 and 11 give the lower and upper amount bounds. Each bound is set only when
			// its slot is non-null, non-blank and not "null" in any letter case, so the vector
			// must hold at least twelve elements.
			queryvo.setLowLargeAmout(
				new UFDouble(funcvo.getPara().elementAt(10).toString()));
		}
		if ((((funcvo.getPara().elementAt(11)) != null)
			&& (funcvo.getPara().elementAt(11).toString()).trim().length() > 0)
			&& (!funcvo.getPara().elementAt(11).toString().toUpperCase().equals(
				"NULL"))) {

			queryvo.setHightLargeAmout(
				new UFDouble(funcvo.getPara().elementAt(11).toString()));
		}

		// Unlike getQueryVO, the user-data flag is left at its default here.
		queryvo.setNeedSubjInfo(false);
		queryvo.setFunname(funcvo.getName());
		return queryvo;
	}
	/**
	 * 根据公式中的辅助核算条件设置queryvo
	 * @param funcvo nc.vo.gl.compute.FunctionVO
	 * @param queryvo nc.vo.glcom.balance.GlQueryVO
	 */
	private void prepareAssPara(FunctionVO funcvo, GlQueryVO queryvo)
		throws Exception {
		Vector vass = null;
		// Every failure inside, including the missing-company case, is rethrown as
		// TransferDetailException carrying only the original message.
		try {
			// Reset so the flag reflects only this formula's auxiliary items.
			funcvo.setHasOnlyTypeAss(false);
			// The company comes from the first org-book key, which getQueryVOBYFunVO sets before
			// calling here.
			String pk_corp =
				BDGLOrgBookAccessor.getPk_corp(queryvo.getPk_glorgbook()[0]);
			if (pk_corp == null) {
				throw new Exception(
					NCLangRes4VoTransl.getNCLangRes().getStrByID(
						"2002GL502",
						/* UPP2002GL502-000046 */
						"UPP2002GL502-000046")
						+ queryvo.getPk_glorgbook()[0]
						+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002GL502",
							/* UPP2002GL502-000047 */
							"UPP2002GL502-000047"));
			}
			// pap 尚未设置公司时补上
			if (getEnvVO().getPap().getPk_corp() == null)
				getEnvVO().getPap().setPk_corp(pk_corp);
			// Parsing runs only for a non-blank auxiliary string; envVO's parser turns it into
			// FormulaAssVO items, and the company was filled in just above if the parser had none.
			if (funcvo.getPara().elementAt(PrepareParameter.POS_ASS) != null
				&& funcvo.getPara().elementAt(PrepareParameter.POS_ASS).toString().trim().length() != 0) {
				vass =
					getEnvVO().getPap().getAssPropertys(
					(String) funcvo.getPara().elementAt(
							PrepareParameter.POS_ASS));
				if (vass != null && vass.size() != 0) {
					AssVO[] assvo = new AssVO[vass.size()];
					for (int i = 0; i < assvo.length; i++) {
						assvo[i] = new AssVO();
						assvo[i].setPk_Checktype(
							((FormulaAssVO) vass.elementAt(i)).getPk_type());
						assvo[i].setPk_Checkvalue(
							((FormulaAssVO) vass.elementAt(i)).getPk_value());
						assvo[i].setChecktypename(
							(
								(FormulaAssVO) vass.elementAt(
									i)).getTypeName());
						assvo[i].setCheckvaluecode(
							((FormulaAssVO) vass.elementAt(i)).getValueCode());
						// An item without a value key is a type-only condition, and a single such
						// item marks the function as having type-only auxiliaries.
						if (assvo[i].getPk_Checkvalue() == null){
							funcvo.setHasOnlyTypeAss(true);
						}
					}
					// The same array becomes both the function's type-only list and the query's
					// auxiliary conditions.
					funcvo.setOnlyTypeAssVOs(assvo);
					queryvo.setAssVos(assvo);
				}
			}
			// 临时设置queryvo的pk_corp，处理完后清空
			queryvo.setPk_corp(new String[] { pk_corp });
			// 加上对只填类辅助信息的公式的支持
			prepareLackedAssType(queryvo, funcvo.getAssvo());

			// 修正queryvo中的辅助信息，带入下级档案
			GlTransQueryVOTool tool = new GlTransQueryVOTool();
			// Expands the auxiliary conditions to include subordinate documents; it runs while
			// queryvo carries the company, which is cleared right after.
			tool.getQueryvoWithSubDocs(queryvo);
			queryvo.setPk_corp(null);
			return;
		} catch (Exception ee) {
			throw new TransferDetailException(ee.getMessage());
		}
	}
	/**
	 * Appends a type-only AssVO for each type-only entry of assvo whose check type has no entry
	 * yet in the query, and keeps the existing conditions first. For example, if the query holds
	 * type A with a value and assvo holds type-only A and B, only B is added, giving [A, B].
	 * Entries repeated within assvo are each added, because the search looks only at the query's
	 * original array.
	 */
	private void prepareLackedAssType(GlQueryVO queryvo, AssVO[] assvo)
		throws Exception {
		if (assvo == null || assvo.length == 0)
			return;
		Vector lackedV = new Vector();
		AssVO[] qassvo = queryvo.getAssVos();
		// A null list is treated as empty so the merge below can use its length.
		if (qassvo == null)
			qassvo = new AssVO[0];
		// assvo中只指明核算类型的辅助信息,如果queryvo中没有对应的核算类型则加入
		for (int i = 0; i < assvo.length; i++) {
			if (assvo[i].getPk_Checkvalue() == null) {
				boolean found = false;
				for (int j = 0; qassvo != null && j < qassvo.length; j++) {
					if (qassvo[j]
						.getPk_Checktype()
						.equals(assvo[i].getPk_Checktype())) {
						found = true;
						break;
					}
				}
				if (!found) {
					AssVO vo = new AssVO();
					vo.setPk_Checktype(assvo[i].getPk_Checktype());
					lackedV.addElement(vo);
				}
			}
		}
		if (lackedV.size() > 0) {
			AssVO[] newassvo = new AssVO[lackedV.size() + qassvo.length];
			for (int i = 0; i < newassvo.length; i++) {
				if (i < qassvo.length)
					newassvo[i] = qassvo[i];
				else
					newassvo[i] = (AssVO) lackedV.elementAt((i - qassvo.length));
			}
			queryvo.setAssVos(newassvo);
		}
	}
	/**
	 * @param newEnvVO nc.vo.gl.transfer.TransferEnvVO
	 */
	public void setEnvVO(TransferEnvVO newEnvVO) {
		envVO = newEnvVO;
	}
	/**
	 * @param newPap nc.vo.gl.glreporttools.PrepareAssParse
	 */
	public void setPap(PrepareAssParse newPap) {
		pap = newPap;
	}
}
