// Stand-in for the difference-analysis item of the basic-data module (nc.vo.diffanalysis.DiffanalysisVO), a row of bd_diffanalysis.
package nc.vo.diffanalysis;

import nc.vo.pub.SuperVO;

public class DiffanalysisVO extends SuperVO {

	private static final long serialVersionUID = 1L;

	private String pk_diffanaly;

	private String vcode;

	private String vname;

	/** 0: the amount is not affected; 1: added; 2: subtracted. */
	private String dealtype;

	public String getTableName() {
		return "bd_diffanalysis";
	}

	public String getPKFieldName() {
		return "pk_diffanaly";
	}

	public String getPk_diffanaly() {
		return pk_diffanaly;
	}

	public void setPk_diffanaly(String pk_diffanaly) {
		this.pk_diffanaly = pk_diffanaly;
	}

	public String getVcode() {
		return vcode;
	}

	public void setVcode(String vcode) {
		this.vcode = vcode;
	}

	public String getVname() {
		return vname;
	}

	public void setVname(String vname) {
		this.vname = vname;
	}

	public String getDealtype() {
		return dealtype;
	}

	public void setDealtype(String dealtype) {
		this.dealtype = dealtype;
	}
}
