// Stand-in for the platform's system-parameter query service (ISysInitQry) over pub_sysinit.
package nc.bs.bd;

import java.util.List;
import java.util.Map;

import nc.itf.uap.busibean.ISysInitQry;
import nc.itf.uap.busibean.SysinitAccessor;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.para.SysInitVO;

public class SysInitQryImpl implements ISysInitQry {

	/** The parameter as a boolean; a parameter the org has not set reads as N. */
	public UFBoolean getParaBoolean(String pk_corp, String initcode) throws BusinessException {
		UFBoolean value = SysinitAccessor.getInstance().getParaBoolean(pk_corp, initcode);
		return value == null ? UFBoolean.FALSE : value;
	}

	public SysInitVO[] querySysInit(String pk_corp, String initcode) throws BusinessException {
		return BDQuery.query(SysInitVO.class, "select * from pub_sysinit where pk_org = ? and initcode = ?", pk_corp, initcode);
	}

	/** The value set on exactly this org, or null. */
	public Object getParaByAccuratePk_org(String pk_org, String initcode, String pk_group) throws BusinessException {
		List<Map<String, Object>> rows = BDQuery.rows("select value from pub_sysinit where pk_org = ? and initcode = ?", pk_org, initcode);
		return rows.isEmpty() ? null : rows.get(0).get("value");
	}
}
