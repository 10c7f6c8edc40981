/*
 * Fetches a single voucher entry by its primary key through a new DetailBO.
 */
package nc.impl.gl.voucher;

import nc.bs.gl.voucher.DetailBO;
import nc.itf.gl.voucher.IDetail;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.pub.BusinessException;

/**
 * IDetail on DetailBO.
 */
public class DetailImpl implements IDetail {

	public DetailVO findByPKDetailVO(String pk_detail) throws BusinessException {
		return new DetailBO().findByPrimaryKey(pk_detail);
	}
}
