/*
 * Runs balance-sheet and three-column ledger queries on the server by handing the query VO to a
 * new model service per call and normalizing the exceptions they throw.
 */
package nc.impl.gl.accbook;

import nc.bs.logging.Logger;
import nc.itf.gl.accbook.IRemoteBillModel;
import nc.pub.gl.query.BalancebooksModelServ;
import nc.pub.gl.query.TriAccbooksModelServ;
import nc.vo.gl.triaccbooks.TriAccVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.exception.GLBusinessException;
import nc.vo.pub.BusinessException;

/**
 * 账簿打印数据服务：在服务端计算余额表和三栏式账簿
 */
public class RemoteBillModelImpl implements IRemoteBillModel {

	public Object dealQueryBalance(GlQueryVO qryVO) throws BusinessException {
		try {
			return new BalancebooksModelServ().dealQueryBalance(qryVO);
		} catch (BusinessException e) {
			// A BusinessException keeps its own type and message here; any other exception falls
			// to the next branch, which logs it and wraps it in a GLBusinessException that keeps
			// the cause.
			throw e;
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
			throw new GLBusinessException(e.getMessage(), e);
		}
	}

	public TriAccVO[] dealQueryTriAcc(GlQueryVO qryVO) throws BusinessException {
		try {
			return new TriAccbooksModelServ().dealQueryTriAcc(qryVO);
		} catch (BusinessException e) {
			throw e;
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
			throw new GLBusinessException(e.getMessage(), e);
		}
	}
}
