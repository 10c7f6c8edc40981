/*
 * Declares lookups of settled periods by book and function code, a settled test over several books
 * for one year, and a query by an example SyssettledVO with a Boolean isAnd.
 */
package nc.itf.glcom.reckoning;

import nc.vo.glcom.reckoning.SyssettledVO;
import nc.vo.pub.BusinessException;

/**
 * 结账记录服务
 */
public interface ISyssettled {

	String[] querySettledPeriod(String pk_glorgbook, String funcCode) throws BusinessException;

	boolean isGlSettled(String[] pk_glorgbooks, String year) throws BusinessException;

	SyssettledVO[] queryByVO(SyssettledVO condVO, Boolean isAnd) throws BusinessException;
}
