package nc.vo.gl.glreporttools;

/**
 * The formula assistant parser under the name the formula classes import; it is
 * nc.vo.gl.glreport.publictool.PrepareAssParse.
 */
public class PrepareAssParse extends nc.vo.gl.glreport.publictool.PrepareAssParse {
	private static final long serialVersionUID = 1L;
}
