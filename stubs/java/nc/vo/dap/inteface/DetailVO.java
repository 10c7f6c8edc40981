// Stand-in for the accounting platform's voucher entry (nc.vo.dap.inteface.DetailVO): the subject of an entry.
package nc.vo.dap.inteface;

import nc.vo.pub.CircularlyAccessibleValueObject;

public class DetailVO extends CircularlyAccessibleValueObject {

	private static final long serialVersionUID = 1L;

	private String pk_accsubj;

	public String getPk_accsubj() {
		return pk_accsubj;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
	}
}
