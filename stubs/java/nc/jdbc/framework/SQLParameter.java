// Stand-in for the platform class nc.jdbc.framework.SQLParameter (outside this module).
package nc.jdbc.framework;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/** The values of a statement's ? marks, in order. */
public class SQLParameter implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private final List<Object> params = new ArrayList<Object>();

	private final List<Integer> nullTypes = new ArrayList<Integer>();

	public void addParam(String value) {
		add(value, Types.VARCHAR);
	}

	public void addParam(int value) {
		add(value, Types.INTEGER);
	}

	/** A UF* value is written as its string. */
	public void addParam(Object value) {
		add((value instanceof Number && !(value instanceof nc.vo.pub.lang.UFDouble)) || value instanceof byte[] || value == null ? value
				: value.toString(), Types.VARCHAR);
	}

	public void addNullParam(int sqlType) {
		add(null, sqlType);
	}

	public void addBlobParam(Object bytes) {
		add(bytes, Types.BLOB);
	}

	private void add(Object value, int nullType) {
		params.add(value);
		nullTypes.add(nullType);
	}

	public int getCountParams() {
		return params.size();
	}

	/** Binds the values to the statement's ? marks. */
	public void setTo(PreparedStatement stmt) throws SQLException {
		for (int i = 0; i < params.size(); i++) {
			if (params.get(i) == null)
				stmt.setNull(i + 1, nullTypes.get(i));
			else
				stmt.setObject(i + 1, params.get(i));
		}
	}
}
