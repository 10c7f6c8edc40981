// Stand-in for the platform class nc.itf.fi.pub.Currency (outside this module).
package nc.itf.fi.pub;

public class Currency implements java.io.Serializable {
}
