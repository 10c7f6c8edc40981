/*
 * Exports one PDF per account of a ledger org book for a single period and records the files as
 * electronic-archive items. pdfExport loads every account of the book and uses the book's code to
 * build the output folder. For each account it runs a detail query model, wraps the model in a
 * print data source, and passes it with the template id to the print service's PDF export. One
 * archive item per file is collected, and all items are registered in a single addInfoItem call
 * after the loop, so an exception during any export leaves none registered.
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
import nc.impl.gl.accbookprint.triAccBookDetail.DetailBookPrintDS4Elec;
import nc.impl.gl.accbookprint.triAccBookDetail.TriAccBookDetailQueryModel;
import nc.itf.ea.info.pub.IEleArchieveInfo;
import nc.itf.ea.pdf.pub.IPdfExport;
import nc.itf.uap.print.IPrintEntry;
import nc.ui.pub.print.PdfOutputSetting;
import nc.util.ea.pdf.FileUtilForEA;
import nc.util.ea.pdf.PdfExportTool;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.ea.info.EleArchieveInfoItemVO;
import nc.vo.gl.accbookprint.QueryconditionVO;
import nc.vo.gl.cashflowcase.AccsubjVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.pub.BusinessException;

/**
 * 三栏式明细账按科目导出PDF，并登记到电子档案信息中。
 */
public class TriAccbooksDetailPdfExportImpl implements IPdfExport {

	@Override
	public void pdfExport(String printTempId, String pk_glorgbook, String year,
			String month, String djlxbm) throws BusinessException {
		IEleArchieveInfo infoImpl = (IEleArchieveInfo) NCLocator.getInstance().lookup(
				IEleArchieveInfo.class);
		
		AccsubjDMO subjDmo = null;
		AccsubjVO[] subjs = null;
		try {
			// Errors from creating the DMO and SQL errors from the account query are both rethrown
			// as BusinessException carrying the cause's localized message.
			try {
				subjDmo = new AccsubjDMO();
			} catch (SystemException | NamingException e) {
				e.printStackTrace();
				throw new BusinessException(e.getLocalizedMessage());
			}
			subjs = subjDmo.queryAllByPk_glorgbook(pk_glorgbook);
		} catch (SQLException e1) {
			e1.printStackTrace();
			throw new BusinessException(e1.getLocalizedMessage());
		}
	
		String dbsource = InvocationInfoProxy.getInstance().getUserDataSource();
		BaseDAO baseDao = new BaseDAO(dbsource);
		// This book's code drives the folder, the archive info key and every file name.
		GlorgbookVO book = (GlorgbookVO) baseDao.queryVOByPK(GlorgbookVO.class, pk_glorgbook);
		//获取PDF文件存放路径
		String filepath= FileUtilForEA.getEAPath(book.getGlorgbookcode(), year, month, "KMMXZ");

		IPrintEntry printEntry = (IPrintEntry)NCLocator.getInstance().lookup(IPrintEntry.class.getName());

		// Start and end year and start and end period are set to the same values, so each query
		// covers exactly one period, with a fixed currency label.
		GlQueryVO qryvo = new GlQueryVO();
		qryvo.setPk_glorgbook(new String[]{pk_glorgbook});
		qryvo.setCurrTypeName("本币");
		qryvo.setYear(year);
		qryvo.setEndYear(year);
		qryvo.setPeriod(month);
		qryvo.setEndPeriod(month);
		qryvo.setBaseGlOrgBook(pk_glorgbook);
		
		QueryconditionVO queryConVO = new QueryconditionVO();
		queryConVO.setYear(year);
		queryConVO.setStartperiod(month);
		queryConVO.setEndperiod(month);
		queryConVO.setPk_currtype("本币");
		queryConVO.setPk_glorgbook(pk_glorgbook);
		String user = InvocationInfoProxy.getInstance().getUserCode();

		List<EleArchieveInfoItemVO> items = new ArrayList<EleArchieveInfoItemVO>();
		
		//电子档案信息主键
		String pk_info = PdfExportTool.getInfoPk(book.getGlorgbookcode(),year, month, user);
		// Every item shares one archive info key, built once from the book code, year, month and
		// current user code.
		for (int i = 0; i < subjs.length; i++) {
			queryConVO.setPk_accsubj(subjs[i].getPrimaryKey());
			//设置当前科目的查询条件
			qryvo.setAccsubjCode(new String[]{subjs[i].getSubjcode()});
			qryvo.setPk_accsubj(new String[]{subjs[i].getPk_accsubj()});
			TriAccBookDetailQueryModel model = new TriAccBookDetailQueryModel();
			model.dealQuery(qryvo);
			DetailBookPrintDS4Elec detailBookPrintDataSource = new DetailBookPrintDS4Elec(qryvo, model);
			// For year y, month m, book code c and account code s, the name is
			// "KMMXZ_ym-ym_c_s.pdf".
			String fileName = "KMMXZ_"+year+month+"-"+year+month+"_"+book.getGlorgbookcode()+"_"+subjs[i].getSubjcode()+".pdf";

			PdfOutputSetting setting = new PdfOutputSetting();
			// The folder and the file name are joined without adding a separator.
			setting.setExportDestPath(filepath+fileName);
			printEntry.exportPdf(detailBookPrintDataSource, printTempId, setting);
			EleArchieveInfoItemVO item = new EleArchieveInfoItemVO(pk_info, "rjz", fileName, filepath);
			items.add(item);
		}
		infoImpl.addInfoItem(items);
	}
}
