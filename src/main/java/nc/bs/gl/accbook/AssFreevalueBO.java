/*
 * Keeps one static Hashtable mapping commonly used auxiliary-type keys to summary-table fields,
 * loaded through AssFreevalueDMO on first use. The getter and the refresh share that map under the
 * class lock, and each call makes a fresh DMO.
 */
package nc.bs.gl.accbook;

import java.util.Hashtable;

import javax.naming.NamingException;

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
			commAssMapCache = dmo().getCommAssMap();
		return commAssMapCache;
	}

	public void refreshCommAssMapCache() throws BusinessException {
		// The map is read before the lock is taken, so other callers are blocked only while the
		// reference is swapped, not during the database read.
		Hashtable map = dmo().getCommAssMap();
		synchronized (AssFreevalueBO.class) {
			commAssMapCache = map;
		}
	}

	private static AssFreevalueDMO dmo() throws BusinessException {
		try {
			return new AssFreevalueDMO();
		} catch (NamingException e) {
			throw new BusinessException(e.getMessage());
		}
	}

	/** 把辅助核算类型登记为常用，返回新配置的主键 */
	public String[] insertCommAssMap(AssVO[] assVos) throws BusinessException {
		return dmo().insertCommAssMap(assVos);
	}
}
