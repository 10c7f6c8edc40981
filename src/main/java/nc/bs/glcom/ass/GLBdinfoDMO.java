/*
 * Fetches an auxiliary-accounting type record by key from BdinfoManager.
 */
package nc.bs.glcom.ass;

import nc.vo.bd.access.BdinfoManager;

/**
 * 辅助核算类型（bd_bdinfo）的读取
 */
public class GLBdinfoDMO {

	/** 按主键取辅助核算类型，没有时为 null */
	public Object findByPK(String pk_bdinfo) {
		return BdinfoManager.getBdInfoVO(pk_bdinfo);
	}
}
