/*
 * Carries a company's book and name, its settled year and month, and the function it concerns. It
 * has plain fields and accessors and no logic.
 */
package nc.vo.glcom.reckoning;

public class CreatecorpVO extends nc.vo.pub.CircularlyAccessibleValueObject {

	/**
	 * This class declares a getter for it but no setter.
	 */
	private String accountyear;
	private String corpName;
	private String funcname;
	private String pk_corp;
	private String pk_glorgbook;
	private String settledmonth;
	private String settledyear;
	/**
	 * This field has a setter but no getter.
	 */
	private String funccode;
	/**
	 * The field is public and has no accessors, so it is read and written directly.
	 */
	public String m_accountmonth;

	public String getAccountyear() {
		return accountyear;
	}

	public String getCorpName() {
		return corpName;
	}

	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}

	public String getFuncname() {
		return funcname;
	}

	public void setFuncname(String funcname) {
		this.funcname = funcname;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getSettledmonth() {
		return settledmonth;
	}

	public void setSettledmonth(String settledmonth) {
		this.settledmonth = settledmonth;
	}

	public String getSettledyear() {
		return settledyear;
	}

	public void setSettledyear(String settledyear) {
		this.settledyear = settledyear;
	}

	public void setFunccode(String funccode) {
		this.funccode = funccode;
	}
}
