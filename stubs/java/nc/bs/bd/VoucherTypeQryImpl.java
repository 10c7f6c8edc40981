// Stand-in for the platform's voucher type query service (IVoucherTypeQry) over bd_vouchertype.
package nc.bs.bd;

import nc.itf.fi.pub.Vouchertype;
import nc.itf.uap.bd.vouchertype.IVoucherTypeQry;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.pub.BusinessException;

public class VoucherTypeQryImpl implements IVoucherTypeQry {

	public VouchertypeVO findVoucherTypeVOByPK(String pk_vouchertype) throws BusinessException {
		return Vouchertype.findByPrimaryKey(pk_vouchertype);
	}

	/** The voucher types of the book's corp. */
	public VouchertypeVO[] queryVoucherTypeVOsByGlorgbook(String pk_glorgbook) throws BusinessException {
		return Vouchertype.queryAllByGlorgbookSimple(pk_glorgbook);
	}
}
