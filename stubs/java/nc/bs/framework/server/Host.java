// Stand-in for the application server that loaded this module: the program's start (one call per run).
package nc.bs.framework.server;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.parser.deserializer.FieldDeserializer;
import com.alibaba.fastjson.parser.deserializer.JavaBeanDeserializer;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.AfterFilter;
import com.alibaba.fastjson.serializer.JavaBeanSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializeFilter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.ToStringSerializer;

import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.framework.common.NCLocator;
import nc.bs.framework.component.RemoteProcessComponent;
import nc.bs.framework.component.ThreadScopeProcessFactory;
import nc.jdbc.framework.ConnectionFactory;
import nc.vo.glpub.IVoAccess;

/**
 * Usage: Host [--user=U] [--corp=C] [--date=yyyy-MM-dd] [--new=JSON-ARRAY] SERVICE METHOD [JSON-ARRAY [[SERVICE.]METHOD JSON-ARRAY ...]]
 * <p>
 * Opens the database (db.url in host.properties, or -Ddb.url), runs the schema scripts
 * schema/*.sql found on the classpath that this database has not run yet (in the order of their
 * file names; a CREATE TABLE for a table that exists is skipped), sets the login context, then calls
 * METHOD on SERVICE (an interface in the registry, or a class) with the JSON arguments turned into
 * the parameter types, in one transaction, and prints the result as JSON. With --new, SERVICE is a
 * class built with those constructor arguments; further METHOD JSON-ARRAY pairs are called in turn on
 * the same object, each in its own transaction, and the last result is printed. A further METHOD written
 * SERVICE.METHOD is called on that service. In the arguments the string "$N" stands for the answer of the
 * run's N-th call: as a whole argument the object itself, inside one its JSON. A call that returns nothing
 * answers its arguments as the call left them. What the code prints to System.out goes to System.err.
 * <p>
 * As the client-server serialization kept each value's class: an object may name its class first
 * ("@type": a subclass of a declared base type, or where the type is Object a value object of the module
 * or the platform, nc.vo.* and u8c.vo.*); an array whose elements are all of one narrower class becomes
 * an array of that class; a JSON array where the declared type is Object (a raw map's value) becomes an
 * array, and one in a raw collection an array when it holds value objects of one class, else a
 * collection of that collection's kind. Values an object keeps in a private map, list or array that no
 * getter shows are printed too; of an object read by key (IVoAccess) whose store is keyed by integers,
 * what its getValue answers for each key up to the largest the store keeps.
 */
public class Host {

	private static final Pattern CREATE_TABLE = Pattern.compile("^\\s*create\\s+table\\s+(?:if\\s+not\\s+exists\\s+)?([\\w.]+)",
			Pattern.CASE_INSENSITIVE);

	private static final String[] UF_TYPES = { "UFDouble", "UFDate", "UFDateTime", "UFBoolean" };

	public static void main(String[] args) {
		List<String> rest = new ArrayList<String>();
		String newArgs = null;
		InvocationInfoProxy login = InvocationInfoProxy.getInstance();
		Properties settings = settings();
		login.setUserCode(settings.getProperty("login.user"));
		login.setCorpCode(settings.getProperty("login.corp"));
		login.setDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		for (String a : args) {
			if (a.startsWith("--user="))
				login.setUserCode(a.substring(7));
			else if (a.startsWith("--corp="))
				login.setCorpCode(a.substring(7));
			else if (a.startsWith("--date="))
				login.setDate(a.substring(7));
			else if (a.startsWith("--new="))
				newArgs = a.substring(6);
			else
				rest.add(a);
		}
		if (rest.size() < 2 || rest.size() > 3 && rest.size() % 2 == 0) {
			System.err.println("usage: Host [--user=U] [--corp=C] [--date=yyyy-MM-dd] [--new='JSON-ARRAY'] SERVICE METHOD ['JSON-ARRAY' [[SERVICE.]METHOD 'JSON-ARRAY' ...]]");
			System.exit(2);
		}
		PrintStream out = System.out;
		System.setOut(System.err);
		try {
			open(System.getProperty("db.url", settings.getProperty("db.url")));
			out.println(run(newArgs, rest.toArray(new String[0])));
		} catch (Throwable e) {
			Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
			System.err.println("error: " + cause);
			System.exit(1);
		}
	}

	/** Runs SERVICE METHOD [JSON-ARRAY [METHOD JSON-ARRAY ...]] (built with NEW-ARGS unless null) and answers what the start prints. */
	public static String run(String newArgs, String... calls) throws Throwable {
		String service = calls[0];
		Object target = newArgs == null ? NCLocator.getInstance().lookup(service) : construct(Class.forName(service), newArgs);
		List<Object> answers = new ArrayList<Object>();
		for (int i = 1; i < calls.length; i += 2) {
			String method = calls[i];
			int dot = method.lastIndexOf('.');
			if (i > 1 && dot > 0) {
				service = method.substring(0, dot);
				method = method.substring(dot + 1);
				target = NCLocator.getInstance().lookup(service);
			}
			answers.add(call(target, service, method, i + 1 < calls.length ? calls[i + 1] : "[]", answers));
		}
		return print(answers.get(answers.size() - 1));
	}

	/** The answer as JSON: a value met twice in full, references ($ref) only where the objects form a cycle. */
	private static String print(Object answer) {
		SerializeFilter[] filters = { new HiddenValues() };
		try {
			return JSON.toJSONString(answer, SerializeConfig.getGlobalInstance(), filters, SerializerFeature.WriteNonStringKeyAsString,
					SerializerFeature.DisableCircularReferenceDetect);
		} catch (StackOverflowError cycle) {
			return JSON.toJSONString(answer, SerializeConfig.getGlobalInstance(), filters, SerializerFeature.WriteNonStringKeyAsString);
		}
	}

	static Properties settings() {
		Properties p = new Properties();
		try (InputStream in = Host.class.getClassLoader().getResourceAsStream("host.properties")) {
			if (in != null)
				p.load(in);
		} catch (Exception e) {
			throw new IllegalStateException("cannot read host.properties", e);
		}
		return p;
	}

	/** Points the data access at the database and creates what the schema scripts add. */
	public static void open(String url) throws Exception {
		ConnectionFactory.setUrl(url);
		registerTypes();
		Connection con = ConnectionFactory.openPhysical();
		try {
			Statement st = con.createStatement();
			st.execute("CREATE TABLE IF NOT EXISTS host_script (name VARCHAR(200) PRIMARY KEY)");
			for (URL script : NCLocator.resources("schema", ".sql")) {
				String name = script.getPath().substring(script.getPath().lastIndexOf('/') + 1);
				PreparedStatement done = con.prepareStatement("SELECT 1 FROM host_script WHERE name = ?");
				done.setString(1, name);
				if (done.executeQuery().next())
					continue;
				for (String sql : statements(script)) {
					Matcher m = CREATE_TABLE.matcher(sql);
					if (m.find() && exists(con, m.group(1)))
						continue;
					st.execute(sql);
				}
				PreparedStatement mark = con.prepareStatement("INSERT INTO host_script (name) VALUES (?)");
				mark.setString(1, name);
				mark.executeUpdate();
			}
			// As the platform sets up a book's parameters, a book gets a pub_sysinit row of each template default it lacks
			// (the given SQL of sign and audit reads these rows itself); a row of its own stays as it is.
			st.execute("INSERT INTO pub_sysinit (pk_sysinit, pk_org, initcode, \"value\") SELECT LEFT(REPLACE(RANDOM_UUID(), '-', ''), 20),"
					+ " b.pk_glorgbook, t.initcode, t.defaultvalue FROM bd_glorgbook b, pub_sysinittemp t WHERE t.defaultvalue IS NOT NULL"
					+ " AND NOT EXISTS (SELECT 1 FROM pub_sysinit s WHERE s.pk_org = b.pk_glorgbook AND s.initcode = t.initcode)");
		} finally {
			con.close();
		}
	}

	private static boolean exists(Connection con, String table) throws SQLException {
		try (ResultSet rs = con.getMetaData().getTables(null, null, table.toLowerCase(), null)) {
			return rs.next();
		}
	}

	private static List<String> statements(URL script) throws Exception {
		StringBuilder text = new StringBuilder();
		try (BufferedReader r = new BufferedReader(new InputStreamReader(script.openStream(), StandardCharsets.UTF_8))) {
			for (String line; (line = r.readLine()) != null;)
				if (!line.trim().startsWith("--"))
					text.append(line).append('\n');
		}
		List<String> sqls = new ArrayList<String>();
		for (String s : text.toString().split(";\\s*\n"))
			if (s.trim().length() > 0)
				sqls.add(s.trim());
		return sqls;
	}

	/** The UF* value types are read from and written as their strings. */
	private static void registerTypes() {
		ParserConfig.getGlobalInstance().addAccept("nc.vo.");
		ParserConfig.getGlobalInstance().addAccept("u8c.vo.");
		for (String simple : UF_TYPES) {
			final Class<?> type;
			try {
				type = Class.forName("nc.vo.pub.lang." + simple);
				type.getConstructor(String.class);
			} catch (Exception e) {
				continue;
			}
			SerializeConfig.getGlobalInstance().put(type, ToStringSerializer.instance);
			ParserConfig.getGlobalInstance().putDeserializer(type, new ObjectDeserializer() {
				@SuppressWarnings("unchecked")
				public <T> T deserialze(DefaultJSONParser parser, Type t, Object fieldName) {
					Object value = parser.parse();
					try {
						return value == null ? null : (T) type.getConstructor(String.class).newInstance(value.toString());
					} catch (Exception e) {
						throw new IllegalArgumentException("not a " + type.getSimpleName() + ": " + value, e);
					}
				}

				public int getFastMatchToken() {
					return JSONToken.LITERAL_STRING;
				}
			});
		}
	}

	/** Whether the JSON arrays, and only they, go to array or collection parameters (which of two overloads of one arity to call). */
	private static boolean arraysFit(Method m, JSONArray args) {
		for (int i = 0; i < args.size(); i++)
			if (!fits(m.getParameterTypes()[i], args.get(i)))
				return false;
		return true;
	}

	/** Whether a JSON value fits the type: arrays only in arrays or collections, objects only in beans that have each of their keys. */
	private static boolean fits(Class<?> p, Object json) {
		boolean many = p.isArray() || java.util.Collection.class.isAssignableFrom(p);
		if (json instanceof JSONArray && !many || json instanceof String && many)
			return false;
		if (json instanceof JSONArray && p.isArray())
			for (Object e : (JSONArray) json)
				if (!fits(p.getComponentType(), e))
					return false;
		ObjectDeserializer bean = ParserConfig.getGlobalInstance().getDeserializer(p);
		if (json instanceof JSONObject && bean instanceof JavaBeanDeserializer)
			for (java.util.Map.Entry<String, Object> e : ((JSONObject) json).entrySet()) {
				if (JSON.DEFAULT_TYPE_KEY.equals(e.getKey()))
					continue;
				FieldDeserializer field = ((JavaBeanDeserializer) bean).smartMatch(e.getKey());
				if (field == null ? !hasGetter(p, e.getKey()) : !fits(field.fieldInfo.fieldClass, e.getValue()))
					return false;
			}
		return true;
	}

	/** A key that the host itself printed from a getter (such as entityName) is no sign of another type. */
	private static boolean hasGetter(Class<?> p, String key) {
		for (Method m : p.getMethods())
			if (m.getParameterTypes().length == 0 && m.getName().equalsIgnoreCase("get" + key))
				return true;
		return false;
	}

	/** Calls SERVICE.METHOD with the JSON arguments in one transaction: commit on return, rollback on an exception. */
	public static Object call(String service, String methodName, String jsonArgs) throws Throwable {
		return call(NCLocator.getInstance().lookup(service), service, methodName, jsonArgs, null);
	}

	/** Builds TYPE with the constructor that takes as many arguments as the JSON array holds. */
	private static Object construct(Class<?> type, String jsonArgs) throws Exception {
		JSONArray args = JSON.parseArray(jsonArgs);
		for (java.lang.reflect.Constructor<?> c : type.getConstructors())
			if (c.getParameterTypes().length == args.size()) {
				Object[] values = new Object[args.size()];
				for (int i = 0; i < values.length; i++)
					values[i] = JSON.parseObject(JSON.toJSONString(args.get(i)), c.getGenericParameterTypes()[i]);
				return c.newInstance(values);
			}
		throw new NoSuchMethodException(type.getName() + " constructor with " + args.size() + " arguments");
	}

	/** ANSWERS (null: the answers of a run are not kept) are those of the run's earlier calls; a void call then answers its arguments. */
	private static Object call(Object target, String service, String methodName, String jsonArgs, List<Object> answers) throws Throwable {
		Class<?> type = NCLocator.getInstance().implementationOf(service) != null ? Class.forName(service) : target.getClass();
		JSONArray args = (JSONArray) JSON.parse(jsonArgs, Feature.DisableSpecialKeyDetect, Feature.OrderedField);
		boolean[] answer = new boolean[args.size()];
		for (int i = 0; answers != null && i < args.size(); i++) {
			Object a = args.get(i);
			answer[i] = a instanceof String && ((String) a).matches("\\$\\d+");
			args.set(i, answer[i] ? answers.get(Integer.parseInt(((String) a).substring(1)) - 1) : insertAnswers(a, answers));
		}
		Method method = null;
		for (Method m : type.getMethods())
			if (m.getName().equals(methodName) && m.getParameterTypes().length == args.size() && (method == null || !arraysFit(method, args)))
				method = m;
		if (method == null)
			throw new NoSuchMethodException(service + "." + methodName + " with " + args.size() + " arguments");
		Object[] values = new Object[args.size()];
		Type[] types = method.getGenericParameterTypes();
		for (int i = 0; i < values.length; i++)
			values[i] = answer[i] ? args.get(i)
					: narrow(JSON.parseObject(JSON.toJSONString(args.get(i)), types[i]), method.getParameterTypes()[i], new IdentityHashMap<Object, Object>());
		ConnectionFactory.beginCall();
		Object result;
		try {
			result = method.invoke(target, values);
		} catch (InvocationTargetException e) {
			ConnectionFactory.endCall(false);
			afterCall(e.getCause());
			throw e.getCause();
		} catch (Throwable e) {
			ConnectionFactory.endCall(false);
			afterCall(e);
			throw e;
		}
		ConnectionFactory.endCall(true);
		afterCall(null);
		return answers != null && method.getReturnType() == void.class ? values : result;
	}

	/** The JSON value with each "$N" inside it replaced by the JSON of the N-th answer. */
	private static Object insertAnswers(Object json, List<Object> answers) {
		if (json instanceof String && ((String) json).matches("\\$\\d+"))
			return JSON.toJSON(answers.get(Integer.parseInt(((String) json).substring(1)) - 1));
		if (json instanceof JSONArray)
			for (ListIterator<Object> it = ((JSONArray) json).listIterator(); it.hasNext();)
				it.set(insertAnswers(it.next(), answers));
		else if (json instanceof JSONObject)
			for (Map.Entry<String, Object> e : ((JSONObject) json).entrySet())
				e.setValue(insertAnswers(e.getValue(), answers));
		return json;
	}

	/**
	 * The value as serialization would have handed it on, where fastjson's differs: arrays of the class of
	 * their elements, JSON arrays typed Object as arrays (in a raw collection: that collection's kind).
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object narrow(Object value, Class<?> declared, IdentityHashMap<Object, Object> seen) throws Exception {
		if (value == null || seen.put(value, value) != null)
			return value;
		if (value instanceof JSONArray && declared == Object.class)
			return narrow(((JSONArray) value).toArray(), Object[].class, seen);
		if (value.getClass().isArray() && !value.getClass().getComponentType().isPrimitive()) {
			Object[] array = (Object[]) value;
			Class<?> common = null;
			for (int i = 0; i < array.length; i++) {
				array[i] = narrow(array[i], array.getClass().getComponentType(), seen);
				if (array[i] != null)
					common = common == null || common == array[i].getClass() ? array[i].getClass() : Object.class;
			}
			if (common == null || common == array.getClass().getComponentType() || !array.getClass().getComponentType().isAssignableFrom(common))
				return array;
			Object[] typed = (Object[]) Array.newInstance(common, array.length);
			System.arraycopy(array, 0, typed, 0, array.length);
			return typed;
		}
		if (value instanceof Map) {
			for (Map.Entry e : (java.util.Set<Map.Entry>) ((Map) value).entrySet())
				e.setValue(narrow(e.getValue(), Object.class, seen));
		} else if (value instanceof List) {
			for (ListIterator it = ((List) value).listIterator(); it.hasNext();) {
				Object e = it.next();
				if (e instanceof JSONArray && !(value instanceof JSONArray)) {
					Object[] items = (Object[]) narrow(((JSONArray) e).toArray(), Object[].class, seen);
					if (!isOwn(items.getClass().getComponentType())) {
						Collection kind = (Collection) value.getClass().newInstance();
						kind.addAll(java.util.Arrays.asList(items));
						e = kind;
					} else
						e = items;
				}
				it.set(narrow(e, Object.class, seen));
			}
		} else if (isOwn(value.getClass())) {
			for (Class<?> c = value.getClass(); c != null; c = c.getSuperclass())
				for (Field f : c.getDeclaredFields())
					if (!Modifier.isStatic(f.getModifiers()) && !f.getType().isPrimitive()) {
						f.setAccessible(true);
						Object v = f.get(value);
						Object n = narrow(v, f.getType(), seen);
						if (n != v)
							f.set(value, n);
					}
		}
		return value;
	}

	/** A class of the module or the platform (not a JDK or library one). */
	private static boolean isOwn(Class<?> type) {
		return type.getName().startsWith("nc.") || type.getName().startsWith("u8c.");
	}

	/**
	 * Prints the maps, lists and arrays that an object of the module or the platform keeps and no getter shows (values
	 * under number keys; of an object read by key, what it answers).
	 */
	private static class HiddenValues extends AfterFilter {
		public void writeAfter(Object object) {
			if (!isOwn(object.getClass()))
				return;
			try {
				ObjectSerializer bean = SerializeConfig.getGlobalInstance().getObjectWriter(object.getClass());
				List<Object> shown = bean instanceof JavaBeanSerializer ? ((JavaBeanSerializer) bean).getFieldValues(object) : new ArrayList<Object>();
				for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass())
					for (Field f : c.getDeclaredFields()) {
						if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || Modifier.isPublic(f.getModifiers())
								|| !(Map.class.isAssignableFrom(f.getType()) || Collection.class.isAssignableFrom(f.getType()) || f.getType().isArray()))
							continue;
						f.setAccessible(true);
						Object v = f.get(object);
						boolean hidden = v != null && !(v instanceof Map && ((Map<?, ?>) v).isEmpty()) && !(v instanceof Collection && ((Collection<?>) v).isEmpty());
						for (Object s : shown)
							hidden &= s != v;
						Map<Integer, Object> read = hidden && object instanceof IVoAccess ? read((IVoAccess) object, v) : null;
						if (read != null)
							v = read;
						else if (hidden && v instanceof Object[] && java.util.Arrays.asList((Object[]) v).contains(null)) {
							Map<Integer, Object> byKey = new java.util.TreeMap<Integer, Object>();
							for (int i = 0; i < ((Object[]) v).length; i++)
								if (((Object[]) v)[i] != null)
									byKey.put(i, ((Object[]) v)[i]);
							v = byKey;
						} else if (hidden && v instanceof Map && !(v instanceof java.util.SortedMap))
							try {
								v = new java.util.TreeMap<Object, Object>((Map<?, ?>) v);
							} catch (RuntimeException unsorted) {
							}
						if (hidden)
							writeKeyValue(f.getName(), v);
					}
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * What an object read by key answers (getValue) for each key from 0 to the largest its store keeps, where the store is
	 * keyed by integers (a map or an array of values): so a row prints what its readers read. Null answers and keys whose
	 * getValue throws are left out; null for another store.
	 */
	private static Map<Integer, Object> read(IVoAccess vo, Object store) {
		int last = -1;
		if (store.getClass() == Object[].class) {
			for (int i = 0; i < ((Object[]) store).length; i++)
				if (((Object[]) store)[i] != null)
					last = i;
		} else if (store instanceof Map) {
			for (Object key : ((Map<?, ?>) store).keySet())
				if (key instanceof Integer)
					last = Math.max(last, (Integer) key);
				else
					return null;
		} else
			return null;
		Map<Integer, Object> values = new java.util.TreeMap<Integer, Object>();
		for (int key = 0; key <= last; key++)
			try {
				Object value = vo.getValue(key);
				if (value != null)
					values.put(key, value);
			} catch (RuntimeException skipped) {
			}
		return values;
	}

	/** Runs the hooks the call added, each in a transaction of its own: postProcess after a commit, postErrorProcess after a rollback. */
	private static void afterCall(Throwable failure) throws Exception {
		for (RemoteProcessComponent hook : ThreadScopeProcessFactory.drain()) {
			ConnectionFactory.beginCall();
			boolean ok = false;
			try {
				if (failure == null)
					hook.postProcess();
				else
					hook.postErrorProcess(failure);
				ok = true;
			} finally {
				ConnectionFactory.endCall(ok);
			}
		}
	}
}
