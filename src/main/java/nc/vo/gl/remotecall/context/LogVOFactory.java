package nc.vo.gl.remotecall.context;

import nc.bs.framework.common.InvocationInfoProxy;
import nc.ui.pub.ClientEnvironment;
import nc.vo.sm.log.OperatelogVO;

/**
 * 远程调用的操作日志: one entry for a call that names a log action (the node and the action, the book and period).
 */
public class LogVOFactory {

	public static OperatelogVO generate(CallContextVO ctx, GLRemoteCallContext rslt) {
		if (ctx.getLogAction() == null)
			return null;
		OperatelogVO log = new OperatelogVO();
		log.setLoginTime(ClientEnvironment.getServerTime().toString());
		InvocationInfoProxy info = InvocationInfoProxy.getInstance();
		log.setEnterip(info.getClientHost());
		log.setOperatorId(info.getUserCode());
		log.setEnterfunctioncode(ctx.getNodeCode());
		log.setEnterbutton(ctx.getLogAction());
		log.setOperatetype("business");
		GLDocContextVO doc = rslt.getDocData() != null ? rslt.getDocData() : ctx.getDocVO();
		if (doc != null)
			log.setBusinessLog(doc.getPk_glorgbook() + " " + doc.getYear() + " " + doc.getPeriod());
		return log;
	}
}
