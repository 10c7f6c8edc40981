/*
 * Open-API entry points for vouchers. The two queries delegate to VoucherExtendAPIDMO and turn any
 * exception into a logged BusinessException. Key lookup goes to VoucherBO, and abandon goes
 * through VoucherBO before its results are scanned for failures.
 */
package nc.bs.gl.voucher;

import nc.bs.logging.Logger;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;

import u8c.pubitf.gl.voucher.vo.VoucherQueryVO;

/**
 * Voucher queries and abandon for the open API.
 */
public class VoucherAPIBO {

	/**
	 * 按开放接口的查询条件查询凭证
	 */
	public VoucherVO[] query(VoucherQueryVO vo) throws BusinessException {
		try {
			return new VoucherExtendAPIDMO().queryByQueryVO(vo);
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
			throw new BusinessException(e.getMessage(), e);
		}
	}

	/**
	 * 按where条件查询凭证表头
	 */
	public VoucherVO[] queryBySql(String sql) throws BusinessException {
		try {
			return new VoucherExtendAPIDMO().queryBySql(sql);
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
			throw new BusinessException(e.getMessage(), e);
		}
	}

	/**
	 * 按主键查询凭证（含分录）
	 */
	public VoucherVO[] queryByPks(String[] pks) throws BusinessException {
		return new VoucherBO().queryByPks(pks);
	}

	/**
	 * 作废或取消作废凭证，有凭证未能处理时抛出异常
	 */
	public OperationResultVO[] abandonByPks(String[] pks, String strOperator, boolean op) throws BusinessException {
		OperationResultVO[] result = new VoucherBO().abandonByPks(pks, strOperator, Boolean.valueOf(op));
		if (result != null) {
			for (int i = 0; i < result.length; i++) {
				// m_intSuccess 2 marks a failed voucher, as VoucherBO.notIn sets it; the first one
				// found stops the scan and throws, after VoucherBO.abandonByPks has already
				// returned.
				if (result[i] != null && result[i].m_intSuccess == 2) {
					String message = result[i].m_strDescription;
					// With no description, the message is a prefix chosen by op followed by the
					// voucher key.
					throw new BusinessException(message != null ? message
							: (op ? "凭证不能作废：" : "凭证不能取消作废：") + result[i].m_strPK);
				}
			}
		}
		return result;
	}
}
