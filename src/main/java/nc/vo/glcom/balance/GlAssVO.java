package nc.vo.glcom.balance;

public class GlAssVO implements java.io.Serializable {
}
