/*
 * Archives the three-column subject detail ledger for one period, producing one document for every
 * subject of the book. pushToEleArchive finds the print template, and orgnizeU8cDocDetailInfo
 * loops over all subjects. For each subject it runs a detail query and builds the description,
 * then uploadFile renders and uploads a PDF and writes the file id, name and digest back into that
 * description. The query rows also become the business metadata, using the same field mapping as
 * the auxiliary ledger. The KMMXZ export directory is cleared once before the loop, so every file
 * in it afterwards belongs to this run.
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
import nc.bs.gl.cashflowcase.AccsubjDMO;
import nc.ele.entity.CrawlFileServerVO;
import nc.ele.entity.CrawlTaskReqVO;
import nc.ele.entity.U8cDescDataVO;
import nc.ele.entity.U8cDocDatasPushRspVO;
import nc.ele.entity.U8cDocDetailInfoVO;
import nc.ele.tool.Sha256Utils;
import nc.ele.tool.U8cPubTool;
import nc.impl.gl.accbookprint.triAccBookDetail.DetailBookPrintDS4Elec;
import nc.impl.gl.accbookprint.triAccBookDetail.TriAccBookDetailQueryModel;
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
 * @function 总账推送科目明细账至电子档案
 */
public class KMMXZPullArchiveImpl implements IEleArchivePullPdf{
	/**
	 * The template lookup uses the tripleDetailBook key. A missing template throws before any file
	 * work. Other failures are wrapped, so one failing subject aborts the whole push with no
	 * partial response.
	 */
	@Override
	public U8cDocDatasPushRspVO pushToEleArchive(CrawlTaskReqVO requestVO) throws BusinessException {
		String bookCode=requestVO.getOrgInfo().getCode();
		String billtemplatePk=U8cPubTool.queryArchiveObjPrintTemplatePk(bookCode,"tripleDetailBook");
		if(billtemplatePk==null){
			throw new BusinessException("请在U8C规则设置节点定义对应全宗的三栏式明细账表归档规则");
		}
		try{
			//直接上传推送数据
			U8cDocDatasPushRspVO pushVO =new U8cDocDatasPushRspVO();
			pushVO.setTaskId(requestVO.getTaskId());
			List<U8cDocDetailInfoVO> infos = orgnizeU8cDocDetailInfo(requestVO,billtemplatePk);
			pushVO.setTotalCount(infos.size());
			pushVO.setDocList(infos);
			return pushVO;
		}catch(Exception e){
			throw new BusinessException(e);
		}
	}

	/**
	 * 组织doc明细信息
	 * @param requestVO
	 * @param billtemplatePk
	 * @return
	 * @throws Exception
	 */
	private List<U8cDocDetailInfoVO> orgnizeU8cDocDetailInfo(CrawlTaskReqVO requestVO,String billtemplatePk) throws Exception{
		
		String bookCode=requestVO.getOrgInfo().getCode();
		GlorgbookVO bookVO = U8cPubTool.queryGlOrgBookVO(bookCode);
		String pk_glorgbook=bookVO.getPrimaryKey();
		String year=requestVO.getAccountYear();
		String month=requestVO.getAccountMonth();
		//清理本地该类型的导出目录
		FileUtilForEA.delEAPullPathByType(bookCode,year,month, "KMMXZ");
		
		//获取当前账簿所有科目
		//查询所有级次的科目
		AccsubjDMO subjDmo=new AccsubjDMO();
		// Every subject at every level is fetched, so parent and leaf subjects each get their own
		// document.
		AccsubjVO[] subjs = subjDmo.queryAllByPk_glorgbook(pk_glorgbook);
		List<U8cDocDetailInfoVO> infos = new ArrayList<U8cDocDetailInfoVO>();
		
		for(AccsubjVO subj:subjs){
			// A fresh model is created per subject because uploadFile hands it to the print data
			// source. Reusing one could carry a previous subject's query into the next PDF.
			TriAccBookDetailQueryModel model=new TriAccBookDetailQueryModel();
			U8cDocDetailInfoVO info = new U8cDocDetailInfoVO();
			GlQueryVO queryVO = getQueryVO(requestVO,subj,pk_glorgbook);
			// These rows serve only the metadata. The PDF is rendered separately from the model
			// and query passed to uploadFile.
			IVoAccess[] objdata=(IVoAccess[])model.dealQuery(queryVO);
			//1、组织docinfo
			U8cDescDataVO descVO=createU8cDescDataVO(requestVO,subj);
			//2、根据打印模板、打印数据源生成pdf存储文件服务器 
			uploadFile(requestVO,billtemplatePk,descVO,model,queryVO);
			//3、设置metaData
			List<Map> businessMetaData=createBusinessMetaData(objdata);
			// descVO already holds the remote file id, name and digest set during uploadFile,
			// which is why the upload comes first.
			info.setDescData(descVO);
			info.setBusinessMetaData(businessMetaData);
			infos.add(info);
		}
		return infos;
	}
	
		
	/**
	 * 组织业务元数据
	 * @param objdatas
	 * @return
	 * @throws Exception 
	 */
	private List<Map> createBusinessMetaData(IVoAccess[] objdatas) throws Exception {
		// Returns an empty list for no rows. Otherwise it returns one map, whose header values
		// come from the first row and whose 012307 entry lists one detail map per row.
		List<Map> businessMetaData = new ArrayList<Map>();
		if(objdatas!=null&&objdatas.length>0){
			Map business=new HashMap();
			business.put("012301",objdatas[0].getValue(115));
			business.put("012302",objdatas[0].getValue(116));
			business.put("012303",objdatas[0].getValue(63));
			business.put("012304",objdatas[0].getValue(64));
			business.put("012305",objdatas[0].getValue(4));
			
			List<Map> businessDetails=new ArrayList<Map>();
			for(IVoAccess objdata:objdatas){
				Map businessDetail=new HashMap();
				//年度-	期间-	凭证号
				businessDetail.put("012308",objdata.getValue(35)+"-"+objdata.getValue(0)+"-"+objdata.getValue(1));
				//合同号01类型
                businessDetail.put("012311",objdata.getValue(2));
                //合同号
                businessDetail.put("012312",objdata.getValue(3));
                //合同日期
                businessDetail.put("012314",objdata.getValue(5));
                //客户分公司
                businessDetail.put("012212",objdata.getValue(10));
                //供应分公司
                businessDetail.put("012213",objdata.getValue(12));
                //期间费用类别名称
                businessDetail.put("012214",objdata.getValue(14));
                //业务控制单元
                businessDetail.put("012215",objdata.getValue(16));
                //本币借方金额
                businessDetail.put("012217",objdata.getValue(32));
                //本币贷方金额
                businessDetail.put("012218",objdata.getValue(34));
                //发生方向
                businessDetail.put("012216",objdata.getValue(30));
				businessDetails.add(businessDetail);
			}
			business.put("012307",businessDetails);
			businessMetaData.add(business);
		}
		return businessMetaData;
	}
	
	/**
	 * 按打印模板生成pdf文件，保存并上传
	 * @param requestVO
	 * @param billtemplatePk
	 * @param descData
	 * @throws IOException 
	 */
	private void uploadFile(CrawlTaskReqVO requestVO,String billtemplatePk,
			U8cDescDataVO descData,TriAccBookDetailQueryModel model,
			GlQueryVO queryVO) throws IOException {
		//生成打印节点的pdf文件
		IPrintEntry printEntry = (IPrintEntry) NCLocator.getInstance().lookup(IPrintEntry.class.getName());
		// The data source wraps the per-subject model and query, so the exported PDF covers only
		// this subject and period.
		String year=requestVO.getAccountYear();
		String month=requestVO.getAccountMonth();
		
		//打印数据源
		IDataSource datasource=new DetailBookPrintDS4Elec(queryVO,model);
		
		//文件路径
		String bookCode=requestVO.getOrgInfo().getCode();
		// File names differ only by the trailing subject code. For example, book B01 and subject
		// 1001 give KMMXZYM-YM_B01_1001.pdf, so subjects in one run do not overwrite each other.
		String filepath=FileUtilForEA.getEAPullPath(bookCode, year, month, "KMMXZ");
		//设置文件名称
		//档案类型+年月-年月_账簿编码_科目编码
		String fileName="KMMXZ"+year+month+"-"+year+month+"_"+bookCode+"_"+queryVO.getSubjCodes()[0]+".pdf";
		PdfOutputSetting setting=new PdfOutputSetting();
		setting.setExportDestPath(filepath+fileName);
		//生成pdf文件
		printEntry.exportPdf(datasource, billtemplatePk, setting);
		//上传本地文件至文件服务器
		CrawlFileServerVO fileServer = requestVO.getFileServer();
		UploadClient client=U8cPubTool.getIdocUploadClient(fileServer);
		String bucketName = fileServer.getBucketName();
		// The remote folder uses the task id's last two characters, for example 23 for abc123. A
		// task id shorter than two characters makes substring throw.
		String taskId=requestVO.getTaskId();
		//远程路径=桶名称/档案类型/taskId后两位/taskId/文件名称
		String taskIdLast2=taskId.substring(taskId.length()-2, taskId.length());
		String remotePathPre=bucketName+"/KMMXZ/"+taskIdLast2+"/"+taskId+"/";
		String remotePath=remotePathPre+fileName;
		//上传文件
		client.upload(remotePath, setting.getExportDestPath());
		
		// The digest is computed from the local file after the upload, so it matches the bytes
		// that were sent.
		descData.setSrcFileId(remotePath);
		descData.setSrcFileName(fileName);
		descData.setDigitalDigest(Sha256Utils.getFileSha256(setting.getExportDestPath()));
		
	}

	/**
	 * 设置查询条件
	 * @param requestVO
	 * @return
	 */
	private GlQueryVO getQueryVO(CrawlTaskReqVO requestVO,AccsubjVO subj,String pk_glorgbook) {
		String year=requestVO.getAccountYear();
		String month=requestVO.getAccountMonth();
		// Unlike the auxiliary ledger query, this one sets no check items or query objects, just
		// the book, one period, local currency and the single subject.
		GlQueryVO qryvo = new GlQueryVO();
		qryvo.setPk_glorgbook(new String[]{pk_glorgbook});
		qryvo.setCurrTypeName("本币");
		qryvo.setYear(year);
		qryvo.setEndYear(year);
		qryvo.setPeriod(month);
		qryvo.setEndPeriod(month);
		qryvo.setBaseGlOrgBook(pk_glorgbook);
		qryvo.setAccsubjCode(new String[]{subj.getSubjcode()});
		qryvo.setPk_accsubj(new String[]{subj.getPk_accsubj()});
		qryvo.getFormatVO().setISubjChooserLevel0(1);
		qryvo.getFormatVO().setISubjChooserLevel1(6);
		qryvo.getFormatVO().setShowZeroAmountRec(true);
		
		return qryvo;
	}
	
	//组织DescData
		private U8cDescDataVO createU8cDescDataVO(CrawlTaskReqVO requestVO,AccsubjVO subj) throws BusinessException, IOException{
			// Same layout as the auxiliary description, except for the KMMXZ document type. The pk
			// joins book code, year, month, subject key, a hyphen and the subject code, and the
			// timestamp is the build time.
			U8cDescDataVO descData = new U8cDescDataVO();
			descData.setDocType("KMMXZ");
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date now=new Date();
			descData.setTs(sdf.format(now));
			descData.setSrcSys("U8cloud");
			descData.setOrgInfo(requestVO.getOrgInfo());
			String year=requestVO.getAccountYear();
			String month=requestVO.getAccountMonth();
			String bookCode=requestVO.getOrgInfo().getCode();
			//组织PK：全宗号（账簿编号）+年+月+科目主键+-+科目编码
			descData.setPk(bookCode+year+month+subj.getPk_accsubj()+"-"+subj.getSubjcode());
			//会计年度
			descData.setAccountYear(year);
			//会计期间
			descData.setAccountMonth(month);
			//标题：账簿编码+年+月+-+科目编码+科目名称
			descData.setTitle(bookCode+year+month+"-"+subj.getSubjcode()+subj.getSubjname());
			//档号：科目编码
			descData.setFileNo(subj.getSubjcode());
			//关键字，使用科目编码和科目名称
			descData.setKeywords(subj.getSubjcode()+subj.getSubjname());
			return descData;
		}
}
