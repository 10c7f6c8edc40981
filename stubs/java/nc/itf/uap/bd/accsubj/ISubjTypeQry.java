// Stand-in for the platform interface nc.itf.uap.bd.accsubj.ISubjTypeQry (outside this module).
package nc.itf.uap.bd.accsubj;

import nc.vo.bd.b02.SubjtypeVO;
import nc.vo.pub.BusinessException;

public interface ISubjTypeQry {

	SubjtypeVO findSubjTypeVosByPrimaryKey(String pk_subjtype) throws BusinessException;

	SubjtypeVO[] querySubjTypeVos(String pk_glorgbook) throws BusinessException;

	SubjtypeVO[] querySubjTypeVosByProperty(String pk_glorgbook, String property) throws BusinessException;
}
