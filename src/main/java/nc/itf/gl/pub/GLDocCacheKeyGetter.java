package nc.itf.gl.pub;

import nc.vo.gl.remotecall.context.CallContextVO;
import nc.vo.gl.remotecall.context.GLDocContextVO;

/**
 * 档案缓存键: the key under which a client keeps a loaded document type, by the scope it was loaded for.
 */
public class GLDocCacheKeyGetter {

	public static String getKeyByDocType(String docType, GLDocContextVO doc, CallContextVO vo) {
		if ("2".equals(docType) || "5".equals(docType) || "17".equals(docType))
			return docType + "_" + doc.getPk_corp();
		if ("7".equals(docType))
			return docType + "_" + doc.getPk_glorgbook() + "_" + doc.getYear() + "_" + doc.getPeriod();
		if ("0".equals(docType))
			return docType + "_" + doc.getUserIp();
		if ("3".equals(docType) || "14".equals(docType))
			return docType + "_" + doc.getPk_glorgbook() + "_" + doc.getUserid();
		return docType + "_" + doc.getPk_glorgbook();
	}
}
