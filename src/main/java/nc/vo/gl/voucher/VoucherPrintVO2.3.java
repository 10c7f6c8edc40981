package nc.vo.gl.voucher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.itf.uap.bd.accsubj.util.PxjzAccsubjCheckUtil;
import nc.itf.uif.pub.IUifService;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.datacache.UserDataCache;
import nc.ui.glcom.displayformattool.ShowContentCenter;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.print.IDataSource;
import nc.ui.pub.print.IDataSource2;
import nc.vo.bd.CorpVO;
import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.b02.GLFreeItemVO;
import nc.vo.diffanalysis.DiffanalysisVO;
import nc.vo.gl.cashflowcase.CashflowcaseVO;
import nc.vo.gl.diffanaly.DiffAnalyzeVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherOldKey;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.formulaset.MoneyFormat;
import nc.vo.pub.lang.UFDouble;

/**
 * 凭证打印模板取数接口实现
 * */
public class VoucherPrintVO2 implements IDataSource,IDataSource2 {
	
	/**
	 * The voucher being printed. It must be non-null before any item or line count is requested,
	 * since every path dereferences it.
	 */
	private VoucherVO m_VoucherVO;

	/**
	 * 当前凭证的账簿
	 */
	private String pk_glorgbook;
	/**
	 * 一页打印的凭证分录行数
	 */
	private int printpagelength=20;
	/**
	 * 当前会计科目层级
	 */
	private int m_printsubjlevel=0;  

	/**
	 * 当前辅助核算级别
	 */
	private int m_printasslevel=-1;  

	/**
	 * Both start at two decimals and are raised only by keys 213 and 214.
	 */
	private int m_maxDebitCurrDigit  = 2;    
	private int m_maxCreditCurrDigit = 2;
	
	
	/**
	 * 凭证打印模板取数公式表达式取数方法。
	 * @param itemExpress java.lang.String
	 */
	public String[] getItemValuesByPxjzExpress(String itemExpress) {
		int iKey = 0;
		//获取所有的核算行，进行判断是否是预算
		DetailVO[] totaldetails = getVoucherVO().getDetails();
		// Subjects are collected into a set so each distinct subject is checked once, however many
		// rows share it. This split runs before the expression is validated, so every call pays
		// for it, including calls that return null below.
		Set<String> accsubjs = new HashSet<String>();
		for (DetailVO detail : totaldetails) {
			accsubjs.add(detail.getPk_accsubj());
		}
		Map<String,Boolean> accsubjBoolean = PxjzAccsubjCheckUtil.isPxjzBudgetAccsubjs(accsubjs.toArray(new String[0]));
		//财务行数量
		int cwnum = 0;
		//预算行数量
		int ysnum = 0;
		for (DetailVO detail : totaldetails) {
			String accsubj = detail.getPk_accsubj();
			// Every subject on every row must have an entry in the map returned by
			// isPxjzBudgetAccsubjs. A missing entry fails on unboxing here, and again in keys 500
			// to 509. The flag is true for a budget row and false for a financial row.
			boolean isys = accsubjBoolean.get(accsubj).booleanValue();
			if(isys)
				ysnum++;
			else
				cwnum++;
		}

		// Anything shorter than seven characters cannot hold the prefix.
		if (itemExpress == null || itemExpress.length() < 7)
			return null;

		//取数据表达式必须包含 voucher
		if (itemExpress.indexOf("voucher") < 0)
			return null;

		//根据表达式确定模板要取的数据
		try {
			// The key is everything after the first seven characters, which is the length of
			// "voucher", so the prefix must sit at the start: "voucher114" gives 114. The earlier
			// indexOf check accepts "voucher" anywhere, but any other placement leaves letters in
			// the tail. A bare "voucher" or a non-numeric tail throws inside the try and returns
			// null.
			iKey = (new Integer(itemExpress.substring(7, itemExpress.length()))).intValue();
		} catch (Exception e) {
			return null;
		}

		
		//分录总页数
		if (printpagelength == 0){
			throw new ArithmeticException(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000381") );
		}
		//按财务行与预算行中较多者计算页数
		int pagenumber = 0;
		// Pages follow the larger of the financial and budget row counts, using ceiling division:
		// 45 rows at 20 per page gives (44 / 20) + 1 = 3 pages. With no rows and more than one
		// line per page, -1 / 20 truncates to 0, so there is still one page. With one line per
		// page and no rows the result is 0.
		if(ysnum > cwnum){
			pagenumber = ((ysnum - 1) / printpagelength) + 1;
		}else{
			pagenumber = ((cwnum - 1) / printpagelength) + 1;
		}
		// Keys from older templates are mapped onto the current numbering before the switch, so
		// the case labels are the new keys. A key that matches no case falls to default and
		// returns null.
		iKey = VoucherOldKey.getNewKey(iKey);
		switch (iKey) {
			case 14 :
				{
					// Header items return one value per page, with the same text repeated so it
					// prints on every page.
					String value[] = new String[pagenumber];
					String tempvalue = getVoucherVO().getYear() == null ? "" : getVoucherVO().getYear().toString();
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					return value;
				}
			case 15 :
				{
					String value[] = new String[pagenumber];
					String tempvalue = getVoucherVO().getPeriod() == null ? "" : getVoucherVO().getPeriod().toString();
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					return value;
				}
			case 16 :
				{
					String value[] = new String[pagenumber];
					String tempvalue = getVoucherVO().getNo() == null ? "0" : getVoucherVO().getNo().toString();
					// Left-pads to four digits: 7 becomes "0007", and 12345 is left as is. A null
					// number starts from "0" and prints "0000".
					while (tempvalue.length() < 4){
						tempvalue = "0" + tempvalue;
					}
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					return value;
				}
			case 17 :
				{
					String value[] = new String[pagenumber];
					String tempvalue = getVoucherVO().getPrepareddate() == null ? "" : getVoucherVO().getPrepareddate().toString();
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					return value;
				}
			case 18 :
				{
					String value[] = new String[pagenumber];
					String tempvalue = getVoucherVO().getTallydate() == null ? "" : getVoucherVO().getTallydate().toString();
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					return value;
				}
			case 19 :
				{
					String value[] = new String[pagenumber];
					// A missing attachment count prints as "0" rather than blank.
					String tempvalue = getVoucherVO().getAttachment() == null ? "0" : getVoucherVO().getAttachment().toString();
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					return value;
				}
			case 24 :
				{
					String value[] = new String[pagenumber];
					String tempvalue =
						getVoucherVO().getSignflag().booleanValue()
							? NCLangRes4VoTransl.getNCLangRes().getStrByID("2002100557","UPP2002100557-000057")
							: NCLangRes4VoTransl.getNCLangRes().getStrByID("2002100557","UPP2002100557-000056");
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					return value;
				}
			case 27 :
				{
					String value[] = new String[pagenumber];
					String tempvalue;
					// A discard flag takes precedence over an error message. With neither, the
					// cell is blank. Key 37 produces the same text.
					if (getVoucherVO().getDiscardflag() != null && getVoucherVO().getDiscardflag().booleanValue()){
						tempvalue = NCLangRes4VoTransl.getNCLangRes().getStrByID("2002100557","UPP2002100557-000036");
					}else if (getVoucherVO().getErrmessage() != null){
						tempvalue = NCLangRes4VoTransl.getNCLangRes().getStrByID("2002100557","UPP2002100557-000055");
					}else{
						tempvalue = "";
					}
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					return value;
				}
			case 28 ://凭证来源
				{
					String value[] = new String[pagenumber];
					String tempvalue =
						getVoucherVO().getPk_system() == null ? "" : getVoucherVO().getPk_system().toString();

					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}

					return value;
				}
			case 32 :
				{
					String value[] = new String[pagenumber];
					String tempvalue = "";
					int itempvalue = getVoucherVO().getVoucherkind();

					switch (itempvalue) {
						case 0 :
							{
								tempvalue =
									NCLangRes4VoTransl.getNCLangRes().getStrByID("2002100557","UPP2002100557-000058");
								break;
							}
						case 1 :
							{
								tempvalue =
									NCLangRes4VoTransl.getNCLangRes().getStrByID("2002100557","UPP2002100557-000059");
								break;
							}
						case 2 :
							{
								tempvalue =
									NCLangRes4VoTransl.getNCLangRes().getStrByID("2002100557","UPP2002100557-000060");
								break;
							}
					}
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					return value;
				}
			case 33 :
				{
					String value[] = new String[pagenumber];
					// The voucher totals appear only on the last page. Earlier pages get empty
					// strings, so the figure is printed once. Keys 34, 60, 61, 62 and 208 follow
					// the same layout.
					String tempvalue = formatUFDoubleForUI(getVoucherVO().getTotaldebit(), 33, 0);
					for (int i = 0; i < pagenumber; i++) {
						value[i] = "";
					}

					// pagenumber is at least 1 whenever there are rows or more than one line per
					// page, which keeps this index in range.
					value[pagenumber - 1] = tempvalue;

					return value;
				}
			case 34 :
				{
					String value[] = new String[pagenumber];
					String tempvalue = formatUFDoubleForUI(getVoucherVO().getTotalcredit(), 34, 0);
					for (int i = 0; i < pagenumber; i++) {
						value[i] = "";
					}
					

					value[pagenumber - 1] = tempvalue;

					return value;
				}

			case 35 :
				{
					String value[] = new String[pagenumber];
					String tempvalue = getVoucherVO().getExplanation();
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					return value;
				}
			case 37 :
				{
					String value[] = new String[pagenumber];
					String tempvalue;
					if (getVoucherVO().getDiscardflag() != null && getVoucherVO().getDiscardflag().booleanValue()){
						tempvalue = NCLangRes4VoTransl.getNCLangRes().getStrByID("2002100557","UPP2002100557-000036");
					}else if (getVoucherVO().getErrmessage() != null){
						tempvalue = NCLangRes4VoTransl.getNCLangRes().getStrByID("2002100557","UPP2002100557-000055");
					}else{
						tempvalue = "";
					}
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					return value;
				}
			case 38 :
				{
					String value[] = new String[pagenumber];
					String tempvalue =
						(getVoucherVO().getFree1() == null) ? "" : getVoucherVO().getFree1().toString();
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					return value;
				}
			case 55 :
				{
					String value[] = new String[pagenumber];
				
					String tempvalue = pk_glorgbook==null?"":
						BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(pk_glorgbook).getGlorgbookname();
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					return value;
				}
			case 60 :
				{
					String value[] = new String[pagenumber];
					String tempvalue = formatUFDoubleForUI(getVoucherVO().getM_budgettotaldebit(), 60, 0);
					for (int i = 0; i < pagenumber; i++) {
						value[i] = "";
					}

					value[pagenumber - 1] = tempvalue;

					return value;
				}
			case 61 :
				{
					String value[] = new String[pagenumber];
					String tempvalue = formatUFDoubleForUI(getVoucherVO().getM_budgettotalcredit(), 61, 0);
					for (int i = 0; i < pagenumber; i++) {
						value[i] = "";
					}

					value[pagenumber - 1] = tempvalue;

					return value;
				}
			case 62 :
				{
					String value[] = new String[pagenumber];
					// A null budget total counts as zero, so a voucher missing both totals
					// compares as balanced. Key 208 does the same with the ordinary totals.
					UFDouble totaldebit = getVoucherVO().getM_budgettotaldebit();
					if (totaldebit == null) {
						totaldebit = UFDouble.ZERO_DBL;
					}
					UFDouble totalcredit = getVoucherVO().getM_budgettotalcredit();
					if (totalcredit == null) {
						totalcredit = UFDouble.ZERO_DBL;
					}
					String tempvalue;
					//借贷平衡时输出大写金额
					if (totalcredit.doubleValue() == totaldebit.doubleValue()) {
						// Exact equality on double values decides whether the amount is printed.
						// The debit total is rounded to the decimal digits of the book's main
						// currency before MoneyFormat renders it in the client's language. An
						// unbalanced voucher prints an empty string.
						tempvalue = MoneyFormat.translate(formatUFDouble(totaldebit,
								getCurrdigitByPk_orgbook(pk_glorgbook, getMainCurrencyPK(pk_glorgbook))).toString(),
								0, ClientEnvironment.getInstance().getLanguage());
					} else {
						tempvalue = "";
					}
					for (int i = 0; i < pagenumber; i++) {
						value[i] = "";
					}

					value[pagenumber - 1] = tempvalue;

					return value;
				}
			case 101 :
				{
					// Row items allocate every line of every page. Slots after the last detail
					// stay null so the template prints blank lines to fill the page.
					String value[] = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getPk_detail();
					}
					return value;
				}
			case 102 :
				{
					String value[] = new String[pagenumber];
					String voucherpk = getVoucherVO().getPk_voucher();

					for (int i = 0; i < pagenumber; i++) {
						value[i] = voucherpk;
					}
					return value;
				}
			case 107 :
				{
					String value[] = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getDetailindex().toString();
					}
					return value;
				}
			case 108 :
			case 303 :
				{
					String value[] = new String[pagenumber * printpagelength];
					for (int j = 0; j < getVoucherVO().getNumDetails(); j++) {

						AssVO[] freevalue = getVoucherVO().getDetail(j).getAss();
						String t_pk_glorgbook = pk_glorgbook;
						String strFreeValue =
							getShowAss(t_pk_glorgbook == null ? null : t_pk_glorgbook, freevalue);
						
						value[j] = strFreeValue;

					}
					return value;
				}
			case 109 :
				{
					String value[] = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getExplanation();
						Logger.debug("摘要:"+value[i]);
					}
					return value;
				}
			case 110 :
				{
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = formatUFDoubleForUI(getVoucherVO().getDetail(i).getPrice(), 110, i);
					}
					return value;
				}
			case 111 :
				{
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = formatUFDoubleForUI(getVoucherVO().getDetail(i).getExcrate1(), 111, i);
					}
					return value;
				}
			case 112 :
				{
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = formatUFDoubleForUI(getVoucherVO().getDetail(i).getExcrate2(), 112, i);
					}
					return value;
				}
			case 113 :
				{
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = formatUFDoubleForUI(getVoucherVO().getDetail(i).getDebitquantity(), 113, i);
					}
					return value;
				}
			case 114 :
				{
					String[] value = new String[pagenumber * printpagelength];
					String strM_PrintPubDataCenter = null;
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {

						strM_PrintPubDataCenter = formatUFDoubleForUI(getVoucherVO().getDetail(i).getDebitamount(), 114, i);
						value[i] = strM_PrintPubDataCenter;

					}
					return value;
				}
			case 115 :
				{
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = formatUFDoubleForUI(getVoucherVO().getDetail(i).getFracdebitamount(), 115, i);
					}
					return value;
				}
			case 116 :
				{
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = formatUFDoubleForUI(getVoucherVO().getDetail(i).getLocaldebitamount(), 116, i);
					}
					return value;
				}
			case 117 :
				{
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = formatUFDoubleForUI(getVoucherVO().getDetail(i).getCreditquantity(), 117, i);
					}
					return value;
				}
			case 118 :
				{
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = formatUFDoubleForUI(getVoucherVO().getDetail(i).getCreditamount(), 118, i);
					}
					return value;
				}
			case 119 :
				{
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = formatUFDoubleForUI(getVoucherVO().getDetail(i).getFraccreditamount(), 119, i);
					}
					return value;
				}
			case 120 :
				{
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = formatUFDoubleForUI(getVoucherVO().getDetail(i).getLocalcreditamount(), 120, i);
					}
					return value;
				}
			case 123 :
				{
					String[] value = new String[pagenumber * printpagelength];
					String tmp_pks;
					int tmp_index;
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = "";
						// Opposite subjects arrive as a comma-separated list of subject keys. Each
						// key is resolved to its name for the voucher's year and period and
						// wrapped in brackets, so "k1,k2" prints "[name1],[name2]". A null list
						// leaves the cell as "".
						tmp_pks = getVoucherVO().getDetail(i).getOppositesubj();
						if (tmp_pks == null)
							tmp_pks = "";
						else {
							//对方科目以逗号分隔，逐个取科目名称
							tmp_index = tmp_pks.indexOf(",");
							while (tmp_index > 0) {

								value[i] =
									value[i]
										+ "["
										+ VoucherDataCenter2.getAccsubjByPK(
											pk_glorgbook,
											tmp_pks.substring(0, tmp_index),
											getVoucherVO().getYear(),
											getVoucherVO().getPeriod()).getSubjname()
										+ "],";
								// Drops the key just resolved and its comma before searching for
								// the next comma.
								tmp_pks = tmp_pks.substring(tmp_index + 1, tmp_pks.length());
								tmp_index = tmp_pks.indexOf(",");
							}

							// The last key, or the only one, has no trailing comma and is appended
							// without one.
							value[i] =
								value[i]
									+ "["
									+ VoucherDataCenter2.getAccsubjByPK(
										pk_glorgbook,
										tmp_pks.substring(0, tmp_pks.length()),
										getVoucherVO().getYear(),
										getVoucherVO().getPeriod()).getSubjname()
									+ "]";
						}
					}
					return value;
				}
			case 125 :
				{
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] =
							getVoucherVO().getDetail(i).getErrmessage() == null
								? ""
								: getVoucherVO().getDetail(i).getErrmessage();
					}

					return value;
				}
			case 126 :
			case 306 :
				{
					//只返回空行，不取数
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					}
					return value;
				}
			case 127 :
				{
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getCheckno() == null? "": getVoucherVO().getDetail(i).getCheckno().toString() ;
					}
					return value;
				}
			case 128 :
				{
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] =
							getVoucherVO().getDetail(i).getCheckdate() == null
								? ""
								: getVoucherVO().getDetail(i).getCheckdate().toString();

					}
					return value;
				}
			case 131 :
				{
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFree1();
						value[i] = (value[i] == null ? "" : value[i]);
						Logger.debug("核销号:"+value[i]);
					}
					return value;
				}
			case 132 :
				{
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFree2();
						value[i] = (value[i] == null ? "" : value[i]);
						Logger.debug("核销日期:"+value[i]);

					}
					return value;
				}
			case 151 :
				{
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue1();
					}
					return value;
				}
			case 152 :
				{

					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue2();

					}
					return value;
				}
			case 153 :
				{
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue3();

					}
					return value;
				}
			case 154 :
				{

					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue4();

					}
					return value;
				}
			case 155 :
				{

					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue5();

					}
					return value;
				}
			case 156 :
				{

					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue6();

					}
					return value;
				}
			case 157 :
				{

					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue7();

					}
					return value;
				}
			case 158 :
				{

					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue8();

					}
					return value;
				}
			case 159 :
				{

					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue9();

					}
					return value;
				}
			case 160 :
				{

					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue10();

					}
					return value;
				}
			case 161 :
				{

					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue11();

					}
					return value;
				}
			case 162 :
				{

					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue12();

					}
					return value;
				}
			case 163 :
				{

					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue13();

					}
					return value;
				}
			case 164 :
				{

					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue14();

					}
					return value;
				}
			case 165 :
				{

					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue15();

					}
					return value;
				}
			case 166 :
				{

					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue16();

					}
					return value;
				}
			case 167 :
				{

					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue17();

					}
					return value;
				}
			case 168 :
				{

					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue18();

					}
					return value;
				}
			case 169 :
				{

					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue19();

					}
					return value;
				}
			case 170 :
				{

					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue20();

					}
					return value;
				}
			case 171 :
				{

					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue21();

					}
					return value;
				}
			case 172 :
				{

					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue22();

					}
					return value;
				}
			case 173 :
				{

					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue23();

					}
					return value;
				}
			case 174 :
				{

					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue24();

					}
					return value;
				}
			case 175 :
				{

					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue25();

					}
					return value;
				}
			case 176 :
				{

					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue26();

					}
					return value;
				}
			case 177 :
				{

					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue27();

					}
					return value;
				}
			case 178 :
				{

					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue28();

					}
					return value;
				}
			case 179 :
				{

					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue29();

					}
					return value;
				}
			case 180 :
				{

					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue30();

					}
					return value;
				}
			case 188 :
				{
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getBank_relate_no();
					}
					return value;
				}
			case 191 :
				{
					
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getUndefined1();
						
					}
					return value;
				}
			case 192 :
				{
				
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getUndefined2();
					
				}
				return value;
			}
			case 193 :
				{
				
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getUndefined3();
					
				}
				return value;
			}
			case 194 :
				{
				
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getUndefined4();
					
				}
				return value;
			}
			case 195 :
				{
				
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getUndefined5();
					
				}
				return value;
			}
			case 201 :
				{
					String value[] = new String[pagenumber];
					String tempvalue = null;
					if (tempvalue == null) {
						tempvalue = AccessorManager.getAccessor("00010000000000000035", "2", pk_glorgbook)
								.getDocByPk(getVoucherVO().getPk_vouchertype()).getName();
					}
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					return value;
				}
			case 202 :
				{
					String value[] = new String[pagenumber];
					String tempvalue = null;
					if (tempvalue == null) {
						CorpVO corp = VoucherDataCenter2.getCorpByPk_orgbook(pk_glorgbook);
						if (corp != null) {
							tempvalue = corp.getUnitname();
						}
					}
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					return value;
				}
			case 203 :
				{
					String value[] = new String[pagenumber];
					String tempvalue = null;
					String userpk = getVoucherVO().getPk_prepared();
					// A voucher without a preparer, or a key with no cached name, leaves null on
					// every page rather than an empty string. Keys 204 to 206 behave the same way.
					if (tempvalue == null && userpk != null) {
						String uvoname = UserDataCache.getInstance().getUserNameBypk(userpk);
						if (uvoname != null) {
							tempvalue = uvoname;
						}
					}
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					return value;
				}
			case 204 :
				{
					String value[] = new String[pagenumber];
					String tempvalue = null;
					String userpk = getVoucherVO().getPk_checked();
					if (tempvalue == null && userpk != null) {
						// A null name from the cache is stored as is.
						tempvalue = UserDataCache.getInstance().getUserNameBypk(userpk);
					}
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					return value;
				}
			case 205 :
				{
					String value[] = new String[pagenumber];
					String tempvalue = null;
					String userpk = getVoucherVO().getPk_casher();
					if (tempvalue == null && userpk != null) {
						String uvoname = UserDataCache.getInstance().getUserNameBypk(userpk);
						if (uvoname != null) {
							tempvalue = uvoname;
						}
					}
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					return value;
				}
			case 206 :
				{
					String value[] = new String[pagenumber];
					String tempvalue = null;
					String userpk = getVoucherVO().getPk_manager();
					if (tempvalue == null && userpk != null) {
						tempvalue = UserDataCache.getInstance().getUserNameBypk(userpk);
					}
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					return value;
				}
			case 207 :
				{
					String value[] = new String[pagenumber];
					String tempvalue = VoucherDataCenter2.getInstance()
							.getDapsystemName(getVoucherVO().getPk_system());
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					return value;
				}
			case 208 :
				{
					String value[] = new String[pagenumber];
					UFDouble totaldebit = getVoucherVO().getTotaldebit();
					if (totaldebit == null) {
						totaldebit = UFDouble.ZERO_DBL;
					}
					UFDouble totalcredit = getVoucherVO().getTotalcredit();
					if (totalcredit == null) {
						totalcredit = UFDouble.ZERO_DBL;
					}
					String tempvalue;
					//借贷平衡时输出大写金额
					if (totalcredit.doubleValue() == totaldebit.doubleValue()) {
						tempvalue = MoneyFormat.translate(formatUFDouble(totaldebit,
								getCurrdigitByPk_orgbook(pk_glorgbook, getMainCurrencyPK(pk_glorgbook))).toString(),
								0, ClientEnvironment.getInstance().getLanguage());
					} else {
						tempvalue = "";
					}
					for (int i = 0; i < pagenumber; i++) {
						value[i] = "";
					}

					value[pagenumber - 1] = tempvalue;

					return value;
				}
			case 209 :
				{
					String value[] = new String[pagenumber];
					// A null match flag and a false flag both print blank. Only a true flag prints
					// the localized label. Key 307 applies the same rule per row.
					String tempvalue = getVoucherVO().getIsmatched() == null ? ""
							: getVoucherVO().getIsmatched().booleanValue()
							? NCLangRes4VoTransl.getNCLangRes().getStrByID("2002100557","UPP2002100557-000061")
							: "";
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					return value;
				}
			case 210 :
				{
					String value[] = new String[pagenumber];
					String tempvalue = VoucherDataCenter2.getVouchertypeByPk_orgbook(pk_glorgbook,
							getVoucherVO().getPk_vouchertype()).getForshort();
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					return value;
				}
			case 211 :
				{
					String value[] = new String[pagenumber];
					DetailVO[] details = getVoucherVO().getDetails();
					// Quantity totals repeat on every page, unlike the amount totals of keys 33
					// and 34, which print only on the last page. The sum is formatted with the
					// per-row debit quantity settings of key 113.
					UFDouble dblTcq = new UFDouble(0);
					if (details != null) {
						for (int i = 0; i < details.length; i++) {
							dblTcq = dblTcq.add(details[i].getDebitquantity());
						}
					}
					String tempvalue = formatUFDoubleForUI(dblTcq, 113, 0);
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					return value;
				}
			case 212 :
				{
					String value[] = new String[pagenumber];
					DetailVO[] details = getVoucherVO().getDetails();
					UFDouble dblTcq = new UFDouble(0);
					if (details != null) {
						for (int i = 0; i < details.length; i++) {
							dblTcq = dblTcq.add(details[i].getCreditquantity());
						}
					}
					// Formatted with the settings of per-row key 117.
					String tempvalue = formatUFDoubleForUI(dblTcq, 117, 0);
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					return value;
				}
			case 213 :
				{
					String value[] = new String[pagenumber];
					DetailVO[] details = getVoucherVO().getDetails();
					UFDouble dblTcq = new UFDouble(0);
					if (details != null) {
						for (int i = 0; i < details.length; i++) {
							dblTcq = dblTcq.add(details[i].getDebitamount());
							// Side effect: the widest currency precision among the rows is kept in
							// m_maxDebitCurrDigit. The field only grows and is never reset on this
							// instance, so a later call starts from the largest value already
							// seen.
							m_maxDebitCurrDigit = Math.max(m_maxDebitCurrDigit,
									getCurrdigitByPk_orgbook(pk_glorgbook, details[i].getPk_currtype()));
						}
					}
					String tempvalue = formatUFDoubleForUI(dblTcq, 213, 0);
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					return value;
				}
			case 214 :
				{
					String value[] = new String[pagenumber];
					DetailVO[] details = getVoucherVO().getDetails();
					UFDouble dblTcq = new UFDouble(0);
					if (details != null) {
						for (int i = 0; i < details.length; i++) {
							dblTcq = dblTcq.add(details[i].getCreditamount());
							// Same side effect for the credit side.
							m_maxCreditCurrDigit = Math.max(m_maxCreditCurrDigit,
									getCurrdigitByPk_orgbook(pk_glorgbook, details[i].getPk_currtype()));
						}
					}
					String tempvalue = formatUFDoubleForUI(dblTcq, 214, 0);
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					return value;
				}
			case 215 :
				{
					String value[] = new String[pagenumber];
					String tempvalue = "";
					// Fractional totals are summed only when isLocalFrac holds for the book.
					// Otherwise every page gets an empty string.
					if (isLocalFrac(pk_glorgbook)) {
						DetailVO[] details = getVoucherVO().getDetails();
						UFDouble dblTcq = new UFDouble(0);
						if (details != null) {
							for (int i = 0; i < details.length; i++) {
								dblTcq = dblTcq.add(details[i].getFracdebitamount());
							}
						}
						tempvalue = formatUFDoubleForUI(dblTcq, 215, 0);
					}
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					return value;
				}
			case 216 :
				{
					String value[] = new String[pagenumber];
					String tempvalue = "";
					if (isLocalFrac(pk_glorgbook)) {
						DetailVO[] details = getVoucherVO().getDetails();
						UFDouble dblTcq = new UFDouble(0);
						if (details != null) {
							for (int i = 0; i < details.length; i++) {
								dblTcq = dblTcq.add(details[i].getFraccreditamount());
							}
						}
						tempvalue = formatUFDoubleForUI(dblTcq, 216, 0);
					}
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					return value;
				}
			case 217 :
				// Key 217 returns null, the same as an unknown key.
				return null;
			case 301 :
				{
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getAccsubjcode();
					}
					return value;
				}
			case 302 :
				{
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = VoucherDataCenter2.getAccsubjByPK(pk_glorgbook,
								getVoucherVO().getDetail(i).getPk_accsubj(), getVoucherVO().getYear(),
								getVoucherVO().getPeriod()).getDispname();
					}
					return value;
				}
			case 304 :
				{
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getCurrtypecode();
					}
					return value;
				}
			case 305 :
				{
					String[] value = new String[pagenumber];
					for (int i = 0; i < pagenumber; i++) {
						value[i] = VoucherDataCenter2.getCurrtypeByPk_orgbook(pk_glorgbook,
								getVoucherVO().getDetail(i).getPk_currtype()).getCurrtypename();
					}
					return value;
				}
			case 307 :
				{
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getIsmatched() == null ? ""
								: getVoucherVO().getDetail(i).getIsmatched().booleanValue()
								? NCLangRes4VoTransl.getNCLangRes().getStrByID("2002100557","UPP2002100557-000061")
								: "";
					}
					return value;
				}
			case 310 :
				{
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						// Debit and credit are added as doubles, so both must be non-null on every
						// row. Keys 311 to 313 apply the same rule to their own pairs.
						value[i] = formatUFDoubleForUI(new UFDouble(getVoucherVO().getDetail(i).getDebitamount()
								.doubleValue() + getVoucherVO().getDetail(i).getCreditamount().doubleValue()), 310, i);
					}
					return value;
				}
			case 311 :
				{
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = formatUFDoubleForUI(new UFDouble(getVoucherVO().getDetail(i).getDebitquantity()
								.doubleValue() + getVoucherVO().getDetail(i).getCreditquantity().doubleValue()), 311, i);
					}
					return value;
				}
			case 312 :
				{
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = formatUFDoubleForUI(new UFDouble(getVoucherVO().getDetail(i).getFracdebitamount()
								.doubleValue() + getVoucherVO().getDetail(i).getFraccreditamount().doubleValue()), 312, i);
					}
					return value;
				}
			case 313 :
				{
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = formatUFDoubleForUI(new UFDouble(getVoucherVO().getDetail(i).getLocaldebitamount()
								.doubleValue() + getVoucherVO().getDetail(i).getLocalcreditamount().doubleValue()), 313, i);
					}
					return value;
				}
			case 315 :
				{
					//一级科目编码长度
					int levelonecodelength = VoucherDataCenter2.getSubjLevelScheme(pk_glorgbook)[0];
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = VoucherDataCenter2.getAccsubjByCode(pk_glorgbook,
								getVoucherVO().getDetail(i).getAccsubjcode().substring(0, levelonecodelength),
								getVoucherVO().getYear(), getVoucherVO().getPeriod()).getSubjname();
					}
					return value;
				}
			case 316 :
				{
					int[] subjlevel = VoucherDataCenter2.getSubjLevelScheme(pk_glorgbook);
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						//取二级科目名称，编码不足二级时为空
						if (subjlevel.length >= 2 && getVoucherVO().getDetail(i).getAccsubjcode().length()
								>= subjlevel[0] + subjlevel[1]) {
							// The prefix covers the first two levels. With a scheme of 4 then 2,
							// "100201" resolves "100201", while a four-character code gets a blank
							// cell.
							value[i] = VoucherDataCenter2.getAccsubjByCode(pk_glorgbook,
									getVoucherVO().getDetail(i).getAccsubjcode()
									.substring(0, subjlevel[0] + subjlevel[1]), getVoucherVO().getYear(),
									getVoucherVO().getPeriod()).getSubjname();
						} else {
							value[i] = "";
						}
					}
					return value;
				}
			case 317 :
				{
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = VoucherDataCenter2.getAccsubjByPK(pk_glorgbook,
								getVoucherVO().getDetail(i).getPk_accsubj(), getVoucherVO().getYear(),
								getVoucherVO().getPeriod()).getSubjname();
					}
					return value;
				}
			case 318 :
				{
					//当前页号，补足四位
					String[] value = new String[pagenumber];
					for (int i = 0; i < pagenumber; i++) {
						// Pages count from 1 and are padded to four digits: on page 3 of 12 this
						// prints "0003", and key 319 prints "0012".
						value[i] = String.valueOf(i + 1);
						while (value[i].length() < 4) {
							value[i] = "0" + value[i];
						}
					}
					return value;
				}
			case 319 :
				{
					//总页数，补足四位
					String[] value = new String[pagenumber];
					for (int i = 0; i < pagenumber; i++) {
						value[i] = String.valueOf(pagenumber);
						while (value[i].length() < 4) {
							value[i] = "0" + value[i];
						}
					}
					return value;
				}
			case 320 :
				{
					String[] value = new String[pagenumber];
					for (int i = 0; i < pagenumber; i++) {
						value[i] = VoucherDataCenter2.getCurrtypeByPk_orgbook(pk_glorgbook,
								getVoucherVO().getDetail(i).getPk_currtype()).getCurrtypesign();
					}
					return value;
				}
			case 321 :
				{
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						// The direction label depends only on whether the row's local credit
						// amount is zero. A zero credit gives the first label.
						value[i] = getVoucherVO().getDetail(i).getLocalcreditamount().doubleValue() == 0.0
								? NCLangRes4VoTransl.getNCLangRes().getStrByID("2002100557","UPP2002100557-000062")
								: NCLangRes4VoTransl.getNCLangRes().getStrByID("2002100557","UPP2002100557-000063");
					}
					return value;
				}
			case 350 :
				{
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						SubjfreevalueVO vo = getVoucherVO().getDetail(i).getSubjfreevalue();
						String str = "";
						if (vo != null) {
							//按顺序拼接各科目自由项的名称与取值
							GLFreeItemVO[] fi = VoucherDataCenter2.getFreeItemVOs(pk_glorgbook);
							if (vo.getSubjfreevalue1() != null) {
								str = str + "[" + VoucherDataCenter2.getFreeItemVO(pk_glorgbook,
										fi[0].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue1() + "]";
							}
							if (vo.getSubjfreevalue2() != null) {
								str = str + "[" + VoucherDataCenter2.getFreeItemVO(pk_glorgbook,
										fi[1].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue2() + "]";
							}
							if (vo.getSubjfreevalue3() != null) {
								str = str + "[" + VoucherDataCenter2.getFreeItemVO(pk_glorgbook,
										fi[2].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue3() + "]";
							}
							if (vo.getSubjfreevalue4() != null) {
								str = str + "[" + VoucherDataCenter2.getFreeItemVO(pk_glorgbook,
										fi[3].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue4() + "]";
							}
							if (vo.getSubjfreevalue5() != null) {
								str = str + "[" + VoucherDataCenter2.getFreeItemVO(pk_glorgbook,
										fi[4].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue5() + "]";
							}
							if (vo.getSubjfreevalue6() != null) {
								str = str + "[" + VoucherDataCenter2.getFreeItemVO(pk_glorgbook,
										fi[5].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue6() + "]";
							}
							if (vo.getSubjfreevalue7() != null) {
								str = str + "[" + VoucherDataCenter2.getFreeItemVO(pk_glorgbook,
										fi[6].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue7() + "]";
							}
							if (vo.getSubjfreevalue8() != null) {
								str = str + "[" + VoucherDataCenter2.getFreeItemVO(pk_glorgbook,
										fi[7].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue8() + "]";
							}
							if (vo.getSubjfreevalue9() != null) {
								str = str + "[" + VoucherDataCenter2.getFreeItemVO(pk_glorgbook,
										fi[8].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue9() + "]";
							}
							if (vo.getSubjfreevalue10() != null) {
								str = str + "[" + VoucherDataCenter2.getFreeItemVO(pk_glorgbook,
										fi[9].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue10() + "]";
							}
							if (vo.getSubjfreevalue11() != null) {
								str = str + "[" + VoucherDataCenter2.getFreeItemVO(pk_glorgbook,
										fi[10].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue11() + "]";
							}
							if (vo.getSubjfreevalue12() != null) {
								str = str + "[" + VoucherDataCenter2.getFreeItemVO(pk_glorgbook,
										fi[11].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue12() + "]";
							}
							if (vo.getSubjfreevalue13() != null) {
								str = str + "[" + VoucherDataCenter2.getFreeItemVO(pk_glorgbook,
										fi[12].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue13() + "]";
							}
							if (vo.getSubjfreevalue14() != null) {
								str = str + "[" + VoucherDataCenter2.getFreeItemVO(pk_glorgbook,
										fi[13].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue14() + "]";
							}
							if (vo.getSubjfreevalue15() != null) {
								str = str + "[" + VoucherDataCenter2.getFreeItemVO(pk_glorgbook,
										fi[14].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue15() + "]";
							}
							if (vo.getSubjfreevalue16() != null) {
								str = str + "[" + VoucherDataCenter2.getFreeItemVO(pk_glorgbook,
										fi[15].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue16() + "]";
							}
							if (vo.getSubjfreevalue17() != null) {
								str = str + "[" + VoucherDataCenter2.getFreeItemVO(pk_glorgbook,
										fi[16].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue17() + "]";
							}
							if (vo.getSubjfreevalue18() != null) {
								str = str + "[" + VoucherDataCenter2.getFreeItemVO(pk_glorgbook,
										fi[17].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue18() + "]";
							}
							if (vo.getSubjfreevalue19() != null) {
								str = str + "[" + VoucherDataCenter2.getFreeItemVO(pk_glorgbook,
										fi[18].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue19() + "]";
							}
							if (vo.getSubjfreevalue20() != null) {
								str = str + "[" + VoucherDataCenter2.getFreeItemVO(pk_glorgbook,
										fi[19].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue20() + "]";
							}
						}
						value[i] = str;
					}
					return value;
				}
			case 400:
				{
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						// The cast requires getCashFlow to return a CashflowcaseVO array at
						// runtime.
						CashflowcaseVO[] cashflow= (CashflowcaseVO[])getVoucherVO().getDetail(i).getCashFlow();
						value[i]="";
						for(int j = 0;cashflow!=null&&cashflow.length>0&&j<cashflow.length;j++){
							CashflowcaseVO cashflowcaseVO=cashflow[j];
							// Each cash flow item adds "code name amount;", with the amount
							// formatted using the key 313 settings. A row without cash flow prints
							// "".
							value[i]=value[i]+cashflowcaseVO.getCashflowcode()+" "+cashflowcaseVO.getCashflowName()+" "+formatUFDoubleForUI(cashflowcaseVO.getMoney(), 313, i)+";";
						}
					}
					return value;
				}
			case 420:
				{
					String[] value = new String[pagenumber * printpagelength];
					// The service is looked up once per call, before the row loop.
					IUifService query = (IUifService) NCLocator.getInstance().lookup(IUifService.class.getName());
					
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						DiffAnalyzeVO[] cashflow= (DiffAnalyzeVO[])getVoucherVO().getDetail(i).getDiffanalys();
						value[i]="";
						for(int j = 0;cashflow!=null&&cashflow.length>0&&j<cashflow.length;j++){
							DiffAnalyzeVO cashflowcaseVO=cashflow[j];
							String pk_diff = cashflowcaseVO.getMainitem();
							DiffanalysisVO diffsisvo = null;
							// A failed lookup is printed and leaves diffsisvo null, which leads to
							// the fallback below. There, the main item key appears in place of
							// both the code and the name.
							try {
								diffsisvo =  (DiffanalysisVO)query.queryByPrimaryKey(DiffanalysisVO.class, pk_diff);
							} catch (Exception e) {
								e.printStackTrace();
							}
							if(diffsisvo==null)
							{
								value[i]=value[i]+cashflowcaseVO.getMainitem()+" "+cashflowcaseVO.getMainitem()+" "+formatUFDoubleForUI(cashflowcaseVO.getAmount(), 313, i)+";";
							}else{
								value[i]=value[i]+diffsisvo.getVcode()+" "+diffsisvo.getVname()+" "+formatUFDoubleForUI(cashflowcaseVO.getAmount(), 313, i)+";";
							}
						}
					}
					return value;
				}
			//500~509：财务行与预算行分别取数
			case 500:
				{
					// Keys 500 to 509 come in pairs. Even keys take financial rows (flag false)
					// and odd keys take budget rows (flag true). Matching rows are packed from
					// slot 0 in voucher order, so a slot number is not the row's position in the
					// voucher.
					String[] value = new String[pagenumber * printpagelength];
					int num = 0;
					for (DetailVO innerDetail : getVoucherVO().getDetails()) {
						String accsubj = innerDetail.getPk_accsubj();
						Boolean cy = accsubjBoolean.get(accsubj);
						if (!cy) {
							value[num] = innerDetail.getExplanation();
							num++;
						}
					}
					// filterEmpty keeps only the filled slots, so these keys return one entry per
					// matching row with no page padding. A row whose own value is null is dropped
					// as well, and the later rows of this column move up one place.
					value = filterEmpty(value);
					return value;
				}
			case 501:
				{
					String[] value = new String[pagenumber * printpagelength];
					int num = 0;
					for (DetailVO innerDetail : getVoucherVO().getDetails()) {
						String accsubj = innerDetail.getPk_accsubj();
						Boolean cy = accsubjBoolean.get(accsubj);
						if (cy) {
							value[num] = innerDetail.getExplanation();
							num++;
						}
					}
					value = filterEmpty(value);
					return value;
				}
			case 502:
				{
					String[] value = new String[pagenumber * printpagelength];
					int num = 0;
					for (DetailVO innerDetail : getVoucherVO().getDetails()) {
						String accsubj = innerDetail.getPk_accsubj();
						Boolean cy = accsubjBoolean.get(accsubj);
						if (!cy) {
							value[num] = VoucherDataCenter2.getAccsubjByPK(pk_glorgbook,
									innerDetail.getPk_accsubj(), getVoucherVO().getYear(),
									getVoucherVO().getPeriod()).getDispname();
							num++;
						}
					}
					value = filterEmpty(value);
					return value;
				}
			case 503:
				{
					String[] value = new String[pagenumber * printpagelength];
					int num = 0;
					for (DetailVO innerDetail : getVoucherVO().getDetails()) {
						String accsubj = innerDetail.getPk_accsubj();
						Boolean cy = accsubjBoolean.get(accsubj);
						if (cy) {
							value[num] = VoucherDataCenter2.getAccsubjByPK(pk_glorgbook,
									innerDetail.getPk_accsubj(), getVoucherVO().getYear(),
									getVoucherVO().getPeriod()).getDispname();
							num++;
						}
					}
					value = filterEmpty(value);
					return value;
				}
			case 504:
				{
					String[] value = new String[pagenumber * printpagelength];
					int num = 0;
					for (DetailVO innerDetail : getVoucherVO().getDetails()) {
						String accsubj = innerDetail.getPk_accsubj();
						Boolean cy = accsubjBoolean.get(accsubj);
						if (!cy) {
							// Debit and credit amounts for keys 504 to 507 are formatted with the
							// key 116 settings and a fixed row index of 1, not the row's own
							// position.
							value[num] = formatUFDoubleForUI(innerDetail.getLocaldebitamount(), 116, 1);
							num++;
						}
					}
					value = filterEmpty(value);
					return value;
				}
			case 505:
				{
					String[] value = new String[pagenumber * printpagelength];
					int num = 0;
					for (DetailVO innerDetail : getVoucherVO().getDetails()) {
						String accsubj = innerDetail.getPk_accsubj();
						Boolean cy = accsubjBoolean.get(accsubj);
						if (cy) {
							value[num] = formatUFDoubleForUI(innerDetail.getLocaldebitamount(), 116, 1);
							num++;
						}
					}
					value = filterEmpty(value);
					return value;
				}
			case 506:
				{
					String[] value = new String[pagenumber * printpagelength];
					int num = 0;
					for (DetailVO innerDetail : getVoucherVO().getDetails()) {
						String accsubj = innerDetail.getPk_accsubj();
						Boolean cy = accsubjBoolean.get(accsubj);
						if (!cy) {
							value[num] = formatUFDoubleForUI(innerDetail.getLocalcreditamount(), 116, 1);
							num++;
						}
					}
					value = filterEmpty(value);
					return value;
				}
			case 507:
				{
					String[] value = new String[pagenumber * printpagelength];
					int num = 0;
					for (DetailVO innerDetail : getVoucherVO().getDetails()) {
						String accsubj = innerDetail.getPk_accsubj();
						Boolean cy = accsubjBoolean.get(accsubj);
						if (cy) {
							value[num] = formatUFDoubleForUI(innerDetail.getLocalcreditamount(), 116, 1);
							num++;
						}
					}
					value = filterEmpty(value);
					return value;
				}
			case 508:
				{
					String[] value = new String[pagenumber * printpagelength];
					int num = 0;
					for (DetailVO innerDetail : getVoucherVO().getDetails()) {
						String accsubj = innerDetail.getPk_accsubj();
						Boolean cy = accsubjBoolean.get(accsubj);
						if (!cy) {
							AssVO[] freevalue = innerDetail.getAss();
							String t_pk_glorgbook = pk_glorgbook;
							String strFreeValue = ShowContentCenter.getShowAss(t_pk_glorgbook == null ? null
									: t_pk_glorgbook, freevalue);
							value[num] = strFreeValue;
							num++;
						}
					}
					value = filterEmpty(value);
					return value;
				}
			case 509:
				{
					String[] value = new String[pagenumber * printpagelength];
					int num = 0;
					for (DetailVO innerDetail : getVoucherVO().getDetails()) {
						String accsubj = innerDetail.getPk_accsubj();
						Boolean cy = accsubjBoolean.get(accsubj);
						if (cy) {
							AssVO[] freevalue = innerDetail.getAss();
							String t_pk_glorgbook = pk_glorgbook;
							String strFreeValue = ShowContentCenter.getShowAss(t_pk_glorgbook == null ? null
									: t_pk_glorgbook, freevalue);
							value[num] = strFreeValue;
							num++;
						}
					}
					value = filterEmpty(value);
					return value;
				}
			default:
				return null;
		}
    }
	/**
	 * Returns null or an empty array unchanged. Otherwise it returns a new array with the non-null
	 * entries in their original order, e.g. {"a", null, "b", null} becomes {"a", "b"}.
	 */
	private String[] filterEmpty (String[] value){

		if(value!=null&&value.length>0){
		List<String> valueList = new ArrayList<String>();
		for(String va:value){
			if(va!=null)
				valueList.add(va);
		}
		return valueList.toArray(new String[]{});
		
		
		}else {
			return value;
		}
	}
	
	/**
	 * 凭证打印取数公式表达式获取行数的算法。
	 * @return int
	 */
	 public int getLineCount() {
		 // Only when getIsPxjz is true are rows split into financial and budget counts. Otherwise
		 // all rows are counted together.
		 if(!getIsPxjz().booleanValue()){
		   	// Rounds the row count up to whole pages. At 20 per page, 45 rows give 3 pages, which
		   	// is 60 lines. No rows still gives 20 lines, because -1 / 20 is 0.
		   	return (((getVoucherVO().getNumDetails() - 1) / printpagelength) + 1)* printpagelength;
		 }else{
			 //获取所有的核算行，进行判断是否是预算
			 DetailVO[] totaldetails = getVoucherVO().getDetails();
			 // Same classification as in getItemValuesByPxjzExpress. Every subject must be present
			 // in the returned map or the unboxing below fails.
			 Set<String> accsubjs = new HashSet<String>();
			 for (DetailVO detail : totaldetails) {
				accsubjs.add(detail.getPk_accsubj());
			}
			 Map<String,Boolean> accsubjBoolean = PxjzAccsubjCheckUtil.isPxjzBudgetAccsubjs(accsubjs.toArray(new String[0]));
			//财务行数量
			int cwnum = 0;
			//预算行数量
			int ysnum = 0;
			for (DetailVO detail : totaldetails) {
				String accsubj = detail.getPk_accsubj();
				boolean isys = accsubjBoolean.get(accsubj).booleanValue();
				if(isys)
					ysnum++;
				else
					cwnum++;
			}
			
			// Here the larger count is divided without subtracting one first, so an exact multiple
			// gains a page. At 20 per page, both 40 rows and 45 rows give (2 + 1) * 20 = 60 lines.
			if(ysnum > cwnum){
				return (ysnum / printpagelength + 1) * printpagelength;
			}else{
				return (cwnum / printpagelength + 1) * printpagelength;
			}
		 }
	 }
	 
	 public String getModuleName()
	 {
	 return "20021005";
	 }

	private VoucherVO getVoucherVO() {
		return m_VoucherVO;
	}
	/**
	 * Every item is reported as non-numeric.
	 */
	public boolean isNumber(String itemExpress) {
		return false;
	}

	/**
	* 设置辅助级别。
	 */
	public void setPrintasslevel(int newM_printasslevel) {

		m_printasslevel = newM_printasslevel;

	}
	/**
	 * 设置每页打印的凭证分录行数。
	 * @param newPrintpagelength int
	 */

	public void setPrintpagelength(int newPrintpagelength) {
		// The value must be positive. Zero makes getItemValuesByPxjzExpress throw, and
		// getLineCount divide by zero. Both methods read the current value on every call.
		printpagelength = newPrintpagelength;
	}

	/**
	 * 设置当前关联的会计科目级别。
	 * @param newM_printsubjlevel int
	 */
	public void setPrintsubjlevel(int newM_printsubjlevel) {
		m_printsubjlevel = newM_printsubjlevel;
	}

	
	
}
