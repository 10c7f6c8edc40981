/*
 * Carries the arguments of one batch tally or untally as serializable getter and setter pairs.
 * Nothing is checked or derived, and each field is null until set.
 */
package nc.vo.gl.voucher;

import nc.vo.pub.lang.UFBoolean;

/**
 * A batch tally (istally true) or untally of all vouchers of one book, year and period, by one
 * manager on one date.
 */
public class TallyBatchVoucherVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	private String pk_glorgbook;
	private String year;
	private String period;
	private String pk_manager;
	/**
	 * The tally date is held as plain text; no date format is parsed or checked here.
	 */
	private String tallydate;
	/**
	 * A UFBoolean object rather than a primitive, so it can also be null; this class gives null no
	 * meaning of its own.
	 */
	private UFBoolean istally;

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

	public String getPk_manager() {
		return pk_manager;
	}

	public void setPk_manager(String pk_manager) {
		this.pk_manager = pk_manager;
	}

	public String getTallydate() {
		return tallydate;
	}

	public void setTallydate(String tallydate) {
		this.tallydate = tallydate;
	}

	public UFBoolean getIstally() {
		return istally;
	}

	public void setIstally(UFBoolean istally) {
		this.istally = istally;
	}
}
