/*
 * Holds one gl_amorcycle row: its key, the pk_amortize key that AmortizeVO uses as its primary
 * key, and a cycle type kept as free text. getTableName returns the static default name, so the
 * two always agree.
 */
package nc.vo.gl.amortize.setting;

import nc.vo.pub.SuperVO;

public class AmorCycleVO extends SuperVO {
	private String pk_amorcycle;
	private String pk_amortize;
	private String cycletype;
	private static final long serialVersionUID = 1L;

	public static String getDefaultTableName() {
		return "gl_amorcycle";
	}

	public String getTableName() {
		return getDefaultTableName();
	}

	public String getPKFieldName() {
		return "pk_amorcycle";
	}

	public String getPk_amorcycle() {
		return pk_amorcycle;
	}

	public void setPk_amorcycle(String pk_amorcycle) {
		this.pk_amorcycle = pk_amorcycle;
	}

	public String getPk_amortize() {
		return pk_amortize;
	}

	public void setPk_amortize(String pk_amortize) {
		this.pk_amortize = pk_amortize;
	}

	public String getCycletype() {
		return cycletype;
	}

	public void setCycletype(String cycletype) {
		this.cycletype = cycletype;
	}
}
