// Stand-in for the platform class nc.vo.sm.UserVO (outside this module).
package nc.vo.sm;

public class UserVO extends nc.vo.pub.SuperVO {

	private String cuserid;
	private String userCode;
	private String userName;
	private String userNote;
	private String corpId;

	public String getTableName() {
		return "sm_user";
	}

	public String getPKFieldName() {
		return "cuserid";
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserNote(String userNote) {
		this.userNote = userNote;
	}

	public void setCorpId(String corpId) {
		this.corpId = corpId;
	}

}
