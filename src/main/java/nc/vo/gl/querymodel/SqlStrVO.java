/*
 * Carries the pieces of one SQL statement as strings and string arrays, with no logic to join or
 * check them.
 */
package nc.vo.gl.querymodel;

import nc.vo.pub.ValueObject;

public class SqlStrVO extends ValueObject {
	/**
	 * Array getters return the stored array itself and setters keep the caller's array, so
	 * changing an element after setting it changes what this object holds.
	 */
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

	/**
	 * The strSel, strRess, strCons and strGroup accessors keep a lower-case letter after get/set,
	 * while getStrDCSel does not; callers must use these exact names.
	 */
	public String getstrSel() {
		return strSel;
	}

	public void setstrSel(String strSel) {
		this.strSel = strSel;
	}

	public String[] getstrRess() {
		return strRess;
	}

	public void setstrRess(String[] strRess) {
		this.strRess = strRess;
	}

	public String[] getstrCons() {
		return strCons;
	}

	public void setstrCons(String[] strCons) {
		this.strCons = strCons;
	}

	public String getstrGroup() {
		return strGroup;
	}

	public void setstrGroup(String strGroup) {
		this.strGroup = strGroup;
	}

	public String getStrDCSel() {
		return strDCSel;
	}

	public void setStrDCSel(String strDCSel) {
		this.strDCSel = strDCSel;
	}
}
