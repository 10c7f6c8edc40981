// Stand-in for the platform class nc.vo.bd.b18.VouchertypeVO (outside this module).
package nc.vo.bd.b18;

public class VouchertypeVO implements java.io.Serializable {
}
