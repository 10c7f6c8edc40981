// Stand-in for the platform class nc.itf.fi.pub.Accsubj (outside this module).
package nc.itf.fi.pub;

public class Accsubj implements java.io.Serializable {
}
