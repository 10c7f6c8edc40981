// Stand-in for the platform class nc.jdbc.framework.processor.BeanListProcessor (outside this module).
package nc.jdbc.framework.processor;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;

/** Every row as a bean of the given class: each column goes to the setter of the same name (any case). */
public class BeanListProcessor implements ResultSetProcessor {

	private static final long serialVersionUID = 1L;

	private final Class<?> type;

	public BeanListProcessor(Class<?> type) {
		this.type = type;
	}

	public Object handleResultSet(ResultSet rs) throws SQLException {
		ArrayList<Object> beans = new ArrayList<Object>();
		while (rs.next())
			beans.add(toBean(rs, type));
		return beans;
	}

	public static Object toBean(ResultSet rs, Class<?> type) throws SQLException {
		try {
			Object bean = type.newInstance();
			ResultSetMetaData md = rs.getMetaData();
			Method attributeSetter = null;
			try {
				attributeSetter = type.getMethod("setAttributeValue", String.class, Object.class);
			} catch (NoSuchMethodException e) {
				// a plain bean: columns without a setter are left out
			}
			for (int i = 1; i <= md.getColumnCount(); i++) {
				String name = md.getColumnLabel(i);
				Method setter = setter(type, name);
				Object value = rs.getObject(i);
				if (setter != null)
					setter.invoke(bean, convert(value, setter.getParameterTypes()[0]));
				else if (value != null && attributeSetter != null)
					attributeSetter.invoke(bean, name.toLowerCase(), value);
			}
			return bean;
		} catch (SQLException e) {
			throw e;
		} catch (Exception e) {
			throw new SQLException("cannot fill " + type.getName() + ": " + e, e);
		}
	}

	private static Method setter(Class<?> type, String property) {
		for (Method m : type.getMethods())
			if (m.getName().equalsIgnoreCase("set" + property) && m.getParameterTypes().length == 1)
				return m;
		return null;
	}

	/** A column value as the setter's type: numbers, Y/N flags, and UF* types built from the string. */
	public static Object convert(Object value, Class<?> to) throws Exception {
		if (value == null)
			return to.isPrimitive() ? (to == boolean.class ? Boolean.FALSE : convert(0, to)) : null;
		if (to.isInstance(value))
			return value;
		if (to == String.class)
			return value.toString();
		if (to == Integer.class || to == int.class)
			return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(value.toString().trim());
		if (to == Double.class || to == double.class)
			return value instanceof Number ? ((Number) value).doubleValue() : Double.valueOf(value.toString().trim());
		if (to == Long.class || to == long.class)
			return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(value.toString().trim());
		if (to == Boolean.class || to == boolean.class)
			return "Y".equalsIgnoreCase(value.toString().trim()) || "true".equalsIgnoreCase(value.toString().trim());
		if (to == BigDecimal.class)
			return new BigDecimal(value.toString().trim());
		if (value instanceof String)
			value = ((String) value).trim();
		return to.getConstructor(String.class).newInstance(value.toString());
	}
}
