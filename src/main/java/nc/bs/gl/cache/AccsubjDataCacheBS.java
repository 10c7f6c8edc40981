package nc.bs.gl.cache;

import nc.bs.framework.common.NCLocator;
import nc.itf.uap.bd.accsubj.IAccsubjDataQuery;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.pub.BusinessException;

/**
 * Subjects of a book on the server side, looked up through the subject service.
 */
public class AccsubjDataCacheBS {

	private static final AccsubjDataCacheBS instance = new AccsubjDataCacheBS();

	public static AccsubjDataCacheBS getInstance() {
		return instance;
	}

	/**
	 * 按账簿和科目编码取科目，不存在时返回null
	 */
	public AccsubjVO getAccsubjVOByCode(String pk_glorgbook, String subjcode) throws BusinessException {
		AccsubjVO[] vos = ((IAccsubjDataQuery) NCLocator.getInstance().lookup(IAccsubjDataQuery.class)).queryAccsubjVosByCodes(pk_glorgbook, null,
				new String[] { subjcode });
		return vos == null || vos.length == 0 ? null : vos[0];
	}
}
