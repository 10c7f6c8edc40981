// Stand-in helper (not a platform class): plain JDBC reads of the basic-data tables for the basic-data stand-ins.
package nc.bs.bd;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nc.bs.pub.DataManageObject;

public class BDQuery {

	/** The call's connection, from the data-access stand-in. */
	static Connection getConnection() throws Exception {
		return new CallConnection().connection();
	}

	private static class CallConnection extends DataManageObject {

		CallConnection() throws Exception {
			super();
		}

		Connection connection() throws java.sql.SQLException {
			return getConnection();
		}
	}

	/** Runs a select with ? parameters; each row maps lower-case column labels to values. */
	public static List<Map<String, Object>> rows(String sql, Object... params) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		try {
			Connection con = getConnection();
			PreparedStatement ps = con.prepareStatement(sql);
			try {
				for (int i = 0; i < params.length; i++)
					ps.setObject(i + 1, params[i] == null ? null : params[i].toString());
				ResultSet rs = ps.executeQuery();
				ResultSetMetaData md = rs.getMetaData();
				while (rs.next()) {
					Map<String, Object> row = new HashMap<String, Object>();
					for (int i = 1; i <= md.getColumnCount(); i++)
						row.put(md.getColumnLabel(i).toLowerCase(), rs.getObject(i));
					list.add(row);
				}
			} finally {
				ps.close();
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
		return list;
	}

	/** Runs a statement with ? parameters; answers the update count. */
	public static int execute(String sql, Object... params) {
		try {
			PreparedStatement ps = getConnection().prepareStatement(sql);
			try {
				for (int i = 0; i < params.length; i++)
					ps.setObject(i + 1, params[i] == null ? null : params[i].toString());
				return ps.executeUpdate();
			} finally {
				ps.close();
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/** Runs a select and turns each row into a VO through its setters (set + column, case and underscores aside), else its public fields. */
	@SuppressWarnings("unchecked")
	public static <T> T[] query(Class<T> voClass, String sql, Object... params) {
		List<Map<String, Object>> rows = rows(sql, params);
		T[] vos = (T[]) java.lang.reflect.Array.newInstance(voClass, rows.size());
		try {
			for (int i = 0; i < vos.length; i++) {
				vos[i] = voClass.newInstance();
				for (Map.Entry<String, Object> e : rows.get(i).entrySet()) {
					if (e.getValue() == null)
						continue;
					String name = "set" + e.getKey().replace("_", "");
					boolean set = false;
					for (Method m : voClass.getMethods()) {
						if (m.getName().replace("_", "").equalsIgnoreCase(name) && m.getParameterTypes().length == 1) {
							m.invoke(vos[i], convert(e.getValue(), m.getParameterTypes()[0]));
							set = true;
							break;
						}
					}
					for (java.lang.reflect.Field f : voClass.getFields()) {
						if (!set && f.getName().equalsIgnoreCase(e.getKey()))
							f.set(vos[i], convert(e.getValue(), f.getType()));
					}
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
		return vos;
	}

	/** The first VO of a query, or null. */
	public static <T> T first(Class<T> voClass, String sql, Object... params) {
		T[] vos = query(voClass, sql, params);
		return vos.length == 0 ? null : vos[0];
	}

	/** Column value to setter type: String, Integer, int, or a type built from its text (UFBoolean, UFDate, UFDouble). */
	public static Object convert(Object value, Class<?> type) throws Exception {
		String text = value.toString().trim();
		if (type == String.class || type == Object.class)
			return text;
		if (type == Integer.class || type == int.class)
			return Integer.valueOf(new java.math.BigDecimal(text).intValue());
		if (type == Boolean.class || type == boolean.class)
			return Boolean.valueOf("Y".equalsIgnoreCase(text) || "true".equalsIgnoreCase(text));
		return type.getConstructor(String.class).newInstance(text);
	}

	/** "(?,?,?)" for n values. */
	public static String in(int n) {
		StringBuilder sb = new StringBuilder("(");
		for (int i = 0; i < n; i++)
			sb.append(i == 0 ? "?" : ",?");
		return sb.append(")").toString();
	}
}
