package nc.vo.gl.commonvoucher;

import nc.vo.gl.cashflowcase.CashflowcaseVO;
import nc.vo.pub.CircularlyAccessibleValueObject;

/**
 * 常用凭证分录：gl_commondetail 的一行，带其现金流量。
 */
public class CommondetailVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;

	private String pk_commondetail;
	private String pk_commonvoucher;
	private String pk_glorgbook;
	private CashflowcaseVO[] cashFlow;

	public CommondetailVO() {
		super();
	}

	public CommondetailVO(String pk_commondetail) {
		super();
		this.pk_commondetail = pk_commondetail;
	}

	public String getPrimaryKey() {
		return pk_commondetail;
	}

	public void setPrimaryKey(String key) {
		this.pk_commondetail = key;
	}

	public String getPk_commondetail() {
		return pk_commondetail;
	}

	public void setPk_commondetail(String pk_commondetail) {
		this.pk_commondetail = pk_commondetail;
	}

	public String getPk_commonvoucher() {
		return pk_commonvoucher;
	}

	public void setPk_commonvoucher(String pk_commonvoucher) {
		this.pk_commonvoucher = pk_commonvoucher;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public CashflowcaseVO[] getCashFlow() {
		return cashFlow;
	}

	public void setCashFlow(CashflowcaseVO[] cashFlow) {
		this.cashFlow = cashFlow;
	}
}
