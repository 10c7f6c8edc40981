/*
 * Looks up the two cash flow services from NCLocator by interface name, doing a new lookup on each
 * call and casting the result, so a registration of another type fails with ClassCastException.
 */
package nc.vo.gl.cashflowcase;

import nc.bs.framework.common.NCLocator;
import nc.itf.gl.pub.ICashFlowCase;
import nc.itf.gl.pub.ICashFlowCaseIO;

/**
 * 现金流量的服务：按接口从服务注册里取。
 */
public class CFPubProxy implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	public static ICashFlowCase getRemoteCashFlowCase() {
		return (ICashFlowCase) NCLocator.getInstance().lookup(ICashFlowCase.class.getName());
	}

	public static ICashFlowCaseIO getRemoteCashFlowCaseIO() {
		return (ICashFlowCaseIO) NCLocator.getInstance().lookup(ICashFlowCaseIO.class.getName());
	}
}
