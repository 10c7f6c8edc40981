// Stand-in for the platform class nc.vo.dum.pub.DumResult (outside this module).
package nc.vo.dum.pub;

public class DumResult implements java.io.Serializable {
}
