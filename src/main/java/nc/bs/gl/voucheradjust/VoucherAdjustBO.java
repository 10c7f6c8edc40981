package nc.bs.gl.voucheradjust;

/**
 * Business object of voucher adjustment; the audit flow logs under its name.
 */
public class VoucherAdjustBO {
}
