/*
 * Declares a detail query that takes a condition plus a Boolean bSelf. It also declares a
 * yes-or-no check for a book, with year and period passed as strings.
 */
package nc.itf.gl.corpcontrast;

import nc.vo.gl.corpcontrast.CorpContrastConditionVO;
import nc.vo.gl.corpcontrast.CorpContrastReturnVO;
import nc.vo.pub.BusinessException;

/**
 * 内部交易对账服务
 */
public interface ICorpContrastAll {

	CorpContrastReturnVO queryDetail(CorpContrastConditionVO voCondition, Boolean bSelf) throws BusinessException;

	boolean hasUnContrastPubCorpRelation(String pk_glorgbook, String year, String period) throws BusinessException;
}
