/*
 * Builds one auxiliary detail ledger archive document for a single period and sends its
 * description back to the archive task. pushToEleArchive finds the book's print template and then
 * calls orgnizeU8cDocDetailInfo. That method looks up subject 5401, runs the ledger query and
 * builds the description. It then passes both to uploadFile, which renders a PDF locally, uploads
 * it to the file server and writes the file id, name and SHA-256 digest back into the description.
 * The same query rows also become the business metadata. The local export directory for the FZMXZ
 * type is cleared first, so each run only ever uploads files it has just generated.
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
import nc.impl.gl.accbookprint.assDetailEle.AssDetailPrintDS4Elec;
import nc.impl.gl.accbookprint.assDetailEle.AssDetailQueryModel;
import nc.impl.gl.accbookprint.assDetailEle.AssTableDataModel;
import nc.impl.gl.accbookprint.assDetailEle.BillFormatVOEle;
import nc.impl.gl.accbookprint.assDetailEle.DynamicPrintToolEle;
import nc.itf.ea.pdf.pub.IEleArchivePullPdf;
import nc.itf.uap.bd.accsubj.IAccsubjDataQuery;
import nc.itf.uap.print.IPrintEntry;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.pub.print.IDataSource;
import nc.ui.pub.print.PdfOutputSetting;
import nc.util.ea.pdf.FileUtilForEA;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b52.GlbookVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.BusinessException;

/**
 * @function 总账推送辅助明细账至电子档案
 */
public class AssDetailPullArchiveImpl implements IEleArchivePullPdf{
	/**
	 * Resolves the print template for this book under the assDetailBook key. A missing template
	 * fails fast, before any directory is cleared or file produced. The response's total count
	 * always equals the size of the doc list, which holds zero or one entry here.
	 */
	@Override
	public U8cDocDatasPushRspVO pushToEleArchive(CrawlTaskReqVO requestVO) throws BusinessException {
		String bookCode=requestVO.getOrgInfo().getCode();
		String billtemplatePk=U8cPubTool.queryArchiveObjPrintTemplatePk(bookCode,"assDetailBook");
		if(billtemplatePk==null){
			throw new BusinessException("请在U8C规则设置节点定义对应全宗的辅助明细账表归档规则");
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
			// Any failure in query, PDF export, upload or digest is rewrapped, so callers only
			// ever see a BusinessException.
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
		// The book code from the request must resolve to an org book, because its primary key
		// scopes both the subject lookup and the ledger query.
		GlorgbookVO bookVO = U8cPubTool.queryGlOrgBookVO(bookCode);
		String pk_glorgbook=bookVO.getPrimaryKey();
		String year=requestVO.getAccountYear();
		String month=requestVO.getAccountMonth();
		//清理本地该类型的导出目录
		FileUtilForEA.delEAPullPathByType(bookCode,year,month, "FZMXZ");
		
		AssDetailQueryModel model=new AssDetailQueryModel();
		
		//生成辅助明细账科目编码是：5401，名称：合同履约成本
		String[] codes={"5401"};
		// The subject is resolved by code inside this book, so a book without subject 5401
		// produces no document at all.
		IAccsubjDataQuery subjQuery = (IAccsubjDataQuery) NCLocator.getInstance().lookup(IAccsubjDataQuery.class);
		List<U8cDocDetailInfoVO> infos = new ArrayList<U8cDocDetailInfoVO>();
		AccsubjVO[] subjs = subjQuery.queryAccsubjVosByCodes(pk_glorgbook, null, codes);
		// An empty list here becomes a response with total count 0 and no upload.
		if(subjs==null||subjs.length==0){
			return infos;
		}
		
		// Only the first subject returned is archived, even if the code query yields several.
		AccsubjVO subj=subjs[0];
		
		U8cDocDetailInfoVO info = new U8cDocDetailInfoVO();
		GlQueryVO queryVO = getQueryVO(requestVO,subj,pk_glorgbook);
		// The query returns the ledger rows for the one period and subject. They feed both the
		// printed table and the metadata, so both describe the same data.
		IVoAccess[] objdata=(IVoAccess[])model.dealQuery(queryVO);
		//1、组织docinfo
		U8cDescDataVO descVO=createU8cDescDataVO(requestVO,subj);
		//2、构造打印数据模型
		AssTableDataModel dataModel=getAssTableDataModel(queryVO,objdata);
		//3、根据打印模板、打印数据源生成pdf存储文件服务器
		uploadFile(requestVO,billtemplatePk,descVO,dataModel,queryVO);
		//4、设置metaData
		List<Map> businessMetaData=createBusinessMetaData(objdata);
		// By this point descVO already carries the remote file id, file name and digest, because
		// uploadFile mutates it. Building it before the upload is therefore required.
		info.setDescData(descVO);
		info.setBusinessMetaData(businessMetaData);
		infos.add(info);
		return infos;
	}

	/**
	 * 组织业务元数据
	 * @param objdatas
	 * @return
	 * @throws Exception 
	 */
	private List<Map> createBusinessMetaData(IVoAccess[] objdatas) throws Exception {
		// Yields an empty list for null or empty rows. Otherwise it yields exactly one map: header
		// fields read from the first row only, plus a nested list of per-row details.
		List<Map> businessMetaData = new ArrayList<Map>();
		if(objdatas!=null&&objdatas.length>0){
			Map business=new HashMap();
			// Header values come only from objdatas[0], so they reflect whatever row the query
			// returns first.
			business.put("012301",objdatas[0].getValue(115));
			business.put("012302",objdatas[0].getValue(116));
			business.put("012303",objdatas[0].getValue(63));
			business.put("012304",objdatas[0].getValue(64));
			business.put("012305",objdatas[0].getValue(4));
			
			List<Map> businessDetails=new ArrayList<Map>();
			// One detail map per row, kept in query order. Key 012308 joins three row values with
			// hyphens, so values A, B and C become "A-B-C".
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
			// The details list is nested inside the header map rather than added as separate
			// top-level entries.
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
			U8cDescDataVO descData,AssTableDataModel model,
			GlQueryVO queryVO) throws IOException {
		//3.1 生成打印节点的pdf文件
		IPrintEntry printEntry = (IPrintEntry) NCLocator.getInstance().lookup(IPrintEntry.class.getName());
		// The tool, format and data source are built from the same queryVO and table model, so the
		// PDF shows exactly the rows already used for the metadata.
		String year=requestVO.getAccountYear();
		String month=requestVO.getAccountMonth();
		
		//打印工具
		DynamicPrintToolEle tool=new DynamicPrintToolEle(queryVO,model);
		//打印格式
		BillFormatVOEle format=getBillFormatVOEle();
		//打印数据源
		IDataSource datasource=new AssDetailPrintDS4Elec(queryVO,model,tool,format);
		
		//文件路径
		String bookCode=requestVO.getOrgInfo().getCode();
		// This is the directory cleared at the start of orgnizeU8cDocDetailInfo, so stale PDFs of
		// this type are gone before the new one is written.
		String filepath=FileUtilForEA.getEAPullPath(bookCode, year, month, "FZMXZ");
		//设置文件名称(区间一样，生成单个文件即可)
		//档案类型+年月-年月_账簿编码_科目编码
		String fileName="FZMXZ"+year+month+"-"+year+month+"_"+bookCode+"_"+queryVO.getSubjCodes()[0]+".pdf";
		PdfOutputSetting setting=new PdfOutputSetting();
		setting.setExportDestPath(filepath+fileName);
		//生成pdf文件
		printEntry.exportPdf(datasource, billtemplatePk, setting);
		//3.2 上传本地文件至文件服务器
		CrawlFileServerVO fileServer = requestVO.getFileServer();
		// Upload credentials and the bucket come from the file server settings carried on the
		// request itself.
		UploadClient client=U8cPubTool.getIdocUploadClient(fileServer);
		String bucketName = fileServer.getBucketName();
		String taskId=requestVO.getTaskId();
		//远程路径=桶名称/档案类型/taskId后两位/taskId/文件名称
		String taskIdLast2=taskId.substring(taskId.length()-2, taskId.length());
		String remotePathPre=bucketName+"/FZMXZ/"+taskIdLast2+"/"+taskId+"/";
		String remotePath=remotePathPre+fileName;
		//上传文件
		client.upload(remotePath, setting.getExportDestPath());
		
		// The remote path, not a server-issued id, is recorded as the source file id. The digest
		// is computed over the local file that was uploaded.
		descData.setSrcFileId(remotePath);
		descData.setSrcFileName(fileName);
		descData.setDigitalDigest(Sha256Utils.getFileSha256(setting.getExportDestPath()));
	}

	/**
	 * 打印格式参数
	 * @return
	 */
	private BillFormatVOEle getBillFormatVOEle() {
		// Selects a plain layout: only the local currency column is turned on, and every other
		// option here is off.
		BillFormatVOEle format=new BillFormatVOEle();
		//辅助核算显示方式
		format.setAssShowType(1);
		
		format.setAuxCurrType(false);
		format.setIsMultiyear(false);
		format.setLocAuxCurrType(false);
		format.setMultiOrg(false);
		format.setNumberFormat(false);
		format.setPreparedDdate(false);
		format.setTwoWayBalance(false);
		format.setLocCurrType(true);
		format.setLocAuxCurrType(false);
		return format;
	}

	/**
	 * 设置查询条件
	 * @param requestVO
	 * @return
	 */
	private GlQueryVO getQueryVO(CrawlTaskReqVO requestVO,AccsubjVO subj,String pk_glorgbook) {
		String year=requestVO.getAccountYear();
		String month=requestVO.getAccountMonth();
		// Start and end year and period are set to the same values, so the query covers exactly
		// one accounting period in local currency.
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
		// The subject level range is 1 to 6. Rows with zero amounts are kept, so a period without
		// movement still yields output.
		qryvo.getFormatVO().setISubjChooserLevel0(1);
		qryvo.getFormatVO().setISubjChooserLevel1(6);
		qryvo.getFormatVO().setShowZeroAmountRec(true);

		// The expense category check type takes the value ALL, so every category is included
		// rather than one chosen value.
		AssVO ass = new AssVO();
		ass.setChecktypename("费用类别");
		ass.setChecktypecode("DFYLB");
		ass.setCheckvaluename("ALL");
		ass.setPk_Checktype("0001A110000000007A3T");
		qryvo.setAssVos(new AssVO[]{ass});
		
		//查询对象：会计科目、费用类别
		GLQueryObj queryObj = new GLQueryObj();
		// Two query objects are passed in order, the accounting subject and then the expense
		// category. The subject range is pinned to the given subject's primary key.
		queryObj.setAccEle(true);
		queryObj.setType("会计科目");
		queryObj.setTypeName("会计科目");
		AssVO assSubj = new AssVO();
		assSubj.setCheckvaluecode("5401");
		assSubj.setCheckvaluename("合同履约成本");
		assSubj.setPk_Checkvalue(subj.getPk_accsubj());
		queryObj.setValueRange(new AssVO[]{assSubj});
		
		GLQueryObj queryObj2 = new GLQueryObj();
		queryObj2.setAccEle(true);
		queryObj2.setType("费用类别");
		queryObj2.setTypeName("费用类别");
		// This reuses the same ALL-valued check item already set on qryvo, so the query object and
		// the filter stay consistent.
		queryObj2.setValueRange(new AssVO[]{ass});
		qryvo.getFormatVO().setQryObjs(new GLQueryObj[]{queryObj,queryObj2});

		return qryvo;
	}
	
	/**
	 * 构造辅助明细账打印的table数据模型
	 * @param queryVO
	 * @param objdata
	 * @return
	 */
	private AssTableDataModel getAssTableDataModel(GlQueryVO queryVO,IVoAccess[] objdata)
	{
		//查询账簿主币种和辅币种
		GlbookVO bookVO = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(queryVO.getPk_glorgbook()[0]);
		// The currency keys come from the book behind the first org book key in the query, which
		// is the only one set.
		String pk_AuxCurrType = bookVO.getPk_ass_currtype();
		String pk_LocCurrType = bookVO.getPk_main_currtype();
		AssTableDataModel dataModel=new AssTableDataModel(pk_LocCurrType,pk_AuxCurrType,77, 43,40);
		dataModel.setData(objdata);
		return dataModel;
	}
	//组织DescData
	private U8cDescDataVO createU8cDescDataVO(CrawlTaskReqVO requestVO,AccsubjVO subj) throws BusinessException, IOException{
		// The timestamp is the moment of building in yyyy-MM-dd HH:mm:ss format, not the
		// accounting period.
		U8cDescDataVO descData = new U8cDescDataVO();
		descData.setDocType("FZMXZ");
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date now=new Date();
		descData.setTs(sdf.format(now));
		descData.setSrcSys("U8cloud");
		descData.setOrgInfo(requestVO.getOrgInfo());
		String year=requestVO.getAccountYear();
		String month=requestVO.getAccountMonth();
		// The pk combines book code, year, month, subject primary key, a hyphen and the subject
		// code. A given book, period and subject therefore always produces the same pk across
		// runs.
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
