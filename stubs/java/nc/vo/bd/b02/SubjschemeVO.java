// Stand-in for the platform's subject scheme value object (a row of bd_subjscheme).
package nc.vo.bd.b02;

public class SubjschemeVO extends nc.vo.pub.SuperVO {

	private String pk_subjscheme;

	public String getTableName() {
		return "bd_subjscheme";
	}

	public String getPKFieldName() {
		return "pk_subjscheme";
	}

	public void setPk_subjscheme(String pk_subjscheme) {
		this.pk_subjscheme = pk_subjscheme;
	}
}
