/*
 * Holds one bd_accsubj row as typed fields for cash flow code. Beyond the plain getters and
 * setters, its only logic is that getPrimaryKey and setPrimaryKey read and write pk_accsubj, the
 * same field used by getPk_accsubj and setPk_accsubj. Flags come in three types (UFBoolean,
 * Integer, and a UFDate named sealflag), so callers must use the type each field declares.
 * Wrapper-typed fields read null until set.
 */
package nc.vo.gl.cashflowcase;

import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

/**
 * 现金流量用的会计科目：bd_accsubj 的一行。
 */
public class AccsubjVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;
	/**
	 * subjcode, subjname and dispname are independent strings, and none is derived from another.
	 */
	private String subjcode;
	private String subjname;
	/**
	 * UFBoolean fields such as endflag are objects, so they are null until set rather than false;
	 * test for null before reading them.
	 */
	private UFBoolean endflag;
	private String pk_accsubj;
	private String pk_subjtype;
	private String pk_corp;
	private String dispname;
	private String engsubjname;
	/**
	 * balanorient and subjlev are Integer, so unboxing either before it is set throws
	 * NullPointerException.
	 */
	private Integer balanorient;
	private Integer subjlev;
	/**
	 * sealflag holds a UFDate, not a boolean, so its only states are null or a date.
	 */
	private UFDate sealflag;
	private UFBoolean incurflag;
	private UFBoolean balanflag;
	/**
	 * cashbankflag is an Integer code, unlike the UFBoolean flags around it.
	 */
	private Integer cashbankflag;
	private String unit;
	private UFBoolean outflag;
	private String remcode;
	/**
	 * property1 to property5 carry no logic here and are stored and returned as set.
	 */
	private String property1;
	private String property2;
	private String property3;
	private String property4;
	private String property5;
	/**
	 * pk_grpaccsubj is a key separate from pk_accsubj, and setting one never updates the other.
	 */
	private String pk_grpaccsubj;
	private UFBoolean bothorient;
	private String ctlsystem;
	private String createcorp;
	private String pk_glorgbook;
	/**
	 * m_checkDouble and m_checktype are ints, so they hold 0, not null, when never set.
	 */
	private int m_checkDouble;
	private int m_checktype;

	public AccsubjVO() {
		super();
	}

	/**
	 * Sets only pk_accsubj, which is also what getPrimaryKey returns; all other fields stay at
	 * their defaults.
	 */
	public AccsubjVO(String pk_accsubj) {
		super();
		this.pk_accsubj = pk_accsubj;
	}

	public String getPrimaryKey() {
		return pk_accsubj;
	}

	/**
	 * Writes the same field as setPk_accsubj, so whichever is called last wins.
	 */
	public void setPrimaryKey(String key) {
		this.pk_accsubj = key;
	}

	public String getSubjcode() {
		return subjcode;
	}

	public void setSubjcode(String subjcode) {
		this.subjcode = subjcode;
	}

	public String getSubjname() {
		return subjname;
	}

	public void setSubjname(String subjname) {
		this.subjname = subjname;
	}

	public UFBoolean getEndflag() {
		return endflag;
	}

	public void setEndflag(UFBoolean endflag) {
		this.endflag = endflag;
	}

	public String getPk_accsubj() {
		return pk_accsubj;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
	}

	public String getPk_subjtype() {
		return pk_subjtype;
	}

	public void setPk_subjtype(String pk_subjtype) {
		this.pk_subjtype = pk_subjtype;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getDispname() {
		return dispname;
	}

	public void setDispname(String dispname) {
		this.dispname = dispname;
	}

	public String getEngsubjname() {
		return engsubjname;
	}

	public void setEngsubjname(String engsubjname) {
		this.engsubjname = engsubjname;
	}

	public Integer getBalanorient() {
		return balanorient;
	}

	public void setBalanorient(Integer balanorient) {
		this.balanorient = balanorient;
	}

	public Integer getSubjlev() {
		return subjlev;
	}

	public void setSubjlev(Integer subjlev) {
		this.subjlev = subjlev;
	}

	public UFDate getSealflag() {
		return sealflag;
	}

	public void setSealflag(UFDate sealflag) {
		this.sealflag = sealflag;
	}

	public UFBoolean getIncurflag() {
		return incurflag;
	}

	public void setIncurflag(UFBoolean incurflag) {
		this.incurflag = incurflag;
	}

	public UFBoolean getBalanflag() {
		return balanflag;
	}

	public void setBalanflag(UFBoolean balanflag) {
		this.balanflag = balanflag;
	}

	public Integer getCashbankflag() {
		return cashbankflag;
	}

	public void setCashbankflag(Integer cashbankflag) {
		this.cashbankflag = cashbankflag;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public UFBoolean getOutflag() {
		return outflag;
	}

	public void setOutflag(UFBoolean outflag) {
		this.outflag = outflag;
	}

	public String getRemcode() {
		return remcode;
	}

	public void setRemcode(String remcode) {
		this.remcode = remcode;
	}

	public String getProperty1() {
		return property1;
	}

	public void setProperty1(String property1) {
		this.property1 = property1;
	}

	public String getProperty2() {
		return property2;
	}

	public void setProperty2(String property2) {
		this.property2 = property2;
	}

	public String getProperty3() {
		return property3;
	}

	public void setProperty3(String property3) {
		this.property3 = property3;
	}

	public String getProperty4() {
		return property4;
	}

	public void setProperty4(String property4) {
		this.property4 = property4;
	}

	public String getProperty5() {
		return property5;
	}

	public void setProperty5(String property5) {
		this.property5 = property5;
	}

	public String getPk_grpaccsubj() {
		return pk_grpaccsubj;
	}

	public void setPk_grpaccsubj(String pk_grpaccsubj) {
		this.pk_grpaccsubj = pk_grpaccsubj;
	}

	public UFBoolean getBothorient() {
		return bothorient;
	}

	public void setBothorient(UFBoolean bothorient) {
		this.bothorient = bothorient;
	}

	public String getCtlsystem() {
		return ctlsystem;
	}

	public void setCtlsystem(String ctlsystem) {
		this.ctlsystem = ctlsystem;
	}

	public String getCreatecorp() {
		return createcorp;
	}

	public void setCreatecorp(String createcorp) {
		this.createcorp = createcorp;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public void setM_checkDouble(int m_checkDouble) {
		this.m_checkDouble = m_checkDouble;
	}

	public void setM_checktype(int m_checktype) {
		this.m_checktype = m_checktype;
	}
}
