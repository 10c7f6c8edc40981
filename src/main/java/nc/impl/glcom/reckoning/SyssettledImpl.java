/*
 * Implements ISyssettled by passing each call unchanged to a new SyssettledBO. The class keeps no
 * state of its own, and both the results and any BusinessException come from that business object.
 */
package nc.impl.glcom.reckoning;

import nc.bs.glcom.reckoning.SyssettledBO;
import nc.itf.glcom.reckoning.ISyssettled;
import nc.vo.glcom.reckoning.SyssettledVO;
import nc.vo.pub.BusinessException;

/**
 * 结账记录服务: the settled periods of the books, over SyssettledBO.
 */
public class SyssettledImpl implements ISyssettled {

	public String[] querySettledPeriod(String pk_glorgbook, String funcCode) throws BusinessException {
		// A fresh SyssettledBO is created on every call, so no business-object instance is shared
		// between concurrent callers.
		return new SyssettledBO().querySettledPeriod(pk_glorgbook, funcCode);
	}

	public boolean isGlSettled(String[] pk_glorgbooks, String year) throws BusinessException {
		return new SyssettledBO().isGlSettled(pk_glorgbooks, year);
	}

	public SyssettledVO[] queryByVO(SyssettledVO condVO, Boolean isAnd) throws BusinessException {
		return new SyssettledBO().queryByVO(condVO, isAnd);
	}
}
