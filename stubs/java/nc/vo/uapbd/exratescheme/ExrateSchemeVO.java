// Stand-in for the basic-data module's exchange-rate scheme (nc.vo.uapbd.exratescheme.ExrateSchemeVO), a row of bd_exratescheme.
package nc.vo.uapbd.exratescheme;

public class ExrateSchemeVO extends nc.vo.pub.SuperVO {

	private static final long serialVersionUID = 1L;

	private String pk_exratescheme;
	private String exrateschemecode;

	public String getTableName() {
		return "bd_exratescheme";
	}

	public String getPKFieldName() {
		return "pk_exratescheme";
	}

	public String getPk_exratescheme() {
		return pk_exratescheme;
	}

	public void setPk_exratescheme(String pk_exratescheme) {
		this.pk_exratescheme = pk_exratescheme;
	}

	public String getExrateschemecode() {
		return exrateschemecode;
	}

	public void setExrateschemecode(String exrateschemecode) {
		this.exrateschemecode = exrateschemecode;
	}
}
