// Stand-in for the platform class nc.bs.framework.common.NCLocator (outside this module).
package nc.bs.framework.common;

public class NCLocator implements java.io.Serializable {
}
