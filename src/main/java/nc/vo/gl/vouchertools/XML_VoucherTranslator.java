package nc.vo.gl.vouchertools;

public class XML_VoucherTranslator implements java.io.Serializable {
}
