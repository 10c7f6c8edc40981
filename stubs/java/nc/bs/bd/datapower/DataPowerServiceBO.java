// Stand-in for the platform class nc.bs.bd.datapower.DataPowerServiceBO (data power of assist documents, outside this module) over bd_datapower.
package nc.bs.bd.datapower;

import java.util.List;
import java.util.Map;

import nc.bs.bd.BDQuery;

public class DataPowerServiceBO {

	/** Data power is in use for the assist type's document table in the org once some grant for them exists. */
	public boolean isUsedDataPowerByBdinfoAndOrgTypeCode(String pk_bdinfo, String orgtype, String pk_org) {
		String table = table(pk_bdinfo);
		return table != null && !BDQuery.rows("select pk_datapower from bd_datapower where tablename = ? and pk_org = ?", table, pk_org).isEmpty();
	}

	public boolean isUsedDataPowerByBdinfoAndOrgTypeCode(String pk_bdinfo, String orgtype, String pk_org, String cuserid) {
		return isUsedDataPowerByBdinfoAndOrgTypeCode(pk_bdinfo, orgtype, pk_org);
	}

	/** A select of the document keys of the assist type granted to the user in the org; null when the type has no document table. */
	public String getSubSqlByBdinfoForGlOrgType(String pk_bdinfo, String cuserid, String orgtype, String pk_org) {
		String table = table(pk_bdinfo);
		if (table == null)
			return null;
		return "select pk_doc from bd_datapower where tablename = " + quote(table) + " and pk_org = " + quote(pk_org) + " and cuserid = "
				+ quote(cuserid);
	}

	private static String table(String pk_bdinfo) {
		List<Map<String, Object>> rows = BDQuery.rows("select tablename from bd_bdinfo where pk_bdinfo = ?", pk_bdinfo);
		return rows.isEmpty() || rows.get(0).get("tablename") == null ? null : rows.get(0).get("tablename").toString();
	}

	private static String quote(String value) {
		return value == null ? "null" : "'" + value.replace("'", "''") + "'";
	}
}
