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

	/** Keys the ledger wizards match on: 0 corp, 1 key, 2 code, 3 name, 4 short name. */
	public Object getValue(int key) {
		switch (key) {
		case 0:
			return pk_corp;
		case 1:
			return pk_vouchertype;
		case 2:
			return vouchtypecode;
		case 3:
			return vouchtypename;
		case 4:
			return forshort;
		default:
			return null;
		}
	}

	public void setValue(int key, Object value) {
		switch (key) {
		case 0:
			pk_corp = (String) value;
			break;
		case 1:
			pk_vouchertype = (String) value;
			break;
		case 2:
			vouchtypecode = (String) value;
			break;
		case 3:
			vouchtypename = (String) value;
			break;
		case 4:
			forshort = (String) value;
			break;
		}
	}

	public Object getUserData() {
		return null;
	}
}
