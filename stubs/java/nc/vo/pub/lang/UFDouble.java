// Stand-in for the platform class nc.vo.pub.lang.UFDouble (outside this module).
package nc.vo.pub.lang;

public class UFDouble implements java.io.Serializable {
}
