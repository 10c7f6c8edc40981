// Stand-in for the platform's data power server object: grants of a basic document type's records to users per org, in bd_datapower.
package nc.bs.bd.datapower;

import java.util.List;
import java.util.Map;

import nc.bs.bd.BDQuery;
import nc.vo.pub.BusinessException;

public class DataPowerServiceBO {

	/** Data power is in use for a document type in an org once some grant for its table exists. */
	public boolean isUsedDataPowerByBdinfoAndOrgTypeCode(String pk_bdinfo, String orgtype, String pk_org) {
		String tablename = getTablename(pk_bdinfo);
		return tablename != null
				&& !BDQuery.rows("select pk_datapower from bd_datapower where tablename = ? and pk_org = ?", tablename, pk_org).isEmpty();
	}

	public boolean isUsedDataPowerByBdinfoAndOrgTypeCode(String pk_bdinfo, String orgtype, String pk_org, String userID) {
		return isUsedDataPowerByBdinfoAndOrgTypeCode(pk_bdinfo, orgtype, pk_org);
	}

	/** A select of the keys of the documents the user is granted in the org; null when the type has no table. */
	public String getSubSqlByBdinfoForGlOrgType(String pk_bdinfo, String userID, String orgtype, String pk_org) throws BusinessException {
		String tablename = getTablename(pk_bdinfo);
		if (tablename == null)
			return null;
		return "select pk_doc from bd_datapower where tablename = '" + quote(tablename) + "' and pk_org = '" + quote(pk_org)
				+ "' and cuserid = '" + quote(userID) + "'";
	}

	private String getTablename(String pk_bdinfo) {
		List<Map<String, Object>> rows = BDQuery.rows("select tablename from bd_bdinfo where pk_bdinfo = ?", pk_bdinfo);
		return rows.isEmpty() || rows.get(0).get("tablename") == null ? null : rows.get(0).get("tablename").toString().trim();
	}

	private static String quote(String value) {
		return value == null ? "" : value.replace("'", "''");
	}
}
