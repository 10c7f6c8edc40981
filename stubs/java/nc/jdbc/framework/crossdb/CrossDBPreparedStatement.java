// Stand-in for the platform class nc.jdbc.framework.crossdb.CrossDBPreparedStatement (outside this module).
package nc.jdbc.framework.crossdb;

import java.sql.PreparedStatement;

public interface CrossDBPreparedStatement extends PreparedStatement {
}
