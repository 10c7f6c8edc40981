// Stand-in for the platform class nc.vo.pub.util.Convertor (outside this module).
package nc.vo.pub.util;

public class Convertor implements java.io.Serializable {
}
