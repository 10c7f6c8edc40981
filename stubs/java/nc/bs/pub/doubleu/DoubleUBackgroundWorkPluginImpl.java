// Stand-in for the sync module's implementation of IDoubleUBackgroundWorkPlugin.
package nc.bs.pub.doubleu;

import nc.bs.dao.BaseDAO;
import nc.bs.pub.taskcenter.IBackgroundWorkPlugin;
import nc.vo.pub.BusinessException;
import nc.vo.pub.pa.SyncFailLogVO;

public class DoubleUBackgroundWorkPluginImpl implements IDoubleUBackgroundWorkPlugin {

	/** Runs the task's plug-ins in order on the task's context; the messages are joined. */
	public String executeTask_RequiresNew(DoubleUBackgroundWorkPlugin plugin) throws BusinessException {
		StringBuilder msg = new StringBuilder();
		for (IBackgroundWorkPlugin p : plugin.getPlugins()) {
			String s = p.executeTask(plugin.getBgwc());
			if (s != null)
				msg.append(s);
		}
		return msg.toString();
	}

	public void insertlog_RequiresNew(SyncFailLogVO failLog) throws BusinessException {
		new BaseDAO().insertVO(failLog);
	}
}
