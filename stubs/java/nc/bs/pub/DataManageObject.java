// Stand-in for the platform class nc.bs.pub.DataManageObject (outside this module).
package nc.bs.pub;

public interface DataManageObject {
}
