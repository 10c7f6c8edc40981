// Stand-in for the platform class nc.bs.framework.common.InvocationInfoProxy (outside this module).
package nc.bs.framework.common;

public class InvocationInfoProxy implements java.io.Serializable {
}
