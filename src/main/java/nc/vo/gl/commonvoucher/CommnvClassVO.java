/*
 * Holds one common-voucher class and the vouchers under it. getTableName and getPKFieldName give
 * SuperVO the same table and key names that CommnvClassMapping uses.
 */
package nc.vo.gl.commonvoucher;

import nc.vo.pub.SuperVO;

/**
 * 常用凭证分类：gl_commnvclass 的一行，带其下的常用凭证。
 */
public class CommnvClassVO extends SuperVO {
	private String pk_commnvclass;
	/**
	 * Child vouchers kept alongside the row; this array is not among CommnvClassMapping's
	 * attributes, and it is stored as the caller's own array.
	 */
	private CommonvoucherVO[] commonvouchers;
	private String name;
	private String pk_glorgbook;
	private String property;
	private static final long serialVersionUID = 1L;

	/**
	 * Leaves all fields null.
	 */
	public CommnvClassVO() {
	}

	public String getTableName() {
		return "gl_commnvclass";
	}

	public String getPKFieldName() {
		return "pk_commnvclass";
	}

	public String getPk_commnvclass() {
		return pk_commnvclass;
	}

	public void setPk_commnvclass(String pk_commnvclass) {
		this.pk_commnvclass = pk_commnvclass;
	}

	public CommonvoucherVO[] getCommonvouchers() {
		return commonvouchers;
	}

	public void setCommonvouchers(CommonvoucherVO[] commonvouchers) {
		this.commonvouchers = commonvouchers;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}
}
