/*
 * Gives each service a static getter that asks NCLocator's registry for the name returned by the
 * interface's Class.getName() and casts the result to that interface. The class keeps no state
 * besides serialVersionUID, so each call makes a fresh lookup. getRemoteISubjTypeQry and
 * getISubjTypeQryImpl make the same lookup under the same name. If the registered object does not
 * implement the requested interface, the cast throws ClassCastException.
 */
package nc.vo.glcom.tools;

import nc.bs.framework.common.NCLocator;
import nc.itf.dap.pub.IDapQueryMessage;
import nc.itf.gl.accbook.IRemoteBillModel;
import nc.itf.gl.chkbalance.IAccountTypeSum;
import nc.itf.gl.init.IInitBalance;
import nc.itf.gl.pub.ICommAccBookPub;
import nc.itf.gl.pub.IFreevaluePub;
import nc.itf.gl.transfer.ITransfer;
import nc.itf.gl.transferselfdefine.ITransselfdefPrv;
import nc.itf.gl.transfersort.ITransfersort;
import nc.itf.gl.transproject.ITransproject;
import nc.itf.gl.transrate.ITransrate;
import nc.itf.gl.verify.IVerifydetailPrv;
import nc.itf.gl.voucher.IDetail;
import nc.itf.gl.voucher.IVoucher;
import nc.itf.gl.vouchercheck.IVoucherAuditService;
import nc.itf.gl.vouchersign.IVoucherSignService;
import nc.itf.gl.vouchertally.IVoucherTallyService;
import nc.itf.glcom.glperiod.IGlPeriod;
import nc.itf.glcom.para.IGlPara;
import nc.itf.glcom.query.IVoucherQuery;
import nc.itf.glcom.reckoning.ISettle;
import nc.itf.glcom.reckoning.ISyssettled;
import nc.itf.uap.IMutexPub;
import nc.itf.uap.IUAPQueryBS;
import nc.itf.uap.bd.accsubj.IAccsubjDataQuery;
import nc.itf.uap.bd.accsubj.IBdinfoQry;
import nc.itf.uap.bd.accsubj.ISubjAssQry;
import nc.itf.uap.bd.accsubj.ISubjQry;
import nc.itf.uap.bd.accsubj.ISubjTypeQry;
import nc.itf.uap.bd.multibook.IGLOrgBookAcc;
import nc.itf.uap.busibean.ISysInitQry;
import nc.itf.uap.rbac.IUserManageQuery;

/**
 * 总账服务代理：按接口从服务注册表中取得各服务
 */
public class GLPubProxy implements java.io.Serializable {

	/**
	 * Fixed version number for serialization; the class has no instance fields, so a serialized
	 * instance carries no data.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 账簿查询公共服务
	 */
	public static ICommAccBookPub getRemoteCommAccBookPub() {
		// The key follows the interface's package and name, so moving ICommAccBookPub changes the
		// name asked for.
		return (ICommAccBookPub) NCLocator.getInstance().lookup(ICommAccBookPub.class.getName());
	}

	/**
	 * 辅助核算服务
	 */
	public static IFreevaluePub getRemoteFreevaluePub() {
		// Looked up anew on each call; nothing is cached here.
		return (IFreevaluePub) NCLocator.getInstance().lookup(IFreevaluePub.class.getName());
	}

	/**
	 * 凭证服务
	 */
	public static IVoucher getRemoteVoucher() {
		// The cast is the only check that the registry returned an IVoucher.
		return (IVoucher) NCLocator.getInstance().lookup(IVoucher.class.getName());
	}

	/**
	 * 分录服务
	 */
	public static IDetail getRemoteDetail() {
		// Called separately from getRemoteVoucher; the two services are looked up under different
		// names.
		return (IDetail) NCLocator.getInstance().lookup(IDetail.class.getName());
	}

	/**
	 * 凭证签字服务
	 */
	public static IVoucherSignService getRemoteVoucherSign() {
		// Signing, auditing and tallying each have their own getter and registry name.
		return (IVoucherSignService) NCLocator.getInstance().lookup(IVoucherSignService.class.getName());
	}

	/**
	 * 凭证审核服务
	 */
	public static IVoucherAuditService getRemoteVoucherAudit() {
		return (IVoucherAuditService) NCLocator.getInstance().lookup(IVoucherAuditService.class.getName());
	}

	/**
	 * 凭证记账服务
	 */
	public static IVoucherTallyService getRemoteVoucherTally() {
		// Tallying is resolved on its own, independent of the sign and audit lookups.
		return (IVoucherTallyService) NCLocator.getInstance().lookup(IVoucherTallyService.class.getName());
	}

	/**
	 * 账簿打印数据服务
	 */
	public static IRemoteBillModel getIRemoteBillModel() {
		// Returns whatever the registry binds to IRemoteBillModel's name, cast to that interface.
		return (IRemoteBillModel) NCLocator.getInstance().lookup(IRemoteBillModel.class.getName());
	}

	/**
	 * 总账参数服务
	 */
	public static IGlPara getRemoteGlPara() {
		// Repeats the lookup on every call rather than holding a reference.
		return (IGlPara) NCLocator.getInstance().lookup(IGlPara.class.getName());
	}

	/**
	 * 总账期间服务
	 */
	public static IGlPeriod getRemoteGlPeriod() {
		return (IGlPeriod) NCLocator.getInstance().lookup(IGlPeriod.class.getName());
	}

	/**
	 * 结账服务
	 */
	public static ISettle getRemoteSettle() {
		// ISettle and ISyssettled are separate services with separate lookups.
		return (ISettle) NCLocator.getInstance().lookup(ISettle.class.getName());
	}

	/**
	 * 结账记录服务
	 */
	public static ISyssettled getRemoteSysSettle() {
		// Looked up by ISyssettled's name, not ISettle's, despite the similar getter name.
		return (ISyssettled) NCLocator.getInstance().lookup(ISyssettled.class.getName());
	}

	/**
	 * 凭证查询服务
	 */
	public static IVoucherQuery getRemoteIVoucherQuery() {
		// The interface comes from the glcom query package; only its class name is used as the
		// key.
		return (IVoucherQuery) NCLocator.getInstance().lookup(IVoucherQuery.class.getName());
	}

	/**
	 * 期初建账服务
	 */
	public static IInitBalance getRemoteInitBalance() {
		// Casts to IInitBalance; a different registered type throws ClassCastException.
		return (IInitBalance) NCLocator.getInstance().lookup(IInitBalance.class.getName());
	}

	/**
	 * 科目类型汇总服务
	 */
	public static IAccountTypeSum getRemoteIAccountTypeSum() {
		return (IAccountTypeSum) NCLocator.getInstance().lookup(IAccountTypeSum.class.getName());
	}

	/**
	 * 自定义转账服务
	 */
	public static ITransfer getRemoteITransfer() {
		// The transfer getters for ITransfer, ITransfersort, ITransproject, ITransselfdefPrv and
		// ITransrate each resolve their own interface name.
		return (ITransfer) NCLocator.getInstance().lookup(ITransfer.class.getName());
	}

	/**
	 * 转账分类服务
	 */
	public static ITransfersort getRemoteITransfersort() {
		return (ITransfersort) NCLocator.getInstance().lookup(ITransfersort.class.getName());
	}

	/**
	 * 转账项目服务
	 */
	public static ITransproject getRemoteITransproject() {
		return (ITransproject) NCLocator.getInstance().lookup(ITransproject.class.getName());
	}

	/**
	 * 转账自定义服务
	 */
	public static ITransselfdefPrv getRemoteITransselfdefPrv() {
		return (ITransselfdefPrv) NCLocator.getInstance().lookup(ITransselfdefPrv.class.getName());
	}

	/**
	 * 汇兑损益服务
	 */
	public static ITransrate getRemoteITransrate() {
		return (ITransrate) NCLocator.getInstance().lookup(ITransrate.class.getName());
	}

	/**
	 * 核销期初服务
	 */
	public static IVerifydetailPrv getRemoteVerifydetail() {
		// Returns the service bound to IVerifydetailPrv's name.
		return (IVerifydetailPrv) NCLocator.getInstance().lookup(IVerifydetailPrv.class.getName());
	}

	/**
	 * 会计科目查询
	 */
	public static IAccsubjDataQuery getAccsubjDataQuery() {
		// Comes from the platform's accsubj package and is looked up the same way as the ledger
		// services.
		return (IAccsubjDataQuery) NCLocator.getInstance().lookup(IAccsubjDataQuery.class.getName());
	}

	/**
	 * 科目查询
	 */
	public static ISubjQry getRemoteISubjQry() {
		// ISubjQry, ISubjAssQry and ISubjTypeQry are three different names, so three separate
		// lookups.
		return (ISubjQry) NCLocator.getInstance().lookup(ISubjQry.class.getName());
	}

	/**
	 * 科目辅助核算查询
	 */
	public static ISubjAssQry getRemoteISubjAssQry() {
		return (ISubjAssQry) NCLocator.getInstance().lookup(ISubjAssQry.class.getName());
	}

	/**
	 * 科目类型查询
	 */
	public static ISubjTypeQry getRemoteISubjTypeQry() {
		return (ISubjTypeQry) NCLocator.getInstance().lookup(ISubjTypeQry.class.getName());
	}

	/**
	 * 科目类型查询
	 */
	public static ISubjTypeQry getISubjTypeQryImpl() {
		// Same lookup and cast as getRemoteISubjTypeQry, under the same name.
		return (ISubjTypeQry) NCLocator.getInstance().lookup(ISubjTypeQry.class.getName());
	}

	/**
	 * 辅助核算类型查询
	 */
	public static IBdinfoQry getRemoteIBdinfoQry() {
		// Key is IBdinfoQry's name; the cast fails if another type is bound.
		return (IBdinfoQry) NCLocator.getInstance().lookup(IBdinfoQry.class.getName());
	}

	/**
	 * 主体账簿查询
	 */
	public static IGLOrgBookAcc getIGLOrgBookAcc() {
		// Resolves IGLOrgBookAcc from the multibook package by its class name.
		return (IGLOrgBookAcc) NCLocator.getInstance().lookup(IGLOrgBookAcc.class.getName());
	}

	/**
	 * 系统参数查询
	 */
	public static ISysInitQry getRemoteISysInitQry() {
		// Looks up ISysInitQry by its fully qualified name on each call.
		return (ISysInitQry) NCLocator.getInstance().lookup(ISysInitQry.class.getName());
	}

	/**
	 * 用户查询
	 */
	public static IUserManageQuery getRemoteIUserManageQuery() {
		return (IUserManageQuery) NCLocator.getInstance().lookup(IUserManageQuery.class.getName());
	}

	/**
	 * 平台通用查询
	 */
	public static IUAPQueryBS getRemoteIUAPQueryBS() {
		// IUAPQueryBS is resolved like the ledger services, through the same registry.
		return (IUAPQueryBS) NCLocator.getInstance().lookup(IUAPQueryBS.class.getName());
	}

	/**
	 * 模块互斥查询
	 */
	public static IMutexPub getRemoteIMutexPub() {
		return (IMutexPub) NCLocator.getInstance().lookup(IMutexPub.class.getName());
	}

	/**
	 * 会计平台查询
	 */
	public static IDapQueryMessage getRemoteIDapQueryMessage() {
		// Resolves IDapQueryMessage by its class name and casts it.
		return (IDapQueryMessage) NCLocator.getInstance().lookup(IDapQueryMessage.class.getName());
	}
}
