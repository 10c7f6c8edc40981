/*
 * One cash flow record of the voucher export. JAXB marshals its fields directly, so each element
 * name is the field name as written.
 */
package nc.impl.gl.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * 凭证现金流量导出记录
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class GLCashFlowVoucherRefType {

	/**
	 * Every field is a StringType, so codes and amounts alike must already be turned into text
	 * before they are set.
	 */
	private StringType vouchertypeCode;
	private StringType voucherNo;
	private StringType currytypeCode;
	/**
	 * Names such as currytypeCode and cashflowhcode become element names as spelled, so correcting
	 * a name would change the exported XML.
	 */
	private StringType cashflowhcode;
	private StringType cashflowExp;
	private StringType cashflowItemCode;
	private StringType cashflowItemProp;
	private StringType cashflowAmount;
	private StringType cashflowLocalAmount;

	public void setVouchertypeCode(StringType vouchertypeCode) {
		this.vouchertypeCode = vouchertypeCode;
	}

	public void setVoucherNo(StringType voucherNo) {
		this.voucherNo = voucherNo;
	}

	public void setCurrytypeCode(StringType currytypeCode) {
		this.currytypeCode = currytypeCode;
	}

	public void setCashflowhcode(StringType cashflowhcode) {
		this.cashflowhcode = cashflowhcode;
	}

	public void setCashflowExp(StringType cashflowExp) {
		this.cashflowExp = cashflowExp;
	}

	public void setCashflowItemCode(StringType cashflowItemCode) {
		this.cashflowItemCode = cashflowItemCode;
	}

	public void setCashflowItemProp(StringType cashflowItemProp) {
		this.cashflowItemProp = cashflowItemProp;
	}

	public void setCashflowAmount(StringType cashflowAmount) {
		this.cashflowAmount = cashflowAmount;
	}

	public void setCashflowLocalAmount(StringType cashflowLocalAmount) {
		this.cashflowLocalAmount = cashflowLocalAmount;
	}
}
