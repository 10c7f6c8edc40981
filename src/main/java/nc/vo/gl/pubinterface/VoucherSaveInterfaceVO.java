/*
 * Public fields with no accessors, both null on a new instance.
 */
package nc.vo.gl.pubinterface;

import nc.vo.gl.pubvoucher.VoucherVO;

/**
 * 凭证保存时传给 IVoucherSave 的数据：保存的凭证和调用方附带的数据。
 */
public class VoucherSaveInterfaceVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	public VoucherVO voucher;

	public Object userdata;
}
