package nc.vo.gl.glreport.publictool;

/**
 * A report function call as ExpParse reads it: the GL function with its parameter vector
 * (nc.vo.gl.compute.FunctionVO) and the parameter text it was parsed from.
 */
public class FunctionVO extends nc.vo.gl.compute.FunctionVO {
	private static final long serialVersionUID = 1L;
	private String params;

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}
}
