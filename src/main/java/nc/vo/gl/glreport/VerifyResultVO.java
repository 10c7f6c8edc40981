/*
 * Plain holder filled by setters with no checks; every field is null until set, and the
 * no-argument constructor leaves it that way.
 */
package nc.vo.gl.glreport;

import nc.vo.pub.ValueObject;
import nc.vo.pub.lang.UFDouble;

/**
 * 核销取数结果：按公司、科目、辅助核算的本币金额
 */
public class VerifyResultVO extends ValueObject {

	private static final long serialVersionUID = 1L;

	private String pk_corp;
	private String pk_accsubj;
	private String assid;
	/**
	 * A nullable UFDouble rather than a primitive, so an unset amount stays null rather than zero
	 * and readers must handle that.
	 */
	private UFDouble verifylocaldebitamount;

	public VerifyResultVO() {
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getPk_accsubj() {
		return pk_accsubj;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
	}

	public String getAssid() {
		return assid;
	}

	public void setAssid(String assid) {
		this.assid = assid;
	}

	public UFDouble getVerifylocaldebitamount() {
		return verifylocaldebitamount;
	}

	public void setVerifylocaldebitamount(UFDouble verifylocaldebitamount) {
		this.verifylocaldebitamount = verifylocaldebitamount;
	}
}
