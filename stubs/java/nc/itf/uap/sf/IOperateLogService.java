// Stand-in for the platform's operation log service nc.itf.uap.sf.IOperateLogService (outside this module).
package nc.itf.uap.sf;

import nc.vo.pub.BusinessException;
import nc.vo.sm.log.OperatelogVO;

public interface IOperateLogService {
	void insert(OperatelogVO vo) throws BusinessException;
}
