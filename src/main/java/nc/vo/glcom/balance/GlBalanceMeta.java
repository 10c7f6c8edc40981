/*
 * Supplies the gl_balance mapping as two parallel arrays, so the i-th attribute of GlBalanceVO is
 * filled from the i-th column.
 */
package nc.vo.glcom.balance;

import nc.jdbc.framework.mapping.IMappingMeta;

/**
 * 余额查询结果到 GlBalanceVO 的映射：分组栏目和各合计列
 */
public class GlBalanceMeta implements IMappingMeta {

	private static final long serialVersionUID = 1L;

	public String getTableName() {
		return "gl_balance";
	}

	public String getPrimaryKey() {
		return "pk_balance";
	}

	public String[] getAttributes() {
		// Both arrays have 16 entries and must stay aligned position by position. The amounts map
		// to summed columns: debitamount reads debitamountsum, and assID reads assid.
		return new String[] { "pk_corp", "year", "period", "pk_accsubj", "pk_currtype", "assID", "free1", "pk_glorgbook",
				"debitquantity", "creditquantity", "debitamount", "creditamount", "fracdebitamount", "fraccreditamount",
				"localdebitamount", "localcreditamount" };
	}

	public String[] getColumns() {
		return new String[] { "pk_corp", "year", "period", "pk_accsubj", "pk_currtype", "assid", "free1", "pk_glorgbook",
				"debitquantitysum", "creditquantitysum", "debitamountsum", "creditamountsum", "fracdebitamountsum",
				"fraccreditamountsum", "localdebitamountsum", "localcreditamountsum" };
	}
}
