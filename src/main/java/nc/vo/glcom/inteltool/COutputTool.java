package nc.vo.glcom.inteltool;

public class COutputTool implements java.io.Serializable {
}
