// Stand-in for the platform interface nc.itf.uap.busibean.ISysInitQry (outside this module).
package nc.itf.uap.busibean;

import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.para.SysInitVO;

public interface ISysInitQry {

	UFBoolean getParaBoolean(String pk_corp, String initcode) throws BusinessException;

	SysInitVO[] querySysInit(String pk_corp, String initcode) throws BusinessException;

	Object getParaByAccuratePk_org(String pk_org, String initcode, String pk_group) throws BusinessException;
}
