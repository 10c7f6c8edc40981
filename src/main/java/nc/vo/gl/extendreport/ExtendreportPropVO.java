/*
 * Holds one property as eighteen string fields, each with a plain getter and setter and no checks
 * or conversion. Its own key is pk_extendreportprop, which the one-argument constructor, the pk
 * accessors and getPrimaryKey/setPrimaryKey share. pk_extendreportitem has the same name as
 * ExtendreportItemVO's key field, and ExtendreportItemVO.props holds arrays of this class.
 */
package nc.vo.gl.extendreport;

import nc.vo.pub.ValueObject;

public class ExtendreportPropVO extends ValueObject {
	/**
	 * contablename, concolumnname and contablealias are set separately from tablename, columnname
	 * and tablealias. None of these six values is derived from another.
	 */
	private String contablename;
	private String pk_extendreportitem;
	private String propcaption;
	private String pk_extendreportprop;
	private String columnname;
	private String tablename;
	private String concolumnname;
	private String code;
	private String pname;
	private String extendflag;
	private String propname;
	/**
	 * Kept as a String, not a number, so any ordering by it is text ordering unless it is parsed
	 * first: "10" sorts before "9".
	 */
	private String priorlevel;
	private String tablealias;
	private String contablealias;
	/**
	 * ressqlstr and consqlstr are stored exactly as set. This class neither parses nor checks
	 * them.
	 */
	private String ressqlstr;
	private String consqlstr;
	private String dimenalias;
	private String pk_bdinfo;

	private static final long serialVersionUID = 1L;

	/**
	 * Leaves every field null, including the key.
	 */
	public ExtendreportPropVO() {
	}

	/**
	 * Sets only pk_extendreportprop. pk_extendreportitem and the other fields stay null until they
	 * are set.
	 */
	public ExtendreportPropVO(String key) {
		this.pk_extendreportprop = key;
	}

	public String getContablename() {
		return contablename;
	}

	public void setContablename(String contablename) {
		this.contablename = contablename;
	}

	public String getPk_extendreportitem() {
		return pk_extendreportitem;
	}

	public void setPk_extendreportitem(String pk_extendreportitem) {
		this.pk_extendreportitem = pk_extendreportitem;
	}

	public String getPropcaption() {
		return propcaption;
	}

	public void setPropcaption(String propcaption) {
		this.propcaption = propcaption;
	}

	public String getPk_extendreportprop() {
		return pk_extendreportprop;
	}

	public void setPk_extendreportprop(String pk_extendreportprop) {
		this.pk_extendreportprop = pk_extendreportprop;
	}

	public String getColumnname() {
		return columnname;
	}

	public void setColumnname(String columnname) {
		this.columnname = columnname;
	}

	public String getTablename() {
		return tablename;
	}

	public void setTablename(String tablename) {
		this.tablename = tablename;
	}

	public String getConcolumnname() {
		return concolumnname;
	}

	public void setConcolumnname(String concolumnname) {
		this.concolumnname = concolumnname;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPname() {
		return pname;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}

	public String getExtendflag() {
		return extendflag;
	}

	public void setExtendflag(String extendflag) {
		this.extendflag = extendflag;
	}

	public String getPropname() {
		return propname;
	}

	public void setPropname(String propname) {
		this.propname = propname;
	}

	public String getPriorlevel() {
		return priorlevel;
	}

	public void setPriorlevel(String priorlevel) {
		this.priorlevel = priorlevel;
	}

	public String getTablealias() {
		return tablealias;
	}

	public void setTablealias(String tablealias) {
		this.tablealias = tablealias;
	}

	public String getContablealias() {
		return contablealias;
	}

	public void setContablealias(String contablealias) {
		this.contablealias = contablealias;
	}

	public String getRessqlstr() {
		return ressqlstr;
	}

	public void setRessqlstr(String ressqlstr) {
		this.ressqlstr = ressqlstr;
	}

	public String getConsqlstr() {
		return consqlstr;
	}

	public void setConsqlstr(String consqlstr) {
		this.consqlstr = consqlstr;
	}

	public String getDimenalias() {
		return dimenalias;
	}

	public void setDimenalias(String dimenalias) {
		this.dimenalias = dimenalias;
	}

	public String getPk_bdinfo() {
		return pk_bdinfo;
	}

	public void setPk_bdinfo(String pk_bdinfo) {
		this.pk_bdinfo = pk_bdinfo;
	}

	/**
	 * Reads the same field as getPk_extendreportprop, so the two getters always agree.
	 */
	public String getPrimaryKey() {
		return pk_extendreportprop;
	}

	/**
	 * Writes pk_extendreportprop, the same field that setPk_extendreportprop writes, so whichever
	 * runs last wins.
	 */
	public void setPrimaryKey(String key) {
		this.pk_extendreportprop = key;
	}
}
