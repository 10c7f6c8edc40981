/*
 * Wraps BaseDAO for the general ledger: SQL queries, updates and mapped inserts. queryVOsBySql
 * returns raw rows, or maps each row onto a new VO through the column and attribute lists of an
 * IMappingMeta. setAttribute finds the VO's setter by reflection and converts the JDBC value to
 * its parameter type.
 */
package nc.bs.glcom.balance;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import nc.bs.dao.BaseDAO;
import nc.bs.dao.DAOException;
import nc.jdbc.framework.mapping.IMappingMeta;
import nc.jdbc.framework.processor.ArrayListProcessor;
import nc.jdbc.framework.processor.ResultSetProcessor;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDateTime;
import nc.vo.pub.lang.UFDouble;

/**
 * 总账公共数据访问：按SQL查询、插入、删除
 */
public class PubDAO {

	private BaseDAO m_baseDAO = new BaseDAO();

	/**
	 * 执行查询。未给出VO类时返回每行一个Object[]的ArrayList；否则按映射把结果列（列名不分大小写）
	 * 赋给VO的同名属性，返回VO的ArrayList。
	 */
	public Object queryVOsBySql(final Class voClass, final IMappingMeta meta, String sql) throws DAOException {
		if (voClass == null)
			return m_baseDAO.executeQuery(sql, new ArrayListProcessor());
		return m_baseDAO.executeQuery(sql, new ResultSetProcessor() {
			private static final long serialVersionUID = 1L;

			public Object handleResultSet(ResultSet rs) throws SQLException {
				ArrayList list = new ArrayList();
				try {
					ResultSetMetaData md = rs.getMetaData();
					HashMap labels = new HashMap();
					for (int i = 1; i <= md.getColumnCount(); i++)
						labels.put(md.getColumnLabel(i).toLowerCase(), new Integer(i));
					String[] columns = meta.getColumns();
					String[] attributes = meta.getAttributes();
					while (rs.next()) {
						Object vo = voClass.newInstance();
						for (int i = 0; i < columns.length; i++) {
							Integer index = (Integer) labels.get(columns[i].toLowerCase());
							// A mapped column missing from the result leaves that attribute unset
							// rather than failing.
							if (index != null)
								setAttribute(vo, attributes[i], rs.getObject(index.intValue()));
						}
						list.add(vo);
					}
				} catch (SQLException e) {
					throw e;
				} catch (Exception e) {
					// Reflection and instantiation errors are wrapped in a SQLException to fit
					// handleResultSet's signature. SQLExceptions are rethrown unchanged.
					throw new SQLException(e.getMessage(), e);
				}
				return list;
			}
		});
	}

	public int insertBySql(String sql) throws DAOException {
		// Returns the number of rows affected. deleteBySql runs the same way.
		return m_baseDAO.executeUpdate(sql);
	}

	public int deleteBySql(String sql) throws DAOException {
		return m_baseDAO.executeUpdate(sql);
	}

	/** 按映射插入一个VO，没有主键时生成；返回主键 */
	public String insertGlObj(Object vo, IMappingMeta meta) throws DAOException {
		return m_baseDAO.insertObject(new Object[] { vo }, meta)[0];
	}

	/**
	 * A null value leaves the attribute at its default. The first public one-argument method whose
	 * name equals "set" plus the attribute, ignoring case, receives the converted value. When no
	 * such method exists, nothing is set.
	 */
	private static void setAttribute(Object vo, String attribute, Object value) throws Exception {
		if (value == null)
			return;
		Method[] methods = vo.getClass().getMethods();
		for (int i = 0; i < methods.length; i++) {
			Class[] types = methods[i].getParameterTypes();
			if (types.length == 1 && methods[i].getName().equalsIgnoreCase("set" + attribute)) {
				Object arg = value;
				// Numbers, dates and booleans are converted to the setter's parameter type; any
				// other type is passed through unchanged. Booleans are parsed from the value's
				// text by UFBoolean.
				if (types[0] == UFDouble.class)
					arg = value instanceof BigDecimal ? new UFDouble((BigDecimal) value) : new UFDouble(value.toString());
				else if (types[0] == String.class)
					arg = value.toString();
				else if (types[0] == Integer.class || types[0] == int.class)
					arg = new Integer(((Number) value).intValue());
				else if (types[0] == Long.class || types[0] == long.class)
					arg = new Long(((Number) value).longValue());
				else if (types[0] == Double.class || types[0] == double.class)
					arg = new Double(((Number) value).doubleValue());
				else if (types[0] == UFBoolean.class)
					arg = new UFBoolean(value.toString());
				else if (types[0] == Boolean.class || types[0] == boolean.class)
					arg = Boolean.valueOf(new UFBoolean(value.toString()).booleanValue());
				else if (types[0] == UFDate.class)
					arg = value instanceof java.util.Date ? new UFDate((java.util.Date) value) : new UFDate(value.toString());
				else if (types[0] == UFDateTime.class)
					arg = value instanceof java.util.Date ? new UFDateTime(((java.util.Date) value).getTime()) : new UFDateTime(value.toString());
				methods[i].invoke(vo, new Object[] { arg });
				return;
			}
		}
	}
}
