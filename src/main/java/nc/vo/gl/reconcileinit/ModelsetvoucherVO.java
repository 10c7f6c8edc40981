/*
 * Carries one gl_modelsetvoucher row keyed by pk_modelsetvoucher, plus an array of its detail rows
 * in modeldetailvo. Its pk_reconcilesub field uses the name that ReconcilesubVO gives its key.
 * ReconcileVoucherVO pairs two of these under one ReconcilesubVO as selfvouchervo and
 * otherVouchervo. All values are set and read through plain getter and setter pairs.
 */
package nc.vo.gl.reconcileinit;

import nc.vo.pub.lang.UFBoolean;

/**
 * The voucher template of one side of a reconciliation pair (gl_modelsetvoucher).
 */
public class ModelsetvoucherVO extends nc.vo.pub.SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_modelsetvoucher;
	private String pk_reconcilesub;
	/**
	 * A UFBoolean that is null until set. Nothing here ties this flag to which ReconcileVoucherVO
	 * field, self or other, holds the template.
	 */
	private UFBoolean isself;
	private String pk_vouchertype;
	private String pk_sob;
	/**
	 * A boxed Integer, so an unset attachment count is null rather than 0.
	 */
	private Integer attachment;
	private String modifyflag;
	private String explanation;
	/**
	 * Ten free text fields whose meaning this class does not fix; each is stored as given.
	 */
	private String freefield1;
	private String freefield2;
	private String freefield3;
	private String freefield4;
	private String freefield5;
	private String freefield6;
	private String freefield7;
	private String freefield8;
	private String freefield9;
	private String freefield10;
	/**
	 * Not a column value but the array of ModelsetdetailVO rows for this template. It is stored
	 * and returned by reference, so edits to the returned array change this object's contents.
	 */
	private ModelsetdetailVO[] modeldetailvo;

	public ModelsetvoucherVO() {
	}

	/**
	 * Sets only the key field. The detail array stays null rather than empty, so code that
	 * iterates it has to check for null first.
	 */
	public ModelsetvoucherVO(String pk_modelsetvoucher) {
		this.pk_modelsetvoucher = pk_modelsetvoucher;
	}

	public String getPk_modelsetvoucher() {
		return pk_modelsetvoucher;
	}

	public void setPk_modelsetvoucher(String pk_modelsetvoucher) {
		this.pk_modelsetvoucher = pk_modelsetvoucher;
	}

	public String getPk_reconcilesub() {
		return pk_reconcilesub;
	}

	public void setPk_reconcilesub(String pk_reconcilesub) {
		this.pk_reconcilesub = pk_reconcilesub;
	}

	public UFBoolean getIsself() {
		return isself;
	}

	public void setIsself(UFBoolean isself) {
		this.isself = isself;
	}

	public String getPk_vouchertype() {
		return pk_vouchertype;
	}

	public void setPk_vouchertype(String pk_vouchertype) {
		this.pk_vouchertype = pk_vouchertype;
	}

	public String getPk_sob() {
		return pk_sob;
	}

	public void setPk_sob(String pk_sob) {
		this.pk_sob = pk_sob;
	}

	public Integer getAttachment() {
		return attachment;
	}

	public void setAttachment(Integer attachment) {
		this.attachment = attachment;
	}

	public String getModifyflag() {
		return modifyflag;
	}

	public void setModifyflag(String modifyflag) {
		this.modifyflag = modifyflag;
	}

	public String getExplanation() {
		return explanation;
	}

	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}

	public String getFreefield1() {
		return freefield1;
	}

	public void setFreefield1(String freefield1) {
		this.freefield1 = freefield1;
	}

	public String getFreefield2() {
		return freefield2;
	}

	public void setFreefield2(String freefield2) {
		this.freefield2 = freefield2;
	}

	public String getFreefield3() {
		return freefield3;
	}

	public void setFreefield3(String freefield3) {
		this.freefield3 = freefield3;
	}

	public String getFreefield4() {
		return freefield4;
	}

	public void setFreefield4(String freefield4) {
		this.freefield4 = freefield4;
	}

	public String getFreefield5() {
		return freefield5;
	}

	public void setFreefield5(String freefield5) {
		this.freefield5 = freefield5;
	}

	public String getFreefield6() {
		return freefield6;
	}

	public void setFreefield6(String freefield6) {
		this.freefield6 = freefield6;
	}

	public String getFreefield7() {
		return freefield7;
	}

	public void setFreefield7(String freefield7) {
		this.freefield7 = freefield7;
	}

	public String getFreefield8() {
		return freefield8;
	}

	public void setFreefield8(String freefield8) {
		this.freefield8 = freefield8;
	}

	public String getFreefield9() {
		return freefield9;
	}

	public void setFreefield9(String freefield9) {
		this.freefield9 = freefield9;
	}

	public String getFreefield10() {
		return freefield10;
	}

	public void setFreefield10(String freefield10) {
		this.freefield10 = freefield10;
	}

	public ModelsetdetailVO[] getModeldetailvo() {
		return modeldetailvo;
	}

	public void setModeldetailvo(ModelsetdetailVO[] modeldetailvo) {
		this.modeldetailvo = modeldetailvo;
	}

	/**
	 * Table and key names are string literals; the key string matches the field
	 * pk_modelsetvoucher, which ModelsetdetailVO also carries.
	 */
	public String getTableName() {
		return "gl_modelsetvoucher";
	}

	public String getPKFieldName() {
		return "pk_modelsetvoucher";
	}
}
