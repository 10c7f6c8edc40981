// Stand-in for the platform's operator service (nc.itf.doc.api.Operator): the roles of a user in a company.
package nc.itf.doc.api;

import nc.vo.pub.BusinessException;
import nc.vo.uap.rbac.RoleVO;

public interface Operator {

	RoleVO[] getUserRole(String cuserid, String pk_corp) throws BusinessException;
}
