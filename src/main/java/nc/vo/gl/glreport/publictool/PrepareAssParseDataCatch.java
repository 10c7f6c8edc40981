package nc.vo.gl.glreport.publictool;

/**
 * The assistant parse cache a report function grouping may carry (GroupFunctionTool holds one).
 */
public class PrepareAssParseDataCatch implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
