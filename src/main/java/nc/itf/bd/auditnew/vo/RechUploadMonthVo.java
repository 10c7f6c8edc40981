/*
 * Serializable bean holding one upload record for an accounting month of a book. It has plain
 * getters and setters and performs no checks. On a new instance the two boolean flags are false
 * and the String fields are null.
 */
package nc.itf.bd.auditnew.vo;

/**
 * 会计期间已传送表体VO (GL_ACCPERIODUPLOAD)
 */
public class RechUploadMonthVo implements java.io.Serializable {

	/**
	 * A fixed version id keeps serialized instances readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Key of the record itself. IAccperiodService addresses rows by pk_glorgbook together with
	 * pk_accperiodmonth rather than by this key.
	 */
	private String pk_accperiodupload;
	private String pk_accperiodmonth;
	private String pk_glorgbook;
	private boolean reckedOrNot;
	private boolean upload;
	/**
	 * Stored as a plain String, so no date format is enforced here.
	 */
	private String uploaddate;
	private String operator;

	public String getPk_accperiodupload() {
		return pk_accperiodupload;
	}

	public void setPk_accperiodupload(String pk_accperiodupload) {
		this.pk_accperiodupload = pk_accperiodupload;
	}

	public String getPk_accperiodmonth() {
		return pk_accperiodmonth;
	}

	public void setPk_accperiodmonth(String pk_accperiodmonth) {
		this.pk_accperiodmonth = pk_accperiodmonth;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public boolean isReckedOrNot() {
		return reckedOrNot;
	}

	public void setReckedOrNot(boolean reckedOrNot) {
		this.reckedOrNot = reckedOrNot;
	}

	public boolean isUpload() {
		return upload;
	}

	public void setUpload(boolean upload) {
		this.upload = upload;
	}

	public String getUploaddate() {
		return uploaddate;
	}

	public void setUploaddate(String uploaddate) {
		this.uploaddate = uploaddate;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}
}
