// Stand-in for the platform class nc.bs.pub.BusinessObject (outside this module).
package nc.bs.pub;

public class BusinessObject implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
}
