package nc.vo.glcom.query;

public class SmallVoucherVO implements java.io.Serializable {
}
