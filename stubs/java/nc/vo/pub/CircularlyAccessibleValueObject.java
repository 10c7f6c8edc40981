// Stand-in for the platform's value object with attribute access by name (nc.vo.pub.CircularlyAccessibleValueObject).
package nc.vo.pub;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.HashMap;

import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDateTime;
import nc.vo.pub.lang.UFDouble;

public class CircularlyAccessibleValueObject extends ValueObject {

	private static final long serialVersionUID = 1L;

	/** Attributes set by a name that the class has no getter, setter or field for. */
	private HashMap<String, Object> extraAttributes = new HashMap<String, Object>();

	/** Reads the attribute through its getter, else its field (names match ignoring case). */
	public Object getAttributeValue(String name) {
		// The platform's class declares getAttributeValue and setAttributeValue abstract, so each
		// value object handles its own attributes; this stub reads any getter, is-getter or field
		// found by reflection instead, and a name with none of these gives what extraAttributes
		// holds, or null.
		try {
			Method getter = findMethod("get" + name, 0);
			if (getter == null)
				getter = findMethod("is" + name, 0);
			if (getter != null)
				return getter.invoke(this);
			Field field = findField(name);
			if (field != null)
				return field.get(this);
		} catch (Exception e) {
			throw new IllegalStateException("cannot read attribute " + name, e);
		}
		return extraAttributes.get(name);
	}

	/** Writes the attribute through its setter, else its field, converting the value to its type. */
	public void setAttributeValue(String name, Object value) {
		try {
			Method setter = findMethod("set" + name, 1);
			if (setter != null) {
				// A null leaves a primitive attribute as it is.
				if (value != null || !setter.getParameterTypes()[0].isPrimitive())
					setter.invoke(this, convert(value, setter.getParameterTypes()[0]));
				return;
			}
			Field field = findField(name);
			if (field != null) {
				if (value != null || !field.getType().isPrimitive())
					field.set(this, convert(value, field.getType()));
				return;
			}
		} catch (Exception e) {
			throw new IllegalStateException("cannot write attribute " + name, e);
		}
		extraAttributes.put(name, value);
	}

	private Method findMethod(String methodName, int parameterCount) {
		for (Method m : getClass().getMethods()) {
			if (m.getParameterTypes().length == parameterCount && m.getName().equalsIgnoreCase(methodName)
					&& m.getDeclaringClass() != CircularlyAccessibleValueObject.class
					&& m.getDeclaringClass() != ValueObject.class && m.getDeclaringClass() != Object.class)
				return m;
		}
		return null;
	}

	private Field findField(String name) {
		for (Class<?> c = getClass(); c != CircularlyAccessibleValueObject.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers()) && f.getName().equalsIgnoreCase(name)) {
					f.setAccessible(true);
					return f;
				}
			}
		}
		return null;
	}

	private static Object convert(Object value, Class<?> type) {
		if (value == null || type.isInstance(value))
			return value;
		String s = value.toString().trim();
		if (type == String.class)
			return value.toString();
		if (s.length() == 0)
			return null;
		if (type == UFDouble.class)
			return new UFDouble(s);
		if (type == UFDate.class)
			return new UFDate(s);
		if (type == UFDateTime.class)
			return new UFDateTime(s);
		if (type == UFBoolean.class)
			return new UFBoolean(s);
		if (type == Integer.class || type == int.class)
			return Integer.valueOf(new BigDecimal(s).intValue());
		if (type == Double.class || type == double.class)
			return Double.valueOf(s);
		if (type == BigDecimal.class)
			return new BigDecimal(s);
		if (type == Boolean.class || type == boolean.class)
			return Boolean.valueOf(new UFBoolean(s).booleanValue());
		return value;
	}
}
