// Stand-in for the task center's plug-in interface (nc.bs.pub.taskcenter.IBackgroundWorkPlugin): one scheduled task.
package nc.bs.pub.taskcenter;

import nc.vo.pub.BusinessException;

public interface IBackgroundWorkPlugin {

	String executeTask(BgWorkingContext bgwc) throws BusinessException;
}
