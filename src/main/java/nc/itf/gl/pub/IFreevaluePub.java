/*
 * Declares conversions between auxiliary-accounting value sets, held as AssVO arrays, and their
 * String ids. It also declares code-to-key lookups for check types and values.
 */
package nc.itf.gl.pub;

import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlAssVO;
import nc.vo.pub.BusinessException;

/**
 * 辅助核算服务
 */
public interface IFreevaluePub {

	String getAssID(AssVO[] assvos, Boolean blnInsert) throws BusinessException;

	/**
	 * Takes the same inputs as getAssID plus smd5.
	 */
	String getAssID_RequiresNew(AssVO[] assvos, Boolean blnInsert, String smd5) throws BusinessException;

	String[] getAssIDs(AssVO[] assvos) throws BusinessException;

	AssVO[] queryAssvosByid(String assid) throws BusinessException;

	GlAssVO[] queryAllByIDs(String[] intIDs, String[] strType) throws BusinessException;

	String getPkBdinfoByCode(String checktypecode) throws BusinessException;

	/**
	 * Needs the check-type key and the company as well as the value code to resolve a value key.
	 */
	String getValuePkByValueCode(String pk_bdinfo, String pk_corp, String valuecode) throws BusinessException;
}
