/*
 * Declares two groups of calls. Print info is read and saved under a QueryconditionVO. Print items
 * are read, saved and deleted through PrintitemVO. A further call lists the print deal classes.
 */
package nc.itf.gl.accbookprint;

import nc.vo.gl.accbookprint.PrintInfoAllVO;
import nc.vo.gl.accbookprint.PrintdealclassVO;
import nc.vo.gl.accbookprint.PrintitemVO;
import nc.vo.gl.accbookprint.QueryconditionVO;
import nc.vo.pub.BusinessException;

/**
 * 账簿打印设置服务：打印信息（查询条件与末页数据）、打印项目、打印处理类
 */
public interface IPrintDeal {

	PrintInfoAllVO getPrintInfo(QueryconditionVO queryConVO) throws BusinessException;

	void savePrintInfo(QueryconditionVO queryConVO, PrintInfoAllVO printInfoVO) throws BusinessException;

	void deletePrintItem(PrintitemVO vo) throws BusinessException;

	PrintdealclassVO[] getPrintDealClass() throws BusinessException;

	/**
	 * The condition is passed as a PrintitemVO, the same type as the rows returned.
	 */
	PrintitemVO[] getPrintItem(PrintitemVO queryConVO) throws BusinessException;

	String savePrintItem(PrintitemVO vo) throws BusinessException;
}
