package nc.vo.gl.glreporttools;

/**
 * The report functions' environment: the transfer environment with the calling user and language.
 */
public class TransferEnvVO extends nc.vo.gl.transfer.TransferEnvVO {
	private static final long serialVersionUID = 1L;
	private String pk_operator;
	private String userCode;
	private String language;

	public void setPk_operator(String pk_operator) {
		this.pk_operator = pk_operator;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public void setLanguage(String language) {
		this.language = language;
	}
}
