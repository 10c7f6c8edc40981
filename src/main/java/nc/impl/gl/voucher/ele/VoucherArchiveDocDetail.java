/*
 * Builds the archive package for one ledger book's vouchers in one accounting month. uploadVoucher
 * queries the vouchers and hands them to orgnizeU8cDocDetailInfo, which first clears the local
 * export folders, then batch-loads each voucher's database ts and its source bills from
 * dap_finindex. For each voucher it exports a PDF with the requested print template, downloads
 * entry-level and voucher-level attachments, and uploads all of them through an iDoc UploadClient.
 * It also flattens the voucher head, entries, auxiliary accounting and cash flow into maps keyed
 * by reference codes. The result is one U8cDocDetailInfoVO per voucher, returned inside a
 * U8cDocDatasPushRspVO.
 */
package nc.impl.gl.voucher.ele;

import com.yonyou.idoc.sdk.files.client.UploadClient;

import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.common.NCLocator;
import nc.bs.gl.service.SqlUtils;
import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.ele.entity.AttachementVO;
import nc.ele.entity.CrawlFileServerVO;
import nc.ele.entity.CrawlOrgInfoVO;
import nc.ele.entity.U8cDescDataVO;
import nc.ele.entity.U8cDocDatasPushRspVO;
import nc.ele.entity.U8cDocDetailInfoVO;
import nc.ele.entity.UpperDocVO;
import nc.ele.tool.Sha256Utils;
import nc.impl.gl.voucher.ele.tool.DapsystemCache;
import nc.itf.gl.voucher.IVoucher;
import nc.itf.uap.print.IPrintEntry;
import nc.itf.uap.print.IPrintTemplateQry;
import nc.jdbc.framework.processor.ResultSetProcessor;
import nc.bs.gl.voucher.VoucherServiceBO;
import nc.ui.pub.print.PdfOutputSetting;
import nc.util.ea.pdf.FileUtilForEA;
import nc.util.ea.pdf.PdfExportTool;
import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.BddataVO;
import nc.vo.bd.access.IBDAccessor;
import nc.vo.gl.cashflowcase.CashflowcaseVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.voucher.VoucherPrintVO2;
import nc.vo.gl.voucher.ele.VoucherArchiveRequstVO;
import nc.vo.gl.voucherquery.VoucherQueryConditionVO;
import nc.vo.gl.vouchertools.QueryElementVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.print.PrintTemplateVO;

import u8c.vo.pub.MapList;

/** 
 * nc.impl.gl.voucher.ele.VoucherArchiveDocDetail<br>
 * 生成凭证DocDetail所需要的数据<br>
 *
 */
public class VoucherArchiveDocDetail {

	/**
	 * 查询请求期间的凭证，生成PDF及附件并上传，返回采集结果
	 * @param request 采集请求
	 * @return 采集结果
	 * @throws BusinessException 
	 */
	public U8cDocDatasPushRspVO uploadVoucher(VoucherArchiveRequstVO request) throws BusinessException {
		// Any failure, including IO and upload errors, is logged to both the general logger and
		// the "archive" log and then rethrown as a BusinessException, so a single failing voucher
		// aborts the whole batch.
		try {
			

			//查询凭证
			VoucherVO[] vouchers = queryVouchers(request);
			
			// The response always carries the request's task id, even when no voucher is found.
			U8cDocDatasPushRspVO pushVO = new U8cDocDatasPushRspVO();
			pushVO.setTaskId(request.getTaskId());
			// When there are no vouchers, only taskId and a total count of 0 are set, and the doc
			// list is left unset.
			if (vouchers==null||vouchers.length==0){
				pushVO.setTotalCount(0);
				return pushVO;
			}
			pushVO.setTotalCount(vouchers.length);

			//拼装VO
			List<U8cDocDetailInfoVO> u8cDocDetailInfo = orgnizeU8cDocDetailInfo(vouchers, request);

			pushVO.setDocList(u8cDocDetailInfo);
			
			return pushVO;
			
		} catch (Exception e) {
			Logger.error("采集凭证发生异常",e);
			Log.getInstance("archive").error(e);
			throw new BusinessException(e);
		}

	}

	private List<U8cDocDetailInfoVO> orgnizeU8cDocDetailInfo(VoucherVO[] vouchers,VoucherArchiveRequstVO request) throws BusinessException,
			IOException {
		// The template is resolved once for the whole batch. Its break position is read for every
		// voucher, so the pk must resolve to an existing template.
		String printTemplateId = request.getPrintTemplateId();
		IPrintTemplateQry tempQry = NCLocator.getInstance().lookup(IPrintTemplateQry.class);
		PrintTemplateVO tempVO = tempQry.findByPrimaryKey(printTemplateId);
		
		String glorgbook_code = request.getGlorgbook_code();
		String accyear = request.getAccYear();
		String accMonth = request.getAccMonth();
		//清空历史路径下的PDF文件
		FileUtilForEA.delEAPullPathByType(glorgbook_code, accyear, accMonth, "PZ");
		// Every document-type folder for this book and period is cleared, not only the voucher
		// folder, so files left by an earlier run are not picked up as attachments again.
		FileUtilForEA.delEAPullPathByType(glorgbook_code, accyear, accMonth, "JKBX");
		FileUtilForEA.delEAPullPathByType(glorgbook_code, accyear, accMonth, "CMP");
		FileUtilForEA.delEAPullPathByType(glorgbook_code, accyear, accMonth, "ARAP");
		FileUtilForEA.delEAPullPathByType(glorgbook_code, accyear, accMonth, "SO");
		
		// Both lookups are done once for all vouchers before the loop, which avoids one query per
		// voucher inside it.
		Map<String,String> retVoucherPkTs = queryVoucherTs(vouchers);
		
		MapList<String, UpperDocVO> voucherPkSrcBill = queryVoucherSrcBill(vouchers);
		
		//包装U8cDocDetailInfoVO的list
		List<U8cDocDetailInfoVO> detailInfoList = new ArrayList<U8cDocDetailInfoVO>();
		for (VoucherVO voucher:vouchers){
			U8cDocDetailInfoVO detailInfo = new U8cDocDetailInfoVO();
			// orgnizeU8cDescData runs before createBusinessMetaData for the same voucher, so
			// anything appendCashflowInfo sets on the voucher is already in place when the
			// entries' cash flow is read for the metadata.
			detailInfo.setDescData(orgnizeU8cDescData(voucher,request,tempVO.getIbreakposition(),retVoucherPkTs));
			detailInfo.setBusinessMetaData(createBusinessMetaData(voucher));
			List<UpperDocVO> uppers = orgnizeUpperDoc(voucher,voucherPkSrcBill);
			// Upper docs are set only when a list exists, so a voucher with no matching source
			// bill leaves the field unset.
			if (uppers!=null){
				detailInfo.setUpperDocs(uppers);
			}
			detailInfoList.add(detailInfo);
		}
		
		return detailInfoList;

	}

	/**
	 * Exports one voucher to a local PDF, uploads it, and fills the description record with the
	 * remote id, file name and SHA-256 digest of that PDF. It then downloads, renames, uploads and
	 * attaches that voucher's attachments. breakposition becomes the print page length, and
	 * retVoucherPkTs supplies the database timestamp.
	 */
	private U8cDescDataVO orgnizeU8cDescData(VoucherVO voucher,VoucherArchiveRequstVO request,Integer breakposition, Map<String, String> retVoucherPkTs) throws BusinessException,
			IOException {

		CrawlOrgInfoVO orgInfo=new CrawlOrgInfoVO();
		String glorgbook_code = request.getGlorgbook_code();
		String pk_glorgbook = request.getPk_glorgbook();
		orgInfo.setCode(glorgbook_code);
		orgInfo.setType("book");

		String accyear = request.getAccYear();
		String accMonth = request.getAccMonth();
		// The PDF and its downloaded attachments share this local folder, which createAttachements
		// later uses as the source path prefix.
		String filepath = FileUtilForEA.getEAPullPath(glorgbook_code,accyear,accMonth,"PZ");
		//打印模板
		String printTemplateId = request.getPrintTemplateId();
		

		//打印凭证生成本地pdf
		VoucherServiceBO printMode= new VoucherServiceBO();
		IPrintEntry printEntry = (IPrintEntry) NCLocator.getInstance().lookup(IPrintEntry.class.getName());
		U8cDescDataVO descData=new U8cDescDataVO();
		String pk_voucher = voucher.getPk_voucher();
		descData.setPk(pk_voucher);
		descData.setDocType("PZ");
		// The ts comes from the gl_voucher query rather than from the voucher object. A pk missing
		// from that map yields a null ts.
		descData.setTs(retVoucherPkTs.get(pk_voucher));
		descData.setSrcSys("U8cloud");
		descData.setOrgInfo(orgInfo);
		descData.setAccountYear(voucher.getYear());
		descData.setAccountMonth(voucher.getPeriod());
		descData.setOwner(voucher.getPreparedname());
		String vouType = PdfExportTool.getVoucherType(voucher.getPk_vouchertype());
		descData.setTitle(vouType);
		// The file name has the form PZ_<book code>_<year><month>_<voucher type>_<voucher no>.pdf.
		// The attachment prefix below reuses the same pattern, so attachments can be matched to
		// their voucher by name.
		String fileName = "PZ_"+glorgbook_code+"_"+accyear+accMonth+"_"+vouType+"_"+voucher.getNo()+".pdf";
		VoucherPrintVO2 printvo = new VoucherPrintVO2();
		PdfOutputSetting setting = new PdfOutputSetting();
		setting.setExportDestPath(filepath+fileName);
		// Cash flow information is appended to the voucher before it is put into the print VO and
		// exported.
		printMode.appendCashflowInfo(new VoucherVO[]{voucher});
		printvo.setPrintpagelength(breakposition);
		printvo.setVoucherVO(voucher);
		printvo.setPk_glorgbook(pk_glorgbook);
		
		printEntry.exportPdf(printvo, printTemplateId, setting);
		
		//IDoc上传目录： bucket/PZ/任务号后两位/任务号/xxx.pdf
		
		String bucketName = request.getFileServer().getBucketName();
		String taskId = request.getTaskId();
		// The taskId must have at least two characters, or substring throws. For example, a taskId
		// of "T1234" gives "34".
		String taskIdLast2 = taskId.substring(taskId.length()-2, taskId.length());
		//连接服务器
		UploadClient client = getIdocUploadClient(request.getFileServer());
		
		// Continuing the example, the remote prefix becomes <bucket>/PZ/34/T1234/, and attachments
		// are uploaded under this same prefix.
		String remotePathPre = bucketName + "/PZ/"+taskIdLast2+"/" + taskId + "/";
		String remotePath = remotePathPre+fileName;
		
		//上传文件
		client.upload(remotePath, setting.getExportDestPath());
		
		//设置descData文件名称，路径和摘要
		descData.setSrcFileId(remotePath);
		descData.setSrcFileName(fileName);
		// The digest is computed from the local exported file after the upload, so that file must
		// still exist at this point.
		descData.setDigitalDigest(Sha256Utils.getFileSha256(setting.getExportDestPath()));
		
		//查询附件信息,按生成规则重新命名
		
		String preFileName = "PZFJ_"+glorgbook_code+"_"+accyear+accMonth+"_"+vouType+"_"+voucher.getNo();//PZFJ_账簿编码_年会计月份_凭证类别_凭证号_序号
		List<String> attFileNameList = getAttachInfo(filepath, voucher.getDetails(),preFileName);
		if (attFileNameList==null){
			attFileNameList = getAttachInfoByVoucher(filepath, voucher, preFileName,1);
		}else{
			// Voucher-level attachments continue the numbering after the entry attachments. If
			// entries yielded 3 files numbered 1 to 3, the voucher's own attachments start at 4.
			attFileNameList.addAll(getAttachInfoByVoucher(filepath, voucher, preFileName,attFileNameList.size()+1));
		}
		// Attachments are uploaded and recorded only when at least one file name was collected.
		// Otherwise the attachement list stays unset.
		if (attFileNameList!=null&&attFileNameList.size()>0){
			List<AttachementVO> attachements = createAttachements(filepath,remotePathPre,attFileNameList,client);
			descData.setAttachements(attachements);
		}
		
		return descData;
	}
	
	private List<UpperDocVO> orgnizeUpperDoc(VoucherVO voucher,MapList<String, UpperDocVO> voucherPkSrcBill) {
		String free6Billtype = voucher.getFree6();
		// A voucher with free6 and free8 set takes its single upper document from free6 (type) and free8
		// (pk), and dap_finindex results are not used.
		if(free6Billtype!=null&&voucher.getFree8()!=null){
			return orginzeUpperDocForYFK(voucher);
		}
		
		// This may be null for a voucher with no supported source bill. The caller checks for that
		// before setting upper docs.
		return voucherPkSrcBill.get(voucher.getPk_voucher());
	}

	/**
	 * Wraps the free6 type and free8 pk into a one-element upper-doc list.
	 */
	private List<UpperDocVO> orginzeUpperDocForYFK(VoucherVO voucher) {
			String free6Billtype = voucher.getFree6();
			String free8pk = voucher.getFree8();
			
			UpperDocVO upperDoc = new UpperDocVO();
			upperDoc.setPk(free8pk);
			upperDoc.setType(free6Billtype);
			List<UpperDocVO> uppers = new ArrayList<>();
			uppers.add(upperDoc);
			
			return uppers;
	}

	
	/**
	 * Returns a single-element list whose map holds the head fields, with the list of entry maps
	 * nested under key 010521.
	 */
	private List<Map> createBusinessMetaData(VoucherVO voucher) throws BusinessException {
		List<Map> businessMetaData = new ArrayList<Map>();
		
		//1、制单日期	referenceCode=010501	索引字段	发生日期	发生日期
	    //2、会计期间	referenceCode=050101	索引字段（生成“期初余额”公式用）	会计期间	会计期间
	    //3、凭证类别	referenceCode=050901	索引字段（生成“期初余额”公式用）	凭证类别	凭证类别
	    //4、凭证号	referenceCode=010502	索引字段（生成“期初余额”公式用）	凭证号	凭证号
	    //5、附单据数	referenceCode=010503	非索引字段	附单据数	附单据数
	    //6、制单人编码	referenceCode=010504	非索引字段	经办人编码	经办人编码
	    //7、制单人	referenceCode=010505	索引字段（生成“收付款方”公式用）	经办人、供应商	经办人、供应商   非常使用生成公式
	    //8、审核人编码	referenceCode=010506	非索引字段	经办人编号	经办人编号
	    //9、审核人	referenceCode=010507	非索引字段	经办人	经办人
	    //10、会计主管编码	referenceCode=010508	非索引字段	经办人编号	经办人编号
	    //11、会计主管	referenceCode=010509	非索引字段	经办人	经办人
	    //12、业务系统	referenceCode=010517		用于手工采集的单据业务系统采集 和收付款审批单归档 	业务系统
	    //13、借方合计	referenceCode=010519	非索引字段	借方合计	借方合计 
	    //14、贷方合计	referenceCode=010520	非索引字段	贷方合计	贷方合计 
		Map businessMetaMap = orgnizeVoucherHeadMetaData(voucher);
		
		//构造凭证分录
		List<Map> detailMap= orgnizeDetailMetaData(voucher);
		
		
		businessMetaMap.put("010521", detailMap);
		businessMetaData.add(businessMetaMap);
		
		return businessMetaData;
	}
	
	private Map orgnizeVoucherHeadMetaData(VoucherVO voucher) throws BusinessException{
		// Every value stored here is a String, except the 010521 entry list added later by the
		// caller.
		Map businessMetaMap = new HashMap<String, String>();
		businessMetaMap.put("010501", voucher.getPrepareddate().toString()); //1、制单日期	referenceCode=010501	索引字段	发生日期	发生日期
		businessMetaMap.put("050101", voucher.getYear()+voucher.getPeriod()); //2、会计期间	referenceCode=050101	索引字段（生成“期初余额”公式用）	会计期间	会计期间 
		businessMetaMap.put("050901", PdfExportTool.getVoucherType(voucher.getPk_vouchertype())); //3、凭证类别	referenceCode=050901	索引字段（生成“期初余额”公式用）	凭证类别	凭证类别
		businessMetaMap.put("010502", voucher.getNo()); //4、凭证号	referenceCode=010502	索引字段（生成“期初余额”公式用）	凭证号	凭证号
		// A null attachment count is archived as the string "0" instead of being omitted.
		if(voucher.getAttachment()==null){
			businessMetaMap.put("010503", "0"); //5、附单据数	referenceCode=010503	非索引字段	附单据数	附单据数 
		}else{
			businessMetaMap.put("010503", voucher.getAttachment().toString());
		}
		
		//00010000000000000030 人员数据
		IBDAccessor accessor = AccessorManager.getAccessor("00010000000000000030");
		// Each person's code and name are added only when the pk is set. The looked-up BddataVO is
		// used directly, so a set pk must resolve to a record.
		String pk_prepare = voucher.getPk_prepared();
		if(pk_prepare!=null){
			BddataVO prepare=accessor.getDocByPk(pk_prepare);
			businessMetaMap.put("010504", prepare.getCode());//6、制单人编码	referenceCode=010504	非索引字段	经办人编码	经办人编码
			businessMetaMap.put("010505", prepare.getName());//7、制单人	referenceCode=010505	索引字段（生成“收付款方”公式用）	经办人、供应商	经办人、供应商	   非常使用生成公式
		}
		String pk_checked = voucher.getPk_checked();
		if(pk_checked!=null){
			BddataVO checked=accessor.getDocByPk(pk_checked);
			businessMetaMap.put("010506", checked.getCode());//8、审核人编码	referenceCode=010506	非索引字段	经办人编号	经办人编号
			businessMetaMap.put("010507", checked.getName());//9、审核人	referenceCode=010507	非索引字段	经办人	经办人
		}
		String pk_manager = voucher.getPk_manager();
		if(pk_manager!=null){
			BddataVO manager=accessor.getDocByPk(pk_manager);
			businessMetaMap.put("010508", manager.getCode());//10、会计主管编码	referenceCode=010508	非索引字段	经办人编号	经办人编号
			businessMetaMap.put("010509", manager.getName());//11、会计主管	referenceCode=010509	非索引字段	经办人	经办人
		}
		String pk_casher = voucher.getPk_casher();
		if(pk_casher!=null){
			BddataVO casher=accessor.getDocByPk(pk_casher);
			businessMetaMap.put("010528", casher.getCode());//出纳编码	referenceCode=010528	索引字段（生成“业务系统审核人”公式用）	经办人信息	经办人 
			businessMetaMap.put("010529", casher.getName());//出纳	referenceCode=010529	非索引字段	经办人	经办人
		}
		
		// The business-system name is looked up from the voucher's pk_system through the shared
		// DapsystemCache.
		businessMetaMap.put("010517", DapsystemCache.getInstance().getSystemNameByCode(voucher.getPk_system())); //12、业务系统	referenceCode=010517		用于手工采集的单据业务系统采集 和收付款审批单归档 	业务系统
		// Both totals must be non-null, because toString is called on them directly.
		businessMetaMap.put("010519", voucher.getTotaldebit().toString()); //13、借方合计	referenceCode=010519	非索引字段	借方合计	借方合计 
		businessMetaMap.put("010520", voucher.getTotalcredit().toString()); //14、贷方合计	referenceCode=010520	非索引字段	贷方合计	贷方合计 
		
		return businessMetaMap;
	}
	
	/**
	 * Builds one map per entry in the order of voucher.getDetails(). That array must be non-null,
	 * and every numeric field read here must be non-null, because toString is called on each one.
	 */
	private List<Map> orgnizeDetailMetaData(VoucherVO voucher) {
		List<Map> detailMeta = new ArrayList<Map>();
		DetailVO[] details = voucher.getDetails();
		for (DetailVO detail:details){
			Map oneDetailMeta = new HashMap<String, String>();
			oneDetailMeta.put("010522", detail.getDetailindex().toString()); //15、序号	referenceCode=010522	非索引字段	序号	序号 
			oneDetailMeta.put("010523", detail.getExplanation()); //16、摘要	referenceCode=010523	非索引字段	摘要	摘要 
			oneDetailMeta.put("010201", detail.getAccsubjcode()); //17、科目编码	referenceCode=010201	索引字段（科目维度）	科目(编码)	编码 
			oneDetailMeta.put("010202", detail.getAccsubjname()); //18、科目名称	referenceCode=010202	索引字段（科目维度）	科目(名称)	科目名称、名称 

			//辅助核算VO
			List<Map> assvoMeta = orgnizeAssVOMeta(detail);
			// The auxiliary and cash-flow lists are added only when the entry has any, so the
			// 010401 and 010526 keys are absent for entries without them.
			if (assvoMeta!=null){
				oneDetailMeta.put("010401", assvoMeta); //19、辅助核算	referenceCode=010401		一组DZDA-GR-MULTIDOCKey（客户名称,供应商名称）	辅助核算
			}
			
			oneDetailMeta.put("050701", detail.getCurrtypename()); //20、币种	referenceCode=050701	非索引字段	币种	币种 
			oneDetailMeta.put("010524", detail.getExcrate2().toString()); //21、折本汇率（折算汇率）	referenceCode=010524	非索引字段	折本汇率（折算汇率）	折本汇率（折算汇率）  类型：单价
			oneDetailMeta.put("010525", detail.getPrice().toString()); //22、单价	referenceCode=010525	非索引字段	单价	单价 
			oneDetailMeta.put("010416", detail.getDebitquantity().toString()); //23、借方数量	referenceCode=010416	非索引字段	数量	  数量 
			oneDetailMeta.put("010417", detail.getCreditquantity().toString()); //24、贷方数量	referenceCode=010417	非索引字段	数量	  数量
			oneDetailMeta.put("010407", detail.getDebitamount().toString());//25、借方金额	referenceCode=010407	非索引字段	金额	 金额 
			oneDetailMeta.put("010408", detail.getLocaldebitamount().toString());//26、折本借方金额	referenceCode=010408	非索引字段	折本金额	折本金额 
			oneDetailMeta.put("010409", detail.getCreditamount().toString());//21、贷方金额	referenceCode=010409	非索引字段	金额	 金额
			oneDetailMeta.put("010410", detail.getLocalcreditamount().toString());//22、折本贷方金额	referenceCode=010410	非索引字段	折本金额	 折本金额
			
			//现金流量VO
			List<Map> cashMeta = orgnizeCashMeta(detail);
			if (cashMeta!=null){
				oneDetailMeta.put("010526", cashMeta);//23、现金流量项目	referenceCode=010526		一组多条现金流量数据 	现金流量项目
			}
			detailMeta.add(oneDetailMeta);
		}
		
		return detailMeta;
	}
	
	/**
	 * Returns null for an entry with no cash flow, which tells the caller to omit the key.
	 * Otherwise it returns one code, name and amount map per cash flow case.
	 */
	private List<Map> orgnizeCashMeta(DetailVO detail) {
		CashflowcaseVO[] cashVOs = detail.getCashFlow();
		if (cashVOs==null||cashVOs.length==0){
			return null;
		}
		List<Map> detailMeta = new ArrayList<Map>();
		for(CashflowcaseVO cashVO:cashVOs){
			Map<String,String> cashMeta = new HashMap<String,String>();
			cashMeta.put("010301", cashVO.getCashflowcode());//现金流量项目编码	referenceCode=010301	非索引字段	编码	编码 
			cashMeta.put("010302", cashVO.getCashflowName());//现金流量项目名称	referenceCode=010302	非索引字段	名称	名称
			cashMeta.put("010527",cashVO.getMoney().toString());//数量	referenceCode=010527	非索引字段	数量	数量
			detailMeta.add(cashMeta);
		}
		return detailMeta;
	}
	
	/**
	 * Works like orgnizeCashMeta: null for no auxiliary items, otherwise one map per AssVO holding
	 * the check type and check value code and name.
	 */
	private List<Map> orgnizeAssVOMeta(DetailVO detail) {
		
		AssVO[] assvos = detail.getAss();
		if (assvos==null||assvos.length==0){
			return null;
		}
		List<Map> detailMeta = new ArrayList<Map>();
		for(AssVO assvo:assvos){
			Map<String,String> assvoMeta = new HashMap<String,String>();
			assvoMeta.put("010530", assvo.getChecktypecode());//辅助核算项目编码	referenceCode=010530	非索引字段	编码	编码 
			assvoMeta.put("010101", assvo.getChecktypename());//辅助核算类型	referenceCode=010101	非索引字段	项目	项目 
			assvoMeta.put("010402", assvo.getCheckvaluecode());//辅助核算编码	referenceCode=010402	索引字段（辅助核算维度）	客户编码、供应商编码、部门编码、现金流量项目编码 等	编码 
			assvoMeta.put("010403", assvo.getCheckvaluename());//辅助核算名称	referenceCode=010403	索引字段（辅助核算维度）	客户名称、供应商名称、部门名称 等	名称
			detailMeta.add(assvoMeta);
		}
		return detailMeta;
	}
	
	
	/**
	 * For each attachment already downloaded to srcfilepathPre, this computes its digest and size,
	 * uploads it under the same remote prefix as the voucher PDF, and records its remote URL.
	 */
	private List<AttachementVO> createAttachements(String srcfilepathPre,String remoteFilePathPre,List<String> attFileNameList,UploadClient client) throws IOException {
		List<AttachementVO> attachs = new ArrayList<AttachementVO>();
		for (String attFileName:attFileNameList){
			AttachementVO attach = new AttachementVO();
			String filePath = srcfilepathPre+attFileName;
			
			attach.setFileName(attFileName);
			attach.setFileUrl(remoteFilePathPre+attFileName);
			//SHA-256
			attach.setDigitalDigest(Sha256Utils.getFileSha256(filePath));
			attach.setFileDesc(attFileName);
			// The ts is the time this attachment is processed, not a time stored with the file, so
			// attachments of one voucher can carry different times.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
	        Date now = new Date();
			attach.setTs(sdf.format(now));
			attach.setIsInvoice(false);
			
			//文件大小，单位kb
			long fileSize = new File(filePath).length();
			// Integer division rounds down to whole KB. A 1500-byte file is recorded as 1, and any
			// file under 1024 bytes as 0.
			attach.setFileSize((int)(fileSize/1024));

			// The upload happens after the digest and size are read, so the recorded values
			// describe the local copy that was sent.
			client.upload(remoteFilePathPre+attFileName,filePath);
			attachs.add(attach);
		}
		
		return attachs;
	}
	
	/**
	 * 
	 * @param path 附件存放路径
	 * @param detailVOs 需要处理的分录VO
	 * @param filename 生成的文件名前缀，分录
	 * @return 返回每个分录处理的附件名称
	 * @throws BusinessException
	 */
    public List<String> getAttachInfo(String path ,DetailVO[] detailVOs,String filename) throws BusinessException {
    	// This method always returns a list, possibly empty, and never null.
    	List<String> vchAtchInfo=new ArrayList<String>();
    	// Sequence numbers run across all entries. If entry one yields 2 files (numbered 1 and 2),
    	// entry two starts at 3.
    	int startNO = 1;
		for (DetailVO vo : detailVOs) {
			String pk =  vo.getPrimaryKey();
			// Each entry's attachments are fetched by the entry's primary key into path, with
			// names built from filename and the running number.
			List<String> atchInfo = FileUtilForEA.downloadFile(pk, path,filename,startNO);
			if (atchInfo!=null){
				vchAtchInfo.addAll(atchInfo);
				startNO = startNO + atchInfo.size();
			}
		}
		return vchAtchInfo;
    }
    
    
    /**
     * 
     * @param path 附件存放路径
	 * @param voucher 需要处理的vo
	 * @param filename 生成的文件名前缀，附件
     * @param startNO 序号起始号
     * @return 返回凭证的附件名称
     * @throws BusinessException 
     */
	public List<String> getAttachInfoByVoucher(String path,VoucherVO voucher,String filename,int startNO) throws BusinessException {
    	String pk =  voucher.getPk_voucher();
		// Same download as in getAttachInfo, but keyed by the voucher pk, with numbering starting
		// at the caller's startNO.
		List<String> atchInfo = FileUtilForEA.downloadFile(pk, path,filename ,startNO);
		// A null download result becomes an empty list, so the caller's addAll cannot fail on
		// null.
		if (atchInfo==null){
			atchInfo = new ArrayList<String>();
		}
		
		return atchInfo;
	}
	
	/**
	 * Builds an upload client from the request's server type, endpoint, access and secret keys and
	 * bucket. It is called once per voucher PDF, and the same client is reused for that voucher's
	 * attachments.
	 */
	private UploadClient getIdocUploadClient(CrawlFileServerVO fileServer) {
		String serverType = fileServer.getServerType();
		String endpoint = fileServer.getEndpoint();
		String accessKey = fileServer.getAccessKey();
		String secretKey = fileServer.getSecretKey();
		String bucketName = fileServer.getBucketName();
		UploadClient uploadClient = UploadClient.getInstance(serverType, endpoint, accessKey, secretKey, bucketName);
		return uploadClient;
	}

	private MapList<String, UpperDocVO> queryVoucherSrcBill(VoucherVO[] vouchers) throws BusinessException {
		
		//凭证主键
    	Set<String> voucherPks = new HashSet<String>();
        // A set removes duplicate voucher pks before they go into the IN list.
        for(VoucherVO voucher:vouchers){
        	voucherPks.add(voucher.getPk_voucher());
        }
		
		
		StringBuilder sql = new StringBuilder();
		// dap_finindex rows are matched by putting voucher pks into pk_vouchentry. Each row's
		// pk_proc is used as the bill type and procmsg as the bill pk.
		sql.append(" select pk_vouchentry, pk_proc, procmsg from  dap_finindex where ");

		String innerSql;
		try {
			// A SQLException from building the IN condition is wrapped so callers only see
			// BusinessException.
			innerSql = SqlUtils.getInStr("pk_vouchentry", voucherPks.toArray(new String[0]), false);
		} catch (SQLException e) {
			throw new BusinessException(e);
		}
		sql.append(innerSql);
		// Rows whose dr is non-zero are excluded, and a null dr counts as 0.
		sql.append(" and isnull(dr,0) = 0 ");
		BaseDAO dao = new BaseDAO();
		MapList<String, UpperDocVO> voucherSrcBills = (MapList<String, UpperDocVO>)dao.executeQuery(sql.toString(), new ResultSetProcessor(){
			private static final long serialVersionUID = 1L;

			@Override
			public Object handleResultSet(ResultSet rs) throws SQLException {
				MapList<String, UpperDocVO> voucherPkTs = new MapList<String, UpperDocVO> ();
				while (rs.next()){
					String billType = rs.getString("pk_proc");
				    // Rows with an unsupported or null bill type are skipped, so a voucher whose
				    // rows are all unsupported gets no upper docs from here.
				    if (isSupportBillType(billType)){
				    	String billPk = rs.getString("procmsg");
				    	UpperDocVO upper = new UpperDocVO();
				    	upper.setPk(billPk);
				    	upper.setType(billType);
				    	// Several rows for the same voucher are collected under that voucher's pk.
				    	voucherPkTs.put(rs.getString("pk_vouchentry"), upper);
				    }
				}
				return voucherPkTs;
			}});
    	return voucherSrcBills;
	}

	/**
	 * Matches the bill type by prefix only. For example, a type starting with "2349" or "F0" is
	 * accepted, while one starting with "25" reaches the final false. A null type is always
	 * rejected.
	 */
	private boolean isSupportBillType(String type){

		//1 采购管理
		if ( type != null && type.startsWith("263") ){
			//收货单
			return true;
		}
		if ( type != null && type.startsWith("264")){
			//退货单
			return true;
		}
		if ( type != null && (type.startsWith("F0") || type.startsWith("D0")|| type.startsWith("2349")) ){
			//普通采购发票
			return true;
		}
		if ( type != null && (type.startsWith("F1") || type.startsWith("D1")|| type.startsWith("2348")) ){
			//专用采购发票
			return true;
		}
		if ( type != null && (type.startsWith("F2") || type.startsWith("D2")|| type.startsWith("2347")) ){
			//运费发票
			return true;
		}
		if ( type != null && (type.startsWith("F3") || type.startsWith("D3")|| type.startsWith("2346")) ){
			//费用发票
			return true;
		}
		if ( type != null && (type.startsWith("F4") || type.startsWith("D4")) ){
			//采购进口
			return true;
		}
		if ( type != null && (type.startsWith("F5") || type.startsWith("D5")) ){
			//普通采购发票(负单)
			return true;
		}		
		if ( type != null && (type.startsWith("F6") || type.startsWith("D6") || type.startsWith("DR")) ){
			//采购调整单
			return true;
		}
		
		//2 销售
		if ( type != null && (type.startsWith("32") || type.startsWith("32")) ){
			//销售订单
			return true;
		}

		return false;
	}

	
	
	
	/**
	 * Returns a map from voucher pk to its current ts in gl_voucher, read from the database rather
	 * than from the loaded voucher objects. Vouchers whose row has a non-zero dr are left out of
	 * the map.
	 */
	private Map<String,String> queryVoucherTs(VoucherVO[] vouchers) throws BusinessException {
		//凭证主键
    	Set<String> voucherPks = new HashSet<String>();
        for(VoucherVO voucher:vouchers){
        	voucherPks.add(voucher.getPk_voucher());
        }
		
		StringBuilder sql = new StringBuilder();
		sql.append(" select pk_voucher, ts from  gl_voucher where ");

		String innerSql;
		try {
			innerSql = SqlUtils.getInStr("pk_voucher", voucherPks.toArray(new String[0]), false);
		} catch (SQLException e) {
			throw new BusinessException(e);
		}
		sql.append(innerSql);
		sql.append(" and isnull(dr,0) = 0");
		BaseDAO dao = new BaseDAO();
		Map<String,String> retVoucherPkTs = (Map<String,String>)dao.executeQuery(sql.toString(), new ResultSetProcessor(){
			private static final long serialVersionUID = 1L;

			@Override
			public Object handleResultSet(ResultSet rs) throws SQLException {
				Map<String, String> voucherPkTs = new HashMap<String, String>();
				while (rs.next()){
					// If a pk appeared twice, the later row would overwrite the earlier one, but
					// pk_voucher identifies one voucher row.
					voucherPkTs.put(rs.getString("pk_voucher"), rs.getString("ts"));
				}
				return voucherPkTs;
			}});
    	return retVoucherPkTs;
	}
	
	
	private VoucherVO[] queryVouchers(VoucherArchiveRequstVO request) throws BusinessException {
		String pk_glorgbook = request.getPk_glorgbook();
		String year = request.getAccYear();
		String month = request.getAccMonth();
		VoucherQueryConditionVO condVoucherVO = getConditionVO(pk_glorgbook, year, month);

		IVoucher voucherBO = NCLocator.getInstance().lookup(IVoucher.class);
		
		// The query is restricted by the three equality conditions built in getConditionVO: book,
		// year and period.
		VoucherVO[] vouchers = voucherBO.queryByConditionVO(new VoucherQueryConditionVO[] { condVoucherVO }, true);

		return vouchers;
	}
	private VoucherQueryConditionVO getConditionVO(String pk_glorgbook, String year, String period) {
		VoucherQueryConditionVO condvo = new VoucherQueryConditionVO();
		// The array length must equal the number of conditions added below. copyInto throws if the
		// Vector holds more elements than the array, so adding a condition also means enlarging
		// this array.
		QueryElementVO[] normalresult = new QueryElementVO[3];
		Vector conditions = new Vector();
		QueryElementVO tempvo = new QueryElementVO();
		tempvo.setDatatype("String");
		tempvo.setOperator("=");
		// Each condition is ANDed, so a voucher must match the book, the year and the period at
		// the same time.
		tempvo.setIsAnd(new UFBoolean(true));
		tempvo.setRestrictfield("gl_voucher.pk_glorgbook");

		String[] pk_glorgbookvalues = new String[] { pk_glorgbook };

		tempvo.setDatas(pk_glorgbookvalues);

		conditions.addElement(tempvo);

		// tempvo is replaced with a new instance before each condition. Reusing the same object
		// would leave the Vector holding three references to one condition.
		tempvo = new QueryElementVO();
		tempvo.setDatatype("String");
		tempvo.setOperator("=");
		tempvo.setIsAnd(new UFBoolean(true));
		tempvo.setRestrictfield("gl_voucher.year");

		String[] yearvalues = new String[] { year };

		tempvo.setDatas(yearvalues);

		conditions.addElement(tempvo);

		tempvo = new QueryElementVO();
		tempvo.setDatatype("String");
		tempvo.setOperator("=");
		tempvo.setIsAnd(new UFBoolean(true));
		tempvo.setRestrictfield("gl_voucher.period");

		String[] periodvalues = new String[] { period };

		tempvo.setDatas(periodvalues);

		conditions.addElement(tempvo);
		

		
		conditions.copyInto(normalresult);
		condvo.setNormalconditionvo(normalresult);
		
		
		return condvo;
	}
}
