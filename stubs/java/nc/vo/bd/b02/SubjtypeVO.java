// Stand-in for the platform class nc.vo.bd.b02.SubjtypeVO (outside this module).
package nc.vo.bd.b02;

public class SubjtypeVO extends nc.vo.pub.SuperVO {

	private String pk_subjtype;
	private Integer accsystem;
	private String subjtypename;
	private Integer balanposition;
	private Integer typeindex;
	private String typeproperty;

	public String getTableName() {
		return "bd_subjtype";
	}

	public String getPKFieldName() {
		return "pk_subjtype";
	}

	public String getPk_subjtype() {
		return pk_subjtype;
	}

	public void setPk_subjtype(String pk_subjtype) {
		this.pk_subjtype = pk_subjtype;
	}

	public Integer getAccsystem() {
		return accsystem;
	}

	public void setAccsystem(Integer accsystem) {
		this.accsystem = accsystem;
	}

	public String getSubjtypename() {
		return subjtypename;
	}

	public void setSubjtypename(String subjtypename) {
		this.subjtypename = subjtypename;
	}

	public Integer getBalanposition() {
		return balanposition;
	}

	public void setBalanposition(Integer balanposition) {
		this.balanposition = balanposition;
	}

	public Integer getTypeindex() {
		return typeindex;
	}

	public void setTypeindex(Integer typeindex) {
		this.typeindex = typeindex;
	}

	public String getTypeproperty() {
		return typeproperty;
	}

	public void setTypeproperty(String typeproperty) {
		this.typeproperty = typeproperty;
	}

}
