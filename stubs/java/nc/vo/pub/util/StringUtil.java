// Stand-in for the platform class nc.vo.pub.util.StringUtil (outside this module).
package nc.vo.pub.util;

public class StringUtil implements java.io.Serializable {
}
