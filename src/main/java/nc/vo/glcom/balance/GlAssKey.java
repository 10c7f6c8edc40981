package nc.vo.glcom.balance;

public class GlAssKey implements java.io.Serializable {
}
