/*
 * Bundles one ReconcileoccurVO with arrays of OthervouchertempVO and ReconcileoccursubVO, all kept
 * by reference with no check that their keys match.
 */
package nc.vo.gl.reconcilecenter;

/**
 * A reconciliation record with its lines and the other side's vouchers.
 */
public class ReconcileOccurAllVO extends nc.vo.pub.SuperVO {
	private static final long serialVersionUID = 1L;

	/**
	 * All three start as null, so a reader has to handle a record without lines or other vouchers.
	 */
	private ReconcileoccurVO mainreconcilevo;
	private OthervouchertempVO[] othertempvo;
	private ReconcileoccursubVO[] subreconcilevo;

	public ReconcileOccurAllVO() {
	}

	public ReconcileoccurVO getMainreconcilevo() {
		return mainreconcilevo;
	}

	public void setMainreconcilevo(ReconcileoccurVO mainreconcilevo) {
		this.mainreconcilevo = mainreconcilevo;
	}

	public OthervouchertempVO[] getOthertempvo() {
		return othertempvo;
	}

	public void setOthertempvo(OthervouchertempVO[] othertempvo) {
		this.othertempvo = othertempvo;
	}

	public ReconcileoccursubVO[] getSubreconcilevo() {
		return subreconcilevo;
	}

	public void setSubreconcilevo(ReconcileoccursubVO[] subreconcilevo) {
		this.subreconcilevo = subreconcilevo;
	}
}
