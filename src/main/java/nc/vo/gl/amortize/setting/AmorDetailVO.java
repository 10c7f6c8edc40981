package nc.vo.gl.amortize.setting;

import nc.vo.pub.SuperVO;

public class AmorDetailVO extends SuperVO {
	private Object pk_amordetail;
	private static final long serialVersionUID = 1L;

	public Object getPk_amordetail() {
		return pk_amordetail;
	}

	public void setPk_amordetail(Object pk_amordetail) {
		this.pk_amordetail = pk_amordetail;
	}
}
