package nc.vo.gl.amortize.setting;

import nc.vo.gl.transfer.TransferVO;

import nc.vo.pub.SuperVO;

public class AmortizeVO extends SuperVO {
	private String vouchertype_name;
	private TransferVO transferVO;
	private Object defaultTableName;
	private int exctimes;
	private String state;
	private AmorCycleDetailVO[] aggCycleVO;
	private String lastexctime;
	private String pk_accperiodmonth;
	private AmortizeVO pk_glorgbook;
	private String pk_amortize;
	private Object vouchertype;
	private String speriod;
	private Object cycle;
	private static final long serialVersionUID = 1L;

	public TransferVO getTransferVO() {
		return transferVO;
	}

	public void setTransferVO(TransferVO transferVO) {
		this.transferVO = transferVO;
	}

	public Object getDefaultTableName() {
		return defaultTableName;
	}

	public void setDefaultTableName(Object defaultTableName) {
		this.defaultTableName = defaultTableName;
	}

	public int getExctimes() {
		return exctimes;
	}

	public void setExctimes(int exctimes) {
		this.exctimes = exctimes;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public AmorCycleDetailVO[] getAggCycleVO() {
		return aggCycleVO;
	}

	public void setAggCycleVO(AmorCycleDetailVO[] aggCycleVO) {
		this.aggCycleVO = aggCycleVO;
	}

	public String getLastexctime() {
		return lastexctime;
	}

	public void setLastexctime(String lastexctime) {
		this.lastexctime = lastexctime;
	}

	public String getPk_accperiodmonth() {
		return pk_accperiodmonth;
	}

	public void setPk_accperiodmonth(String pk_accperiodmonth) {
		this.pk_accperiodmonth = pk_accperiodmonth;
	}

	public AmortizeVO getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(AmortizeVO pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getPk_amortize() {
		return pk_amortize;
	}

	public void setPk_amortize(String pk_amortize) {
		this.pk_amortize = pk_amortize;
	}

	public Object getVouchertype() {
		return vouchertype;
	}

	public void setVouchertype(Object vouchertype) {
		this.vouchertype = vouchertype;
	}

	public String getSperiod() {
		return speriod;
	}

	public void setSperiod(String speriod) {
		this.speriod = speriod;
	}

	public Object getCycle() {
		return cycle;
	}

	public void setCycle(Object cycle) {
		this.cycle = cycle;
	}

	public String getVouchertype_name() {
		return vouchertype_name;
	}

	public void setVouchertype_name(String vouchertype_name) {
		this.vouchertype_name = vouchertype_name;
	}
}
