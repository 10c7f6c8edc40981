// Stand-in for the platform's operation log: each entry goes to the server log.
package nc.bs.uap.sf;

import nc.bs.logging.Logger;
import nc.itf.uap.sf.IOperateLogService;
import nc.vo.sm.log.OperatelogVO;

public class OperateLogServiceImpl implements IOperateLogService {
	public void insert(OperatelogVO vo) {
		Logger.info("operatelog: " + vo);
	}
}
