// Stand-in for the platform class nc.vo.bd.b04.DeptdocVO (a bd_deptdoc row, outside this module).
package nc.vo.bd.b04;

public class DeptdocVO extends nc.vo.pub.SuperVO {

	private static final long serialVersionUID = 1L;

	private String pk_deptdoc;
	private String deptcode;
	private String deptname;
	private String pk_fathedept;

	public String getTableName() {
		return "bd_deptdoc";
	}

	public String getPKFieldName() {
		return "pk_deptdoc";
	}

	public String getPk_deptdoc() {
		return pk_deptdoc;
	}

	public void setPk_deptdoc(String pk_deptdoc) {
		this.pk_deptdoc = pk_deptdoc;
	}

	public String getDeptcode() {
		return deptcode;
	}

	public void setDeptcode(String deptcode) {
		this.deptcode = deptcode;
	}

	public String getDeptname() {
		return deptname;
	}

	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}

	public String getPk_fathedept() {
		return pk_fathedept;
	}

	public void setPk_fathedept(String pk_fathedept) {
		this.pk_fathedept = pk_fathedept;
	}
}
