/*
 * Holds one common voucher header together with its detail lines in a Vector. Header fields are
 * plain values with direct accessors and no checks. Totals, flags and dates are stored exactly as
 * set and are never recomputed from the details. getCommonDetail gives an array snapshot of the
 * Vector, getCommonDetails returns the Vector itself, and the primary-key accessors share
 * pk_commonvoucher.
 */
package nc.vo.gl.commonvoucher;

import nc.vo.pub.lang.UFDouble;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFBoolean;
import java.util.Vector;
import nc.vo.pub.CircularlyAccessibleValueObject;

/**
 * 常用凭证：gl_commonvoucher 的一行，带其分录。
 */
public class CommonvoucherVO extends CircularlyAccessibleValueObject {
	private String pk_corp;
	private String pk_vouchertype;
	private String commoncode;
	private String pk_glorgbook;
	private String pk_commnvclass;
	/**
	 * addclass, deleteclass and modifyclass are plain strings held as given.
	 */
	private String addclass;
	private Integer attachment;
	private String commonsummary;
	private String deleteclass;
	/**
	 * UFBoolean flags start null, which callers must tell apart from false.
	 */
	private UFBoolean detailmodflag;
	private UFBoolean discardflag;
	private String errmessage;
	private String explanation;
	private UFBoolean ispublic;
	private String modifyclass;
	private String modifyflag;
	/**
	 * Nullable Integer, null until set.
	 */
	private Integer no;
	/**
	 * Period and year are strings kept as given; no date checks are made.
	 */
	private String period;
	private String pk_casher;
	private String pk_checked;
	private String pk_glbook;
	private String pk_glorg;
	private String pk_manager;
	private String pk_prepared;
	private String pk_sob;
	private String pk_system;
	private String pk_user;
	private UFDate prepareddate;
	private UFBoolean signflag;
	private UFDate tallydate;
	/**
	 * Totals are separate fields. Changing the detail vector leaves them as they were, so they
	 * match the details only if the caller keeps them in step.
	 */
	private UFDouble totalcredit;
	private UFDouble totaldebit;
	/**
	 * Nullable Integer, null until set.
	 */
	private Integer voucherkind;
	private String year;
	private UFBoolean isdifflag;
	/**
	 * Fixed serial version for Java serialization.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Also the field behind getPrimaryKey and setPrimaryKey.
	 */
	private String pk_commonvoucher;
	/**
	 * Null until set; getCommonDetail reports that as null rather than as an empty array.
	 */
	private Vector<CommondetailVO> commonDetails;

	/**
	 * Every field, the detail list included, starts null.
	 */
	public CommonvoucherVO() {
		super();
	}

	/**
	 * Sets only the key; the details stay null.
	 */
	public CommonvoucherVO(String pk_commonvoucher) {
		super();
		this.pk_commonvoucher = pk_commonvoucher;
	}

	/**
	 * Always equals getPk_commonvoucher.
	 */
	public String getPrimaryKey() {
		return pk_commonvoucher;
	}

	/**
	 * Writes pk_commonvoucher only; the new key is not copied into the pk_commonvoucher fields of
	 * the details.
	 */
	public void setPrimaryKey(String key) {
		this.pk_commonvoucher = key;
	}

	public String getPk_commonvoucher() {
		return pk_commonvoucher;
	}

	public void setPk_commonvoucher(String pk_commonvoucher) {
		this.pk_commonvoucher = pk_commonvoucher;
	}

	/**
	 * Returns the Vector itself, so adding or removing lines through it changes this voucher.
	 */
	public Vector<CommondetailVO> getCommonDetails() {
		return commonDetails;
	}

	/**
	 * Keeps the caller's Vector, so later changes the caller makes to it show up here.
	 */
	public void setCommonDetails(Vector<CommondetailVO> commonDetails) {
		this.commonDetails = commonDetails;
	}

	/** The details as an array (null when none were set). */
	public CommondetailVO[] getCommonDetail() {
		// Copies the current lines into a new array sized to the Vector, so an empty Vector gives
		// a zero-length array. Replacing array slots does not touch the Vector, but the detail
		// objects themselves are shared.
		return commonDetails == null ? null : commonDetails.toArray(new CommondetailVO[commonDetails.size()]);
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getPk_vouchertype() {
		return pk_vouchertype;
	}

	public void setPk_vouchertype(String pk_vouchertype) {
		this.pk_vouchertype = pk_vouchertype;
	}

	public String getCommoncode() {
		return commoncode;
	}

	public void setCommoncode(String commoncode) {
		this.commoncode = commoncode;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	/**
	 * Key of the owning class; the commonvouchers array of CommnvClassVO is not updated from it.
	 */
	public String getPk_commnvclass() {
		return pk_commnvclass;
	}

	public void setPk_commnvclass(String pk_commnvclass) {
		this.pk_commnvclass = pk_commnvclass;
	}

	public String getAddclass() {
		return addclass;
	}

	public void setAddclass(String addclass) {
		this.addclass = addclass;
	}

	public Integer getAttachment() {
		return attachment;
	}

	public void setAttachment(Integer attachment) {
		this.attachment = attachment;
	}

	public String getCommonsummary() {
		return commonsummary;
	}

	public void setCommonsummary(String commonsummary) {
		this.commonsummary = commonsummary;
	}

	public String getDeleteclass() {
		return deleteclass;
	}

	public void setDeleteclass(String deleteclass) {
		this.deleteclass = deleteclass;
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

	public String getErrmessage() {
		return errmessage;
	}

	public void setErrmessage(String errmessage) {
		this.errmessage = errmessage;
	}

	public String getExplanation() {
		return explanation;
	}

	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}

	public UFBoolean getIspublic() {
		return ispublic;
	}

	public void setIspublic(UFBoolean ispublic) {
		this.ispublic = ispublic;
	}

	public String getModifyclass() {
		return modifyclass;
	}

	public void setModifyclass(String modifyclass) {
		this.modifyclass = modifyclass;
	}

	public String getModifyflag() {
		return modifyflag;
	}

	public void setModifyflag(String modifyflag) {
		this.modifyflag = modifyflag;
	}

	public Integer getNo() {
		return no;
	}

	public void setNo(Integer no) {
		this.no = no;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getPk_casher() {
		return pk_casher;
	}

	public void setPk_casher(String pk_casher) {
		this.pk_casher = pk_casher;
	}

	public String getPk_checked() {
		return pk_checked;
	}

	public void setPk_checked(String pk_checked) {
		this.pk_checked = pk_checked;
	}

	public String getPk_glbook() {
		return pk_glbook;
	}

	public void setPk_glbook(String pk_glbook) {
		this.pk_glbook = pk_glbook;
	}

	public String getPk_glorg() {
		return pk_glorg;
	}

	public void setPk_glorg(String pk_glorg) {
		this.pk_glorg = pk_glorg;
	}

	public String getPk_manager() {
		return pk_manager;
	}

	public void setPk_manager(String pk_manager) {
		this.pk_manager = pk_manager;
	}

	public String getPk_prepared() {
		return pk_prepared;
	}

	public void setPk_prepared(String pk_prepared) {
		this.pk_prepared = pk_prepared;
	}

	public String getPk_sob() {
		return pk_sob;
	}

	public void setPk_sob(String pk_sob) {
		this.pk_sob = pk_sob;
	}

	public String getPk_system() {
		return pk_system;
	}

	public void setPk_system(String pk_system) {
		this.pk_system = pk_system;
	}

	public String getPk_user() {
		return pk_user;
	}

	public void setPk_user(String pk_user) {
		this.pk_user = pk_user;
	}

	public UFDate getPrepareddate() {
		return prepareddate;
	}

	public void setPrepareddate(UFDate prepareddate) {
		this.prepareddate = prepareddate;
	}

	public UFBoolean getSignflag() {
		return signflag;
	}

	public void setSignflag(UFBoolean signflag) {
		this.signflag = signflag;
	}

	public UFDate getTallydate() {
		return tallydate;
	}

	public void setTallydate(UFDate tallydate) {
		this.tallydate = tallydate;
	}

	public UFDouble getTotalcredit() {
		return totalcredit;
	}

	/**
	 * Stored as given; it is not compared with totaldebit or with the details.
	 */
	public void setTotalcredit(UFDouble totalcredit) {
		this.totalcredit = totalcredit;
	}

	public UFDouble getTotaldebit() {
		return totaldebit;
	}

	public void setTotaldebit(UFDouble totaldebit) {
		this.totaldebit = totaldebit;
	}

	public Integer getVoucherkind() {
		return voucherkind;
	}

	public void setVoucherkind(Integer voucherkind) {
		this.voucherkind = voucherkind;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public UFBoolean getIsdifflag() {
		return isdifflag;
	}

	public void setIsdifflag(UFBoolean isdifflag) {
		this.isdifflag = isdifflag;
	}
}
