// Stand-in for the platform interface nc.bs.pub.taskcenter.IBackgroundWorkPlugin (outside this module).
package nc.bs.pub.taskcenter;

import nc.vo.pub.BusinessException;

/** A background task the task center runs; answers a message for its log. */
public interface IBackgroundWorkPlugin {

	String executeTask(BgWorkingContext bgwc) throws BusinessException;
}
