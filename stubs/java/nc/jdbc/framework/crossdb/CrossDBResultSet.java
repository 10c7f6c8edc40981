// Stand-in for the platform class nc.jdbc.framework.crossdb.CrossDBResultSet (outside this module).
package nc.jdbc.framework.crossdb;

public class CrossDBResultSet implements java.io.Serializable {
}
