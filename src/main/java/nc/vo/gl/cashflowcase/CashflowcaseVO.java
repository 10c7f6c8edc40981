/*
 * Holds one row of cash-flow assignment data as a plain value object. It carries three UFDouble
 * amounts and keys that tie the row to a detail line, an opposite detail line, a cash-flow item, a
 * corporation, a book and a currency, plus a code and a name. Each getter returns the stored
 * reference and each setter replaces it without checks, so any field may be null. getPrimaryKey,
 * setPrimaryKey and setPk_cashflowcase all read or write the key in pk_cashflowcase.
 */
package nc.vo.gl.cashflowcase;

import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFDouble;

/**
 * 现金流量分析：gl_cashflowcase 的一行，一条分录在一个现金流量项目上的金额。
 */
public class CashflowcaseVO extends CircularlyAccessibleValueObject implements Cloneable {
	private static final long serialVersionUID = 1L;

	/** 本币金额 */
	public UFDouble m_moneymain;
	/** 科目标志，未设时为 0 */
	private Integer accsubjFlag = new Integer(0);
	/** 项目标志，未设时为 0 */
	private Integer cashflowFlag = new Integer(0);
	/**
	 * Null until setMoney is called; unlike the two flag fields, it has no initial value here.
	 */
	private UFDouble money;
	private String pk_cashflow;
	private String pk_detail;
	private String m_pk_currtype;
	private UFDouble moneyass;
	private String pk_sob;
	private String pk_glorgbook;
	private Integer flag;
	private String memo;
	private String pk_corp;
	private String pk_detail_opp;
	private String cashflowcode;
	private String cashflowName;
	private String pk_cashflowcase;

	public CashflowcaseVO() {
		super();
	}

	/**
	 * Sets only the key, so the two flags start at 0 and every other field starts at null.
	 */
	public CashflowcaseVO(String pk_cashflowcase) {
		super();
		this.pk_cashflowcase = pk_cashflowcase;
	}

	public String getPrimaryKey() {
		return pk_cashflowcase;
	}

	/**
	 * Writes the same field as setPk_cashflowcase, so either call changes what getPrimaryKey
	 * returns.
	 */
	public void setPrimaryKey(String key) {
		this.pk_cashflowcase = key;
	}

	public UFDouble getMoneymain() {
		return m_moneymain;
	}

	/**
	 * m_moneymain is also public, so a direct field write and this setter change the same value.
	 */
	public void setMoneymain(UFDouble moneymain) {
		this.m_moneymain = moneymain;
	}

	/**
	 * This class declares no setter for either flag, so its own code leaves both at their initial
	 * 0.
	 */
	public Integer getAccsubjFlag() {
		return accsubjFlag;
	}

	public Integer getCashflowFlag() {
		return cashflowFlag;
	}

	/**
	 * Delegates to the superclass clone and wraps any exception in an unchecked
	 * IllegalStateException, so callers need no try block, but a failed clone still surfaces as a
	 * runtime error.
	 */
	public Object clone() {
		try {
			return super.clone();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public UFDouble getMoney() {
		return money;
	}

	public void setMoney(UFDouble money) {
		this.money = money;
	}

	public String getPk_cashflow() {
		return pk_cashflow;
	}

	public void setPk_cashflow(String pk_cashflow) {
		this.pk_cashflow = pk_cashflow;
	}

	public String getPk_detail() {
		return pk_detail;
	}

	public void setPk_detail(String pk_detail) {
		this.pk_detail = pk_detail;
	}

	public String getM_pk_currtype() {
		return m_pk_currtype;
	}

	public void setM_pk_currtype(String m_pk_currtype) {
		this.m_pk_currtype = m_pk_currtype;
	}

	public UFDouble getMoneyass() {
		return moneyass;
	}

	public void setMoneyass(UFDouble moneyass) {
		this.moneyass = moneyass;
	}

	public String getPk_sob() {
		return pk_sob;
	}

	public void setPk_sob(String pk_sob) {
		this.pk_sob = pk_sob;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public Integer getFlag() {
		return flag;
	}

	public void setFlag(Integer flag) {
		this.flag = flag;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getPk_detail_opp() {
		return pk_detail_opp;
	}

	public void setPk_detail_opp(String pk_detail_opp) {
		this.pk_detail_opp = pk_detail_opp;
	}

	public String getCashflowcode() {
		return cashflowcode;
	}

	public void setCashflowcode(String cashflowcode) {
		this.cashflowcode = cashflowcode;
	}

	public String getCashflowName() {
		return cashflowName;
	}

	public void setCashflowName(String cashflowName) {
		this.cashflowName = cashflowName;
	}

	public void setPk_cashflowcase(String pk_cashflowcase) {
		this.pk_cashflowcase = pk_cashflowcase;
	}
}
