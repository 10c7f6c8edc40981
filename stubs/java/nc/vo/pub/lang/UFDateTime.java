// Stand-in for the platform class nc.vo.pub.lang.UFDateTime (outside this module).
package nc.vo.pub.lang;

public class UFDateTime implements java.io.Serializable {
}
