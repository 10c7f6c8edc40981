/*
 * Holds a voucher's head fields for tidying and renumbering as a flat ValueObject with getter and
 * setter pairs only. It stores no detail rows, computes nothing and checks nothing. Totals, flags
 * and numbers are whatever the loader sets, and each field is null until set.
 */
package nc.vo.gl.voucheradjust;

import nc.vo.pub.ValueObject;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * A voucher as tidying and renumbering read it (head fields and its small details).
 */
public class VoucherAdjustVO extends ValueObject {
	private String pk_voucher;
	private String pk_vouchertype;
	private String pk_glorgbook;
	/**
	 * Year and period are strings while the two dates below are UFDate, so any comparison between
	 * them needs a conversion by the caller.
	 */
	private String year;
	private String period;
	/**
	 * The number as loaded; adjusted_no is a separate field, so setting one never changes the
	 * other.
	 */
	private Integer no;
	private UFDate prepareddate;
	private UFDate tallydate;
	/**
	 * Integer objects here, like no and voucherkind, may be null, so unboxing them without a check
	 * throws NullPointerException.
	 */
	private Integer attachment;
	private String pk_prepared;
	private String pk_checked;
	private String pk_casher;
	private String pk_manager;
	/**
	 * Three of the four flags are UFBoolean and may be null; modifyflag below is a String, so it
	 * cannot be read with booleanValue().
	 */
	private UFBoolean signflag;
	private String modifyflag;
	private UFBoolean detailmodflag;
	private UFBoolean discardflag;
	/**
	 * pk_system, addclass and deleteclass are plain strings held for the caller; no class is
	 * loaded or created from them here.
	 */
	private String pk_system;
	private String addclass;
	private String deleteclass;
	private Integer voucherkind;
	/**
	 * Totals are stored as given and not summed from any details here, so they match the voucher
	 * only as far as the loader sets them that way.
	 */
	private UFDouble totaldebit;
	private UFDouble totalcredit;
	private String explanation;
	/**
	 * A free text field that holds whatever message a caller sets; nothing in this class writes
	 * it.
	 */
	private String errmessage;
	private Integer adjusted_no;
	/**
	 * Fixed serial version, so serialized instances stay readable across builds only while the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	public VoucherAdjustVO() {
	}

	public String getPk_voucher() {
		return pk_voucher;
	}

	public void setPk_voucher(String pk_voucher) {
		this.pk_voucher = pk_voucher;
	}

	public String getPk_vouchertype() {
		return pk_vouchertype;
	}

	public void setPk_vouchertype(String pk_vouchertype) {
		this.pk_vouchertype = pk_vouchertype;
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

	public Integer getNo() {
		return no;
	}

	public void setNo(Integer no) {
		this.no = no;
	}

	public UFDate getPrepareddate() {
		return prepareddate;
	}

	public void setPrepareddate(UFDate prepareddate) {
		this.prepareddate = prepareddate;
	}

	public UFDate getTallydate() {
		return tallydate;
	}

	public void setTallydate(UFDate tallydate) {
		this.tallydate = tallydate;
	}

	public Integer getAttachment() {
		return attachment;
	}

	public void setAttachment(Integer attachment) {
		this.attachment = attachment;
	}

	public String getPk_prepared() {
		return pk_prepared;
	}

	public void setPk_prepared(String pk_prepared) {
		this.pk_prepared = pk_prepared;
	}

	public String getPk_checked() {
		return pk_checked;
	}

	public void setPk_checked(String pk_checked) {
		this.pk_checked = pk_checked;
	}

	public String getPk_casher() {
		return pk_casher;
	}

	public void setPk_casher(String pk_casher) {
		this.pk_casher = pk_casher;
	}

	public String getPk_manager() {
		return pk_manager;
	}

	public void setPk_manager(String pk_manager) {
		this.pk_manager = pk_manager;
	}

	public UFBoolean getSignflag() {
		return signflag;
	}

	public void setSignflag(UFBoolean signflag) {
		this.signflag = signflag;
	}

	public String getModifyflag() {
		return modifyflag;
	}

	public void setModifyflag(String modifyflag) {
		this.modifyflag = modifyflag;
	}

	public UFBoolean getDetailmodflag() {
		return detailmodflag;
	}

	public void setDetailmodflag(UFBoolean detailmodflag) {
		this.detailmodflag = detailmodflag;
	}

	public UFBoolean getDiscardflag() {
		return discardflag;
	}

	public void setDiscardflag(UFBoolean discardflag) {
		this.discardflag = discardflag;
	}

	public String getPk_system() {
		return pk_system;
	}

	public void setPk_system(String pk_system) {
		this.pk_system = pk_system;
	}

	public String getAddclass() {
		return addclass;
	}

	public void setAddclass(String addclass) {
		this.addclass = addclass;
	}

	public String getDeleteclass() {
		return deleteclass;
	}

	public void setDeleteclass(String deleteclass) {
		this.deleteclass = deleteclass;
	}

	public Integer getVoucherkind() {
		return voucherkind;
	}

	public void setVoucherkind(Integer voucherkind) {
		this.voucherkind = voucherkind;
	}

	public UFDouble getTotaldebit() {
		return totaldebit;
	}

	public void setTotaldebit(UFDouble totaldebit) {
		this.totaldebit = totaldebit;
	}

	public UFDouble getTotalcredit() {
		return totalcredit;
	}

	public void setTotalcredit(UFDouble totalcredit) {
		this.totalcredit = totalcredit;
	}

	public String getExplanation() {
		return explanation;
	}

	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}

	public String getErrmessage() {
		return errmessage;
	}

	public void setErrmessage(String errmessage) {
		this.errmessage = errmessage;
	}

	public Integer getAdjusted_no() {
		return adjusted_no;
	}

	/**
	 * Stores the new number only; no and the other fields are left as they were.
	 */
	public void setAdjusted_no(Integer adjusted_no) {
		this.adjusted_no = adjusted_no;
	}
}
