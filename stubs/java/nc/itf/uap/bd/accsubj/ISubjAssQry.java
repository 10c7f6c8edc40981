// Stand-in for the platform interface nc.itf.uap.bd.accsubj.ISubjAssQry (outside this module).
package nc.itf.uap.bd.accsubj;

import nc.vo.bd.b02.GlSubjAssVO;
import nc.vo.pub.BusinessException;

public interface ISubjAssQry {

	GlSubjAssVO[] queryAllBySubjPKs(String[] pk_accsubjs) throws BusinessException;
}
