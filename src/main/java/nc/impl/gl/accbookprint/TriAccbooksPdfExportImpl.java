/*
 * Exports one PDF per account subject of a general-ledger org book for a single year and month,
 * and registers each file in the electronic archive. It loads the book and all its subjects, then
 * for each subject builds a one-period, one-subject query, runs it through TriAccbooksModel2 and
 * wraps the rows in TriAccbookPrintDataSource2. That data source is printed with the given
 * template to a file in the book's archive directory. Each file adds an archive item tied to one
 * master key, and all items are registered in a single call after the loop, so a failed query
 * aborts before anything is recorded.
 */
package nc.impl.gl.accbookprint;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.naming.NamingException;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.framework.common.NCLocator;
import nc.bs.gl.cashflowcase.AccsubjDMO;
import nc.bs.pub.SystemException;
import nc.itf.ea.info.pub.IEleArchieveInfo;
import nc.itf.ea.pdf.pub.IPdfExport;
import nc.itf.uap.print.IPrintEntry;
import nc.ui.pub.print.IDataSource;
import nc.ui.pub.print.PdfOutputSetting;
import nc.util.ea.pdf.FileUtilForEA;
import nc.util.ea.pdf.PdfExportTool;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.ea.info.EleArchieveInfoItemVO;
import nc.vo.gl.cashflowcase.AccsubjVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.BusinessException;

public class TriAccbooksPdfExportImpl implements IPdfExport {

	public void pdfExport(String printTempId, String pk_glorgbook, String year,
			String month,String djlxbm) throws BusinessException  {
		
		TriAccbooksModel2 model = new TriAccbooksModel2();
		IEleArchieveInfo infoImpl = null;
		
		String dbsource = InvocationInfoProxy.getInstance().getUserDataSource();
		// The DAO is bound to the calling user's data source, so the book is read from the same
		// database the session uses.
		BaseDAO baseDao = new BaseDAO(dbsource);
		GlorgbookVO book = (GlorgbookVO) baseDao.queryVOByPK(GlorgbookVO.class,
				pk_glorgbook);
		// The file name is appended to this path directly when the destination is set, so the
		// returned directory acts as a prefix for every PDF of this book and period.
		String filepath = FileUtilForEA.getEAPath(book.getGlorgbookcode(), year,
				month, "KMZZ");
		AccsubjDMO subjDmo = null;
		AccsubjVO[] subjs = null;
		try {
			subjDmo = new AccsubjDMO();
			subjs = subjDmo.queryAllByPk_glorgbook(pk_glorgbook);
		} catch (SQLException | SystemException | NamingException e) {
			e.printStackTrace();
			// Lookup failures are rethrown as BusinessException with only the message; no file has
			// been written yet at this point.
			throw new BusinessException(e.getLocalizedMessage());
		}
		//获得当前用户的编码
		String user = InvocationInfoProxy.getInstance().getUserCode();
		
		infoImpl = (IEleArchieveInfo) NCLocator.getInstance().
	            lookup(IEleArchieveInfo.class);
		
		List<EleArchieveInfoItemVO> items = new ArrayList<EleArchieveInfoItemVO>();
		//先生成主表对象
		String pk_info = PdfExportTool.getInfoPk(book.getGlorgbookcode(), year, 
				month, user);
		
		for(int i = 0;i<subjs.length;i++){
			IPrintEntry printEntry = (IPrintEntry) NCLocator.getInstance().
	            lookup(IPrintEntry.class.getName());
			GlQueryVO qryvo = new GlQueryVO();
			qryvo.setPk_glorgbook(new String[] { pk_glorgbook });
			qryvo.setCurrTypeName("本币");
			qryvo.setYear(year);
			// Start and end year and period are identical, so each query covers exactly one
			// accounting period.
			qryvo.setEndYear(year);
			qryvo.setPeriod(month);
			qryvo.setEndPeriod(month);
			qryvo.setBaseGlOrgBook(pk_glorgbook);
			// Code and primary key both name only the current subject, so each PDF holds a single
			// subject's ledger.
			qryvo.setAccsubjCode(new String[] { subjs[i].getSubjcode() });
			qryvo.setPk_accsubj(new String[] { subjs[i].getPk_accsubj() });
			
			IVoAccess[] objdata = null;
			try {
				// Any query error stops the whole export; PDFs already written stay on disk but
				// none are registered.
				objdata = (IVoAccess[]) model.dealQuery(qryvo);
			} catch (Exception e) {
				e.printStackTrace();
				throw new BusinessException(e.getLocalizedMessage());
			}
			
			IDataSource datasource = new TriAccbookPrintDataSource2(qryvo,
					objdata);
			
			// With year y, month m, book code B and subject code 1001 the name is
			// "KMZZ_ym-ym_B_1001.pdf"; the range part repeats the single period.
			String fileName = "KMZZ_" + year + month +"-"+year+month+ "_"+ 
			book.getGlorgbookcode() + "_" + subjs[i].getSubjcode() + ".pdf";
			
			PdfOutputSetting setting = new PdfOutputSetting();
			setting.setExportDestPath(filepath + fileName);
			
			printEntry.exportPdf(datasource, printTempId, setting);
			EleArchieveInfoItemVO item = new EleArchieveInfoItemVO(pk_info, 
					"kmzz", fileName, filepath);
			items.add(item);
 		}
		// Registration happens once for the whole list, only after every subject has exported.
		infoImpl.addInfoItem(items);
	}
	
	

}
