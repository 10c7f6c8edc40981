package nc.vo.gl.pubreconcile;

import nc.vo.pub.lang.UFBoolean;

/**
 * A unit document type used to find the other unit of a reconciliation.
 */
public class ReconcileunitVO extends nc.vo.pub.SuperVO {
	private static final long serialVersionUID = 1L;

	private ReconcileunitsubVO[] subvos;
	private String pk_doctype;
	private UFBoolean useflag;

	public ReconcileunitVO() {
	}

	public ReconcileunitsubVO[] getSubvos() {
		return subvos;
	}

	public void setSubvos(ReconcileunitsubVO[] subvos) {
		this.subvos = subvos;
	}

	public String getPk_doctype() {
		return pk_doctype;
	}

	public void setPk_doctype(String pk_doctype) {
		this.pk_doctype = pk_doctype;
	}

	public UFBoolean getUseflag() {
		return useflag;
	}

	public void setUseflag(UFBoolean useflag) {
		this.useflag = useflag;
	}
}
