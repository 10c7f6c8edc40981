// Stand-in for the platform class nc.itf.fi.pub.Vouchertype (outside this module).
package nc.itf.fi.pub;

import nc.bs.bd.BDQuery;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.pub.BusinessException;

/** Voucher types (bd_vouchertype), kept per corp. */
public class Vouchertype implements java.io.Serializable {

	/** The corp's voucher types; all of them for a null corp. */
	public static VouchertypeVO[] queryAll(String pk_corp) throws BusinessException {
		if (pk_corp == null)
			return BDQuery.query(VouchertypeVO.class, "select * from bd_vouchertype order by vouchtypecode");
		return BDQuery.query(VouchertypeVO.class, "select * from bd_vouchertype where pk_corp = ? order by vouchtypecode", pk_corp);
	}

	/** The voucher types of the book's corp. */
	public static VouchertypeVO[] queryAllByGlorgbookSimple(String pk_glorgbook) throws BusinessException {
		String pk_corp = BDGLOrgBookAccessor.getPk_corp(pk_glorgbook);
		return pk_corp == null ? new VouchertypeVO[0] : queryAll(pk_corp);
	}

	public static VouchertypeVO findByPrimaryKey(String pk_vouchertype) throws BusinessException {
		return BDQuery.first(VouchertypeVO.class, "select * from bd_vouchertype where pk_vouchertype = ?", pk_vouchertype);
	}
}
