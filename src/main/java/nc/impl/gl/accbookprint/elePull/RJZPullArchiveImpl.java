/*
 * Provides a shared flow for archiving journals per subject. Subclasses supply the subject type
 * used to select subjects, the archive object key for the print template lookup, the display name
 * for the missing-rule message, the archive type code, and the business metadata mapping.
 * pushToEleArchive resolves the template and wraps failures in a BusinessException.
 * orgnizeU8cDocDetailInfo then, for each subject, queries one period of journal rows, wraps them
 * in a table model, prints and uploads a PDF, and pairs its descriptor with the subclass's
 * metadata.
 */
package nc.impl.gl.accbookprint.elePull;

import com.yonyou.idoc.sdk.files.client.UploadClient;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import nc.bs.framework.common.NCLocator;
import nc.bs.gl.cashflowcase.AccsubjDMO;
import nc.ele.entity.CrawlFileServerVO;
import nc.ele.entity.CrawlTaskReqVO;
import nc.ele.entity.U8cDescDataVO;
import nc.ele.entity.U8cDocDatasPushRspVO;
import nc.ele.entity.U8cDocDetailInfoVO;
import nc.ele.tool.Sha256Utils;
import nc.ele.tool.U8cPubTool;
import nc.impl.gl.accbookprint.DiaryBookPrintDataSource2;
import nc.impl.gl.accbookprint.TableDataModel2;
import nc.impl.gl.accbookprint.daily.DetailModel2;
import nc.itf.ea.pdf.pub.IEleArchivePullPdf;
import nc.itf.uap.print.IPrintEntry;
import nc.ui.pub.print.IDataSource;
import nc.ui.pub.print.PdfOutputSetting;
import nc.util.ea.pdf.FileUtilForEA;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.cashflowcase.AccsubjVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.BusinessException;

/**
 * Keeps no fields; the five abstract hooks are its only variation points.
 */
public abstract class RJZPullArchiveImpl implements IEleArchivePullPdf {

	/**
	 * Subject type code passed to the subject query; only subjects of this type are archived.
	 */
	protected abstract int getSubjType();

	protected abstract String getArchiveObj();

	protected abstract String getArchiveObjName();

	/**
	 * Archive type code used as the document type, the file name prefix, the local pull directory
	 * type and the remote folder name, so changing it moves both local and remote files.
	 */
	protected abstract String getArchiveType();

	@Override
	public U8cDocDatasPushRspVO pushToEleArchive(CrawlTaskReqVO requestVO) throws BusinessException {
		String bookCode = requestVO.getOrgInfo().getCode();
		String billtemplatePk = U8cPubTool.queryArchiveObjPrintTemplatePk(bookCode, getArchiveObj());
		if (billtemplatePk == null) {
			throw new BusinessException("请在U8C规则设置节点定义对应全宗的" + getArchiveObjName() + "归档规则");
		}
		try {
			U8cDocDatasPushRspVO pushVO = new U8cDocDatasPushRspVO();
			pushVO.setTaskId(requestVO.getTaskId());
			List<U8cDocDetailInfoVO> infos = orgnizeU8cDocDetailInfo(requestVO, billtemplatePk);
			pushVO.setTotalCount(infos.size());
			pushVO.setDocList(infos);
			return pushVO;
		} catch (Exception e) {
			throw new BusinessException(e);
		}
	}

	/**
	 * Returns one entry per subject of the subclass's type. A fresh detail model is created for
	 * every subject, and the same rows feed both the table model used for printing and the
	 * metadata mapping.
	 */
	private List<U8cDocDetailInfoVO> orgnizeU8cDocDetailInfo(CrawlTaskReqVO requestVO, String billtemplatePk)
			throws Exception {
		String bookCode = requestVO.getOrgInfo().getCode();
		GlorgbookVO bookVO = U8cPubTool.queryGlOrgBookVO(bookCode);
		String pk_glorgbook = bookVO.getPrimaryKey();
		// 按科目类型查询全宗下的科目
		AccsubjDMO subjDmo = new AccsubjDMO();
		AccsubjVO[] subjs = subjDmo.queryByCorpPKs(new String[] { pk_glorgbook }, new Integer[] { getSubjType() });
		List<U8cDocDetailInfoVO> infos = new ArrayList<U8cDocDetailInfoVO>();
		for (AccsubjVO subj : subjs) {
			DetailModel2 queryModel = new DetailModel2();
			U8cDocDetailInfoVO info = new U8cDocDetailInfoVO();
			GlQueryVO queryVO = getQueryVO(requestVO, subj, pk_glorgbook);
			IVoAccess[] objdata = (IVoAccess[]) (IVoAccess[]) queryModel.dealQuery(queryVO);
			TableDataModel2 dataModel = new TableDataModel2();
			dataModel.setData(objdata);
			// 创建U8cDescDataVO信息
			U8cDescDataVO descVO = createU8cDescDataVO(requestVO, subj);
			uploadFile(requestVO, billtemplatePk, descVO, dataModel, queryVO);
			// 生成业务信息
			List<Map> businessMetaData = createBusinessMetaData(objdata);
			info.setDescData(descVO);
			info.setBusinessMetaData(businessMetaData);
			infos.add(info);
		}
		return infos;
	}

	/**
	 * Implementations receive the raw rows of one subject and period and return the metadata list
	 * attached to that subject's entry.
	 */
	protected abstract List<Map> createBusinessMetaData(IVoAccess[] objdatas) throws Exception;

	private void uploadFile(CrawlTaskReqVO requestVO, String billtemplatePk, U8cDescDataVO descData,
			TableDataModel2 model, GlQueryVO queryVO) throws IOException {
		IPrintEntry printEntry = (IPrintEntry) NCLocator.getInstance().lookup(IPrintEntry.class.getName());
		String year = requestVO.getAccountYear();
		String month = requestVO.getAccountMonth();
		IDataSource datasource = new DiaryBookPrintDataSource2(queryVO, model);
		String bookCode = requestVO.getOrgInfo().getCode();
		String filepath = FileUtilForEA.getEAPullPath(bookCode, year, month, getArchiveType());
		// The name has no separator after the type code: for type XJRJZ, fonds B1 and subject 1001
		// it is XJRJZ, then year and month, a hyphen, year and month again, then _B1_1001.pdf.
		String fileName = getArchiveType() + year + month + "-" + year + month + "_" + bookCode + "_"
				+ queryVO.getSubjCodes()[0] + ".pdf";
		PdfOutputSetting setting = new PdfOutputSetting();
		setting.setExportDestPath(filepath + fileName);
		printEntry.exportPdf(datasource, billtemplatePk, setting);

		CrawlFileServerVO fileServer = requestVO.getFileServer();
		UploadClient client = U8cPubTool.getIdocUploadClient(fileServer);
		String bucketName = fileServer.getBucketName();
		String taskId = requestVO.getTaskId();
		// The task id must have at least two characters; task T1234 under type YHRJZ lands in
		// bucket/YHRJZ/34/T1234/.
		String taskIdLast2 = taskId.substring(taskId.length() - 2, taskId.length());
		String remotePathPre = bucketName + "/" + getArchiveType() + "/" + taskIdLast2 + "/" + taskId + "/";
		String remotePath = remotePathPre + fileName;
		client.upload(remotePath, setting.getExportDestPath());
		// The descriptor is filled only after the upload call returns, and the digest is read from
		// the local exported file.
		descData.setSrcFileId(remotePath);
		descData.setSrcFileName(fileName);
		descData.setDigitalDigest(Sha256Utils.getFileSha256(setting.getExportDestPath()));
	}

	private GlQueryVO getQueryVO(CrawlTaskReqVO requestVO, AccsubjVO subj, String pk_glorgbook) {
		String year = requestVO.getAccountYear();
		String month = requestVO.getAccountMonth();
		// Builds a single-period query in local currency for one subject, given by code and pk; no
		// subject level range is set on its format VO.
		GlQueryVO qryvo = new GlQueryVO();
		qryvo.setPk_glorgbook(new String[] { pk_glorgbook });
		qryvo.setCurrTypeName("本币");
		qryvo.setYear(year);// 起始年
		qryvo.setEndYear(year);// 结束年
		qryvo.setPeriod(month);// 起始月
		qryvo.setEndPeriod(month);// 结束月
		qryvo.setBaseGlOrgBook(pk_glorgbook);
		qryvo.setAccsubjCode(new String[] { subj.getSubjcode() });
		qryvo.setPk_accsubj(new String[] { subj.getPk_accsubj() });
		return qryvo;
	}

	private U8cDescDataVO createU8cDescDataVO(CrawlTaskReqVO requestVO, AccsubjVO subj)
			throws BusinessException, IOException {
		U8cDescDataVO descData = new U8cDescDataVO();
		descData.setDocType(getArchiveType());// 归档类别编码
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date now = new Date();
		descData.setTs(sdf.format(now));// 归档上传时间戳
		descData.setSrcSys("U8cloud");// 来源系统

		descData.setOrgInfo(requestVO.getOrgInfo());// 全宗信息

		String year = requestVO.getAccountYear();
		String month = requestVO.getAccountMonth();
		String bookCode = requestVO.getOrgInfo().getCode();
		// The pk joins fonds code, year, month, subject pk, a hyphen and the subject code; the
		// archive type is not part of it.
		descData.setPk(bookCode + year + month + subj.getPk_accsubj() + "-" + subj.getSubjcode());// 数据唯一pk
		descData.setAccountYear(year);// 所属会计年度
		descData.setAccountMonth(month);// 所属会计期间
		descData.setTitle(bookCode + year + month + "-" + subj.getSubjcode() + subj.getSubjname());// 文件题名（题名：带有“-“）
		descData.setFileNo(subj.getSubjcode());// 档号(科目编码)
		descData.setKeywords(subj.getSubjcode() + subj.getSubjname());// 关键词(科目编码+科目名称)
		return descData;
	}

}
