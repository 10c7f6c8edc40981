package nc.vo.glcom.inteltool;

public class CGenTool implements java.io.Serializable {
}
