// Stand-in for the platform class nc.jdbc.framework.DataSourceCenter (outside this module).
package nc.jdbc.framework;

public class DataSourceCenter {

	private static final DataSourceCenter INSTANCE = new DataSourceCenter();

	public static DataSourceCenter getInstance() {
		return INSTANCE;
	}

	/** 2: SQL Server. */
	public int getDatabaseType() {
		return 2;
	}
}
