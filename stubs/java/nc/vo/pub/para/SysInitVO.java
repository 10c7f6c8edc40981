// Stand-in for the platform's system-parameter value (nc.vo.pub.para.SysInitVO), a row of the parameter table.
package nc.vo.pub.para;

import nc.vo.pub.SuperVO;

public class SysInitVO extends SuperVO {

	private static final long serialVersionUID = 1L;

	public String m_initcode;

	public String m_value;

	public String m_pk_org;

	public String m_pkvalue;

	public String getInitcode() {
		return m_initcode;
	}

	public void setInitcode(String initcode) {
		m_initcode = initcode;
	}

	public String getValue() {
		return m_value;
	}

	public void setValue(String value) {
		m_value = value;
	}

	public String getPk_org() {
		return m_pk_org;
	}

	public void setPk_org(String pk_org) {
		m_pk_org = pk_org;
	}

	public String getPkvalue() {
		return m_pkvalue;
	}

	public void setPkvalue(String pkvalue) {
		m_pkvalue = pkvalue;
	}
}
