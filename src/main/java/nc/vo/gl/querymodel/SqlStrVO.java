package nc.vo.gl.querymodel;

import nc.vo.pub.ValueObject;

public class SqlStrVO extends ValueObject {
	private String[] bd_bdinfo;
	private String strSel;
	private String[] strRess;
	private String[] strCons;
	private String strGroup;
	private String strDCSel;

	private static final long serialVersionUID = 1L;

	public SqlStrVO() {
	}

	public SqlStrVO(String key) {
		setPrimaryKey(key);
	}

	public String[] getBd_bdinfo() {
		return bd_bdinfo;
	}

	public void setBd_bdinfo(String[] bd_bdinfo) {
		this.bd_bdinfo = bd_bdinfo;
	}

	public String getStrSel() {
		return strSel;
	}

	public void setStrSel(String strSel) {
		this.strSel = strSel;
	}

	public String[] getStrRess() {
		return strRess;
	}

	public void setStrRess(String[] strRess) {
		this.strRess = strRess;
	}

	public String[] getStrCons() {
		return strCons;
	}

	public void setStrCons(String[] strCons) {
		this.strCons = strCons;
	}

	public String getStrGroup() {
		return strGroup;
	}

	public void setStrGroup(String strGroup) {
		this.strGroup = strGroup;
	}

	public String getStrDCSel() {
		return strDCSel;
	}

	public void setStrDCSel(String strDCSel) {
		this.strDCSel = strDCSel;
	}
}
