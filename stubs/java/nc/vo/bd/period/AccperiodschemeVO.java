// Stand-in for the platform's accounting period scheme value object (a row of bd_accperiodscheme).
package nc.vo.bd.period;

public class AccperiodschemeVO extends nc.vo.pub.SuperVO {

	private String pk_accperiodscheme;

	public String getTableName() {
		return "bd_accperiodscheme";
	}

	public String getPKFieldName() {
		return "pk_accperiodscheme";
	}

	public String getPk_accperiodscheme() {
		return pk_accperiodscheme;
	}

	public void setPk_accperiodscheme(String pk_accperiodscheme) {
		this.pk_accperiodscheme = pk_accperiodscheme;
	}
}
