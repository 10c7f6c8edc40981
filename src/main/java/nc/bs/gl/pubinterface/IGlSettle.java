package nc.bs.gl.pubinterface;

import nc.vo.pub.BusinessException;

/**
 * Hook of the settle flow: the classes named for the module group "settle" in gl_dealclass run
 * before and after a book's settled period is written.
 */
public interface IGlSettle {
	public void beforeSettle(String pk_glorgbook, String year, String period, Boolean blnSettle) throws BusinessException;

	public void afterSettle(String pk_glorgbook, String year, String period, Boolean blnSettle) throws BusinessException;
}
