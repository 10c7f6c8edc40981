// Stand-in for the platform class nc.jdbc.framework.crossdb.CrossDBConnection (outside this module).
package nc.jdbc.framework.crossdb;

public class CrossDBConnection implements java.io.Serializable {
}
