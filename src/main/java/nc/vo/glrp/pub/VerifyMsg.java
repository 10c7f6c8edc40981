package nc.vo.glrp.pub;

import nc.vo.pub.lang.UFDouble;

/**
 * Constants of the verification (write-off) functions: the zero amount that marks an unused
 * column, and the message raised when a voucher taking part is locked by another user.
 */
public class VerifyMsg {

	public static final UFDouble ZERO = new UFDouble(0);

	public static final String MSG_VOUCH_LOCK = "The voucher is locked by another user";
}
