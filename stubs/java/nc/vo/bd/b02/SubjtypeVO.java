// Stand-in for the platform class nc.vo.bd.b02.SubjtypeVO (outside this module).
package nc.vo.bd.b02;

public class SubjtypeVO implements java.io.Serializable {
}
