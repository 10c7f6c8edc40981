/*
 * Bundles a TransrateVO with year and period strings and a UFBoolean dealNoReg. The setter keeps
 * the caller's TransrateVO by reference, so later edits to that object show through here.
 */
package nc.vo.gl.transrate;

import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFBoolean;

public class TransrateDefVO extends SuperVO {
	private TransrateVO transrateVO;
	private String year;
	private String period;
	private UFBoolean dealNoReg;
	private static final long serialVersionUID = 1L;

	public TransrateVO getTransrateVO() {
		return transrateVO;
	}

	public void setTransrateVO(TransrateVO transrateVO) {
		this.transrateVO = transrateVO;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	/**
	 * Returns the UFBoolean as stored, which is null until setDealNoReg is called.
	 */
	public UFBoolean isDealNoReg() {
		return dealNoReg;
	}

	public void setDealNoReg(UFBoolean dealNoReg) {
		this.dealNoReg = dealNoReg;
	}
}
