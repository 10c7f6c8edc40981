// Stand-in for the platform class nc.vo.bd.b02.SubjtypeVO (outside this module).
package nc.vo.bd.b02;

public class SubjtypeVO extends nc.vo.pub.SuperVO implements nc.vo.glpub.IVoAccess {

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


	/** Keys the balance table's wizard matches and appends: 1 key, 3 order, 4 name. */
	public Object getValue(int key) {
		switch (key) {
		case 1:
			return pk_subjtype;
		case 3:
			return typeindex;
		case 4:
			return subjtypename;
		default:
			return null;
		}
	}

	public void setValue(int key, Object value) {
		switch (key) {
		case 1:
			pk_subjtype = (String) value;
			break;
		case 3:
			typeindex = (Integer) value;
			break;
		case 4:
			subjtypename = (String) value;
			break;
		}
	}

	public Object getUserData() {
		return null;
	}
}
