/*
 * Implements the print-deal service by passing each call to a business object created fresh for
 * that call. Fetching and saving print info go to PrintDealBO. Fetching, saving and deleting print
 * items, and listing the deal classes, go to CommonPrintBO. Results and BusinessExceptions pass
 * through unchanged.
 */
package nc.impl.gl.accbookprint;

import nc.bs.gl.accbookprint.CommonPrintBO;
import nc.bs.gl.accbookprint.PrintDealBO;
import nc.itf.gl.accbookprint.IPrintDeal;
import nc.vo.gl.accbookprint.PrintInfoAllVO;
import nc.vo.gl.accbookprint.PrintdealclassVO;
import nc.vo.gl.accbookprint.PrintitemVO;
import nc.vo.gl.accbookprint.QueryconditionVO;
import nc.vo.pub.BusinessException;

public class PrintDealImpl implements IPrintDeal {

	@Override
	public PrintInfoAllVO getPrintInfo(QueryconditionVO queryConVO)
			throws BusinessException {
		// A new PrintDealBO per call means this service keeps no state between calls.
		return new PrintDealBO().getPrintInfo(queryConVO);
	}

	@Override
	public void savePrintInfo(QueryconditionVO queryConVO,
			PrintInfoAllVO printInfoVO) throws BusinessException {
		new PrintDealBO().savePrintInfo(queryConVO, printInfoVO);
		
	}

	@Override
	public void deletePrintItem(PrintitemVO vo) throws BusinessException {
		new CommonPrintBO().deletePrintItem(vo);
	}

	@Override
	public PrintdealclassVO[] getPrintDealClass() throws BusinessException {
		return new CommonPrintBO().getPrintDealClass();
	}

	@Override
	public PrintitemVO[] getPrintItem(PrintitemVO queryConVO)
			throws BusinessException {
		return new CommonPrintBO().getPrintItem(queryConVO);
	}

	@Override
	public String savePrintItem(PrintitemVO vo) throws BusinessException {
		return new CommonPrintBO().savePrintItem(vo);
	}


}
