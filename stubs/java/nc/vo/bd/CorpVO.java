// Stand-in for the platform class nc.vo.bd.CorpVO (outside this module).
package nc.vo.bd;

public class CorpVO extends nc.vo.pub.SuperVO {

	private String pk_corp;
	private String unitcode;
	private String unitname;

	public String getTableName() {
		return "bd_corp";
	}

	public String getPKFieldName() {
		return "pk_corp";
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getUnitcode() {
		return unitcode;
	}

	public void setUnitcode(String unitcode) {
		this.unitcode = unitcode;
	}

	public String getUnitname() {
		return unitname;
	}

	public void setUnitname(String unitname) {
		this.unitname = unitname;
	}

}
