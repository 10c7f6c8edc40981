/*
 * Holds one free-value row tied to a voucher detail by pk_detail, with thirty string slots,
 * freevalue1 to freevalue30, and its own key, pk_dtlfreevalue. The key has two accessor pairs,
 * getPrimaryKey/setPrimaryKey and getPk_dtlfreevalue/setPk_dtlfreevalue, which read and write the
 * same field. A key set through either pair is therefore visible through both. Every slot starts
 * null and is stored exactly as given, with no trimming or checks.
 */
package nc.vo.gl.voucher;

import nc.vo.pub.ValueObject;

/**
 * One row of gl_dtlfreevalue: the values of a detail's free items 1 to 30.
 */
public class DtlfreevalueVO extends ValueObject {
	/**
	 * A fixed id, so Java serialization compares this constant instead of an id computed from the
	 * class layout.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The row key. The one-argument constructor, setPrimaryKey and setPk_dtlfreevalue all assign
	 * this same field.
	 */
	private String pk_dtlfreevalue;
	/**
	 * Key of the owning detail. It is separate from pk_dtlfreevalue, and nothing here makes the
	 * two agree or checks that it is set.
	 */
	private String pk_detail;
	/**
	 * The thirty slots are declared in numeric order, and each has its own getter and setter.
	 * There is no indexed access, so code that loops over the slots must name each numbered
	 * method.
	 */
	private String freevalue1;
	private String freevalue2;
	private String freevalue3;
	private String freevalue4;
	private String freevalue5;
	private String freevalue6;
	private String freevalue7;
	private String freevalue8;
	private String freevalue9;
	private String freevalue10;
	private String freevalue11;
	private String freevalue12;
	private String freevalue13;
	private String freevalue14;
	private String freevalue15;
	private String freevalue16;
	private String freevalue17;
	private String freevalue18;
	private String freevalue19;
	private String freevalue20;
	private String freevalue21;
	private String freevalue22;
	private String freevalue23;
	private String freevalue24;
	private String freevalue25;
	private String freevalue26;
	private String freevalue27;
	private String freevalue28;
	private String freevalue29;
	/**
	 * Ten more slots than VerifydetailVO's freevalue1 to freevalue20, so values in slots 21 to 30
	 * have no matching field there.
	 */
	private String freevalue30;

	/**
	 * Leaves the key and all slots null; set the key afterwards through either setter.
	 */
	public DtlfreevalueVO() {
	}

	/**
	 * Sets only the key; pk_detail and the slots stay null.
	 */
	public DtlfreevalueVO(String pk_dtlfreevalue) {
		this.pk_dtlfreevalue = pk_dtlfreevalue;
	}

	public String getPrimaryKey() {
		return pk_dtlfreevalue;
	}

	/**
	 * Has the same effect as setPk_dtlfreevalue; a null key is stored as null.
	 */
	public void setPrimaryKey(String key) {
		pk_dtlfreevalue = key;
	}

	public String getPk_dtlfreevalue() {
		return pk_dtlfreevalue;
	}

	/**
	 * Writes the same field that getPrimaryKey reads.
	 */
	public void setPk_dtlfreevalue(String pk_dtlfreevalue) {
		this.pk_dtlfreevalue = pk_dtlfreevalue;
	}

	public String getPk_detail() {
		return pk_detail;
	}

	/**
	 * Stores the reference only; it does not carry values from any detail into the slots.
	 */
	public void setPk_detail(String pk_detail) {
		this.pk_detail = pk_detail;
	}

	public String getFreevalue1() {
		return freevalue1;
	}

	/**
	 * Stores the given String as is: null, empty and repeated values are all kept.
	 */
	public void setFreevalue1(String freevalue1) {
		this.freevalue1 = freevalue1;
	}

	public String getFreevalue2() {
		return freevalue2;
	}

	public void setFreevalue2(String freevalue2) {
		this.freevalue2 = freevalue2;
	}

	public String getFreevalue3() {
		return freevalue3;
	}

	public void setFreevalue3(String freevalue3) {
		this.freevalue3 = freevalue3;
	}

	public String getFreevalue4() {
		return freevalue4;
	}

	public void setFreevalue4(String freevalue4) {
		this.freevalue4 = freevalue4;
	}

	public String getFreevalue5() {
		return freevalue5;
	}

	public void setFreevalue5(String freevalue5) {
		this.freevalue5 = freevalue5;
	}

	public String getFreevalue6() {
		return freevalue6;
	}

	public void setFreevalue6(String freevalue6) {
		this.freevalue6 = freevalue6;
	}

	public String getFreevalue7() {
		return freevalue7;
	}

	public void setFreevalue7(String freevalue7) {
		this.freevalue7 = freevalue7;
	}

	public String getFreevalue8() {
		return freevalue8;
	}

	public void setFreevalue8(String freevalue8) {
		this.freevalue8 = freevalue8;
	}

	public String getFreevalue9() {
		return freevalue9;
	}

	public void setFreevalue9(String freevalue9) {
		this.freevalue9 = freevalue9;
	}

	public String getFreevalue10() {
		return freevalue10;
	}

	public void setFreevalue10(String freevalue10) {
		this.freevalue10 = freevalue10;
	}

	public String getFreevalue11() {
		return freevalue11;
	}

	public void setFreevalue11(String freevalue11) {
		this.freevalue11 = freevalue11;
	}

	public String getFreevalue12() {
		return freevalue12;
	}

	public void setFreevalue12(String freevalue12) {
		this.freevalue12 = freevalue12;
	}

	public String getFreevalue13() {
		return freevalue13;
	}

	public void setFreevalue13(String freevalue13) {
		this.freevalue13 = freevalue13;
	}

	public String getFreevalue14() {
		return freevalue14;
	}

	public void setFreevalue14(String freevalue14) {
		this.freevalue14 = freevalue14;
	}

	public String getFreevalue15() {
		return freevalue15;
	}

	public void setFreevalue15(String freevalue15) {
		this.freevalue15 = freevalue15;
	}

	public String getFreevalue16() {
		return freevalue16;
	}

	public void setFreevalue16(String freevalue16) {
		this.freevalue16 = freevalue16;
	}

	public String getFreevalue17() {
		return freevalue17;
	}

	public void setFreevalue17(String freevalue17) {
		this.freevalue17 = freevalue17;
	}

	public String getFreevalue18() {
		return freevalue18;
	}

	public void setFreevalue18(String freevalue18) {
		this.freevalue18 = freevalue18;
	}

	public String getFreevalue19() {
		return freevalue19;
	}

	public void setFreevalue19(String freevalue19) {
		this.freevalue19 = freevalue19;
	}

	public String getFreevalue20() {
		return freevalue20;
	}

	public void setFreevalue20(String freevalue20) {
		this.freevalue20 = freevalue20;
	}

	public String getFreevalue21() {
		return freevalue21;
	}

	public void setFreevalue21(String freevalue21) {
		this.freevalue21 = freevalue21;
	}

	public String getFreevalue22() {
		return freevalue22;
	}

	public void setFreevalue22(String freevalue22) {
		this.freevalue22 = freevalue22;
	}

	public String getFreevalue23() {
		return freevalue23;
	}

	public void setFreevalue23(String freevalue23) {
		this.freevalue23 = freevalue23;
	}

	public String getFreevalue24() {
		return freevalue24;
	}

	public void setFreevalue24(String freevalue24) {
		this.freevalue24 = freevalue24;
	}

	public String getFreevalue25() {
		return freevalue25;
	}

	public void setFreevalue25(String freevalue25) {
		this.freevalue25 = freevalue25;
	}

	public String getFreevalue26() {
		return freevalue26;
	}

	public void setFreevalue26(String freevalue26) {
		this.freevalue26 = freevalue26;
	}

	public String getFreevalue27() {
		return freevalue27;
	}

	public void setFreevalue27(String freevalue27) {
		this.freevalue27 = freevalue27;
	}

	public String getFreevalue28() {
		return freevalue28;
	}

	public void setFreevalue28(String freevalue28) {
		this.freevalue28 = freevalue28;
	}

	public String getFreevalue29() {
		return freevalue29;
	}

	public void setFreevalue29(String freevalue29) {
		this.freevalue29 = freevalue29;
	}

	public String getFreevalue30() {
		return freevalue30;
	}

	/**
	 * The highest slot. There is no slot beyond thirty, so a thirty-first value has nowhere to go
	 * in this row.
	 */
	public void setFreevalue30(String freevalue30) {
		this.freevalue30 = freevalue30;
	}
}
