// Stand-in for the platform class nc.vo.bd.b02.GlSubjAssVO (outside this module).
package nc.vo.bd.b02;

import java.util.Vector;

/** A subject with its assist types (SubjassVO). */
public class GlSubjAssVO extends nc.vo.pub.SuperVO {

	private String pk_accsubj;
	private Vector assVos;

	public String getPk_accsubj() {
		return pk_accsubj;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
	}

	public Vector getAssVos() {
		return assVos;
	}

	public void setAssVos(Vector assVos) {
		this.assVos = assVos;
	}
}
