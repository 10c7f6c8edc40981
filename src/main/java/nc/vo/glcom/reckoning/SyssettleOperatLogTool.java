/*
 * Writes a business log entry when a book is settled or reopened. The entry records the server
 * time, the client host, the user, the function, the button, and a text that names the book and
 * the period. It is then sent to the operate log service.
 */
package nc.vo.glcom.reckoning;

import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.itf.uap.rbac.IUserManageQuery;
import nc.itf.uap.sf.IOperateLogService;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.pub.ClientEnvironment;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.sm.UserVO;
import nc.vo.sm.log.OperatelogVO;

/**
 * 结账记录日志
 */
public class SyssettleOperatLogTool {

	/**
	 * 记录结账/反结账: the book, the settled year and period, under the given function code
	 * @param vo 结账记录
	 * @param operatetype 结账或反结账 (the button)
	 * @param funccode 功能节点编码
	 */
	public void InsertLogBySyssettledVO(SyssettledVO vo, String operatetype, String funccode) {
		OperatelogVO log = new OperatelogVO();
		try {
			log.setLoginTime(ClientEnvironment.getServerTime().toString());
			GlorgbookVO bookVO = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(vo.getPk_glorgbook());
			InvocationInfoProxy privateInfoVo = InvocationInfoProxy.getInstance();
			log.setEnterip(privateInfoVo.getClientHost());
			String usercode = privateInfoVo.getUserCode();
			log.setOperatorId(usercode);
			UserVO user = ((IUserManageQuery) NCLocator.getInstance().lookup(IUserManageQuery.class)).getUser(usercode);
			// The user name is added only when the lookup finds the user; otherwise the entry
			// carries only the user code.
			if (user != null) {
				log.setOpratorname(user.getUserName());
			}
			log.setEnterfunctioncode(funccode);
			log.setEnterbutton(operatetype);
			log.setOperatetype("business");
			// The text is the book code and name joined together, then the year and the period
			// after spaces. A null book makes this line throw.
			log.setBusinessLog(bookVO.getGlorgbookcode() + bookVO.getGlorgbookname() + " "
					+ vo.getSettledyear() + " " + vo.getSettledperiod());
			((IOperateLogService) NCLocator.getInstance().lookup(IOperateLogService.class.getName())).insert(log);
		} catch (Exception ex) {
			// Every failure, whether in a lookup or in the insert, is only logged at debug level,
			// so the caller carries on without the log entry.
			Logger.debug("--------- 插入日志异常 ---------" + ex.getMessage());
		}
	}
}
