package nc.ui.glcom.balance;

public class GlAssDeal implements java.io.Serializable {
}
