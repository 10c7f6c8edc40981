/*
 * Runs a detail-ledger query through DetailModel2 and formats the returned rows for printing.
 * dealQuery must be called first: it stores the rows, the auxiliary and local currency keys of the
 * base book, and the default book and corp, all of which getValue and the digit lookups read
 * afterwards. getValue picks a cell by row index and column key, then formats it by a data-type
 * code, asking getNumDigit, getPriceDigit, getRateDigit or getRate2Digit for the precision. Those
 * lookups cache their results in per-instance maps, so each distinct key reaches the system
 * parameter or currency service only on its first lookup.
 */
package nc.impl.gl.accbookprint.triAccBookDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import nc.impl.gl.accbookprint.DetailModel2;
import nc.itf.fi.pub.Currency;
import nc.itf.gl.accbook.IBillModel;
import nc.itf.uap.busibean.SysinitAccessor;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.glcom.numbertool.GlCurrAmountFormat;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.vo.gl.accbook.OrientConst;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.lang.UFDouble;

import org.apache.commons.lang.StringUtils;

public class TriAccBookDetailQueryModel {
	/**
	 * Data-type codes passed as the third argument of getValue; each selects one case of its
	 * switch, and any other value returns the cell unformatted.
	 */
	public static final int D_Number = 1; // 数量精度

	public static final int D_OriCurrtype = 2; // 原币列

	public static final int D_AuxCurrtype = 3; // 辅币列

	public static final int D_LocCurrtype = 4; // 本币列

	public static final int D_Orient = 5; // 余额方向

	public static final int D_Other = 6; // 其他

	public static final int D_Price = 7; // 单价精度

	public static final int D_Rate = 8; // 折本汇率精度

	public static final int D_Rate2 = 9; // 折辅汇率精度

	private GlNumberFormat numFormat;

	private GlCurrAmountFormat format;

	/**
	 * Number precision per corp key, filled by getNumDigit; getNumDigHash returns this same table
	 * rather than a copy.
	 */
	private Hashtable numDigHash = new Hashtable();

	/**
	 * Price precision per corp key, filled by getPriceDigit.
	 */
	private HashMap priceDigMap = new HashMap();

	/**
	 * Rate precision keyed by corp, row currency and opposite currency, filled by getRateDigit.
	 */
	private HashMap rateDigMap = new HashMap();

	/**
	 * Rate precision keyed by corp, book, currency and opposite currency, filled by getRate2Digit.
	 */
	private HashMap rate2DigMap = new HashMap();

	// prop: corp, curr type
	private int K_CorpColumn = 43;

	/**
	 * Column index of the row's book key, read by the rate lookups; a null, blank or ZZZZ value
	 * falls back to pk_defaultGlorgbook.
	 */
	private int K_GlorgbookColumn = 77;

	/**
	 * Column index of the row's currency key, used for original-currency formatting and for rate
	 * precision.
	 */
	private int K_CurrtypeColumn = 40;

	private String locCurrTypePK;

	private String auxCurrTypePK;

	private String pk_defaultCorp;

	/**
	 * Rows of the last successful dealQuery; while it is null, getValue returns null because the
	 * indexing error is caught.
	 */
	private nc.vo.glpub.IVoAccess data[];

	private String pk_defaultGlorgbook;

	/**
	 * @param p_qryVO
	 * @return Object
	 */
	public Object dealQuery(GlQueryVO p_qryVO) {
		try {
			// Auxiliary and local currency keys come from the base book before the query, and
			// getValue formats amounts with them; the base book and its corp stand in for a row
			// without its own. Any exception returns null, while data and both currency keys keep
			// their previous values.
			String auxPK = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(p_qryVO.getBaseGlOrgBook())
			.getPk_ass_currtype();
			String locPK = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(p_qryVO.getBaseGlOrgBook())
			.getPk_main_currtype();
			IBillModel billModel = new DetailModel2();
			IVoAccess[] result = (IVoAccess[]) billModel.dealQuery(p_qryVO);
			auxCurrTypePK = auxPK;
			locCurrTypePK = locPK;
			pk_defaultGlorgbook = p_qryVO.getBaseGlOrgBook();
			pk_defaultCorp = BDGLOrgBookAccessor.getPk_corp(pk_defaultGlorgbook);
			data = result;
			return data;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * @return the numDigHash
	 */
	public Hashtable getNumDigHash() {
		return this.numDigHash;
	}

	/**
	 * @return GlNumberFormat
	 */
	public GlNumberFormat getNumFormat() {
		if (numFormat == null) {
			numFormat = new GlNumberFormat();
		}
		return numFormat;
	}

	/**
	 * 得到数量精度，按公司缓存
	 * 
	 * @return int
	 * @param vo
	 */
	public int getNumDigit(nc.vo.glpub.IVoAccess vo) {

		String pk_corp = null;

		try {

			// 全局公司处理
			pk_corp = (String) vo.getValue(K_CorpColumn);
			// A corp that is null, blank or ZZZZ is replaced by the corp of the base book stored
			// by dealQuery.
			if (pk_corp == null || pk_corp.trim().equals("") || pk_corp.trim().equals("ZZZZ")) {
				pk_corp = this.pk_defaultCorp;
			}

			if (pk_corp == null) {
				// No corp even after the fallback: -1 is returned and nothing is cached.
				return -1;
			} else if (vo != null && !numDigHash.containsKey(pk_corp)) {
				Integer digit = null;

				if (pk_corp != null && !pk_corp.trim().equals("")) {

					// The corp's BD501 system parameter supplies the number precision; it is
					// stored before returning, so later calls for the same corp skip to the final
					// return.
					digit = SysinitAccessor.getInstance().getParaInt(pk_corp, "BD501");
				}

				numDigHash.put(pk_corp, digit);

				return digit.intValue();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached when the corp is already cached, or after an exception in the lookup.
		return ((Integer) numDigHash.get(pk_corp)).intValue();

	}

	/**
	 * @return GlCurrAmountFormat
	 */
	public GlCurrAmountFormat getCurrAmountFormat() {
		if (format == null) {
			format = new GlCurrAmountFormat();
		}
		return format;
	}

	/**
	 * @return Object
	 * @param index
	 * @param iKey
	 * @param dataType
	 */
	public Object getValue(int index, int iKey, int dataType) {
		Object value = null;

		try {

			// 555: 取科目编码(列5)中的数字段，以逗号连接
			if (iKey == 555) {
				// For a cell such as 1001.02/03, splitting on every non-digit gives 1001, 02 and
				// 03, joined as 1001,02,03; consecutive non-digits yield empty segments, which the
				// loop drops.
				value = data[index].getValue(5);
				String StrValue = (String) value;
				String[] subjcodes = StrValue.split("\\D");
				List<String> matchStrings = new ArrayList<String>();
				if (subjcodes != null && subjcodes.length > 0) {
					for (String subjcode : subjcodes) {
						if (!"".equals(subjcode)) {
							matchStrings.add(subjcode);
						}
					}
				}
				value = StringUtils.join(matchStrings.iterator(), ",");
			} else {
				value = data[index].getValue(iKey);
			}
			if (value == null) {
				return null;
			}

			switch (dataType) {

			case D_Number:
				// Precision comes from the row's own corp, so rows of different corps can print
				// with different digit counts.
				value = getNumFormat().format(new Double(value.toString()), getNumDigit(data[index]));
				break;

			case D_OriCurrtype:
				// Original amounts are formatted with the row's own currency, or with the local
				// currency when the row has none.
				value = getCurrAmountFormat().formatAmount(new UFDouble(value.toString()), data[index].getValue(K_CurrtypeColumn) == null ? this.locCurrTypePK
								: data[index].getValue(K_CurrtypeColumn).toString());
				break;

			case D_AuxCurrtype:
				// Without an auxiliary currency the raw cell is returned unformatted.
				if (auxCurrTypePK == null) {
					break;
				}
				value = getCurrAmountFormat().formatAmount(new UFDouble(value.toString()), this.auxCurrTypePK);
				break;

			case D_LocCurrtype:
				value = getCurrAmountFormat().formatAmount(new UFDouble(value.toString()), this.locCurrTypePK);
				break;

			case D_Orient:
				// The cell must hold an Integer here: 1 maps to debit, 2 to credit and any other
				// value to zero; a cell of another type ends in the catch and yields null.
				Integer iTemp = (Integer) value;
				if (iTemp.intValue() == 1) {
					value = OrientConst.DEBIT;
				} else if (iTemp.intValue() == 2) {
					value = OrientConst.CREDIT;
				} else {
					value = OrientConst.ZERO;
				}
				break;

			case D_Other:

				// Returns the cell untouched, including the digit-joined subject code built for
				// key 555.
				return value;

			case D_Price:
				value = getNumFormat().format(new Double(value.toString()), getPriceDigit(data[index]));
				break;

			case D_Rate:
				value = getNumFormat().formatUFDouble(new UFDouble(value.toString()), getRateDigit(data[index]));
				break;

			case D_Rate2:
				value = getNumFormat().format(new Double(value.toString()), getRate2Digit(data[index]));
				break;

			default:
				break; // 未定义类型，原值返回
			} // end switch
			return value;

		} catch (Exception e) {
			// Any failure, such as a bad index, an unparsable number or a wrong cell type, returns
			// null instead of propagating.
			return null;
		}
	}

	/**
	 * 得到汇率精度
	 * 
	 * @return int
	 * @param vo
	 */
	public int getRateDigit(nc.vo.glpub.IVoAccess vo) {

		// Rate precision between the row's currency and the auxiliary currency, or the local
		// currency when there is no auxiliary one. The cache key joins corp, currency and
		// opposite currency.
		String pk_corp = null;
		String rateKey = null;
		String pk_currtype = null;
		String pk_oppcurrtype = null; // null得不到精度
		String pk_glorgbook = null;
		try {

			// 全局公司处理
			pk_corp = (String) vo.getValue(K_CorpColumn);
			if (pk_corp == null || pk_corp.trim().equals("") || pk_corp.trim().equals("ZZZZ")) {
				pk_corp = this.pk_defaultCorp;
			}

			pk_glorgbook = (String) vo.getValue(K_GlorgbookColumn);
			if (pk_glorgbook == null || pk_glorgbook.trim().equals("") || pk_glorgbook.trim().equals("ZZZZ")) {
				pk_glorgbook = this.pk_defaultGlorgbook;
			}

			// 有辅币时取辅币，否则取本币
			pk_oppcurrtype = ((getAuxCurrTypePK() != null) && !(getAuxCurrTypePK().equals(""))) ? (getAuxCurrTypePK())
			: (getLocCurrTypePK());

			// 利用原币来找精度
			pk_currtype = (String) vo.getValue(K_CurrtypeColumn);
			// Example: corp C, row currency USD and no auxiliary currency give the key C,USD,L,
			// where L is the local currency key; a null row currency appears as the text null.
			rateKey = pk_corp + "," + pk_currtype + "," + pk_oppcurrtype;

			if (vo != null && !rateDigMap.containsKey(rateKey)) {
				int digitnum = 0;
				// Different currencies use the rate precision of the pair; the same currency, or a
				// row without one, uses the opposite currency's own digit count.
				if (pk_currtype != null && !pk_currtype.equals(pk_oppcurrtype)) {
					digitnum = Currency.getRateDigit(pk_corp, pk_currtype, pk_oppcurrtype);
				} else if (pk_currtype != null && pk_currtype.equals(pk_oppcurrtype)) {
					digitnum = Currency.getCurrDigit(pk_oppcurrtype);
				} else if (pk_currtype == null) {
					digitnum = Currency.getCurrDigit(pk_oppcurrtype);
				}
				Integer digit = new Integer(digitnum);
				rateDigMap.put(rateKey, digit);
				return digit.intValue();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached when the key is already cached, or after an exception in the lookup.
		return ((Integer) rateDigMap.get(rateKey)).intValue();
	}

	public String getAuxCurrTypePK() {
		return auxCurrTypePK;
	}

	public String getLocCurrTypePK() {
		return locCurrTypePK;
	}

	/**
	 * 得到辅币汇率精度
	 * 
	 * @return int
	 * @param vo
	 */
	public int getRate2Digit(nc.vo.glpub.IVoAccess vo) {

		String pk_corp = null;
		String rate2Key = null;
		String pk_currtype = null;
		String pk_oppcurrtype = null; // null得不到精度
		String pk_glorgbook = null;

		try {

			// 全局公司处理
			pk_corp = (String) vo.getValue(K_CorpColumn);
			if (pk_corp == null || pk_corp.trim().equals("") || pk_corp.trim().equals("ZZZZ")) {
				pk_corp = this.pk_defaultCorp;
			}

			pk_glorgbook = (String) vo.getValue(K_GlorgbookColumn);
			if (pk_glorgbook == null || pk_glorgbook.trim().equals("") || pk_glorgbook.trim().equals("ZZZZ")) {
				pk_glorgbook = this.pk_defaultGlorgbook;
			}

			// With an auxiliary currency the pair is fixed to auxiliary against local whatever the
			// row holds; otherwise the row currency is measured against the local currency, since
			// the auxiliary test has already failed.
			if (((getAuxCurrTypePK() != null) && !(getAuxCurrTypePK().equals("")))) {
				pk_oppcurrtype = getLocCurrTypePK();
				pk_currtype = this.getAuxCurrTypePK();

			} else {
				pk_oppcurrtype = (getAuxCurrTypePK() != null) && !(getAuxCurrTypePK().equals("")) ? getAuxCurrTypePK()
								: getLocCurrTypePK();

				// 利用原币来找精度
				pk_currtype = (String) vo.getValue(K_CurrtypeColumn);
			}

			// The key joins corp, book, currency and opposite currency, and a null value becomes
			// the text "null".
			rate2Key = pk_corp + "," + pk_glorgbook + "," + pk_currtype + "," + pk_oppcurrtype;
			if (vo != null && !rate2DigMap.containsKey(rate2Key)) {
				Integer digit = null;
				if ((pk_currtype != null) && !pk_currtype.equals(pk_oppcurrtype)) {

					// A book key, when present, is used instead of the corp to look up the pair's
					// rate precision.
					if ((pk_glorgbook != null) && !"".equals(pk_glorgbook)) {
						digit = new Integer(Currency.getRateDigit(pk_glorgbook, pk_currtype, pk_oppcurrtype));
					} else {
						digit = new Integer(Currency.getRateDigit(pk_corp, pk_currtype, pk_oppcurrtype));
					}
				} else if ((pk_currtype != null) && pk_currtype.equals(pk_oppcurrtype)) {
					digit = new Integer(Currency.getCurrDigit(pk_oppcurrtype));
				} else {
					// A row without a currency asks for the precision of the book and opposite
					// currency alone.
					digit = new Integer(Currency.getRateDigit(pk_glorgbook, pk_oppcurrtype));
				}
				rate2DigMap.put(rate2Key, digit);
				return digit.intValue();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return ((Integer) rate2DigMap.get(rate2Key)).intValue();

	}

	/**
	 * 得到单价精度
	 * 
	 * @param vo
	 * @return int
	 */
	public int getPriceDigit(nc.vo.glpub.IVoAccess vo) {

		String pk_corp = null;

		try {
			// 全局公司处理
			pk_corp = (String) vo.getValue(K_CorpColumn);
			if (pk_corp == null || pk_corp.trim().equals("") || pk_corp.trim().equals("ZZZZ")) {
				pk_corp = this.pk_defaultCorp;
			}

			if (pk_corp == null) {
				return -1;
			} else if (vo != null && !priceDigMap.containsKey(pk_corp)) {
				Integer digit = null;

				if (pk_corp != null && !pk_corp.trim().equals("")) {

					// Same per-corp caching and -1 result as getNumDigit, but reading the BD504
					// parameter into priceDigMap.
					digit = SysinitAccessor.getInstance().getParaInt(pk_corp, "BD504");
				}

				priceDigMap.put(pk_corp, digit);

				return digit.intValue();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return ((Integer) priceDigMap.get(pk_corp)).intValue();
	}

	/**
	 * @return IVoAccess[]
	 */
	public nc.vo.glpub.IVoAccess[] getData() {
		return data;
	}

}
