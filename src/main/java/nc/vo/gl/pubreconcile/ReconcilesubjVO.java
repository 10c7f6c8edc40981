package nc.vo.gl.pubreconcile;

import nc.vo.pub.lang.UFBoolean;

/**
 * A pair of reconciling subjects (one side, the other side).
 */
public class ReconcilesubjVO extends nc.vo.pub.SuperVO {
	private static final long serialVersionUID = 1L;

	private String onesubjcode;
	private String anothersubjcode;
	private UFBoolean isonlyinnercust;
	private String reconcilebook;

	public ReconcilesubjVO() {
	}

	public String getOnesubjcode() {
		return onesubjcode;
	}

	public void setOnesubjcode(String onesubjcode) {
		this.onesubjcode = onesubjcode;
	}

	public String getAnothersubjcode() {
		return anothersubjcode;
	}

	public void setAnothersubjcode(String anothersubjcode) {
		this.anothersubjcode = anothersubjcode;
	}

	public UFBoolean getIsonlyinnercust() {
		return isonlyinnercust;
	}

	public void setIsonlyinnercust(UFBoolean isonlyinnercust) {
		this.isonlyinnercust = isonlyinnercust;
	}

	public String getReconcilebook() {
		return reconcilebook;
	}

	public void setReconcilebook(String reconcilebook) {
		this.reconcilebook = reconcilebook;
	}
}
