package nc.vo.gl.pubvoucher;

public class VoucherVO implements java.io.Serializable {
}
