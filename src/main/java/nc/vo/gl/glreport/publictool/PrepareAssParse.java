package nc.vo.gl.glreport.publictool;

public class PrepareAssParse implements java.io.Serializable {
}
