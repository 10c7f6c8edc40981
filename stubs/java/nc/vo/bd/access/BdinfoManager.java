// Stand-in for the platform class nc.vo.bd.access.BdinfoManager (outside this module).
package nc.vo.bd.access;

public class BdinfoManager implements java.io.Serializable {
}
