package nc.vo.glcom.inteltool;

public class UFDCBalanceTool implements java.io.Serializable {
}
