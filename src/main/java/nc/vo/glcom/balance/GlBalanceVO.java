package nc.vo.glcom.balance;

public class GlBalanceVO implements java.io.Serializable {
}
