// Stand-in for the platform's system parameter query service (ISysInitQry) over pub_sysinit.
package nc.bs.bd;

import nc.itf.uap.busibean.ISysInitQry;
import nc.itf.uap.busibean.SysinitAccessor;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.para.SysInitVO;

public class SysInitQryImpl implements ISysInitQry {

	/** The parameter as a boolean; one the org has not set reads as N, as the callers unbox it. */
	public UFBoolean getParaBoolean(String pk_corp, String initcode) throws BusinessException {
		UFBoolean value = SysinitAccessor.getInstance().getParaBoolean(pk_corp, initcode);
		return value == null ? UFBoolean.FALSE : value;
	}

	/** The org's parameters whose code starts with initcode (a parameter group such as "SYNCU8"). */
	public SysInitVO[] querySysInit(String pk_corp, String initcode) throws BusinessException {
		return BDQuery.query(SysInitVO.class, "select * from pub_sysinit where pk_org = ? and initcode like ? order by initcode", pk_corp,
				initcode + "%");
	}

	/** The value set for exactly this org, or null. */
	public Object getParaByAccuratePk_org(String pk_org, String initcode, String pk_group) throws BusinessException {
		SysInitVO vo = SysinitAccessor.getInstance().getParaValue(null, pk_org, initcode);
		return vo == null ? null : vo.getValue();
	}
}
