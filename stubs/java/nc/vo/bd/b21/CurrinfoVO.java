// Stand-in for the platform class nc.vo.bd.b21.CurrinfoVO (outside this module).
package nc.vo.bd.b21;

import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDouble;

public class CurrinfoVO extends nc.vo.pub.SuperVO {

	private String pk_currinfo;
	private String pk_corp;
	private String pk_currtype;
	private String oppcurrtype;
	private UFBoolean convmode;
	private Integer ratedigit;
	private UFDouble maxconverr;

	public String getTableName() {
		return "bd_currinfo";
	}

	public String getPKFieldName() {
		return "pk_currinfo";
	}

	public String getPk_currinfo() {
		return pk_currinfo;
	}

	public void setPk_currinfo(String pk_currinfo) {
		this.pk_currinfo = pk_currinfo;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getPk_currtype() {
		return pk_currtype;
	}

	public void setPk_currtype(String pk_currtype) {
		this.pk_currtype = pk_currtype;
	}

	public String getOppcurrtype() {
		return oppcurrtype;
	}

	public void setOppcurrtype(String oppcurrtype) {
		this.oppcurrtype = oppcurrtype;
	}

	public UFBoolean getConvmode() {
		return convmode;
	}

	public void setConvmode(UFBoolean convmode) {
		this.convmode = convmode;
	}

	public Integer getRatedigit() {
		return ratedigit;
	}

	public void setRatedigit(Integer ratedigit) {
		this.ratedigit = ratedigit;
	}

	public UFDouble getMaxconverr() {
		return maxconverr;
	}

	public void setMaxconverr(UFDouble maxconverr) {
		this.maxconverr = maxconverr;
	}

}
