/*
 * A rule record that ties together a report (pk_extendreport), a body record (pk_extendreportb), a
 * property (pk_extendreportprop), a pk_bdtable key and a bdinfotype. ExtendreportItemVO holds an
 * array of these. pk_extendreportrule is the rule's own key and is used by the key constructor and
 * the overridden getPrimaryKey and setPrimaryKey.
 */
package nc.vo.gl.querymodel;

import nc.vo.pub.ValueObject;

public class ExtendreportRuleVO extends ValueObject {
	private String pk_extendreport;
	private String pk_extendreportb;
	private String pk_extendreportprop;
	private String pk_bdtable;
	private String pk_extendreportrule;
	/**
	 * ExtendreportBVO has a field of the same name; nothing here checks that the two agree.
	 */
	private String bdinfotype;

	private static final long serialVersionUID = 1L;

	public ExtendreportRuleVO() {
	}

	public ExtendreportRuleVO(String key) {
		this.pk_extendreportrule = key;
	}

	public String getPk_extendreport() {
		return pk_extendreport;
	}

	public void setPk_extendreport(String pk_extendreport) {
		this.pk_extendreport = pk_extendreport;
	}

	public String getPk_extendreportb() {
		return pk_extendreportb;
	}

	public void setPk_extendreportb(String pk_extendreportb) {
		this.pk_extendreportb = pk_extendreportb;
	}

	public String getPk_extendreportprop() {
		return pk_extendreportprop;
	}

	public void setPk_extendreportprop(String pk_extendreportprop) {
		this.pk_extendreportprop = pk_extendreportprop;
	}

	public String getPk_bdtable() {
		return pk_bdtable;
	}

	public void setPk_bdtable(String pk_bdtable) {
		this.pk_bdtable = pk_bdtable;
	}

	public String getPk_extendreportrule() {
		return pk_extendreportrule;
	}

	public void setPk_extendreportrule(String pk_extendreportrule) {
		this.pk_extendreportrule = pk_extendreportrule;
	}

	public String getBdinfotype() {
		return bdinfotype;
	}

	public void setBdinfotype(String bdinfotype) {
		this.bdinfotype = bdinfotype;
	}

	/**
	 * Returns pk_extendreportrule, so none of the linking keys above serves as the rule's key.
	 */
	public String getPrimaryKey() {
		return pk_extendreportrule;
	}

	public void setPrimaryKey(String key) {
		this.pk_extendreportrule = key;
	}
}
