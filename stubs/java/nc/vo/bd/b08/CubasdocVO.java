// Stand-in for the basic-data customer document aggregate (nc.vo.bd.b08.CubasdocVO): its head is the bd_cubasdoc row.
package nc.vo.bd.b08;

import nc.vo.pub.CircularlyAccessibleValueObject;

public class CubasdocVO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private CircularlyAccessibleValueObject custBasVO;

	public CircularlyAccessibleValueObject getCustBasVO() {
		return custBasVO;
	}

	public void setCustBasVO(CircularlyAccessibleValueObject custBasVO) {
		this.custBasVO = custBasVO;
	}
}
