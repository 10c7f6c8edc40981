// Stand-in for the platform class nc.vo.bd.b21.CurrinfoVO (outside this module).
package nc.vo.bd.b21;

public class CurrinfoVO implements java.io.Serializable {
}
