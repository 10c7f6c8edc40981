// Stand-in for the platform class nc.vo.pub.SuperVO (outside this module).
package nc.vo.pub;

public class SuperVO implements java.io.Serializable {
}
