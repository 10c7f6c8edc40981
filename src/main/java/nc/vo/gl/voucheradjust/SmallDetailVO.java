/*
 * Holds just a detail's subject key and assistant-item id, both plain strings that may be null;
 * there is no other logic.
 */
package nc.vo.gl.voucheradjust;

import nc.vo.pub.ValueObject;

/**
 * A voucher detail as tidying reads it.
 */
public class SmallDetailVO extends ValueObject {
	private String pk_accsubj;
	private String assid;
	private static final long serialVersionUID = 1L;

	public SmallDetailVO() {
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
}
