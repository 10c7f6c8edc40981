// Stand-in for the accounting platform's merge scheme item (nc.vo.dap.voucher.MergeschemeItemVO), a row of dap_mergescheme_b.
package nc.vo.dap.voucher;

import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFBoolean;

public class MergeschemeItemVO extends CircularlyAccessibleValueObject {

	private static final long serialVersionUID = 1L;

	private String pk_mergescheme_b;
	private String fk_mergescheme;
	private String mergeobject;
	private String objectvalue;
	private UFBoolean mergemode;

	public String getPk_mergescheme_b() {
		return pk_mergescheme_b;
	}

	public void setPk_mergescheme_b(String pk_mergescheme_b) {
		this.pk_mergescheme_b = pk_mergescheme_b;
	}

	public String getFk_mergescheme() {
		return fk_mergescheme;
	}

	public void setFk_mergescheme(String fk_mergescheme) {
		this.fk_mergescheme = fk_mergescheme;
	}

	public String getMergeobject() {
		return mergeobject;
	}

	public void setMergeobject(String mergeobject) {
		this.mergeobject = mergeobject;
	}

	public String getObjectvalue() {
		return objectvalue;
	}

	public void setObjectvalue(String objectvalue) {
		this.objectvalue = objectvalue;
	}

	public UFBoolean getMergemode() {
		return mergemode;
	}

	public void setMergemode(UFBoolean mergemode) {
		this.mergemode = mergemode;
	}
}
