// Stand-in for the system-management value object of an installed product (nc.vo.sm.install.ProductVersionVO).
package nc.vo.sm.install;

public class ProductVersionVO extends nc.vo.pub.SuperVO {

	private static final long serialVersionUID = 1L;
}
