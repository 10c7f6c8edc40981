// Stand-in for the platform class nc.jdbc.framework.PersistenceManager (outside this module).
package nc.jdbc.framework;

public class PersistenceManager implements java.io.Serializable {
}
