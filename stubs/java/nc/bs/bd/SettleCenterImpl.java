// Stand-in for the basic-data service of settlement centres (ISettleCenter): the corp's flag in bd_corp.issettlecenter.
package nc.bs.bd;

import java.util.List;
import java.util.Map;

import nc.itf.uap.bd.ISettleCenter;

public class SettleCenterImpl implements ISettleCenter {

	public boolean isSettleCenter(String pk_corp) {
		List<Map<String, Object>> rows = BDQuery.rows("select issettlecenter from bd_corp where pk_corp = ?", pk_corp);
		return !rows.isEmpty() && "Y".equals(rows.get(0).get("issettlecenter"));
	}
}
