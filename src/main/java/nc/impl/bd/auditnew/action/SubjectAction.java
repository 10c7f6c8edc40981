/*
 * Exports database records into text files made of XML-style elements, one file per export config.
 * exportXml loads AuditBDConfigVO beans from auditexport/subjectTask.xml, replaces $...$
 * placeholders in each table name and condition with quoted context values, then exports each
 * config in turn. For each config it counts the matching rows, recreates the target file, queries
 * the primary keys, and fetches full rows in key batches of pagesize. Each batch is appended to
 * the file through writeFile. All SQL runs through the inherited service, and text is written in
 * GB18030.
 */
package nc.impl.bd.auditnew.action;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nc.bs.logging.Logger;
import nc.itf.bd.auditnew.action.IAction;
import nc.jdbc.framework.processor.ArrayListProcessor;
import nc.jdbc.framework.processor.ColumnListProcessor;
import nc.jdbc.framework.processor.ColumnProcessor;
import nc.vo.bd.audit.AuditBDConfigVO;
import nc.vo.bd.audit.AuditExportContext;
import nc.vo.cache.util.Resources;
import nc.vo.pub.BusinessException;
import nc.vo.trade.sqlutil.IInSqlBatchCallBack;
import nc.vo.trade.sqlutil.InSqlBatchCaller;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.FileSystemResource;

/**
 * 科目档案
 *
 */
public class SubjectAction extends IAction {

	// 配置文件地址
	private static final String ConfigFilePath = "auditexport/subjectTask.xml";

	@Override
	public String exportXml(AuditExportContext context) throws BusinessException {
		// readBDTaskConfigs returns null when the config file cannot be read; the replace step and
		// the loop both skip a null list, so nothing is exported in that case.
		List<AuditBDConfigVO> configList = readBDTaskConfigs();
		replaceVarsForConfigs(context, configList);
		if (configList != null) {
			for (AuditBDConfigVO config : configList) {
				exportSinglBddoc(context, config); // 导出某个档案的XML文件
			}
		}
		// Returns null in every path; the only output is the files written under
		// context.getPath().
		return null;
	}

	/**
	 * The result ends with "in " so the batch caller's in-list fragment can be appended directly.
	 * Columns are selected in columnlist order, which writeFile relies on when it reads row[i].
	 * For columns [a, b], deleteCharAt drops only the last comma, giving "select a ,b  from t
	 * where pk in ".
	 */
	private String buildInSql(AuditBDConfigVO config, List<String> columnList) {
		StringBuilder sql = new StringBuilder("select ");
		for (String column : columnList) {
			sql.append(column);
			sql.append(" ,");
		}
		// 删除最后一个逗号
		sql.deleteCharAt(sql.length() - 1);
		sql.append(" from ");
		sql.append(config.getTablename());
		sql.append(" where ");
		sql.append(config.getPkfieldname());
		sql.append(" in ");

		return sql.toString();
	}

	/**
	 * Lists the distinct values of the auxiliary pagination field, filtered by exportcond when it
	 * is set; only exportSinglBddocWithAssPagination calls it.
	 */
	private String buildQueryAssPaginationFileSql(AuditBDConfigVO config) {
		StringBuilder sql = new StringBuilder("select distinct ");
		sql.append(config.getAsspaginationfiled());
		sql.append(" from ");
		sql.append(config.getTablename());
		if (!StringUtils.isBlank(config.getExportcond())) {
			sql.append(" where ");
			sql.append(config.getExportcond());
		}

		return sql.toString();
	}

	/**
	 * The orderby clause fixes the key order, and that key order in turn decides how rows are
	 * grouped into batches.
	 */
	private String buildQueryPkSql(AuditBDConfigVO config) {
		StringBuilder sql = new StringBuilder("select ");
		sql.append(config.getPkfieldname());
		sql.append(" from ");
		sql.append(config.getTablename());
		if (!StringUtils.isBlank(config.getExportcond())) {
			sql.append(" where ");
			sql.append(config.getExportcond());
		}
		if (!StringUtils.isBlank(config.getOrderby())) {
			sql.append(" order by ");
			sql.append(config.getOrderby());
		}

		return sql.toString();
	}

	/**
	 * A null value is matched with "is null" because "= null" matches no row in SQL. Any other
	 * value has its quotes doubled, so O'Neil becomes 'O''Neil'.
	 */
	private String buildQueryPkSqlWithAssPagination(AuditBDConfigVO config, String assPaginationValue) {
		StringBuilder sql = new StringBuilder("select ");
		sql.append(config.getPkfieldname());
		sql.append(" from ");
		sql.append(config.getTablename());
		if (!StringUtils.isBlank(config.getExportcond())) {
			sql.append(" where ");
			sql.append(config.getExportcond());
		}
		if (assPaginationValue == null) {
			sql.append(" and ");
			sql.append(config.getAsspaginationfiled());
			sql.append(" is null ");
		} else {
			sql.append(" and ");
			sql.append(config.getAsspaginationfiled());
			sql.append(" = '");
			// 转义单引号
			sql.append(StringUtils.replace(assPaginationValue, "'", "''"));
			sql.append("' ");
		}
		if (!StringUtils.isBlank(config.getOrderby())) {
			sql.append(" order by ");
			sql.append(config.getOrderby());
		}

		return sql.toString();
	}

	/**
	 * Deleting any existing file and creating an empty one matters because writeFile opens the
	 * file in append mode; without this, rows from earlier runs would remain.
	 */
	private void checkTargetFile(AuditExportContext context, AuditBDConfigVO config) throws BusinessException {
		File file = new File(context.getPath() + "/" + config.getExportfilename());
		file.deleteOnExit();
		if (file.exists()) {
			file.delete();
		}
		try {
			file.createNewFile();
		} catch (IOException e) {
			Logger.error(e.getMessage(), e);
			throw new BusinessException(e.getMessage(), e);
		}
	}

	/**
	 * A null or empty key list returns at once and runs no query.
	 */
	private void exportPageDataWithPkList(final String exportFileName, final AuditBDConfigVO config,
			final ArrayList<String> pkList, int finishedCount, final int totalCount) throws BusinessException {
		if (pkList == null || pkList.size() == 0)
			return;
		InSqlBatchCaller caller = new InSqlBatchCaller(pkList, config.getPagesize());
		final int lastFinishedCount = finishedCount;
		try {
			caller.execute(new IInSqlBatchCallBack() {
				int thisFinishedCount = 0;

				@Override
				public Object doWithInSql(String inSql) throws BusinessException, SQLException {
					// Each batch query re-applies orderby, so rows are sorted within a batch,
					// while the batch sequence follows the order of pkList.
					List<Object[]> pageResult = (List<Object[]>) service.executeQuery(buildInSql(config,
							config.getColumnlist()) + inSql
							+ (StringUtils.isBlank(config.getOrderby()) ? "" : " order by " + config.getOrderby()),
							new ArrayListProcessor());
					// 写出一页记录
					writeFile(exportFileName, config, pageResult);
					// 记录当前进度
					StringBuilder msg = new StringBuilder("正在导出");
					msg.append(config.getDocname());
					msg.append(", 已导出");
					// The progress count grows by pagesize per call and is capped at
					// pkList.size(); with 250 keys and pagesize 100 it reads 100, 200 and then
					// 250.
					this.thisFinishedCount = Math.min(this.thisFinishedCount + config.getPagesize(), pkList.size());
					msg.append(lastFinishedCount + this.thisFinishedCount);
					msg.append("条记录, 共");
					msg.append(totalCount);
					msg.append("条记录...");

					return null;
				}
			});
		} catch (SQLException e) {
			// SQL failures from the batch caller are logged and rethrown as BusinessException, so
			// the caller deals with only one exception type.
			Logger.error(e.getMessage(), e);
			throw new BusinessException(e.getMessage(), e);
		}
		finishedCount += pkList.size();
	}

	/**
	 * 导出单个档案的XML文件
	 */
	private void exportSinglBddoc(AuditExportContext context, AuditBDConfigVO config) throws BusinessException {
		// 计算总记录数 totalCount
		int totalCount = getTotalCount(config);
		// totalCount comes from the same table and exportcond as the key query, so it matches the
		// number of keys exported.
		StringBuilder msg = new StringBuilder("开始导出");
		msg.append(config.getDocname());
		msg.append(", 记录总数");
		msg.append(totalCount);
		msg.append("条...");

		// 打开文件, 准备写入
		checkTargetFile(context, config);
		// 查询、导出全部记录
		exportSinglBddocWithoutAssPagination(context, config, totalCount);

		// The file is recreated before the keys are queried, so a config with no matching rows
		// still leaves an empty file.
		msg = new StringBuilder(config.getDocname());
		msg.append(" 导出完毕, 共导出");
		msg.append(totalCount);
		msg.append("条记录...");
	}

	@SuppressWarnings("unused")
	private void exportSinglBddocWithAssPagination(AuditExportContext context, final AuditBDConfigVO config, final int totalCount)
			throws BusinessException {
		final String exportFileName = context.getPath() + "/" + config.getExportfilename();
		// The same finishedCount value is passed for every pagination value.
		int finishedCount = 0;
		// 按辅助分页字段查询值列表
		String sql1 = this.buildQueryAssPaginationFileSql(config);
		// Each distinct pagination value, including null, leads to a separate key query and a
		// separate batched export into the same file.
		List<String> assPaginationFiledValues = (List<String>) service.executeQuery(sql1, new ColumnListProcessor());
		if (assPaginationFiledValues != null) {
			for (String assPaginationValue : assPaginationFiledValues) {
				// 查询某个辅助分页字段值对应的记录PK列表
				final String sql2 = this.buildQueryPkSqlWithAssPagination(config, assPaginationValue);
				ArrayList<String> pkList = (ArrayList<String>) service.executeQuery(sql2, new ColumnListProcessor());
				exportPageDataWithPkList(exportFileName, config, pkList, finishedCount, totalCount);
			}
		}
	}

	private void exportSinglBddocWithoutAssPagination(AuditExportContext context, final AuditBDConfigVO config, final int totalCount)
			throws BusinessException {
		final String exportFileName = context.getPath() + "/" + config.getExportfilename();
		// 查询记录PK列表
		String sql = this.buildQueryPkSql(config);
		// All matching keys are loaded into memory at once and then passed on for batched export,
		// starting from a finished count of zero.
		ArrayList<String> pkList = (ArrayList<String>) service.executeQuery(sql, new ColumnListProcessor());
		exportPageDataWithPkList(exportFileName, config, pkList, 0, totalCount);
	}

	/**
	 * 获取一个档案的记录总数
	 */
	private int getTotalCount(AuditBDConfigVO config) throws BusinessException {
		StringBuilder sql = new StringBuilder("select ");
		sql.append("count(1) ");
		sql.append(" from ");
		sql.append(config.getTablename());
		if (!StringUtils.isBlank(config.getExportcond())) {
			sql.append(" where ");
			sql.append(config.getExportcond());
		}

		// The single value from count(1) is cast to Integer and then unboxed on return.
		Integer total = (Integer) service.executeQuery(sql.toString(), new ColumnProcessor());

		return total;
	}

	private List<AuditBDConfigVO> readBDTaskConfigs() {
		File file;
		try {
			// The config file is looked up through the thread's context class loader; on
			// IOException the trace is printed and null is returned.
			file = Resources.getResourceAsFile(Thread.currentThread().getContextClassLoader(), ConfigFilePath);
			FileSystemResource resource = new FileSystemResource(file);
			@SuppressWarnings("deprecation")
			XmlBeanFactory bf = new XmlBeanFactory(resource);
			// Every bean of type AuditBDConfigVO in the file becomes one export, in the iteration
			// order of the returned map's values.
			Map configs = bf.getBeansOfType(AuditBDConfigVO.class);

			return new ArrayList(configs.values());
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 替换配置条目中的参数, 如替换$pk_corp$等
	 */
	private void replaceVarsForConfigs(AuditExportContext context, List<AuditBDConfigVO> configList) {
		// Placeholders are replaced only in tablename and exportcond; orderby and the column lists
		// are used exactly as configured.
		if (configList != null && configList.size() > 0) {
			for (AuditBDConfigVO config : configList) {
				// 表名
				config.setTablename(this.replaceVarsForString(context, config.getTablename()));
				// 条件
				config.setExportcond(replaceVarsForString(context, config.getExportcond()));
			}
		}
	}

	private String replaceVarsForString(AuditExportContext context, String str) {
		if (str != null && str.length() > 0) {
			// Each value is wrapped as an SQL string literal, for example pk_corp 1001 becomes
			// '1001'. A null context value becomes 'null' through String.valueOf.
			str = StringUtils.replace(str, "$endmonth$", quoteValue(context.getEndmonth()));
			str = StringUtils.replace(str, "$lastmonthofyear$", quoteValue(context.getLastmonthofyear()));
			str = StringUtils.replace(str, "$pk_corp$", quoteValue(context.getPk_corp()));
			str = StringUtils.replace(str, "$pk_glorgbook$", quoteValue(context.getPk_glorgbook()));
			str = StringUtils.replace(str, "$startmonth$", quoteValue(context.getStartmonth()));
			str = StringUtils.replace(str, "$year$", quoteValue(context.getYear()));

			// For months ["01","02"] the loop builds " ('01' ,'02' ) ", ready to follow an in
			// keyword in the condition.
			if (str.indexOf("$months$") >= 0) {
				String[] months = context.getMonths();
				StringBuilder sb = new StringBuilder(" (");
				for (int i = 0; i < months.length; i++) {
					if (i != 0)
						sb.append(",");
					sb.append(quoteValue(months[i]));
					sb.append(" ");
				}
				sb.append(") ");
				str = StringUtils.replace(str, "$months$", sb.toString());
			}
		}

		return str;
	}

	/**
	 * 生成带单引号的SQL字符串常量, 并转义其中的单引号
	 */
	private static String quoteValue(Object value) {
		// Embedded single quotes are doubled, so a value of a'b becomes 'a''b'.
		return "'" + StringUtils.replace(String.valueOf(value), "'", "''") + "'";
	}

	private void writeFile(String fileName, AuditBDConfigVO config, List<Object[]> pageResult)
			throws BusinessException {
		// An empty page writes nothing and does not open the file.
		if (pageResult == null || pageResult.size() == 0)
			return;
		
		String docName = config.getDocname();
		File targetFile = new File(fileName);
		FileOutputStream fos = null;
		List<String> columnList = config.getColumnlist();
		// The sets turn the configured column lists into lookups, and a null list leaves its set
		// empty.
		Set<String> nullableColumnSet = new HashSet<String>();
		Set<String> numberColumnSet = new HashSet<String>();
		if (config.getNullablecolumn() != null) {
			nullableColumnSet.addAll(config.getNullablecolumn());
		}
		if (config.getNumbercolumn() != null) {
			numberColumnSet.addAll(config.getNumbercolumn());
		}
		try {
			// The file is opened in append mode so that each batch adds to the rows already
			// written after checkTargetFile emptied it.
			fos = new FileOutputStream(targetFile, true);
			
			for (Object[] row : pageResult) {
				fos.write(new StringBuilder("<").append(docName).append(">").append("\r\n").toString().getBytes("GB18030"));				
				for (int i = 0; i < columnList.size(); i++) {
					String column = columnList.get(i);
					// The element name comes from the display-name map, while the value comes from
					// the same position in the row, since buildInSql selected the columns in
					// columnlist order.
					String columnShowName = (String) config.getColumn_displyname_map().get(column);
					StringBuilder lineStr = new StringBuilder();
					String s = (row[i] == null ? null : row[i].toString());
					 // Date strings such as 2018-03-14 are written as 20180314 before the blank
					 // check and escaping.
					 s = (s == null ? null : convertDateValue(s));
					// StringUtils.isBlank treats whitespace-only values as empty, so they go down
					// the nullable path.
					if (!StringUtils.isBlank(s)) {// 非空值直接写入
						lineStr.append("<").append(columnShowName).append(">");
						lineStr.append(escapeXmlText(s));
						lineStr.append("</").append(columnShowName).append(">");
						lineStr.append("\r\n");
					} else {
						// An empty value in a column that is not nullable writes nothing, so its
						// element is left out. A nullable number column writes 0, and any other
						// nullable column writes a self-closing element.
						if (nullableColumnSet.contains(column)) { // 放行
							if (numberColumnSet.contains(column)) { // 数字类型输出0
								lineStr.append("<").append(columnShowName).append(">");
								lineStr.append(0);
								lineStr.append("</").append(columnShowName).append(">");
								lineStr.append("\r\n");
							} else { // 非数字类型输出空标签
								lineStr.append("<").append(columnShowName);
								lineStr.append("/>\r\n");
							}
						}
					}
					fos.write(lineStr.toString().getBytes("GB18030"));
				}
				fos.write(new StringBuilder("</").append(docName).append(">").append("\r\n\r\n").toString().getBytes("GB18030"));
			}
		} catch (FileNotFoundException e) {
			Logger.error(e.getMessage(), e);
			throw new BusinessException(e.getMessage(), e);
		} catch (IOException e) {
			Logger.error(e.getMessage(), e);
			throw new BusinessException(e.getMessage(), e);
		} finally {
			// The stream is closed in finally so the file handle is released even when a write
			// fails; a failed close is also rethrown as BusinessException.
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				Logger.error(e.getMessage(), e);
				throw new BusinessException(e.getMessage(), e);
			}
		}
	}

	private static String escapeXmlText(String s) {
		// The ampersand is replaced first, so the ampersands in the &lt; and &gt; produced next
		// are not escaped a second time.
		s = StringUtils.replace(s, "&", "&amp;");
		s = StringUtils.replace(s, "<", "&lt;");
		return StringUtils.replace(s, ">", "&gt;");
	}

	/**
	 * 把"0000-00-00"、"2018-03-14"格式的字符串转为"00000000"、"20180314"
	 */
	private String convertDateValue(String s) {
		// Only a ten-character string with dashes in positions four and seven qualifies, and it is
		// converted only if the digits parse as an Integer. So 0000-00-00 becomes 00000000, while
		// abcd-ef-gh stays as it is.
		if (s.trim().length() == 10 && s.charAt(4) == '-' && s.charAt(7) == '-') {
			String s1 = s.replaceAll("-", "");
			boolean isS1Number = true;
			// 判断是否为数值型字符串
			try {
				Integer.valueOf(s1);
			} catch (final NumberFormatException e) {
				isS1Number = false;
			}
			if(isS1Number) {
				s = s1;
			}
		}
		return s;
	}
}
