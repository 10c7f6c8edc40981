// Stand-in for the platform interface nc.itf.uap.IUAPQueryBS (outside this module).
package nc.itf.uap;

import java.util.Collection;

import nc.vo.pub.BusinessException;

public interface IUAPQueryBS {

	Collection retrieveAll(Class voClass) throws BusinessException;
}
