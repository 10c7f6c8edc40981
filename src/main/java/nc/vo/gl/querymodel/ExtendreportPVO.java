/*
 * Links an extended report, by pk_extendreport, to pk_bdinfo and pk_bdtable keys and carries a
 * definer name. pk_extendreportp is the record's own key and is read and written by the key
 * constructor and the overridden getPrimaryKey and setPrimaryKey.
 */
package nc.vo.gl.querymodel;

import nc.vo.pub.ValueObject;

public class ExtendreportPVO extends ValueObject {
	private String pk_extendreport;
	private String pk_bdinfo;
	private String pk_bdtable;
	private String pk_extendreportp;
	/**
	 * The accessors keep the upper-case M_ prefix as getM_definerName and setM_definerName.
	 */
	private String M_definerName;

	private static final long serialVersionUID = 1L;

	public ExtendreportPVO() {
	}

	public ExtendreportPVO(String key) {
		this.pk_extendreportp = key;
	}

	public String getPk_extendreport() {
		return pk_extendreport;
	}

	public void setPk_extendreport(String pk_extendreport) {
		this.pk_extendreport = pk_extendreport;
	}

	public String getPk_bdinfo() {
		return pk_bdinfo;
	}

	public void setPk_bdinfo(String pk_bdinfo) {
		this.pk_bdinfo = pk_bdinfo;
	}

	public String getPk_bdtable() {
		return pk_bdtable;
	}

	public void setPk_bdtable(String pk_bdtable) {
		this.pk_bdtable = pk_bdtable;
	}

	public String getPk_extendreportp() {
		return pk_extendreportp;
	}

	public void setPk_extendreportp(String pk_extendreportp) {
		this.pk_extendreportp = pk_extendreportp;
	}

	public String getM_definerName() {
		return M_definerName;
	}

	public void setM_definerName(String M_definerName) {
		this.M_definerName = M_definerName;
	}

	/**
	 * Returns pk_extendreportp, so the report key pk_extendreport never serves as this record's
	 * key.
	 */
	public String getPrimaryKey() {
		return pk_extendreportp;
	}

	public void setPrimaryKey(String key) {
		this.pk_extendreportp = key;
	}
}
