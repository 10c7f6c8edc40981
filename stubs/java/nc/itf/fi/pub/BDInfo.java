// Stand-in for the platform class nc.itf.fi.pub.BDInfo (outside this module).
package nc.itf.fi.pub;

public class BDInfo implements java.io.Serializable {
}
