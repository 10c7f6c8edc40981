/*
 * Bundles four arrays handed over together: self-define rows, transfer definitions, transfer
 * projects and transfer sorts. Accessors store and return the arrays as given. Nothing relates the
 * arrays to one another or checks their lengths.
 */
package nc.vo.gl.transfer;

import nc.vo.gl.transfersort.TransfersortVO;
import nc.vo.gl.transproject.TransprojectVO;
import nc.vo.gl.transferselfdefine.TransselfdefVO;

import nc.vo.pub.SuperVO;

public class TransferBizEnvVO extends SuperVO {
	private TransselfdefVO[] selfDefVOs;
	private TransferVO[] transferVOs;
	private TransprojectVO[] transProDocVOs;
	/**
	 * The accessors carry the name trasnferSortVOs as spelled, so reflection-based bean tools see
	 * a property of that name.
	 */
	private TransfersortVO[] trasnferSortVOs;
	private static final long serialVersionUID = 1L;

	public TransselfdefVO[] getSelfDefVOs() {
		return selfDefVOs;
	}

	public void setSelfDefVOs(TransselfdefVO[] selfDefVOs) {
		this.selfDefVOs = selfDefVOs;
	}

	public TransferVO[] getTransferVOs() {
		return transferVOs;
	}

	public void setTransferVOs(TransferVO[] transferVOs) {
		this.transferVOs = transferVOs;
	}

	public TransprojectVO[] getTransProDocVOs() {
		return transProDocVOs;
	}

	public void setTransProDocVOs(TransprojectVO[] transProDocVOs) {
		this.transProDocVOs = transProDocVOs;
	}

	public TransfersortVO[] getTrasnferSortVOs() {
		return trasnferSortVOs;
	}

	public void setTrasnferSortVOs(TransfersortVO[] trasnferSortVOs) {
		this.trasnferSortVOs = trasnferSortVOs;
	}
}
