// Stand-in for the platform class nc.vo.bd.access.AccessorManager (outside this module).
package nc.vo.bd.access;

public class AccessorManager implements java.io.Serializable {
}
