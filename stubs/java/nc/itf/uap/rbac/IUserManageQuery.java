// Stand-in for the platform class nc.itf.uap.rbac.IUserManageQuery (outside this module).
package nc.itf.uap.rbac;

public interface IUserManageQuery {
}
