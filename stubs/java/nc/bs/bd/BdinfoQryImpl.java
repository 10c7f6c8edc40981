// Stand-in for the platform's assist-type query service (IBdinfoQry) over bd_bdinfo.
package nc.bs.bd;

import nc.itf.uap.bd.accsubj.IBdinfoQry;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.b02.BdinfoVO;
import nc.vo.pub.BusinessException;

public class BdinfoQryImpl implements IBdinfoQry {

	/** The document types that the book's corp can use as assist types (its own and the group's), meeting the condition. */
	public BdinfoVO[] querySubjBdinfoVosByGlorgbook(String pk_glorgbook, String condition) throws BusinessException {
		return BDQuery.query(nc.vo.bd.access.BdinfoVO.class, "select * from bd_bdinfo where (pk_corp = ? or pk_corp is null)"
				+ (condition == null || condition.trim().length() == 0 ? "" : " and (" + condition + ")") + " order by bdcode",
				BDGLOrgBookAccessor.getPk_corp(pk_glorgbook));
	}
}
