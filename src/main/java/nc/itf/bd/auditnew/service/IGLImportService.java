/*
 * Declares four operations on general-ledger audit files, each returning a String and throwing the
 * generic Exception. sendGLFile also takes pk_corp and nsrsbh alongside the file path.
 */
package nc.itf.bd.auditnew.service;

import nc.vo.bd.audit.AuditExportContext;

/**
 * 总账审计数据：导出XML、合并、压缩、上传
 */
public interface IGLImportService {

	public String exportGLFile(AuditExportContext context) throws Exception;

	public String combineGLFile(String fileDir) throws Exception;

	public String compresseGLFile(String fileDir) throws Exception;

	public String sendGLFile(String filepath, String pk_corp, String nsrsbh) throws Exception;

}
