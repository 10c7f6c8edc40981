// Stand-in for the platform class nc.itf.uif.pub.IUifService (outside this module).
package nc.itf.uif.pub;

import nc.vo.pub.AggregatedValueObject;
import nc.vo.pub.BusinessException;
import nc.vo.pub.SuperVO;

/** Generic reads of table-mapped value objects, and storage of head-and-body ones. */
public interface IUifService {

	SuperVO[] queryByCondition(Class voClass, String whereSql) throws BusinessException;

	SuperVO queryByPrimaryKey(Class voClass, String pk) throws BusinessException;

	/** userObj names the classes {aggregate, head, body}; the same holds for the two below. */
	AggregatedValueObject saveBD(AggregatedValueObject billVo, Object userObj) throws BusinessException;

	void deleteBD(AggregatedValueObject billVo, Object userObj) throws BusinessException;

	AggregatedValueObject[] queryBillVOByCondition(Object userObj, String strWhere) throws BusinessException;
}
