/*
 * Supplies data for the national-standard export. Balances and posted vouchers come from their own
 * DMOs, while cash flow rows are read here with one parameterized join of cash flow cases, details
 * and vouchers, and each row is mapped into a CashFlowExpVO.
 */
package nc.impl.gl.dealQueryData;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import nc.bs.dao.BaseDAO;
import nc.itf.gl.dealQueryData.IGBRemoteQueryData;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ResultSetProcessor;
import nc.vo.gl.GBExportVO.CashFlowExpVO;
import nc.vo.gl.GBExportVO.ExportConditionVO;
import nc.vo.gl.GBExportVO.ExportDetailVO;
import nc.vo.gl.balancesubjass.BalanceSubjAssBSVO;
import nc.vo.pub.lang.UFDouble;

/**
 * 国标导出的后台取数：余额和记账凭证交给对应的DMO，现金流量按凭证查gl_cashflowcase
 */
public class GBRemoteQueryDataImpl implements IGBRemoteQueryData {

	public List<BalanceSubjAssBSVO> getSubjBalanceQueryData(ExportConditionVO conditionVO) throws Exception {
		return new GLSubjBalanceQueryDMO().getSubjBalanceQueryData(conditionVO);
	}

	public List<ExportDetailVO> getTallyVoucherQueryData(ExportConditionVO conditionVO) throws Exception {
		return new GLTallyVoucherQueryDMO().getTallyVoucherQueryData(conditionVO);
	}

	/**
	 * 账簿在该年所选月份中未作废凭证上的现金流量，按期间、凭证类别、凭证号、分录号排序
	 */
	@SuppressWarnings("unchecked")
	public List<CashFlowExpVO> getCashFlowVoucherQueryData(ExportConditionVO conditionVO) throws Exception {
		String[] months = conditionVO.getMonths();
		// With no months there is no period list to build, and an empty IN list would not be valid
		// SQL, so an empty list is returned before any query runs.
		if (months == null || months.length == 0) {
			return new ArrayList<CashFlowExpVO>();
		}
		// Type, currency and cash flow item come back as primary keys rather than codes, and only
		// the three tables in the join are read.
		StringBuilder sql = new StringBuilder("select v.pk_voucher, v.pk_glorgbook, v.pk_vouchertype, v.no, c.pk_currtype,"
				+ " c.pk_cashflow, c.memo, c.money, c.moneymain from gl_cashflowcase c, gl_detail d, gl_voucher v"
				+ " where c.pk_detail = d.pk_detail and d.pk_voucher = v.pk_voucher and v.pk_glorgbook = ? and v.year = ?"
				+ " and v.discardflag = 'N' and v.dr = 0 and v.period in (");
		SQLParameter param = new SQLParameter();
		param.addParam(conditionVO.getPk_glorgbook());
		param.addParam(conditionVO.getYear());
		// One placeholder per month keeps the values out of the SQL text. Three months give "in
		// (?,?,?)", bound as parameters 3 to 5 after the book and the year.
		for (int i = 0; i < months.length; i++) {
			sql.append(i == 0 ? "?" : ",?");
			param.addParam(months[i]);
		}
		sql.append(") order by v.period, v.pk_vouchertype, v.no, d.detailindex");
		return (List<CashFlowExpVO>) new BaseDAO().executeQuery(sql.toString(), param, new ResultSetProcessor() {
			// Copies every row, in SQL order, into a new list. The unchecked cast on return relies
			// on this processor always building a List of CashFlowExpVO.
			public Object handleResultSet(ResultSet rs) throws SQLException {
				List<CashFlowExpVO> list = new ArrayList<CashFlowExpVO>();
				while (rs.next()) {
					CashFlowExpVO vo = new CashFlowExpVO();
					vo.setPk_voucher(rs.getString("pk_voucher"));
					vo.setPk_glorgbook(rs.getString("pk_glorgbook"));
					vo.setPk_vouchertype(rs.getString("pk_vouchertype"));
					vo.setVoucherno(rs.getString("no"));
					vo.setM_pk_currtype(rs.getString("pk_currtype"));
					vo.setPk_cashflow(rs.getString("pk_cashflow"));
					vo.setMemo(rs.getString("memo"));
					// A null money column stays null rather than becoming zero, so a missing
					// amount can still be told apart from a zero one.
					vo.setMoney(rs.getBigDecimal("money") == null ? null : new UFDouble(rs.getBigDecimal("money")));
					vo.setMoneymain(rs.getBigDecimal("moneymain") == null ? null : new UFDouble(rs.getBigDecimal("moneymain")));
					list.add(vo);
				}
				return list;
			}
		});
	}
}
