// Stand-in for the platform class nc.vo.pub.lang.UFBoolean (outside this module).
package nc.vo.pub.lang;

public class UFBoolean implements java.io.Serializable {
}
