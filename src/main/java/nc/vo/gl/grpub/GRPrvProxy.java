package nc.vo.gl.grpub;

import nc.bs.framework.common.NCLocator;
import nc.itf.gl.reconcile.IReconcileVoucher;

/**
 * 协同模块的服务，经 NCLocator 查找
 */
public class GRPrvProxy {

	public static IReconcileVoucher getRemoteIReconcileVoucher() {
		return (IReconcileVoucher) NCLocator.getInstance().lookup(IReconcileVoucher.class.getName());
	}
}
