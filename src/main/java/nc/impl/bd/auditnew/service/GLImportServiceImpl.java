/*
 * Runs the general-ledger export for an audit. exportGLFile writes XML through four actions into a
 * new directory under the NC home. combineGLFile merges the files in a directory and deletes the
 * sources. compresseGLFile zips the 总账类.xml file of a directory. sendGLFile uploads a zip as a
 * multipart form to the tax gateway and returns the response's msg.
 */
package nc.impl.bd.auditnew.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.yonyou.einvoice.utils.JwtNcUtils;
import com.yonyou.einvoice.utils.ParamReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nc.bs.framework.common.RuntimeEnv;
import nc.bs.pub.diwork.DiworkUrlUtils;
import nc.impl.bd.auditnew.action.CashflowAction;
import nc.impl.bd.auditnew.action.GLDocAction;
import nc.impl.bd.auditnew.action.SubjassAction;
import nc.impl.bd.auditnew.action.SubjectAction;
import nc.itf.bd.auditnew.action.IAction;
import nc.itf.bd.auditnew.service.IGLImportService;
import nc.itf.bd.auditnew.util.FileCombine;
import nc.itf.bd.auditnew.util.SendFileUtil;
import nc.itf.bd.auditnew.util.ZipUtils;
import nc.vo.bd.audit.AuditExportContext;
import nc.vo.pub.BusinessException;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class GLImportServiceImpl implements IGLImportService {

	@Override
	public String exportGLFile(AuditExportContext context) throws Exception {
		// The millisecond timestamp names a new directory for each export.
		String path = RuntimeEnv.getInstance().getNCHome()
				+ "/resources/auditexport/"
				+ System.currentTimeMillis(); // 导出路径
		
		// 总账
		File dir = new File(path);
        if (!dir.exists()) {
        	dir.mkdirs();
        }
		// The path is stored on the shared context before the actions run, so that each action
		// writes into it.
		context.setPath(path);
		//科目
		IAction action = new SubjectAction();
		// The four actions run in a fixed order on the same context: subjects, subject balances,
		// cash flow items, vouchers.
		action.exportXml(context);
		//科目余额
		action = new SubjassAction();
		action.exportXml(context);
		//现金流量项目
		action = new CashflowAction();
		action.exportXml(context);
		//凭证
		action = new GLDocAction();
		action.exportXml(context);
		
		return path;
	}
	@Override
	public String combineGLFile(String fileDir) throws Exception {
		 	FileCombine.combine(fileDir);
	        FileCombine.deleteSrcFiles(fileDir);
	        // Returns the directory it was given, since the combined output stays in that
	        // directory.
	        String fileName=fileDir;
		return fileName;
	}

	@Override
	public String compresseGLFile(String fileDir) throws Exception {
		List<File> fileList = new ArrayList<File>();
        // Expects the combined file to be named 总账类.xml. The zip is written next to it in the same
        // directory.
        fileList.add(new File(fileDir+"/总账类.xml"));
        
        String zipPathName=fileDir+"/总账类.zip";
        FileOutputStream fos=null;
		try {
			fos = new FileOutputStream(new File(zipPathName));
		} catch (FileNotFoundException e) {
			throw e;
		}
        ZipUtils.toZip(fileList, fos);
		return zipPathName;
	}
	@Override
	public String sendGLFile(String filepath,String pk_corp,String nsrsbh) throws Exception {
		// The base URL and appid are both resolved with the fixed "0001", and getBaseUrl ignores
		// its argument. The pk_corp parameter is therefore not used.
		String url = this.getBaseUrl("0001") + "/income-tax/api/gl/upload?appid=" + this.getAppid("0001");
		Map<String, String> reqHeader = new HashMap<String, String>();
		// The sign header is a token signed over an empty claims map.
		String sign = JwtNcUtils.sign("0001", new HashMap<String, String>());
		reqHeader.put("sign", sign);
		
		String localFileName = filepath;// 本地zip路径

		Map<String, ContentBody> reqBody = new HashMap<String, ContentBody>();
		reqBody.put("nsrsbh", new StringBody(nsrsbh, ContentType.MULTIPART_FORM_DATA));
		// The tax number goes in as a text field, and the zip at filepath goes in as the file
		// part.
		reqBody.put("file", new FileBody(new File(localFileName)));

		String result = SendFileUtil.postFileMultiPart(url, reqHeader, reqBody);
		
		Gson gson = new GsonBuilder().create();
		@SuppressWarnings("unchecked")
		Map<String, String> resultMap = gson.fromJson(result, Map.class);
		return resultMap.get("msg");
	}
	private String getAppid(String pk_corp) throws BusinessException {
		// Reads the SCM13 parameter of the given company as the appid.
		return ParamReader.getValue(pk_corp, "SCM13");
	}
	protected String getBaseUrl(String pk_corp) throws BusinessException{
		return DiworkUrlUtils.getInstance().getBIPFITaxGatewayUrl();
	}
}
