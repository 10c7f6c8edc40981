// Stand-in for the platform class nc.vo.uap.rbac.RoleVO (outside this module).
package nc.vo.uap.rbac;

/** A role (sm_role) that users hold in a corp. */
public class RoleVO extends nc.vo.pub.SuperVO {

	private String pk_role;
	private String role_code;

	public String getTableName() {
		return "sm_role";
	}

	public String getPKFieldName() {
		return "pk_role";
	}

	public String getPk_role() {
		return pk_role;
	}

	public void setPk_role(String pk_role) {
		this.pk_role = pk_role;
	}

	public String getRole_code() {
		return role_code;
	}

	public void setRole_code(String role_code) {
		this.role_code = role_code;
	}
}
