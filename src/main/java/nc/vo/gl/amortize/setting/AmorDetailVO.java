/*
 * Holds one gl_amordetail row with only its own key and the pk_amortize key that AmortizeVO uses
 * as its primary key. The table name is fixed by a static method, which getTableName returns.
 */
package nc.vo.gl.amortize.setting;

import nc.vo.pub.SuperVO;

public class AmorDetailVO extends SuperVO {
	private String pk_amordetail;
	private String pk_amortize;
	private static final long serialVersionUID = 1L;

	public static String getDefaultTableName() {
		return "gl_amordetail";
	}

	public String getTableName() {
		return getDefaultTableName();
	}

	public String getPKFieldName() {
		return "pk_amordetail";
	}

	public String getPk_amordetail() {
		return pk_amordetail;
	}

	public void setPk_amordetail(String pk_amordetail) {
		this.pk_amordetail = pk_amordetail;
	}

	public String getPk_amortize() {
		return pk_amortize;
	}

	public void setPk_amortize(String pk_amortize) {
		this.pk_amortize = pk_amortize;
	}
}
