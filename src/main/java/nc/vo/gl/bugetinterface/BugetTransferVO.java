/*
 * Wraps another IAccessableBusiVO set through setIvo; the class keeps it but offers no getter for
 * it.
 */
package nc.vo.gl.bugetinterface;

import nc.vo.ntb.outer.IAccessableBusiVO;

/**
 * 交给预算系统的业务单据包装
 */
public class BugetTransferVO implements IAccessableBusiVO, java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private IAccessableBusiVO m_ivo;

	public void setIvo(IAccessableBusiVO ivo) {
		m_ivo = ivo;
	}
}
