// Stand-in for the platform class nc.vo.bd.period.AccperiodVO (outside this module).
package nc.vo.bd.period;

import nc.vo.pub.lang.UFDate;

public class AccperiodVO extends nc.vo.pub.SuperVO {

	private String pk_accperiod;
	private String pk_accperiodscheme;
	private String periodyear;
	private UFDate begindate;
	private UFDate enddate;

	public String getTableName() {
		return "bd_accperiod";
	}

	public String getPKFieldName() {
		return "pk_accperiod";
	}

	public String getPk_accperiod() {
		return pk_accperiod;
	}

	public void setPk_accperiod(String pk_accperiod) {
		this.pk_accperiod = pk_accperiod;
	}

	public String getPk_accperiodscheme() {
		return pk_accperiodscheme;
	}

	public void setPk_accperiodscheme(String pk_accperiodscheme) {
		this.pk_accperiodscheme = pk_accperiodscheme;
	}

	public String getPeriodyear() {
		return periodyear;
	}

	public void setPeriodyear(String periodyear) {
		this.periodyear = periodyear;
	}

	public UFDate getBegindate() {
		return begindate;
	}

	public void setBegindate(UFDate begindate) {
		this.begindate = begindate;
	}

	public UFDate getEnddate() {
		return enddate;
	}

	public void setEnddate(UFDate enddate) {
		this.enddate = enddate;
	}

}
