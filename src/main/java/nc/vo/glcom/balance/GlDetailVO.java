package nc.vo.glcom.balance;

public class GlDetailVO implements java.io.Serializable {
}
