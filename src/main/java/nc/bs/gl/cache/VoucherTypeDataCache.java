/*
 * Caches voucher types by key in a Hashtable held by each instance and fetches misses through
 * Vouchertype.findByPrimaryKey.
 */
package nc.bs.gl.cache;

import java.util.Hashtable;

import nc.itf.fi.pub.Vouchertype;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.pub.BusinessException;

/**
 * 服务端凭证类别缓存：按主键取凭证类别，一次调用内只查一次。
 */
public class VoucherTypeDataCache {

	private final Hashtable<String, VouchertypeVO> cache = new Hashtable<String, VouchertypeVO>();

	public static VoucherTypeDataCache getInstance() {
		// Each call returns a new, empty cache, so cached lookups are shared only among calls on
		// the same instance.
		return new VoucherTypeDataCache();
	}

	public VouchertypeVO getVOByPK(String pk_vouchertype) throws BusinessException {
		VouchertypeVO vo = cache.get(pk_vouchertype);
		if (vo == null) {
			vo = Vouchertype.findByPrimaryKey(pk_vouchertype);
			// A key that finds nothing is not stored, so it is looked up again on every call.
			if (vo != null)
				cache.put(pk_vouchertype, vo);
		}
		return vo;
	}

	/** 所有公司的凭证类别。 */
	public VouchertypeVO[] getVouchertypeBynull() throws BusinessException {
		return Vouchertype.queryAll(null);
	}
}
