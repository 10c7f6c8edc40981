// Stand-in for the platform class nc.vo.bd.b20.CurrtypeVO (outside this module).
package nc.vo.bd.b20;

public class CurrtypeVO extends nc.vo.pub.SuperVO implements nc.vo.glpub.IVoAccess {

	private String pk_currtype;
	private String currtypecode;
	private String currtypename;
	private Integer currdigit;
	private String currtypesign;

	public String getTableName() {
		return "bd_currtype";
	}

	public String getPKFieldName() {
		return "pk_currtype";
	}

	public String getPk_currtype() {
		return pk_currtype;
	}

	public void setPk_currtype(String pk_currtype) {
		this.pk_currtype = pk_currtype;
	}

	public String getCurrtypecode() {
		return currtypecode;
	}

	public void setCurrtypecode(String currtypecode) {
		this.currtypecode = currtypecode;
	}

	public String getCurrtypename() {
		return currtypename;
	}

	public void setCurrtypename(String currtypename) {
		this.currtypename = currtypename;
	}

	public Integer getCurrdigit() {
		return currdigit;
	}

	public void setCurrdigit(Integer currdigit) {
		this.currdigit = currdigit;
	}

	public String getCurrtypesign() {
		return currtypesign;
	}

	public void setCurrtypesign(String currtypesign) {
		this.currtypesign = currtypesign;
	}

	/** Keys the ledger wizards match on: 0 key, 1 code, 2 name, 3 digits. */
	public Object getValue(int key) {
		switch (key) {
		case 0:
			return pk_currtype;
		case 1:
			return currtypecode;
		case 2:
			return currtypename;
		case 3:
			return currdigit;
		default:
			return null;
		}
	}

	public void setValue(int key, Object value) {
		switch (key) {
		case 0:
			pk_currtype = (String) value;
			break;
		case 1:
			currtypecode = (String) value;
			break;
		case 2:
			currtypename = (String) value;
			break;
		case 3:
			currdigit = (Integer) value;
			break;
		}
	}

	public Object getUserData() {
		return null;
	}
}
