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

public class VoucherPrintVO2 implements nc.ui.pub.print.IDataSource,
		IDataSource2 {

	private VoucherVO m_VoucherVO;

	/**
	 * These caches are static and shared by every instance.
	 */
	private static HashMap<String, Boolean> islocalfracCache = new HashMap<String, Boolean>();
	private static HashMap<String, String> orgbookCorpCache = new HashMap<String, String>();
	private static HashMap<String, String> maincurrtypeCache = new HashMap<String, String>();

	// 每页打印分录条数, 默认20
	private int printpagelength = 20;
	// 打印科目级次
	private int m_printsubjlevel = 0;
	// 打印辅助核算级次
	private int m_printasslevel = -1;
	// 借方最大外币精度
	private int m_maxDebitCurrDigit = 2;
	// 贷方最大外币精度
	private int m_maxCreditCurrDigit = 2;
	private UFBoolean isPxjz =UFBoolean.FALSE;

	public UFBoolean getIsPxjz() {
		return isPxjz;
	}

	public void setIsPxjz(UFBoolean isPxjz) {
		this.isPxjz = isPxjz;
	}

	private String pk_glorgbook;

	/**
	 * The Java literal is a single backslash character.
	 */
	private static final String SEPARATOR = "\\";

	/**
	 * 根据数据项key按相应精度格式化金额，空值或零返回空串 @param value @param iKey @param iIndex @return
	 */
	private String formatUFDoubleForUI(UFDouble value, int iKey, int iIndex) {
		// Null and zero amounts both print as an empty string, so zero values leave the cell
		// blank.
		if (value == null || value.doubleValue() == 0.0)
			return "";
		String sValue = "";
		// Empty cases fall through on purpose, so each group of keys shares one precision rule.
		switch (iKey) {
		case 33:

		case 34:

		case 116:

		case 120:

		case 313:
			sValue = format(
					value,
					getCurrdigitByPk_orgbook(pk_glorgbook,
							getMainCurrencyPK(pk_glorgbook)));
			break;
		case 110:
			sValue = format(value, getPriceDigit(pk_glorgbook));// 根据初始化参数设置：价格精度
			break;
		case 111:
			// This value is printed only when the book uses a local fractional currency; otherwise
			// it is blank.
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
		case 112:
			// With a fractional currency, the rate digits are taken from fractional to main
			// currency; otherwise they are taken from the entry's currency to main currency.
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
		case 113:
		case 117:

		case 311:
			int dt = 0;
			// If the parameter lookup or number parse fails, dt stays 0 and the amount is printed
			// with no decimals.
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

		case 118:

		case 310:
			sValue = format(
					value,
					getCurrdigitByPk_orgbook(pk_glorgbook, getVoucherVO()
							.getDetail(iIndex).getPk_currtype()));
			break;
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
			sValue = format(value, m_maxDebitCurrDigit);

			break;
		// 当前凭证最大贷方外币精度
		case 214:
			sValue = format(value, m_maxCreditCurrDigit);
			break;
		// Keys not listed are formatted with 2 decimals.
		default:
			sValue = format(value, 2);
		}
		return sValue;
	}

	/**
	 * 返回凭证模板所包含到的数据项 @return
	 */
	public String[] getAllDataItemExpress() {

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
		// A null currency gives 0 digits instead of a lookup.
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

		if (itemExpress == null || itemExpress.length() < 7) {
			iType = 2;
			return iType;
		}
		// The check accepts "voucher" anywhere in the string, but the key is always taken from
		// position 7 onward.
		if (itemExpress.indexOf("voucher") < 0) {
			iType = 2;
			return iType;
		}
		try {
			// The seven characters of "voucher" are stripped and the rest parsed as the key, e.g.
			// "voucher36" gives 36; a non-numeric suffix falls into the catch and yields type 2.
			iKey = (new Integer(itemExpress.substring(7,
					itemExpress.length()))).intValue();
		} catch (Exception e) {
			iType = 2;
			return iType;
		}

		// Pages of printpagelength entries, e.g. 45 entries at 20 per page gives 44 / 20 + 1 = 3;
		// with no entries, -1 / 20 truncates to 0, giving 1.
		int pagenumber = (getVoucherVO().getNumDetails() - 1) / printpagelength
				+ 1;
		// Template keys are mapped from old numbering to new before the switch, so the case values
		// below are new keys.
		iKey = VoucherOldKey.getNewKey(iKey);
		switch (iKey) {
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
		default:
			iType = 2;// 非表体项
		}
		return iType;
	}
}
