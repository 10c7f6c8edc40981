// Stand-in for the basic-data customer management row (nc.vo.bd.b09.CumandocVO, table bd_cumandoc).
package nc.vo.bd.b09;

import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFBoolean;

public class CumandocVO extends SuperVO {

	private static final long serialVersionUID = 1L;

	private String pk_cumandoc;
	private String pk_cubasdoc;
	private String pk_corp;
	private String custflag;
	private UFBoolean cooperateflag;

	public String getPk_cumandoc() {
		return pk_cumandoc;
	}

	public void setPk_cumandoc(String pk_cumandoc) {
		this.pk_cumandoc = pk_cumandoc;
	}

	public String getPk_cubasdoc() {
		return pk_cubasdoc;
	}

	public void setPk_cubasdoc(String pk_cubasdoc) {
		this.pk_cubasdoc = pk_cubasdoc;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getCustflag() {
		return custflag;
	}

	public void setCustflag(String custflag) {
		this.custflag = custflag;
	}

	public UFBoolean getCooperateflag() {
		return cooperateflag;
	}

	public void setCooperateflag(UFBoolean cooperateflag) {
		this.cooperateflag = cooperateflag;
	}
}
