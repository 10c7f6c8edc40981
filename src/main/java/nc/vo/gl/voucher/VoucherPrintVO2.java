/*
 * Supplies print-template values for one general-ledger voucher. setVoucherVO clones the voucher,
 * calls clearEmptyDetail on the clone, rolls up or sums its rows as m_printsubjlevel and
 * m_printasslevel direct, and keeps the result. getExpressType then classifies each "voucherNNN"
 * expression, and getItemValuesByExpress returns either one string per page for header items or
 * pagenumber times printpagelength slots for row items. With isPxjz TRUE, item values and line
 * counts follow a split into budget and non-budget rows. Amounts go through formatUFDoubleForUI,
 * which takes decimal digits per key from book data held in static caches. Set the levels, page
 * length and book before setVoucherVO and before any item call.
 */
package nc.vo.gl.voucher;

import java.util.HashMap;
import nc.ui.pub.para.SysInitBO_Client;
import nc.ui.pub.print.IDataSource;
import nc.ui.pub.print.IDataSource2;
import nc.vo.gl.pubvoucher.VoucherOldKey;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDouble;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.itf.uap.bd.accsubj.util.PxjzAccsubjCheckUtil;
import nc.itf.uif.pub.IUifService;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.impl.bd.auditnew.cache.UserDataCache;
import nc.ui.glcom.displayformattool.ShowContentCenter;
import nc.ui.pub.ClientEnvironment;
import nc.vo.bd.CorpVO;
import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.b02.GLFreeItemVO;
import nc.vo.diffanalysis.DiffanalysisVO;
import nc.vo.gl.cashflowcase.CashflowcaseVO;
import nc.vo.gl.diffanaly.DiffAnalyzeVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.formulaset.MoneyFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Iterator;
import java.util.Vector;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b02.SubjassVO;
import nc.vo.gl.vouchertools.DetailTool;
import nc.vo.glcom.inteltool.AppendVO;
import nc.bs.logging.Log;
import nc.impl.bd.auditnew.cache.CurrencyDataCache;
import nc.impl.gl.accbookprint.AccsubjDataCache2;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.glcom.ass.AssCodeConstructor;
import org.apache.commons.lang.StringUtils;

/**
 * Print data source over one voucher. printpagelength sets the rows per page, and the two digit
 * fields hold the widest currency digit counts found while totalling amounts.
 *
 * 凭证打印模板取数接口实现
 *
 * 将传入的单张凭证进行一系列处理，以便打印.
 *
 * Print data source for vouchers. Its helpers cache per-book lookups in static maps, which are
 * shared by every instance and are never cleared.
 */
public class VoucherPrintVO2 implements nc.ui.pub.print.IDataSource,
		IDataSource2 {
	
	/**
	 * The clone built in setVoucherVO. Every item method reads it through getVoucherVO and
	 * dereferences it at once, so setVoucherVO must run before any item call or line count.
	 */
	private VoucherVO m_VoucherVO;
	/**
	 * Maps a book pk to the answer of isLocalFrac, which is whether the book's currency system
	 * value is 1. An entry is stored only when the book read succeeds, so a failed read is retried
	 * on the next call.
	 */
	private static HashMap<String,Boolean> islocalfracCache = new HashMap<String,Boolean>();
	/**
	 * Maps a book pk to its corp pk and is filled by getPk_corpByPk_glorgbook. A null or empty
	 * cached corp counts as missing and triggers another lookup.
	 */
	private static HashMap<String, String> orgbookCorpCache = new HashMap<String, String>();
	/**
	 * Maps a book pk to its main currency pk and is filled by getMainCurrencyPK. A cached value
	 * that is null or empty counts as missing, as in the corp cache.
	 */
	private static HashMap<String, String> maincurrtypeCache = new HashMap<String, String>();
	/**
	 * 一页打印的凭证分录行数
	 */
	private int printpagelength=20;
	/**
	 * Chooses the branch taken by setVoucherVO. A value above 0 rolls every row up to that many
	 * subject levels. The value -100 uses each subject's own sum-print level. Any other value
	 * keeps subjects as they are and sums only rows that carry sum-print assistance. The -100
	 * branch reuses this field as a per-row scratch value and writes -100 back when it finishes.
	 */
	private int m_printsubjlevel = 0;
	/**
	 * Assistance print level read by setVoucherVO. With 0, every row loses its assistance and rows
	 * are summed on keys 103 and 104 only. Any other value keeps the filtered assistance and adds
	 * key 108 to the summing keys.
	 */
	private int m_printasslevel = -1;

	/**
	 * Widest debit currency digit count among the rows, starting at 2. Only the loop for item key
	 * 213 raises it, using Math.max, so it never drops for the life of the instance, even across
	 * vouchers. Key 213 in formatUFDoubleForUI formats with it.
	 */
	private int m_maxDebitCurrDigit  = 2;    
	// 贷方最大外币精度
	private int m_maxCreditCurrDigit = 2;
	/**
	 * When TRUE, getItemValuesByExpress hands every expression to getItemValuesByPxjzExpress, and
	 * getLineCount sizes pages from the larger of the budget and non-budget row groups.
	 */
	private UFBoolean isPxjz =UFBoolean.FALSE;

	public UFBoolean getIsPxjz() {
		return isPxjz;
	}

	public void setIsPxjz(UFBoolean isPxjz) {
		this.isPxjz = isPxjz;
	}

	/**
	 * 当前凭证的账簿
	 */
	private String pk_glorgbook;

	private static final String SEPARATOR = "\\";

	/**
	 * 根据数据项key按相应精度格式化金额，空值或零返回空串 @param value @param iKey @param iIndex @return
	 */
	private String formatUFDoubleForUI(UFDouble value, int iKey, int iIndex) {
		// A null or exactly zero value prints as blank before any digit lookup, so the book reads
		// below run only for nonzero values. format repeats the same zero check.
		if (value == null || value.doubleValue() == 0.0)
			return "";
		String sValue = "";
		// Keys are grouped by fall-through, and each group shares one digit rule. Callers pass the
		// item's own key or borrow one, such as 113 for quantity totals or 313 for cash-flow and
		// difference amounts.
		switch (iKey) {
		case 33:

		case 34:

		case 116:

		case 120:

		case 313:
			// Local amounts and the voucher debit and credit totals round to the digit count of
			// the book's main currency.
			sValue = format(
					value,
					getCurrdigitByPk_orgbook(pk_glorgbook,
							getMainCurrencyPK(pk_glorgbook)));
			break;
		case 110:
			// Unit price digits come from getPriceDigit, which returns 2 when the corp parameter
			// cannot be read.
			sValue = format(value, getPriceDigit(pk_glorgbook));// 根据初始化参数设置：价格精度
			break;
		// Key 111 is the rate from the row currency to the currency that getFracCurrencyPK
		// returns. On a book that isLocalFrac reports false there is no such currency, so the cell
		// is left blank and no lookup runs.
		case 111:
			if (isLocalFrac(pk_glorgbook))
				sValue = format(
						value,
						getCurrratedigitByPk_orgbook(
								pk_glorgbook,
								getVoucherVO().getDetail(iIndex)
										.getPk_currtype(),
								getFracCurrencyPK(pk_glorgbook)));
			else
				sValue = "";
			break;
		// Key 112 is a rate into the main currency. It starts from the frac currency when the book
		// isLocalFrac, and otherwise from the row's own currency.
		case 112:
			if (isLocalFrac(pk_glorgbook))
				sValue = format(
						value,
						getCurrratedigitByPk_orgbook(pk_glorgbook,
								getFracCurrencyPK(pk_glorgbook),
								getMainCurrencyPK(pk_glorgbook)));
			else
				sValue = format(
						value,
						getCurrratedigitByPk_orgbook(
								pk_glorgbook,
								getVoucherVO().getDetail(iIndex)
										.getPk_currtype(),
								getMainCurrencyPK(pk_glorgbook)));
			break;
		// Quantity keys share one digit count, read from the parameter BD501 of the book's corp.
		// The corp comes from the cached book-to-corp lookup.
		case 113:
		case 117:

		case 311:
			int dt = 2;
			// If the parameter lookup or number parse fails, dt stays 2, the same fallback as
			// getPriceDigit.
			try {
				dt = new Integer(SysInitBO_Client.getParaInt(
						getPk_corpByPk_glorgbook(pk_glorgbook), "BD501")
						.toString());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (BusinessException e) {
				e.printStackTrace();
			}
			sValue = format(value, dt);
			break;
		// 原币金额精度要根据分录币种获得
		case 114:

		// Original-currency amounts round to the row currency's digits. A row without a currency
		// gets 0 digits, so 12.6 prints as 13 under half-up rounding.
		case 118:

		case 310:
			sValue = format(
					value,
					getCurrdigitByPk_orgbook(pk_glorgbook, getVoucherVO()
							.getDetail(iIndex).getPk_currtype()));
			break;
		// Frac amounts and their totals follow the frac currency's digits. They are blanked on
		// books that isLocalFrac rejects, whatever the value.
		case 115:

		case 119:

		case 215:

		case 216:

		case 312:
			if (isLocalFrac(pk_glorgbook))
				sValue = format(
						value,
						getCurrdigitByPk_orgbook(pk_glorgbook,
								getFracCurrencyPK(pk_glorgbook)));
			else
				sValue = "";
			break;
		// 当前凭证最大借方外币精度
		case 213:
			// If key 213 has not been fetched on this instance, the field still holds 2, or
			// whatever a previous voucher on the same instance raised it to.
			sValue = format(value, m_maxDebitCurrDigit);

			break;
		// 当前凭证最大贷方外币精度
		case 214:
			sValue = format(value, m_maxCreditCurrDigit);
			break;
		// Keys with no rule of their own, such as 60 and 61 for the budget totals, format with 2
		// digits.
		default:
			sValue = format(value, 2);
		}
		return sValue;
	}

	/**
	 * 返回凭证模板所包含到的数据项 @return
	 */
	public String[] getAllDataItemExpress() {

		// Each expression is "voucher" plus an old-style key. The item methods map that key with
		// VoucherOldKey.getNewKey before dispatching, so these suffixes need not match the case
		// labels directly.
		return new String[] { "voucher36",
				"voucher35",
				"voucher16",
				"voucher15",
				"voucher56",
				"voucher79",
				"voucher77",
				"voucher76",
				"voucher80",
				"voucher59",
				"voucher75",
				"voucher60",
				"voucher81",
				"voucher61",
				"voucher65",
				"voucher69",
				"voucher82",
				"voucher39",
				"voucher37",
				"voucher38",
				"voucher40",
				"voucher18",
				"voucher31",
				"voucher32",
				"voucher42",
				"voucher78",
				"voucher79",

				"voucher0",
				"voucher0",
				"voucher43",
				"voucher26",
				"voucher255"

		};
	}

	/**
	 * 返回凭证模板所包含到的数据项名称 @return java.lang.String[]
	 */
	public String[] getAllDataItemNames() {
		return null;

	}

	/**
	 * 返回核算账簿下指定币种的精度 @param pk_orgbook @param pk_currtype @return
	 */
	private int getCurrdigitByPk_orgbook(String pk_orgbook, String pk_currtype) {
		// Returns 0 digits when the row has no currency, so such amounts round to whole units.
		// Otherwise it reads getCurrdigit from the currency record that VoucherDataCenter2 returns
		// for the book.
		if (pk_currtype == null)
			return 0;
		return VoucherDataCenter2.getCurrtypeByPk_orgbook(pk_orgbook,
				pk_currtype).getCurrdigit();
	}

	/**
	 * 返回核算账簿下指定币种对另一币种的汇率精度 @param pk_orgbook @param pk_currtype @param pk_oppcurrtype @return
	 */
	private int getCurrratedigitByPk_orgbook(String pk_orgbook,
			String pk_currtype, String pk_oppcurrtype) {
		// A null source currency yields 0 digits. Otherwise the rate digit count for the currency
		// pair comes from VoucherDataCenter2 for the book.
		if (pk_currtype == null)
			return 0;
		return VoucherDataCenter2.getCurrrateDigitByPk_orgbook(pk_orgbook,
				pk_currtype, pk_oppcurrtype);
	}

	/**
	 * 根据模板项显示名称获得依赖模板项名称 @param itemName @return
	 */
	public String[] getDependentItemExpressByExpress(String itemName) {

		return null;
	}

	/**
	 * 返回模板项的类型：0，表头项；1表体项；2非表体项。 @param itemExpress @return
	 */
	public int getExpressType(String itemExpress) {

		int iType = 2; // 默认是非表体项

		int iKey = 0;

		// Expressions shorter than seven characters or without "voucher" cannot hold a key and
		// count as type 2. getItemValuesByExpress returns null for the same inputs.
		if (itemExpress == null || itemExpress.length() < 7) {
			iType = 2;
			return iType;
		}
		if (itemExpress.indexOf("voucher") < 0) {
			iType = 2;
			return iType;
		}
		try {
			// The key is the text after the first seven characters, so "voucher36" gives 36. The
			// text must start with "voucher": "xvoucher12" passes the check above but leaves
			// "r12", which fails to parse and yields type 2.
			iKey = (new Integer(itemExpress.substring(7,
					itemExpress.length()))).intValue();
		} catch (Exception e) {
			iType = 2;
			return iType;
		}

		int pagenumber = (getVoucherVO().getNumDetails() - 1) / printpagelength
				+ 1;
		// Classification uses the mapped key, as the value methods do, so a template written with
		// old keys lands in the same case in both.
		iKey = VoucherOldKey.getNewKey(iKey);
		switch (iKey) {
		// Type 0 keys. For these the value methods return an array with one string per page.
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 24:
		case 27:
		case 28:
		case 32:
		case 33:
		case 34:
		case 35:
		case 37:
		case 201:
		case 202:
		case 203:
		case 204:
		case 205:
		case 206:
		case 207:
		case 208:
		case 209:
		case 210:
		case 211:
		case 212:
		case 213:
		case 214:
		case 215:
		case 216:
		case 217:
		case 318:
		case 319:
			iType = 0;// 表头项
			break;
		// Type 1 keys. For these the value methods return a row array of pagenumber times
		// printpagelength slots, with unused slots left null.
		case 107:
		case 108:
		case 109:
		case 110:
		case 111:
		case 112:
		case 113:
		case 114:
		case 115:
		case 116:
		case 117:
		case 118:
		case 119:
		case 120:
		case 123:
		case 125:
		case 126:
		case 127:
		case 128:
		case 131:
		case 132:
		case 133:
		case 134:
		case 135:
		case 151:
		case 152:
		case 153:
		case 154:
		case 155:
		case 156:
		case 157:
		case 158:
		case 159:
		case 160:
		case 161:
		case 162:
		case 163:
		case 164:
		case 165:
		case 166:
		case 167:
		case 168:
		case 169:
		case 170:
		case 171:
		case 172:
		case 173:
		case 174:
		case 175:
		case 176:
		case 177:
		case 178:
		case 179:
		case 180:
		case 188:
		case 191:
		case 192:
		case 193:
		case 194:
		case 195:
		case 301:
		case 302:
		case 303:
		case 304:
		case 305:
		case 306:
		case 307:
		case 310:
		case 311:
		case 312:
		case 313:
		case 315:
		case 316:
		case 317:
		case 320:
		case 321:

			iType = 1;// 表体项
			break;
		// Every other key is reported as type 2. That includes 38, 55, 60 to 62, 101, 102, 350,
		// 400, 420 and 500 to 509, although the value methods still return arrays for them.
		default:
			iType = 2;// 非表体项
		}
		return iType;
	}

	/**
	 * Turns one template expression into its strings. The mapped key selects a case that either
	 * repeats a voucher-level value on each page or lists one value per row, padded to whole
	 * pages.
	 */
	public String[] getItemValuesByExpress(String itemExpress)
	{
	  // Vouchers split into budget and non-budget rows use their own method, which counts pages
	  // from the larger group.
	  if(getIsPxjz().booleanValue()){
              
           return getItemValuesByPxjzExpress(itemExpress);
               
         }
	  int iKey = 0;
		
		 // Which subjects of the voucher are budget subjects
		 DetailVO[] totaldetails = getVoucherVO().getDetails();
	        // The flags are rebuilt on every call, before the expression is even checked. The set
	        // drops repeated subjects, so each subject is sent once. Only keys 500 to 509 read the
	        // resulting map.
	        Set<String> accsubjs = new HashSet<String>();
	        for(DetailVO detail:totaldetails){
	            accsubjs.add(((DetailVO)detail).getPk_accsubj());
	        }
	        Map<String, Boolean> accsubjBoolean = PxjzAccsubjCheckUtil.isPxjzBudgetAccsubjs(accsubjs.toArray(new String[0]));

		// Invalid expressions return null rather than an empty array, as in getExpressType.
		if ((itemExpress == null) || (itemExpress.length() < 7)
				|| (itemExpress.indexOf("voucher") < 0))
			return null;

		try
		{
			iKey = (new Integer(itemExpress.substring(7,
					itemExpress.length()))).intValue();
		}
		catch (Exception e)
		{
			return null;
		}

		// A page length of 0 is refused with a localized ArithmeticException before the division
		// below.
		if (printpagelength == 0)
		{
			throw new ArithmeticException(
					nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl55", "UPP2002gl55-000381")
);
		}
		// Pages are rows rounded up by page length. With 20 per page, 0 rows give (0-1)/20 + 1 = 1
		// because integer division truncates toward zero, 20 rows give 1, and 21 rows give 2.
		int pagenumber = (int) ((getVoucherVO().getNumDetails() - 1) / printpagelength) + 1;

		// Old template keys are translated here, so every case below uses new keys.
		iKey = VoucherOldKey.getNewKey(iKey);

		switch (iKey)
		{



		case 15 :
		{
			// Header items compute one value and repeat it on every page.
			String[] value = new String[pagenumber];
			String tempvalue = (getVoucherVO().getPeriod() == null ? "" : getVoucherVO().getPeriod().toString());
			for (int i = 0; i < pagenumber; i++)
				value[i] = tempvalue;
			return value;

		}
		case 14 :
		{
			String[] value = new String[pagenumber];
			String tempvalue = (getVoucherVO().getYear() == null ? "" : getVoucherVO()
					.getYear().toString());
			for (int i = 0; i < pagenumber; i++)
				value[i] = tempvalue;
			return value;
		}
		case 16 :
		{
			String[] value = new String[pagenumber];
			// The voucher number is left-padded with zeros to four characters. 12 gives "0012", a
			// null number gives "0000", and 12345 stays as it is.
			String tempvalue = getVoucherVO().getNo() == null ? "0" : getVoucherVO()
					.getNo().toString();
			while (tempvalue.length() < 4)
			{
				tempvalue = "0" + tempvalue;
			}
			for (int i = 0; i < pagenumber; i++)
				value[i] = tempvalue;
			return value;
		}
		case 17 :
		{
			String[] value = new String[pagenumber];
			String tempvalue = (getVoucherVO().getPrepareddate() == null ? "" : getVoucherVO()
					.getPrepareddate().toString());
			for (int i = 0; i < pagenumber; i++)
				value[i] = tempvalue;
			return value;

		}
		case 18 :
		{
			String[] value = new String[pagenumber];
			String tempvalue = (getVoucherVO().getTallydate() == null ? "" : getVoucherVO()
					.getTallydate().toString());
			for (int i = 0; i < pagenumber; i++)
				value[i] = tempvalue;
			return value;
		}
		case 19 :
		{
			String[] value = new String[pagenumber];
			String tempvalue = (getVoucherVO().getAttachment() == null ? "0" : getVoucherVO()
					.getAttachment().toString());
			for (int i = 0; i < pagenumber; i++)
				value[i] = tempvalue;
			return value;
		}
		case 24 :
		{
			String[] value = new String[pagenumber];
			// The sign flag must be non-null. It picks one of two localized labels.
			String tempvalue = getVoucherVO().getSignflag()
					.booleanValue()
					? nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002100557", "UPP2002100557-000057")
					: nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002100557", "UPP2002100557-000056")
;
			for (int i = 0; i < pagenumber; i++)
				value[i] = tempvalue;
			return value;
		}
		case 27 :
		{
			String[] value = new String[pagenumber];
			String tempvalue;
			// A discard flag wins over an error message. With neither, the cell is blank.
			if (getVoucherVO().getDiscardflag() != null
					&& getVoucherVO().getDiscardflag().booleanValue())
				tempvalue = nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"2002100557", "UPP2002100557-000036") ;
			else if (getVoucherVO().getErrmessage() != null)
				tempvalue = nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"2002100557", "UPP2002100557-000055") ;
			else
				tempvalue = "";
			for (int i = 0; i < pagenumber; i++)
				value[i] = tempvalue;
			return value;
		}
		case 28 :
		{
			String[] value = new String[pagenumber];
			String tempvalue = (getVoucherVO().getPk_system() == null ? "" : getVoucherVO()
					.getPk_system().toString());
			for (int i = 0; i < pagenumber; i++)
				value[i] = tempvalue;
			return value;
		}
		case 32 :
		{
			String[] value = new String[pagenumber];
			String tempvalue = "";
			int itempvalue = getVoucherVO().getVoucherkind();
			// Voucher kinds 0, 1 and 2 each map to a localized label. Any other kind prints blank
			// because tempvalue keeps its initial "".
			switch (itempvalue)
			{
			case 0 :
				tempvalue = nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
						"2002100557", "UPP2002100557-000058") ;
				break;
			case 1 :
				tempvalue = nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"2002100557", "UPP2002100557-000059") ;
				break;
			case 2 :
				tempvalue = nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"2002100557", "UPP2002100557-000060") ;
				break;
			}
			for (int i = 0; i < pagenumber; i++)
				value[i] = tempvalue;
			return value;
		}
		case 33 :
		{
			String[] value = new String[pagenumber];
			// The total debit appears only on the last page, and every earlier page is blank.
			// Three pages give "", "", total.
			String tempvalue = formatUFDoubleForUI(getVoucherVO().getTotaldebit(), 33, 0);
			for (int i = 0; i < pagenumber; i++)
				value[i] = "";
			value[pagenumber - 1] = tempvalue;
			return value;
		}
		case 34 :
		{
			String[] value = new String[pagenumber];
			String tempvalue = formatUFDoubleForUI(getVoucherVO().getTotalcredit(), 34, 0);
			for (int i = 0; i < pagenumber; i++)
				value[i] = "";
			value[pagenumber - 1] = tempvalue;
			return value;
		}
		case 35 :
		{
			String[] value = new String[pagenumber];
			String tempvalue = getVoucherVO().getExplanation();
			for (int i = 0; i < pagenumber; i++)
				value[i] = tempvalue;
			return value;
		}
		case 37 :
		{
			String[] value = new String[pagenumber];
			String tempvalue;
			if (getVoucherVO().getDiscardflag() != null
					&& getVoucherVO().getDiscardflag().booleanValue())
				tempvalue = nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"2002100557", "UPP2002100557-000036") ;
			else if (getVoucherVO().getErrmessage() != null)
				tempvalue = nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"2002100557", "UPP2002100557-000055") ;
			else
				tempvalue = "";
			for (int i = 0; i < pagenumber; i++)
				value[i] = tempvalue;
			return value;
		}
		case 38 :
		{
			String[] value = new String[pagenumber];
			String tempvalue = (getVoucherVO().getFree1() == null ? "" : getVoucherVO()
					.getFree1().toString());
			for (int i = 0; i < pagenumber; i++)
				value[i] = tempvalue;
			return value;
		}
		case 55 :
		{
			String[] value = new String[pagenumber];
			// Prints the book name, or blank when no book pk is set on this instance.
			String tempvalue = (pk_glorgbook == null ? "" : BDGLOrgBookAccessor
					.getGlOrgBookVOByPrimaryKey(pk_glorgbook).getGlorgbookname());
			for (int i = 0; i < pagenumber; i++)
				value[i] = tempvalue;
			return value;
		}
		case 60 :
		{
			String[] value = new String[pagenumber];
			// Key 60 has no digit rule in formatUFDoubleForUI, so the budget totals print with 2
			// decimals.
			String tempvalue = formatUFDoubleForUI(getVoucherVO().getM_budgettotaldebit(), 60, 0);
			for (int i = 0; i < pagenumber; i++)
				value[i] = "";
			value[pagenumber - 1] = tempvalue;
			return value;
		}
		case 61 :
		{
			String[] value = new String[pagenumber];
			String tempvalue = formatUFDoubleForUI(getVoucherVO().getM_budgettotalcredit(), 61, 0);
			for (int i = 0; i < pagenumber; i++)
				value[i] = "";
			value[pagenumber - 1] = tempvalue;
			return value;
		}
		case 62 :
		{
			String[] value = new String[pagenumber];
			// A missing budget total counts as zero, so a voucher with neither total still passes
			// the balance test below and prints zero in words.
			UFDouble totaldebit = getVoucherVO().getM_budgettotaldebit();
			if (totaldebit == null)
				totaldebit = UFDouble.ZERO_DBL;
			UFDouble totalcredit = getVoucherVO().getM_budgettotalcredit();
			if (totalcredit == null)
				totalcredit = UFDouble.ZERO_DBL;
			String tempvalue;
			// Amount in words only when the budget totals balance
			if (totalcredit.doubleValue() == totaldebit.doubleValue())
				tempvalue = MoneyFormat.translate(
						formatUFDouble(totaldebit, getCurrdigitByPk_orgbook(
								pk_glorgbook, getMainCurrencyPK(pk_glorgbook)))
								.toString(), 0, ClientEnvironment.getInstance()
								.getLanguage());
			else
				tempvalue = "";
			for (int i = 0; i < pagenumber; i++)
				value[i] = "";
			value[pagenumber - 1] = tempvalue;
			return value;
		}

		case 101 :
		{
			// Row items fill slots 0 to rows-1 and leave the rest of the last page null. 23 rows
			// at 20 per page give 40 slots, 17 of them null.
			String[] value = new String[pagenumber * printpagelength];

			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
			{
				value[i] = getVoucherVO().getDetail(i).getPk_detail();
			}
			return value;

		}
		case 102 :
		{
			String[] value = new String[pagenumber];
			String voucherpk = getVoucherVO().getPk_voucher();
			for (int i = 0; i < pagenumber; i++)
				value[i] = voucherpk;
			return value;
		}
		case 107 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getDetailindex().toString();
			return value;
		}
		case 108 :
		case 303 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int j = 0; j < getVoucherVO().getNumDetails(); j++)
			{
				AssVO[] freevalue = getVoucherVO().getDetail(j).getAss();
				// Passing subject, year and period lets getShowAss order the row's assistance by
				// the subject's assistance setup before formatting.
				String t_pk_glorgbook = (pk_glorgbook == null
						? null
						: pk_glorgbook);
				String strFreeValue = getShowAss(
						t_pk_glorgbook,
						getVoucherVO().getDetail(j).getPk_accsubj(),
						getVoucherVO().getYear(),
						getVoucherVO().getPeriod(),
						freevalue);
				value[j] = strFreeValue;
			}
			return value;
		}
		case 109 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
			{
				value[i] = getVoucherVO().getDetail(i).getExplanation();
				Logger.debug("摘要:" + value[i]);
			}
			return value;
		}
		// Row amount and rate keys pass the row index, so digit rules that depend on currency can
		// read that row's currency.
		case 110 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
			{
				value[i] = formatUFDoubleForUI(getVoucherVO().getDetail(i).getPrice(), 110, i);
			}
			return value;
		}
		case 111 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
			{
				value[i] = formatUFDoubleForUI(getVoucherVO().getDetail(i).getExcrate1(), 111, i);
			}
			return value;
		}
		case 112 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
			{
				value[i] = formatUFDoubleForUI(getVoucherVO().getDetail(i).getExcrate2(), 112, i);
			}
			return value;
		}
		case 113 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
			{
				value[i] = formatUFDoubleForUI(getVoucherVO().getDetail(i).getDebitquantity(), 113, i);
			}
			return value;
		}
		case 114 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
			{
				value[i] = formatUFDoubleForUI(getVoucherVO().getDetail(i).getDebitamount(), 114, i);
			}
			return value;
		}
		case 115 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
			{
				value[i] = formatUFDoubleForUI(getVoucherVO().getDetail(i).getFracdebitamount(), 115, i);
			}
			return value;
		}
		case 116 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
			{
				value[i] = formatUFDoubleForUI(getVoucherVO().getDetail(i).getLocaldebitamount(),
						116, i);
			}
			return value;
		}
		case 117 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
			{
				value[i] = formatUFDoubleForUI(getVoucherVO().getDetail(i).getCreditquantity(), 117, i);
			}
			return value;
		}
		case 118 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
			{
				value[i] = formatUFDoubleForUI(getVoucherVO().getDetail(i).getCreditamount(), 118, i);
			}
			return value;
		}
		case 119 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
			{
				value[i] = formatUFDoubleForUI(getVoucherVO().getDetail(i).getFraccreditamount(), 119, i);
			}
			return value;
		}
		case 120 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
			{
				value[i] = formatUFDoubleForUI(getVoucherVO().getDetail(i).getLocalcreditamount(),
						120, i);
			}
			return value;
		}
		case 123 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
			{
				value[i] = "";
				// Opposite subjects are a comma-separated list of subject pks. Each pk is resolved
				// to its name for the voucher's year and period and wrapped in brackets, so
				// "p1,p2" prints as "[name1],[name2]".
				String tmp_pks = getVoucherVO().getDetail(i).getOppositesubj();
				if (tmp_pks == null)
				{
					tmp_pks = "";
				}
				else
				{
					// Comma separated subject keys
					int tmp_index = tmp_pks.indexOf(",");
					while (tmp_index > 0)
					{
						value[i] += "["
								+ VoucherDataCenter2.getAccsubjByPK(
										pk_glorgbook,
										tmp_pks.substring(0, tmp_index),
										getVoucherVO().getYear(),
										getVoucherVO().getPeriod()).getSubjname() + "],";
						tmp_pks = tmp_pks.substring(tmp_index + 1, tmp_pks.length());
						tmp_index = tmp_pks.indexOf(",");
					}

					value[i] += "["
							+ VoucherDataCenter2.getAccsubjByPK(
									pk_glorgbook,
									tmp_pks.substring(0, tmp_pks.length()),
									getVoucherVO().getYear(),
									getVoucherVO().getPeriod()).getSubjname() + "]";
				}

			}
			return value;
		}
		case 125 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
			{
				value[i] = (getVoucherVO().getDetail(i).getErrmessage() == null
						? ""
						: getVoucherVO().getDetail(i).getErrmessage());
			}
			return value;
		}
		case 126 :
		case 306 :
		{
			// No slot is written, so the column prints blank rows of the same length as other row
			// items.
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
			{
			}
			return value;
		}
		case 127 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = (getVoucherVO().getDetail(i).getCheckno() == null
						? ""
						: getVoucherVO().getDetail(i).getCheckno().toString());
			return value;
		}
		case 128 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = (getVoucherVO().getDetail(i).getCheckdate() == null
						? ""
						: getVoucherVO().getDetail(i).getCheckdate().toString());
			return value;
		}

		// Free values 1 to 30 are copied from the row as stored, and a null value stays null.
		case 151 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getFreevalue1();
			return value;
		}

		case 152 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getFreevalue2();
			return value;
		}
		case 153 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getFreevalue3();
			return value;
		}
		case 154 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getFreevalue4();
			return value;
		}
		case 155 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getFreevalue5();
			return value;
		}
		case 156 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getFreevalue6();
			return value;
		}
		case 157 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getFreevalue7();
			return value;
		}
		case 158 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getFreevalue8();
			return value;
		}
		case 159 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getFreevalue9();
			return value;
		}
		case 160 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getFreevalue10();
			return value;
		}
		case 161 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getFreevalue11();
			return value;
		}
		case 162 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getFreevalue12();
			return value;
		}
		case 163 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getFreevalue13();
			return value;
		}
		case 164 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getFreevalue14();
			return value;
		}
		case 165 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getFreevalue15();
			return value;
		}
		case 166 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getFreevalue16();
			return value;
		}
		case 167 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getFreevalue17();
			return value;
		}
		case 168 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getFreevalue18();
			return value;
		}
		case 169 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getFreevalue19();
			return value;
		}
		case 170 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getFreevalue20();
			return value;
		}
		case 171 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getFreevalue21();
			return value;
		}
		case 172 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getFreevalue22();
			return value;
		}
		case 173 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getFreevalue23();
			return value;
		}
		case 174 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getFreevalue24();
			return value;
		}
		case 175 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getFreevalue25();
			return value;
		}
		case 176 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getFreevalue26();
			return value;
		}
		case 177 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getFreevalue27();
			return value;
		}
		case 178 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getFreevalue28();
			return value;
		}
		case 179 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getFreevalue29();
			return value;
		}
		case 180 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getFreevalue30();
			return value;
		}

		case 188 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getBank_relate_no();
			return value;
		}

		// User-defined fields 1 to 5 are copied from the row as stored.
		case 191 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getUndefined1();
			return value;
		}
		case 192 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getUndefined2();
			return value;
		}
		case 193 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getUndefined3();
			return value;
		}
		case 194 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getUndefined4();
			return value;
		}
		case 195 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getUndefined5();
			return value;
		}

		case 201 :
		{
			String[] value = new String[pagenumber];
			String tempvalue = null;
			// The accessor is built from a fixed document type id, the value "2" and the book. It
			// returns the voucher type record whose name is printed.
			if (tempvalue == null)
				tempvalue = AccessorManager.getAccessor(
						"00010000000000000035", "2", pk_glorgbook).getDocByPk(
						getVoucherVO().getPk_vouchertype()).getName();
			for (int i = 0; i < pagenumber; i++)
				value[i] = tempvalue;
			return value;
		}
		case 202 :
		{
			String[] value = new String[pagenumber];
			String tempvalue = null;
			if (tempvalue == null)
			{
				// If no corp is found for the book, every page gets null rather than blank.
				CorpVO corp = VoucherDataCenter2.getCorpByPk_orgbook(pk_glorgbook);
				if (corp != null)
					tempvalue = corp.getUnitname();
			}
			for (int i = 0; i < pagenumber; i++)
				value[i] = tempvalue;
			return value;
		}
		case 203 :
		{
			String[] value = new String[pagenumber];
			String tempvalue = null;
			String userpk = getVoucherVO().getPk_prepared();
			// A missing preparer pk or a user the cache cannot name leaves the page values null.
			if (tempvalue == null && userpk != null)
			{
				String uvoname = UserDataCache.getInstance().getUserNameBypk(userpk);
				if (uvoname != null)
					tempvalue = uvoname;
			}
			for (int i = 0; i < pagenumber; i++)
				value[i] = tempvalue;
			return value;
		}
		case 204 :
		{
			String[] value = new String[pagenumber];
			String tempvalue = null;
			String userpk = getVoucherVO().getPk_checked();
			if (tempvalue == null && userpk != null)
			{
				// Checker name from the user cache. It is null when no checker pk is stored.
				tempvalue = UserDataCache.getInstance().getUserNameBypk(userpk);
			}
			for (int i = 0; i < pagenumber; i++)
				value[i] = tempvalue;
			return value;
		}
		case 205 :
		{
			String[] value = new String[pagenumber];
			String tempvalue = null;
			String userpk = getVoucherVO().getPk_casher();
			if (tempvalue == null && userpk != null)
			{
				String uvoname = UserDataCache.getInstance().getUserNameBypk(userpk);
				if (uvoname != null)
					tempvalue = uvoname;
			}
			for (int i = 0; i < pagenumber; i++)
				value[i] = tempvalue;
			return value;
		}

		case 206 :
		{
			String[] value = new String[pagenumber];
			String tempvalue = null;
			String userpk = getVoucherVO().getPk_manager();
			if (tempvalue == null && userpk != null)
			{
				tempvalue = UserDataCache.getInstance().getUserNameBypk(userpk);
			}
			for (int i = 0; i < pagenumber; i++)
				value[i] = tempvalue;
			return value;
		}
		case 207 :
		{
			String[] value = new String[pagenumber];
			// Source system name for the voucher's system pk, repeated on every page.
			String tempvalue = VoucherDataCenter2.getInstance().getDapsystemName(
					getVoucherVO().getPk_system());
			for (int i = 0; i < pagenumber; i++)
				value[i] = tempvalue;
			return value;
		}
		case 208 :
		{
			String[] value = new String[pagenumber];
			// Same in-words rule as key 62, but applied to the voucher's own totals. The total is
			// rounded to the main currency's digits before translation and shown on the last page
			// only.
			UFDouble totaldebit = getVoucherVO().getTotaldebit();
			if (totaldebit == null)
				totaldebit = UFDouble.ZERO_DBL;
			UFDouble totalcredit = getVoucherVO().getTotalcredit();
			if (totalcredit == null)
				totalcredit = UFDouble.ZERO_DBL;
			String tempvalue;
			// Amount in words only when the voucher balances
			if (totalcredit.doubleValue() == totaldebit.doubleValue())
				tempvalue = MoneyFormat.translate(
						formatUFDouble(totaldebit, getCurrdigitByPk_orgbook(
								pk_glorgbook, getMainCurrencyPK(pk_glorgbook)))
								.toString(), 0, ClientEnvironment.getInstance()
								.getLanguage());
			else
				tempvalue = "";
			for (int i = 0; i < pagenumber; i++)
				value[i] = "";
			value[pagenumber - 1] = tempvalue;
			return value;

		}
		case 209 :
		{
			String[] value = new String[pagenumber];
			// A TRUE match flag prints a localized label. FALSE or null prints blank.
			String tempvalue = (getVoucherVO().getIsmatched() == null
					? ""
					: (getVoucherVO().getIsmatched().booleanValue()
							? nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002100557", "UPP2002100557-000061")
							: ""));
			for (int i = 0; i < pagenumber; i++)
				value[i] = tempvalue;
			return value;
		}

		case 210 :
		{
			String[] value = new String[pagenumber];
			// Short name of the voucher type within this book, looked up by the voucher type pk.
			String tempvalue = VoucherDataCenter2
					.getVouchertypeByPk_orgbook(pk_glorgbook,
							getVoucherVO().getPk_vouchertype()).getForshort();
			for (int i = 0; i < pagenumber; i++)
				value[i] = tempvalue;
			return value;
		}
		case 211 :
		{
			String[] value = new String[pagenumber];
			DetailVO[] details = getVoucherVO().getDetails();
			// Quantity totals add up every row and borrow key 113, so they use the BD501 digit
			// setting. Unlike the amount totals, they repeat on every page.
			UFDouble dblTcq = new UFDouble(0);
			if (details != null)
				for (int i = 0; i < details.length; i++)
					dblTcq = dblTcq.add(details[i].getDebitquantity());
			String tempvalue = formatUFDoubleForUI(dblTcq, 113, 0);
			for (int i = 0; i < pagenumber; i++)
				value[i] = tempvalue;
			return value;

		}
		case 212 :
		{
			String[] value = new String[pagenumber];
			DetailVO[] details = getVoucherVO().getDetails();
			UFDouble dblTcq = new UFDouble(0);
			if (details != null)
				for (int i = 0; i < details.length; i++)
					dblTcq = dblTcq.add(details[i].getCreditquantity());
			String tempvalue = formatUFDoubleForUI(dblTcq, 117, 0);
			for (int i = 0; i < pagenumber; i++)
				value[i] = tempvalue;
			return value;
		}
		case 213 :
		{
			String[] value = new String[pagenumber];
			DetailVO[] details = getVoucherVO().getDetails();
			UFDouble dblTcq = new UFDouble(0);
			if (details != null)
				for (int i = 0; i < details.length; i++)
				{
					// Summing and widening happen in one pass, before the format call, so the
					// total uses the widest row currency. Rows in 2-digit and 4-digit currencies
					// make the total round to 4 decimals.
					dblTcq = dblTcq.add(details[i].getDebitamount());
					m_maxDebitCurrDigit = Math.max(m_maxDebitCurrDigit, getCurrdigitByPk_orgbook(
							pk_glorgbook, details[i].getPk_currtype()));
				}
			String tempvalue = formatUFDoubleForUI(dblTcq, 213, 0);
			for (int i = 0; i < pagenumber; i++)
				value[i] = tempvalue;
			return value;
		}
		case 214 :
		{
			String[] value = new String[pagenumber];
			DetailVO[] details = getVoucherVO().getDetails();
			UFDouble dblTcq = new UFDouble(0);
			if (details != null)
			{
				for (int i = 0; i < details.length; i++)
				{
					dblTcq = dblTcq.add(details[i].getCreditamount());
					// The credit side widens m_maxCreditCurrDigit in the same way. That field is
					// never lowered either.
					m_maxCreditCurrDigit = Math.max(m_maxCreditCurrDigit, getCurrdigitByPk_orgbook(
							pk_glorgbook, details[i].getPk_currtype()));

				}
			}
			String tempvalue = formatUFDoubleForUI(dblTcq, 214, 0);
			for (int i = 0; i < pagenumber; i++)
				value[i] = tempvalue;
			return value;
		}
		case 215 :
		{
			String[] value = new String[pagenumber];
			String tempvalue = "";
			// Frac totals are summed only on books that isLocalFrac accepts. Otherwise every page
			// gets blank.
			if (isLocalFrac(pk_glorgbook))
			{
				DetailVO[] details = getVoucherVO().getDetails();
				UFDouble dblTcq = new UFDouble(0);
				if (details != null)
					for (int i = 0; i < details.length; i++)
						dblTcq = dblTcq.add(details[i].getFracdebitamount());
				tempvalue = formatUFDoubleForUI(dblTcq , 215, 0);
			}
			for (int i = 0; i < pagenumber; i++)
				value[i] = tempvalue;
			return value;
		}
		case 216 :
		{
			String[] value = new String[pagenumber];
			String tempvalue = "";
			if (isLocalFrac(pk_glorgbook))
			{
				DetailVO[] details = getVoucherVO().getDetails();
				UFDouble dblTcq = new UFDouble(0);
				if (details != null)
					for (int i = 0; i < details.length; i++)
						dblTcq = dblTcq.add(details[i].getFraccreditamount());
				tempvalue = formatUFDoubleForUI(  dblTcq, 216, 0);
			}
			for (int i = 0; i < pagenumber; i++)
				value[i] = tempvalue;
			return value;
		}
		case 217 :
			// Key 217 produces no values and returns null.
			return null;

		case 301 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
			{
				// Prints the subject code stored on the row, which setVoucherVO may already have
				// replaced with an ancestor code.
				value[i] = getVoucherVO().getDetail(i).getAccsubjcode();
			}
			return value;
		}
		case 302 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
			{
				// The display name comes from the subject record valid for the voucher's year and
				// period, not from any name stored on the row.
				value[i] = (VoucherDataCenter2.getAccsubjByPK(pk_glorgbook, getVoucherVO().getDetail(i)
						.getPk_accsubj(), getVoucherVO().getYear(),
						getVoucherVO().getPeriod())).getDispname();
			}
			return value;
		}

		case 304 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getCurrtypecode();
			return value;
		}
		case 305 :
		{
			String[] value = new String[pagenumber * printpagelength];
			// Currency name as stored on the row. The budget-split method reads it from the book's
			// currency record instead.
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = getVoucherVO().getDetail(i).getCurrtypename();
			return value;
		}
		case 307 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = (getVoucherVO().getDetail(i).getIsmatched() == null
						? ""
						: (getVoucherVO().getDetail(i).getIsmatched()
								.booleanValue() ? nc.vo.ml.NCLangRes4VoTransl
								.getNCLangRes().getStrByID("2002100557",
										"UPP2002100557-000061")
								: ""));
			return value;
		}
		case 131 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
			{
				// A null write-off field prints blank, and each value is logged at debug level.
				value[i] = getVoucherVO().getDetail(i).getFree1();
				value[i] = (value[i] == null ? "" : value[i]);
				Logger.debug("核销号:" + value[i]);
			}
			return value;
		}
		case 132 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
			{
				value[i] = getVoucherVO().getDetail(i).getFree2();
				value[i] = (value[i] == null ? "" : value[i]);
				Logger.debug("核销日期:" + value[i]);
			}
			return value;
		}

		case 310 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
			{
				// Debit and credit are added as doubles to give a one-column amount, so both must
				// be non-null. With debit 100 and credit 0, the cell shows 100 at the row
				// currency's digits.
				value[i] = formatUFDoubleForUI(new UFDouble(
						getVoucherVO().getDetail(i).getDebitamount().doubleValue()
								+ getVoucherVO().getDetail(i).getCreditamount()
										.doubleValue()), 310, i);
			}
			return value;
		}
		case 311 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = formatUFDoubleForUI(new UFDouble(getVoucherVO()
						.getDetail(i).getDebitquantity().doubleValue()
						+ getVoucherVO().getDetail(i).getCreditquantity().doubleValue()), 311,
						i);
			return value;
		}
		case 312 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = formatUFDoubleForUI(new UFDouble(getVoucherVO()
						.getDetail(i).getFracdebitamount().doubleValue()
						+ getVoucherVO().getDetail(i).getFraccreditamount()
								.doubleValue()), 312, i);
			return value;
		}
		case 313 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = formatUFDoubleForUI(new UFDouble(getVoucherVO()
						.getDetail(i).getLocaldebitamount().doubleValue()
						+ getVoucherVO().getDetail(i).getLocalcreditamount()
								.doubleValue()), 313, i);

			return value;
		}
		case 315 :
		{
			// The first entry of the book's level scheme is the length of a level-one code. With
			// scheme 4, 2, 2, row code 10020101 is cut to 1002, and that subject's name is
			// printed.
			int[] subjlevel = VoucherDataCenter2.getSubjLevelScheme(pk_glorgbook);
			int levelonecodelength = subjlevel[0];
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
			{
				value[i] = VoucherDataCenter2.getAccsubjByCode(pk_glorgbook,
						getVoucherVO().getDetail(i).getAccsubjcode().substring(
								0, levelonecodelength), getVoucherVO().getYear(),
						getVoucherVO().getPeriod()).getSubjname();
			}
			return value;
		}
		case 316 :
		{
			String[] value = new String[pagenumber * printpagelength];
			int[] subjlevel = VoucherDataCenter2.getSubjLevelScheme(pk_glorgbook);
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
			{
				// Level-two names need at least two levels and a long enough code. With scheme 4,
				// 2, 2, code 10020101 gives prefix 100201, while a four-character code prints
				// blank.
				if (subjlevel.length >= 2)
				{
					if (getVoucherVO().getDetail(i).getAccsubjcode().length() >= (subjlevel[0] + subjlevel[1]))
						value[i] = VoucherDataCenter2.getAccsubjByCode(pk_glorgbook,
								getVoucherVO().getDetail(i).getAccsubjcode()
										.substring(0, subjlevel[0] + subjlevel[1]), getVoucherVO().getYear(),
								getVoucherVO().getPeriod())
								.getSubjname();
					else
						value[i] = "";
				}
				else
					value[i] = "";
			}
			return value;
		}
		case 317 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
			{
				value[i] = VoucherDataCenter2.getAccsubjByPK(pk_glorgbook,
						getVoucherVO().getDetail(i).getPk_accsubj(),
						getVoucherVO().getYear(), getVoucherVO().getPeriod())
						.getSubjname();
			}
			return value;
		}
		case 318 :
		{
			String[] value = new String[pagenumber];
			for (int i = 0; i < pagenumber; i++)
			{
				// Page numbers are zero-padded to four characters, so page 3 gives 0003.
				value[i] = String.valueOf(i + 1);
				while (value[i].length() < 4)
				{
					value[i] = "0" + value[i];
				}
			}
			return value;

		}
		case 319 :
		{
			String[] value = new String[pagenumber];
			for (int i = 0; i < pagenumber; i++)
			{
				// Every page carries the total page count, padded the same way, so two pages show
				// 0002 on both.
				value[i] = String.valueOf(pagenumber);
				while (value[i].length() < 4)
				{
					value[i] = "0" + value[i];
				}
			}
			return value;
		}

		case 320 :
		{
			// Currency sign of each row's currency in this book.
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = VoucherDataCenter2.getCurrtypeByPk_orgbook(pk_glorgbook,
						getVoucherVO().getDetail(i).getPk_currtype())
						.getCurrtypesign();
			return value;
		}
		case 321 :
		{
			// A row with zero local credit gets one localized direction label, and any other row
			// gets the other.
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)

				value[i] = (getVoucherVO().getDetail(i).getLocalcreditamount()
						.doubleValue() == 0d
						? nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
								"2002100557", "UPP2002100557-000062")
						: nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
								"2002100557", "UPP2002100557-000063")
);
			return value;
		}
		case 350 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
			{
				// Subject free values 1 to 20 pair with the book's free item list by position:
				// value n uses entry n-1 of getFreeItemVOs and prints as [definition name:value].
				// Null values are skipped, and rows without a free-value object print blank.
				SubjfreevalueVO vo = getVoucherVO().getDetail(i).getSubjfreevalue();
				String str = "";
				if (vo != null)
				{
					GLFreeItemVO[] fi = VoucherDataCenter2.getFreeItemVOs(pk_glorgbook);
					if (vo.getSubjfreevalue1() != null)
					{
						str += "["
								+ (VoucherDataCenter2.getFreeItemVO(pk_glorgbook, fi[0]
										.getPk_glFreeItem())).getDetail().getDefname()
								+ ":" + vo.getSubjfreevalue1() + "]";
					}
					if (vo.getSubjfreevalue2() != null)
					{
						str += "["
								+ (VoucherDataCenter2.getFreeItemVO(pk_glorgbook, fi[1]
										.getPk_glFreeItem())).getDetail().getDefname()
								+ ":" + vo.getSubjfreevalue2() + "]";
					}
					if (vo.getSubjfreevalue3() != null)
					{
						str += "["
								+ (VoucherDataCenter2.getFreeItemVO(pk_glorgbook, fi[2]
										.getPk_glFreeItem())).getDetail().getDefname()
								+ ":" + vo.getSubjfreevalue3() + "]";
					}
					if (vo.getSubjfreevalue4() != null)
					{
						str += "["
								+ (VoucherDataCenter2.getFreeItemVO(pk_glorgbook, fi[3]
										.getPk_glFreeItem())).getDetail().getDefname()
								+ ":" + vo.getSubjfreevalue4() + "]";
					}
					if (vo.getSubjfreevalue5() != null)
					{
						str += "["
								+ (VoucherDataCenter2.getFreeItemVO(pk_glorgbook, fi[4]
										.getPk_glFreeItem())).getDetail().getDefname()
								+ ":" + vo.getSubjfreevalue5() + "]";
					}
					if (vo.getSubjfreevalue6() != null)
					{
						str += "["
								+ (VoucherDataCenter2.getFreeItemVO(pk_glorgbook, fi[5]
										.getPk_glFreeItem())).getDetail().getDefname()
								+ ":" + vo.getSubjfreevalue6() + "]";
					}
					if (vo.getSubjfreevalue7() != null)
					{
						str += "["
								+ (VoucherDataCenter2.getFreeItemVO(pk_glorgbook, fi[6]
										.getPk_glFreeItem())).getDetail().getDefname()
								+ ":" + vo.getSubjfreevalue7() + "]";
					}
					if (vo.getSubjfreevalue8() != null)
					{
						str += "["
								+ (VoucherDataCenter2.getFreeItemVO(pk_glorgbook, fi[7]
										.getPk_glFreeItem())).getDetail().getDefname()
								+ ":" + vo.getSubjfreevalue8() + "]";
					}
					if (vo.getSubjfreevalue9() != null)
					{
						str += "["
								+ (VoucherDataCenter2.getFreeItemVO(pk_glorgbook, fi[8]
										.getPk_glFreeItem())).getDetail().getDefname()
								+ ":" + vo.getSubjfreevalue9() + "]";
					}
					if (vo.getSubjfreevalue10() != null)
					{
						str += "["
								+ (VoucherDataCenter2.getFreeItemVO(pk_glorgbook, fi[9]
										.getPk_glFreeItem())).getDetail().getDefname()
								+ ":" + vo.getSubjfreevalue10() + "]";
					}
					if (vo.getSubjfreevalue11() != null)
					{
						str += "["
								+ (VoucherDataCenter2.getFreeItemVO(pk_glorgbook, fi[10]
										.getPk_glFreeItem())).getDetail().getDefname()
								+ ":" + vo.getSubjfreevalue11() + "]";
					}
					if (vo.getSubjfreevalue12() != null)
					{
						str += "["
								+ (VoucherDataCenter2.getFreeItemVO(pk_glorgbook, fi[11]
										.getPk_glFreeItem())).getDetail().getDefname()
								+ ":" + vo.getSubjfreevalue12() + "]";
					}
					if (vo.getSubjfreevalue13() != null)
					{
						str += "["
								+ (VoucherDataCenter2.getFreeItemVO(pk_glorgbook, fi[12]
										.getPk_glFreeItem())).getDetail().getDefname()
								+ ":" + vo.getSubjfreevalue13() + "]";
					}
					if (vo.getSubjfreevalue14() != null)
					{
						str += "["
								+ (VoucherDataCenter2.getFreeItemVO(pk_glorgbook, fi[13]
										.getPk_glFreeItem())).getDetail().getDefname()
								+ ":" + vo.getSubjfreevalue14() + "]";
					}
					if (vo.getSubjfreevalue15() != null)
					{
						str += "["
								+ (VoucherDataCenter2.getFreeItemVO(pk_glorgbook, fi[14]
										.getPk_glFreeItem())).getDetail().getDefname()
								+ ":" + vo.getSubjfreevalue15() + "]";
					}
					if (vo.getSubjfreevalue16() != null)
					{
						str += "["
								+ (VoucherDataCenter2.getFreeItemVO(pk_glorgbook, fi[15]
										.getPk_glFreeItem())).getDetail().getDefname()
								+ ":" + vo.getSubjfreevalue16() + "]";
					}
					if (vo.getSubjfreevalue17() != null)
					{
						str += "["
								+ (VoucherDataCenter2.getFreeItemVO(pk_glorgbook, fi[16]
										.getPk_glFreeItem())).getDetail().getDefname()
								+ ":" + vo.getSubjfreevalue17() + "]";
					}
					if (vo.getSubjfreevalue18() != null)
					{
						str += "["
								+ (VoucherDataCenter2.getFreeItemVO(pk_glorgbook, fi[17]
										.getPk_glFreeItem())).getDetail().getDefname()
								+ ":" + vo.getSubjfreevalue18() + "]";
					}
					if (vo.getSubjfreevalue19() != null)
					{
						str += "["
								+ (VoucherDataCenter2.getFreeItemVO(pk_glorgbook, fi[18]
										.getPk_glFreeItem())).getDetail().getDefname()
								+ ":" + vo.getSubjfreevalue19() + "]";
					}
					if (vo.getSubjfreevalue20() != null)
					{
						str += "["
								+ (VoucherDataCenter2.getFreeItemVO(pk_glorgbook, fi[19]
										.getPk_glFreeItem())).getDetail().getDefname()
								+ ":" + vo.getSubjfreevalue20() + "]";
					}

				}
				value[i] = str;
			}
			return value;
		}
		case 400 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
			{
				// Each cash-flow item of the row adds "code name amount;", with the amount at main
				// currency digits through key 313. A row without items prints blank.
				CashflowcaseVO[] cashflow = (CashflowcaseVO[]) getVoucherVO()
						.getDetail(i).getCashFlow();
				value[i] = "";
				for (int j = 0; cashflow != null && cashflow.length > 0
						&& j < cashflow.length; j++)
				{
					CashflowcaseVO cashflowcaseVO = cashflow[j];
					value[i] += cashflowcaseVO.getCashflowcode()
							+ " "
							+ cashflowcaseVO.getCashflowName()
							+ " "
							+ this.formatUFDoubleForUI(cashflowcaseVO.getMoney(),
									313, i) + ";";
				}
			}
			return value;

		}
		case 420 :
		{
			String[] value = new String[pagenumber * printpagelength];
			// The service is looked up once per call. Each difference item is read by its main
			// item pk. If the read throws or finds nothing, the pk is printed twice in place of
			// code and name.
			IUifService query = (IUifService) NCLocator.getInstance().lookup(
					IUifService.class.getName());
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
			{
				DiffAnalyzeVO[] cashflow = (DiffAnalyzeVO[]) getVoucherVO()
						.getDetail(i).getDiffanalys();
				value[i] = "";
				for (int j = 0; cashflow != null && cashflow.length > 0
						&& j < cashflow.length; j++)
				{
					DiffAnalyzeVO cashflowcaseVO = cashflow[j];
					String pk_diff = cashflowcaseVO.getMainitem();
					DiffanalysisVO diffsisvo = null;
					try
					{
						diffsisvo = (DiffanalysisVO) (Object) query.queryByPrimaryKey(
								DiffanalysisVO.class, pk_diff);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					if (diffsisvo == null)
					{
						value[i] += cashflowcaseVO.getMainitem()
								+ " "
								+ cashflowcaseVO.getMainitem()
								+ " "
								+ this.formatUFDoubleForUI(cashflowcaseVO.getAmount(),
										313, i) + ";";

					}
					else
						value[i] += diffsisvo.getVcode()
								+ " "
								+ diffsisvo.getVname()
								+ " "
								+ this.formatUFDoubleForUI(cashflowcaseVO.getAmount(),
										313, i) + ";";
				}
			}
			return value;

		}
        // 500-509: even keys list non-budget subject rows, odd keys budget subject rows
        case 500:{
            String[] value = new String[pagenumber * printpagelength];
            // num packs matching rows from slot 0 in voucher order. Rows non-budget, budget,
            // non-budget give key 500 slots 0 and 1 and key 501 slot 0. The array stays sized from
            // all rows.
            int num = 0;
            for(DetailVO innerDetail : getVoucherVO().getDetails()){
                String accsubj = innerDetail.getPk_accsubj();
                // The test unboxes the flag, so every row's subject needs an entry in the map.
                Boolean cy = accsubjBoolean.get(accsubj);
                if(!cy){
                    value[num] = innerDetail.getExplanation();
                    num++;
                }

            }
            return value;
        }
        case 501:{
            String[] value = new String[pagenumber * printpagelength];
            int num = 0;
            for(DetailVO innerDetail : getVoucherVO().getDetails()){
                String accsubj = innerDetail.getPk_accsubj();
                Boolean cy = accsubjBoolean.get(accsubj);
                if(cy){
                    value[num] = innerDetail.getExplanation();
                    num++;
                }

            }
            return value;
        }

        case 502:{
            String[] value = new String[pagenumber * printpagelength];
            int num = 0;
            for(DetailVO innerDetail : getVoucherVO().getDetails()){
                String accsubj = innerDetail.getPk_accsubj();
                Boolean cy = accsubjBoolean.get(accsubj);
                if(!cy){
                    value[num] = (VoucherDataCenter2.getAccsubjByPK(pk_glorgbook, innerDetail.getPk_accsubj(),
                            getVoucherVO().getYear(), getVoucherVO().getPeriod())).getDispname();
                    num++;
                }
            }
            return value;
        }
        case 503:{
            String[] value = new String[pagenumber * printpagelength];
            int num = 0;
            for(DetailVO innerDetail : getVoucherVO().getDetails()){
                String accsubj = innerDetail.getPk_accsubj();
                Boolean cy = accsubjBoolean.get(accsubj);
                if(cy){
                    value[num] = (VoucherDataCenter2.getAccsubjByPK(pk_glorgbook, innerDetail.getPk_accsubj(),
                            getVoucherVO().getYear(), getVoucherVO().getPeriod())).getDispname();
                    num++ ;
                }
            }
            return value;
        }

        case 504:{
            String[] value = new String[pagenumber * printpagelength];
            int num = 0;
            for(DetailVO innerDetail:getVoucherVO().getDetails()){
                String accsubj = innerDetail.getPk_accsubj();
                Boolean cy = accsubjBoolean.get(accsubj);
                if(!cy){
                    // Key 116 reads no row index, so the 1 has no effect. Amounts use the main
                    // currency's digits.
                    value[num] = formatUFDoubleForUI(innerDetail.getLocaldebitamount(), 116, 1);
                    num++;
                }
                
            }
            return value;
        }
        case 505:{
            String[] value = new String[pagenumber * printpagelength];
            int num = 0;
            for(DetailVO innerDetail:getVoucherVO().getDetails()){
                String accsubj = innerDetail.getPk_accsubj();
                Boolean cy = accsubjBoolean.get(accsubj);
                if(cy){
                    value[num] = formatUFDoubleForUI(innerDetail.getLocaldebitamount(), 116, 1);
                    num++;
                }
                
            }
            return value;
        }
        case 506:{
            String[] value = new String[pagenumber * printpagelength];
            int num = 0;
            for (DetailVO innerDetail : getVoucherVO().getDetails()) {
                String accsubj = innerDetail.getPk_accsubj();
                Boolean cy = accsubjBoolean.get(accsubj);
                if(!cy){
                    // Credit keys 506 and 507 also borrow key 116, so they format at main currency
                    // digits as well.
                    value[num] = formatUFDoubleForUI(innerDetail.getLocalcreditamount(), 116, 1);
                    num++;
                }
      
            }
            return value;
        }
        case 507:{
            String[] value = new String[pagenumber * printpagelength];
            int num = 0;
            for (DetailVO innerDetail : getVoucherVO().getDetails()) {
                String accsubj = innerDetail.getPk_accsubj();
                Boolean cy = accsubjBoolean.get(accsubj);
                if(cy){
                    value[num] = formatUFDoubleForUI(innerDetail.getLocalcreditamount(), 116, 1);
                    num++;
                }
      
            }
            return value;
        }

        case 508:{
            String[] value = new String[pagenumber * printpagelength];
            int num = 0;
            for(DetailVO innerDetail : getVoucherVO().getDetails()){
                String accsubj = innerDetail.getPk_accsubj();
                Boolean cy = accsubjBoolean.get(accsubj);
                if(!cy){
                    AssVO[] freevalue = innerDetail.getAss();
              String t_pk_glorgbook = pk_glorgbook;
              // These rows go through ShowContentCenter.getShowAss with only the book, not through
              // this class's getShowAss, which orders assistance by subject.
              String strFreeValue = ShowContentCenter.getShowAss(
                  t_pk_glorgbook == null ? null : t_pk_glorgbook, freevalue);
              value[num] = strFreeValue;
              num++;
                }
            } 
            return value;
        }
        case 509:{
            String[] value = new String[pagenumber * printpagelength];
            int num = 0;
            for(DetailVO innerDetail : getVoucherVO().getDetails()){
                String accsubj = innerDetail.getPk_accsubj();
                Boolean cy = accsubjBoolean.get(accsubj);
                if(cy){
                    AssVO[] freevalue = innerDetail.getAss();
              String t_pk_glorgbook = pk_glorgbook;
              String strFreeValue = ShowContentCenter.getShowAss(
                  t_pk_glorgbook == null ? null : t_pk_glorgbook, freevalue);
              value[num] = strFreeValue;
              num++;
                }
            } 
            return value;
        }
		// Unknown keys return null.
		default :
			return null;
		}

	}
	
	
	/**
	 * 凭证打印模板取数公式表达式取数方法。
	 * @param itemExpress java.lang.String
	 */
	public String[] getItemValuesByPxjzExpress(String itemExpress) {
		// Mirrors getItemValuesByExpress, but counts pages from the larger of the budget and
		// non-budget groups and compacts keys 500 to 509.
		int iKey = 0;
		//获取所有的核算行，进行判断是否是预算
		DetailVO[] totaldetails = getVoucherVO().getDetails();
		Set<String> accsubjs = new HashSet<String>();
		for (DetailVO detail : totaldetails) {
			accsubjs.add(detail.getPk_accsubj());
		}
		Map<String,Boolean> accsubjBoolean = PxjzAccsubjCheckUtil.isPxjzBudgetAccsubjs(accsubjs.toArray(new String[0]));
		//财务行数量
		int cwnum = 0;
		//预算行数量
		int ysnum = 0;
		// Every row counts once in its group, so two rows on one subject add 2. The flag is
		// unboxed here too, so each row's subject needs a map entry.
		for (DetailVO detail : totaldetails) {
			String accsubj = detail.getPk_accsubj();
			boolean isys = accsubjBoolean.get(accsubj).booleanValue();
			if(isys)
				ysnum++;
			else
				cwnum++;
		}

		// The counts above are taken before the expression is validated, so even an invalid
		// expression runs the budget check for the whole voucher.
		if (itemExpress == null || itemExpress.length() < 7)
			return null;

		//取数据表达式必须包含 voucher
		if (itemExpress.indexOf("voucher") < 0)
			return null;

		//根据表达式确定模板要取的数据
		try {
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
		// With 25 non-budget rows, 8 budget rows and 20 per page, the page count is (25-1)/20 + 1
		// = 2.
		if(ysnum > cwnum){
			pagenumber = ((ysnum - 1) / printpagelength) + 1;
		}else{
			pagenumber = ((cwnum - 1) / printpagelength) + 1;
		}
		iKey = VoucherOldKey.getNewKey(iKey);
		switch (iKey) {
			// Header cases behave as in the plain method. They differ only in the page count used
			// for array length.
			case 14 :
				{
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
					String tempvalue = formatUFDoubleForUI(getVoucherVO().getTotaldebit(), 33, 0);
					for (int i = 0; i < pagenumber; i++) {
						value[i] = "";
					}

					// The total appears on the last page only, as in the plain method.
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
						// Unlike the plain method, only the book is passed here, so assistance
						// keeps the row's own order.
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
								tmp_pks = tmp_pks.substring(tmp_index + 1, tmp_pks.length());
								tmp_index = tmp_pks.indexOf(",");
							}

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
							// Same widening as in the plain method. The field belongs to the
							// instance, so a widened value carries into later calls.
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
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						// The currency name is read from the book's currency record rather than
						// from the row.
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
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = VoucherDataCenter2.getCurrtypeByPk_orgbook(pk_glorgbook,
								getVoucherVO().getDetail(i).getPk_currtype()).getCurrtypesign();
					}
					return value;
				}
			case 321 :
				{
					String[] value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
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
						CashflowcaseVO[] cashflow= (CashflowcaseVO[])getVoucherVO().getDetail(i).getCashFlow();
						value[i]="";
						for(int j = 0;cashflow!=null&&cashflow.length>0&&j<cashflow.length;j++){
							CashflowcaseVO cashflowcaseVO=cashflow[j];
							value[i]=value[i]+cashflowcaseVO.getCashflowcode()+" "+cashflowcaseVO.getCashflowName()+" "+formatUFDoubleForUI(cashflowcaseVO.getMoney(), 313, i)+";";
						}
					}
					return value;
				}
			case 420:
				{
					String[] value = new String[pagenumber * printpagelength];
					IUifService query = (IUifService) NCLocator.getInstance().lookup(IUifService.class.getName());
					
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						DiffAnalyzeVO[] cashflow= (DiffAnalyzeVO[])getVoucherVO().getDetail(i).getDiffanalys();
						value[i]="";
						for(int j = 0;cashflow!=null&&cashflow.length>0&&j<cashflow.length;j++){
							DiffAnalyzeVO cashflowcaseVO=cashflow[j];
							String pk_diff = cashflowcaseVO.getMainitem();
							DiffanalysisVO diffsisvo = null;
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
					// filterEmpty drops null slots, so 3 budget rows among 40 slots return 3
					// entries. A row whose own value is null, such as a missing explanation, is
					// dropped too, and later rows move up.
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
							// Zero amounts come back as "" rather than null, so filterEmpty keeps
							// their slots.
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
	 * Returns the non-null entries in their original order as a new array. A null or empty input
	 * comes back unchanged.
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
		 if(!getIsPxjz().booleanValue()){
		   	// Without the budget split, the line count is the row count rounded up to whole pages.
		   	// 23 rows at 20 per page give 40, and 0 rows give 20.
		   	return (((getVoucherVO().getNumDetails() - 1) / printpagelength) + 1)* printpagelength;
		 }else{
			 //获取所有的核算行，进行判断是否是预算
			 DetailVO[] totaldetails = getVoucherVO().getDetails();
			 // These group counts repeat the ones in getItemValuesByPxjzExpress, so the line count
			 // matches the page count used there.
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
			
			// The larger count is rounded up to whole pages, as in getItemValuesByPxjzExpress. At
			// 20 per page, 40 rows give 40 lines and 45 rows give 60 lines.
			if(ysnum > cwnum){
				return (((ysnum - 1) / printpagelength) + 1) * printpagelength;
			}else{
				return (((cwnum - 1) / printpagelength) + 1) * printpagelength;
			}
		 }
	 }
	 
	 public String getModuleName()
	 {
	 // Fixed module code returned to the print framework.
	 return "20021005";
	 }

	private VoucherVO getVoucherVO() {
		return m_VoucherVO;
	}
	/**
	 * No item is reported as numeric.
	 */
	public boolean isNumber(String itemExpress) {
		return false;
	}

	/**
	* 设置辅助级别。
	 */
	public void setPrintasslevel(int newM_printasslevel) {

		// setVoucherVO reads this value, so set it before the voucher.
		m_printasslevel = newM_printasslevel;

	}
	/**
	 * 设置每页打印的凭证分录行数。
	 * @param newPrintpagelength int
	 */

	public void setPrintpagelength(int newPrintpagelength) {
		// A value of 0 makes the item methods throw ArithmeticException. getLineCount divides by
		// it without that check.
		printpagelength = newPrintpagelength;
	}

	/**
	 * 设置当前关联的会计科目级别。
	 * @param newM_printsubjlevel int
	 */
	public void setPrintsubjlevel(int newM_printsubjlevel) {
		// setVoucherVO reads this value. A value of -100 is still -100 after that call, because
		// its branch restores it.
		m_printsubjlevel = newM_printsubjlevel;
	}

	/**
	 * Rebuilds the printed row list on a clone in one of three modes chosen by m_printsubjlevel,
	 * then stores the clone as the current voucher. The book pk for all lookups here comes from
	 * the voucher, not from setPk_glorgbook.
	 */
	public void setVoucherVO(VoucherVO voucherVO){

		// 不影响原来的凭证
		VoucherVO tmpvoucher = (VoucherVO) voucherVO.clone();
		// clearEmptyDetail runs on the clone before any mode, so every mode sees the reduced row
		// list.
		tmpvoucher.clearEmptyDetail();

		// Roll-up mode. Each row's subject is replaced by its ancestor at the chosen level before
		// summing.
		if(m_printsubjlevel > 0){
			// 按统一的科目层次汇总
			int iSubjcodeLength = 0;
			int[] subjlevelscheme = VoucherDataCenter2
					.getSubjLevelScheme(tmpvoucher.getPk_glorgbook());
			// The code length is the sum of the first m_printsubjlevel scheme entries, capped at
			// the scheme length. Scheme 4, 2, 2 gives 6 at level 2 and 8 at level 5.
			for(int j = 0; j < m_printsubjlevel && j < subjlevelscheme.length; j++){
				// 通过层次取得科目编码的长度.
				iSubjcodeLength += subjlevelscheme[j];
			}
			DetailVO[] tmpdetails = tmpvoucher.getDetails();
			Vector debitdetails = new Vector();
			Vector creditdetails = new Vector();

			ArrayList<String> subjcode_sequence = new ArrayList<String>();

			for(int i = 0; i < tmpdetails.length; i++){
				if(tmpdetails[i].getUserData() instanceof AppendVO){
					tmpdetails[i].setUserData(null);
				}
				// Codes at least that long are cut to the prefix, and the row takes the ancestor
				// subject's pk, code and name, so 10020101 at length 6 becomes 100201. Shorter
				// codes stay. Either way, the code is added once to subjcode_sequence, which
				// records first-seen order.
				if(VoucherDataCenter2.getAccsubjByPK(tmpvoucher.getPk_glorgbook(),
						tmpdetails[i].getPk_accsubj(), tmpvoucher.getYear(),
						tmpvoucher.getPeriod()).getSubjcode().length() >= iSubjcodeLength){
					String tmpsubjcode = VoucherDataCenter2.getAccsubjByPK(
							tmpvoucher.getPk_glorgbook(), tmpdetails[i].getPk_accsubj(),
							tmpvoucher.getYear(), tmpvoucher.getPeriod())
							.getSubjcode().substring(0, iSubjcodeLength);
					AccsubjVO tmpsubjvo = VoucherDataCenter2.getAccsubjByCode(
							tmpvoucher.getPk_glorgbook(), tmpsubjcode,
							tmpvoucher.getYear(), tmpvoucher.getPeriod());
					tmpdetails[i].setPk_accsubj(tmpsubjvo.getPk_accsubj());
					tmpdetails[i].setAccsubjcode(tmpsubjvo.getSubjcode());
					tmpdetails[i].setAccsubjname(tmpsubjvo.getDispname());
					if(!subjcode_sequence.contains(tmpsubjvo.getSubjcode()))
						subjcode_sequence.add(tmpsubjvo.getSubjcode());
				}else
				{
					String tmpsubjcode = VoucherDataCenter2.getAccsubjByPK(
							tmpvoucher.getPk_glorgbook(), tmpdetails[i].getPk_accsubj(),
							tmpvoucher.getYear(), tmpvoucher.getPeriod())
							.getSubjcode();
					if(!subjcode_sequence.contains(tmpsubjcode))
						subjcode_sequence.add(tmpsubjcode);
				}

				// Level 0 clears both the row's assistance id and its assistance values.
				if(m_printasslevel == 0){
					// 设定打印辅助层次
					tmpdetails[i].setAssid(null);
					tmpdetails[i].setAss(null);
				}
				else
				{
					AccsubjVO tmpsubjvo = VoucherDataCenter2.getAccsubjByPK(
							tmpvoucher.getPk_glorgbook(), tmpdetails[i].getPk_accsubj(),
							tmpvoucher.getYear(), tmpvoucher.getPeriod());

					// The first pass keeps only the row's assistance whose type is on the
					// subject's list, in the subject's order, and joins type and value pks into
					// the assistance id. The second pass narrows that result to types flagged
					// isSumPrint and overwrites the id and values, so only sum-print assistance
					// remains.
					Vector subjass = tmpsubjvo.getSubjass();
					if(subjass != null && subjass.size() > 0){
						String tassid = "";
						Vector tassvos = new Vector();

						// 辅助独立展开.
						for(int m = 0; m < subjass.size(); m++){
							SubjassVO subjassvo = (SubjassVO) subjass.elementAt(m);
							if(subjassvo != null){
								boolean hasfind = false;

								AssVO[] assvos = tmpdetails[i].getAss();
								if(assvos != null){
									for(int n = 0; n < assvos.length; n++){
										if(subjassvo.getPk_bdinfo().equals(
												assvos[n].getPk_Checktype())){
											tassid += assvos[n].getPk_Checktype()
													+ assvos[n].getPk_Checkvalue();
											tassvos.addElement(assvos[n]);
											hasfind = true;
											break;
										}
									}
								}
							}
						}
						if(tassvos.size() > 0){
							tmpdetails[i].setAssid(tassid);
							AssVO[] assvos = new AssVO[tassvos.size()];
							tassvos.copyInto(assvos);
							tmpdetails[i].setAss(assvos);
						}
						else{
							tmpdetails[i].setAssid(null);
							tmpdetails[i].setAss(null);
						}

						// 筛选需打印的辅助项
						String tmpassid = "";
						Vector tmpassvos = new Vector();
						// 打印需汇总的辅助项
						for(int m = 0; m < subjass.size(); m++){
							SubjassVO subjassvo = (SubjassVO) subjass.elementAt(m);
							if(subjassvo != null && subjassvo.isSumPrint()){
								AssVO[] assvos = tmpdetails[i].getAss();
								if(assvos != null){
									for(int n = 0; n < assvos.length; n++){
										if(subjassvo.getPk_bdinfo().equals(
												assvos[n].getPk_Checktype())){
											tmpassid += assvos[n].getPk_Checktype()
													+ assvos[n].getPk_Checkvalue();
											tmpassvos.addElement(assvos[n]);
											break;
										}
									}
								}
							}
						}
						if(tmpassvos.size() > 0){
							tmpdetails[i].setAssid(tmpassid);
							AssVO[] assvos = new AssVO[tmpassvos.size()];
							tmpassvos.copyInto(assvos);
							tmpdetails[i].setAss(assvos);
						}
						else{
							// Rows without sum-print assistance get the text "null" as their
							// assistance id, not a null reference. After DetailTool.sumDetails,
							// that text is turned back into null.
							tmpdetails[i].setAssid("null");
							tmpdetails[i].setAss(null);
						}
					}else{
						tmpdetails[i].setAssid("null");
						tmpdetails[i].setAss(null);
					}
				}

				// A nonzero local credit files the row as credit. Every other row goes to the
				// debit list, including rows that are zero on both sides.
				if(tmpdetails[i].getLocalcreditamount().doubleValue() != 0){
					creditdetails.addElement(tmpdetails[i]);
				}else{
					debitdetails.addElement(tmpdetails[i]);
				}
			}

			DetailVO[] tmpdebit = new DetailVO[debitdetails.size()];
			DetailVO[] tmpcredit = new DetailVO[creditdetails.size()];
			debitdetails.copyInto(tmpdebit);
			creditdetails.copyInto(tmpcredit);

			// Key lists handed to DetailTool.sumDetails. Key 108 is added only when assistance is
			// kept.
			int[] intSortIndex = null;
			if(m_printasslevel == 0){
				intSortIndex = new int[]{103, 104};
			}else
			{
				intSortIndex = new int[]{103, 104, 108};
			}
			// The debit and credit lists are summed separately, so a subject that appears on both
			// sides stays two rows.
			tmpdebit = DetailTool.sumDetails(tmpdebit, intSortIndex);
			tmpcredit = DetailTool.sumDetails(tmpcredit, intSortIndex);

			Vector vecdetails = new Vector();

			if(tmpdebit != null){
				for(int i = 0; i < tmpdebit.length; i++){
					if(tmpdebit[i].getAssid() != null
							&& tmpdebit[i].getAssid().equals("null")){
						tmpdebit[i].setAssid(null);
					}
					// Summed rows get price = amount / quantity when both are nonzero, so amount
					// 300 over quantity 4 gives 75.
					if(tmpdebit[i].getDebitquantity().doubleValue() != 0d
							&& tmpdebit[i].getDebitamount().doubleValue() != 0d)
						tmpdebit[i].setPrice(tmpdebit[i].getDebitamount().div(
								tmpdebit[i].getDebitquantity()));
					vecdetails.addElement(tmpdebit[i]);
				}
			}
			if(tmpcredit != null){
				for(int i = 0; i < tmpcredit.length; i++){
					if(tmpcredit[i].getAssid() != null
							&& tmpcredit[i].getAssid().equals("null")){
						tmpcredit[i].setAssid(null);
					}
					if(tmpcredit[i].getCreditquantity().doubleValue() != 0d
							&& tmpcredit[i].getCreditamount().doubleValue() != 0d)
						tmpcredit[i].setPrice(tmpcredit[i].getCreditamount().div(
								tmpcredit[i].getCreditquantity()));
					vecdetails.addElement(tmpcredit[i]);
				}
			}
			//现在需要对每个分录按顺序进行排列，而不是借方凭之后贷方

			if(subjcode_sequence.size() > 0){
				// Rows are regrouped by subject in first-seen order. Within a subject, debit rows
				// come before credit rows, because vecdetails lists debits first.
				Vector<DetailVO> sortted_detail = new Vector<DetailVO>();

				for(int i = 0; i < subjcode_sequence.size(); i++){

					Iterator iter = vecdetails.iterator();
					while(iter.hasNext()){
						DetailVO element = (DetailVO) iter.next();

						if(subjcode_sequence.get(i).equals(element.getAccsubjcode())){
							sortted_detail.add(element);
							// 借贷平的分录只进行分拆显示
							if(!element.getLocaldebitamount().equals(new UFDouble(0))
									&& !element.getLocalcreditamount()
											.equals(new UFDouble(0))){
								// The original keeps only its debit side and the clone only its
								// credit side. Amount, frac amount, local amount and quantity are
								// each zeroed on the opposite side.
								DetailVO ec = (DetailVO) element.clone();
								element.setLocalcreditamount(new UFDouble(0));
								element.setCreditamount(new UFDouble(0));
								element.setFraccreditamount(new UFDouble(0));
								element.setCreditquantity(new UFDouble(0));
								ec.setLocaldebitamount(new UFDouble(0));
								ec.setDebitamount(new UFDouble(0));
								ec.setFracdebitamount(new UFDouble(0));
								ec.setDebitquantity(new UFDouble(0));
								sortted_detail.add(ec);
							}
						}
					}
				}
				tmpvoucher.setDetail(sortted_detail);
			}else{
				tmpvoucher.setDetail(vecdetails);
			}
		}else if(m_printsubjlevel == -100){
			//默认机制下进行处理
			DetailVO[] tmpdetails = tmpvoucher.getDetails();
			// Default mode. Each subject's own sum-print level decides how far its rows roll up,
			// and level -1 leaves a row unsummed.
			Vector debitdetails = new Vector();
			Vector creditdetails = new Vector();
			Vector nosumdetails = new Vector();

			ArrayList<String> subjcode_sequence = new ArrayList<String>();

			for(int i = 0; i < tmpdetails.length; i++){
				// 由科目得到打印科目汇总层次
				Integer subjsumlev = VoucherDataCenter2.getAccsubjByPK(
						tmpvoucher.getPk_glorgbook(), tmpdetails[i].getPk_accsubj(),
						tmpvoucher.getYear(), tmpvoucher.getPeriod())
						.getSumprint_level();
				// The field is reused per row. A null or 0 sum-print level becomes 100, which the
				// scheme length caps to the full code, so such rows keep their own subject. After
				// the loop the field is set back to -100, so the next call takes this branch
				// again.
				m_printsubjlevel = (subjsumlev == null) ? 100
						: subjsumlev.intValue();
				m_printsubjlevel = m_printsubjlevel == 0 ? 100 : m_printsubjlevel;

				// Unsummed rows are cloned as they are. They skip AppendVO clearing, assistance
				// filtering and summing, and are placed ahead of the summed rows.
				if(m_printsubjlevel == -1)
					nosumdetails.addElement(tmpdetails[i].clone());
				else{
				int iSubjcodeLength = 0;
				int[] subjlevelscheme = VoucherDataCenter2
						.getSubjLevelScheme(tmpvoucher.getPk_glorgbook());
				for(int j = 0; j < m_printsubjlevel && j < subjlevelscheme.length; j++){
					// 通过层次取得科目编码的长度.
					iSubjcodeLength += subjlevelscheme[j];
				}
				if(tmpdetails[i].getUserData() instanceof AppendVO){
					tmpdetails[i].setUserData(null);
				}
				if(VoucherDataCenter2.getAccsubjByPK(tmpvoucher.getPk_glorgbook(),
						tmpdetails[i].getPk_accsubj(), tmpvoucher.getYear(),
						tmpvoucher.getPeriod()).getSubjcode().length() >= iSubjcodeLength){
					String tmpsubjcode = VoucherDataCenter2.getAccsubjByPK(
							tmpvoucher.getPk_glorgbook(), tmpdetails[i].getPk_accsubj(),
							tmpvoucher.getYear(), tmpvoucher.getPeriod())
							.getSubjcode().substring(0, iSubjcodeLength);
					AccsubjVO tmpsubjvo = VoucherDataCenter2.getAccsubjByCode(
							tmpvoucher.getPk_glorgbook(), tmpsubjcode,
							tmpvoucher.getYear(), tmpvoucher.getPeriod());
					tmpdetails[i].setPk_accsubj(tmpsubjvo.getPk_accsubj());
					tmpdetails[i].setAccsubjcode(tmpsubjvo.getSubjcode());
					tmpdetails[i].setAccsubjname(tmpsubjvo.getDispname());
					if(!subjcode_sequence.contains(tmpsubjvo.getSubjcode()))
						subjcode_sequence.add(tmpsubjvo.getSubjcode());
				}else
				{
					AccsubjVO tmpsubjvo = VoucherDataCenter2.getAccsubjByPK(
							tmpvoucher.getPk_glorgbook(), tmpdetails[i].getPk_accsubj(),
							tmpvoucher.getYear(), tmpvoucher.getPeriod());

					if(!subjcode_sequence.contains(tmpsubjvo.getSubjcode()))
						subjcode_sequence.add(tmpsubjvo.getSubjcode());
				}

				if(m_printasslevel == 0){
					// 设定打印辅助层次
					tmpdetails[i].setAssid(null);
					tmpdetails[i].setAss(null);
				}
				else
				{
					AccsubjVO tmpsubjvo = VoucherDataCenter2.getAccsubjByPK(
							tmpvoucher.getPk_glorgbook(), tmpdetails[i].getPk_accsubj(),
							tmpvoucher.getYear(), tmpvoucher.getPeriod());

					Vector subjass = tmpsubjvo.getSubjass();
					if(subjass != null && subjass.size() > 0){
						String tassid = "";
						Vector tassvos = new Vector();

						// 辅助独立展开.
						for(int m = 0; m < subjass.size(); m++){
							SubjassVO subjassvo = (SubjassVO) subjass.elementAt(m);
							if(subjassvo != null){
								boolean hasfind = false;

								AssVO[] assvos = tmpdetails[i].getAss();
								if(assvos != null){
									for(int n = 0; n < assvos.length; n++){
										if(subjassvo.getPk_bdinfo().equals(
												assvos[n].getPk_Checktype())){
											tassid += assvos[n].getPk_Checktype()
													+ assvos[n].getPk_Checkvalue();
											tassvos.addElement(assvos[n]);
											hasfind = true;
											break;
										}
									}
								}
							}
						}
						if(tassvos.size() > 0){
							tmpdetails[i].setAssid(tassid);
							AssVO[] assvos = new AssVO[tassvos.size()];
							tassvos.copyInto(assvos);
							tmpdetails[i].setAss(assvos);
						}
						else{
							tmpdetails[i].setAssid(null);
							tmpdetails[i].setAss(null);
						}

						// 筛选需打印的辅助项
						String tmpassid = "";
						Vector tmpassvos = new Vector();
						// 打印需汇总的辅助项
						for(int m = 0; m < subjass.size(); m++){
							SubjassVO subjassvo = (SubjassVO) subjass.elementAt(m);
							if(subjassvo != null && subjassvo.isSumPrint()){
								AssVO[] assvos = tmpdetails[i].getAss();
								if(assvos != null){
									for(int n = 0; n < assvos.length; n++){
										if(subjassvo.getPk_bdinfo().equals(
												assvos[n].getPk_Checktype())){
											tmpassid += assvos[n].getPk_Checktype()
													+ assvos[n].getPk_Checkvalue();
											tmpassvos.addElement(assvos[n]);
											break;
										}
									}
								}
							}
						}
						if(tmpassvos.size() > 0){
							tmpdetails[i].setAssid(tmpassid);
							AssVO[] assvos = new AssVO[tmpassvos.size()];
							tmpassvos.copyInto(assvos);
							tmpdetails[i].setAss(assvos);
						}
						else{
							tmpdetails[i].setAssid("null");
							tmpdetails[i].setAss(null);
						}
					}else{
						tmpdetails[i].setAssid("null");
						tmpdetails[i].setAss(null);
					}
					}

				if(tmpdetails[i].getLocalcreditamount().doubleValue() != 0){
					creditdetails.addElement(tmpdetails[i]);
				}else{
					debitdetails.addElement(tmpdetails[i]);
				}
				}
			}
			m_printsubjlevel = -100;
			DetailVO[] tmpdebit = new DetailVO[debitdetails.size()];
			DetailVO[] tmpcredit = new DetailVO[creditdetails.size()];
			debitdetails.copyInto(tmpdebit);
			creditdetails.copyInto(tmpcredit);

			int[] intSortIndex = null;
			if(m_printasslevel == 0){
				intSortIndex = new int[]{103, 104};
			}else
			{
				intSortIndex = new int[]{103, 104, 108};
			}
			tmpdebit = DetailTool.sumDetails(tmpdebit, intSortIndex);
			tmpcredit = DetailTool.sumDetails(tmpcredit, intSortIndex);

			Vector vecdetails = new Vector();

			// 不汇总的分录排在前面
			if(nosumdetails.size() > 0){
				for(int i = 0; i < nosumdetails.size(); i++){
					vecdetails.addElement(nosumdetails.elementAt(i));
				}
			}

			if(tmpdebit != null){
				for(int i = 0; i < tmpdebit.length; i++){
					if(tmpdebit[i].getAssid() != null
							&& tmpdebit[i].getAssid().equals("null")){
						tmpdebit[i].setAssid(null);
					}
					if(tmpdebit[i].getDebitquantity().doubleValue() != 0d
							&& tmpdebit[i].getDebitamount().doubleValue() != 0d)
						tmpdebit[i].setPrice(tmpdebit[i].getDebitamount().div(
								tmpdebit[i].getDebitquantity()));
					vecdetails.addElement(tmpdebit[i]);
				}
			}
			if(tmpcredit != null){
				for(int i = 0; i < tmpcredit.length; i++){
					if(tmpcredit[i].getAssid() != null
							&& tmpcredit[i].getAssid().equals("null")){
						tmpcredit[i].setAssid(null);
					}
					if(tmpcredit[i].getCreditquantity().doubleValue() != 0d
							&& tmpcredit[i].getCreditamount().doubleValue() != 0d)
						tmpcredit[i].setPrice(tmpcredit[i].getCreditamount().div(
								tmpcredit[i].getCreditquantity()));
					vecdetails.addElement(tmpcredit[i]);
				}
			}

			// Detail indexes are renumbered from 1 in this list order. The subject regrouping
			// below runs afterwards and keeps these numbers.
			if(vecdetails.size() > 0){
				for(int i = 0; i < vecdetails.size(); i++){
					((DetailVO) vecdetails.elementAt(i)).setDetailindex(new Integer(i + 1));
				}
			}
			//现在需要对每个分录按顺序进行排列，而不是借方凭之后贷方

			if(subjcode_sequence.size() > 0){
				// Regrouping as in roll-up mode, applied here after the renumbering.
				Vector<DetailVO> sortted_detail = new Vector<DetailVO>();

				for(int i = 0; i < subjcode_sequence.size(); i++){

					Iterator iter = vecdetails.iterator();
					while(iter.hasNext()){
						DetailVO element = (DetailVO) iter.next();

						if(subjcode_sequence.get(i).equals(element.getAccsubjcode())){
							sortted_detail.add(element);
							//借贷平的分录只进行分拆显示
							if(!element.getLocaldebitamount().equals(new UFDouble(0)) && !element.getLocalcreditamount()
									.equals(new UFDouble(0))){
								DetailVO ec = (DetailVO)element.clone();
								element.setLocalcreditamount(new UFDouble(0));
								element.setCreditamount(new UFDouble(0));
								element.setFraccreditamount(new UFDouble(0));
								element.setCreditquantity(new UFDouble(0));
								ec.setLocaldebitamount(new UFDouble(0));
								ec.setDebitamount(new UFDouble(0));
								ec.setFracdebitamount(new UFDouble(0));
								ec.setDebitquantity(new UFDouble(0));
								sortted_detail.add(ec);
							}
						}
					}
				}
				tmpvoucher.setDetail(sortted_detail);
			}
			else
			tmpvoucher.setDetail(vecdetails);
		}else{

			// 考虑科目属性中的辅助项汇总打印设定
			DetailVO[] tmpdetails = tmpvoucher.getDetails();
			// Remaining mode. Subjects are kept, and only rows whose own assistance matches a type
			// the subject marks isSumPrint are summed.
			Vector debitdetails = new Vector();
			Vector creditdetails = new Vector();
			Vector assdebitdetails = new Vector();
			Vector asscreditdetails = new Vector();

			for(int i = 0; i < tmpdetails.length; i++){
				if(tmpdetails[i].getUserData() instanceof AppendVO){
					tmpdetails[i].setUserData(null);
				}
				// With level 0, no row enters the assistance lists, so nothing is summed and every
				// row passes through unchanged.
				if(m_printasslevel != 0){
					AccsubjVO tmpsubjvo = VoucherDataCenter2.getAccsubjByPK(
							tmpvoucher.getPk_glorgbook(), tmpdetails[i].getPk_accsubj(),
							tmpvoucher.getYear(), tmpvoucher.getPeriod());
					Vector subjass = tmpsubjvo.getSubjass();
					if(subjass != null && subjass.size() > 0){

						// 筛选需打印的辅助项
						String tmpassid = "";
						Vector tmpassvos = new Vector();
						for(int m = 0; m < subjass.size(); m++){
							SubjassVO subjassvo = (SubjassVO) subjass.elementAt(m);
							if(subjassvo != null && subjassvo.isSumPrint()){
								AssVO[] assvos = tmpdetails[i].getAss();
								if(assvos != null){
									for(int n = 0; n < assvos.length; n++){
										if(subjassvo.getPk_bdinfo().equals(
												assvos[n].getPk_Checktype())){
											tmpassid += assvos[n].getPk_Checktype()
													+ assvos[n].getPk_Checkvalue();
											tmpassvos.addElement(assvos[n]);
											break;
										}
									}
								}
							}
						}
						if(tmpassvos.size() > 0){
							tmpdetails[i].setAssid(tmpassid);
							AssVO[] assvos = new AssVO[tmpassvos.size()];
							tmpassvos.copyInto(assvos);
							tmpdetails[i].setAss(assvos);
							// 有需汇总打印的辅助项的分录单独汇总
							if(tmpdetails[i].getLocalcreditamount().doubleValue() != 0){
								asscreditdetails.addElement(tmpdetails[i]);
								// continue keeps a row with sum-print assistance out of the plain
								// debit and credit lists below.
								continue;
							}
							assdebitdetails.addElement(tmpdetails[i]);
							continue;
						}
					}
				}

				if(tmpdetails[i].getLocalcreditamount().doubleValue() != 0){
					creditdetails.addElement(tmpdetails[i]);
				}else{
					debitdetails.addElement(tmpdetails[i]);
				}
			}
			// Only the rows with sum-print assistance go to DetailTool.sumDetails; plain rows are
			// added later as they are.
			DetailVO[] tmpdebit = new DetailVO[assdebitdetails.size()];
			DetailVO[] tmpcredit = new DetailVO[asscreditdetails.size()];
			assdebitdetails.copyInto(tmpdebit);
			asscreditdetails.copyInto(tmpcredit);

			int[] intSortIndex = null;
			if(m_printasslevel == 0){
				intSortIndex = new int[]{103, 104};
			}else
			{
				intSortIndex = new int[]{103, 104, 108};
			}

			tmpdebit = DetailTool.sumDetails(tmpdebit, intSortIndex);
			tmpcredit = DetailTool.sumDetails(tmpcredit, intSortIndex);
			// Output order is summed debits, plain debits, summed credits, then plain credits.
			Vector vecdetails = new Vector();
			if(tmpdebit != null){
				for(int i = 0; i < tmpdebit.length; i++){
					if(tmpdebit[i].getDebitquantity().doubleValue() != 0d
							&& tmpdebit[i].getDebitamount().doubleValue() != 0d)
						tmpdebit[i].setPrice(tmpdebit[i].getDebitamount().div(
								tmpdebit[i].getDebitquantity()));
					vecdetails.addElement(tmpdebit[i]);
				}
			}
			if(debitdetails.size() > 0){
				for(int i = 0; i < debitdetails.size(); i++){
					vecdetails.addElement(debitdetails.elementAt(i));
				}
			}
			if(tmpcredit != null){
				for(int i = 0; i < tmpcredit.length; i++){
					if(tmpcredit[i].getCreditquantity().doubleValue() != 0d
							&& tmpcredit[i].getCreditamount().doubleValue() != 0d){
						tmpcredit[i].setPrice(tmpcredit[i].getCreditamount().div(
								tmpcredit[i].getCreditquantity()));
					}
					vecdetails.addElement(tmpcredit[i]);
				}
			}
			if(creditdetails.size() > 0){
				for(int i = 0; i < creditdetails.size(); i++){
					vecdetails.addElement(creditdetails.elementAt(i));
				}
			}
			tmpvoucher.setDetail(vecdetails);

		}

		// The field changes only after the whole rebuild, so an exception part way through leaves
		// the previous voucher in place.
		m_VoucherVO = tmpvoucher;
	}
	/**
	 * Nonzero values are rounded with setScale mode 4 to the given digits and then grouped by
	 * formatUFDouble. Null and zero give blank.
	 */
	public String format(UFDouble value, int digit) {
		if (value != null && (!value.equals(new UFDouble(0)))) {
			return formatUFDouble(value.setScale(digit, 4));
		} else {
			return "";
		}
	}

	/**
	 * Groups the integer part of the value's text in threes from the right and keeps the fraction
	 * as it is. Text -1234567.89 becomes -1,234,567.89. Zero gives blank.
	 */
	public static String formatUFDouble(UFDouble value) {
		StringBuffer r = new StringBuffer(64);

		if (value != null) {
			if (value.equals(new UFDouble(0)))
				return "";
			String str = value.toString().trim();
			if (str.length() == 0)
				return str;
			int index = str.indexOf('.');

			if (index >= 0) {
				r.append(str.substring(index));
				str = str.substring(0, index);
			}

			while (str.length() > 0) {
				int step = str.length() - 3;

				step = step < 0 ? 0 : step;
				r.insert(0, str.substring(step));
				str = str.substring(0, step);
				// Without this check, -123 would print as -,123. A sign left alone does not get a
				// comma.
				if (step > 0 && !str.equals("-")) {
					r.insert(0, ',');
				}
			}
		}
		return r.toString();
	}

	/**
	 * Book read errors are swallowed. The return reads the cache again, so a failed first lookup
	 * yields null.
	 */
	public static String getPk_corpByPk_glorgbook(String pk_orgbook) {
		String pk_corp = orgbookCorpCache.get(pk_orgbook);
		if(StringUtils.isEmpty(pk_corp)){
			try {
				pk_corp = nc.ui.bd.BDGLOrgBookAccessor.getPk_corp(pk_orgbook);
				orgbookCorpCache.put(pk_orgbook,pk_corp);
			} catch (Exception e) {
			}
		}
		return orgbookCorpCache.get(pk_orgbook);
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	/**
	 * Book pk read by every digit lookup and by book-dependent item cases. setVoucherVO does not
	 * set it.
	 */
	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public static CurrtypeVO getCurrtypeByPk_orgbook(String pk_orgbook,
			String pk_currtype) {
		// Resolves the corp through the cached book lookup, then reads the currency from
		// CurrencyDataCache for that corp.
		String pk_corp = getPk_corpByPk_glorgbook(pk_orgbook);
		return CurrencyDataCache.getInstance().getCurrtypeBypk(pk_corp,
				pk_currtype);
	}

	public static boolean isLocalFrac(String pk_orgbook) {
		boolean b = false;
		// If the book cannot be read, nothing is stored and false is returned.
		if(islocalfracCache.get(pk_orgbook) == null){
			try {
				int currtypesys = nc.ui.bd.BDGLOrgBookAccessor
						.getGlBookVOByPk_glOrgBook(pk_orgbook).getCurrtypesys()
						.intValue();
				// A currency system value of 1 marks a book with a frac currency.
				b = currtypesys == 1;
				islocalfracCache.put(pk_orgbook,b);
			} catch (Exception e) {
			}
		}
		Boolean cached = islocalfracCache.get(pk_orgbook);
		return cached == null ? b : cached.booleanValue();
	}

	/**
	 * Same caching as the corp lookup. A failed read returns whatever the cache holds, possibly
	 * null.
	 */
	public static String getMainCurrencyPK(String pk_orgbook) {
		String pk_curr = maincurrtypeCache.get(pk_orgbook);
		if(StringUtils.isEmpty(pk_curr)){
			try {
				pk_curr = nc.ui.bd.BDGLOrgBookAccessor
						.getGlBookVOByPk_glOrgBook(pk_orgbook)
						.getPk_main_currtype();
				maincurrtypeCache.put(pk_orgbook,pk_curr);
			} catch (Exception e) {
			}
		}
		return maincurrtypeCache.get(pk_orgbook);
	}

	/**
	 * Not cached, so the book is read again on each call. Returns null for books that isLocalFrac
	 * rejects or when the read throws.
	 */
	public static String getFracCurrencyPK(String pk_orgbook) {
		String pk_curr = null;
		if (isLocalFrac(pk_orgbook))
			try {
				pk_curr = nc.ui.bd.BDGLOrgBookAccessor
						.getGlBookVOByPk_glOrgBook(pk_orgbook)
						.getPk_ass_currtype();
			} catch (Exception e) {
			}
		return pk_curr;
	}

	/**
	 * Price digits come from the corp parameter BD504. Any failure, including a null parameter,
	 * gives 2.
	 */
	public static Integer getPriceDigit(String pk_glorgbook) {
		String strPk_corp = getPk_corpByPk_glorgbook(pk_glorgbook);
		try {
			Integer intTemp = new Integer(SysInitBO_Client.getParaInt(
					strPk_corp, "BD504").toString());
			return intTemp;
		} catch (Exception e) {
			return new Integer(2);
		}
	}

	/**
	 * Rounds the value half-up to the given number of decimal digits.
	 * 
	 * @param value
	 *                value
	 * @param decimaldigits
	 *                decimal digits; a negative value is taken as its absolute value
	 * 
	 * @return the rounded value.
	 * 
	 */
	public static synchronized UFDouble formatUFDouble(UFDouble value,
			int decimaldigits) {
		return value.setScale(Math.abs(decimaldigits), 4);
	}

        /**
         * Reorders the row's assistance to follow the subject's assistance setup before
         * formatting. With subject order A, B and row items B, C, A, the result is A, B, C. Items
         * with no place in the setup keep their relative order at the end, and null items among
         * them are dropped.
         */
        public static String getShowAss(String pk_glorgbook,String pk_accsubj,String year,String period,AssVO[] vos){
	       AssVO[] newVos = vos;

            if(pk_accsubj!=null&&pk_accsubj.length()!=0){

             AccsubjVO subjvo=null;
                // When year and period are both null, the subject is read without a date.
                // Otherwise it is read as of that year and period.
                if (year == null && period == null)
                    subjvo = AccsubjDataCache2.getInstance().getAccsubjVOByPK(pk_glorgbook, pk_accsubj);
                else
                    subjvo = AccsubjDataCache2.getInstance().getAccsubjVOByPK(pk_glorgbook, pk_accsubj, year, period);

            SubjassVO[] rstAssVos = null;
            if (subjvo != null) {
                Vector<SubjassVO> sortAssVector = subjvo.getSubjass();
                if (sortAssVector != null && sortAssVector.size() > 0) {
                    rstAssVos = new SubjassVO[sortAssVector.size()];
                    sortAssVector.toArray(rstAssVos);
                }
            }
            //排序
             HashMap<String,AssVO> map = new HashMap<String,AssVO>();
                                 List<AssVO> list = new ArrayList<AssVO>();
             // A null item list skips reordering, and the two-argument form then returns blank.
             if(newVos!=null)
             {
                 for(int i=0;i<newVos.length;i++)
                 {
                         map.put(newVos[i].getPk_Checktype(), newVos[i]);
                         list.add(newVos[i]);
                 }
                     Vector<AssVO> rewAssVector=new Vector<AssVO>();
             for(int i=0;rstAssVos!=null&&i<rstAssVos.length;i++)
             {
                 // Each matched type moves from the leftover list to the ordered list and leaves
                 // the map, so a type listed twice in the setup is taken only once.
                 if(map.get(rstAssVos[i].getPk_bdinfo())!=null){
                     rewAssVector.add(map.get(rstAssVos[i].getPk_bdinfo()));
                     list.remove(map.get(rstAssVos[i].getPk_bdinfo()));
                     map.remove(rstAssVos[i].getPk_bdinfo());
                }
             }
                 for(AssVO assVO : list){
                     if(assVO!=null) rewAssVector.add(assVO);
                 }

                 newVos=new AssVO[rewAssVector.size()];
                     newVos=rewAssVector.toArray(newVos);

             }
            }
            return getShowAss(pk_glorgbook,newVos);

        }


   /**
    * Formats assistance items as one string in the style set by the book's GL010 parameter. The
    * GL093 parameter decides whether items with a blank value pk still print. Each item sits
    * between localized open and close strings, with a localized separator after the type name.
    */
   public static String getShowAss(String pk_glorgbook,nc.vo.glcom.ass.AssVO[] vos) {
   Integer style = null;
   nc.vo.pub.lang.UFBoolean showNullAss = null;
   String showName="";
   nc.vo.gl.rule.GlMulitTool glm = new nc.vo.gl.rule.GlMulitTool();
   
   // A null book or null item list returns blank before any parameter is read.
   if (pk_glorgbook == null || vos == null) return "";
   style = getAssDispNameStyle(pk_glorgbook);
   showNullAss = isDisplayNullFree(pk_glorgbook);
    // A null style or flag, left by a failed parameter read, throws inside this try. The method
    // then prints the stack trace and returns what it has built so far, which is blank in that
    // case.
    try {
	    // Style 0 prints only the value name.
	    if (style.intValue() == 0) {
             for (int i=0; vos != null && i<vos.length; i++) {
		if (showNullAss.booleanValue()) {
		   showName += nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000009")+vos[i].getCheckvaluename()+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000010");
		} else {
		   showName += (vos[i].getPk_Checkvalue() != null && !vos[i].getPk_Checkvalue().trim().equals(""))?nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000009")+vos[i].getCheckvaluename()+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000010"):"";
		}
	     }
	    }else if (style.intValue() == 1) {
		// Style 1 adds the type name. It is taken, in this order, from a fixed localized label, a
		// fixed label for one check type pk, the book's basic-data cache, or GlMulitTool.
		for (int i=0; vos != null && i<vos.length; i++) {
		   String checkTypeName ="";
		   if (vos[i].getChecktypename() != null && vos[i].getChecktypename().equals(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UC000-0001640"))) {
		       checkTypeName = nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UC000-0001640");
		   } else if (vos[i].getPk_Checktype() != null && vos[i].getPk_Checktype().equals("00010000000000000092")) {
			checkTypeName ="主体账簿";
		   } else {
			if (nc.vo.gl.datacache.BDInfoDataCache.getInstance().getBDNameByPK(vos[i].getPk_Checktype(),pk_glorgbook) != null) {
				checkTypeName = nc.vo.gl.datacache.BDInfoDataCache.getInstance().getBDNameByPK(vos[i].getPk_Checktype(),pk_glorgbook).getDispName();
			} else {
				checkTypeName = glm.getBdinfoName(vos[i].getPk_Checktype(),vos[i].getChecktypename());
		   } 
		    }
		if (showNullAss.booleanValue()) {
		   showName += nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000009")+checkTypeName+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000094")+vos[i].getCheckvaluename()+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000010");
		} else {
		   showName += (vos[i].getPk_Checkvalue() != null && !vos[i].getPk_Checkvalue().trim().equals(""))?nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000009")+checkTypeName+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000094")+vos[i].getCheckvaluename()+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000010"):"";
		}
	     }
	    }else if (style.intValue() == 2) {
		// Style 2 prints the value code and name joined by a backslash.
		for (int i=0; vos != null && i<vos.length; i++) {
		if (showNullAss.booleanValue()) {
		   showName += nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000009")+vos[i].getCheckvaluecode()+"\\"+vos[i].getCheckvaluename()+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000010");
		} else {
		   showName += (vos[i].getPk_Checkvalue() != null && !vos[i].getPk_Checkvalue().trim().equals(""))?nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000009")+vos[i].getCheckvaluecode()+"\\"+vos[i].getCheckvaluename()+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000010"):"";
		}
	     }
	    }else if (style.intValue() == 3) {
		// Style 3 prints the type name from GlMulitTool before the code and name.
		for (int i=0; vos != null && i<vos.length; i++) {
			String checkTypeName = glm.getBdinfoName(vos[i].getPk_Checktype(),vos[i].getChecktypename());
		if (showNullAss.booleanValue()) {
		   showName += nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000009")+checkTypeName+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000094")+vos[i].getCheckvaluecode()+"\\"+vos[i].getCheckvaluename()+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000010");
		} else {
		   showName += (vos[i].getPk_Checkvalue() != null && !vos[i].getPk_Checkvalue().trim().equals(""))?nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000009")+checkTypeName+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000094")+vos[i].getCheckvaluecode()+"\\"+vos[i].getCheckvaluename()+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000010"):"";
		 }
	      }
	    }else if (style.intValue() == 4) {
		// Style 4 puts the names of all parent documents before the value name, taken from the
		// last array element to the first, each followed by a backslash. Parents P1, P2 give
		// P2\P1\ before the name.
		for (int i=0; vos != null && i<vos.length; i++) {
		    AssCodeConstructor tool =new AssCodeConstructor(); 
		    String pk_corp = nc.ui.bd.BDGLOrgBookAccessor.getPk_corp(pk_glorgbook);
		    nc.vo.bd.access.BddataVO[] bddatas = tool.getAllparentDoc(pk_corp,vos[i].getPk_Checktype(),vos[i].getPk_Checkvalue());
		    String parentName = "";
 		     if(bddatas == null ||bddatas.length == 0)
		           parentName = null;
		    else{
		       for(int j=bddatas.length;j>0;j--)
                           parentName += (bddatas[j-1].getName()+"\\");
		    }
		if (showNullAss.booleanValue()) {
		   showName += nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000009")+((parentName == null)? "" : parentName)+vos[i].getCheckvaluename()+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000010");
		} else {
	  	  showName += (vos[i].getPk_Checkvalue() != null && !vos[i].getPk_Checkvalue().trim().equals(""))?nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000009")+((parentName == null)? "" : parentName)+vos[i].getCheckvaluename()+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000010"):"";
		}
	     }
	   }else if(style.intValue() == 5){
		// Style 5 puts only the last parent in the array before the value name.
		for(int i=0;vos != null && i<vos.length ;i++){
		    AssCodeConstructor tool =new AssCodeConstructor(); 
		    String pk_corp = nc.ui.bd.BDGLOrgBookAccessor.getPk_corp(pk_glorgbook);
		    nc.vo.bd.access.BddataVO[] bddatas = tool.getAllparentDoc(pk_corp,vos[i].getPk_Checktype(),vos[i].getPk_Checkvalue());
		    String parentName = "";
 		    if(bddatas == null ||bddatas.length == 0)
		           parentName = null;
		    else{
		      parentName = bddatas[bddatas.length - 1].getName() + "\\";
		    }
		if (showNullAss.booleanValue()) {
		   showName += nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000009")+((parentName == null)? "" : parentName)+vos[i].getCheckvaluename()+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000010");
		} else {
	  	  showName += (vos[i].getPk_Checkvalue() != null && !vos[i].getPk_Checkvalue().trim().equals(""))?nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000009")+((parentName == null)? "" : parentName)+vos[i].getCheckvaluename()+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000010"):"";
		}
	   }
	  }
        }catch (Exception e) {
	  e.printStackTrace();
    }
      // Every "null" text is removed once its first occurrence is past position 0, for example a
      // missing value name printed as null. If the first occurrence is at position 0, nothing is
      // replaced.
      if(showName.indexOf("null")>0)showName=showName.replace("null","");
      return showName;
  }

	/**
	 * Maps the GL010 text to a style number. Assistance name alone gives 0, type plus name 1, code
	 * plus name 2, type plus code plus name 3, names level by level 4, and first level plus own
	 * level 5. Any other text gives 1. A failed read or null text is logged and returns null.
	 */
	public static Integer getAssDispNameStyle(String strPk_orgbook) {
		try {
			Integer intTemp = null;
			String strTemp = (String) SysInitBO_Client
					.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL010", null);
			if (strTemp.equals("辅助项名称")) {
				intTemp = new Integer(0);
			} else if (strTemp.equals("辅助核算类型＋辅助项名称")) {
				intTemp = new Integer(1);
			} else if (strTemp.equals("辅助项编码＋辅助项名称")) {
				intTemp = new Integer(2);
			} else if (strTemp.equals("辅助核算类型＋辅助项编码＋辅助项名称")) {
				intTemp = new Integer(3);
			} else if (strTemp.equals("辅助项逐级名称")) {
				intTemp = new Integer(4);
			} else if (strTemp.equals("辅助核算一级本级名称")) {
				intTemp = new Integer(5);
			} else {
				intTemp = new Integer(1);
			}
			return intTemp;
		} catch (Exception e) {
			Log.getInstance(VoucherPrintVO2.class).error(e);
			return null;
		}

	}
	/**
	 * Parses the GL093 parameter text into a UFBoolean. A failed read is logged and returns null,
	 * which getShowAss treats as a failure and prints blank.
	 */
	public static UFBoolean isDisplayNullFree(String strPk_orgbook) {
		try {

			return new UFBoolean(SysInitBO_Client
					.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL093", null).toString());

		} catch (Exception e) {
			Log.getInstance(VoucherPrintVO2.class).error(e);
			return null;
		}
	}
}
