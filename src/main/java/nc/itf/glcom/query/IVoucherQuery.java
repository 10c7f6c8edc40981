/*
 * Declares one lookup of SmallVoucherVO rows for a book, a year and a period given as strings.
 */
package nc.itf.glcom.query;

import nc.vo.glcom.query.SmallVoucherVO;
import nc.vo.pub.BusinessException;

/**
 * 凭证查询服务
 */
public interface IVoucherQuery {

	SmallVoucherVO[] queryForSettle(String pk_orgbook, String year, String period) throws BusinessException;
}
