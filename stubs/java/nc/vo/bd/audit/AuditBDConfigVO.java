// Stand-in for the audit-export module's configuration of one exported document (nc.vo.bd.audit.AuditBDConfigVO), a bean of an auditexport/*.xml file.
package nc.vo.bd.audit;

import java.util.List;
import java.util.Map;

public class AuditBDConfigVO {

	private String docname;
	private String tablename;
	private String pkfieldname;
	private String exportcond;
	private String orderby;
	private String asspaginationfiled;
	private int pagesize = 500;
	private String exportfilename;
	private List<String> columnlist;
	private Map<String, String> column_displyname_map;
	private List<String> nullablecolumn;
	private List<String> numbercolumn;

	public String getDocname() {
		return docname;
	}

	public void setDocname(String docname) {
		this.docname = docname;
	}

	public String getTablename() {
		return tablename;
	}

	public void setTablename(String tablename) {
		this.tablename = tablename;
	}

	public String getPkfieldname() {
		return pkfieldname;
	}

	public void setPkfieldname(String pkfieldname) {
		this.pkfieldname = pkfieldname;
	}

	public String getExportcond() {
		return exportcond;
	}

	public void setExportcond(String exportcond) {
		this.exportcond = exportcond;
	}

	public String getOrderby() {
		return orderby;
	}

	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}

	public String getAsspaginationfiled() {
		return asspaginationfiled;
	}

	public void setAsspaginationfiled(String asspaginationfiled) {
		this.asspaginationfiled = asspaginationfiled;
	}

	public int getPagesize() {
		return pagesize;
	}

	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}

	public String getExportfilename() {
		return exportfilename;
	}

	public void setExportfilename(String exportfilename) {
		this.exportfilename = exportfilename;
	}

	public List<String> getColumnlist() {
		return columnlist;
	}

	public void setColumnlist(List<String> columnlist) {
		this.columnlist = columnlist;
	}

	public Map<String, String> getColumn_displyname_map() {
		return column_displyname_map;
	}

	public void setColumn_displyname_map(Map<String, String> column_displyname_map) {
		this.column_displyname_map = column_displyname_map;
	}

	public List<String> getNullablecolumn() {
		return nullablecolumn;
	}

	public void setNullablecolumn(List<String> nullablecolumn) {
		this.nullablecolumn = nullablecolumn;
	}

	public List<String> getNumbercolumn() {
		return numbercolumn;
	}

	public void setNumbercolumn(List<String> numbercolumn) {
		this.numbercolumn = numbercolumn;
	}
}
