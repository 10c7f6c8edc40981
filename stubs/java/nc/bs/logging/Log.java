// Stand-in for the platform class nc.bs.logging.Log (outside this module).
package nc.bs.logging;

public class Log implements java.io.Serializable {
}
