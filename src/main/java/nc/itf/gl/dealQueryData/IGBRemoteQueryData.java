/*
 * Declares three fetches that all take the same ExportConditionVO and differ only in row type.
 * They return BalanceSubjAssBSVO subject balances, ExportDetailVO voucher entries and
 * CashFlowExpVO cash-flow rows.
 */
package nc.itf.gl.dealQueryData;

import java.util.List;

import nc.vo.gl.GBExportVO.CashFlowExpVO;
import nc.vo.gl.GBExportVO.ExportConditionVO;
import nc.vo.gl.GBExportVO.ExportDetailVO;
import nc.vo.gl.balancesubjass.BalanceSubjAssBSVO;

/**
 * 国标导出的后台取数：科目余额、记账凭证分录、现金流量
 */
public interface IGBRemoteQueryData {

	public List<BalanceSubjAssBSVO> getSubjBalanceQueryData(ExportConditionVO conditionVO) throws Exception;

	public List<ExportDetailVO> getTallyVoucherQueryData(ExportConditionVO conditionVO) throws Exception;

	public List<CashFlowExpVO> getCashFlowVoucherQueryData(ExportConditionVO conditionVO) throws Exception;

}
