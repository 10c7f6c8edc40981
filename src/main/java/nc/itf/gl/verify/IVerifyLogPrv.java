/*
 * Declares a service contract over VerifyLogVO records and their GlVerifyDisplogVO display rows:
 * single-record writes, batch operations on arrays of either type, LogFilterCondVO queries, a
 * per-book listing and getVerifyBatchid, which takes no arguments. Every method declares
 * BusinessException.
 */
package nc.itf.gl.verify;

import nc.vo.glrp.verify.GlVerifyDisplogVO;
import nc.vo.glrp.verify.LogFilterCondVO;
import nc.vo.glrp.verify.VerifyLogVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;

/**
 * 核销日志服务: write off and reverse, and the logs
 */
public interface IVerifyLogPrv {

	void delete(VerifyLogVO verifyLogVO) throws BusinessException;

	String insert(VerifyLogVO verifyLogVO) throws BusinessException;

	void update(VerifyLogVO verifyLogVO) throws BusinessException;

	/**
	 * verify and unVerify take VerifyLogVO arrays, while verifyWithDisp and unVerifyWithDisp take
	 * GlVerifyDisplogVO arrays instead.
	 */
	void verify(VerifyLogVO[] verifyLogVOs) throws BusinessException;

	GlVerifyDisplogVO[] getDispLogs(LogFilterCondVO condVO) throws BusinessException;

	VerifyLogVO[] getLogData(LogFilterCondVO condVO) throws BusinessException;

	String getVerifyBatchid() throws BusinessException;

	void onVerifyConfirm(UFBoolean isConfirm) throws BusinessException;

	void unVerify(VerifyLogVO[] verifyLogVOs) throws BusinessException;

	void unVerifyWithDisp(GlVerifyDisplogVO[] dispLogVOs) throws BusinessException;

	void verifyWithDisp(GlVerifyDisplogVO[] dispLogVOs) throws BusinessException;

	VerifyLogVO[] queryAllVerifyLogVO(String pk_glorgbook) throws BusinessException;
}
