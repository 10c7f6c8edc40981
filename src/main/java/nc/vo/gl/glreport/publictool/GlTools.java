package nc.vo.gl.glreport.publictool;

public class GlTools implements java.io.Serializable {
}
