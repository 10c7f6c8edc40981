// Stand-in for the electronic-archive module's lookups: archive rules (ea_archive_rule), books by code, the file-server client.
package nc.ele.tool;

import java.util.List;

import com.yonyou.idoc.sdk.files.client.UploadClient;

import nc.bs.dao.BaseDAO;
import nc.ele.entity.CrawlFileServerVO;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ColumnListProcessor;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.pub.BusinessException;

public class U8cPubTool {

	/** The print template the archive rule of a fonds (book code) names for an archive object; null when no rule. */
	public static String queryArchiveObjPrintTemplatePk(String bookCode, String archiveObj) throws BusinessException {
		SQLParameter param = new SQLParameter();
		param.addParam(bookCode);
		param.addParam(archiveObj);
		List<?> found = (List<?>) new BaseDAO().executeQuery(
				"select pk_printtemplate from ea_archive_rule where bookcode = ? and archiveobj = ?", param, new ColumnListProcessor());
		return found.isEmpty() ? null : (String) found.get(0);
	}

	public static GlorgbookVO queryGlOrgBookVO(String bookCode) throws BusinessException {
		SQLParameter param = new SQLParameter();
		param.addParam(bookCode);
		List<?> found = (List<?>) new BaseDAO().executeQuery("select pk_glorgbook from bd_glorgbook where glorgbookcode = ?", param,
				new ColumnListProcessor());
		if (found.isEmpty())
			throw new BusinessException(bookCode);
		return (GlorgbookVO) new BaseDAO().retrieveByPK(GlorgbookVO.class, (String) found.get(0));
	}

	public static UploadClient getIdocUploadClient(CrawlFileServerVO fileServer) {
		return UploadClient.getInstance(fileServer.getServerType(), fileServer.getEndpoint(), fileServer.getAccessKey(),
				fileServer.getSecretKey(), fileServer.getBucketName());
	}
}
