// Stand-in for the platform class nc.bs.dao.BaseDAO (outside this module).
package nc.bs.dao;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nc.bs.pub.DataManageObject;
import nc.jdbc.framework.ConnectionFactory;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.mapping.IMappingMeta;
import nc.jdbc.framework.processor.BeanListProcessor;
import nc.jdbc.framework.processor.ResultSetProcessor;
import nc.vo.pub.SuperVO;

/**
 * Queries and value-object storage on the call's connection. A value object names its table and
 * primary key with getTableName() and getPKFieldName(); its columns are the table's columns that
 * have a getter of the same name (any case).
 */
public class BaseDAO {

	public BaseDAO() {
	}

	/**
	 * This stub ignores the data source name, so every call runs on the call's connection; the
	 * platform class runs its calls against the named data source.
	 */
	public BaseDAO(String dataSource) {
	}

	public Object executeQuery(String sql, ResultSetProcessor processor) throws DAOException {
		return executeQuery(sql, null, processor);
	}

	public Object executeQuery(String sql, SQLParameter param, ResultSetProcessor processor) throws DAOException {
		try (PreparedStatement stmt = ConnectionFactory.getConnection().prepareStatement(sql)) {
			if (param != null)
				param.setTo(stmt);
			try (ResultSet rs = stmt.executeQuery()) {
				return processor.handleResultSet(rs);
			}
		} catch (SQLException e) {
			throw new DAOException(e.getMessage() + " [" + sql + "]", e);
		}
	}

	public int executeUpdate(String sql) throws DAOException {
		return executeUpdate(sql, null);
	}

	public int executeUpdate(String sql, SQLParameter param) throws DAOException {
		try (PreparedStatement stmt = ConnectionFactory.getConnection().prepareStatement(sql)) {
			if (param != null)
				param.setTo(stmt);
			return stmt.executeUpdate();
		} catch (SQLException e) {
			throw new DAOException(e.getMessage() + " [" + sql + "]", e);
		}
	}

	public Collection retrieveByClause(Class<?> voClass, String where) throws DAOException {
		String sql = "SELECT * FROM " + table(voClass) + (where == null || where.trim().length() == 0 ? "" : " WHERE " + where);
		return (Collection) executeQuery(sql, new BeanListProcessor(voClass));
	}

	public Collection retrieveByClause(Class<?> voClass, String where, SQLParameter param) throws DAOException {
		String sql = "SELECT * FROM " + table(voClass) + (where == null || where.trim().length() == 0 ? "" : " WHERE " + where);
		return (Collection) executeQuery(sql, param, new BeanListProcessor(voClass));
	}

	public Object retrieveByPK(Class<?> voClass, String pk) throws DAOException {
		SQLParameter param = new SQLParameter();
		param.addParam(pk);
		List<?> found = (List<?>) executeQuery("SELECT * FROM " + table(voClass) + " WHERE " + pkField(voClass) + " = ?", param,
				new BeanListProcessor(voClass));
		return found.isEmpty() ? null : found.get(0);
	}

	public Object queryVOByPK(Class<?> voClass, String pk) throws DAOException {
		return retrieveByPK(voClass, pk);
	}

	/** The rows that match the where clause, as an array of voClass. */
	public Object[] queryVOs(Class<?> voClass, String where) throws DAOException {
		Collection<?> found = retrieveByClause(voClass, where);
		return found.toArray((Object[]) Array.newInstance(voClass, found.size()));
	}

	public void deleteByClause(Class<?> voClass, String where) throws DAOException {
		executeUpdate("DELETE FROM " + table(voClass) + (where == null || where.trim().length() == 0 ? "" : " WHERE " + where));
	}

	public void deleteByPK(Class<?> voClass, String pk) throws DAOException {
		SQLParameter param = new SQLParameter();
		param.addParam(pk);
		executeUpdate("DELETE FROM " + table(voClass) + " WHERE " + pkField(voClass) + " = ?", param);
	}

	/** Inserts the value object; a missing primary key is drawn first and set on it. Answers the key. */
	public String insertVO(Object vo) throws DAOException {
		String table = table(vo.getClass());
		String pkField = pkField(vo.getClass());
		List<String> columns = columns(table);
		String[] attributes = new String[columns.size()];
		for (int i = 0; i < attributes.length; i++)
			attributes[i] = columns.get(i);
		return insert(vo, table, pkField, attributes, columns.toArray(new String[0]));
	}

	public String[] insertVOArray(SuperVO[] vos) throws DAOException {
		String[] keys = new String[vos.length];
		for (int i = 0; i < vos.length; i++)
			keys[i] = insertVO(vos[i]);
		return keys;
	}

	/** Updates each value object's row (by its primary key) with its table columns that have a getter. */
	public void updateVOArray(SuperVO[] vos) throws DAOException {
		for (SuperVO vo : vos) {
			String table = table(vo.getClass());
			String pkField = pkField(vo.getClass());
			StringBuilder sql = new StringBuilder("UPDATE ").append(table).append(" SET ");
			SQLParameter param = new SQLParameter();
			for (String column : columns(table)) {
				if (column.equalsIgnoreCase(pkField) || !hasGetter(vo.getClass(), column))
					continue;
				sql.append(param.getCountParams() == 0 ? "" : ", ").append(column).append(" = ?");
				param.addParam(get(vo, column));
			}
			param.addParam(get(vo, pkField));
			executeUpdate(sql.append(" WHERE ").append(pkField).append(" = ?").toString(), param);
		}
	}

	public String[] insertObject(Object[] vos, IMappingMeta meta) throws DAOException {
		String[] keys = new String[vos.length];
		for (int i = 0; i < vos.length; i++)
			keys[i] = insert(vos[i], meta.getTableName(), meta.getPrimaryKey(), meta.getAttributes(), meta.getColumns());
		return keys;
	}

	public String insertObject(Object vo, IMappingMeta meta) throws DAOException {
		return insert(vo, meta.getTableName(), meta.getPrimaryKey(), meta.getAttributes(), meta.getColumns());
	}

	public void updateObject(Object vo, IMappingMeta meta) throws DAOException {
		String[] attributes = meta.getAttributes();
		String[] columns = meta.getColumns();
		StringBuilder sql = new StringBuilder("UPDATE ").append(meta.getTableName()).append(" SET ");
		SQLParameter param = new SQLParameter();
		String pkAttribute = null;
		for (int i = 0; i < columns.length; i++) {
			if (columns[i].equalsIgnoreCase(meta.getPrimaryKey())) {
				pkAttribute = attributes[i];
				continue;
			}
			sql.append(param.getCountParams() == 0 ? "" : ", ").append(columns[i]).append(" = ?");
			param.addParam(get(vo, attributes[i]));
		}
		param.addParam(get(vo, pkAttribute != null ? pkAttribute : meta.getPrimaryKey()));
		executeUpdate(sql.append(" WHERE ").append(meta.getPrimaryKey()).append(" = ?").toString(), param);
	}

	private String insert(Object vo, String table, String pkField, String[] attributes, String[] columns) throws DAOException {
		StringBuilder names = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		SQLParameter param = new SQLParameter();
		String key = null;
		for (int i = 0; i < columns.length; i++) {
			if (!hasGetter(vo.getClass(), attributes[i]) && !columns[i].equalsIgnoreCase(pkField))
				continue;
			Object value = get(vo, attributes[i]);
			if (columns[i].equalsIgnoreCase(pkField)) {
				if (value == null) {
					value = DataManageObject.newOID();
					set(vo, attributes[i], value);
				}
				key = value.toString();
			}
			names.append(names.length() == 0 ? "" : ", ").append(columns[i]);
			marks.append(marks.length() == 0 ? "?" : ", ?");
			param.addParam(value);
		}
		executeUpdate("INSERT INTO " + table + " (" + names + ") VALUES (" + marks + ")", param);
		return key;
	}

	private static String table(Class<?> voClass) throws DAOException {
		return (String) call(voClass, "getTableName");
	}

	private static String pkField(Class<?> voClass) throws DAOException {
		return (String) call(voClass, "getPKFieldName");
	}

	private static Object call(Class<?> voClass, String method) throws DAOException {
		try {
			return voClass.getMethod(method).invoke(voClass.newInstance());
		} catch (Exception e) {
			throw new DAOException(voClass.getName() + "." + method + ": " + e, e);
		}
	}

	private static List<String> columns(String table) throws DAOException {
		List<String> columns = new ArrayList<String>();
		try {
			Connection con = ConnectionFactory.getConnection();
			try (ResultSet rs = con.getMetaData().getColumns(null, null, table.toLowerCase(), null)) {
				while (rs.next())
					columns.add(rs.getString("COLUMN_NAME"));
			}
		} catch (SQLException e) {
			throw new DAOException(e.getMessage(), e);
		}
		return columns;
	}

	private static Method getter(Class<?> type, String attribute) {
		for (Method m : type.getMethods())
			if (m.getParameterTypes().length == 0
					&& (m.getName().equalsIgnoreCase("get" + attribute) || m.getName().equalsIgnoreCase("is" + attribute)))
				return m;
		return null;
	}

	private static boolean hasGetter(Class<?> type, String attribute) {
		return getter(type, attribute) != null;
	}

	/** The attribute's value as stored: booleans as Y/N, UF* types as their strings. */
	private static Object get(Object vo, String attribute) throws DAOException {
		try {
			Method getter = getter(vo.getClass(), attribute);
			Object value = getter == null ? null : getter.invoke(vo);
			if (value instanceof Boolean)
				return ((Boolean) value).booleanValue() ? "Y" : "N";
			return value;
		} catch (Exception e) {
			throw new DAOException(vo.getClass().getName() + "." + attribute + ": " + e, e);
		}
	}

	private static void set(Object vo, String attribute, Object value) throws DAOException {
		try {
			for (Method m : vo.getClass().getMethods())
				if (m.getName().equalsIgnoreCase("set" + attribute) && m.getParameterTypes().length == 1) {
					m.invoke(vo, BeanListProcessor.convert(value, m.getParameterTypes()[0]));
					return;
				}
			vo.getClass().getMethod("setPrimaryKey", String.class).invoke(vo, value);
		} catch (Exception e) {
			throw new DAOException(vo.getClass().getName() + "." + attribute + ": " + e, e);
		}
	}
}
