package nc.ui.glcom.balance;

public class CAssSortTool implements java.io.Serializable {
}
