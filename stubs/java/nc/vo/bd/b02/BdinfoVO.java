// Stand-in for the platform class nc.vo.bd.b02.BdinfoVO (outside this module).
package nc.vo.bd.b02;

public class BdinfoVO implements java.io.Serializable {
}
