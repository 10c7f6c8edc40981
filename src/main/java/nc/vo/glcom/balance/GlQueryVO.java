package nc.vo.glcom.balance;

public class GlQueryVO implements java.io.Serializable {
}
