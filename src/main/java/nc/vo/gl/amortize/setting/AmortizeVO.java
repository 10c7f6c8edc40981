/*
 * Holds one gl_amortize row plus two nested objects, a TransferVO and an AggCycleVO. Voucher type,
 * start period and last execution time each come as a value field paired with a _name field. Each
 * pair is stored separately, so setting one field does not update the other. Apart from the three
 * name methods, each method only reads or writes one field.
 */
package nc.vo.gl.amortize.setting;

import nc.vo.gl.transfer.TransferVO;
import nc.vo.pub.SuperVO;

public class AmortizeVO extends SuperVO {
	private String pk_amortize;
	private String pk_glorgbook;
	private String vouchertype;
	private String vouchertype_name;
	/**
	 * cycle and exctimes are boxed Integers and start null. This class does not count executions
	 * itself, so exctimes changes only through its setter.
	 */
	private Integer cycle;
	private String speriod;
	private String speriod_name;
	private String state;
	private Integer exctimes;
	private String lastexctime;
	private String lastexctime_name;
	/**
	 * A period key kept beside speriod. Nothing here relates the two.
	 */
	private String pk_accperiodmonth;
	/**
	 * Both nested objects are held by reference. The getters return the stored instance, so
	 * changes made through it are seen by every holder of that instance.
	 */
	private TransferVO transferVO;
	private AggCycleVO aggCycleVO;
	private static final long serialVersionUID = 1L;

	public static String getDefaultTableName() {
		return "gl_amortize";
	}

	public String getTableName() {
		return getDefaultTableName();
	}

	public String getPKFieldName() {
		return "pk_amortize";
	}

	public String getPk_amortize() {
		return pk_amortize;
	}

	public void setPk_amortize(String pk_amortize) {
		this.pk_amortize = pk_amortize;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getVouchertype() {
		return vouchertype;
	}

	public void setVouchertype(String vouchertype) {
		this.vouchertype = vouchertype;
	}

	public String getVouchertype_name() {
		return vouchertype_name;
	}

	public void setVouchertype_name(String vouchertype_name) {
		this.vouchertype_name = vouchertype_name;
	}

	public Integer getCycle() {
		return cycle;
	}

	public void setCycle(Integer cycle) {
		this.cycle = cycle;
	}

	public String getSperiod() {
		return speriod;
	}

	public void setSperiod(String speriod) {
		this.speriod = speriod;
	}

	public String getSperiod_name() {
		return speriod_name;
	}

	public void setSperiod_name(String speriod_name) {
		this.speriod_name = speriod_name;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public Integer getExctimes() {
		return exctimes;
	}

	public void setExctimes(Integer exctimes) {
		this.exctimes = exctimes;
	}

	public String getLastexctime() {
		return lastexctime;
	}

	public void setLastexctime(String lastexctime) {
		this.lastexctime = lastexctime;
	}

	public String getLastexctime_name() {
		return lastexctime_name;
	}

	public void setLastexctime_name(String lastexctime_name) {
		this.lastexctime_name = lastexctime_name;
	}

	public String getPk_accperiodmonth() {
		return pk_accperiodmonth;
	}

	public void setPk_accperiodmonth(String pk_accperiodmonth) {
		this.pk_accperiodmonth = pk_accperiodmonth;
	}

	public TransferVO getTransferVO() {
		return transferVO;
	}

	public void setTransferVO(TransferVO transferVO) {
		this.transferVO = transferVO;
	}

	public AggCycleVO getAggCycleVO() {
		return aggCycleVO;
	}

	public void setAggCycleVO(AggCycleVO aggCycleVO) {
		this.aggCycleVO = aggCycleVO;
	}
}
