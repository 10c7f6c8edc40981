/*
 * Tells the JDBC mapping framework which table, key column and attributes store a VoucherUserVO.
 */
package nc.vo.gl.voucher;

import nc.jdbc.framework.mapping.IMappingMeta;

/**
 * How a VoucherUserVO is stored in gl_voucheruser.
 */
public class VoucherUserMapping implements IMappingMeta {
	private static final long serialVersionUID = 1L;

	/**
	 * Both getters return this one array itself, so attribute and column names line up position by
	 * position.
	 */
	private static final String[] ATTRIBUTES = { "pk_voucheruser", "pk_glorgbook", "userid", "type" };

	public String getTableName() {
		return "gl_voucheruser";
	}

	public String getPrimaryKey() {
		return "pk_voucheruser";
	}

	public String[] getAttributes() {
		return ATTRIBUTES;
	}

	public String[] getColumns() {
		return ATTRIBUTES;
	}
}
