/*
 * Declares two lookups for a glorgbook: the GlPeriodVO for a date, and the end UFDate of a year
 * and period given as strings.
 */
package nc.itf.glcom.glperiod;

import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDate;

/**
 * 总账会计期间服务
 */
public interface IGlPeriod {

	GlPeriodVO getPeriod(String pk_glorgbook, UFDate date) throws BusinessException;

	UFDate getEndDate(String pk_glorgbook, String year, String period) throws BusinessException;
}
