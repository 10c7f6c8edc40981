// Stand-in for the platform class nc.jdbc.framework.crossdb.CrossDBConnection (outside this module).
package nc.jdbc.framework.crossdb;

import java.sql.Connection;

/** The call's connection: close() leaves it open, commit and rollback are the host's. */
public interface CrossDBConnection extends Connection {

	/** 2: SQL Server, the dialect of the code's SQL (H2 runs it in MSSQLServer mode). */
	int getDatabaseType();

	void enableSQLTranslator(boolean enable);

	void setSqlTrans(boolean enable);

	void setAddTimeStamp(boolean add);
}
