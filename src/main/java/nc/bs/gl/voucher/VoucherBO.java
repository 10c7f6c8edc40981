package nc.bs.gl.voucher;

public class VoucherBO implements java.io.Serializable {
}
