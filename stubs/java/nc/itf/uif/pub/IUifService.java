// Stand-in for the platform class nc.itf.uif.pub.IUifService (outside this module).
package nc.itf.uif.pub;

import nc.vo.pub.BusinessException;
import nc.vo.pub.SuperVO;

/** Generic reads of table-mapped value objects. */
public interface IUifService {

	SuperVO[] queryByCondition(Class voClass, String whereSql) throws BusinessException;

	SuperVO queryByPrimaryKey(Class voClass, String pk) throws BusinessException;
}
