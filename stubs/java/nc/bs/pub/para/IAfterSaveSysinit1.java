// Stand-in for the platform's listener of saved system parameters (nc.bs.pub.para.IAfterSaveSysinit1).
package nc.bs.pub.para;

import java.sql.SQLException;

import nc.vo.pub.para.PkNameVO;
import nc.vo.pub.para.SysInitVO;

/** Called after a parameter row is saved, with the orgs below the saving org. */
public interface IAfterSaveSysinit1 {

	void afterSaveSysinit(SysInitVO vo, PkNameVO[] subOrgs, Object obj) throws SQLException;
}
