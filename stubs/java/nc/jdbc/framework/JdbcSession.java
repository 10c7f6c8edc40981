// Stand-in for the platform class nc.jdbc.framework.JdbcSession (outside this module).
package nc.jdbc.framework;

public class JdbcSession implements java.io.Serializable {
}
