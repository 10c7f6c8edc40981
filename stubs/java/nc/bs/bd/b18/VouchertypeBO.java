// Stand-in for the basic-data voucher type service (nc.bs.bd.b18.VouchertypeBO, outside this module).
package nc.bs.bd.b18;

import nc.itf.fi.pub.Vouchertype;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.pub.BusinessException;

public class VouchertypeBO {

	/** The voucher types of the book's corp. */
	public VouchertypeVO[] queryAllByGlorgbook(String pk_glorgbook) throws BusinessException {
		return Vouchertype.queryAllByGlorgbookSimple(pk_glorgbook);
	}
}
