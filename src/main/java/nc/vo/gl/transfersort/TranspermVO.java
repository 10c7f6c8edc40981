package nc.vo.gl.transfersort;

import nc.vo.pub.SuperVO;

public class TranspermVO extends SuperVO {
	private String M_pk_transsort;
	private String iscorppublic;
	private String M_pk_role;
	private String M_pk_user;
	private String M_pk_transperm;
	private Object M_dr;
	private Object M_ts;
	private static final long serialVersionUID = 1L;

	public String getM_pk_transsort() {
		return M_pk_transsort;
	}

	public void setM_pk_transsort(String M_pk_transsort) {
		this.M_pk_transsort = M_pk_transsort;
	}

	public String getIscorppublic() {
		return iscorppublic;
	}

	public void setIscorppublic(String iscorppublic) {
		this.iscorppublic = iscorppublic;
	}

	public String getM_pk_role() {
		return M_pk_role;
	}

	public void setM_pk_role(String M_pk_role) {
		this.M_pk_role = M_pk_role;
	}

	public String getM_pk_user() {
		return M_pk_user;
	}

	public void setM_pk_user(String M_pk_user) {
		this.M_pk_user = M_pk_user;
	}

	public String getM_pk_transperm() {
		return M_pk_transperm;
	}

	public void setM_pk_transperm(String M_pk_transperm) {
		this.M_pk_transperm = M_pk_transperm;
	}

	public Object getM_dr() {
		return M_dr;
	}

	public void setM_dr(Object M_dr) {
		this.M_dr = M_dr;
	}

	public Object getM_ts() {
		return M_ts;
	}

	public void setM_ts(Object M_ts) {
		this.M_ts = M_ts;
	}
}
