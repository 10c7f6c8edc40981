/*
 * A plain holder for one subject's key, code and name. Each is a String that starts null, and no
 * method checks them or keeps them consistent.
 */
package nc.vo.gl.corprelation;

/**
 * 科目的主键、编码与名称
 */
public class GlSubjVO extends nc.vo.pub.ValueObject {

	private static final long serialVersionUID = 1L;

	private String pk_subj;
	private String subjCode;
	private String subjName;

	public GlSubjVO() {
	}

	public String getPk_subj() {
		return pk_subj;
	}

	public void setPk_subj(String pk_subj) {
		this.pk_subj = pk_subj;
	}

	public String getSubjCode() {
		return subjCode;
	}

	public void setSubjCode(String subjCode) {
		this.subjCode = subjCode;
	}

	public String getSubjName() {
		return subjName;
	}

	public void setSubjName(String subjName) {
		this.subjName = subjName;
	}
}
