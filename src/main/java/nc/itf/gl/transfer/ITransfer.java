/*
 * Declares an Integer query for one transfer of a book in a given year and month, and a per-book
 * list of TransferVO.
 */
package nc.itf.gl.transfer;

import nc.vo.gl.transfer.TransferVO;
import nc.vo.pub.BusinessException;

/**
 * 自定义转账服务
 */
public interface ITransfer {

	Integer queryHistoryTransfer(String pk_orgbook, String pk_transfer, String year, String month) throws BusinessException;

	TransferVO[] queryAllByPKOrgBook(String pk_orgbook) throws BusinessException;
}
