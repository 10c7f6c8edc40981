package nc.vo.gl.pubreconcile;

/**
 * A unit code and the org book of the other unit.
 */
public class ReconcileunitsubVO extends nc.vo.pub.SuperVO {
	private static final long serialVersionUID = 1L;

	private String anotherorgbook;
	private String code;

	public ReconcileunitsubVO() {
	}

	public String getAnotherorgbook() {
		return anotherorgbook;
	}

	public void setAnotherorgbook(String anotherorgbook) {
		this.anotherorgbook = anotherorgbook;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
