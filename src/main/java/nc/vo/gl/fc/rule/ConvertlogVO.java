/*
 * Holds one conversion result as eleven fields: keys for the log, both sets of books, both
 * vouchers, the rule and the org, plus a date, a success flag, a numeric reason and a message. The
 * class declares no constructor, so only the implicit no-argument one exists and every field
 * starts null. pk_fclog is shared by getPrimaryKey/setPrimaryKey and the pk_fclog accessors.
 */
package nc.vo.gl.fc.rule;

import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

/**
 * 折算日志：gl_fclog 的一行，一张源凭证折到目的账簿的结果。
 * failreason：0 已生成，1 已记账，2 科目无对照，3 无汇率，4 凭证类型无对照，5 保存失败，11 存为错误凭证。
 */
public class ConvertlogVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;

	private String pk_fclog;
	private String pk_srcsob;
	private String pk_dessob;
	private String pk_srcvoucher;
	private String pk_desvoucher;
	private String pk_fcrule;
	private String pk_org;
	/**
	 * converttime is a UFDate, so it holds a date only and not a time of day.
	 */
	private UFDate converttime;
	/**
	 * A UFBoolean object that starts null, so a reader must test for null before using the
	 * outcome.
	 */
	private UFBoolean issuccess;
	/**
	 * An Integer rather than an int, so an unset reason is null, not 0, and cannot be mistaken for
	 * the 0 code.
	 */
	private Integer failreason;
	private String message;

	public String getPrimaryKey() {
		return pk_fclog;
	}

	public void setPrimaryKey(String key) {
		this.pk_fclog = key;
	}

	public String getPk_fclog() {
		return pk_fclog;
	}

	public void setPk_fclog(String pk_fclog) {
		this.pk_fclog = pk_fclog;
	}

	public String getPk_srcsob() {
		return pk_srcsob;
	}

	public void setPk_srcsob(String pk_srcsob) {
		this.pk_srcsob = pk_srcsob;
	}

	public String getPk_dessob() {
		return pk_dessob;
	}

	public void setPk_dessob(String pk_dessob) {
		this.pk_dessob = pk_dessob;
	}

	public String getPk_srcvoucher() {
		return pk_srcvoucher;
	}

	public void setPk_srcvoucher(String pk_srcvoucher) {
		this.pk_srcvoucher = pk_srcvoucher;
	}

	public String getPk_desvoucher() {
		return pk_desvoucher;
	}

	public void setPk_desvoucher(String pk_desvoucher) {
		this.pk_desvoucher = pk_desvoucher;
	}

	public String getPk_fcrule() {
		return pk_fcrule;
	}

	public void setPk_fcrule(String pk_fcrule) {
		this.pk_fcrule = pk_fcrule;
	}

	public String getPk_org() {
		return pk_org;
	}

	public void setPk_org(String pk_org) {
		this.pk_org = pk_org;
	}

	public UFDate getConverttime() {
		return converttime;
	}

	public void setConverttime(UFDate converttime) {
		this.converttime = converttime;
	}

	public UFBoolean getIssuccess() {
		return issuccess;
	}

	public void setIssuccess(UFBoolean issuccess) {
		this.issuccess = issuccess;
	}

	public Integer getFailreason() {
		return failreason;
	}

	public void setFailreason(Integer failreason) {
		this.failreason = failreason;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
