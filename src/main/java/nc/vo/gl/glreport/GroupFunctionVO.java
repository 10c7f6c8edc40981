/*
 * Holds a function name and a vector of functions grouped under it.
 */
package nc.vo.gl.glreport;

import java.util.Vector;

import nc.vo.pub.ValueObject;

public class GroupFunctionVO extends ValueObject {
	/**
	 * Starts as an empty vector, so the getter returns null only after setVFunctions(null).
	 */
	private Vector VFunctions = new Vector();
	private String funcname;

	private static final long serialVersionUID = 1L;

	public Vector getVFunctions() {
		return VFunctions;
	}

	public void setVFunctions(Vector VFunctions) {
		this.VFunctions = VFunctions;
	}

	public String getFuncname() {
		return funcname;
	}

	public void setFuncname(String funcname) {
		this.funcname = funcname;
	}
}
