// Stand-in for the budget system's interface nc.vo.ntb.outer.IBusiSysExecDataProvider (a business system's actual figures).
package nc.vo.ntb.outer;

import nc.vo.pub.lang.UFDouble;

public interface IBusiSysExecDataProvider {

	UFDouble[] getExecData(NtbParamVO param) throws java.rmi.RemoteException;

	UFDouble[][] getExecDataBatch(NtbParamVO[] param) throws java.rmi.RemoteException;

	String[] getAllGlOrgBookPKs(NtbParamVO[] param) throws java.rmi.RemoteException, nc.vo.pub.BusinessException;
}
