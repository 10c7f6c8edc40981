// Stand-in for the platform class nc.vo.bd.access.BddataVO (outside this module).
package nc.vo.bd.access;

public class BddataVO implements java.io.Serializable {
}
