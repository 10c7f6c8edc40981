/*
 * Builds the archive push response for one ledger book's subject balance report for a single year
 * and month. pushToEleArchive finds the print template, then orgnizeU8cDocDetailInfo creates the
 * descriptor. uploadFile queries the balances, exports them to a PDF, uploads it and writes the
 * file fields into that shared descriptor. Finally createBusinessMetaData turns the returned
 * balance rows into metadata maps.
 */
package nc.impl.gl.accbookprint.elePull;

import com.yonyou.idoc.sdk.files.client.UploadClient;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nc.bs.framework.common.NCLocator;
import nc.ele.entity.CrawlFileServerVO;
import nc.ele.entity.CrawlTaskReqVO;
import nc.ele.entity.U8cDescDataVO;
import nc.ele.entity.U8cDocDatasPushRspVO;
import nc.ele.entity.U8cDocDetailInfoVO;
import nc.ele.tool.Sha256Utils;
import nc.ele.tool.U8cPubTool;
import nc.impl.gl.accbookprint.BalanceBookPrintVO;
import nc.itf.ea.pdf.pub.IEleArchivePullPdf;
import nc.itf.uap.bd.accsubj.IAccsubjDataQuery;
import nc.itf.uap.print.IPrintEntry;
import nc.ui.pub.print.PdfOutputSetting;
import nc.util.ea.pdf.FileUtilForEA;
import nc.vo.bd.b02.AccsubjGLVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.balancebooks.BalanceBSVO;
import nc.vo.gl.ele.GLBookUtils;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

public class ZZYEBElePullArchiveImpl implements IEleArchivePullPdf {
	
	@Override
	public U8cDocDatasPushRspVO pushToEleArchive(CrawlTaskReqVO requestVO) throws BusinessException {
		String bookCode = requestVO.getOrgInfo().getCode();
		// The template is looked up by book code and the "accsubjBook" rule type, and a null
		// result stops the call before any query or export runs.
		String billtemplatePk = U8cPubTool.queryArchiveObjPrintTemplatePk(bookCode, "accsubjBook");
		if (billtemplatePk == null) {
			throw new BusinessException("请在U8C规则设置节点定义对应全宗的科目余额表归档规则");
		}
		try {
			U8cDocDatasPushRspVO pushVO = new U8cDocDatasPushRspVO();
			pushVO.setTaskId(requestVO.getTaskId());
			List<U8cDocDetailInfoVO> infos = orgnizeU8cDocDetailInfo(requestVO, billtemplatePk);
			// The detail list always holds exactly one entry, so the total count is always 1.
			pushVO.setTotalCount(infos.size());
			pushVO.setDocList(infos);
			return pushVO;
		} catch (Exception e) {
			// Failures from the query, export, upload or hashing, including IOException, are
			// wrapped in BusinessException here.
			throw new BusinessException(e);
		}
		
	}

	/**
	 * Produces one map per balance row, with fixed metadata codes as keys and values read from the
	 * row by column index; a null or empty array yields an empty list.
	 */
	private List<Map> createBusinessMetaData(BalanceBSVO[] dataVOs) throws Exception {
		List<Map> businessMetaData = new ArrayList<Map>();
		if (dataVOs != null && dataVOs.length > 0) {
			for (BalanceBSVO dataVO : dataVOs) {
				Map zzyebMap = new HashMap();
				// These casts throw ClassCastException if the column holds a non-String value.
				zzyebMap.put("010201", (String)dataVO.getValue(0));
				zzyebMap.put("010202", (String)dataVO.getValue(1));
				zzyebMap.put("050101", "");
				zzyebMap.put("050701", (String)dataVO.getValue(3));
				dataVO.getValue(40);
				zzyebMap.put("010404", dataVO.getValue(40));
				zzyebMap.put("010405", dataVO.getValue(42));
				// Orientation columns hold Integer codes that GLBookUtils turns into a direction
				// value for the metadata.
				Integer initOrient = (Integer) dataVO.getValue(37);
				zzyebMap.put("010406", GLBookUtils.getDirection(initOrient));
				UFDouble initQuant = (UFDouble)dataVO.getValue(38);
				// A null quantity in column 38 makes this call throw NullPointerException.
				zzyebMap.put("010415", initQuant.toString());
				zzyebMap.put("010407", dataVO.getValue(14));
				zzyebMap.put("010408", dataVO.getValue(16));
				zzyebMap.put("010416", dataVO.getValue(13));
				zzyebMap.put("010409", dataVO.getValue(18));
				zzyebMap.put("010410", dataVO.getValue(20));
				zzyebMap.put("010417", dataVO.getValue(17));
				zzyebMap.put("010411", dataVO.getValue(41));
				zzyebMap.put("010412", dataVO.getValue(44));
				Integer endOrient = (Integer) dataVO.getValue(43);
				zzyebMap.put("010413", GLBookUtils.getDirection(endOrient));
				zzyebMap.put("010418", dataVO.getValue(39));
				businessMetaData.add(zzyebMap);
			}
		}
		return businessMetaData;
	}

	private List<U8cDocDetailInfoVO> orgnizeU8cDocDetailInfo(CrawlTaskReqVO requestVO, String billtemplatePk)
			throws Exception {
		U8cDocDetailInfoVO infoVO = new U8cDocDetailInfoVO();
		U8cDescDataVO descVO = createU8cDescDataVO(requestVO);
		// The descriptor is created first because uploadFile sets its file id, file name and
		// digest before it is attached below.
		BalanceBSVO[] dataVOs = uploadFile(requestVO, billtemplatePk, descVO);
		List<Map> businessMap = createBusinessMetaData(dataVOs);
		infoVO.setDescData(descVO);
		infoVO.setBusinessMetaData(businessMap);
		List<U8cDocDetailInfoVO> infoVOs = new ArrayList<U8cDocDetailInfoVO>();
		infoVOs.add(infoVO);
		return infoVOs;
	}

	private U8cDescDataVO createU8cDescDataVO(CrawlTaskReqVO requestVO) throws BusinessException, IOException {
		U8cDescDataVO descData = new U8cDescDataVO();
		descData.setDocType("ZZYEB");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date now = new Date();
		// The timestamp is the generation time in the JVM's default time zone, not the accounting
		// period.
		descData.setTs(sdf.format(now));
		descData.setSrcSys("U8cloud");
		descData.setOrgInfo(requestVO.getOrgInfo());
		String year = requestVO.getAccountYear();
		String month = requestVO.getAccountMonth();
		String bookCode = requestVO.getOrgInfo().getCode();
		// Year and month are joined with no separator, so book "B01" with month "7" and with month
		// "07" gives different keys.
		descData.setPk(bookCode + year + month);
		descData.setAccountYear(year);
		descData.setAccountMonth(month);
		return descData;
	}


	private BalanceBSVO[] uploadFile(CrawlTaskReqVO requestVO, String billtemplatePk, U8cDescDataVO descData)
			throws BusinessException, IOException {
		String bookCode = requestVO.getOrgInfo().getCode();
		GlorgbookVO bookVO = U8cPubTool.queryGlOrgBookVO(bookCode);
		String pk_glorgbook = bookVO.getPrimaryKey();
		String year = requestVO.getAccountYear();
		String month = requestVO.getAccountMonth();
		GlQueryVO qryvo = new GlQueryVO();
		qryvo.setPk_glorgbook(new String[] { pk_glorgbook });
		qryvo.setCurrTypeName("本币");
		qryvo.setYear(year);
		// Start and end year and period are set equal, so the query covers exactly one period.
		qryvo.setEndYear(year);
		qryvo.setPeriod(month);
		qryvo.setEndPeriod(month);
		qryvo.setBaseGlOrgBook(pk_glorgbook);
		qryvo.getFormatVO().setISubjChooserLevel0(1);
		qryvo.getFormatVO().setISubjChooserLevel1(6);
		qryvo.getFormatVO().setSumbySubjType(true);
		IAccsubjDataQuery subjQuery = (IAccsubjDataQuery) NCLocator.getInstance().lookup(IAccsubjDataQuery.class);
		// All subjects of the book are fetched, and their pks and codes are passed on as two
		// arrays in the same order; if none are found, both arrays are null.
		AccsubjGLVO[] subjs = subjQuery.queryAccsubjGLVos(pk_glorgbook, null, false);
		qryvo.setPk_accsubj(getSubjPks(subjs));
		qryvo.setSubjCodes(getSubjCode(subjs));
		BalanceBookPrintVO datasource = null;
		try {
			datasource = new BalanceBookPrintVO(qryvo);
		} catch (Exception e) {
			// Only the exception's message is kept, so the original stack trace is lost here.
			throw new BusinessException(e.getLocalizedMessage());
		}
		// Any earlier ZZYEB output for the same book and period is deleted before the new export.
		FileUtilForEA.delEAPullPathByType(bookCode, year, month, "ZZYEB");
		String filepath = FileUtilForEA.getEAPullPath(bookCode, year, month, "ZZYEB");
		// The period is written twice, as start and end; for example, book "B01" with year and
		// month strings "Y" and "M" gives "ZZYEB_YM-YM_B01.pdf".
		String fileName = "ZZYEB_" + year + month + "-" + year + month + "_" + bookCode
				+ ".pdf";
		PdfOutputSetting setting = new PdfOutputSetting();
		// The directory and file name are joined directly, so the path from getEAPullPath must end
		// with a separator.
		setting.setExportDestPath(filepath + fileName);
		IPrintEntry printEntry = (IPrintEntry) NCLocator.getInstance().lookup(IPrintEntry.class.getName());
		printEntry.exportPdf(datasource, billtemplatePk, setting);

		CrawlFileServerVO fileServer = requestVO.getFileServer();
		UploadClient client = U8cPubTool.getIdocUploadClient(fileServer);
		String bucketName = fileServer.getBucketName();
		String taskId = requestVO.getTaskId();
		// A task id shorter than two characters throws StringIndexOutOfBoundsException; for
		// "abc123" the remote path becomes bucket/ZZYEB/23/abc123/ followed by the file name.
		String taskIdLast2 = taskId.substring(taskId.length() - 2, taskId.length());
		String remotePathPre = bucketName + "/ZZYEB/" + taskIdLast2 + "/"
				+ taskId + "/";
		String remotePath = remotePathPre + fileName;
		client.upload(remotePath, setting.getExportDestPath());
		descData.setSrcFileId(remotePath);
		descData.setSrcFileName(fileName);
		// The digest is computed from the local exported file, the same one that was uploaded.
		descData.setDigitalDigest(Sha256Utils.getFileSha256(setting.getExportDestPath()));
		// The returned rows come from the same data source that was printed, so the metadata
		// matches the PDF contents.
		return datasource.getData();
	}

	/**
	 * Returns null for null or empty input, otherwise the subject pks in input order.
	 */
	private String[] getSubjPks(AccsubjGLVO[] subjs) {
		if (subjs == null || subjs.length == 0) {
			return null;
		}
		List<String> subjPks = new ArrayList<String>();
		for (AccsubjGLVO subj : subjs) {
			subjPks.add(subj.getPk_accsubj());
		}
		return subjPks.toArray(new String[0]);
	}

	/**
	 * Mirrors getSubjPks but collects subject codes, so indexes in both arrays refer to the same
	 * subject.
	 */
	private String[] getSubjCode(AccsubjGLVO[] subjs) {
		if (subjs == null || subjs.length == 0) {
			return null;
		}
		List<String> subjCodes = new ArrayList<String>();
		for (AccsubjGLVO subj : subjs) {
			subjCodes.add(subj.getSubjcode());
		}
		return subjCodes.toArray(new String[0]);
	}

}
