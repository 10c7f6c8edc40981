package nc.vo.gl.voucherquery;

import nc.vo.gl.vouchertools.QueryElementVO;
import nc.vo.pub.ValueObject;

/**
 * A voucher query: conditions on the voucher head (normal), conditions on details, subjects and
 * assistant items (self-defined), sub-selects of voucher keys the result must lie in, and whether
 * the user's subject data power applies.
 */
public class VoucherQueryConditionVO extends ValueObject {
	private static final long serialVersionUID = 1L;

	private QueryElementVO[] normalconditionvo;
	private QueryElementVO[] selfdefconditionvo;
	private String[] selectvoucherpkSQL;
	private boolean isperimission;

	public QueryElementVO[] getNormalconditionvo() {
		return normalconditionvo;
	}

	public void setNormalconditionvo(QueryElementVO[] normalconditionvo) {
		this.normalconditionvo = normalconditionvo;
	}

	public QueryElementVO[] getSelfdefconditionvo() {
		return selfdefconditionvo;
	}

	public void setSelfdefconditionvo(QueryElementVO[] selfdefconditionvo) {
		this.selfdefconditionvo = selfdefconditionvo;
	}

	public String[] getSelectvoucherpkSQL() {
		return selectvoucherpkSQL;
	}

	public void setSelectvoucherpkSQL(String[] selectvoucherpkSQL) {
		this.selectvoucherpkSQL = selectvoucherpkSQL;
	}

	public boolean getIsperimission() {
		return isperimission;
	}

	public void setIsperimission(boolean isperimission) {
		this.isperimission = isperimission;
	}
}
