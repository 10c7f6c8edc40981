// Stand-in for the platform's account-subject query services (IAccsubjDataQuery, IAccsubjBusiQueryForeign) over bd_accsubj.
package nc.bs.bd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import nc.itf.uap.bd.accsubj.IAccsubjBusiQueryForeign;
import nc.itf.uap.bd.accsubj.IAccsubjDataQuery;
import nc.vo.bd.b02.AccsubjGLVO;
import nc.vo.bd.b02.AccsubjSimpleVO;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b02.SubjassVO;
import nc.vo.pub.BusinessException;

public class AccsubjQueryImpl implements IAccsubjDataQuery, IAccsubjBusiQueryForeign {

	/** Subjects in force in the year and period: begun at or before it, not ended before it. */
	private static final String VERSION = " and (beginyear is null or beginyear || beginperiod <= ?)"
			+ " and (endyear is null or endyear || endperiod >= ?)";

	public AccsubjVO findAccsubjVOByPrimaryKey(String pk_accsubj) throws BusinessException {
		AccsubjVO[] vos = queryAccsubjVosByPks(new String[] { pk_accsubj });
		return vos.length == 0 ? null : vos[0];
	}

	public AccsubjVO findAccsubjVOByPrimaryKey(String pk_accsubj, String year, String period) throws BusinessException {
		AccsubjVO[] vos = queryAccsubjVosByPks(new String[] { pk_accsubj }, year, period);
		return vos.length == 0 ? null : vos[0];
	}

	public AccsubjVO[] queryAccsubjVosByPks(String[] pks) throws BusinessException {
		return queryAccsubjVosByPks(pks, null, null);
	}

	public AccsubjVO[] queryAccsubjVosByPks(String[] pks, String year, String period) throws BusinessException {
		if (pks == null || pks.length == 0)
			return new AccsubjVO[0];
		return select("pk_accsubj in " + BDQuery.in(pks.length), new ArrayList<Object>(Arrays.asList((Object[]) pks)), year, period);
	}

	public AccsubjVO[] queryAccsubjVosByCodes(String pk_glorgbook, String pk_corp, String[] codes) throws BusinessException {
		return queryAccsubjVosByCodes(pk_glorgbook, pk_corp, codes, null, null);
	}

	public AccsubjVO[] queryAccsubjVosByCodes(String pk_glorgbook, String pk_corp, String[] codes, String year, String period)
			throws BusinessException {
		if (codes == null || codes.length == 0)
			return new AccsubjVO[0];
		List<Object> params = new ArrayList<Object>();
		String where = book(pk_glorgbook, pk_corp, params, "subjcode in " + BDQuery.in(codes.length));
		params.addAll(Arrays.asList((Object[]) codes));
		return select(where, params, year, period);
	}

	/** Subjects matching the condition's set fields; with includeSub, the code matches as a prefix. */
	public AccsubjVO[] queryAccsubjVosByVO(AccsubjVO condition, boolean includeSub) throws BusinessException {
		StringBuilder where = new StringBuilder("1 = 1");
		List<Object> params = new ArrayList<Object>();
		addEq(where, params, "pk_glorgbook", condition.getPk_glorgbook());
		if (condition.getSubjcode() != null) {
			where.append(includeSub ? " and subjcode like ?" : " and subjcode = ?");
			params.add(includeSub ? condition.getSubjcode() + "%" : condition.getSubjcode());
		}
		addEq(where, params, "subjname", condition.getSubjname());
		addEq(where, params, "subjlev", condition.getSubjlev());
		addEq(where, params, "remcode", condition.getRemcode());
		addEq(where, params, "endflag", condition.getEndflag());
		addEq(where, params, "incurflag", condition.getIncurflag());
		addEq(where, params, "balanflag", condition.getBalanflag());
		return select(where.toString(), params, null, null);
	}

	/** All subjects of the book (and scheme when given); sealed ones only when includeSealed is true. */
	public AccsubjVO[] queryAccsubjVos(String pk_glorgbook, String pk_subjscheme, Boolean includeSealed) throws BusinessException {
		return queryOfBook(AccsubjVO.class, pk_glorgbook, pk_subjscheme, includeSealed != null && includeSealed.booleanValue());
	}

	public AccsubjGLVO[] queryAccsubjGLVos(String pk_glorgbook, String pk_subjscheme, boolean includeSealed) throws BusinessException {
		return queryOfBook(AccsubjGLVO.class, pk_glorgbook, pk_subjscheme, includeSealed);
	}

	private <T extends AccsubjVO> T[] queryOfBook(Class<T> voClass, String pk_glorgbook, String pk_subjscheme, boolean includeSealed) {
		List<Object> params = new ArrayList<Object>();
		String where = scheme(pk_glorgbook, pk_subjscheme, params);
		if (!includeSealed)
			where += " and isnull(sealflag, 'N') <> 'Y'";
		return select(voClass, where, params, null, null);
	}

	public AccsubjVO[] queryAccsubjVos(String pk_glorgbook, String pk_subjscheme, String year, String period) throws BusinessException {
		List<Object> params = new ArrayList<Object>();
		return select(scheme(pk_glorgbook, pk_subjscheme, params), params, year, period);
	}

	/**
	 * Subjects of the book with codes from subjCode1 to subjCode2 (and their subordinates), types from subjclass1 to
	 * subjclass2, only end subjects when isEndClass, off-balance or not as isOutSubj says, and the caller's where part.
	 */
	public AccsubjVO[] queryAccsubjVos(String pk_glorgbook, String pk_corp, String subjCode1, String subjCode2, String subjclass1,
			String subjclass2, boolean isEndClass, Boolean isOutSubj, String wherePart, String year, String period)
			throws BusinessException {
		List<Object> params = new ArrayList<Object>();
		return range(AccsubjVO.class, book(pk_glorgbook, pk_corp, params, "1 = 1"), params, subjCode1, subjCode2, subjclass1, subjclass2,
				isEndClass, isOutSubj, wherePart, year, period);
	}

	/** As queryAccsubjVos, over several books. */
	public AccsubjSimpleVO[] querySimpleAccsubjVos(String[] pk_glorgbooks, String pk_corp, String subjCode1, String subjCode2,
			String subjclass1, String subjclass2, boolean isEndClass, Boolean isOutSubj, String wherePart, String year, String period)
			throws BusinessException {
		if (pk_glorgbooks == null || pk_glorgbooks.length == 0)
			return new AccsubjSimpleVO[0];
		List<Object> params = new ArrayList<Object>(Arrays.asList((Object[]) pk_glorgbooks));
		return range(AccsubjSimpleVO.class, "pk_glorgbook in " + BDQuery.in(pk_glorgbooks.length), params, subjCode1, subjCode2,
				subjclass1, subjclass2, isEndClass, isOutSubj, wherePart, year, period);
	}

	/** The subjects of the books that carry all the assist types, in force in year and period. */
	public String[] findAccsubjContainsSuchAss(String pk_glorgbook, String pk_subjscheme, String year, String period, String[] pk_bdinfos)
			throws BusinessException {
		List<Object> params = new ArrayList<Object>();
		StringBuilder where = new StringBuilder(scheme(pk_glorgbook, pk_subjscheme, params));
		for (int i = 0; pk_bdinfos != null && i < pk_bdinfos.length; i++) {
			where.append(" and pk_accsubj in (select pk_accsubj from bd_subjass where pk_bdinfo = ? and isnull(dr, 0) = 0)");
			params.add(pk_bdinfos[i]);
		}
		AccsubjVO[] vos = select(where.toString(), params, year, period);
		String[] pks = new String[vos.length];
		for (int i = 0; i < pks.length; i++)
			pks[i] = vos[i].getPk_accsubj();
		return pks;
	}

	private <T extends AccsubjVO> T[] range(Class<T> voClass, String books, List<Object> params, String subjCode1, String subjCode2,
			String subjclass1, String subjclass2, boolean isEndClass, Boolean isOutSubj, String wherePart, String year, String period) {
		StringBuilder where = new StringBuilder(books);
		if (subjCode1 != null && subjCode1.trim().length() > 0) {
			where.append(" and subjcode >= ?");
			params.add(subjCode1.trim());
		}
		if (subjCode2 != null && subjCode2.trim().length() > 0) {
			where.append(" and (subjcode <= ? or subjcode like ?)");
			params.add(subjCode2.trim());
			params.add(subjCode2.trim() + "%");
		}
		if (subjclass1 != null && subjclass1.trim().length() > 0) {
			where.append(" and pk_subjtype >= ?");
			params.add(subjclass1.trim());
		}
		if (subjclass2 != null && subjclass2.trim().length() > 0) {
			where.append(" and pk_subjtype <= ?");
			params.add(subjclass2.trim());
		}
		if (isEndClass)
			where.append(" and endflag = 'Y'");
		if (isOutSubj != null)
			addEq(where, params, "isnull(outflag, 'N')", isOutSubj.booleanValue() ? "Y" : "N");
		if (wherePart != null && wherePart.trim().length() > 0)
			where.append(" and (").append(wherePart).append(")");
		return select(voClass, where.toString(), params, year, period);
	}

	/** The code length that each level adds, from the book's subjects: {4,2,2} for codes 1001, 100101, 10010101. */
	public int[] getLevelScheme(String pk_glorgbook, String pk_subjscheme) throws BusinessException {
		List<Object> params = new ArrayList<Object>();
		List<java.util.Map<String, Object>> rows = BDQuery.rows("select subjlev, min(len(subjcode)) codelen from bd_accsubj where "
				+ scheme(pk_glorgbook, pk_subjscheme, params) + " group by subjlev order by subjlev", params.toArray());
		int[] scheme = new int[rows.size()];
		int before = 0;
		for (int i = 0; i < scheme.length; i++) {
			int len = ((Number) rows.get(i).get("codelen")).intValue();
			scheme[i] = len - before;
			before = len;
		}
		return scheme;
	}

	public AccsubjVO[] findAccSubjVOsByWhereClauseWithSub(String whereSql) throws BusinessException {
		// the caller's where names the subject as acc and its type as subjtype
		AccsubjVO[] found = select(whereSql == null || whereSql.trim().length() == 0 ? "1 = 1" : "pk_accsubj in (select acc.pk_accsubj from bd_accsubj acc"
				+ " left join bd_subjtype subjtype on acc.pk_subjtype = subjtype.pk_subjtype where " + whereSql + ")", new ArrayList<Object>(), null, null);
		List<AccsubjVO> result = new ArrayList<AccsubjVO>();
		List<String> seen = new ArrayList<String>();
		for (int i = 0; i < found.length; i++) {
			List<Object> params = new ArrayList<Object>();
			params.add(found[i].getSubjcode() + "%");
			params.add(found[i].getPk_glorgbook());
			AccsubjVO[] withSub = select("subjcode like ? and pk_glorgbook = ?", params, null, null);
			for (int j = 0; j < withSub.length; j++) {
				if (!seen.contains(withSub[j].getPk_accsubj())) {
					seen.add(withSub[j].getPk_accsubj());
					result.add(withSub[j]);
				}
			}
		}
		return result.toArray(new AccsubjVO[0]);
	}

	/** Subjects of the where clause, in force in year and period when given, ordered by code, with their assist types. */
	AccsubjVO[] select(String where, List<Object> params, String year, String period) {
		return select(AccsubjVO.class, where, params, year, period);
	}

	<T extends AccsubjVO> T[] select(Class<T> voClass, String where, List<Object> params, String year, String period) {
		String sql = "select bd_accsubj.*, bothorient bothorientflag from bd_accsubj where isnull(dr, 0) = 0 and (" + where + ")";
		if (year != null && period != null) {
			sql += VERSION;
			params.add(year + period);
			params.add(year + period);
		}
		T[] vos = BDQuery.query(voClass, sql + " order by subjcode", params.toArray());
		for (int i = 0; i < vos.length; i++) {
			SubjassVO[] ass = BDQuery.query(SubjassVO.class, "select sa.*, b.bdcode, b.bdname from bd_subjass sa"
					+ " left join bd_bdinfo b on sa.pk_bdinfo = b.pk_bdinfo where sa.pk_accsubj = ? and isnull(sa.dr, 0) = 0 order by sa.pk_subjass", vos[i].getPk_accsubj());
			if (ass.length > 0)
				vos[i].setSubjass(new Vector<SubjassVO>(Arrays.asList(ass)));
		}
		return vos;
	}

	/** Adds the book (or corp) to the where part. */
	private static String book(String pk_glorgbook, String pk_corp, List<Object> params, String where) {
		if (pk_glorgbook != null) {
			params.add(pk_glorgbook);
			return "pk_glorgbook = ? and " + where;
		}
		if (pk_corp != null) {
			params.add(pk_corp);
			return "pk_corp = ? and " + where;
		}
		return where;
	}

	private static String scheme(String pk_glorgbook, String pk_subjscheme, List<Object> params) {
		String where = book(pk_glorgbook, null, params, "1 = 1");
		if (pk_subjscheme != null) {
			where += " and pk_subjscheme = ?";
			params.add(pk_subjscheme);
		}
		return where;
	}

	private static void addEq(StringBuilder where, List<Object> params, String column, Object value) {
		if (value != null) {
			where.append(" and ").append(column).append(" = ?");
			params.add(value);
		}
	}
}
