// Stand-in for the platform's data power service (IDataPowerService): grants of documents to users per org, in bd_datapower.
package nc.bs.bd;

import java.util.List;
import java.util.Map;

import nc.itf.uap.busibean.IDataPowerService;
import nc.vo.pub.BusinessException;

public class DataPowerServiceImpl implements IDataPowerService {

	/** Data power is in use for a table in an org once some grant for them exists. */
	public Boolean isUsedDataPowerByOrgTypeCode(String tablename, String resname, String orgtype, String pk_org) throws BusinessException {
		return Boolean.valueOf(!BDQuery.rows("select pk_datapower from bd_datapower where tablename = ? and pk_org = ?", tablename, pk_org).isEmpty());
	}

	public Boolean isUsedDataPowerByOrgTypeCode(String tablename, String resname, String orgtype, String pk_org, String cuserid) {
		return Boolean.valueOf(!BDQuery.rows("select pk_datapower from bd_datapower where tablename = ? and pk_org = ?", tablename, pk_org).isEmpty());
	}

	public String[] hasPowerForGlOrgType(String tablename, String resname, String cuserid, String orgtype, String pk_org)
			throws BusinessException {
		List<Map<String, Object>> rows = BDQuery.rows("select pk_doc from bd_datapower where tablename = ? and pk_org = ? and cuserid = ?"
				+ " order by pk_doc", tablename, pk_org, cuserid);
		String[] pks = new String[rows.size()];
		for (int i = 0; i < pks.length; i++)
			pks[i] = rows.get(i).get("pk_doc").toString();
		return pks;
	}

	/** Grants are not kept per period: the year and period do not narrow them. */
	public String[] hasPowerForGlOrgType(String tablename, String resname, String cuserid, String orgtype, String pk_org, String year,
			String period) throws BusinessException {
		return hasPowerForGlOrgType(tablename, resname, cuserid, orgtype, pk_org);
	}
}
