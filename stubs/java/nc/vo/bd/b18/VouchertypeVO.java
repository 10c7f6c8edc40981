// Stand-in for the platform class nc.vo.bd.b18.VouchertypeVO (outside this module).
package nc.vo.bd.b18;

import nc.vo.pub.lang.UFBoolean;

public class VouchertypeVO extends nc.vo.pub.SuperVO implements nc.vo.glpub.IVoAccess {

	private String pk_vouchertype;
	private String pk_corp;
	private String vouchtypecode;
	private String vouchtypename;
	private UFBoolean sealflag;
	private String forshort;

	public String getTableName() {
		return "bd_vouchertype";
	}

	public String getPKFieldName() {
		return "pk_vouchertype";
	}

	public String getPk_vouchertype() {
		return pk_vouchertype;
	}

	public void setPk_vouchertype(String pk_vouchertype) {
		this.pk_vouchertype = pk_vouchertype;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getVouchtypecode() {
		return vouchtypecode;
	}

	public void setVouchtypecode(String vouchtypecode) {
		this.vouchtypecode = vouchtypecode;
	}

	public String getVouchtypename() {
		return vouchtypename;
	}

	public void setVouchtypename(String vouchtypename) {
		this.vouchtypename = vouchtypename;
	}

	public UFBoolean getSealflag() {
		return sealflag;
	}

	public void setSealflag(UFBoolean sealflag) {
		this.sealflag = sealflag;
	}

	public String getForshort() {
		return forshort;
	}

	public void setForshort(String forshort) {
		this.forshort = forshort;
	}

	/** By key, as the report tools read a voucher type: 1 the pk, 2 the code, 3 the short name, 4 the name. */
	public Object getValue(int key) {
		switch (key) {
		case 1: return pk_vouchertype;
		case 2: return vouchtypecode;
		case 3: return forshort;
		case 4: return vouchtypename;
		default: return null;
		}
	}

	public void setValue(int key, Object value) {
		if (key == 1) pk_vouchertype = (String) value;
		else if (key == 2) vouchtypecode = (String) value;
		else if (key == 3) forshort = (String) value;
		else if (key == 4) vouchtypename = (String) value;
	}

	public Object getUserData() {
		return null;
	}
}
