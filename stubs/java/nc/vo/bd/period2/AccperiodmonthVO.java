// Stand-in for the platform class nc.vo.bd.period2.AccperiodmonthVO (outside this module).
package nc.vo.bd.period2;

import nc.vo.pub.lang.UFDate;

public class AccperiodmonthVO extends nc.vo.pub.SuperVO {

	private String pk_accperiodmonth;
	private String pk_accperiod;
	private String month;
	private UFDate begindate;
	private UFDate enddate;
	private String beginmonth;

	public String getTableName() {
		return "bd_accperiodmonth";
	}

	public String getPKFieldName() {
		return "pk_accperiodmonth";
	}

	public String getPk_accperiodmonth() {
		return pk_accperiodmonth;
	}

	public void setPk_accperiodmonth(String pk_accperiodmonth) {
		this.pk_accperiodmonth = pk_accperiodmonth;
	}

	public String getPk_accperiod() {
		return pk_accperiod;
	}

	public void setPk_accperiod(String pk_accperiod) {
		this.pk_accperiod = pk_accperiod;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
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

	public String getBeginmonth() {
		return beginmonth;
	}

	public void setBeginmonth(String beginmonth) {
		this.beginmonth = beginmonth;
	}

}
