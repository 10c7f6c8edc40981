// Stand-in for the platform class nc.bs.framework.common.InvocationInfoProxy (outside this module).
package nc.bs.framework.common;

/** The login context of the running call: the host sets it from its options. */
public class InvocationInfoProxy {

	private static final InvocationInfoProxy INSTANCE = new InvocationInfoProxy();

	private String userCode;
	private String corpCode;
	private String date;
	private String langCode = "simpchn";
	private String userDataSource = "design";
	private String clientHost = "127.0.0.1";

	public static InvocationInfoProxy getInstance() {
		return INSTANCE;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getCorpCode() {
		return corpCode;
	}

	public void setCorpCode(String corpCode) {
		this.corpCode = corpCode;
	}

	/** The business date, yyyy-MM-dd. */
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getLangCode() {
		return langCode;
	}

	public String getUserDataSource() {
		return userDataSource;
	}

	public void setUserDataSource(String userDataSource) {
		this.userDataSource = userDataSource;
	}

	public String getClientHost() {
		return clientHost;
	}
}
