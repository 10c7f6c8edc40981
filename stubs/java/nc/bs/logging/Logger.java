// Stand-in for the platform class nc.bs.logging.Logger (outside this module).
package nc.bs.logging;

public class Logger implements java.io.Serializable {
}
