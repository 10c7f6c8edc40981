/*
 * Fetches the small voucher records of a book, year and period for settlement through a new
 * VoucherQueryDMO.
 */
package nc.impl.glcom.query;

import nc.bs.glcom.query.VoucherQueryDMO;
import nc.itf.glcom.query.IVoucherQuery;
import nc.vo.glcom.exception.GLBusinessException;
import nc.vo.glcom.query.SmallVoucherVO;
import nc.vo.pub.BusinessException;

/**
 * 凭证查询服务：由凭证查询DMO取数
 */
public class VoucherQueryImpl implements IVoucherQuery {

	public SmallVoucherVO[] queryForSettle(String pk_orgbook, String year, String period) throws BusinessException {
		try {
			return new VoucherQueryDMO().queryForSettle(pk_orgbook, year, period);
		} catch (Exception e) {
			// Every failure, even a BusinessException, is wrapped in a new GLBusinessException
			// that has the original as its cause.
			throw new GLBusinessException(e.getMessage(), e);
		}
	}
}
