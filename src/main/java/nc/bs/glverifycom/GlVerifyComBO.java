/*
 * Thin facade over assist-accounting lookups. Each method creates a new FreevalueBO and returns
 * what that object's method of the same name returns, so no state is kept between calls. The
 * arguments are forwarded unchanged.
 */
package nc.bs.glverifycom;

import nc.bs.gl.extendreport.ExtendReportBO;
import nc.bs.glcom.ass.FreevalueBO;
import nc.bs.logging.Log;
import nc.vo.glcom.ass.AssVO;
import nc.vo.pub.BusinessException;

import u8c.vo.pub.MapList;

/**
 * 业务逻辑组件
 */
public class GlVerifyComBO {
	
	/**
	 * 日志记录器
	 */
	private final static Log log = Log
			.getInstance(ExtendReportBO.class);
	
	/**
	 * blnInsert is handed to FreevalueBO as is; what the flag changes is decided there.
	 */
	public String getAssID(AssVO[] assvos, Boolean blnInsert) throws BusinessException
	{
		return (new FreevalueBO()).getAssID(assvos, blnInsert);
	}
	
	/**
	 * 功能：获取辅助核算项的主键
	 */
	public String[] getAssIDs(AssVO[] assvos) throws BusinessException
	{
		return (new FreevalueBO()).getAssIDs(assvos);
	}

	/**
	 * 功能：通过辅助核算项的主键取得辅助核算的一个明细
	 */
	public AssVO[] queryAll(String intID) throws BusinessException
	{
		return (new FreevalueBO()).queryAll(intID);
	}
	
	/**
	 * 功能：通过辅助核算项的主键取得辅助核算的多个明细
	 */
	public MapList<String, AssVO> queryAllAssByAssid(String[] intIDs) throws BusinessException
	{
		return (new FreevalueBO()).queryAllAssByAssid(intIDs);
	}
}
