/*
 * Formats cells of an array of IVoAccess rows for display. getValue reads one column and, by a
 * format ID, turns it into a quantity, a currency amount, a price, a rate or a direction constant,
 * or leaves it as read. Decimal places come from three sources: per-corp system parameters for
 * quantity and price, currency info for amounts, and exchange-rate digits for rates. Each source
 * is cached in maps keyed by corp, or by corp plus currency for rates; currency info sits in a
 * static map shared by all instances. The constructors or setters set which columns hold corp,
 * currency and book. A blank or "ZZZZ" corp or book falls back to the defaults.
 */
package nc.impl.gl.accbookprint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import nc.bs.logging.Logger;
import nc.itf.fi.pub.Currency;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.glcom.numbertool.GlCurrAmountFormat;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.ui.pub.para.SysInitBO_Client;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.gl.accbook.OrientConst;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

import org.apache.commons.lang.StringUtils;

public class TableDataModel2 {
	/**
	 * 余额表列格式ID
	 */
	public static final int D_Number = 1;

	public static final int D_OriCurrtype = 2;

	public static final int D_AuxCurrtype = 3;

	public static final int D_LocCurrtype = 4;

	public static final int D_Orient = 5;

	public static final int D_Other = 6;

	public static final int D_Price = 7;

	public static final int D_Rate = 8;
	
	/**
	 * getValue selects this format with the literal case 9, so the two must stay equal.
	 */
	public static final int D_Rate2 = 9;

//  存储精度
	private Hashtable numDigHash = new Hashtable();
//  按组织存放单价精度
	private HashMap priceDigMap = new HashMap();
	
	/**
	 * Keyed by corp PK followed by currency PK.
	 */
	private HashMap rateDigMap = new HashMap();
	/**
	 * Exchange-rate digits for the D_Rate2 format, keyed by corp PK plus the currency PK chosen in
	 * getRate2Digit, which is the auxiliary currency whenever one is set.
	 */
	private HashMap rate2DigMap = new HashMap();

	/**
	 * Rows to format; getValue indexes them by row and reads columns through IVoAccess.getValue.
	 */
	private IVoAccess[] data;

//  金额格式
	private GlCurrAmountFormat format;

//  数量格式
	private GlNumberFormat numFormat;

	private String auxCurrTypePK;

	private String locCurrTypePK;

	/**
	 * Column holding each row's corp PK. It defaults to 0, as does the book column, so both are
	 * read from one column unless one of them is changed.
	 */
	private int K_CorpColumn = 0;

	private int K_CurrtypeColumn = 1;

	private String pk_defaultCorp;

	private int K_GlorgbookColumn = 0;

	private String pk_defaultGlorgbook;

    /**
     * Static cache of CurrtypeVO by currency PK, shared by every instance and clone; the code here
     * only adds entries to it.
     */
    private static HashMap pk_datacache =new HashMap();
    
	public TableDataModel2() {

	}

	/**
	 * Leaves the book column at its default of 0.
	 */
	public TableDataModel2(String p_LocCurrtype, String p_AuxCurrtype,
			int p_CorpColKey, int p_CurrtypeColKey) {
		this.setAuxCurrTypePK(p_AuxCurrtype);
		this.setLocCurrTypePK(p_LocCurrtype);
		this.setCorpColumnKey(p_CorpColKey);
		this.setCurrtypeColumnKey(p_CurrtypeColKey);
	}

	public TableDataModel2(String p_LocCurrtype, String p_AuxCurrtype,
			int p_glorgbookColKey, int p_CorpColKey, int p_CurrtypeColKey) {
		this.setAuxCurrTypePK(p_AuxCurrtype);
		this.setLocCurrTypePK(p_LocCurrtype);
		this.setK_GlorgbookColumn(p_glorgbookColKey);
		this.setCorpColumnKey(p_CorpColKey);
		this.setCurrtypeColumnKey(p_CurrtypeColKey);
	}

	public String getAuxCurrTypePK() {
		return this.auxCurrTypePK;
	}

	public int getCorpColumn() {
		return K_CorpColumn;
	}

	public GlCurrAmountFormat getCurrAmountFormat() {
		if (this.format == null) {
			this.format = new GlCurrAmountFormat();
		}
		return this.format;
	}

	public int getCurrtypeColumn() {
		return K_CurrtypeColumn;
	}

	public IVoAccess[] getData() {
		return this.data;
	}

	public String getDefaultCorp() {
		return pk_defaultCorp;
	}

	public String getLocCurrTypePK() {
		return this.locCurrTypePK;
	}

	public Hashtable getNumDigHash() {
		return numDigHash;
	}

	/**
	 * Quantity decimal places for the row's corp. A null, blank or "ZZZZ" corp falls back to the
	 * default corp, and no corp at all gives -1. Otherwise the BD501 system parameter is read once
	 * per corp and cached in numDigHash. Failures are printed and rethrown as RuntimeException.
	 */
	public int getNumDigit(IVoAccess vo) {
		String pk_corp = null;
		try {
			pk_corp = (String) vo.getValue(K_CorpColumn);

			if ((pk_corp == null) || (pk_corp.trim().equals(""))
					|| (pk_corp.trim().equals("ZZZZ"))) {
				pk_corp = pk_defaultCorp;
			}

			if (pk_corp == null) {
				return -1;
			}

			if ((vo != null) && !numDigHash.containsKey(pk_corp)) {
				Integer digit = null;

				if ((pk_corp != null) && !pk_corp.trim().equals("")) {
					digit = new Integer(SysInitBO_Client.getParaInt(pk_corp, "BD501").toString());
				}

				numDigHash.put(pk_corp, digit);
				return digit.intValue();
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}

		return ((Integer) numDigHash.get(pk_corp)).intValue();
	}

	public GlNumberFormat getNumFormat() {
		if (this.numFormat == null) {
			this.numFormat = new GlNumberFormat();
		}

		return this.numFormat;
	}

	/**
	 * Decimal places of the row's currency, taken from the info cached in pk_datacache. A null or
	 * blank currency gives 0. A failure reading the column is only printed, which leaves the
	 * currency null and the result 0. A failed currency lookup is rethrown as RuntimeException.
	 */
	public int getCurryTypeDigit(IVoAccess vo) {
		String curryType = null;
		try {
			curryType = (String) vo.getValue(K_CurrtypeColumn);

			if (vo != null) {
				curryType = (String) vo.getValue(K_CurrtypeColumn);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if("".equals(curryType) || curryType == null){
			return 0;
		}
		CurrtypeVO tempvo = (CurrtypeVO) pk_datacache.get(curryType);
		if(tempvo == null){
			try {
				tempvo = nc.itf.fi.pub.Currency.getCurrInfo(curryType);
				pk_datacache.put(curryType, tempvo);
			} catch (BusinessException e) {
				Logger.error(e);
				throw new RuntimeException(e);
			}
		}
		return tempvo.getCurrdigit();
	}

	//查询方案中定义的辅币金额的小数精度
	public int getAssCurryDigit() {
		// No auxiliary currency in the scheme means 0 places; otherwise the shared static cache
		// supplies the currency info.
		if("".equals(auxCurrTypePK) || auxCurrTypePK == null){
			return 0;
		}
		if(auxCurrTypePK == null){
			return 0;
		}
		
		CurrtypeVO tempvo = (CurrtypeVO) pk_datacache.get(auxCurrTypePK);
		if(tempvo == null){
			try {
				tempvo = nc.itf.fi.pub.Currency.getCurrInfo(auxCurrTypePK);
				pk_datacache.put(auxCurrTypePK, tempvo);
			} catch (BusinessException e) {
				Logger.error(e);
				throw new RuntimeException(e);
			}
		}
		return tempvo.getCurrdigit();
	}
	
	//查询方案中定义的本币金额的小数精度
	public int getLocalCurryDigit() {
		// No local currency set means 0 places; otherwise the result comes from the same shared
		// cache.
		if("".equals(locCurrTypePK) || locCurrTypePK == null){
			return 0;
		}
		CurrtypeVO tempvo = (CurrtypeVO) pk_datacache.get(locCurrTypePK);
		if(tempvo == null){
			try {
				tempvo = nc.itf.fi.pub.Currency.getCurrInfo(locCurrTypePK);
				pk_datacache.put(locCurrTypePK, tempvo);
			} catch (BusinessException e) {
				Logger.error(e);
				throw new RuntimeException(e);
			}
		}
		return tempvo.getCurrdigit();
	}
	
	/**
	 * Works like getNumDigit but reads BD504 and caches the result in priceDigMap.
	 */
	public int getPriceDigit(IVoAccess vo) {
		String pk_corp = null;
		try {
			pk_corp = (String) vo.getValue(K_CorpColumn);

			if ((pk_corp == null) || (pk_corp.trim().equals(""))
					|| (pk_corp.trim().equals("ZZZZ"))) {
				pk_corp = pk_defaultCorp;
			}

			if (pk_corp == null) {
				return -1;
			}

			if ((vo != null) && !priceDigMap.containsKey(pk_corp)) {
				Integer digit = null;

				if ((pk_corp != null) && !pk_corp.trim().equals("")) {
					digit = new Integer(SysInitBO_Client.getParaInt(pk_corp, "BD504").toString());
				}

				priceDigMap.put(pk_corp, digit);
				return digit.intValue();
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}

		return ((Integer) priceDigMap.get(pk_corp)).intValue();
	}
	
	/**
	 * The opposite currency is the auxiliary one if set, otherwise the local one. A row currency
	 * that differs from it gets the corp's rate digits for that pair. A null row currency, or one
	 * equal to it, gets the opposite currency's own digits. Results are cached under corp PK
	 * concatenated with row currency PK: corp "C1" and currency "X" give the key "C1X". Exceptions
	 * are printed, and the method then reads the cache.
	 */
	public int getRateDigit(IVoAccess vo) {
		String pk_corp = null;
		String pk_currtype = null;
		String pk_oppcurrtype = null;
		String pk_glorgbook = null;
		try {
			pk_corp = (String) vo.getValue(K_CorpColumn);

			if ((pk_corp == null) || (pk_corp.trim().equals(""))
					|| (pk_corp.trim().equals("ZZZZ"))) {
				// 为空或为"ZZZZ"时使用默认组织
				pk_corp = pk_defaultCorp;
			}
			
			pk_glorgbook = (String) vo.getValue(K_GlorgbookColumn);

			if ((pk_glorgbook == null) || (pk_glorgbook.trim().equals(""))
					|| (pk_glorgbook.trim().equals("ZZZZ"))) {
				// 为空或为"ZZZZ"时使用默认账簿
				pk_glorgbook = pk_defaultGlorgbook;
			}
			
			pk_oppcurrtype = (getAuxCurrTypePK() == null || getAuxCurrTypePK().equals(""))?getLocCurrTypePK():getAuxCurrTypePK();
			pk_currtype = (String) vo.getValue(K_CurrtypeColumn);

			// Cached by corp and currency.
			if ((vo != null) && !rateDigMap.containsKey(pk_corp+pk_currtype)) {
				int digitnum = 0;
				if (pk_currtype!=null && !pk_currtype.equals(pk_oppcurrtype))
					digitnum =  Currency.getRateDigit(pk_corp,pk_currtype,pk_oppcurrtype);
				else if (pk_currtype == null || pk_currtype.equals(pk_oppcurrtype))
				   digitnum =  Currency.getCurrDigit(pk_oppcurrtype);
				Integer digit = new Integer(digitnum);

				rateDigMap.put(pk_corp+pk_currtype, digit);

				return digit.intValue();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ((Integer) rateDigMap.get(pk_corp+pk_currtype)).intValue();
	}
	
	
	/**
	 * Unlike getRateDigit, an auxiliary currency replaces the row currency here, so every row gets
	 * the aux-to-local rate digits. Without one, the row currency is paired with the local
	 * currency. A non-blank book PK is used for the rate lookup in place of the corp. A null
	 * currency falls back to the book's two-argument rate digits.
	 */
	public int getRate2Digit(IVoAccess vo) {
		String pk_corp = null;
		String pk_currtype = null;
		String pk_oppcurrtype = null;
		String pk_glorgbook = null;
		try {
			pk_corp = (String) vo.getValue(K_CorpColumn);

			if ((pk_corp == null) || (pk_corp.trim().equals(""))
					|| (pk_corp.trim().equals("ZZZZ"))) {
				// 为空或为"ZZZZ"时使用默认组织
				pk_corp = pk_defaultCorp;
			}
			
			pk_glorgbook = (String) vo.getValue(K_GlorgbookColumn);

			if ((pk_glorgbook == null) || (pk_glorgbook.trim().equals(""))
					|| (pk_glorgbook.trim().equals("ZZZZ"))) {
				// 为空或为"ZZZZ"时使用默认账簿
				pk_glorgbook = pk_defaultGlorgbook;
			}
			
			if (getAuxCurrTypePK() == null || getAuxCurrTypePK().equals("")){
				pk_oppcurrtype = getLocCurrTypePK();
				pk_currtype = (String) vo.getValue(K_CurrtypeColumn);
			}else{
				// 有辅币时取辅币对本币的汇率精度
				pk_oppcurrtype = getLocCurrTypePK();
				pk_currtype = getAuxCurrTypePK();
			}
			
			

			if ((vo != null) && !rate2DigMap.containsKey(pk_corp+pk_currtype)) {
				Integer digit=null;
				if (pk_currtype!=null && !pk_currtype.equals(pk_oppcurrtype)){
					if (pk_glorgbook!=null && !pk_glorgbook.equals("")){
						digit =  new Integer(Currency.getRateDigit(pk_glorgbook,pk_currtype,pk_oppcurrtype));
					}	
					else{
						digit =  new Integer(Currency.getRateDigit(pk_corp,pk_currtype,pk_oppcurrtype));
					}	
				}	
				else if (pk_currtype != null && pk_currtype.equals(pk_oppcurrtype))
			       digit = new Integer(Currency.getCurrDigit(pk_oppcurrtype));
			    else 
			       digit = new Integer(Currency.getRateDigit(pk_glorgbook,pk_oppcurrtype));
				rate2DigMap.put(pk_corp+pk_currtype, digit);

				return digit.intValue();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ((Integer) rate2DigMap.get(pk_corp+pk_currtype)).intValue();
	}
	/**
	 * Reads column iKey of row rowIndex and formats it by dataType, one of the D_ IDs. A null cell
	 * stays null, an unknown dataType returns the raw value, and any exception during reading or
	 * formatting yields null.
	 */
	public Object getValue(int rowIndex, int iKey, int dataType) {
		Object value = null;
		try{
		// Key 555 reads column 5 and keeps only its runs of digits, joined by commas: "1001/2201
		// x" becomes "1001,2201".
		if(iKey==555){
			value = this.data[rowIndex].getValue(5);
			String StrValue = (String) value;
			String[] subjcodes = StrValue.split("\\D");//使用所有非数字来分割  
			List<String> matchStrings = new ArrayList<String>();
			if (subjcodes != null && subjcodes.length > 0){
				for (String subjcode : subjcodes){
					if(!"".equals(subjcode)){
						matchStrings.add(subjcode);
					}
				}
			}
			value = StringUtils.join(matchStrings.iterator(),",");
		}else{
			value = this.data[rowIndex].getValue(iKey);
		}
		if (value == null) {
			return null;
		}
		switch (dataType) {
		case D_Number: {
				value = getNumFormat().format(new Double(value.toString()),
						getNumDigit(this.data[rowIndex]));
			break;
		}
		case D_OriCurrtype: {
				// The amount uses the row's own currency, or the local currency when the row has
				// none.
				value = getCurrAmountFormat().formatAmount(
						new UFDouble(value.toString()),
						this.data[rowIndex].getValue(this.K_CurrtypeColumn) == null ? this.locCurrTypePK
								: this.data[rowIndex].getValue(
										this.K_CurrtypeColumn).toString());
			break;
		}
		case D_AuxCurrtype: {
			// Without an auxiliary currency the amount is returned unformatted.
			if (auxCurrTypePK == null) {
				break;
			}
			value = getCurrAmountFormat().formatAmount(
					new UFDouble(value.toString()), auxCurrTypePK);
			break;
		}
		case D_LocCurrtype: {
			value = getCurrAmountFormat().formatAmount(
					new UFDouble(value.toString()), locCurrTypePK);
			break;
		}
		case D_Orient: {
			// 1 借方, 2 贷方, 其余为平
			Integer iTemp = (Integer) value;
			if (iTemp.intValue() == 1) {
				value = OrientConst.DEBIT;
			} else if (iTemp.intValue() == 2) {
				value = OrientConst.CREDIT;
			} else {
				value = OrientConst.ZERO;
			}
			break;
		}
		case D_Other: {
			break;
		}
		case D_Price: {
				value = getNumFormat().format(new Double(value.toString()),
						getPriceDigit(this.data[rowIndex]));
			break;
		}
		case D_Rate: {
			value =getNumFormat().formatUFDouble(new UFDouble(value.toString()),getRateDigit(this.data[rowIndex]));
			break;
		}
		case 9: {
		value = getNumFormat().format(new Double(value.toString()),
				getRate2Digit(this.data[rowIndex]));
		break;
		}
		}
		return value;
		}catch(Exception e){
			
		}
		return null;

	}

	public void setAuxCurrTypePK(String newAuxCurrTypePK) {
		auxCurrTypePK = newAuxCurrTypePK;
	}

	/**
	 * Shallow copy: data, the formats and numDigHash are shared with the original. The price and
	 * rate caches start empty. The default corp is copied after the default book.
	 */
	public Object clone() {
		TableDataModel2 newTBM = new TableDataModel2();

		newTBM.setAuxCurrTypePK(this.getAuxCurrTypePK());
		newTBM.setCurrAmountFormat(this.getCurrAmountFormat());
		newTBM.setCurrtypeColumnKey(this.getCurrtypeColumn());
		newTBM.setData(this.getData());
		newTBM.setFormat(this.getFormat());
		newTBM.setK_CorpColumn(this.getK_CorpColumn());
		newTBM.setK_CurrtypeColumn(this.getK_CurrtypeColumn());
		newTBM.setK_GlorgbookColumn(this.getK_GlorgbookColumn());
		newTBM.setLocCurrTypePK(this.getLocCurrTypePK());
		newTBM.setNumDigHash(this.getNumDigHash());
		newTBM.setNumFormat(this.getNumFormat());
		newTBM.setPk_defaultGlorgbook(this.getPk_defaultGlorgbook());
		// This must follow the book setter, which derives the default corp from the book and would
		// otherwise replace the copied value.
		newTBM.setPk_DefaultCorp(this.getDefaultCorp());

		return newTBM;
	}

	public void setCorpColumnKey(int p_key) {
		K_CorpColumn = p_key;
	}

	public void setCurrAmountFormat(GlCurrAmountFormat newFormat) {
		format = newFormat;
	}

	public void setCurrtypeColumnKey(int p_key) {
		K_CurrtypeColumn = p_key;
	}

	/**
	 * Stores the array reference; getValue and the table's row count read it directly.
	 */
	public void setData(IVoAccess[] p_data) {
		data = p_data;
	}

	public void setLocCurrTypePK(String newLocCurrTypePK) {
		locCurrTypePK = newLocCurrTypePK;
	}

	/**
	 * clone passes its own map here, so clones share quantity-digit cache entries.
	 */
	public void setNumDigHash(Hashtable newNumDigHash) {
		numDigHash = newNumDigHash;
	}

	public void setNumFormat(GlNumberFormat newNumFormat) {
		numFormat = newNumFormat;
	}

	public void setPk_DefaultCorp(String p_pk_defaultCorp) {
		pk_defaultCorp = p_pk_defaultCorp;
	}

	public int getK_GlorgbookColumn() {
		return K_GlorgbookColumn;
	}

	public void setK_GlorgbookColumn(int glorgbookColumn) {
		K_GlorgbookColumn = glorgbookColumn;
	}

	public String getPk_defaultGlorgbook() {
		return pk_defaultGlorgbook;
	}

	/**
	 * Also resets the default corp to the book's corp, so keeping a different corp takes a later
	 * setPk_DefaultCorp call.
	 */
	public void setPk_defaultGlorgbook(String pk_defaultGlorgbook) {
		this.pk_defaultGlorgbook = pk_defaultGlorgbook;
		this.pk_defaultCorp =BDGLOrgBookAccessor.getPk_corp(pk_defaultGlorgbook);
	}

	public HashMap getPriceDigMap() {
		return priceDigMap;
	}

	public void setPriceDigMap(HashMap priceDigMap) {
		this.priceDigMap = priceDigMap;
	}

	public GlCurrAmountFormat getFormat() {
		return format;
	}

	public void setFormat(GlCurrAmountFormat format) {
		this.format = format;
	}

	/**
	 * @return Returns the k_CorpColumn.
	 */
	public int getK_CorpColumn() {
		// Same field that getCorpColumn returns.
		return K_CorpColumn;
	}

	/**
	 * @param corpColumn
	 *            The k_CorpColumn to set.
	 */
	public void setK_CorpColumn(int corpColumn) {
		K_CorpColumn = corpColumn;
	}

	/**
	 * @return Returns the k_CurrtypeColumn.
	 */
	public int getK_CurrtypeColumn() {
		return K_CurrtypeColumn;
	}

	/**
	 * @param currtypeColumn
	 *            The k_CurrtypeColumn to set.
	 */
	public void setK_CurrtypeColumn(int currtypeColumn) {
		K_CurrtypeColumn = currtypeColumn;
	}

	/**
	 * These accessors let callers share or replace the rate caches; clone leaves them empty
	 * instead of copying them.
	 */
	public HashMap getRate2DigMap() {
		return rate2DigMap;
	}

	public void setRate2DigMap(HashMap rate2DigMap) {
		this.rate2DigMap = rate2DigMap;
	}

	public HashMap getRateDigMap() {
		return rateDigMap;
	}

	public void setRateDigMap(HashMap rateDigMap) {
		this.rateDigMap = rateDigMap;
	}





}
