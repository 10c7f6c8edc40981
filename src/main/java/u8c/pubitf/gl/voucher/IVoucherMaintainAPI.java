/*
 * Declares voucher maintenance calls: single-voucher insert and update returning OperationResultVO
 * arrays, a batch abandon returning a map, and an operation taking a period and a method name.
 */
package u8c.pubitf.gl.voucher;

import java.util.Map;

import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;

import u8c.pubitf.gl.voucher.vo.VoucherAbandonVO;

/**
 * 凭证维护开放接口：新增、修改、作废
 */
public interface IVoucherMaintainAPI {

	/**
	 * InvokeWithJSonImpl calls insert and update and ignores the returned results.
	 */
	OperationResultVO[] insert(VoucherVO voucher) throws BusinessException;

	OperationResultVO[] update(VoucherVO voucher) throws BusinessException;

	Map<String, Object> abandon(VoucherAbandonVO[] vos) throws BusinessException;

	OperationResultVO[] operate__RequiresNew(String period, VoucherVO vo, String method) throws BusinessException;
}
