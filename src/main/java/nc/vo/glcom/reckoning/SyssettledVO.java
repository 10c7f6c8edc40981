package nc.vo.glcom.reckoning;

import nc.vo.pub.lang.UFDate;

public class SyssettledVO extends nc.vo.pub.CircularlyAccessibleValueObject {

	private String funccode;
	private String pk_glorgbook;
	private UFDate settleddate;
	private String settledperiod;
	private String settledyear;
	private String pk_syssettled;

	public String getFunccode() {
		return funccode;
	}

	public void setFunccode(String funccode) {
		this.funccode = funccode;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public UFDate getSettleddate() {
		return settleddate;
	}

	public void setSettleddate(UFDate settleddate) {
		this.settleddate = settleddate;
	}

	public String getSettledperiod() {
		return settledperiod;
	}

	public void setSettledperiod(String settledperiod) {
		this.settledperiod = settledperiod;
	}

	public String getSettledyear() {
		return settledyear;
	}

	public void setSettledyear(String settledyear) {
		this.settledyear = settledyear;
	}

	public void setPk_syssettled(String pk_syssettled) {
		this.pk_syssettled = pk_syssettled;
	}

	public String getPrimaryKey() {
		return pk_syssettled;
	}
}
