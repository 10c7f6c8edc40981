/*
 * Declares a handler in two calls: resources takes String-keyed maps of DetailVO lists and
 * CashflowcaseVO lists, and execHandle takes no arguments. Any data execHandle works on must
 * therefore come from an earlier call or from the implementation.
 */
package nc.itf.gl.vouchersync;

import java.util.List;
import java.util.Map;

import nc.vo.gl.cashflowcase.CashflowcaseVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.pub.BusinessException;

/**
 * 同步凭证时把现金流量分析结果分配到分录上
 */
public interface ICashflowHandler {

	public void resources(Map<String, List<DetailVO>> detailMap, Map<String, List<CashflowcaseVO>> cashflowMap);

	public void execHandle() throws BusinessException;

}
