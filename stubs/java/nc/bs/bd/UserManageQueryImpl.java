// Stand-in for the platform's user query service (IUserManageQuery) over sm_user.
package nc.bs.bd;

import nc.itf.uap.rbac.IUserManageQuery;
import nc.vo.pub.BusinessException;
import nc.vo.sm.UserVO;
import nc.vo.uap.rbac.RoleVO;

public class UserManageQueryImpl implements IUserManageQuery {

	public static final String SELECT = "select cuserid primarykey, user_code, user_name, user_note, pk_corp corpid from sm_user";

	public UserVO getUser(String cuserid) throws BusinessException {
		return BDQuery.first(UserVO.class, SELECT + " where cuserid = ?", cuserid);
	}

	public UserVO[] queryAllUsers() throws BusinessException {
		return BDQuery.query(UserVO.class, SELECT + " order by user_code");
	}

	public RoleVO[] getUserRole(String cuserid, String pk_corp) throws BusinessException {
		return BDQuery.query(RoleVO.class, "select r.* from sm_role r join sm_user_role ur on ur.pk_role = r.pk_role"
				+ " where ur.cuserid = ? and ur.pk_corp = ? order by r.role_code", cuserid, pk_corp);
	}
}
