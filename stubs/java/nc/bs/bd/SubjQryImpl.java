// Stand-in for the platform's subject query service (ISubjQry): the subjects in force in a version, in a temporary table.
package nc.bs.bd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import nc.itf.uap.bd.accsubj.ISubjQry;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.pub.BusinessException;

public class SubjQryImpl implements ISubjQry {

	private static final AtomicInteger TABLES = new AtomicInteger();

	/**
	 * Fills a temporary table shaped like bd_accsubj with the books' subjects in force in year and period: those whose
	 * codes are the given codes (or the codes of the given subjects), and their subordinates with includeSub; only end
	 * subjects with onlyEndSubj. A non-empty condition names the user: where data power on subjects is in use for the
	 * base book, only the subjects granted to that user are kept. Answers the table's name.
	 */
	public String getEnableSubjTmpTableNew(String[] pk_glorgbooks, String pk_baseglorgbook, String year, String period,
			String condition, String[] subjcodes, String[] pk_accsubjs, boolean includeSub, boolean onlyEndSubj)
			throws BusinessException {
		String[] books = pk_glorgbooks == null || pk_glorgbooks.length == 0 ? new String[] { pk_baseglorgbook } : pk_glorgbooks;
		List<Object> params = new ArrayList<Object>(Arrays.asList((Object[]) books));
		StringBuilder where = new StringBuilder("isnull(dr, 0) = 0 and pk_glorgbook in " + BDQuery.in(books.length));
		if (year != null && period != null) {
			where.append(" and (beginyear is null or beginyear || beginperiod <= ?) and (endyear is null or endyear || endperiod >= ?)");
			params.add(year + period);
			params.add(year + period);
		}
		String[] codes = subjcodes;
		if (pk_accsubjs != null && pk_accsubjs.length > 0) {
			AccsubjVO[] subjs = new AccsubjQueryImpl().queryAccsubjVosByPks(pk_accsubjs);
			codes = new String[subjs.length];
			for (int i = 0; i < codes.length; i++)
				codes[i] = subjs[i].getSubjcode();
		}
		if (codes != null) {
			where.append(" and (1 = 0");
			for (int i = 0; i < codes.length; i++) {
				where.append(includeSub ? " or subjcode like ?" : " or subjcode = ?");
				params.add(includeSub ? codes[i] + "%" : codes[i]);
			}
			where.append(")");
		}
		if (onlyEndSubj)
			where.append(" and endflag = 'Y'");
		if (condition != null && condition.trim().length() > 0) {
			DataPowerServiceImpl power = new DataPowerServiceImpl();
			if (power.isUsedDataPowerByOrgTypeCode("bd_accsubj", null, "2", pk_baseglorgbook).booleanValue()) {
				String[] granted = power.hasPowerForGlOrgType("bd_accsubj", null, condition, "2", pk_baseglorgbook);
				where.append(" and subjcode in (select subjcode from bd_accsubj where pk_glorgbook = ? and pk_accsubj in ")
						.append(granted.length == 0 ? "(null)" : BDQuery.in(granted.length)).append(")");
				params.add(pk_baseglorgbook);
				params.addAll(Arrays.asList((Object[]) granted));
			}
		}
		String table = "tmp_enablesubj" + TABLES.incrementAndGet();
		BDQuery.execute("create local temporary table " + table + " transactional as select * from bd_accsubj where " + where, params.toArray());
		return table;
	}
}
