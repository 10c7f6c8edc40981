// Stand-in for the report tool's function result (nc.vo.fi.uforeport.ResultVO).
package nc.vo.fi.uforeport;

public class ResultVO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String funcName;

	private String params;

	private Object value;

	public String getFuncName() {
		return funcName;
	}

	public void setFuncName(String funcName) {
		this.funcName = funcName;
	}

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
