/*
 * Records one transfer execution: which transfer produced which voucher, of what type, for which
 * book, year and period, and when. It has plain fields with accessors. The primary-key pair maps
 * onto pk_transferhistory.
 */
package nc.vo.gl.transfer;

import nc.vo.pub.SuperVO;

public class TransferHistoryVO extends SuperVO {
	/**
	 * Together with pk_transfer, this ties a voucher to the transfer definition that produced it.
	 */
	private String pk_voucher;
	private String transferType;
	private String pk_transfer;
	/**
	 * Typed Object, so any time representation is accepted and readers must cast.
	 */
	private Object operatetime;
	private String pk_glorgbook;
	private String year;
	private String period;
	private String pk_transferhistory;
	private static final long serialVersionUID = 1L;

	public TransferHistoryVO() {
		super();
	}

	/**
	 * Sets only the key; everything else starts null.
	 */
	public TransferHistoryVO(String pk_transferhistory) {
		super();
		this.pk_transferhistory = pk_transferhistory;
	}

	/**
	 * The same field as getPk_transferhistory, so both routes see one key.
	 */
	public String getPrimaryKey() {
		return pk_transferhistory;
	}

	public void setPrimaryKey(String key) {
		this.pk_transferhistory = key;
	}

	public String getPk_voucher() {
		return pk_voucher;
	}

	public void setPk_voucher(String pk_voucher) {
		this.pk_voucher = pk_voucher;
	}

	public String getTransferType() {
		return transferType;
	}

	public void setTransferType(String transferType) {
		this.transferType = transferType;
	}

	public String getPk_transfer() {
		return pk_transfer;
	}

	public void setPk_transfer(String pk_transfer) {
		this.pk_transfer = pk_transfer;
	}

	public Object getOperatetime() {
		return operatetime;
	}

	public void setOperatetime(Object operatetime) {
		this.operatetime = operatetime;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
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

	public String getPk_transferhistory() {
		return pk_transferhistory;
	}

	public void setPk_transferhistory(String pk_transferhistory) {
		this.pk_transferhistory = pk_transferhistory;
	}
}
