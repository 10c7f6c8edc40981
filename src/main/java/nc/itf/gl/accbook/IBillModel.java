/*
 * Declares a query whose result is an untyped Object that callers must cast, plus an IBillInfo
 * hook.
 */
package nc.itf.gl.accbook;

import nc.vo.glcom.balance.GlQueryVO;

/**
 * 账簿模型：按查询条件取账簿数据
 */
public interface IBillModel {

	Object dealQuery(GlQueryVO queryVo) throws Exception;

	/** 取数过程中的信息交给信息中心 */
	void addBillInfo(IBillInfo infoCenter);
}
