package nc.vo.gl.glreporttools;

public class GlTools implements java.io.Serializable {
}
