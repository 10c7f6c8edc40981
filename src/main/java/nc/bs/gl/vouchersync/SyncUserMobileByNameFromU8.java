/*
 * Fetches one U8 operator's mobile number by user name, either from a remote batch query with the
 * encoded name in its URL or from a SQL query on ua_user. adjustMsgFormat puts the SQL rows under
 * "operator", the key jsonObjToVO reads, so both sources are parsed the same way. The name given
 * to the constructor is used in the URL, in the SQL and in every error message.
 */
package nc.bs.gl.vouchersync;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import nc.sync.task.AbstractSyncU8Data;
import nc.vo.pub.BusinessException;

import org.apache.commons.lang3.StringUtils;

/**
 * 从U8获取接口
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class SyncUserMobileByNameFromU8 extends AbstractSyncU8Data<String> {

	private String userName;

	public SyncUserMobileByNameFromU8(String userName) {
		this.userName = userName;
	}

	public String getBaseUrl() {
		return "https://api.yonyouup.com/api/operator/batch_get";
	}

	// Exactly one operator must match. No match, more than one match, or a blank mobile number
	// raises a BusinessException; otherwise syncMap maps the returned user name to the number.
	public void jsonObjToVO(JSONObject jsonObject, Map<String, String> syncMap, Map<String, Object> params)
			throws BusinessException {
		JSONArray jsonArray = jsonObject.getJSONArray("operator");
		String errMsg = "人员" + userName + "未设置对照，且拉取U8中手机号信息失败:";
		if (jsonArray == null || jsonArray.size() < 1) {
			throw new BusinessException(errMsg + "人员在U8中不存在");
		} else if (jsonArray.size() > 1) {
			throw new BusinessException(errMsg + "人员在U8中重复");
		}
		for (Object object : jsonArray) {
			JSONObject detail = (JSONObject) object;
			String name = detail.getString("user_name");
			String cpsnmobilephone = detail.getString("mobilephone");
			if (StringUtils.isEmpty(cpsnmobilephone)) {
				throw new BusinessException(errMsg + "未维护手机号");
			}
			syncMap.put(name, cpsnmobilephone);
		}
	}

	@Override
	public String generateUrl(Map<String, Object> keyMap, String baseUrl, String token) {
		// The name is appended URL-encoded as UTF-8, so spaces and non-ASCII characters survive in
		// the query string.
		return super.generateUrl(keyMap, baseUrl, token) + "&user_name=" + encodeParam(userName);
	}

	private static String encodeParam(String value) {
		if (value == null) {
			return null;
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getSql(Map<String, Object> params) throws BusinessException {
		// Single quotes are doubled so the name stays inside the SQL string literal; for example,
		// a'b becomes a''b.
		String safeUserName = userName == null ? null : userName.replace("'", "''");
		String sql = "select cuser_id as user_id ,cuser_name as user_name ,cdept,cuserhand as mobilephone from ua_user where cuser_name = '"
				+ safeUserName + "' order by cdept";
		return sql;
	}

	public JSONObject adjustMsgFormat(List<Map> datas) throws BusinessException {
		JSONObject obj = new JSONObject();
		obj.put("operator", datas);
		return obj;
	}

}
