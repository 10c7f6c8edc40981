// Stand-in for the platform's function-permission service interface (nc.itf.uap.rbac.function.IFuncPower); no implementation is registered.
package nc.itf.uap.rbac.function;

import nc.vo.pub.BusinessException;
import nc.vo.sm.UserVO;

public interface IFuncPower {

	UserVO[] queryUserByFuncode(String pk_corp, String funcode, String pk_org) throws BusinessException;
}
