package nc.vo.gl.voucher;

import nc.vo.pub.ValueObject;

/**
 * The check settings a voucher is saved under. A default one asks for no check beyond the save
 * itself; validate() accepts it.
 */
public class VoucherCheckConfigVO extends ValueObject {
	private static final long serialVersionUID = 1L;
}
