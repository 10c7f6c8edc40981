/*
 * Carries query parameters as a plain value object: an array of subject keys and one book key,
 * both null until assigned.
 */
package nc.vo.glrp.verifyobj;

public class ObjQryVO extends nc.vo.pub.CircularlyAccessibleValueObject {

	private String[] pk_accSubjs;
	private String pk_glorgbook;

	public String[] getPk_accSubjs() {
		return pk_accSubjs;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}
}
