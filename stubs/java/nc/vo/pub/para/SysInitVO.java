// Stand-in for the platform class nc.vo.pub.para.SysInitVO (outside this module).
package nc.vo.pub.para;

public class SysInitVO implements java.io.Serializable {
}
