// Stand-in for the platform interface nc.jdbc.framework.processor.ResultSetProcessor (outside this module).
package nc.jdbc.framework.processor;

import java.sql.ResultSet;
import java.sql.SQLException;

/** Turns a query's rows into the result the caller wants. */
public interface ResultSetProcessor extends java.io.Serializable {

	Object handleResultSet(ResultSet rs) throws SQLException;
}
