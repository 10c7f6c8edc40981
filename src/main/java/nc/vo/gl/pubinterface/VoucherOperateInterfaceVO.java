package nc.vo.gl.pubinterface;

public class VoucherOperateInterfaceVO implements java.io.Serializable {
}
