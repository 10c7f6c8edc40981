// Stand-in for the platform interface nc.itf.uap.bd.accsubj.IBdinfoQry (outside this module).
package nc.itf.uap.bd.accsubj;

import nc.vo.bd.b02.BdinfoVO;
import nc.vo.pub.BusinessException;

public interface IBdinfoQry {

	BdinfoVO[] querySubjBdinfoVosByGlorgbook(String pk_glorgbook, String condition) throws BusinessException;
}
