/*
 * A transfer definition: a header with number, note, voucher type, book, corp, scheduling fields
 * and execution counters, owning its lines in detailVOs. VoucherGenerator builds at most one
 * voucher per TransferVO. It takes the voucher type and note from here and sets the voucher's
 * source key to pk_transfer. Lines come from the generator's own table under pk_transfer when
 * present, otherwise from detailVOs.
 */
package nc.vo.gl.transfer;

import nc.vo.pub.lang.UFBoolean;

import nc.vo.pub.SuperVO;

public class TransferVO extends SuperVO {
	/**
	 * Integer fields such as exeno, billnum, transfrequency and exectimes read as null, not zero,
	 * until set.
	 */
	private Integer exeno;
	private String pk_transsort;
	private String transferno;
	/**
	 * Becomes the explanation of the generated voucher and of each of its lines that lacks its
	 * own.
	 */
	private String note;
	private String pk_glorgbook;
	private String pk_transfer;
	/**
	 * Copied unchanged into the voucher's type; nothing here checks that it is set.
	 */
	private String pk_vouchertype;
	private UFBoolean isgainlose;
	/**
	 * Used only when the generator's table has no entry under pk_transfer. A null or empty array
	 * yields no voucher.
	 */
	private TransferDetailVO[] detailVOs;
	private Integer billnum;
	private String cycle;
	/**
	 * execFreq and transfrequency are separate fields, one String and one Integer, and nothing
	 * here keeps them in step.
	 */
	private String execFreq;
	private String transferType;
	private String pk_operator;
	private String transtimelimit;
	private Integer transfrequency;
	private String pk_corp;
	private Integer exectimes;
	private String lastexec;
	private static final long serialVersionUID = 1L;

	public TransferVO() {
		super();
	}

	/**
	 * Sets only the key; the lines and all other fields start null.
	 */
	public TransferVO(String pk_transfer) {
		super();
		this.pk_transfer = pk_transfer;
	}

	/**
	 * Reads and writes pk_transfer, so setPrimaryKey also changes the key the generator uses to
	 * look up lines.
	 */
	public String getPrimaryKey() {
		return pk_transfer;
	}

	public void setPrimaryKey(String key) {
		this.pk_transfer = key;
	}

	public String getPk_transsort() {
		return pk_transsort;
	}

	public void setPk_transsort(String pk_transsort) {
		this.pk_transsort = pk_transsort;
	}

	public String getTransferno() {
		return transferno;
	}

	public void setTransferno(String transferno) {
		this.transferno = transferno;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getPk_transfer() {
		return pk_transfer;
	}

	public void setPk_transfer(String pk_transfer) {
		this.pk_transfer = pk_transfer;
	}

	public String getPk_vouchertype() {
		return pk_vouchertype;
	}

	public void setPk_vouchertype(String pk_vouchertype) {
		this.pk_vouchertype = pk_vouchertype;
	}

	public UFBoolean getIsgainlose() {
		return isgainlose;
	}

	public void setIsgainlose(UFBoolean isgainlose) {
		this.isgainlose = isgainlose;
	}

	public TransferDetailVO[] getDetailVOs() {
		return detailVOs;
	}

	public void setDetailVOs(TransferDetailVO[] detailVOs) {
		this.detailVOs = detailVOs;
	}

	public Integer getBillnum() {
		return billnum;
	}

	public void setBillnum(Integer billnum) {
		this.billnum = billnum;
	}

	public String getCycle() {
		return cycle;
	}

	public void setCycle(String cycle) {
		this.cycle = cycle;
	}

	public String getExecFreq() {
		return execFreq;
	}

	public void setExecFreq(String execFreq) {
		this.execFreq = execFreq;
	}

	public String getTransferType() {
		return transferType;
	}

	public void setTransferType(String transferType) {
		this.transferType = transferType;
	}

	public String getPk_operator() {
		return pk_operator;
	}

	public void setPk_operator(String pk_operator) {
		this.pk_operator = pk_operator;
	}

	public String getTranstimelimit() {
		return transtimelimit;
	}

	public void setTranstimelimit(String transtimelimit) {
		this.transtimelimit = transtimelimit;
	}

	public Integer getTransfrequency() {
		return transfrequency;
	}

	public void setTransfrequency(Integer transfrequency) {
		this.transfrequency = transfrequency;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public Integer getExectimes() {
		return exectimes;
	}

	public void setExectimes(Integer exectimes) {
		this.exectimes = exectimes;
	}

	public String getLastexec() {
		return lastexec;
	}

	public void setLastexec(String lastexec) {
		this.lastexec = lastexec;
	}

	public Integer getExeno() {
		return exeno;
	}

	public void setExeno(Integer exeno) {
		this.exeno = exeno;
	}
}
