// Stand-in for the platform class nc.itf.uap.rbac.IUserManageQuery (outside this module).
package nc.itf.uap.rbac;

import nc.vo.pub.BusinessException;
import nc.vo.sm.UserVO;
import nc.vo.uap.rbac.RoleVO;

public interface IUserManageQuery {

	UserVO getUser(String cuserid) throws BusinessException;

	UserVO[] queryAllUsers() throws BusinessException;

	/** The roles the user holds in the corp. */
	RoleVO[] getUserRole(String cuserid, String pk_corp) throws BusinessException;
}
