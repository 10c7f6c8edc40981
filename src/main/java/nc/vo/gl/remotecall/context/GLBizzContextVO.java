package nc.vo.gl.remotecall.context;

/**
 * 远程调用的业务上下文: the book and the keys of the runtime values to fetch (1001 settled period, 1002 next voucher number).
 */
public class GLBizzContextVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private String pk_glorgbook;
	private String strID;
	private String[] bizKeys = new String[0];

	public String getPk_glorgbook() { return pk_glorgbook; }
	public void setPk_glorgbook(String pk_glorgbook) { this.pk_glorgbook = pk_glorgbook; }
	public String getStrID() { return strID; }
	public void setStrID(String strID) { this.strID = strID; }
	public String[] getBizKeys() { return bizKeys; }
	public void setBizKeys(String[] bizKeys) { this.bizKeys = bizKeys; }
}
