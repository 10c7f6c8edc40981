package nc.bs.glcom.glperiod;

import nc.vo.gl.voucher.GLParaDataCache2;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDate;

/**
 * Accounting periods of a book.
 */
public class GlPeriodBO {

	/**
	 * 取日期所在的会计年度和期间
	 */
	public GlPeriodVO getPeriod(String pk_glorgbook, UFDate date) throws BusinessException {
		return GLParaDataCache2.getInstance().getPeriod(pk_glorgbook, date);
	}
}
