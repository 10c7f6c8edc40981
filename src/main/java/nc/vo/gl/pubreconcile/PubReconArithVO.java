package nc.vo.gl.pubreconcile;

import java.util.HashMap;
import java.util.Vector;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;

/**
 * The working set of counterpart-voucher generation: own voucher, matched subjects and units, the other side's details.
 */
public class PubReconArithVO extends nc.vo.pub.SuperVO {
	private static final long serialVersionUID = 1L;

	private VoucherVO selfVoucher;
	private ReconcilesubjVO[] reconcilesubjvos;
	private HashMap matcheddetailhm;
	private Vector<DetailVO> otherDetails;
	private Boolean isSubjMatched;
	private Boolean isGenOtherUnit;
	private ReconcileunitVO[] reconcileunitvos;
	private VoucherVO[] otherVoucher;

	public PubReconArithVO() {
	}

	public VoucherVO getSelfVoucher() {
		return selfVoucher;
	}

	public void setSelfVoucher(VoucherVO selfVoucher) {
		this.selfVoucher = selfVoucher;
	}

	public ReconcilesubjVO[] getReconcilesubjvos() {
		return reconcilesubjvos;
	}

	public void setReconcilesubjvos(ReconcilesubjVO[] reconcilesubjvos) {
		this.reconcilesubjvos = reconcilesubjvos;
	}

	public HashMap getMatcheddetailhm() {
		return matcheddetailhm;
	}

	public void setMatcheddetailhm(HashMap matcheddetailhm) {
		this.matcheddetailhm = matcheddetailhm;
	}

	public Vector<DetailVO> getOtherDetails() {
		return otherDetails;
	}

	public void setOtherDetails(Vector<DetailVO> otherDetails) {
		this.otherDetails = otherDetails;
	}

	public Boolean getIsSubjMatched() {
		return isSubjMatched;
	}

	public void setIsSubjMatched(Boolean isSubjMatched) {
		this.isSubjMatched = isSubjMatched;
	}

	public Boolean getIsGenOtherUnit() {
		return isGenOtherUnit;
	}

	public void setIsGenOtherUnit(Boolean isGenOtherUnit) {
		this.isGenOtherUnit = isGenOtherUnit;
	}

	public ReconcileunitVO[] getReconcileunitvos() {
		return reconcileunitvos;
	}

	public void setReconcileunitvos(ReconcileunitVO[] reconcileunitvos) {
		this.reconcileunitvos = reconcileunitvos;
	}

	public VoucherVO[] getOtherVoucher() {
		return otherVoucher;
	}

	public void setOtherVoucher(VoucherVO[] otherVoucher) {
		this.otherVoucher = otherVoucher;
	}
}
