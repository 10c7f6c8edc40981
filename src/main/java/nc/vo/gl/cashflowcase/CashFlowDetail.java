/*
 * Holds one row of a cash flow table as plain fields; no amount, level or parent value is computed
 * here, and every member only stores or returns its field.
 */
package nc.vo.gl.cashflowcase;

import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFDouble;

/**
 * 现金流量表的一行：一个现金流量项目及其金额。
 */
public class CashFlowDetail extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;

	/**
	 * This class does not override getPrimaryKey, so m_pk_cashflow is reached only through its own
	 * getter and setter.
	 */
	private String m_pk_cashflow;
	private String m_pk_corp;
	private String m_cfitemcode;
	private String m_cfitemname;
	/**
	 * m_fathernode is a plain string, and nothing here checks that it names another row.
	 */
	private String m_fathernode;
	private Integer m_cftype;
	private String m_adjustitemflag;
	/**
	 * The three amounts are independent UFDoubles, null until set; none is derived from another or
	 * converted by m_pk_currtype.
	 */
	private UFDouble m_money;
	private UFDouble m_mainmoney;
	private UFDouble m_assmoney;
	private String m_pk_currtype;
	/**
	 * level is an int and reads 0 until set, while m_cftype is an Integer that reads null.
	 */
	private int level;

	/**
	 * Leaves every field at its default.
	 */
	public CashFlowDetail() {
		super();
	}

	public String getM_pk_cashflow() {
		return m_pk_cashflow;
	}

	public void setM_pk_cashflow(String m_pk_cashflow) {
		this.m_pk_cashflow = m_pk_cashflow;
	}

	public String getM_pk_corp() {
		return m_pk_corp;
	}

	public void setM_pk_corp(String m_pk_corp) {
		this.m_pk_corp = m_pk_corp;
	}

	public String getM_cfitemcode() {
		return m_cfitemcode;
	}

	public void setM_cfitemcode(String m_cfitemcode) {
		this.m_cfitemcode = m_cfitemcode;
	}

	public String getM_cfitemname() {
		return m_cfitemname;
	}

	public void setM_cfitemname(String m_cfitemname) {
		this.m_cfitemname = m_cfitemname;
	}

	public String getM_fathernode() {
		return m_fathernode;
	}

	public void setM_fathernode(String m_fathernode) {
		this.m_fathernode = m_fathernode;
	}

	public Integer getM_cftype() {
		return m_cftype;
	}

	public void setM_cftype(Integer m_cftype) {
		this.m_cftype = m_cftype;
	}

	public String getM_adjustitemflag() {
		return m_adjustitemflag;
	}

	public void setM_adjustitemflag(String m_adjustitemflag) {
		this.m_adjustitemflag = m_adjustitemflag;
	}

	public UFDouble getM_money() {
		return m_money;
	}

	public void setM_money(UFDouble m_money) {
		this.m_money = m_money;
	}

	public UFDouble getM_mainmoney() {
		return m_mainmoney;
	}

	public void setM_mainmoney(UFDouble m_mainmoney) {
		this.m_mainmoney = m_mainmoney;
	}

	public UFDouble getM_assmoney() {
		return m_assmoney;
	}

	public void setM_assmoney(UFDouble m_assmoney) {
		this.m_assmoney = m_assmoney;
	}

	public String getM_pk_currtype() {
		return m_pk_currtype;
	}

	public void setM_pk_currtype(String m_pk_currtype) {
		this.m_pk_currtype = m_pk_currtype;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
