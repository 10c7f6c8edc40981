package nc.bs.gl.accbook;

import java.util.Hashtable;

import nc.vo.glcom.ass.AssVO;
import nc.vo.pub.BusinessException;

/**
 * 辅助核算汇总表：常用辅助核算类型及其字段的缓存
 */
public class AssFreevalueBO {

	private static Hashtable commAssMapCache;

	/** 常用辅助核算类型主键到其汇总表字段（checkvalueN）；第一次用时从 gl_optimization 读 */
	public static synchronized Hashtable getCommAssMapCache() throws BusinessException {
		if (commAssMapCache == null)
			commAssMapCache = new AssFreevalueDMO().getCommAssMap();
		return commAssMapCache;
	}

	public void refreshCommAssMapCache() throws BusinessException {
		Hashtable map = new AssFreevalueDMO().getCommAssMap();
		synchronized (AssFreevalueBO.class) {
			commAssMapCache = map;
		}
	}

	/** 把辅助核算类型登记为常用，返回新配置的主键 */
	public String[] insertCommAssMap(AssVO[] assVos) throws BusinessException {
		return new AssFreevalueDMO().insertCommAssMap(assVos);
	}
}
