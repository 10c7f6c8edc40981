/*
 * Carries one gl_reconcilecf row keyed by pk_reconcilecf. Its pk_modelsetdetail field uses the key
 * name of ModelsetdetailVO, tying each cash-flow line to a template detail.
 */
package nc.vo.gl.reconcileinit;

import nc.vo.pub.lang.UFDouble;

/**
 * A cash-flow line of a template detail (gl_reconcilecf).
 */
public class ReconcilecfVO extends nc.vo.pub.SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_modelsetdetail;
	private String pk_reconcilecf;
	private String pk_glorgbook;
	private String pk_cashflow;
	/**
	 * A UFDouble that starts null; nothing here defaults it to zero or checks its sign.
	 */
	private UFDouble money;

	public ReconcilecfVO() {
	}

	/**
	 * Sets only the key; the detail link, book, cash-flow item and amount stay null.
	 */
	public ReconcilecfVO(String pk_reconcilecf) {
		this.pk_reconcilecf = pk_reconcilecf;
	}

	public String getPk_modelsetdetail() {
		return pk_modelsetdetail;
	}

	public void setPk_modelsetdetail(String pk_modelsetdetail) {
		this.pk_modelsetdetail = pk_modelsetdetail;
	}

	public String getPk_reconcilecf() {
		return pk_reconcilecf;
	}

	public void setPk_reconcilecf(String pk_reconcilecf) {
		this.pk_reconcilecf = pk_reconcilecf;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getPk_cashflow() {
		return pk_cashflow;
	}

	public void setPk_cashflow(String pk_cashflow) {
		this.pk_cashflow = pk_cashflow;
	}

	public UFDouble getMoney() {
		return money;
	}

	public void setMoney(UFDouble money) {
		this.money = money;
	}

	/**
	 * The key string names the pk_reconcilecf field declared above.
	 */
	public String getTableName() {
		return "gl_reconcilecf";
	}

	public String getPKFieldName() {
		return "pk_reconcilecf";
	}
}
