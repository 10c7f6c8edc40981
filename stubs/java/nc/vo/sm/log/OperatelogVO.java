// Stand-in for the platform's operation log entry nc.vo.sm.log.OperatelogVO (outside this module).
package nc.vo.sm.log;

public class OperatelogVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private String loginTime, enterip, operatorId, opratorname, enterfunction, enterfunctioncode, enterbutton, operatetype, businessLog;

	public String getLoginTime() { return loginTime; }
	public void setLoginTime(String loginTime) { this.loginTime = loginTime; }
	public String getEnterip() { return enterip; }
	public void setEnterip(String enterip) { this.enterip = enterip; }
	public String getOperatorId() { return operatorId; }
	public void setOperatorId(String operatorId) { this.operatorId = operatorId; }
	public String getOpratorname() { return opratorname; }
	public void setOpratorname(String opratorname) { this.opratorname = opratorname; }
	public String getEnterfunction() { return enterfunction; }
	public void setEnterfunction(String enterfunction) { this.enterfunction = enterfunction; }
	public String getEnterfunctioncode() { return enterfunctioncode; }
	public void setEnterfunctioncode(String enterfunctioncode) { this.enterfunctioncode = enterfunctioncode; }
	public String getEnterbutton() { return enterbutton; }
	public void setEnterbutton(String enterbutton) { this.enterbutton = enterbutton; }
	public String getOperatetype() { return operatetype; }
	public void setOperatetype(String operatetype) { this.operatetype = operatetype; }
	public String getBusinessLog() { return businessLog; }
	public void setBusinessLog(String businessLog) { this.businessLog = businessLog; }

	public String toString() {
		return loginTime + " " + operatorId + "(" + opratorname + ")@" + enterip + " " + enterfunctioncode + " "
				+ enterfunction + " [" + enterbutton + "/" + operatetype + "] " + businessLog;
	}
}
