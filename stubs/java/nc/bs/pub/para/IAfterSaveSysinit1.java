// Stand-in for the platform interface nc.bs.pub.para.IAfterSaveSysinit1 (outside this module).
package nc.bs.pub.para;

import nc.vo.pub.para.PkNameVO;
import nc.vo.pub.para.SysInitVO;

/** Told after a system parameter was saved, with the parameter and the sub-organizations it was saved for. */
public interface IAfterSaveSysinit1 extends IAfterSaveSysinit {

	void afterSaveSysinit(SysInitVO vo, PkNameVO[] subOrgs, Object obj) throws Exception;
}
