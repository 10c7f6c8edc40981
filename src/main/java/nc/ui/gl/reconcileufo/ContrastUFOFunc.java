/*
 * Backs two report fetch functions. Each public method splits its parameter text into four values
 * with params and passes them to sum. sum binds them in order to the four placeholders of a fixed
 * query and runs it on a connection from the DataManageObject base. contrastGRDZDF totals debit
 * minus credit from gl_corpcontrast. reconcileGRXTJE totals local debit minus credit of the
 * gl_detail rows reached through gl_reconoccursub, taking year and period from the joined
 * gl_voucher. Both return zero when no row matches.
 */
package nc.ui.gl.reconcileufo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.StringTokenizer;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

/**
 * 对账取数公式的计算。参数为逗号分隔的 本方账簿, 对方账簿, 会计年度, 会计期间（可带引号）。
 * GRDZDF：两账簿之间该期已对符的本方金额（借方减贷方，gl_corpcontrast）；
 * GRXTJE：两账簿之间该期已协同的本方分录金额（本币借方减贷方，gl_reconoccursub 对应的 gl_detail）。
 */
public class ContrastUFOFunc extends DataManageObject {

	/**
	 * The constructor can fail with the NamingException declared by the base constructor.
	 */
	public ContrastUFOFunc() throws NamingException {
		super();
	}

	public UFDouble contrastGRDZDF(String strParam) throws Exception {
		String[] p = params(strParam);
		// The placeholder order is self book, other book, year, period, which is the order params
		// returns them in.
		return sum("select sum(isnull(debitvalue_self,0) - isnull(creditvalue_self,0)) from gl_corpcontrast"
				+ " where pk_selfglorgbook = ? and pk_otherglorgbook = ? and year = ? and period = ?", p);
	}

	public UFDouble reconcileGRXTJE(String strParam) throws Exception {
		String[] p = params(strParam);
		// Both the linking row and the detail row are kept only when their dr is null or 0. A row
		// flagged on either side drops out of the total.
		return sum("select sum(isnull(d.localdebitamount,0) - isnull(d.localcreditamount,0)) from gl_reconoccursub s"
				+ " join gl_detail d on d.pk_detail = s.pk_detailself join gl_voucher v on v.pk_voucher = d.pk_voucher"
				+ " where s.pk_selfglorgbook = ? and s.pk_otherglorgbook = ? and v.year = ? and v.period = ?"
				+ " and isnull(d.dr,0) = 0 and isnull(s.dr,0) = 0", p);
	}

	/**
	 * Only the first four tokens are used and any extra are ignored. Fewer than four, or a null or
	 * empty input, throws BusinessException quoting the raw text. StringTokenizer skips empty
	 * fields, so "A,,B" yields two tokens, not three.
	 */
	private String[] params(String strParam) throws BusinessException {
		String[] p = new String[4];
		StringTokenizer st = new StringTokenizer(strParam == null ? "" : strParam, ",");
		for (int i = 0; i < p.length; i++) {
			if (!st.hasMoreTokens())
				throw new BusinessException("GRDZDF/GRXTJE: " + strParam);
			// Quotes are removed anywhere in the token, not only at the ends. For example, "A",
			// 'B', Y, P becomes A, B, Y, P.
			p[i] = st.nextToken().trim().replace("\"", "").replace("'", "");
		}
		return p;
	}

	/**
	 * Returns UFDouble zero when the query yields no row or a null sum, as SQL sum does over zero
	 * rows. Otherwise it returns the sum as read.
	 */
	private UFDouble sum(String sql, String[] params) throws Exception {
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// Every value, year and period included, is bound as a string, so the database
			// compares or converts it against the column type.
			for (int i = 0; i < params.length; i++)
				stmt.setString(i + 1, params[i]);
			ResultSet rs = stmt.executeQuery();
			// A single aggregate row is expected, so only the first row's first column is read.
			java.math.BigDecimal value = rs.next() ? rs.getBigDecimal(1) : null;
			return value == null ? new UFDouble(0) : new UFDouble(value);
		} finally {
			try {
				// Close errors are swallowed so they cannot replace the returned value or an
				// exception already thrown from the try block.
				if (stmt != null) stmt.close();
			} catch (Exception e) {
			}
			try {
				if (con != null) con.close();
			} catch (Exception e) {
			}
		}
	}
}
