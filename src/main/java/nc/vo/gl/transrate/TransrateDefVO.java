package nc.vo.gl.transrate;

import nc.vo.pub.SuperVO;

public class TransrateDefVO extends SuperVO {
	private TransrateItemVO[] transrateVO;
	private String year;
	private String period;
	private boolean dealNoReg;
	private static final long serialVersionUID = 1L;

	public TransrateItemVO[] getTransrateVO() {
		return transrateVO;
	}

	public void setTransrateVO(TransrateItemVO[] transrateVO) {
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

	public boolean isDealNoReg() {
		return dealNoReg;
	}

	public void setDealNoReg(boolean dealNoReg) {
		this.dealNoReg = dealNoReg;
	}
}
