/*
 * Builds a list of ledger periods as "YYYY-MM" text from the source system's period-closing rows.
 * It keeps all rows or only those whose bflag_glgz equals the constructor's status. getSql orders
 * the rows by year and period, adjustMsgFormat wraps them under "mendglgz" for jsonObjToVO, and
 * each call appends to the one list kept under "periods" in syncMap.
 */
package nc.bs.gl.vouchersync;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nc.sync.task.AbstractSyncU8Data;
import nc.vo.pub.BusinessException;

/**
 * 从U8获取总账期间列表，按结账标志过滤
 */
public class SyncPeriodsFromU8 extends AbstractSyncU8Data<List<String>> {

	/**
	 * "-1" keeps every period; any other value must equal bflag_glgz exactly.
	 */
	private String status = null;

	public SyncPeriodsFromU8(String status) {
		this.status = status;
	}

	public String getBaseUrl() {
		return "https://api.yonyouup.com/api/mendglgz/batch_get";
	}

	public void jsonObjToVO(JSONObject jsonObject, Map<String, List<String>> syncMap, Map<String, Object> params)
			throws BusinessException {
		JSONArray jsonArray = jsonObject.getJSONArray("mendglgz");
		List<String> periods = new ArrayList<>();
		for (Object object : jsonArray) {
			JSONObject detail = ((JSONObject) object);
			if (!"-1".equals(status) && !status.equals(detail.getString("bflag_glgz"))) {
				continue;
			}
			String year = detail.getString("iyear");
			Integer month = detail.getInteger("iperiod");
			// Period 0 is skipped; year 2020 with period 3 gives "2020-03", and with 11 gives
			// "2020-11".
			if (month >0) {
				periods.add(year + (month < 10 ? "-0" : "-") + month);
			}
			
		}
		// Appending lets several batches accumulate into one list.
		if (syncMap.get("periods") != null) {
			syncMap.get("periods").addAll(periods);
		} else {
			syncMap.put("periods", periods);
		}
	}
	
	public String getSql(Map<String, Object> params) throws BusinessException {
		String sql = "select iyear,iperiod,bflag_glgz from gl_mend order by iyear,iperiod";
		return sql;
	}

	public JSONObject adjustMsgFormat(List<Map> datas) throws BusinessException {
		JSONObject obj = new JSONObject();
		obj.put("mendglgz",datas);
		return obj;
	}

}
