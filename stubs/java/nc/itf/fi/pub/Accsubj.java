// Stand-in for the platform class nc.itf.fi.pub.Accsubj (outside this module).
package nc.itf.fi.pub;

import nc.bs.bd.AccsubjQueryImpl;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.pub.BusinessException;

/** Static access to the account subjects, through the subject query service. */
public class Accsubj implements java.io.Serializable {

	private static final AccsubjQueryImpl QUERY = new AccsubjQueryImpl();

	public static AccsubjVO findByPrimaryKey(String pk_accsubj) throws BusinessException {
		return QUERY.findAccsubjVOByPrimaryKey(pk_accsubj);
	}

	public static AccsubjVO[] queryByPks(String[] pks) throws BusinessException {
		return QUERY.queryAccsubjVosByPks(pks);
	}

	public static AccsubjVO[] queryByPks(String[] pks, String year, String period) throws BusinessException {
		return QUERY.queryAccsubjVosByPks(pks, year, period);
	}

	public static AccsubjVO[] queryByCodes(String pk_glorgbook, String pk_corp, String[] codes) throws BusinessException {
		return QUERY.queryAccsubjVosByCodes(pk_glorgbook, pk_corp, codes);
	}

	public static AccsubjVO[] queryByCodes(String pk_glorgbook, String pk_corp, String[] codes, String year, String period)
			throws BusinessException {
		return QUERY.queryAccsubjVosByCodes(pk_glorgbook, pk_corp, codes, year, period);
	}

	public static int[] getLevelScheme(String pk_glorgbook, String pk_subjscheme) throws BusinessException {
		return QUERY.getLevelScheme(pk_glorgbook, pk_subjscheme);
	}

	/** The end subjects at or below the code. */
	public static AccsubjVO[] getEndSubjByCode(String pk_glorgbook, String pk_corp, String subjcode) throws BusinessException {
		return QUERY.queryAccsubjVos(pk_glorgbook, pk_corp, subjcode, subjcode, null, null, true, null, null, null, null);
	}
}
