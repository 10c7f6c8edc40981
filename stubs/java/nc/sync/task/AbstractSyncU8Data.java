// Stand-in for the sync module's reader of the other system's data: from its database (DBConnection) or its web API (setting u8.api.url).
package nc.sync.task;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import nc.vo.bd.b02.U8contrastVO;
import nc.vo.pub.BusinessException;

public abstract class AbstractSyncU8Data<T> {

	/** Rows asked for per page of the web API. */
	public static final int PAGE_SIZE = 500;

	public abstract String getBaseUrl();

	public abstract void jsonObjToVO(JSONObject jsonObject, Map<String, T> syncMap, Map<String, Object> params)
			throws BusinessException;

	public abstract String getSql(Map<String, Object> params) throws BusinessException;

	@SuppressWarnings("rawtypes")
	public abstract JSONObject adjustMsgFormat(List<Map> datas) throws BusinessException;

	/**
	 * The address of the web API call with the account and token parameters; the other system's
	 * host is replaced by the setting u8.api.url.
	 */
	public String generateUrl(Map<String, Object> keyMap, String baseUrl, String token) {
		String url = SyncSettings.get("u8.api.url") + baseUrl.replaceFirst("^https?://[^/]+", "");
		return url + "?from_account=" + enc(keyMap.get("fromAccount")) + "&to_account=" + enc(keyMap.get("toAccount"))
				+ "&app_key=" + enc(keyMap.get("appKey")) + "&token=" + enc(token) + "&ds_sequence=" + enc(keyMap.get("dsSequence"));
	}

	/**
	 * Reads the data for params: through the web API when the link record (params "contrastVO")
	 * says "API", else from the other system's database with getSql. Each page or the whole
	 * result is handed to jsonObjToVO.
	 */
	@SuppressWarnings("rawtypes")
	public Map<String, T> syncU8Data(Map<String, Object> params) throws BusinessException {
		Map<String, T> syncMap = new LinkedHashMap<String, T>();
		U8contrastVO contrast = (U8contrastVO) params.get("contrastVO");
		if (contrast != null && "API".equals(contrast.getAccess_to_data())) {
			String url = generateUrl(params, getBaseUrl(), (String) params.get("token"));
			for (int page = 1;; page++) {
				JSONObject json = get(url + "&page_index=" + page + "&rows_per_page=" + PAGE_SIZE);
				jsonObjToVO(json, syncMap, params);
				if (json.getIntValue("row_count") <= page * PAGE_SIZE)
					break;
			}
			return syncMap;
		}
		Connection conn = DBConnection.getConnection("SQLSERVER", contrast.getU8_db_ip_port(), contrast.getU8_db_dbname(),
				contrast.getU8_db_username(), contrast.getU8_db_password());
		try {
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery(getSql(params));
			ResultSetMetaData meta = rs.getMetaData();
			List<Map> rows = new ArrayList<Map>();
			while (rs.next()) {
				JSONObject row = new JSONObject(true);
				for (int i = 1; i <= meta.getColumnCount(); i++)
					row.put(meta.getColumnLabel(i), rs.getObject(i));
				rows.add(row);
			}
			rs.close();
			stmt.close();
			jsonObjToVO(adjustMsgFormat(rows), syncMap, params);
		} catch (java.sql.SQLException e) {
			throw new BusinessException(e.getMessage(), e);
		} finally {
			try {
				conn.close();
			} catch (java.sql.SQLException e) {
			}
		}
		return syncMap;
	}

	/** A GET of the web API; an answer whose errcode is not 0 fails with its errmsg. */
	public static JSONObject get(String url) throws BusinessException {
		try {
			HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			in.close();
			JSONObject json = JSON.parseObject(new String(out.toByteArray(), "UTF-8"));
			if (!"0".equals(json.getString("errcode")))
				throw new BusinessException(json.getString("errmsg"));
			return json;
		} catch (BusinessException e) {
			throw e;
		} catch (Exception e) {
			throw new BusinessException(e.getMessage(), e);
		}
	}

	public static String enc(Object value) {
		try {
			return value == null ? "" : URLEncoder.encode(value.toString(), "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
