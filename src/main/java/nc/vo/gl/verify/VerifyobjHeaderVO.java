package nc.vo.gl.verify;

import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

public class VerifyobjHeaderVO extends nc.vo.pub.CircularlyAccessibleValueObject {

	private UFDate begindate;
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
}
