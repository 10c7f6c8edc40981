package nc.vo.gl.amortize.setting;

import nc.vo.pub.SuperVO;

public class AmorCycleVO extends SuperVO {
	private Object pk_amortize;
	private Object defaultTableName;
	private Object cycletype;
	private static final long serialVersionUID = 1L;

	public Object getDefaultTableName() {
		return defaultTableName;
	}

	public void setDefaultTableName(Object defaultTableName) {
		this.defaultTableName = defaultTableName;
	}

	public Object getCycletype() {
		return cycletype;
	}

	public void setCycletype(Object cycletype) {
		this.cycletype = cycletype;
	}

	public Object getPk_amortize() {
		return pk_amortize;
	}

	public void setPk_amortize(Object pk_amortize) {
		this.pk_amortize = pk_amortize;
	}
}
