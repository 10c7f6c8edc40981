// Stand-in for the platform's operation log: each entry is a row of sm_operatelog, written as the service facility writes it.
package nc.bs.uap.sf;

import nc.bs.uap.sf.facility.SFServiceFacility;
import nc.itf.uap.sf.IOperateLogService;
import nc.vo.pub.BusinessException;
import nc.vo.sm.log.OperatelogVO;

public class OperateLogServiceImpl implements IOperateLogService {
	public void insert(OperatelogVO vo) throws BusinessException {
		SFServiceFacility.getOperateLogService().insert(vo);
	}
}
