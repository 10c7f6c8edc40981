/*
 * Holds one row of subject free values for a voucher detail, keyed by pk_subjfreevalue and tied to
 * pk_detail, pk_accsubj, pk_corp, pk_glbook, pk_glorg and pk_glorgbook. The key has two accessor
 * pairs, getPrimaryKey/setPrimaryKey and getPk_subjfreevalue/setPk_subjfreevalue, over one field.
 * The class extends CircularlyAccessibleValueObject, whereas DtlfreevalueVO extends ValueObject.
 * Every field starts null and is stored as given.
 */
package nc.vo.gl.voucher;

import nc.vo.pub.CircularlyAccessibleValueObject;

/**
 * 科目自由项：gl_subjfreevalue 的一行，分录的科目自由项值 subjfreevalue1..30。
 */
public class SubjfreevalueVO extends CircularlyAccessibleValueObject {
	/**
	 * A fixed serial id, so Java serialization keeps using this constant even after fields change.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The row key, assigned by the one-argument constructor, setPrimaryKey or setPk_subjfreevalue,
	 * all of which write this field.
	 */
	private String pk_subjfreevalue;
	/**
	 * pk_accsubj and pk_detail locate the row by subject and by detail. Both are plain strings,
	 * and no link between them is checked.
	 */
	private String pk_accsubj;
	/**
	 * Stored independently of the three ledger keys below; nothing here derives one from another.
	 */
	private String pk_corp;
	private String pk_detail;
	/**
	 * pk_glbook, pk_glorg and pk_glorgbook are three separate fields. Setting pk_glorgbook does
	 * not fill pk_glbook or pk_glorg, so callers must set each one they need.
	 */
	private String pk_glbook;
	private String pk_glorg;
	private String pk_glorgbook;
	/**
	 * Thirty slots in numeric order, with one getter and one setter each. No array or index access
	 * exists, so code that walks the slots must name each numbered method.
	 */
	private String subjfreevalue1;
	private String subjfreevalue2;
	private String subjfreevalue3;
	private String subjfreevalue4;
	private String subjfreevalue5;
	private String subjfreevalue6;
	private String subjfreevalue7;
	private String subjfreevalue8;
	private String subjfreevalue9;
	private String subjfreevalue10;
	private String subjfreevalue11;
	private String subjfreevalue12;
	private String subjfreevalue13;
	private String subjfreevalue14;
	private String subjfreevalue15;
	private String subjfreevalue16;
	private String subjfreevalue17;
	private String subjfreevalue18;
	private String subjfreevalue19;
	private String subjfreevalue20;
	private String subjfreevalue21;
	private String subjfreevalue22;
	private String subjfreevalue23;
	private String subjfreevalue24;
	private String subjfreevalue25;
	private String subjfreevalue26;
	private String subjfreevalue27;
	private String subjfreevalue28;
	private String subjfreevalue29;
	/**
	 * The same slot count as DtlfreevalueVO, thirty, but ten more than VerifydetailVO's twenty
	 * freevalue fields.
	 */
	private String subjfreevalue30;

	/**
	 * The explicit super() call only runs the base constructor, as Java would do anyway; all
	 * fields stay null.
	 */
	public SubjfreevalueVO() {
		super();
	}

	/**
	 * Sets only the key; the other keys and the slots stay null.
	 */
	public SubjfreevalueVO(String pk_subjfreevalue) {
		super();
		this.pk_subjfreevalue = pk_subjfreevalue;
	}

	/**
	 * Returns the same field as getPk_subjfreevalue.
	 */
	public String getPrimaryKey() {
		return pk_subjfreevalue;
	}

	/**
	 * Has the same effect as setPk_subjfreevalue; whichever setter runs last wins.
	 */
	public void setPrimaryKey(String key) {
		this.pk_subjfreevalue = key;
	}

	public String getPk_subjfreevalue() {
		return pk_subjfreevalue;
	}

	public void setPk_subjfreevalue(String pk_subjfreevalue) {
		this.pk_subjfreevalue = pk_subjfreevalue;
	}

	public String getPk_accsubj() {
		return pk_accsubj;
	}

	/**
	 * Stores the reference only; it does not clear or reload the slots when the subject changes.
	 */
	public void setPk_accsubj(String pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getPk_detail() {
		return pk_detail;
	}

	/**
	 * Stores the reference only; the slot values stay as they were.
	 */
	public void setPk_detail(String pk_detail) {
		this.pk_detail = pk_detail;
	}

	public String getPk_glbook() {
		return pk_glbook;
	}

	public void setPk_glbook(String pk_glbook) {
		this.pk_glbook = pk_glbook;
	}

	public String getPk_glorg() {
		return pk_glorg;
	}

	public void setPk_glorg(String pk_glorg) {
		this.pk_glorg = pk_glorg;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	/**
	 * Only this field changes; pk_glbook and pk_glorg keep their old values.
	 */
	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	/**
	 * Returns null until a value is set.
	 */
	public String getSubjfreevalue1() {
		return subjfreevalue1;
	}

	/**
	 * Stores the String as given: null, empty and duplicate values across slots are all accepted.
	 */
	public void setSubjfreevalue1(String subjfreevalue1) {
		this.subjfreevalue1 = subjfreevalue1;
	}

	public String getSubjfreevalue2() {
		return subjfreevalue2;
	}

	public void setSubjfreevalue2(String subjfreevalue2) {
		this.subjfreevalue2 = subjfreevalue2;
	}

	public String getSubjfreevalue3() {
		return subjfreevalue3;
	}

	public void setSubjfreevalue3(String subjfreevalue3) {
		this.subjfreevalue3 = subjfreevalue3;
	}

	public String getSubjfreevalue4() {
		return subjfreevalue4;
	}

	public void setSubjfreevalue4(String subjfreevalue4) {
		this.subjfreevalue4 = subjfreevalue4;
	}

	public String getSubjfreevalue5() {
		return subjfreevalue5;
	}

	public void setSubjfreevalue5(String subjfreevalue5) {
		this.subjfreevalue5 = subjfreevalue5;
	}

	public String getSubjfreevalue6() {
		return subjfreevalue6;
	}

	public void setSubjfreevalue6(String subjfreevalue6) {
		this.subjfreevalue6 = subjfreevalue6;
	}

	public String getSubjfreevalue7() {
		return subjfreevalue7;
	}

	public void setSubjfreevalue7(String subjfreevalue7) {
		this.subjfreevalue7 = subjfreevalue7;
	}

	public String getSubjfreevalue8() {
		return subjfreevalue8;
	}

	public void setSubjfreevalue8(String subjfreevalue8) {
		this.subjfreevalue8 = subjfreevalue8;
	}

	public String getSubjfreevalue9() {
		return subjfreevalue9;
	}

	public void setSubjfreevalue9(String subjfreevalue9) {
		this.subjfreevalue9 = subjfreevalue9;
	}

	public String getSubjfreevalue10() {
		return subjfreevalue10;
	}

	public void setSubjfreevalue10(String subjfreevalue10) {
		this.subjfreevalue10 = subjfreevalue10;
	}

	public String getSubjfreevalue11() {
		return subjfreevalue11;
	}

	public void setSubjfreevalue11(String subjfreevalue11) {
		this.subjfreevalue11 = subjfreevalue11;
	}

	public String getSubjfreevalue12() {
		return subjfreevalue12;
	}

	public void setSubjfreevalue12(String subjfreevalue12) {
		this.subjfreevalue12 = subjfreevalue12;
	}

	public String getSubjfreevalue13() {
		return subjfreevalue13;
	}

	public void setSubjfreevalue13(String subjfreevalue13) {
		this.subjfreevalue13 = subjfreevalue13;
	}

	public String getSubjfreevalue14() {
		return subjfreevalue14;
	}

	public void setSubjfreevalue14(String subjfreevalue14) {
		this.subjfreevalue14 = subjfreevalue14;
	}

	public String getSubjfreevalue15() {
		return subjfreevalue15;
	}

	public void setSubjfreevalue15(String subjfreevalue15) {
		this.subjfreevalue15 = subjfreevalue15;
	}

	public String getSubjfreevalue16() {
		return subjfreevalue16;
	}

	public void setSubjfreevalue16(String subjfreevalue16) {
		this.subjfreevalue16 = subjfreevalue16;
	}

	public String getSubjfreevalue17() {
		return subjfreevalue17;
	}

	public void setSubjfreevalue17(String subjfreevalue17) {
		this.subjfreevalue17 = subjfreevalue17;
	}

	public String getSubjfreevalue18() {
		return subjfreevalue18;
	}

	public void setSubjfreevalue18(String subjfreevalue18) {
		this.subjfreevalue18 = subjfreevalue18;
	}

	public String getSubjfreevalue19() {
		return subjfreevalue19;
	}

	public void setSubjfreevalue19(String subjfreevalue19) {
		this.subjfreevalue19 = subjfreevalue19;
	}

	public String getSubjfreevalue20() {
		return subjfreevalue20;
	}

	public void setSubjfreevalue20(String subjfreevalue20) {
		this.subjfreevalue20 = subjfreevalue20;
	}

	public String getSubjfreevalue21() {
		return subjfreevalue21;
	}

	public void setSubjfreevalue21(String subjfreevalue21) {
		this.subjfreevalue21 = subjfreevalue21;
	}

	public String getSubjfreevalue22() {
		return subjfreevalue22;
	}

	public void setSubjfreevalue22(String subjfreevalue22) {
		this.subjfreevalue22 = subjfreevalue22;
	}

	public String getSubjfreevalue23() {
		return subjfreevalue23;
	}

	public void setSubjfreevalue23(String subjfreevalue23) {
		this.subjfreevalue23 = subjfreevalue23;
	}

	public String getSubjfreevalue24() {
		return subjfreevalue24;
	}

	public void setSubjfreevalue24(String subjfreevalue24) {
		this.subjfreevalue24 = subjfreevalue24;
	}

	public String getSubjfreevalue25() {
		return subjfreevalue25;
	}

	public void setSubjfreevalue25(String subjfreevalue25) {
		this.subjfreevalue25 = subjfreevalue25;
	}

	public String getSubjfreevalue26() {
		return subjfreevalue26;
	}

	public void setSubjfreevalue26(String subjfreevalue26) {
		this.subjfreevalue26 = subjfreevalue26;
	}

	public String getSubjfreevalue27() {
		return subjfreevalue27;
	}

	public void setSubjfreevalue27(String subjfreevalue27) {
		this.subjfreevalue27 = subjfreevalue27;
	}

	public String getSubjfreevalue28() {
		return subjfreevalue28;
	}

	public void setSubjfreevalue28(String subjfreevalue28) {
		this.subjfreevalue28 = subjfreevalue28;
	}

	public String getSubjfreevalue29() {
		return subjfreevalue29;
	}

	public void setSubjfreevalue29(String subjfreevalue29) {
		this.subjfreevalue29 = subjfreevalue29;
	}

	public String getSubjfreevalue30() {
		return subjfreevalue30;
	}

	/**
	 * The last slot; a value meant for a thirty-first slot has no field here.
	 */
	public void setSubjfreevalue30(String subjfreevalue30) {
		this.subjfreevalue30 = subjfreevalue30;
	}
}
