// Stand-in for the platform class nc.itf.fi.pub.GLOrgBookAcc (outside this module).
package nc.itf.fi.pub;

public class GLOrgBookAcc implements java.io.Serializable {
}
