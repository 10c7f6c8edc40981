// Stand-in for the system-management module's installed product version (nc.vo.sm.install.ProductVersionVO); only named as a return type.
package nc.vo.sm.install;

public class ProductVersionVO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
}
