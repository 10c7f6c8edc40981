// Stand-in for the sync module's service that runs a sync task and logs failures, each in a transaction of its own.
package nc.bs.pub.doubleu;

import nc.vo.pub.BusinessException;
import nc.vo.pub.pa.SyncFailLogVO;

public interface IDoubleUBackgroundWorkPlugin {

	String executeTask_RequiresNew(DoubleUBackgroundWorkPlugin plugin) throws BusinessException;

	void insertlog_RequiresNew(SyncFailLogVO failLog) throws BusinessException;
}
