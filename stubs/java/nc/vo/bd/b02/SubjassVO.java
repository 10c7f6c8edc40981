// Stand-in for the platform class nc.vo.bd.b02.SubjassVO (outside this module).
package nc.vo.bd.b02;

import nc.vo.pub.lang.UFBoolean;

public class SubjassVO extends nc.vo.pub.SuperVO {

	private String pk_accsubj;
	private String pk_bdinfo;
	private String bdname;
	private String bdcode;
	private UFBoolean isEmpty;
	private UFBoolean isNonLeafUsed;
	private UFBoolean sumprint;

	public String getPk_accsubj() {
		return pk_accsubj;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
	}

	public String getPk_bdinfo() {
		return pk_bdinfo;
	}

	public void setPk_bdinfo(String pk_bdinfo) {
		this.pk_bdinfo = pk_bdinfo;
	}

	public String getBdname() {
		return bdname;
	}

	public void setBdname(String bdname) {
		this.bdname = bdname;
	}

	public void setBdcode(String bdcode) {
		this.bdcode = bdcode;
	}

	public void setIsEmpty(UFBoolean isEmpty) {
		this.isEmpty = isEmpty;
	}

	public void setIsNonLeafUsed(UFBoolean isNonLeafUsed) {
		this.isNonLeafUsed = isNonLeafUsed;
	}

	public void setSumprint(UFBoolean sumprint) {
		this.sumprint = sumprint;
	}

	/** Whether vouchers print this assist type summed. */
	public boolean isSumPrint() {
		return sumprint != null && sumprint.booleanValue();
	}
}
