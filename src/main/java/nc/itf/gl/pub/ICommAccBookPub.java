/*
 * Declares the account-book queries. Five of them turn one GlQueryVO into GlBalanceVO arrays, and
 * the detail forms return GlDetailVO or DetailResultVO. Period-scoped checks and subject lists
 * take book, year and period as strings.
 */
package nc.itf.gl.pub;

import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.detailbooks.DetailResultVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.pub.BusinessException;

/**
 * 账簿查询公共服务：余额、发生额、明细
 */
public interface ICommAccBookPub {

	GlBalanceVO[] getBeginBalance(GlQueryVO queryvo) throws BusinessException;

	GlBalanceVO[] getEndBalance(GlQueryVO queryvo) throws BusinessException;

	GlBalanceVO[] getOccur(GlQueryVO queryvo) throws BusinessException;

	GlBalanceVO[] getAccountDetail(GlQueryVO queryvo) throws BusinessException;

	GlBalanceVO[] getSumBigAmount(GlQueryVO queryvo) throws BusinessException;

	GlDetailVO[] getDetailBook(GlQueryVO queryvo) throws BusinessException;

	DetailResultVO getDetailBooksData(GlQueryVO queryvo) throws BusinessException;

	/**
	 * Takes the book first and then year and period, all as strings, and returns a String array.
	 */
	String[] isBalanceDetailEqual(String pk_glorgbook, String year, String period) throws BusinessException;

	AccsubjVO[] getCarryOverSubjs(String pk_glorgbook, String year, String period) throws BusinessException;

	AccsubjVO[] getAccsubjFreevalueBalanceSubjs(String pk_glorgbook, String year, String period) throws BusinessException;

	/**
	 * Takes year and period before the book, the reverse of the methods above, then the subjects
	 * as an array. It returns a Boolean object rather than a primitive.
	 */
	Boolean recalculateBalanceByAcc(String accYear, String accPeriod, String pk_glorgbook, String[] accsubjs) throws BusinessException;
}
