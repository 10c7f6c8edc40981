// Stand-in for the platform class nc.jdbc.framework.SQLParameter (outside this module).
package nc.jdbc.framework;

public class SQLParameter implements java.io.Serializable {
}
