/*
 * Builds a SQL check against the U8 general-ledger tables and collects the rows it returns into
 * one group. getSql reads the start period from the contrast VO in params and uses it as a
 * year/period bound. adjustMsgFormat wraps the query rows under "code", the same key jsonObjToVO
 * reads back. No endpoint is configured, since the base URL and the generated URL are both null.
 */
package nc.bs.gl.vouchersync;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nc.sync.task.AbstractSyncU8Data;
import nc.vo.bd.b02.U8contrastVO;
import nc.vo.pub.BusinessException;

import org.apache.commons.lang3.StringUtils;

public class SyncPreCheckFromU8 extends AbstractSyncU8Data<List<JSONObject>> {

	public String getBaseUrl() {
		return null;
	}

	/**
	 * Every element of the "code" array goes into one list under key "1", so syncMap gains at most
	 * that one entry; an empty array leaves syncMap untouched.
	 */
	public void jsonObjToVO(JSONObject jsonObject, Map<String, List<JSONObject>> syncMap, Map<String, Object> params)
			throws BusinessException {
		JSONArray jsonArray = jsonObject.getJSONArray("code");
		for (Object object : jsonArray) {
			// 所有记录归入同一分组
			if (syncMap.get("1") == null) {
				syncMap.put("1", new ArrayList<JSONObject>());
			}
			JSONObject detail = (JSONObject) object;
			syncMap.get("1").add(detail);
		}
	}

	@Override
	public String generateUrl(Map<String, Object> keyMap, String baseUrl, String token) {
		return null;
	}

	public String getSql(Map<String, Object> params) throws BusinessException {
		U8contrastVO contrast = (U8contrastVO) params.get("contrastVO");
		// The value is split on a hyphen into year and period. For example, "2021-03" gives year
		// 2021 and period 3, which becomes the filter iyear > 2021 or (iyear = 2021 and iperiod >=
		// 3). An empty value drops the filter.
		String u8c_startaccperiod = contrast.getU8c_startaccperiod();
		boolean isNull = false;
		int year = 0;
		int period = 0;
		if (StringUtils.isNotEmpty(u8c_startaccperiod)) {
			String[] arr = u8c_startaccperiod.split("-");
			year = Integer.parseInt(arr[0]);
			period = Integer.parseInt(arr[1]);
		} else {
			isNull = true;
		}

		// A voucher is identified by csign, period, year and ino_id joined into one string. It is
		// returned only when it has more than one line on bank or cash accounts in periods up to
		// 12 within the start bound, has more than one line on accounts that are neither bank nor
		// cash, and appears in gl_cashtable with a bank or cash account. Only the first of these
		// sets applies the start bound.
		String sql = "select distinct v.iperiod,v.iyear ,v.ino_id,v.csign from gl_accvouch v where "
				+ "v.csign+ convert(nvarchar(30),v.iperiod)+convert(nvarchar(30),v.iyear)+convert(nvarchar(30),v.ino_id) in"
				+ "(select g.csign+ convert(nvarchar(30),g.iperiod)+convert(nvarchar(30),g.iyear)+convert(nvarchar(30),g.ino_id) from gl_accvouch  g "
				+ "left join code c on g.ccode = c.ccode and g.iyear = c.iyear "
				+ "where (c.bbank = 1 or c.bcash=1)  and g.iperiod <= 12 "
				+ (isNull ? "" : " and (g.iyear > " + year + " or (g.iyear=" + year + " and g.iperiod >= " + period + ")) ")
				+ "group by g.iperiod,g.csign,g.iyear,g.ino_id having count(*)>1)"
				+ "and v.csign+ convert(nvarchar(30),v.iperiod)+convert(nvarchar(30),v.iyear)+convert(nvarchar(30),v.ino_id) in"
				+ "(select g.csign+ convert(nvarchar(30),g.iperiod)+convert(nvarchar(30),g.iyear)+convert(nvarchar(30),g.ino_id) from gl_accvouch  g "
				+ "left join code c on g.ccode = c.ccode and g.iyear = c.iyear "
				+ "where c.bbank <> 1 and c.bcash<>1  group by g.iperiod,g.csign,g.iyear,g.ino_id having count(*)>1)"
				+ "and v.csign+ convert(nvarchar(30),v.iperiod)+convert(nvarchar(30),v.iyear)+convert(nvarchar(30),v.ino_id) in"
				+ "(select g.csign+ convert(nvarchar(30),g.iperiod)+convert(nvarchar(30),g.iyear)+convert(nvarchar(30),g.ino_id) from gl_cashtable  g "
				+ "left join code c on g.ccode = c.ccode and g.iyear = c.iyear "
				+ "where  c.bbank = 1 or c.bcash=1)";
		return sql;
	}

	/**
	 * Puts the rows under "code" so the result has the shape jsonObjToVO reads.
	 */
	public JSONObject adjustMsgFormat(List<Map> datas) throws BusinessException {
		JSONObject obj = new JSONObject();
		obj.put("code", datas);
		return obj;
	}

}
