/*
 * Sums difference amounts for one book and one analysis item through a shared helper that builds
 * and runs the SQL. The two public queries differ only in the extra filter string and the
 * parameters they supply for it.
 */
package nc.impl.gl.cyfx;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.itf.gl.pub.ICYFXService;
import nc.vo.gl.cyfx.CYFXForIUFOCondVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

/**
 * 差异分析报表取数：账簿中某差异分析项目的差异金额合计（gl_diffanaly），只计未作废、无错误的凭证；
 * 计数标志为真时含未记账凭证。CYFX 按制单日期区间，CYFXLJ 按年度累计到期间（未给期间时取全年）。
 */
public class CYFXServiceImpl extends DataManageObject implements ICYFXService {

	public CYFXServiceImpl() throws NamingException {
		super();
	}

	public UFDouble queryForIUFOCYFX(CYFXForIUFOCondVO condvo) throws BusinessException {
		ArrayList<Object> params = new ArrayList<Object>();
		// The dates are bound in their string form, in the same order as the two placeholders in
		// the filter passed to sum.
		params.add(condvo.getStartDate() == null ? null : condvo.getStartDate().toString());
		params.add(condvo.getEndDate() == null ? null : condvo.getEndDate().toString());
		return sum(condvo, " and voucher.prepareddate >= ? and voucher.prepareddate <= ?", params);
	}

	public UFDouble queryForIUFOLJCYFX(CYFXForIUFOCondVO condvo) throws BusinessException {
		ArrayList<Object> params = new ArrayList<Object>();
		params.add(condvo.getYear());
		String where = " and voucher.year = ?";
		// The month is optional: a null or empty month leaves only the year filter, so this query
		// binds one extra parameter instead of two.
		if (condvo.getMonth() != null && condvo.getMonth().length() > 0) {
			where += " and voucher.period <= ?";
			params.add(condvo.getMonth());
		}
		return sum(condvo, where, params);
	}

	private UFDouble sum(CYFXForIUFOCondVO condvo, String where, ArrayList<Object> params) throws BusinessException {
		// A missing book code or item code returns zero without touching the database.
		if (condvo.getOrgbookcode() == null || condvo.getCyfxCode() == null)
			return new UFDouble(0);
		// Rows of both tables are skipped unless dr is null or 0. The counting flag then picks the
		// manager filter: true requires any non-null manager, and false or null requires a manager
		// other than 'N/A'. The caller's filter is appended last.
		String sql = "select sum(diff.amount) from gl_diffanaly diff inner join gl_voucher voucher on diff.pk_voucher = voucher.pk_voucher"
				+ " where isnull(diff.dr,0) = 0 and diff.pk_accountbook = ? and diff.mainitem = ?"
				+ " and voucher.discardflag = 'N' and isnull(voucher.dr,0) = 0 and voucher.errmessage is null"
				+ (condvo.getCounting() != null && condvo.getCounting().booleanValue() ? " and voucher.pk_manager is not null"
						: " and voucher.pk_manager <> 'N/A'") + where;
		// Book and item codes are inserted at the front because their placeholders come first in
		// the SQL. The caller's parameters shift back, so a year and a month become parameters 3
		// and 4. The passed list itself is changed.
		params.add(0, condvo.getOrgbookcode());
		params.add(1, condvo.getCyfxCode());
		try {
			Connection con = getConnection();
			try {
				PreparedStatement stmt = con.prepareStatement(sql);
				try {
					for (int i = 0; i < params.size(); i++)
						stmt.setObject(i + 1, params.get(i));
					ResultSet rs = stmt.executeQuery();
					// SUM over no rows is null, so no match yields 0 rather than a null UFDouble.
					return rs.next() && rs.getBigDecimal(1) != null ? new UFDouble(rs.getBigDecimal(1)) : new UFDouble(0);
				} finally {
					// The statement and the connection close in nested finally blocks, so both are
					// closed whether the query returns or throws.
					stmt.close();
				}
			} finally {
				con.close();
			}
		} catch (Exception e) {
			// Any failure, including SQL and connection errors, is rethrown as a BusinessException
			// with the same message and cause.
			throw new BusinessException(e.getMessage(), e);
		}
	}
}
