/*
 * Holds one row under a verification object: its own row key, the pk_verifyObj it belongs to, and
 * a pk_subjass value, all plain Strings.
 */
package nc.vo.glrp.verifyobj;

public class VerifyObjItemVO extends nc.vo.pub.CircularlyAccessibleValueObject {

	private String pk_subjass;
	private String pk_verifyObj;
	private String pk_verifyObj_b;

	public VerifyObjItemVO() {
	}

	/**
	 * Sets only the row key; pk_verifyObj and pk_subjass stay null until their setters run.
	 */
	public VerifyObjItemVO(String pk_verifyObj_b) {
		this.pk_verifyObj_b = pk_verifyObj_b;
	}

	public String getPk_subjass() {
		return pk_subjass;
	}

	public void setPk_subjass(String pk_subjass) {
		this.pk_subjass = pk_subjass;
	}

	public String getPk_verifyObj() {
		return pk_verifyObj;
	}

	public void setPk_verifyObj(String pk_verifyObj) {
		this.pk_verifyObj = pk_verifyObj;
	}

	public void setPk_verifyObj_b(String pk_verifyObj_b) {
		this.pk_verifyObj_b = pk_verifyObj_b;
	}
}
