/*
 * Bundles one opening-balance entry: book, company, year, period, version period, currency and
 * user on the header, with InitVO lines below and a derived list of subject codes. IRule steps
 * read and fill it in place: InitNullValidateRule requires book, year, period, currency and a
 * non-empty line array; InitGlSpecialFillRule defaults company, user and version period and writes
 * strSubjCodes; InitCreateValue groups the lines by currency.
 */
package nc.vo.gl.pubinit;

import nc.vo.gl.init.InitVO;
import nc.vo.pub.ValueObject;

/**
 * 期初余额的一次录入：核算账簿、建账年度和期间、币种、操作员及各科目的期初行
 */
public class InitManageVO extends ValueObject {

	private static final long serialVersionUID = 1L;

	private String m_pk_corp;
	private String m_pk_glorgbook;
	private String m_year;
	private String m_period;
	/**
	 * When left null, InitGlSpecialFillRule copies m_period into it.
	 */
	private String m_version_period;
	/**
	 * Fallback currency for any line whose own currency is null, in both InitCreateValue and
	 * InitGlSpecialFillRule.
	 */
	private String m_pk_currtype;
	private String m_pk_user;
	private String[] strSubjCodes;
	private InitVO[] initVOs;

	public String getM_pk_corp() {
		return m_pk_corp;
	}

	public void setM_pk_corp(String m_pk_corp) {
		this.m_pk_corp = m_pk_corp;
	}

	public String getM_pk_glorgbook() {
		return m_pk_glorgbook;
	}

	public void setM_pk_glorgbook(String m_pk_glorgbook) {
		this.m_pk_glorgbook = m_pk_glorgbook;
	}

	public String getM_year() {
		return m_year;
	}

	public void setM_year(String m_year) {
		this.m_year = m_year;
	}

	public String getM_period() {
		return m_period;
	}

	public void setM_period(String m_period) {
		this.m_period = m_period;
	}

	public String getM_version_period() {
		return m_version_period;
	}

	public void setM_version_period(String m_version_period) {
		this.m_version_period = m_version_period;
	}

	public String getM_pk_currtype() {
		return m_pk_currtype;
	}

	public void setM_pk_currtype(String m_pk_currtype) {
		this.m_pk_currtype = m_pk_currtype;
	}

	public String getM_pk_user() {
		return m_pk_user;
	}

	public void setM_pk_user(String m_pk_user) {
		this.m_pk_user = m_pk_user;
	}

	public String[] getStrSubjCodes() {
		return strSubjCodes;
	}

	public void setStrSubjCodes(String[] strSubjCodes) {
		this.strSubjCodes = strSubjCodes;
	}

	public InitVO[] getInitVOs() {
		return initVOs;
	}

	public void setInitVOs(InitVO[] initVOs) {
		this.initVOs = initVOs;
	}
}
