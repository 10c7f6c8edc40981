/*
 * A result holder that pairs a Boolean verdict with an array of ReconcileManageVO for the data
 * still outstanding.
 */
package nc.vo.gl.corpcontrastresult;

import nc.vo.gl.reconcilecenter.ReconcileManageVO;

/**
 * 账簿在一个期间是否全部对账，及未完成的对账数据。
 */
public class ReconcileReportVO extends nc.vo.pub.ValueObject {
	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to TRUE, so an untouched report says everything is reconciled. noReconciledData
	 * starts null, and no check keeps the flag and the array consistent.
	 */
	private Boolean isAllReconcile = Boolean.TRUE;
	private ReconcileManageVO[] noReconciledData;

	public Boolean getIsAllReconcile() {
		return isAllReconcile;
	}

	public void setIsAllReconcile(Boolean isAllReconcile) {
		this.isAllReconcile = isAllReconcile;
	}

	public ReconcileManageVO[] getNoReconciledData() {
		return noReconciledData;
	}

	public void setNoReconciledData(ReconcileManageVO[] noReconciledData) {
		this.noReconciledData = noReconciledData;
	}
}
