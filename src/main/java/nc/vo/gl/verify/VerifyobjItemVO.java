/*
 * Holds one child row of a VerifyobjVO, keyed by pk_subjass, with a code and a name for that key.
 */
package nc.vo.gl.verify;

public class VerifyobjItemVO extends nc.vo.pub.CircularlyAccessibleValueObject {

	private String m_subjassCode;
	private String m_subjassName;
	private String pk_subjass;

	public String getM_subjassCode() {
		return m_subjassCode;
	}

	public String getM_subjassName() {
		return m_subjassName;
	}

	public String getPk_subjass() {
		return pk_subjass;
	}

	public void setPk_subjass(String pk_subjass) {
		this.pk_subjass = pk_subjass;
	}
}
