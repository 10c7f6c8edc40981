/*
 * Holds the header of a verification object: its key and code, the subject, company, book and
 * set-of-books keys it belongs to, three UFBoolean flags and a start date, each null until
 * assigned.
 */
package nc.vo.glrp.verifyobj;

import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

public class VerifyObjHeaderVO extends nc.vo.pub.CircularlyAccessibleValueObject {

	/**
	 * The three UFBoolean flags hold null, not false, until set, so readers must treat null as a
	 * separate state.
	 */
	private UFBoolean bVerifybyass;
	private UFBoolean bcontrol;
	/**
	 * The start date is kept as a UFDate; every other non-flag field is a String key or code.
	 */
	private UFDate begindate;
	private String pk_accsubj;
	private String pk_corp;
	private String pk_glorgbook;
	private String pk_sob;
	private UFBoolean userflag;
	private String verifyObj_code;
	/**
	 * The key is filled either by the one-argument constructor or by setPk_verifyObj;
	 * VerifyObjItemVO has a field of the same name.
	 */
	private String pk_verifyObj;

	public VerifyObjHeaderVO() {
	}

	public VerifyObjHeaderVO(String pk_verifyObj) {
		this.pk_verifyObj = pk_verifyObj;
	}

	public UFBoolean getBVerifybyass() {
		return bVerifybyass;
	}

	public void setBVerifybyass(UFBoolean bVerifybyass) {
		this.bVerifybyass = bVerifybyass;
	}

	public UFBoolean getBcontrol() {
		return bcontrol;
	}

	public void setBcontrol(UFBoolean bcontrol) {
		this.bcontrol = bcontrol;
	}

	public UFDate getBegindate() {
		return begindate;
	}

	public void setBegindate(UFDate begindate) {
		this.begindate = begindate;
	}

	public String getPk_accsubj() {
		return pk_accsubj;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getPk_sob() {
		return pk_sob;
	}

	public void setPk_sob(String pk_sob) {
		this.pk_sob = pk_sob;
	}

	public UFBoolean getUserflag() {
		return userflag;
	}

	public void setUserflag(UFBoolean userflag) {
		this.userflag = userflag;
	}

	public String getVerifyObj_code() {
		return verifyObj_code;
	}

	public void setVerifyObj_code(String verifyObj_code) {
		this.verifyObj_code = verifyObj_code;
	}

	public void setPk_verifyObj(String pk_verifyObj) {
		this.pk_verifyObj = pk_verifyObj;
	}
}
