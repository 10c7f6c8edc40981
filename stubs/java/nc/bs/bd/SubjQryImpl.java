// Stand-in for the platform's subject-version service (ISubjQry): a temporary table of the subjects of bd_accsubj in force in a period.
package nc.bs.bd;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nc.bs.mw.sqltrans.TempTable;
import nc.itf.uap.bd.accsubj.ISubjQry;
import nc.jdbc.framework.ConnectionFactory;
import nc.vo.pub.BusinessException;

public class SubjQryImpl implements ISubjQry {

	private static final String COLUMNS = "pk_accsubj varchar(20), subjcode varchar(40), subjname varchar(200), pk_glorgbook varchar(20),"
			+ " pk_subjtype varchar(20), endflag char(1), outflag char(1), balanorient int, subjlev int";

	/**
	 * The subjects of the books in force in the year and period (all versions when the year is null); when codes or
	 * keys are given only those (with includeSub, their lower subjects too, by code prefix); with onlyEndSubj only
	 * end subjects. The condition (the user) limits nothing: subjects carry no data power here.
	 */
	public String getEnableSubjTmpTableNew(String[] pk_glorgbooks, String pk_baseglorgbook, String year, String period,
			String condition, String[] subjcodes, String[] pk_accsubjs, boolean includeSub, boolean onlyEndSubj)
			throws BusinessException {
		try {
			Connection con = ConnectionFactory.getConnection();
			String table = new TempTable().createTempTable(con, "tmp_gl_subjver", COLUMNS, null);
			List<Object> params = new ArrayList<Object>(Arrays.asList((Object[]) pk_glorgbooks));
			StringBuilder sql = new StringBuilder("insert into " + table + " select pk_accsubj, subjcode, subjname, pk_glorgbook,"
					+ " pk_subjtype, endflag, outflag, balanorient, subjlev from bd_accsubj where isnull(dr, 0) = 0 and pk_glorgbook in "
					+ BDQuery.in(pk_glorgbooks.length));
			if (year != null && period != null) {
				sql.append(" and (beginyear is null or beginyear || beginperiod <= ?) and (endyear is null or endyear || endperiod >= ?)");
				params.add(year + period);
				params.add(year + period);
			}
			List<String> codes = new ArrayList<String>();
			if (subjcodes != null)
				codes.addAll(Arrays.asList(subjcodes));
			if (pk_accsubjs != null && pk_accsubjs.length > 0)
				for (java.util.Map<String, Object> row : BDQuery.rows("select subjcode from bd_accsubj where pk_accsubj in "
						+ BDQuery.in(pk_accsubjs.length), (Object[]) pk_accsubjs))
					codes.add((String) row.get("subjcode"));
			if (!codes.isEmpty() || (pk_accsubjs != null && pk_accsubjs.length > 0)) {
				sql.append(" and (1 = 0");
				for (String code : codes) {
					sql.append(includeSub ? " or subjcode like ?" : " or subjcode = ?");
					params.add(includeSub ? code + "%" : code);
				}
				sql.append(")");
			}
			if (onlyEndSubj)
				sql.append(" and endflag = 'Y'");
			PreparedStatement ps = con.prepareStatement(sql.toString());
			try {
				for (int i = 0; i < params.size(); i++)
					ps.setObject(i + 1, params.get(i));
				ps.executeUpdate();
			} finally {
				ps.close();
			}
			return table;
		} catch (Exception e) {
			throw new BusinessException(e.getMessage(), e);
		}
	}
}
