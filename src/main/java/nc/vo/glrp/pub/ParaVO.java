package nc.vo.glrp.pub;

/**
 * The environment of the verification functions for one org book: the book and its corp.
 */
public class ParaVO extends nc.vo.pub.CircularlyAccessibleValueObject {

	private String pk_glorgbook;
	private String pk_corp;

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}
}
