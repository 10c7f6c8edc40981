package nc.vo.gl.voucher;
import java.util.HashSet;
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
import nc.vo.glcom.ass.AssVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.formulaset.MoneyFormat;
import nc.vo.pub.lang.UFDouble;

/**
 * Print data source over one voucher. printpagelength sets the rows per page, and the two digit
 * fields hold the widest currency digit counts found while totalling amounts.
 */
public class VoucherPrintVO2 implements IDataSource,IDataSource2
{
	private int printpagelength = 20;

	private int m_maxDebitCurrDigit = 2;

	private int m_maxCreditCurrDigit = 2;

	private String pk_glorgbook = null;

	/**
	 * Returns the printed values for one template item named "voucher" plus a number. Header items
	 * get one value per page. Row items get one slot for each row of every page, with the details
	 * in order at the front. Invalid or unknown expressions return null.
	 */
	public String[] getItemValuesByExpress(String itemExpress)
	{
	  // Vouchers where getIsPxjz is true are answered entirely by the Pxjz expression handler,
	  // before any parsing here.
	  if(getIsPxjz().booleanValue()){
              
           return getItemValuesByPxjzExpress(itemExpress);
               
         }
	  // The budget-subject lookup below runs on every call that is not delegated above. It runs
	  // before the expression is checked, and also for keys that never read the map.
	  int iKey = 0;
		
		 // Which subjects of the voucher are budget subjects
		 DetailVO[] totaldetails = getVoucherVO().getDetails();
	        // The set holds each subject key once, however many details share it.
	        Set<String> accsubjs = new HashSet<String>();
	        for(DetailVO detail:totaldetails){
	            accsubjs.add(((DetailVO)detail).getPk_accsubj());
	        }
	        Map<String, Boolean> accsubjBoolean = PxjzAccsubjCheckUtil.isPxjzBudgetAccsubjs(accsubjs.toArray(new String[0]));

		// The numeric key is read from position 7 on, the length of "voucher", so the prefix must
		// lead the expression. "voucher15" gives 15, while "xvoucher15" reads "r15", fails to
		// parse and returns null.
		if ((itemExpress == null) || (itemExpress.length() < 7)
				|| (itemExpress.indexOf("voucher") < 0))
			return null;

		try
		{
			// Any tail that is not an integer ends here with null, the same result as an unknown
			// key.
			iKey = (new Integer(itemExpress.substring(7,
					itemExpress.length()))).intValue();
		}
		catch (Exception e)
		{
			return null;
		}

		// The zero check must stay before the page count, which divides by printpagelength.
		if (printpagelength == 0)
		{
			throw new ArithmeticException(
					nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl55", "UPP2002gl55-000381")
);
		}
		// Page count is the ceiling of details over rows per page, with at least one page. With 20
		// rows per page, 41 details give 40/20+1 = 3 pages and 40 details give 39/20+1 = 2. With
		// no details, -1/20 truncates to 0, so the voucher still gets 1 page.
		int pagenumber = (int) ((getVoucherVO().getNumDetails() - 1) / printpagelength) + 1;

		// The parsed number is in the old key numbering. It is mapped here, and the case labels
		// below are the new numbers.
		iKey = VoucherOldKey.getNewKey(iKey);

		switch (iKey)
		{



		case 15 :
		{
			// Header values are repeated on every page, so each page prints the same period.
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
			// The voucher number is left-padded with zeros to four characters, so 7 prints "0007"
			// and a missing number prints "0000". Longer numbers are left as they are.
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
			// A missing attachment count prints "0" rather than an empty string.
			String tempvalue = (getVoucherVO().getAttachment() == null ? "0" : getVoucherVO()
					.getAttachment().toString());
			for (int i = 0; i < pagenumber; i++)
				value[i] = tempvalue;
			return value;
		}
		case 24 :
		{
			String[] value = new String[pagenumber];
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
			// The discard flag wins over an error message, and a voucher with neither prints an
			// empty string. Cases 27 and 37 produce the same text.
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
			// A voucher kind other than 0, 1 or 2 leaves an empty string on every page.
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
			// Voucher totals appear on the last page only, and every earlier page gets an empty
			// string.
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
			// With no book key the name is an empty string, and no lookup is made.
			String tempvalue = (pk_glorgbook == null ? "" : BDGLOrgBookAccessor
					.getGlOrgBookVOByPrimaryKey(pk_glorgbook).getGlorgbookname());
			for (int i = 0; i < pagenumber; i++)
				value[i] = tempvalue;
			return value;
		}
		case 60 :
		{
			String[] value = new String[pagenumber];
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
			// Row arrays always have pagenumber*printpagelength slots, so every page is filled.
			// Only the first getNumDetails() slots are set and the rest stay null. With 41 details
			// and 20 rows per page there are 60 slots and 19 of them are null.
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
		// Keys 108 and 303 share this column. It shows the assist values resolved against the
		// book, subject, year and period.
		case 108 :
		case 303 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int j = 0; j < getVoucherVO().getNumDetails(); j++)
			{
				AssVO[] freevalue = getVoucherVO().getDetail(j).getAss();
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
				String tmp_pks = getVoucherVO().getDetail(i).getOppositesubj();
				// With no opposite subjects the row stays as an empty string rather than null.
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
				// When no company is found for the book, every page gets null rather than an empty
				// string.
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
			// Without a preparer key, or when the name is not found, every page gets null. Cases
			// 204 to 206 do the same for their user keys.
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
			String tempvalue = VoucherDataCenter2.getInstance().getDapsystemName(
					getVoucherVO().getPk_system());
			for (int i = 0; i < pagenumber; i++)
				value[i] = tempvalue;
			return value;
		}
		case 208 :
		{
			String[] value = new String[pagenumber];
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
			// The matched mark is printed only when the flag is true. Both false and missing give
			// an empty string. Case 307 applies the same rule per row.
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
			// Prints the short name of the voucher type found through the book, the same on every
			// page.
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
			UFDouble dblTcq = new UFDouble(0);
			if (details != null)
				for (int i = 0; i < details.length; i++)
					dblTcq = dblTcq.add(details[i].getDebitquantity());
			// The quantity totals reuse the row formatting keys 113 and 117, so they print like
			// the per-row debit and credit quantities.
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
					dblTcq = dblTcq.add(details[i].getDebitamount());
					// The widest currency digit count seen among the details is kept in the field
					// before the total is formatted. It starts at 2 and only ever grows. Nothing
					// here resets it, so the value carries over to later calls on this instance.
					// Case 214 does the same for the credit side.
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
			// Frac totals are only computed when the book uses local frac amounts. Otherwise every
			// page gets an empty string.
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
			// Key 217 explicitly yields no data, the same as an unknown key at the default branch.
			return null;

		case 301 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
			{
				value[i] = getVoucherVO().getDetail(i).getAccsubjcode();
			}
			return value;
		}
		case 302 :
		{
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
			{
				// This column shows the subject's display name, while case 317 shows the plain
				// subject name for the same key.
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
				// Debit and credit are added as doubles into one column. Both sides must be
				// non-null on every detail, since each is unboxed through doubleValue. Cases 311
				// to 313 follow the same rule for quantity, frac and local amounts.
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
			// The level scheme gives the code length of each subject level. With a scheme {4,2,2},
			// code "100201" is cut to "1002" to find its level-one subject. Every detail's subject
			// code must be at least subjlevel[0] characters long, since it is cut without a length
			// check.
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
				// The level-two name needs a scheme with two levels and a code at least as long as
				// both together. With {4,2,2}, "100201" looks up "100201" and "1002" prints an
				// empty string.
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
				// Page numbers are padded like voucher numbers, so page 3 prints "0003". Case 319
				// repeats the padded total page count on every page.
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
			String[] value = new String[pagenumber * printpagelength];
			for (int i = 0; i < getVoucherVO().getNumDetails(); i++)
				value[i] = VoucherDataCenter2.getCurrtypeByPk_orgbook(pk_glorgbook,
						getVoucherVO().getDetail(i).getPk_currtype())
						.getCurrtypesign();
			return value;
		}
		case 321 :
		{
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
				// Subject free values 1 to 20 take their labels from fi[0] to fi[19]. fi must
				// therefore have an entry for every filled slot. Only slots with a non-null value
				// are printed, each as "[label:value]".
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
				CashflowcaseVO[] cashflow = (CashflowcaseVO[]) getVoucherVO()
						.getDetail(i).getCashFlow();
				value[i] = "";
				for (int j = 0; cashflow != null && cashflow.length > 0
						&& j < cashflow.length; j++)
				{
					CashflowcaseVO cashflowcaseVO = cashflow[j];
					// Each cash flow entry adds "code name amount;". The amount uses the key 313
					// formatting, the same as the local amount columns.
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
			// The service is looked up once per call, before the loop, and reused for every row.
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
					// A failed query is printed and treated the same as a missing record. The line
					// then shows the main item key in place of both code and name.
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
            int num = 0;
            // Rows 500 to 509 are packed to the front of the array: num counts only the rows of
            // the wanted kind, so a slot index is not the detail's position in the voucher. With
            // details [budget, other, budget], key 500 fills slot 0 from detail 1, and key 501
            // fills slots 0 and 1 from details 0 and 2. All later slots stay null.
            for(DetailVO innerDetail : getVoucherVO().getDetails()){
                String accsubj = innerDetail.getPk_accsubj();
                // Each detail's subject key must have an entry in accsubjBoolean, because the
                // Boolean is unboxed directly in the test below.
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
                    // Budget and non-budget rows are formatted here with key 116 and row index 1,
                    // whatever their position.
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
              // Unlike case 108, the assist text here is built from the book and the values alone,
              // without subject, year or period.
              String t_pk_glorgbook = pk_glorgbook;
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
		default :
			return null;
		}

	}

}
