// Stand-in for the platform class nc.bs.framework.common.RuntimeEnv (outside this module).
package nc.bs.framework.common;

public class RuntimeEnv implements java.io.Serializable {
}
