/*
 * Supplies the account subject list of one fiscal year: a batch API URL, an equivalent SQL query,
 * and the conversion of either result into a map keyed by subject code. The year passed to the
 * constructor is appended to the URL and used in the SQL filter, so one instance serves exactly
 * one year. adjustMsgFormat wraps SQL rows under "code", the same key that jsonObjToVO reads.
 */
package nc.bs.gl.vouchersync;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import nc.sync.task.AbstractSyncU8Data;
import nc.vo.pub.BusinessException;

public class SyncAccsubjectsFromU8 extends AbstractSyncU8Data<JSONObject>{
	
	private String year;
	
	public SyncAccsubjectsFromU8(String year) {
		super();
		this.year = year;
	}

	@Override
	public String getBaseUrl() {
		return "https://api.yonyouup.com/api/code/batch_get";
	}

	@Override
	public void jsonObjToVO(JSONObject jsonObject, Map<String, JSONObject> syncMap,
			Map<String, Object> params) throws BusinessException {
		JSONArray jsonArray = jsonObject.getJSONArray("code");
		// A later record with the same code overwrites an earlier one in syncMap.
		for (Object object : jsonArray) {
			JSONObject detail = (JSONObject) object;
			String code = detail.getString("code");
			syncMap.put(code, detail);
		}
	}
	
	@Override
	public String generateUrl(Map<String, Object> keyMap, String baseUrl, String token) {
		// The year is appended to whatever query string the inherited URL already carries.
		return super.generateUrl(keyMap, baseUrl, token)+"&year="+year;
	}

	@Override
	public String getSql(Map<String, Object> params) throws BusinessException {
		
		String sql = "select i_id,[ccode] as [code],[bbank] as [bbank],[iyear] as [year],convert(tinyint, bproperty) as prop,[cexch_name] as [fc_name],"
						+ "convert(smallint, [bperson]) as [person_acc],convert(smallint, [bcus]) as [cust_acc],convert(smallint, [bsup]) as [supplier_acc],"
						+ "convert(smallint, [bdept]) as [dept_acc],convert(smallint, [bitem]) as [item_acc],[cass_item] as [item_category],";
		// Adds sixteen columns, cdefine1 to cdefine16. Each holds the header custom-item name from
		// userdef when the matching bcDefine flag is 1, and null otherwise.
		for(int i = 1; i <= 16; i++){
			sql += "case when bcDefine" + i + " = 1 then (select citemname from userdef where cclass = '单据头' and cdicdbname = 'cDefine"+i+"') else null end as cdefine" + i + ",";
		}
		sql += "convert(smallint, [bend]) as [end_item_flag]"
				+ "from code where iyear = " + year + " order by i_id";
		return sql;
	}

	@Override
	public JSONObject adjustMsgFormat(List<Map> datas) throws BusinessException {
		JSONObject obj = new JSONObject();
		obj.put("code", datas);
		return obj;
	}

}
