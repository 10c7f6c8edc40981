// Stand-in helper for the platform's cross-database JDBC wrappers: builds them as proxies over H2.
package nc.jdbc.framework.crossdb;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import nc.bs.mw.sqltrans.SqlTranslator;

public class CrossDBProxies {

	public static CrossDBConnection connection(Connection con) {
		return (CrossDBConnection) Proxy.newProxyInstance(CrossDBProxies.class.getClassLoader(),
				new Class<?>[] { CrossDBConnection.class }, new ConnectionHandler(con));
	}

	static Object call(Object target, Method method, Object[] args) throws Throwable {
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	static Object wrapResult(Object result) {
		if (result instanceof ResultSet && !(result instanceof CrossDBResultSet))
			return Proxy.newProxyInstance(CrossDBProxies.class.getClassLoader(),
					new Class<?>[] { CrossDBResultSet.class }, new ResultSetHandler((ResultSet) result));
		return result;
	}

	static class ConnectionHandler implements InvocationHandler {
		private final Connection con;
		private boolean translate = true;

		ConnectionHandler(Connection con) {
			this.con = con;
		}

		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			String name = method.getName();
			if (name.equals("getDatabaseType"))
				return 2;
			if (name.equals("enableSQLTranslator") || name.equals("setSqlTrans")) {
				translate = (Boolean) args[0];
				return null;
			}
			// the call's transaction belongs to the host: these leave it alone
			if (name.equals("setAddTimeStamp") || name.equals("close") || name.equals("commit")
					|| name.equals("setAutoCommit") || name.equals("rollback") && args == null)
				return null;
			// Unlike JDBC, where isClosed and getAutoCommit report the connection's real state,
			// these two answer a fixed false, and the close, commit, setAutoCommit and
			// savepoint-free rollback above return without ever reaching the wrapped connection.
			if (name.equals("isClosed"))
				return false;
			if (name.equals("getAutoCommit"))
				return false;
			if (name.equals("equals"))
				return proxy == args[0];
			if (name.equals("hashCode"))
				return System.identityHashCode(proxy);
			if ((name.equals("prepareStatement") || name.equals("prepareCall")) && translate)
				args[0] = SqlTranslator.translate((String) args[0]);
			Object result = call(con, method, args);
			if (result instanceof PreparedStatement)
				return Proxy.newProxyInstance(CrossDBProxies.class.getClassLoader(),
						new Class<?>[] { CrossDBPreparedStatement.class }, new StatementHandler((Statement) result, this, proxy));
			if (result instanceof Statement)
				return Proxy.newProxyInstance(CrossDBProxies.class.getClassLoader(),
						new Class<?>[] { Statement.class }, new StatementHandler((Statement) result, this, proxy));
			return result;
		}
	}

	static class StatementHandler implements InvocationHandler {
		private final Statement stmt;
		private final ConnectionHandler owner;
		private final Object conProxy;

		StatementHandler(Statement stmt, ConnectionHandler owner, Object conProxy) {
			this.stmt = stmt;
			this.owner = owner;
			this.conProxy = conProxy;
		}

		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			if (method.getName().equals("getConnection"))
				return conProxy;
			String name = method.getName();
			boolean sqlArg = args != null && args.length > 0 && args[0] instanceof String;
			if (sqlArg && owner.translate && (name.startsWith("execute") || name.equals("addBatch")))
				args[0] = SqlTranslator.translate((String) args[0]);
			return wrapResult(call(stmt, method, args));
		}
	}

	static class ResultSetHandler implements InvocationHandler {
		private final ResultSet rs;
		private int maxRows;
		private int read;

		ResultSetHandler(ResultSet rs) {
			this.rs = rs;
		}

		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			String name = method.getName();
			if (name.equals("getBlobBytes"))
				return rs.getBytes((Integer) args[0]);
			if (name.equals("setMaxRows")) {
				maxRows = (Integer) args[0];
				return null;
			}
			if (name.equals("next")) {
				if (maxRows > 0 && read >= maxRows)
					return false;
				boolean has = rs.next();
				if (has)
					read++;
				return has;
			}
			Object value = call(rs, method, args);
			// SQL Server's count() is an int and the given code casts it to Integer; H2's is a bigint.
			if (name.equals("getObject") && args.length == 1 && value instanceof Long
					&& ((Long) value).longValue() == ((Long) value).intValue())
				return Integer.valueOf(((Long) value).intValue());
			return value;
		}
	}
}
