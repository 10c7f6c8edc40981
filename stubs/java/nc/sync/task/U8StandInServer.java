// Stand-in for the other accounting system's web API and token service and for the tax gateway: one loopback HTTP server.
package nc.sync.task;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.yonyou.einvoice.utils.JwtNcUtils;

/**
 * Usage: U8StandInServer [PORT] (default 8091). GET /system/token issues a token for the app key
 * and secret of the settings; GET /api/NAME/batch_get answers a page of rows of the other system's
 * database (to_account) for a valid token; POST /income-tax/api/gl/upload keeps a signed
 * multipart upload under tax.gateway.dir.
 */
public class U8StandInServer {

	/** Per API name: the query, and the call parameters bound to its ? in order. */
	private static final Map<String, String[]> APIS = new HashMap<String, String[]>();

	static {
		APIS.put("code", new String[] { "select i_id, ccode as code, bbank, iyear as year, bproperty as prop, cexch_name as fc_name,"
				+ " bperson as person_acc, bcus as cust_acc, bsup as supplier_acc, bdept as dept_acc, bitem as item_acc,"
				+ " cass_item as item_category, bend as end_item_flag from code where iyear = ? order by i_id", "year" });
		APIS.put("mendglgz", new String[] { "select iyear, iperiod, bflag_glgz from gl_mend order by iyear, iperiod" });
		APIS.put("operator", new String[] { "select cuser_id as user_id, cuser_name as user_name, cdept, cuserhand as mobilephone"
				+ " from ua_user where cuser_name = ? order by cdept", "user_name" });
		APIS.put("voucherdetails", new String[] { "select g.i_id, g.dbill_date as \"date\", g.csign + '-' + convert(nvarchar(30), g.ino_id) as ino_id,"
				+ " g.inid, g.cdigest as digest, g.ccode as code, g.md, g.mc, g.cdept_id, g.cperson_id, g.ccus_id, g.csup_id, g.citem_id,"
				+ " g.citem_class, c.ccashitem, g.cbill as bill, g.cexch_name, g.md_f, g.mc_f, g.nfrat, g.nd_s, g.nc_s, g.iflag,"
				+ " g.ccashier, g.ccheck, g.cbook, g.iyear, g.iperiod, g.cn_id, g.dt_date, c.i_id as c_iid, c.md as ccash_md,"
				+ " c.mc as ccash_mc, c.md_f as ccash_md_f, c.mc_f as ccash_mc_f from gl_accvouch g left join gl_cashtable c"
				+ " on g.iyear = c.iyear and g.iperiod = c.iperiod and g.isignseq = c.isignseq and g.ino_id = c.ino_id and g.inid = c.inid"
				+ " where g.dbill_date >= ? and g.dbill_date <= ? order by g.i_id, g.inid, c_iid", "date_begin", "date_end" });
		APIS.put("accountsum", new String[] { "select g.i_id, g.ccode, c.bend as end_item_flag, g.cexch_name, g.iperiod, g.cbegind_c,"
				+ " g.mb, g.mb_f, g.nb_s, g.iyear from gl_accsum g left join code c on g.ccode = c.ccode and g.iyear = c.iyear"
				+ " where g.iyear = ? and g.iperiod = ? order by g.i_id", "iyear", "iperiod" });
		APIS.put("accountass", new String[] { "select g.i_id, g.ccode, g.cexch_name, g.cdept_id, g.cperson_id, g.ccus_id, g.csup_id,"
				+ " g.citem_class, g.citem_id, g.iperiod, g.cbegind_c, g.mb, g.mb_f, g.nb_s, g.iyear from gl_accass g"
				+ " where g.iyear = ? and g.iperiod = ? order by g.i_id", "iyear", "iperiod" });
	}

	private final Set<String> tokens = new HashSet<String>();

	private HttpServer server;

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
		System.out.println("listening");
	}

	/** Starts the server on the loopback address (port 0 takes a free port); answers it. */
	public static U8StandInServer start(int port) throws IOException {
		U8StandInServer s = new U8StandInServer();
		s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		s.server.createContext("/", s::handle);
		s.server.start();
		return s;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		JSONObject answer = new JSONObject();
		int status = 200;
		try {
			Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
			String path = ex.getRequestURI().getPath();
			if (path.equals("/system/token")) {
				token(query, answer);
			} else if (path.startsWith("/api/") && path.endsWith("/batch_get")) {
				batchGet(path.substring(5, path.length() - 10), query, answer);
			} else if (path.equals("/income-tax/api/gl/upload") && "POST".equals(ex.getRequestMethod())) {
				if (!JwtNcUtils.verify(ex.getRequestHeaders().getFirst("sign"))) {
					status = 401;
					answer.put("msg", "bad sign");
				} else {
					upload(ex, answer);
				}
			} else {
				status = 404;
				answer.put("errcode", "404");
				answer.put("errmsg", "no such path " + path);
			}
		} catch (Exception e) {
			status = 500;
			answer.put("errcode", "500");
			answer.put("errmsg", String.valueOf(e.getMessage()));
			answer.put("msg", String.valueOf(e.getMessage()));
		}
		byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private void token(Map<String, String> query, JSONObject answer) {
		String key = SyncSettings.get("u8.api.appkey");
		String secret = SyncSettings.get("u8.api.appsecret");
		if (key == null || key.isEmpty() || !key.equals(query.get("app_key")) || !secret.equals(query.get("app_secret"))) {
			answer.put("errcode", "40001");
			answer.put("errmsg", "app_key or app_secret not valid");
			return;
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		synchronized (tokens) {
			tokens.add(token);
		}
		answer.put("errcode", "0");
		answer.put("token", token);
	}

	private void batchGet(String name, Map<String, String> query, JSONObject answer) throws Exception {
		synchronized (tokens) {
			if (!tokens.contains(query.get("token"))) {
				answer.put("errcode", "40002");
				answer.put("errmsg", "token not valid");
				return;
			}
		}
		String[] api = APIS.get(name);
		if (api == null)
			throw new IllegalArgumentException("no such api " + name);
		int page = Integer.parseInt(query.getOrDefault("page_index", "1"));
		int size = Integer.parseInt(query.getOrDefault("rows_per_page", "500"));
		JSONArray rows = new JSONArray();
		Connection conn = DBConnection.getConnection("SQLSERVER", null, query.get("to_account"), SyncSettings.get("u8.api.db.user"),
				SyncSettings.get("u8.api.db.password"));
		try {
			PreparedStatement stmt = conn.prepareStatement(api[0]);
			for (int i = 1; i < api.length; i++)
				stmt.setString(i, query.get(api[i]));
			ResultSet rs = stmt.executeQuery();
			ResultSetMetaData meta = rs.getMetaData();
			while (rs.next()) {
				JSONObject row = new JSONObject(true);
				for (int i = 1; i <= meta.getColumnCount(); i++)
					row.put(meta.getColumnLabel(i), rs.getObject(i));
				rows.add(row);
			}
			stmt.close();
		} finally {
			conn.close();
		}
		answer.put("errcode", "0");
		answer.put("row_count", rows.size());
		answer.put("page_index", page);
		answer.put(name, new JSONArray(rows.subList(Math.min((page - 1) * size, rows.size()), Math.min(page * size, rows.size()))));
	}

	/** Keeps the multipart's "file" part as tax.gateway.dir/NSRSBH/FILENAME. */
	private void upload(HttpExchange ex, JSONObject answer) throws IOException {
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
		byte[] body = readAll(ex.getRequestBody());
		Map<String, String> fields = new HashMap<String, String>();
		String fileName = null;
		byte[] file = null;
		for (byte[] part : split(body, boundary.getBytes(StandardCharsets.ISO_8859_1))) {
			int headEnd = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
			if (headEnd < 0)
				continue;
			String head = new String(part, 0, headEnd, StandardCharsets.UTF_8);
			byte[] content = java.util.Arrays.copyOfRange(part, headEnd + 4, part.length - 2);
			String name = attr(head, "name");
			if (attr(head, "filename") != null) {
				fileName = new File(attr(head, "filename")).getName();
				file = content;
			} else {
				fields.put(name, new String(content, StandardCharsets.UTF_8));
			}
		}
		if (file == null || fields.get("nsrsbh") == null || fields.get("nsrsbh").isEmpty()) {
			answer.put("msg", "file and nsrsbh required");
			return;
		}
		File dir = new File(SyncSettings.get("tax.gateway.dir"), new File(fields.get("nsrsbh")).getName());
		dir.mkdirs();
		Files.write(new File(dir, fileName).toPath(), file);
		answer.put("msg", "received " + fileName + " " + file.length);
	}

	private static String attr(String head, String name) {
		int i = head.indexOf(" " + name + "=\"");
		return i < 0 ? null : head.substring(i + name.length() + 3, head.indexOf('"', i + name.length() + 3));
	}

	private static List<byte[]> split(byte[] body, byte[] boundary) {
		List<byte[]> parts = new ArrayList<byte[]>();
		int start = indexOf(body, boundary, 0);
		while (start >= 0) {
			int from = start + boundary.length + 2;
			int next = indexOf(body, boundary, from);
			if (next < 0)
				break;
			parts.add(java.util.Arrays.copyOfRange(body, from, next));
			start = next;
		}
		return parts;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j])
					continue outer;
			}
			return i;
		}
		return -1;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
		return out.toByteArray();
	}

	private static Map<String, String> parseQuery(String raw) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		if (raw == null)
			return query;
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return query;
	}
}
