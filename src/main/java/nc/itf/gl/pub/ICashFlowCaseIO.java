/*
 * Declares cash-flow data calls: code-to-key lookups for GL orgs (single and batch) and for books,
 * and a check over a book, year and month. It also declares three UFDouble amount queries that
 * share CashFlowForIUFOCondVO.
 */
package nc.itf.gl.pub;

import nc.vo.gl.cashflowcase.CashFlowForIUFOCondVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

/**
 * 现金流量取数（报表、合并）的服务。
 */
public interface ICashFlowCaseIO {
	public String getPKGLOrg(String orgCode) throws BusinessException;

	/**
	 * Batch form of getPKGLOrg: one String array of codes in, one String array of keys out.
	 */
	public String[] getPKGLOrgs(String[] orgCode) throws BusinessException;

	public String getPKGLBook(String bookCode) throws BusinessException;

	public boolean hasErrAnalyzedVoucher(String pk_glorgbook, String year, String month) throws BusinessException;

	/**
	 * The three amount queries take the same condition type and each return a single UFDouble.
	 */
	public UFDouble getXJLLOfCurrtypeByName(CashFlowForIUFOCondVO qryVO) throws BusinessException;

	public UFDouble getXJLLOfCurrtypeEx(CashFlowForIUFOCondVO qryVO) throws BusinessException;

	public UFDouble getXJLLByPeriod(CashFlowForIUFOCondVO qryVO) throws BusinessException;
}
