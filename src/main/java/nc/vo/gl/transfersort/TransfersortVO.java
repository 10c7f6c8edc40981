/*
 * A transfer sort within a book, with code and name, the corp-wide code and name strings, and
 * pk_upertrans naming another sort. It also holds its TranspermVO rows and the dr and ts columns.
 * Every field has plain accessors, and nothing links pk_upertrans to an existing sort or fills the
 * corp-wide strings.
 */
package nc.vo.gl.transfersort;

import nc.vo.pub.SuperVO;

public class TransfersortVO extends SuperVO {
	/**
	 * The field name begins with M_, so its bean accessors are getM_transperm and setM_transperm;
	 * the array is stored and returned as given.
	 */
	private TranspermVO[] M_transperm;
	private String pk_transsort;
	private String transcode;
	private String transname;
	private String pk_glorgbook;
	private String allSortCodeForCorp;
	private String allSortNameForCorp;
	private String pk_upertrans;
	private Integer dr;
	private Object ts;
	private static final long serialVersionUID = 1L;

	public TransfersortVO() {
		super();
	}

	/**
	 * Sets only the key; every other field starts null.
	 */
	public TransfersortVO(String pk_transsort) {
		super();
		this.pk_transsort = pk_transsort;
	}

	/**
	 * getPrimaryKey and setPrimaryKey use pk_transsort, the same field as the named accessors.
	 */
	public String getPrimaryKey() {
		return pk_transsort;
	}

	public void setPrimaryKey(String key) {
		this.pk_transsort = key;
	}

	public TranspermVO[] getM_transperm() {
		return M_transperm;
	}

	public void setM_transperm(TranspermVO[] M_transperm) {
		this.M_transperm = M_transperm;
	}

	public String getPk_transsort() {
		return pk_transsort;
	}

	public void setPk_transsort(String pk_transsort) {
		this.pk_transsort = pk_transsort;
	}

	public String getTranscode() {
		return transcode;
	}

	public void setTranscode(String transcode) {
		this.transcode = transcode;
	}

	public String getTransname() {
		return transname;
	}

	public void setTransname(String transname) {
		this.transname = transname;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getAllSortCodeForCorp() {
		return allSortCodeForCorp;
	}

	public void setAllSortCodeForCorp(String allSortCodeForCorp) {
		this.allSortCodeForCorp = allSortCodeForCorp;
	}

	public String getAllSortNameForCorp() {
		return allSortNameForCorp;
	}

	public void setAllSortNameForCorp(String allSortNameForCorp) {
		this.allSortNameForCorp = allSortNameForCorp;
	}

	public String getPk_upertrans() {
		return pk_upertrans;
	}

	public void setPk_upertrans(String pk_upertrans) {
		this.pk_upertrans = pk_upertrans;
	}

	public Integer getDr() {
		return dr;
	}

	public void setDr(Integer dr) {
		this.dr = dr;
	}

	public Object getTs() {
		return ts;
	}

	public void setTs(Object ts) {
		this.ts = ts;
	}
}
