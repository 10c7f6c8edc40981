package nc.itf.gl.reconcile;

import java.util.HashMap;

import nc.vo.pub.BusinessException;

/**
 * 协同凭证服务
 */
public interface IReconcileVoucher {

	/**
	 * 科目及其辅助核算在本方、对方账簿的显示信息；"ACCSUBJS" 下为科目
	 */
	HashMap getSubjAssInfo(String[] pk_accsubjs, String self_orgbook, String other_orgbook, String[] assids) throws BusinessException;
}
