/*
 * Carries keys for corp, pk_sob, user, book and module, a byte[] template, a UFBoolean isdefault
 * and the spare string slots extend1-5 and param1-3, each reached through a plain getter and
 * setter.
 */
package nc.vo.gl.uicfg.voucher;

import nc.vo.pub.ValueObject;
import nc.vo.pub.lang.UFBoolean;

/**
 * One row of the voucher UI configuration table.
 */
public class UiconfigVO extends ValueObject {
	/**
	 * The key lives only here, since this class defines no getPrimaryKey.
	 */
	private String pk_uiconfig;
	/**
	 * Kept by reference: setTemplate stores the caller's array and getTemplate returns that same
	 * array, so a change made through either side shows in both.
	 */
	private byte[] template;
	private String modulecode;
	private String pk_corp;
	private String pk_sob;
	private String pk_user;
	private String pk_glorgbook;
	/**
	 * A UFBoolean, so it reads null rather than false when unset.
	 */
	private UFBoolean isdefault;
	/**
	 * extend1-5 carry no meaning within this class, and each is stored and returned unchanged.
	 */
	private String extend1;
	private String extend2;
	private String extend3;
	private String extend4;
	private String extend5;
	/**
	 * param1-3 are likewise stored as given, with no parsing.
	 */
	private String param1;
	private String param2;
	private String param3;
	private static final long serialVersionUID = 1L;

	/**
	 * Leaves every field null.
	 */
	public UiconfigVO() {
	}

	public String getPk_uiconfig() {
		return pk_uiconfig;
	}

	public void setPk_uiconfig(String pk_uiconfig) {
		this.pk_uiconfig = pk_uiconfig;
	}

	public byte[] getTemplate() {
		return template;
	}

	public void setTemplate(byte[] template) {
		this.template = template;
	}

	public String getModulecode() {
		return modulecode;
	}

	public void setModulecode(String modulecode) {
		this.modulecode = modulecode;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getPk_sob() {
		return pk_sob;
	}

	public void setPk_sob(String pk_sob) {
		this.pk_sob = pk_sob;
	}

	public String getPk_user() {
		return pk_user;
	}

	public void setPk_user(String pk_user) {
		this.pk_user = pk_user;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public UFBoolean getIsdefault() {
		return isdefault;
	}

	public void setIsdefault(UFBoolean isdefault) {
		this.isdefault = isdefault;
	}

	public String getExtend1() {
		return extend1;
	}

	public void setExtend1(String extend1) {
		this.extend1 = extend1;
	}

	public String getExtend2() {
		return extend2;
	}

	public void setExtend2(String extend2) {
		this.extend2 = extend2;
	}

	public String getExtend3() {
		return extend3;
	}

	public void setExtend3(String extend3) {
		this.extend3 = extend3;
	}

	public String getExtend4() {
		return extend4;
	}

	public void setExtend4(String extend4) {
		this.extend4 = extend4;
	}

	public String getExtend5() {
		return extend5;
	}

	public void setExtend5(String extend5) {
		this.extend5 = extend5;
	}

	public String getParam1() {
		return param1;
	}

	public void setParam1(String param1) {
		this.param1 = param1;
	}

	public String getParam2() {
		return param2;
	}

	public void setParam2(String param2) {
		this.param2 = param2;
	}

	public String getParam3() {
		return param3;
	}

	public void setParam3(String param3) {
		this.param3 = param3;
	}
}
