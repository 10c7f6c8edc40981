// Stand-in for the platform class nc.itf.fi.pub.Vouchertype (outside this module).
package nc.itf.fi.pub;

public class Vouchertype implements java.io.Serializable {
}
