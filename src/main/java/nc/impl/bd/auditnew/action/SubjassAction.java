/*
 * Exports subject auxiliary accounting links for one ledger book as XML rows in subjass.xml. It
 * first looks up a map from base info key to auxiliary index. It then queries assignments on
 * current subjects that begin by the export period and on history subjects valid over that period,
 * and fills a template per row. Current subject rows come first, and each group is sorted by
 * subject code and then assignment id. The file is written even when both queries return nothing.
 */
package nc.impl.bd.auditnew.action;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.itf.bd.audit.IAuditService;
import nc.itf.bd.auditnew.action.IAction;
import nc.jdbc.framework.processor.ArrayListProcessor;
import nc.vo.bd.audit.AuditExportContext;
import nc.vo.pub.BusinessException;

import org.apache.commons.lang.StringUtils;

/**
 * 导出总账辅助核算核算
 *
 */
public class SubjassAction extends IAction {

	public static final String FILE_SUBJASS = "subjass.xml";

	@Override
	public String exportXml(AuditExportContext context) throws BusinessException {
		// Placeholders are replaced by plain text; bdinfoname appears twice, so the name and
		// description elements get the same value.
		String prototype = "<科目辅助核算>\r\n"
				+ "\t\t<科目编号>subjcode</科目编号>\r\n"
				+ "\t\t<辅助项编号>assno</辅助项编号>\r\n"
				+ "\t\t<辅助项名称>bdinfoname</辅助项名称>\r\n"
				+ "\t\t<对应档案>docname</对应档案>\r\n"
				+ "\t\t<辅助项描述>bdinfoname</辅助项描述>\r\n" + "\t</科目辅助核算>";

		StringBuilder result = new StringBuilder();

		// Keyed by pk_bdinfo; only current subject rows consult it, and a row is dropped when its
		// key is absent.
		Map<String, Integer> bdinfoPk_AssIndex_map = ((IAuditService) NCLocator.getInstance().lookup(IAuditService.class))
				.getBdinfoPk_AssIndex_map(context.getPk_glorgbook());

		StringBuilder strSubjass = new StringBuilder("select bd_accsubj.subjcode, ");
		strSubjass.append("bd_subjass.id, bd_subjass.pk_bdinfo from bd_subjass ");
		strSubjass.append("inner join bd_accsubj on bd_accsubj.pk_accsubj = bd_subjass.pk_accsubj ");
		strSubjass.append("where bd_accsubj.pk_glorgbook = '");
		strSubjass.append(context.getPk_glorgbook());
		// The period is the year followed by the last month of the year, compared as a string with
		// beginyear||beginperiod, so the order is chronological only while both sides share the
		// same fixed-width layout.
		strSubjass.append("' and bd_accsubj.beginyear||bd_accsubj.beginperiod <= '");
		strSubjass.append(context.getYear());
		strSubjass.append(context.getLastmonthofyear());
		strSubjass.append("' order by bd_accsubj.subjcode, bd_subjass.id");
		// Each row holds the subject code, assignment id and pk_bdinfo at indexes 0, 1 and 2.
		List<Object[]> subjassList = (List<Object[]>) service.executeQuery(strSubjass.toString(),
				new ArrayListProcessor());
		if (subjassList != null && subjassList.size() > 0) {
			for (Object[] row : subjassList) {
				String rowstr = prototype;

				Integer assIndex = bdinfoPk_AssIndex_map.get(row[2]);
				// Rows whose base info has no auxiliary index are left out.
				if (assIndex == null) continue;

				rowstr = rowstr.replace("subjcode", row[0] == null ? "" : row[0].toString());
				rowstr = rowstr.replace("assno", assIndex.toString());
				rowstr = rowstr.replace("bdinfoname", row[2] == null ? "" : escapeXmlText(convertBdinfoName(row[2].toString())));
				rowstr = rowstr.replace("docname", row[2] == null ? "" : convertDocName(row[2].toString()));

				result.append(rowstr + "\r\n");
			}
		}

		// 历史科目辅助核算
		StringBuilder strSubjass2 = new StringBuilder("select bd_accsubj_histry.subjcode,");
		strSubjass2.append("bd_subjass.id, bd_subjass.pk_bdinfo from bd_subjass inner join ");
		strSubjass2.append("bd_accsubj_histry on bd_accsubj_histry.pk_accsubj_histry ");
		strSubjass2.append("= bd_subjass.pk_accsubj where bd_accsubj_histry.pk_glorgbook = '");
		strSubjass2.append(context.getPk_glorgbook());
		strSubjass2.append("' and bd_accsubj_histry.beginyear||bd_accsubj_histry.beginperiod <= '");
		strSubjass2.append(context.getYear());
		strSubjass2.append(context.getLastmonthofyear());
		// History subjects must also end at or after the period, so only versions in force at that
		// period are exported.
		strSubjass2.append("' and bd_accsubj_histry.endyear||bd_accsubj_histry.endperiod >= '");
		strSubjass2.append(context.getYear());
		strSubjass2.append(context.getLastmonthofyear());
		strSubjass2.append("' order by bd_accsubj_histry.subjcode, bd_subjass.id");
		List<Object[]> subjassList2 = (List<Object[]>) service.executeQuery(strSubjass2.toString(),
				new ArrayListProcessor());
		if (subjassList2 != null && subjassList2.size() > 0) {
			for (Object[] row : subjassList2) {
				String rowstr = prototype;

				rowstr = rowstr.replace("subjcode", row[0] == null ? "" : row[0].toString());
				// For history rows the number comes from convertBdinfoCode rather than the map, so
				// no history row is skipped.
				rowstr = rowstr.replace("assno", row[2] == null ? "" : convertBdinfoCode(row[2].toString()));
				rowstr = rowstr.replace("bdinfoname", row[2] == null ? "" : escapeXmlText(convertBdinfoName(row[2].toString())));
				rowstr = rowstr.replace("docname", row[2] == null ? "" : convertDocName(row[2].toString()));

				result.append(rowstr + "\r\n");
			}
		}
		// Written unconditionally, so an empty result still replaces the file with zero bytes.
		writeFile("科目辅助核算", context.getPath() + "/" + FILE_SUBJASS, result.toString());
		return null;
	}

	/**
	 * Ampersands are escaped first so the entities made for < and > are not escaped twice.
	 */
	private static String escapeXmlText(String s) {
		s = StringUtils.replace(s, "&", "&amp;");
		s = StringUtils.replace(s, "<", "&lt;");
		return StringUtils.replace(s, ">", "&gt;");
	}

	/**
	 * 写文件
	 */
	private void writeFile(String docname, String filename, String content) throws BusinessException {
		// The output file is deleted when the JVM exits.
		File file = new File(filename);
		// 虚拟机退出时自动删除该文件
		file.deleteOnExit();

		FileOutputStream fos = null;
		try {
			file.createNewFile();
			// The stream overwrites any earlier content, and the text is encoded as GB18030.
			fos = new FileOutputStream(file, false);
			// 写入表
			fos.write(content.getBytes("GB18030"));
		}
		catch (IOException e) {
			// I/O failures on write or close are logged and rethrown as BusinessException with the
			// original cause.
			Logger.error(e.getMessage(), e);
			throw new BusinessException(e.getMessage(), e);
		}
		finally {
			// 释放流，准备下次的操作
			if (fos != null)
				try {
					fos.close();
				}
				catch (IOException e) {
					Logger.error(e.getMessage(), e);
					throw new BusinessException(e.getMessage(), e);
				}
		}

		try {
			// Waits 20 ms after writing, ignoring any interruption.
			Thread.sleep(20);
		}
		catch (InterruptedException e) {
		} // 休眠一下
	}

}
