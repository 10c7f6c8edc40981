/*
 * Read side matching IAmorSettingMngService. Schemes are looked up by primary key, by a condition
 * string, or by accounting month and book. Cycles are looked up by the parent scheme key, singly
 * or in batch.
 */
package nc.itf.gl.amortize.setting;

import nc.vo.gl.amortize.setting.AggAmortizeVO;
import nc.vo.gl.amortize.setting.AggCycleVO;
import nc.vo.gl.amortize.setting.AmortizeVO;
import nc.vo.glcom.exception.GLBusinessException;
import nc.vo.pub.lang.UFBoolean;

/** Queries of amortization schemes and their cycles. */
public interface IAmorSettingQryService {

	AggAmortizeVO[] getVOByCondition(String condition) throws GLBusinessException;

	AggCycleVO getAggCycleVOByParent(String pk_amortize) throws GLBusinessException;

	/**
	 * Batch form of getAggCycleVOByParent: an array of parent keys in, an array of AggCycleVO out.
	 */
	AggCycleVO[] getAggCycleVOsByParent(String[] pk_amortizes) throws GLBusinessException;

	AggAmortizeVO getVOByPK(String pk_amortize) throws GLBusinessException;

	AggAmortizeVO[] getVOUnexcused(String pk_accperiodmonth, String pk_glorgbook, UFBoolean isIncludeStop)
			throws GLBusinessException;

	/**
	 * Takes the same three arguments as getVOUnexcused, including the UFBoolean isIncludeStop.
	 */
	AggAmortizeVO[] getVOByPeriod(String pk_accperiodmonth, String pk_glorgbook, UFBoolean isIncludeStop)
			throws GLBusinessException;

	/**
	 * Takes the same kind of condition string as getVOByCondition, but returns AmortizeVO rather
	 * than AggAmortizeVO.
	 */
	AmortizeVO[] getAmortizeVOByCondition(String condition) throws GLBusinessException;
}
