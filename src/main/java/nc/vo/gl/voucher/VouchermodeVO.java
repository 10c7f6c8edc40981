/*
 * Holds a company key and the column modes of one display mode, with no logic of its own.
 */
package nc.vo.gl.voucher;

import nc.vo.pub.ValueObject;

/**
 * One row of gl_vouchermode: a voucher display mode.
 */
public class VouchermodeVO extends ValueObject {
	private static final long serialVersionUID = 1L;

	private String pk_corp;
	private ColumnmodeVO[] columnsmode;

	public VouchermodeVO() {
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public ColumnmodeVO[] getColumnsmode() {
		return columnsmode;
	}

	/**
	 * Stores the caller's array itself, so later changes the caller makes to it show through here.
	 */
	public void setColumnsmode(ColumnmodeVO[] columnsmode) {
		this.columnsmode = columnsmode;
	}
}
