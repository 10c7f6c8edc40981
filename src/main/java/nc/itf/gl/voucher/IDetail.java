/*
 * Declares one lookup that returns a DetailVO for a pk_detail string.
 */
package nc.itf.gl.voucher;

import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.pub.BusinessException;

/**
 * 凭证分录服务
 */
public interface IDetail {

	DetailVO findByPKDetailVO(String pk_detail) throws BusinessException;
}
