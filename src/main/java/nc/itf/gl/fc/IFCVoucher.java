package nc.itf.gl.fc;

import nc.vo.gl.fc.rule.ConvertlogVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;

/**
 * 折算凭证入目的账簿。
 */
public interface IFCVoucher {

	/** 在独立事务中保存折算生成的凭证（needCheck 为真时做凭证的平衡检查），并记下折算日志。 */
	OperationResultVO[] enterBook_RequiresNew(VoucherVO voucher, boolean needCheck, ConvertlogVO log) throws BusinessException;
}
