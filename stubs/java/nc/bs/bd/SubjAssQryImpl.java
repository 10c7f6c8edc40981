// Stand-in for the platform's subject assist query service (ISubjAssQry) over bd_subjass.
package nc.bs.bd;

import java.util.ArrayList;
import java.util.List;

import nc.itf.uap.bd.accsubj.ISubjAssQry;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b02.GlSubjAssVO;
import nc.vo.pub.BusinessException;

public class SubjAssQryImpl implements ISubjAssQry {

	/** The given subjects that have assist types, each with them. */
	public GlSubjAssVO[] queryAllBySubjPKs(String[] pk_accsubjs) throws BusinessException {
		List<GlSubjAssVO> result = new ArrayList<GlSubjAssVO>();
		AccsubjVO[] subjs = new AccsubjQueryImpl().queryAccsubjVosByPks(pk_accsubjs);
		for (int i = 0; i < subjs.length; i++) {
			if (subjs[i].getSubjass() == null)
				continue;
			GlSubjAssVO vo = new GlSubjAssVO();
			vo.setPk_accsubj(subjs[i].getPk_accsubj());
			vo.setAssVos(subjs[i].getSubjass());
			result.add(vo);
		}
		return result.toArray(new GlSubjAssVO[0]);
	}
}
