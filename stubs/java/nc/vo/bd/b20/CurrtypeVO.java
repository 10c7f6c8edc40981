// Stand-in for the platform class nc.vo.bd.b20.CurrtypeVO (outside this module).
package nc.vo.bd.b20;

public class CurrtypeVO implements java.io.Serializable {
}
