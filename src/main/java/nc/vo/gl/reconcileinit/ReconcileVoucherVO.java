/*
 * Groups one ReconcilesubVO with the two ModelsetvoucherVO templates of that pair, self and other,
 * each held by reference and null until set. Unlike the other SuperVO classes here, it overrides
 * neither getTableName nor getPKFieldName and declares no key field.
 */
package nc.vo.gl.reconcileinit;

/**
 * A reconciliation pair with the voucher templates of both sides.
 */
public class ReconcileVoucherVO extends nc.vo.pub.SuperVO {
	private static final long serialVersionUID = 1L;

	private ReconcilesubVO parentvo;
	private ModelsetvoucherVO selfvouchervo;
	private ModelsetvoucherVO otherVouchervo;

	public ReconcileVoucherVO() {
	}

	public ReconcilesubVO getParentvo() {
		return parentvo;
	}

	public void setParentvo(ReconcilesubVO parentvo) {
		this.parentvo = parentvo;
	}

	public ModelsetvoucherVO getSelfvouchervo() {
		return selfvouchervo;
	}

	public void setSelfvouchervo(ModelsetvoucherVO selfvouchervo) {
		this.selfvouchervo = selfvouchervo;
	}

	public ModelsetvoucherVO getOtherVouchervo() {
		return otherVouchervo;
	}

	public void setOtherVouchervo(ModelsetvoucherVO otherVouchervo) {
		this.otherVouchervo = otherVouchervo;
	}
}
