/*
 * Each getter looks up its service by interface name on every call, without caching, and casts the
 * result to that interface.
 */
package nc.vo.gl.grpub;

import nc.bs.framework.common.NCLocator;
import nc.itf.gl.corpcontrast.ICorpContrastAll;
import nc.itf.gl.corprelation.ICorprelationAll;
import nc.itf.gl.reconcile.IReconcileVoucher;

/**
 * 协同模块的服务，经 NCLocator 查找
 */
public class GRPrvProxy {

	/**
	 * Voucher reconciliation service, found the same way as the two below.
	 */
	public static IReconcileVoucher getRemoteIReconcileVoucher() {
		return (IReconcileVoucher) NCLocator.getInstance().lookup(IReconcileVoucher.class.getName());
	}

	/**
	 * 内部交易对账服务
	 */
	public static ICorpContrastAll getRemoteICorpContrastAll() {
		return (ICorpContrastAll) NCLocator.getInstance().lookup(ICorpContrastAll.class.getName());
	}

	/**
	 * 对账关系服务
	 */
	public static ICorprelationAll getRemoteICorprelationAll() {
		return (ICorprelationAll) NCLocator.getInstance().lookup(ICorprelationAll.class.getName());
	}
}
