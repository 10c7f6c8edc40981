package nc.vo.glcom.inteltool;

public class CSumTool implements java.io.Serializable {
}
