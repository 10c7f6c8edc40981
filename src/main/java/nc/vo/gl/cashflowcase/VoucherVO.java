/*
 * Holds one voucher detail line for cash-flow analysis. It carries voucher and line keys,
 * corporation and book, subject key and code, voucher type and number, the preparation date, and
 * year and period. It also carries plain, local and secondary debit and credit amounts, currency
 * data, rates, an auxiliary id and an item name. Besides the named getters and setters, getValue
 * and setValue give keyed access to six fields chosen by the int constants, so generic code can
 * read and write them without the field names. Object fields start null, and flag starts at 0.
 */
package nc.vo.gl.cashflowcase;

import nc.vo.glpub.IVoAccess;
import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * 现金流量分析用的凭证分录。排序时按下列序号取值：1 制单日期，2 凭证类别，3 凭证号，4 分录，8 公司，9 账簿。
 */
public class VoucherVO extends CircularlyAccessibleValueObject implements IVoAccess {
	private static final long serialVersionUID = 1L;

	/**
	 * Keys for getValue and setValue; the values 5 to 7 are unused, so they behave like any
	 * unknown key.
	 */
	public static final int PREPAREDDATE = 1;
	public static final int VOUCHERTYPE = 2;
	public static final int VOUCHNO = 3;
	public static final int DETAIL = 4;
	public static final int CORP = 8;
	public static final int GLORGBOOK = 9;

	/**
	 * pk_voucher and pk_detail identify the voucher and its line; only pk_detail is reachable
	 * through getValue.
	 */
	private String pk_voucher;
	private String pk_detail;
	private String pk_corp;
	private String pk_glorgbook;
	private String pk_subject;
	private String subjCode;
	private String m_subject;
	private String pk_vouchertype;
	private String vouchertypename;
	/**
	 * The number is held as text, so natural String order puts "10" before "9".
	 */
	private String vouchno;
	private UFDate prepareddate;
	private String prepared;
	private String explanation;
	private String year;
	private String period;
	private Integer voucherkind;
	/**
	 * CfVOAdapter copies this from the subject; it stays null when no subject is found.
	 */
	private Integer cashbankflag;
	private UFDouble debitamount;
	private UFDouble creditamount;
	/**
	 * CfVOAdapter fills the Main pair from the detail's local amounts and the Ass pair from its
	 * frac amounts; debitamount and creditamount take the plain amounts.
	 */
	private UFDouble m_Main_Debitamount;
	private UFDouble m_Main_Creditamount;
	private UFDouble m_Ass_Debitamount;
	private UFDouble m_Ass_Creditamount;
	/**
	 * CfVOAdapter fills neither m_money nor m_rawMoney; both stay null until their setters run.
	 */
	private UFDouble m_money;
	private UFDouble m_rawMoney;
	private String m_pk_currtype;
	private String m_currtype;
	/**
	 * An Integer, null until set; nothing here rounds amounts to this number of digits.
	 */
	private Integer m_currdigit;
	private UFDouble m_excrate1;
	private UFDouble m_excrate2;
	private String m_assid;
	private String cfitemname;
	/**
	 * editable and analyzeType are Strings whose values are not checked.
	 */
	private String editable;
	private String analyzeType;
	/**
	 * A primitive, so it is 0 unless set; CfVOAdapter also sets it to 0 explicitly.
	 */
	private int flag;

	public VoucherVO() {
		super();
	}

	public String getPk_voucher() {
		return pk_voucher;
	}

	public void setPk_voucher(String pk_voucher) {
		this.pk_voucher = pk_voucher;
	}

	public String getPk_detail() {
		return pk_detail;
	}

	public void setPk_detail(String pk_detail) {
		this.pk_detail = pk_detail;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getPk_subject() {
		return pk_subject;
	}

	public void setPk_subject(String pk_subject) {
		this.pk_subject = pk_subject;
	}

	public String getSubjCode() {
		return subjCode;
	}

	public void setSubjCode(String subjCode) {
		this.subjCode = subjCode;
	}

	public String getM_subject() {
		return m_subject;
	}

	public void setM_subject(String m_subject) {
		this.m_subject = m_subject;
	}

	public String getPk_vouchertype() {
		return pk_vouchertype;
	}

	public void setPk_vouchertype(String pk_vouchertype) {
		this.pk_vouchertype = pk_vouchertype;
	}

	public String getVouchertypename() {
		return vouchertypename;
	}

	public void setVouchertypename(String vouchertypename) {
		this.vouchertypename = vouchertypename;
	}

	public String getVouchno() {
		return vouchno;
	}

	public void setVouchno(String vouchno) {
		this.vouchno = vouchno;
	}

	public UFDate getPrepareddate() {
		return prepareddate;
	}

	public void setPrepareddate(UFDate prepareddate) {
		this.prepareddate = prepareddate;
	}

	public String getPrepared() {
		return prepared;
	}

	public void setPrepared(String prepared) {
		this.prepared = prepared;
	}

	public String getExplanation() {
		return explanation;
	}

	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public Integer getVoucherkind() {
		return voucherkind;
	}

	public void setVoucherkind(Integer voucherkind) {
		this.voucherkind = voucherkind;
	}

	public Integer getCashbankflag() {
		return cashbankflag;
	}

	public void setCashbankflag(Integer cashbankflag) {
		this.cashbankflag = cashbankflag;
	}

	public UFDouble getDebitamount() {
		return debitamount;
	}

	public void setDebitamount(UFDouble debitamount) {
		this.debitamount = debitamount;
	}

	public UFDouble getCreditamount() {
		return creditamount;
	}

	public void setCreditamount(UFDouble creditamount) {
		this.creditamount = creditamount;
	}

	public UFDouble getM_Main_Debitamount() {
		return m_Main_Debitamount;
	}

	public void setM_Main_Debitamount(UFDouble m_Main_Debitamount) {
		this.m_Main_Debitamount = m_Main_Debitamount;
	}

	public UFDouble getM_Main_Creditamount() {
		return m_Main_Creditamount;
	}

	public void setM_Main_Creditamount(UFDouble m_Main_Creditamount) {
		this.m_Main_Creditamount = m_Main_Creditamount;
	}

	public UFDouble getM_Ass_Debitamount() {
		return m_Ass_Debitamount;
	}

	public void setM_Ass_Debitamount(UFDouble m_Ass_Debitamount) {
		this.m_Ass_Debitamount = m_Ass_Debitamount;
	}

	public UFDouble getM_Ass_Creditamount() {
		return m_Ass_Creditamount;
	}

	public void setM_Ass_Creditamount(UFDouble m_Ass_Creditamount) {
		this.m_Ass_Creditamount = m_Ass_Creditamount;
	}

	public UFDouble getM_money() {
		return m_money;
	}

	public void setM_money(UFDouble m_money) {
		this.m_money = m_money;
	}

	public UFDouble getM_rawMoney() {
		return m_rawMoney;
	}

	public void setM_rawMoney(UFDouble m_rawMoney) {
		this.m_rawMoney = m_rawMoney;
	}

	public String getM_pk_currtype() {
		return m_pk_currtype;
	}

	public void setM_pk_currtype(String m_pk_currtype) {
		this.m_pk_currtype = m_pk_currtype;
	}

	public String getM_currtype() {
		return m_currtype;
	}

	public void setM_currtype(String m_currtype) {
		this.m_currtype = m_currtype;
	}

	public Integer getM_currdigit() {
		return m_currdigit;
	}

	public void setM_currdigit(Integer m_currdigit) {
		this.m_currdigit = m_currdigit;
	}

	public UFDouble getM_excrate1() {
		return m_excrate1;
	}

	public void setM_excrate1(UFDouble m_excrate1) {
		this.m_excrate1 = m_excrate1;
	}

	public UFDouble getM_excrate2() {
		return m_excrate2;
	}

	public void setM_excrate2(UFDouble m_excrate2) {
		this.m_excrate2 = m_excrate2;
	}

	public String getM_assid() {
		return m_assid;
	}

	public void setM_assid(String m_assid) {
		this.m_assid = m_assid;
	}

	public String getCfitemname() {
		return cfitemname;
	}

	public void setCfitemname(String cfitemname) {
		this.cfitemname = cfitemname;
	}

	public String getEditable() {
		return editable;
	}

	public void setEditable(String editable) {
		this.editable = editable;
	}

	public String getAnalyzeType() {
		return analyzeType;
	}

	public void setAnalyzeType(String analyzeType) {
		this.analyzeType = analyzeType;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	/**
	 * Maps a key constant to its field. For example, getValue(VOUCHNO) returns the vouchno String,
	 * and a key outside the six, such as 5, returns null rather than throwing.
	 */
	public Object getValue(int key) {
		switch (key) {
		case PREPAREDDATE:
			return prepareddate;
		case VOUCHERTYPE:
			return pk_vouchertype;
		case VOUCHNO:
			return vouchno;
		case DETAIL:
			return pk_detail;
		case CORP:
			return pk_corp;
		case GLORGBOOK:
			return pk_glorgbook;
		default:
			return null;
		}
	}

	/**
	 * Casts value to the field's type, so a wrong type, such as an Integer for DETAIL, throws
	 * ClassCastException; an unknown key is ignored with no error.
	 */
	public void setValue(int key, Object value) {
		switch (key) {
		case PREPAREDDATE:
			// A null value passes every cast here, so setValue(key, null) clears that field.
			prepareddate = (UFDate) value;
			break;
		case VOUCHERTYPE:
			pk_vouchertype = (String) value;
			break;
		case VOUCHNO:
			// Only the number key converts with toString, so an Integer 12 is stored as "12", and
			// null stays null.
			vouchno = value == null ? null : value.toString();
			break;
		case DETAIL:
			pk_detail = (String) value;
			break;
		case CORP:
			pk_corp = (String) value;
			break;
		case GLORGBOOK:
			pk_glorgbook = (String) value;
			break;
		}
	}

	/**
	 * Always returns null; this class keeps no user data.
	 */
	public Object getUserData() {
		return null;
	}
}
