/*
 * Looks up one row of base-data types by key, falling back to the caller's name.
 */
package nc.vo.gl.rule;

import nc.bs.bd.BDQuery;
import nc.vo.bd.b02.BdinfoVO;

/**
 * 辅助核算类型名称
 */
public class GlMulitTool {

	/** 基础数据类型的名称；类型没有登记时用给定的名称 */
	public String getBdinfoName(String pk_bdinfo, String defaultName) {
		// A null key skips the query.
		BdinfoVO info = pk_bdinfo == null ? null : BDQuery.first(BdinfoVO.class, "select * from bd_bdinfo where pk_bdinfo = ?", pk_bdinfo);
		// A missing row or a null name both yield defaultName.
		return info == null || info.getBdname() == null ? defaultName : info.getBdname();
	}
}
