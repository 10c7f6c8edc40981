package nc.vo.glcom.inteltool;

public class CUFDoubleSumTool implements java.io.Serializable {
}
