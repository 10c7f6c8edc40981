/*
 * Root element of the voucher export, holding three lists. With FIELD access, each list marshals
 * as repeated elements named after its field.
 */
package nc.impl.gl.jaxb;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 总账凭证文件的根节点：科目余额、记账凭证、现金流量
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class GLReferenceType {

	private List<GLSubjBalanceRefType> subjBalancetypes;
	private List<GLTallyVoucherRefType> tallyVouchertypes;
	private List<GLCashFlowVoucherRefType> cashFlowtypes;

	/**
	 * The setter stores the caller's list itself, so changes made to that list before marshalling
	 * show up in the output.
	 */
	public void setSubjBalancetypes(List<GLSubjBalanceRefType> subjBalancetypes) {
		this.subjBalancetypes = subjBalancetypes;
	}

	public void setTallyVouchertypes(List<GLTallyVoucherRefType> tallyVouchertypes) {
		this.tallyVouchertypes = tallyVouchertypes;
	}

	public void setCashFlowtypes(List<GLCashFlowVoucherRefType> cashFlowtypes) {
		this.cashFlowtypes = cashFlowtypes;
	}
}
