/*
 * Serializable holder for one cash-flow line of a voucher in the export. It carries the keys of
 * the voucher, book, voucher type and currency, the cash-flow item, a memo and two amounts. It has
 * no logic, and every field starts null until its setter is called.
 */
package nc.vo.gl.GBExportVO;

import java.io.Serializable;

import nc.vo.pub.lang.UFDouble;

/**
 * 国标导出的凭证现金流量：凭证号、币种、现金流量项目、金额
 */
public class CashFlowExpVO implements Serializable {

	/**
	 * A fixed id keeps serialized instances readable across builds as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String pk_voucher;
	private String pk_glorgbook;
	private String pk_vouchertype;
	private String voucherno;
	/**
	 * The accessors keep the m_ prefix, so under JavaBeans naming the property is m_pk_currtype,
	 * not pk_currtype.
	 */
	private String m_pk_currtype;
	private String pk_cashflow;
	private String memo;
	/**
	 * The amounts are stored as given and have no zero default, so a reader must handle null.
	 */
	private UFDouble money;
	private UFDouble moneymain;

	public String getPk_voucher() {
		return pk_voucher;
	}

	public void setPk_voucher(String pk_voucher) {
		this.pk_voucher = pk_voucher;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getPk_vouchertype() {
		return pk_vouchertype;
	}

	public void setPk_vouchertype(String pk_vouchertype) {
		this.pk_vouchertype = pk_vouchertype;
	}

	public String getVoucherno() {
		return voucherno;
	}

	public void setVoucherno(String voucherno) {
		this.voucherno = voucherno;
	}

	public String getM_pk_currtype() {
		return m_pk_currtype;
	}

	public void setM_pk_currtype(String m_pk_currtype) {
		this.m_pk_currtype = m_pk_currtype;
	}

	public String getPk_cashflow() {
		return pk_cashflow;
	}

	public void setPk_cashflow(String pk_cashflow) {
		this.pk_cashflow = pk_cashflow;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public UFDouble getMoney() {
		return money;
	}

	public void setMoney(UFDouble money) {
		this.money = money;
	}

	public UFDouble getMoneymain() {
		return moneymain;
	}

	public void setMoneymain(UFDouble moneymain) {
		this.moneymain = moneymain;
	}
}
