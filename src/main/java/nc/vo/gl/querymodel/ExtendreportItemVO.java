/*
 * One item of an extended report. It groups its ExtendreportPropVO array, one ExtendreportBVO, its
 * ExtendreportRuleVO array, a caption, a pk_bdinfo key, a table alias and two string flags.
 * AssTreeConstructor loads an item by check-type key and uses its pk_bdinfo to pick the accessor.
 * pk_extendreportitem backs the key constructor and the overridden getPrimaryKey and
 * setPrimaryKey.
 */
package nc.vo.gl.querymodel;

import nc.vo.pub.ValueObject;

public class ExtendreportItemVO extends ValueObject {
	/**
	 * Arrays are stored and returned by reference and stay null until set.
	 */
	private ExtendreportPropVO[] props;
	private ExtendreportBVO reportbs;
	private ExtendreportRuleVO[] rules;
	private String pk_extendreportitem;
	private String caption;
	/**
	 * When non-null, AssTreeConstructor.getAccessor uses this instead of the check type to find
	 * the table. When null, the check type is kept.
	 */
	private String pk_bdinfo;
	private String bdtablealias;
	/**
	 * Flags are kept as strings; callers choose their values.
	 */
	private String issqlflag;
	private String isselectedflag;

	private static final long serialVersionUID = 1L;

	public ExtendreportItemVO() {
	}

	public ExtendreportItemVO(String key) {
		this.pk_extendreportitem = key;
	}

	public ExtendreportPropVO[] getprops() {
		return props;
	}

	public void setprops(ExtendreportPropVO[] props) {
		this.props = props;
	}

	public ExtendreportBVO getReportbs() {
		return reportbs;
	}

	public void setReportbs(ExtendreportBVO reportbs) {
		this.reportbs = reportbs;
	}

	public ExtendreportRuleVO[] getRules() {
		return rules;
	}

	public void setRules(ExtendreportRuleVO[] rules) {
		this.rules = rules;
	}

	public String getPk_extendreportitem() {
		return pk_extendreportitem;
	}

	public void setPk_extendreportitem(String pk_extendreportitem) {
		this.pk_extendreportitem = pk_extendreportitem;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getPk_bdinfo() {
		return pk_bdinfo;
	}

	public void setPk_bdinfo(String pk_bdinfo) {
		this.pk_bdinfo = pk_bdinfo;
	}

	public String getBdtablealias() {
		return bdtablealias;
	}

	public void setBdtablealias(String bdtablealias) {
		this.bdtablealias = bdtablealias;
	}

	public String getIssqlflag() {
		return issqlflag;
	}

	public void setIssqlflag(String issqlflag) {
		this.issqlflag = issqlflag;
	}

	public String getIsselectedflag() {
		return isselectedflag;
	}

	public void setIsselectedflag(String isselectedflag) {
		this.isselectedflag = isselectedflag;
	}

	/**
	 * Overrides the inherited accessor so the key is pk_extendreportitem.
	 */
	public String getPrimaryKey() {
		return pk_extendreportitem;
	}

	public void setPrimaryKey(String key) {
		this.pk_extendreportitem = key;
	}
}
