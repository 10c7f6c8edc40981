// Stand-in for the accounting platform's merge scheme header (nc.vo.dap.voucher.MergeschemeHeaderVO), a row of dap_mergescheme.
package nc.vo.dap.voucher;

import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFBoolean;

public class MergeschemeHeaderVO extends CircularlyAccessibleValueObject {

	private static final long serialVersionUID = 1L;

	private String pk_mergescheme;
	private String schemename;
	private String pk_corp;
	private UFBoolean subjassflag;
	private UFBoolean direflag;
	private String sortFlag;
	private UFBoolean sortBySubjFlag;
	private int mergeType;
	private boolean isDefault;
	private UFBoolean explationflag;
	private String pk_glorg;
	private String pk_glbook;

	public MergeschemeHeaderVO(String pk_mergescheme) {
		this.pk_mergescheme = pk_mergescheme;
	}

	public String getPrimaryKey() {
		return pk_mergescheme;
	}

	public String getSchemename() {
		return schemename;
	}

	public void setSchemename(String schemename) {
		this.schemename = schemename;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public UFBoolean getSubjassflag() {
		return subjassflag;
	}

	public void setSubjassflag(UFBoolean subjassflag) {
		this.subjassflag = subjassflag;
	}

	public UFBoolean getDireflag() {
		return direflag;
	}

	public void setDireflag(UFBoolean direflag) {
		this.direflag = direflag;
	}

	public String getSortFlag() {
		return sortFlag;
	}

	public void setSortFlag(String sortFlag) {
		this.sortFlag = sortFlag;
	}

	public UFBoolean getSortBySubjFlag() {
		return sortBySubjFlag;
	}

	public void setSortBySubjFlag(UFBoolean sortBySubjFlag) {
		this.sortBySubjFlag = sortBySubjFlag;
	}

	public int getMergeType() {
		return mergeType;
	}

	public void setMergeType(int mergeType) {
		this.mergeType = mergeType;
	}

	public boolean isDefault() {
		return isDefault;
	}

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public UFBoolean getExplationflag() {
		return explationflag;
	}

	public void setExplationflag(UFBoolean explationflag) {
		this.explationflag = explationflag;
	}

	public String getPk_glorg() {
		return pk_glorg;
	}

	public void setPk_glorg(String pk_glorg) {
		this.pk_glorg = pk_glorg;
	}

	public String getPk_glbook() {
		return pk_glbook;
	}

	public void setPk_glbook(String pk_glbook) {
		this.pk_glbook = pk_glbook;
	}
}
