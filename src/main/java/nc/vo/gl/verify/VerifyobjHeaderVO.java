/*
 * Carries the header fields of a verification object: pk_verifyobj, pk_glorgbook, pk_accsubj with
 * its m_subjcode and m_subjname, a begin date, a verifyperiod string and the m_hasverifyno flag.
 * Each field starts null and is read and written through a plain getter and setter with no checks.
 * VerifyobjVO holds one of these as its parent.
 */
package nc.vo.gl.verify;

import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

public class VerifyobjHeaderVO extends nc.vo.pub.CircularlyAccessibleValueObject {

	private UFDate begindate;
	/**
	 * A UFBoolean object rather than a primitive, so it can be null as well as true or false, and
	 * readers must handle the unset case.
	 */
	private UFBoolean m_hasverifyno;
	private String m_subjcode;
	private String m_subjname;
	private String pk_accsubj;
	private String pk_glorgbook;
	private String pk_verifyobj;
	private String verifyperiod;

	public UFDate getBegindate() {
		return begindate;
	}

	public UFBoolean getM_hasverifyno() {
		return m_hasverifyno;
	}

	public String getM_subjcode() {
		return m_subjcode;
	}

	public void setM_subjcode(String m_subjcode) {
		this.m_subjcode = m_subjcode;
	}

	public String getM_subjname() {
		return m_subjname;
	}

	public void setM_subjname(String m_subjname) {
		this.m_subjname = m_subjname;
	}

	public String getPk_accsubj() {
		return pk_accsubj;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public String getPk_verifyobj() {
		return pk_verifyobj;
	}

	public String getVerifyperiod() {
		return verifyperiod;
	}

	public void setBegindate(UFDate begindate) {
		this.begindate = begindate;
	}

	public void setM_hasverifyno(UFBoolean m_hasverifyno) {
		this.m_hasverifyno = m_hasverifyno;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public void setPk_verifyobj(String pk_verifyobj) {
		this.pk_verifyobj = pk_verifyobj;
	}

	public void setVerifyperiod(String verifyperiod) {
		this.verifyperiod = verifyperiod;
	}
}
