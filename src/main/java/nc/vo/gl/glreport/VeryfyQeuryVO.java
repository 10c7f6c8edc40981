/*
 * Holds query conditions exactly as the caller sets them; no setter validates, so every object
 * field starts null and the orientation starts at 0 until set.
 */
package nc.vo.gl.glreport;

import nc.vo.pub.ValueObject;
import nc.vo.pub.lang.UFDate;

/**
 * 核销取数条件：公司、核算账簿、科目、辅助核算、方向（1 借）、单据日期与核销日期范围
 */
public class VeryfyQeuryVO extends ValueObject {

	private static final long serialVersionUID = 1L;

	private String pk_corp;
	private String pk_glorgbook;
	/**
	 * A single subject key is kept beside the array of subject keys below; nothing here decides
	 * which one a query uses or requires either of them.
	 */
	private String pk_accsubj;
	/**
	 * Both arrays are stored and returned as the same reference the caller passed, so changing the
	 * array afterwards changes this query.
	 */
	private String[] pk_accsbujs;
	private String[] assids;
	private int orientation;
	/**
	 * The two date ranges are independent pairs; nothing checks that a begin date is on or before
	 * its end date, and any bound may stay null.
	 */
	private UFDate beginBillData;
	private UFDate endBillData;
	private UFDate beginVerifyData;
	private UFDate endVerifyData;

	public VeryfyQeuryVO() {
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

	public String getPk_accsubj() {
		return pk_accsubj;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
	}

	public String[] getPk_accsbujs() {
		return pk_accsbujs;
	}

	public void setPk_accsbujs(String[] pk_accsbujs) {
		this.pk_accsbujs = pk_accsbujs;
	}

	public String[] getAssids() {
		return assids;
	}

	public void setAssids(String[] assids) {
		this.assids = assids;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public UFDate getBeginBillData() {
		return beginBillData;
	}

	public void setBeginBillData(UFDate beginBillData) {
		this.beginBillData = beginBillData;
	}

	public UFDate getEndBillData() {
		return endBillData;
	}

	public void setEndBillData(UFDate endBillData) {
		this.endBillData = endBillData;
	}

	public UFDate getBeginVerifyData() {
		return beginVerifyData;
	}

	public void setBeginVerifyData(UFDate beginVerifyData) {
		this.beginVerifyData = beginVerifyData;
	}

	public UFDate getEndVerifyData() {
		return endVerifyData;
	}

	public void setEndVerifyData(UFDate endVerifyData) {
		this.endVerifyData = endVerifyData;
	}
}
