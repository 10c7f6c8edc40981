// Stand-in for the platform class nc.itf.uap.busibean.SysinitAccessor (outside this module).
package nc.itf.uap.busibean;

public class SysinitAccessor implements java.io.Serializable {
}
