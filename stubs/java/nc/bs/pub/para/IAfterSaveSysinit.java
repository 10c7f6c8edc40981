// Stand-in for the platform interface nc.bs.pub.para.IAfterSaveSysinit (outside this module).
package nc.bs.pub.para;

import nc.vo.pub.BusinessException;

/** Told after a system parameter of an organization was saved. */
public interface IAfterSaveSysinit {

	void afterSaveSysinit(String pk_org, String initcode, String paraValue, String pkValue) throws BusinessException;
}
