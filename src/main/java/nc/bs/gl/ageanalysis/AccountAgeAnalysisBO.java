package nc.bs.gl.ageanalysis;

import java.sql.ResultSet;
import java.sql.SQLException;

import nc.bs.dao.BaseDAO;
import nc.bs.glverifycom.GlVerifyDetailDMO;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ResultSetProcessor;
import nc.vo.glcom.ass.AssVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.rs.MemoryResultSet;

/**
 * 账龄分析BO: the open (not yet written off) rows of the verification ledger that the account-age
 * analysis sorts into age bands by their dates.
 */
public class AccountAgeAnalysisBO {

	private static final String OPEN_ROWS = "select d.pk_verifydetail, d.pk_glorgbook, d.pk_accsubj, a.subjcode, d.assid, d.pk_currtype,"
			+ " d.prepareddate, d.businessdate, d.verifyno, d.explanation,"
			+ " (isnull(d.balancelocaldebitamount,0) - isnull(d.balancelocalcreditamount,0)) * ? as balance"
			+ " from gl_verifydetail d, bd_accsubj a where d.pk_accsubj = a.pk_accsubj and isnull(d.dr,0) = 0"
			+ " and d.pk_glorgbook = ? and a.subjcode like ?"
			+ " and (isnull(d.balancelocaldebitamount,0) <> 0 or isnull(d.balancelocalcreditamount,0) <> 0)";

	private static final ResultSetProcessor TO_MEMORY = new ResultSetProcessor() {
		private static final long serialVersionUID = 1L;

		public Object handleResultSet(ResultSet rs) throws SQLException {
			return new MemoryResultSet(rs);
		}
	};

	/**
	 * The open rows of the subjects (by code, with those under them) in the books, each balance
	 * (debit less credit) times the subject's direction in direct; with assist values, only rows
	 * whose assist values match them.
	 */
	public MemoryResultSet query(String[] subjCodes, double[] direct, AssVO[] assvos, String[] pk_glorgbooks, String userid)
			throws BusinessException {
		MemoryResultSet result = null;
		try {
			for (int b = 0; b < pk_glorgbooks.length; b++) {
				String assJoin = "";
				if (assvos != null && assvos.length > 0)
					assJoin = " and d.assid in (select assid from " + new GlVerifyDetailDMO().createAssTempTable(null, assvos, pk_glorgbooks[b]) + ")";
				for (int s = 0; s < subjCodes.length; s++) {
					SQLParameter param = new SQLParameter();
					param.addParam(new java.math.BigDecimal(direct == null ? 1 : direct[s]));
					param.addParam(pk_glorgbooks[b]);
					param.addParam(subjCodes[s] + "%");
					MemoryResultSet rows = (MemoryResultSet) new BaseDAO().executeQuery(OPEN_ROWS + assJoin + " order by a.subjcode, d.prepareddate", param, TO_MEMORY);
					if (result == null)
						result = rows;
					else
						result.getResultArrayList().addAll(rows.getResultArrayList());
				}
			}
			return result;
		} catch (Exception e) {
			throw new BusinessException(e.getMessage(), e);
		}
	}

	/** As query with every balance as debit less credit. */
	public MemoryResultSet query(String[] subjCodes, AssVO[] assvos, String[] pk_glorgbooks, String userid) throws BusinessException {
		return query(subjCodes, null, assvos, pk_glorgbooks, userid);
	}

	/** Each verification row by its key, with all its columns. */
	public MemoryResultSet[] queryDetailed1(String[] pks) throws BusinessException {
		try {
			MemoryResultSet[] results = new MemoryResultSet[pks.length];
			for (int i = 0; i < pks.length; i++) {
				SQLParameter param = new SQLParameter();
				param.addParam(pks[i]);
				results[i] = (MemoryResultSet) new BaseDAO().executeQuery("select * from gl_verifydetail where pk_verifydetail = ?", param, TO_MEMORY);
			}
			return results;
		} catch (Exception e) {
			throw new BusinessException(e.getMessage(), e);
		}
	}

	/** "Y" when the subject's balance direction is debit, else "N". */
	public String queryIsDebit(String subjPk) throws BusinessException {
		try {
			SQLParameter param = new SQLParameter();
			param.addParam(subjPk);
			MemoryResultSet rows = (MemoryResultSet) new BaseDAO().executeQuery("select balanorient from bd_accsubj where pk_accsubj = ?", param, TO_MEMORY);
			if (rows.getResultArrayList().isEmpty())
				return null;
			Object orient = ((java.util.List) rows.getResultArrayList().get(0)).get(0);
			return orient != null && ((Number) orient).intValue() == 1 ? "Y" : "N";
		} catch (Exception e) {
			throw new BusinessException(e.getMessage(), e);
		}
	}

	/** The rows of the client's query: one select statement, nothing else is run. */
	public MemoryResultSet queryDetailed(String sql) throws BusinessException {
		String text = sql == null ? "" : sql.trim();
		if (!text.toLowerCase().startsWith("select") || text.indexOf(';') >= 0)
			throw new BusinessException("not a single select statement: " + text);
		try {
			return (MemoryResultSet) new BaseDAO().executeQuery(sql, TO_MEMORY);
		} catch (Exception e) {
			throw new BusinessException(e.getMessage(), e);
		}
	}
}
