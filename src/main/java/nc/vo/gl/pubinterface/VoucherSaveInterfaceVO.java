package nc.vo.gl.pubinterface;

public class VoucherSaveInterfaceVO implements java.io.Serializable {
}
