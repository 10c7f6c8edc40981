/*
 * Declares a query by CashflowVO condition with an isAnd flag, a raw SQL query, and a per-subject
 * Boolean check.
 */
package nc.itf.gl.pub;

import nc.vo.gl.cashflowcase.CashflowVO;
import nc.vo.pub.BusinessException;

/**
 * 现金流量分析的服务。
 */
public interface ICashFlowCase {
	public CashflowVO[] queryCashflow(CashflowVO condCashflowVO, Boolean isAnd) throws BusinessException;

	/**
	 * sSQL is a complete SQL string supplied by the caller; the result comes back as a
	 * two-dimensional String array.
	 */
	public String[][] queryInData(String sSQL, boolean bTranslate) throws BusinessException;

	public Boolean isSubNeedAssCheck(String pk_accsubj) throws BusinessException;
}
