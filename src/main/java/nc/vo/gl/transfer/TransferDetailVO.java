/*
 * One line of a transfer definition, linked to its parent by pk_transfer, holding amount and
 * quantity formulas, subject, currency, side, assistant key and note. VoucherGenerator copies the
 * subject, side, currency, note and assistant key into the shared environment. It then passes the
 * whole row to FormulaExpression.
 */
package nc.vo.gl.transfer;

import nc.vo.pub.SuperVO;

public class TransferDetailVO extends SuperVO {
	private String amountFormula;
	private String quantityFormula;
	private String pk_currtype;
	private String pk_accsubj;
	private String pk_transfer;
	private String pk_transferDetail;
	/**
	 * Being an Integer, an unset order is null rather than zero.
	 */
	private Integer detailorder;
	private String note;
	/**
	 * Typed Object, but VoucherGenerator casts it to UFBoolean, so any other type throws
	 * ClassCastException during generation.
	 */
	private Object orientation;
	/**
	 * When non-null, VoucherGenerator makes a remote query for the assistant VOs under this key;
	 * when null, the environment's assistants are cleared.
	 */
	private String ass;
	private static final long serialVersionUID = 1L;

	public TransferDetailVO() {
		super();
	}

	/**
	 * Sets only the key; every other field starts null.
	 */
	public TransferDetailVO(String pk_transferDetail) {
		super();
		this.pk_transferDetail = pk_transferDetail;
	}

	/**
	 * getPrimaryKey and setPrimaryKey use pk_transferDetail, the same field as the named
	 * accessors, so both routes see one key.
	 */
	public String getPrimaryKey() {
		return pk_transferDetail;
	}

	public void setPrimaryKey(String key) {
		this.pk_transferDetail = key;
	}

	public String getAmountFormula() {
		return amountFormula;
	}

	public void setAmountFormula(String amountFormula) {
		this.amountFormula = amountFormula;
	}

	public String getQuantityFormula() {
		return quantityFormula;
	}

	public void setQuantityFormula(String quantityFormula) {
		this.quantityFormula = quantityFormula;
	}

	public String getPk_currtype() {
		return pk_currtype;
	}

	public void setPk_currtype(String pk_currtype) {
		this.pk_currtype = pk_currtype;
	}

	public String getPk_accsubj() {
		return pk_accsubj;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
	}

	public String getPk_transfer() {
		return pk_transfer;
	}

	public void setPk_transfer(String pk_transfer) {
		this.pk_transfer = pk_transfer;
	}

	public String getPk_transferDetail() {
		return pk_transferDetail;
	}

	public void setPk_transferDetail(String pk_transferDetail) {
		this.pk_transferDetail = pk_transferDetail;
	}

	public Integer getDetailorder() {
		return detailorder;
	}

	public void setDetailorder(Integer detailorder) {
		this.detailorder = detailorder;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public Object getOrientation() {
		return orientation;
	}

	public void setOrientation(Object orientation) {
		this.orientation = orientation;
	}

	public String getAss() {
		return ass;
	}

	public void setAss(String ass) {
		this.ass = ass;
	}
}
