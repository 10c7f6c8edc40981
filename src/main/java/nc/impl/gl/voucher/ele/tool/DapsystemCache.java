/*
 * Caches system names by code for the life of the class. The single eagerly created instance holds
 * one map, and getSystemNameByCode either reads from it or loads a missing code through
 * DapsystemDMO under the instance lock.
 */
package nc.impl.gl.voucher.ele.tool;

import java.util.HashMap;

import nc.bs.gl.vouchertools.DapsystemDMO;
import nc.vo.gl.vouchertools.DapsystemVO;
import nc.vo.pub.BusinessException;

/**
 * 来源系统名称的缓存：系统编码到 dap_dapsystem 中的系统名称
 */
public class DapsystemCache {

	private static DapsystemCache instance = new DapsystemCache();

	private HashMap<String, String> names = new HashMap<String, String>();

	private DapsystemCache() {
	}

	public static DapsystemCache getInstance() {
		return instance;
	}

	/** 没有这个系统时返回 null */
	public synchronized String getSystemNameByCode(String code) throws BusinessException {
		if (code == null)
			return null;
		if (!names.containsKey(code)) {
			try {
				DapsystemVO vo = new DapsystemDMO().findByPrimaryKey(code);
				// An unknown code is not cached, so each lookup of it queries the DMO again; found
				// names are never evicted.
				if (vo == null)
					return null;
				names.put(code, vo.getSystypename());
			} catch (Exception e) {
				throw new BusinessException(e.getMessage(), e);
			}
		}
		return names.get(code);
	}
}
