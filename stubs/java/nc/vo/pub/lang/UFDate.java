// Stand-in for the platform class nc.vo.pub.lang.UFDate (outside this module).
package nc.vo.pub.lang;

public class UFDate implements java.io.Serializable {
}
