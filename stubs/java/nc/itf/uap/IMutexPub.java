// Stand-in for the platform interface nc.itf.uap.IMutexPub (outside this module).
package nc.itf.uap;

import nc.vo.pub.BusinessException;

public interface IMutexPub {

	Object findMutexStatusByCode(String moduleCode) throws BusinessException;
}
