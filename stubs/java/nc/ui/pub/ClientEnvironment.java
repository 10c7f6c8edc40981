// Stand-in for the platform class nc.ui.pub.ClientEnvironment (outside this module).
package nc.ui.pub;

public class ClientEnvironment implements java.io.Serializable {
}
